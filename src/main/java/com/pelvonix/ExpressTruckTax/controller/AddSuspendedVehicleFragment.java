/*
 * Runs a form screen where the user adds a suspended vehicle or edits an existing one by VIN, unit
 * number and logging or agriculture use, then sends it to a web service. onCreateView wires
 * everything in a fixed order: helpers and database, views, stored login details, listeners, and
 * then values from the arguments bundle. Save validates the VIN, may ask for confirmation, and
 * builds a VehicleDetailsModel for UpdateSuspendedVehicle. The service result is stored in
 * addvehicle and handed to the suspendedAdapter runnable through handlerObj. The isEditChanges
 * flag is shared by every listener and decides whether leaving the screen first asks the user to
 * confirm.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.CommonVehicleDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateSuspendedVehicle;

import org.apache.http.HttpResponse;

public class AddSuspendedVehicleFragment extends Fragment {


    RelativeLayout mainLayout, initialLayout;
    HttpResponse response;
    EditText SusUnitNumber, SusVin;
    TextView vin_helper_txt, logging_helper_txt, unit_helper_txt, SusTaxSave, SussaveAndAnother;
    Cursor cursor;
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    ServiceManager serviceManager;
    PdfSaving pdfSaving;
    TextView UnitNumberText, VinText, suspendedHeaderTxt;
    Bundle args;
    Context mContext;
    Button SusVehicleNext, SusVehicleBack;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    BottomNavInterface bottomNavInterface;
    ImageView btnBack;
    SharedPrefernceValues sharedPrefernceValues;
    CheckBox UsedForAgricultureText, UsedForLoggingText;
    TypeFaceClass typeFaceClass;
    /**
     * checkRID and BIDvalue come from shared preferences and go into every save request;
     * ValidationString keeps the last validation or server error message.
     */
    String checkRID, ValidationString, vinNumber;
    View viewToLoad;
    TaxableVehicleBaseFragment taxableVehicleFragment;
    ShadowLayout addFabVeh;
    /**
     * isEdit picks UPDATE or ADD for the request, and addanother is passed on to
     * SuspendedVehicleBaseFragment after a save or back press.
     */
    boolean isValid = true, isEdit = false, addanother = false;
    TextInputLayout vinLayout;

    /**
     * This constructor leaves mContext, both interfaces and the Next and Back buttons null, and
     * the setup steps in onCreateView depend on all of them.
     */
    public AddSuspendedVehicleFragment() {
        //empty constructor
    }

    /**
     * The Next and Back buttons belong to the host layout and are handed in here so this fragment
     * can attach its own navigation handlers to them.
     */
    public AddSuspendedVehicleFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface, Button SusVehicleNext, Button SusVehicleBack, BottomNavInterface bottomNavInterface) {
        this.mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = SusVehicleNext;
        this.SusVehicleBack = SusVehicleBack;
        this.bottomNavInterface = bottomNavInterface;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.addsuspendedvehicle, container, false);
        try {
            // Order matters: initialization needs typeFaceClass from DefaultDeclartion, and
            // setInitialValues runs after the listeners exist so that it can reset the change flag
            // they raise during prefill.
            DefaultDeclartion();
            initialization();
            getUserDetails();
            setOnclickListeners();
            setInitialValues();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    /**
     * Builds the helpers and reads the RID and BID values from preferences; the writable database
     * is opened only when no helper exists yet, and onDestroy closes it.
     */
    private void DefaultDeclartion() {
        try {
            typeFaceClass = new TypeFaceClass(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManager = new ServiceManager(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDvalue = SharedPrefernceValues.mGetBidValue(mContext);
            args = this.getArguments();
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelp = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelp.getWritableDatabase();
            }
            pdfSaving = new PdfSaving();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Only an "edit" bundle puts the screen in update mode (isEdit = true); a "save" bundle adds a
     * vehicle. VID stays "0" unless "vidNumber" is supplied.
     */
    private void setInitialValues() {
        try {
            if (args != null) {
                String editTrigger, saveTrigger;

                editTrigger = args.getString("edit");
                saveTrigger = args.getString("save");

                // The form is shown directly, skipping the initial add-button layout, only when
                // the bundle asks for edit or save; any other bundle keeps the initial layout
                // visible.
                if ((editTrigger != null && editTrigger.equalsIgnoreCase("edit")) || (saveTrigger != null && saveTrigger.equalsIgnoreCase("save"))) {
                    if ((editTrigger != null) && editTrigger.equalsIgnoreCase("edit")) {
                        suspendedHeaderTxt.setText("Edit Suspended Vehicle");
                    } else {
                        suspendedHeaderTxt.setText("Add Suspended Vehicle");
                    }

                    mainLayout.setVisibility(View.VISIBLE);
                    initialLayout.setVisibility(View.GONE);
                    returnBaseActivityInterface.appBar(false);
                    btnBack.setVisibility(View.VISIBLE);
                    bottomNavInterface.bottomNav(false);
                }

                isEdit = editTrigger != null && editTrigger.equalsIgnoreCase("edit");
                if (args.getString("Vinnumber") != null) {
                    SusVin.setText(args.getString("Vinnumber"));
                    SusVin.setSelection(SusVin.getText().length());
                }
                if (args.getString("Unitnumber") != null) {
                    // A unit number stored as the literal text "null" is shown as an empty field.
                    if (args.getString("Unitnumber").equalsIgnoreCase("null")) {
                        SusUnitNumber.setText("");
                    } else {
                        SusUnitNumber.setText(args.getString("Unitnumber"));
                    }
                }
                if (args.getString("vidNumber") != null) {
                    VID = args.getString("vidNumber");
                }
                // Any value other than "false" ticks the box, so both "true" and "yes" would check
                // it.
                if (args.getString("ISLValue") != null) {
                    if (args.getString("ISLValue").equalsIgnoreCase("false")) {
                        UsedForLoggingText.setChecked(false);
                    } else {
                        UsedForLoggingText.setChecked(true);
                    }
                }
                if (args.getString("ISAValue") != null) {
                    if (args.getString("ISAValue").equalsIgnoreCase("false")) {
                        UsedForAgricultureText.setChecked(false);
                    } else {
                        UsedForAgricultureText.setChecked(true);
                    }
                }
                // Prefilling the fields and check boxes fires the watcher and check listener,
                // which set isEditChanges to true; resetting it here means untouched prefilled
                // data does not trigger the leave prompt.
                isEditChanges = false;
            } else {
                isEdit = false;
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setOnclickListeners() {

        try {
            // The floating add button swaps the initial layout for the form and hides the app bar
            // and bottom navigation until the view is destroyed.
            addFabVeh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initialLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    returnBaseActivityInterface.appBar(false);
                    bottomNavInterface.bottomNav(false);
                }
            });

            // isEditChanges is true while the VIN or the unit number holds text, and it decides
            // whether leaving asks for confirmation.
            cancelValidationTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // charSequence is the text of whichever field changed, so clearing one field
                    // still leaves the flag true if the other field has text.
                    isEditChanges = charSequence.length() > 0 || SusVin.getText().length() > 0 || SusUnitNumber.getText().length() > 0;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            };
            SusVin.addTextChangedListener(cancelValidationTextWatcher);
            SusUnitNumber.addTextChangedListener(cancelValidationTextWatcher);
            // Check boxes are text views, so label changes also reach the watcher; their link
            // labels were set in initialization, before this watcher was attached, so they do not
            // count.
            UsedForLoggingText.addTextChangedListener(cancelValidationTextWatcher);
            UsedForAgricultureText.addTextChangedListener(cancelValidationTextWatcher);
            // Ticking or unticking a check box also counts as unsaved input.
            CompoundButton.OnCheckedChangeListener cancelValidationCheckListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isEditChanges = true;
                }
            };
            UsedForLoggingText.setOnCheckedChangeListener(cancelValidationCheckListener);
            UsedForAgricultureText.setOnCheckedChangeListener(cancelValidationCheckListener);

            // Each leave action follows the same pattern: with unsaved input the user must confirm
            // with Yes first, otherwise navigation happens at once, and in both cases it proceeds
            // only when Util.continuousClickCheck() returns true.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext, "Alert",
                                getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {
                                    navBack();
                                }
                            }

                            @Override
                            public void onNoSelected() {
                            }
                        }
                        ).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck()) {
                            navBack();
                        }
                    }
                }
            });


            // The host Next button moves to PriorSuspendedVehicleBaseFragment.
            SusVehicleNext.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext, "Alert",
                                getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {
                                    navNext();
                                }
                            }

                            @Override
                            public void onNoSelected() {
                            }
                        }
                        ).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck()) {
                            navNext();
                        }
                    }
                }
            });

            // The host Back button returns to TaxableVehicleBaseFragment with the current RID and
            // addanother flag and restores the app bar.
            SusVehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditChanges) {
                        new CommonAlertDialog(mContext, "Alert",
                                getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
                            @Override
                            public void onYesSelected() {
                                if (Util.continuousClickCheck()) {
                                    returnBaseActivityInterface.appBar(true);
                                    taxableVehicleFragment = new TaxableVehicleBaseFragment(mContext, checkRID, addanother, returnBaseActivityInterface);
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleFragment);
                                    fragmentTransaction.addToBackStack(null);
                                    // commitAllowingStateLoss lets the replacement go through even
                                    // if the activity has already saved its state, where a plain
                                    // commit would throw.
                                    fragmentTransaction.commitAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onNoSelected() {
                            }
                        }
                        ).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                    } else {
                        if (Util.continuousClickCheck()) {
                            returnBaseActivityInterface.appBar(true);
                            taxableVehicleFragment = new TaxableVehicleBaseFragment(mContext, checkRID, addanother, returnBaseActivityInterface);
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleFragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            });

            // Both save buttons run the same validation; they differ only in the addanother value
            // that is later passed to the list fragment.
            SusTaxSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addanother = false;
                    checkValidation();
                }
            });

            SussaveAndAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addanother = true;
                    checkValidation();
                }
            });
            SusVin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing in the VIN clears any error shown earlier by checkValidation.
                    Util.clearError(vinLayout);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Replaces the shared FUMDetails container and adds the step to the back stack, so system back
     * returns here.
     */
    private void navNext() {
        returnBaseActivityInterface.appBar(true);
        PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Restores the app bar and bottom navigation hidden by the form before showing the suspended
     * vehicle list.
     */
    private void navBack() {
        returnBaseActivityInterface.appBar(true);
        bottomNavInterface.bottomNav(true);
        SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Must run after DefaultDeclartion, because it needs typeFaceClass for the check box fonts and
     * mContext for the link labels.
     */
    public void initialization() {
        try {
            vin_helper_txt = viewToLoad.findViewById(R.id.vin_helper_txt);
            unit_helper_txt = viewToLoad.findViewById(R.id.unit_helper_txt);
            logging_helper_txt = viewToLoad.findViewById(R.id.logging_helper_txt);
            vinLayout = viewToLoad.findViewById(R.id.vinLayout);
            mainLayout = viewToLoad.findViewById(R.id.mainLayout);
            initialLayout = viewToLoad.findViewById(R.id.initialLayout);
            addFabVeh = viewToLoad.findViewById(R.id.addFabVeh);
            suspendedHeaderTxt = viewToLoad.findViewById(R.id.suspendedHeaderTxt);
            btnBack = viewToLoad.findViewById(R.id.btnBack);
            UsedForLoggingText = viewToLoad.findViewById(R.id.UsedForLoggingText);
            UsedForLoggingText.setTypeface(typeFaceClass.NotoSans_Regular());

            UsedForAgricultureText = viewToLoad.findViewById(R.id.UsedForAgricultureText);
            UsedForAgricultureText.setTypeface(typeFaceClass.NotoSans_Regular());


            SusVin = (EditText) viewToLoad.findViewById(R.id.SusVinumber);
            // The VIN is forced to upper case and cut off at 17 characters, which is why
            // checkValidation only has to look for upper-case I, O and Q.
            SusVin.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(17)});

            SusUnitNumber = (EditText) viewToLoad.findViewById(R.id.SusunitNumber);
            SusTaxSave = viewToLoad.findViewById(R.id.SusTaxSave);
            SussaveAndAnother = viewToLoad.findViewById(R.id.SussaveAndAnother);
            // The leading asterisk in the hint is passed through Util.setSpannableTv for the
            // required-field styling.
            vinLayout.setHint(Util.setSpannableTv("*Vehicle Identification Number (VIN)"));

            setVinDialog();
            setLoggingDialog();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Makes the last ten characters of the helper string a blue, underlined link that opens the
     * VIN explanation dialog.
     */
    private void setVinDialog()  {
        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.vin_helper_txt));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonVehicleDialog commonVehicleDialog = new CommonVehicleDialog(mContext, "VIN");
                commonVehicleDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        }, spannableString.length() - 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vin_helper_txt.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        vin_helper_txt.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the linked text from showing a coloured block while it is
        // pressed.
        vin_helper_txt.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * Works like setVinDialog but puts the link in the logging check box label and opens the
     * logging vehicles explanation.
     */
    private void setLoggingDialog() {
        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.logging_text));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CommonVehicleDialog commonVehicleDialog = new CommonVehicleDialog(mContext, "Logging Vehicles");
                commonVehicleDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.light_blue));
                ds.setUnderlineText(true);
            }
        }, spannableString.length() - 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UsedForLoggingText.setText(spannableString);
        UsedForLoggingText.setMovementMethod(LinkMovementMethod.getInstance());
        UsedForLoggingText.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    //get Retrieved userId and AccessToken
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        // The user id, access token and device id read here are copied into every request built by
        // updateSuspendedVehicle.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Runs only from the two save buttons; a VIN that fails either length rule shows an error on
     * vinLayout and sends nothing.
     */
    private void checkValidation() {
        try {
            // isValid is reset on each attempt so that an earlier failure does not block a
            // corrected VIN.
            isValid = true;
            vinNumber = SusVin.getText().toString().trim();
            if (vinNumber.equals("")) {
                isValid = false;
                ValidationString = "Vehicle Identification Number is required ";
                Util.setError(vinLayout, "Vehicle Identification Number is required ");
            } else if (vinNumber.length() <= 2) {
                isValid = false;
                ValidationString = "Minimum 3 characters is required";
                Util.setError(vinLayout, "Minimum 3 characters is required");
            }
            if (isValid) {
                // A VIN containing I, O or Q is not rejected: the warning dialog lets the user
                // save anyway with Yes, or return focus to the VIN with No.
                if (vinNumber.contains("I") || vinNumber.contains("O") || vinNumber.contains("Q")) {
                    new WarningDialog(mContext, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            updateSuspendedVehicle();
                        }

                        @Override
                        public void onNoSelected() {
                            SusVin.requestFocus();
                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                } else {
                    updateSuspendedVehicle();
                }
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Returns true only for a non-null string that still has characters after trimming, so null,
     * "" and "   " all give false.
     */
    public static boolean checkNullValues(String s) {
        if (s != null)
            return (s != null && !s.trim().equals("")) ? true : false;
        else
            return false;
    }

    @Override
    public void onDestroyView() {
        // Restores the app bar and bottom navigation that the form hid, whichever way the user
        // leaves; the null checks cover the no-argument constructor.
        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.appBar(true);
        }
        if (bottomNavInterface != null) {
            bottomNavInterface.bottomNav(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes the database opened in DefaultDeclartion and clears the reference so it cannot be
        // used after close.
        if (db != null) {
            db.close();
            db = null;
        }
        super.onDestroy();
    }

    /**
     * Shared by the VIN, unit number and both check boxes so that all of them update isEditChanges
     * the same way.
     */
    private TextWatcher cancelValidationTextWatcher;
    /**
     * Set by the service success callback and read by suspendedAdapter, so it must be assigned
     * before the runnable is posted.
     */
    DashboardModel addvehicle;

    /**
     * VID is sent only on UPDATE requests; BIDvalue is loaded once in DefaultDeclartion.
     */
    String VID = "0", BIDvalue;

    /**
     * True when the form holds unsaved input; the back, Next and Back handlers read it to decide
     * whether to ask for confirmation.
     */
    private boolean isEditChanges = false;

    /**
     * Created with no looper argument, it posts to the looper of the thread that built this
     * fragment, so suspendedAdapter runs there and can update the views.
     */
    public Handler handlerObj = new Handler();

    // runnable for save Suspended vehicle
    public Runnable suspendedAdapter = new Runnable() {
        @Override
        public void run() {
            try {
                // Only the status values "success" and "failure" are handled; any other status
                // leaves the form as it is with no message.
                if (Util.validateString(addvehicle.getOS()).equalsIgnoreCase("success")) {
                    Toast.makeText(mContext, "Vehicle saved successfully", Toast.LENGTH_SHORT).show();
                    SusVin.setText("");
                    SusUnitNumber.setText("");
                    UsedForAgricultureText.setChecked(false);
                    UsedForLoggingText.setChecked(false);
                    // Clearing the fields and check boxes fires the change listeners and sets the
                    // flag, so it is reset after they run rather than before.
                    isEditChanges = false;
                    // After a successful save the screen always returns to the list, passing
                    // addanother so the list knows whether the user chose Save and Add Another.
                    SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (Util.validateString(addvehicle.getOS()).equalsIgnoreCase("failure")) {
                    // On failure the server message from getEM is shown in a toast and only the
                    // VIN is cleared; the unit number and check boxes keep their values.
                    ValidationString = addvehicle.getEM();
                    SusVin.setText("");
                    Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Builds the request from login details, preferences and the form, then shows a progress
     * indicator that both callbacks hide.
     */
    private void updateSuspendedVehicle() {
        returnBaseActivityInterface.showProgress();
        VehicleDetailsModel vehicleDetails = new VehicleDetailsModel();
        vehicleDetails.setUId(loginModel.getUserId());
        vehicleDetails.setAT(loginModel.getAccessToken());
        vehicleDetails.setDId(loginModel.getDeviceId());
        vehicleDetails.setBId(BIDvalue);
        vehicleDetails.setVIN(SusVin.getText().toString().trim());
        vehicleDetails.setUN(SusUnitNumber.getText().toString());
        // The service takes the flags as the strings "true" and "false", not as booleans.
        if (UsedForLoggingText.isChecked()) {
            vehicleDetails.setISL("true");
        } else {
            vehicleDetails.setISL("false");
        }
        if (UsedForAgricultureText.isChecked()) {
            vehicleDetails.setISA("true");
        } else {
            vehicleDetails.setISA("false");
        }
        vehicleDetails.setRID(checkRID);
        // Edit mode sends the VID with LGT "UPDATE"; add mode sends LGT "ADD" with no VID set.
        if (isEdit) {
            vehicleDetails.setVID(VID);
            vehicleDetails.setLGT("UPDATE");
        } else {
            vehicleDetails.setLGT("ADD");
        }
        // ISS is always "true", which marks every request from this screen as a suspended vehicle.
        vehicleDetails.setISS("true");
        vehicleDetails.setAL(Util.getDeviceDetails());

        UpdateSuspendedVehicle updateSuspendedVehicle = new UpdateSuspendedVehicle();
        updateSuspendedVehicle.updateSuspendedVehicle(mContext, vehicleDetails);
        // Results come back through this listener; success hands the model to suspendedAdapter via
        // the handler so the UI work runs on the handler's thread.
        updateSuspendedVehicle.setOnResultListener(new UpdateSuspendedVehicle.OnUpdateSuspendedVehicle() {
            @Override
            public void onResultSuccess(DashboardModel addVehicle) {
                returnBaseActivityInterface.hideProgress();
                try {
                    addvehicle = new DashboardModel();
                    addvehicle = addVehicle;
                    handlerObj.post(suspendedAdapter);
                } catch (final Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                // A failed call only hides the progress indicator; the form keeps its input and
                // the user gets no message.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }
}
