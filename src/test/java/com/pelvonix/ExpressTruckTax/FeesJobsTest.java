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

/** Jobs D1-D8: the audit, the filing fee and its prepaid ways, the add-ons and the card, from a prepared return. */
@RunWith(RobolectricTestRunner.class)
public class FeesJobsTest extends AppTestSupport {
    private static final String EMAIL = "owner@example.com", PW = "secret1";
    private Store.User user;
    private Store.Business biz;
    private Store.Return ret;
    private FragmentActivity screen;

    @After
    public void declineCharges() {
        Commerce.setChargesPaid(false);
    }

    // ---------- the prepared return ----------

    /** An owner's business with one return ready to audit: the given taxable vehicles, IRS payment by check, designee answered. */
    private void prepare(int vehicles) {
        Store st = server.store();
        user = account(EMAIL, PW);
        biz = new Store.Business();
        biz.bid = st.id(); biz.uid = user.uid; biz.BN = "Road Co"; biz.EIN = "12-3456789"; biz.ADD1 = "1 Main St";
        biz.CTY = "Austin"; biz.SID = "43"; biz.ZIP = "73301"; biz.CID = "1";
        st.businesses.put(biz.bid, biz);
        ret = new Store.Return();
        ret.rid = st.id(); ret.bid = biz.bid; ret.uid = user.uid; ret.ty = st.taxYear; ret.fum = 7; ret.fuy = st.taxYear;
        ret.tdAnswered = true;
        ret.irs = new Store.IrsPayment(); ret.irs.IRSOP = "3"; ret.irs.IsCheckOrMO = "true";
        st.returns.put(ret.rid, ret);
        for (int i = 0; i < vehicles; i++) {
            Store.Vehicle v = new Store.Vehicle();
            v.vid = st.id(); v.rid = ret.rid; v.VIN = "1HGCM82633A00435" + i; v.WCID = 10;
            st.vehicles.put(v.vid, v);
        }
    }

    /** A saved card of the user, added through the server's own card call. */
    private void savedCard(String number, String cvv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/android/5.2.3/Commerce/UpdateCCard").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"AT\":\"" + server.store().newSession(user).at + "\",\"LGT\":\"ADD\",\"CNUM\":\"" + number + "\",\"EXM\":\"12\",\"EXY\":\""
                + (Calendar.getInstance().get(Calendar.YEAR) + 2) + "\",\"SC\":\"" + cvv + "\",\"NoC\":\"Road Owner\",\"ADD1\":\"1 Main St\",\"CTY\":\"Austin\",\"SID\":\"43\",\"ZIP\":\"73301\"}";
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        assertEquals(1, Commerce.wallet(user).cards.size());
    }

    /** Signs in (the dashboard then holds the business and its return) and opens the return at its audit, as the dashboard does. */
    private void openAudit() {
        Activity main = signIn(EMAIL, PW);
        Intent i = new Intent(main, ReturnBaseActivityMobile.class).putExtra("LoadFragment", "Audit").putExtra("Rejected", false);
        screen = (FragmentActivity) start(i);
        on(AuditFragment.class);
        waitFor("the audit result", () -> visible(R.id.Congrats_layout) || visible(R.id.error_layout));
    }

    /** From a clean audit to the fee page with its prices. */
    private void toFees() {
        openAudit();
        click(R.id.nextButton);
        on(SkuFragment.class);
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
        return screen.getSupportFragmentManager().findFragmentById(R.id.FUMDetails);
    }

    private <T extends Fragment> T on(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(shown()) && shown().getView() != null);
        return type.cast(shown());
    }

    private View view(int id) {
        return shown().requireView().findViewById(id);
    }

    private boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
    }

    private void type(int id, String s) {
        ((TextView) view(id)).setText(s);
    }

    private CharSequence error(int layoutId) {
        return ((TextInputLayout) view(layoutId)).getError();
    }

    /** The message of the app's alert dialog (CommonAlertDialog, tag "dialog"). */
    private String alertMessage() {
        waitFor("an alert", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Dialog d = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")).requireDialog();
        return ((TextView) d.findViewById(R.id.commonAlertMessage)).getText().toString();
    }

    // ---------- D1 ----------

    @Test
    public void d1_auditErrorIsFixedThroughItsLinkAndNextComesBack() {
        prepare(1);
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
        waitFor("the summary", () -> server.store().returns.get(ret.rid).tdAnswered && visible(R.id.nextButton));
        click(R.id.nextButton);
        on(AuditFragment.class);
        waitFor("the clean audit", () -> visible(R.id.Congrats_layout));
        assertTrue(visible(R.id.nextButton));
        assertFalse(visible(R.id.error_layout));
    }
}
