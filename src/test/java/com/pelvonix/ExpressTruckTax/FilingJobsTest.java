/*
 * Robolectric tests that drive the return screen's filing pages against an in-process replacement
 * server: signing Form 8453-EX by upload, taxpayer e-sign, e-mail or fax, then transmitting with a
 * PIN and a card charge, the after-transmit page, and the start-up and after-transmit pop-ups.
 * Each test first builds server records with prepared(), then openReturn() signs in, leaves the
 * ids the dashboard would have saved, and starts ReturnBaseActivityMobile. show() puts a page
 * fragment into its FUMDetails container. The helpers share the user, ret and activity fields, so
 * prepared() must run before openReturn() and openReturn() before any page helper. Whether charges
 * pass is one switch set through Commerce.setChargesPaid; it is reset after every test, and the
 * signature page's static file name is cleared before every test.
 */
package com.pelvonix.ExpressTruckTax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.controller.SignatureForm8453ExFragment;
import com.pelvonix.ExpressTruckTax.controller.TransmitIRSFragment;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Vector;

import replacement.server.Commerce;
import replacement.server.Form8453Ex;
import replacement.server.Store;

/** Form 8453-EX, the transmit pages, after transmit and the pop-ups nothing opened. */
@RunWith(RobolectricTestRunner.class)
public class FilingJobsTest extends AppTestSupport {
    /**
     * Credentials of the account that owns every prepared return; the sub-user test reuses the
     * same password for its second login.
     */
    private static final String EMAIL = "preparer@acme.example", PW = "secret1";
    /**
     * Set by prepared() and read by later helpers, such as savedCard() adding to this user's
     * wallet, so prepared() must run first.
     */
    private Store.User user;
    /**
     * The return under test. Tests change its fields directly on the store object, for example
     * setting irs to null before a resubmit, and the later page behaviour asserted shows the
     * change.
     */
    private Store.Return ret;
    /**
     * The screen started by openReturn(); every page helper works through its fragment manager, so
     * it is null until openReturn() has run.
     */
    private ReturnBaseActivityMobile activity;

    /** The app's statics outlive a test here; a phone would start a fresh process. */
    @org.junit.Before
    public void freshProcess() {
        SignatureForm8453ExFragment.Filename = null;    // the picked file's name, shown by the next signature page
    }

    /**
     * Runs even after a failed assertion, so a test that switched charges to paid never hands that
     * setting to the next test.
     */
    @After
    public void resetCharges() {
        settle();   // no answer of this test's calls lands in the next test (the HTTP client is static)
        // Refused charges are the starting point the declined-charge tests rely on: with this
        // false, the first real Submit ends in a refusal alert.
        Commerce.setChargesPaid(false);
    }

    // ---------- helpers ----------

    /** A return ready to file: business, one taxable vehicle, IRS payment, fee chosen; UT "2" is a preparer. */
    private Store.Return prepared(String ut, String irsop) {
        // Builds the server records directly in the store rather than through screens: a preparer
        // profile only for UT "2", a business, the return, one vehicle and an order. Every id
        // comes from st.id().
        Store st = server.store();
        user = account(EMAIL, PW);
        user.UT = ut;
        // Only a preparer account gets a TaxPreparer row, keyed by the user's uid; every 8453-EX
        // test uses UT "2".
        if (ut.equals("2")) {
            Store.TaxPreparer p = new Store.TaxPreparer();
            p.uid = user.uid; p.TPREID = String.valueOf(st.id()); p.FN = "Pat"; p.LN = "Lee"; p.PTIN = "P12345678"; p.EA = EMAIL;
            st.preparers.put(user.uid, p);
        }
        Store.Business b = new Store.Business();
        b.bid = st.id(); b.uid = user.uid; b.BN = "Acme Hauling"; b.EIN = "12-3456789"; b.ADD1 = "1 Main St"; b.CTY = "Rock Hill";
        b.SID = "1"; b.ZIP = "29730"; b.EA = "owner@acme.example"; b.SAN = "Sam Acme"; b.SATI = "Owner"; b.SAPH = "5551234567";
        st.businesses.put(b.bid, b);
        ret = new Store.Return();
        // ty and fuy both take the store's tax year;
        // aReturnFiledInAdvanceIsShownAsPreFilingAndOnHold later moves only the app's saved year
        // past ty.
        ret.rid = st.id(); ret.bid = b.bid; ret.uid = user.uid; ret.ty = st.taxYear; ret.fum = 7; ret.fuy = st.taxYear; ret.tdAnswered = true;
        ret.irs = new Store.IrsPayment();
        // The tests assert "1" shows as EFW, "3" as Check/Money Order, and "5" with the
        // card-payment layout after transmit.
        ret.irs.IRSOP = irsop;
        st.returns.put(ret.rid, ret);
        Store.Vehicle v = new Store.Vehicle();
        v.vid = st.id(); v.rid = ret.rid; v.WCID = 22; v.VIN = "1FUJGLDR12LM12345";
        st.vehicles.put(v.vid, v);
        // Commerce.order(ret) is read again by sku() and the charge and fax asserts, so the sku
        // and price set here are what the pages and checks see.
        Commerce.Order o = Commerce.order(ret);
        // Preparers get 12.90 and others 14.90, matching the amount strings the tests pass to
        // sku() and transmit().
        o.sku = "1"; o.price = ut.equals("2") ? 12.90 : 14.90;
        return ret;
    }

