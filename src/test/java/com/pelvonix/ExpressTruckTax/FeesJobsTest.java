/*
 * Drives a return's payment flow under Robolectric against the test server reached through server.
 * Each test seeds the server's store with a user, business and return via prepare, may grant
 * prepaid credits or save a card, then signs in and opens the return screen at its audit. The
 * navigation helpers chain openAudit, toFees and toAlerts, and each waits for the next fragment
 * and its loaded data before going on. Every view helper reads from whichever fragment sits in the
 * screen's one container, so they all need screen, which openAudit sets. Assertions check both the
 * amounts on screen and the server's order, wallet and return.
 */
package com.pelvonix.ExpressTruckTax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.controller.AddCreditCardFragment;
import com.pelvonix.ExpressTruckTax.controller.AlertNotificationFragment;
import com.pelvonix.ExpressTruckTax.controller.AuditFragment;
import com.pelvonix.ExpressTruckTax.controller.CreditCardListFragment;
import com.pelvonix.ExpressTruckTax.controller.PaidAnnualFee;
import com.pelvonix.ExpressTruckTax.controller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.controller.SkuFragment;
import com.pelvonix.ExpressTruckTax.controller.SummaryFragment;
import com.pelvonix.ExpressTruckTax.controller.ThirdPartyFragment;
import com.pelvonix.ExpressTruckTax.controller.TransmitIRSFragment;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import replacement.server.Commerce;
import replacement.server.Store;

/** The audit, the filing fee and its prepaid ways, the add-ons and the card, from a prepared return. */
@RunWith(RobolectricTestRunner.class)
public class FeesJobsTest extends AppTestSupport {
    /**
     * Used both to create the account in prepare and to sign in in openAudit, so the two always
     * match.
     */
    private static final String EMAIL = "owner@example.com", PW = "secret1";
    /**
     * Set by prepare. The store keeps these same objects, so a test that changes a field after
     * prepare changes the server's data too.
     */
    private Store.User user;
    private Store.Business biz;
    private Store.Return ret;
    /**
     * Null until openAudit starts the return screen. Every view helper reads through it.
     */
    private FragmentActivity screen;

    @After
    public void declineCharges() {
        // Commerce keeps this flag at class level, so clearing it after each test stops one test's
        // charge outcome from leaking into the next.
        Commerce.setChargesPaid(false);
    }

    // ---------- the prepared return ----------

    /** An owner's business with one return ready to audit: the given taxable vehicles, IRS payment by check, designee answered. */
    private void prepare(int vehicles) {
        Store st = server.store();
        user = account(EMAIL, PW);
        biz = new Store.Business();
        // Each store id comes from st.id(), so the business, the return and every vehicle get
        // distinct keys.
        biz.bid = st.id(); biz.uid = user.uid; biz.BN = "Road Co"; biz.EIN = "12-3456789"; biz.ADD1 = "1 Main St";
        biz.CTY = "Austin"; biz.SID = "43"; biz.ZIP = "73301"; biz.CID = "1";
        st.businesses.put(biz.bid, biz);
        ret = new Store.Return();
        ret.rid = st.id(); ret.bid = biz.bid; ret.uid = user.uid; ret.ty = st.taxYear; ret.fum = 7; ret.fuy = st.taxYear;
        // With the designee question answered, the audit finds nothing to flag.
        // auditErrorIsFixedThroughItsLinkAndNextComesBack clears this to make the audit report an
        // error.
        ret.tdAnswered = true;
        ret.irs = new Store.IrsPayment(); ret.irs.IRSOP = "3"; ret.irs.IsCheckOrMO = "true";
        st.returns.put(ret.rid, ret);
        for (int i = 0; i < vehicles; i++) {
            Store.Vehicle v = new Store.Vehicle();
            // Appending the loop index gives each vehicle its own VIN. For example, two vehicles
            // end in 0 and 1.
            v.vid = st.id(); v.rid = ret.rid; v.VIN = "1HGCM82633A00435" + i; v.WCID = 10;
            st.vehicles.put(v.vid, v);
        }
    }

