// Stand-in replacement of the app's REST server (NOT the real one): vehicles of a return (taxable,
// suspended, prior-year suspended) and the privately purchased used vehicles' second return.
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.PriorYearVehicle;
import replacement.server.Store.Return;
import replacement.server.Store.Vehicle;

import java.time.YearMonth;
import java.util.List;
import java.util.stream.Collectors;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.money;
import static replacement.server.ServerReplacement.ok;
import static replacement.server.ServerReplacement.tf;

final class Vehicles {
    private Vehicles() { }

    static void register(ServerReplacement s) {
        s.on("UpdateVehicle", c -> update(c, false));
        s.on("UpdateSuspendedVehicle", c -> update(c, true));
        s.on("GetVehicleList", Vehicles::list);
        s.on("GetVehicleDetailsByReturnId", c -> {
            Vehicle v = c.store().vehicles.get(c.i("VID"));
            if (v == null) return fail("Vehicle not found");
            Returns.own(c, v.rid);
            JsonObject o = json(c.store(), v);
            o.addProperty("OS", "Success");
            return o;
        });
        s.on("GetSuspendedVehicleList", c -> {
            Return r = Returns.own(c, c.i("RID"));
            JsonArray a = new JsonArray();
            c.store().vehiclesOf(r.rid, true).forEach(v -> a.add(json(c.store(), v)));
            return ServerReplacement.json("OS", "Success", "SusVehicleList", a);
        });
        s.on("GetPriorYearSuspendedVehicleList", c -> {
            Return r = Returns.own(c, c.i("RID"));
            JsonArray a = new JsonArray();
            for (PriorYearVehicle v : c.store().priorYearOf(r.rid))
                a.add(ServerReplacement.json("PSVID", String.valueOf(v.psvid), "VIN", v.VIN, "UN", v.UN, "SR", v.SR, "ST", v.ST, "SD", v.SD));
            return ServerReplacement.json("OS", "Success", "PriorYearSusVehicleList", a);
        });
        s.on("UpdatePriorYearSuspendedVehicle", Vehicles::updatePriorYear);
        s.on("IsPrivatelyPurchasedReturn", Vehicles::isPrivatelyPurchased);
        s.on("GetPrivatelyPurchasedReturn", c -> preview(c, true));
        s.on("UpdatePrivatelyPurchasedReturn", c -> preview(c, false));
        s.on("SavePrivatelyPurchasedReturn", Vehicles::saveSecondReturn);
        s.on("UpdateTaxRatePrivatelyPurchasedReturn", Vehicles::moveReturn);
    }

    /** A vehicle as TaxableVehicleDetail / SusVehicleList (every value a string). */
    static JsonObject json(Store st, Vehicle v) {
        return ServerReplacement.json("VID", String.valueOf(v.vid), "RID", String.valueOf(v.rid), "VIN", v.VIN, "UN", v.UN,
                "WCID", String.valueOf(v.WCID), "TA", money(st.tax(v)), "ISL", tf(v.ISL), "ISA", tf(v.ISA), "ISS", tf(v.ISS),
                "IPP", tf(v.IPP), "PM", v.PM, "PY", v.PY, "CID", "");
    }

    /** The taxable vehicles; the first carries the list's total tax (LTA). */
    private static Object list(Call c) {
        Return r = Returns.own(c, c.i("RID"));
        Store st = c.store();
        JsonArray a = new JsonArray();
        st.vehiclesOf(r.rid, false).forEach(v -> a.add(json(st, v)));
        if (a.size() > 0) a.get(0).getAsJsonObject().addProperty("LTA", money(st.totals(r).tax));
        return a;
    }

    static String vin(Call c, int rid, Object self) {
        String vin = c.s("VIN").trim().toUpperCase();
        if (vin.length() < 3 || vin.length() > 17 || !vin.matches("[A-Z0-9]+")) throw new Answer(fail("Enter a valid VIN (3 to 17 letters and digits)"));
        if (c.store().vinTaken(rid, vin, self)) throw new Answer(fail("The VIN " + vin + " is already in this return"));
        return vin;
    }

