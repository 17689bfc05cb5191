/*
 * Shows three optional add-ons for the current return (text alert, fax alert and postal delivery)
 * and keeps the fee summary in step as they are ticked or unticked. onCreateView runs its steps in
 * a fixed order: it loads stored login and business data, finds the views, attaches listeners,
 * then requests the saved selections, whose result fills the checkboxes, numbers, address and
 * totals. The state shared across these steps lives in fields: the already-paid strings,
 * isFromEdit, isAddressUpdated, isUSA and the last loaded model. The postal address is edited in a
 * dialog. Next validates and sends the selections to the update service, and its success handler,
 * runnable2, opens the card list, add card, signature or transmit page.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.GetAlertModel;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetAlertNotificationByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateAlertNotifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the values given to the constructor in final fields and keeps the rest of its state in
 * mutable fields. These fields are set during onCreateView, by the listeners, by the postal dialog
 * and by the two web service callbacks.
 */
public class AlertNotificationFragment extends Fragment {
    /**
     * Read only to be passed on as a string to each page this fragment opens.
     */
    private final boolean IS_ALREADY_PAID;
    /**
     * Host used to show and hide progress, to set the title, and to hand on to the next page.
     */
    private final ReturnBaseActivityInterface returnBaseActivityInterface;
    private final String returnId;
    private final String formId;
    /**
     * Compared with "false" in runnable2 to choose the signature page, and forwarded to every next
     * page.
     */
    private final String isPAValues;
    /**
     * Subtotal used by totalFeesAdd, which adds it to the add-on fees that are ticked and not yet
     * paid.
     */
    private final double filingFees;
    /**
     * Matches only a full formatted number of exactly 14 characters, such as "(123) 456-7890",
     * which is the shape the phone TextWatchers build.
     */
    Pattern phoneNumberPattern = Pattern.compile("\\([0-9]{3}\\) [0-9]{3}\\-[0-9]{4}");
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; runnable2 runs there.
     */
    private final Handler handler = new Handler();
    /**
     * User type read from shared preferences; the value "2", together with isPAValues "false",
     * leads a zero-fee return to the signature page.
     */
    private String UTTYPE;
    private String userId;
    private View mView;
    private TextView TextAlertAmount, FaxAlertAmount, PostDelivceryAmount, PostAddressDeliveryTextView;
    private TextView address1, address2, totalFeesAmountTextView, subTotalAmt, alertNotificationText;

    private EditText TextAlertEditText, FaxAlertEditText;
    private TextInputLayout textAlertInputLayout, faxAlertInputLayout;
    private Spinner stateSpinner;
    private ImageView PostDeliveryEdit, PostalClose;
    private CheckBox textAlertCheckBox, faxAlertCheckBox, PostalDeliveryCheckBox;
    private TextInputEditText Postaladdress1, Postalcity, Postalzip;
    private Dialog emaildialog;
    private FrameLayout PostalAddressCancel;
    /**
     * String flags from the server. Only the value "false", in any case, lets an option's price
     * count toward the totals or makes its checkbox listener recompute them.
     */
    private String isTextAlreadyPaid = "false", isFaxAlreadyPaid = "false", isPostalAlreadyPaid = "false";
    /**
     * flag is shared by both phone watchers and stops the reformatting from running again on its
     * own setText. text and fax record that the field has had input, so that emptying it later
     * unticks the box. isAnnualPaymentFlag picks which paid fields the update request carries.
     */
    private boolean flag = true, isAnnualPaymentFlag = false, text = false, fax = false;
    private Button backButton, nextButton;
    private List<String> creditStateIDListUSA;
    /**
     * Filled anew each time the dialog opens. The ID list has the same order as the USA name list,
     * so a spinner position indexes both.
     */
    private TextInputLayout addressIL, cityIL, zipIL;
    private List<String> creditStateListUSA;
    /**
     * Set only after a dialog address passes validation. It routes the postal checkbox to a plain
     * recompute and makes the update send the dialog address.
     */
    private boolean isAddressUpdated = false;
    private SkuConfigModel skuConfigModel;
    private BusinessDetailModel businessDetailModel;
    private GetOrderSummaryModel getOrderSummaryModel;
    private ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    /**
     * Return and business identifiers read from shared preferences in defaultDeclaration and sent
     * with the load and update requests.
     */
    private String checkRID, BIDValue;
    private LoginModel loginModel;
    /**
     * True only while setAlertNotificationValues ticks boxes by code, so that the postal listener
     * does not open the address dialog during the load.
     */
    private boolean isFromEdit = false;
    /**
     * Address pieces kept from the last valid dialog save. stateString is the spinner position,
     * not a name, and indexes creditStateIDListUSA.
     */
    private String FullAddressString, address1String, cityString, zipString;
    private int stateString;
    /**
     * True when the loaded model reports ISPA "true", meaning a postal address is already on
     * record for this return.
     */
    private boolean isUSA = false;
    /**
     * Last model loaded by callApi. It stays null until a load succeeds, and the dialog and the
     * update read it.
     */
    private GetAlertModel getAlertModel;
    private Context mContext;
    /**
     * Card count as a string from the load. runnable2 parses it to choose between the card list
     * and the add card page.
     */
    private String CCount;

    /**
     * Stores what the caller passes. No view or database work happens here; that waits for
     * onCreateView.
     */
    public AlertNotificationFragment(Context mContext, String returnId, String formId, ReturnBaseActivityInterface returnBaseActivityInterface,
                                     String isPAValues, boolean IS_ALREADY_PAID, double filingFees, SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.returnId = returnId;
        this.formId = formId;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.IS_ALREADY_PAID = IS_ALREADY_PAID;
        this.filingFees = filingFees;
        this.skuConfigModel = skuConfigModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflated with a null parent, so the root view's own layout_* attributes are not
            // applied by this call.
            mView = inflater.inflate(R.layout.layout_alert_notifications, null);

            defaultDeclaration();
            initialization();
            onClickListener();
            callApi();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return mView;
    }

