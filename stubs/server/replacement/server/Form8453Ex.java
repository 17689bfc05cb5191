// Stand-in replacement of the app's REST server (NOT the real one): Form 8453-EX, the signature form a
// tax preparer without a power of attorney files instead of a signature PIN: a signed copy uploaded, or
// the e-sign flow (taxpayer notified by e-mail, taxpayer signs or rejects, preparer signs).
package replacement.server;

import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Business;
import replacement.server.Store.Return;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.money;

public final class Form8453Ex {
    private Form8453Ex() { }

    /** The 8453-EX state of a return. ESignStatus: "" (not started), USERNOTIFY, USERSIGNED, USERREJECTED, CPASIGNED. */
    public static final class Sign {
        public int rbid;
        public String file = "", name = "", deviceTime = "", url = "", status = "", reason = "", email = "", mailBody = "";
        public boolean agreed, esign;
        public LocalDateTime uploadedAt, taxpayerSignedAt, preparerSignedAt;
    }

    public static Sign sign(Return r) { return (Sign) r.extra.computeIfAbsent("f8453", k -> new Sign()); }

    static String time(LocalDateTime t) { return t == null ? "" : t.format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US)); }

    // ---------- hooks for tests: the taxpayer's answer on the e-sign page (outside the app) ----------

    /** The notified taxpayer signs the return's 8453-EX. */
    public static void taxpayerSigns(ServerReplacement s, int rid) { answer(s, rid, "USERSIGNED", ""); }

    /** The notified taxpayer rejects the return's 8453-EX, with a note. */
    public static void taxpayerRejects(ServerReplacement s, int rid, String reason) { answer(s, rid, "USERREJECTED", reason); }

    private static void answer(ServerReplacement s, int rid, String status, String reason) {
        synchronized (s.store()) {
            Sign g = sign(s.store().returns.get(rid));
            if (!"USERNOTIFY".equals(g.status)) throw new IllegalStateException("the taxpayer has not been notified");
            g.status = status; g.reason = reason;
            if (status.equals("USERSIGNED")) g.taxpayerSignedAt = LocalDateTime.now();
        }
    }

    // ---------- calls ----------

    static void register(ServerReplacement s) {
        s.on("GetForm8453EXByReturnId", Form8453Ex::get);
        s.on("UpdateForm8453EX", Form8453Ex::upload);
        s.on("DeleteForm8543Ex", Form8453Ex::delete);
        s.on("Form8453ExSendEmail", c -> { c.session(); return Forms.send(c, Audit.ret(c), c.s("SEA"), "8453EX"); });
        s.on("Form8453ExSendFax", c -> { c.session(); return Forms.send(c, Audit.ret(c), "fax:" + c.s("SEF").replaceAll("\\D", ""), "8453EX"); });
        s.on("SignatureForm8453Ex", Form8453Ex::status);
        s.on("Form8453ESignNotification", Form8453Ex::notificationDetails);
        s.on("Form8453ESignNotificationSave", Form8453Ex::notifyTaxpayer);
        s.on("CPASignedForm8453EX", Form8453Ex::preparerSigns);
    }

    /** The preparer's e-mail: the profile's, else the account's. */
    static String preparerEmail(Store st, Return r) {
        Store.TaxPreparer p = st.preparers.get(r.uid);
        return p != null && !p.EA.isBlank() ? p.EA : st.users.get(r.uid).EA;
    }

    /** The view of the form: the signed copy uploaded, else the form made from the return. */
    static String viewUrl(Call c, Return r) throws IOException {
        Sign g = sign(r);
        return !g.url.isEmpty() ? g.url : Forms.document(c, r, "8453EX");
    }

    private static JsonObject fileModel(Call c, Return r) throws IOException {
        Sign g = sign(r);
        boolean has = !g.file.isEmpty();
        return json("OS", "Success", "F8453F", has ? g.file : null, "F8453FN", has ? g.name : null, "F8453UT", has ? g.deviceTime : null,
                "RBID", String.valueOf(g.rbid), "EA", preparerEmail(c.store(), r), "Path", viewUrl(c, r));
    }

    private static Object get(Call c) throws IOException {
        c.session();
        return fileModel(c, Audit.ret(c));
    }

    /** A return whose signature may still change (not transmitted). */
    private static Return open(Call c) {
        Return r = Returns.editable(c, c.i("RID"));
        if (r.fid != 1) throw new Answer(fail("Form 8453-EX is for Form 2290 returns"));
        return r;
    }

    /** Upload of a signed copy (PDF or image, base64). */
    private static Object upload(Call c) throws IOException {
        Return r = open(c);
        if (!c.b("ISF8453AG")) return fail("Confirm the declaration under penalties of perjury before uploading the signed form");
        byte[] bytes;
        String data = c.s("F8453F").replaceFirst("^data:[^,]*,", "").replaceAll("\\s", "");
        try { bytes = Base64.getDecoder().decode(data); } catch (IllegalArgumentException e) { bytes = new byte[0]; }
        String ext = bytes.length > 4 && bytes[0] == '%' && bytes[1] == 'P' ? "pdf"
                : bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png"
                : bytes.length > 4 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "jpg" : null;
        if (ext == null) return fail("Upload the signed Form 8453-EX as a PDF or an image (JPG, PNG)");
        Sign g = new Sign();
        g.rbid = c.store().id(); g.file = data; g.name = c.s("F8453FN").isBlank() ? "Form8453EX." + ext : c.s("F8453FN");
        g.deviceTime = c.s("F8453UT"); g.uploadedAt = LocalDateTime.now(); g.agreed = true;
        g.url = Forms.publish(c, r, "Signed8453EX-" + g.rbid + "." + ext, bytes);
        r.extra.put("f8453", g);
        return fileModel(c, r);
    }

    /** Removes the uploaded copy or the e-signature; the signing starts again. */
    private static Object delete(Call c) throws IOException {
        Return r = open(c);
        Sign g = sign(r);
        if (g.rbid != 0 && c.i("RBID") != g.rbid) return fail("This signed form was not found");
        if (!g.url.isEmpty()) Forms.docs(r).keySet().removeIf(g.url::endsWith);
        r.extra.put("f8453", new Sign());
        return fileModel(c, r);
    }

    /** GET ?returnId: the signature state (the call carries no token). */
    private static Object status(Call c) throws IOException {
        Return r = Returns.byId(c, (int) Double.parseDouble(c.q("returnId").isEmpty() ? "0" : c.q("returnId")));
        Sign g = sign(r);
        List<JsonObject> errors = Audit.errors(c.store(), r);
        String url = viewUrl(c, r);
        return json("OS", "Success", "IsAudited", errors.isEmpty(), "EM", errors.isEmpty() ? "" : "Please fix the errors of the return before signing: "
                + errors.get(0).get("EM").getAsString(), "Form8453ExAgreed", g.agreed, "IsEsignUsed", g.esign,
                "TimeSignedStr", time(g.preparerSignedAt), "Form8453ExUploadedTimeStr", time(g.uploadedAt), "ESignStatus", g.status,
                "Reason", g.reason, "RBID", g.rbid, "RID", r.rid, "Path", url, "Filepath", url, "EmailAddress", g.email);
    }

    /** GET ?userId&businessId: the taxpayer's e-mail and the default message of the e-sign mail. */
    private static Object notificationDetails(Call c) {
        Business b = c.store().businesses.get((int) Double.parseDouble(c.q("businessId").matches("\\d+") ? c.q("businessId") : "0"));
        if (b == null || !String.valueOf(b.uid).equals(c.q("userId"))) return fail("Business not found");
        String name = b.SAN.isBlank() ? b.BN : b.SAN;
        return json("OS", "Success", "EmailAddress", b.EA, "BId", b.bid, "UId", c.q("userId"), "MailBody", "Dear " + name
                + ",\n\nYour Form 2290 return is ready. Please review it and sign Form 8453-EX so that we can file it with the IRS.\n\nThank you.");
    }

    /** Mails the taxpayer the e-sign request: the status becomes USERNOTIFY (the call carries no token). */
    private static Object notifyTaxpayer(Call c) throws IOException {
        Return r = Returns.byId(c, c.i("RID"));
        if (r.uid != c.i("UId") || (c.i("BId") != 0 && r.bid != c.i("BId"))) return fail("Return not found");
        if (r.fsid != 1 && r.fsid != 4) return fail("This return has been transmitted");
        String to = c.s("EmailAddress").trim();
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Enter a valid e-mail address");
        Sign g = sign(r);
        if (g.agreed) return fail("Form 8453-EX of this return is already signed");
        g.status = "USERNOTIFY"; g.reason = ""; g.email = to; g.mailBody = c.s("MailBody");
        c.server.mail(to, "Please sign Form 8453-EX for your Form 2290 return", g.mailBody
                + "\n\nReview the return and its Form 8453-EX: " + Forms.document(c, r, "8453EX")
                + "\nThen sign or reject it from the e-sign page of your tax preparer (" + preparerEmail(c.store(), r) + ").");
        return json("OS", "Success", "ESignStatus", g.status);
    }

    /** The preparer signs after the taxpayer: the form is then agreed (signed by e-sign). */
    private static Object preparerSigns(Call c) {
        Return r = c.s("AT").isEmpty() ? Returns.byId(c, c.i("RID")) : Returns.own(c, c.i("RID"));
        if (c.s("AT").isEmpty() && r.uid != c.i("UId")) return fail("Return not found");
        Sign g = sign(r);
        if (!"USERSIGNED".equals(g.status)) return fail("The taxpayer has not signed Form 8453-EX yet");
        g.status = "CPASIGNED"; g.agreed = true; g.esign = true; g.preparerSignedAt = LocalDateTime.now();
        return json("OS", "Success", "ESignStatus", g.status, "Form8453ExAgreed", true, "IsEsignUsed", true, "TimeSignedStr", time(g.preparerSignedAt));
    }

    // ---------- the form ----------

    static List<String> lines(Store st, Return r) {
        Business b = Audit.business(st, r);
        Store.Totals t = st.totals(r);
        Store.TaxPreparer p = st.preparers.get(r.uid);
        Sign g = sign(r);
        String ein = Commerce.ein(b);
        List<String> l = new ArrayList<>();
        l.add("Taxpayer: " + b.BN + "    EIN: " + (ein.length() == 9 ? ein.substring(0, 2) + "-" + ein.substring(2) : b.EIN));
        l.add("Return: Form 2290, tax period July 1, " + r.ty + " through June 30, " + (r.ty + 1) + ", return id " + r.rid);
        l.add("");
        l.add("# Part I - Tax return information");
        l.add("Total tax: $" + money(t.tax) + "    Credits: $" + money(t.credits) + "    Balance due: $" + money(t.due()));
        l.add("");
        l.add("# Part II - Declaration of taxpayer");
        l.add("Under penalties of perjury, I declare that I have examined a copy of my electronic excise tax return and");
        l.add("accompanying schedules and statements, and to the best of my knowledge and belief, they are true, correct and complete.");
        l.add("Signing authority: " + (b.SAN.isBlank() ? "-" : b.SAN + ", " + b.SATI));
        l.add("Taxpayer signature: " + (g.taxpayerSignedAt != null ? "signed electronically " + time(g.taxpayerSignedAt)
                : g.uploadedAt != null ? "signed copy uploaded " + time(g.uploadedAt) : "not signed"));
        l.add("");
        l.add("# Part III - Declaration of paid preparer");
        l.add("Preparer: " + (p == null ? "-" : p.FN + " " + p.LN + ", PTIN " + p.PTIN + (p.FIRN.isBlank() ? "" : ", " + p.FIRN + " (EIN " + p.EIN + ")")));
        l.add("Preparer signature: " + (g.preparerSignedAt != null ? "signed electronically " + time(g.preparerSignedAt) : g.uploadedAt != null ? "on the uploaded copy" : "not signed"));
        return l;
    }
}
