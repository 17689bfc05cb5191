// Stand-in replacement of the app's REST server (NOT the real one): Form 2290 returns (create,
// first used month and due date, totals, summaries, copies of accepted returns, IRS payment,
// consent to disclosure, third party designee, Form 8849 for excess credits).
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Business;
import replacement.server.Store.IrsPayment;
import replacement.server.Store.Return;
import replacement.server.Store.Session;
import replacement.server.Store.Totals;
import replacement.server.Store.Vehicle;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.money;
import static replacement.server.ServerReplacement.ok;
import static replacement.server.ServerReplacement.tf;

final class Returns {
    private Returns() { }

    static void register(ServerReplacement s) {
        s.on("GetDueDateForForm2290", c -> {
            int fum = month(c.s("FUM")), ty = c.i("TY") == 0 ? c.store().taxYear : c.i("TY");
            return json("OS", "Success", "DUED", Store.dueDate(fum, Store.yearOf(fum, ty)));
        });
        s.on("CreateForm2290", Returns::create);
        s.on("GetFUM", c -> fumModel(c.store(), own(c, c.i("RID"))));
        s.on("GetLeftMenuInfoByReturnId", c -> figures(c.store(), own(c, c.i("RID"))));
        s.on("GetSummaryFor2290", Returns::summary);
        s.on("PrevYearAcceptedReturn", Returns::previousAccepted);
        s.on("CopyMultipleReturns", Returns::copyReturns);
        s.on("PastReturnSummary", Returns::pastSummary);
        s.on("GetIRSPayment", c -> irs(own(c, c.i("RID"))));
        s.on("UpdateIRSPayment", Returns::updateIrs);
        s.on("GetConsentToDisclosure", c -> {
            Return r = own(c, c.i("RID"));
            return json("OS", "Success", "IsCD", tf(r.isCD), "CPIN", r.CPIN);
        });
        s.on("UpdateConsentToDisclosure", Returns::updateConsent);
        s.on("GetThirdPartyDesginee", c -> {
            Return r = own(c, c.i("RID"));
            return json("OS", "Success", "IsTD", tf(r.isTD), "DEN", r.DEN, "DEPH", r.DEPH, "DEPIN", r.DEPIN);
        });
        s.on("UpdateThirdPartyDesginee", Returns::updateDesignee);
        s.on("GenerateForm8849", Returns::generate8849);
    }

    /** The return of the signed-in user, or a Failure answer. */
    static Return own(Call c, int rid) {
        Session s = c.session();
        Return r = c.store().returns.get(rid);
        if (r == null || r.uid != s.uid) throw new Answer(fail("Return not found"));
        return r;
    }

    /** A return for a call that carries no token (credits, GET queries): it only has to exist. */
    static Return byId(Call c, int rid) {
        Return r = c.store().returns.get(rid);
        if (r == null) throw new Answer(fail("Return not found"));
        return r;
    }

    /** A change to a return: only while it is not transmitted. */
    static Return editable(Call c, int rid) {
        c.writer();
        Return r = own(c, rid);
        if (r.fsid != 1 && r.fsid != 4) throw new Answer(fail("This return has been transmitted and can no longer be changed"));
        r.updated = LocalDateTime.now();
        return r;
    }

    /** A month number from "07", "7" (0 when not a month). */
    static int month(String s) {
        try { int m = Integer.parseInt(s.trim()); return m >= 1 && m <= 12 ? m : 0; } catch (NumberFormatException e) { return 0; }
    }

    /** New return (RID "0") or a change of an existing return's first used month and flags. */
    private static Object create(Call c) {
        Session s = c.writer();
        Store st = c.store();
        int fum = month(c.s("FUM")), rid = c.i("RID");
        if (fum == 0) return fail("Choose the first used month");
        Return r;
        if (rid == 0) {
            Business b = Businesses.own(c, c.i("BId"));
            int ty = c.i("TY") == 0 ? st.taxYear : c.i("TY");
            if (ty > st.taxYear + 1) return fail("Returns for tax year " + ty + " cannot be filed yet");
            if (ty < st.taxYear - 3) return fail("Tax year " + ty + " is not supported");
            boolean dup = st.returnsOf(b.bid).stream().anyMatch(x -> x.fid == 1 && x.ty == ty && x.fum == fum && x.fsid != 6);
            if (dup) return fail("A return for this business, tax year and first used month already exists");
            r = new Return();
            r.rid = st.id(); r.bid = b.bid; r.uid = s.uid; r.fid = 1; r.ty = ty;
            st.returns.put(r.rid, r);
        } else {
            r = editable(c, rid);
            if (r.istsr && fum != r.fum) return fail("The first used month of this return cannot be changed");
        }
        r.fum = fum; r.fuy = Store.yearOf(fum, r.ty);
        if (c.body.has("ISFR")) r.isfr = c.b("ISFR");
        if (c.body.has("ISADDC")) r.isaddc = c.b("ISADDC");
        return fumModel(st, r);
    }

