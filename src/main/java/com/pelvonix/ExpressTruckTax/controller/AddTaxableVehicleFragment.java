/*
 * Shows a form for adding or editing one taxable vehicle of a return and sends it to the server
 * through UpdateVehicle. onCreateView opens the local database, binds the views and fills the
 * purchase-month spinner from shared preferences. It then fills the weight list from the
 * et_weight_details table and pre-fills the form from the fragment arguments. Both save buttons
 * run checkValidation, which leads to updateVehicle; the TaxableAdpater runnable applies the
 * result, clearing the form and returning to TaxableVehicleBaseFragment. The next button asks
 * IsPrivatelyPurchasedReturn which screen follows, and PrivateVehicleUsedAdpater1 swaps that
 * fragment in. The isEditChanges flag, set by the watchers and checkbox listeners, decides whether
 * leaving the form asks for confirmation first.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.CommonVehicleDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.IsPrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateVehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Fragment whose collaborators come through the constructor: the parent's interfaces toggle the
 * app bar, bottom navigation and progress, and the amount layout, total text and next/back buttons
 * are views that live outside this fragment's own layout.
 */
public class AddTaxableVehicleFragment extends Fragment {

    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    TypeFaceClass typeFaceClass;
    /**
     * Display texts of the weight categories (the GWR column), parallel to WCID by index; after
     * loading, index 0 repeats the last row.
     */
    public ArrayList<String> weight = new ArrayList<String>();
    /**
     * Weight category ids matching weight by index; the GrossWeight watcher reads Wcid from here.
     */
    ArrayList<String> WCID = new ArrayList<String>();
    /**
     * PY and PM hold the purchase year and two-digit month parsed from the chosen spinner entry;
     * FUMText and FUYYeartemp are the first-used month and year read from preferences in
     * setValues.
     */
    String ValidationString, FUYYeartemp, FUMText, PY, PM;
    Bundle args;
    Cursor cursor;
    AutoCompleteTextView GrossWeight;
    ImageView btnBack;
    TextInputEditText Vin, UnitNumber;
    Button TaxSaveButton;
    CheckBox UsedForLoggingText, linearprivatecheck, privatecheckbox;
    TextView taxVehicleHeadTxt, vin_helper_txt, unit_helper_txt, weight_helper_txt, logging_helper_txt;
    Context mContext;
    LinearLayout allLayout;
    ShadowLayout addFabVeh;
    TextInputLayout vinNumLayout, weightCategoryLayout;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    BottomNavInterface bottomNavInterface;
    RelativeLayout mainLayout, initialLayout, amountLayout, linearpurchase;
    /**
     * checkprivatelyvehicle is set by checkValidation to checkprivatelyvehicleyes or
     * checkprivatelyvehicleno and is passed on to TaxableVehicleBaseFragment; Wcid is the category
     * id sent with the vehicle.
     */
    String checkprivatelyvehicle, Wcid;
    View viewToLoad;
    LoginModel loginModel;
    AppConfigManager appConfigManager;
    DashboardModel addatxablevechicle;
    JSONObject object;
    String vinNumber, unitNumber;
    /**
     * Reset to true at the start of each checkValidation run; updateVehicle is reached only while
     * it is still true at the end of that run.
     */
    boolean isValid = true; // FOR VALIDATION
    boolean isUsedForLogging;
    /**
     * String form of isUsedForLogging, sent as ISL; the listener and setInitialValues always
     * change both together.
     */
    String isUsedForLoggingStr = "false";
    /**
     * Return id from the constructor, sent as RID on save and handed back to
     * TaxableVehicleBaseFragment.
     */
    String Rid = "";
    /**
     * isEdit turns the save into an update; addanother records which save button was pressed and
     * goes to TaxableVehicleBaseFragment after a successful save.
     */
    boolean isEdit = false, addanother = false;
    /**
     * Spinner entries: a placeholder followed by the month-year texts built by loadSpinnerData.
     */
    ArrayList<String> advancemonthArray = new ArrayList<String>();
    HttpResponse response;
    PrivateVehicleModel privatevehiclemodel;
    Spinner purchasedmonthyearSpinner;
    String privateselectedMonth;
    /**
     * True once the user has changed the form; the toolbar back, next and back buttons ask for
     * confirmation while it is set.
     */
    private boolean isEditChanges = false;
    Calendar ObjectOfCalendar;
    /**
     * Static, so shared by every instance of this fragment; calendarDialog uses these as the
     * picker's start and result.
     */
    static int mYear, mMonth, mDay;
    Button saveAndAnother, VehicleNext, VehicleBack;
    TextView TotalTaxVehicle;

