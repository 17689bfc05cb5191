/*
 * Shows a form for one sold, destroyed or stolen credit vehicle, checks it and sends it to a save
 * web service, prefilling it from an existing model when editing. onCreateView binds the views and
 * loads states, countries, weight categories and login details from the local SQLite database. It
 * then fills the fixed spinner choices, installs every listener and asks the server for the
 * allowed tax years. When the years arrive, the year spinner is filled and, in edit mode, the form
 * is prefilled. The year, month and loss-type listeners share yearPos, minMonth, maxMonth, isSold
 * and selectedWtCategoryId, which the date picker and setValues read later. isEditChanges and
 * isSpinnerChanged decide whether leaving the form asks for confirmation.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.SoldDestroyedTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.CommonVehicleDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSoldDestroyedTaxYearList;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SaveSoldDestroyedCreditVehicle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * One fragment holds two screens: an initial layout with an add button, and the form itself.
 * Constructor arguments choose which one shows first, and whether the form starts empty or
 * prefilled.
 */
public class SoldDestroyedCredits extends Fragment {


    /**
     * Root of the inflated layout; every form view is found through it, except the activity-level
     * back and next buttons.
     */
    private View viewToLoad;
    private Context mContext;
    private TextInputLayout soldEmailLayout, soldZipCodeLayout, soldAddressLayout, soldToTextLayout;
    private TextInputLayout soldPhoneLayout, soldCityLayout;
    private TextInputLayout fumYearSpinnerLayout, fumMonthSpinnerLayout, lossEventTypeSpinnerLayout, weightCategoryLayout, lossEventDateLayout;
    /**
     * weightCategoryLists holds the weight spinner labels; FUMYearList holds labels of the form
     * "July Y - June Y+1"; FUMMonthList holds labels of the form "Mon YYYY" for the chosen tax
     * year.
     */
    private ArrayList<String> weightCategoryLists, FUMYearList, FUMMonthList;
    private ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    /**
     * Weight category rows from the local database; the weight watcher searches them by label to
     * find the matching WCID.
     */
    private Vector<WeightCategoryList> weightCategoryModels;
    /**
     * Host callbacks for the progress indicator and app bar visibility; the form hides the app bar
     * while it is shown and onDestroyView restores it.
     */
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private EditText etExplanationToIRS, etVinumber, etZipcode, etCity, etEmailAddress, etAddress1, etAddress2, etPhone, etSoldTo, lossEventDate, unitNumber;
    private AutoCompleteTextView fumYearSpinner, fumMonthSpinner, lossEventTypeSpinner, weightCategorySpinner;
    private Spinner countrySpinner, StateSpinner;
    private LoginModel loginModel;
    TextView taxVehicleHeadTxt;
    private SQLiteDatabase db;
    /**
     * Cursors reused by both state-loading methods and closed after each query.
     */
    private Cursor StateCursor, CountryCursor;
    CreditVehicleModel creditVehicleModel;
    private Button saveAndAnotherBtn, soldDestroyCreditNext, soldDestroyCreditBack, saveBtn;
    private ImageView btnBack;
    RelativeLayout initialLayout, mainLayout;
    private LinearLayout soldToLayout, reasonLayout;
    LinearLayout bottomLayout;
    /**
     * Zero for a new vehicle; in edit mode it is copied from the edited model and sent with the
     * save so the server record is matched.
     */
    private int CreditVehicleId = 0;
    /**
     * Index into the server's tax year list for the chosen first-used year; written by the year
     * watcher and read by the month watcher and by setValues.
     */
    int yearPos;
    private boolean isFromEdit = false;
    private ExpressTruckTaxDBHelper dBhelper;
    /**
     * stateListVector holds the states of the current country in query order; spinner position p
     * maps to element p - 1 because position 0 is a placeholder.
     */
    private Vector<StateList> stateListVector = new Vector<StateList>();
    private Vector<CountryList> countryListVector = new Vector<CountryList>();
    /**
     * StateID is written only when a real state is picked; CountryId starts as "1" and follows the
     * country spinner.
     */
    private String StateID, CountryId = "1";
    /**
     * Country key used in the state query; zero is treated as 1, and the country listener sets it
     * to the spinner position plus one.
     */
    private int cidValue = 0;
    /**
     * Chooses between province/postal-code and state/zip-code wording in validation, and is passed
     * to the phone mask; it starts false.
     */
    boolean isOutSideUS = false;
    /**
     * stateNameList and stateIdList stay the same length and in step, index 0 being the
     * placeholder with id "0"; the country lists are kept aligned the same way.
     */
    ArrayList<String> stateNameList = new ArrayList<>();
    ArrayList<String> stateIdList = new ArrayList<>();
    ArrayList<String> countryNameList = new ArrayList<>();
    ArrayList<String> countryIdList = new ArrayList<>();
    /**
     * isEditChanges is set by any watched text change; isSpinnerChanged is set when a year or
     * month is chosen. Both decide whether leaving the form asks for confirmation.
     */
    private boolean isEditChanges = false, isSpinnerChanged = false;
    private TextWatcher errorTextWatcher, cancelValidationTextWatcher;
    private CheckBox UsedForLoggingText;
    /**
     * True while the loss event type reads "sold" (case ignored); the date picker needs it, along
     * with the date rule, before it shows the sold-to block.
     */
    boolean isSold = false;
    /**
     * Only read when isFromEdit is true; it supplies the prefill values and the stored state and
     * month.
     */
    private CreditVehicleModel editVehicleDetailsModel;
    ShadowLayout addFabVeh;
    TextInputLayout vinLayout, explainLayout;
    /**
     * currentDate is today as dd/MM/yyyy. minMonth and maxMonth use the same pattern and bound the
     * loss date picker; they stay null until a year is chosen.
     */
    String currentDate, minMonth, maxMonth;
    TextView vin_helper_txt, weight_helper_txt, unit_helper_txt, logging_helper_txt;


