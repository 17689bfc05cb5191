/*
 * Shows the summary of a return before it is transmitted, and then transmits it. onCreateView
 * reads the RID, BID and UT ids from shared preferences, binds the views and tap handlers, loads
 * the login record, requests the order summary and picks which signing section to show. The
 * summary callback then fills the vehicle counts, the tax due, the payment method, the alert
 * contacts, the address and the card views. Tapping a summary row swaps the FUMDetails container
 * for the matching edit screen on the back stack. Submitting checks permission and the
 * five-character PIN, then calls one of two transmit services depending on isPaid. A "Success"
 * status opens the after-transmit screen and any other status raises an alert.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.Parsing.GetOrderSummaryParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.TransmitSummay;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetOrderSummaryFor2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.TransmitAlertNotifiedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.TransmitForm2290;

import org.json.JSONObject;

/**
 * Holds the ids, views and models shared by the load, display and transmit steps. Fields set by
 * the constructor and by onCreateView are read later from click handlers and service callbacks, so
 * they have to be set before any tap or response arrives.
 */
public class TransmitIRSFragment extends Fragment {
    View TransmitIRSView;
    Context mContext;
    /**
     * Most of these labels are bound in initialization() and only receive values in
     * updateSummaryDetails(), so they keep their layout text until the summary request succeeds;
     * returnText is the exception and is set by setInitalValues().
     */
    TextView SummarySuspendedVehicle, PriorYearSuspendedVehicle, SummaryFUM, SummarytaxableVehichles, SummarytaxableVehichlesAmount, lblCreditVehicles, lblCreditVehiclesAmount, PostalAddressText, FaxAlertText, TextAlertText, TraIRSTaxXillBepaidUsing, TraTotalTaxesDuetoIRS, ActType, ActNumber, RoutingNumber, Phone, PaymentDate,
            TraCardType, TraEndingin2222, TraNameOnCard, monthYrTv, returnText, PinText;
    EditText TraPinNumber;
    ImageView editIRSPayment, editIcon, EditButton, editCreditCard;
    ShadowLayout TarSubmitButton;
    /**
     * Both are read from shared preferences in DefaultDeclartion(). checkRID is the RID put into
     * every service request here, and UTTYPE "2" changes both the visible signing section and the
     * PIN rule.
     */
    String UTTYPE, checkRID;
    TextView Transdate;
    /**
     * irsop is copied from the loaded summary and passed to the after-transmit screen. isPAValues
     * and isPaid are compared as text against "false" and "true", not parsed as booleans.
     */
    String irsop, isPAValues, isPaid;
    LinearLayout transmitSignLayout, SignedFormLayout, EFWLayout, lineartransmittext, thirdPartyLayout;
    Button TransEditButton, TransViewButton;
    /**
     * Starts as "failure" and is overwritten with the OS value of each transmit response; only a
     * case-insensitive "Success" leads to the after-transmit screen.
     */
    String isSuccess = "failure";
    String BIDValue;
    /**
     * Message for ValidationErrorshowAlert(); the submit handler sets it just before showing that
     * alert.
     */
    String ValidationString = "";
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the fragment; getForm8453EXByReturnId() uses it to run viewFormRunnable.
     */
    public Handler handlerObj = new Handler();
    Dialog emaildialog;
    int userId;
    /**
     * Latest summary model; it is replaced by the summary load and again by each transmit
     * response.
     */
    GetOrderSummaryModel getOrderSummaryModel = null;
    SignatureFormModel signatureFormModel;
    SkuConfigModel skuConfigModel;
    AddCreditCardModel addCreditCardModel;
    String totalAmountValue;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    private TextInputLayout pinInputLayout;
    SharedPrefernceValues sharedPrefernceValues;
    String printUrl;
    /**
     * Screen this one was opened from; ADD_CREDIT_CARD_FRAGMENT is the value that makes both
     * transmit methods send the full card through addcard() instead of only stored profile ids.
     */
    PageConfiq.PageNavigation pageNavigation;
    ServiceManager serviceManager;
    AlertDialog.Builder alert;
    JSONObject object;
    private RelativeLayout suspendedLayout, priorLayout, creditLayout, taxableLayout;
    private TextView taxableAdd, suspendableAdd, priorYearAdd, totalCreditAdd, thirdPartyAdd;

    public TransmitIRSFragment() {
    }

    /**
     * Keeps the objects handed over by the previous screen by reference and puts nothing into the
     * fragment arguments, so an instance made with the no-argument constructor has every one of
     * these fields null.
     */
    public TransmitIRSFragment(Context mContext, AddCreditCardModel addCreditCardModel, SkuConfigModel mSkuConfigModel, PageConfiq.PageNavigation mPageNavigation, String totalAmount, ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues, String isPaid) {
        this.mContext = mContext;
        this.addCreditCardModel = new AddCreditCardModel();
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = mSkuConfigModel;
        this.addCreditCardModel = addCreditCardModel;
        this.pageNavigation = mPageNavigation;
        this.totalAmountValue = totalAmount;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPaid = isPaid;
        this.isPAValues = isPAValues;

    }

