/*
 * Drives the signed-in part of the app end to end under Robolectric: the business form, the
 * business card and its return panel, Manage Businesses, the copy-a-return flow and the holiday
 * notice. Each test first seeds the replacement server's store with an account, businesses,
 * returns and vehicles, then signs in through the real login screen and taps, types and picks as a
 * user would. Results are checked both on screen and in the server's store, outbox and served
 * files. The helpers find views by id on the fragment in the main frame container, wait on the
 * main looper until the app's HTTP calls settle, and read started intents instead of launching
 * screens unless a test starts them itself.
 */
package com.pelvonix.ExpressTruckTax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.controller.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.Store;

/** The businesses and the dashboard, from MainActivity, signed in. */
@RunWith(RobolectricTestRunner.class)
public class BusinessJobsTest extends AppTestSupport {
    /**
     * Used for the account made before each test and as the contact email of every seeded
     * business.
     */
    private static final String EMAIL = "owner@example.com", PW = "secret1";
    /**
     * Made again before each test, so every seeded business and return belongs to a fresh user id
     * in the new server's store.
     */
    private Store.User user;

    @Before
    public void resetFlags() {
        user = account(EMAIL, PW);
    }

    // ---------- helpers ----------

    private Store.Business business(String name, String ein) {
        // Seeds a complete business straight into the store, owned by the test's user; tests
        // change the returned object afterwards (for example ADD1 or IsAct) before the app loads
        // it.
        Store.Business b = new Store.Business();
        b.bid = server.store().id(); b.uid = user.uid; b.BN = name; b.EIN = ein; b.BTId = "1";
        b.ADD1 = "1 Main St"; b.CTY = "Austin"; b.SID = "44"; b.ZIP = "73301"; b.PH = "(555) 123-4567"; b.EA = EMAIL;
        b.SAN = "Pat Driver"; b.SATI = "Owner"; b.SAPH = "(555) 123-4567";
        server.store().businesses.put(b.bid, b);
        return b;
    }

    private Store.Return ret(Store.Business b, int fsid, boolean paid) {
        // Each return is in the store's current tax year, with first-used month 7 of that same
        // year; fsid and paid are chosen by each test.
        Store.Return r = new Store.Return();
        r.rid = server.store().id(); r.bid = b.bid; r.uid = user.uid; r.ty = server.store().taxYear;
        r.fum = 7; r.fuy = r.ty; r.fsid = fsid; r.paid = paid;
        server.store().returns.put(r.rid, r);
        return r;
    }