    static JsonObject fumModel(Store st, Return r) {
        return json("OS", "Success", "RID", String.valueOf(r.rid), "FUM", String.format("%02d", r.fum), "FUY", String.valueOf(r.fuy),
                "DUED", Store.dueDate(r.fum, r.fuy), "ISFR", tf(r.isfr), "ISADDC", tf(r.isaddc), "TY", String.valueOf(r.ty),
                "ISTSR", tf(r.istsr));
    }

    /** "yes" / "no" once the designee question is answered, else "none". */
    static String tpAvailable(Return r) { return !r.tdAnswered ? "none" : r.isTD ? "yes" : "no"; }

    /** A return's figures (counts, tax, credits, balance due and the answers) as the screens read them. */
    static JsonObject figures(Store st, Return r) {
        Totals t = st.totals(r);
        return json("OS", "Success", "RID", String.valueOf(r.rid), "FID", String.valueOf(r.fid), "FSID", String.valueOf(r.fsid),
                "TY", String.valueOf(r.ty), "FUM", String.format("%02d", r.fum), "FUY", String.valueOf(r.fuy),
                "TVC", String.valueOf(t.tvc), "SVC", String.valueOf(t.svc), "PSVC", String.valueOf(t.psvc), "CVC", String.valueOf(t.cvc),
                "TOTax", money(t.tax), "TotalCredits", t.credits, "TDUE", money(t.due()),
                "IRSPO", r.irs == null ? "0" : r.irs.IRSOP, "TPAvailable", tpAvailable(r), "DEN", r.DEN, "IsCD", tf(r.isCD),
                "ISTSR", tf(r.istsr), "ParentReturnId", String.valueOf(r.parentRid), "Form8849ReturnId", r.form8849Rid,
                "MinIRSCreditAmount", st.minIrsCreditAmount, "ISPAID", tf(r.paid));
    }

    private static Object summary(Call c) {
        Return r = own(c, c.i("RID"));
        Store st = c.store();
        Totals t = st.totals(r);
        Business b = st.businesses.get(r.bid);
        JsonObject o = figures(st, r);
        o.addProperty("TotalCredits", money(t.credits));
        o.add("BusinessDetail", Businesses.detail(c, b, false));
        o.add("IRSPayment", r.irs == null ? null : irs(r));
        o.addProperty("IsTD", tf(r.isTD)); o.addProperty("DEPH", r.DEPH); o.addProperty("DEPIN", r.DEPIN); o.addProperty("CPIN", r.CPIN);
        return o;
    }

    /** Accepted Form 2290 returns of the business from tax years before the given one. */
    private static Object previousAccepted(Call c) {
        Store st = c.store();
        int bid = Integer.parseInt(c.q("businessId").isEmpty() ? "0" : c.q("businessId")), ty = c.q("taxYear").isEmpty() ? st.taxYear : Integer.parseInt(c.q("taxYear"));
        JsonArray list = new JsonArray();
        for (Return r : st.returnsOf(bid))
            if (r.fid == 1 && (r.fsid == 3 || r.fsid == 5) && r.ty < ty)
                list.add(json("ReturnId", r.rid, "TaxYear", String.valueOf(r.ty), "FirstUsedMonth", String.format("%02d", r.fum),
                        "FilingStatus", String.valueOf(r.fsid), "UpdateTimeStamp", Store.stamp(r.updated) + ".000", "BusinessDetailsId", r.bid));
        return json("OS", "Success", "TaxReturnList", list);
    }

    /** Copies the taxable and suspended vehicles of the chosen returns into the new return (VINs not yet in it). */
    private static Object copyReturns(Call c) {
        Store st = c.store();
        Return to = byId(c, Integer.parseInt(c.q("newReturnId").isEmpty() ? "0" : c.q("newReturnId")));
        int copied = 0;
        for (String id : c.q("returnIds").split(",")) {
            if (id.trim().isEmpty()) continue;
            Return from = st.returns.get(Integer.parseInt(id.trim()));
            if (from == null || from.uid != to.uid || from.rid == to.rid) continue;
            for (Vehicle v : new java.util.ArrayList<>(st.vehicles.values())) {
                if (v.rid != from.rid || st.vinTaken(to.rid, v.VIN, null)) continue;
                Vehicle n = new Vehicle();
                n.vid = st.id(); n.rid = to.rid; n.VIN = v.VIN; n.UN = v.UN; n.WCID = v.WCID; n.ISL = v.ISL; n.ISA = v.ISA; n.ISS = v.ISS;
                st.vehicles.put(n.vid, n);
                copied++;
            }
        }
        return json("OS", "Success", "EM", copied + " vehicles copied", "RID", to.rid);
    }

