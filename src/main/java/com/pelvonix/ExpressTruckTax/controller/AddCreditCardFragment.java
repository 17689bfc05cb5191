/*
 * Collects and checks a credit card for payment on one screen, either a new card or a saved card
 * passed in to be edited. onCreateView builds the screen in a fixed order: it reads preference
 * values, finds the views, loads state and country lists from the local database, fills the expiry
 * dropdowns and any card being edited, wires the listeners, and then builds the country and state
 * dropdowns and prefills the billing address from stored business details. On Next,
 * getInputDetails copies the fields into an AddCreditCardModel and returns it only if every check
 * passed, and the click then swaps this fragment for a signature page or a transmit page. Back
 * goes to the SKU page or the card list screen, and asks first when a field has been edited.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Every page it moves to replaces this fragment in the R.id.FUMDetails container and is added to
 * the back stack. The fragment depends on the values passed to its full constructor, so the
 * arguments must be set before the view is created.
 */
public class AddCreditCardFragment extends Fragment {
    EditText creditNameOnCard, creditCardNumber, creditCardAddress, creditCity, creditZip, creditCCVNumber;
    AutoCompleteTextView creditCardExpiryMonth, creditCardExpiryYear;
    Button creditFromBack, creditToNext;
    TextView addcreditListPaymentAmount;
    Fragment creditListFragment;
    boolean clickCancelBackCCList = false;
    View addCreditCardView;
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    BusinessDetailModel businessDetails;
    /**
     * UTTYPE, checkRID and RStatus are read from shared preferences in DefaultDeclartion. UTTYPE,
     * together with isPAValues, decides which page Next opens, and checkRID is the return id
     * passed to the SKU page.
     */
    String countryName, countryState, UTTYPE, checkRID, RStatus;
    Context mContext;
    Fragment skuFragment;
    RelativeLayout scanner;
    String userId;
    /**
     * Zero-based position of the country picked in the dropdown. getInputDetails also sets it from
     * the country name shown in the field, and the field keeps its value between clicks.
     */
    private int selectedCountryId;
    /**
     * Next sets it to true, and any failed check in getInputDetails sets it to false. It decides
     * whether getInputDetails returns the model or null.
     */
    boolean isInputValidation;
    ServiceManager serviceManager;
    /**
     * The value set by the card number watchers. onTextChanged stores a name from textArray, such
     * as "AMEX". afterTextChanged stores the index as a digit, such as "3", but only when the
     * field holds exactly two matching characters.
     */
    String stateidnew, countryidnew, cardtypestr, CardAction,isPAValues,isPaid;
    String stateID, TotalAmountValue;
    private String setedStateName, setedStateid;
    SharedPrefernceValues sharedPrefernceValues;
    TransmitIRSFragment transmitIRSFragment;
    AddCreditCardModel addCreditCardModel, updateCreditCardModel;
    /**
     * Request code for the card scanner. onActivityResult only reads the result when the code
     * returns as 200.
     */
    private static final int REQUEST_AUTOTEST = 200;
    private TextInputLayout cardNumLayout, expMonthLayout, expYearLayout, cvvLayout, creditFirstNameOnCardLayout, creditCardAddressLayout, creditCityLayout, zipCodeLayout;
    TextInputLayout spinnerLayoutUSA, spinnerLayoutCanada, spinnerLayoutMexico, creditCountryLayout;
    private TextWatcher cancelValidationTextWatcher;
    /**
     * isEditChanges is set by the text watchers and decides whether Back asks for confirmation
     * first. isFromPaymentPage comes from the constructor.
     */
    private boolean isEditChanges = false, isSpinnerChanged = false, isFromPaymentPage = false;
    ProgressDialog progress;
    /**
     * Two-digit prefix patterns from listOfPattern. Their order, Visa, MasterCard, Discover, AMEX,
     * lines up index by index with imageArray and textArray.
     */
    ArrayList<String> creditcardarray = new ArrayList<>();
    /**
     * State models for country ids 1, 2 and 3, loaded in getStateList. Dropdown item positions
     * index straight into these vectors, so the name lists built from them must keep the same
     * order.
     */
    Vector<StateList> stateModelsUSA = new Vector<>();
    Vector<StateList> stateModelsCA = new Vector<>();
    Vector<StateList> stateModelsMA = new Vector<>();
    Vector<CountryList> countryLists = new Vector<>();
    List<String> creditCardTypeList = new ArrayList<>();
    List<String> creditCardExpiryMonthList = new ArrayList<>();
    List<String> creditCardExpiryYearList = new ArrayList<>();
    List<String> creditCountryList = new ArrayList<>();
    List<String> creditStateListUSA = new ArrayList<>();
    List<String> creditStateListCA = new ArrayList<>();
    List<String> creditStateListMA = new ArrayList<>();

    AutoCompleteTextView creditCountry, creditStateSpinnerUSA, creditStateSpinnerCA, creditStateSpinnerMA;
    /**
     * Card logos and names, parallel to the patterns in listOfPattern. Index 3 is AMEX, the only
     * type given a four-digit CVV limit.
     */
    Integer[] imageArray = {R.drawable.visa, R.drawable.master, R.drawable.disnet, R.drawable.ae};
    String[] textArray = {"Visa", "MasterCard", "Discover", "AMEX"};
    ReturnBaseActivityInterface returnBaseActivityInterface;
    SkuConfigModel skuConfigModel;
    ImageView back_image;

    PageConfiq.PageNavigation pageNavigation;
    /**
     * One-based country id, computed in getInputDetails as selectedCountryId + 1. It decides which
     * state dropdown supplies the saved state.
     */
    int valuecountryiddd;

    /**
     * Full constructor used to open this screen. CardAction is compared with "UPDATE" in
     * onCreateView and getInputDetails. updateCreditCardModel, when non-null, is the saved card
     * whose details prefill the form.
     */
    public AddCreditCardFragment(Context mContext, String userId, PageConfiq.PageNavigation pageNavigation, AddCreditCardModel updateCreditCardModel, SkuConfigModel skuConfigModel, String CardAction, String TotalAmountValue, ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues,String isPaid,boolean isScan,boolean isFromPaymentPage) {
        this.skuConfigModel = skuConfigModel;
        this.mContext = mContext;
        this.userId = userId;
        this.pageNavigation = pageNavigation;
        this.updateCreditCardModel = updateCreditCardModel;
        this.CardAction = CardAction;
        this.TotalAmountValue = TotalAmountValue;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
        this.isScan = isScan;
        this.isFromPaymentPage=isFromPaymentPage;
    }