    /**
     * Sends the load request with return, business, user, token, device and user type. Both
     * callbacks hide progress. A null model on success changes nothing, and a failure shows the
     * message with the prefix "01 - ".
     */
    private void callApi() {
        try {
            GetAlertModel getAlertModel = new GetAlertModel();
            getAlertModel.setRID(checkRID);
            getAlertModel.setBId(BIDValue);
            getAlertModel.setUId(loginModel.getUserId());
            getAlertModel.setAT(loginModel.getAccessToken());
            getAlertModel.setDId(loginModel.getDeviceId());
            getAlertModel.setUT(SharedPrefernceValues.mGetUT(mContext));

            GetAlertNotificationByReturnId webserviceCall = new GetAlertNotificationByReturnId();
            webserviceCall.getAlertNotificationByReturnId(mContext, getAlertModel);
            webserviceCall.setOnResultListener(new GetAlertNotificationByReturnId.OnGetAlertNotificationByReturnId() {
                @Override
                public void onResultSuccess(GetAlertModel getAlertModel) {
                    returnBaseActivityInterface.hideProgress();
                    if (getAlertModel != null) {
                        // CCount is stored before the values are applied so that runnable2 can
                        // read it later even if applying them throws.
                        CCount = getAlertModel.getCCOUNT();
                        setAlertNotificationValues(getAlertModel);
                    }
                }

                @Override
                public void onResultFail(int errorCode, String message) {
                    returnBaseActivityInterface.hideProgress();
                    Toast.makeText(mContext, "01 - " + Util.validateString(message), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Fills the page from the loaded model. Each checkbox is ticked by code before its number is
     * written, because the checkbox listener empties the field on every toggle; the reverse order
     * would clear the loaded number. A non-numeric TAP, FAP or PAP makes parseDouble throw, and
     * the exception is reported.
     */
    private void setAlertNotificationValues(GetAlertModel getAlertModel) {
        try {
            if (getAlertModel != null) {
                // Raised while boxes are set by code so that the postal listener skips its dialog
                // branch; it is lowered at the end of the try block.
                isFromEdit = true;
                this.getAlertModel = getAlertModel;
                double textAlertAmount = 0, faxAlertAmount = 0, postalAlertAmount = 0;
                double totalAmount = 0;
                TextAlertAmount.setText(Util.getAmount(this.getAlertModel.getTAP()));
                FaxAlertAmount.setText(Util.getAmount(this.getAlertModel.getFAP()));
                PostDelivceryAmount.setText(Util.getAmount(this.getAlertModel.getPAP()));

                // Stored before any box is ticked, since the checkbox listeners read these flags
                // to decide whether to recompute totals.
                isTextAlreadyPaid = Util.validateString(this.getAlertModel.getIsTextAlreadyPaid());
                isFaxAlreadyPaid = Util.validateString(this.getAlertModel.getIsFaxAlreadyPaid());
                isPostalAlreadyPaid = Util.validateString(this.getAlertModel.getIsPostalAlreadyPaid());

                if (Util.isValidString(this.getAlertModel.getPH())) {
                    textAlertCheckBox.setChecked(true);
                    // Setting the text fires the TextWatcher. Its insert count is above zero, so
                    // text becomes true and a later emptying of the field will untick the box.
                    TextAlertEditText.setText(Util.validateString(this.getAlertModel.getPH()));
                    textAlertAmount = Double.parseDouble(Util.validateString(this.getAlertModel.getTAP()));
                } else {
                    textAlertCheckBox.setChecked(false);
                    TextAlertEditText.setText("");
                    textAlertAmount = 0;
                }

                if (Util.isValidString(this.getAlertModel.getFAX())) {
                    faxAlertCheckBox.setChecked(true);
                    FaxAlertEditText.setText(Util.validateString(this.getAlertModel.getFAX()));
                    faxAlertAmount = Double.parseDouble(Util.validateString(this.getAlertModel.getFAP()));
                } else {
                    faxAlertCheckBox.setChecked(false);
                    FaxAlertEditText.setText("");
                    faxAlertAmount = 0;
                }
                // A saved postal address is shown as two lines: "PADD1" and "PC, PSN PZIP". For
                // example "12 Main St" and "Springfield, Ohio 45501". Both branches on PADD2
                // produce the same output.
                if (Util.validateString(this.getAlertModel.getISPA()).equals("true")) {
                    isUSA = true;
                    if (Util.validateString(this.getAlertModel.getPADD2()).length() == 0 || Util.validateString(this.getAlertModel.getPADD2()).equalsIgnoreCase("null")) {
                        FullAddressString = this.getAlertModel.getPADD1() + ", " + this.getAlertModel.getPC() + ", " + this.getAlertModel.getPSN() + " " + this.getAlertModel.getPZIP();
                        address1.setText(this.getAlertModel.getPADD1());
                        address2.setText(this.getAlertModel.getPC() + ", " + Util.validateString(this.getAlertModel.getPSN()).trim() + " " + this.getAlertModel.getPZIP());
                        // When PADD1 is not a valid string, the add-on's label is replaced with
                        // "-".
                        if (!Util.isValidString(this.getAlertModel.getPADD1())) {
                            PostAddressDeliveryTextView.setText("-");
                        }
                    } else {
                        FullAddressString = this.getAlertModel.getPADD1() + ", " + this.getAlertModel.getPC() + ", " + this.getAlertModel.getPSN() + " " + this.getAlertModel.getPZIP();
                        address1.setText(this.getAlertModel.getPADD1());
                        address2.setText(this.getAlertModel.getPC() + ", " + Util.validateString(this.getAlertModel.getPSN()).trim() + " " + this.getAlertModel.getPZIP());
                        if (!Util.isValidString(this.getAlertModel.getPADD1())) {
                            PostAddressDeliveryTextView.setText("-");
                        }
                    }
                    // Ticking here fires the postal listener. Because isUSA is already true, that
                    // listener only recomputes totals when the option is unpaid and does not open
                    // the dialog.
                    PostalDeliveryCheckBox.setChecked(true);
                    postalAlertAmount = Double.parseDouble(Util.validateString(this.getAlertModel.getPAP()));
                } else {
                    // With no saved postal address, the business address is shown instead, with
                    // the state name looked up from CID and SID. FullAddressString is built only
                    // when CID is "1".
                    if (Util.validateString(businessDetailModel.getCID()).equalsIgnoreCase("1")) {
                        if (businessDetailModel.getADD2() == null || businessDetailModel.getADD2().equalsIgnoreCase("null")) {
                            FullAddressString = businessDetailModel.getADD1() + ", " + businessDetailModel.getCTY() + ", " + ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()) + " " + businessDetailModel.getZIP();
                            address1.setText(businessDetailModel.getADD1());
                            address2.setText(businessDetailModel.getCTY() + ", " + Util.validateString(ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID())).trim() + " " + businessDetailModel.getZIP());
                            if (businessDetailModel.getADD1() == null || businessDetailModel.getADD1().equalsIgnoreCase("null")) {
                                PostAddressDeliveryTextView.setText("-");
                            }
                        } else {
                            FullAddressString = businessDetailModel.getADD1() + ", " + businessDetailModel.getCTY() + ", " + ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()) + " " + businessDetailModel.getZIP();
                            address1.setText(businessDetailModel.getADD1());
                            address2.setText(businessDetailModel.getCTY() + ", " + Util.validateString(ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID())).trim() + " " + businessDetailModel.getZIP());
                            if (businessDetailModel.getADD1() == null || businessDetailModel.getADD1().equalsIgnoreCase("null")) {
                                PostAddressDeliveryTextView.setText("-");
                            }
                        }
                    } else {
                        address1.setText(businessDetailModel.getADD1());
                        address2.setText(businessDetailModel.getCTY() + ", " + Util.validateString(ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID())).trim() + " " + businessDetailModel.getZIP());
                    }
                    PostalDeliveryCheckBox.setChecked(false);
                    postalAlertAmount = 0;
                }
                double totalFeeAmount = 0;
                // Example: a paid total of "100", TAP "10" with a phone on record, FAP "5" with a
                // fax and no postal gives an alert sum of 15 and a total of 115. These labels are
                // then rewritten by totalFeesAdd below.
                if (skuConfigModel != null && skuConfigModel.getPaidTotalAmount() != null) {
                    totalFeeAmount = Double.parseDouble(skuConfigModel.getPaidTotalAmount());
                    subTotalAmt.setText(Util.getAmount(skuConfigModel.getPaidTotalAmount()));
                    if (Util.isValidString(this.getAlertModel.getPH())) {
                        totalAmount = totalAmount + textAlertAmount;
                    }
                    if (Util.isValidString(this.getAlertModel.getFAX())) {
                        totalAmount = totalAmount + faxAlertAmount;
                    }
                    if (Util.validateString(this.getAlertModel.getISPA()).equalsIgnoreCase("true")) {
                        totalAmount = totalAmount + postalAlertAmount;
                    }
                    alertNotificationText.setText(Util.getAmount(String.valueOf(totalAmount)));
                    totalFeeAmount = totalAmount + totalFeeAmount;
                    totalFeesAmountTextView.setText(Util.getAmount(String.valueOf(totalFeeAmount)));
                } else {
                    subTotalAmt.setText(Util.getAmount("0"));
                    alertNotificationText.setText(Util.getAmount("0"));
                    totalFeesAmountTextView.setText(Util.getAmount("0"));
                }
                // A paid postal option is locked so it cannot be unticked; an unpaid one stays
                // editable.
                if (isPostalAlreadyPaid.equalsIgnoreCase("true")) {
                    PostalDeliveryCheckBox.setEnabled(false);
                    PostalDeliveryCheckBox.setClickable(false);
                } else {
                    PostalDeliveryCheckBox.setEnabled(true);
                    PostalDeliveryCheckBox.setClickable(true);
                }
                // Recomputes the three totals from filingFees and the unpaid ticked options. These
                // are the values the user finally sees.
                totalFeesAdd();
            }
            // Runs even when the model is null, so the flag is lowered on every path that does not
            // throw.
            isFromEdit = false;
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Attaches every page listener. It is called after initialization because it uses the view
     * fields that initialization sets.
     */
    private void onClickListener() {
        //back Button
        backButton.setOnClickListener(view -> {
            // Goes back to the audit page in the same container. The step is added to the back
            // stack so that system back returns here. commitAllowingStateLoss commits even after
            // state is saved, at the cost of losing the change if the state is restored.
            AuditFragment auditFragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.FUMDetails, auditFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        });

        // next Button
        nextButton.setOnClickListener(v -> {
            // The update is sent only when each ticked option has a complete number; otherwise the
            // field errors stay on screen.
            if (isValidInput()) {
                updateAlertNotifications();
            }
        });

        //TextAlert CheckBox Check Listener
        textAlertCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Every toggle empties the field. Unticking therefore removes the number, and the
            // update later sends an empty PH.
            TextAlertEditText.setEnabled(isChecked);
            TextAlertEditText.setText("");
            Util.clearError(textAlertInputLayout);
            // A paid text alert adds nothing to the totals, so the recompute is skipped for it.
            if (isTextAlreadyPaid.equalsIgnoreCase("false")) {
                totalFeesAdd();
            }
        });
        // faxAlert CheckBox Check Listener
        faxAlertCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FaxAlertEditText.setEnabled(isChecked);
            FaxAlertEditText.setText("");
            Util.clearError(faxAlertInputLayout);
            if (isFaxAlreadyPaid.equalsIgnoreCase("false")) {
                totalFeesAdd();
            }
        });
        PostalDeliveryCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // Totals are recomputed when an address was confirmed in the dialog, the business CID
            // is "1", or a saved postal address exists. A paid postal option adds nothing, so it
            // is skipped.
            if (isAddressUpdated || businessDetailModel.getCID().equalsIgnoreCase("1")) {
                if (isPostalAlreadyPaid.equalsIgnoreCase("false")) {
                    totalFeesAdd();
                }
            } else {
                // A shared preference flag set elsewhere makes this listener ignore one change and
                // then clear the flag. The new checked state b is not read; only the flags decide
                // the path.
                if (!SharedPrefernceValues.isFromAlertEdit()) {
                    // No saved postal address and no confirmed dialog address: the box is unticked
                    // and the dialog opens with the outside-USA section shown. A valid save there
                    // sets isAddressUpdated and ticks the box again, which then takes the first
                    // branch.
                    if (!isUSA) {
                        PostalDeliveryCheckBox.setChecked(false);
                        if (!isFromEdit) {
                            emailDialogView(true);
                        }
                    } else if (isPostalAlreadyPaid.equalsIgnoreCase("false")) {
                        totalFeesAdd();
                    }
                } else {
                    SharedPrefernceValues.saveFromAlertEdit(false);
                }
            }
        });

        // Formats the mobile number as digits are typed and unticks the text alert box when a
        // field that had input is emptied.
        TextAlertEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. Any insert marks the field as
                // used and clears its error.
                if (count > 0) {
                    text = true;
                    Util.clearError(textAlertInputLayout);
                }
                // When the user empties the field, the box is unticked. The checkbox listener then
                // clears the field again and recomputes the totals.
                if (text && s.length() == 0) {
                    text = false;
                    textAlertCheckBox.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // cleanString keeps only word characters, so the digits are counted without
                // brackets, spaces or dashes.
                String phone = TextAlertEditText.getText().toString();
                String cleanString = phone.replaceAll("\\W", "");

                // The raw length re-arms flag at 3, 6 or 10 characters. Typing "123" gives
                // "(123)". Typing on to "(123)456" gives "(123) 456". Typing on to "(123) 4567890"
                // gives "(123) 456-7890". flag stays false across the watcher's own setText, so
                // the rebuilt text is not reformatted again.
                if (phone.length() == 3 || phone.length() == 6 || phone.length() == 10) {
                    flag = true;
                }

                if (cleanString.length() == 3 && flag) {
                    flag = false;
                    TextAlertEditText.setText(String.format("(%s)", cleanString.substring(0, 3)));
                    // The cursor is moved to the end after replacing the text; otherwise the next
                    // digit would land at the start.
                    TextAlertEditText.setSelection(TextAlertEditText.getText().length());
                } else if (cleanString.length() == 6 && flag) {
                    flag = false;
                    TextAlertEditText.setText(String.format("(%s) %s", cleanString.substring(0, 3), cleanString.substring(3, 6)));
                    TextAlertEditText.setSelection(TextAlertEditText.getText().length());
                } else if (cleanString.length() == 10 && flag) {
                    flag = false;
                    TextAlertEditText.setText(String.format("(%s) %s-%s", cleanString.substring(0, 3), cleanString.substring(3, 6), cleanString.substring(6, 10)));
                    TextAlertEditText.setSelection(TextAlertEditText.getText().length());
                }
            }
        });
        // On focus loss, anything other than a complete 14-character number in the pattern's shape
        // is erased. Erasing fires onTextChanged, which unticks the box if the field had input.
        TextAlertEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Matcher matcher = phoneNumberPattern.matcher(TextAlertEditText.getText().toString());
                boolean phoneNumberMatch = matcher.matches();
                if (TextAlertEditText.getText().toString().length() != 14) {
                    TextAlertEditText.setText("");
                } else {
                    if (!phoneNumberMatch) {
                        TextAlertEditText.setText("");
                    }
                }
            }
        });
        // Same formatting and unticking as the mobile field, applied to the fax number with the
        // fax flag. It shares flag with the mobile watcher.
        FaxAlertEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    fax = true;
                    Util.clearError(faxAlertInputLayout);
                }
                if (fax && s.length() == 0) {
                    fax = false;
                    faxAlertCheckBox.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String phone = FaxAlertEditText.getText().toString();
                String cleanString = phone.replaceAll("\\W", "");

                // As for the mobile field, the raw length re-arms flag, and the digit count of 3,
                // 6 or 10 picks the "(123)", "(123) 456" or "(123) 456-7890" form.
                if (phone.length() == 3 || phone.length() == 6 || phone.length() == 10) {
                    flag = true;
                }

                if (cleanString.length() == 3 && flag) {
                    flag = false;
                    FaxAlertEditText.setText(String.format("(%s)", cleanString.substring(0, 3)));
                    FaxAlertEditText.setSelection(FaxAlertEditText.getText().length());
                } else if (cleanString.length() == 6 && flag) {
                    flag = false;
                    FaxAlertEditText.setText(String.format("(%s) %s", cleanString.substring(0, 3), cleanString.substring(3, 6)));
                    FaxAlertEditText.setSelection(FaxAlertEditText.getText().length());
                } else if (cleanString.length() == 10 && flag) {
                    flag = false;
                    FaxAlertEditText.setText(String.format("(%s) %s-%s", cleanString.substring(0, 3), cleanString.substring(3, 6), cleanString.substring(6, 10)));
                    FaxAlertEditText.setSelection(FaxAlertEditText.getText().length());
                }

            }
        });

        // As for the mobile field, a fax number that is not a full 14-character match is erased
        // when focus leaves.
        FaxAlertEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Matcher matcher = phoneNumberPattern.matcher(FaxAlertEditText.getText().toString());
                boolean phoneNumberMatch = matcher.matches();
                if (FaxAlertEditText.getText().toString().length() != 14) {
                    FaxAlertEditText.setText("");
                } else {
                    if (!phoneNumberMatch) {
                        FaxAlertEditText.setText("");
                    }
                }
            }
        });

        //Edit Postal Delivery
        PostDeliveryEdit.setOnClickListener(v -> emailDialogView(false));
    }

    /**
     * Checks only the ticked alert options and checks every one of them, so all errors show at
     * once. Empty text gives the "required" message. Text shorter than 14 characters, such as
     * "(123) 456", gives the "Invalid" message.
     */
    private boolean isValidInput() {
        boolean isValid = true;
        if (textAlertCheckBox.isChecked()) {
            if (!Util.isValidString(TextAlertEditText.getText().toString())) {
                isValid = false;
                Util.setError(textAlertInputLayout, "Mobile number required");
            } else {
                if (Util.isValidString(TextAlertEditText.getText().toString())) {
                    if (Util.validateString(TextAlertEditText.getText().toString()).length() < 14) {
                        isValid = false;
                        Util.setError(textAlertInputLayout, "Invalid mobile number");
                    }
                }
            }
        }
        if (faxAlertCheckBox.isChecked()) {
            if (!Util.isValidString(FaxAlertEditText.getText().toString())) {
                isValid = false;
                Util.setError(faxAlertInputLayout, "Fax number required");
            } else {
                if (Util.isValidString(FaxAlertEditText.getText().toString())) {
                    if (Util.validateString(FaxAlertEditText.getText().toString()).length() < 14) {
                        isValid = false;
                        Util.setError(faxAlertInputLayout, "Invalid fax number");
                    }
                }
            }
        }
        return isValid;
    }

    //Total Price Sum
    private void totalFeesAdd() {
        double totalAmount = 0;

        if (Util.validateString(isTextAlreadyPaid).equalsIgnoreCase("false")) {
            if (textAlertCheckBox.isChecked())
                totalAmount = totalAmount + Util.getDoubleValue(TextAlertAmount.getText().toString());
        }
        if (Util.validateString(isFaxAlreadyPaid).equalsIgnoreCase("false")) {
            if (faxAlertCheckBox.isChecked())
                totalAmount = totalAmount + Util.getDoubleValue(FaxAlertAmount.getText().toString());
        }
        if (Util.validateString(isPostalAlreadyPaid).equalsIgnoreCase("false")) {
            if (PostalDeliveryCheckBox.isChecked())
                totalAmount = totalAmount + Util.getDoubleValue(PostDelivceryAmount.getText().toString());
        }
        // The subtotal label always shows filingFees here, replacing any value set from
        // skuConfigModel during the load.
        subTotalAmt.setText(Util.getAmount(String.valueOf(filingFees)));
        alertNotificationText.setText(Util.getAmount(String.valueOf(totalAmount)));
        totalAmount = filingFees + totalAmount;
        totalFeesAmountTextView.setText(Util.getAmount(String.valueOf(totalAmount)));
    }

    //Postal Address Dialog
    protected void emailDialogView(boolean isVisible) {
        try {
            emaildialog = new Dialog(mContext);
            emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            emaildialog.setContentView(R.layout.postal_address);
            // A transparent window background lets the layout's own shape show. WRAP_CONTENT sizes
            // the dialog to its contents.
            emaildialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            emaildialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emaildialog.setCancelable(true);
            emaildialog.show();

            addressIL = emaildialog.findViewById(R.id.addressIL);
            cityIL = emaildialog.findViewById(R.id.cityIL);
            zipIL = emaildialog.findViewById(R.id.zipIL);
            Postaladdress1 = emaildialog.findViewById(R.id.Postaladdress1);
            Postalcity = emaildialog.findViewById(R.id.Postalcity);
            Postalzip = emaildialog.findViewById(R.id.Postalzip);
            LinearLayout outsideUSALayout = emaildialog.findViewById(R.id.outsideUSALayout);
            // The outside-USA section is shown only when the dialog is opened from the postal
            // checkbox path.
            if (isVisible) {
                outsideUSALayout.setVisibility(View.VISIBLE);
            } else {
                outsideUSALayout.setVisibility(View.GONE);
            }

            addressIL.setHint(Util.setSpannableTv("*Address"));
            cityIL.setHint(Util.setSpannableTv("*City"));
            zipIL.setHint(Util.setSpannableTv("*Zip Code"));

            // Typing into any dialog field clears that field's error. The fields are checked again
            // only on Save.
            Postaladdress1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count > 0) {
                        Util.clearError(addressIL);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            Postalcity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count > 0) {
                        Util.clearError(cityIL);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            Postalzip.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (count > 0) {
                        Util.clearError(zipIL);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            stateSpinner = emaildialog.findViewById(R.id.stateSpinner);
            creditStateListUSA = new ArrayList<>();
            creditStateIDListUSA = new ArrayList<>();
            // Fills the spinner name list and the ID list in the same order, so position i in one
            // matches position i in the other. updateAlertNotifications relies on this to turn
            // stateString into an ID.
            Vector<StateList> stateListusa = expressTruckTaxDBHelper.getStateCity(1);
            for (int i = 0, l = stateListusa.size(); i < l; i++) {
                StateList stateList = stateListusa.get(i);
                creditStateListUSA.add(stateList.getSN());
                creditStateIDListUSA.add(stateList.getSID());
            }
            List<String> creditStateListCandaian = new ArrayList<>();
            Vector<StateList> stateListCandaian = expressTruckTaxDBHelper.getStateCity(2);
            for (int i = 0, l = stateListCandaian.size(); i < l; i++) {
                StateList stateList = stateListCandaian.get(i);
                creditStateListCandaian.add(stateList.getSN());
            }
            List<String> creditStateListBritish = new ArrayList<>();
            Vector<StateList> britishList = expressTruckTaxDBHelper.getStateCity(3);
            for (int i = 0, l = britishList.size(); i < l; i++) {
                StateList stateList = britishList.get(i);
                creditStateListBritish.add(stateList.getSN());
            }

            // USA states from DB
            ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, creditStateListUSA);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            stateSpinner.setAdapter(adapter);


            // The spinner holds the USA names. The state is chosen by a trimmed, case-insensitive
            // name match; if several match, the last one wins, and if none match, the spinner
            // stays on its first entry.
            List<String> stateSettingValue = new ArrayList<>();
            stateSettingValue.addAll(creditStateListUSA);
            // With a saved postal address, the dialog is prefilled from the business address when
            // its city, zip and address are all non-null, and from the saved PADD1, PC, PSN and
            // PZIP otherwise. The two PADD2 branches are the same.
            if (Util.validateString(getAlertModel.getISPA()).equals("true")) {

                if (Util.validateString(getAlertModel.getPADD2()).length() == 0) {
                    if (getAlertModel.getPADD1() != null && !getAlertModel.getPADD1().equalsIgnoreCase("null")) {
                        if (businessDetailModel.getCTY() != null && businessDetailModel.getZIP() != null && businessDetailModel.getADD1() != null) {
                            Postaladdress1.setText(businessDetailModel.getADD1());
                            Postalcity.setText(businessDetailModel.getCTY());
                            Postalzip.setText(businessDetailModel.getZIP());
                            try {
                                String state = ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()).trim();
                                for (int i = 0; i < stateSettingValue.size(); i++) {
                                    if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                        stateSpinner.setSelection(i);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                new SendException(mContext, e);
                            }
                        } else {
                            Postaladdress1.setText(getAlertModel.getPADD1());
                            Postalcity.setText(getAlertModel.getPC());
                            Postalzip.setText(getAlertModel.getPZIP());
                            try {
                                String state = getAlertModel.getPSN().trim();
                                for (int i = 0; i < stateSettingValue.size(); i++) {
                                    if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                        stateSpinner.setSelection(i);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                new SendException(mContext, e);
                            }
                        }
                    } else {
                        // With no saved first address line, the dialog opens blank.
                        Postaladdress1.setText("");
                        Postalcity.setText("");
                        Postalzip.setText("");
                    }
                } else {
                    if (getAlertModel.getPADD1() != null && !getAlertModel.getPADD1().equalsIgnoreCase("null")) {
                        if (businessDetailModel.getCTY() != null && businessDetailModel.getZIP() != null && businessDetailModel.getADD1() != null) {
                            Postaladdress1.setText(businessDetailModel.getADD1());
                            Postalcity.setText(businessDetailModel.getCTY());
                            Postalzip.setText(businessDetailModel.getZIP());
                            try {
                                String state = ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()).trim();
                                for (int i = 0; i < stateSettingValue.size(); i++) {
                                    if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                        stateSpinner.setSelection(i);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                new SendException(mContext, e);
                            }
                        } else {
                            Postaladdress1.setText(getAlertModel.getPADD1());
                            Postalcity.setText(getAlertModel.getPC());
                            Postalzip.setText(getAlertModel.getPZIP());
                            try {
                                String state = getAlertModel.getPSN().trim();
                                for (int i = 0; i < stateSettingValue.size(); i++) {
                                    if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                        stateSpinner.setSelection(i);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                new SendException(mContext, e);
                            }
                        }
                    } else {
                        Postaladdress1.setText("");
                        Postalcity.setText("");
                        Postalzip.setText("");
                    }
                }
            } else {
                // With no saved postal address, the business address prefills the dialog. This
                // branch compares CID with "USA", ignoring case.
                if (businessDetailModel.getCID().equalsIgnoreCase("USA")) {

                    if (businessDetailModel.getADD2().length() == 0) {
                        if (businessDetailModel.getADD1() != null && !businessDetailModel.getADD1().equalsIgnoreCase("null")) {
                            if (businessDetailModel.getCTY() != null && businessDetailModel.getZIP() != null && businessDetailModel.getADD1() != null) {
                                Postaladdress1.setText(businessDetailModel.getADD1());
                                Postalcity.setText(businessDetailModel.getCTY());
                                Postalzip.setText(businessDetailModel.getZIP());
                                try {
                                    String state = ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()).trim();
                                    for (int i = 0; i < stateSettingValue.size(); i++) {
                                        if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                            stateSpinner.setSelection(i);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    new SendException(mContext, e);
                                }
                            } else {
                                Postaladdress1.setText(businessDetailModel.getADD1());
                                Postalcity.setText(businessDetailModel.getCTY());
                                Postalzip.setText(businessDetailModel.getZIP());
                                try {
                                    String state = ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()).trim();
                                    for (int i = 0; i < stateSettingValue.size(); i++) {
                                        if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                            stateSpinner.setSelection(i);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    new SendException(mContext, e);
                                }
                            }
                        } else {
                            Postaladdress1.setText("");
                            Postalcity.setText("");
                            Postalzip.setText("");
                        }
                    } else {
                        if (businessDetailModel.getADD1() != null && !businessDetailModel.getADD1().equalsIgnoreCase("null")) {
                            if (businessDetailModel.getCTY() != null && businessDetailModel.getZIP() != null && businessDetailModel.getADD1() != null) {
                                Postaladdress1.setText(businessDetailModel.getADD1());
                                Postalcity.setText(businessDetailModel.getCTY());
                                Postalzip.setText(businessDetailModel.getZIP());
                                try {
                                    String state = ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()).trim();
                                    for (int i = 0; i < stateSettingValue.size(); i++) {
                                        if (state.equalsIgnoreCase(stateSettingValue.get(i).trim())) {
                                            stateSpinner.setSelection(i);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    new SendException(mContext, e);
                                }
                            } else {
                                Postaladdress1.setText(businessDetailModel.getADD1());
                                Postalcity.setText(businessDetailModel.getCTY());
                                Postalzip.setText(businessDetailModel.getZIP());
                                try {
                                    String state = ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()).trim();
                                    for (int i = 0; i < stateSettingValue.size(); i++) {
                                        if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                            stateSpinner.setSelection(i);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    new SendException(mContext, e);
                                }
                            }
                        } else {
                            Postaladdress1.setText("");
                            Postalcity.setText("");
                            Postalzip.setText("");
                        }
                    }
                } else {
                    // When any of the business address, city or zip is null, the add-on label gets
                    // its default text and the dialog opens blank.
                    if (businessDetailModel.getCTY() != null && businessDetailModel.getZIP() != null && businessDetailModel.getADD1() != null) {
                        Postaladdress1.setText(businessDetailModel.getADD1());
                        Postalcity.setText(businessDetailModel.getCTY());
                        Postalzip.setText(businessDetailModel.getZIP());
                        try {
                            String state = ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()).trim();
                            for (int i = 0; i < stateSettingValue.size(); i++) {
                                if (stateSettingValue.get(i).trim().equalsIgnoreCase(state)) {
                                    stateSpinner.setSelection(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            new SendException(mContext, e);
                        }
                    } else {
                        PostAddressDeliveryTextView.setText("Postal delivery of IRS stamped SCH 1");
                        Postaladdress1.setText("");
                        Postalcity.setText("");
                        Postalzip.setText("");
                    }
                }
            }

            PostalAddressCancel = emaildialog.findViewById(R.id.PostalAddressCancel);
            FrameLayout PostalAddressSave = emaildialog.findViewById(R.id.PostalAddressSave);
            PostalClose = emaildialog.findViewById(R.id.PostalClose);

            // Cancel and the close icon hide the keyboard and dismiss the dialog without changing
            // any address state.
            PostalAddressCancel.setOnClickListener(v -> {
                InputMethodManager imm1 = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                emaildialog.dismiss();
            });

            PostalClose.setOnClickListener(v -> {
                InputMethodManager imm1 = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                emaildialog.dismiss();
            });

            // Save hides the keyboard and validates. The dialog stays open until all three fields
            // pass.
            PostalAddressSave.setOnClickListener(v -> {
                InputMethodManager imm1 = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                postalAddressValidation(emaildialog);
            });

        } catch (Exception e) {
            e.printStackTrace();
            new SendException(mContext, e);
        }
    }

    /**
     * Checks address, city and zip separately so every error shows at once. Each value that passes
     * is written into the in-memory businessDetailModel right away, even when another field fails.
     * The zip must also pass Util.isValidZipcode.
     */
    public void postalAddressValidation(Dialog emaildialog) {
        try {
            boolean validValue = true;

            if (Postaladdress1.getText().toString().length() <= 0) {
                validValue = false;
                Util.setError(addressIL, "Address required");
            } else {
                Util.clearError(addressIL);
                businessDetailModel.setADD1(Postaladdress1.getText().toString());
            }
            if (Postalcity.getText().toString().length() <= 0) {
                validValue = false;
                Util.setError(cityIL, "City required");
            } else {
                Util.clearError(cityIL);
                businessDetailModel.setCTY(Postalcity.getText().toString());
            }
            if (Postalzip.getText().toString().length() <= 0) {
                validValue = false;
                Util.setError(zipIL, "ZipCode required");
            } else {
                if (Util.isValidZipcode(Postalzip.getText().toString())) {
                    Util.clearError(zipIL);
                    businessDetailModel.setZIP(Postalzip.getText().toString());
                } else {
                    validValue = false;
                    Util.setError(zipIL, "Invalid ZipCode");
                }
            }

            if (validValue) {
                // Set before ticking the box so that the postal listener takes the plain recompute
                // branch and does not reopen the dialog.
                isAddressUpdated = true;
                // The spinner's text is used for display. Example: "12 Main St", "Springfield",
                // "Ohio", "45501" gives the lines "12 Main St" and "Springfield, Ohio 45501".
                FullAddressString = Postaladdress1.getText().toString().trim() + ", " + Postalcity.getText().toString().trim() + ", " + stateSpinner.getSelectedItem().toString() + " " + Postalzip.getText().toString();
                address1.setText(Postaladdress1.getText().toString().trim());
                address2.setText(Postalcity.getText().toString().trim() + ", " + stateSpinner.getSelectedItem().toString() + " " + Postalzip.getText().toString());

                address1String = Postaladdress1.getText().toString().trim();
                cityString = Postalcity.getText().toString().trim();
                // The position is kept, not the name; the update maps it to an ID through
                // creditStateIDListUSA.
                stateString = stateSpinner.getSelectedItemPosition();
                zipString = Postalzip.getText().toString();

                PostalDeliveryCheckBox.setChecked(true);
                emaildialog.dismiss();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Maps a spinner position to a state ID for business CID "1", "2" or "3" by fetching that
     * country's list again. Any other CID gives "0", and a position outside the list throws.
     */
    private String getSelectedStateId(int selectedItem) {
        String stateID;
        switch (businessDetailModel.getCID()) {
            case "1":
                stateID = expressTruckTaxDBHelper.getStateCity(1).get(selectedItem).getSID();
                break;
            case "2":
                stateID = expressTruckTaxDBHelper.getStateCity(2).get(selectedItem).getSID();
                break;
            case "3":
                stateID = expressTruckTaxDBHelper.getStateCity(3).get(selectedItem).getSID();
                break;
            default:
                stateID = "0";
                break;
        }
        return stateID;
    }

    private void updateAlertNotifications() {
        // With nothing ticked and nothing saved before, no update is sent and the flow moves
        // straight on.
        if (!textAlertCheckBox.isChecked() && !faxAlertCheckBox.isChecked() && !PostalDeliveryCheckBox.isChecked()
                && (this.getAlertModel == null || (!Util.isValidString(this.getAlertModel.getPH()) && !Util.isValidString(this.getAlertModel.getFAX()) && !isUSA))) {
            handler.post(runnable2);
        } else {
            // Builds the update from the current screen. The phone and fax are sent as their
            // formatted text, which is empty when unticked because the checkbox listener clears
            // the field.
            returnBaseActivityInterface.showProgress();
            GetAlertModel getAlertModel = new GetAlertModel();
            getAlertModel.setRID(checkRID);
            getAlertModel.setUId(loginModel.getUserId());
            getAlertModel.setAT(loginModel.getAccessToken());
            getAlertModel.setDId(loginModel.getDeviceId());

            getAlertModel.setPH(TextAlertEditText.getText().toString());
            getAlertModel.setFAX(FaxAlertEditText.getText().toString());
            // The postal checkbox state is sent as isPostalAlreadyPaid, and the displayed total is
            // parsed back into TD.
            getAlertModel.setIsPostalAlreadyPaid(String.valueOf(PostalDeliveryCheckBox.isChecked()));
            getAlertModel.setTD(String.valueOf(Util.getDoubleValue(totalFeesAmountTextView.getText().toString())));

            if (PostalDeliveryCheckBox.isChecked()) {
                // A confirmed dialog address takes precedence, then a saved postal address, then
                // the business address. The dialog and business addresses send the state name
                // looked up under country "1".
                if (isAddressUpdated) {
                    getAlertModel.setISPA("true");
                    getAlertModel.setPADD1(Util.validateString(address1String));
                    getAlertModel.setPC(Util.validateString(cityString));
                    // isAddressUpdated is set only by a dialog save, which also builds
                    // creditStateIDListUSA, so stateString is a valid index into it here.
                    getAlertModel.setPSN(ExpressTruckTaxDBHelper.getStateCity("1", creditStateIDListUSA.get(stateString)));
                    getAlertModel.setPZIP(Util.validateString(zipString));
                } else if (isUSA) {
                    getAlertModel.setISPA("true");
                    getAlertModel.setPADD1(this.getAlertModel.getPADD1());
                    getAlertModel.setPC(this.getAlertModel.getPC());
                    getAlertModel.setPSN(this.getAlertModel.getPSN());
                    getAlertModel.setPZIP(this.getAlertModel.getPZIP());
                } else {
                    getAlertModel.setISPA("true");
                    getAlertModel.setPADD1(businessDetailModel.getADD1());
                    getAlertModel.setPC(businessDetailModel.getCTY());
                    getAlertModel.setPSN(ExpressTruckTaxDBHelper.getStateCity("1", businessDetailModel.getSID()));
                    getAlertModel.setPZIP(businessDetailModel.getZIP());
                }
            } else {
                getAlertModel.setISPA("false");
            }
            // On the annual payment path, paid flags are sent for text and fax. On the other path,
            // ISTA and ISFA are sent. In both cases the value is "true" only when the field has
            // text.
            if (isAnnualPaymentFlag) {
                getAlertModel.setIsFaxAlreadyPaid(String.valueOf(Util.isValidString(FaxAlertEditText.getText().toString())));
                getAlertModel.setIsTextAlreadyPaid(String.valueOf(Util.isValidString(TextAlertEditText.getText().toString())));
            } else {
                getAlertModel.setISTA(Util.isValidString(TextAlertEditText.getText().toString()) ? "true" : "false");
                getAlertModel.setISFA(Util.isValidString(FaxAlertEditText.getText().toString()) ? "true" : "false");
            }

            // ActivityLog is an inner class and needs an outer instance to be created. This extra
            // model exists only for that; the log is attached to the request model.
            GetAlertModel updateAlertModel = new GetAlertModel();
            GetAlertModel.ActivityLog al = updateAlertModel.new ActivityLog();

            al.setMDN(AndroidDeviceInfo.getDeviceName() + " - " + AndroidDeviceInfo.getDeviceManufacturer());
            al.setOS(AndroidDeviceInfo.getDeviceModel() + ", " + (AndroidDeviceInfo.getDeviceType() ? "Tablet" : "Mobile") + ", SDK- " + AndroidDeviceInfo.getDeviceSdk());
            al.setUNID(AndroidDeviceInfo.getDeviceImeiNo());
            // Device type code: "2" for a tablet, "1" for a mobile.
            al.setDT(AndroidDeviceInfo.getDeviceType() ? "2" : "1");
            al.setIP(AndroidDeviceInfo.getIpAddress());

            getAlertModel.setAL(al);

            UpdateAlertNotifications webservice = new UpdateAlertNotifications();
            webservice.updateAlertNotifications(mContext, getAlertModel);
            // Success goes to runnable2, which hides progress and picks the next page. Failure
            // hides progress and shows the message with the prefix "05 - ".
            webservice.setOnResultListener(new UpdateAlertNotifications.OnUpdateAlertNotifications() {
                @Override
                public void onResultSuccess(GetAlertModel getAlertModel) {
                    handler.post(runnable2);
                }

                @Override
                public void onResultFail(int responseCode, String message) {
                    returnBaseActivityInterface.hideProgress();
                    Toast.makeText(mContext, "05 - " + Util.validateString(message), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Chooses the next page after the update or the skipped update, using the displayed total.
     * Example: "$25.00" with CCount "2" opens the card list, and with "0" opens add card. A zero
     * total opens the signature page when isPAValues is "false" and UTTYPE is "2", otherwise the
     * transmit page.
     */
    private final Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            try {
                returnBaseActivityInterface.hideProgress();


                double totalFeeAmountValue = Util.getDoubleValue(totalFeesAmountTextView.getText().toString());
                if (totalFeeAmountValue > 0) {
                    // CCount comes from the load in callApi. A null or blank value counts as no
                    // cards; a non-numeric value throws here, is reported, and no page is opened.
                    if (CCount != null && CCount.trim().length() > 0 && Integer.parseInt(CCount) > 0) {
                        updateFragment(loginModel.getUserId());
                    } else {
                        updateAddCreditCardFragment();
                    }
                } else if (isPAValues.equalsIgnoreCase("false") && UTTYPE.equalsIgnoreCase("2")) {
                    signature(skuConfigModel);
                } else {
                    transmitPaidReturn();
                }

            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    //Call List of added Credit Card Fragment
    public void updateFragment(String useID) {
        String totalFeesAmount = totalFeesAmountTextView.getText().toString();
        totalFeesAmount = totalFeesAmount.substring(1);
        CreditCardListFragment creditCardListFragment = new CreditCardListFragment(false, mContext,
                skuConfigModel, useID, PageConfiq.PageNavigation.ALERT_NOTIFICATION, totalFeesAmount,
                returnBaseActivityInterface, isPAValues, String.valueOf(IS_ALREADY_PAID));
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, creditCardListFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    //Call Add Credit Card Details
    public void updateAddCreditCardFragment() {
        String totalFeesAmount = totalFeesAmountTextView.getText().toString();
        totalFeesAmount = totalFeesAmount.substring(1);
        // From runnable2 this is reached only when the count is missing or not above zero, so the
        // flag is true there. A non-numeric count throws.
        boolean isCreditCardEmpty = CCount == null || CCount.trim().length() <= 0 || Integer.parseInt(CCount) <= 0;
        AddCreditCardFragment addCreditCardFragment = new AddCreditCardFragment(mContext, loginModel.getUserId(), PageConfiq.PageNavigation.ALERT_NOTIFICATION,
                null, skuConfigModel, "ADD", totalFeesAmount, returnBaseActivityInterface,
                isPAValues, String.valueOf(IS_ALREADY_PAID), isCreditCardEmpty, false);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, addCreditCardFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    //Call Digital Signature fragment
    protected void signature(SkuConfigModel skuConfigModel) {
        SignatureForm8453ExFragment signatureForm8453ExFragment = new SignatureForm8453ExFragment(mContext, null, skuConfigModel,
                PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, String.valueOf(IS_ALREADY_PAID));
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, signatureForm8453ExFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    //Transmit Return Fragment
    protected void transmitPaidReturn() {
        TransmitPaidReturnFragments signatureForm8453ExFragment = new TransmitPaidReturnFragments(mContext, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT,
                returnBaseActivityInterface, isPAValues, String.valueOf(IS_ALREADY_PAID), skuConfigModel);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, signatureForm8453ExFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Loads what the rest of the page needs: the database helper, user ID, user type, return and
     * business IDs, login details and business details. Any failure is reported and leaves the
     * remaining fields unset.
     */
    private void defaultDeclaration() {
        try {
            if (expressTruckTaxDBHelper == null) {
                expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            }
            userId = expressTruckTaxDBHelper.getLoginUserIdFrom_Database();
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Useful features with your return");
            }
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            loginModel = new LoginModel();


            // A separate local helper is used for the login and business reads; the field helper
            // is the one kept for the dialog's state lists.
            ExpressTruckTaxDBHelper expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
            businessDetailModel = new BusinessDetailModel();
            // The empty model created just above is replaced by the stored business details, which
            // the address display and dialog read later.
            businessDetailModel = expressTruckTaxDBHelper.getBusinessdetails();


        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Finds the page views. Each time the dialog opens, emailDialogView reassigns Postaladdress1,
     * Postalcity, Postalzip, stateSpinner, PostalClose and PostalAddressCancel to the dialog's own
     * views.
     */
    private void initialization() {
        address1 = mView.findViewById(R.id.address1);
        address2 = mView.findViewById(R.id.address2);
        TextAlertAmount = mView.findViewById(R.id.TextAlertAmount);
        FaxAlertAmount = mView.findViewById(R.id.FaxAlertAmount);
        PostDelivceryAmount = mView.findViewById(R.id.PostDelivceryAmount);
        PostAddressDeliveryTextView = mView.findViewById(R.id.PostAddressDeliveryTextView);
        totalFeesAmountTextView = mView.findViewById(R.id.totalFeesAmountTextView);
        subTotalAmt = mView.findViewById(R.id.subTotalAmt);
        alertNotificationText = mView.findViewById(R.id.alertNotificationText);

        // Alert EditText
        TextAlertEditText = mView.findViewById(R.id.TextAlertEditText);
        FaxAlertEditText = mView.findViewById(R.id.FaxAlertEditText);

        //Postal Delivery Edit text
        Postaladdress1 = mView.findViewById(R.id.Postaladdress1);
        Postalcity = mView.findViewById(R.id.Postalcity);
        Postalzip = mView.findViewById(R.id.Postalzip);

        // checkBox
        textAlertCheckBox = mView.findViewById(R.id.textAlertCheckBox);
        faxAlertCheckBox = mView.findViewById(R.id.faxAlertCheckBox);

        PostalDeliveryCheckBox = mView.findViewById(R.id.PostalDeliveryCheckBox);

        PostDeliveryEdit = mView.findViewById(R.id.PostDeliveryEdit);
        PostalClose = mView.findViewById(R.id.PostalClose);
        stateSpinner = mView.findViewById(R.id.stateSpinner);
        PostalAddressCancel = mView.findViewById(R.id.PostalAddressCancel);
        //Text Input Layout
        textAlertInputLayout = mView.findViewById(R.id.textAlertInputLayout);
        faxAlertInputLayout = mView.findViewById(R.id.faxAlertInputLayout);
        backButton = mView.findViewById(R.id.backButton);
        nextButton = mView.findViewById(R.id.nextButton);
    }


}
