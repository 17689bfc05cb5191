/*
 * Transmit page flow. onCreateView reads the return id, business id and user type from preferences
 * and the login row from the local database, then finds the views, wires the listeners, chooses
 * between the PIN box and the signed-form note, sets the heading and requests the order summary.
 * The summary callback fills the fields and stores irsop, which afterTransmitPage passes on later.
 * Submit checks the sub-user permission, validates the PIN and sends a Payment through
 * TransmitPaidReturn. A "Success" reply replaces the FUMDetails container with
 * AfterTransmitFragment, and every other reply goes to os_status_alert.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.Parsing.GetOrderSummaryParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetOrderSummaryFor2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.TransmitPaidReturn;

/**
 * Transmit page for a return whose filing fee is already paid or is zero: nothing is charged. It
 * shows the order summary, asks for the 5-digit PIN (or, for a tax preparer without a PIN, relies
 * on the signed Form 8453-EX) and sends the return through TransmitPaidReturn. On success the
 * after-transmit screen opens, as on TransmitIRSFragment.
 */
public class TransmitPaidReturnFragments extends Fragment {
    View transmitView;
    Context mContext;
    TextView returnText, SummaryFUM, SummarytaxableVehichles, SummarySuspendedVehicle, PriorYearSuspendedVehicle, lblCreditVehicles, SummaryTotTax, TraIRSTaxXillBepaidUsing, Transdate;
    EditText TraPinNumber;
    private TextInputLayout pinInputLayout;
    LinearLayout transmitSignLayout, SignedFormLayout;
    Button TarSubmitButton;
    /**
     * The first three are read from preferences in onCreateView. irsop stays null until the
     * summary arrives, so a transmit made before that passes null to AfterTransmitFragment.
     */
    String checkRID, BIDValue, UTTYPE, irsop;
    String isPAValues, isPaid;
    /**
     * Read once in onCreateView. It supplies the user id, access token and device id for both
     * requests.
     */
    LoginModel loginModel;
    SkuConfigModel skuConfigModel;
    PageConfiq.PageNavigation pageNavigation;
    ReturnBaseActivityInterface returnBaseActivityInterface;

    /**
     * The framework re-creates fragments through this empty constructor, so in that case the
     * context, models, flags and callback interface are all null.
     */
    public TransmitPaidReturnFragments() {
    }

    /**
     * isPAValues and isPaid are compared as the strings "true"/"false", as on TransmitIRSFragment.
     */
    public TransmitPaidReturnFragments(Context mContext, PageConfiq.PageNavigation pageNavigation, ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues, String isPaid, SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.pageNavigation = pageNavigation;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
        this.skuConfigModel = skuConfigModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            transmitView = inflater.inflate(R.layout.fragment_transmit_paid_return, container, false);
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("Transmit");

            // Preferences and the login row first: the summary request and the PIN rule use them.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            loginModel = new ExpressTruckTaxDBHelper(mContext).getLoginDetailsFromDatabase(mContext);

            // initialization has to run first, because the listeners and the initial values use
            // the views it finds. If any step throws, the steps after it are skipped and the error
            // is reported.
            initialization();
            onClickListener();
            setInitalValues();
            getOrderSummaryFor2290();
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
        return transmitView;
    }

    private void initialization() {
        returnText = transmitView.findViewById(R.id.returnText);
        SummaryFUM = transmitView.findViewById(R.id.SummaryFUM);
        SummarytaxableVehichles = transmitView.findViewById(R.id.SummarytaxableVehichles);
        SummarySuspendedVehicle = transmitView.findViewById(R.id.SummarySuspendedVehicle);
        PriorYearSuspendedVehicle = transmitView.findViewById(R.id.PriorYearSuspendedVehicle);
        lblCreditVehicles = transmitView.findViewById(R.id.lblCreditVehicles);
        SummaryTotTax = transmitView.findViewById(R.id.SummaryTotTax);
        TraIRSTaxXillBepaidUsing = transmitView.findViewById(R.id.TraIRSTaxXillBepaidUsing);
        Transdate = transmitView.findViewById(R.id.Transdate);
        transmitSignLayout = transmitView.findViewById(R.id.transmitSignLayout);
        SignedFormLayout = transmitView.findViewById(R.id.SignedFormLayout);
        TraPinNumber = transmitView.findViewById(R.id.TraPinNumber);
        pinInputLayout = transmitView.findViewById(R.id.pinInputLayout);
        pinInputLayout.setHint(Util.setSpannableTv("*Any 5 digit number as your PIN"));
        TarSubmitButton = transmitView.findViewById(R.id.TarSubmitButton);
    }

