// Stand-in replacement of the app's REST server (NOT the real one): the forms as PDF files made from
// the stored return (Form 2290, Schedule 1, 2290-V, 8849 Schedule 6, 2290 amendment, 8453-EX), served
// by the server itself at paths ending in .pdf, and sent by e-mail to the server's outbox.
package replacement.server;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Business;
import replacement.server.Store.Return;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.money;
import static replacement.server.ServerReplacement.ok;

final class Forms {
    private Forms() { }

    /** Kind: {file name, title}. */
    private static final Map<String, String[]> KINDS = new LinkedHashMap<>();
    static {
        KINDS.put("2290", new String[]{"Form2290", "Form 2290 - Heavy Highway Vehicle Use Tax Return"});
        KINDS.put("Schedule1", new String[]{"Schedule1", "Schedule 1 (Form 2290) - Schedule of Heavy Highway Vehicles"});
        KINDS.put("2290V", new String[]{"Form2290V", "Form 2290-V - Payment Voucher"});
        KINDS.put("8849S6", new String[]{"Form8849Schedule6", "Form 8849 Schedule 6 - Other Claims"});
        KINDS.put("Amendment", new String[]{"Form2290Amendment", "Form 2290 (Amended Return) - Heavy Highway Vehicle Use Tax"});
        KINDS.put("8453EX", new String[]{"Form8453EX", "Form 8453-EX - Excise Tax Declaration for an IRS e-file Return"});
    }

    static void register(ServerReplacement s) {
        s.onPath("/files/", Forms::file);
        String[][] calls = {{"Form2290", "2290"}, {"Schedule1", "Schedule1"}, {"Form2290V", "2290V"},
                {"Form8849Schedule6", "8849S6"}, {"Form2290Amendment", "Amendment"}};
        for (String[] k : calls) {
            s.on("View" + k[0], c -> { c.session(); return json("OS", "Success", "Path", document(c, Audit.ret(c), k[1])); });
            s.on("Send" + k[0], c -> { c.session(); return send(c, Audit.ret(c), c.s("SEA"), k[1]); });
        }
    }

