/*
 * Shows the filing-fee choices for a return and records the user's pick with the server before
 * moving on to the alert notification screen. onCreateView runs a fixed order of steps: it reads
 * stored ids and login details, finds the views, wires the listeners and then starts the Audit2290
 * request. A successful audit posts GETAuditRunnable, which copies the prepaid credit lists and
 * calls getSKUForReturnId. That call either loads and shows the SKU options or, when the return is
 * already paid, goes straight to AlertNotificationFragment. The check listeners keep skuId,
 * PaidTotalAmount and BasicSkuPay in step with the chosen option. The Next handler sends either a
 * prepaid-credit update or an SKU update, and on success navigates through nextRunnable and
 * runnable1.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.SkuParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CpaMultipleEINList;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.core.PrepayCreditsList;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.SkuModels;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.Audit2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSkuForReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrepayCreditCount;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrepayEin;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateSkuForReturnId;

import java.util.Vector;

/**
 * The radio buttons are not in one group, so each check listener unchecks the others by hand. The
 * view fields are usable only after initialization has run inside onCreateView.
 */
public class SkuFragment extends Fragment {
    /**
     * Holds the latest order summary from the audit or prepaid-update responses. GETAuditRunnable
     * reads its credit lists from here.
     */
    GetOrderSummaryModel getOrderSummaryModel;
    private LinearLayout prepaidReturnCreditLayout, prepaidEINCreditLayout, bottomLayout, annualBundlePackageLayout;
    private RadioButton skuReturnImage, skuAnnualImageOne, skuAnnualImageTwo, skuBundleImage, prepaidReturnCreditRb;
    private TextView prepaidRCCTv, skuReturnImageAmt, skuAnnualImageOneAmt, skuAnnualImageTwoAmt, skuBundleImageAmt;
    private Button backButton, nextButton;
    /**
     * Set once in the constructor. They feed the SKU fetch and the SkuConfigModel, while the
     * prepaid and audit requests use checkRID and a form id of "1" instead.
     */
    private final String returnId, formId;
    /**
     * skuId is overwritten by whichever option was checked last, and becomes "" when that button
     * has no tag. BasicSkuPay is set only by setCreditCardValues.
     */
    private String BIDValue, skuId, BasicSkuPay;
    /**
     * A UTTYPE of "2" selects the CPA price for every amount shown or sent. Any other value
     * selects the BO price.
     */
    private String userId, UTTYPE;
    /**
     * Both lists stay null until an audit response carries a non-empty list. showPrepaidCredits
     * hides the matching layout while they are null.
     */
    private Vector<CpaMultipleEINList> einCreditLists;
    private Vector<PrepayCreditsList> returnCreditLists;

    private RelativeLayout mailSkuRootLayout;
    private CardView prepaidCreditLayout;
    private LinearLayout prepaidEINCreditInflateLayout;

    private ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    private LoginModel loginModel;
    /**
     * The return id read from shared preferences. It goes to the audit request, to both prepaid
     * updates and to AlertNotificationFragment.
     */
    private String checkRID;
    /**
     * Passed through unchanged to AlertNotificationFragment.
     */
    private final String isPAValues;

    /**
     * Only stores its arguments. All view and network work waits for onCreateView.
     */
    public SkuFragment(Context context, String returnId, String formId, ReturnBaseActivityInterface basebaseActivityInterface, String mIsPaid) {
        this.mContext = context;
        this.returnId = returnId;
        this.formId = formId;
        this.returnBaseActivityInterface = basebaseActivityInterface;
        this.isPAValues = mIsPaid;

    }

    final Context mContext;
    private View skuView;

    private final ReturnBaseActivityInterface returnBaseActivityInterface;

