// Stand-in replacement of the app's REST server (NOT the real one): fees and payments (the SKU price
// list, prepaid return credits, unlimited-EIN plans, order packages, alert notifications, saved cards
// and the card charge). Charging a card is billing: a charge is declined unless a test says otherwise.
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Return;
import replacement.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.money;
import static replacement.server.ServerReplacement.ok;
import static replacement.server.ServerReplacement.str;
import static replacement.server.ServerReplacement.tf;

public final class Commerce {
    private Commerce() { }

    /** Alert notification prices: text, fax, postal copy of Schedule 1. */
    static final double TEXT_ALERT = 4.95, FAX_ALERT = 4.95, POSTAL_ALERT = 9.95;
    static final String DECLINED = "Your card was declined, so no payment was made and the return was not transmitted. "
            + "Please check the card details or use another card.";

    /** Whether the card processor approves charges. Declined unless a test sets it. */
    private static volatile boolean chargesPaid;

    // ---------- state ----------

    /** A saved card profile: only the last four digits and a hash of the CVV are kept. */
    public static final class Card {
        public String CCPID, PPID, CUPID, CT = "", last4 = "", EXM = "", EXY = "", NoC = "", ADD1 = "", ADD2 = "", CTY = "",
                SID = "", CID = "1", ZIP = "";
        String cvvHash = "";
    }

    /** An unlimited filing plan for up to max EINs (SkuId 22/23/41/42). */
    public static final class EinPlan {
        public int id, max; public String skuId; public final Set<String> eins = new LinkedHashSet<>();
    }

    /** What a user owns: saved cards, prepaid return credits, unlimited-EIN plans, an order package. */
    public static final class Wallet {
        public final List<Card> cards = new ArrayList<>();
        public int returnCredits; public String creditSku = "10";
        public final List<EinPlan> einPlans = new ArrayList<>();
        public int packageReturns; public String packageSku = "30";
    }

    /** One attempt to charge a card. */
    public static final class Charge {
        public int id; public double amount; public String card, status, message; public LocalDateTime at = LocalDateTime.now();
    }

    /** A return's fee: the chosen SKU and price, how it was paid, the alerts chosen and paid, the charges. */
    public static final class Order {
        public String sku = "", paidBy = ""; public double price;
        public String PH = "", FAX = "", PADD1 = "", PADD2 = "", PC = "", PSN = "", PZIP = "";
        public boolean postal, textPaid, faxPaid, postalPaid;
        public final List<Charge> charges = new ArrayList<>();
        /** The signature PIN and the time of the transmission. */
        public String ePIN = ""; public LocalDateTime transmitted;
    }

    public static Wallet wallet(User u) { return (Wallet) u.extra.computeIfAbsent("wallet", k -> new Wallet()); }
    public static Order order(Return r) { return (Order) r.extra.computeIfAbsent("order", k -> new Order()); }

    // ---------- hooks for tests (nothing in the app or the server calls these) ----------

    /** Makes the card processor approve (true) or decline (false, the default) every charge. */
    public static void setChargesPaid(boolean paid) { chargesPaid = paid; }

    /** Gives a user prepaid return credits (bought elsewhere). */
    public static void grantReturnCredits(ServerReplacement s, int uid, int count) {
        synchronized (s.store()) { wallet(s.store().users.get(uid)).returnCredits += count; }
    }

    /** Gives a user an unlimited-EIN filing plan (SkuId 22, 23, 41 or 42) for up to maxEins EINs. */
    public static EinPlan grantEinPlan(ServerReplacement s, int uid, String skuId, int maxEins) {
        synchronized (s.store()) { return addPlan(s.store(), s.store().users.get(uid), skuId, maxEins); }
    }

    /** Gives a user an order package of prepaid returns. */
    public static void grantOrderPackage(ServerReplacement s, int uid, int returns) {
        synchronized (s.store()) { wallet(s.store().users.get(uid)).packageReturns += returns; }
    }

