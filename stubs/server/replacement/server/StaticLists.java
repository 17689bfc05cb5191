// Stand-in replacement of the app's REST server (NOT the real one): the static lists it serves at
// sign-in (weight categories, states, countries, business types, return error codes).
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static replacement.server.ServerReplacement.json;

/** The lists of SigninModel.StaticData; ids are 1..N in list order, as the app indexes them. */
public final class StaticLists {
    private StaticLists() { }

    /** Weight categories A..V (WCID 1..22), by taxable gross weight (suspended vehicles, W, take none). */
    public static JsonArray weightCategories() {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 22; i++) {
            int min = i == 1 ? 55000 : 55001 + 1000 * (i - 2), max = i == 1 ? 55000 : min + 999;
            String gwr = i == 1 ? "55,000 lbs" : i <= 21 ? String.format("%,d - %,d lbs", min, max) : "More than 75,000 lbs";
            if (i == 22) { min = 75001; max = 0; }
            a.add(json("CC", String.valueOf((char) ('A' + i - 1)), "GWR", gwr, "MINGW", String.valueOf(min),
                    "MAXGW", String.valueOf(max), "WCID", String.valueOf(i)));
        }
        return a;
    }

    private static final String[][] STATES = {
        // USA (CID 1)
        {"1", "AL", "Alabama"}, {"1", "AK", "Alaska"}, {"1", "AZ", "Arizona"}, {"1", "AR", "Arkansas"}, {"1", "CA", "California"},
        {"1", "CO", "Colorado"}, {"1", "CT", "Connecticut"}, {"1", "DE", "Delaware"}, {"1", "DC", "District of Columbia"},
        {"1", "FL", "Florida"}, {"1", "GA", "Georgia"}, {"1", "HI", "Hawaii"}, {"1", "ID", "Idaho"}, {"1", "IL", "Illinois"},
        {"1", "IN", "Indiana"}, {"1", "IA", "Iowa"}, {"1", "KS", "Kansas"}, {"1", "KY", "Kentucky"}, {"1", "LA", "Louisiana"},
        {"1", "ME", "Maine"}, {"1", "MD", "Maryland"}, {"1", "MA", "Massachusetts"}, {"1", "MI", "Michigan"}, {"1", "MN", "Minnesota"},
        {"1", "MS", "Mississippi"}, {"1", "MO", "Missouri"}, {"1", "MT", "Montana"}, {"1", "NE", "Nebraska"}, {"1", "NV", "Nevada"},
        {"1", "NH", "New Hampshire"}, {"1", "NJ", "New Jersey"}, {"1", "NM", "New Mexico"}, {"1", "NY", "New York"},
        {"1", "NC", "North Carolina"}, {"1", "ND", "North Dakota"}, {"1", "OH", "Ohio"}, {"1", "OK", "Oklahoma"}, {"1", "OR", "Oregon"},
        {"1", "PA", "Pennsylvania"}, {"1", "RI", "Rhode Island"}, {"1", "SC", "South Carolina"}, {"1", "SD", "South Dakota"},
        {"1", "TN", "Tennessee"}, {"1", "TX", "Texas"}, {"1", "UT", "Utah"}, {"1", "VT", "Vermont"}, {"1", "VA", "Virginia"},
        {"1", "WA", "Washington"}, {"1", "WV", "West Virginia"}, {"1", "WI", "Wisconsin"}, {"1", "WY", "Wyoming"},
        // Canada (CID 2)
        {"2", "AB", "Alberta"}, {"2", "BC", "British Columbia"}, {"2", "MB", "Manitoba"}, {"2", "NB", "New Brunswick"},
        {"2", "NL", "Newfoundland and Labrador"}, {"2", "NT", "Northwest Territories"}, {"2", "NS", "Nova Scotia"},
        {"2", "NU", "Nunavut"}, {"2", "ON", "Ontario"}, {"2", "PE", "Prince Edward Island"}, {"2", "QC", "Quebec"},
        {"2", "SK", "Saskatchewan"}, {"2", "YT", "Yukon"},
        // Mexico (CID 3)
        {"3", "AGU", "Aguascalientes"}, {"3", "BCN", "Baja California"}, {"3", "BCS", "Baja California Sur"}, {"3", "CAM", "Campeche"},
        {"3", "CHP", "Chiapas"}, {"3", "CHH", "Chihuahua"}, {"3", "CMX", "Ciudad de Mexico"}, {"3", "COA", "Coahuila"},
        {"3", "COL", "Colima"}, {"3", "DUR", "Durango"}, {"3", "GUA", "Guanajuato"}, {"3", "GRO", "Guerrero"}, {"3", "HID", "Hidalgo"},
        {"3", "JAL", "Jalisco"}, {"3", "MEX", "Mexico"}, {"3", "MIC", "Michoacan"}, {"3", "MOR", "Morelos"}, {"3", "NAY", "Nayarit"},
        {"3", "NLE", "Nuevo Leon"}, {"3", "OAX", "Oaxaca"}, {"3", "PUE", "Puebla"}, {"3", "QUE", "Queretaro"},
        {"3", "ROO", "Quintana Roo"}, {"3", "SLP", "San Luis Potosi"}, {"3", "SIN", "Sinaloa"}, {"3", "SON", "Sonora"},
        {"3", "TAB", "Tabasco"}, {"3", "TAM", "Tamaulipas"}, {"3", "TLA", "Tlaxcala"}, {"3", "VER", "Veracruz"},
        {"3", "YUC", "Yucatan"}, {"3", "ZAC", "Zacatecas"},
    };

    public static JsonArray states() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < STATES.length; i++)
            a.add(json("CID", STATES[i][0], "SC", STATES[i][1], "SID", String.valueOf(i + 1), "SN", STATES[i][2], "TZ", ""));
        return a;
    }

    /** The state row of a SID (1..N), or null. */
    public static String[] state(String sid) {
        try { int i = Integer.parseInt(sid.trim()); return i >= 1 && i <= STATES.length ? STATES[i - 1] : null; }
        catch (NumberFormatException e) { return null; }
    }

    public static JsonArray countries() {
        JsonArray a = new JsonArray();
        a.add(json("CID", "1", "CC", "US", "CN", "USA"));
        a.add(json("CID", "2", "CC", "CA", "CN", "Canada"));
        a.add(json("CID", "3", "CC", "MX", "CN", "Mexico"));
        return a;
    }

    public static JsonArray businessTypes() {
        String[][] t = {{"Corporation", "CORP"}, {"Limited Liability Company", "LLC"}, {"Partnership", "PART"},
                {"Sole Proprietor", "SOLE"}, {"Trust or Estate", "TRUST"}, {"Non-profit Organization", "NPO"}};
        JsonArray a = new JsonArray();
        for (int i = 0; i < t.length; i++)
            a.add(json("BTYID", String.valueOf(i + 1), "BT", t[i][0], "BTCD", t[i][1], "SBT", ""));
        return a;
    }

    /** Error codes of audits and IRS rejections, each with the screen (controller, action) that fixes it. */
    public static final String[][] ERRORS = {
        {"R0000-194", "The return has already been filed for this business, tax year and first used month.", "Form2290", "Create", "FUM"},
        {"R0000-906-01", "The EIN and business name do not match the IRS records.", "Business", "Business", "EIN"},
        {"R0000-922", "The EIN is not yet active in the IRS records.", "Business", "Business", "EIN"},
        {"F2290-901", "Business details are incomplete.", "Business", "Business", "BN"},
        {"F2290-902", "Add at least one taxable or suspended vehicle.", "Form2290", "Vehicles", "VIN"},
        {"F2290-903", "A vehicle has an invalid VIN.", "Form2290", "Vehicles", "VIN"},
        {"F2290-904", "A suspended vehicle has an invalid VIN.", "Form2290", "SuspendedVehicles", "VIN"},
        {"F2290-905", "A prior year suspended vehicle has an invalid VIN.", "Form2290", "PriorYearSuspendedVehicles", "VIN"},
        {"F2290-906", "Choose how you will pay the IRS.", "Form2290", "IRSPayment", "IRSOP"},
        {"F2290-907", "The credits exceed the tax.", "Form2290", "CreditExceeds", "TotalCredits"},
        {"F2290-908", "Answer the third party designee question.", "Form2290", "ThirdPartyDesignee", "IsTD"},
        {"F2290-909", "A sold / destroyed / stolen credit vehicle is incomplete.", "Form2290", "SoldDestroyedCredits", "VIN"},
        {"F2290-910", "A low mileage credit vehicle is incomplete.", "Form2290", "LowMileageCredits", "VIN"},
        {"F2290-911", "Complete the tax preparer profile.", "TaxPreparer", "TaxPreparer", "PTIN"},
    };

    public static JsonArray returnErrors() {
        JsonArray a = new JsonArray();
        for (String[] e : ERRORS) a.add(json("EC", e[0], "EM", e[1], "CN", e[2], "AN", e[3], "FN", e[4]));
        return a;
    }

    public static JsonObject all() {
        return json("ReturnErrorList", returnErrors(), "StateList", states(), "WeightCategoryList", weightCategories(),
                "BusinessTypeList", businessTypes(), "CountryList", countries());
    }
}