    /** Mails the document's link to the address (or fax number, as "fax:NUMBER"); answers Success or the Failure. */
    static Object send(Call c, Return r, String to, String kind) throws IOException {
        to = to.trim();
        if (to.startsWith("fax:") ? !to.substring(4).matches("\\d{10}") : !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return fail(to.startsWith("fax:") ? "Enter a valid 10-digit fax number" : "Enter a valid e-mail address");
        String url = document(c, r, kind), title = KINDS.get(kind)[1];
        String subject = c.s("SUB").isBlank() ? title : c.s("SUB");
        String from = c.s("EA").isBlank() ? "" : "\n\nSent by " + c.s("EA");
        c.server.mail(to, subject, c.s("MES") + from + "\n\n" + title + " (PDF): " + url);
        return ok();
    }

    /** Makes the document of the return as a PDF, publishes it and answers its URL. */
    static String document(Call c, Return r, String kind) throws IOException {
        String[] k = KINDS.get(kind);
        return publish(c, r, k[0] + "-" + r.rid + ".pdf", pdf(k[1], lines(c.store(), r, kind)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, byte[]> docs(Return r) { return (Map<String, byte[]>) r.extra.computeIfAbsent("docs", x -> new LinkedHashMap<>()); }

    /** Keeps the bytes at an unguessable path of the return and answers the file's URL. */
    static String publish(Call c, Return r, String name, byte[] bytes) {
        String token = (String) r.extra.computeIfAbsent("docToken", x -> UUID.randomUUID().toString().replace("-", ""));
        String path = "/files/" + r.rid + "/" + token + "/" + name;
        docs(r).put(path, bytes);
        return c.server.url() + path;
    }

    /** GET /files/RID/TOKEN/NAME: the published file. */
    private static Object file(Call c) {
        String[] p = c.path.split("/");
        Return r = p.length == 5 && p[2].matches("\\d{1,9}") ? c.store().returns.get(Integer.parseInt(p[2])) : null;
        byte[] b = r == null ? null : docs(r).get(c.path);
        if (b == null) throw new Answer(fail("File not found"));
        return b;
    }

    // ---------- contents ----------

    static String month(int m) { return m >= 1 && m <= 12 ? Month.of(m).getDisplayName(TextStyle.FULL, Locale.US) : "-"; }
    static String category(int wcid) { return wcid >= 1 && wcid <= 23 ? String.valueOf((char) ('A' + wcid - 1)) : "-"; }
    static String yn(boolean b) { return b ? "Yes" : "No"; }
    static String status(Return r) {
        switch (r.fsid) {
            case 2: return "Transmitted to the IRS";
            case 3: case 5: return "Accepted by the IRS";
            case 4: return "Rejected by the IRS";
            case 6: return "Cancelled";
            default: return "Not transmitted (draft)";
        }
    }

    private static void header(List<String> l, Store st, Return r, Business b) {
        String[] s = StaticLists.state(b.SID);
        String ein = Commerce.ein(b);
        l.add("Name: " + b.BN + (b.DBA.isBlank() ? "" : " (DBA " + b.DBA + ")"));
        l.add("EIN: " + (ein.length() == 9 ? ein.substring(0, 2) + "-" + ein.substring(2) : b.EIN));
        l.add("Address: " + b.ADD1 + (b.ADD2.isBlank() ? "" : ", " + b.ADD2) + ", " + b.CTY + ", " + (s == null ? b.SN : s[1]) + " " + b.ZIP);
        l.add("Tax period: July 1, " + r.ty + " through June 30, " + (r.ty + 1));
        l.add("First used month: " + month(r.fum) + " " + r.fuy + "    Final return: " + yn(r.isfr) + "    Address change: " + yn(r.isaddc));
        l.add("Return id: " + r.rid + "    Status: " + status(r));
        l.add("");
    }

    private static void vehicles(List<String> l, Store st, Return r) {
        l.add("# Vehicles");
        l.add(String.format("%-18s %-8s %-4s %-8s %-12s %10s", "VIN", "Unit", "Cat", "Logging", "Kind", "Tax"));
        for (Store.Vehicle v : st.vehicles.values())
            if (v.rid == r.rid)
                l.add(String.format("%-18s %-8s %-4s %-8s %-12s %10s", v.VIN, v.UN, v.ISS ? "W" : category(v.WCID), yn(v.ISL),
                        v.ISS ? (v.ISA ? "Suspended-Ag" : "Suspended") : "Taxable", money(st.tax(v))));
        for (Store.PriorYearVehicle v : st.priorYearOf(r.rid))
            l.add(String.format("%-18s %-8s %-4s %-8s %-12s %10s", v.VIN, v.UN, "W", "-", "Prior year", money(0)));
    }

    private static void credits(List<String> l, Store st, Return r) {
        l.add(String.format("%-18s %-20s %-4s %-8s %12s", "VIN", "Claim", "Cat", "Tax year", "Amount"));
        for (Store.CreditVehicle v : st.creditsOf(r.rid))
            l.add(String.format("%-18s %-20s %-4s %-8s %12s", v.VIN, v.lowMileage ? "Low mileage" : new String[]{"Sold", "Destroyed", "Stolen"}[Math.max(0, Math.min(2, v.lossType))],
                    category(v.wcid), String.valueOf(v.taxYear), money(v.amount)));
    }

    static List<String> lines(Store st, Return r, String kind) {
        List<String> l = new ArrayList<>();
        Store.Totals t = st.totals(r);
        switch (kind) {
            case "Schedule1":
                if (r.fsid != 3 && r.fsid != 5) throw new Answer(fail("Schedule 1 is available once the IRS accepts the return"));
                header(l, st, r, Audit.business(st, r));
                l.add("# Vehicles reported (VIN, category)");
                for (Store.Vehicle v : st.vehicles.values())
                    if (v.rid == r.rid) l.add(v.VIN + "   " + (v.ISS ? "W (suspended)" : category(v.WCID)));
                for (Store.PriorYearVehicle v : st.priorYearOf(r.rid)) l.add(v.VIN + "   W (prior year suspended)");
                l.add("");
                l.add("Taxable vehicles: " + t.tvc + "    Suspended vehicles: " + (t.svc + t.psvc) + "    Total: " + (t.tvc + t.svc + t.psvc));
                l.add("");
                l.add("Received by the IRS: e-file accepted " + Store.mdy(r.updated) + ". This stamped schedule is proof of payment.");
                return l;
            case "2290V":
                if (t.due() <= 0) throw new Answer(fail("Nothing is due to the IRS for this return, so there is no payment voucher"));
                header(l, st, r, Audit.business(st, r));
                l.add("Amount you are paying by check or money order: $" + money(t.due()));
                l.add("Make your check or money order payable to the \"United States Treasury\".");
                l.add("Write the EIN, \"Form 2290\" and the tax period on it. Do not staple the payment to the voucher.");
                return l;
            case "8849S6": {
                Return f = r.fid == 2 ? r : st.returns.get(r.form8849Rid);
                Return parent = f == null ? null : st.returns.get(f.parentRid);
                if (f == null || parent == null) throw new Answer(fail("This return has no Form 8849"));
                Store.Totals pt = st.totals(parent);
                Object claim = f.extra.get("claim");
                header(l, st, f, Audit.business(st, f));
                l.add("Claim for the credits of the Form 2290 return " + parent.rid + " that exceed its tax.");
                l.add("");
                credits(l, st, parent);
                l.add("");
                l.add("Total credits: $" + money(pt.credits) + "    Tax of the return: $" + money(pt.tax));
                l.add("Amount claimed: $" + money(claim instanceof Number ? ((Number) claim).doubleValue() : Math.max(pt.credits - pt.tax, 0)));
                return l;
            }
            case "8453EX":
                return Form8453Ex.lines(st, r);
            case "Amendment":
                if (r.fid != 3) throw new Answer(fail("This return is not an amended return"));
                // fall through: an amendment lists the same parts as a return
            default:
                header(l, st, r, Audit.business(st, r));
                vehicles(l, st, r);
                if (t.cvc > 0) { l.add(""); l.add("# Credits"); credits(l, st, r); }
                l.add("");
                l.add("# Tax");
                l.add("Taxable vehicles: " + t.tvc + "  Suspended: " + t.svc + "  Prior year suspended: " + t.psvc + "  Credit vehicles: " + t.cvc);
                l.add("Total tax: $" + money(t.tax) + "    Credits: $" + money(t.credits) + "    Balance due: $" + money(t.due()));
                Store.IrsPayment p = r.irs;
                String[] ways = {"None", "Electronic funds withdrawal", "EFTPS", "Check or money order", "", "Credit or debit card"};
                int op = p == null || !p.IRSOP.trim().matches("\\d") ? 0 : Integer.parseInt(p.IRSOP.trim());
                l.add("Payment to the IRS: " + (op >= 0 && op < ways.length && !ways[op].isEmpty() ? ways[op] : "None")
                        + (op == 1 ? " from account ending " + last4(p.BAN) + " on " + p.RPD : ""));
                l.add("Third party designee: " + (r.isTD ? r.DEN + ", phone " + r.DEPH : "No") + "    Consent to disclosure: " + yn(r.isCD));
                l.add("");
                l.add("# Signature");
                l.add(Form8453Ex.sign(r).agreed ? "Signed with Form 8453-EX" : !Commerce.order(r).ePIN.isEmpty() ? "Signed electronically with a signature PIN"
                        : "Not signed yet");
                return l;
        }
    }

    static String last4(String s) { return s.length() > 4 ? s.substring(s.length() - 4) : s; }

    // ---------- PDF ----------

    /** A PDF of the title and lines ("# " starts a heading), wrapped and paginated on letter pages. */
    static byte[] pdf(String title, List<String> lines) throws IOException {
        List<String> all = new ArrayList<>();
        all.add("# " + title);
        for (String line : lines) {
            String s = line.replaceAll("[^\\x20-\\x7E]", "?");
            do { all.add(s.length() > 95 ? s.substring(0, 95) : s); s = s.length() > 95 ? "    " + s.substring(95) : ""; } while (!s.isEmpty());
        }
        try (PDDocument d = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDFont head = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), body = new PDType1Font(Standard14Fonts.FontName.COURIER);
            PDPageContentStream cs = null;
            float y = 0;
            for (String s : all) {
                boolean h = s.startsWith("# ");
                if (cs == null || y < 60) {
                    if (cs != null) cs.close();
                    PDPage page = new PDPage(PDRectangle.LETTER);
                    d.addPage(page);
                    cs = new PDPageContentStream(d, page);
                    y = 740;
                }
                if (h) y -= 6;
                cs.beginText();
                cs.setFont(h ? head : body, h ? 12 : 9);
                cs.newLineAtOffset(50, y);
                cs.showText(h ? s.substring(2) : s);
                cs.endText();
                y -= h ? 18 : 12;
            }
            cs.close();
            d.getDocumentInformation().setTitle(title);
            d.save(out);
            return out.toByteArray();
        }
    }
}