    // ---------- registration ----------

    static void register(ServerReplacement s) {
        s.on("GetSKUForReturnId", Commerce::skus);
        s.on("UpdateSkuForReturnId", Commerce::chooseSku);
        s.on("UpdatePrepayCreditCount", c -> payWith(c, "credit"));
        s.on("UpdatePrepayEIN", c -> payWith(c, "ein"));
        s.on("PayFromOrderPackage", c -> payWith(c, "package"));
        s.on("GetAlertNotificationByReturnId", Commerce::alerts);
        s.on("UpdateAlertNotifications", Commerce::updateAlerts);
        s.on("GetCCARDListByUserId", Commerce::cards);
        s.on("UpdateCCard", Commerce::updateCard);
        s.on("ValidateCVV", Commerce::validateCvv);
        s.on("GetOrderSummaryFor2290", c -> { c.session(); return summary(c.store(), Audit.ret(c)); });
    }

    // ---------- SKUs ----------

    /** {SKUId, name, description, owner price, preparer price, max vehicles (0 = any), kind: R return / A annual / P package}. */
    static final String[][] SKUS = {
        {"1", "Single Vehicle", "Form 2290 for 1 vehicle", "14.90", "12.90", "1", "R"},
        {"2", "2 - 24 Vehicles", "Form 2290 for 2 to 24 vehicles", "44.90", "39.90", "24", "R"},
        {"3", "25 - 100 Vehicles", "Form 2290 for 25 to 100 vehicles", "89.90", "79.90", "100", "R"},
        {"4", "101+ Vehicles", "Form 2290 for more than 100 vehicles", "169.90", "149.90", "0", "R"},
        {"20", "Annual, up to 24 vehicles", "Unlimited Form 2290 filings this tax year for this EIN, up to 24 vehicles", "69.90", "64.90", "24", "A"},
        {"40", "Annual, any fleet size", "Unlimited Form 2290 filings this tax year for this EIN, any number of vehicles", "149.90", "139.90", "0", "A"},
        {"30", "Bundle of 5 returns", "5 prepaid Form 2290 returns for any of your businesses", "59.90", "54.90", "0", "P"},
    };

    static int vehicleCount(Store st, Return r) { Store.Totals t = st.totals(r); return t.tvc + t.svc; }

    /** The SKUs offered for a return: the per-return SKU of its fleet size, the annual plans and the bundle. */
    static List<String[]> offered(Store st, Return r) {
        int n = vehicleCount(st, r);
        List<String[]> l = new ArrayList<>();
        boolean returnSku = false;
        for (String[] k : SKUS) {
            int max = Integer.parseInt(k[5]);
            boolean fits = max == 0 || n <= max;
            if (k[6].equals("R") && (returnSku || !fits)) continue;
            if (k[6].equals("R")) returnSku = true;
            if (k[6].equals("A") && !fits) continue;
            l.add(k);
        }
        return l;
    }

    static double price(String[] sku, User u) { return Double.parseDouble("2".equals(u.UT) ? sku[4] : sku[3]); }

    private static Object skus(Call c) {
        c.session();
        Return r = Audit.ret(c);
        User u = c.user();
        JsonArray list = new JsonArray();
        String chosen = order(r).sku;
        for (String[] k : offered(c.store(), r)) {
            String p = money(price(k, u));
            list.add(json("SKUId", k[0], "SNA", k[1], "SDES", k[2], "BOP", k[3], "CPAP", k[4], "BP", p, "TD", p,
                    "ISACT", true, "ISAN", k[6].equals("A"), "ISPA", k[6].equals("P"), "ISMU", false, "ISVEHB", k[6].equals("R"),
                    "DSKU", chosen.isEmpty() ? k[6].equals("R") : chosen.equals(k[0]), "MAVEH", k[5], "FT", "EFILE",
                    "SKUUT", u.UT, "MIEINC", "1", "MAEINC", "1", "ISCB", "false", "BRCOUNT", k[6].equals("P") ? "5" : "0",
                    "CCOUNT", String.valueOf(wallet(u).cards.size()), "SSNA", k[1], "SSDES", k[2]));
        }
        return json("OS", "Success", "VehicleCount", vehicleCount(c.store(), r), "PaymentSKUList", list, "Discount", null);
    }