    /**
     * Runs the setup steps in a fixed order. The preference ids and view binding come first
     * because the listeners, the summary request and the initial values all use them, and
     * getUserDetails() has to precede getOrderSummaryFor2290(), which reads loginModel. An
     * exception in any step is reported and skips the steps after it, but the inflated view is
     * still returned; if inflation itself fails, null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            TransmitIRSView = inflater.inflate(R.layout.transmit_irs, null);
        try {
            if (returnBaseActivityInterface != null)
            returnBaseActivityInterface.titleText("Transmit");

            DefaultDeclartion();
            initialization();
            OnclickListener();
            getUserDetails();
            getOrderSummaryFor2290();
            setInitalValues();
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
        return TransmitIRSView;
    }

    /**
     * Reads the return id, the BID value and the user type through static getters; a failure is
     * reported and leaves all three fields null.
     */
    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * Loads the stored login record, whose user id, access token and device id go into every
     * service request in this class. It has no catch of its own, so a failure falls to
     * onCreateView and skips the summary load and setInitalValues().
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Binds every view used later and styles SummaryFUM and the payment-method label as blue
     * underlined links, since both open edit screens when tapped. The third-party row is hidden
     * and the edit icon is made visible on every load. This must run before OnclickListener(),
     * which attaches handlers to these references.
     */
    private void initialization() {
        try {
            SummaryFUM = (TextView) TransmitIRSView.findViewById(R.id.SummaryFUM);
            SummaryFUM.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            SummaryFUM.getPaint().setAntiAlias(true);
            SummaryFUM.setTextColor(Color.BLUE);

            lineartransmittext = (LinearLayout) TransmitIRSView.findViewById(R.id.lineartransmittext);
            EFWLayout = (LinearLayout) TransmitIRSView.findViewById(R.id.EFWLayout);
            transmitSignLayout = (LinearLayout) TransmitIRSView.findViewById(R.id.transmitSignLayout);
            SignedFormLayout = (LinearLayout) TransmitIRSView.findViewById(R.id.SignedFormLayout);
            SummarytaxableVehichles = (TextView) TransmitIRSView.findViewById(R.id.SummarytaxableVehichles);
            SummarytaxableVehichlesAmount = (TextView) TransmitIRSView.findViewById(R.id.SummarytaxableVehichlesAmount);
            lblCreditVehicles = (TextView) TransmitIRSView.findViewById(R.id.lblCreditVehicles);
            lblCreditVehiclesAmount = (TextView) TransmitIRSView.findViewById(R.id.lblCreditVehiclesAmount);
            PostalAddressText = (TextView) TransmitIRSView.findViewById(R.id.PostalAddressText);
            FaxAlertText = (TextView) TransmitIRSView.findViewById(R.id.FaxAlertText);
            TextAlertText = (TextView) TransmitIRSView.findViewById(R.id.TextAlertText);
            EditButton = (ImageView) TransmitIRSView.findViewById(R.id.EditButton);
            TraTotalTaxesDuetoIRS = (TextView) TransmitIRSView.findViewById(R.id.SummaryTotTax);
            TraIRSTaxXillBepaidUsing = (TextView) TransmitIRSView.findViewById(R.id.TraIRSTaxXillBepaidUsing);
            TraIRSTaxXillBepaidUsing.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            TraIRSTaxXillBepaidUsing.getPaint().setAntiAlias(true);
            TraIRSTaxXillBepaidUsing.setTextColor(Color.BLUE);
            ActType = (TextView) TransmitIRSView.findViewById(R.id.ActType);
            ActNumber = (TextView) TransmitIRSView.findViewById(R.id.ActNumber);
            RoutingNumber = (TextView) TransmitIRSView.findViewById(R.id.RoutingNumber);
            Phone = (TextView) TransmitIRSView.findViewById(R.id.Phone);
            PaymentDate = (TextView) TransmitIRSView.findViewById(R.id.PaymentDate);
            TraCardType = (TextView) TransmitIRSView.findViewById(R.id.TraCardType);
            returnText = (TextView) TransmitIRSView.findViewById(R.id.returnText);
            TraEndingin2222 = (TextView) TransmitIRSView.findViewById(R.id.TraEndingin2222);
            TraNameOnCard = (TextView) TransmitIRSView.findViewById(R.id.TraNameOnCard);
            monthYrTv = (TextView) TransmitIRSView.findViewById(R.id.monthYrTv);
            SummarySuspendedVehicle = (TextView) TransmitIRSView.findViewById(R.id.SummarySuspendedVehicle);
            PriorYearSuspendedVehicle = (TextView) TransmitIRSView.findViewById(R.id.PriorYearSuspendedVehicle);
            TraPinNumber = (EditText) TransmitIRSView.findViewById(R.id.TraPinNumber);
            pinInputLayout = (TextInputLayout) TransmitIRSView.findViewById(R.id.pinInputLayout);
            pinInputLayout.setHint(Util.setSpannableTv("*Any 5 digit number as your PIN"));
            TarSubmitButton = (ShadowLayout) TransmitIRSView.findViewById(R.id.TarSubmitButton);
            editCreditCard = (ImageView) TransmitIRSView.findViewById(R.id.editCreditCard);
            TransViewButton = TransmitIRSView.findViewById(R.id.TransViewButton);
            TransEditButton = TransmitIRSView.findViewById(R.id.transEditButton);
            Transdate = TransmitIRSView.findViewById(R.id.Transdate);
            editIcon = TransmitIRSView.findViewById(R.id.editIcon);
            editIRSPayment = TransmitIRSView.findViewById(R.id.editIRSPayment);
            editIcon.setVisibility(View.VISIBLE);

            taxableAdd = TransmitIRSView.findViewById(R.id.taxableAdd);
            suspendableAdd = TransmitIRSView.findViewById(R.id.suspendableAdd);
            priorYearAdd = TransmitIRSView.findViewById(R.id.priorYearAdd);
            totalCreditAdd = TransmitIRSView.findViewById(R.id.totalCreditAdd);
            thirdPartyAdd = TransmitIRSView.findViewById(R.id.thirdPartyAdd);
            taxableLayout = TransmitIRSView.findViewById(R.id.taxableLayout);
            thirdPartyLayout = TransmitIRSView.findViewById(R.id.thirdPartyLayout);
            thirdPartyLayout.setVisibility(View.GONE);
            creditLayout = TransmitIRSView.findViewById(R.id.creditLayout);
            suspendedLayout = TransmitIRSView.findViewById(R.id.suspendedLayout);
            priorLayout = TransmitIRSView.findViewById(R.id.priorLayout);
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }

    }

