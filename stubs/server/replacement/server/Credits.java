// Stand-in replacement of the app's REST server (NOT the real one): credit vehicles of a return
// (sold / destroyed / stolen, and low mileage), with their credit amounts computed.
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.CreditVehicle;
import replacement.server.Store.Return;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.money;
import static replacement.server.ServerReplacement.ok;

final class Credits {
    private Credits() { }

    static final String[] LOSS_TYPES = {"Sold", "Destroyed", "Stolen"};

    static void register(ServerReplacement s) {
        s.on("GetSoldDestroyedTaxYearList", c -> years(c, "SoldDestroyedTaxYearList", 0));
        s.on("GetLowMileageTaxYearList", c -> years(c, "LowMileageTaxYearList", 1));
        s.on("SaveSoldDestroyedCreditVehicle", c -> save(c, false));
        s.on("SaveLowMileageCreditVehicle", c -> save(c, true));
        s.on("GetSoldDestroyedCreditsVehicleList", c -> list(c, false));
        s.on("GetLowMileageCreditsVehicleList", c -> list(c, true));
        s.on("GetSoldDestroyedCreditVehicleById", c -> json("OS", "Success", "CreditVehicle", detail(find(c, false))));
        s.on("GetLowMileageCreditVehicleById", c -> json("OS", "Success", "CreditVehicle", detail(find(c, true))));
        s.on("DeleteSoldDestroyedCreditVehicle", c -> delete(c, false));
        s.on("DeleteLowMileageCreditVehicle", c -> delete(c, true));
    }

    /** The tax years a credit can be claimed for: sold etc. from the return's year back, low mileage from the year before. */
    private static Object years(Call c, String key, int from) {
        Return r = Returns.byId(c, Integer.parseInt(c.q("returnId").isEmpty() ? "0" : c.q("returnId")));
        JsonArray a = new JsonArray();
        for (int y = r.ty - from; y > r.ty - from - 3; y--) a.add(y);
        return json("OS", "Success", key, a);
    }

    private static CreditVehicle find(Call c, boolean lowMileage) {
        CreditVehicle v = c.store().credits.get(c.i("CreditVehicleId"));
        if (v == null || v.lowMileage != lowMileage) throw new Answer(fail("Credit vehicle not found"));
        return v;
    }

    /** The loss type as the code 0 sold, 1 destroyed, 2 stolen (the app sends the text). */
    static int lossType(String s) {
        for (int i = 0; i < LOSS_TYPES.length; i++) if (LOSS_TYPES[i].equalsIgnoreCase(s.trim()) || String.valueOf(i).equals(s.trim())) return i;
        return -1;
    }

    /** Saves (CreditVehicleId 0 = new) and computes the credit. */
    private static Object save(Call c, boolean lowMileage) {
        Store st = c.store();
        int id = c.i("CreditVehicleId");
        CreditVehicle v = id == 0 ? new CreditVehicle() : find(c, lowMileage);
        Return r = Returns.byId(c, id == 0 ? c.i("ReturnId") : v.rid);
        if (r.fsid != 1 && r.fsid != 4) return fail("This return has been transmitted and can no longer be changed");
        String vin = c.s("VIN").trim().toUpperCase();
        if (vin.length() < 3 || vin.length() > 17 || !vin.matches("[A-Z0-9]+")) return fail("Enter a valid VIN (3 to 17 letters and digits)");
        boolean dup = st.creditsOf(r.rid).stream().anyMatch(x -> x != v && x.lowMileage == lowMileage && x.VIN.equalsIgnoreCase(vin));
        if (dup) return fail("The VIN " + vin + " is already in this return's credits");
        int wcid = c.i("WeightCategoryId"), ty = c.i("TaxYear");
        if (wcid < 1 || wcid > 22) return fail("Choose the weight category");
        if (ty < 2000) return fail("Choose the tax year");
        // "MM-yyyy"; the app sends "" for June (its month table lacks June).
        String ofu = c.s("OriginalFirstUsedMonth").trim();
        YearMonth first;
        try {
            first = ofu.isEmpty() ? YearMonth.of(ty + 1, 6) : ofu.matches("\\d{1,2}-\\d{4}")
                    ? YearMonth.of(Integer.parseInt(ofu.split("-")[1]), Integer.parseInt(ofu.split("-")[0]))
                    : YearMonth.of(c.i("OriginalFirstUsedYear"), Integer.parseInt(ofu));
        } catch (RuntimeException e) { return fail("Choose the first used month"); }
        YearMonth start = YearMonth.of(ty, 7), end = YearMonth.of(ty + 1, 6);
        if (first.isBefore(start) || first.isAfter(end)) return fail("The first used month must fall within the tax year");
        boolean logging = c.b("IsLogging");
        double full = Store.tax(wcid, logging, false, first.getMonthValue());
        double amount = full;
        int loss = 0;
        String lossDate = "";
        if (!lowMileage) {
            loss = lossType(c.s("LossEventType"));
            if (loss < 0) return fail("Choose sold, destroyed or stolen");
            LocalDate date = Returns.parseDate(c.s("LossEventDate"));
            if (date == null) return fail("Enter the date of the loss");
            YearMonth lm = YearMonth.from(date);
            if (lm.isBefore(first) || lm.isAfter(end)) return fail("The date of the loss must fall between the first used month and the end of the tax year");
            if (loss == 0 && c.s("SoldTo").trim().isEmpty()) return fail("Enter to whom the vehicle was sold");
            // the tax paid less the tax of the months used (first used month through the month of the loss)
            long unusedMonths = ChronoUnit.MONTHS.between(lm, end);
            amount = Store.prorated(wcid, logging, (int) unusedMonths);
            lossDate = Store.stamp(date.atStartOfDay());
        }
        Store.copy(c.body, v);
        v.VIN = vin; v.UnitNumber = c.s("UnitNumber").trim(); v.rid = r.rid; v.uid = r.uid; v.lowMileage = lowMileage;
        v.wcid = wcid; v.taxYear = ty; v.ofum = first.getMonthValue(); v.ofuy = first.getYear(); v.logging = logging;
        v.lossType = loss; v.LossEventDate = lossDate; v.amount = amount;
        if (id == 0) { v.id = st.id(); st.credits.put(v.id, v); }
        return json("OS", "Success", "CreditVehicleId", String.valueOf(v.id), "CreditAmount", money(v.amount), "CreditVehicle", detail(v));
    }