    /** A past return: its figures, business, IRS payment and vehicles (CopyReturnModel's field names). */
    private static Object pastSummary(Call c) {
        Store st = c.store();
        Return r = byId(c, Integer.parseInt(c.q("returnId").isEmpty() ? "0" : c.q("returnId")));
        Totals t = st.totals(r);
        Business b = st.businesses.get(r.bid);
        String[] state = StaticLists.state(b.SID);
        JsonObject form = json("ReturnId", r.rid, "BusinessDetailsId", r.bid, "FormId", r.fid, "TaxYear", String.valueOf(r.ty),
                "CreateTimeStamp", Store.stamp(r.created) + ".000", "UpdateTimeStamp", Store.stamp(r.updated),
                "FirstUsedMonth", String.format("%02d", r.fum), "FirstUsedYear", String.valueOf(r.fuy),
                "TotalTaxableVehicles", t.tvc, "TotalCurYrSuspended", t.svc, "TotalPriorYrSuspended", t.psvc,
                "TotalCreditVehicles", t.cvc, "TotalTax", t.tax, "TotalCredits", t.credits, "BalanceDue", t.due(), "IsFinalReturn", r.isfr);
        JsonObject business = json("BusinessDetailsId", b.bid, "BusinessName", b.BN, "DBAName", b.DBA, "EIN", b.EIN, "Address1", b.ADD1,
                "City", b.CTY, "StateId", Integer.parseInt(b.SID.matches("\\d+") ? b.SID : "0"), "StateName", state == null ? b.SN : state[2],
                "Zip", b.ZIP, "CountryId", Integer.parseInt(b.CID.matches("\\d+") ? b.CID : "1"), "Phone", b.PH, "Fax", b.FX,
                "EmailAddress", b.EA, "SAName", b.SAN, "SATitle", b.SATI, "SADayTimePhone", b.SAPH, "IsActive", b.IsAct);
        JsonObject pay = r.irs == null ? null : json("ReturnId", r.rid, "Form2290IRSPaymentId", r.irs.IRSPID,
                "IRSPaymentOption", Integer.parseInt(r.irs.IRSOP), "AccountType", Integer.parseInt(r.irs.ACT.matches("\\d+") ? r.irs.ACT : "0"),
                "RTN", r.irs.RTN, "BankAccountNumber", r.irs.BAN, "RequestedPaymentDate", r.irs.RPD, "TaxpayerDayTimePhone", r.irs.TPDP);
        JsonObject ret = json("ReturnId", r.rid, "BusinessDetailsId", r.bid, "TaxYear", String.valueOf(r.ty), "FormId", r.fid,
                "FilingStatus", r.fsid, "IsPaid", r.paid, "IsFinalReturn", r.isfr, "BalanceDue", t.due(), "ParentReturnId", r.parentRid,
                "CreateTimeStamp", Store.stamp(r.created), "UpdateTimeStamp", Store.stamp(r.updated),
                "Form2290", form, "BusinessDetails", business, "IRSPayment", pay);
        JsonArray taxable = new JsonArray(), suspended = new JsonArray();
        for (Vehicle v : st.vehicles.values()) {
            if (v.rid != r.rid) continue;
            (v.ISS ? suspended : taxable).add(json("VehicleId", v.vid, "ReturnId", r.rid, "BusinessDetailsId", r.bid, "VIN", v.VIN,
                    "UnitNumber", v.UN, "WeightCategoryId", v.WCID, "WeightCategoryName", v.ISS ? "W" : String.valueOf((char) ('A' + v.WCID - 1)),
                    "TaxAmount", st.tax(v), "IsLogging", v.ISL, "IsAgricultural", v.ISA, "IsSuspended", v.ISS,
                    "IsVINCorrection", false, "IsWeightCorrection", false));
        }
        return json("OS", "Success", "FID", r.fid, "FSID", r.fsid, "TY", String.valueOf(r.ty), "ISPAID", r.paid, "TaxReturn", ret,
                "TaxableVehicleList", taxable, "SuspendedVehicleList", suspended);
    }