    /** Signs in and opens the return's screen, as the dashboard leaves it (prefs and local business row). */
    private ReturnBaseActivityMobile openReturn() {
        // Opens as the return's owner; the sub-user test calls the overload with its own address.
        return openReturn(EMAIL);
    }

    /**
     * Leaves on the device what the dashboard would have: rid, bid and year in shared preferences,
     * the business id in AppConfigManager, and the business as a row in the local database, then
     * starts the activity. ret must already be set by prepared().
     */
    private ReturnBaseActivityMobile openReturn(String email) {
        signIn(email, PW);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        SharedPrefernceValues.mSaveRidValue(ctx, String.valueOf(ret.rid));
        SharedPrefernceValues.mSaveBIdValue(ctx, String.valueOf(ret.bid));
        // aReturnFiledInAdvanceIsShownAsPreFilingAndOnHold overwrites this year after opening, to
        // make the return look filed in advance.
        SharedPrefernceValues.mSaveConstantyearvalue(ctx, String.valueOf(ret.ty));
        AppConfigManager.setBusinessID(ctx, String.valueOf(ret.bid));
        // The local row is copied field by field from the server's business, so both hold the same
        // name, EIN and address.
        Store.Business b = server.store().businesses.get(ret.bid);
        BusinessDetailModel m = new BusinessDetailModel();
        m.setBId(String.valueOf(b.bid)); m.setBN(b.BN); m.setEA(b.EA); m.setEIN(b.EIN); m.setADD1(b.ADD1); m.setCTY(b.CTY);
        m.setSID(b.SID); m.setCID(b.CID); m.setZIP(b.ZIP);
        Vector<BusinessDetailModel> rows = new Vector<>();
        rows.add(m);
        new ExpressTruckTaxDBHelper(ctx).updateBusinessdetails(rows);
        // setup() takes the activity through create, start and resume before the test reads any
        // view.
        activity = Robolectric.buildActivity(ReturnBaseActivityMobile.class, new Intent(ctx, ReturnBaseActivityMobile.class)).setup().get();
        settle();   // the return screen's own answers (they save the return's year) are in before a test goes on
        return activity;
    }

    /** The card a user entered on the add-card page (full number; sent with the transmission). */
    private static AddCreditCardModel newCard() {
        // Carries no profile ids, unlike savedCard(), with LGT set to ADD. Its expiry is two years
        // past the current year, so it is always in the future whenever the test runs.
        AddCreditCardModel c = new AddCreditCardModel();
        c.setLGT("ADD"); c.setCreditCardType("Visa"); c.setCreditCardNumber("4111111111111111"); c.setCreditCardExpiryMonth("12");
        c.setCreditCardExpiryYear(String.valueOf(java.time.Year.now().getValue() + 2)); c.setCreditCCVNumber("123");
        c.setCreditNameOnCard("Sam Acme"); c.setCreditCardAddress("1 Main St"); c.setCreditCity("Rock Hill"); c.setStateid("1");
        c.setCountryid("1"); c.setCreditZip("29730"); c.setSaveCreditCard(true);
        return c;
    }

    /**
     * The fee summary handed to a page: the return's id, form id "1", the order's sku and the
     * amount as text. Callers give the same amount string to transmit().
     */
    private SkuConfigModel sku(String amount) {
        SkuConfigModel s = new SkuConfigModel();
        s.setReturnId(String.valueOf(ret.rid)); s.setFormId("1"); s.setSkuId(Commerce.order(ret).sku); s.setPaidTotalAmount(amount);
        return s;
    }