    /** One credit vehicle as CreditVehicleModel (month number, year, loss code). */
    static JsonObject detail(CreditVehicle v) {
        String[] st = StaticLists.state(v.StateId);
        return json("CreditVehicleId", v.id, "ReturnId", String.valueOf(v.rid), "UserId", String.valueOf(v.uid), "VIN", v.VIN,
                "UnitNumber", v.UnitNumber, "WeightCategoryId", String.valueOf(v.wcid), "WeightCategory", String.valueOf((char) ('A' + v.wcid - 1)),
                "CreditAmount", money(v.amount), "TaxYear", String.valueOf(v.taxYear),
                "OriginalFirstUsedMonth", String.format("%02d", v.ofum), "OriginalFirstUsedYear", String.valueOf(v.ofuy), "IsLogging", v.logging,
                "LossEventType", v.lowMileage ? "" : String.valueOf(v.lossType), "LossEventDate", v.LossEventDate,
                "ReasonDescription", v.ReasonDescription, "SoldTo", v.SoldTo, "EmailAddress", v.EmailAddress, "PhoneNo", v.PhoneNo,
                "Address1", v.Address1, "Address2", v.Address2, "City", v.City, "StateId", v.StateId,
                "StateCode", st == null ? v.StateCode : st[1], "StateName", st == null ? v.StateName : st[2],
                "CountryId", v.CountryId, "CountryName", v.CountryName, "ZipCode", v.ZipCode);
    }

    private static Object list(Call c, boolean lowMileage) {
        Return r = Returns.byId(c, c.i("ReturnId"));
        JsonArray a = new JsonArray();
        for (CreditVehicle v : c.store().creditsOf(r.rid)) {
            if (v.lowMileage != lowMileage) continue;
            JsonObject o = detail(v);
            o.addProperty("CreditVehicleId", String.valueOf(v.id));
            o.remove("WeightCategory"); o.remove("StateCode"); o.remove("StateName"); o.remove("CountryName");
            for (String k : new String[]{"ReasonDescription", "SoldTo", "EmailAddress", "PhoneNo", "Address1", "Address2", "City", "StateId", "CountryId", "ZipCode", "TaxYear", "LossEventDate"}) o.remove(k);
            a.add(o);
        }
        return json("OS", "Success", "CreditVehicleList", a);
    }

    private static Object delete(Call c, boolean lowMileage) {
        CreditVehicle v = find(c, lowMileage);
        Return r = Returns.byId(c, v.rid);
        if (r.fsid != 1 && r.fsid != 4) return fail("This return has been transmitted and can no longer be changed");
        c.store().credits.remove(v.id);
        return ok();
    }
}
