/*
 * Drives the app's account screens under Robolectric against an in-process server whose Store
 * holds users, businesses, tax preparers, sessions and an outbox of mailed messages. Each test
 * seeds the store directly, builds an activity, types into its fields and taps its views, then
 * checks field errors, on-screen texts, toasts, the next started Intent and the records the server
 * kept. The main looper is idled by hand, so timers such as the code expiry, the resend delay and
 * the double-tap guard fire only when a test moves the clock.
 */
package com.pelvonix.ExpressTruckTax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.controller.ChangePasswordActivity;
import com.pelvonix.ExpressTruckTax.controller.CpaProfileActivity;
import com.pelvonix.ExpressTruckTax.controller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.SignalError;
import com.pelvonix.ExpressTruckTax.controller.SplashScreen;
import com.pelvonix.ExpressTruckTax.controller.ViewPagerStyle1Activity;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import replacement.server.Store;

/** The intro pager, sign-up, sign-in, passwords, the CPA profile, offline, session end, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport {

    // ---- helpers -------------------------------------------------------------------------------

    private Store.Business business(Store.User owner) {
        // Registers a business owned by the given user under a fresh store id. Sign-in sends a
        // user with no business to the add-business screen (see signInRoutesByTheServersFlags), so
        // tests that expect the dashboard call this first.
        Store.Business b = new Store.Business();
        b.bid = server.store().id();
        b.uid = owner.uid;
        b.BN = "Road Runner LLC";
        b.EIN = "12-3456789";
        b.SID = "44";
        server.store().businesses.put(b.bid, b);
        return b;
    }

    /**
     * Opens LoginActivity on the panel named by the "id_value" extra: "Sign Up" shows
     * signUpLayout, "Sign In" shows signInLayout, as the pager test checks; a null panel leaves
     * the extra out. setup() takes the activity through create, start and resume before it is
     * returned.
     */
    private static LoginActivity login(String panel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        if (panel != null) intent.putExtra("id_value", panel);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Replaces the whole field in one setText, so any text watcher sees one change; keys is used
     * where the field reformats while the user types.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types one character at a time, as a keyboard does. */
    private static void keys(Activity a, int id, String text) {
        // Each append is a separate edit, so the field's watchers run once per character; typing
        // "12345678" into the PTIN field yields "P12345678" this way.
        EditText field = a.findViewById(id);
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs the view's click listener at once, with no touch events and no delay.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** A tap on a button guarded against double taps, a moment after the last one. */
    private static void tapLater(View v) {
        // Moves the paused main looper 1.1 s ahead, running anything that came due, before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
    }

    /**
     * Gives null when the layout shows no error, so callers can compare with equals or assertNull
     * without a null check.
     */
    private static String error(Activity a, int layoutId) {
        CharSequence e = ((TextInputLayout) a.findViewById(layoutId)).getError();
        return e == null ? null : e.toString();
    }

    /** The texts of every shown TextView in the activity's window (snackbars included). */
    private static List<String> shown(Activity a) {
        // Collects from the window's root view down, so views added over the content, such as a
        // snackbar, are searched too.
        return texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Assumes an explicit Intent; the class name is compared as a string so screens from other
     * packages can be checked too.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Overwrites all four fields each call, so a test can call it again on the same activity with
     * new values.
     */
    private static void signUp(LoginActivity a, String email, String password, String name, String phone) {
        type(a, R.id.SignUpEmailAddress, email);
        type(a, R.id.SignUpPassword, password);
        type(a, R.id.SignUpContactName, name);
        type(a, R.id.SignUpPhone, phone);
        click(a, R.id.SignUpRegisterSubmitButton);
    }

    // ---- intro pager ------------------------------------------------------------------------

    @Test
    public void introPagerAdvancesByItselfAndOpensLoginOnTheChosenPanel() throws Exception {
        // The adapter must hold exactly three pages for the wrap-around checked below.
        ViewPagerStyle1Activity pager = Robolectric.buildActivity(ViewPagerStyle1Activity.class).setup().get();
        ViewPager pages = pager.findViewById(R.id.viewPager);
        assertEquals(3, pages.getAdapter().getCount());
        // The pager's own auto-advance task (the timer fires it after 10 s, then every 6 s).
        Class<?> task = Class.forName(ViewPagerStyle1Activity.class.getName() + "$SwitchPageTask");
        // The task's constructor takes the activity, so an instance built by reflection acts on
        // this pager just as the timer's would.
        Constructor<?> make = task.getDeclaredConstructor(ViewPagerStyle1Activity.class);
        make.setAccessible(true);
        List<Integer> seen = new ArrayList<>();
        // Starting on page 0, four runs give 1, 2, then wrap to 0 after the last of the three
        // pages, then 1.
        for (int i = 0; i < 4; i++) {
            ((Runnable) make.newInstance(pager)).run();
            seen.add(pages.getCurrentItem());
        }
        assertEquals(List.of(1, 2, 0, 1), seen);

        // The sign-up button passes "Sign Up" as id_value, and the started LoginActivity shows
        // only the sign-up panel.
        click(pager, R.id.button2_signup);
        Intent up = next(pager, "login");
        assertEquals("Sign Up", up.getStringExtra("id_value"));
        Activity login = start(up);
        assertEquals(View.VISIBLE, login.findViewById(R.id.signUpLayout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.signInLayout).getVisibility());

        // A fresh pager is used for the sign-in button, and its LoginActivity shows only the
        // sign-in panel.
        ViewPagerStyle1Activity again = Robolectric.buildActivity(ViewPagerStyle1Activity.class).setup().get();
        click(again, R.id.button1_signin);
        Activity in = start(next(again, "login"));
        assertEquals(View.VISIBLE, in.findViewById(R.id.signInLayout).getVisibility());
        assertEquals(View.GONE, in.findViewById(R.id.signUpLayout).getVisibility());
    }

    // ---- sign-up ----------------------------------------------------------------------------

    @Test
    public void emailSignUpMakesTheAccountAndOpensAddBusiness() {
        // A five-character password fails the six-character minimum on the client, so no screen is
        // started and no request goes out.
        LoginActivity a = login("Sign Up");
        signUp(a, "new@owner.test", "12345", "New Owner", "5551234567");
        assertEquals("Please enter minimum 6 characters", error(a, R.id.passwordInputLayoutReg));
        assertNull(shadowOf(a).getNextStartedActivity());

        signUp(a, "new@owner.test", "secret1", "New Owner", "5551234567");
        // Submitting reformats the ten digits 5551234567 as "(555) 123-4567", and the server
        // stores that formatted form as the phone.
        assertEquals("(555) 123-4567", ((EditText) a.findViewById(R.id.SignUpPhone)).getText().toString());
        Intent main = next(a, "add business");
        assertEquals(MainActivity.class.getName(), screen(main));
        assertEquals("ADD_BUSINESS", main.getStringExtra("LOAD"));
        Store.User u = server.store().userByEmail("new@owner.test");
        // A plain sign-up is stored with user type "1"; the tax-preparer sign-up below is stored
        // with "2".
        assertEquals("1", u.UT);
        assertEquals("(555) 123-4567", u.PH);
        Activity add = start(main);
        // The dashboard opened with LOAD=ADD_BUSINESS shows AddBusinessFragment in its main frame.
        assertTrue(((FragmentActivity) add).getSupportFragmentManager().findFragmentById(R.id.mainFrameContainer)
                .getClass().getSimpleName().equals("AddBusinessFragment"));
    }

    // ---- sign-up as a tax preparer ---------------------------------------------------------

    @Test
    public void taxPreparerSignUpGoesThroughTheCpaProfileToAddBusiness() {
        LoginActivity a = login("Sign Up");
        ((CheckBox) a.findViewById(R.id.TaxPreparerCheck)).setChecked(true);
        // Three digits are too few for a PTIN, so submit stops at the PTIN error and the account
        // is not created.
        keys(a, R.id.ptin_et, "123");
        signUp(a, "cpa@preparer-signup.test", "secret1", "Pat Preparer", "5559876543");
        assertEquals("Enter enter a valid PTIN", error(a, R.id.PtinInputLayout));

        // Clearing first and typing key by key lets the field add its "P" prefix once.
        type(a, R.id.ptin_et, "");
        keys(a, R.id.ptin_et, "12345678");
        assertEquals("P12345678", text(a, R.id.ptin_et));
        click(a, R.id.SignUpRegisterSubmitButton);
        Activity profile = start(next(a, "the CPA profile"));
        assertEquals(CpaProfileActivity.class, profile.getClass());
        // A checked TaxPreparerCheck makes the server store user type "2".
        assertEquals("2", server.store().userByEmail("cpa@preparer-signup.test").UT);
        // The profile screen fills the PTIN from a server call, so the test waits for it; the
        // phone comes formatted from sign-up.
        waitFor("the PTIN from the server", () -> text(profile, R.id.PtinEditText).equals("P12345678"));
        assertEquals("(555) 987-6543", text(profile, R.id.PhoneNumberEditText));

        type(profile, R.id.EINEditText, "12-3456789");
        type(profile, R.id.FirstNameEditText, "Pat");
        type(profile, R.id.LastNameEditText, "Preparer");
        type(profile, R.id.AddressEditText, "1 Main St");
        type(profile, R.id.CityEditText, "Austin");
        // The state is chosen from the field's suggestion list rather than typed, and the saved
        // record below expects "Texas" with SID "44".
        pick((android.widget.AutoCompleteTextView) profile.findViewById(R.id.State), "Texas");
        type(profile, R.id.ZipCodeEditText, "73301");
        click(profile, R.id.nextButton);
        // Every field but the firm name is filled, so the firm name is the one error asserted and
        // nothing is saved.
        assertEquals("Enter the Firm Name", error(profile, R.id.firmNameLayout));

        type(profile, R.id.FirmNameEditText, "Pat Tax Co");
        click(profile, R.id.nextButton);
        Intent add = next(profile, "add business");
        assertEquals("ADD_BUSINESS", add.getStringExtra("LOAD"));
        // Preparer records are keyed by the user's uid; the saved SID "44" matches the one
        // business() stores.
        Store.TaxPreparer saved = server.store().preparers.get(server.store().userByEmail("cpa@preparer-signup.test").uid);
        assertEquals("Pat Tax Co", saved.FIRN);
        assertEquals("Texas", saved.ST);
        assertEquals("44", saved.SID);
    }

    // ---- sign in ----------------------------------------------------------------------------

    @Test
    public void signInWithRememberMeOpensTheDashboardAndAnswersBadFields() {
        // Both empty fields are flagged on the same tap, before any request.
        business(account("owner@signin.test", "secret1"));
        LoginActivity a = login("Sign In");
        click(a, R.id.submitbutton);
        assertEquals("Email Address is required", error(a, R.id.emailInputLayout));
        assertEquals("Password is required", error(a, R.id.passwordInputLayout));

        type(a, R.id.editTextemail, "owner@signin.test");
        type(a, R.id.editTextpassword, "wrong12");
        click(a, R.id.submitbutton);
        // The refusal comes from the server answer, so it is awaited as on-screen text rather than
        // read at once.
        waitFor("the refusal", () -> shown(a).contains("Invalid E-mail or Password"));

        type(a, R.id.editTextpassword, "secret1");
        ((CheckBox) a.findViewById(R.id.remember_me_chkbox)).setChecked(true);
        click(a, R.id.submitbutton);
        // With remember-me checked, a new LoginActivity opens with both the email and the password
        // filled in.
        Intent next = next(a, "the next screen");
        assertEquals(MainActivity.class.getName(), screen(next));

        LoginActivity again = login("Sign In");
        assertEquals("owner@signin.test", ((EditText) again.findViewById(R.id.editTextemail)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.editTextpassword)).getText().toString());
    }

    // ---- one-time code ----------------------------------------------------------------------

    private LoginActivity askForCode(String email) {
        // Asking for a code needs an email in the field; the panel appears only after the server
        // answers, hence the wait.
        LoginActivity a = login("Sign In");
        type(a, R.id.editTextemail, email);
        tapShown(a.findViewById(R.id.otp_text));
        waitFor("the code panel", () -> a.findViewById(R.id.otpSuccessLayout).getVisibility() == View.VISIBLE);
        return a;
    }

    private String mailedCode() {
        // Reads the latest outbox message and takes the first run of exactly six digits standing
        // alone; \b keeps digits inside a longer number from matching. The test fails if none is
        // found.
        Matcher m = Pattern.compile("\\b(\\d{6})\\b")
                .matcher(server.outbox().get(server.outbox().size() - 1).body);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void idleMinutes(double minutes) {
        // Converts minutes to milliseconds and truncates: 1.05 gives 63000, 4.9 gives 294000, 0.2
        // gives 12000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (minutes * 60000)));
    }

    @Test
    public void signInWithAOneTimeCodeMailedToTheUser() {
        // The user needs a business, or a correct code would open the add-business screen instead
        // of the dashboard.
        business(account("owner@code.test", "secret1"));
        LoginActivity a = askForCode("owner@code.test");
        assertEquals("One-time code has been sent to your Email address", text(a, R.id.otpSuccessText));
        assertEquals(View.GONE, a.findViewById(R.id.resendOTP).getVisibility());
        // The resend link stays hidden for the first minute; 63 s is just past it.
        idleMinutes(1.05);
        assertEquals(View.VISIBLE, a.findViewById(R.id.resendOTP).getVisibility());

        // Three digits fail the six-digit check on the client, before any request.
        type(a, R.id.otpEt, "123");
        click(a, R.id.otpSubmitBtn);
        assertEquals("One-time code must be minimum of 6 digits", error(a, R.id.otpInputLayout));

        type(a, R.id.otpEt, mailedCode());
        click(a, R.id.otpSubmitBtn);
        assertEquals(MainActivity.class.getName(), screen(next(a, "the dashboard")));
    }

    @Test
    public void theCodeExpiresAfterFiveMinutesAndTheThirdCodeLocksCodeSignIn() {
        account("owner@code-expiry.test", "secret1");
        LoginActivity a = askForCode("owner@code-expiry.test");
        // 294 s is under five minutes, so the expired panel is still hidden; the next 12 s take
        // the total to 306 s, past the limit.
        idleMinutes(4.9);
        assertEquals(View.GONE, a.findViewById(R.id.otp_expired_layout).getVisibility());
        idleMinutes(0.2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.otp_expired_layout).getVisibility());
        assertEquals("One-time code expired", text(a, R.id.OtpExpiresInText));
        // Once expired, submitting is disabled until a new code is sent.
        assertTrue(!a.findViewById(R.id.otpSubmitBtn).isEnabled());

        click(a, R.id.resendOTP);
        waitFor("the new code", () -> text(a, R.id.otpSuccessText).startsWith("A new one-time code"));
        assertTrue(a.findViewById(R.id.otpSubmitBtn).isEnabled());
        String code = mailedCode();
        // Types a six-digit code that is sure to differ from the mailed one.
        type(a, R.id.otpEt, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.otpSubmitBtn);
        waitFor("the refusal", () -> a.findViewById(R.id.otp_expired_layout).getVisibility() == View.VISIBLE);
        // A wrong code shows the incorrect-code string in the same panel that shows expiry.
        assertEquals(a.getString(R.string.otp_incorrect_text), text(a, R.id.otp_expired_text));

        // This is the third code requested for the address (the first ask, the resend above, and
        // this one), and the server answers with the lock panel.
        click(a, R.id.resendOTP);
        waitFor("the lock panel", () -> a.findViewById(R.id.errorMessageLayout).getVisibility() == View.VISIBLE);
        assertEquals("One-time code is temporarily unavailable for \nowner@code-expiry.test. You can still Sign In with your password.",
                text(a, R.id.error_message_text));
    }

    // ---- forgot password --------------------------------------------------------------------

    @Test
    public void forgotPasswordMailsAKnownAddressAndAnswersAnUnknownOne() {
        // "abc" fails the client's email check, so the dialog stays open with an error.
        account("owner@forgot.test", "secret1");
        LoginActivity a = login("Sign In");
        Dialog d = forgotPassword(a, "abc");
        assertEquals("Enter Valid Email Address", ((TextInputLayout) d.findViewById(R.id.EditTextInputStyle)).getError().toString());

        ((EditText) d.findViewById(R.id.emailedit)).setText("owner@forgot.test");
        d.findViewById(R.id.submit).performClick();
        // The dialog closes after the server answers, and the reset mail is the first message in
        // the outbox.
        waitFor("the answer", () -> shown(a).contains("We've sent the password reset link to your email successfully"));
        assertTrue(!d.isShowing());
        assertEquals("owner@forgot.test", server.outbox().get(0).to);

        // A new dialog is opened for the unknown address; the server's answer appears as on-screen
        // text starting with the no-record sentence.
        forgotPassword(a, "nobody@forgot.test");
        waitFor("the answer", () -> shown(a).stream().anyMatch(t -> t.startsWith("We don't have a record of your email address")));
    }

    /**
     * Opens the dialog from the link, fills the email and submits, then returns the dialog for the
     * caller's checks.
     */
    private static Dialog forgotPassword(LoginActivity a, String email) {
        click(a, R.id.forgetPassword_text);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.emailedit)).setText(email);
        d.findViewById(R.id.submit).performClick();
        return d;
    }

    // ---- Google / Facebook ------------------------------------------------------------------

    /**
     * Hands the app the answer of Google's sign-in activity, as onActivityResult gets it (the icon's
     * own step needs Play services, which are not here).
     */
    private static void googleAnswers(LoginActivity a, String email, String name) {
        // Builds an account whose id is "g-" plus the email; the tests later find that id stored
        // as the user's GID.
        GoogleSignInAccount account =
                GoogleSignInAccount.zaa("g-" + email, "token-" + email, email, name,
                        null, null, null, Long.MAX_VALUE / 2000, "obf-" + email, new HashSet<>());
        a.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    private static DialogFragment dialog(LoginActivity a, String tag) {
        // The one-element array lets the lambda keep the fragment it finds; the dialog is looked
        // up in the activity's framework FragmentManager by tag.
        DialogFragment[] f = new DialogFragment[1];
        waitFor("the " + tag + " dialog", () -> (f[0] = (DialogFragment) a.getFragmentManager().findFragmentByTag(tag)) != null);
        return f[0];
    }

    @Test
    public void googleSignUpAsksForContactDetailsAndOpensAddBusiness() {
        // An address unknown to the server opens the contact-details dialog, prefilled with the
        // provider's name.
        LoginActivity a = login("Sign Up");
        googleAnswers(a, "g@google.test", "Gina Google");
        View form = dialog(a, "googleOrFaceBook").getView();
        assertEquals("Sign Up Using Google", ((TextView) form.findViewById(R.id.signUpText)).getText().toString());
        assertEquals("Gina Google", ((TextView) form.findViewById(R.id.contactName)).getText().toString());
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals("Phone number required",
                ((TextInputLayout) form.findViewById(R.id.phoneNumberLayout)).getError().toString());

        ((EditText) form.findViewById(R.id.phoneNumber)).setText("5552223333");
        // The submit was just tapped without a phone, so the second tap goes through tapLater.
        tapLater(form.findViewById(R.id.submitBtn));
        Intent add = next(a, "add business");
        assertEquals("ADD_BUSINESS", add.getStringExtra("LOAD"));
        Store.User u = server.store().userByEmail("g@google.test");
        // The new account is marked as a Google user with the account id as GID.
        assertTrue(u.isGU);
        assertEquals("g-g@google.test", u.GID);
        assertEquals("Gina Google", u.CN);
    }

    @Test
    public void theGoogleSignUpFormStillSignsUpAfterTheSystemRecreatesIt() {
        // Keeps the controller so the activity can be recreated; the dialog is found again by tag
        // in the new activity and its submit still completes the sign-up.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("id_value", "Sign Up");
        org.robolectric.android.controller.ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        googleAnswers(c.get(), "r@google.test", "Rae Google");
        dialog(c.get(), "googleOrFaceBook");
        c.recreate();
        View form = dialog(c.get(), "googleOrFaceBook").getView();
        ((EditText) form.findViewById(R.id.phoneNumber)).setText("5552223333");
        tapLater(form.findViewById(R.id.submitBtn));
        assertEquals("ADD_BUSINESS", next(c.get(), "add business").getStringExtra("LOAD"));
    }

    @Test
    public void googleWithAPasswordAccountLinksItAfterConfirmAndOpensTheDashboard() {
        // An existing password account with the same address triggers the "OtherParty" link dialog
        // instead of a new sign-up.
        Store.User u = account("p@google.test", "secret1");
        business(u);
        LoginActivity a = login("Sign In");
        googleAnswers(a, "p@google.test", "Pat");
        View link = dialog(a, "OtherParty").getView();
        assertEquals("The email address  (p@google.test) is already registered with us. We will automatically link this Google account with the other account.",
                ((TextView) link.findViewById(R.id.switchContent)).getText().toString());
        tapLater(link.findViewById(R.id.confirmAndContinue));
        assertEquals(MainActivity.class.getName(), screen(next(a, "the dashboard")));
        // The store holds the same User object the test made, so the link shows up on u directly.
        assertTrue(u.isGU);
        assertEquals("g-p@google.test", u.GID);
    }

    @Test
    public void googleAnswersByTheAccountsProviders() {
        // A Google account already known: straight in.
        Store.User known = account("known@google.test", "");
        // A user already marked as Google with the matching GID goes straight to the dashboard,
        // without the link dialog.
        known.isGU = true;
        known.GID = "g-known@google.test";
        business(known);
        LoginActivity a = login("Sign In");
        googleAnswers(a, "known@google.test", "Kim");
        assertEquals(MainActivity.class.getName(), screen(next(a, "the dashboard")));

        // An account linked to both providers: straight in too.
        Store.User both = account("both@google.test", "");
        both.isGU = true;
        both.GID = "g-both@google.test";
        both.isFU = true;
        both.FAID = "f-0";
        business(both);
        LoginActivity z = login("Sign In");
        googleAnswers(z, "both@google.test", "Bo");
        assertEquals(MainActivity.class.getName(), screen(next(z, "the dashboard")));

        // A Facebook-only account: the link dialog names Facebook.
        Store.User fb = account("fb@google.test", "");
        // Only the Facebook flag is set, and the link dialog's text names Facebook.
        fb.isFU = true;
        fb.FAID = "f-1";
        LoginActivity b = login("Sign In");
        googleAnswers(b, "fb@google.test", "Fay");
        assertTrue(((TextView) dialog(b, "OtherParty").getView().findViewById(R.id.switchContent)).getText().toString()
                .startsWith("The email address associated with Facebook (fb@google.test) is already registered with us."));

        // The address is taken by a Facebook sign-up while the Google sign-up form is open: the form
        // opens the link dialog, whose Confirm links and goes on.
        LoginActivity c = login("Sign Up");
        googleAnswers(c, "late@google.test", "Lee");
        View form = dialog(c, "googleOrFaceBook").getView();
        // The account is added after the form opened, so the server learns of the clash only at
        // submit.
        Store.User late = account("late@google.test", "");
        late.isFU = true;
        late.FAID = "f-2";
        ((EditText) form.findViewById(R.id.phoneNumber)).setText("5552224444");
        form.findViewById(R.id.submitBtn).performClick();
        View link = dialog(c, "OtherParty").getView();
        assertTrue(((TextView) link.findViewById(R.id.switchContent)).getText().toString().contains("(late@google.test)"));
        tapLater(link.findViewById(R.id.confirmAndContinue));
        assertEquals("ADD_BUSINESS", next(c, "add business").getStringExtra("LOAD"));
        assertTrue(late.isGU);

        // No address from the provider: the form asks for one and the account gets the typed one.
        LoginActivity d = login("Sign Up");
        // With no email from the provider, the form shows its own email field, and the typed
        // address is the one stored.
        googleAnswers(d, null, "Noel");
        View typed = dialog(d, "googleOrFaceBook").getView();
        assertEquals(View.VISIBLE, typed.findViewById(R.id.thirdPartyEmailAddressLayout).getVisibility());
        ((EditText) typed.findViewById(R.id.thirdPartyEmailAddress)).setText("typed@google.test");
        ((EditText) typed.findViewById(R.id.phoneNumber)).setText("5552225555");
        tapLater(typed.findViewById(R.id.submitBtn));
        assertEquals("ADD_BUSINESS", next(d, "add business").getStringExtra("LOAD"));
        assertTrue(server.store().userByEmail("typed@google.test").isGU);
    }

    @Test
    public void theFacebookIconOpensFacebooksOwnLoginStep() {
        // The Facebook icon starts the Facebook SDK's own activity; the test checks only that it
        // was started.
        LoginActivity a = login("Sign In");
        tapShown(a.findViewById(R.id.facebookSignIn));
        assertEquals("com.facebook.FacebookActivity", screen(next(a, "Facebook's login step")));
    }

    // ---- forced password change -------------------------------------------------------------

    @Test
    public void firstTimeSubUserMustChangeThePasswordBeforeTheDashboard() {
        // A sub-user made by addSubUser has to change the password at first sign-in, so signIn
        // lands on ChangePasswordActivity.
        Store.User owner = account("boss@subuser.test", "secret1");
        business(owner);
        Store.User sub = server.store().addSubUser(owner.uid, "sub@subuser.test", "temp123", "3");
        Activity change = signIn("sub@subuser.test", "temp123");
        assertEquals(ChangePasswordActivity.class, change.getClass());

        type(change, R.id.CurrentPassword, "temp123");
        type(change, R.id.NewPassword, "temp123");
        type(change, R.id.ConfirmPassword, "temp123");
        click(change, R.id.ChangePassword);
        // Reusing the current password is refused on the client with a toast.
        assertEquals("New password should be different from current password", ShadowToast.getTextOfLatestToast());

        type(change, R.id.NewPassword, "mine4567");
        type(change, R.id.ConfirmPassword, "mine4567");
        click(change, R.id.ChangePassword);
        assertEquals(MainActivity.class.getName(), screen(next(change, "the dashboard")));
        assertEquals("Your Password was changed Successfully", ShadowToast.getTextOfLatestToast());
        // A successful change stores the new password and clears the first-time flag.
        assertEquals("mine4567", sub.PWD);
        assertTrue(!sub.isFTSI);
    }

    // ---- edit the CPA profile --------------------------------------------------------------

    private Store.User preparer(String email) {
        // Builds a type "2" user with a PTIN, a full preparer record and a business, so sign-in
        // reaches the dashboard; a type "2" user without a record goes to CpaProfileActivity
        // instead.
        Store.User u = account(email, "secret1");
        u.UT = "2";
        u.PTIN = "P12345678";
        Store.TaxPreparer p = new Store.TaxPreparer();
        p.uid = u.uid;
        p.TPREID = String.valueOf(server.store().id());
        p.FN = "Pat"; p.LN = "Preparer"; p.PTIN = "P12345678"; p.FIRN = "Pat Tax Co"; p.EIN = "12-3456789";
        p.ADD1 = "1 Main St"; p.CTY = "Austin"; p.ST = "Texas"; p.SID = "44"; p.ZIP = "73301";
        p.PH = u.PH; p.EA = email;
        server.store().preparers.put(u.uid, p);
        business(u);
        return u;
    }

    @Test
    public void myAccountEditsTheTaxPreparerProfile() {
        // The profile screen is opened from the dashboard's more menu and comes filled from the
        // stored record.
        Store.User u = preparer("cpa@profile.test");
        Activity main = signIn("cpa@profile.test", "secret1");
        assertEquals(MainActivity.class, main.getClass());
        click(main, R.id.imgMoreMenu);
        click(main, R.id.lblMyAccountLayout);
        Activity edit = start(next(main, "my account"));
        assertEquals("Texas", text(edit, R.id.State));
        assertEquals("Austin", text(edit, R.id.CityEditText));

        // An empty city is refused with a field error before anything is saved.
        type(edit, R.id.CityEditText, "");
        click(edit, R.id.nextButton);
        assertEquals("Enter the City", error(edit, R.id.CityInputLayout));

        type(edit, R.id.CityEditText, "Dallas");
        click(edit, R.id.nextButton);
        assertEquals(MainActivity.class.getName(), screen(next(edit, "the dashboard")));
        // Only the city changes; the state and its SID stay as stored.
        Store.TaxPreparer saved = server.store().preparers.get(u.uid);
        assertEquals("Dallas", saved.CTY);
        assertEquals("Texas", saved.ST);
        assertEquals("44", saved.SID);
    }

    // ---- rate the app ----------------------------------------------------------------------

    @Test
    public void reviewButtonRunsThePlayReviewFlow() {
        // The button is tapped after 6 s of idling, and the review flow's failure toast is
        // expected.
        LoginActivity a = login("Sign In");
        idleMinutes(0.1);
        tapShown(a.findViewById(R.id.reviewButton));
        idleMinutes(0.1);
        assertEquals("In App Rating failed", ShadowToast.getTextOfLatestToast());
    }

    // ---- offline ---------------------------------------------------------------------------

    private static void network(boolean up) {
        // Sets the shadow connectivity manager's active network to a connected Wi-Fi or to none,
        // then broadcasts CONNECTIVITY_ACTION and idles the looper so the app's receivers run.
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void losingTheNetworkShowsSignalErrorAndTryAgainGoesBackToTheSplash() {
        // Losing the network while on the login screen starts SignalError.
        LoginActivity a = login("Sign In");
        network(false);
        Intent error = next(a, "the no-network screen");
        assertEquals(SignalError.class.getName(), screen(error));
        Activity signal = start(error);

        // Try Again while still offline opens SignalError once more.
        click(signal, R.id.tryAgain);
        Intent still = next(signal, "the no-network screen again");
        assertEquals(SignalError.class.getName(), screen(still));

        Activity again = start(still);
        // With the network back, Try Again opens the splash screen and finishes SignalError.
        network(true);
        click(again, R.id.tryAgain);
        assertEquals(SplashScreen.class.getName(), screen(next(again, "the splash")));
        assertTrue(again.isFinishing());
    }

    // ---- session end -----------------------------------------------------------------------

    @Test
    public void idleOverFiveMinutesOrAnInvalidTokenGoesBackToLogin() throws Exception {
        // Covers two ways a session ends: over five minutes without a touch, and the server no
        // longer knowing the token.
        business(account("owner@session.test", "secret1"));
        Activity main = signIn("owner@session.test", "secret1");
        ActivityController<MainActivity> shown =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity dashboard = shown.get();
        long now = System.currentTimeMillis();
        // A down event at (1, 1) with down and event times of 0 and no meta state; the dashboard
        // records the touch time.
        dashboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shown.pause();
        shown.resume();
        assertNull("a touch just now keeps the session", shadowOf(dashboard).getNextStartedActivity());
        // The touch's time stamp is the wall clock, which a test cannot move on: set it back 5 min 1 s.
        Field last = MainActivity.class.getDeclaredField("lastActivity");
        // 5 × 60 + 1 = 301 s, so the stored time is 301000 ms before now, one second past the
        // limit that resume checks.
        last.setAccessible(true);
        last.setLong(dashboard, now - (5 * 60 + 1) * 1000);
        shown.pause();
        shown.resume();
        assertEquals(LoginActivity.class.getName(), screen(next(dashboard, "login after the idle time")));

        // The server ends the session: the next call answers "Access Token is invalid".
        server.store().sessions.clear();
        // The server's sessions were cleared, so the new dashboard's first call is refused and the
        // app goes to login.
        Activity reload = start(new Intent(main, MainActivity.class));
        Intent login = next(reload, "login after the invalid token");
        assertEquals(LoginActivity.class.getName(), screen(login));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The Intent clears the task, so back cannot return to the dashboard, and a toast tells
        // the user the session ended.
        assertEquals("Your session has been expired. Please Sign In again to continue.",
                ShadowToast.getTextOfLatestToast());
    }

    // ---- log out ---------------------------------------------------------------------------

    @Test
    public void logoutFromTheDrawerAsksAndReturnsToLogin() {
        // Logout asks first; No closes the dialog and starts nothing.
        business(account("owner@logout.test", "secret1"));
        Activity main = signIn("owner@logout.test", "secret1");
        click(main, R.id.imgMoreMenu);
        click(main, R.id.btnLogOut);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.noButton).performClick();
        assertTrue(!ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.btnLogOut);
        // Yes opens login, finishes the dashboard and clears the stored value read by
        // mGetRidValue.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        Intent login = next(main, "login");
        assertEquals(LoginActivity.class.getName(), screen(login));
        assertTrue(main.isFinishing());
        assertNull(SharedPrefernceValues.mGetRidValue(main));
    }

    // ---- rules the jobs rest on ----------------------------------------------------------------

    @Test
    public void signInRoutesByTheServersFlags() {
        // Sign-in routing checked in order: a type "2" user without a preparer record goes to the
        // CPA profile.
        Store.User newCpa = account("cpa@rules.test", "secret1");
        newCpa.UT = "2";
        assertEquals(CpaProfileActivity.class, signIn("cpa@rules.test", "secret1").getClass());

        Store.User flagged = preparer("ftsi@rules.test");
        flagged.isFTSI = true;
        // The first-time flag sends even a complete preparer to the password change first.
        assertEquals(ChangePasswordActivity.class, signIn("ftsi@rules.test", "secret1").getClass());

        account("nobiz@rules.test", "secret1");
        // Signs in by hand here, since the Intent's LOAD extra must be read: a user with no
        // business goes to add-business.
        LoginActivity a = login("Sign In");
        type(a, R.id.editTextemail, "nobiz@rules.test");
        type(a, R.id.editTextpassword, "secret1");
        click(a, R.id.submitbutton);
        assertEquals("ADD_BUSINESS", next(a, "add business").getStringExtra("LOAD"));

        Store.User owner = account("boss@rules.test", "secret1");
        business(owner);
        // The earlier sub-user test shows a new sub-user sent to the password change; with the
        // flag cleared here it reaches the dashboard.
        server.store().addSubUser(owner.uid, "old@rules.test", "secret9", "3").isFTSI = false;
        assertEquals(MainActivity.class, signIn("old@rules.test", "secret9").getClass());
    }

    @Test
    public void signUpNamesHowAnAddressIsAlreadyRegistered() {
        // Three seeded accounts: password only, Google, and Google and Facebook; each sign-up
        // attempt with their address gets its own error.
        account("plain@rules.test", "secret1");
        account("google@rules.test", "").isGU = true;
        Store.User both = account("both@rules.test", "");
        both.isGU = true;
        both.isFU = true;
        String[][] cases = {
                {"plain@rules.test", "Email Address Already Exists"},
                {"google@rules.test", "Your Email Address is already registered with us using Google. Please use Google Sign In"},
                {"both@rules.test", "Your Email Address is already registered with us using Google & facebook. Please use Google/Facebook Sign In"}};
        LoginActivity a = login("Sign Up");
        // The same activity is reused; each error comes from the server answer, so it is awaited.
        for (String[] c : cases) {
            signUp(a, c[0], "secret1", "Someone", "5551234567");
            waitFor(c[1], () -> c[1].equals(error(a, R.id.emailInputLayoutReg)));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        // The count stays at the three seeded accounts, so none of the attempts made a user.
        assertEquals(3, server.store().users.size());
    }

    @Test
    public void signInLocksAnswerTheUser() {
        // An unknown address asking for a code is answered with a toast.
        account("lock@rules.test", "secret1");
        LoginActivity a = login("Sign In");
        type(a, R.id.editTextemail, "nobody@rules.test");
        click(a, R.id.otp_text);
        waitFor("the answer", () -> "Invalid Email Address".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.editTextemail, "lock@rules.test");
        type(a, R.id.editTextpassword, "wrong12");
        for (int i = 1; i <= 4; i++) {
            click(a, R.id.submitbutton);
            // Waits until the latest dialog has closed and the refusal is on screen, so the next
            // click begins a new attempt; the lock panel stays hidden for the first four.
            waitFor("refusal " + i, () -> !ShadowDialog.getLatestDialog().isShowing() && shown(a).contains("Invalid E-mail or Password"));
            assertEquals(View.GONE, a.findViewById(R.id.errorMessageLayout).getVisibility());
        }
        // The fifth wrong password shows the lock panel, which names the address on a second line.
        click(a, R.id.submitbutton);
        waitFor("the lock panel", () -> a.findViewById(R.id.errorMessageLayout).getVisibility() == View.VISIBLE);
        assertEquals("One-time code is temporarily unavailable for \nlock@rules.test. You can still Sign In with your password.",
                text(a, R.id.error_message_text));

        // Asking for a code on the locked account gets the locked toast.
        click(a, R.id.otp_text);
        waitFor("the answer", () -> "Account is locked.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