    /**
     * One watcher shared by the VIN, the unit number and both checkbox labels, keeping
     * isEditChanges current.
     */
    private TextWatcher cancelValidationTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The flag stays set while the changed field, the VIN or the unit number holds text.
            isEditChanges = charSequence.length() > 0 || Vin.getText().length() > 0 || UnitNumber.getText().length() > 0;
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Stores the context and the parent's views and callbacks; nothing is bound or loaded until
     * onCreateView.
     */
    public AddTaxableVehicleFragment(Context pContext, String Rid, ReturnBaseActivityInterface
            returnBaseActivityInterface, TextView totalTaxVehicle, RelativeLayout layout, Button veh_next, Button veh_back, BottomNavInterface pbottomNavInterface) {
        mContext = pContext;
        this.Rid = Rid;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.VehicleNext = veh_next;
        this.VehicleBack = veh_back;
        this.TotalTaxVehicle = totalTaxVehicle;
        amountLayout = layout;
        bottomNavInterface = pbottomNavInterface;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.add_taxabale, container, false);
        // A single try covers all steps, so an exception in any of them is reported and every step
        // after it is skipped.
        try {
            // The database opens first because getValues_FromDatabase queries it; initialization
            // binds the views setValues uses. setValues fills advancemonthArray and
            // getValues_FromDatabase fills weight before setInitialValues looks up positions in
            // both.
            DefaultDeclartion();
            initialization();
            setValues();
            getLoginDetailsFrom_Database();
            // Listeners are attached after setValues and initialization have set the checkbox
            // texts, so those setText calls do not mark the form as edited. setInitialValues runs
            // afterwards and clears isEditChanges once it has pre-filled the form.
            SetOnclickListener();
            getValues_FromDatabase();
            setInitialValues();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;

    }