    /**
     * Stores the collaborators and mode flags. In edit mode with a non-null model, it copies the
     * vehicle id so a later save targets that record.
     */
    public SoldDestroyedCredits(Context mContext, boolean isFromEdit,
                                boolean isVehicleListEmpty, ReturnBaseActivityInterface mreturnBaseActivityInterface,
                                CreditVehicleModel editVehicleDetailsModel,
                                LinearLayout bottomLayout) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = mreturnBaseActivityInterface;
        this.editVehicleDetailsModel = editVehicleDetailsModel;
        this.isFromEdit = isFromEdit;
        this.isListEmpty = isVehicleListEmpty;
        // Placeholder model; setValues replaces it with a new one on each save attempt.
        this.creditVehicleModel = new CreditVehicleModel();
        this.bottomLayout = bottomLayout;
        if (isFromEdit) {
            if (editVehicleDetailsModel != null) {
                this.CreditVehicleId = editVehicleDetailsModel.getCreditVehicleId();
            }

        }
    }

    /**
     * Leaves every collaborator unset; the form code reads mContext and
     * returnBaseActivityInterface, which only the other constructor assigns.
     */
    public SoldDestroyedCredits() {

    }

    /**
     * True shows the initial layout with the add button; false opens the form directly.
     */
    private boolean isListEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. Views are bound first, then database lists fill the spinners.
        // setDefaultValues then swaps in the fixed country adapter. Listeners are installed before
        // the tax-year request, because the prefill that follows its response depends on the
        // watchers to rebuild the month list and pick the weight category.
        viewToLoad = inflater.inflate(R.layout.fragment_sold_destroyed_credits, container, false);
        initialization();
        getDefaultValuesFromDb();
        getvehicleCategoryList();
        setDefaultValues();
        setOnClickListeners();
        getSoldDestroyedList();
        return viewToLoad;
    }

    /**
     * Runs only in edit mode, from loadSpinner, once FUMYearList exists. It writes each stored
     * value into its view. Several of these writes fire watchers that rebuild dependent state, so
     * the order of the steps matters.
     */
    private void prefillValues() {
        etVinumber.setText(Util.validateString(editVehicleDetailsModel.getVIN()));
        unitNumber.setText(Util.validateString(editVehicleDetailsModel.getUnitNumber()));
        UsedForLoggingText.setChecked(editVehicleDetailsModel.getIsLogging());
        int firstUseIndex;
        // A first-used month of July or later starts a tax year in the same calendar year, so
        // month "09" with year "2021" gives "July 2021 - June 2022". An earlier month belongs to
        // the year before: "03" with "2022" gives the same label.
        if (Integer.parseInt(editVehicleDetailsModel.getOriginalFirstUsedMonth())>=7) {
            String Year = "July " + editVehicleDetailsModel.getOriginalFirstUsedYear() + " - June " + (Integer.parseInt(editVehicleDetailsModel.getOriginalFirstUsedYear()) + 1);
            // The label is shown only when the server's year list contains it. Setting the text
            // fires the year watcher, which rebuilds the month list, picks the stored month and
            // resets the loss date.
            if (Util.isValidString(Year) && FUMYearList.indexOf(Year)>=0) {
                firstUseIndex = FUMYearList.indexOf(Year);
                fumYearSpinner.setText(FUMYearList.get(firstUseIndex), false);
            }
        } else {
            String Year = "July " + (Integer.parseInt(editVehicleDetailsModel.getOriginalFirstUsedYear()) - 1) + " - June " + editVehicleDetailsModel.getOriginalFirstUsedYear();
            if (Util.isValidString(Year) && FUMYearList.indexOf(Year)>=0) {
                firstUseIndex = FUMYearList.indexOf(Year);
                fumYearSpinner.setText(FUMYearList.get(firstUseIndex), false);
            }
        }
        // Converts the stored id to a label through getWeightCategory and shows the spinner entry
        // with that label. The change fires the weight watcher, which fills selectedWtCategoryId.
        firstUseIndex = weightCategoryLists.indexOf(Util.validateString(getWeightCategory(editVehicleDetailsModel.getWeightCategoryId())));
        weightCategorySpinner.setText(weightCategoryLists.get(firstUseIndex),false);
        // The stored loss type is zero-based: "0" becomes Sold, "1" becomes Destroyed and any
        // other number becomes Stolen. This matches the order in setDefaultValues.
        int lossEventTypeIndex = Integer.parseInt(editVehicleDetailsModel.getLossEventType()) + 1;
        if (lossEventTypeIndex == 1) {
            lossEventTypeSpinner.setText("Sold",false);
        } else if (lossEventTypeIndex == 2) {
            lossEventTypeSpinner.setText("Destroyed",false);
        } else {
            lossEventTypeSpinner.setText("Stolen",false);
        }
        lossEventDate.setTextColor(getResources().getColor(R.color.textColor));
        // The date is written after the loss type, because the loss-type watcher clears the date
        // whenever the type changes.
        lossEventDate.setText(Util.getLocFromWebFormat(getActivity(), editVehicleDetailsModel.getLossEventDate()));
        // A web date such as "2016-03-10T00:00:00" is cut at "T" and reformatted to "2016/03/10".
        // The sold-to fields show only for sales on or after 2015/07/01.
        if (lossEventTypeIndex == 1 &&
                isAfter2015_07_01(Util.validateString(editVehicleDetailsModel.getLossEventDate()).split("T")[0].replace("-", "/"))) {
            soldToLayout.setVisibility(View.VISIBLE);
            etSoldTo.setText(Util.validateString(editVehicleDetailsModel.getSoldTo()));
            etEmailAddress.setText(Util.validateString(editVehicleDetailsModel.getEmailAddress()));
            etPhone.setText(Util.validateString(editVehicleDetailsModel.getPhoneNo()));
            etAddress1.setText(Util.validateString(editVehicleDetailsModel.getAddress1()));
            etAddress2.setText(Util.validateString(editVehicleDetailsModel.getAddress2()));
            etCity.setText(Util.validateString(editVehicleDetailsModel.getCity()));
            etZipcode.setText(Util.validateString(editVehicleDetailsModel.getZipCode()));
            // Selecting the stored country fires the country listener. That reloads the states for
            // that country and, in edit mode, selects the stored state.
            countrySpinner.setSelection(countryIdList.indexOf(editVehicleDetailsModel.getCountryId()));
        } else {
            soldToLayout.setVisibility(View.GONE);
        }
        etExplanationToIRS.setText(Util.validateString(editVehicleDetailsModel.getReasonDescription()));
        // Prefilling fires the text watchers; reset the change flag afterwards
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isEditChanges = false;
            }
        }, 800);
    }

    /**
     * Opens its own database, builds a list with "Select" at index 0 followed by each row's second
     * column in table order, and returns the entry at the numeric id. For example, id "3" gives
     * the third row's value. A non-numeric or out-of-range id throws.
     */
    private String getWeightCategory(String wieghtCategoryID) {
        // This local list is separate from the field with the same name.
        ArrayList<String> weightCategoryLists = new ArrayList<>();
        int categoryPos;
        SQLiteDatabase db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
        weightCategoryLists.add("Select");

        Cursor cursor = db.rawQuery("SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details", null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                weightCategoryLists.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // Closes only the connection opened here; the fragment's shared db stays open until
        // onDestroy.
        db.close();
        categoryPos = Integer.parseInt(wieghtCategoryID);
        return weightCategoryLists.get(categoryPos);

    }

    /*Default country and state function*/
    private void getDefaultValuesFromDb() {
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
        }

        stateListVector.clear();
        stateListVector = new Vector<StateList>();
        if (cidValue == 0) {
            cidValue = 1;
        }
        // cidValue is an int, so the concatenation always yields a numeric literal in the query.
        StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
        if (StateCursor != null && StateCursor.moveToFirst()) {
            do {
                StateList slist = new StateList();
                slist.setCID(StateCursor.getString(0));
                slist.setSC(StateCursor.getString(1));
                slist.setSID(StateCursor.getString(2));
                slist.setSN(StateCursor.getString(3));
                stateListVector.add(slist);
            } while (StateCursor.moveToNext());
        }
        if (StateCursor != null) {
            StateCursor.close();
        }

        stateIdList = new ArrayList<>();
        stateNameList = new ArrayList<>();

        //default value

        stateIdList.add("0");
        // This placeholder sits at position 0, so validation treats position 0 as no state chosen.
        stateNameList.add("*State");


        for (int i = 0; i < stateListVector.size(); i++) {
            StateList statelist = stateListVector.get(i);
            stateIdList.add(statelist.getSID());
            stateNameList.add(statelist.getSN());
        }


        //Get Country list
        countryListVector.clear();
        countryListVector = new Vector<CountryList>();

        CountryCursor = db.rawQuery("SELECT CC, CID, CN FROM et_Business_Country", null);
        if (CountryCursor != null && CountryCursor.moveToFirst()) {
            do {
                CountryList clist = new CountryList();
                clist.setCC(CountryCursor.getString(0));
                clist.setCID(CountryCursor.getString(1));
                clist.setCN(CountryCursor.getString(2));
                countryListVector.add(clist);
            } while (CountryCursor.moveToNext());
        }
        if (CountryCursor != null) {
            CountryCursor.close();
        }

        countryNameList = new ArrayList<>();
        countryIdList = new ArrayList<>();


        // Country names and ids are taken from the same row, so countryIdList.get(p) belongs to
        // countryNameList.get(p).
        for (int i = 0; i < countryListVector.size(); i++) {
            CountryList countrylist = countryListVector.get(i);
            countryNameList.add(countrylist.getCN());
            countryIdList.add(countrylist.getCID());
        }

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>
                (mContext, R.layout.spinner_inflated_dropdown, stateNameList);
        stateAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        StateSpinner.setAdapter(stateAdapter);

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>
                (mContext, R.layout.spinner_inflated_dropdown, countryNameList );
        countryAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        // setDefaultValues runs next and replaces this adapter with its fixed three names; only
        // countryIdList and countryListVector from this pass are used later.
        countrySpinner.setAdapter(countryAdapter);
    }

    /**
     * Runs every check and returns false if any fails. A missing zip or postal code returns false
     * at once, but it is the last check, so every other error has already been shown.
     */
    private boolean isValid() {
        // Every check runs so that all errors are shown at once
        boolean isValidInput = true;
        // A VIN of 3 or more characters after trimming passes. An empty VIN shows the required
        // message, and 1 or 2 characters, such as "AB", show the minimum-length message.
        if (etVinumber != null && !(etVinumber.getText().toString().trim().length() <= 2)) {
            creditVehicleModel.setVIN(etVinumber.getText().toString().trim());
        } else {
            if (etVinumber.getText().toString() != null && etVinumber.getText().toString().trim().length() == 0) {
                Util.setError(vinLayout, "Vehicle Identification Number is required");
                isValidInput = false;
            } else if (!(etVinumber.getText().toString() == null || etVinumber.getText().toString().trim().length() >= 3)) {
                Util.setError(vinLayout, "Minimum 3 characters is required");
                isValidInput = false;
            }
        }
        // The explanation is required only when reasonLayout is visible, which initialization
        // decides from the stored constant year.
        if (!Util.isValidString(etExplanationToIRS.getText().toString()) && reasonLayout.getVisibility() == View.VISIBLE) {
            Util.setError(explainLayout, "Explanation is required");
            isValidInput = false;
        }
        // The month is checked only when a year is set, so a missing year gives one toast rather
        // than two.
        if (!Util.isValidString(fumYearSpinner.getText().toString())) {
            Toast.makeText(mContext, "Select First Used Year", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else {
            if (!Util.isValidString(fumMonthSpinner.getText().toString())) {
                Toast.makeText(mContext, "Select First Used Month", Toast.LENGTH_SHORT).show();
                isValidInput = false;
            }
        }

        if (!Util.isValidString(weightCategorySpinner.getText().toString())) {
            Toast.makeText(mContext, "Select Weight Category", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        }

        if (!Util.isValidString(lossEventTypeSpinner.getText().toString())) {
            Toast.makeText(mContext, "Select Loss Event Type", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        }
        if (!Util.isValidString(lossEventDate.getText().toString()) || lossEventDate.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(mContext, "Select Loss Event Date", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        }
        // The sold-to fields are checked only while their block is visible. Email is optional but
        // must pass Util.isValidEmail when entered; phone and the second address line are not
        // checked.
        if (soldToLayout.getVisibility() == View.VISIBLE) {
            if (!Util.isValidString(etSoldTo.getText().toString())) {
                Util.setError(soldToTextLayout, "Sold To is required");
                isValidInput = false;
            }
            if (!Util.isValidString(etAddress1.getText().toString())) {
                Util.setError(soldAddressLayout, "Address is required");
                isValidInput = false;
            }
            if (Util.isValidString(etEmailAddress.getText().toString())) {
                if (!Util.isValidEmail(etEmailAddress.getText().toString())) {
                    Util.setError(soldEmailLayout, "Invalid Email Address");
                    isValidInput = false;
                }
            }
            if (!Util.isValidString(etCity.getText().toString())) {
                Util.setError(soldCityLayout, "City is required");
                isValidInput = false;
            }

            // Position 0 is the placeholder added when the state list is built.
            if (StateSpinner.getSelectedItemPosition() == 0) {
                if (isOutSideUS) {
                    Toast.makeText(mContext, "Province is required", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "State is required", Toast.LENGTH_SHORT).show();
                }
                isValidInput = false;
            }

            if (!Util.isValidString(etZipcode.getText().toString())) {
                if (isOutSideUS) {
                    Util.setError(soldZipCodeLayout, "Postal Code is required");
                    return false;
                }
                Util.setError(soldZipCodeLayout, "Zip Code is required");
                return false;
            }


        }


        return isValidInput;
    }

    /**
     * WCID of the weight category whose label equals the spinner text; null until a label matches.
     * setValues sends it as the weight category id.
     */
    String selectedWtCategoryId;

    /**
     * Installs every view listener. It must run after initialization has bound the views and
     * before the tax-year response, whose prefill depends on these watchers.
     */
    private void setOnClickListeners() {
        // Opens the form from the initial screen, hiding the bottom bar and the app bar.
        addFabVeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initialLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                returnBaseActivityInterface.appBar(false);

            }
        });

        weightCategorySpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A linear, case-insensitive search that stops at the first row whose getCC()
                // value equals the text. If none matches, the previous id is kept.
                if (Util.isValidString(weightCategorySpinner.getText().toString())) {
                    if (weightCategoryModels != null && weightCategoryModels.size() > 0) {
                        for (int iRow = 0; iRow < weightCategoryModels.size(); iRow++) {
                            if (weightCategoryModels.get(iRow).getCC().equalsIgnoreCase(weightCategorySpinner.getText().toString())) {
                                selectedWtCategoryId = weightCategoryModels.get(iRow).getWCID();
                                break;
                            }
                        }
                    }

                }
            }
        });

        errorTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // One shared instance watches many fields. Any change, whether typed or set by code, marks
        // the form as edited.
        cancelValidationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including emptying a field, marks the form as changed until it
                // leaves.
                isEditChanges = true;

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Each field gets its own watcher from errLayout, which clears only that field's error
        // layout.
        etVinumber.addTextChangedListener(errLayout(vinLayout));
        etZipcode.addTextChangedListener(errLayout(soldZipCodeLayout));
        etCity.addTextChangedListener(errLayout(soldCityLayout));
        etAddress1.addTextChangedListener(errLayout(soldAddressLayout));
        etPhone.addTextChangedListener(errLayout(soldPhoneLayout));
        etEmailAddress.addTextChangedListener(errLayout(soldEmailLayout));
        etSoldTo.addTextChangedListener(errLayout(soldToTextLayout));
        etExplanationToIRS.addTextChangedListener(errLayout(explainLayout));

        etVinumber.addTextChangedListener(cancelValidationTextWatcher);
        unitNumber.addTextChangedListener(cancelValidationTextWatcher);
        // The loss date is watched as well, so a picked or cleared date counts as an edit.
        lossEventDate.addTextChangedListener(cancelValidationTextWatcher);
        etZipcode.addTextChangedListener(cancelValidationTextWatcher);
        etCity.addTextChangedListener(cancelValidationTextWatcher);
        etAddress1.addTextChangedListener(cancelValidationTextWatcher);
        etAddress2.addTextChangedListener(cancelValidationTextWatcher);
        etPhone.addTextChangedListener(cancelValidationTextWatcher);
        etEmailAddress.addTextChangedListener(cancelValidationTextWatcher);
        etSoldTo.addTextChangedListener(cancelValidationTextWatcher);
        etExplanationToIRS.addTextChangedListener(cancelValidationTextWatcher);

        // Back asks for confirmation when text was edited or a year or month was picked. It
        // navigates only when Util.continuousClickCheck() returns true.
        soldDestroyCreditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelValidation() || isSpinnerChanged) {
                    new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            if (Util.continuousClickCheck())
                                backNavigationOnClicked();
                        }

                        @Override
                        public void onNoSelected() {

                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                } else {
                    if (Util.continuousClickCheck())
                        backNavigationOnClicked();
                }
            }
        });

        // Next asks for confirmation only for text edits, not for spinner changes.
        soldDestroyCreditNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelValidation()) {
                    new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            if (Util.continuousClickCheck())
                                nextNavigationOnClicked();
                        }

                        @Override
                        public void onNoSelected() {

                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                } else {
                    if (Util.continuousClickCheck())
                        nextNavigationOnClicked();
                }
            }
        });


        // The in-form back button returns to the vehicle list, asking first if text was edited.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditChanges) {
                    new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            if (Util.continuousClickCheck())
                                vehicleListFragment();
                        }

                        @Override
                        public void onNoSelected() {

                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                } else {
                    if (Util.continuousClickCheck())
                        vehicleListFragment();
                }

            }
        });

        // Save-and-add-another and plain save share setValues; the flag is passed on to the
        // fragment shown after a successful save.
        saveAndAnotherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValues(true);
            }
        });
        etVinumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Util.clearError(vinLayout);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats the phone text after each change, using the US or non-US mask chosen
                // by isOutSideUS.
                Util.maskingPhone(etPhone, isOutSideUS);
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValues(false);
            }
        });
        // Turns a year label into its start year. For example, "July 2021 - June 2022" loses its
        // spaces and "July" to become "2021-June2022", and the first four characters give 2021.
        // indexOf boxes that int and finds its position in the server list, or -1 if absent.
        fumYearSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(Util.isValidString(fumYearSpinner.getText().toString())) {
                    // Clearing the month first makes the user pick again from the rebuilt list;
                    // the month watcher ignores the empty text.
                    fumMonthSpinner.setText("");
                    String spinnerText = Util.validateString(fumYearSpinner.getText().toString()).replaceAll(" ", "").replace("July", "").substring(0, 4);
                    int spinnerTextInt = Integer.parseInt(spinnerText);
                    int yearPosition = soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().indexOf(spinnerTextInt);
                    yearPos = yearPosition;
                    isSpinnerChanged = true;
                    updateFumMonthSpinnerList(yearPosition);
                }
            }
        });

        fumMonthSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Util.isValidString(fumMonthSpinner.getText().toString())) {
                    // Position 0 is July, following the order updateFumMonthSpinnerList builds.
                    int firstUseMonth = FUMMonthList.indexOf(fumMonthSpinner.getText().toString());
                    // A new entry clears the loss date because its lower bound changes. In edit
                    // mode the date is left for the prefill to set.
                    if (!isFromEdit) {
                        lossEventDate.setTextColor(getResources().getColor(R.color.lightGrayText));
                        lossEventDate.setText("");

                    }
                    if (!fumYearSpinner.getText().toString().equalsIgnoreCase("*Select Year")) {
                        isSpinnerChanged = true;
                        int yearSelPosition = soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(yearPos);
                        // minMonth becomes the first day of the chosen month. For year 2021, "Sep
                        // 2021" (position 2) gives "09" and "01/09/2021". "Feb 2022" (position 7)
                        // gives "02", which is below 6, so the year advances to "01/02/2022".
                        // maxMonth is left as the year's bound.
                        minMonth = getMonth(firstUseMonth + 1);
                        minMonth = "01/" + minMonth + "/" + ((Integer.parseInt(minMonth) < 6) ? yearSelPosition + 1 : yearSelPosition);
                    }
                }
            }
        });

        lossEventTypeSpinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Util.isValidString(lossEventTypeSpinner.getText().toString())) {
                    // The sold-to block shows only for Sold with a date already entered. The date
                    // is then cleared, so a new date must be picked, and the picker then sets the
                    // block again.
                    isSold = Util.validateString(lossEventTypeSpinner.getText().toString()).equalsIgnoreCase("sold") ? true : false;
                    if (isSold) {
                        if (!lossEventDate.getText().toString().equalsIgnoreCase("") && Util.isValidString(lossEventDate.getText().toString())) {
                            soldToLayout.setVisibility(View.VISIBLE);
                        } else {
                            soldToLayout.setVisibility(View.GONE);
                        }
                    } else {
                        soldToLayout.setVisibility(View.GONE);
                    }
                    lossEventDate.setText("");
                }
            }
        });

        // The picker opens only after a loss type is chosen, and only when both date bounds exist
        // and parse.
        lossEventDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isValidString(lossEventTypeSpinner.getText().toString())) {
                    // Starting date passed to the picker when no date is entered; the min and max
                    // limits set below then apply.
                    int year = 1;
                    int month = 2;
                    int day = 5;
                    if (Util.isValidString(lossEventDate.getText().toString()) && !lossEventDate.getText().toString().equalsIgnoreCase("")) {
                        // Reads a date in the M/d/yyyy form that onDateSet writes. For example,
                        // "3/15/2022" gives month 2 (zero-based), day 15 and year 2022.
                        String dateArray[] = lossEventDate.getText().toString().split("/");
                        year = Integer.parseInt(dateArray[2]);
                        day = Integer.parseInt(dateArray[1]);
                        month = Integer.parseInt(dateArray[0]) - 1;
                    }

                    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int yearValue, int monthOfYear, int dayOfMonth) {
                            lossEventDate.setTextColor(getResources().getColor(R.color.textColor));
                            // Shows the date as M/d/yyyy without zero padding and checks a y/M/d
                            // copy of it. The sold-to block appears only for a sale on or after
                            // 2015/07/01.
                            lossEventDate.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + yearValue);
                            String selectedDate = yearValue + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                            if (isAfter2015_07_01(selectedDate) && isSold) {
                                soldToLayout.setVisibility(View.VISIBLE);

                            } else {
                                soldToLayout.setVisibility(View.GONE);
                            }
                        }
                    }, year, month, day);
                    String minDate = minMonth;
                    String maxDate = maxMonth;
                    if (Util.isValidString(fumMonthSpinner.getText().toString())) {
                        // A month label such as "Sep 2021" splits into a name and a year. If that
                        // is the current calendar month (Calendar.MONTH is zero-based, so 1 is
                        // added), the latest date becomes today.
                        String fumMonthSpinnerList[] = fumMonthSpinner.getText().toString().split(" ");
                        if (fumMonthSpinnerList.length == 2) {
                            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                            int selectedMonth = Util.getMonthNumber(fumMonthSpinnerList[0]);
                            int selectedYear = Integer.parseInt(fumMonthSpinnerList[1]);
                            // The current month can only be picked up to today
                            if (selectedMonth == currentMonth) {
                                if (selectedYear == currentYear) {
                                    maxDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                                }
                            }

                        }
                    }

                    if (Util.isValidString(minDate) && Util.isValidString(maxDate)) {
                        try {
                            // Both bounds must be in dd/MM/yyyy form. currentDate is parsed only
                            // for the log line. On a parse failure the dialog is not shown.
                            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                            Calendar calendar = Calendar.getInstance();
                            Date minDateFormat = format.parse(minDate);
                            Date maxDateFormat = format.parse(maxDate);
                            Date currentDateFormat = format.parse(currentDate);
                            Log.i("DatePicker", "MinDate " + minDateFormat);
                            Log.i("DatePicker", "MaxDate " + maxDateFormat);
                            Log.i("DatePicker", "CurrentDate " + currentDateFormat);
                            calendar.setTime(minDateFormat);
                            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                            calendar.setTime(maxDateFormat);
                            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                            datePickerDialog.show();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Bounds are missing until a first-used year has been chosen, since
                        // updateFumMonthSpinnerList sets both.
                        Toast.makeText(mContext, "Please select your credit vehicle tax year", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "Please select loss event", Toast.LENGTH_SHORT).show();
                }

            }
        });

        StateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner position i maps to stateListVector element i - 1; position 0 is the
                // placeholder and leaves StateID unchanged.
                if (i != 0 && (stateListVector != null && stateListVector.get(i - 1) != null)) {
                    StateID = stateListVector.get(i - 1).getSID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position picks the state query key: the second entry gives cidValue
                // 2, which loads states with CID=2, and setSpinnerValue then uses the province
                // placeholder.
                if (countryListVector.get(i) != null) {
                    cidValue = i + 1;
                    setSpinnerValue();
                    CountryId = countryListVector.get(i).getCID();

                    // This hint is set after setSpinnerValue, so it is the one that stays:
                    // "*Postal Code" for Canada and "*Zip code" otherwise.
                    if (countrySpinner.getSelectedItem().equals("Canada")) {
                        soldZipCodeLayout.setHint(Util.setSpannableTv("*Postal Code"));

                    } else if (countrySpinner.getSelectedItem().equals("Mexico")) {
                        soldZipCodeLayout.setHint(Util.setSpannableTv("*Zip code"));
                    } else {
                        soldZipCodeLayout.setHint(Util.setSpannableTv("*Zip code"));
                    }
                    // The state adapter was just replaced, so in edit mode the stored state is
                    // selected again. An unknown id falls back to the placeholder at position 0.
                    if (isFromEdit) {
                        int StateIndexValue = stateIdList.indexOf(editVehicleDetailsModel.getStateId());

                        StateSpinner.setSelection(StateIndexValue > 0 ? StateIndexValue : 0);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        etExplanationToIRS.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Util.clearError(explainLayout);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns a new watcher bound to the given layout, so each field clears only its own error as
     * the user types.
     */
    private TextWatcher errLayout(TextInputLayout textInputLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(textInputLayout);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    /**
     * True only for non-null text with at least one non-whitespace character; for example, "  "
     * gives false.
     */
    public static boolean checkNullValues(String value) {
        if (value != null) {
            return !value.trim().equals("");
        } else
            return false;
    }

    /**
     * Replaces the activity's FUMDetails container with the next step and adds the change to the
     * back stack. commitAllowingStateLoss lets the commit go ahead even after the activity state
     * has been saved.
     */
    private void nextNavigationOnClicked() {
        LowMileageBaseFragment soldDestroyedCreditBaseFragment =
                new LowMileageBaseFragment(mContext, false, returnBaseActivityInterface);
        Fragment mFragment = soldDestroyedCreditBaseFragment;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, mFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same transaction as nextNavigationOnClicked, but it shows the previous step.
     */
    private void backNavigationOnClicked() {

        PriorSuspendedVehicleBaseFragment fragment =
                new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        Fragment mFragment = fragment;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, mFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private boolean isCancelValidation() {
        if (isEditChanges)
            return true;
        else return false;
    }

    /**
     * Builds a new model from the form only when isValid passes. A VIN containing I, O or Q must
     * be confirmed before proceedToSave sends anything.
     */
    private void setValues(final boolean isAddAnother) {
        if (isValid()) {
            creditVehicleModel = new CreditVehicleModel();
            creditVehicleModel.setVIN(Util.validateString(etVinumber.getText().toString().trim()));
            creditVehicleModel.setUnitNumber(Util.validateString(unitNumber.getText().toString()));
            creditVehicleModel.setUserId(loginModel.getUserId());
            creditVehicleModel.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));
            creditVehicleModel.setReasonDescription(etExplanationToIRS.getText().toString());
            // The tax year and first-used month both come from the server year at yearPos. For
            // example, "Feb 2022" with year 2021 is sent as "02-2022".
            creditVehicleModel.setTaxYear(String.valueOf(soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(yearPos)));
            String weightCategoryId = selectedWtCategoryId;
            creditVehicleModel.setWeightCategoryId(weightCategoryId);
            creditVehicleModel.setLossEventDate(getSaveFormatDate(lossEventDate.getText().toString()));
            creditVehicleModel.setOriginalFirstUsedMonth(getOriginalMonth(fumMonthSpinner.getText().toString(), soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(yearPos)));
            creditVehicleModel.setIsLogging(UsedForLoggingText.isChecked());
            // The loss type is sent as the chosen label text, such as "Sold".
            creditVehicleModel.setLossEventType(lossEventTypeSpinner.getText().toString());
            creditVehicleModel.setCreditVehicleId(CreditVehicleId);
            // The sold-to fields are filled only while their block is visible; otherwise they stay
            // unset in the new model.
            if (soldToLayout.getVisibility() == View.VISIBLE) {
                creditVehicleModel.setSoldTo(Util.validateString(etSoldTo.getText().toString()));
                creditVehicleModel.setEmailAddress(Util.validateString(etEmailAddress.getText().toString()));
                creditVehicleModel.setPhoneNo(Util.validateString(etPhone.getText().toString()));
                creditVehicleModel.setAddress1(Util.validateString(etAddress1.getText().toString()));
                creditVehicleModel.setAddress2(Util.validateString(etAddress2.getText().toString()));
                creditVehicleModel.setCity(Util.validateString(etCity.getText().toString()));
                creditVehicleModel.setCountryName(Util.validateString(countrySpinner.getSelectedItem().toString()));
                creditVehicleModel.setStateName(Util.validateString(StateSpinner.getSelectedItem().toString()));
                // Ids are looked up by spinner position: the state position indexes stateIdList
                // (position 0 gives "0"), and the country position indexes countryIdList from the
                // database.
                creditVehicleModel.setStateId(Util.validateString(stateIdList.get(StateSpinner.getSelectedItemPosition())));
                creditVehicleModel.setCountryId(Util.validateString(countryIdList.get(countrySpinner.getSelectedItemPosition())));
                creditVehicleModel.setZipCode(Util.validateString(etZipcode.getText().toString()));

            }
            // The check is case-sensitive, but the VIN field's AllCaps filter already stores
            // letters in upper case. Choosing No sends nothing and moves focus back to the VIN
            // field.
            if (creditVehicleModel.getVIN().contains("I") || creditVehicleModel.getVIN().contains("O") || creditVehicleModel.getVIN().contains("Q")) {
                // A VIN containing I, O or Q has to be confirmed by the user
                new WarningDialog(mContext, new AlertDialogInterface() {
                    @Override
                    public void onYesSelected() {
                        proceedToSave(isAddAnother);
                    }

                    @Override
                    public void onNoSelected() {
                        etVinumber.requestFocus();
                    }
                }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            } else {
                proceedToSave(isAddAnother);
            }

        }
    }

    /**
     * Shows progress, starts the save call and then registers the result listener. On success it
     * replaces the FUMDetails container with a new base fragment and passes on the add-another
     * flag and the edit flag. On failure it only hides progress, leaving the form as it was.
     */
    private void proceedToSave(final boolean isAddAnother) {
        returnBaseActivityInterface.showProgress();
        SaveSoldDestroyedCreditVehicle saveSoldDestroyedCreditVehicleObj = new SaveSoldDestroyedCreditVehicle();
        saveSoldDestroyedCreditVehicleObj.saveSoldDestroyedCreditVehicle(mContext, creditVehicleModel);
        saveSoldDestroyedCreditVehicleObj.setOnResultListener( new SaveSoldDestroyedCreditVehicle.OnSaveSoldDestroyedCreditVehicle() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel returnIdObjectFromServer) {
                returnBaseActivityInterface.hideProgress();
                Toast.makeText(mContext, "Vehicle saved successfully", Toast.LENGTH_SHORT).show();
                SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment =
                        new SoldDestroyedCreditBaseFragment(mContext, isAddAnother, returnBaseActivityInterface, isEditChanges);
                Fragment mFragment = soldDestroyedCreditBaseFragment;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, mFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                returnBaseActivityInterface.hideProgress();

            }
        });
    }

    /**
     * Unlike the step navigation, this replaces the list container rather than FUMDetails.
     */
    private void vehicleListFragment() {
        SoldDestroyedListFragment soldDestroyedCreditBaseFragment =
                new SoldDestroyedListFragment(mContext, false, returnBaseActivityInterface, bottomLayout);
        Fragment mFragment = soldDestroyedCreditBaseFragment;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.soldDestroyCreditListContainer, mFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Reloads the state list for the current cidValue and rebuilds both parallel lists with a new
     * placeholder. Key 2 gets "Province" and the postal-code hint; every other key gets "*State"
     * and the zip hint. Any exception is passed to SendException instead of propagating.
     */
    private void setSpinnerValue() {
        try {
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
            }

            stateListVector = new Vector<StateList>();
            stateNameList = new ArrayList<>();
            stateIdList = new ArrayList<>();
            if (cidValue == 0) {
                cidValue = 1;
            }
            StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
            if (StateCursor != null && StateCursor.moveToFirst()) {
                do {
                    StateList slist = new StateList();
                    slist.setCID(StateCursor.getString(0));
                    slist.setSC(StateCursor.getString(1));
                    slist.setSID(StateCursor.getString(2));
                    slist.setSN(StateCursor.getString(3));
                    stateListVector.add(slist);
                } while (StateCursor.moveToNext());
            }
            if (StateCursor != null) {
                StateCursor.close();
            }

            //default value

            stateIdList.add("0");
            if (cidValue == 2) {
                stateNameList.add("Province");
                soldZipCodeLayout.setHint("");
                soldZipCodeLayout.setHint("*Postal Code");
            } else {
                soldZipCodeLayout.setHint("");
                soldZipCodeLayout.setHint("*Zip Code");
                stateNameList.add("*State");
            }
            for (int i = 0; i < stateListVector.size(); i++) {
                StateList statelist = stateListVector.get(i);
                stateIdList.add(statelist.getSID());
                stateNameList.add(statelist.getSN());
            }

            ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>
                    (mContext, R.layout.spinner_inflated_dropdown, stateNameList);
            stateAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            StateSpinner.setAdapter(stateAdapter);
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }


    }

    /**
     * Sets the date bounds to 1 July of the chosen year through 31 May of the next year, then
     * lists the first-used months. For a year other than the current calendar year, all eleven
     * months from Jul Y to May Y+1 are listed.
     */
    private void updateFumMonthSpinnerList(int selPosition) {
        isSpinnerChanged = true;
        int yearSelPosition = soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(selPosition);
        minMonth = "01/07/" + yearSelPosition;
        maxMonth = "31/05/" + (yearSelPosition + 1);
        FUMMonthList = new ArrayList<>();
        final Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        // When the chosen year is the current calendar year, the list depends on today's month. In
        // October it holds Jul to Oct of Y; in March it holds Jul Y to Mar Y+1; in June it is
        // empty.
        if (yearSelPosition == currentYear) {
            switch (currentMonth) {
                case 1:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    FUMMonthList.add("Nov "+yearSelPosition) ;
                    FUMMonthList.add("Dec "+yearSelPosition) ;
                    FUMMonthList.add("Jan "+(yearSelPosition+1)) ;
                    break;
                case 2:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    FUMMonthList.add("Nov "+yearSelPosition) ;
                    FUMMonthList.add("Dec "+yearSelPosition) ;
                    FUMMonthList.add("Jan "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Feb "+(yearSelPosition+1)) ;
                    break;
                case 3:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    FUMMonthList.add("Nov "+yearSelPosition) ;
                    FUMMonthList.add("Dec "+yearSelPosition) ;
                    FUMMonthList.add("Jan "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Feb "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Mar "+(yearSelPosition+1)) ;
                    break;
                case 4:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    FUMMonthList.add("Nov "+yearSelPosition) ;
                    FUMMonthList.add("Dec "+yearSelPosition) ;
                    FUMMonthList.add("Jan "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Feb "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Mar "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Apr "+(yearSelPosition+1)) ;
                    break;
                case 5:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    FUMMonthList.add("Nov "+yearSelPosition) ;
                    FUMMonthList.add("Dec "+yearSelPosition) ;
                    FUMMonthList.add("Jan "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Feb "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Mar "+(yearSelPosition+1)) ;
                    FUMMonthList.add("Apr "+(yearSelPosition+1)) ;
                    FUMMonthList.add("May "+(yearSelPosition+1)) ;
                    break;
                case 6:
                    break;
                case 7:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    break;
                case 8:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    break;
                case 9:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    break;
                case 10:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    break;
                case 11:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    FUMMonthList.add("Nov "+yearSelPosition) ;
                    break;
                case 12:
                    FUMMonthList.add("Jul "+yearSelPosition) ;
                    FUMMonthList.add("Aug "+yearSelPosition) ;
                    FUMMonthList.add("Sep "+yearSelPosition) ;
                    FUMMonthList.add("Oct "+yearSelPosition) ;
                    FUMMonthList.add("Nov "+yearSelPosition) ;
                    FUMMonthList.add("Dec "+yearSelPosition) ;
                    break;
            }
        } else {
            FUMMonthList.add("Jul "+yearSelPosition) ;
            FUMMonthList.add("Aug "+yearSelPosition) ;
            FUMMonthList.add("Sep "+yearSelPosition) ;
            FUMMonthList.add("Oct "+yearSelPosition) ;
            FUMMonthList.add("Nov "+yearSelPosition) ;
            FUMMonthList.add("Dec "+yearSelPosition) ;
            FUMMonthList.add("Jan "+(yearSelPosition+1)) ;
            FUMMonthList.add("Feb "+(yearSelPosition+1)) ;
            FUMMonthList.add("Mar "+(yearSelPosition+1)) ;
            FUMMonthList.add("Apr "+(yearSelPosition+1)) ;
            FUMMonthList.add("May "+(yearSelPosition+1)) ;
        }

        ArrayAdapter<String> FUMMonthSpinnerAdapter = new ArrayAdapter<String>
                (mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
        FUMMonthSpinnerAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        fumMonthSpinner.setAdapter(FUMMonthSpinnerAdapter);
        // In edit mode, selects the entry whose label contains the stored month name, so "09"
        // matches "Sep 2021"; the last match wins. Setting it fires the month watcher, and the
        // stored loss date is then written back.
        if (isFromEdit) {
            for (int fum = 0; fum < FUMMonthList.size(); fum++) {
                if (Util.isValidString(editVehicleDetailsModel.getOriginalFirstUsedMonth()) && FUMMonthList.get(fum).contains(getMonthName(editVehicleDetailsModel.getOriginalFirstUsedMonth()))) {
                    fumMonthSpinner.setText(FUMMonthList.get(fum));
                }
            }
            lossEventDate.setTextColor(getResources().getColor(R.color.textColor));
            lossEventDate.setText(Util.getLocFromWebFormat(getActivity(), editVehicleDetailsModel.getLossEventDate()));
        }

    }

    /**
     * Expects a two-digit, zero-padded month; "9" or any other text gives "".
     */
    private String getMonthName(String monthNumber) {
        if (monthNumber.equalsIgnoreCase("01")) {
            return "Jan ";
        } else if (monthNumber.equalsIgnoreCase("02")) {
            return "Feb ";
        } else if (monthNumber.equalsIgnoreCase("03")) {
            return "Mar ";
        } else if (monthNumber.equalsIgnoreCase("04")) {
            return "Apr ";
        } else if (monthNumber.equalsIgnoreCase("05")) {
            return "May ";
        } else if (monthNumber.equalsIgnoreCase("06")) {
            return "Jun ";
        } else if (monthNumber.equalsIgnoreCase("07")) {
            return "Jul ";
        } else if (monthNumber.equalsIgnoreCase("08")) {
            return "Aug ";
        } else if (monthNumber.equalsIgnoreCase("09")) {
            return "Sep ";
        } else if (monthNumber.equalsIgnoreCase("10")) {
            return "Oct ";
        } else if (monthNumber.equalsIgnoreCase("11")) {
            return "Nov ";
        } else if (monthNumber.equalsIgnoreCase("12")) {
            return "Dec ";
        } else {
            return "";
        }
    }

    /**
     * Null until the tax-year request succeeds; the year watcher, month watcher and setValues
     * index its list through yearPos.
     */
    private SoldDestroyedTaxYearModel soldDestroyedTaxYearModel;

    /**
     * Requests the tax years for the return id stored in shared preferences. On failure it only
     * hides progress, leaving the year spinner without entries.
     */
    private void getSoldDestroyedList() {
        returnBaseActivityInterface.showProgress();
        GetSoldDestroyedTaxYearList getSoldDestroyedTaxYearListObj = new GetSoldDestroyedTaxYearList();
        getSoldDestroyedTaxYearListObj.getSoldDestroyedTaxYearList(mContext, Integer.parseInt(Util.validateString(SharedPrefernceValues.mGetRidValue(mContext))));
        getSoldDestroyedTaxYearListObj.setOnResultListener( new GetSoldDestroyedTaxYearList.OnGetSoldDestroyedTaxYearList() {
            @Override
            public void onResultSuccess(SoldDestroyedTaxYearModel returnIdObjectFromServer) {
                returnBaseActivityInterface.hideProgress();
                soldDestroyedTaxYearModel =new SoldDestroyedTaxYearModel();
                soldDestroyedTaxYearModel = returnIdObjectFromServer;
                loadSpinner(soldDestroyedTaxYearModel);
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Builds one "July Y - June Y+1" label per server year and resets the month list to empty
     * until a year is picked. Edit mode changes the title and then prefills, which needs
     * FUMYearList to exist.
     */
    private void loadSpinner(SoldDestroyedTaxYearModel soldDestroyedTaxYearModel) {
        if (soldDestroyedTaxYearModel != null && soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList() != null && soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().size() > 0) {
            FUMYearList = new ArrayList<>();
            for (int ix = 0; ix < soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().size(); ix++) {
                FUMYearList.add("July " + soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(ix) + " - June " + (soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(ix) + 1));
            }
            ArrayAdapter<String> FUMYearSpinnerAdapter = new ArrayAdapter<String>
                    (mContext, R.layout.spinner_inflated_dropdown, FUMYearList);
            FUMYearSpinnerAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            fumYearSpinner.setAdapter(FUMYearSpinnerAdapter);
        }
        FUMMonthList = new ArrayList<>();
        ArrayAdapter<String> FUMMonthSpinnerAdapter = new ArrayAdapter<String>
                (mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
        FUMMonthSpinnerAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        fumMonthSpinner.setAdapter(FUMMonthSpinnerAdapter);
        if (isFromEdit) {
            taxVehicleHeadTxt.setText("Edit Sold/Destroyed/Stolen\nCredit Vehicle");

            prefillValues();
        }
    }

    /**
     * Copies each row's getCC() label, then puts a copy of the last label at index 0, so [A, B, C]
     * becomes [C, A, B, C]. It also loads the login details whose user id setValues sends.
     */
    private void getvehicleCategoryList() {
        weightCategoryModels = new Vector<>();
        weightCategoryModels = ExpressTruckTaxDBHelper.getWeightCategoryList(mContext);
        weightCategoryLists = new ArrayList<>();
        if (weightCategoryModels != null) {
            for (int iRow = 0; iRow < weightCategoryModels.size(); iRow++) {
                weightCategoryLists.add(weightCategoryModels.get(iRow).getCC());
            }
            String lastWeightCatValue = weightCategoryLists.get(weightCategoryLists.size() - 1);
            weightCategoryLists.add(0, lastWeightCatValue);
            ArrayAdapter<String> weightCategoryAdapter = new ArrayAdapter<String>
                    (mContext, R.layout.spinner_inflated_dropdown, weightCategoryLists);
            weightCategoryAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            weightCategorySpinner.setAdapter(weightCategoryAdapter);
        }

        //logged in details
        loginModel = new LoginModel();
        expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
    }

    @Override
    public void onDestroyView() {
        // Restores the app bar hidden while the form was showing.
        returnBaseActivityInterface.appBar(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes the shared connection opened by the state-loading methods; getWeightCategory
        // closes its own connections.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Sets the loss type choices in the order Sold, Destroyed, Stolen, which matches the numeric
     * mapping in prefillValues. It then replaces the country adapter with three fixed names and
     * picks the starting screen from isListEmpty.
     */
    private void setDefaultValues() {
        ArrayList<String> dispCateList = new ArrayList<>();
        dispCateList.add("Sold");
        dispCateList.add("Destroyed");
        dispCateList.add("Stolen");
        ArrayAdapter<String> dispCategoryTypeAdaper = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, dispCateList);
        dispCategoryTypeAdaper.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        lossEventTypeSpinner.setAdapter(dispCategoryTypeAdaper);

        //Add country name in spinner
        ArrayList<String> countryString = new ArrayList<>();
        countryString.add("USA");
        countryString.add("Canada");
        countryString.add("Mexico");
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>
                (mContext, R.layout.spinner_inflated_dropdown, countryString);
        countryAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        countrySpinner.setAdapter(countryAdapter);

        etVinumber.setAllCaps(true);

        if (!isListEmpty) {
            mainLayout.setVisibility(View.VISIBLE);
            initialLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            returnBaseActivityInterface.appBar(false);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setVisibility(View.GONE);
            initialLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            returnBaseActivityInterface.appBar(true);
            btnBack.setVisibility(View.VISIBLE);
        }
        // The loss type is normally empty in a fresh view, so the sold-to block starts hidden.
        if (lossEventTypeSpinner.getText().toString().equalsIgnoreCase("Sold")) {
            soldToLayout.setVisibility(View.VISIBLE);
        } else {
            soldToLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view and sets the starred hints. It shows the explanation field only when the
     * stored constant year is 2017 or later, and limits the VIN to 17 upper-case characters. Back
     * and next come from the activity, not from this layout. It also records today's date.
     */
    private void initialization() {
        vin_helper_txt = viewToLoad.findViewById(R.id.vin_helper_txt);
        unit_helper_txt = viewToLoad.findViewById(R.id.unit_helper_txt);
        weight_helper_txt = viewToLoad.findViewById(R.id.weight_helper_txt);
        logging_helper_txt = viewToLoad.findViewById(R.id.logging_helper_txt);
        fumYearSpinnerLayout = viewToLoad.findViewById(R.id.fumYearSpinnerLayout);
        fumYearSpinnerLayout.setHint(Util.setSpannableTv("*Select Year"));
        fumMonthSpinnerLayout = viewToLoad.findViewById(R.id.fumMonthSpinnerLayout);
        fumMonthSpinnerLayout.setHint(Util.setSpannableTv("*Month"));
        lossEventTypeSpinnerLayout = viewToLoad.findViewById(R.id.lossEventTypeSpinnerLayout);
        lossEventTypeSpinnerLayout.setHint(Util.setSpannableTv("*Select Type"));
        weightCategoryLayout = viewToLoad.findViewById(R.id.weightCategoryLayout);
        weightCategoryLayout.setHint(Util.setSpannableTv("*Select Taxable Gross Weight"));
        vinLayout = viewToLoad.findViewById(R.id.vinLayout);
        soldZipCodeLayout = viewToLoad.findViewById(R.id.soldZipCodeLayout);
        soldToTextLayout = viewToLoad.findViewById(R.id.soldToTextLayout);
        soldEmailLayout = viewToLoad.findViewById(R.id.soldEmailLayout);
        soldPhoneLayout = viewToLoad.findViewById(R.id.soldPhoneLayout);
        soldAddressLayout = viewToLoad.findViewById(R.id.soldAddressLayout);
        soldCityLayout = viewToLoad.findViewById(R.id.soldCityLayout);
        explainLayout = viewToLoad.findViewById(R.id.explainLayout);
        mainLayout = viewToLoad.findViewById(R.id.mainLayout);
        initialLayout = viewToLoad.findViewById(R.id.initialLayout);
        addFabVeh = viewToLoad.findViewById(R.id.addFabVeh);
        lossEventDateLayout = (TextInputLayout) viewToLoad.findViewById(R.id.lossEventDateLayout);
        lossEventDateLayout.setHint(Util.setSpannableTv("*Date"));
        taxVehicleHeadTxt = viewToLoad.findViewById(R.id.taxVehicleHeadTxt);
        saveAndAnotherBtn = viewToLoad.findViewById(R.id.saveAndAnotherBtn);
        etExplanationToIRS = viewToLoad.findViewById(R.id.et_ExplanationToIRS);
        btnBack = (ImageView) viewToLoad.findViewById(R.id.btnBack);
        reasonLayout = viewToLoad.findViewById(R.id.reasonLayout);
        // The stored year is parsed as an int, so a non-numeric value throws here.
        if (SharedPrefernceValues.mGetConstantYearValue(mContext) != null && Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) >= 2017) {
            reasonLayout.setVisibility(View.VISIBLE);
        } else {
            reasonLayout.setVisibility(View.GONE);
        }


        etVinumber = viewToLoad.findViewById(R.id.et_Vinumber);
        etVinumber.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});

        unitNumber = viewToLoad.findViewById(R.id.unitNumber);
        fumYearSpinner = (AutoCompleteTextView) viewToLoad.findViewById(R.id.fumYearSpinner);
        lossEventTypeSpinner = (AutoCompleteTextView) viewToLoad.findViewById(R.id.lossEventTypeSpinner);
        fumMonthSpinner = (AutoCompleteTextView) viewToLoad.findViewById(R.id.fumMonthSpinner);
        weightCategorySpinner = (AutoCompleteTextView) viewToLoad.findViewById(R.id.weightCategory);


        UsedForLoggingText = viewToLoad.findViewById(R.id.UsedForLoggingText);

        lossEventDate = viewToLoad.findViewById(R.id.lossEventDate);

        saveBtn = viewToLoad.findViewById(R.id.TaxSaveBtn);
        soldToLayout = viewToLoad.findViewById(R.id.soldToLayout);

        etSoldTo = viewToLoad.findViewById(R.id.etSoldTo);
        etEmailAddress = viewToLoad.findViewById(R.id.etEmailAddress);
        etPhone = viewToLoad.findViewById(R.id.etPhone);
        etAddress1 = viewToLoad.findViewById(R.id.etAddress1);
        etAddress2 = viewToLoad.findViewById(R.id.etAddress2);
        etExplanationToIRS = viewToLoad.findViewById(R.id.et_ExplanationToIRS);
        etCity = viewToLoad.findViewById(R.id.etCity);
        countrySpinner = viewToLoad.findViewById(R.id.countrySpinner);
        StateSpinner = viewToLoad.findViewById(R.id.StateSpinner);
        etZipcode = viewToLoad.findViewById(R.id.etZipcode);

        soldDestroyCreditBack = getActivity().findViewById(R.id.backButton);
        soldDestroyCreditNext = getActivity().findViewById(R.id.nextButton);
        currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        setHint();
        setVinDialog();
        setLoggingDialog();
        setWeightDialog();

    }

    /**
     * Makes the last ten characters of the helper string a blue, underlined link that opens the
     * VIN help dialog. The string resource must be at least ten characters long for setSpan to
     * accept the range.
     */
    private void setVinDialog() {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.vin_helper_txt));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                CommonVehicleDialog commonVehicleDialog = new CommonVehicleDialog(mContext, "VIN");
                commonVehicleDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                        "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vin_helper_txt.setText(ss);
        vin_helper_txt.setMovementMethod(LinkMovementMethod.getInstance());
        vin_helper_txt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Same link pattern as setVinDialog, opening the weight help dialog.
     */
    private void setWeightDialog() {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.weight_helper_txt));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                CommonVehicleDialog commonVehicleDialog = new CommonVehicleDialog(mContext, "Weight");
                commonVehicleDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                        "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        weight_helper_txt.setText(ss);
        weight_helper_txt.setMovementMethod(LinkMovementMethod.getInstance());
        weight_helper_txt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Same link pattern, placed on the logging checkbox's own label.
     */
    private void setLoggingDialog() {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.logging_text));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                CommonVehicleDialog commonVehicleDialog = new CommonVehicleDialog(mContext, "Logging Vehicles");
                commonVehicleDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(),
                        "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UsedForLoggingText.setText(ss);
        UsedForLoggingText.setMovementMethod(LinkMovementMethod.getInstance());
        UsedForLoggingText.setHighlightColor(Color.TRANSPARENT);
    }


    private void setHint() {
        vinLayout.setHint(Util.setSpannableTv("*Vehicle Identification Number (VIN)"));
        explainLayout.setHint(Util.setSpannableTv("*Explanation to the IRS"));
        soldToTextLayout.setHint(Util.setSpannableTv("*Sold To"));
        soldAddressLayout.setHint(Util.setSpannableTv("*Address 1"));
        soldCityLayout.setHint(Util.setSpannableTv("*City"));
        // This zip hint is replaced once the country listener runs.
        soldZipCodeLayout.setHint(Util.setSpannableTv("*Zipcode"));
    }


    /**
     * Returns true for dates on or after 2015/07/01 in yyyy/MM/dd form, and false for empty or
     * unparsable input. For example, "2015/07/01" gives true because d1.after(d2) is false, while
     * "2015/6/30" gives false.
     */
    public static boolean isAfter2015_07_01(String refDate) {
        boolean isAfter = false;

        try {
            if (Util.isValidString(refDate) && !refDate.equalsIgnoreCase("")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Date d1 = sdf.parse("2015/07/01");
                Date d2 = sdf.parse(refDate);
                isAfter = true;
                if (d1.after(d2) && !d1.equals(d2)) {
                    isAfter = false;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        return isAfter;
    }

    /**
     * Converts the displayed M/d/yyyy date to the web format; "3/15/2022" becomes
     * "2022-03-15T00:00:00". Unparsable text gives "".
     */
    private String getSaveFormatDate(String sDate) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            Date date = formatter.parse(sDate);
            SimpleDateFormat timeformatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            return timeformatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Maps a month label to "MM-yyyy": July to December keep the start year, and January to May
     * use the next year. For example, "Jan 2022" with 2021 gives "01-2022". Any other text gives
     * "".
     */
    private String getOriginalMonth(String selectedMonth, int selectedYear) {
        if (selectedMonth.contains("Jul ")) {
            return "07" + "-" + selectedYear + "";
        } else if (selectedMonth.contains("Aug ")) {
            return "08" + "-" + selectedYear;
        } else if (selectedMonth.contains("Sep ")) {
            return "09" + "-" + selectedYear;
        } else if (selectedMonth.contains("Oct ")) {
            return "10" + "-" + selectedYear;
        } else if (selectedMonth.contains("Nov ")) {
            return "11" + "-" + selectedYear;
        } else if (selectedMonth.contains("Dec ")) {
            return "12" + "-" + selectedYear;
        } else if (selectedMonth.contains("Jan ")) {
            return "01" + "-" + (selectedYear + 1);
        } else if (selectedMonth.contains("Feb ")) {
            return "02" + "-" + (selectedYear + 1);
        } else if (selectedMonth.contains("Mar ")) {
            return "03" + "-" + (selectedYear + 1);
        } else if (selectedMonth.contains("Apr ")) {
            return "04" + "-" + (selectedYear + 1);
        } else if (selectedMonth.contains("May ")) {
            return "05" + "-" + (selectedYear + 1);
        } else {
            return "";
        }
    }


    /**
     * Maps a 1-based position in the tax year, starting at July, to a two-digit calendar month.
     * For example, 1 gives "07" and 8 gives "02". Zero and values outside 1 to 12 give "0".
     */
    private String getMonth(int month) {
        if (month == 0) {
            return "0";
        } else if (month == 1) {
            return "07";
        } else if (month == 2) {
            return "08";
        } else if (month == 3) {
            return "09";
        } else if (month == 4) {
            return "10";
        } else if (month == 5) {
            return "11";
        } else if (month == 6) {
            return "12";
        } else if (month == 7) {
            return "01";
        } else if (month == 8) {
            return "02";
        } else if (month == 9) {
            return "03";
        } else if (month == 10) {
            return "04";
        } else if (month == 11) {
            return "05";
        } else if (month == 12) {
            return "06";
        } else {
            return "0";
        }
    }

}