    static JsonObject irs(Return r) {
        IrsPayment p = r.irs;
        if (p == null) return json("OS", "Success", "IRSPID", "0", "IRSOP", "0", "BAN", "", "RTN", "", "TPDP", "", "RPD", "", "ACT", "0");
        return json("OS", "Success", "IRSPID", String.valueOf(p.IRSPID), "IRSOP", p.IRSOP, "BAN", p.BAN, "RTN", p.RTN,
                "TPDP", p.TPDP, "RPD", p.RPD, "ACT", p.ACT);
    }

    /** Saves how the balance is paid to the IRS: 1 direct debit (EFW, needs bank data), 2 EFTPS, 3 check, 5 card. */
    private static Object updateIrs(Call c) {
        Return r = editable(c, c.i("RID"));
        String op = c.s("IRSOP").trim();
        if (!op.matches("[01235]")) return fail("Choose how you will pay the IRS");
        if (op.equals("1")) {
            if (!c.s("RTN").matches("\\d{9}")) return fail("Enter a valid 9 digit routing number");
            if (!c.s("BAN").matches("[0-9A-Za-z-]{4,17}")) return fail("Enter a valid account number");
            if (c.s("TPDP").replaceAll("\\D", "").length() < 10) return fail("Enter a valid phone number");
            LocalDate date = parseDate(c.s("RPD"));
            if (date == null) return fail("Enter the payment date");
            if (date.isBefore(LocalDate.now())) return fail("The payment date cannot be in the past");
        }
        if (r.irs == null) { r.irs = new IrsPayment(); r.irs.IRSPID = c.store().id(); }
        int id = r.irs.IRSPID;
        Store.copy(c.body, r.irs);
        r.irs.IRSPID = id; r.irs.IRSOP = op;
        if (!op.equals("1")) { r.irs.RTN = ""; r.irs.BAN = ""; r.irs.RPD = ""; }
        JsonObject o = irs(r);
        o.addProperty("OS", "Success");
        return o;
    }

    static LocalDate parseDate(String s) {
        for (String f : new String[]{"MM/dd/yyyy", "M/d/yyyy", "yyyy-MM-dd"})
            try { return LocalDate.parse(s.trim().replace("\\", ""), DateTimeFormatter.ofPattern(f)); } catch (RuntimeException ignored) { }
        try { return LocalDateTime.parse(s.trim()).toLocalDate(); } catch (RuntimeException e) { return null; }
    }

    private static Object updateConsent(Call c) {
        Return r = editable(c, c.i("RID"));
        boolean yes = c.b("IsCD");
        if (yes && !c.s("CPIN").matches("\\d{5}")) return fail("Enter a 5 digit PIN");
        r.isCD = yes; r.CPIN = yes ? c.s("CPIN") : ""; r.cdAnswered = true;
        return ok();
    }

    private static Object updateDesignee(Call c) {
        Return r = editable(c, c.i("RID"));
        boolean yes = c.b("IsTD");
        if (yes) {
            if (c.s("DEN").trim().isEmpty()) return fail("Enter the designee's name");
            if (c.s("DEPH").replaceAll("\\D", "").length() < 10) return fail("Enter the designee's phone number");
            if (!c.s("DEPIN").matches("\\d{5}")) return fail("Enter a 5 digit designee PIN");
        }
        r.isTD = yes; r.tdAnswered = true;
        r.DEN = yes ? c.s("DEN").trim() : ""; r.DEPH = yes ? c.s("DEPH") : ""; r.DEPIN = yes ? c.s("DEPIN") : "";
        return ok();
    }

    /** A Form 8849 (Schedule 6) return claiming the credits above the tax, linked to the 2290. */
    private static Object generate8849(Call c) {
        Store st = c.store();
        Return r = byId(c, c.i("RID"));
        Totals t = st.totals(r);
        if (t.credits <= t.tax) return fail("The credits do not exceed the tax");
        if (r.form8849Rid != 0 && st.returns.containsKey(r.form8849Rid)) return json("OS", "Success", "RID", String.valueOf(r.form8849Rid));
        Return n = new Return();
        n.rid = st.id(); n.bid = r.bid; n.uid = r.uid; n.fid = 2; n.ty = r.ty; n.fum = r.fum; n.fuy = r.fuy; n.parentRid = r.rid;
        n.extra.put("claim", Math.round((t.credits - t.tax) * 100) / 100.0);
        st.returns.put(n.rid, n);
        r.form8849Rid = n.rid;
        return json("OS", "Success", "RID", String.valueOf(n.rid));
    }
}
