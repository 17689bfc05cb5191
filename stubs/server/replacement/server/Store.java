// Stand-in replacement of the app's REST server (NOT the real one): its in-memory data, the static
// lists it serves at sign-in, and the Form 2290 tax rules.
package replacement.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The data of the server, kept in memory. Ids are global counters. Entity fields that the app sends
 * and reads under a JSON key carry that key as their name, so {@link #copy} and Gson move them as is.
 * Handlers run under this object's lock (see ServerReplacement); tests may read or set it directly.
 */
public final class Store {

    // ---------- entities ----------

    /** An account. A sub-user is a User with parent != 0 (its data are the parent's). */
    public static final class User {
        public int uid, parent;
        public String EA = "", PWD = "", CN = "", PH = "", PTIN = "", UT = "1", GID = "", FAID = "", LP = "";
        public boolean isGU, isFU, isAF, isFTSI;
        /** Sub-user permission: "1" read-only, "2"/"3" full. */
        public String PId = "3";
        /** Lock state: failed sign-ins (IAC), one-time codes sent (RAC), temporary and full lock. */
        public int failed, resends;
        public boolean temLock, accLock;
        public String otp; public LocalDateTime otpExpiry, temLockUntil;
        public Map<String, Object> extra = new LinkedHashMap<>();
    }

    public static final class Session {
        public String at, did; public int uid, suid; public LocalDateTime expires;
    }

    /** The tax preparer profile of a UT "2" user (keys as TaxPreparer/BusinessDetail). */
    public static final class TaxPreparer {
        public int uid; public String TPREID = "0";
        public String FN = "", LN = "", PTIN = "", FIRN = "", EIN = "", ISSEM = "false", ADD1 = "", ADD2 = "", CTY = "",
                ST = "", SID = "", CID = "1", ZIP = "", PH = "", FAX = "", EA = "", ISFADD = "false";
    }

    public static final class Business {
        public int bid, uid;
        public String BN = "", DBA = "", BTId = "", EIN = "", ISNOTEIN = "false", ADD1 = "", ADD2 = "", CTY = "", SID = "",
                SN = "", CID = "1", ISFORADD = "false", ZIP = "", PH = "", FX = "", EA = "", SAN = "", SATI = "", SAPH = "",
                ISPA = "false", F2848VD = "", CN = "";
        public boolean IsAct = true;
        public Map<String, Object> extra = new LinkedHashMap<>();
    }

    /** A return: Form 2290 (FID 1), 8849 (2) or 2290 amendment (3). */
    public static final class Return {
        public int rid, bid, uid, fid = 1, ty, fum, fuy, fsid = 1, parentRid, form8849Rid;
        public boolean isfr, isaddc, paid, istsr;
        public String filingType = "EFILE", refundStatus = "";
        public LocalDateTime created = LocalDateTime.now(), updated = LocalDateTime.now();
        /** Designee and consent. */
        public boolean isTD, isCD, tdAnswered, cdAnswered; public String DEN = "", DEPH = "", DEPIN = "", CPIN = "";
        /** The IRS payment (null until saved). */
        public IrsPayment irs;
        /** IRS rejection or audit errors: {EC, EM}. */
        public List<JsonObject> errors = new ArrayList<>();
        /** For the part that handles fees, alerts, signature forms and transmission. */
        public Map<String, Object> extra = new LinkedHashMap<>();
    }

    public static final class Vehicle {
        public int vid, rid, WCID;
        public String VIN = "", UN = "", PM = "", PY = "";
        public boolean ISL, ISA, ISS, IPP;
    }

    public static final class PriorYearVehicle {
        public int psvid, rid;
        public String VIN = "", UN = "", SR = "0", ST = "", SD = "";
    }

    /** A credit vehicle: sold / destroyed / stolen (lowMileage false) or low mileage. */
    public static final class CreditVehicle {
        public int id, rid, uid, wcid, ofum, ofuy, taxYear, lossType;
        public boolean lowMileage, logging;
        public String VIN = "", UnitNumber = "", LossEventDate = "", ReasonDescription = "", SoldTo = "", EmailAddress = "",
                PhoneNo = "", Address1 = "", Address2 = "", City = "", CountryName = "", StateName = "", StateCode = "",
                StateId = "", CountryId = "", ZipCode = "";
        public double amount;
    }

    public static final class IrsPayment {
        public int IRSPID;
        public String IRSOP = "0", RTN = "", BAN = "", ACT = "0", RPD = "", TPDP = "", PA = "",
                IsEFW = "false", IsEFTPS = "false", IsCheckOrMO = "false", IsDebOrCre = "false";
    }

    // ---------- data ----------

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final Map<Integer, TaxPreparer> preparers = new LinkedHashMap<>();
    public final Map<Integer, Business> businesses = new LinkedHashMap<>();
    public final Map<Integer, Return> returns = new LinkedHashMap<>();
    public final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
    public final Map<Integer, PriorYearVehicle> priorYear = new LinkedHashMap<>();
    public final Map<Integer, CreditVehicle> credits = new LinkedHashMap<>();
    private int nextId = 100;

    /** The current tax year (July start); tests may set it. */
    public int taxYear = LocalDate.now().getMonthValue() >= 7 ? LocalDate.now().getYear() : LocalDate.now().getYear() - 1;
    /** Credits above the tax give a Form 8849 offer only above this amount. */
    public double minIrsCreditAmount = 0;
    /** Sessions last this long. */
    public int sessionHours = 12;
    /** The IRS holiday shutdown notice that the version check announces (tests may set it). */
    public boolean holidayShutdown; public String holidayText = "";
    /** The latest app version that the version check announces: above the app's own, the app opens the store page (tests may set it). */
    public String latestVersion = Accounts.appVersion;
    /** The start-up (pre-filing) pop-up that the version check announces, with links to the picture the server serves (tests may set it). */
    public boolean startUpPopup;

    public synchronized int id() { return nextId++; }

    public User userByEmail(String ea) {
        return users.values().stream().filter(u -> u.EA.equalsIgnoreCase(ea.trim())).findFirst().orElse(null);
    }

    /** Adds a sub-user of a user (there is no call for it in the app; tests use this). */
    public User addSubUser(int parentUid, String ea, String pwd, String pid) {
        User p = users.get(parentUid), u = new User();
        u.uid = id(); u.parent = parentUid; u.EA = ea; u.PWD = pwd; u.PId = pid; u.UT = p.UT; u.CN = p.CN; u.isFTSI = true;
        users.put(u.uid, u);
        return u;
    }

    /** The live session of a token, or null. */
    public Session session(String at) {
        Session s = at == null ? null : sessions.get(at);
        if (s != null && s.expires.isBefore(LocalDateTime.now())) { sessions.remove(at); s = null; }
        return s;
    }

    public Session newSession(User u) {
        Session s = new Session();
        s.at = UUID.randomUUID().toString().replace("-", "");
        s.did = String.valueOf(id());
        s.uid = u.parent != 0 ? u.parent : u.uid;
        s.suid = u.parent != 0 ? u.uid : 0;
        s.expires = LocalDateTime.now().plusHours(sessionHours);
        sessions.put(s.at, s);
        return s;
    }

    public List<Business> businessesOf(int uid) {
        return businesses.values().stream().filter(b -> b.uid == uid).collect(Collectors.toList());
    }

    /** The business's returns, newest first. */
    public List<Return> returnsOf(int bid) {
        List<Return> l = returns.values().stream().filter(r -> r.bid == bid).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    public List<Vehicle> vehiclesOf(int rid, boolean suspended) {
        return vehicles.values().stream().filter(v -> v.rid == rid && v.ISS == suspended).collect(Collectors.toList());
    }

    public List<PriorYearVehicle> priorYearOf(int rid) {
        return priorYear.values().stream().filter(v -> v.rid == rid).collect(Collectors.toList());
    }

    public List<CreditVehicle> creditsOf(int rid) {
        return credits.values().stream().filter(v -> v.rid == rid).collect(Collectors.toList());
    }

    /** True when the VIN is already used in the return by another vehicle (taxable, suspended or prior-year suspended). */
    public boolean vinTaken(int rid, String vin, Object self) {
        String v = vin.trim();
        return vehicles.values().stream().anyMatch(x -> x.rid == rid && x != self && x.VIN.equalsIgnoreCase(v))
                || priorYear.values().stream().anyMatch(x -> x.rid == rid && x != self && x.VIN.equalsIgnoreCase(v));
    }

    /** Deletes a return with its vehicles and credits (a split-off second return gives its vehicles back). */
    public void deleteReturn(int rid) {
        Return r = returns.remove(rid), parent = r == null ? null : returns.get(r.parentRid);
        if (parent != null) {
            if (parent.form8849Rid == rid) parent.form8849Rid = 0;
            // the second return of privately purchased vehicles: they go back to the first
            if (r.istsr) vehicles.values().forEach(v -> { if (v.rid == rid) v.rid = parent.rid; });
        }
        vehicles.values().removeIf(v -> v.rid == rid);
        priorYear.values().removeIf(v -> v.rid == rid);
        credits.values().removeIf(v -> v.rid == rid);
    }

    // ---------- the Form 2290 tax ----------

    /** Annual tax of a weight category: A (1) $100, +$22 a category to U (21) $540, V (22) $550; W (23) and others 0. */
    public static double annualRate(int wcid) {
        if (wcid >= 1 && wcid <= 21) return 100 + 22 * (wcid - 1);
        return wcid == 22 ? 550 : 0;
    }

    /** Months from the first used month through June (July 12 ... June 1). */
    public static int monthsLeft(int fum) { return fum >= 7 ? 19 - fum : fum >= 1 ? 7 - fum : 12; }

    /** The tax of a vehicle: the annual rate (75% when logging) prorated by the months left to June, in cents. */
    public static double tax(int wcid, boolean logging, boolean suspended, int fum) {
        return suspended ? 0 : prorated(wcid, logging, monthsLeft(fum));
    }

    /** The annual rate (75% when logging) times months/12, rounded to cents. */
    public static double prorated(int wcid, boolean logging, int months) {
        BigDecimal annual = BigDecimal.valueOf(annualRate(wcid)).multiply(BigDecimal.valueOf(logging ? 0.75 : 1));
        return annual.multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP).doubleValue();
    }

    public double tax(Vehicle v) {
        Return r = returns.get(v.rid);
        return tax(v.WCID, v.ISL, v.ISS, r == null ? 7 : r.fum);
    }

    /** The due date, MM/dd/yyyy: the last day of the month after the first used month. */
    public static String dueDate(int fum, int fuy) {
        YearMonth m = YearMonth.of(fuy, fum < 1 || fum > 12 ? 7 : fum).plusMonths(1);
        return m.atEndOfMonth().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /** The year of a first used month within a tax year (July..December: TY, January..June: TY+1). */
    public static int yearOf(int fum, int ty) { return fum >= 7 ? ty : ty + 1; }

    /** A return's totals as the screens read them. */
    public static final class Totals {
        public int tvc, svc, psvc, cvc; public double tax, credits;
        public double due() { return Math.max(tax - credits, 0); }
    }

    public Totals totals(Return r) {
        Totals t = new Totals();
        for (Vehicle v : vehiclesOf(r.rid, false)) { t.tvc++; t.tax += tax(v); }
        t.svc = vehiclesOf(r.rid, true).size();
        t.psvc = priorYearOf(r.rid).size();
        for (CreditVehicle c : creditsOf(r.rid)) { t.cvc++; t.credits += c.amount; }
        t.tax = Math.round(t.tax * 100) / 100.0;
        t.credits = Math.round(t.credits * 100) / 100.0;
        return t;
    }

    // ---------- helpers ----------

    /** Copies the JSON keys present in the object into the same-named String/boolean/int fields. */
    public static void copy(JsonObject from, Object into) {
        for (Field f : into.getClass().getFields()) {
            JsonElement e = from.get(f.getName());
            if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || java.lang.reflect.Modifier.isFinal(f.getModifiers())) continue;
            try {
                if (f.getType() == String.class) f.set(into, e.getAsString());
                else if (f.getType() == boolean.class) f.setBoolean(into, "true".equalsIgnoreCase(e.getAsString()));
                else if (f.getType() == int.class) f.setInt(into, (int) Double.parseDouble(e.getAsString()));
            } catch (IllegalAccessException | NumberFormatException ignored) { }
        }
    }

    public static String stamp(LocalDateTime t) { return t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")); }
    public static String mdy(LocalDateTime t) { return t.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")); }
}
