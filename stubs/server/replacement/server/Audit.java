// Stand-in replacement of the app's REST server (NOT the real one): the audit of a Form 2290 return
// before it is paid and transmitted (errors found in what is stored, with the codes of the return
// error list served at sign-in) and the payment state the fee screens read.
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Business;
import replacement.server.Store.Return;
import replacement.server.Store.User;

import java.util.ArrayList;
import java.util.List;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.tf;

public final class Audit {
    private Audit() { }

    static void register(ServerReplacement s) {
        s.on("Audit2290", Audit::audit);
    }

    /** The request's return (RID, or ReturnId), owned by the signed-in user. */
    static Return ret(Call c) { return Returns.own(c, c.i("RID") != 0 ? c.i("RID") : c.i("ReturnId")); }

    static Business business(Store st, Return r) {
        Business b = st.businesses.get(r.bid);
        if (b == null) throw new Answer(fail("Business not found"));
        return b;
    }

    /** A VIN the IRS accepts: 17 letters and digits, without I, O or Q. */
    static boolean irsVin(String vin) { return vin.matches("[A-HJ-NPR-Z0-9]{17}"); }

    /** The audit errors of the return, as {EC, EM, CON, ACT}; empty when it can be filed. */
    public static List<JsonObject> errors(Store st, Return r) {
        List<String> codes = new ArrayList<>();
        Business b = business(st, r);
        User u = st.users.get(r.uid);
        if (b.BN.isBlank() || !b.EIN.replaceAll("\\D", "").matches("\\d{9}") || b.ADD1.isBlank() || b.CTY.isBlank()
                || b.ZIP.isBlank() || ("1".equals(b.CID) && StaticLists.state(b.SID) == null))
            codes.add("F2290-901");
        if (st.returns.values().stream().anyMatch(x -> x != r && x.bid == r.bid && x.fid == 1 && x.ty == r.ty && x.fum == r.fum
                && (x.fsid == 2 || x.fsid == 3 || x.fsid == 5)))
            codes.add("R0000-194");
        Store.Totals t = st.totals(r);
        if (t.tvc + t.svc + t.psvc == 0) codes.add("F2290-902");
        if (st.vehiclesOf(r.rid, false).stream().anyMatch(v -> !irsVin(v.VIN))) codes.add("F2290-903");
        if (st.vehiclesOf(r.rid, true).stream().anyMatch(v -> !irsVin(v.VIN))) codes.add("F2290-904");
        if (st.priorYearOf(r.rid).stream().anyMatch(v -> !irsVin(v.VIN))) codes.add("F2290-905");
        if (t.due() > 0 && (r.irs == null || "0".equals(r.irs.IRSOP) || r.irs.IRSOP.isBlank())) codes.add("F2290-906");
        if (t.credits > t.tax && r.form8849Rid == 0) codes.add("F2290-907");
        if (!r.tdAnswered || (r.isTD && (r.DEN.isBlank() || r.DEPH.replaceAll("\\D", "").length() < 10 || !r.DEPIN.matches("\\d{5}"))))
            codes.add("F2290-908");
        for (Store.CreditVehicle v : st.creditsOf(r.rid)) {
            String code = v.lowMileage ? "F2290-910" : "F2290-909";
            if ((!irsVin(v.VIN) || v.amount <= 0 || v.wcid <= 0) && !codes.contains(code)) codes.add(code);
        }
        if (u != null && "2".equals(u.UT)) {
            Store.TaxPreparer p = st.preparers.get(u.uid);
            if (p == null || p.PTIN.isBlank() || p.FN.isBlank()) codes.add("F2290-911");
        }
        List<JsonObject> l = new ArrayList<>();
        for (String code : codes)
            for (String[] e : StaticLists.ERRORS)
                if (e[0].equals(code)) l.add(json("EC", e[0], "EM", e[1], "CON", e[2], "ACT", e[3]));
        return l;
    }

    private static Object audit(Call c) {
        c.session();
        Store st = c.store();
        Return r = ret(c);
        User u = c.user();
        Business b = business(st, r);
        Commerce.Wallet w = Commerce.wallet(u);
        JsonArray errors = new JsonArray();
        int id = 0;
        r.errors.clear();
        for (JsonObject e : errors(st, r)) {
            r.errors.add(json("EC", e.get("EC").getAsString(), "EM", e.get("EM").getAsString()));
            e.addProperty("SEM", "");
            e.addProperty("Id", String.valueOf(++id));
            e.addProperty("ISA", "false");
            errors.add(e);
        }
        JsonArray credits = new JsonArray();
        if (w.returnCredits > 0)
            credits.add(json("IsDefault", "true", "RCC", String.valueOf(w.returnCredits), "SKUDES", "Prepaid return credit", "SkuId", w.creditSku));
        JsonArray plans = new JsonArray();
        for (Commerce.EinPlan p : w.einPlans)
            plans.add(json("CPAMultipleEINId", String.valueOf(p.id), "MaxEINCount", String.valueOf(p.max),
                    "UsedEINCount", String.valueOf(p.eins.size()), "PackageType", "UNLIMITED", "LastProcessedCPAOrderId", "0", "SkuId", p.skuId));
        return json("OS", "Success", "ISPA", tf("true".equalsIgnoreCase(b.ISPA)), "ISPAID", tf(r.paid),
                "PEINCOUNT", String.valueOf(Commerce.freeEins(u)), "PEIN", tf(Commerce.planOf(u, Commerce.ein(b)) != null),
                "ISPR", tf(w.returnCredits > 0), "ISOP", tf(w.packageReturns > 0),
                "MobAuditErrors", errors.size() == 0 ? null : errors, "PrepayCreditsList", credits, "CpaMultipleEINList", plans);
    }
}