    /**
     * Wires every tap on the summary. Each row, its count or amount label and its add link lead to
     * the same edit screen. The submit button runs the permission and PIN checks, and the edit
     * buttons reopen the SKU, card and signature screens with the current models.
     */
    private void OnclickListener() {
        try {
            TraPinNumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters just inserted, so the PIN error clears
                    // when the user types or pastes but stays when characters are only deleted.
                    if (count > 0) {
                        Util.clearError(pinInputLayout);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            SummaryFUM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    FirstUsedMonthAndYearFragment();

                }
            });
            SummarytaxableVehichlesAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Tapping the amount forwards the click to taxableLayout, which holds the
                    // count view, so both share one tap action.
                    taxableLayout.performClick();

                }
            });
            taxableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaxbleVehicleFragment();
                }
            });
            // The add link is the visible entry when the count is "0", so an empty list and a
            // filled one both lead to the taxable vehicle screen.
            taxableAdd.setOnClickListener(v -> TaxbleVehicleFragment());
            suspendedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuspendedVehicle();
                }
            });
            suspendableAdd.setOnClickListener(v -> SuspendedVehicle());
            priorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PriorYearVehicle();
                }
            });
            priorYearAdd.setOnClickListener(v -> PriorYearVehicle());
            creditLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreditVehiclesFragment();
                }
            });
            totalCreditAdd.setOnClickListener(v -> CreditVehiclesFragment());
            lblCreditVehiclesAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same forwarding as the taxable amount: the credit amount label runs
                    // creditLayout's handler.
                    creditLayout.performClick();

                }
            });
            TraIRSTaxXillBepaidUsing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    IRSTaxBillFragment();

                }
            });
            TarSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sub-users with permission id "2" are stopped here with an alert, and
                    // setInitalValues() also disables the PIN field for them. Everyone else,
                    // including users with no sub-user flag stored, goes on to the PIN check.
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {

                        if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("2")) {
                            ValidationString = "You do not have access to transmit returns";
                            ValidationErrorshowAlert();
                        } else {
                            getInputDetails();
                        }

                    } else {
                        getInputDetails();
                    }
                }
            });
            EditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The flag is saved before SkuFragment is built. Empty return and form ids are
                    // passed when skuConfigModel is null.
                    SharedPrefernceValues.saveFromAlertEdit(true);
                    String returnId = skuConfigModel != null ? Util.validateString(skuConfigModel.getReturnId()) : "";
                    String formId = skuConfigModel != null ? Util.validateString(skuConfigModel.getFormId()) : "";
                    SkuFragment skuFragment = new SkuFragment(mContext, returnId, formId, returnBaseActivityInterface, isPAValues);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, skuFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });
            editCreditCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A saved card (it has a profile id) is edited in place; a card not saved yet is entered again.
                    String cardAction = Util.isValidString(addCreditCardModel.getCreditCardProfileId()) ? "UPDATE" : "ADD";
                    AddCreditCardFragment addCreditCard = new AddCreditCardFragment(mContext, String.valueOf(userId), PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT, addCreditCardModel, skuConfigModel, cardAction, totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid, false, false);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, addCreditCard);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });

            TransViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getForm8453EXByReturnId();
                }
            });

            TransEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes on the same card, SKU, navigation and flag values that this screen
                    // received.
                    SignatureForm8453ExFragment signatureForm8453ExFragment = new SignatureForm8453ExFragment(mContext, addCreditCardModel, skuConfigModel, pageNavigation, returnBaseActivityInterface, isPAValues, isPaid);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, signatureForm8453ExFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });
            editIcon.setOnClickListener(v -> FirstUsedMonthAndYearFragment());
            // The payment edit icon reuses the payment label's handler by simulating a click on
            // that label.
            editIRSPayment.setOnClickListener(v -> TraIRSTaxXillBepaidUsing.performClick());

        } catch (Exception ex) {
            new SendException(mContext, ex);
        }

    }

    /**
     * All navigation helpers follow one pattern. Each replaces whatever fills R.id.FUMDetails and
     * adds the change to the back stack, so Back returns here. Each commits with
     * commitAllowingStateLoss, which does not throw after the activity has saved its state; the
     * cost is that the change can be lost if that saved state is restored.
     */
    protected void IRSTaxBillFragment() {
        IRSPaymentFragment irsPaymentFragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, irsPaymentFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Passes checkRID, the RID read from shared preferences at start-up, together with the false
     * flag as it stands.
     */
    protected void TaxbleVehicleFragment() {
        TaxableVehicleBaseFragment taxbleVehicleFragment = new TaxableVehicleBaseFragment(mContext, checkRID, false, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, taxbleVehicleFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reached from the credit row, from its amount label and from its add link.
     */
    protected void CreditVehiclesFragment() {
        SoldDestroyedCreditBaseFragment creditVehiclesFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, creditVehiclesFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shared by the FUM label and the edit icon.
     */
    protected void FirstUsedMonthAndYearFragment() {
        FirstUsedMonthFragment firstUsedFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, firstUsedFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reached from the suspended row and from its add link.
     */
    protected void SuspendedVehicle() {
        SuspendedVehicleBaseFragment suspendedVehiclesFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, suspendedVehiclesFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reached from the prior-year row and from its add link.
     */
    protected void PriorYearVehicle() {
        PriorSuspendedVehicleBaseFragment priorYearSuspendedVehiclesFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, priorYearSuspendedVehiclesFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Decides whether the PIN must be checked and which transmit service to call. With UTTYPE "2"
     * and isPAValues "false" no PIN is needed. In every other case the PIN text must be exactly
     * five characters and must not trim to "00000". A passing input calls
     * transmitAlertNotifiedReturn() when isPaid is "true" in any case, and transmitForm2290()
     * otherwise. Examples: "1234" and "00000" set the field error, while "12345" transmits.
     */
    protected void getInputDetails() {
       try {
           if (UTTYPE.equals("2"))
           {
               if (isPAValues.equals("false")) {
                   if (isPaid.equalsIgnoreCase("true")) {
                       transmitAlertNotifiedReturn();
                   } else {
                       transmitForm2290();
                   }
               } else {

                   // The length check uses the untrimmed text and only the zero check trims, so "
                   // 1234" with a leading space counts as five characters and passes both checks.
                   if (TraPinNumber.getText().toString() != null && TraPinNumber.getText().toString().length() == 5 && !TraPinNumber.getText().toString().trim().equalsIgnoreCase("00000")) {
                       if (isPaid.equalsIgnoreCase("true")) {
                           transmitAlertNotifiedReturn();
                       } else {
                           transmitForm2290();
                       }
                   } else {
                       Util.setError(pinInputLayout, "Please enter valid number");
                   }
               }
           } else {

               // Same rule as the PIN branch above, with the "00000" case reported separately
               // before the paid check.
               if (TraPinNumber.getText().toString() != null && TraPinNumber.getText().toString().length() == 5) {
                   if (TraPinNumber.getText().toString().trim().equalsIgnoreCase("00000")) {
                       Util.setError(pinInputLayout, "Please enter valid number");
                   } else {
                       if (isPaid.equalsIgnoreCase("true")) {
                           transmitAlertNotifiedReturn();
                       } else {
                           transmitForm2290();
                       }
                   }
               } else {
                   Util.setError(pinInputLayout, "Please enter valid number");
               }
           }
       } catch (Exception ex) {
           new SendException(mContext, ex);
       }
    }

    /**
     * Delegates to the host. Every service call in this class pairs it with hideProgress() in both
     * its success and its failure callback.
     */
    private void showProgress() {
        returnBaseActivityInterface.showProgress();

    }

    /**
     * Hands irsop to the after-transmit screen. irsop is set only when a summary is displayed, so
     * it reflects the summary load and not the transmit response, and it is null if that load
     * failed.
     */
    public void afterTransmitPage() {
        AfterTransmitFragment afterTransmitFragment = new AfterTransmitFragment(mContext, skuConfigModel, PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT, irsop, returnBaseActivityInterface);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, afterTransmitFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fills every summary view from one model. Counts arrive as strings: "0" shows the matching
     * add link and hides the row, and any other value shows the count and the row. Any exception,
     * such as a null count or an amount that does not parse, is reported and leaves every view
     * after the failing step unchanged.
     */
    public void updateSummaryDetails(GetOrderSummaryModel getOrderSummaryModel) {
        if (getOrderSummaryModel != null) {

            try {
                // FUM and FUY are joined with a hyphen, so "A" and "B" display as "A-B". A null
                // FUM, or the literal text "null", keeps the layout text.
                if (getOrderSummaryModel.getFUM() != null && !getOrderSummaryModel.getFUM().equalsIgnoreCase("null"))
                    SummaryFUM.setText(getOrderSummaryModel.getFUM() + "-" + getOrderSummaryModel.getFUY());

                // Taxable vehicles

                if (getOrderSummaryModel.getTVC().equals("0")) {
                    // A TVC of "0" leaves only the add link visible; the count, the amount and the
                    // row are all hidden.
                    taxableAdd.setVisibility(View.VISIBLE);
                    SummarytaxableVehichlesAmount.setVisibility(View.GONE);
                    SummarytaxableVehichles.setVisibility(View.GONE);
                    taxableLayout.setVisibility(View.GONE);
                } else {
                    // The amount is parsed as a double, formatted for the activity's locale by
                    // PdfSaving and prefixed with "$". When TOTax is null, the amount label keeps
                    // its previous text.
                    SummarytaxableVehichles.setText(getOrderSummaryModel.getTVC());
                    if (getOrderSummaryModel.getTOTax() != null)
                        SummarytaxableVehichlesAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()), getActivity()));

                    SummarytaxableVehichlesAmount.setVisibility(View.VISIBLE);
                    SummarytaxableVehichles.setVisibility(View.VISIBLE);
                    taxableLayout.setVisibility(View.VISIBLE);
                }
                // Credits
                if (Util.isValidString(getOrderSummaryModel.getCVC())) {
                    // Credits have three cases. A CVC that fails Util.isValidString hides the row
                    // and the add link, "0" shows only the add link, and any other count shows the
                    // count and the formatted total credits, with a space before the "$".
                    if (Util.validateString(getOrderSummaryModel.getCVC()).equals("0")) {

                        totalCreditAdd.setVisibility(View.VISIBLE);
                        creditLayout.setVisibility(View.GONE);
                        lblCreditVehiclesAmount.setVisibility(View.GONE);
                    } else {
                        lblCreditVehicles.setText(getOrderSummaryModel.getCVC());
                        lblCreditVehiclesAmount.setText(" $" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTotalCredits()), getActivity()));
                        totalCreditAdd.setVisibility(View.GONE);
                        lblCreditVehiclesAmount.setVisibility(View.VISIBLE);
                        creditLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    totalCreditAdd.setVisibility(View.GONE);
                    creditLayout.setVisibility(View.GONE);
                    lblCreditVehiclesAmount.setVisibility(View.GONE);
                }
                // Suspended Vehicles
                if (getOrderSummaryModel.getSVC().equals("0")) {
                    // Suspended vehicles follow the same "0" rule and show only the add link in
                    // that case.
                    suspendableAdd.setVisibility(View.VISIBLE);
                    SummarySuspendedVehicle.setVisibility(View.GONE);
                    suspendedLayout.setVisibility(View.GONE);
                } else {
                    suspendableAdd.setVisibility(View.GONE);
                    SummarySuspendedVehicle.setVisibility(View.VISIBLE);
                    suspendedLayout.setVisibility(View.VISIBLE);
                    SummarySuspendedVehicle.setText(getOrderSummaryModel.getSVC());
                }
                // Prior Year Suspended
                if (getOrderSummaryModel.getPSVC().equals("0")) {
                    // For prior-year suspended vehicles, "0" shows the add link and hides the row;
                    // otherwise the row and the count are shown. The count label's own visibility
                    // is left to the layout.
                    priorYearAdd.setVisibility(View.VISIBLE);
                    priorLayout.setVisibility(View.GONE);
                } else {
                    priorYearAdd.setVisibility(View.GONE);
                    priorLayout.setVisibility(View.VISIBLE);
                    PriorYearSuspendedVehicle.setText(getOrderSummaryModel.getPSVC());
                }


                // Counts are parsed as ints only when present. A missing count stays 0, and a
                // non-numeric one throws into the catch.
                int noOfCredits = 0;
                if (Util.isValidString(getOrderSummaryModel.getCVC())) {
                    noOfCredits = Integer.parseInt(getOrderSummaryModel.getCVC());
                }

                int noOfVehicles = 0;
                if (Util.isValidString(getOrderSummaryModel.getTVC())) {
                    noOfVehicles = Integer.parseInt(getOrderSummaryModel.getTVC());
                }

                // credits is filled from TOTax and totalTax from TotalCredits; their difference,
                // clamped at zero, is the amount shown as due once credits apply.
                double credits = 0;
                if (Util.isValidString(getOrderSummaryModel.getTOTax()))
                    credits = Double.parseDouble(getOrderSummaryModel.getTOTax());

                double totalTax = 0;
                if (Util.isValidString(getOrderSummaryModel.getTotalCredits()))
                    totalTax = Double.parseDouble(getOrderSummaryModel.getTotalCredits());

                // Example: TOTax "500.00" and TotalCredits "120.00" give 380.00, while
                // TotalCredits "600.00" gives -100, which is clamped to 0.
                double prepopulmtredu = credits - totalTax;
                if (prepopulmtredu <= 0)
                    prepopulmtredu = 0;

                // The reduced amount is shown only when both counts are present and above zero;
                // otherwise TOTax is shown unchanged. For example, CVC "0" with TOTax "500.00"
                // shows $500.00 even if TotalCredits is set.
                if (Util.isValidString(getOrderSummaryModel.getCVC()) && Util.isValidString(getOrderSummaryModel.getTVC())) {

                    if (noOfCredits > 0 && noOfVehicles > 0) {
                        TraTotalTaxesDuetoIRS.setText("$" + PdfSaving.convertDouble2LocaleValue(prepopulmtredu, getActivity()));
                    } else {
                        TraTotalTaxesDuetoIRS.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()), getActivity()));
                    }
                } else {
                    TraTotalTaxesDuetoIRS.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()), getActivity()));
                }

                // Stored for afterTransmitPage() whichever branch below runs.
                irsop = getOrderSummaryModel.getIRSOP();

                // The payment method is shown only when IRSOP is set and the reduced amount is
                // above zero. Because prepopulmtredu equals TOTax when there are no credits, a
                // TOTax of 0 also falls to the "None" branch.
                if ((getOrderSummaryModel.getIRSOP()) != null && !(getOrderSummaryModel.getIRSOP()).equalsIgnoreCase("null") && prepopulmtredu > 0) {
                    if ((getOrderSummaryModel.getIRSOP()).equalsIgnoreCase("0")) {
                        TraIRSTaxXillBepaidUsing.setText("-");
                        EFWLayout.setVisibility(View.GONE);
                    } else if ((getOrderSummaryModel.getIRSOP()).equalsIgnoreCase("1")) {
                        // "1" is the only IRSOP code that shows the bank block. The account type
                        // maps "0" to Checking and "1" to Saving, and any other value leaves the
                        // previous text.
                        TraIRSTaxXillBepaidUsing.setText("EFW");
                        EFWLayout.setVisibility(View.VISIBLE);
                        IRSPayment irsPayment = getOrderSummaryModel.getIRSPayment();
                        if (irsPayment != null) {
                            if (Util.validateString(irsPayment.ACT).equals("0")) {
                                ActType.setText("Checking");
                            } else if (Util.validateString(irsPayment.ACT).equals("1")) {
                                ActType.setText("Saving");
                            }
                            RoutingNumber.setText(Util.validateString(irsPayment.RTN));
                            Phone.setText(Util.validateString(irsPayment.TPDP));
                            ActNumber.setText(Util.validateString(irsPayment.BAN));

                            // The regex "\\\\" matches a single backslash, so every backslash is
                            // removed from RPD; for example "12\/34" becomes "12/34".
                            String date = Util.validateString(irsPayment.RPD).replaceAll("\\\\", "");
                            PaymentDate.setText(date);
                        }
                    } else if ((getOrderSummaryModel.getIRSOP()).equalsIgnoreCase("2")) {
                        TraIRSTaxXillBepaidUsing.setText("EFTPS");
                        EFWLayout.setVisibility(View.GONE);
                    } else if ((getOrderSummaryModel.getIRSOP()).equalsIgnoreCase("3")) {
                        TraIRSTaxXillBepaidUsing.setText("Check/Money Order");
                        EFWLayout.setVisibility(View.GONE);
                    } else if ((getOrderSummaryModel.getIRSOP()).equalsIgnoreCase("5")) {
                        TraIRSTaxXillBepaidUsing.setText("Credit or Debit Card");
                        EFWLayout.setVisibility(View.GONE);
                    } else {
                        // Codes other than 0, 1, 2, 3 and 5 show "None" and hide the bank block.
                        TraIRSTaxXillBepaidUsing.setText("None");
                        EFWLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the paint flags removes the underline set in initialization(), and
                    // a disabled view ignores user taps, so the label stops opening the payment
                    // screen when nothing is due.
                    TraIRSTaxXillBepaidUsing.setPaintFlags(0);
                    TraIRSTaxXillBepaidUsing.setTextColor(Color.BLUE);
                    TraIRSTaxXillBepaidUsing.setEnabled(false);
                    TraIRSTaxXillBepaidUsing.setText("None");
                }


                // PH and FAX values that fail Util.isValidString display "Not Selected".
                if (Util.isValidString(getOrderSummaryModel.getPH()))
                    TextAlertText.setText(getOrderSummaryModel.getPH());
                else
                    TextAlertText.setText("Not Selected");

                if (Util.isValidString(getOrderSummaryModel.getFAX()))
                    FaxAlertText.setText(getOrderSummaryModel.getFAX());
                else
                    FaxAlertText.setText("Not Selected");

                // PADD2 is added only when it is not null, so the address reads "PADD1, PADD2, PC,
                // PSN PZIP" or "PADD1, PC, PSN PZIP". A null PADD1 shows "Not Selected" whatever
                // the other parts hold.
                if (getOrderSummaryModel.getPADD1() != null) {
                    if (getOrderSummaryModel.getPADD2() != null) {
                        PostalAddressText.setText(getOrderSummaryModel.getPADD1() + ", " + getOrderSummaryModel.getPADD2() + ", " + getOrderSummaryModel.getPC() + ", " + getOrderSummaryModel.getPSN() + " " + getOrderSummaryModel.getPZIP());

                    } else {
                        PostalAddressText.setText(getOrderSummaryModel.getPADD1() + ", " + getOrderSummaryModel.getPC() + ", " + getOrderSummaryModel.getPSN() + " " + getOrderSummaryModel.getPZIP());
                    }
                } else {
                    PostalAddressText.setText("Not Selected");
                }

                // CRT must be non-null, non-empty and not the text "null" before the upload line
                // is written; otherwise Transdate keeps its layout text.
                if (getOrderSummaryModel.getCRT() != null && !getOrderSummaryModel.getCRT().equalsIgnoreCase("") && !getOrderSummaryModel.getCRT().equalsIgnoreCase("null")) {
                    Transdate.setText("Signed Form 8453-ex was uploaded on " + getOrderSummaryModel.getCRT());
                }

                // Card types are matched in order: brand names first, ignoring case and accepting
                // both AMEX spellings, then an exact "0", then substring checks for "1", "2" and
                // "3". The first match wins, and an unmatched type leaves the background
                // unchanged.
                if (addCreditCardModel.getCreditCardType() != null) {
                    if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("Visa")) {
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_visa));
                    } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("Discover")) {
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_discover));
                    } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("AMEX") || addCreditCardModel.getCreditCardType().equalsIgnoreCase("American Express")) {
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_amex));
                    } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("Master")) {
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_master_card));
                    } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("0")) {
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_visa));
                    } else if (addCreditCardModel.getCreditCardType().contains("1")) { //Mastercard
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_master_card));
                    } else if (addCreditCardModel.getCreditCardType().contains("2")) {
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_discover));
                    } else if (addCreditCardModel.getCreditCardType().contains("3")) {
                        TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cards_large_amex));
                    }
                }

                // Shows only the last four characters when the number is longer than four, so
                // "123456789" shows "6789"; a number of four or fewer characters is shown whole.
                if (addCreditCardModel.getCreditCardNumber() != null && !addCreditCardModel.getCreditCardNumber().equalsIgnoreCase("null")) {
                    if (addCreditCardModel.getCreditCardNumber().length() > 4) {
                        TraEndingin2222.setText(addCreditCardModel.getCreditCardNumber().substring(addCreditCardModel.getCreditCardNumber().length() - 4));
                    } else {
                        TraEndingin2222.setText(addCreditCardModel.getCreditCardNumber());
                    }

                }
                TraNameOnCard.setText(addCreditCardModel.getCreditNameOnCard());
                // Only a seven-character value is reformatted. The text after the fifth character
                // and the first four characters are swapped around a hyphen, so "1234-56" shows
                // "56-1234"; any other length leaves the label unchanged.
                String monYr = addCreditCardModel.getCreditCardMonthAndYear();
                if (Util.validateString(monYr).length() == 7) {
                    String string = monYr.substring(5) + "-" + monYr.substring(0, 4);
                    monthYrTv.setText(string);
                }


            } catch (Exception ex) {
                new SendException(mContext, ex);
            }

        }

    }

    /**
     * Shows a server status message. If the text contains "re-audit" (matched case-sensitively),
     * the positive button is labelled "re-audit" and opens the audit screen; otherwise it is "Yes"
     * and, like "No", runs no action here. mContext must be a FragmentActivity, because the dialog
     * is shown through its support fragment manager.
     */
    public void os_status_alert(String msg) {
        boolean isReAudit = Util.validateString(msg).contains("re-audit");
        String pBtnName = !isReAudit ? "Yes" : "re-audit";
        String nBtnName = "No";
        CommonAlertDialog dialog = new CommonAlertDialog(mContext, "Alert", msg, pBtnName, nBtnName, true, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                if (isReAudit)
                    AuditFragment();
            }

            @Override
            public void onNoSelected() {

            }
        });
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Opens the audit screen with the SKU model this screen received.
     */
    protected void AuditFragment() {
        AuditFragment auditFragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, auditFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same dialog as os_status_alert(), but it reads ValidationString. The access message set by
     * the submit handler contains no "re-audit", so neither button runs an action for it.
     */
    private void ValidationErrorshowAlert() {
        boolean isReAudit = Util.validateString(ValidationString).contains("re-audit");
        String pBtnName = !isReAudit ? "Yes" : "re-audit";
        String nBtnName = "No";
        CommonAlertDialog dialog = new CommonAlertDialog(mContext, "Alert", ValidationString, pBtnName, nBtnName, true, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                if (isReAudit)
                    AuditFragment();
            }

            @Override
            public void onNoSelected() {

            }
        });
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Builds a request from checkRID and the login record and asks for the summary. On success the
     * model is stored, passed through GetOrderSummaryParsing and rendered by
     * updateSummaryDetails(). A failed request only hides progress, so the summary views keep
     * their layout text. It needs loginModel and checkRID set first, which the call order in
     * onCreateView provides.
     */
    private void getOrderSummaryFor2290() {
        showProgress();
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
                    TransmitIRSFragment.this.getOrderSummaryModel = new GetOrderSummaryModel();
                    TransmitIRSFragment.this.getOrderSummaryModel = getOrderSummaryModel;
                    GetOrderSummaryParsing parsing = new GetOrderSummaryParsing();
                    // The parser returns the model to display, so the field is reassigned with
                    // that result before rendering.
                    TransmitIRSFragment.this.getOrderSummaryModel = parsing.parse(TransmitIRSFragment.this.getOrderSummaryModel, mContext);
                    updateSummaryDetails(TransmitIRSFragment.this.getOrderSummaryModel);
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Picks the signing section with the same rule getInputDetails() uses. UTTYPE "2" with
     * isPAValues "false" shows SignedFormLayout and hides the PIN section, matching the path that
     * skips the PIN check; every other case shows the PIN section.
     */
    private void setInitalValues() {
        try {
            if (UTTYPE.equals("2"))
            {
                if (isPAValues.equals("false")) {
                    SignedFormLayout.setVisibility(View.VISIBLE);
                    transmitSignLayout.setVisibility(View.GONE);
                } else {

                    SignedFormLayout.setVisibility(View.GONE);
                    transmitSignLayout.setVisibility(View.VISIBLE);
                }
            } else {
                SignedFormLayout.setVisibility(View.GONE);
                transmitSignLayout.setVisibility(View.VISIBLE);
            }

            // Both preference values are parsed as ints. When the constant year value is greater
            // than TY, the button text switches to the pre-filing text and the extra note is
            // shown. A value that does not parse throws and skips the PIN enablement below.
            if (Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) > Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))) {
                returnText.setText("Complete the\nPre-Filing Process");
                lineartransmittext.setVisibility(View.VISIBLE);
            } else {
                returnText.setText(getString(R.string.transmit_the_return_to_the_irs));
                lineartransmittext.setVisibility(View.GONE);
            }


            // Mirrors the submit check: sub-users with permission id "2" get a disabled PIN field.
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {

                if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("2")) {
                    TraPinNumber.setEnabled(false);
                    TraPinNumber.setClickable(false);
                } else {
                    TraPinNumber.setEnabled(true);
                    TraPinNumber.setClickable(true);
                }
            } else {
                TraPinNumber.setEnabled(true);
                TraPinNumber.setClickable(true);
            }
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * Requests the signed form record for checkRID. The result is stored in signatureFormModel and
     * viewFormRunnable is posted through handlerObj; the runnable reads that field when it runs.
     */
    private void getForm8453EXByReturnId() {
        showProgress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        GetForm8453ExByReturnId formReturn = new GetForm8453ExByReturnId();
        formReturn.getForm8453ExByReturnId(mContext, taxReturn);
        formReturn.setOnResultListener(new GetForm8453ExByReturnId.OnGetForm8453ExByReturnId() {
            @Override
            public void onResultSuccess(SignatureFormModel signatureFormModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    TransmitIRSFragment.this.signatureFormModel = new SignatureFormModel();
                    TransmitIRSFragment.this.signatureFormModel = signatureFormModel;
                    handlerObj.post(viewFormRunnable);
                } catch (Exception ex) {
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    // Opens the signed form, or logs off when the access token is invalid
    public Runnable viewFormRunnable = new Runnable() {
        // Logoff runs only when OS is "Failure" and EM is "Access Token is invalid", both compared
        // ignoring case. Anything else, including a failure with another message, opens getPath()
        // through Util.loadPrintUrl.
        @Override
        public void run() {
            try {
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    printUrl = signatureFormModel.getPath();
                    Util.loadPrintUrl(mContext, printUrl);
                }
            } catch (Exception ex) {
                new SendException(mContext, ex);
                ex.printStackTrace();
            }
        }
    };

    /**
     * Sends the return with the PIN, the device details and the payment card. ePIN is the PIN
     * text, or null when it is empty or the text "null", which can occur on the UTTYPE "2" path
     * that skips the PIN check. Coming from ADD_CREDIT_CARD_FRAGMENT, the full card is sent, with
     * CCPID "0" when LGT is "ADD". From anywhere else only the stored card, payment and customer
     * profile ids are sent, and CCard is null.
     */
    private void transmitForm2290() {
        showProgress();
        TransmitSummay transmitSummay = new TransmitSummay();
        new CCard();
        transmitSummay.setRID(checkRID);
        transmitSummay.setBId(BIDValue);
        if (!(TraPinNumber.getText().toString().equalsIgnoreCase(""))
                && !(TraPinNumber.getText().toString().equalsIgnoreCase("null")))
            transmitSummay.setePIN(TraPinNumber.getText().toString());
        else
            transmitSummay.setePIN(null);

        transmitSummay.setDN(Util.getDeviceTypeEnum(mContext));
        transmitSummay.setIPADD(AndroidDeviceInfo.getIpAddress());
        transmitSummay.setVer(Util.getDeviceVersionName(mContext));
        transmitSummay.setUId(loginModel.getUserId());
        transmitSummay.setAT(loginModel.getAccessToken());
        transmitSummay.setDId(loginModel.getDeviceId());
        // FID is fixed at "1" in both transmit requests.
        transmitSummay.setFID("1");
        if (addCreditCardModel.getLGT() != null) {
            transmitSummay.setLGT(addCreditCardModel.getLGT());
        }
        if (pageNavigation == PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT) {
            if (addCreditCardModel.getLGT().equalsIgnoreCase("ADD"))
                transmitSummay.setCCPID("0");

            transmitSummay.setCCard(addcard(addCreditCardModel, loginModel.getUserId()));
        } else {
            transmitSummay.setCCPID(addCreditCardModel.getCreditCardProfileId());
            transmitSummay.setPPID(addCreditCardModel.getPaymentProfileId());
            transmitSummay.setCUPID(addCreditCardModel.getCustomerProfileId());
            transmitSummay.setCCard(null);
        }
        transmitSummay.setAL(Util.getDeviceDetails());
        TransmitForm2290 transmitForm2290 = new TransmitForm2290();
        transmitForm2290.transmitForm2290(mContext, transmitSummay);
        transmitForm2290.setOnResultListener(new TransmitForm2290.OnTransmitForm2290() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    TransmitIRSFragment.this.getOrderSummaryModel = new GetOrderSummaryModel();
                    TransmitIRSFragment.this.getOrderSummaryModel = getOrderSummaryModel;
                    // If reading OS throws, isSuccess becomes "false", so the response is treated
                    // as not sent.
                    try {
                        isSuccess = Util.validateString(getOrderSummaryModel.getOS());
                    } catch (Exception ex) {
                        isSuccess = "false";
                    }
                    String msg = getOrderSummaryModel.getEM();
                    // Only a case-insensitive "Success" counts as sent. Any other status shows EM
                    // when it is present, or a generic message otherwise, through
                    // os_status_alert(), whose "re-audit" check can then open the audit screen.
                    if (isSuccess.equalsIgnoreCase("Success")) {
                        afterTransmitPage();
                    } else {
                        if (Util.isValidString(msg))
                            os_status_alert(msg);
                        else
                            os_status_alert("Some error occured. Please try again later.");
                    }
                } catch (Exception ex) {
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                // A failed call only hides progress; no message is shown and submit can be tapped
                // again.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Copies the entered card into the request object. The three profile ids are copied only when
     * LGT is "UPDATE", so a card with any other LGT is sent without them. ISSC carries the card
     * model's save choice.
     */
    private CCard addcard(AddCreditCardModel addCreditCardModel, String userId) {
        CCard card = new CCard();
        card.setUId(userId);
        card.setNoC(addCreditCardModel.getCreditNameOnCard());
        card.setCT(addCreditCardModel.getCreditCardType());
        if (addCreditCardModel.getLGT() != null && addCreditCardModel.getLGT().equalsIgnoreCase("UPDATE")) {
            card.setCCPID(addCreditCardModel.getCreditCardProfileId());
            card.setPPID(addCreditCardModel.getPaymentProfileId());
            card.setCUPID(addCreditCardModel.getCustomerProfileId());
        }
        card.setCNUM(addCreditCardModel.getCreditCardNumber());
        card.setEXY(addCreditCardModel.getCreditCardExpiryYear());
        card.setEXM(addCreditCardModel.getCreditCardExpiryMonth());
        card.setSC(addCreditCardModel.getCreditCCVNumber());
        card.setADD1(addCreditCardModel.getCreditCardAddress());
        card.setCTY(addCreditCardModel.getCreditCity());
        card.setSID(addCreditCardModel.getStateid());
        card.setCID(addCreditCardModel.getCountryid());
        card.setZIP(addCreditCardModel.getCreditZip());
        card.setISSC(addCreditCardModel.isSaveCreditCard());
        return card;
    }

    /**
     * Transmit path used when isPaid is "true". Unlike transmitForm2290(), it sends ISDC "false",
     * the total amount as TD, and the PIN text as typed even when empty; it sets no LGT or AL
     * value, and outside the add-card path it sends only CCPID. In the add-card path the full card
     * is always sent, and CCPID "0" is added when LGT is "ADD".
     */
    private void transmitAlertNotifiedReturn() {
        showProgress();
        Payment payment = new Payment();
        payment.setRID(checkRID);
        payment.setISDC("false");
        payment.setBId(BIDValue);
        payment.setePIN(TraPinNumber.getText().toString());
        payment.setDN(Util.getDeviceTypeEnum(mContext));
        payment.setIPADD(AndroidDeviceInfo.getIpAddress());
        payment.setVer(Util.getDeviceVersionName(mContext));
        payment.setUId(loginModel.getUserId());
        payment.setAT(loginModel.getAccessToken());
        payment.setDId(loginModel.getDeviceId());
        payment.setTD(totalAmountValue);
        payment.setFID("1");
        if (pageNavigation == PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT) {
            if (addCreditCardModel.getLGT().equalsIgnoreCase("ADD")) {
                payment.setCCPID("0");
                payment.setCCard(addcard(addCreditCardModel, loginModel.getUserId()));
            } else {
                payment.setCCard(addcard(addCreditCardModel, loginModel.getUserId()));
            }
        } else {
            payment.setCCPID(addCreditCardModel.getCreditCardProfileId());
            payment.setCCard(null);
        }
        TransmitAlertNotifiedReturn transmitAlertNotifiedReturn = new TransmitAlertNotifiedReturn();
        transmitAlertNotifiedReturn.transmitAlertNotifiedReturn(mContext, payment);
        transmitAlertNotifiedReturn.setOnResultListener(new TransmitAlertNotifiedReturn.OnTransmitAlertNotifiedReturn() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    TransmitIRSFragment.this.getOrderSummaryModel = new GetOrderSummaryModel();
                    TransmitIRSFragment.this.getOrderSummaryModel = getOrderSummaryModel;
                    try {
                        isSuccess = Util.validateString(getOrderSummaryModel.getOS());
                    } catch (Exception ex) {
                        isSuccess = "false";
                    }
                    // On "Success" the response is parsed before moving to the after-transmit
                    // screen. Any other status shows only the generic message and never EM.
                    if (isSuccess.equalsIgnoreCase("Success")) {
                        GetOrderSummaryParsing parsing = new GetOrderSummaryParsing();
                        TransmitIRSFragment.this.getOrderSummaryModel = parsing.parse(TransmitIRSFragment.this.getOrderSummaryModel, mContext);
                        afterTransmitPage();
                    } else {
                        os_status_alert("Some error occured. Please try again later.");
                    }
                } catch (Exception ex) {
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }
}
