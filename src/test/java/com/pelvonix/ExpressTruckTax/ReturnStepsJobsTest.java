/*
 * Robolectric tests that drive the later steps of a truck-tax return inside
 * ReturnBaseActivityMobile against the in-process replacement server's Store. Each test seeds the
 * Store through prepareReturn, optionally adds vehicles or credits, then opens the activity at a
 * step named by the "LoadFragment" extra, after stepIntent has written the preferences the
 * activity reads. Interaction goes through helpers that tap, pick from drop-downs, fill dates and
 * read list rows or screen texts, each idling the main looper so queued work runs. Tests then
 * check both the visible fragments and texts and the records the server holds afterwards.
 */
package com.pelvonix.ExpressTruckTax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvonix.ExpressTruckTax.controller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import replacement.server.Store;

/** The later steps of a return, in ReturnBaseActivityMobile. */
@RunWith(RobolectricTestRunner.class)
public class ReturnStepsJobsTest extends AppTestSupport {

    /**
     * The return seeded by the latest prepareReturn call; tests read its rid, bid, ty and fuy and
     * may change its fields while the activity is open.
     */
    private Store.Return ret;
    /**
     * The activity returned by signIn, used as the Context that stepIntent writes preferences
     * through and starts the return screen from.
     */
    private Activity home;

    /** Signs in an owner with a business and an open return (tax year's July as first used month). */
    private void prepareReturn() { prepareReturn(null); }

    /** The same for a tax preparer (user type 2) with this profile, when one is given. */
    private void prepareReturn(Store.TaxPreparer preparer) {
        Store st = server.store();
        Store.User u = account("owner@example.com", "secret1");
        // Only for a preparer: the user becomes type "2", takes the profile's PTIN, and the
        // profile is linked back to the user's uid and filed under that uid.
        if (preparer != null) {
            u.UT = "2"; u.PTIN = preparer.PTIN; preparer.uid = u.uid;
            st.preparers.put(u.uid, preparer);
        }
        Store.Business b = new Store.Business();
        b.bid = st.id(); b.uid = u.uid; b.BN = "Acme Hauling"; b.EIN = "12-3456789"; b.ADD1 = "1 Main St"; b.CTY = "Austin";
        b.SID = "44"; b.ZIP = "73301"; b.SAN = "Jo Owner"; b.SATI = "Owner"; b.SAPH = "(555) 123-4567";
        st.businesses.put(b.bid, b);
        ret = new Store.Return();
        // First used in month 7 of the tax year itself, which matches the "07" month and year that
        // stepIntent stores.
        ret.rid = st.id(); ret.bid = b.bid; ret.uid = u.uid; ret.ty = st.taxYear; ret.fum = 7; ret.fuy = st.taxYear;
        st.returns.put(ret.rid, ret);
        // Signing in must come last, after the business and return are in the Store.
        home = signIn(u.EA, u.PWD);
    }

    /** Opens the prepared return at a step, with what the dashboard stores when it opens one. */
    private ReturnBaseActivityMobile open(String step) {
        return (ReturnBaseActivityMobile) start(stepIntent(step));
    }

    private Intent stepIntent(String step) {
        // The rid, bid, status, month and years are written before the intent is built, so every
        // activity opened from it, including several built in one test, reads the same return.
        SharedPrefernceValues.mSaveRidValue(home, String.valueOf(ret.rid));
        SharedPrefernceValues.mSaveBIdValue(home, String.valueOf(ret.bid));
        SharedPrefernceValues.mSaveReturnStatus(home, "1");
        SharedPrefernceValues.mSaveConstantMonthvalue(home, "07");
        SharedPrefernceValues.mSavefirstusedyearvalue(home, String.valueOf(ret.fuy));
        SharedPrefernceValues.mSaveConstantyearvalue(home, String.valueOf(ret.ty));
        // the total tax, as the taxable vehicles' list leaves it
        SharedPrefernceValues.mSaveTot_tax(home, String.valueOf(server.store().totals(ret).tax));
        // The step name picks the fragment the activity shows first, for example "SOLDDESTROYED"
        // or "IRSPAYMENT".
        return new Intent(home, ReturnBaseActivityMobile.class).putExtra("LoadFragment", step);
    }

    private ReturnBaseActivityMobile openReturn(String step) {
        prepareReturn();
        return open(step);
    }

    private static List<String> fragments(FragmentActivity a) {
        List<String> l = new ArrayList<>();
        // Only visible fragments are named, so a fragment that was replaced but is still held in
        // the manager does not satisfy a wait.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) l.add(f.getClass().getSimpleName());
        return l;
    }

    /**
     * Runs every task already queued on the main looper without moving its clock forward.
     */
    private void idle() { shadowOf(android.os.Looper.getMainLooper()).idle(); }

    private <T extends View> T view(Activity a, int id) { return a.findViewById(id); }

