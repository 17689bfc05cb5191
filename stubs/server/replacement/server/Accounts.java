// Stand-in replacement of the app's REST server (NOT the real one): start-up and account calls
// (version check, registration, sign-in by password or one-time code, locks, passwords, CPA profile).
package replacement.server;

import com.google.gson.JsonObject;
import replacement.server.ServerReplacement.Answer;
import replacement.server.ServerReplacement.Call;
import replacement.server.Store.Session;
import replacement.server.Store.TaxPreparer;
import replacement.server.Store.User;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.UUID;

import static replacement.server.ServerReplacement.fail;
import static replacement.server.ServerReplacement.json;
import static replacement.server.ServerReplacement.ok;
import static replacement.server.ServerReplacement.tf;

final class Accounts {
    private Accounts() { }

    /**
     * The version the server announces. SplashScreen compares it, dots removed, as an int with the app's
     * versionName (the manifest's android:versionName) and sends the user to the store when it is bigger;
     * so the server announces the app's own versionName (read from the manifest when it is at hand).
     */
    static String appVersion = manifestVersion();
    /** Minutes a temporary lock (too many one-time codes) lasts. */
    static final int TEMP_LOCK_MINUTES = 30;
    /** Failed sign-ins that lock the account (the app reads IAC "5" as locked). */
    static final int MAX_FAILED = 5;
    /** One-time codes sent that lock sign-in by code for a while (the app reads RAC "3" as locked). */
    static final int MAX_CODES = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String manifestVersion() {
        try {
            String m = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/AndroidManifest.xml")), java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher v = java.util.regex.Pattern.compile("android:versionName=\"([^\"]+)\"").matcher(m);
            if (v.find()) return v.group(1);
        } catch (java.io.IOException ignored) { }
        return "1.0";
    }

    static void register(ServerReplacement s) {
        s.on("CheckLatestVersion", c -> json("AndriodETTAPPVersion", c.store().latestVersion, "IsChristmasDayShutDown", c.store().holidayShutdown,
                "ChristmasDayText", c.store().holidayText, "IRSShutDownDate", "", "IsStartUpPopup", c.store().startUpPopup,
                "StartUpPopupPhoneURL", popupUrl(c), "StartUpPopupTabURL", popupUrl(c), "StartUpFooterText", ""));
        s.onPath(POPUP_PICTURE, c -> popupPicture());
        s.on("GetRegisterMobUser", c -> json("HYFUsList", new com.google.gson.JsonArray(), "AffiliateList", new com.google.gson.JsonArray()));
        s.on("IsEmailAddressAvailable", Accounts::emailAvailable);
        s.on("RegisterMobUser", Accounts::registerUser);
        s.on("GetUserForSignIn", Accounts::signIn);
        s.on("CheckEmailAndSentOTP", Accounts::sendCode);
        s.on("SendResetPasswordEmail", Accounts::sendReset);
        s.on("ResetPassword", Accounts::resetPassword);
        s.on("ChangePassword", Accounts::changePassword);
        s.on("GetCPAProfileByUserId", Accounts::getProfile);
        s.on("UpdateCPAProfile", Accounts::updateProfile);
    }

    static final String POPUP_PICTURE = "/StartUpPopup.png";

    private static String popupUrl(Call c) { return c.store().startUpPopup ? c.server.url() + POPUP_PICTURE : ""; }

    /** The start-up pop-up's picture: a plain solid PNG. */
    private static byte[] popupPicture() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x1565C0));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Object emailAvailable(Call c) {
        User u = c.store().userByEmail(c.s("EA"));
        return json("IsAlreadyExist", tf(u != null), "IsGU", tf(u != null && u.isGU), "IsFU", tf(u != null && u.isFU), "UserLogin", null);
    }

    /** Registers an owner (UT 1) or tax preparer (UT 2, with PTIN), by password or Google / Facebook id. */
    private static Object registerUser(Call c) {
        Store st = c.store();
        String ea = c.s("EA").trim();
        boolean google = c.b("IsGU") && !c.s("GID").isEmpty(), facebook = c.b("IsFU") && !c.s("FAID").isEmpty();
        if (ea.isEmpty() || !ea.contains("@")) return fail("Enter a valid e-mail address");
        User u = st.userByEmail(ea);
        if (u != null) {
            if (!google && !facebook) return json("OS", "Failure", "EM", "This e-mail address is already registered", "IsAlreadyExist", "true");
            if (google) { u.isGU = true; u.GID = c.s("GID"); }
            if (facebook) { u.isFU = true; u.FAID = c.s("FAID"); }
            return signedIn(st, u);
        }
        if (!google && !facebook && c.s("PWD").isEmpty()) return fail("Enter a password");
        boolean preparer = "2".equals(c.s("UT"));
        if (preparer && c.s("PTIN").isEmpty()) return fail("Enter your PTIN");
        u = new User();
        u.uid = st.id();
        u.EA = ea; u.PWD = c.s("PWD"); u.CN = c.s("CN"); u.PH = c.s("PH"); u.PTIN = c.s("PTIN"); u.LP = c.s("LP");
        u.UT = preparer ? "2" : "1";
        u.isGU = google; u.GID = c.s("GID"); u.isFU = facebook; u.FAID = c.s("FAID");
        st.users.put(u.uid, u);
        return signedIn(st, u);
    }

    /** Sign-in by password or by the one-time code (isOTPFlow); counts failures and locks. */
    private static Object signIn(Call c) {
        Store st = c.store();
        User u = st.userByEmail(c.s("EA"));
        if (u == null) return signInFailed(0);
        if (u.accLock) return signInFailed(MAX_FAILED);
        boolean good;
        if (c.b("isOTPFlow")) {
            good = u.otp != null && u.otpExpiry.isAfter(LocalDateTime.now()) && u.otp.equals(String.format("%06d", c.i("OTPCd")));
        } else {
            good = !u.PWD.isEmpty() && u.PWD.equals(c.s("PWD"));
        }
        if (!good) {
            u.failed++;
            if (u.failed >= MAX_FAILED) u.accLock = true;
            return signInFailed(u.failed);
        }
        u.failed = 0; u.resends = 0; u.temLock = false; u.otp = null;
        return signedIn(st, u);
    }

    private static JsonObject signInFailed(int attempts) {
        JsonObject o = fail(attempts >= MAX_FAILED ? "Your account is locked" : "Invalid E-mail or Password");
        o.add("OTPDet", json("IAC", String.valueOf(attempts), "IsAccLock", attempts >= MAX_FAILED, "IsTemLock", false));
        o.addProperty("IAC", String.valueOf(attempts));
        return o;
    }

    /** The sign-in answer: a new session and the static lists. */
    private static JsonObject signedIn(Store st, User u) {
        Session s = st.newSession(u);
        User owner = st.users.get(s.uid);
        return json("OS", "Success", "UId", String.valueOf(s.uid), "AT", s.at, "DId", s.did, "UT", owner.UT,
                "TY", String.valueOf(st.taxYear), "IsAF", tf(u.isAF), "IsFTSI", tf(u.isFTSI),
                "IsSU", tf(u.parent != 0), "SUId", String.valueOf(s.suid), "PId", u.parent != 0 ? u.PId : "3",
                "ISBE", tf(!st.businessesOf(s.uid).isEmpty()), "ISHPRO", tf(st.preparers.containsKey(s.uid)),
                "EA", u.EA, "CN", owner.CN, "PH", owner.PH, "HVURL", "", "IsAlreadyExist", "false",
                "StaticData", StaticLists.all());
    }

    /** Sends a one-time sign-in code by mail; the third code in a row locks code sign-in (RAC "3"). */
    private static Object sendCode(Call c) {
        User u = c.store().userByEmail(c.s("EA"));
        if (u == null) return json("EA", c.s("EA"), "OTPDet", json("OS", "Failure", "EM", "Invalid Email Address", "RAC", "0", "IsAccLock", false, "IsTemLock", false));
        if (u.temLock && u.temLockUntil.isBefore(LocalDateTime.now())) { u.temLock = false; u.resends = 0; }
        if (!u.accLock && !u.temLock) {
            u.resends++;
            if (u.resends >= MAX_CODES) { u.temLock = true; u.temLockUntil = LocalDateTime.now().plusMinutes(TEMP_LOCK_MINUTES); }
            else {
                u.otp = String.format("%06d", RANDOM.nextInt(1_000_000));
                u.otpExpiry = LocalDateTime.now().plusMinutes(5);
                c.server.mail(u.EA, "Your sign-in code", "Your one-time sign-in code is " + u.otp + ". It expires in 5 minutes.");
            }
        }
        boolean sent = !u.accLock && !u.temLock;
        return json("EA", u.EA, "OTPDet", json("OS", sent ? "Success" : "Failure", "RAC", String.valueOf(u.resends),
                "IsAccLock", u.accLock, "IsTemLock", u.temLock, "IAC", String.valueOf(u.failed)));
    }

    /** Mails a reset link (a token for ResetPassword, which sets a new password and lifts the locks). */
    private static Object sendReset(Call c) {
        User u = c.store().userByEmail(c.s("EA"));
        if (u == null) return fail("We don't have a record of your email address");
        String token = UUID.randomUUID().toString().replace("-", "");
        u.extra.put("resetToken", token);
        c.server.mail(u.EA, "Reset your password", "To choose a new password open\n" + c.server.url()
                + "/User/ResetPassword?token=" + token + "&PWD=<new password>");
        return ok();
    }

    private static Object resetPassword(Call c) {
        String token = c.q("token").isEmpty() ? c.s("token") : c.q("token"), pwd = c.q("PWD").isEmpty() ? c.s("PWD") : c.q("PWD");
        User u = c.store().users.values().stream().filter(x -> token.length() > 0 && token.equals(x.extra.get("resetToken"))).findFirst().orElse(null);
        if (u == null || pwd.isEmpty()) return fail("The link is not valid");
        u.PWD = pwd; u.extra.remove("resetToken");
        u.failed = 0; u.resends = 0; u.accLock = false; u.temLock = false;
        return ok();
    }

    /** Changes the signed-in user's (or sub-user's) password; clears the first-sign-in flag. */
    private static Object changePassword(Call c) {
        Session s = c.session();
        User u = c.store().users.get(s.suid != 0 ? s.suid : s.uid);
        if (!u.PWD.equals(c.s("OPWD"))) return fail("The current password is not correct");
        if (c.s("NPWD").isEmpty()) return fail("Enter a new password");
        u.PWD = c.s("NPWD"); u.isFTSI = false;
        return ok();
    }

    private static Object getProfile(Call c) {
        Session s = c.session();
        TaxPreparer p = c.store().preparers.get(s.uid);
        if (p == null) {
            User u = c.store().users.get(s.uid);
            return json("OS", "Success", "TPREID", "0", "PTIN", u.PTIN, "EA", u.EA, "PH", u.PH, "CID", "1", "ISSEM", "false", "ISFADD", "false");
        }
        JsonObject o = ServerReplacement.GSON.toJsonTree(p).getAsJsonObject();
        o.remove("uid");
        o.addProperty("OS", "Success");
        return o;
    }

    /** Saves the one tax preparer profile of the user (TPREID "0" = new). */
    private static Object updateProfile(Call c) {
        Session s = c.session();
        for (String k : new String[]{"FN", "LN", "PTIN"})
            if (c.s(k).trim().isEmpty()) throw new Answer(fail("Enter the " + (k.equals("PTIN") ? "PTIN" : k.equals("FN") ? "first name" : "last name")));
        TaxPreparer p = c.store().preparers.computeIfAbsent(s.uid, k -> {
            TaxPreparer n = new TaxPreparer(); n.uid = k; n.TPREID = String.valueOf(c.store().id()); return n;
        });
        String id = p.TPREID;
        Store.copy(c.body, p);
        p.TPREID = id;
        return json("OS", "Success", "TPREID", id);
    }
}