    /**
     * Opens the writable database only when no helper exists yet; the handle is closed in
     * onDestroy.
     */
    private void DefaultDeclartion() {
        try {
            appConfigManager = new AppConfigManager();
            typeFaceClass = new TypeFaceClass(mContext);
            // The arguments are captured once here; setInitialValues and updateVehicle read them
            // later.
            args = getArguments();
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.
                        OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void SetOnclickListener() {
        try {

            // i2 is the count of inserted characters, so the field error clears when text is typed
            // or pasted but stays on pure deletions.
            Vin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (i2 > 0) {
                        Util.clearError(vinNumLayout);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            // Floating add button: swaps the initial screen for the form and hides the parent's
            // app bar and bottom navigation, which onDestroyView and navBack restore.
            addFabVeh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initialLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    returnBaseActivityInterface.appBar(false);
                    bottomNavInterface.bottomNav(false);

                }
            });

            Vin.addTextChangedListener(cancelValidationTextWatcher);
            UnitNumber.addTextChangedListener(cancelValidationTextWatcher);
            UsedForLoggingText.addTextChangedListener(cancelValidationTextWatcher);
            privatecheckbox.addTextChangedListener(cancelValidationTextWatcher);

            // Leaving with unsaved edits asks first; either way navigation runs only when
            // Util.continuousClickCheck returns true.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false,
                                new AlertDialogInterface() {
                                    @Override
                                    public void onYesSelected() {
                                        if (Util.continuousClickCheck())
                                            navBack();
                                    }

                                    @Override
                                    public void onNoSelected() {

                                    }
                                }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck())
                            navBack();
                    }

                }
            });
            GrossWeight.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Maps the typed or picked text back to its id through the parallel lists;
                    // text with no match leaves Wcid as it was. Because index 0 copies the last
                    // row, indexOf returns 0 for that text, and WCID at 0 holds the same id as the
                    // last row.
                    if (Util.isValidString(GrossWeight.getText().toString())) {
                        int index = weight.indexOf(GrossWeight.getText().toString());
                        if (index >= 0) {
                            Wcid = WCID.get(index);
                        }
                    }
                }
            });
            purchasedmonthyearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                    // Position 0 is the placeholder and sets nothing.
                    if (!advancemonthArray.get(pos).equalsIgnoreCase("*Select a month")) {

                        // The picked position is kept in shared preferences.
                        SharedPrefernceValues.mSavePurchasedDateSpinnerPositionValue(getActivity(), String.valueOf(pos));

                        String mselectedAdvancedMonthYear = advancemonthArray.get(pos);
                        // Entries have the form of an English month abbreviation, a space and the
                        // year, so arrSplit[0] is the month and arrSplit[1] the year; for "Oct Y"
                        // PY becomes Y and PM becomes "10".
                        String[] arrSplit = mselectedAdvancedMonthYear.split(" ");

                        if (arrSplit != null && arrSplit.length > 0) {
                            PY = arrSplit[1].trim();
                            if (arrSplit[0].trim().equalsIgnoreCase("Jan")) {
                                PM = "01";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Feb")) {
                                PM = "02";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Mar")) {
                                PM = "03";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Apr")) {
                                PM = "04";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("May")) {
                                PM = "05";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Jun")) {
                                PM = "06";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Jul")) {
                                PM = "07";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Aug")) {
                                PM = "08";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Sep")) {
                                PM = "09";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Oct")) {
                                PM = "10";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Nov")) {
                                PM = "11";
                            } else if (arrSplit[0].trim().equalsIgnoreCase("Dec")) {
                                PM = "12";
                            }
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Save keeps addanother false, so TaxableVehicleBaseFragment receives false after
            // success.
            TaxSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addanother = false;
                    checkValidation();

                }
            });

            // Shows the purchase-month section only while the vehicle is marked as privately
            // purchased; any toggle counts as an edit.
            privatecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isEditChanges = true;
                    if (isChecked) {
                        linearpurchase.setVisibility(View.VISIBLE);
                    } else {
                        linearpurchase.setVisibility(View.GONE);
                    }
                }
            });

            // Same validation as Save, but records addanother as true for the next screen.
            saveAndAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addanother = true;
                    checkValidation();
                }
            });

            Vin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Next does not save the form; it asks the server which screen follows, after
            // confirming when edits would be lost.
            VehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false,
                                new AlertDialogInterface() {
                                    @Override
                                    public void onYesSelected() {
                                        if (Util.continuousClickCheck()) {
                                            isPrivatelyPurchasedReturn();
                                        }
                                    }

                                    @Override
                                    public void onNoSelected() {

                                    }
                                }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck()) {
                            isPrivatelyPurchasedReturn();
                        }
                    }

                }
            });

            // Keeps the boolean and its string form in step; the string is what updateVehicle
            // sends.
            UsedForLoggingText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isEditChanges = true;
                    isUsedForLogging = isChecked;
                    if (isUsedForLogging) {
                        isUsedForLoggingStr = "true";
                    } else {
                        isUsedForLoggingStr = "false";
                    }

                }
            });
            // Back from the vehicle step goes to FirstUsedMonthFragment, with the same
            // confirmation rule as the other exits.
            VehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false,
                                new AlertDialogInterface() {
                                    @Override
                                    public void onYesSelected() {
                                        if (Util.continuousClickCheck())
                                            navFUM();
                                    }

                                    @Override
                                    public void onNoSelected() {

                                    }
                                }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck())
                            navFUM();
                    }
                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Restores the app bar and replaces the FUMDetails container with the first-used-month screen;
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private void navFUM() {
        returnBaseActivityInterface.appBar(true);

        FirstUsedMonthFragment firstUsedMonthFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
        FragmentTransaction next_trans = getFragmentManager().beginTransaction();
        next_trans.replace(R.id.FUMDetails, firstUsedMonthFragment);
        next_trans.addToBackStack(null);
        next_trans.commitAllowingStateLoss();
    }

    /**
     * Returns to the vehicle list, passing addanother and checkprivatelyvehicle; the latter is
     * still null unless checkValidation has run.
     */
    private void navBack() {
        Bundle bundle = new Bundle();
        returnBaseActivityInterface.appBar(true);
        bottomNavInterface.bottomNav(true);
        bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);
        TaxableVehicleBaseFragment tvbf = new TaxableVehicleBaseFragment(mContext, Rid, addanother, returnBaseActivityInterface);
        FragmentTransaction next_trans = getFragmentManager().beginTransaction();
        tvbf.setArguments(bundle);
        next_trans.replace(R.id.FUMDetails, tvbf);
        next_trans.addToBackStack(null);
        next_trans.commitAllowingStateLoss();
    }

    /**
     * Builds the private-purchase question and the purchase-month list from preference values; a
     * missing or non-numeric year or month makes parsing throw, which is caught and reported,
     * leaving the spinner without an adapter.
     */
    private void setValues() {
        try {

            // The year in the label is the constant year, or TY when the two are equal.
            if (Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) > Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))) {
                setPrivateCheckbox("Did you purchase this vehicle after\nJuly 1, " + SharedPrefernceValues.mGetConstantYearValue(mContext) + " from a private owner/seller?");
            } else if (Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) == (Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)))) {
                setPrivateCheckbox("Did you purchase this vehicle after\nJuly 1, " + SharedPrefernceValues.mGetTY(mContext) + " from a private owner/seller?");
            } else {
                setPrivateCheckbox("Did you purchase this vehicle after\nJuly 1, " + SharedPrefernceValues.mGetConstantYearValue(mContext) + " from a private owner/seller?");
            }

            // Null preference values leave FUMText and FUYYeartemp unset, and the parsing further
            // down then throws into the catch.
            if (SharedPrefernceValues.mGetConstantMonthValue(getActivity()) != null) {
                FUMText = SharedPrefernceValues.mGetConstantMonthValue(getActivity());
            }

            if (SharedPrefernceValues.mGetfirstusedYearValue(getActivity()) != null) {
                FUYYeartemp = SharedPrefernceValues.mGetfirstusedYearValue(getActivity());
            }

            if (SharedPrefernceValues.mGetTY(getActivity()) != null) {
                int mYear = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));

                if (SharedPrefernceValues.mGetConstantYearValue(getActivity()) != null) {
                    String mAdding = SharedPrefernceValues.mGetConstantYearValue(mContext);
                    // The question shows only when the constant year lies from 2015 up to TY and
                    // the first-used month is not "06"; otherwise it is hidden and unchecked.
                    // linearprivatecheck is looked up by the same id as privatecheckbox, so this
                    // toggles that checkbox's own visibility.
                    if ((Integer.parseInt(mAdding) <= mYear) && (Integer.parseInt(mAdding) >= 2015)) {

                        if (FUMText.equalsIgnoreCase("06")) {
                            linearprivatecheck.setVisibility(View.GONE);
                            privatecheckbox.setChecked(false);
                        } else {
                            linearprivatecheck.setVisibility(View.VISIBLE);
                        }
                    } else {
                        privatecheckbox.setChecked(false);
                        linearprivatecheck.setVisibility(View.GONE);
                    }
                }
            }

            // Clearing first keeps repeated calls from stacking entries; the list ends as the
            // placeholder plus twelve month texts, since loadSpinnerData adds twelve for any month
            // value.
            advancemonthArray.clear();
            advancemonthArray.add("*Select a month");

            int year = Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(getActivity()));
            // FUMText "09" becomes 9, which selects the first branch in loadSpinnerData;
            // FUYYeartemp supplies the year the months are counted from.
            int month = Integer.valueOf(FUMText);
            loadSpinnerData(month, Integer.valueOf(FUYYeartemp), year);


            // The adapter wraps advancemonthArray itself, so its entries must be in place before
            // setInitialValues selects one by position.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, advancemonthArray);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            purchasedmonthyearSpinner.setAdapter(adapter);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Bolds the text between the first 35 characters and the last 29. With the labels built in
     * setValues, index 35 is the line break after the question's first line and the last 29
     * characters are " from a private owner/seller?", so the bold part is the date with its year.
     */
    private void setPrivateCheckbox(String str) {
        SpannableString spannableText = new SpannableString(str);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 35, spannableText.length() - 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privatecheckbox.setText(spannableText);
    }

    /**
     * Restores the parent's app bar and bottom navigation that the form hides, whichever way the
     * fragment is left.
     */
    @Override
    public void onDestroyView() {
        returnBaseActivityInterface.appBar(true);
        bottomNavInterface.bottomNav(true);
        super.onDestroyView();
    }

    /**
     * Closes the database opened in DefaultDeclartion.
     */
    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    private void setInitialValues() {
        try {
            // Without arguments the form stays behind the initial screen in add mode.
            if (args != null) {
                String edit = args.getString("edit");
                String save = args.getString("save");
                // Only the details screen's "edit" bundle makes this an edit; updateVehicle then
                // sends "UPDATE" with the bundle's "VID". A "save" bundle adds a vehicle.
                isEdit = edit != null && edit.equalsIgnoreCase("edit");

                // Either bundle opens the form directly, skipping the initial screen and hiding
                // the parent's bars.
                if ((edit != null && edit.equalsIgnoreCase("edit")) || (save != null && save.equalsIgnoreCase("save"))) {
                    if (edit != null && edit.equalsIgnoreCase("edit")) {
                        taxVehicleHeadTxt.setText("Edit Taxable Vehicle");
                    } else {
                        taxVehicleHeadTxt.setText("Add Taxable Vehicle");
                    }
                    mainLayout.setVisibility(View.VISIBLE);
                    returnBaseActivityInterface.appBar(false);
                    bottomNavInterface.bottomNav(false);
                    initialLayout.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);
                } else {
                    taxVehicleHeadTxt.setText("Add Taxable Vehicle");
                }


                if (args.getString("VinNumber") != null) {
                    Vin.setText(args.getString("VinNumber"));
                    // Puts the cursor after the pre-filled VIN.
                    Vin.setSelection(Vin.getText().length());
                }
                if (args.getString("WeightCategory") != null) {
                    // WeightCategory is an index into weight, which includes the copied row at 0.
                    // Passing false to setText keeps the dropdown from filtering; the GrossWeight
                    // watcher still runs and sets Wcid.
                    int val = Integer.parseInt(args.getString("WeightCategory"));
                    GrossWeight.setText(weight.get(val), false);
                }
                if (args.getString("UnitNumber") != null) {
                    UnitNumber.setText(args.getString("UnitNumber"));
                }

                // Any value other than "false", ignoring case, counts as used for logging.
                if (args.getString("isLValue") != null) {
                    if (args.getString("isLValue").equalsIgnoreCase("false")) {
                        UsedForLoggingText.setChecked(false);
                        isUsedForLogging = false;
                        isUsedForLoggingStr = "false";
                    } else {
                        UsedForLoggingText.setChecked(true);
                        isUsedForLoggingStr = "true";
                        isUsedForLogging = true;
                    }
                }
                // A missing privatevehicle value or "no" unchecks the box. The saved month is
                // restored only when PM and PY are both present and neither is "no".
                if (args.getString("privatevehicle") != null && !args.getString("privatevehicle").equalsIgnoreCase("no")) {
                    privatecheckbox.setChecked(true);
                    if (args.getString("PM") != null && !args.getString("PM").equalsIgnoreCase("no")) {
                        if (args.getString("PY") != null && !args.getString("PY").equalsIgnoreCase("no")) {
                            // Matches only an entry written as PM, a space and PY in the spinner's
                            // own form; with no match position stays 0, the placeholder.
                            String monthYear = args.getString("PM") + " " + args.getString("PY");
                            int position = 0;
                            for (int index = 0; index < advancemonthArray.size(); index++) {
                                if (monthYear.equals(advancemonthArray.get(index))) {
                                    position = index;
                                }
                            }
                            int val = position;
                            purchasedmonthyearSpinner.setSelection(val);
                            privatecheckbox.setChecked(true);
                        }
                    }
                } else {
                    privatecheckbox.setChecked(false);
                }
                // The setText and setChecked calls above fire the watchers and listeners, so the
                // flag is cleared only after pre-filling.
                isEditChanges = false;

            } else {
                isEdit = false;
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Binds views and sets up the labels; it must run before setValues, SetOnclickListener and
     * setInitialValues, which all use these fields.
     */
    private void initialization() {
        try {
            vin_helper_txt = (TextView) viewToLoad.findViewById(R.id.vin_helper_txt);
            unit_helper_txt = (TextView) viewToLoad.findViewById(R.id.unit_helper_txt);
            weight_helper_txt = (TextView) viewToLoad.findViewById(R.id.weight_helper_txt);
            logging_helper_txt = (TextView) viewToLoad.findViewById(R.id.logging_helper_txt);
            weightCategoryLayout = (TextInputLayout) viewToLoad.findViewById(R.id.weightCategoryLayout);
            vinNumLayout = (TextInputLayout) viewToLoad.findViewById(R.id.vinNumLayout);
            taxVehicleHeadTxt = (TextView) viewToLoad.findViewById(R.id.taxVehicleHeadTxt);
            Vin = (TextInputEditText) viewToLoad.findViewById(R.id.Vinumber);
            // VINs are upper-cased as typed and capped at 17 characters, so the I, O and Q check
            // in checkValidation only has to look for capitals.
            Vin.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});
            mainLayout = (RelativeLayout) viewToLoad.findViewById(R.id.mainLayout);
            initialLayout = (RelativeLayout) viewToLoad.findViewById(R.id.initialLayout);
            UnitNumber = (TextInputEditText) viewToLoad.findViewById(R.id.unitNumber);
            GrossWeight = (AutoCompleteTextView) viewToLoad.findViewById(R.id.weightCategory);
            TaxSaveButton = (Button) viewToLoad.findViewById(R.id.TaxSave);
            addFabVeh = (ShadowLayout) viewToLoad.findViewById(R.id.addFabVeh);
            saveAndAnother = (Button) viewToLoad.findViewById(R.id.saveAndAnother);
            privatecheckbox = viewToLoad.findViewById(R.id.privatecheckbox);
            Util.checkAlignment(mContext, privatecheckbox);
            linearpurchase = viewToLoad.findViewById(R.id.linearpurchase);
            linearprivatecheck = viewToLoad.findViewById(R.id.privatecheckbox);
            btnBack = (ImageView) viewToLoad.findViewById(R.id.btnBack);
            UsedForLoggingText = viewToLoad.findViewById(R.id.UsedForLoggingText);
            Util.checkAlignment(mContext, UsedForLoggingText);
            purchasedmonthyearSpinner = (Spinner) viewToLoad.findViewById(R.id.purchasedmonthyearSpinner);

            // The parent's title is set only when a callback was passed in.
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Taxable Vehicles");
            }

            // The total amount bar shows only when the total text has non-blank content.
            if (TotalTaxVehicle.getText().toString() == null || TotalTaxVehicle.getText().toString().trim().length() <= 0) {
                amountLayout.setVisibility(View.GONE);
            } else {
                amountLayout.setVisibility(View.VISIBLE);
            }

            setHint();
            setVinDialog();
            setLoggingDialog();
            setWeightDialog();


        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * The last ten characters of the helper text become a link that opens CommonVehicleDialog with
     * the key "VIN"; the underline and colour mark it, and the transparent highlight hides the tap
     * flash.
     */
    private void setVinDialog() {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.vin_helper_txt));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String test = "VIN";
                CommonVehicleDialog dialog = new CommonVehicleDialog(mContext, test);
                dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        vin_helper_txt.setText(ss);
        // LinkMovementMethod is what lets the clickable span receive taps inside the TextView.
        vin_helper_txt.setMovementMethod(LinkMovementMethod.getInstance());
        vin_helper_txt.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Same link scheme as setVinDialog, with the key "Weight".
     */
    private void setWeightDialog() {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.weight_helper_txt));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String test = "Weight";
                CommonVehicleDialog dialog = new CommonVehicleDialog(mContext, test);
                dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        weight_helper_txt.setText(ss);
        weight_helper_txt.setMovementMethod(LinkMovementMethod.getInstance());
        weight_helper_txt.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Same link scheme, but applied to the logging checkbox's own label, with the key "Logging
     * Vehicles".
     */
    private void setLoggingDialog() {
        SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.logging_text));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String test = "Logging Vehicles";
                CommonVehicleDialog dialog = new CommonVehicleDialog(mContext, test);
                dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, ss.length() - 10, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        UsedForLoggingText.setText(ss);
        UsedForLoggingText.setMovementMethod(LinkMovementMethod.getInstance());
        UsedForLoggingText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Both hints go through Util.setSpannableTv; checkValidation requires both of these fields.
     */
    private void setHint() {
        vinNumLayout.setHint(Util.setSpannableTv("*Vehicle Identification Number (VIN)"));
        weightCategoryLayout.setHint(Util.setSpannableTv("*Select Taxable Gross Weight"));
    }

    // Lists the purchase months from July of the previous period up to the first used month
    private void loadSpinnerData(int currentMonth, int currentYear, int constantYear) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps the later MONTH changes from rolling over: on the 31st, setting February
        // would otherwise move the date into March and print the wrong abbreviation.
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // "MMM" formats in English, giving the abbreviations "Jan" to "Dec" that the spinner
        // listener maps to PM.
        SimpleDateFormat format = new SimpleDateFormat("MMM", Locale.ENGLISH);
        // The months run from July to June of the return's tax year. This branch covers
        // first-used months 7 to 12: for month 9 the spinner gets "Jul Y" … "Dec Y", "Jan Y+1" …
        // "Jun Y+1" after the placeholder.
        for (int month = 7; month <= 12 && currentMonth >= 7; month++) {
            calendar.set(java.util.Calendar.MONTH, month - 1);
            String monthYear = format.format(calendar.getTime()) + " " + currentYear;

            advancemonthArray.add(monthYear);
        }
        for (int month = 1; month <= 6 && currentMonth >= 7; month++) {
            calendar.set(java.util.Calendar.MONTH, month - 1);
            advancemonthArray.add(format.format(calendar.getTime()) + " " + (currentYear + 1));
        }

        // This branch covers first-used months 1 to 6 and lists all of July to December of the
        // year before, then January to June. For month 3 that is "Jul Y-1" … "Dec Y-1", "Jan Y" …
        // "Jun Y".
        if (currentMonth < 7) {
            for (int month = 7; month <= 12; month++) {
                calendar.set(java.util.Calendar.MONTH, month - 1);
                String monthYear = format.format(calendar.getTime()) + " " + (currentYear - 1);

                advancemonthArray.add(monthYear);
            }

            for (int month = 1; month <= 6; month++) {
                calendar.set(java.util.Calendar.MONTH, month - 1);
                String monthYear = format.format(calendar.getTime()) + " " + currentYear;

                advancemonthArray.add(monthYear);
            }

        }

    }



    /**
     * True only for a non-null string with non-whitespace content: null, "" and "   " give false,
     * while " a " gives true.
     */
    public static boolean checkNullValues(String str) {
        boolean isValid = false;
        String value = str;
        if (value != null) {
            value = value.trim();
            if (!value.equals("")) {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Checks the form in order: an empty VIN sets a field error, an empty weight shows a toast and
     * stops, a VIN of two characters or fewer sets the minimum error, and a privately purchased
     * vehicle also needs a month. Only when all of them pass does it save, after a warning when
     * the VIN holds I, O or Q.
     */
    private void checkValidation() {

        try {

            isValid = true;
            // The VIN is trimmed but the unit number is sent as typed, spaces included.
            vinNumber = Vin.getText().toString().trim();
            unitNumber = UnitNumber.getText().toString();

            if (vinNumber.equals("")) {
                isValid = false;
                ValidationString = "Vehicle Identification Number is required ";
                Util.setError(vinNumLayout, ValidationString);
            }
            if (!Util.isValidString(GrossWeight.getText().toString())) {
                isValid = false;
                ValidationString = "Select Weight Category";
                Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
            } else {

                // An empty VIN also lands here, so its field error ends as the minimum-length
                // message rather than the required message.
                if (vinNumber.length() <= 2) {
                    isValid = false;
                    ValidationString = "Minimum 3 characters is required";
                    Util.setError(vinNumLayout, ValidationString);
                } else {
                    // checkprivatelyvehicle is set on every pass that reaches this branch;
                    // updateVehicle reads it to decide whether PM and PY go out.
                    if (privatecheckbox.isChecked() == true) {
                        isValid = true;
                        checkprivatelyvehicle = "checkprivatelyvehicleyes";
                        System.out.println("checkprivatelyvehicleyes" + checkprivatelyvehicle);

                        // getSelectedItem returns the placeholder text while no month has been
                        // picked.
                        if (purchasedmonthyearSpinner.getSelectedItem().toString().equalsIgnoreCase("*Select a month")) {
                            isValid = false;
                            ValidationString = "*Select a month";
                            ValidationErrorshowAlert();
                        } else {
                            isValid = true;
                        }

                    } else {
                        checkprivatelyvehicle = "checkprivatelyvehicleno";
                        System.out.println("checkprivatelyvehicleno" + checkprivatelyvehicle);
                    }
                }
                if (isValid) {
                    // I, O and Q are letters that standard VINs leave out; the user may still save
                    // through the warning or go back to the VIN field.
                    if (vinNumber.contains("I") || vinNumber.contains("O") || vinNumber.contains("Q")) {
                        new WarningDialog(mContext, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                updateVehicle();
                            }

                            @Override
                            public void onNoSelected() {
                                Vin.requestFocus();
                            }
                        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        updateVehicle();
                    }
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void ValidationErrorshowAlert() {
        Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the weight categories into two parallel lists, then copies the last row to the front
     * of both, so rows A, B, C read C, A, B, C. An empty table makes get(-1) throw, which
     * onCreateView catches, skipping setInitialValues.
     */
    private void getValues_FromDatabase() {
        // Both lists are cleared before refilling.
        weight.clear();
        WCID.clear();
        String str = "SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details";
        cursor = db.rawQuery(str, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                weight.add(cursor.getString(1));
                WCID.add(cursor.getString(4));
            }
            while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        String last = weight.get(weight.size() - 1);
        weight.add(0, last);

        String WC = WCID.get(WCID.size() - 1);
        WCID.add(0, WC);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, weight);

        adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        GrossWeight.setAdapter(adapter);

    }

    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * The login details supply the user id, access token and device id for both server calls; when
     * the helper is missing it is created, but no database is opened here.
     */
    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Opens a date picker that stores the picked year and month. The picker's months start at 0,
     * so index 2 gives privateselectedMonth "03" and index 10 gives "11"; only indexes 0 to 8 get
     * the leading zero.
     */
    public void calendarDialog(String s) {
        ObjectOfCalendar = Calendar.getInstance();
        mYear = ObjectOfCalendar.get(Calendar.YEAR);
        mMonth = ObjectOfCalendar.get(Calendar.MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                mYear = selectedyear;
                if (selectedmonth < 9) {
                    privateselectedMonth = "0" + (selectedmonth + 1);
                } else {
                    privateselectedMonth = String.valueOf(selectedmonth + 1);
                }

                mMonth = selectedmonth;

            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();// show the dialog
    }

    /**
     * Precondition: checkValidation has run and set vinNumber, unitNumber and
     * checkprivatelyvehicle. Builds the request from the stored login details and the form, with
     * LGT "UPDATE" and the bundle's VID in edit mode, and "ADD" otherwise.
     */
    private void updateVehicle() {
        Showprogress();
        VehicleDetailsModel vmodel = new VehicleDetailsModel();
        vmodel.setUId(loginModel.getUserId());
        vmodel.setAT(loginModel.getAccessToken());
        vmodel.setDId(loginModel.getDeviceId());
        vmodel.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        vmodel.setVIN(vinNumber);
        vmodel.setUN(unitNumber);
        vmodel.setISL(isUsedForLoggingStr);
        // PM and PY are sent only for a private purchase and hold whatever the spinner last set.
        if (checkprivatelyvehicle.equalsIgnoreCase("checkprivatelyvehicleyes")) {
            vmodel.setIPP("true");
            vmodel.setPM(PM);
            vmodel.setPY(PY);
        } else {
            vmodel.setIPP("false");
        }
        vmodel.setRID(Rid);
        vmodel.setWCID(Wcid);
        if (isEdit) {
            vmodel.setVID(args.getString("VID"));
            vmodel.setLGT("UPDATE");
        } else {
            vmodel.setLGT("ADD");
        }
        vmodel.setISS("false");
        vmodel.setAL(Util.getDeviceDetails());

        UpdateVehicle comm = new UpdateVehicle();
        comm.updateVehicle(mContext, vmodel);
        // On success the result is stored and TaxableAdpater is posted to handlerObj, which runs
        // the form updates there; on failure only the progress is hidden.
        comm.setOnResultListener(new UpdateVehicle.OnUpdateVehicle() {
            @Override
            public void onResultSuccess(DashboardModel result) {
                returnBaseActivityInterface.hideProgress();

                try {
                    addatxablevechicle = new DashboardModel();
                    addatxablevechicle = result;

                    handlerObj.post(TaxableAdpater);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int responseCode, String responseMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    public Handler handlerObj1 = new Handler();
    /**
     * Chooses the next screen from the IsPrivatelyPurchasedReturn result. ISTSR "true" goes to
     * SuspendedVehicleBaseFragment. Otherwise ISPPR "true" with ISNT "true" goes to the two-return
     * private screen, and with ISUT "true" to the single-return one; with neither it stays here.
     * ISPPR not "true" goes to SuspendedVehicleBaseFragment. Any OS other than "success" shows
     * "Failure".
     */
    public Runnable PrivateVehicleUsedAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                if (Util.validateString(privatevehiclemodel.getOS()).equalsIgnoreCase("success")) {

                    String mISPPR = privatevehiclemodel.getISPPR();
                    String mISNT = privatevehiclemodel.getISNT();
                    String mISUT = privatevehiclemodel.getISUT();
                    String ISTSR = privatevehiclemodel.getISTSR();
                    if (ISTSR != null && ISTSR.equalsIgnoreCase("true")) {
                        SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction next_trans = getFragmentManager().beginTransaction();
                        next_trans.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
                        next_trans.addToBackStack(null);
                        next_trans.commitAllowingStateLoss();
                    } else {
                        if (mISPPR != null && mISPPR.equalsIgnoreCase("true")) {
                            if (mISNT != null && mISNT.equalsIgnoreCase("true")) {
                                PrivateUsedTwoReturnVehicleFragment privateUsedTwoReturnVehicleFragment = new PrivateUsedTwoReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction next_trans = getFragmentManager().beginTransaction();
                                next_trans.replace(R.id.FUMDetails, privateUsedTwoReturnVehicleFragment);
                                next_trans.addToBackStack(null);
                                next_trans.commitAllowingStateLoss();

                            } else if (mISUT != null && mISUT.equalsIgnoreCase("true")) {
                                PrivateUsedSingleReturnVehicleFragment privateUsedSingleReturnVehicleFragment = new PrivateUsedSingleReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction next_trans = getFragmentManager().beginTransaction();
                                next_trans.replace(R.id.FUMDetails, privateUsedSingleReturnVehicleFragment);
                                next_trans.addToBackStack(null);
                                next_trans.commitAllowingStateLoss();
                            }
                        } else {
                            SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                            FragmentTransaction next_trans = getFragmentManager().beginTransaction();
                            next_trans.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
                            next_trans.addToBackStack(null);
                            next_trans.commitAllowingStateLoss();
                        }
                    }
                } else {
                    ValidationString = "Failure";
                    Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Created on the thread that constructs the fragment; both save and routing results are posted
     * to it.
     */
    public Handler handlerObj = new Handler();
    /**
     * Applies the save result: on "success" it clears the form and returns to
     * TaxableVehicleBaseFragment with addanother; on "failure" it shows the server's EM message;
     * any other OS leaves the form as it is.
     */
    public Runnable TaxableAdpater = new Runnable() {

        @Override
        public void run() {
            returnBaseActivityInterface.hideProgress();
            try {
                if (Util.validateString(addatxablevechicle.getOS()).equalsIgnoreCase("success")) {

                    Toast.makeText(mContext, "Vehicle saved successfully", Toast.LENGTH_SHORT).show();
                    Vin.setText("");
                    UnitNumber.setText("");
                    UsedForLoggingText.setChecked(false);
                    // Cleared after the setText and setChecked calls above, which set it again
                    // through the shared watcher and the logging listener.
                    isEditChanges = false;
                    isUsedForLogging = false;
                    isUsedForLoggingStr = "false";
                    GrossWeight.setText("");
                    purchasedmonthyearSpinner.setSelection(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);
                    TaxableVehicleBaseFragment tvbf = new TaxableVehicleBaseFragment(mContext, Rid, addanother, returnBaseActivityInterface);
                    FragmentTransaction next_trans = getFragmentManager().beginTransaction();
                    tvbf.setArguments(bundle);
                    next_trans.replace(R.id.FUMDetails, tvbf);
                    next_trans.addToBackStack(null);
                    next_trans.commitAllowingStateLoss();

                } else if (Util.validateString(addatxablevechicle.getOS()).equalsIgnoreCase("failure")) {
                    ValidationString = addatxablevechicle.getEM();
                    Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };


    /**
     * Asks the server whether the return has privately purchased vehicles, using the RID saved in
     * preferences, or "0" when none is stored, rather than the Rid field. The result reaches
     * PrivateVehicleUsedAdpater1 through handlerObj.
     */
    private void isPrivatelyPurchasedReturn() {
        Showprogress();
        MobForm2290Model mModel = new MobForm2290Model();
        mModel.setUId(loginModel.getUserId());
        mModel.setAT(loginModel.getAccessToken());
        mModel.setDId(loginModel.getDeviceId());
        mModel.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        String rid = SharedPrefernceValues.mGetRidValue(mContext);
        if (rid != null) {
            mModel.setRID(rid);
        } else {
            mModel.setRID("0");
        }
        IsPrivatelyPurchasedReturn comm = new IsPrivatelyPurchasedReturn();
        comm.isPrivatelyPurchasedReturn(mContext, mModel);
        comm.setOnResultListener(new IsPrivatelyPurchasedReturn.OnIsPrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel result) {
                // The progress is hidden and the app bar restored before routing, whether or not a
                // new screen follows.
                returnBaseActivityInterface.hideProgress();
                returnBaseActivityInterface.appBar(true);
                try {
                    privatevehiclemodel = new PrivateVehicleModel();
                    privatevehiclemodel = result;

                    handlerObj.post(PrivateVehicleUsedAdpater1);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int responseCode, String responseMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


}