    /** A saved card of the user, added through the server's own card call. */
    private void savedCard(String number, String cvv) throws Exception {
        // The card is added through the server's HTTP endpoint rather than put into the store
        // directly, so it reaches the wallet the same way the app's own call would.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/android/5.2.3/Commerce/UpdateCCard").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // A fresh session token authorizes the call. The expiry year is two years past the current
        // one, so the card cannot count as expired.
        String body = "{\"AT\":\"" + server.store().newSession(user).at + "\",\"LGT\":\"ADD\",\"CNUM\":\"" + number + "\",\"EXM\":\"12\",\"EXY\":\""
                + (Calendar.getInstance().get(Calendar.YEAR) + 2) + "\",\"SC\":\"" + cvv + "\",\"NoC\":\"Road Owner\",\"ADD1\":\"1 Main St\",\"CTY\":\"Austin\",\"SID\":\"43\",\"ZIP\":\"73301\"}";
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        // The check demands exactly one card, so this helper works only once per test and only
        // after prepare has set user.
        assertEquals(1, Commerce.wallet(user).cards.size());
    }

    /** Signs in (the dashboard then holds the business and its return) and opens the return at its audit, as the dashboard does. */
    private void openAudit() {
        Activity main = signIn(EMAIL, PW);
        // The dashboard's loading of the return shows up as its rid in the app's shared
        // preferences. Waiting for that means the return is loaded before the return screen opens.
        waitFor("the dashboard's return", () -> String.valueOf(ret.rid).equals(SharedPrefernceValues.mGetRidValue(main)));
        Intent i = new Intent(main, ReturnBaseActivityMobile.class).putExtra("LoadFragment", "Audit").putExtra("Rejected", false);
        screen = (FragmentActivity) start(i);
        on(AuditFragment.class);
        // The audit has finished when either the congratulations layout shows or at least one
        // error row has been added.
        waitFor("the audit result", () -> visible(R.id.Congrats_layout) || ((ViewGroup) view(R.id.error_layout)).getChildCount() > 0);
    }

    /** From a clean audit to the fee page with its prices. */
    private void toFees() {
        openAudit();
        // On an unpaid return, next from a clean audit leads to the fee page. Tests with a plan or
        // package land on PaidAnnualFee instead.
        click(R.id.nextButton);
        on(SkuFragment.class);
        // Prices count as loaded once the return amount text is no longer empty.
        waitFor("the prices", () -> text(R.id.skuReturnImageAmt).length() > 0);
    }

    /** From the fee page's default choice to the alerts page with its prices. */
    private void toAlerts() {
        toFees();
        click(R.id.nextButton);
        onAlerts();
    }

    private void onAlerts() {
        on(AlertNotificationFragment.class);
        waitFor("the alert prices", () -> text(R.id.TextAlertAmount).length() > 0);
    }

    // ---------- screen helpers ----------

    private Fragment shown() {
        // Every page of the return is shown in this one container, so this is always the current
        // page.
        return screen.getSupportFragmentManager().findFragmentById(R.id.FUMDetails);
    }

    private <T extends Fragment> T on(Class<T> type) {
        // The wait needs both the right type and a created view, because view() calls requireView,
        // which throws while the fragment has no view.
        waitFor(type.getSimpleName(), () -> type.isInstance(shown()) && shown().getView() != null);
        return type.cast(shown());
    }

    private View view(int id) {
        // requireView throws IllegalStateException if the current fragment has no view. on() waits
        // to rule that out.
        return shown().requireView().findViewById(id);
    }