    /**
     * Leaves every argument null. onCreateView then throws at the CardAction check, and its catch
     * skips all setup after inflation.
     */
    public AddCreditCardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation fails, the exception is reported and the null view is returned straight
        // away, so no setup runs.
        try {
            addCreditCardView = inflater.inflate(R.layout.add_credit_card, null);
        } catch (Exception e) {
            e.printStackTrace();
            new SendException(mContext, e);
            return addCreditCardView;
        }
        try {
            // Both branches set the same "Credit Card" title. The interface is optional, so each
            // call is guarded by a null check.
            if (CardAction.equalsIgnoreCase("UPDATE")) {
                if (returnBaseActivityInterface != null) {
                    returnBaseActivityInterface.titleText("Credit Card");
                }
            } else {
                if (returnBaseActivityInterface != null) {
                    returnBaseActivityInterface.titleText("Credit Card");
                }
            }

            // The order matters. initialization finds the views that every later step touches. The
            // state and country vectors must be loaded before setInitialValues and
            // updateCardDetails read them. The listeners are wired before updateCardDetails, so
            // its prefilled text also fires the watchers and sets isEditChanges.
            DefaultDeclartion();
            initialization();
            getStateList();
            getCountryList();
            setInitialValues();
            OnclickListener();
            // Runs last. When business details exist, the address, city, ZIP, country and state it
            // writes replace anything editCreditCardDetails set in those fields.
            updateCardDetails();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return addCreditCardView;
    }