    /** ADD / UPDATE / DELETE of a taxable or suspended (category W, no tax) vehicle; VINs are unique in a return. */
    private static Object update(Call c, boolean suspended) {
        Store st = c.store();
        String lgt = c.s("LGT").toUpperCase();
        Vehicle v;
        if (lgt.equals("ADD")) {
            v = new Vehicle();
            v.rid = Returns.editable(c, c.i("RID")).rid;
        } else {
            v = st.vehicles.get(c.i("VID"));
            if (v == null) return fail("Vehicle not found");
            Returns.editable(c, v.rid);
        }
        if (lgt.equals("DELETE")) { st.vehicles.remove(v.vid); return ok(); }
        if (!lgt.equals("ADD") && !lgt.equals("UPDATE")) return fail("Unknown action " + lgt);
        String vin = vin(c, v.rid, v);
        int wcid = suspended ? 23 : c.i("WCID");
        if (!suspended && (wcid < 1 || wcid > 22)) return fail("Choose the weight category");
        boolean ipp = !suspended && c.b("IPP");
        if (ipp && (Returns.month(c.s("PM")) == 0 || !c.s("PY").matches("\\d{4}"))) return fail("Enter the month and year of purchase");
        v.VIN = vin; v.UN = c.s("UN").trim(); v.WCID = wcid; v.ISS = suspended; v.ISL = c.b("ISL"); v.ISA = suspended && c.b("ISA");
        v.IPP = ipp; v.PM = ipp ? String.format("%02d", Returns.month(c.s("PM"))) : ""; v.PY = ipp ? c.s("PY") : "";
        if (lgt.equals("ADD")) { v.vid = st.id(); st.vehicles.put(v.vid, v); }
        JsonObject o = ok();
        o.addProperty("VID", String.valueOf(v.vid));
        return o;
    }