    /** The row view that a list's adapter draws for a position. */
    private static View row(android.widget.ListView list, int position) {
        // Asks the adapter for a fresh row with no recycled view, so the row reflects the
        // adapter's current data even if it is not on screen; clicks on it run its listeners
        // directly.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a return's row on the business card and waits for its status panel. */
    private static View openReturn(Activity main, int position) {
        // The panel's views live inside the business card's view, so the card is returned and
        // callers use it as the panel.
        View card = content(main).getView();
        android.widget.ListView returns = card.findViewById(R.id.listView1mob);
        // The row position is passed as the item id too; the wait below ends only when the status
        // panel becomes visible.
        returns.performItemClick(row(returns, position), position, position);
        waitFor("the return's panel", () -> card.findViewById(R.id.childwholelinearviewmob).getVisibility() == View.VISIBLE);
        return card;
    }

    private static String nextScreen(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees only screens
        // started since the last one; null means nothing was started.
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        // The short class name such as ".controller.ReturnBaseActivityMobile" loses everything up
        // to its last dot, giving for example "ReturnBaseActivityMobile:TAXVEHICLE" with the
        // LoadFragment extra.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getStringExtra("LoadFragment");
    }

    /** Taps a form's View link and returns the address the app opens. */
    private static String viewed(Activity main, View panel, int link) {
        // The address is read from the VIEW intent the link starts, not from a rendered PDF.
        click(panel, link);
        android.content.Intent opened = next(main, "the PDF opened");
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    private static Fragment content(Activity a) {
        // The main screen's current page; tests compare its class to tell which page the app is
        // on.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.mainFrameContainer);
    }

    /** Signs in and waits for the dashboard's business card. */
    private Activity dashboard() {
        // Without a seeded business, sign-in lands on the business form instead, which is why the
        // add-business test calls signIn directly.
        Activity main = signIn(EMAIL, PW);
        waitFor("the business card", () -> content(main) instanceof BusinessDetailsFrag);
        return main;
    }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    private static String error(View root, int id) {
        // Null when the layout shows no error, so a passing field can be told apart from one with
        // an empty message.
        CharSequence e = ((TextInputLayout) root.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Types into a field key by key, so that its formatters run as they do for a user. */
    private static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        // Appending one character at a time fires the field's text watchers per keystroke, so
        // "123456789" ends up as "12-3456789" just as it would for a user.
        field.setText("");
        for (char c : text.toCharArray()) field.getText().append(c);
    }

    private static void pick(View root, int id, String text) {
        // Goes through the support pick, which opens the drop-down by touch and taps the row, so
        // the field's item listener runs.
        pick((AutoCompleteTextView) root.findViewById(id), text);
    }

    /** The window of the dialog fragment shown under a tag (waits for it). */
    private static View dialog(Activity a, String tag) {
        // A one-slot array lets the lambda hand the found fragment back to this method.
        androidx.fragment.app.DialogFragment[] d = new androidx.fragment.app.DialogFragment[1];
        // The wait needs the fragment registered, its dialog created and that dialog showing,
        // since a fragment can be added before its dialog appears.
        waitFor("the dialog " + tag, () -> (d[0] = (androidx.fragment.app.DialogFragment) ((FragmentActivity) a)
                .getSupportFragmentManager().findFragmentByTag(tag)) != null && d[0].getDialog() != null && d[0].getDialog().isShowing());
        return d[0].getDialog().getWindow().getDecorView();
    }

    /** Answers the app's alert (CommonAlertDialog) with its first button; returns its message. */
    private static String alertYes(Activity a) {
        View alert = dialog(a, "dialog");
        // The message is read before the tap, because the tap may dismiss the alert.
        String message = text(alert, R.id.commonAlertMessage);
        click(alert, R.id.commonAlertPositive);
        return message;
    }

    private static void click(View root, int id) {
        // Unlike tapShown this does not require the view to be visible or sized; the idle then
        // runs what the click posted.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------- jobs ----------

    @Test
    public void addBusinessWithTheConfirmEinTyposFirst() {
        // No business is seeded, so the signed-in screen is the add-business form.
        Activity main = signIn(EMAIL, PW);
        View v = content(main).getView();
        pick(v, R.id.businessTypeSpinner, "Corporation");
        type(v, R.id.etBusinessName, "Acme Hauling");
        type(v, R.id.etEin, "123456789");
        type(v, R.id.etConfirmEin, "123456788");
        pick(v, R.id.countrySpinner, "USA");
        type(v, R.id.etAddr1, "1 Main St");
        type(v, R.id.etCity, "Austin");
        pick(v, R.id.stateSpinner, "Texas");
        type(v, R.id.etZipCode, "73301");
        type(v, R.id.etAuthorityNumber, "Pat Driver");
        type(v, R.id.etTitle, "Owner");
        type(v, R.id.etDaytime, "5551234567");
        // The confirm EIN differs in its last digit, so Next must stop on the form.
        click(v, R.id.nextButton);
        assertEquals("Confirm EIN must be same as EIN", error(v, R.id.etConfirmEinLayout));
        // The store staying empty shows the mismatch is caught before any request reaches the
        // server.
        assertTrue(server.store().businesses.isEmpty());

        type(v, R.id.etConfirmEin, "123456789");
        // With both EINs equal the business is sent and the app moves to the dashboard.
        click(v, R.id.nextButton);
        waitFor("the dashboard", () -> content(main) instanceof BusinessDetailsFrag);
        Store.Business b = server.store().businesses.values().iterator().next();
        // The stored values show the typed digits after formatting: the EIN gains its dash and
        // "5551234567" becomes "(555) 123-4567".
        assertEquals("Acme Hauling|12-3456789|1|44|73301|Pat Driver|(555) 123-4567",
                String.join("|", b.BN, b.EIN, b.BTId, b.SID, b.ZIP, b.SAN, b.SAPH));
        View card = content(main).getView();
        assertEquals("Acme Hauling", text(card, R.id.Business_Namemob));
        assertEquals("12-3456789", text(card, R.id.Einmob));
    }

    @Test
    public void editBusinessFromTheCardsPencil() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        Activity main = dashboard();
        click(content(main).getView(), R.id.BusinessEditmob);
        waitFor("the edit form", () -> content(main) instanceof AddBusinessFragment);
        View v = content(main).getView();
        assertEquals("12-3456789", text(v, R.id.etEin));
        // The EIN is shown but cannot be changed while editing.
        assertFalse(v.findViewById(R.id.etEin).isEnabled());
        type(v, R.id.etTitle, "President");
        // Moves the main looper's clock on by a second before Next is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(v, R.id.nextButton);
        waitFor("the dashboard", () -> content(main) instanceof BusinessDetailsFrag);
        // The server's record changed the title, and the business type stayed as seeded.
        assertEquals("President", b.SATI);
        assertEquals("1", b.BTId);
        assertTrue(text(content(main).getView(), R.id.signatorymob).contains("President"));
    }

    @Test
    public void searchBusinessesByNameOrEinAndOpenOne() {
        business("Acme Hauling", "12-3456789");
        Store.Business other = business("Blue Freight", "98-7654321");
        Store.Return r = ret(other, 3, true);
        Activity main = dashboard();
        // With two businesses the card opens on the first seeded one.
        assertEquals("Acme Hauling", text(content(main).getView(), R.id.Business_Namemob));
        click(main.getWindow().getDecorView(), R.id.imgToolbarLogo);
        // The business list is shown in mainContainer, a different container from the card's.
        View list = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView();
        android.widget.ListView rows = list.findViewById(R.id.dashboardListView);
        assertEquals(2, rows.getAdapter().getCount());
        // A text that matches no business shows the empty-list label.
        type(list, R.id.etDashboardSearchBusiness, "zzz");
        assertEquals(View.VISIBLE, list.findViewById(R.id.lblListEmpty).getVisibility());
        // Lower-case "blue" matches "Blue Freight", so the search ignores case.
        type(list, R.id.etDashboardSearchBusiness, "blue");
        assertEquals(1, rows.getAdapter().getCount());
        // "765" matches only the middle of "98-7654321", so the search also looks inside EINs.
        type(list, R.id.etDashboardSearchBusiness, "765");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("EIN: 98-7654321", text(row(rows, 0), R.id.lblBusinessEIN));
        // Tapping the filtered row switches the card to that business, whose only return is listed
        // below.
        click(row(rows, 0), R.id.mainLayout);
        waitFor("the other business's card", () -> content(main).getView() != null
                && "Blue Freight".equals(text(content(main).getView(), R.id.Business_Namemob)));
        android.widget.ListView returns = content(main).getView().findViewById(R.id.listView1mob);
        assertEquals(1, returns.getAdapter().getCount());
        assertEquals("2290 - " + r.rid, text(row(returns, 0), R.id.Return));
        assertEquals("Accepted", text(row(returns, 0), R.id.ReturnStatus));
    }

    private View manageList(Activity main) {
        // The more menu has to be opened before the Manage entry in it can be tapped.
        click(main.getWindow().getDecorView(), R.id.imgMoreMenu);
        click(main.getWindow().getDecorView(), R.id.lblManageAccountLayout);
        // The list is filled from the server, so the wait also requires its adapter to be set.
        waitFor("the business list", () -> content(main) instanceof ManageBusinessFragment && content(main).getView() != null
                && ((android.widget.ListView) content(main).getView().findViewById(R.id.manageBusinessListView)).getAdapter() != null);
        return content(main).getView();
    }

    /** Taps the row of a business in the Manage Businesses list and returns the business dialog. */
    private View manageRow(Activity main, String tab, int position) {
        View v = content(main).getView();
        // tapShown fails if the chosen tab is not visible and sized.
        tapShown(v.findViewById(tab.equals("active") ? R.id.activeLayout : R.id.InactiveLayout));
        click(row(v.findViewById(R.id.manageBusinessListView), position), R.id.rootView);
        return dialog(main, "fragment_alert");
    }

    private static int rows(Activity main) {
        // Counts rows of whichever tab is currently showing.
        return ((android.widget.ListView) content(main).getView().findViewById(R.id.manageBusinessListView)).getAdapter().getCount();
    }

    @Test
    public void inactivateActivateAndDeleteBusinesses() {
        // Acme has a return, Blue is plain and Cold starts inactive, giving one case each for
        // inactivate, activate, refused delete and allowed delete.
        Store.Business withReturn = business("Acme Hauling", "12-3456789");
        ret(withReturn, 3, true);
        Store.Business second = business("Blue Freight", "98-7654321");
        Store.Business idle = business("Cold Storage", "55-5555555");
        idle.IsAct = false;
        Activity main = dashboard();
        manageList(main);
        // The inactive business is not in the active tab.
        assertEquals(2, rows(main));

        // Position 1 of the active tab is Blue Freight, as the alert text confirms.
        click(manageRow(main, "active", 1), R.id.changeInActive);
        assertEquals("Are you sure you want to Inactivate business Blue Freight?", alertYes(main));
        waitFor("the business inactive", () -> !second.IsAct);
        waitFor("the list again", () -> content(main).getView() != null && rows(main) == 1);

        // The inactive tab now holds Blue then Cold; position 1 reactivates the seeded inactive
        // business.
        click(manageRow(main, "inactive", 1), R.id.changeActive);
        alertYes(main);
        waitFor("the business active", () -> idle.IsAct);

        waitFor("the list again", () -> content(main).getView() != null && rows(main) == 2);
        // Active row 0 is Acme, whose return makes the server refuse the delete.
        click(manageRow(main, "active", 0), R.id.imgDelete);
        alertYes(main);
        waitFor("the refusal", () -> "Delete is not allowed because this business has returns".equals(
                text(dialog(main, "dialog"), R.id.commonAlertMessage)));
        click(dialog(main, "dialog"), R.id.commonAlertPositive);
        assertTrue(server.store().businesses.containsKey(withReturn.bid));

        // Blue is now the only inactive business, so row 0 is deleted and leaves the store.
        click(manageRow(main, "inactive", 0), R.id.imgDelete);
        alertYes(main);
        waitFor("the business deleted", () -> !server.store().businesses.containsKey(second.bid));
    }

    @Test
    public void startANewReturnFromManageBusinesses() {
        Store.Business first = business("Acme Hauling", "12-3456789");
        // Giving the first business a return makes the choice of the second row matter.
        ret(first, 3, true);
        Store.Business chosen = business("Blue Freight", "98-7654321");
        Activity main = dashboard();
        manageList(main);
        click(manageRow(main, "active", 1), R.id.btnStartNewReturn);
        android.app.Dialog start = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(start instanceof StartNewReturnDialog);
        assertEquals("Blue Freight", text(start.getWindow().getDecorView(), R.id.lblBusinessName));
        click(start.getWindow().getDecorView(), R.id.btnStart);
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReturnBaseActivityMobile.class.getName(), next.getComponent().getClassName());
        // The new return's screen opens on the first-used month step and the main screen finishes.
        assertEquals("FUM", next.getStringExtra("LoadFragment"));
        assertTrue(main.isFinishing());
        FragmentActivity returnScreen = (FragmentActivity) start(next);
        assertTrue(returnScreen.getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof FirstUsedMonthFragment);
        click(returnScreen.getWindow().getDecorView(), R.id.currentTaxRadio);
        ((android.widget.Spinner) returnScreen.findViewById(R.id.MonthSpinner)).setSelection(1);
        waitFor("the due date", () -> text(returnScreen.getWindow().getDecorView(), R.id.DueDate).matches("\\d\\d/\\d\\d/\\d{4}"));
        click(returnScreen.getWindow().getDecorView(), R.id.nextButton);
        // The new return is made under the business chosen in Manage Businesses, not the first
        // one.
        waitFor("the new return", () -> server.store().returnsOf(chosen.bid).size() == 1);
        // the return's first vehicle goes to that return, under the business chosen
        waitFor("the vehicle form", () -> returnScreen.findViewById(R.id.Vinumber) != null && returnScreen.findViewById(R.id.Vinumber).isShown());
        View form = returnScreen.getWindow().getDecorView();
        type(form, R.id.Vinumber, "1M2AX07C0XM012345");
        AutoCompleteTextView weight = form.findViewById(R.id.weightCategory);
        // Picks the second weight category by its own adapter text, so the test does not depend on
        // the labels.
        pick(weight, weight.getAdapter().getItem(1).toString());
        click(form, R.id.TaxSave);
        Store.Return r = server.store().returnsOf(chosen.bid).get(0);
        waitFor("the vehicle saved", () -> server.store().vehiclesOf(r.rid, false).size() == 1);
    }

    @Test
    public void aReturnsStatusPanelLeadsIntoTheReturn() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        // Two returns: one the test expects to be locked, and one open with a vehicle and a
        // server-side error.
        Store.Return accepted = ret(b, 3, true);
        Store.Return open = ret(b, 1, false);
        Store.Vehicle v = new Store.Vehicle();
        v.vid = server.store().id(); v.rid = open.rid; v.VIN = "1M2AX07C0XM012345"; v.WCID = 2;
        server.store().vehicles.put(v.vid, v);
        open.errors.add(replacement.server.ServerReplacement.json("EC", "F2290-906", "EM", "Choose how you will pay the IRS."));
        Activity main = dashboard();

        View panel = openReturn(main, 0);
        assertEquals("2290 - " + open.rid, text(panel, R.id.returnidflipview));
        // The vehicle count tile shows the one seeded vehicle of the open return.
        assertEquals("1", text(panel, R.id.taxableVehichlesmob));
        // The panel shows the message of the return's first error.
        assertEquals("Choose how you will pay the IRS.", text(panel, R.id.ErrorMessageOnmobe));
        assertEquals("Continue", text(panel, R.id.ReviewPagemob));
        click(panel, R.id.taxableVehichlesmob);
        // Each tile starts the return screen on its own step; nextScreen pops each intent so the
        // next assertion sees only the new one.
        assertEquals("ReturnBaseActivityMobile:TAXVEHICLE", nextScreen(main));
        tapShown(panel.findViewById(R.id.irsPaymentAdd));   // tax due and no IRS payment chosen yet
        assertEquals("ReturnBaseActivityMobile:IRSPayment", nextScreen(main));
        click(panel, R.id.ReviewPagemob);
        assertEquals("ReturnBaseActivityMobile:Audit", nextScreen(main));
        // Closing the panel lets the next openReturn wait for it to open again.
        click(panel, R.id.back_btn);

        panel = openReturn(main, 1);   // newest first: the accepted return is the second row
        assertEquals("2290 - " + accepted.rid, text(panel, R.id.returnidflipview));
        assertEquals("Summary", text(panel, R.id.ReviewPagemob));
        click(panel, R.id.taxableVehichlesmob);
        // A locked return's tiles start no screen, so nothing is queued.
        assertNull("a locked return's tiles do nothing", nextScreen(main));
        assertTrue("a locked return with none shows a dash", panel.findViewById(R.id.sus_hyphen).isShown());
    }

    @Test
    public void viewAndEmailTheFiledForms() throws Exception {
        Store.Business b = business("Acme Hauling", "12-3456789");
        Store.Return accepted = ret(b, 3, true);
        Activity main = dashboard();
        View panel = openReturn(main, 0);
        String schedule1 = viewed(main, panel, R.id.AcceptedPdfViewmob);
        // The link points at the replacement server and names the Schedule 1 file of this return.
        assertTrue(schedule1, schedule1.startsWith(server.url()) && schedule1.endsWith("Schedule1-" + accepted.rid + ".pdf"));
        try (java.io.InputStream in = new java.net.URL(schedule1).openStream()) {
            // The first four bytes form a PDF header, so a real file is served at the link.
            assertEquals("%PDF", new String(in.readNBytes(4), "US-ASCII"));
        }
        assertTrue(viewed(main, panel, R.id.TransmittedPdfViewmob).endsWith("Form2290-" + accepted.rid + ".pdf"));

        click(panel, R.id.AccepetedPdfEmailmob);
        View mail = dialog(main, "dialog");
        // An address without a full domain is rejected with the required-field message.
        type(mail, R.id.emailToEt, "fleet@example");
        type(mail, R.id.subjectEt, "Schedule 1");
        type(mail, R.id.messageEt, "Here it is");
        click(mail, R.id.sendBtn);
        assertEquals("Email is required", error(mail, R.id.emailToLayout));
        type(mail, R.id.emailToEt, "fleet@example.com");
        click(mail, R.id.sendBtn);
        // The mail is checked in the server's outbox and the app confirms with a toast.
        waitFor("the mail", () -> server.outbox().size() == 1);
        waitFor("the answer", () -> "Email sent Successfully".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("fleet@example.com", server.outbox().get(0).to);
        assertEquals("Schedule 1", server.outbox().get(0).subject);
        // The mail body carries the link to the form.
        assertTrue(server.outbox().get(0).body.contains("Schedule1-" + accepted.rid + ".pdf"));
    }

    @Test
    public void deleteAnIncompleteUnpaidReturn() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        // Both returns share fsid 1, so only paid decides whether delete is offered.
        Store.Return paid = ret(b, 1, true);
        Store.Return open = ret(b, 1, false);
        Activity main = dashboard();
        View panel = openReturn(main, 1);
        assertEquals("2290 - " + paid.rid, text(panel, R.id.returnidflipview));
        // The paid return's panel offers no delete.
        assertNotEquals(View.VISIBLE, panel.findViewById(R.id.ReturnDeletemob).getVisibility());
        click(panel, R.id.back_btn);

        panel = openReturn(main, 0);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ReturnDeletemob).getVisibility());
        click(panel, R.id.ReturnDeletemob);
        assertEquals("Are you sure you want to delete the return?", alertYes(main));
        waitFor("the return deleted", () -> !server.store().returns.containsKey(open.rid));
        // The reassigned panel variable cannot be used inside the lambda, so it is copied to one
        // that is never reassigned.
        View card = panel;
        waitFor("the list without it", () -> {
            // The wait ends only once the panel has closed and the list holds just the paid
            // return.
            if (card.findViewById(R.id.childwholelinearviewmob).getVisibility() == View.VISIBLE) return false;
            android.widget.ListView rows = content(main).getView().findViewById(R.id.listView1mob);
            return rows.getAdapter().getCount() == 1 && text(row(rows, 0), R.id.Return).equals("2290 - " + paid.rid);
        });
    }

    @Test
    public void fixMeOpensTheFormThatFixesTheError() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        b.ADD1 = "";                                       // the audit finds the business incomplete, no vehicle, no designee answer
        Store.Return open = ret(b, 1, false);
        Activity main = dashboard();
        // The audit screen below gets no return id in its intent, so this waits until the
        // dashboard has saved this return's id in the preferences.
        waitFor("the dashboard's return", () -> String.valueOf(open.rid).equals(com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues.mGetRidValue(main)));
        Activity audit = start(new android.content.Intent(main, ReturnBaseActivityMobile.class).putExtra("LoadFragment", "Audit").putExtra("Rejected", false));
        // Opening the audit makes the app record three errors for the return: the business, the
        // vehicle and the designee.
        waitFor("the audit's errors", () -> ((android.view.ViewGroup) audit.findViewById(R.id.error_layout)).getChildCount() == 3);
        View panel = openReturn(main, 0);
        // The panel now shows the first audit error.
        assertEquals("Business details are incomplete.", text(panel, R.id.ErrorMessageOnmobe));
        tapShown(panel.findViewById(R.id.FixMeTwomob));
        assertEquals("ReturnBaseActivityMobile:TAXVEHICLE", nextScreen(main));

        // The first Fix Me stays in the main screen and opens the business form filled with the
        // business.
        tapShown(panel.findViewById(R.id.FixMeOnemob));
        waitFor("the business form", () -> content(main) instanceof AddBusinessFragment);
        assertEquals("Acme Hauling", text(content(main).getView(), R.id.etBusinessName));
    }

    /** A business with an accepted return of last tax year holding two vehicles. */
    private Store.Return acceptedLastYear(Store.Business b) {
        // Moved to last tax year so it can be offered as a copy source for a return of the current
        // year.
        Store.Return past = ret(b, 3, true);
        past.ty = server.store().taxYear - 1; past.fuy = past.ty;
        for (String vin : new String[]{"1M2AX07C0XM012345", "1FUJGLDR0CLBP8834"}) {
            Store.Vehicle v = new Store.Vehicle();
            v.vid = server.store().id(); v.rid = past.rid; v.VIN = vin; v.WCID = 2;
            server.store().vehicles.put(v.vid, v);
        }
        return past;
    }

    /** From the business card: Start New Return, July, Next; returns the new return's screen. */
    private FragmentActivity newReturnInJuly(Activity main) {
        // The start dialog is confirmed without a business being chosen, so the card's business is
        // used.
        click(content(main).getView(), R.id.StartNewReturnButtonmob);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnStart);
        FragmentActivity ret = (FragmentActivity) start(shadowOf(main).getNextStartedActivity());
        View screen = ret.getWindow().getDecorView();
        ((android.widget.Spinner) ret.findViewById(R.id.MonthSpinner)).setSelection(1);
        waitFor("the due date", () -> text(screen, R.id.DueDate).matches("\\d\\d/\\d\\d/\\d{4}"));
        click(screen, R.id.nextButton);
        return ret;
    }

    /** From the business card: Start New Return, July, Next, "copy a previous return" -> the accepted returns list. */
    private FragmentActivity copyList(Activity main) {
        FragmentActivity ret = newReturnInJuly(main);
        // The copy question appears only after Next's request returns, so the wait is for its
        // radio button.
        waitFor("the copy question", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.previous_return_radio) != null);
        View question = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(question, R.id.previous_return_radio);
        click(question, R.id.btn_continue);
        waitFor("the accepted returns", () -> ret.getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof CopyAcceptedReturnFragment);
        return ret;
    }

    @Test
    public void copyAPreviouslyAcceptedReturn() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        Store.Return past = acceptedLastYear(b);
        FragmentActivity ret = copyList(dashboard());
        android.widget.ListView list = ret.findViewById(R.id.AcceptedReturnListView);
        // Row 0 is the tax year header with its select-all checkbox; the return itself is row 1.
        assertEquals("Tax Year " + past.ty, ((TextView) row(list, 0).findViewById(R.id.copyReturnAllCheckBox)).getText().toString());
        assertEquals(String.valueOf(past.rid), text(row(list, 1), R.id.lblReturnNumber));
        assertTrue(text(row(list, 1), R.id.lblUpdatedTimeStamp).matches("\\d\\d/\\d\\d/\\d{4} .*"));
        // Copy stays disabled until a return is checked.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.copyReturnBtnDisabled).getVisibility());
        click(row(list, 1), R.id.copyReturnCheckBox);
        // The copy button sits on the header row, and copies the checked return.
        click(row(list, 0), R.id.copyReturnBtn);
        Store.Return copy = server.store().returnsOf(b.bid).get(0);
        // The two vehicles of the accepted return are copied to the new one.
        waitFor("the copied vehicles", () -> server.store().vehiclesOf(copy.rid, false).size() == 2);
        waitFor("the summary", () -> ret.getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof SummaryFragment);
    }

    @Test
    public void aUserWhoLeavesTheCopiedReturnAtOnceStaysWhereTheyWent() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        acceptedLastYear(b);
        FragmentActivity ret = copyList(dashboard());
        android.widget.ListView list = ret.findViewById(R.id.AcceptedReturnListView);
        click(row(list, 1), R.id.copyReturnCheckBox);
        click(row(list, 0), R.id.copyReturnBtn);
        // The copy has started once its message is on screen.
        waitFor("the copy's message", () -> texts(ret.getWindow().getDecorView(), new java.util.ArrayList<>()).stream().anyMatch(t -> t.contains("has been copied")));
        click(ret.getWindow().getDecorView(), R.id.FUM);   // the left menu's first step, before the summary opens
        // Two seconds on the looper clock let any delayed move to the summary run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(ret.getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof FirstUsedMonthFragment);
    }

    @Test
    public void inspectAPastReturnBeforeCopyingIt() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        Store.Return past = acceptedLastYear(b);
        // The past return gets an IRS payment choice, for which the summary below is expected to
        // offer a voucher.
        past.irs = new Store.IrsPayment();
        past.irs.IRSOP = "3";
        FragmentActivity ret = copyList(dashboard());
        click(row(ret.findViewById(R.id.AcceptedReturnListView), 1), R.id.lblViewMoreDetail);
        View details = dialog(ret, "pastReturnSummaryFragment");
        waitFor("the summary", () -> details.findViewById(R.id.SummaryBusinessName) != null
                && "Acme Hauling".equals(text(details, R.id.SummaryBusinessName)));

        click(details, R.id.taxableVehicleLayout);
        android.widget.ListView taxable = details.findViewById(R.id.pastTaxableVehiclesListView);
        assertEquals(2, taxable.getAdapter().getCount());
        // "8834" matches the end of one VIN only.
        type(details, R.id.searchText, "8834");
        assertEquals(1, taxable.getAdapter().getCount());
        assertEquals("1FUJGLDR0CLBP8834", text(row(taxable, 0), R.id.VehicleNumber));

        click(details, R.id.summaryLayout);
        waitFor("the voucher link", () -> details.findViewById(R.id.IrsPaymentVoucherDownload) != null
                && details.findViewById(R.id.IrsPaymentVoucherDownload).isShown());
        // The voucher link names the payment voucher file of the past return.
        assertTrue(viewed(ret, details, R.id.IrsPaymentVoucherDownload).endsWith("Form2290V-" + past.rid + ".pdf"));
    }

    @Test
    public void theDashboardAndAReturnStepAreBuiltAgainWhenTheSystemRecreatesThem() {
        Store.Business b = business("Acme Hauling", "12-3456789");
        Store.Vehicle v = new Store.Vehicle();
        // The vehicle makes the return's taxable step have content to rebuild.
        v.vid = server.store().id(); v.rid = ret(b, 1, false).rid; v.VIN = "1M2AX07C0XM012345"; v.WCID = 2;
        server.store().vehicles.put(v.vid, v);
        // A second MainActivity is built from the dashboard's intent so the test holds a
        // controller able to recreate it.
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                org.robolectric.Robolectric.buildActivity(MainActivity.class, dashboard().getIntent()).setup();
        waitFor("the business card", () -> content(main.get()) instanceof BusinessDetailsFrag);
        // recreate tears the activity down and builds it again as a configuration change would.
        main.recreate();
        waitFor("the business card again", () -> content(main.get()) instanceof BusinessDetailsFrag);
        click(openReturn(main.get(), 0), R.id.taxableVehichlesmob);
        org.robolectric.android.controller.ActivityController<ReturnBaseActivityMobile> step =
                org.robolectric.Robolectric.buildActivity(ReturnBaseActivityMobile.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        waitFor("the taxable step", () -> step.get().getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof TaxableVehicleBaseFragment);
        step.recreate();
        waitFor("the taxable step again", () -> step.get().getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof TaxableVehicleBaseFragment);
    }

    @Test
    public void supportDialogFromTheDrawer() {
        business("Acme Hauling", "12-3456789");
        Activity main = dashboard();
        click(main.getWindow().getDecorView(), R.id.imgMoreMenu);
        click(main.getWindow().getDecorView(), R.id.lblSupportLayout);
        android.app.Dialog support = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(support instanceof SupportDialog);
        assertTrue(support.isShowing());
        // Go to Dashboard closes the support dialog.
        click(support.getWindow().getDecorView(), R.id.btnGoToDashboard);
        assertFalse(support.isShowing());
    }

    @Test
    public void holidayShutdownNoticeWhenTheServerFlagsIt() {
        // The flags are set before the splash screen runs, so the app reads them on its start.
        server.store().holidayShutdown = true;
        server.store().holidayText = "The IRS is closed until <b>January 2</b>. Continue?";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Activity splash = org.robolectric.Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits until the splash screen moves on, so its start requests are done before sign-in.
        waitFor("the splash to finish", () -> shadowOf(splash).getNextStartedActivity() != null);

        Store.Business b = business("Acme Hauling", "12-3456789");
        // With the shutdown flag this paid return's row is expected to read On Hold.
        ret(b, 2, true).fum = 8;
        Activity main = dashboard();
        android.widget.ListView returns = content(main).getView().findViewById(R.id.listView1mob);
        assertEquals("On Hold", text(row(returns, 0), R.id.ReturnStatus));

        View screen = newReturnInJuly(main).getWindow().getDecorView();
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ChristmasShutdownDialog);
        // The notice shows the HTML text as styled text, so the tags are not in the label.
        assertEquals("The IRS is closed until January 2. Continue?", text(notice.getWindow().getDecorView(), R.id.christmasShutdownLbl));
        click(notice.getWindow().getDecorView(), R.id.noBtn);
        // Answering No closes the notice without making a return, so the store still holds one.
        assertFalse(notice.isShowing());
        assertEquals(1, server.store().returnsOf(b.bid).size());

        // Tapping Next again brings up the notice once more, and Yes goes on to create the return.
        click(screen, R.id.nextButton);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.yesBtn);
        waitFor("the new return", () -> server.store().returnsOf(b.bid).size() == 2);
    }
}
