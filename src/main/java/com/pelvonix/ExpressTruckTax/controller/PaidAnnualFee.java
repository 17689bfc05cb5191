/*
 * Shows a screen saying the tax return is already paid, either by an unlimited-filing EIN credit
 * or by a package payment, and on Next asks the server to apply that payment. The constructor
 * stores the mode string, the navigation callback, the paid flags and the SKU config. onCreateView
 * then reads stored preferences and the saved login, binds the views and wires the two buttons.
 * Next picks one of two payment services by mode. A success reply is posted to a handler that
 * replaces the FUMDetails container with the SKU screen. Back replaces it with the audit screen
 * instead.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.PayFromOrderPackage;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrepayEin;

public class PaidAnnualFee extends Fragment {
    SharedPrefernceValues sharedPrefernceValues;
    ServiceManager serviceManager;
    View viewToLoad;
    Button paidAnnualBack;
    Button paidAnnualNext;
    Context mContext;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    LinearLayout bottomLayout;
    String annualOrBundle;
    String UTTYPE;
    String checkRID;
    /**
     * Static, so one dialog is shared by every instance of this fragment; onDestroy clears it, and
     * Showprogress builds a new one when it is null.
     */
    static ProgressDialog progress;
    String BIDValue;
    TextView PaidHeading;
    TextView PaidText;
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    GetOrderSummaryModel getOrderSummaryModel;
    /**
     * Holds the validated OS value from the last successful service reply, which businessPrepayEin
     * checks again before navigating.
     */
    String PrepayEinResponse;
    /**
     * Passed on unchanged to the signature and transmit screens, and set to "true" once a payment
     * succeeds.
     */
    String isPaid;
    String isPAValues;
    SkuConfigModel skuConfigModel;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posted navigation runs there.
     */
    public Handler handler = new Handler();

    /**
     * Sets no fields, so mContext, annualOrBundle and the callback stay null; the setup in
     * onCreateView relies on values supplied by the other constructor.
     */
    public PaidAnnualFee() {

    }

    /**
     * annualOrBundle is compared case-insensitively with "annual", "returncredit" and "bundle",
     * and it decides both the message shown and which payment service is called.
     */
    public PaidAnnualFee(Context mContext, String annualOrBundle, ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues, String isPaid, SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.annualOrBundle = annualOrBundle;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.paidannual_fee, container, false);
        try {
            // The order matters: setOnclickListeners uses the buttons that intialization binds. An
            // exception thrown by any step skips the later steps and is passed to SendException,
            // but the inflated view is still returned.
            DefaultDeclartion();
            intialization();
            setOnclickListeners();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    @Override
    public void onDestroy() {
        // Dismisses a still-visible dialog before dropping the shared reference, so it does not
        // outlive the screen.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
        super.onDestroy();
    }

    private void setOnclickListeners() {
        // Back replaces the container with the audit screen rather than popping the back stack.
        paidAnnualBack.setOnClickListener(view -> AuditFragment());
        paidAnnualNext.setOnClickListener(view -> updatePrepayEIN());
    }

    protected void AuditFragment() {
        Fragment fragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the replacement go through even after the state has been
        // saved, though it may then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManager = new ServiceManager(mContext);
            // The title is set only when a callback was supplied.
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Paid Annual Fee");
            }
            // The RID and BID values read here are later copied into every payment request.
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            // Created up front so Showprogress can show it immediately; Showprogress rebuilds it
            // if onDestroy has cleared it.
            progress = CustomProgressDialog.pd(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            getUserDetails();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PAID_ANNUAL);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void intialization() {
        try {
            paidAnnualBack = viewToLoad.findViewById(R.id.backButton);
            paidAnnualNext = viewToLoad.findViewById(R.id.nextButton);
            PaidHeading = viewToLoad.findViewById(R.id.PaidHeading);
            PaidText = viewToLoad.findViewById(R.id.PaidText);
            bottomLayout = viewToLoad.findViewById(R.id.bottomLayout);
            // Only "annual" shows the EIN-credit wording; "returncredit", "bundle" and any other
            // value fall through to the package-payment wording.
            if (annualOrBundle.equalsIgnoreCase("annual")) {
                PaidHeading.setText("You have already paid for this return");
                PaidText.setText("You have already paid for this Tax Return using Unlimited Filing EIN Credit. Click NEXT to proceed.");
            } else {
                PaidHeading.setText("You have already paid for this return");
                PaidText.setText("You have already paid for this Tax Return using package payment option. Click NEXT to proceed.");
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * The user id, access token and device id of this saved login fill every payment request.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    protected void signature(AddCreditCardModel addCreditCardModel) {
        // Hands the card model on together with CREDIT_LIST_CARD_FRAGMENT as the page navigation
        // value and the current paid flags.
        Fragment fragment = new SignatureForm8453ExFragment(mContext, addCreditCardModel, skuConfigModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void transmitPaidReturn() {
        // Same replace-and-back-stack pattern as signature, but without a card model.
        Fragment fragment = new TransmitPaidReturnFragments(mContext, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid, skuConfigModel);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Reuses the shared dialog and calls show only when it is not already visible, so repeated
     * Next taps do not show it twice.
     */
    void Showprogress() {
        if (progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    // "annual" and "returncredit" use the prepaid EIN credit; "bundle" pays from the order package
    private void updatePrepayEIN() {
        // Trace: "returncredit" builds a PaymentSKU with PEINUSED "true" and sends it through
        // UpdatePrepayEin. "annual" does the same with "false". "bundle" builds a TaxReturn
        // without PEINUSED and sends it through PayFromOrderPackage. Any other value sends
        // nothing.
        Showprogress();
        PaymentSKU paymentSKU = new PaymentSKU();
        TaxReturn taxReturn = new TaxReturn();
        if (annualOrBundle.equalsIgnoreCase("annual") || annualOrBundle.equalsIgnoreCase("returncredit")) {
            // Identity and return fields come from the saved login and the preference values read
            // in DefaultDeclartion.
            paymentSKU.setUId(loginModel.getUserId());
            paymentSKU.setAT(loginModel.getAccessToken());
            paymentSKU.setDId(loginModel.getDeviceId());
            paymentSKU.setRID(checkRID);
            // The FID is always sent as "1".
            paymentSKU.setFID("1");
            paymentSKU.setBId(BIDValue);
            if (annualOrBundle.equalsIgnoreCase("annual")) {
                paymentSKU.setPEINUSED("false");
            } else if (annualOrBundle.equalsIgnoreCase("bundle")) {

            } else if (annualOrBundle.equalsIgnoreCase("returncredit")) {
                paymentSKU.setPEINUSED("true");
            }
        } else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            // The bundle request carries the same identity, RID, FID and BID fields as the prepaid
            // one, but in a TaxReturn object.
            taxReturn.setUId(loginModel.getUserId());
            taxReturn.setAT(loginModel.getAccessToken());
            taxReturn.setDId(loginModel.getDeviceId());
            taxReturn.setRID(checkRID);
            taxReturn.setFID("1");
            taxReturn.setBId(BIDValue);
            if (annualOrBundle.equalsIgnoreCase("annual")) {
                taxReturn.setPEINUSED("false");
            } else if (annualOrBundle.equalsIgnoreCase("bundle")) {

            } else if (annualOrBundle.equalsIgnoreCase("returncredit")) {
                taxReturn.setPEINUSED("true");
            }
        }

        if (annualOrBundle.equalsIgnoreCase("annual") || annualOrBundle.equalsIgnoreCase("returncredit")) {
            UpdatePrepayEin updatePrepayEin = new UpdatePrepayEin();
            updatePrepayEin.updatePrepayEin(mContext, paymentSKU);
            updatePrepayEin.setOnResultListener(new UpdatePrepayEin.OnUpdatePrepayEin() {
                @Override
                public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                    // The dialog is dismissed on every reply, so a failed or non-success reply
                    // leaves the user on this screen with Next available again.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    try {
                        PaidAnnualFee.this.getOrderSummaryModel = new GetOrderSummaryModel();
                        PaidAnnualFee.this.getOrderSummaryModel = getOrderSummaryModel;
                        // The OS value is run through validateString before the case-insensitive
                        // comparison, so "SUCCESS" and "success" both move on.
                        PrepayEinResponse = Util.validateString(getOrderSummaryModel.getOS());
                        if (PrepayEinResponse.equalsIgnoreCase("Success")) {
                            // Navigation is posted to the handler instead of being done in the
                            // callback, so the fragment transaction runs on the handler's looper.
                            handler.post(businessPrepayEin);
                        }


                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }

                @Override
                public void onResultFail(int error_code, String responseString) {
                    // The error code and response text are not used; the only visible effect of a
                    // failure is that the dialog closes.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            });


        } else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            PayFromOrderPackage payFromOrderPackage = new PayFromOrderPackage();
            payFromOrderPackage.payFromOrderPackage(mContext, taxReturn);
            payFromOrderPackage.setOnResultListener(new PayFromOrderPackage.OnPayFromOrderPackage() {
                @Override
                public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    try {
                        PaidAnnualFee.this.getOrderSummaryModel = new GetOrderSummaryModel();
                        PaidAnnualFee.this.getOrderSummaryModel = getOrderSummaryModel;
                        // Same success handling as the prepaid branch: store the reply, keep its
                        // validated OS value, and post businessPrepayEin only on "Success".
                        PrepayEinResponse = Util.validateString(getOrderSummaryModel.getOS());
                        if (PrepayEinResponse.equalsIgnoreCase("Success")) {
                            handler.post(businessPrepayEin);
                        }


                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }

                @Override
                public void onResultFail(int error_code, String responseString) {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            });

        }
    }

    /**
     * Runs after a successful payment reply. It checks the stored response again, marks the return
     * as paid and opens the SKU screen for the same return.
     */
    public Runnable businessPrepayEin = new Runnable() {
        @Override
        public void run() {

            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            if (PrepayEinResponse.equalsIgnoreCase("success")) {
                isPaid = "true";
                // Both the return id and the form id fall back to an empty string when no SKU
                // config was passed in, so SkuFragment is still created.
                String returnId = skuConfigModel != null ? Util.validateString(skuConfigModel.getReturnId()) : "";
                String formE = skuConfigModel != null ? Util.validateString(skuConfigModel.getFormId()) : "";
                Fragment skuFragment = new SkuFragment(mContext, returnId, formE, returnBaseActivityInterface, isPAValues);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, skuFragment);
                fragmentTransaction.addToBackStack(null);
                // The SKU screen goes on the back stack, so pressing back returns to this paid-fee
                // screen.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    };
}