    /**
     * Replaces whatever page is in FUMDetails and adds a back-stack entry. commitAllowingStateLoss
     * does not throw if the activity has already saved its state. The helper waits until the new
     * page has a view, then settles its first requests before returning.
     */
    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.FUMDetails, fragment).addToBackStack(null).commitAllowingStateLoss();
        waitFor("the page", () -> fragment.getView() != null);
        settle();
        return fragment;
    }

    /** A field of a screen, read as the screen holds it. */
    private static Object field(Object screen, String name) {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass is not found; that case and any access failure fail the test as an
        // AssertionError.
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The fragment now in the page container; it changes as the app navigates, so tests poll it to
     * see where a tap led.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.FUMDetails);
    }

    /**
     * requireView throws while the fragment has no view, so call this only after show() or a wait
     * on getView().
     */
    private <T extends View> T view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    /**
     * The click runs synchronously; settling afterwards lets any request it started answer before
     * the next assert.
     */
    private void tap(Fragment f, int id) {
        view(f, id).performClick();
        settle();
    }

    /**
     * Opens the 8453-EX page as reached from the card list, with the 12.90 preparer fee. Its
     * status arrives asynchronously, so the helper waits until both form8453ExModel and CPAEmail
     * are filled before a test reads the page.
     */
    private SignatureForm8453ExFragment signature(AddCreditCardModel card) {
        SignatureForm8453ExFragment page = show(new SignatureForm8453ExFragment(activity, card, sku("12.90"),
                PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, (ReturnBaseActivityInterface) activity, "false", "false"));
        waitFor("the 8453-EX status", () -> field(page, "form8453ExModel") != null && field(page, "CPAEmail") != null);
        return page;
    }


    /**
     * Upload path: a camera photo becomes the chosen file, Upload is refused until the penalty box
     * is ticked, and the signed form then lets Next open the transmit page, which shows the upload
     * date and can show the picture.
     */
    @Test
    public void uploadTheSignedForm8453ExThenNextOpensTransmit() {
        prepared("2", "1");
        openReturn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SignatureForm8453ExFragment page = signature(newCard());
        tap(page, R.id.uploadEsignLayout);
        assertEquals(View.VISIBLE, view(page, R.id.uploadFileLayout).getVisibility());

        tap(page, R.id.chooseFileButton);
        DialogFragment choose = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        choose.getDialog().findViewById(R.id.uploadSignedCamera).performClick();
        // Robolectric records the started intent instead of opening a camera; the same intent is
        // handed back below with a result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries a 60 by 80 bitmap under the "data" extra, the key a capture without
        // an output file returns its thumbnail in.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, photo);
        // The page names the photo with an image_ prefix; seeing that prefix is how the test knows
        // the result was handled.
        waitFor("the photo's name", () -> ((TextView) view(page, R.id.FilenameTextview)).getText().toString().startsWith("image_"));

        tap(page, R.id.UploadButton);   // the mistake: the agreement is not ticked
        assertEquals("Please agree", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the page, so the server's sign record stays unagreed.
        assertTrue(!Form8453Ex.sign(ret).agreed);

        ((android.widget.CheckBox) view(page, R.id.penaltyCheck)).setChecked(true);
        tap(page, R.id.UploadButton);
        // Upload is asynchronous; the signed-form layout appears only after the answer arrives.
        waitFor("the signed form", () -> view(page, R.id.SignedFormLayout).getVisibility() == View.VISIBLE);
        assertTrue(Form8453Ex.sign(ret).agreed);
        assertTrue(((TextView) view(page, R.id.signedDate)).getText().length() > 0);

        tap(page, R.id.nextButton);
        waitFor("the transmit page", () -> current() instanceof TransmitIRSFragment && current().getView() != null);
        Fragment transmit = current();
        // The upload date text fills in after the transmit page loads, so the test waits for it
        // rather than reading it at once.
        waitFor("the upload date", () -> ((TextView) view(transmit, R.id.Transdate)).getText().toString().startsWith("Signed Form 8453-ex was uploaded on"));
        tapShown(view(transmit, R.id.TransViewButton));
        waitFor("the uploaded picture", () -> activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof com.pelvonix.ExpressTruckTax.utility.ImageViewDialogFragment);
    }


    /** The dialog fragment shown under the tag, once its view is there. */
    private DialogFragment dialog(String tag) {
        // The one-element array lets the lambda store the fragment it finds, since a lambda can
        // only capture effectively final locals. The wait also requires the dialog to be showing,
        // not just added.
        DialogFragment[] d = new DialogFragment[1];
        waitFor("the dialog " + tag, () -> (d[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && d[0].getDialog() != null && d[0].getDialog().isShowing());
        return d[0];
    }

    /**
     * A single stroke from (10,10) through (80,40) to (120,30), with events 10 ms apart,
     * dispatched straight to the pad view so the signature pad records a drawing.
     */
    private static void draw(View pad) {
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 120, 30, 0));
    }

    /**
     * E-sign path: the taxpayer is e-mailed (an empty address is refused and a resend adds one
     * message), the server records the taxpayer's signature, the E-sign tab asks again, and the
     * preparer countersigns on the pad.
     */
    @Test
    public void askTheTaxpayerToESignFollowTheStatusAndCountersign() {
        prepared("2", "1");
        openReturn();
        // the dashboard last showed another business; this return's was opened from Manage Businesses
        Store.Business other = new Store.Business();
        // A second business of the same user becomes the app's current business; the address check
        // below shows the form still offers the return's own business address.
        other.bid = server.store().id(); other.uid = user.uid; other.BN = "Other Freight"; other.EA = "office@other.example";
        server.store().businesses.put(other.bid, other);
        AppConfigManager.setBusinessID(RuntimeEnvironment.getApplication(), String.valueOf(other.bid));
        SignatureForm8453ExFragment page = signature(newCard());
        assertEquals(View.VISIBLE, view(page, R.id.eSignContentLayout).getVisibility());

        tap(page, R.id.sendEmailBtn);
        // The e-mail form sits inside the dialog tagged email and may fill in later, hence the
        // wait on its address field.
        View form = dialog("email").getDialog().findViewById(R.id.esignEmailContainer);
        waitFor("the e-mail form", () -> form.findViewById(R.id.etTaxPayerEmailAddress) != null);
        TextView to = form.findViewById(R.id.etTaxPayerEmailAddress);
        assertEquals("owner@acme.example", to.getText().toString());
        to.setText("");                                   // the mistake: no address
        tapShown(form.findViewById(R.id.btnEmailSend1));
        assertEquals("Email Address is required", to.getError().toString());
        to.setText("owner@acme.example");
        tapShown(form.findViewById(R.id.btnEmailSend1));
        waitFor("the notified status", () -> view(page, R.id.eSignResendMailLayout).getVisibility() == View.VISIBLE);
        // The last message in the server's outbox is the one just sent.
        assertEquals("owner@acme.example", server.outbox().get(server.outbox().size() - 1).to);
        assertEquals("USERNOTIFY", Form8453Ex.sign(ret).status);
        // The count is taken before the resend, so the wait below expects exactly one more
        // message.
        int sent = server.outbox().size();
        tapShown(view(page, R.id.resendEmailBtn));
        View again = dialog("email").getDialog().findViewById(R.id.esignEmailContainer);
        waitFor("the e-mail form again", () -> again.findViewById(R.id.btnEmailSend1) != null);
        again.findViewById(R.id.btnEmailSend1).performClick();
        waitFor("the request sent again", () -> server.outbox().size() == sent + 1);

        // Recorded straight on the server; the page only learns of it when it fetches the status
        // again.
        Form8453Ex.taxpayerSigns(server, ret.rid);
        tapShown(view(page, R.id.eSignFormLayout));         // the E-sign tab fetches the status again
        waitFor("the taxpayer's signature", () -> view(page, R.id.taxpayerSignedLayout).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) view(page, R.id.preparerSignatureText)).getText().toString().startsWith("The taxpayer has signed"));

        tapShown(view(page, R.id.cpaSignClickBtn));
        android.app.Dialog pad = dialog("esign").getDialog();
        // The pad is the first child of its container, so the strokes go there.
        draw(((android.view.ViewGroup) pad.findViewById(R.id.signaturePadContainer)).getChildAt(0));
        ((android.widget.CheckBox) pad.findViewById(R.id.esignAgreeCheck)).setChecked(true);
        pad.findViewById(R.id.esignSignButton).performClick();
        waitFor("the e-signed form", () -> view(page, R.id.SignedESignFormLayout).getVisibility() == View.VISIBLE);
        assertTrue(Form8453Ex.sign(ret).agreed);
        assertTrue(((TextView) view(page, R.id.esignSignedDate)).getText().length() > 0);
    }


    /** The address of the last screen the app asked Android to open (a viewer for a PDF, a browser...). */
    private String opened() {
        // Robolectric hands each started intent out once, so every call sees the next one. Returns
        // null when nothing was started or the intent has no data URI.
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null || i.getData() == null ? null : i.getData().toString();
    }

    /** Fills and sends the app's e-mail / fax dialog of the 8453-EX; answers the error shown under "To". */
    private CharSequence sendForm(String to) {
        // Uses the newest shown dialog, so call it right after the e-mail or fax button opened
        // one. Returns the To field's error, which is null when none is set.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.toEt)).setText(to);
        tapShown(d.findViewById(R.id.sendEmail));
        settle();
        return ((com.google.android.material.textfield.TextInputLayout) d.findViewById(R.id.toLayout)).getError();
    }

    /**
     * Sends the blank form by e-mail and by fax, then, with an upload seeded on the server, opens
     * its PDF link and deletes it, which puts the page back to its choice between e-sign and
     * upload.
     */
    @Test
    public void viewEmailFaxAndDeleteTheSignedForm8453Ex() {
        prepared("2", "1");
        openReturn();
        SignatureForm8453ExFragment blank = signature(newCard());
        tapShown(view(blank, R.id.uploadEsignLayout));     // the upload tab offers the form to sign by e-mail or fax
        tapShown(view(blank, R.id.emailButton));
        sendForm("owner@acme.example");
        assertEquals("Email sent Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Sign and return 8453-EX", server.outbox().get(server.outbox().size() - 1).subject);

        tapShown(view(blank, R.id.faxButton));
        assertEquals("Fax number is required", sendForm("555").toString());   // the mistake: a short number
        sendForm("5551234567");
        assertEquals("Fax sent Successfully", ShadowToast.getTextOfLatestToast());
        // Faxes reach the outbox with the number behind a fax: prefix.
        assertEquals("fax:5551234567", server.outbox().get(server.outbox().size() - 1).to);

        Form8453Ex.Sign g = Form8453Ex.sign(ret);
        // Seeds an uploaded, agreed form without the screens; the fresh page opened next shows it
        // as signed.
        g.rbid = server.store().id(); g.file = "AAAA"; g.name = "scan.jpg"; g.agreed = true; g.uploadedAt = java.time.LocalDateTime.now();
        SignatureForm8453ExFragment page = signature(newCard());
        assertEquals(View.VISIBLE, view(page, R.id.SignedFormLayout).getVisibility());
        tap(page, R.id.signedViewButton);
        // The link must be the server URL, the files path, the rid, one segment of word
        // characters, and the PDF name; Pattern.quote makes the URL's dots and colon match
        // literally.
        assertTrue(opened().matches(java.util.regex.Pattern.quote(server.url()) + "/files/" + ret.rid + "/\\w+/Form8453EX-" + ret.rid + "\\.pdf"));

        tap(page, R.id.signedDeleteButton);
        // Delete asks for confirmation in the common alert; the positive button is clicked to go
        // ahead.
        dialog("dialog").getDialog().findViewById(R.id.commonAlertPositive).performClick();
        waitFor("the page to start again", () -> view(page, R.id.eSignOrFileUploadLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(page, R.id.SignedFormLayout).getVisibility());
        assertTrue(!Form8453Ex.sign(ret).agreed);
    }


    /**
     * Opens the transmit page. The amount goes both into the sku and in as the page's own
     * argument. isPaid is "true" only in the test whose fee was already paid.
     */
    private TransmitIRSFragment transmit(AddCreditCardModel card, PageConfiq.PageNavigation from, String amount, String isPaid) {
        return show(new TransmitIRSFragment(activity, card, sku(amount), from, amount, (ReturnBaseActivityInterface) activity, "false", isPaid));
    }

    /** Types the PIN and taps Submit on the transmit page. */
    private void submit(Fragment page, String pin) {
        ((TextView) view(page, R.id.TraPinNumber)).setText(pin);
        // Submit uses the PIN typed just before; settling lets the transmission's answer arrive.
        tap(page, R.id.TarSubmitButton);
    }

    /**
     * Waits until the common alert under the tag dialog is showing, then reads its message.
     */
    private String alertText() {
        return ((TextView) dialog("dialog").getDialog().findViewById(R.id.commonAlertMessage)).getText().toString();
    }

    /**
     * A non-preparer paying the IRS by EFW uses a new card: a PIN of zeroes is refused on the
     * page, the first real submit meets the refused charge, and the retry after charges pass
     * transmits the return.
     */
    @Test
    public void eFileWithThePinTheDeclinedChargeIsShownAndAPaidOneReachesAfterTransmit() {
        prepared("1", "1");
        openReturn();
        TransmitIRSFragment page = transmit(newCard(), PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, "14.90", "false");
        // Only the last four digits of the entered number are shown.
        assertEquals("1111", ((TextView) view(page, R.id.TraEndingin2222)).getText().toString());
        assertEquals("EFW", ((TextView) view(page, R.id.TraIRSTaxXillBepaidUsing)).getText().toString());

        submit(page, "00000");                             // the mistake: a PIN of zeroes
        assertEquals("Please enter valid number", ((com.google.android.material.textfield.TextInputLayout) view(page, R.id.pinInputLayout)).getError().toString());

        submit(page, "12345");
        // Charges start refused because of resetCharges, so this submit ends in the declined
        // alert.
        assertTrue(alertText().startsWith("Your card was declined"));
        transmitOnceTheChargePasses(page);
        assertEquals("Your return has been transmitted to the IRS", ((TextView) view(current(), R.id.textView_return)).getText().toString());
        assertTrue(((TextView) view(current(), R.id.transmitIrsFirstText)).getText().toString().startsWith("Congratulations! Your return is on its way"));
    }


    /** A card saved on the server, as the card list hands it on after its CVV check. */
    private AddCreditCardModel savedCard() {
        // The card exists in the user's server wallet with profile ids. The model carries the same
        // ids with the number masked to its last four digits and an expiry of 2099-12.
        Commerce.Card k = new Commerce.Card();
        k.CCPID = String.valueOf(server.store().id()); k.PPID = "1"; k.CUPID = "1"; k.CT = "Visa"; k.last4 = "1111"; k.NoC = "Sam Acme";
        k.EXM = "12"; k.EXY = "2099";
        Commerce.wallet(user).cards.add(k);
        AddCreditCardModel c = new AddCreditCardModel();
        c.setCreditCardProfileId(k.CCPID); c.setPaymentProfileId(k.PPID); c.setCustomerProfileId(k.CUPID); c.setCreditCardType("Visa");
        c.setCreditCardNumber("************1111"); c.setCreditNameOnCard("Sam Acme"); c.setCreditCardMonthAndYear("2099-12");
        return c;
    }

    /** After a refused transmission (the return still open): the charge now passes, and the same PIN transmits the return. */
    private void transmitOnceTheChargePasses(Fragment page) {
        // fsid is 1 before transmit and the test expects 2 after. The refusal alert is closed and
        // charges switched to pass before the same PIN is submitted again.
        assertEquals(1, ret.fsid);
        dialog("dialog").dismiss();
        Commerce.setChargesPaid(true);
        submit(page, "12345");
        awaitAfterTransmit();
        assertEquals(2, ret.fsid);
    }

    /**
     * Waits until the after-transmit page has both replaced the transmit page and built its view,
     * then settles its own requests.
     */
    private void awaitAfterTransmit() {
        waitFor("the after-transmit page", () -> current() instanceof com.pelvonix.ExpressTruckTax.controller.AfterTransmitFragment && current().getView() != null);
        settle();
    }

    /**
     * The fee is paid but the order has gained fax alerts: the page lists the fax number, the
     * first submit shows a generic error for the refused charge, and the retry marks the fax paid
     * with a 4.95 charge at index 1.
     */
    @Test
    public void transmitAPaidReturnWithNewPaidAddOns() {
        prepared("1", "1");
        ret.paid = true;
        Commerce.order(ret).FAX = "5551234567";            // fax alerts added after the fee was paid
        openReturn();
        TransmitIRSFragment page = transmit(savedCard(), PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, "4.95", "true");
        assertEquals("5551234567", ((TextView) view(page, R.id.FaxAlertText)).getText().toString());

        submit(page, "12345");
        assertEquals("Some error occured. Please try again later.", alertText());
        transmitOnceTheChargePasses(page);
        assertTrue(Commerce.order(ret).faxPaid);
        assertEquals(4.95, Commerce.order(ret).charges.get(1).amount, 0.001);
    }


    /**
     * Both edit links leave the summary. Edit goes to the fee page with the alert-edit flag set.
     * The card edit changes the saved card's expiry in place, leaving one card with the same
     * profile id.
     */
    @Test
    public void editTheFeesAndTheSavedCardFromTheTransmitSummary() {
        prepared("1", "1");
        openReturn();
        AddCreditCardModel card = savedCard();
        TransmitIRSFragment page = transmit(card, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, "14.90", "false");
        view(page, R.id.EditButton).performClick();
        waitFor("the fee page", () -> current() instanceof com.pelvonix.ExpressTruckTax.controller.SkuFragment);
        assertTrue(SharedPrefernceValues.isFromAlertEdit());

        // A fresh transmit page is shown because the fee page replaced the first one.
        page = transmit(card, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, "14.90", "false");
        view(page, R.id.editCreditCard).performClick();
        waitFor("the card page", () -> current() instanceof com.pelvonix.ExpressTruckTax.controller.AddCreditCardFragment && current().getView() != null);
        Fragment edit = current();
        // Three years ahead, unlike newCard's two, so the check on the stored year shows the edit
        // reached the wallet.
        String year = String.valueOf(java.time.Year.now().getValue() + 3);
        ((TextView) view(edit, R.id.creditCardNumber)).setText("4111111111111111");
        pick((android.widget.AutoCompleteTextView) view(edit, R.id.creditCardExpiryYear), year);
        pick((android.widget.AutoCompleteTextView) view(edit, R.id.creditCardExpiryMonth), "10");
        ((TextView) view(edit, R.id.creditCCVNumber)).setText("123");
        tap(edit, R.id.nextButton);
        waitFor("the transmit page", () -> current() instanceof TransmitIRSFragment && current().getView() != null);
        settle();
        // Switched on only after the card page hands back, so this submit transmits.
        Commerce.setChargesPaid(true);
        submit(current(), "12345");
        awaitAfterTransmit();
        assertEquals(1, Commerce.wallet(user).cards.size());
        assertEquals(year, Commerce.wallet(user).cards.get(0).EXY);
        assertEquals(card.getCreditCardProfileId(), Commerce.wallet(user).cards.get(0).CCPID);
    }


    /**
     * A sub-user added with rights "2": the PIN field is disabled, Submit is refused with the
     * access message, and both fsid and the charges stay as they were.
     */
    @Test
    public void aSubUserWithoutTransmitRightsIsRefused() {
        prepared("1", "1");
        server.store().addSubUser(user.uid, "clerk@acme.example", PW, "2");
        openReturn("clerk@acme.example");
        TransmitIRSFragment page = transmit(newCard(), PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, "14.90", "false");
        assertTrue(!view(page, R.id.TraPinNumber).isEnabled());
        tap(page, R.id.TarSubmitButton);
        assertEquals("You do not have access to transmit returns", alertText());
        assertEquals(1, ret.fsid);
        assertTrue(Commerce.order(ret).charges.isEmpty());
    }


    /** Files the prepared return with a paid charge and answers the after-transmit page. */
    private Fragment afterTransmit() {
        // Needs prepared() first. Charges pass, so the first submit transmits, and the page left
        // in the container is returned.
        openReturn();
        Commerce.setChargesPaid(true);
        submit(transmit(newCard(), PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, "14.90", "false"), "12345");
        awaitAfterTransmit();
        return current();
    }

    /**
     * With IRS option "5" the card-payment layout shows and the voucher does not. The 2290 PDF
     * opens, the e-mail needs an address and carries the PDF link, the payment button opens the
     * payment site, and the dashboard button starts MainActivity and finishes this screen.
     */
    @Test
    public void afterTransmitDownloadAndEmailForm2290PayTheIrsByCardAndGoToTheDashboard() {
        prepared("1", "5");
        Fragment page = afterTransmit();
        assertEquals(View.VISIBLE, view(page, R.id.officialPaymentsLayout).getVisibility());
        assertEquals(View.GONE, view(page, R.id.IrsPaymentVoucherLayout).getVisibility());

        tap(page, R.id.IrsTaxFormDownload);
        assertTrue(opened().matches(java.util.regex.Pattern.quote(server.url()) + "/files/" + ret.rid + "/\\w+/Form2290-" + ret.rid + "\\.pdf"));

        tap(page, R.id.IrsTaxFormEmail);
        android.app.Dialog mail = dialog("dialog").getDialog();
        ((TextView) mail.findViewById(R.id.subjectEt)).setText("Our Form 2290");
        ((TextView) mail.findViewById(R.id.messageEt)).setText("Here it is.");
        mail.findViewById(R.id.sendBtn).performClick();           // the mistake: no address
        assertEquals("Email is required", ((com.google.android.material.textfield.TextInputLayout) mail.findViewById(R.id.emailToLayout)).getError().toString());
        ((TextView) mail.findViewById(R.id.emailToEt)).setText("owner@acme.example");
        mail.findViewById(R.id.sendBtn).performClick();
        waitFor("the answer", () -> "Email sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        String body = server.outbox().get(server.outbox().size() - 1).body;
        assertTrue(body, body.contains("Form 2290 - Heavy Highway Vehicle Use Tax Return (PDF): "));

        tap(page, R.id.goToOfficialPaymentBtn);
        assertEquals("https://officialpayments.com/index.jsp/", opened());

        tap(page, R.id.IrsDashBoard);
        assertEquals(com.pelvonix.ExpressTruckTax.controller.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }


    /** Taps the link span of a text view. */
    private static void tapLink(TextView tv) {
        // Clicks the first ClickableSpan of the text; it throws if the text is not Spanned or
        // holds no link.
        android.text.Spanned text = (android.text.Spanned) tv.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(tv);
    }

    /**
     * The pop-up is a plain Dialog, so it is found among all shown dialogs by its type. Its link
     * opens the payment site and OK closes it.
     */
    @Test
    public void afterTransmitOfATaxPaidByCardThePayOnlinePopUpOpens() {
        prepared("1", "5");
        afterTransmit();
        android.app.Dialog popUp = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.pelvonix.ExpressTruckTax.controller.AfterTransmitPopUpDialog).findFirst().get();
        assertTrue(popUp.isShowing());
        tapLink(popUp.findViewById(R.id.payOnlineTv));
        assertEquals("https://officialpayments.com/index.jsp/", opened());
        popUp.findViewById(R.id.okBtn).performClick();
        assertTrue(!popUp.isShowing());
    }

    /** From the splash, announced by the server's version check, through the intro pager's Sign In. */
    private Activity loginFromTheSplash() {
        // Goes from the splash to the intro pager that next() reports, taps Sign In, and starts
        // and returns the activity that tap launched.
        Activity pager = start(next(launch(), "the intro pager"));
        pager.findViewById(R.id.button1_signin).performClick();
        return start(shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void thePreFilingPopUpOpensOnSignInWhenTheServerAnnouncesIt() {
        // The server's flag decides whether the pop-up appears; the second half turns it off and
        // expects none.
        server.store().startUpPopup = true;
        Activity login = loginFromTheSplash();
        android.app.Dialog popUp = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(popUp instanceof com.pelvonix.ExpressTruckTax.controller.PerFilingPopUpFragment);
        waitFor("the picture", () -> ((android.widget.ImageView) popUp.findViewById(R.id.preFilingPopupImage)).getDrawable() != null);
        popUp.findViewById(R.id.fileNow).performClick();
        assertTrue(!popUp.isShowing());
        // File Now closes the pop-up but leaves the sign-in screen running.
        assertTrue(!login.isFinishing());

        // Clears the recorded dialogs so the second check cannot see the first pop-up.
        org.robolectric.shadows.ShadowDialog.reset();
        server.store().startUpPopup = false;
        loginFromTheSplash();
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof com.pelvonix.ExpressTruckTax.controller.PerFilingPopUpFragment));
    }

    // ---------- rules the jobs rest on ----------

    @Test
    public void signaturePageRulesNextNeedsASignatureARejectionShowsItsReasonAndAuditErrorsGoBackToTheAudit() {
        // A return the taxpayer rejected shows the reason, and Next stays on the page with a toast
        // because nothing is signed. Once the vehicles are gone, the E-sign tab leads to the audit
        // page.
        prepared("2", "1");
        // USERNOTIFY is the status the e-sign test reaches after e-mailing the taxpayer; it is set
        // before the rejection is recorded.
        Form8453Ex.sign(ret).status = "USERNOTIFY";
        Form8453Ex.taxpayerRejects(server, ret.rid, "Wrong EIN");
        openReturn();
        SignatureForm8453ExFragment page = signature(newCard());
        assertEquals(View.VISIBLE, view(page, R.id.eSignRejectedLayout).getVisibility());
        assertEquals("The taxpayer has rejected your 8453-EX form, Click here to edit the return.",
                ((TextView) view(page, R.id.eSignRejectedText)).getText().toString());
        assertEquals("Wrong EIN", ((TextView) view(page, R.id.eSignRejectedReasonValue)).getText().toString());
        tap(page, R.id.nextButton);
        assertEquals("Please E-Sign or Upload Form 8453-EX to continue", ShadowToast.getTextOfLatestToast());
        assertTrue(current() == page);

        server.store().vehicles.clear();                   // the return no longer passes the audit
        tap(page, R.id.eSignFormLayout);
        waitFor("the audit page", () -> current() instanceof com.pelvonix.ExpressTruckTax.controller.AuditFragment);
    }

    /**
     * Three rules: a preparer's unsigned form blocks Submit, tax due with no IRS payment offers a
     * re-audit, and the paid-return page transmits with no charge once a valid PIN is given.
     */
    @Test
    public void transmitRulesPreparerNeedsTheSignedFormAuditErrorsOfferAReAuditAndAPaidReturnTransmitsWithoutCharge() {
        prepared("2", "1");
        openReturn();
        TransmitIRSFragment page = transmit(newCard(), PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, "12.90", "false");
        assertEquals(View.VISIBLE, view(page, R.id.SignedFormLayout).getVisibility());
        assertEquals(View.GONE, view(page, R.id.transmitSignLayout).getVisibility());
        tap(page, R.id.TarSubmitButton);
        assertTrue(alertText().startsWith("Form 8453-EX is not signed yet"));
        dialog("dialog").dismiss();

        ret.irs = null;                                    // tax due and no IRS payment: an audit error
        tap(page, R.id.TarSubmitButton);
        android.app.Dialog alert = dialog("dialog").getDialog();
        assertEquals("re-audit", ((TextView) alert.findViewById(R.id.commonAlertPositive)).getText().toString());
        alert.findViewById(R.id.commonAlertPositive).performClick();
        waitFor("the audit page", () -> current() instanceof com.pelvonix.ExpressTruckTax.controller.AuditFragment);
        settle();   // the audit page's answers are in before the return is changed

        // Switched to a non-preparer whose return is paid and pays the IRS by option "3", both on
        // the server and in the app's saved user type, before the paid-return page is shown.
        user.UT = "1";
        ret.irs = new Store.IrsPayment();
        ret.irs.IRSOP = "3";
        ret.paid = true;
        SharedPrefernceValues.mSaveUT(activity, "1");
        Fragment paid = show(new com.pelvonix.ExpressTruckTax.controller.TransmitPaidReturnFragments(activity,
                PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, (ReturnBaseActivityInterface) activity, "false", "true", sku("0")));
        assertEquals("Check/Money Order", ((TextView) view(paid, R.id.TraIRSTaxXillBepaidUsing)).getText().toString());
        submit(paid, "00000");
        assertEquals("Please enter valid number", ((com.google.android.material.textfield.TextInputLayout) view(paid, R.id.pinInputLayout)).getError().toString());
        submit(paid, "54321");
        awaitAfterTransmit();
        assertEquals(2, ret.fsid);
        assertTrue(Commerce.order(ret).charges.isEmpty());
        tap(current(), R.id.IrsPaymentVoucherDownload);    // IRS payment by check: the 2290-V voucher
        assertTrue(opened().endsWith("/Form2290V-" + ret.rid + ".pdf"));
    }

    /**
     * The saved year is one past the return's year, so the page is asserted to read as pre-filing
     * before submit and as on hold after. For a return year Y the on-hold text must name the
     * period Y+1 - Y+2.
     */
    @Test
    public void aReturnFiledInAdvanceIsShownAsPreFilingAndOnHold() {
        prepared("1", "1");
        openReturn();
        SharedPrefernceValues.mSaveConstantyearvalue(activity, String.valueOf(ret.ty + 1));
        TransmitIRSFragment page = transmit(newCard(), PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, "14.90", "false");
        assertEquals("Complete the\nPre-Filing Process", ((TextView) view(page, R.id.returnText)).getText().toString());
        Commerce.setChargesPaid(true);
        submit(page, "12345");
        awaitAfterTransmit();
        assertEquals("Your return is on hold", ((TextView) view(current(), R.id.textView_return)).getText().toString());
        assertTrue(((TextView) view(current(), R.id.transmitIrsFirstText)).getText().toString()
                .contains("July 1st for the new " + (ret.ty + 1) + " - " + (ret.ty + 2) + " tax period"));
    }
}