    /** Stores the chosen SKU and its price on the return: this is the filing fee the transmission charges. */
    private static Object chooseSku(Call c) {
        c.writer();
        Return r = Audit.ret(c);
        if (r.paid) return fail("The filing fee of this return is already paid");
        String id = c.s("SKUId");
        String[] sku = offered(c.store(), r).stream().filter(k -> k[0].equals(id)).findFirst().orElse(null);
        if (sku == null) return fail("This filing option is not available for this return");
        Order o = order(r);
        o.sku = id; o.price = price(sku, c.user()); o.paidBy = "";
        JsonObject a = ok();
        a.addProperty("TD", money(amountDue(r)));
        return a;
    }

    // ---------- prepaid credits, unlimited-EIN plans, order packages ----------

    static EinPlan addPlan(Store st, User u, String skuId, int max) {
        EinPlan p = new EinPlan();
        p.id = st.id(); p.skuId = skuId; p.max = max;
        wallet(u).einPlans.add(p);
        return p;
    }

    static String ein(Store.Business b) { return b.EIN.replaceAll("\\D", ""); }

    /** The plan that already covers the EIN, or null. */
    static EinPlan planOf(User u, String ein) {
        return wallet(u).einPlans.stream().filter(p -> p.eins.contains(ein)).findFirst().orElse(null);
    }

    static int freeEins(User u) { return wallet(u).einPlans.stream().mapToInt(p -> Math.max(p.max - p.eins.size(), 0)).sum(); }

    /** Pays the filing fee with a prepaid return credit, an unlimited-EIN plan or the order package. */
    private static Object payWith(Call c, String how) {
        c.writer();
        Return r = Audit.ret(c);
        User u = c.user();
        Wallet w = wallet(u);
        if (r.paid) return fail("The filing fee of this return is already paid");
        if (how.equals("credit")) {
            if (w.returnCredits <= 0) return fail("You have no prepaid return credits left");
            w.returnCredits--;
        } else if (how.equals("package")) {
            if (w.packageReturns <= 0) return fail("Your order package has no returns left");
            w.packageReturns--;
        } else {
            String ein = ein(Audit.business(c.store(), r));
            EinPlan p = planOf(u, ein);
            if (p == null && c.b("PEINUSED")) {
                String sku = c.s("SKUId");
                p = w.einPlans.stream().filter(x -> x.eins.size() < x.max && (sku.isEmpty() || sku.equals(x.skuId))).findFirst().orElse(null);
                if (p != null) p.eins.add(ein);
            }
            if (p == null) return fail("No unlimited filing plan covers this EIN");
        }
        Order o = order(r);
        o.paidBy = how; o.sku = ""; o.price = 0;
        r.paid = true; r.updated = LocalDateTime.now();
        return ok();
    }

    // ---------- alert notifications ----------

    static double alertsDue(Order o) {
        return (!o.PH.isEmpty() && !o.textPaid ? TEXT_ALERT : 0) + (!o.FAX.isEmpty() && !o.faxPaid ? FAX_ALERT : 0)
                + (o.postal && !o.postalPaid ? POSTAL_ALERT : 0);
    }

    /** What is left to pay for a return: its filing fee while unpaid, and the alerts not yet paid. */
    public static double amountDue(Return r) {
        Order o = order(r);
        return Math.round(((r.paid ? 0 : o.price) + alertsDue(o)) * 100) / 100.0;
    }