    /** A tap at a person's pace: a second after the last, as the app's double-tap guard (Util.continuousClickCheck) expects. */
    private void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null);
        // Moving the looper clock forward by 1100 ms first puts each tap past the guard's
        // one-second window, so two taps in a row are both handled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        v.performClick();
        idle();
    }

    /** Answers Yes in the app's CommonAlertDialog ("dialog"). */
    private void yes(FragmentActivity a) {
        // The dialog is shown asynchronously, so its tag is awaited before the dialog is cast and
        // used.
        waitFor("the alert", () -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        // Taps the dialog's positive button directly, then idles so the deletion or other action
        // it starts can run.
        d.getDialog().findViewById(R.id.commonAlertPositive).performClick();
        idle();
    }

    /** Picks the item at a position of a drop-down field through its list. */
    private void pick(Activity a, int id, int position) {
        android.widget.AutoCompleteTextView v = a.findViewById(id);
        // The adapter item is turned into text and handed to the support class's pick by text, so
        // position 1 selects the list's second entry.
        pick(v, String.valueOf(v.getAdapter().getItem(position)));
    }

    /** Picks a date in the date picker that the view opens. */
    private void pickDate(Activity a, int id, int y, int m, int d) {
        click(a, id);
        android.app.DatePickerDialog p = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from 0, so a calendar month of 3 (March) is passed as 2.
        p.updateDate(y, m - 1, d);
        p.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }


    /** Taps a row of the list shown under the id. */
    private void tapRow(Activity a, int listId, int position) {
        android.widget.ListView l = a.findViewById(listId);
        // A fresh row view from the adapter is passed with the position as both position and id,
        // as a real tap on that row would report.
        l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
        idle();
    }

    /** The texts of the rows of the list under the id, as its adapter draws them. */
    private static List<String> rows(Activity a, int listId) {
        android.widget.ListView l = a.findViewById(listId);
        List<String> t = new ArrayList<>();
        // Each row is drawn anew through getView and its texts are appended to one list in row
        // order, so a lookup sees every cell of every row; a missing list or adapter gives an
        // empty list.
        if (l != null && l.getAdapter() != null) for (int i = 0; i < l.getAdapter().getCount(); i++) texts(l.getAdapter().getView(i, null, l), t);
        return t;
    }

    /**
     * Texts of the whole window in view order, so a value can be read as the entry after its
     * label.
     */
    private List<String> screen(Activity a) { return texts(a.getWindow().getDecorView(), new ArrayList<>()); }

    /** Fills the open prior-year add form (reason 1 exceeded mileage, 2 sold, 0 none) and saves; returns the toast. */
    private String savePriorYear(ReturnBaseActivityMobile a, String vin, int reason) {
        waitFor("the add form", () -> fragments(a).contains("AddPriorYearVehicleFragment"));
        // The toast count is taken before saving so the wait below only ends on a new toast, not
        // one left from an earlier save.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) view(a, R.id.SusVinumber)).setText(vin);
        // Position 0 is left unchosen to exercise the missing-reason check; reason 2 also fills
        // the buyer and a sale date of 3/15 in the return's tax year.
        if (reason > 0) pick(a, R.id.suspendedReason, reason);
        if (reason == 2) {
            ((EditText) view(a, R.id.SoldToEditText)).setText("Acme Buyer");
            pickDate(a, R.id.SoldDateEditText, ret.ty, 3, 15);
        }
        click(a, R.id.SusTaxSave);
        // The save is answered by a toast both when it is refused locally and when the server
        // accepts it, so waiting for a new toast covers both.
        waitFor("the answer", () -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void priorYearVehiclesAddedListedAndDeleted() {
        // Opening at "PRIORYEAR" with no prior-year vehicles shows the add form directly.
        ReturnBaseActivityMobile a = openReturn("PRIORYEAR");
        // mistake: no reason chosen, refused before anything is sent
        assertEquals("Select an option on What happened to your suspended vehicle", savePriorYear(a, "3FUJA6CK17LX12345", 0));
        // Nothing reached the Store after the refused save.
        assertTrue(server.store().priorYear.isEmpty());
        assertEquals("Vehicle saved successfully", savePriorYear(a, "1FUJA6CK17LX12345", 2));
        // After the first save the step switches to the list, so a second vehicle has to be added
        // through the floating button.
        waitFor("the list", () -> fragments(a).contains("PriorYearSuspendedVehicle"));
        click(a, R.id.addVehicleFab);
        assertEquals("Vehicle saved successfully", savePriorYear(a, "2FIQK7NO91LF72655", 1));
        // Both VINs must be among the row texts; the order they appear in is not checked.
        waitFor("the list of two", () -> rows(a, R.id.commonVehicleListView).containsAll(List.of("1FUJA6CK17LX12345", "2FIQK7NO91LF72655")));
        // the second row: its details, then delete it
        tapRow(a, R.id.commonVehicleListView, 1);
        // Tapping row index 1 opens its details; the texts must include the second VIN and its
        // mileage reason.
        waitFor("the details", () -> fragments(a).contains("PrioryearVehicleDetailsFragments"));
        assertTrue(screen(a).containsAll(List.of("2FIQK7NO91LF72655", "Exceeded Mileage")));
        click(a, R.id.SusDeleteButton);
        // Confirms the delete in the common alert.
        yes(a);
        waitFor("the list of one", () -> fragments(a).contains("PriorYearSuspendedVehicle")
                && rows(a, R.id.commonVehicleListView).contains("1FUJA6CK17LX12345") && !rows(a, R.id.commonVehicleListView).contains("2FIQK7NO91LF72655"));
        // Only the first vehicle is left on the server.
        assertEquals(1, server.store().priorYear.size());
        // the remaining row opens (the tapped index of the longer list is not reused)
        tapRow(a, R.id.commonVehicleListView, 0);
        waitFor("the details", () -> fragments(a).contains("PrioryearVehicleDetailsFragments"));
        // Row 0 of the shorter list must open the remaining sold vehicle, showing the buyer and
        // the sale date 3/15 of the tax year picked earlier.
        assertTrue(screen(a).toString(), screen(a).containsAll(List.of("1FUJA6CK17LX12345", "Sold", "3/15/" + ret.ty, "Acme Buyer")));
    }

    private void pickText(Activity a, int id, String text) {
        // The view is cast to AutoCompleteTextView and the entry is chosen by its label text
        // rather than by position.
        pick((android.widget.AutoCompleteTextView) a.findViewById(id), text);
    }

    /** Fills the open sold/destroyed form for the tax year before the return's: a $550 vehicle first used in August. */
    private void fillCredit(ReturnBaseActivityMobile a, String vin, String type, int month, int day, int year) {
        // Credits are for the year before the return's tax year, so labels such as "July y - June
        // y+1" and "Aug y" use y = ty - 1.
        int y = ret.ty - 1;
        // The year list is loaded after the form opens, so its adapter is awaited before any
        // drop-down is picked.
        waitFor("the years", () -> ((android.widget.AutoCompleteTextView) view(a, R.id.fumYearSpinner)).getAdapter() != null);
        ((EditText) view(a, R.id.et_Vinumber)).setText(vin);
        // The year must be picked before the month, since the month labels name the year.
        pickText(a, R.id.fumYearSpinner, "July " + y + " - June " + (y + 1));
        pickText(a, R.id.fumMonthSpinner, "Aug " + y);
        pickText(a, R.id.weightCategory, "More than 75,000 lbs");
        pickText(a, R.id.lossEventTypeSpinner, type);
        // The loss date's month is 1-based here, as pickDate takes it.
        pickDate(a, R.id.lossEventDate, year, month, day);
        ((EditText) view(a, R.id.et_ExplanationToIRS)).setText("Lost in the tax year");
    }

    private void saveCredit(ReturnBaseActivityMobile a) {
        // The credit count is noted first so the wait can tell that this save added a credit.
        int n = server.store().credits.size();
        click(a, R.id.TaxSaveBtn);
        // The wait also requires the list fragment with at least one row, so the next steps act on
        // a loaded list.
        waitFor("the list", () -> server.store().credits.size() > n && fragments(a).contains("SoldDestroyedListFragment")
                && !rows(a, R.id.commonVehicleListView).isEmpty());
    }

    @Test
    public void soldDestroyedCreditsAndTheirSubtotal() {
        // With no credits stored, the step opens on its empty state.
        ReturnBaseActivityMobile a = openReturn("SOLDDESTROYED");
        waitFor("the empty state", () -> fragments(a).contains("SoldDestroyedCredits"));
        click(a, R.id.addFabVeh);
        // y is the year before the return's tax year, the year the credits fall in.
        int y = ret.ty - 1;
        // mistake: sold (after 7/1/2015) without the buyer: the sold-to block is required
        fillCredit(a, "4V4NC9EH5EN123456", "Sold", 10, 1, y);
        // Choosing "Sold" shows the buyer block, which the form then requires.
        assertEquals(View.VISIBLE, view(a, R.id.soldToLayout).getVisibility());
        // Saving with the buyer block empty only sets a field error; the next assertion checks
        // that no credit was stored.
        click(a, R.id.TaxSaveBtn);
        // getError is read through String.valueOf, so a missing error would compare as "null".
        assertEquals("Sold To is required", String.valueOf(((com.google.android.material.textfield.TextInputLayout) view(a, R.id.soldToTextLayout)).getError()));
        assertTrue(server.store().credits.isEmpty());
        // destroyed in October: 8 unused months of $550
        fillCredit(a, "4V4NC9EH5EN123456", "Destroyed", 10, 1, y);
        // The same open form is refilled as "Destroyed", which needs no buyer, and saved.
        saveCredit(a);
        assertEquals("Vehicle saved successfully", ShadowToast.getTextOfLatestToast());
        click(a, R.id.addVehicleFab);
        // stolen in January: 5 unused months
        fillCredit(a, "4V4NC9EH5EN654321", "Stolen", 1, 15, y + 1);
        saveCredit(a);
        // Rows show each credit's type in capitals and its amount: 550 × 8 / 12 = 366.666… shows
        // as $366.67, and 550 × 5 / 12 = 229.166… shows as $229.17.
        waitFor("both rows", () -> rows(a, R.id.commonVehicleListView).containsAll(List.of("4V4NC9EH5EN123456", "DESTROYED", "$366.67", "4V4NC9EH5EN654321", "STOLEN", "$229.17")));
        List<String> shown = screen(a);
        // The subtotal $595.84 is the sum of the two rounded amounts, 366.67 + 229.17, not 550 ×
        // 13 / 12, which rounds to 595.83.
        assertTrue(shown.toString(), shown.containsAll(List.of("Total Sold/Destroyed/Stolen Vehicles: 2", "$595.84")));
    }

    /** A credit of the return, in the year before its tax year, as the server keeps it. */
    private Store.CreditVehicle credit(boolean lowMileage, int month, int wcid) {
        // The credit is filed directly in the Store, owned by the current return and user, with
        // the tax year and first used year both set to the year before the return's.
        Store.CreditVehicle c = new Store.CreditVehicle();
        c.id = server.store().id(); c.rid = ret.rid; c.uid = ret.uid; c.VIN = "4V4NC9EH5EN123456"; c.wcid = wcid; c.taxYear = ret.ty - 1;
        // The amount is what Store.tax gives for the weight category and first used month, so the
        // list shows the server's own figure.
        c.ofum = month; c.ofuy = ret.ty - 1; c.lowMileage = lowMileage; c.amount = Store.tax(wcid, false, false, month);
        server.store().credits.put(c.id, c);
        return c;
    }

    @Test
    public void editingASoldCreditShowsItsMonthAndBuyerAndSavesThemAgain() {
        prepareReturn();
        // Category 22 first used in September of the year before the tax year.
        Store.CreditVehicle c = credit(false, 9, 22);
        // The loss date is stored as a date-time string in the return's tax year, and the buyer
        // block is filled so the edit form has to show it.
        c.LossEventDate = ret.ty + "-03-20T00:00:00"; c.SoldTo = "Pinecrest Haulage"; c.Address1 = "9 Pine Rd"; c.City = "Austin";
        c.ReasonDescription = "Sold to another carrier"; c.CountryId = "1"; c.StateId = "44"; c.ZipCode = "73301";
        // Opened after the credit is seeded, so the first list load already includes it.
        ReturnBaseActivityMobile a = open("SOLDDESTROYED");
        waitFor("the credit list", () -> rows(a, R.id.commonVehicleListView).contains("4V4NC9EH5EN123456"));
        tapRow(a, R.id.commonVehicleListView, 0);
        waitFor("the details", () -> fragments(a).contains("SoldDestroyedDetailsFragment"));
        click(a, R.id.editBtn);
        // The month drop-down is filled after the edit form opens, so the wait is for its text to
        // read the stored month, "Sep" of the year before.
        waitFor("the saved month", () -> view(a, R.id.fumMonthSpinner) != null
                && ((TextView) view(a, R.id.fumMonthSpinner)).getText().toString().trim().equals("Sep " + (ret.ty - 1)));
        assertEquals(View.VISIBLE, view(a, R.id.soldToLayout).getVisibility());
        assertEquals("Pinecrest Haulage", ((TextView) view(a, R.id.etSoldTo)).getText().toString());
        // Saved without any change.
        click(a, R.id.TaxSaveBtn);
        waitFor("the list", () -> fragments(a).contains("SoldDestroyedListFragment"));
        // The buyer and the first used month survive the unchanged save on the stored credit.
        assertEquals("Pinecrest Haulage", c.SoldTo);
        assertEquals(9, c.ofum);
    }

    @Test
    public void vehicleAndCreditStepsLeftBeforeTheirListsArriveTakeNoAnswer() {
        // No credits are seeded, so the credits step opens on its empty state.
        prepareReturn();
        // Built with a controller so the test can pause, stop and destroy it by hand.
        org.robolectric.android.controller.ActivityController<ReturnBaseActivityMobile> credits =
                org.robolectric.Robolectric.buildActivity(ReturnBaseActivityMobile.class, stepIntent("SOLDDESTROYED")).setup();
        waitFor("the credits step", () -> fragments(credits.get()).contains("SoldDestroyedCredits"));
        // The latch holds back the server's answers to the four list requests until every activity
        // is gone.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        for (String list : new String[] {"GetLowMileageCreditsVehicleList", "GetSoldDestroyedCreditsVehicleList", "GetSuspendedVehicleList", "GetPriorYearSuspendedVehicleList"})
            server.on(list, c -> { held.await(); return replacement.server.ServerReplacement.json("OS", "Success"); });
        click(credits.get(), R.id.nextButton);   // on to the low-mileage list
        // Three more activities are opened at the credits, suspended and prior-year steps, each
        // starting its list request.
        List<org.robolectric.android.controller.ActivityController<ReturnBaseActivityMobile>> left = new ArrayList<>(List.of(credits));
        for (String step : new String[] {"SOLDDESTROYED", "SUSPENDED", "PRIORYEAR"})
            left.add(org.robolectric.Robolectric.buildActivity(ReturnBaseActivityMobile.class, stepIntent(step)).setup());
        // Every activity runs through pause, stop and destroy while its request is still held.
        left.forEach(c -> c.pause().stop().destroy());   // the user leaves each step before its list arrives
        // Releasing the latch lets all held answers arrive at once.
        held.countDown();
        // There is no assertion: the test passes when the late answers are handled without an
        // exception.
        settle();
    }

    /** Opens the return at the credits step (no credits yet) and goes on to the low-mileage step. */
    private ReturnBaseActivityMobile lowMileageStep() {
        // Opens with no credits, so Next is tapped from the empty credits screen.
        ReturnBaseActivityMobile a = openReturn("SOLDDESTROYED");
        waitFor("the credits step", () -> fragments(a).contains("SoldDestroyedCredits"));
        click(a, R.id.nextButton);
        // The low-mileage step is awaited before the caller acts on it.
        waitFor("the low-mileage step", () -> fragments(a).contains("LowMileageAddFragment"));
        return a;
    }

    @Test
    public void lowMileageCreditAddedWithItsSubtotal() {
        // Starts at the low-mileage step with no credits.
        ReturnBaseActivityMobile a = lowMileageStep();
        click(a, R.id.addFabVeh);
        int y = ret.ty - 1;
        // The tax-year list is loaded after the add form opens, so its adapter is awaited.
        waitFor("the tax years", () -> ((android.widget.AutoCompleteTextView) view(a, R.id.lastFumYearSpinner)).getAdapter() != null);
        ((EditText) view(a, R.id.et_vinNumber)).setText("1XKAD49X0CJ123456");
        // mistake: no tax year chosen
        click(a, R.id.btnSave);
        // Saving with a VIN but no year is refused with a toast.
        assertTrue(ShadowToast.showedToast("Select First Used Year"));
        // The labels use y, the year before the return's tax year.
        pickText(a, R.id.lastFumYearSpinner, "July " + y + " - June " + (y + 1));
        pickText(a, R.id.lastFumMonthSpinner, "Aug " + y);
        pickText(a, R.id.weightCategorySpinner, "More than 75,000 lbs");
        // The refused save stored nothing.
        assertTrue(server.store().credits.isEmpty());
        click(a, R.id.btnSave);
        // a $550 vehicle first used in August: 11 months of tax
        waitFor("the list", () -> rows(a, R.id.commonVehicleListView).containsAll(List.of("1XKAD49X0CJ123456", "$504.17")));
        // The new row must show $504.17, which is 550 × 11 / 12 = 504.166… rounded; the toast
        // confirms the save.
        assertEquals("Vehicle saved successfully", ShadowToast.getTextOfLatestToast());
        // The subtotal shows the same amount, as this is the only credit.
        assertTrue(screen(a).toString(), screen(a).containsAll(List.of("Credit Subtotal:", "$504.17")));
    }

    @Test
    public void editingALowMileageCreditUnchangedKeepsItsMonthAndAmount() {
        prepareReturn();
        // A low-mileage credit in category 1, first used in July of the year before; the list is
        // expected to show $100.00.
        credit(true, 7, 1);
        ReturnBaseActivityMobile a = open("SOLDDESTROYED");
        waitFor("the credits step", () -> fragments(a).contains("SoldDestroyedCredits"));
        click(a, R.id.nextButton);
        // The credits step lists only sold, destroyed or stolen credits, so the low-mileage credit
        // is looked for after Next.
        waitFor("the low-mileage list", () -> rows(a, R.id.commonVehicleListView).containsAll(List.of("4V4NC9EH5EN123456", "$100.00")));
        tapRow(a, R.id.commonVehicleListView, 0);
        waitFor("the details", () -> fragments(a).contains("LowMileageDetailFragment"));
        click(a, R.id.btnEdit);
        // The edit form's month must be restored from the stored credit as "Jul" of the year
        // before.
        waitFor("the saved month", () -> view(a, R.id.lastFumMonthSpinner) != null
                && ((TextView) view(a, R.id.lastFumMonthSpinner)).getText().toString().trim().equals("Jul " + (ret.ty - 1)));
        click(a, R.id.btnSave);
        // After saving unchanged, the row still shows the VIN and $100.00.
        waitFor("the list", () -> rows(a, R.id.commonVehicleListView).containsAll(List.of("4V4NC9EH5EN123456", "$100.00")));
    }

    /** Clicks a view of the named fragment that is showing. */
    private void clickIn(FragmentActivity a, String fragment, int id) {
        // Several fragments can carry a view with the same id, such as nextButton, so the search
        // is limited to a visible fragment of the given simple name.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.isVisible() && f.getClass().getSimpleName().equals(fragment)) {
                // The same 1100 ms clock step as in click keeps each tap past the double-tap
                // guard.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
                f.getView().findViewById(id).performClick();
                idle();
                return;
            }
        // Reached only when no visible fragment has that name.
        throw new AssertionError(fragment + " is not showing");
    }

    /** Seeds the open return with a taxable vehicle (category A from July: $100) and a credit of the amount given. */
    private void seedTaxAndCredit(double credit) {
        Store st = server.store();
        Store.Vehicle v = new Store.Vehicle();
        // One taxable vehicle of category 1 is stored for the return.
        v.vid = st.id(); v.rid = ret.rid; v.VIN = "1M2AX07C0XM012345"; v.WCID = 1;
        st.vehicles.put(v.vid, v);
        // A credit of zero means no credit record at all.
        if (credit == 0) return;
        // credit fills the record with a computed amount, which is then replaced by the amount
        // asked for, and lossType is set to 1.
        Store.CreditVehicle c = credit(false, 8, 22);
        // With the credit present, the step opens on its list instead of the empty state.
        c.lossType = 1; c.amount = credit;
    }

    /** Seeds the return (tax $100, a credit of the amount given) and goes from the credit list on to the low-mileage step. */
    private ReturnBaseActivityMobile lowMileageStep(double credit) {
        prepareReturn();
        // The credit row is awaited so that Next is tapped on the loaded list.
        seedTaxAndCredit(credit);
        ReturnBaseActivityMobile a = open("SOLDDESTROYED");
        waitFor("the credit list", () -> rows(a, R.id.commonVehicleListView).contains("4V4NC9EH5EN123456"));
        // Next is taken from the credit base fragment, not from whatever else holds a nextButton.
        clickIn(a, "SoldDestroyedCreditBaseFragment", R.id.nextButton);
        waitFor("the low-mileage step", () -> fragments(a).contains("LowMileageAddFragment"));
        return a;
    }

    @Test
    public void creditsAboveTheTaxOfferForm8849() {
        // Tax $100 and a credit of $550.
        ReturnBaseActivityMobile a = lowMileageStep(550);
        click(a, R.id.nextButton);
        waitFor("the 8849 offer", () -> fragments(a).contains("CreditExceedsYourTaxDuesFragment"));
        List<String> shown = screen(a);
        // Each figure is read as the screen text right after its label: 550 − 100 = 450 is both
        // the excess and the amount for Form 8849.
        assertEquals("$100.00", shown.get(shown.indexOf("Tax amount:") + 1));
        assertEquals("$550.00", shown.get(shown.indexOf("Credit amount:") + 1));
        assertEquals("$450.00", shown.get(shown.indexOf("Excess credit:") + 1));
        assertEquals("$450.00", shown.get(shown.indexOf("Credits to be claimed on Form 8849:") + 1));
        clickIn(a, "CreditExceedsYourTaxDuesFragment", R.id.nextButton);
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
        // Moving on from the offer is expected to have made a separate 8849 return, whose rid is
        // set on ret.
        Store.Return form8849 = server.store().returns.get(ret.form8849Rid);
        assertEquals(2, form8849.fid);
        // The 8849 return has form id 2 and claims the $450 excess.
        assertEquals(450.0, (Double) form8849.extra.get("claim"), 0.001);
    }

    private static String error(Activity a, int layoutId) {
        // A missing error reads back as the string "null".
        return String.valueOf(((com.google.android.material.textfield.TextInputLayout) a.findViewById(layoutId)).getError());
    }

    private ReturnBaseActivityMobile irsStep() {
        prepareReturn();
        // A taxable vehicle with no credit, so the whole $100 is due.
        seedTaxAndCredit(0);
        // Opened directly at the IRS payment step.
        ReturnBaseActivityMobile a = open("IRSPAYMENT");
        waitFor("the IRS step", () -> fragments(a).contains("IRSPaymentFragment"));
        return a;
    }

    @Test
    public void directDebitWithTheRoutingNumberHelp() {
        // Direct debit is chosen through firstLayout, after the routing-number help has been
        // opened and closed.
        ReturnBaseActivityMobile a = irsStep();
        List<String> shown = screen(a);
        // The amount due is read right after its label.
        assertEquals("$100.00", shown.get(shown.indexOf("Total tax due to the IRS:") + 1));
        click(a, R.id.routing_number_guide);
        // The help opens as a dialog under the shared "dialog" tag; it is dismissed before the
        // form is filled.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof com.pelvonix.ExpressTruckTax.controller.RoutingNumberDialog);
        ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        click(a, R.id.firstLayout);
        ((EditText) view(a, R.id.IRSRoutingNumber)).setText("02100002");
        ((EditText) view(a, R.id.IRSAccountNumber)).setText("123456789");
        ((EditText) view(a, R.id.IRSTaxPayerNumber)).setText("5551234567");
        ((android.widget.Spinner) view(a, R.id.IRSAccountType)).setSelection(1);
        // Ticking the electronic funds box leaves the typed digits in the phone field formatted as
        // "(555) 123-4567".
        click(a, R.id.IRSElectronicFundsCheckBox);
        assertEquals("(555) 123-4567", ((EditText) view(a, R.id.IRSTaxPayerNumber)).getText().toString());
        // mistake: a routing number of 8 digits
        clickIn(a, "IRSPaymentFragment", R.id.nextButton);
        // The short routing number is refused with a field error, and no payment is stored on the
        // return.
        assertEquals("Please enter valid bank routing number", error(a, R.id.routingNumberInputLayout));
        assertEquals(null, server.store().returns.get(ret.rid).irs);
        ((EditText) view(a, R.id.IRSRoutingNumber)).setText("021000021");
        // With a nine-digit number the step saves and moves on to consent.
        clickIn(a, "IRSPaymentFragment", R.id.nextButton);
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
        Store.IrsPayment p = server.store().returns.get(ret.rid).irs;
        // Stored as method "1", the routing and account numbers, account type "1", amount "100.00"
        // and the formatted phone number.
        assertEquals(List.of("1", "021000021", "123456789", "1", "100.00", "(555) 123-4567"), List.of(p.IRSOP, p.RTN, p.BAN, p.ACT, p.PA, p.TPDP));
    }

    /** Back on the consent step, once it has loaded the return's figures (the drawer shows the payment chosen). */
    private void consentBack(FragmentActivity a, String payment) {
        // The drawer's payment text changes only after the consent step has loaded the return, so
        // Back is not tapped before that.
        waitFor("the drawer's payment " + payment, () -> ((TextView) a.findViewById(R.id.IrsPaymentText)).getText().toString().equals(payment));
        // Back from consent leads to the IRS step, since a balance is due.
        clickIn(a, "DiscolsureFragment", R.id.backButton);
    }

    @Test
    public void eftpsCheckWithTheVoucherAndCard() {
        // Seeded with $100 due and no credits.
        ReturnBaseActivityMobile a = irsStep();
        // EFTPS, first without its consent
        click(a, R.id.SecondirsLayout);
        // Choosing EFTPS without its consent box is refused with a toast.
        clickIn(a, "IRSPaymentFragment", R.id.nextButton);
        assertEquals("Please accept the terms of EFTPS Consent", ShadowToast.getTextOfLatestToast());
        click(a, R.id.EFTPSCheckBox);
        clickIn(a, "IRSPaymentFragment", R.id.nextButton);
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
        // EFTPS is stored as method "2".
        assertEquals("2", server.store().returns.get(ret.rid).irs.IRSOP);
        // back from consent to the IRS step (a balance is due): check or money order
        consentBack(a, "$100.00 (EFTPS)");
        // Coming back, the EFTPS radio button must be checked again.
        waitFor("the IRS step", () -> fragments(a).contains("IRSPaymentFragment") && ((android.widget.RadioButton) view(a, R.id.SecondRadio)).isChecked());
        // Check or money order is stored as method "3" and makes the drawer read "Check/MO".
        click(a, R.id.ThirdLayoutIRS);
        click(a, R.id.ETECCheckBox);
        clickIn(a, "IRSPaymentFragment", R.id.nextButton);
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
        assertEquals("3", server.store().returns.get(ret.rid).irs.IRSOP);
        consentBack(a, "$100.00 (Check/MO)");
        // Back at the IRS step with check or money order, the voucher block is shown.
        waitFor("the voucher", () -> fragments(a).contains("IRSPaymentFragment") && view(a, R.id.paymentVoucherLayout).isShown());
        // the 2290-V voucher: view it, and e-mail it
        click(a, R.id.IRS_PdfButton);
        // The PDF button starts an activity whose data ends with the voucher file name for this
        // return's rid.
        String viewer = next(a, "the voucher PDF").getDataString();
        assertTrue(viewer, viewer.endsWith("Form2290V-" + ret.rid + ".pdf"));
        click(a, R.id.IRS_EmailButton);
        // The e-mail form opens as a dialog under the shared "dialog" tag.
        androidx.fragment.app.DialogFragment mail = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) mail.getView().findViewById(R.id.emailToEt)).setText("carrier@example.com");
        ((EditText) mail.getView().findViewById(R.id.subjectEt)).setText("Your voucher");
        ((EditText) mail.getView().findViewById(R.id.messageEt)).setText("Please pay");
        // Sending puts one message in the server's outbox with the recipient typed, a body
        // mentioning Form 2290-V and a success toast.
        mail.getView().findViewById(R.id.sendBtn).performClick();
        waitFor("the mail", () -> !server.outbox().isEmpty());
        waitFor("the toast", () -> "Email sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("carrier@example.com", server.outbox().get(0).to);
        assertTrue(server.outbox().get(0).body.contains("Form 2290-V"));
        // card
        click(a, R.id.FourthLayoutIRS);
        // Paying by card needs its accept box, then is stored as method "5".
        click(a, R.id.AcceptCheckBox);
        clickIn(a, "IRSPaymentFragment", R.id.nextButton);
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
        assertEquals("5", server.store().returns.get(ret.rid).irs.IRSOP);
    }

    /**
     * Sets the text directly, without focus changes or the tap delay.
     */
    private void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    @Test
    public void consentToDisclosureWithAPin() {
        // Opened at the designee step; Closure moves on to the consent step.
        ReturnBaseActivityMobile a = openReturn("THIRDPARTY");
        waitFor("the designee step", () -> fragments(a).contains("ThirdPartyFragment"));
        click(a, R.id.Closure);
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
        // Choosing Yes opens the PIN field.
        click(a, R.id.ConsYes);
        // mistake: a PIN of zeroes
        type(a, R.id.ConsPinNumber, "00000");
        // A PIN of all zeroes is refused with a field error, and the return stays unanswered.
        clickIn(a, "DiscolsureFragment", R.id.nextButton);
        assertEquals("Consent PIN cannot be all zeroes", error(a, R.id.PinLayout));
        assertTrue(!server.store().returns.get(ret.rid).cdAnswered);
        type(a, R.id.ConsPinNumber, "12345");
        clickIn(a, "DiscolsureFragment", R.id.nextButton);
        waitFor("the designee step", () -> fragments(a).contains("ThirdPartyFragment"));
        // A valid PIN is saved with consent set to true, and the flow returns to the designee
        // step.
        assertTrue(server.store().returns.get(ret.rid).isCD);
        assertEquals("12345", server.store().returns.get(ret.rid).CPIN);
        // The drawer is refreshed after the save, so its consent text is awaited.
        waitFor("the drawer's consent", () -> ((TextView) a.findViewById(R.id.ConsentText)).getText().toString().equals("Yes"));
    }

    @Test
    public void thirdPartyDesignee() {
        // Opened at the designee step; Yes shows the designee fields.
        ReturnBaseActivityMobile a = openReturn("THIRDPARTY");
        waitFor("the designee step", () -> fragments(a).contains("ThirdPartyFragment"));
        // Picking Yes shows the name, phone and PIN fields.
        click(a, R.id.ThirdYes);
        type(a, R.id.DesignNameEditTxt, "Jo Preparer");
        // mistake: a short phone number is wiped when the field is left
        EditText phone = view(a, R.id.DesignPhoneEditTxt);
        // The field must hold focus first so that moving focus away runs the check.
        phone.requestFocus();
        phone.setText("555123");
        // Moving focus to the PIN field clears the six digits.
        view(a, R.id.DesignPINEditTxt).requestFocus();
        assertEquals("", phone.getText().toString());
        phone.setText("5551234567");
        // Ten digits are kept and shown formatted.
        assertEquals("(555) 123-4567", phone.getText().toString());
        type(a, R.id.DesignPINEditTxt, "54321");
        // Next saves the designee and opens the summary.
        clickIn(a, "ThirdPartyFragment", R.id.nextButton);
        waitFor("the summary", () -> fragments(a).contains("SummaryFragment"));
        Store.Return r = server.store().returns.get(ret.rid);
        // The return holds the name, the formatted phone and the PIN.
        assertEquals(List.of("Jo Preparer", "(555) 123-4567", "54321"), List.of(r.DEN, r.DEPH, r.DEPIN));
        waitFor("the designee on the summary", () -> screen(a).contains("Jo Preparer"));
    }

    @Test
    public void summaryTotalsAndBackToAStep() {
        // Tax and a $100 credit are seeded; the vehicle is then moved to category 22.
        prepareReturn();
        seedTaxAndCredit(100);
        // Changing every stored vehicle to category 22 brings the tax to $550.
        server.store().vehicles.values().forEach(v -> v.WCID = 22); // $550
        ReturnBaseActivityMobile a = open("THIRDPARTY");
        waitFor("the designee step", () -> fragments(a).contains("ThirdPartyFragment"));
        click(a, R.id.summary);
        // The summary fills in after its request returns, so its first used month field must be
        // non-empty.
        waitFor("the summary", () -> fragments(a).contains("SummaryFragment") && !((TextView) a.findViewById(R.id.SummaryFUM)).getText().toString().isEmpty());
        List<String> shown = screen(a);
        // The month is shown as "07-" followed by the first used year.
        assertEquals("07-" + ret.fuy, shown.get(shown.indexOf("First Used Month") + 1));
        // Each section shows a count and then an amount: one vehicle at $550 and one credit at
        // $100, leaving a balance of 550 − 100 = 450.
        assertEquals(List.of("1", "$550.00"), shown.subList(shown.indexOf("Taxable Vehicles") + 1, shown.indexOf("Taxable Vehicles") + 3));
        assertEquals(List.of("1", "$100.00"), shown.subList(shown.indexOf("Credits") + 1, shown.indexOf("Credits") + 3));
        // tax less credits, labelled as the balance
        assertEquals("$450.00", shown.get(shown.indexOf("Balance Due:") + 1));
        // back to a step to fix it: the credits, then the first used month
        click(a, R.id.creditLayout);
        // The credit layout leads back to the credits list.
        waitFor("the credits step", () -> rows(a, R.id.commonVehicleListView).contains("4V4NC9EH5EN123456"));
        click(a, R.id.summary);
        waitFor("the summary", () -> fragments(a).contains("SummaryFragment") && !((TextView) a.findViewById(R.id.SummaryFUM)).getText().toString().isEmpty());
        click(a, R.id.SummaryFUM);
        waitFor("the FUM step", () -> fragments(a).contains("FirstUsedMonthFragment"));
        // a summary that the server refuses (the return is gone) still offers Back and Next
        server.store().returns.remove(ret.rid);
        // With the return removed from the Store, the summary request is refused, yet the fragment
        // is still shown.
        click(a, R.id.summary);
        waitFor("the summary", () -> fragments(a).contains("SummaryFragment"));
        // The summary is found in the step container, FUMDetails.
        Fragment summary = a.getSupportFragmentManager().findFragmentById(R.id.FUMDetails);
        // Back and Next stay available when the summary fails.
        assertTrue(summary.getView().findViewById(R.id.bottomLayout).isShown());
        // with no summary the IRS payment row has no count to go by, so a tap stays here
        tapShown(summary.getView().findViewById(R.id.SummaryIRS));
        // settle lets any work started by the tap run before the fragment is checked.
        settle();
        // Still on the summary.
        assertTrue(fragments(a).contains("SummaryFragment"));
    }

    @Test
    public void myAccountAndTheBusinessFromTheDrawer() {
        // A preparer profile with a PTIN, signed in as a type "2" user.
        Store.TaxPreparer profile = new Store.TaxPreparer();
        profile.TPREID = "7"; profile.FN = "Pat"; profile.LN = "Preparer"; profile.PTIN = "P12345678"; profile.EA = "owner@example.com";
        // prepareReturn links the profile to the new user.
        prepareReturn(profile);
        ReturnBaseActivityMobile a = open("THIRDPARTY");
        waitFor("the designee step", () -> fragments(a).contains("ThirdPartyFragment"));
        // Opens the side drawer, where My Account must be visible for this user.
        click(a, R.id.allSide);
        assertTrue(view(a, R.id.lblMyAccountLayout).getVisibility() == View.VISIBLE);
        click(a, R.id.lblMyAccountLayout);
        // My Account starts EditCpaProfileActivity with the profile as a serializable extra
        // carrying its PTIN.
        Intent account = next(a, "the profile screen");
        assertEquals(com.pelvonix.ExpressTruckTax.controller.EditCpaProfileActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("P12345678", ((com.pelvonix.ExpressTruckTax.core.BusinessDetail) account.getSerializableExtra("cpaProfileEdit")).getPTIN());
        // the pencil by the business name: the business's edit screen, filled in
        click(a, R.id.ReturnBusinessEdit);
        // The business pencil starts an activity with LOAD set to "ADD_BUSINESS".
        Intent business = next(a, "the business screen");
        assertEquals("ADD_BUSINESS", business.getStringExtra("LOAD"));
        // Starting that intent shows the business form in edit mode with the seeded business's
        // fields.
        List<String> shown = screen(start(business));
        assertTrue(shown.toString(), shown.containsAll(List.of("Edit Business", "Acme Hauling", "12-3456789", "1 Main St", "Austin", "Jo Owner")));
    }

    /** The way on from the low-mileage step, by the return's tax and credits (LowMileageBaseFragment's Next). */
    @Test
    public void lowMileageNextGoesByTheBalance() {
        // Tax $100 with a $40 credit.
        ReturnBaseActivityMobile a = lowMileageStep(40);
        // tax $100 over credits $40: the IRS payment
        click(a, R.id.nextButton);
        // Tax above credits leads on to the IRS payment step.
        waitFor("the IRS step", () -> fragments(a).contains("IRSPaymentFragment"));
        // credits above the tax but an 8849 already made: no offer; nothing to pay: consent
        server.store().credits.values().forEach(c -> c.amount = 550);
        // Every credit is raised to $550, and a nonzero form8849Rid marks an 8849 as already made.
        ret.form8849Rid = 999;
        // Back from the IRS step returns to the low-mileage step.
        clickIn(a, "IRSPaymentFragment", R.id.backButton);
        waitFor("the low-mileage step", () -> fragments(a).contains("LowMileageAddFragment"));
        click(a, R.id.nextButton);
        // With credits above tax and an 8849 already made, no offer is shown, and nothing to pay
        // leads to consent.
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
        // credits above the tax, no 8849, but not above the IRS minimum: consent too
        ret.form8849Rid = 0;
        // With no 8849 but a minimum of 600, both the $550 credit and the $450 excess are below
        // it, so either comparison gives consent.
        server.store().minIrsCreditAmount = 600;
        // The drawer reads "None" for payment when nothing is due.
        consentBack(a, "None");
        waitFor("the low-mileage step", () -> fragments(a).contains("LowMileageAddFragment"));
        click(a, R.id.nextButton);
        // Below the minimum, Next again goes straight to consent.
        waitFor("the consent step", () -> fragments(a).contains("DiscolsureFragment"));
    }
}
