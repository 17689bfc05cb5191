/*
 * Drives the return-preparation screens through Robolectric against an in-process server whose
 * Store holds users, businesses, returns and vehicles. Each test starts with openNewReturn or
 * createReturn, which sign an owner in, open the start-return dialog and launch the return
 * activity into the field host; later helpers all look up views in that activity. Vehicles are
 * often seeded straight into the Store and then made visible by moving through the steps drawer,
 * which reloads the list. Assertions check both the UI and the Store objects, which the server
 * edits in place, so a held reference shows later changes.
 */
package com.pelvonix.ExpressTruckTax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.controller.AddSuspendedVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.AddTaxableVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.SuspendedVehicleDetailsFragment;
import com.pelvonix.ExpressTruckTax.controller.SuspendedVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.FirstUsedMonthFragment;
import com.pelvonix.ExpressTruckTax.controller.StartNewReturnDialog;
import com.pelvonix.ExpressTruckTax.controller.TaxableVehicleDetailsFragment;
import com.pelvonix.ExpressTruckTax.controller.TaxableVehicleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.server.Store;

/** Preparing a Form 2290 return in ReturnBaseActivityMobile, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ReturnJobsTest extends AppTestSupport {
    /**
     * Credentials of the owner account that every test signs in with first.
     */
    private static final String EMAIL = "owner@test.co", PASSWORD = "secret1";
    /**
     * The return activity in use; view() and the fragment lookups read from it, and a test may
     * replace it by starting a new activity.
     */
    private FragmentActivity host;
    /**
     * Set by openNewReturnAs; later tests use its uid to add a sub-user.
     */
    private Store.User owner;
    private Store.Business business;

    // ---------- helpers ----------

    /** An owner with one business and no return signs in; the start-return dialog opens and Start opens the return screen. */
    private void openNewReturn() {
        openNewReturnAs(u -> { });
    }

    /**
     * The setUp callback runs after the account exists and before sign-in, so flags it sets, such
     * as isAF, are already on the user when the app loads it. The business gets an id from the
     * store's id counter and is owned by the new user.
     */
    private void openNewReturnAs(java.util.function.Consumer<Store.User> setUp) {
        owner = account(EMAIL, PASSWORD);
        setUp.accept(owner);
        business = new Store.Business();
        business.bid = server.store().id(); business.uid = owner.uid; business.BN = "Acme Haulers"; business.EIN = "12-3456789";
        business.ADD1 = "1 Main St"; business.CTY = "Austin"; business.SID = "44"; business.ZIP = "73301";
        business.SAN = "Ann Owner"; business.SATI = "Owner"; business.PH = "5551234567";
        server.store().businesses.put(business.bid, business);
        // Signing in with a business and no return is expected to bring up StartNewReturnDialog,
        // which the next line waits for.
        Activity main = signIn(EMAIL, PASSWORD);
        waitFor("the start-return dialog", () -> ShadowDialog.getLatestDialog() instanceof StartNewReturnDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnStart).performClick();
        // Start launches the return activity from the sign-in activity, so it is taken from the
        // shadow's next started intent and started by hand.
        host = (FragmentActivity) start(shadowOf(main).getNextStartedActivity());
    }

    /** Picks July of the current tax year, waits for the due date and goes Next: the return is made and the taxable add form opens. */
    private Store.Return createReturn() {
        openNewReturn();
        // Month spinner position 1 is July: the return this makes has fum 7, as
        // newReturnShowsTheDueDateAndCreatesTheReturn checks.
        select(R.id.MonthSpinner, 1);
        // Next is only tapped once a full date is shown, so the screen has finished reacting to
        // the month.
        waitFor("the due date", () -> text(R.id.DueDate).matches("\\d\\d/\\d\\d/\\d{4}"));
        click(R.id.nextButton);
        waitFor("the taxable add form", () -> shown(AddTaxableVehicleFragment.class) != null);
        // Takes the first stored return, which is only reliable while the store holds exactly one.
        return server.store().returns.values().iterator().next();
    }

    /**
     * Writes the vehicle straight into the Store, skipping the UI; lists only show it after the
     * screen reloads, which is why callers go through the drawer next. For a suspended vehicle the
     * wcid argument is ignored and WCID is set to 23.
     */
    private Store.Vehicle vehicle(Store.Return r, String vin, int wcid, boolean suspended) {
        Store.Vehicle v = new Store.Vehicle();
        v.vid = server.store().id(); v.rid = r.rid; v.VIN = vin; v.WCID = suspended ? 23 : wcid; v.ISS = suspended;
        server.store().vehicles.put(v.vid, v);
        return v;
    }

    /** Opens the steps drawer and taps a row. */
    private void drawer(int row) {
        click(R.id.HomeButton);
        click(row);
        // Waits until the main looper has no pending work, so the fragment for the tapped step has
        // been committed.
        waitFor("the step to load", () -> shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    /**
     * Matches only fragments that are resumed and whose view is on screen, so a fragment still
     * held by the manager but hidden or in the back stack is skipped. The first match in the
     * manager's order wins, and null means none is showing.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isResumed() && f.getView() != null && f.getView().isShown()) return type.cast(f);
        return null;
    }

    private <T extends Fragment> T await(Class<T> type) {
        waitFor(type.getSimpleName(), () -> shown(type) != null);
        return shown(type);
    }

    private View view(int id) {
        View v = host.findViewById(id);
        // The resource entry name is the failure message, so a missing view is reported by its id
        // name.
        assertNotNull(host.getResources().getResourceEntryName(id), v);
        return v;
    }

    private String text(int id) { return ((TextView) view(id)).getText().toString(); }

    private void click(int id) { view(id).performClick(); }

    private void type(int id, String s) { ((EditText) view(id)).setText(s); }

    private void select(int id, int position) { ((Spinner) view(id)).setSelection(position); }

    /** The shown dialog fragment's view with this id (CommonAlertDialog, WarningDialog). */
    private View dialogView(int id) {
        // Idling first lets a pending dialog transaction commit before the fragment tagged
        // "dialog" is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment f = host.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("a dialog", f);
        Dialog d = ((DialogFragment) f).getDialog();
        // Prefers the view inside the fragment's Dialog window; if there is no dialog or the id is
        // not in it, the fragment's own view is searched instead.
        return d != null && d.findViewById(id) != null ? d.findViewById(id) : f.getView().findViewById(id);
    }

    /** Chooses a weight category in the add form's drop-down (index into its list). */
    private void weight(int index) {
        AutoCompleteTextView w = (AutoCompleteTextView) view(R.id.weightCategory);
        // Chooses the entry by the text of the adapter item at that index, so indexes follow the
        // order of the drop-down's list.
        pick(w, w.getAdapter().getItem(index).toString());
    }

    private ListView list() { return (ListView) view(R.id.commonVehicleListView); }

    private void tapRow(int position) {
        ListView l = list();
        // Robolectric does not lay out ListView rows by itself; populateItems creates the children
        // so getChildAt returns a row.
        shadowOf(l).populateItems();
        // The row id passed is 0; the screen's item listener gets the position and the row view.
        l.performItemClick(l.getChildAt(position), position, 0);
    }

    private String rowVin(int position) {
        ListView l = list();
        shadowOf(l).populateItems();
        // Reads the VIN from the row's VehicleNumber view after the rows are populated.
        return ((TextView) l.getChildAt(position).findViewById(R.id.VehicleNumber)).getText().toString();
    }

    // ---------- jobs ----------

    /** Tax year and first used month; the due date shows, Next creates the return and opens the taxable step. */
    @Test
    public void newReturnShowsTheDueDateAndCreatesTheReturn() {
        openNewReturn();
        // The store's current tax year, the year the due date and the new return are checked
        // against.
        int ty = server.store().taxYear;
        await(FirstUsedMonthFragment.class);
        // Next with no month picked stays on the screen with a toast and creates no return.
        click(R.id.nextButton);
        assertEquals("Please Select the Month", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().returns.isEmpty());

        select(R.id.MonthSpinner, 1);
        // July as first used month gives a due date of 08/31 of the tax year, the last day of the
        // month after it.
        waitFor("the due date", () -> text(R.id.DueDate).equals("08/31/" + ty));
        click(R.id.nextButton);
        await(AddTaxableVehicleFragment.class);
        Store.Return r = server.store().returns.values().iterator().next();
        assertEquals(ty, r.ty);
        // Position 1 of the month spinner saved as month 7, July.
        assertEquals(7, r.fum);
        assertEquals(business.bid, r.bid);
        assertEquals("Form 2290 - " + r.rid, text(R.id.formName));
        assertEquals("Add Taxable Vehicle", text(R.id.taxVehicleHeadTxt));
    }

    /** Add taxable vehicles: a 2-character VIN is refused; a VIN with an O asks first; the list shows the server's tax and the drawer the count. */
    @Test
    public void addTaxableVehicles() {
        Store.Return r = createReturn();
        // Two characters fail the VIN length check; the form shows the error on its layout and
        // nothing reaches the store.
        type(R.id.Vinumber, "ab");
        weight(1);
        click(R.id.TaxSave);
        assertEquals("Minimum 3 characters is required", ((TextInputLayout) view(R.id.vinNumLayout)).getError().toString());
        assertTrue(server.store().vehicles.isEmpty());

        // The same form is reused with only the VIN changed; the weight picked earlier still
        // holds.
        type(R.id.Vinumber, "1M2AX07C0XM012345");
        click(R.id.TaxSave);
        waitFor("the list", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == 1);
        assertEquals("Vehicle saved successfully", ShadowToast.getTextOfLatestToast());
        // The tax total and the drawer count come from the server's data for the one saved
        // vehicle.
        assertEquals("$100.00", text(R.id.totalTaxTv));
        assertEquals("(1)", text(R.id.TVCNumber));

        click(R.id.addVehicleFab);
        await(AddTaxableVehicleFragment.class);
        // This VIN contains a letter O, so save first asks for confirmation; yesBtn confirms and
        // the vehicle is saved.
        type(R.id.Vinumber, "1FUJGLDROCLBP8834");
        weight(22);
        click(R.id.TaxSave);
        ((View) dialogView(R.id.yesBtn)).performClick();
        waitFor("two vehicles", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == 2);
        assertEquals(2, server.store().vehiclesOf(r.rid, false).size());
        // The second vehicle, in weight entry 22, raises the total from $100.00 to $650.00, so it
        // adds $550.00.
        assertEquals("$650.00", text(R.id.totalTaxTv));
        assertEquals("(2)", text(R.id.TVCNumber));
    }

    private int tick(int id) {
        // Returns the resource id the ImageView's drawable was created from, so the tests can tell
        // a green tick from a disabled one.
        return shadowOf(((android.widget.ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /** The drawer moves between steps, ticks the ones before, shows the counts; a read-only sub-user's rows do nothing. */
    @Test
    public void drawerMovesBetweenStepsWithCountsAndSubUserLimits() {
        Store.Return r = createReturn();
        // Two taxable vehicles and one suspended one are seeded before the drawer reloads the
        // steps, giving counts of (2) and (1).
        vehicle(r, "1M2AX07C0XM012345", 1, false);
        vehicle(r, "2M2AX07C0XM012345", 2, false);
        vehicle(r, "3HSCNAPR17C123456", 0, true);
        drawer(R.id.SuspendedVehicle);
        waitFor("the suspended count", () -> text(R.id.SVCNumber).equals("(1)"));
        assertEquals("Suspended Vehicles", text(R.id.TitleText));
        // On the suspended step the taxable step before it shows a green tick, while the current
        // step shows the disabled tick.
        assertEquals(R.drawable.ic_check_circle_green, tick(R.id.TaxableTick));
        assertEquals(R.drawable.disabled_tick, tick(R.id.suspendedTick));

        drawer(R.id.TaxableVehicle);
        waitFor("the taxable list", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == 2);
        assertEquals("(2)", text(R.id.TVCNumber));
        // The drawer shows the return's first used month as a short month and tax year, July here.
        assertEquals("Jul-" + r.ty, text(R.id.fumMonthText));
        assertEquals(R.drawable.ic_check_circle_green, tick(R.id.FumTick));
        assertEquals(R.drawable.disabled_tick, tick(R.id.TaxableTick));

        // A sub-user of the owner is added and isFTSI is cleared before signing in as that user.
        Store.User sub = server.store().addSubUser(owner.uid, "viewer@test.co", "secret2", "1");
        sub.isFTSI = false;
        signIn("viewer@test.co", "secret2");
        android.content.Intent reopen = new android.content.Intent(host, com.pelvonix.ExpressTruckTax.controller.ReturnBaseActivityMobile.class);
        // The LoadFragment extra set to "FUM" opens the reopened return activity on the first used
        // month step.
        reopen.putExtra("LoadFragment", "FUM");
        host = (FragmentActivity) start(reopen);
        await(FirstUsedMonthFragment.class);
        // The return id saved in shared preferences by the owner's session is still present for
        // the sub-user.
        assertNotNull(com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues.mGetRidValue(host));
        assertEquals(View.GONE, view(R.id.ReturnBusinessEdit).getVisibility());
        drawer(R.id.TaxableVehicle);
        drawer(R.id.SuspendedVehicle);
        // Both drawer taps leave the first used month step in place and no taxable list is shown.
        assertNotNull(shown(FirstUsedMonthFragment.class));
        assertNull(shown(TaxableVehicleFragment.class));
    }

    /** The taxable list, searched by VIN; the row found opens that vehicle. */
    @Test
    public void searchTaxableVehiclesByVinAndOpenTheOneFound() {
        Store.Return r = createReturn();
        // Seeded in this order, AAA is expected as the first row before searching.
        vehicle(r, "AAA45678901234567", 1, false);
        vehicle(r, "BBB45678901234567", 5, false);
        drawer(R.id.TaxableVehicle);
        waitFor("the taxable list", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == 2);
        assertEquals("AAA45678901234567", rowVin(0));
        // Setting the search text filters the list at once, with no wait, leaving only the BBB
        // row.
        type(R.id.searchEt, "BBB");
        assertEquals(1, list().getCount());
        assertEquals("BBB45678901234567", rowVin(0));
        tapRow(0);
        await(TaxableVehicleDetailsFragment.class);
        waitFor("the details", () -> text(R.id.VINNumber).equals("BBB45678901234567"));
        assertEquals("$188.00", text(R.id.tax));
    }

    /** View a taxable vehicle, edit it, delete it (the empty list then opens the add form). */
    @Test
    public void viewEditAndDeleteATaxableVehicle() {
        Store.Return r = createReturn();
        Store.Vehicle v = vehicle(r, "1M2AX07C0XM012345", 1, false);
        // Changed on the stored object before the list loads, so the edit form is expected to show
        // U1.
        v.UN = "U1";
        drawer(R.id.TaxableVehicle);
        waitFor("the taxable list", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == 1);
        tapRow(0);
        await(TaxableVehicleDetailsFragment.class);
        waitFor("the details", () -> text(R.id.VINNumber).equals("1M2AX07C0XM012345"));
        assertEquals("$100.00", text(R.id.tax));

        click(R.id.EditButton);
        await(AddTaxableVehicleFragment.class);
        assertEquals("Edit Taxable Vehicle", text(R.id.taxVehicleHeadTxt));
        assertEquals("U1", text(R.id.unitNumber));
        type(R.id.unitNumber, "U2");
        weight(2);
        click(R.id.TaxSave);
        waitFor("the list again", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == 1);
        // The held Store object shows the new unit number and weight, since the server updates
        // that same vehicle.
        assertEquals("U2", v.UN);
        assertEquals(2, v.WCID);
        // Moving the vehicle to weight entry 2 changes the total from $100.00 to $122.00.
        assertEquals("$122.00", text(R.id.totalTaxTv));

        tapRow(0);
        await(TaxableVehicleDetailsFragment.class);
        waitFor("the details", () -> text(R.id.VINNumber).length() > 0);
        click(R.id.DeleteButton);
        assertEquals("Are You sure You Want to Delete?", ((TextView) dialogView(R.id.commonAlertMessage)).getText().toString());
        dialogView(R.id.commonAlertPositive).performClick();
        // With the only vehicle deleted the list is empty, so the add form opens instead of the
        // list, and the count reads (0).
        await(AddTaxableVehicleFragment.class);
        assertTrue(server.store().vehicles.isEmpty());
        assertEquals("(0)", text(R.id.TVCNumber));
    }

    /** A vehicle bought from a private seller in September of the return's tax year, after its first used month (July). */
    private Store.Vehicle boughtInSeptember(Store.Return r, String vin) {
        Store.Vehicle v = vehicle(r, vin, 1, false);
        // The purchase month is a two-digit string and the purchase year the return's tax year as
        // text, set directly on the stored vehicle.
        v.IPP = true; v.PM = "09"; v.PY = String.valueOf(r.ty);
        return v;
    }

    /** In the open add form: a vehicle bought from a private seller in September, picked in the form; saved, then Next on the list. */
    private void addBoughtInSeptember(Store.Return r, String vin, int vehicles) {
        type(R.id.Vinumber, vin);
        weight(1);
        click(R.id.privatecheckbox);
        // Purchase spinner position 3 is September of the tax year: position 0 is the prompt, then
        // July, August, September.
        select(R.id.purchasedmonthyearSpinner, 3);
        assertEquals("Sep " + r.ty, ((Spinner) view(R.id.purchasedmonthyearSpinner)).getSelectedItem());
        click(R.id.TaxSave);
        waitFor("the taxable list", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == vehicles);
        // Next on the taxable list is what checks the private-purchase dates and picks the
        // following screen.
        click(R.id.nextButton);
    }

    /** Goes to the taxable list by the drawer and taps Next. */
    private void nextFromTaxable(int vehicles) {
        drawer(R.id.TaxableVehicle);
        // Waiting for the expected count makes sure rows seeded straight into the store have
        // loaded before Next.
        waitFor("the taxable list", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == vehicles);
        click(R.id.nextButton);
    }

    /** All vehicles bought privately after the first used month: the return moves to the purchase month, its tax re-rated. */
    @Test
    public void privatelyPurchasedVehiclesMoveTheReturnToTheirMonth() {
        Store.Return r = createReturn();
        addBoughtInSeptember(r, "1M2AX07C0XM012345", 1);
        await(com.pelvonix.ExpressTruckTax.controller.PrivateUsedSingleReturnVehicleFragment.class);
        // The only vehicle was bought in September, so September becomes the return's first used
        // month with a due date of 10/31.
        waitFor("the new first used month", () -> text(R.id.yourFUMtextview).equals("September " + r.ty));
        assertEquals("10/31/" + r.ty, text(R.id.duedatefiletextview));
        // The new total and the saving add up to the $100.00 the vehicle was taxed at with July as
        // first used month.
        assertEquals("$83.33", text(R.id.totaltaxtextview));
        assertEquals("$16.67", text(R.id.savingAmount));
        click(R.id.nextButton);
        await(com.pelvonix.ExpressTruckTax.controller.SuspendedVehicleBaseFragment.class);
        // Next on this screen saves the moved month to the same return, which the held object then
        // shows as 9.
        assertEquals(9, r.fum);
    }

    /** Some vehicles bought privately after the first used month: they go to a second return of their own. */
    @Test
    public void privatelyPurchasedVehiclesGoToASeparateReturn() {
        Store.Return r = createReturn();
        vehicle(r, "1M2AX07C0XM012345", 1, false);
        addBoughtInSeptember(r, "2M2AX07C0XM012345", 2);
        // The vehicle is found by VIN now; its rid is read again after Next, when the server has
        // moved it.
        Store.Vehicle late = server.store().vehicles.values().stream().filter(v -> v.VIN.equals("2M2AX07C0XM012345")).findFirst().get();
        await(com.pelvonix.ExpressTruckTax.controller.PrivateUsedTwoReturnVehicleFragment.class);
        // One vehicle for the new return leaves the July vehicle at $100.00 on the current one.
        waitFor("the two returns", () -> text(R.id.newreturntotalvehicletextview).equals("1"));
        assertEquals("$100.00", text(R.id.currentreturntotaltaxtextview));
        assertEquals("10/31/" + r.ty, text(R.id.newreturnduedatefiletextview));
        assertEquals("$83.33", text(R.id.newreturntotaltaxtextview));
        click(R.id.nextButton);
        await(com.pelvonix.ExpressTruckTax.controller.SuspendedVehicleBaseFragment.class);
        Store.Return second = server.store().returns.get(late.rid);
        // The second return is a separate record flagged istsr with parentRid pointing back to the
        // first return.
        assertTrue(second.rid != r.rid && second.istsr && second.parentRid == r.rid);
        assertEquals(9, second.fum);
        // Only the July vehicle remains on the first return's taxable list.
        assertEquals(1, server.store().vehiclesOf(r.rid, false).size());
    }

    /** The first used month and the final-return flag of an open return change; its tax year cannot. */
    @Test
    public void changeTheFirstUsedMonthAndFlagsOfAReturn() {
        Store.Return r = createReturn();
        drawer(R.id.FUM);
        await(FirstUsedMonthFragment.class);
        // Waits until the saved July month, position 1, is loaded into the spinner before changing
        // it.
        waitFor("the saved month", () -> ((Spinner) view(R.id.MonthSpinner)).getSelectedItemPosition() == 1);
        // Tapping the prior-year area only shows an alert; the tax year of an existing return is
        // never changed here.
        click(R.id.PriorYearLayout);
        assertEquals("If you want to change the tax year, Please create a new Return.",
                ((TextView) dialogView(R.id.commonAlertMessage)).getText().toString());
        dialogView(R.id.commonAlertPositive).performClick();

        // Position 3 is September, so the due date becomes 10/31.
        select(R.id.MonthSpinner, 3);
        waitFor("the new due date", () -> text(R.id.DueDate).equals("10/31/" + r.ty));
        ((CheckBox) view(R.id.FinalReturnCheckBox)).setChecked(true);
        click(R.id.nextButton);
        await(AddTaxableVehicleFragment.class);
        assertEquals(9, r.fum);
        assertTrue(r.isfr);
        // Next updates the open return in place rather than making a new one.
        assertEquals(1, server.store().returns.size());
        waitFor("the drawer's month", () -> text(R.id.fumMonthText).equals("Sep-" + r.ty));
    }

    /** Suspended vehicles: add one (agricultural), edit it, delete another; the list left opens its own row. */
    @Test
    public void addEditAndDeleteSuspendedVehicles() {
        Store.Return r = createReturn();
        // One suspended vehicle is seeded so the list opens on it instead of going straight to the
        // add form.
        vehicle(r, "3HSCNAPR17C123456", 0, true);
        drawer(R.id.SuspendedVehicle);
        waitFor("the suspended list", () -> shown(SuspendedVehicleFragment.class) != null && list().getCount() == 1);
        click(R.id.addVehicleFab);
        await(AddSuspendedVehicleFragment.class);
        type(R.id.SusVinumber, "2HSCNAPR17C123456");
        ((CheckBox) view(R.id.UsedForAgricultureText)).setChecked(true);
        click(R.id.SusTaxSave);
        waitFor("two suspended vehicles", () -> shown(SuspendedVehicleFragment.class) != null && list().getCount() == 2);
        assertEquals("Vehicle saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("(2)", text(R.id.SVCNumber));
        // The added vehicle is the second suspended one of this return, after the seeded one; its
        // agricultural box is saved as ISA.
        Store.Vehicle added = server.store().vehiclesOf(r.rid, true).get(1);
        assertTrue(added.ISA);

        tapRow(1);
        await(SuspendedVehicleDetailsFragment.class);
        assertEquals("2HSCNAPR17C123456", text(R.id.SusVINNumber));
        click(R.id.SusEditButton);
        await(AddSuspendedVehicleFragment.class);
        type(R.id.SusunitNumber, "S9");
        click(R.id.SusTaxSave);
        waitFor("the list again", () -> shown(SuspendedVehicleFragment.class) != null && list().getCount() == 2);
        // Only the unit number is changed in the edit form, and it shows on the held Store object.
        assertEquals("S9", added.UN);

        tapRow(1);
        await(SuspendedVehicleDetailsFragment.class);
        click(R.id.SusDeleteButton);
        // Deletes row 1, the vehicle added above; the seeded one is then the only row and opens at
        // position 0.
        dialogView(R.id.commonAlertPositive).performClick();
        waitFor("one suspended vehicle", () -> shown(SuspendedVehicleFragment.class) != null && list().getCount() == 1);
        assertEquals(1, server.store().vehiclesOf(r.rid, true).size());
        tapRow(0);
        await(SuspendedVehicleDetailsFragment.class);
        assertEquals("3HSCNAPR17C123456", text(R.id.SusVINNumber));
    }

    /** A user allowed to pre-file picks the next tax year in the start dialog; the return is made for it. */
    @Test
    public void preFileTheNextTaxYear() {
        int ty = server.store().taxYear;
        // With isAF set before sign-in, the start dialog offers the pre-file choice.
        openNewReturnAs(u -> u.isAF = true);
        Dialog choice = ShadowDialog.getLatestDialog();
        TextView preFile = choice.findViewById(R.id.Chooseadvancefiling_btn);
        // For a tax year T the label reads T+1, a dash and the last two digits of T+2;
        // substring(2) keeps those two digits of a four-digit year.
        assertEquals("Pre-File " + (ty + 1) + "-" + String.valueOf(ty + 2).substring(2) + " Tax Year", preFile.getText().toString());
        preFile.performClick();
        // The choice dialog closes as soon as the pre-file option is tapped.
        assertFalse(choice.isShowing());
        await(FirstUsedMonthFragment.class);
        assertTrue(view(R.id.AdvanceYearSpinnerLayout).isShown());
        // The advance-year spinner of the step is used instead of the plain month spinner;
        // position 1 is again July, due 08/31 of the next year.
        select(R.id.AdvanceMonthSpinner, 1);
        waitFor("the due date", () -> text(R.id.AdvanceDueDate).equals("08/31/" + (ty + 1)));
        click(R.id.nextButton);
        await(AddTaxableVehicleFragment.class);
        Store.Return r = server.store().returns.values().iterator().next();
        assertEquals(ty + 1, r.ty);
        assertEquals(7, r.fum);
    }

    /**
     * Collects every entry of the purchase month spinner as text, including the prompt at position
     * 0.
     */
    private java.util.List<String> purchaseMonths() {
        Spinner months = (Spinner) view(R.id.purchasedmonthyearSpinner);
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < months.getCount(); i++) l.add(months.getItemAtPosition(i).toString());
        return l;
    }

    /** Moves the open return to another first used month through the FUM step; the taxable add form opens again. */
    private void moveTo(int position) {
        drawer(R.id.FUM);
        await(FirstUsedMonthFragment.class);
        // Waits until a saved month is loaded so the due date recorded next belongs to it; waiting
        // for the due date to change then shows the new month took effect before Next.
        waitFor("the saved month", () -> ((Spinner) view(R.id.MonthSpinner)).getSelectedItemPosition() > 0);
        String before = text(R.id.DueDate);
        select(R.id.MonthSpinner, position);
        waitFor("the new due date", () -> !text(R.id.DueDate).equals(before));
        click(R.id.nextButton);
        await(AddTaxableVehicleFragment.class);
    }

    /** Date windows: a future first used month; the private-purchase question (not for June) and its months (July to June of the tax year). */
    @Test
    public void firstUsedMonthAndPurchaseWindows() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR), month = now.get(java.util.Calendar.MONTH) + 1;
        // isFutureFUM is checked against the device clock: the current month is not in the future,
        // the next month is, with December wrapping to January of the next year.
        assertFalse(com.pelvonix.ExpressTruckTax.utility.Util.isFutureFUM(month, year));
        assertTrue(com.pelvonix.ExpressTruckTax.utility.Util.isFutureFUM(month % 12 + 1, month == 12 ? year + 1 : year));
        // December of the previous year is never a future month.
        assertFalse(com.pelvonix.ExpressTruckTax.utility.Util.isFutureFUM(12, year - 1));

        Store.Return r = createReturn();
        String ty = String.valueOf(r.ty), next = String.valueOf(r.ty + 1);
        assertEquals(View.VISIBLE, view(R.id.privatecheckbox).getVisibility());
        java.util.List<String> window = new java.util.ArrayList<>(java.util.List.of("*Select a month"));
        // Builds the expected purchase window: m from 0 to 5 gives Jul to Dec of the tax year and
        // m from 6 to 11 gives Jan to Jun of the next year, for example m 6 maps to month 1, "Jan"
        // of the next year.
        for (int m = 0; m < 12; m++)
            window.add(java.time.Month.of((m + 6) % 12 + 1).getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.US) + " " + (m < 6 ? ty : next));
        assertEquals(window, purchaseMonths());

        // Position 9 is March, saved as fum 3; the purchase window stays the same twelve months.
        moveTo(9);
        assertEquals(3, r.fum);
        assertEquals(window, purchaseMonths());
        ((CheckBox) view(R.id.privatecheckbox)).setChecked(true);
        type(R.id.Vinumber, "1M2AX07C0XM012345");
        weight(1);
        // Saving with the private box ticked but no purchase month picked shows the prompt text as
        // a toast and stores nothing.
        click(R.id.TaxSave);
        assertEquals("*Select a month", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().vehicles.isEmpty());

        // Position 12 is June, and for June the private-purchase checkbox is hidden.
        moveTo(12);
        assertEquals(6, r.fum);
        assertEquals(View.GONE, view(R.id.privatecheckbox).getVisibility());
    }

    /** Routing by the return's flags: a plain return goes on to suspended vehicles; a split-off second return does too, and its vehicles and month are locked. */
    @Test
    public void routingAndLocksByTheReturnsFlags() {
        Store.Return r = createReturn();
        vehicle(r, "1M2AX07C0XM012345", 1, false);
        nextFromTaxable(1);
        // A plain return with one taxable vehicle and no suspended ones goes to the suspended
        // step, which opens its add form.
        await(com.pelvonix.ExpressTruckTax.controller.SuspendedVehicleBaseFragment.class);
        await(AddSuspendedVehicleFragment.class);

        // The same return is turned into a split-off second return by setting istsr and a
        // parentRid taken from the store's id counter.
        r.istsr = true; r.parentRid = server.store().id();
        // The added vehicle is bought privately in September; the split-off return still goes
        // straight to the suspended step.
        boughtInSeptember(r, "2M2AX07C0XM012345");
        nextFromTaxable(2);
        await(com.pelvonix.ExpressTruckTax.controller.SuspendedVehicleBaseFragment.class);
        await(AddSuspendedVehicleFragment.class);

        drawer(R.id.TaxableVehicle);
        waitFor("the taxable list", () -> shown(TaxableVehicleFragment.class) != null && list().getCount() == 2);
        tapRow(0);
        await(TaxableVehicleDetailsFragment.class);
        // On a split-off return a taxable vehicle's details show neither Edit nor Delete.
        assertEquals(View.GONE, view(R.id.EditButton).getVisibility());
        assertEquals(View.GONE, view(R.id.DeleteButton).getVisibility());

        drawer(R.id.FUM);
        await(FirstUsedMonthFragment.class);
        waitFor("the saved month", () -> ((Spinner) view(R.id.MonthSpinner)).getSelectedItemPosition() == 1);
        // The first used month spinner and the final-return checkbox are disabled on a split-off
        // return, while still showing the saved July month.
        assertFalse(view(R.id.MonthSpinner).isEnabled());
        assertFalse(view(R.id.FinalReturnCheckBox).isEnabled());
    }
}