    /**
     * Calling setCreditCardMonthSpinner with a null year and true clears the month field and
     * offers all twelve months. The year dropdown always starts at the current year.
     */
    private void setInitialValues() {
        try {
            creditcardarray = listOfPattern();
            businessDetails = new BusinessDetailModel();
            if (expressTruckTaxDBHelper == null) {
                expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            }
            // The empty BusinessDetailModel made above is replaced by whatever the helper returns.
            // updateCardDetails checks that result for null before prefilling.
            businessDetails = expressTruckTaxDBHelper.getBusinessdetails();
            setCreditCardMonthSpinner(null, true);
            setCreditCardYearSpinner();
            if (updateCreditCardModel != null) {
                editCreditCardDetails();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            // These are static calls that read stored values through the context. A missing value
            // is left to SharedPrefernceValues, and any exception is reported.
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void editCreditCardDetails() {
        try {
            // Country ids "1", "2" and "3" map to USA, Canada and Mexico, and each shows its own
            // state or province layout. Any other id leaves countryName at its earlier value.
            if (updateCreditCardModel.getCountryid() != null) {
                if (updateCreditCardModel.getCountryid().equalsIgnoreCase("1")) {
                    countryName = "USA";
                    Log.i("STATe",  updateCreditCardModel.getCountryid());
                    spinnerLayoutUSA.setVisibility(View.VISIBLE);
                } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("2")) {
                    countryName = "Canada";
                    Log.i("STATe", updateCreditCardModel.getCountryid());
                    spinnerLayoutCanada.setVisibility(View.VISIBLE);
                } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("3")) {
                    countryName = "Mexico";
                    Log.i("STATe",  updateCreditCardModel.getCountryid());
                    spinnerLayoutMexico.setVisibility(View.VISIBLE);
                }
            }
            creditCountry.setText(countryName, false);

            if (updateCreditCardModel.getCreditNameOnCard() != null) {
                creditNameOnCard.setText(updateCreditCardModel.getCreditNameOnCard());
            }
            // A four-character value is shown as is. A longer one is cut to its last four
            // characters, so "4111111111111111" shows "1111". A value shorter than four characters
            // throws, and the catch below reports it.
            if (updateCreditCardModel.getCreditCardNumber() != null) {
                if (updateCreditCardModel.getCreditCardNumber().length() == 4) {
                    creditCardNumber.setText(updateCreditCardModel.getCreditCardNumber());
                } else {
                    String subStr = updateCreditCardModel.getCreditCardNumber().substring((updateCreditCardModel.getCreditCardNumber().length() - 4), updateCreditCardModel.getCreditCardNumber().length());
                    creditCardNumber.setText(subStr);
                }
            }
            // Uses a four-digit CVV limit when the stored type mentions amex or contains "3",
            // which is the AMEX index digit that afterTextChanged stores. Every other type gets
            // three digits.
            if ((updateCreditCardModel.getCreditCardType().toLowerCase().contains("amex")) || (updateCreditCardModel.getCreditCardType().contains("3"))) {
                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            } else {
                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            }
            if (updateCreditCardModel.getCreditCardAddress() != null) {
                creditCardAddress.setText(updateCreditCardModel.getCreditCardAddress());
            }

            if (updateCreditCardModel.getCreditZip() != null) {
                creditZip.setText(updateCreditCardModel.getCreditZip());
            }

            if (updateCreditCardModel.getCreditCity() != null) {
                creditCity.setText(updateCreditCardModel.getCreditCity());
            }
            for (int i = 0; i < creditCardTypeList.size(); i++) {
                if (creditCardTypeList.get(i).equalsIgnoreCase(updateCreditCardModel.getCreditCardType())) {
                }
            }
            String[] date = new String[2];
            if (updateCreditCardModel.getCreditCardMonthAndYear() != null) {
                // The combined value is split on "-" and read as year first, then month.
                date = updateCreditCardModel.getCreditCardMonthAndYear().split("-");
                for (int i = 0; i < creditCardExpiryMonthList.size(); i++) {
                    // The match uses endsWith, so a stored month of "8" matches the "08" entry,
                    // and the month field is given the stored text "8".
                    if (creditCardExpiryMonthList.get(i).endsWith(date[1])) {
                        creditCardExpiryMonth.setText(date[1], false);
                    }
                }
                for (int i = 0; i < creditCardExpiryYearList.size(); i++) {
                    if (creditCardExpiryYearList.get(i).equalsIgnoreCase(date[0])) {
                        creditCardExpiryYear.setText(date[0], false);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < creditCardExpiryMonthList.size(); i++) {
                    if (creditCardExpiryMonthList.get(i).endsWith(updateCreditCardModel.getCreditCardExpiryMonth())) {
                        creditCardExpiryMonth.setText(updateCreditCardModel.getCreditCardExpiryMonth(), false);
                    }
                }
                for (int i = 0; i < creditCardExpiryYearList.size(); i++) {
                    if (creditCardExpiryYearList.get(i).equalsIgnoreCase(updateCreditCardModel.getCreditCardExpiryYear())) {
                        creditCardExpiryYear.setText(updateCreditCardModel.getCreditCardExpiryYear(), false);
                    }
                }
            }
            for (int j = 0; j < creditCountryList.size(); j++) {
                if (creditCountryList.get(j).equalsIgnoreCase(date[0])) {
                    creditCountry.setText(creditCountryList.get(j), false);
                }
            }
            // Maps the stored state id to its name within the card's country. Every entry is
            // scanned, so the last match wins, and the name stays empty when none matches.
            String countryState1 = "";
            if (updateCreditCardModel.getCountryid().equalsIgnoreCase("1")) {
                for (int k = 0; k < stateModelsUSA.size(); k++) {
                    if (stateModelsUSA.get(k).getSID().equalsIgnoreCase(updateCreditCardModel.getStateid())) {
                        countryState1 = stateModelsUSA.get(k).getSN();
                    }
                }
            } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("2")) {
                for (int k = 0; k < stateModelsCA.size(); k++) {
                    if (stateModelsCA.get(k).getSID().equalsIgnoreCase(updateCreditCardModel.getStateid())) {
                        countryState1 = stateModelsCA.get(k).getSN();
                    }
                }
            } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("3")) {
                for (int k = 0; k < stateModelsMA.size(); k++) {
                    if (stateModelsMA.get(k).getSID().equalsIgnoreCase(updateCreditCardModel.getStateid())) {
                        countryState1 = stateModelsMA.get(k).getSN();
                    }
                }
            }

            // Chooses the state dropdown by the country name now in the field and sets the entry
            // whose name equals the one found above, ignoring case.
            if (creditCountry.getText().toString().equalsIgnoreCase("USA")) {
                for (int k = 0; k < creditStateListUSA.size(); k++) {
                    if (creditStateListUSA.get(k).equalsIgnoreCase(countryState1)) {
                        creditStateSpinnerUSA.setText(creditStateListUSA.get(k));
                    }
                }
            } else if (creditCountry.getText().toString().equalsIgnoreCase("Canada")) {
                for (int k = 0; k < creditStateListCA.size(); k++) {
                    if (creditStateListCA.get(k).equalsIgnoreCase(countryState1)) {
                        creditStateSpinnerCA.setText(creditStateListCA.get(k));
                    }
                }
            } else if (creditCountry.getText().toString().equalsIgnoreCase("Mexico")) {
                for (int k = 0; k < creditStateListMA.size(); k++) {
                    if (creditStateListMA.get(k).equalsIgnoreCase(countryState1)) {
                        creditStateSpinnerMA.setText(creditStateListMA.get(k));
                    }
                }
            }
            // The CVV is always left empty when editing, so it has to be typed in again before
            // Next passes its three-character check.
            creditCCVNumber.setText("");
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Creates the database helper on first use, and the result replaces the vector.
     * updateCardDetails turns it into the country dropdown, keeping the order the helper returns.
     */
    private void getCountryList() {
        if (expressTruckTaxDBHelper == null) {
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        }
        countryLists = new Vector<CountryList>();
        countryLists = expressTruckTaxDBHelper.getCountry();
    }

    /**
     * Country ids 1, 2 and 3 load the USA, Canada and Mexico vectors. Each one is later turned
     * into a name list in the same order, which keeps dropdown positions valid as indexes.
     */
    private void getStateList() {
        if (expressTruckTaxDBHelper == null) {
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        }
        stateModelsUSA = new Vector<StateList>();
        stateModelsCA = new Vector<StateList>();
        stateModelsMA = new Vector<StateList>();
        stateModelsUSA = expressTruckTaxDBHelper.getStateCity(1);
        stateModelsCA = expressTruckTaxDBHelper.getStateCity(2);
        stateModelsMA = expressTruckTaxDBHelper.getStateCity(3);
    }


    /**
     * Must run before anything else touches a view. Every field assigned here is used without a
     * null check in setHints, the listeners and the prefill steps.
     */
    private void initialization() {
        try {
            cardNumLayout = addCreditCardView.findViewById(R.id.cardNumLayout);
            expMonthLayout = addCreditCardView.findViewById(R.id.expMonthLayout);
            expYearLayout = addCreditCardView.findViewById(R.id.expYearLayout);
            cvvLayout = addCreditCardView.findViewById(R.id.cvvLayout);
            creditFirstNameOnCardLayout = addCreditCardView.findViewById(R.id.creditFirstNameOnCardLayout);
            creditCardAddressLayout = addCreditCardView.findViewById(R.id.creditCardAddressLayout);
            creditCityLayout = addCreditCardView.findViewById(R.id.creditCityLayout);
            zipCodeLayout = addCreditCardView.findViewById(R.id.zipCodeLayout);
            creditCardExpiryMonth = addCreditCardView.findViewById(R.id.creditCardExpiryMonth);
            creditCardExpiryYear = addCreditCardView.findViewById(R.id.creditCardExpiryYear);
            creditCountry = addCreditCardView.findViewById(R.id.creditCountry);
            creditStateSpinnerUSA = addCreditCardView.findViewById(R.id.creditStateSpinnerUSA);
            spinnerLayoutUSA = addCreditCardView.findViewById(R.id.spinnerLayoutUSA);
            spinnerLayoutMexico = addCreditCardView.findViewById(R.id.spinnerLayoutMexico);
            spinnerLayoutCanada = addCreditCardView.findViewById(R.id.spinnerLayoutCanada);
            creditStateSpinnerCA = addCreditCardView.findViewById(R.id.creditStateSpinnerCA);
            creditStateSpinnerMA = addCreditCardView.findViewById(R.id.creditStateSpinnerMA);
            creditNameOnCard = addCreditCardView.findViewById(R.id.creditFirstNameOnCard);
            creditCardNumber = addCreditCardView.findViewById(R.id.creditCardNumber);
            creditCardAddress = addCreditCardView.findViewById(R.id.creditCardAddress);
            creditCountryLayout = addCreditCardView.findViewById(R.id.creditCountryLayout);
            creditCity = addCreditCardView.findViewById(R.id.creditCity);
            creditZip = addCreditCardView.findViewById(R.id.ZipCodeEditText);
            creditCCVNumber = addCreditCardView.findViewById(R.id.creditCCVNumber);
            creditFromBack = addCreditCardView.findViewById(R.id.backButton);
            creditToNext = addCreditCardView.findViewById(R.id.nextButton);
            addcreditListPaymentAmount = addCreditCardView.findViewById(R.id.addcreditListPaymentAmount);
            scanner = addCreditCardView.findViewById(R.id.scanner);

            // Shows the amount with a "$" prefix. The text is left as it is when no amount was
            // passed.
            if (TotalAmountValue != null) {
                addcreditListPaymentAmount.setText("$" + TotalAmountValue);
            }
            PageConfiq.PageNavigation navigation = PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT;
            if (!isFromPaymentPage) {
                if (updateCreditCardModel != null) {
                    if (updateCreditCardModel.getCreditCardType().contains("3")) {
                    } else if (updateCreditCardModel.getCreditCardType().contains("Amex")) {
                    }
                }
            }

            setHints();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Each required field's hint starts with "*" and is passed through Util.setSpannableTv. The
     * Canada layout is labelled Province, while USA and Mexico use State.
     */
    private void setHints() {
        cardNumLayout.setHint(Util.setSpannableTv("*Credit Card Number"));
        expMonthLayout.setHint(Util.setSpannableTv("*Month"));
        expYearLayout.setHint(Util.setSpannableTv("*Year"));
        cvvLayout.setHint(Util.setSpannableTv("*CVV"));
        creditFirstNameOnCardLayout.setHint(Util.setSpannableTv("*Name on Card"));
        creditCardAddressLayout.setHint(Util.setSpannableTv("*Address"));
        creditCityLayout.setHint(Util.setSpannableTv("*City"));
        zipCodeLayout.setHint(Util.setSpannableTv("*ZIP Code"));
        creditCountryLayout.setHint(Util.setSpannableTv("*Country"));
        spinnerLayoutUSA.setHint(Util.setSpannableTv("*State"));
        spinnerLayoutCanada.setHint(Util.setSpannableTv("*Province"));
        spinnerLayoutMexico.setHint(Util.setSpannableTv("*State"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.v("", "onActivityResult(" + requestCode + ", " + resultCode + ", " + intent + ")");

        // Reads the scan only for request code 200 and only when the extra is present. The
        // formatted number has all whitespace removed, so "4111 1111 1111 1111" becomes
        // "4111111111111111". Setting that text fires the card number watchers, which pick the
        // type and clear the CVV.
        if ((requestCode == REQUEST_AUTOTEST) && (intent != null) && intent.hasExtra("io.card.payment.scanResult")) {
            CreditCard result = intent.getParcelableExtra("io.card.payment.scanResult");
            if ((result != null) && (result.getFormattedCardNumber() != null) && (result.getFormattedCardNumber().length() > 0)) {
                creditCardNumber.setText(result.getFormattedCardNumber().replaceAll("\\s+", ""));
            }
        }
    }

    boolean isScan;


    /**
     * Wires every listener on the form, so it must run after initialization. Several watchers can
     * be attached to one field, and each runs on every change.
     */
    private void OnclickListener() {
        // Choosing a year can clear a month that is already in the past. For example, if the
        // current month is 5 and the month field holds "03", picking the current year gives
        // isCurrentYearSelected true, so the month is cleared and the list becomes 05 to 12.
        creditCardExpiryYear.setOnItemClickListener((parent, view, position, id) -> {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int selectedYear = Util.isValidString(creditCardExpiryYear.getText().toString()) ? Integer.parseInt(creditCardExpiryYear.getText().toString()) : 0;
            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int selectedMonth = Util.isValidString(creditCardExpiryMonth.getText().toString()) ? Integer.parseInt(creditCardExpiryMonth.getText().toString()) : 0;
            boolean isCurrentYearSelected = selectedYear == currentYear && selectedMonth < currentMonth;
            setCreditCardMonthSpinner(Util.validateString(creditCardExpiryYear.getText().toString()), isCurrentYearSelected);
        });
        // Opens the card.io scanner with expiry, CVV, postal code and cardholder name all optional
        // and manual entry turned off. Only the card number comes back, through onActivityResult.
        scanner.setOnClickListener(view -> {
            Intent scanIntent = new Intent(mContext, CardIOActivity.class)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false)
                    .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
            scanIntent.putExtra("debug_autoAcceptResult", true);

            startActivityForResult(scanIntent, REQUEST_AUTOTEST);
        });
        cancelValidationTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One flag is shared by five fields. Any edit, including emptying a field, marks
                // the form as changed until it leaves.
                isEditChanges = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // The ZIP field is not in this list. Its own watcher below sets the same flag and also
        // clears its error.
        creditNameOnCard.addTextChangedListener(cancelValidationTextWatcher);
        creditCardNumber.addTextChangedListener(cancelValidationTextWatcher);
        creditCCVNumber.addTextChangedListener(cancelValidationTextWatcher);
        creditCardAddress.addTextChangedListener(cancelValidationTextWatcher);
        creditCity.addTextChangedListener(cancelValidationTextWatcher);
        // Each field clears its own error as soon as it is edited, so errors set by
        // getInputDetails vanish on the next keystroke.
        creditNameOnCard.addTextChangedListener(removeLayoutValidation(creditFirstNameOnCardLayout));
        creditCardNumber.addTextChangedListener(removeLayoutValidation(cardNumLayout));
        creditCCVNumber.addTextChangedListener(removeLayoutValidation(cvvLayout));
        creditCardAddress.addTextChangedListener(removeLayoutValidation(creditCardAddressLayout));
        creditCity.addTextChangedListener(removeLayoutValidation(creditCityLayout));
        creditZip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(zipCodeLayout);
                isEditChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the country name now shown in the field. Typing in a Canadian postal code
                // is therefore never reformatted.
                if (!creditCountry.getText().toString().equalsIgnoreCase("Canada")) {
                    String nupper = creditZip.getText().toString().replaceAll("\\W", "");

                    // Applies only outside Canada, on the ZIP with every non-word character
                    // removed. At exactly nine characters with no hyphen yet they are rewritten as
                    // five, a hyphen, then four. For example, typing "123456789" gives "12345-6789".
                    // The setText call re-enters this watcher, but the new text is ten characters
                    // long, so no further rewrite happens.
                    if (nupper.length() == 9 && s.length() == 9) {
                        creditZip.requestFocus();
                        creditZip.setText(String.format("%s-%s", nupper.substring(0, 5), nupper.substring(5, 9)));
                        creditZip.setSelection(creditZip.getText().length());
                    }
                }
            }
        });

        try {
            creditFromBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a field was edited, a Yes/No dialog asks first, and only Yes navigates.
                    // The dialog is shown on the host's support fragment manager, which needs
                    // mContext to be a FragmentActivity.
                    if (isEditChanges || isSpinnerChanged) {
                        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No",
                                false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {
                                    // The SKU source goes back to skuFragment. The card list and
                                    // transmit sources both go to the card list. Any other source,
                                    // or a null one, goes to alertNotification, which also opens
                                    // the SKU page but with ids taken from skuConfigModel.
                                    if (pageNavigation == PageConfiq.PageNavigation.SKU_FRAGMENT) {
                                        skuFragment();
                                    } else if (pageNavigation == PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT) {
                                        creditListFragment();
                                    } else if (pageNavigation == PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT) {
                                        creditListFragment();
                                    } else {
                                        alertNotification();
                                    }
                                }
                            }

                            @Override
                            public void onNoSelected() {

                            }
                        });
                        commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        // Same mapping as the dialog's Yes path, used when nothing was edited.
                        // Both paths navigate only when Util.continuousClickCheck returns true.
                        if (Util.continuousClickCheck()) {
                            if (pageNavigation == PageConfiq.PageNavigation.SKU_FRAGMENT) {
                                skuFragment();
                            } else if (pageNavigation == PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT) {
                                creditListFragment();
                            } else if (pageNavigation == PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT) {
                                creditListFragment();
                            } else {
                                alertNotification();
                            }
                        }
                    }

                }
            });

            creditCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long idparent) {
                    // getInputDetails adds one more to get the 1-based country id
                    selectedCountryId = position;
                    // Position 1, Canada, allows 15 characters of free text for postal codes.
                    // Every other position allows ten characters on a number keypad, enough for a
                    // nine-digit ZIP with its hyphen.
                    if (position == 1) {
                        creditZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        creditZip.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        creditZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        creditZip.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    // Shows only the state layout for the picked country. A position past 2 leaves
                    // the visibility as it was.
                    if (position == 0) {
                        spinnerLayoutUSA.setVisibility(View.VISIBLE);
                        spinnerLayoutCanada.setVisibility(View.GONE);
                        spinnerLayoutMexico.setVisibility(View.GONE);

                    } else if (position == 1) {
                        spinnerLayoutCanada.setVisibility(View.VISIBLE);
                        spinnerLayoutUSA.setVisibility(View.GONE);
                        spinnerLayoutMexico.setVisibility(View.GONE);

                    } else if (position == 2) {
                        spinnerLayoutMexico.setVisibility(View.VISIBLE);
                        spinnerLayoutUSA.setVisibility(View.GONE);
                        spinnerLayoutCanada.setVisibility(View.GONE);
                    }
                }
            });

            creditToNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is reset before each attempt, and the model is rebuilt from scratch
                    // so no value from an earlier attempt is kept. getInputDetails fills that
                    // object, so it must be created first.
                    isInputValidation = true;
                    addCreditCardModel = new AddCreditCardModel();
                    addCreditCardModel = getInputDetails();
                    // Opens the signature page when isPAValues is "false" and UTTYPE is "2", and
                    // the transmit page otherwise. A null model means a check failed, so the
                    // screen stays as it is with its errors showing.
                    if (isPAValues.equals("false") && UTTYPE.equals("2")) {
                        if (addCreditCardModel != null) {
                            signature(addCreditCardModel, skuConfigModel);
                        }
                    } else {
                        if (addCreditCardModel != null) {
                            fragementIRSPage(addCreditCardModel);
                        }
                    }
                }
            });



            // The position indexes stateModelsUSA directly. This works because creditStateListUSA
            // was built from that vector in the same order. The Canada and Mexico dropdowns below
            // follow the same rule.
            creditStateSpinnerUSA.setOnItemClickListener((parent, view, position, idparent) -> {
                setedStateid = stateModelsUSA.get(position).getSID();
                setedStateName = stateModelsUSA.get(position).getSN();
            });


            creditStateSpinnerCA.setOnItemClickListener((parent, view, position, idparent) -> {
                setedStateid = stateModelsCA.get(position).getSID();
                setedStateName = stateModelsCA.get(position).getSN();
            });
            creditStateSpinnerMA.setOnItemClickListener((parent, view, position, idparent) -> {
                setedStateid = stateModelsMA.get(position).getSID();
                setedStateName = stateModelsMA.get(position).getSN();
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        creditCardNumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable Ccard) {
                // Any non-empty change clears the CVV. The patterns match whole strings of exactly
                // two characters, so a type is set here only when the field holds two characters.
                // For example, "34" matches index 3, which sets the AMEX logo, a four-digit CVV
                // limit and cardtypestr "3".
                if (!creditCardNumber.getText().toString().equalsIgnoreCase("")) {
                    creditCCVNumber.setText("");
                    for (int i = 0; i < creditcardarray.size(); i++) {
                        if (creditCardNumber.getText().toString().matches(creditcardarray.get(i))) {
                            if (i == 3) {
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            } else {
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                            }
                            creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageArray[i], 0);
                            cardtypestr = String.valueOf(i);
                        }
                    }
                } else {
                    // An empty field shows the combined logo for all card types. cardtypestr keeps
                    // whatever value it last had.
                    creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.allcards, 0);
                }
            }

            public void beforeTextChanged(CharSequence cards, int start, int count, int after) {
            }

            // Runs on every change, before afterTextChanged. It tests the first two characters, so
            // "6011000000000004" starts with "60", which matches the Discover pattern at index 2
            // and stores "Discover". If nothing matches, the logo and cardtypestr keep their
            // earlier values.
            public void onTextChanged(CharSequence cards, int start, int before, int count) {
                creditCCVNumber.setText("");
                String check = cards.toString();
                if (check.length() >= 2) {
                    for (int i = 0; i < creditcardarray.size(); i++) {
                        if (check.substring(0, 2).matches(creditcardarray.get(i))) {
                            if (i == 3) {
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            } else {
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                            }
                            creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageArray[i], 0);
                            cardtypestr = textArray[i];
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns a watcher that clears the error on whatever layout is passed in, on every text
     * change. One is made for each field that uses it.
     */
    private TextWatcher removeLayoutValidation(TextInputLayout creditFirstNameOnCardLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(creditFirstNameOnCardLayout);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    protected void alertNotification() {
        // A null skuConfigModel gives empty return and form ids. Otherwise each id is passed
        // through Util.validateString before it is handed to the SKU page.
        String mReturnId = skuConfigModel != null ? Util.validateString(skuConfigModel.getReturnId()) : "";
        String mFormId = skuConfigModel != null ? Util.validateString(skuConfigModel.getFormId()) : "";
        SkuFragment skuFragment = new SkuFragment(mContext, mReturnId, mFormId, returnBaseActivityInterface, isPAValues);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, skuFragment);
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, but that change may be lost if the state is later restored. The other navigation
        // methods commit the same way.
        fragmentTransaction.commitAllowingStateLoss();

    }

    protected void fragementIRSPage(AddCreditCardModel addCreditCardModel) {
        // Passes the checked card, the SKU settings, the amount and this screen as the source
        // page, so the transmit page can navigate back here.
        transmitIRSFragment = new TransmitIRSFragment(mContext, addCreditCardModel, skuConfigModel, PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, TotalAmountValue, returnBaseActivityInterface, isPAValues,isPaid);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, transmitIRSFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fills the addCreditCardModel field that the Next click has just created, so it needs that
     * object to be non-null. A failed check sets an error or shows a toast and carries on, so all
     * problems appear at once.
     */
    protected AddCreditCardModel getInputDetails() {
        try {
            for (int i = 0; i < creditCountryList.size(); i++) {
                // The position of the country name shown in the field is used, so a prefilled
                // country counts as picked. If the shown name matches no entry, the last picked
                // position is kept, 0 by default, and "1" is saved. The id is the position plus
                // one, for example Canada at position 1 is saved as "2". This holds only while the
                // country list is in id order.
                if (creditCountryList.get(i).equalsIgnoreCase(creditCountry.getText().toString())) {
                    selectedCountryId = i;
                }
                valuecountryiddd = selectedCountryId + 1;
                addCreditCardModel.setCountryid(String.valueOf(valuecountryiddd));
            }
            // Needs a type detected by the card number watchers. The string "null" is treated the
            // same as no type.
            if (cardtypestr != null && !cardtypestr.equalsIgnoreCase("null")) {
                addCreditCardModel.setCreditCardType(cardtypestr);
                isInputValidation = true;
            } else {
                isInputValidation = false;
                cardNumLayout.setError("Invalid Card Number");
            }
            // The card is always marked to be saved. CardAction is copied into LGT, and on
            // "UPDATE" the three profile ids of the edited card are carried over so the existing
            // profile is targeted.
            addCreditCardModel.setSaveCreditCard(true);
            addCreditCardModel.setLGT(CardAction);
            if (CardAction.equalsIgnoreCase("UPDATE")) {
                addCreditCardModel.setCreditCardProfileId(updateCreditCardModel.getCreditCardProfileId());
                addCreditCardModel.setCustomerProfileId(updateCreditCardModel.getCustomerProfileId());
                addCreditCardModel.setPaymentProfileId(updateCreditCardModel.getPaymentProfileId());
            }
            if (Util.isValidString(creditCardExpiryMonth.getText().toString())) {
                String month = creditCardExpiryMonth.getText().toString();
                addCreditCardModel.setCreditCardExpiryMonth(month);
            } else {
                Toast.makeText(mContext, "Please select expiry month", Toast.LENGTH_SHORT).show();
                isInputValidation = false;
            }
            if (Util.isValidString(creditCardExpiryYear.getText().toString())) {
                String year = creditCardExpiryYear.getText().toString();
                addCreditCardModel.setCreditCardExpiryYear(year);
            } else {
                Toast.makeText(mContext, "Please select expiry year", Toast.LENGTH_SHORT).show();
                isInputValidation = false;
            }
            // Passes if any one of the three state fields has text, not necessarily the visible
            // one. The saved state comes from the field for valuecountryiddd, and it stays empty
            // when that field's text matches no stored name.
            if (!Util.isValidString(creditStateSpinnerUSA.getText().toString()) && !Util.isValidString(creditStateSpinnerMA.getText().toString()) && !Util.isValidString(creditStateSpinnerCA.getText().toString())) {
                isInputValidation = false;
                Toast.makeText(mContext, "Select State", Toast.LENGTH_SHORT).show();
            } else {
                if (valuecountryiddd == 1) {
                    addCreditCardModel.setStateid(getStateId(Util.validateString(creditStateSpinnerUSA.getText().toString()), stateModelsUSA));
                    addCreditCardModel.setCreditState(getStateName(Util.validateString(creditStateSpinnerUSA.getText().toString()), stateModelsUSA));
                }
                if (valuecountryiddd == 2) {
                    addCreditCardModel.setStateid(getStateId(Util.validateString(creditStateSpinnerCA.getText().toString()), stateModelsCA));
                    addCreditCardModel.setCreditState(getStateName(Util.validateString(creditStateSpinnerCA.getText().toString()), stateModelsCA));
                }
                if (valuecountryiddd == 3) {
                    addCreditCardModel.setStateid(getStateId(Util.validateString(creditStateSpinnerMA.getText().toString()), stateModelsMA));
                    addCreditCardModel.setCreditState(getStateName(Util.validateString(creditStateSpinnerMA.getText().toString()), stateModelsMA));
                }
            }
            // Needs at least three characters after trimming. The most allowed is set by the
            // length filter, three or four digits depending on the card type.
            if ((creditCCVNumber.getText().toString() != null) && (creditCCVNumber.getText().toString().trim().length() >= 3)) {
                addCreditCardModel.setCreditCCVNumber(creditCCVNumber.getText().toString());
            } else {
                cvvLayout.setError("CVV is invalid");
                isInputValidation = false;
            }
            if ((creditNameOnCard.getText().toString() != null) && (creditNameOnCard.getText().toString().trim().length() != 0)) {
                addCreditCardModel.setCreditNameOnCard(creditNameOnCard.getText().toString());
            } else {
                creditFirstNameOnCardLayout.setError("Name on card is required");
                isInputValidation = false;
            }
            if ((creditCardAddress.getText().toString() != null) && (creditCardAddress.getText().toString().trim().length() != 0)) {
                addCreditCardModel.setCreditCardAddress(creditCardAddress.getText().toString());
            } else {
                creditCardAddressLayout.setError("Address is required");
                isInputValidation = false;
            }
            // Accepts 15 or 16 characters after trimming, which covers 15-digit AMEX numbers and
            // 16-digit others. The untrimmed text is what gets stored.
            if ((creditCardNumber.getText().toString() != null) && (creditCardNumber.getText().toString().trim().length() >= 15) && (creditCardNumber.getText().toString().trim().length() <= 16)) {
                addCreditCardModel.setCreditCardNumber(creditCardNumber.getText().toString());
            } else {
                cardNumLayout.setError("Card number is invalid");
                isInputValidation = false;
            }
            if ((creditCity.getText().toString() != null) && (creditCity.getText().toString().trim().length() != 0)) {
                addCreditCardModel.setCreditCity(creditCity.getText().toString());
            } else {
                creditCityLayout.setError("City is required");
                isInputValidation = false;
            }
            if ((creditZip.getText().toString() != null) && (creditZip.getText().toString().trim().length() != 0)) {
                addCreditCardModel.setCreditZip(creditZip.getText().toString());
            } else {
                zipCodeLayout.setError("Zip is required");
                isInputValidation = false;
            }
            // Runs only when both expiry parts are set. For example, with the current month 6 in
            // the current year, month "05" fails and month "06" passes. stripNonDigits lets a
            // month such as "8" or "08" parse the same way.
            if (Util.isValidString(creditCardExpiryMonth.getText().toString()) && Util.isValidString(creditCardExpiryYear.getText().toString())) {
                Calendar calendar = Calendar.getInstance();
                int cYear = calendar.get(Calendar.YEAR);
                int cMonth = calendar.get(Calendar.MONTH) + 1;
                int expireYear = Integer.parseInt(creditCardExpiryYear.getText().toString());
                if (expireYear < cYear || (expireYear == cYear && Integer.parseInt(stripNonDigits(creditCardExpiryMonth.getText().toString())) < cMonth)) {
                    Toast.makeText(mContext, "Invalid Year or Month", Toast.LENGTH_LONG).show();
                    isInputValidation = false;
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        // A null result means at least one check failed or was not met. Exceptions are reported,
        // and the flag is then returned as it stood.
        if (isInputValidation) {
            return addCreditCardModel;
        } else {
            return null;
        }
    }

    /**
     * Case-insensitive lookup of a state name, with null names passed through Util.validateString.
     * The first match's SID is returned, or an empty string if none matches.
     */
    private String getStateId(String s, Vector<StateList> stateModels) {
        String stateId = "";
        for (int i = 0; i < stateModels.size(); i++) {
            if (s.equalsIgnoreCase(Util.validateString(stateModels.get(i).getSN()))) {
                stateId = stateModels.get(i).getSID();
                break;
            }
        }
        return stateId;
    }

    /**
     * Same lookup as getStateId, but it returns the stored spelling of the name. For example,
     * "texas" would give back the name as it is held in the list.
     */
    private String getStateName(String s, Vector<StateList> stateModels) {
        String stateId = "";
        for (int i = 0; i < stateModels.size(); i++) {
            if (s.equalsIgnoreCase(Util.validateString(stateModels.get(i).getSN()))) {
                stateId = stateModels.get(i).getSN();
                break;
            }
        }
        return stateId;
    }


    /**
     * Shows a spinner dialog that cannot be cancelled by Back or by a touch outside it. It is kept
     * in the progress field so it can be dismissed later.
     */
    private void showProgress() {

        try {
            progress = new ProgressDialog(mContext);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setMessage("Loading");
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    public void updateCardDetails() {
        try {
            // A fixed list of four card type names. editCreditCardDetails compares against it
            // ignoring case, but that method runs before this list is filled.
            creditCardTypeList = new ArrayList<>();
            creditCardTypeList.add("Visa");
            creditCardTypeList.add("Master Card");
            creditCardTypeList.add("Discover");
            creditCardTypeList.add("American Express");
            ArrayAdapter<String> cardTypeAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCardTypeList);
            cardTypeAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);

            // Country names keep the database order. The dropdown position, and so the country id
            // saved later, depends on that order.
            creditCountryList = new ArrayList<>();
            for (int i = 0; i < countryLists.size(); i++) {
                CountryList countryList = new CountryList();
                countryList = countryLists.get(i);
                creditCountryList.add(countryList.getCN());
            }

            ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCountryList);
            countryAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditCountry.setAdapter(countryAdapter);

            // Each name list is built in the same order as its state vector, so a dropdown
            // position also indexes the matching StateList.
            creditStateListUSA = new ArrayList<>();
            for (int i = 0; i < stateModelsUSA.size(); i++) {
                StateList stateList = new StateList();
                stateList = stateModelsUSA.get(i);
                creditStateListUSA.add(stateList.getSN());
            }

            creditStateListCA = new ArrayList<>();
            for (int i = 0; i < stateModelsCA.size(); i++) {
                StateList stateList = new StateList();
                stateList = stateModelsCA.get(i);
                creditStateListCA.add(stateList.getSN());
            }

            creditStateListMA = new ArrayList<>();
            for (int i = 0; i < stateModelsMA.size(); i++) {
                StateList stateList = new StateList();
                stateList = stateModelsMA.get(i);
                creditStateListMA.add(stateList.getSN());
            }

            ArrayAdapter<String> STATEAdapterUSA = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditStateListUSA);
            STATEAdapterUSA.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditStateSpinnerUSA.setAdapter(STATEAdapterUSA);

            ArrayAdapter<String> STATEAdapterCA = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditStateListCA);
            STATEAdapterCA.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditStateSpinnerCA.setAdapter(STATEAdapterCA);

            ArrayAdapter<String> STATEAdapterMA = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditStateListMA);
            STATEAdapterMA.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditStateSpinnerMA.setAdapter(STATEAdapterMA);

            // Prefills address, city and ZIP from the stored business details. Business country
            // ids "1" to "3" are mapped to names in the same way as in editCreditCardDetails.
            if (businessDetails != null) {
                creditCardAddress.setText(businessDetails.getADD1());
                creditCity.setText(businessDetails.getCTY());
                creditZip.setText(businessDetails.getZIP());

                if (businessDetails.getCID() != null) {
                    if (businessDetails.getCID().equalsIgnoreCase("1")) {
                        countryName = "USA";
                    } else if (businessDetails.getCID().equalsIgnoreCase("2")) {
                        countryName = "Canada";
                    } else if (businessDetails.getCID().equalsIgnoreCase("3")) {
                        countryName = "Mexico";
                    }
                }
                for (int i = 0; i < creditCountryList.size(); i++) {
                    if (creditCountryList.get(i).equalsIgnoreCase(countryName)) {
                        creditCountry.setText(countryName, false);

                    }
                }

                if (businessDetails.getSID() != null) {
                    stateID = businessDetails.getSID();
                }
                // Opens a separate database handle to find the business state's name by its SID,
                // and closes both the cursor and the database afterwards. If several rows match,
                // the last one wins. If none match, countryState keeps its earlier value.
                SQLiteDatabase db =  new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
                Cursor cursor = db.rawQuery("SELECT SN FROM et_Business_State where SID=?", new String[]{String.valueOf(stateID)});
                while (cursor.moveToNext()) {
                    countryState = cursor.getString(cursor.getColumnIndex("SN"));
                }
                cursor.close();
                db.close();

                // Selects the state whose trimmed name equals the business state ignoring case,
                // and shows that country's layout. A null countryState makes trim throw, and the
                // catch then skips the steps below.
                if (creditCountry.getText().toString().equalsIgnoreCase("USA")) {
                    for (int k = 0; k < creditStateListUSA.size(); k++) {
                        if (creditStateListUSA.get(k).toString().trim().equalsIgnoreCase(countryState.trim())) {
                            creditStateSpinnerUSA.setText(creditStateListUSA.get(k), false);
                            spinnerLayoutUSA.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (creditCountry.getText().toString().equalsIgnoreCase("Canada")) {
                    for (int k = 0; k < creditStateListCA.size(); k++) {
                        if (creditStateListCA.get(k).toString().trim().equalsIgnoreCase(countryState.trim())) {
                            creditStateSpinnerCA.setText(creditStateListCA.get(k), false);
                            spinnerLayoutCanada.setVisibility(View.VISIBLE);

                        }
                    }
                } else if (creditCountry.getText().toString().equalsIgnoreCase("Mexico")) {
                    for (int k = 0; k < creditStateListMA.size(); k++) {
                        if (creditStateListMA.get(k).toString().trim().equalsIgnoreCase(countryState.trim())) {
                            creditStateSpinnerMA.setText(creditStateListMA.get(k), false);
                            spinnerLayoutMexico.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Keeps the business state and country ids only when a state id is stored.
                if (businessDetails.getSID() != null) {
                    stateidnew = businessDetails.getSID();
                    countryidnew = businessDetails.getCID();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * When the year is the current one, only months from the current month onward are offered. For
     * example, in month 9 the list is 09, 10, 11, 12, and any other year gets all twelve. A year
     * that is not a number makes parseInt throw.
     */
    private void setCreditCardMonthSpinner(String year, boolean isCurrentYearSelected) {
        if (isCurrentYearSelected) {
            creditCardExpiryMonth.setText("");
        }
        creditCardExpiryMonthList = new ArrayList<>();
        if (Util.isValidString(year)) {
            if (Calendar.getInstance().get(Calendar.YEAR) == Integer.parseInt(year)) {
                for (int i = (Calendar.getInstance().get(Calendar.MONTH) + 1); i <= 12; i++) {
                    // Months are padded to two digits, so 3 becomes "03". getInputDetails strips
                    // them back to digits before comparing with the current month.
                    String RVal = (i < 10) ? ("0" + i) : String.valueOf(i);
                    creditCardExpiryMonthList.add(RVal);
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    String RVal = (i < 10) ? ("0" + i) : String.valueOf(i);
                    creditCardExpiryMonthList.add(RVal);
                }
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                String RVal = (i < 10) ? ("0" + i) : String.valueOf(i);
                creditCardExpiryMonthList.add(RVal);
            }
        }
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCardExpiryMonthList);
        monthAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        creditCardExpiryMonth.setAdapter(monthAdapter);
    }

    private void setCreditCardYearSpinner() {
        creditCardExpiryYearList = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Offers fifteen years, from the current year up to fourteen years ahead. Past years
        // cannot be chosen from the list.
        for (int i = currentYear; i < (currentYear + 15); i++) {
            creditCardExpiryYearList.add(String.valueOf(i));
        }
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCardExpiryYearList);
        yearAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        creditCardExpiryYear.setAdapter(yearAdapter);
    }

    /**
     * Keeps only the characters '0' to '9', the ones between '/' and ':' in character order, so "0
     * 8" becomes "08". A null argument throws.
     */
    public static String stripNonDigits(CharSequence charSequence) {
        final StringBuilder stripped = new StringBuilder(charSequence.length());
        for (int i = 0; i < charSequence.length(); i++) {
            final char ch = charSequence.charAt(i);
            if ((ch > '/') && (ch < ':')) {
                stripped.append(ch);
            }
        }
        return stripped.toString();
    }

    protected void skuFragment() {
        // Opens the SKU page with the return id read from preferences and a fixed form id of "1".
        skuFragment = new SkuFragment(mContext, checkRID, "1", returnBaseActivityInterface, isPAValues);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, skuFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void creditListFragment() {
        // Passes this screen as the source page, along with the amount and payment flags, so the
        // card list can open this screen again with the same context.
        creditListFragment = new CreditCardListFragment(true, mContext, skuConfigModel, userId, PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, TotalAmountValue, returnBaseActivityInterface, isPAValues,isPaid);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, creditListFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void signature(AddCreditCardModel addCreditCardModel, SkuConfigModel skuConfigModel) {
        // Passes the checked card and SKU settings on to the signature form, with this screen as
        // the source page. It is used only when Next picks the signature path.
        SignatureForm8453ExFragment signatureForm8453ExFragment = new SignatureForm8453ExFragment(mContext, addCreditCardModel, skuConfigModel, PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues,isPaid);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, signatureForm8453ExFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each pattern matches a whole two-character prefix: Visa is 4 followed by any digit,
     * MasterCard is 51 to 55, Discover is 60 or 65, and AMEX is 34 or 37. Callers test the first
     * two characters of the card number against them.
     */
    public static ArrayList<String> listOfPattern() {
        ArrayList<String> cardPatterns = new ArrayList<String>();
        cardPatterns.add("^4[0-9]$"); //Visa card
        cardPatterns.add("^5[1-5]$"); //MasterCard card
        cardPatterns.add("^6[05]$"); //Discover card
        cardPatterns.add("^3[47]$"); //Amex card
        return cardPatterns;
    }

    /**
     * Returns early below API level 11. Otherwise it walks up the superclasses until one is named
     * Activity, reads its mFragments field from this object by reflection, and calls
     * noteStateNotSaved on it. Any failure, including reaching the top of the class hierarchy, is
     * caught and logged.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        try {
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!"Activity".equals(cls.getSimpleName()));
            Field fragmentMgrField = cls.getDeclaredField("mFragments");
            fragmentMgrField.setAccessible(true);
            Object fragmentMgr = fragmentMgrField.get(this);
            Method noteStateNotSavedMethod = fragmentMgr.getClass().getDeclaredMethod("noteStateNotSaved", new Class[]{
            });
            noteStateNotSavedMethod.invoke(fragmentMgr, new Object[]{
            });
            Logs.d("DLOutState", "Successful call for noteStateNotSaved!!!");
        } catch (Exception ex) {
            Logs.e("DLOutState", "Exception on worka FM.noteStateNotSaved" + ex);
        }
    }

}