    /**
     * The order matters. Ids and login details must be loaded before audit2290 builds its request,
     * and the views must be found before OnclickListener attaches to them. Any exception is
     * reported through SendException, and whatever view was inflated is still returned.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflated without a parent, so the container's layout params are not applied. The
            // fragment transaction attaches the returned view.
            skuView = inflater.inflate(R.layout.sku_page, null);
            defaultDeclaration();
            initialization();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SKU_PAYMENT_SELECTION);
            OnclickListener();
            // Call Audit 2290 API Method
            audit2290();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return skuView;
    }

    /**
     * Loads the values that every request needs. The DB helper field is created only once, but a
     * second helper is built just to read the login details.
     */
    private void defaultDeclaration() {
        try {
            if (expressTruckTaxDBHelper == null) {
                expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            }
            userId = expressTruckTaxDBHelper.getLoginUserIdFrom_Database();
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Our Filing Fees");
            }

            // RID and BID both come from shared preferences and are sent with the audit and
            // prepaid requests.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            loginModel = new LoginModel();
            ExpressTruckTaxDBHelper taxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            // The empty LoginModel is replaced by the stored one. Its user id, access token and
            // device id go into every request this class makes.
            loginModel = taxDBHelper.getLoginDetailsFromDatabase(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void initialization() {
        try {
            // The progress dialog is held in a static field, so every instance of this fragment
            // shares it. The prepaid callbacks dismiss it only if it is showing.
            progress = CustomProgressDialog.pd(mContext);

            prepaidReturnCreditLayout = (LinearLayout) skuView.findViewById(R.id.prepaidReturnCreditLayout);
            prepaidEINCreditLayout = (LinearLayout) skuView.findViewById(R.id.prepaidEINCreditLayout);
            prepaidEINCreditInflateLayout = (LinearLayout) skuView.findViewById(R.id.prepaidEINCreditInflateLayout);
            bottomLayout = (LinearLayout) skuView.findViewById(R.id.bottomLayout);
            annualBundlePackageLayout = (LinearLayout) skuView.findViewById(R.id.annualBundlePackageLayout);

            prepaidReturnCreditRb = (RadioButton) skuView.findViewById(R.id.prepaidReturnCreditRb);
            skuReturnImage = (RadioButton) skuView.findViewById(R.id.skuReturnImage);
            skuAnnualImageOne = (RadioButton) skuView.findViewById(R.id.skuAnnualImageOne);
            skuAnnualImageTwo = (RadioButton) skuView.findViewById(R.id.skuAnnualImageTwo);
            skuBundleImage = (RadioButton) skuView.findViewById(R.id.skuBundleImage);

            prepaidRCCTv = (TextView) skuView.findViewById(R.id.prepaidRCCTv);
            skuReturnImageAmt = (TextView) skuView.findViewById(R.id.skuReturnImageAmt);
            skuAnnualImageOneAmt = (TextView) skuView.findViewById(R.id.skuAnnualImageOneAmt);
            skuAnnualImageTwoAmt = (TextView) skuView.findViewById(R.id.skuAnnualImageTwoAmt);
            skuBundleImageAmt = (TextView) skuView.findViewById(R.id.skuBundleImageAmt);

            backButton = (Button) skuView.findViewById(R.id.backButton);
            nextButton = (Button) skuView.findViewById(R.id.nextButton);

            mailSkuRootLayout = (RelativeLayout) skuView.findViewById(R.id.mailSkuRootLayout);

            prepaidCreditLayout = (CardView) skuView.findViewById(R.id.prepaidCreditLayout);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    // Set the onclicklistener for view
    private void OnclickListener() {
        // Replaces the FUMDetails container with AuditFragment and hands over the current
        // selection. addToBackStack lets system back return here. commitAllowingStateLoss lets the
        // commit run even after the state has been saved.
        backButton.setOnClickListener(view -> {
            AuditFragment auditFragment = new AuditFragment(mContext, false, returnBaseActivityInterface, getSkuConfigModel());
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.FUMDetails, auditFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        });

        nextButton.setOnClickListener(view -> {
            // True if the prepaid return credit is checked or any row in the inflated EIN list is
            // checked.
            boolean isPrepaidCreditChosen = prepaidReturnCreditRb.isChecked() || isPrepaidEINCreditChosen();
            boolean isSkuChosen = skuReturnImage.isChecked() || skuAnnualImageOne.isChecked() || skuAnnualImageTwo.isChecked() || skuBundleImage.isChecked();

            // With nothing selected, only a toast is shown and no request is sent.
            if (!isPrepaidCreditChosen && !isSkuChosen) {
                Toast.makeText(mContext, "Please choose the payment option", Toast.LENGTH_LONG).show();
            } else {
                // when one of the prepaid credit is selected
                if (isPrepaidCreditChosen) {
                    PaymentSKU paymentSKU = new PaymentSKU();
                    paymentSKU.setUId(loginModel.getUserId());
                    paymentSKU.setAT(loginModel.getAccessToken());
                    paymentSKU.setDId(loginModel.getDeviceId());
                    // Prepaid updates use the preference return id and a fixed form id of "1", not
                    // the constructor's returnId and formId.
                    paymentSKU.setRID(checkRID);
                    paymentSKU.setFID("1");
                    paymentSKU.setBId(BIDValue);
                    // skuId here is the tag of the checked prepaid return-credit button or of the
                    // checked EIN row.
                    paymentSKU.setSKUId(skuId);

                    // when user chose prepaid return credit radio button
                    if (prepaidReturnCreditRb.isChecked()) {

                        // PEINUSED tells the two prepaid request types apart: "false" for a return
                        // credit, "true" for an EIN credit.
                        paymentSKU.setPEINUSED("false");

                        UpdatePrepayCreditCount updatePrepayCreditCount = new UpdatePrepayCreditCount();
                        updatePrepayCreditCount.updatePrepayCreditCount(mContext, paymentSKU);
                        updatePrepayCreditCount.setOnResultListener(new UpdatePrepayCreditCount.OnUpdatePrepayCreditCount() {
                            @Override
                            public void onResultSuccess(GetOrderSummaryModel orderSummaryModel) {
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                                try {
                                    getOrderSummaryModel = new GetOrderSummaryModel();
                                    // The freshly built model is replaced at once by the response
                                    // object.
                                    getOrderSummaryModel = orderSummaryModel;

                                    String mOs = Util.validateString(orderSummaryModel.getOS());
                                    // Navigation happens only when OS equals "Success", ignoring
                                    // case. Any other status leaves the user on this page with no
                                    // message.
                                    if (mOs.equalsIgnoreCase("Success")) {
                                        handler.post(nextRunnable);
                                    }
                                } catch (Exception e) {
                                    new SendException(mContext, e);
                                }
                            }

                            @Override
                            public void onResultFail(int errorCode, String msg) {
                                // A failure only dismisses the dialog. No toast is shown, unlike
                                // the coded toasts of the other requests.
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                            }
                        });
                    } else { // When user choose prepaid ein radio button
                        // EIN credit path, taken when an inflated EIN row is checked rather than
                        // the return-credit button.
                        paymentSKU.setPEINUSED("true");

                        UpdatePrepayEin updatePrepayEin = new UpdatePrepayEin();
                        updatePrepayEin.updatePrepayEin(mContext, paymentSKU);
                        updatePrepayEin.setOnResultListener(new UpdatePrepayEin.OnUpdatePrepayEin() {
                            @Override
                            public void onResultSuccess(GetOrderSummaryModel orderSummaryModel) {
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                                try {
                                    getOrderSummaryModel = new GetOrderSummaryModel();
                                    getOrderSummaryModel = orderSummaryModel;

                                    String mOs = Util.validateString(orderSummaryModel.getOS());
                                    if (mOs.equalsIgnoreCase("Success")) {
                                        handler.post(nextRunnable);
                                    }
                                } catch (Exception e) {
                                    new SendException(mContext, e);
                                }
                            }

                            @Override
                            public void onResultFail(int errorCode, String msg) {
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                            }
                        });
                    }
                }
                // when one of the sku image is selected
                if (isSkuChosen) {
                    // Built from the current selection state. Unlike getSkuConfigModel,
                    // PaidTotalAmount is sent as is and is not zeroed for a paid return.
                    SkuConfigModel skuConfigModel = new SkuConfigModel();
                    skuConfigModel.setUserId(userId);
                    skuConfigModel.setReturnId(String.valueOf(returnId));
                    skuConfigModel.setFormId(String.valueOf(formId));
                    skuConfigModel.setSkuId(skuId);
                    skuConfigModel.setBasicSkuPay(BasicSkuPay);
                    skuConfigModel.setPaidTotalAmount(PaidTotalAmount);
                    updateSKUForReturnId(skuConfigModel);
                }
            }
        });

        // Checking the return credit copies its tag into skuId. setCheckedRadioButton("0", true)
        // then unchecks every EIN row, whatever its tag. The four SKU buttons are unchecked too,
        // and their listeners ignore the unchecked event.
        prepaidReturnCreditRb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                skuId = prepaidReturnCreditRb.getTag() != null ?
                        Util.validateString(prepaidReturnCreditRb.getTag().toString()) : "";

                prepaidReturnCreditRb.setChecked(true);

                setCheckedRadioButton("0", true);

                skuReturnImage.setChecked(false);
                skuAnnualImageOne.setChecked(false);
                skuAnnualImageTwo.setChecked(false);
                skuBundleImage.setChecked(false);
            }
        });

        // The SKU listeners share one pattern. setCreditCardValues looks up the price for the
        // button's tag, the prepaid return credit and all EIN rows are unchecked, and the other
        // SKU buttons are cleared.
        skuReturnImage.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setCreditCardValues(skuReturnImage);
                prepaidReturnCreditRb.setChecked(false);

                setCheckedRadioButton("0", true);

                skuReturnImage.setChecked(true);
                skuAnnualImageOne.setChecked(false);
                skuAnnualImageTwo.setChecked(false);
                skuBundleImage.setChecked(false);
            }
        });

        // Same pattern for the first annual option, the one tagged "20" by setValues.
        skuAnnualImageOne.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setCreditCardValues(skuAnnualImageOne);
                prepaidReturnCreditRb.setChecked(false);

                setCheckedRadioButton("0", true);

                skuReturnImage.setChecked(false);
                skuAnnualImageOne.setChecked(true);
                skuAnnualImageTwo.setChecked(false);
                skuBundleImage.setChecked(false);
            }
        });

        // Same pattern for the second annual option, the one tagged "40" by setValues.
        skuAnnualImageTwo.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setCreditCardValues(skuAnnualImageTwo);
                prepaidReturnCreditRb.setChecked(false);

                setCheckedRadioButton("0", true);
                skuReturnImage.setChecked(false);
                skuAnnualImageOne.setChecked(false);
                skuAnnualImageTwo.setChecked(true);
                skuBundleImage.setChecked(false);
            }
        });

        // Same pattern for the bundle option.
        skuBundleImage.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setCreditCardValues(skuBundleImage);
                prepaidReturnCreditRb.setChecked(false);

                setCheckedRadioButton("0", true);
                skuReturnImage.setChecked(false);
                skuAnnualImageOne.setChecked(false);
                skuAnnualImageTwo.setChecked(false);
                skuBundleImage.setChecked(true);
            }
        });
    }

    //go to alert notification page
    private void goToAlertNotification() {
        // Passes checkRID as the return id, the amount text of the checked SKU as the fee (0 when
        // a prepaid credit was used), and the paid flag from the audit.
        AlertNotificationFragment alertNotificationFragment = new AlertNotificationFragment(mContext, checkRID, formId, returnBaseActivityInterface,
                isPAValues,
                IS_ALREADY_PAID,
                getFilingFees(), getSkuConfigModel());

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, alertNotificationFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Snapshot of the current selection used for navigation. The total becomes "0" for an already
     * paid return. For example, with IS_ALREADY_PAID true and PaidTotalAmount "45.00", it carries
     * "0".
     */
    private SkuConfigModel getSkuConfigModel() {
        SkuConfigModel skuConfigModel = new SkuConfigModel();
        skuConfigModel.setUserId(userId);
        skuConfigModel.setReturnId(String.valueOf(returnId));
        skuConfigModel.setFormId(String.valueOf(formId));
        skuConfigModel.setSkuId(skuId);
        skuConfigModel.setBasicSkuPay(BasicSkuPay);
        skuConfigModel.setPaidTotalAmount(IS_ALREADY_PAID ? "0" : PaidTotalAmount);

        return skuConfigModel;
    }

    // getSKUForReturnId API Method
    private void getSKUForReturnId() {
        // The SKU list is fetched only when both ids are non-empty and the audit did not report
        // the return as paid. Otherwise the page is skipped and the app goes straight to the alert
        // notification screen.
        if (Util.isValidString(returnId) && Util.isValidString(formId) && !IS_ALREADY_PAID) {
            returnBaseActivityInterface.showProgress();

            PaymentSKU paymentSKU = new PaymentSKU();
            paymentSKU.setRID(returnId);
            paymentSKU.setFID(formId);
            paymentSKU.setUId(loginModel.getUserId());
            paymentSKU.setAT(loginModel.getAccessToken());
            paymentSKU.setDId(loginModel.getDeviceId());
            paymentSKU.setDiscount(null);

            GetSkuForReturnId service = new GetSkuForReturnId();
            service.getSkuForReturnId(mContext, paymentSKU);
            service.setOnResultListener(new GetSkuForReturnId.OnGetSkuForReturnId() {
                @Override
                public void onResultSuccess(GetOrderSummaryModel orderSummaryModel) {
                    // The bottom layout holding Back and Next is made visible on both success and
                    // failure.
                    bottomLayout.setVisibility(View.VISIBLE);
                    try {
                        int vehicleCount = orderSummaryModel.getVehicleCount();
                        // Show the annual and bundle packages only for more than one vehicle
                        annualBundlePackageLayout.setVisibility(vehicleCount <= 1 ? View.GONE : View.VISIBLE);

                        SkuParsing skuParsing = new SkuParsing();
                        // skuModels must be set before runnable is posted, because runnable and
                        // setCreditCardValues read this field.
                        skuModels = skuParsing.parse(orderSummaryModel, mContext);
                        handler.post(runnable);
                    } catch (Exception e) {
                        // Exceptions here are only printed, and runnable is not posted.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResultFail(int errorCode, String msg) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    returnBaseActivityInterface.hideProgress();
                    // The numeric prefix names the failing call: 02 is the SKU fetch, 03 the audit
                    // and 04 the SKU update.
                    Toast.makeText(mContext, "02 - " + Util.validateString(msg), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            goToAlertNotification();
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that
     * constructs this fragment.
     */
    final Handler handler = new Handler();

    /**
     * Dismisses the shared dialog, then queues runnable1, so navigation runs on a later pass of
     * the message queue.
     */
    public Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            handler.post(runnable1);
        }
    };


    /**
     * Final step of both Next paths: it opens the alert notification screen.
     */
    private final Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            try {
                goToAlertNotification();
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Fills the SKU options first, then the prepaid section, reveals the page and hides the
     * progress. An exception in any step skips the steps after it, including hideProgress.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                setValues(skuModels);

                // set visibility for Prepaid Credit Layout
                showPrepaidCredits();

                mailSkuRootLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Null until a SKU fetch succeeds. Until then, setCreditCardValues leaves skuId and the
     * amounts untouched.
     */
    private Vector<SkuModels> skuModels;

    /**
     * Each SKU is placed by its flags. Neither annual nor package goes to the single-return
     * option. Annual SKUs with id "20" or "40" go to the two annual options, and other annual ids
     * are ignored. Everything else goes to the bundle. If two SKUs land in the same slot, the
     * later one wins.
     */
    public void setValues(Vector<SkuModels> skuModels) {
        if (skuModels != null) {
            try {
                for (int count = 0; count < skuModels.size(); count++) {
                    SkuModels sku = skuModels.get(count);
                    if (!sku.isIsAnnual() && !sku.isIsPackage()) {
                        skuReturnImage.setText(Util.validateString(sku.getSKU_Description()));
                        skuReturnImageAmt.setText(Util.getAmount(UTTYPE.equals("2") ? sku.getCPA_Price() : sku.getBO_Price()));
                        // The tag is set before setChecked. Checking fires the listener, which
                        // calls setCreditCardValues, and that method looks up the price by this
                        // tag.
                        skuReturnImage.setTag(Util.validateString(sku.getSKU_Id()));
                        // Checking the default SKU fires its listener, which records skuId and
                        // both amounts as if the user had tapped it. Passing false does nothing,
                        // because the listeners react only to checks.
                        skuReturnImage.setChecked(sku.isIs_Default_SKU());

                    } else if (sku.isIsAnnual()) {
                        if (sku.getSKU_Id().equalsIgnoreCase("20")) {
                            skuAnnualImageOne.setText(Util.validateString(sku.getSKU_Description()));
                            skuAnnualImageOneAmt.setText(Util.getAmount(UTTYPE.equals("2") ? sku.getCPA_Price() : sku.getBO_Price()));
                            skuAnnualImageOne.setTag(Util.validateString(sku.getSKU_Id()));
                            skuAnnualImageOne.setChecked(sku.isIs_Default_SKU());
                        }
                        if (sku.getSKU_Id().equalsIgnoreCase("40")) {
                            skuAnnualImageTwo.setText(Util.validateString(sku.getSKU_Description()));
                            skuAnnualImageTwoAmt.setText(Util.getAmount(UTTYPE.equals("2") ? sku.getCPA_Price() : sku.getBO_Price()));
                            skuAnnualImageTwo.setTag(Util.validateString(sku.getSKU_Id()));
                            skuAnnualImageTwo.setChecked(sku.isIs_Default_SKU());
                        }
                    } else {
                        skuBundleImage.setText(Util.validateString(sku.getSKU_Description()));
                        skuBundleImageAmt.setText(Util.getAmount(UTTYPE.equals("2") ? sku.getCPA_Price() : sku.getBO_Price()));
                        skuBundleImage.setTag(Util.validateString(sku.getSKU_Id()));
                        skuBundleImage.setChecked(sku.isIs_Default_SKU());
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    }

    // set visibility for Prepaid Credit Layout
    private void showPrepaidCredits() {
        // Set Visibility for Prepaid Multiple EIN credit Layout
        prepaidEINCreditLayout.setVisibility(einCreditLists != null && einCreditLists.size() > 0 ? View.VISIBLE : View.GONE);

        // Set Visibility for Prepaid Return Credit Layout
        if (returnCreditLists != null && returnCreditLists.size() > 0) {
            boolean isDefaultPrepaidReturnCredit = false;
            int returnCreditCount = 0;
            for (int i = 0; i < returnCreditLists.size(); i++) {
                if (Util.validateString(returnCreditLists.get(i).IsDefault).equalsIgnoreCase("true")) {
                    prepaidReturnCreditRb.setTag(Util.validateString(returnCreditLists.get(i).getSkuId()));
                    isDefaultPrepaidReturnCredit = true;
                    returnCreditCount = Integer.parseInt(returnCreditLists.get(i).getRCC());
                    prepaidRCCTv.setText("Available: " + Util.validateString(returnCreditLists.get(i).getRCC()));
                    break;
                }
            }
            prepaidReturnCreditLayout.setVisibility(returnCreditCount > 0 && isDefaultPrepaidReturnCredit ? View.VISIBLE : View.GONE);
        } else {
            prepaidReturnCreditLayout.setVisibility(View.GONE);
        }

        // Set Visibility for Prepaid Credit Layout
        boolean isPrepaidCreditChosen = prepaidReturnCreditLayout.getVisibility() == View.GONE && prepaidEINCreditLayout.getVisibility() == View.GONE;
        prepaidCreditLayout.setVisibility(isPrepaidCreditChosen ? View.GONE : View.VISIBLE);

        // Add Data in Multiple EIN List
        if (einCreditLists != null && einCreditLists.size() > 0) {
            // Clearing first stops rows from doubling if this runs again. It also keeps child
            // index i matched to einCreditLists index i, which setCheckedRadioButton and
            // isPrepaidEINCreditChosen depend on.
            prepaidEINCreditInflateLayout.removeAllViews();
            for (int i = 0; i < einCreditLists.size(); i++) {
                final View view = getActivity().getLayoutInflater().inflate(R.layout.prepaid_ein_credit_inflater, null);
                RadioButton skuNameRb = (RadioButton) view.findViewById(R.id.skuNameRb);
                TextView availableCountTv = (TextView) view.findViewById(R.id.availableCountTv);

                // set visibility for the parent layout of every list item
                RelativeLayout secretLayout = (RelativeLayout) view.findViewById(R.id.secretLayout);

                skuNameRb.setText(Util.getUnlimitedEINSkuName(einCreditLists.get(i).getSkuId()));

                // For example, a MaxEINCount of 10 and a UsedEINCount of 7 show "Available: 3". A
                // non-numeric count throws out to runnable's catch.
                int availableCount = Integer.parseInt(einCreditLists.get(i).getMaxEINCount()) - Integer.parseInt(einCreditLists.get(i).getUsedEINCount());
                String text = "Available: " + availableCount;
                availableCountTv.setText(text);
                skuNameRb.setTag(Util.validateString(einCreditLists.get(i).getSkuId()));
                // Checking a row records its tag as skuId and clears the return-credit and SKU
                // buttons. setCheckedRadioButton(tag, false) then leaves checked only the rows
                // with this tag, case-insensitively.
                skuNameRb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (isChecked) {
                        skuId = skuNameRb.getTag() != null ? Util.validateString(skuNameRb.getTag().toString()) : "";

                        prepaidReturnCreditRb.setChecked(false);
                        setCheckedRadioButton(skuNameRb.getTag().toString(), false);
                        skuReturnImage.setChecked(false);
                        skuAnnualImageOne.setChecked(false);
                        skuAnnualImageTwo.setChecked(false);
                        skuBundleImage.setChecked(false);
                    }
                });

                // A row with no credits left is hidden but still added, so the child indexes stay
                // aligned with the list.
                secretLayout.setVisibility(availableCount > 0 ? View.VISIBLE : View.GONE);

                prepaidEINCreditInflateLayout.addView(view);

            }
        }
    }

    // Whether the return has already been paid
    private boolean IS_ALREADY_PAID = false;

    /**
     * The first request of the page. Its success drives everything the user sees, and its failure
     * leaves the SKU list unloaded.
     */
    private void audit2290() {
        returnBaseActivityInterface.showProgress();

        TaxReturn taxReturnInfo = new TaxReturn();
        taxReturnInfo.setRID(checkRID);
        taxReturnInfo.setUId(loginModel.getUserId());
        taxReturnInfo.setAT(loginModel.getAccessToken());
        taxReturnInfo.setDId(loginModel.getDeviceId());
        taxReturnInfo.setBId(BIDValue);
        taxReturnInfo.setFID("1");

        Audit2290 audit2290Obj = new Audit2290();
        audit2290Obj.audit2290(mContext, taxReturnInfo);
        audit2290Obj.setOnResultListener(new Audit2290.OnAudit2290() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel orderSummaryModel) {
                try {
                    getOrderSummaryModel = new GetOrderSummaryModel();
                    getOrderSummaryModel = orderSummaryModel;

                    // Check the Payment Status for Received Object
                    if (getOrderSummaryModel != null) {
                        // Only the case-insensitive string "true" marks the return as paid. A null
                        // model leaves the flag false.
                        IS_ALREADY_PAID = Util.validateString(getOrderSummaryModel.ISPAID).equalsIgnoreCase("true");
                    }

                    // The work is posted through handlerObj to GETAuditRunnable rather than done
                    // inside the callback.
                    handlerObj.post(GETAuditRunnable);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                // The chain stops here: getSKUForReturnId is never called.
                returnBaseActivityInterface.hideProgress();
                Toast.makeText(mContext, "03 - " + Util.validateString(message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public Handler handlerObj = new Handler();

    /**
     * Copies each credit list into a new Vector only when it is non-empty. Otherwise the field
     * keeps its earlier value, which is null on the first run.
     */
    public Runnable GETAuditRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (getOrderSummaryModel != null) {
                    if (getOrderSummaryModel.getPrepayCreditsList() != null && getOrderSummaryModel.getPrepayCreditsList().size() > 0) {
                        returnCreditLists = new Vector<PrepayCreditsList>();
                        returnCreditLists.addAll(getOrderSummaryModel.getPrepayCreditsList());
                    }

                    if (getOrderSummaryModel.getCpaMultipleEINList() != null && getOrderSummaryModel.getCpaMultipleEINList().size() > 0) {
                        einCreditLists = new Vector<CpaMultipleEINList>();
                        einCreditLists.addAll(getOrderSummaryModel.getCpaMultipleEINList());
                    }
                }

                // Runs even when the audit model is null. In that case IS_ALREADY_PAID stays false
                // and the SKU fetch goes ahead.
                getSKUForReturnId();
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * With isChecked true, every EIN row is unchecked. With false, only rows whose tag equals
     * skuId, ignoring case, end up checked. It reads as many children as einCreditLists has
     * entries, matching the rows built in showPrepaidCredits.
     */
    private void setCheckedRadioButton(String skuId, boolean isChecked) {
        if (einCreditLists != null && einCreditLists.size() > 0 && prepaidEINCreditInflateLayout.getChildCount() > 0) {
            for (int i = 0; i < einCreditLists.size(); i++) {
                final View view = prepaidEINCreditInflateLayout.getChildAt(i);
                RadioButton skuNameRb = (RadioButton) view.findViewById(R.id.skuNameRb);
                skuNameRb.setChecked(!isChecked && skuNameRb.getTag().toString().equalsIgnoreCase(skuId));
            }
        }
    }

    private double getFilingFees() {

        // Later buttons in this chain override earlier ones: return, annual one, annual two, then
        // bundle. The fee is 0 when none is checked. It parses the displayed amount text, so it
        // depends on the format Util.getAmount produced.
        double returnvalue = skuReturnImage.isChecked() ? Util.getDoubleValue(skuReturnImageAmt.getText().toString())
                : 0;
        returnvalue = skuAnnualImageOne.isChecked() ?
                Util.getDoubleValue(skuAnnualImageOneAmt.getText().toString())
                : returnvalue;
        returnvalue = skuAnnualImageTwo.isChecked() ?
                Util.getDoubleValue(skuAnnualImageTwoAmt.getText().toString())
                : returnvalue;
        returnvalue = skuBundleImage.isChecked() ?
                Util.getDoubleValue(skuBundleImageAmt.getText().toString())
                : returnvalue;

        return returnvalue;
    }

    /**
     * Uses the first SKU whose id matches the button's tag, and sets both PaidTotalAmount and
     * BasicSkuPay to that one price. With no match, the previous values stay. The tag must already
     * have been set by setValues.
     */
    private void setCreditCardValues(RadioButton rb) {
        if (skuModels != null && skuModels.size() > 0) {
            for (int i = 0; i < skuModels.size(); i++) {
                String tag = Util.validateString(rb.getTag().toString());
                if (tag.equalsIgnoreCase(skuModels.get(i).getSKU_Id())) {
                    skuId = Util.validateString(skuModels.get(i).getSKU_Id());
                    PaidTotalAmount = UTTYPE.equalsIgnoreCase("2") ?
                            Util.validateString(skuModels.get(i).getCPA_Price())
                            : Util.validateString(skuModels.get(i).getBO_Price());

                    BasicSkuPay = PaidTotalAmount;
                    return;
                }
            }
        }
    }

    /**
     * Starts at "0", so a config built before any SKU is chosen carries a zero total.
     */
    private String PaidTotalAmount = "0";

    /**
     * Stops at the first checked EIN row.
     */
    private boolean isPrepaidEINCreditChosen() {
        boolean isLayoutSelected = false;
        if (einCreditLists != null && einCreditLists.size() > 0 && prepaidEINCreditInflateLayout.getChildCount() > 0) {
            for (int i = 0; i < einCreditLists.size(); i++) {
                final View view = prepaidEINCreditInflateLayout.getChildAt(i);
                RadioButton skuNameRb = (RadioButton) view.findViewById(R.id.skuNameRb);
                if (skuNameRb.isChecked()) {
                    isLayoutSelected = true;
                    break;
                }
            }
        }
        return isLayoutSelected;
    }

    /**
     * Static, so it is shared by every instance of this fragment.
     */
    static ProgressDialog progress;

    /**
     * Sends the chosen SKU with BP as the basic pay and TD as the paid total, plus device details.
     * Success moves on through nextRunnable without reading the response.
     */
    private void updateSKUForReturnId(SkuConfigModel skuConfig) {
        returnBaseActivityInterface.showProgress();

        PaymentSKU paymentSKU = new PaymentSKU();
        paymentSKU.setRID(skuConfig.getReturnId());
        paymentSKU.setFID(skuConfig.getFormId());
        paymentSKU.setSKUId(skuConfig.getSkuId());
        paymentSKU.setBP(skuConfig.getBasicSkuPay());
        paymentSKU.setUId(loginModel.getUserId());
        paymentSKU.setAT(loginModel.getAccessToken());
        paymentSKU.setDId(loginModel.getDeviceId());
        paymentSKU.setTD(skuConfig.getPaidTotalAmount());
        paymentSKU.setDiscount(null);
        paymentSKU.setAL(Util.getDeviceDetails());

        UpdateSkuForReturnId id = new UpdateSkuForReturnId();
        id.updateSkuForReturnId(mContext, paymentSKU);
        id.setOnResultListener(new UpdateSkuForReturnId.OnUpdateSkuForReturnId() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel orderSummaryModel) {
                try {
                    handler.post(nextRunnable);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String msg) {
                returnBaseActivityInterface.hideProgress();
                // Toasts with prefix 04 to mark an SKU update failure.
                Toast.makeText(mContext, "04 - " + Util.validateString(msg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
