// Stand-in replacement of the app's REST server (NOT the real one): businesses and the dashboard
// (add / edit / delete a business, the dashboard list, active / inactive, a return's details, delete a return).
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Business;
import replacement.server.Store.Return;
import replacement.server.Store.Session;

import static replacement.server.ServerReplacement.GSON;
import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.ok;
import static replacement.server.ServerReplacement.tf;

final class Businesses {
    private Businesses() { }

    static void register(ServerReplacement s) {
        s.on("UpdateBusiness", Businesses::update);
        s.on("GetDashBoardBusinessList", Businesses::dashboard);
        s.on("GetBusinessDetailById", c -> detail(c, own(c, c.i("BId")), true));
        s.on("ManageBusiness", Businesses::manage);
        s.on("GetReturnDetailsForDashboard", Businesses::returnDetails);
        s.on("DeleteReturn", Businesses::deleteReturn);
    }

    /** The business of the signed-in user, or a Failure answer. */
    static Business own(Call c, int bid) {
        Session s = c.session();
        Business b = c.store().businesses.get(bid);
        if (b == null || b.uid != s.uid) throw new Answer(fail("Business not found"));
        return b;
    }

    /** ADD / UPDATE / DELETE / ISDOTUPDATE; the EIN is unique among the user's businesses. */
    private static Object update(Call c) {
        Session s = c.writer();
        Store st = c.store();
        String lgt = c.s("LGT").toUpperCase();
        JsonObject answer;
        switch (lgt) {
            case "ADD":
            case "UPDATE": {
                Business b = lgt.equals("ADD") ? new Business() : own(c, c.i("BId"));
                String ein = c.body.has("EIN") ? c.s("EIN").trim() : b.EIN;
                if (c.body.has("BN") && c.s("BN").trim().isEmpty()) return fail("Enter the business name");
                if (!ein.matches("\\d{2}-?\\d{7}")) return fail("Enter a valid EIN");
                String digits = ein.replace("-", "");
                boolean taken = st.businessesOf(s.uid).stream().anyMatch(o -> o != b && o.EIN.replace("-", "").equals(digits));
                if (taken) return fail("A business with this EIN already exists");
                Store.copy(c.body, b);
                b.EIN = digits.substring(0, 2) + "-" + digits.substring(2);
                if (lgt.equals("ADD")) {
                    b.bid = st.id(); b.uid = s.uid;
                    if (!c.body.has("IsAct")) b.IsAct = true;
                    st.businesses.put(b.bid, b);
                }
                answer = ok();
                answer.addProperty("BId", String.valueOf(b.bid));
                answer.add("BusinessDetail", detail(c, b, false));
                break;
            }
            case "DELETE": {
                Business b = own(c, c.i("BId"));
                if (!st.returnsOf(b.bid).isEmpty()) return json("OS", "Failure", "EM", "Delete is not allowed because this business has returns", "LGT", lgt);
                st.businesses.remove(b.bid);
                answer = ok();
                break;
            }
            case "ISDOTUPDATE":
                own(c, c.i("BId"));
                answer = ok();
                break;
            default:
                return fail("Unknown action " + lgt);
        }
        answer.addProperty("LGT", lgt);
        return answer;
    }

    /** The business as BusinessDetailModel, with its returns when asked. */
    static JsonObject detail(Call c, Business b, boolean withReturns) {
        JsonObject o = GSON.toJsonTree(b).getAsJsonObject();
        o.remove("bid"); o.remove("uid"); o.remove("extra");
        o.addProperty("BId", String.valueOf(b.bid));
        o.addProperty("UId", String.valueOf(b.uid));
        if (b.SN.isEmpty()) {
            String[] st = StaticLists.state(b.SID);
            if (st != null) o.addProperty("SN", st[2]);
        }
        o.addProperty("OS", "Success");
        if (withReturns) { o.addProperty("IsReturnList", "true"); o.add("ReturnList", returnList(c.store(), b)); }
        return o;
    }

    /** The business's returns, newest first (the app takes the first as the current one). */
    static JsonArray returnList(Store st, Business b) {
        JsonArray a = new JsonArray();
        for (Return r : st.returnsOf(b.bid))
            a.add(json("RID", String.valueOf(r.rid), "FID", String.valueOf(r.fid), "FUM", String.format("%02d", r.fum),
                    "FUY", String.valueOf(r.fuy), "CRT", Store.mdy(r.created), "FSID", String.valueOf(r.fsid),
                    "ISPAID", tf(r.paid), "RefundStatus", r.refundStatus, "FilingTypeStr", r.filingType));
        return a;
    }

    /** The active businesses of the user with their returns. */
    private static Object dashboard(Call c) {
        Session s = c.session();
        JsonArray list = new JsonArray();
        for (Business b : c.store().businessesOf(s.uid)) {
            if (!b.IsAct) continue;
            list.add(json("BId", String.valueOf(b.bid), "BN", b.BN, "EIN", b.EIN,
                    "MobBusinessDetail", detail(c, b, false), "ReturnList", returnList(c.store(), b)));
        }
        JsonObject o = ok();
        o.add("DbrdBusinessList", list);
        return o;
    }

    private static Object manage(Call c) {
        Session s = c.session();
        JsonArray active = new JsonArray(), inactive = new JsonArray();
        for (Business b : c.store().businessesOf(s.uid)) (b.IsAct ? active : inactive).add(detail(c, b, false));
        return json("OS", "Success", "BDActiveList", active, "BDInactiveList", inactive);
    }

    /** A return's figures and its errors (IRS rejection or audit). */
    private static Object returnDetails(Call c) {
        Return r = Returns.own(c, c.i("RID"));
        JsonArray errors = new JsonArray();
        for (JsonObject e : r.errors) {
            JsonObject x = e.deepCopy(); x.addProperty("RID", String.valueOf(r.rid)); errors.add(x);
        }
        return json("OS", "Success", "MobForm2290", Returns.figures(c.store(), r), "ReturnErrors", errors, "Return", null);
    }

    /** Deletes an unpaid, incomplete return with its vehicles and credits. */
    private static Object deleteReturn(Call c) {
        c.writer();
        Return r = Returns.own(c, c.i("RID"));
        if (r.paid || r.fsid != 1) return fail("Only an unpaid return that is not yet transmitted can be deleted");
        c.store().deleteReturn(r.rid);
        return ok();
    }
}