    private boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // performClick runs the click listener at once, on the test's thread.
        view(id).performClick();
    }

    /**
     * setText fires the field's text watchers, which is how the phone formatting and the CVV
     * length limits asserted below take effect.
     */
    private void type(int id, String s) {
        ((TextView) view(id)).setText(s);
    }

    private CharSequence error(int layoutId) {
        // This returns null when no error is set. Callers wrap it in String.valueOf, so a missing
        // error fails the comparison as "null" instead of throwing.
        return ((TextInputLayout) view(layoutId)).getError();
    }

    /** The message of the app's alert dialog (CommonAlertDialog, tag "dialog"). */
    private String alertMessage() {
        waitFor("an alert", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // requireDialog throws if the fragment has no dialog. The wait above only proves the
        // tagged fragment exists.
        Dialog d = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog();
        return ((TextView) d.findViewById(R.id.commonAlertMessage)).getText().toString();
    }


    @Test
    public void auditErrorIsFixedThroughItsLinkAndNextComesBack() {
        prepare(1);
        // With the designee question left unanswered, the audit reports error F2290-908 instead of
        // passing.
        ret.tdAnswered = false;
        openAudit();
        assertTrue(visible(R.id.error_layout));
        assertFalse(visible(R.id.nextButton));
        ViewGroup rows = (ViewGroup) view(R.id.error_layout);
        assertEquals("F2290-908", ((TextView) rows.getChildAt(0).findViewById(R.id.errorCodeTv)).getText().toString());
        rows.getChildAt(0).findViewById(0).performClick();   // the row's Fix link
        on(ThirdPartyFragment.class);
        ((CompoundButton) view(R.id.ThirdNo)).setChecked(true);
        click(R.id.nextButton);
        on(SummaryFragment.class);
        // Waits until the server's stored return records the answer, so the next audit runs
        // against the fixed data.
        waitFor("the summary", () -> server.store().returns.get(ret.rid).tdAnswered && visible(R.id.nextButton));
        click(R.id.nextButton);
        on(AuditFragment.class);
        waitFor("the clean audit", () -> visible(R.id.Congrats_layout));
        assertTrue(visible(R.id.nextButton));
        assertFalse(visible(R.id.error_layout));
    }


    @Test
    public void anUnlimitedEinPlanPaysTheReturnOnPaidAnnualFee() {
        prepare(1);
        // The plan's EIN list gets the business EIN without its hyphen ("12-3456789" becomes
        // "123456789"). That means the plan already covers this return, and next goes to
        // PaidAnnualFee.
        Commerce.grantEinPlan(server, user.uid, "22", 1).eins.add("123456789");
        openAudit();
        click(R.id.nextButton);
        on(PaidAnnualFee.class);
        assertTrue(text(R.id.PaidText).contains("Unlimited Filing EIN Credit"));
        click(R.id.nextButton);
        onAlerts();
        // The plan pays the return, so the server marks it paid and the alerts page totals
        // nothing.
        assertTrue(server.store().returns.get(ret.rid).paid);
        assertEquals("$0.00", text(R.id.totalFeesAmountTextView));
    }


    @Test
    public void theChosenAnnualFeeIsStoredAndCarriedToTheAlertsPage() {
        prepare(2);
        toFees();
        assertTrue(visible(R.id.annualBundlePackageLayout));
        assertEquals("$69.90", text(R.id.skuAnnualImageOneAmt));
        // Picking the annual option clears the single-return choice, so the two choices exclude
        // each other.
        click(R.id.skuAnnualImageOne);
        assertFalse(((CompoundButton) view(R.id.skuReturnImage)).isChecked());
        click(R.id.nextButton);
        onAlerts();
        // The order's sku records whichever fee option was ticked when next was pressed.
        assertEquals("20", Commerce.order(ret).sku);
        assertEquals("$69.90", text(R.id.subTotalAmt));
        assertEquals("$69.90", text(R.id.totalFeesAmountTextView));
    }


    @Test
    public void aPrepaidReturnCreditPaysTheFee() {
        prepare(1);
        Commerce.grantReturnCredits(server, user.uid, 2);
        toFees();
        // Two granted credits show as "Available: 2". After one is spent, the wallet holds 1.
        assertEquals("Available: 2", text(R.id.prepaidRCCTv));
        click(R.id.prepaidReturnCreditRb);
        click(R.id.nextButton);
        onAlerts();
        assertEquals(1, Commerce.wallet(user).returnCredits);
        assertTrue(server.store().returns.get(ret.rid).paid);
        assertEquals("$0.00", text(R.id.totalFeesAmountTextView));
    }


    @Test
    public void aPreparerSpendsAMultiEinCredit() {
        prepare(1);
        // Makes the user a tax preparer, which has the fee page list EIN plans as rows of their
        // own.
        user.UT = "2"; user.PTIN = "P12345678";
        Store.TaxPreparer p = new Store.TaxPreparer();
        p.uid = user.uid; p.FN = "Pat"; p.LN = "Prep"; p.PTIN = "P12345678";
        server.store().preparers.put(user.uid, p);
        Commerce.EinPlan plan = Commerce.grantEinPlan(server, user.uid, "22", 5);
        // A plan for 5 EINs with 2 already used shows "Available: 3" (5 − 2).
        plan.eins.add("111111111"); plan.eins.add("222222222");
        toFees();
        ViewGroup row = (ViewGroup) ((ViewGroup) view(R.id.prepaidEINCreditInflateLayout)).getChildAt(0);
        assertEquals("Unlimited filing of Form 2290", ((TextView) row.findViewById(R.id.skuNameRb)).getText().toString());
        assertEquals("Available: 3", ((TextView) row.findViewById(R.id.availableCountTv)).getText().toString());
        row.findViewById(R.id.skuNameRb).performClick();
        assertFalse(((CompoundButton) view(R.id.skuReturnImage)).isChecked());
        click(R.id.nextButton);
        onAlerts();
        // Spending the plan adds this return's EIN, without its hyphen, to the plan's list.
        assertTrue(plan.eins.contains("123456789"));
        assertTrue(server.store().returns.get(ret.rid).paid);
        assertEquals("$0.00", text(R.id.totalFeesAmountTextView));
    }


    @Test
    public void textAlertAndPostalDeliveryAreAddedToTheFees() {
        prepare(1);
        toAlerts();
        tapShown(view(R.id.textAlertCheckBox));
        // Nine digits are one short. The error appears only once next is pressed.
        type(R.id.TextAlertEditText, "555123456");
        click(R.id.nextButton);
        assertEquals("Invalid mobile number", String.valueOf(error(R.id.textAlertInputLayout)));
        type(R.id.TextAlertEditText, "5551234567");
        // Ten digits are shown formatted, yet the order keeps only the digits, as asserted for
        // o.PH below.
        assertEquals("(555) 123-4567", text(R.id.TextAlertEditText));
        tapShown(view(R.id.PostalDeliveryCheckBox));
        assertEquals("$14.90", text(R.id.subTotalAmt));
        assertEquals("$14.90", text(R.id.alertNotificationText));
        // The alerts subtotal of $14.90 plus the $14.90 return fee gives $29.80, which carries to
        // the card page.
        assertEquals("$29.80", text(R.id.totalFeesAmountTextView));
        click(R.id.nextButton);
        on(AddCreditCardFragment.class);
        assertEquals("$29.80", text(R.id.addcreditListPaymentAmount));
        Commerce.Order o = Commerce.order(ret);
        assertEquals("5551234567", o.PH);
        assertTrue(o.postal);
        // With no address typed, postal delivery uses the business's street address.
        assertEquals("1 Main St", o.PADD1);
    }


    @Test
    public void aSavedCardPaysAfterItsCvvIsChecked() throws Exception {
        prepare(1);
        savedCard("4111111111111111", "123");
        toAlerts();
        click(R.id.nextButton);
        on(CreditCardListFragment.class);
        waitFor("the saved card", () -> ((ViewGroup) view(R.id.addCreditlistLayout)).getChildCount() == 1);
        View row = ((ViewGroup) view(R.id.addCreditlistLayout)).getChildAt(0);
        assertEquals("************1111", ((TextView) row.findViewById(R.id.creditCardNumber)).getText().toString());
        TextView cvv = row.findViewById(R.id.cvvEditText);
        // A two-digit CVV is turned away by the app's own alert before any charge is tried.
        cvv.setText("12");
        click(R.id.nextButton);
        assertEquals("Enter a valid CVV", alertMessage());
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog().findViewById(R.id.commonAlertPositive).performClick();
        // Waiting for the tagged dialog to go stops a later alertMessage call from reading this
        // stale alert.
        waitFor("the alert to close", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        cvv.setText("123");
        click(R.id.nextButton);
        on(TransmitIRSFragment.class);
    }

    @Test
    public void deletingTheOnlySavedCardLeavesTheAddCardForm() throws Exception {
        prepare(1);
        savedCard("4111111111111111", "123");
        toAlerts();
        click(R.id.nextButton);
        on(CreditCardListFragment.class);
        waitFor("the saved card", () -> ((ViewGroup) view(R.id.addCreditlistLayout)).getChildCount() == 1);
        ((ViewGroup) view(R.id.addCreditlistLayout)).getChildAt(0).findViewById(R.id.creditDeleteImage).performClick();
        // The delete confirmation is a plain dialog, not the tagged fragment, so it is found as
        // the latest dialog.
        Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete the Credit Card?", ((TextView) confirm.findViewById(R.id.customMessage)).getText().toString());
        confirm.findViewById(R.id.ok_popup).performClick();
        // With no card left, the list page gives way to the add-card form.
        on(AddCreditCardFragment.class);
        assertTrue(Commerce.wallet(user).cards.isEmpty());
    }


    private void fillCard(String number, String month, String year) {
        type(R.id.creditFirstNameOnCard, "Road Owner");
        type(R.id.creditCardNumber, number);
        // The year is picked before the month because the month list depends on the chosen year,
        // as the next test shows.
        pick((AutoCompleteTextView) view(R.id.creditCardExpiryYear), year);
        pick((AutoCompleteTextView) view(R.id.creditCardExpiryMonth), month);
        type(R.id.creditCCVNumber, "123");
    }

    @Test
    public void aNewCardGoesToTheTransmitPageAndThisYearOffersNoPastMonth() {
        prepare(1);
        toAlerts();
        click(R.id.nextButton);
        on(AddCreditCardFragment.class);
        Calendar now = Calendar.getInstance();
        AutoCompleteTextView years = (AutoCompleteTextView) view(R.id.creditCardExpiryYear);
        pick(years, String.valueOf(now.get(Calendar.YEAR)));
        // Calendar.MONTH counts from 0, hence +1. For example, MONTH 2 expects "03" as the first
        // month offered for the current year.
        assertEquals(String.format("%02d", now.get(Calendar.MONTH) + 1), ((AutoCompleteTextView) view(R.id.creditCardExpiryMonth)).getAdapter().getItem(0));
        // Next year's December is valid whatever the current date is.
        fillCard("4111111111111111", "12", String.valueOf(now.get(Calendar.YEAR) + 1));
        click(R.id.nextButton);
        on(TransmitIRSFragment.class);
        // The transmit summary shows the new card's last four digits once it has loaded.
        waitFor("the card on the summary", () -> text(R.id.TraEndingin2222).equals("1111"));
    }

    @Test
    public void aScannedCardFillsTheNumber() {
        prepare(1);
        toAlerts();
        click(R.id.nextButton);
        on(AddCreditCardFragment.class);
        click(R.id.scanner);
        // The scan button starts the scanner activity for a result. Robolectric records that
        // intent instead of running it.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // Feeding back a scan result with this number stands in for a real scan.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4111111111111111", 0, 0, "", "", "")));
        waitFor("the scanned number", () -> text(R.id.creditCardNumber).equals("4111111111111111"));
    }

    // ---------- rules the jobs rest on ----------

    @Test
    public void anOrderPackagePaysTheReturnAndAPaidReturnSkipsTheFeeChoice() {
        prepare(1);
        // A package covering 2 returns pays this one and leaves 1.
        Commerce.grantOrderPackage(server, user.uid, 2);
        openAudit();
        click(R.id.nextButton);
        on(PaidAnnualFee.class);
        assertTrue(text(R.id.PaidText).contains("package payment option"));
        click(R.id.nextButton);
        onAlerts();
        assertEquals(1, Commerce.wallet(user).packageReturns);
        assertEquals("$0.00", text(R.id.subTotalAmt));
        // back at the audit, the paid return goes past the fee page without a choice
        click(R.id.backButton);
        on(AuditFragment.class);
        waitFor("the audit result", () -> visible(R.id.Congrats_layout));
        click(R.id.nextButton);
        onAlerts();
        assertEquals(1, Commerce.wallet(user).packageReturns);
        // No fee option is chosen on this second pass, so the order's sku stays empty and the
        // package count stays at 1.
        assertEquals("", Commerce.order(ret).sku);
    }

    @Test
    public void anUntickedSavedAlertIsTakenOffTheOrder() {
        prepare(1);
        // A phone number already on the order makes the alerts page open with the text alert
        // ticked.
        Commerce.order(ret).PH = "5551234567";
        toAlerts();
        assertTrue(((CompoundButton) view(R.id.textAlertCheckBox)).isChecked());
        tapShown(view(R.id.textAlertCheckBox));
        // With the text alert unticked, only the $14.90 return fee remains.
        assertEquals("$14.90", text(R.id.totalFeesAmountTextView));
        click(R.id.nextButton);
        on(AddCreditCardFragment.class);
        // Going on with the box unticked clears the saved phone from the order.
        assertEquals("", Commerce.order(ret).PH);
        assertEquals("$14.90", text(R.id.addcreditListPaymentAmount));
    }

    @Test
    public void alertFeesCountOnlyWhatIsNotPaidAndAForeignPostalAddressIsAskedFor() {
        prepare(1);
        // A foreign country, state and postal code on the stored business make the postal dialog
        // ask for a US address.
        biz.CID = "2"; biz.SID = "60"; biz.ZIP = "K1A0B1";
        Commerce.order(ret).PH = "5551234567";
        // An alert paid already is left out of the fees, so the total is just the $14.90 return
        // fee.
        Commerce.order(ret).textPaid = true;
        toAlerts();
        assertTrue(((CompoundButton) view(R.id.textAlertCheckBox)).isChecked());
        assertEquals("$14.90", text(R.id.totalFeesAmountTextView));
        click(R.id.faxAlertCheckBox);
        type(R.id.FaxAlertEditText, "5559876543");
        // The fax alert adds $4.95: $14.90 + $4.95 = $19.85.
        assertEquals("$19.85", text(R.id.totalFeesAmountTextView));
        click(R.id.PostalDeliveryCheckBox);
        // For this business, tapping postal delivery opens the address dialog instead of ticking
        // the box.
        assertFalse(((CompoundButton) view(R.id.PostalDeliveryCheckBox)).isChecked());
        Dialog address = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(address.isShowing());
        assertEquals(View.VISIBLE, address.findViewById(R.id.outsideUSALayout).getVisibility());
        ((TextView) address.findViewById(R.id.Postaladdress1)).setText("9 Side Rd");
        ((TextView) address.findViewById(R.id.Postalcity)).setText("Dallas");
        ((TextView) address.findViewById(R.id.Postalzip)).setText("1234");
        address.findViewById(R.id.PostalAddressSave).performClick();
        // A four-digit zip is rejected and the dialog stays open.
        assertEquals("Invalid ZipCode", String.valueOf(((TextInputLayout) address.findViewById(R.id.zipIL)).getError()));
        ((TextView) address.findViewById(R.id.Postalzip)).setText("75201");
        address.findViewById(R.id.PostalAddressSave).performClick();
        assertFalse(address.isShowing());
        assertTrue(((CompoundButton) view(R.id.PostalDeliveryCheckBox)).isChecked());
        assertEquals("9 Side Rd", text(R.id.address1));
        // A valid address ticks the box and adds $9.95 for postal delivery: $19.85 + $9.95 =
        // $29.80.
        assertEquals("$29.80", text(R.id.totalFeesAmountTextView));
        click(R.id.nextButton);
        on(AddCreditCardFragment.class);
        Commerce.Order o = Commerce.order(ret);
        assertEquals("5559876543", o.FAX);
        assertEquals("75201", o.PZIP);
    }

    @Test
    public void aWrongCvvShowsTheServersMessageAndStaysOnTheList() throws Exception {
        prepare(1);
        savedCard("4111111111111111", "123");
        toAlerts();
        click(R.id.textAlertCheckBox);
        type(R.id.TextAlertEditText, "5551234567");
        click(R.id.nextButton);
        on(CreditCardListFragment.class);
        // The text alert's $4.95 on top of the $14.90 fee gives $19.85.
        assertEquals("$19.85", text(R.id.creditListPaymentAmount));
        waitFor("the saved card", () -> ((ViewGroup) view(R.id.addCreditlistLayout)).getChildCount() == 1);
        ((TextView) ((ViewGroup) view(R.id.addCreditlistLayout)).getChildAt(0).findViewById(R.id.cvvEditText)).setText("999");
        // Three digits pass the app's own length check, so the mismatch can only come back from
        // the server's charge.
        click(R.id.nextButton);
        assertEquals("The CVV does not match this card", alertMessage());
        // After a failed charge the list page stays, so the user can retry.
        assertTrue(shown() instanceof CreditCardListFragment);
    }

    @Test
    public void theCardFormChecksEachFieldAndTellsTheCardType() {
        prepare(1);
        toAlerts();
        click(R.id.nextButton);
        on(AddCreditCardFragment.class);
        // Pressing next on an empty form shows every field error together, and the missing expiry
        // year as a toast.
        click(R.id.nextButton);
        assertEquals("Card number is invalid", String.valueOf(error(R.id.cardNumLayout)));
        assertEquals("CVV is invalid", String.valueOf(error(R.id.cvvLayout)));
        assertEquals("Name on card is required", String.valueOf(error(R.id.creditFirstNameOnCardLayout)));
        assertEquals("Please select expiry year", ShadowToast.getTextOfLatestToast());
        type(R.id.creditCardNumber, "378282246310005");
        type(R.id.creditCCVNumber, "12345");
        // For this 15-digit number the CVV field holds 4 digits. For the 16-digit number below it
        // holds 3.
        assertEquals("1234", text(R.id.creditCCVNumber));
        type(R.id.creditCardNumber, "5555555555554444");
        type(R.id.creditCCVNumber, "12345");
        assertEquals("123", text(R.id.creditCCVNumber));
        type(R.id.creditCardAddress, "");
        // An 11-digit number is still invalid even with every other field filled.
        fillCard("41111111111", "12", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));
        click(R.id.nextButton);
        assertEquals("Card number is invalid", String.valueOf(error(R.id.cardNumLayout)));
        assertEquals("Address is required", String.valueOf(error(R.id.creditCardAddressLayout)));
        assertTrue(shown() instanceof AddCreditCardFragment);
    }
}