    /** A date as the server's date-time text, "M/d/yyyy 12:00:00 AM" (the app cuts the last 11 characters). */
    private static String dateTime(String s) {
        java.time.LocalDate d = Returns.parseDate(s);
        return d == null ? s.trim() : d.format(java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy")) + " 12:00:00 AM";
    }

    /** ADD / UPDATE / DELETE of a prior-year suspended vehicle (SR "0" mileage exceeded, "1" sold: ST and SD needed). */
    private static Object updatePriorYear(Call c) {
        Store st = c.store();
        String lgt = c.s("LGT").toUpperCase();
        PriorYearVehicle v;
        if (lgt.equals("ADD")) { v = new PriorYearVehicle(); v.rid = Returns.editable(c, c.i("RID")).rid; }
        else {
            v = st.priorYear.get(c.i("PSVID"));
            if (v == null) return fail("Vehicle not found");
            Returns.editable(c, v.rid);
        }
        if (lgt.equals("DELETE")) { st.priorYear.remove(v.psvid); return ok(); }
        if (!lgt.equals("ADD") && !lgt.equals("UPDATE")) return fail("Unknown action " + lgt);
        String vin = vin(c, v.rid, v), sr = c.s("SR").trim();
        if (!sr.equals("0") && !sr.equals("1")) return fail("Choose why the vehicle is listed");
        if (sr.equals("1") && (c.s("ST").trim().isEmpty() || c.s("SD").trim().isEmpty())) return fail("Enter to whom and when the vehicle was sold");
        v.VIN = vin; v.UN = c.s("UN").trim(); v.SR = sr; v.ST = sr.equals("1") ? c.s("ST").trim() : ""; v.SD = sr.equals("1") ? dateTime(c.s("SD")) : "";
        if (lgt.equals("ADD")) { v.psvid = st.id(); st.priorYear.put(v.psvid, v); }
        JsonObject o = ok();
        o.addProperty("PSVID", String.valueOf(v.psvid));
        return o;
    }

    // ---- privately purchased used vehicles ----

    /** Privately purchased vehicles bought after the return's first used month, within its tax year. */
    static List<Vehicle> late(Store st, Return r) {
        YearMonth first = YearMonth.of(r.fuy, r.fum), end = YearMonth.of(r.ty + 1, 6);
        return st.vehiclesOf(r.rid, false).stream().filter(v -> v.IPP).filter(v -> {
            YearMonth p = purchase(v);
            return p != null && p.isAfter(first) && !p.isAfter(end);
        }).collect(Collectors.toList());
    }

    static YearMonth purchase(Vehicle v) {
        int m = Returns.month(v.PM);
        return m == 0 || !v.PY.matches("\\d{4}") ? null : YearMonth.of(Integer.parseInt(v.PY), m);
    }

    /** The first used month of the new return: the earliest purchase among the late vehicles. */
    static YearMonth newMonth(Store st, Return r) {
        return late(st, r).stream().map(Vehicles::purchase).min(YearMonth::compareTo).orElse(null);
    }

    private static Object isPrivatelyPurchased(Call c) {
        int rid = c.i("RID");
        if (rid == 0) return ServerReplacement.json("OS", "Success", "ISTSR", "false", "ISPPR", "false", "ISNT", "false", "ISUT", "false");
        Store st = c.store();
        Return r = Returns.own(c, rid);
        List<Vehicle> late = r.istsr ? List.of() : late(st, r);
        boolean all = !late.isEmpty() && late.size() == st.vehiclesOf(r.rid, false).size();
        return ServerReplacement.json("OS", "Success", "RID", String.valueOf(r.rid), "ISTSR", tf(r.istsr), "ISPPR", tf(!late.isEmpty()),
                "ISNT", tf(!late.isEmpty() && !all), "ISUT", tf(all));
    }

    /** Tax of vehicles rated at a first used month. */
    private static double taxAt(List<Vehicle> vs, int fum) {
        return vs.stream().mapToDouble(v -> Store.tax(v.WCID, v.ISL, v.ISS, fum)).sum();
    }

    /** The two-return (split) or single-return (move) proposal: current figures versus the new first used month. */
    private static Object preview(Call c, boolean split) {
        Store st = c.store();
        Return r = Returns.own(c, c.i("RID"));
        YearMonth nm = newMonth(st, r);
        if (nm == null) return fail("This return has no privately purchased vehicle bought after its first used month");
        List<Vehicle> all = st.vehiclesOf(r.rid, false), late = late(st, r);
        List<Vehicle> stay = all.stream().filter(v -> !late.contains(v)).collect(Collectors.toList());
        List<Vehicle> moved = split ? late : all;
        double now = taxAt(all, r.fum), tot = split ? taxAt(stay, r.fum) : now, tnt = taxAt(moved, nm.getMonthValue());
        double save = now - (split ? tot + tnt : tnt);
        return ServerReplacement.json("OS", "Success", "RID", String.valueOf(r.rid), "TY", String.valueOf(r.ty),
                "OFUM", String.format("%02d", r.fum), "OFUY", String.valueOf(r.fuy), "ODD", Store.dueDate(r.fum, r.fuy),
                "TOV", String.valueOf(split ? stay.size() : all.size()), "TOT", money(tot),
                "NFUM", String.format("%02d", nm.getMonthValue()), "NFUY", String.valueOf(nm.getYear()),
                "NDD", Store.dueDate(nm.getMonthValue(), nm.getYear()), "TNV", String.valueOf(moved.size()), "TNT", money(tnt),
                "YouSaveAmount", money(Math.max(save, 0)));
    }

    /** Creates the second return (its own first used month) and moves the late-purchased vehicles into it. */
    private static Object saveSecondReturn(Call c) {
        Store st = c.store();
        Return r = Returns.editable(c, c.i("RID"));
        YearMonth nm = newMonth(st, r);
        if (nm == null) return fail("This return has no privately purchased vehicle bought after its first used month");
        int fum = Returns.month(c.s("FUM")) == 0 ? nm.getMonthValue() : Returns.month(c.s("FUM"));
        Return n = new Return();
        n.rid = st.id(); n.bid = r.bid; n.uid = r.uid; n.fid = 1; n.ty = r.ty; n.fum = fum; n.fuy = Store.yearOf(fum, r.ty);
        n.parentRid = r.rid; n.istsr = true; n.isfr = r.isfr; n.isaddc = r.isaddc;
        st.returns.put(n.rid, n);
        for (Vehicle v : late(st, r)) v.rid = n.rid;
        return ServerReplacement.json("OS", "Success", "RID", String.valueOf(n.rid), "ISTSR", "true");
    }

    /** Moves the whole return to the new first used month (the vehicles' tax follows). */
    private static Object moveReturn(Call c) {
        Store st = c.store();
        Return r = Returns.editable(c, c.i("RID"));
        YearMonth nm = newMonth(st, r);
        int fum = Returns.month(c.s("FUM")) != 0 ? Returns.month(c.s("FUM")) : nm == null ? 0 : nm.getMonthValue();
        if (fum == 0) return fail("Choose the first used month");
        r.fum = fum; r.fuy = Store.yearOf(fum, r.ty);
        return Returns.fumModel(st, r);
    }
}