    private void onClickListener() {
        TraPinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted. Typing clears the error, but
                // deleting alone leaves it shown.
                if (count > 0)
                    Util.clearError(pinInputLayout);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A sub-user with permission "2" may not transmit; anyone else goes on to validation.
        TarSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked on every click, so a change in preferences takes
                // effect without rebuilding the page.
                if (isSubUserWithoutTransmit()) {
                    os_status_alert("You do not have access to transmit returns");
                } else {
                    getInputDetails();
                }
            }
        });
    }

    private boolean isSubUserWithoutTransmit() {
        // Both values must match. For example, sub-user "TRUE" with permission "2" is blocked,
        // while sub-user "true" with permission "3" may transmit.
        return SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")
                && Util.validateString(SharedPrefernceValues.mGetPermissionID(mContext)).equalsIgnoreCase("2");
    }

    /**
     * A tax preparer (UT "2") with isPAValues "false" has signed Form 8453-EX instead of giving a
     * PIN, so the signed-form note replaces the PIN box, as on TransmitIRSFragment.
     */
    private boolean isSignedFormPath() {
        return Util.validateString(UTTYPE).equals("2") && Util.validateString(isPAValues).equals("false");
    }

    private void setInitalValues() {
        try {
            if (isSignedFormPath()) {
                SignedFormLayout.setVisibility(View.VISIBLE);
                transmitSignLayout.setVisibility(View.GONE);
            } else {
                SignedFormLayout.setVisibility(View.GONE);
                transmitSignLayout.setVisibility(View.VISIBLE);
            }
            // A blocked sub-user cannot type a PIN, but Submit still responds, showing the access
            // alert.
            TraPinNumber.setEnabled(!isSubUserWithoutTransmit());

            // Both preference values are parsed as integers. For example, 2025 and 2024 give the
            // pre-filing heading, and equal years give the transmit heading. A value that is not a
            // number throws, and the heading keeps its layout text.
            if (Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) > Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))) {
                returnText.setText("Complete the\nPre-Filing Process");
            } else {
                returnText.setText(getString(R.string.transmit_the_return_to_the_irs));
            }
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * The PIN must be exactly 5 characters and not "00000", except on the signed-form path.
     */
    protected void getInputDetails() {
        String pin = TraPinNumber.getText().toString();
        // On the signed-form path the PIN is not checked at all. Otherwise "12345" passes, while
        // "00000" and "1234" show the error.
        if (isSignedFormPath() || (pin.length() == 5 && !pin.trim().equalsIgnoreCase("00000"))) {
            transmitPaidReturn();
        } else {
            Util.setError(pinInputLayout, "Please enter valid number");
        }
    }

    private void getOrderSummaryFor2290() {
        // The summary request carries the return id, user id, access token and device id. Progress
        // is hidden in both callbacks.
        returnBaseActivityInterface.showProgress();
        Form2290 form = new Form2290();
        form.setRID(checkRID);
        form.setUId(loginModel.getUserId());
        form.setAT(loginModel.getAccessToken());
        form.setDId(loginModel.getDeviceId());
        GetOrderSummaryFor2290 for2290 = new GetOrderSummaryFor2290();
        for2290.getOrderSummaryFor2290(mContext, form);
        for2290.setOnResultListener(new GetOrderSummaryFor2290.OnGetOrderSummaryFor2290() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    // A failed request only hides the progress indicator, so the summary fields
                    // keep their layout values.
                    updateSummaryDetails(new GetOrderSummaryParsing().parse(getOrderSummaryModel, mContext));
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Fills the summary: first used month, vehicle counts, the tax due (TOTax less TotalCredits
     * when there are both credits and vehicles, floored at 0) and the IRS payment method.
     */
    public void updateSummaryDetails(GetOrderSummaryModel model) {
        if (model == null)
            return;
        try {
            // FUM "07" and FUY "2025" are shown as "07-2025". A FUM that is empty, or is the text
            // "null", leaves the field unchanged.
            if (Util.isValidString(model.getFUM()) && !model.getFUM().equalsIgnoreCase("null"))
                SummaryFUM.setText(model.getFUM() + "-" + model.getFUY());
            SummarytaxableVehichles.setText(Util.validateString(model.getTVC()));
            SummarySuspendedVehicle.setText(Util.validateString(model.getSVC()));
            PriorYearSuspendedVehicle.setText(Util.validateString(model.getPSVC()));
            // An empty credit-vehicle count is shown as "0", so the field is never left blank.
            lblCreditVehicles.setText(Util.isValidString(model.getCVC()) ? model.getCVC() : "0");

            // TOTax "550", TotalCredits "100", CVC "1" and TVC "3" give a due of 450. With CVC "0"
            // the credits are ignored and the due is 550. Credits of 600 give max(-50, 0) = 0. A
            // non-numeric value throws, so the fields after it stay unset.
            double tax = Util.isValidString(model.getTOTax()) ? Double.parseDouble(model.getTOTax()) : 0;
            double credits = Util.isValidString(model.getTotalCredits()) ? Double.parseDouble(model.getTotalCredits()) : 0;
            int noOfCredits = Util.isValidString(model.getCVC()) ? Integer.parseInt(model.getCVC()) : 0;
            int noOfVehicles = Util.isValidString(model.getTVC()) ? Integer.parseInt(model.getTVC()) : 0;
            double due = (noOfCredits > 0 && noOfVehicles > 0) ? Math.max(tax - credits, 0) : tax;
            SummaryTotTax.setText("$" + PdfSaving.convertDouble2LocaleValue(due, getActivity()));

            irsop = model.getIRSOP();
            String method = "None";
            // The method is named only when tax is due. A zero due, an empty code or any code
            // other than 1, 2, 3 or 5 (for example "4") shows "None".
            if (due > 0 && Util.isValidString(irsop)) {
                if (irsop.equals("1"))
                    method = "EFW";
                else if (irsop.equals("2"))
                    method = "EFTPS";
                else if (irsop.equals("3"))
                    method = "Check/Money Order";
                else if (irsop.equals("5"))
                    method = "Credit or Debit Card";
            }
            TraIRSTaxXillBepaidUsing.setText(method);

            // The upload note is set only when CRT holds a real value, so an empty CRT or the text
            // "null" leaves Transdate as it was.
            if (Util.isValidString(model.getCRT()) && !model.getCRT().equalsIgnoreCase("null"))
                Transdate.setText("Signed Form 8453-ex was uploaded on " + model.getCRT());
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * Sends the return with no card and a zero amount; only an OS of "Success" moves on.
     */
    private void transmitPaidReturn() {
        returnBaseActivityInterface.showProgress();
        Payment payment = new Payment();
        payment.setRID(checkRID);
        payment.setISDC("false");
        payment.setBId(BIDValue);
        String pin = TraPinNumber.getText().toString();
        // An empty PIN box, as on the signed-form path, is sent as null rather than as an empty
        // string.
        payment.setePIN(Util.isValidString(pin) ? pin : null);
        payment.setDN(Util.getDeviceTypeEnum(mContext));
        payment.setIPADD(AndroidDeviceInfo.getIpAddress());
        payment.setVer(Util.getDeviceVersionName(mContext));
        payment.setUId(loginModel.getUserId());
        payment.setAT(loginModel.getAccessToken());
        payment.setDId(loginModel.getDeviceId());
        payment.setTD("0");
        payment.setFID("1");
        payment.setCCPID("0");
        payment.setCCard(null);
        payment.setAL(Util.getDeviceDetails());
        TransmitPaidReturn transmitPaidReturn = new TransmitPaidReturn();
        transmitPaidReturn.transmitPaidReturn(mContext, payment);
        transmitPaidReturn.setOnResultListener(new TransmitPaidReturn.OnTransmitPaidReturn() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel response) {
                returnBaseActivityInterface.hideProgress();
                try {
                    // OS is compared ignoring case. A null response, or one without an EM, gets
                    // the generic message.
                    if (response != null && Util.validateString(response.getOS()).equalsIgnoreCase("Success")) {
                        afterTransmitPage();
                    } else if (response != null && Util.isValidString(response.getEM())) {
                        os_status_alert(response.getEM());
                    } else {
                        os_status_alert("Some error occured. Please try again later.");
                    }
                } catch (Exception ex) {
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onResultFail(int responseCode, String message) {
                // A transport failure only hides the progress indicator. No message is shown, and
                // Submit can be pressed again.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    public void afterTransmitPage() {
        // TRANSMIT_IRS_FRAGMENT is passed as the source page, so AfterTransmitFragment treats this
        // page as the IRS transmit page. Adding to the back stack lets Back return here.
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state.
        AfterTransmitFragment afterTransmitFragment = new AfterTransmitFragment(mContext, skuConfigModel, PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT, irsop, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, afterTransmitFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows a server or fallback message. A message asking for a re-audit gets a "re-audit"
     * button that opens the audit screen.
     */
    public void os_status_alert(String msg) {
        // The match is case-sensitive. "Please re-audit the return" gets a re-audit button, while
        // "Please Re-Audit" gets Ok, and Ok does nothing.
        final boolean isReAudit = Util.validateString(msg).contains("re-audit");
        CommonAlertDialog dialog = new CommonAlertDialog(mContext, "Alert", msg, isReAudit ? "re-audit" : "Ok", "No", true, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                if (isReAudit) {
                    // The audit screen replaces this page in the same FUMDetails container and is
                    // added to the back stack, so Back returns to the transmit page.
                    AuditFragment auditFragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, auditFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void onNoSelected() {

            }
        });
        // The cast requires mContext to be a FragmentActivity. The alert is shown on that
        // activity's manager with the tag "dialog".
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }
}