    private static Object alerts(Call c) {
        c.session();
        Return r = Audit.ret(c);
        Order o = order(r);
        return json("OS", "Success", "TAP", money(TEXT_ALERT), "FAP", money(FAX_ALERT), "PAP", money(POSTAL_ALERT),
                "PH", o.PH, "FAX", o.FAX, "ISPA", tf(o.postal), "PADD1", o.PADD1, "PADD2", o.PADD2, "PC", o.PC, "PSN", o.PSN,
                "PZIP", o.PZIP, "IsTextAlreadyPaid", tf(o.textPaid), "IsFaxAlreadyPaid", tf(o.faxPaid),
                "IsPostalAlreadyPaid", tf(o.postalPaid), "IsAlertPaid", tf(o.textPaid || o.faxPaid || o.postalPaid),
                "CCOUNT", String.valueOf(wallet(c.user()).cards.size()), "RID", String.valueOf(r.rid), "UT", c.user().UT);
    }

    /** Stores the alerts chosen (a paid alert stays); answers the fees total. */
    private static Object updateAlerts(Call c) {
        c.writer();
        Return r = Audit.ret(c);
        Order o = order(r);
        String ph = c.s("PH").replaceAll("\\D", ""), fax = c.s("FAX").replaceAll("\\D", "");
        if (!ph.isEmpty() && ph.length() != 10) return fail("Enter a valid 10-digit mobile number");
        if (!fax.isEmpty() && fax.length() != 10) return fail("Enter a valid 10-digit fax number");
        boolean postal = c.b("ISPA");
        if (postal && (c.s("PADD1").isBlank() || c.s("PC").isBlank() || c.s("PZIP").isBlank()))
            return fail("Enter the postal address");
        if (!o.textPaid) o.PH = ph;
        if (!o.faxPaid) o.FAX = fax;
        if (!o.postalPaid) {
            o.postal = postal;
            o.PADD1 = postal ? c.s("PADD1") : ""; o.PADD2 = postal ? c.s("PADD2") : ""; o.PC = postal ? c.s("PC") : "";
            o.PSN = postal ? c.s("PSN") : ""; o.PZIP = postal ? c.s("PZIP") : "";
        }
        JsonObject a = ok();
        a.addProperty("TD", money(amountDue(r)));
        return a;
    }

    // ---------- cards ----------

    static String cardType(String ct, String number) {
        switch (ct.trim()) {
            case "0": return "Visa";
            case "1": return "Master";
            case "2": return "Discover";
            case "3": return "Amex";
            default:
        }
        if (!ct.isBlank()) return ct.trim();
        if (number.startsWith("4")) return "Visa";
        if (number.startsWith("34") || number.startsWith("37")) return "Amex";
        if (number.startsWith("6")) return "Discover";
        return "Master";
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String hash(String ccpid, String cvv) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((ccpid + ":" + cvv).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : h) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** Reads card data into the card (new or saved); answers the error text, or null when valid. */
    static String fill(Card k, JsonObject cc, boolean numberRequired) {
        String num = str(cc, "CNUM").replaceAll("[\\s-]", "");
        if (!num.isEmpty() || numberRequired) {
            if (!num.matches("\\d{13,19}") || !luhn(num)) return "Enter a valid card number";
            k.last4 = num.substring(num.length() - 4);
            k.CT = cardType(str(cc, "CT"), num);
        }
        String m = str(cc, "EXM").trim(), y = str(cc, "EXY").trim();
        if (!m.isEmpty() || !y.isEmpty() || numberRequired) {
            try {
                int mm = Integer.parseInt(m), yy = Integer.parseInt(y);
                if (yy < 100) yy += 2000;
                if (YearMonth.of(yy, mm).isBefore(YearMonth.now())) return "The card has expired";
                k.EXM = String.format("%02d", mm); k.EXY = String.valueOf(yy);
            } catch (RuntimeException e) { return "Enter a valid expiry date"; }
        }
        String cvv = str(cc, "SC").trim();
        if (!cvv.isEmpty() && !cvv.matches(k.CT.startsWith("Amex") ? "\\d{4}" : "\\d{3}")) return "Enter a valid CVV";
        if (!cvv.isEmpty()) k.cvvHash = hash(k.CCPID, cvv);
        if (!str(cc, "NoC").isBlank()) k.NoC = str(cc, "NoC").trim();
        if (k.NoC.isEmpty()) return "Enter the name on the card";
        for (String f : new String[]{"ADD1", "ADD2", "CTY", "SID", "CID", "ZIP"}) {
            String v = str(cc, f);
            if (v.isEmpty()) continue;
            try { Card.class.getField(f).set(k, v); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
        return null;
    }

    static Card newCard(Store st) {
        Card k = new Card();
        k.CCPID = String.valueOf(st.id()); k.PPID = String.valueOf(st.id()); k.CUPID = String.valueOf(st.id());
        return k;
    }

    static Card saved(User u, String ccpid) {
        return wallet(u).cards.stream().filter(k -> k.CCPID.equals(ccpid.trim())).findFirst().orElse(null);
    }

    static JsonObject cardJson(Card k) {
        String[] st = StaticLists.state(k.SID);
        return json("CCPID", k.CCPID, "PPID", k.PPID, "CUPID", k.CUPID, "CNUM", k.last4, "CT", k.CT,
                "EXD", k.EXY + "-" + k.EXM, "ADD1", k.ADD1, "ADD2", k.ADD2, "CTY", k.CTY, "SN", st == null ? "" : st[2],
                "SID", k.SID, "CID", k.CID, "NoC", k.NoC, "ZIP", k.ZIP, "IsCVVAvailable", !k.cvvHash.isEmpty());
    }

    private static Object cards(Call c) {
        c.session();
        JsonArray a = new JsonArray();
        for (Card k : wallet(c.user()).cards) a.add(cardJson(k));
        return json("OS", "Success", "CCardList", a);
    }

    /** LGT ADD / UPDATE / DELETE of a saved card. */
    private static Object updateCard(Call c) {
        c.writer();
        Wallet w = wallet(c.user());
        String lgt = c.s("LGT").toUpperCase();
        Card k = lgt.equals("ADD") ? newCard(c.store()) : saved(c.user(), c.s("CCPID"));
        if (k == null) return fail("Card not found");
        if (lgt.equals("DELETE")) { w.cards.remove(k); return ok(); }
        if (!lgt.equals("ADD") && !lgt.equals("UPDATE")) return fail("Unknown card action");
        Card edit = copyOf(k);
        String err = fill(edit, c.body, lgt.equals("ADD"));
        if (err != null) return fail(err);
        if (lgt.equals("ADD")) w.cards.add(edit); else w.cards.set(w.cards.indexOf(k), edit);
        JsonObject a = ok();
        a.addProperty("CCPID", edit.CCPID);
        return a;
    }

    static Card copyOf(Card k) {
        Card x = ServerReplacement.GSON.fromJson(ServerReplacement.GSON.toJson(k), Card.class);
        x.cvvHash = k.cvvHash;
        return x;
    }

    /** Checks the CVV of a saved card (the app sends the card profile id and the CVV only). */
    private static Object validateCvv(Call c) {
        String id = c.s("CCPID"), cvv = c.s("SC").trim();
        for (User u : c.store().users.values()) {
            Object w = u.extra.get("wallet");
            Card k = w == null ? null : saved(u, id);
            if (k == null) continue;
            if (k.cvvHash.isEmpty()) return json("OS", "failure", "EM", "Edit this card to add its CVV");
            return k.cvvHash.equals(hash(k.CCPID, cvv)) ? json("OS", "success") : json("OS", "failure", "EM", "The CVV does not match this card");
        }
        return json("OS", "failure", "EM", "Card not found");
    }

    // ---------- the charge ----------

    /**
     * Charges what is due on the return to the request's card (new card data in CCard, or the saved
     * card CCPID). Answers null when nothing is left to pay (the return is then paid and its alerts
     * paid), else the Failure answer: invalid card, or declined by the processor.
     */
    static JsonObject payDue(Call c, Return r) {
        User u = c.user();
        Order o = order(r);
        double due = amountDue(r);
        if (due > 0) {
            JsonObject cc = c.obj("CCard");
            Card k;
            if (!str(cc, "CNUM").isBlank()) {
                Card old = "UPDATE".equalsIgnoreCase(c.s("LGT")) ? saved(u, str(cc, "CCPID")) : null;
                k = old != null ? copyOf(old) : newCard(c.store());
                String err = fill(k, cc, true);
                if (err != null) return fail(err);
                if (cc.has("ISSC") && "true".equalsIgnoreCase(str(cc, "ISSC"))) {
                    List<Card> cards = wallet(u).cards;
                    if (old != null) cards.set(cards.indexOf(old), k);
                    else if (cards.stream().noneMatch(x -> x.last4.equals(k.last4) && x.EXM.equals(k.EXM) && x.EXY.equals(k.EXY))) cards.add(k);
                }
            } else {
                k = saved(u, c.s("CCPID"));
                if (k == null) return fail("Choose one of your saved cards or add a card");
            }
            Charge ch = new Charge();
            ch.id = c.store().id(); ch.amount = due; ch.card = k.CT + " ending in " + k.last4;
            ch.status = chargesPaid ? "APPROVED" : "DECLINED";
            ch.message = chargesPaid ? "Approved" : DECLINED;
            o.charges.add(ch);
            if (!chargesPaid) return fail(DECLINED);
        }
        if (!r.paid) {
            r.paid = true;
            if (o.paidBy.isEmpty()) o.paidBy = o.price > 0 ? "card" : "free";
            if (o.sku.equals("20") || o.sku.equals("40"))
                addPlan(c.store(), u, o.sku.equals("20") ? "22" : "23", 1).eins.add(ein(Audit.business(c.store(), r)));
            if (o.sku.equals("30")) wallet(u).packageReturns += 4;
        }
        o.textPaid |= !o.PH.isEmpty(); o.faxPaid |= !o.FAX.isEmpty(); o.postalPaid |= o.postal;
        r.updated = LocalDateTime.now();
        return null;
    }

    // ---------- the order summary ----------

    /** The return's figures, IRS payment and alerts as the transmit screen reads them. */
    static JsonObject summary(Store st, Return r) {
        Store.Totals t = st.totals(r);
        Order o = order(r);
        Store.IrsPayment p = r.irs;
        Object irs = p == null ? null : json("IRSOP", p.IRSOP, "ACT", p.ACT, "RTN", p.RTN, "TPDP", p.TPDP, "BAN", p.BAN, "RPD", p.RPD);
        Form8453Ex.Sign sg = Form8453Ex.sign(r);
        return json("OS", "Success", "FUM", String.format("%02d", r.fum), "FUY", String.valueOf(r.fuy), "TVC", String.valueOf(t.tvc),
                "SVC", String.valueOf(t.svc), "PSVC", String.valueOf(t.psvc), "CVC", String.valueOf(t.cvc),
                "TotalCredits", money(t.credits), "TOTax", money(t.tax), "TDUE", money(t.due()), "OF", money(amountDue(r)),
                "IRSPO", p == null ? "0" : p.IRSOP, "IRSOP", p == null ? "0" : p.IRSOP, "ISPAID", tf(r.paid),
                "CRT", sg.uploadedAt == null ? "" : Form8453Ex.time(sg.uploadedAt),
                "VehicleCount", t.tvc + t.svc, "IRSPayment", irs,
                "ReturnNotifications", json("PH", o.PH.isEmpty() ? null : o.PH, "FAX", o.FAX.isEmpty() ? null : o.FAX,
                        "PADD1", o.postal ? o.PADD1 : null, "PADD2", o.postal && !o.PADD2.isEmpty() ? o.PADD2 : null,
                        "PSN", o.postal ? o.PSN : null, "PC", o.postal ? o.PC : null, "PZIP", o.postal ? o.PZIP : null));
    }
}
