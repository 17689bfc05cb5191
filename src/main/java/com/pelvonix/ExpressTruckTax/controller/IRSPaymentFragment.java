/*
 * Lets the user pick one of four ways to pay the IRS tax and sends that choice to the server. Each
 * option is a header layout with a radio button and a child panel, and at most one panel is open
 * at a time. onCreateView binds the views, reads the return id and total tax from shared
 * preferences, loads the login from the local database, and asks GetIRSPayment for any saved
 * choice, which TaxableGet then restores. On Next, validationalert turns the open panel into an
 * option code and, if the input passes, updateIRSPayment posts it. TaxableAdpater either moves on
 * to DiscolsureFragment or shows the server's error. The same login and return id also drive
 * viewing the form as a PDF and emailing it.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetIRSPayment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateIRSPayment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;

public class IRSPaymentFragment extends Fragment {

    /**
     * Spinner entries for the account type. updateIRSPayment sends the selected position rather
     * than the text, so the order of these two entries fixes the codes: 0 for the first, 1 for the
     * second.
     */
    String[] AccountTypeArray = {"Checking", "Saving"};
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * FirstLayout, SecondLayout, ThirdLayoutIRS and FourthLayoutIRS are the clickable option
     * headers, each paired in order with FirsttChildView to FourthChildView. Which child is
     * visible is the only thing validationalert uses to tell the chosen option.
     */
    LinearLayout FirstLayout, SecondLayout, FirsttChildView, SecondChildView, ThirdChildView, FourthChildView, FourthLayoutIRS, ThirdLayoutIRS, paymentVoucherLayout, bottomLayout;
    RadioButton FirstRadio, SecondRadio, ThirdRadio, FourthRadio;
    EditText IRSAccountNumber, IRSRoutingNumber, IRSTaxPayerNumber;
    CheckBox IRSElectronicFundsCheckBox, ETPSCheckBox, ETECCheckBox, AcceptCheckBox;
    /**
     * Set back to true at the start of every validationalert run; any failed check clears it, and
     * only a true value leads to a submit.
     */
    boolean isInputValid = true;
    /**
     * Option code written by validationalert just before updateIRSPayment reads it: "1" to "3" for
     * the first three panels and "5" for the fourth.
     */
    String IRSOP = null;
    LoginModel loginModel;
    IRSModel irsmodel;
    protected SQLiteDatabase db;
    HttpResponse response;
    String isSuccess;
    Context mContext;
    /**
     * Both are read from shared preferences in DefaultDeclartion. setInitialValues then overwrites
     * TotalTaxValue with its locale-formatted form, and that formatted text is what
     * updateIRSPayment sends as the amount.
     */
    String RIDValue, TotalTaxValue;
    PdfSaving pdfSaving;
    TextInputLayout accountNumberInputLayout, routingNumberInputLayout, phoneNumberInputLayout;
    /**
     * Fixed positions shared by email() and sendEmailVocher: 0 is the recipient, 1 the subject, 2
     * the message and 3 the return id.
     */
    ArrayList<String> emailArrayList = new ArrayList<String>();
    Dialog dialog;
    TextView internalRevenueServiceAddress;
    /**
     * Last message for the alert dialog. It is set by the client-side checks and also from the
     * server's EM field in TaxableAdpater.
     */
    String ValidationErrorString;
    View viewToLoad;
    /**
     * Gate for the phone formatter. It is cleared after each reformat so that the setText call,
     * which fires afterTextChanged again, does not format the text a second time. It is re-armed
     * when the raw text reaches length 3, 6 or 10.
     */
    boolean flag = true;
    ExpressTruckTaxDBHelper dBhelper;
    SendEmailModel getleftmenureturn;
    TextView AccountTypeText, AccountNumberText, RoutingNumberText, DayTimePhoneNumberText, TotalTax, dateValue, IRS_PdfButton, IRS_EmailButton, routing_number_guide;
    SharedPrefernceValues sharedPrefernceValues;
    Spinner IRSAccountTypeSpinner;
    Button IrsBack, IrsNext;

    /**
     * No-argument constructor for the fragment framework; it assigns none of the fields.
     */
    public IRSPaymentFragment() {

    }

    /**
     * The context must be a FragmentActivity, because the dialogs and the routing guide cast
     * mContext to FragmentActivity to get its fragment manager.
     */
    public IRSPaymentFragment(Context applicationContext, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = applicationContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }


    /**
     * The steps run in a fixed order. Views are bound before listeners are attached. Preferences
     * and the login are read before the web request that uses them. The total is formatted last.
     * If any step throws, the rest are skipped and the exception goes to SendException, but the
     * inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        viewToLoad = inflater.inflate(R.layout.irspayment, container, false);
        try {
            initializtion();
            DefaultDeclartion();
            setOnclickListeners();
            // Marks the IRS payment entry as current in the activity's side navigation.
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._IRS_PAYMENT);
            getUserDetails();
            // This load is asynchronous: it starts the progress indicator, and its listener later
            // fills in the form through TaxableGet.
            getIRSPayment();
            setInitialValues();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return viewToLoad;
    }

    /**
     * This must run before setInitialValues and the web calls, because they read RIDValue and
     * TotalTaxValue. A missing total is left null, and setInitialValues then skips it.
     */
    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            RIDValue = SharedPrefernceValues.mGetRidValue(mContext);
            TotalTaxValue = SharedPrefernceValues.mGetTotTax(mContext);
            pdfSaving = new PdfSaving();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setInitialValues() {
        try {
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("IRS Payment");
            // When no total is stored, the label is left as it is. A stored value is parsed as a
            // double, formatted for the device locale by PdfSaving and shown with a leading "$".
            // Text that is not numeric throws NumberFormatException, which the catch below
            // reports.
            if (TotalTaxValue != null) {
                TotalTaxValue = PdfSaving.convertDouble2LocaleValue(Double.parseDouble(TotalTaxValue), mContext);
                TotalTax.setText("$" + TotalTaxValue);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void setOnclickListeners() {

        try {
            // Tapping the guide opens RoutingNumberDialog through the activity's fragment manager.
            routing_number_guide.setOnClickListener((v) -> new RoutingNumberDialog(mContext).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog"));

            // The account number is checked only when the field loses focus and holds text. It may
            // contain only letters, digits and hyphens, so "12-AB9" passes, while "12 34" fails
            // because of the space. A passing value clears any earlier error.
            IRSAccountNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus && Util.isValidString(IRSAccountNumber.getText().toString())) {
                        if (!Pattern.compile("^[A-Za-z0-9\\-]+$").matcher(IRSAccountNumber.getText().toString()).matches()) {
                            IRSAccountNumber.setError(Html.fromHtml("<font color='red'>Invalid Account Number</font>"));
                        } else {
                            IRSAccountNumber.setError(null);
                        }
                    }
                }
            });
            // Back replaces the FUMDetails container with LowMileageBaseFragment and adds the
            // change to the back stack. commitAllowingStateLoss avoids an exception if the
            // activity state has already been saved.
            IrsBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LowMileageBaseFragment fragment = new LowMileageBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();

                }
            });
            // Next only validates; validationalert itself calls updateIRSPayment when the input
            // passes.
            IrsNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    validationalert();


                }
            });

            // Requests the form from the server; the onViewForm2290V listener opens the returned
            // path.
            IRS_PdfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewForm2290V();
                }
            });
            // Opens the email dialog; its callback passes the entered recipient, subject and
            // message on to sendEmailVocher.
            IRS_EmailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    email();


                }
            });
            // Arms the formatter so that the first three digits typed get their parentheses.
            flag = true;
            IRSTaxPayerNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit clears the error that validationalert put on the phone layout.
                    Util.clearError(phoneNumberInputLayout);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // formats the digits as (xxx) xxx-xxxx while typing

                    final String c = IRSTaxPayerNumber.getText().toString();
                    // cc keeps only the word characters, so the brackets, space and hyphen added
                    // earlier are ignored when counting digits.
                    final String cc = c.replaceAll("\\W", "");
                    // Trace of typing 5551234567. "555" has length 3 and becomes "(555)". The
                    // setText call re-enters with cc still 3, but flag is now false, so nothing
                    // repeats. "(555)1" has length 6 and re-arms flag, and at "(555)123" (cc 6)
                    // the text becomes "(555) 123". "(555) 1234" has length 10 and re-arms flag,
                    // and at cc 10 the text becomes "(555) 123-4567", which is 14 characters.
                    if (c.length() == 3 || c.length() == 6 || c.length() == 10) {
                        flag = true;
                    }
                    if (cc.length() == 3 && flag) {
                        flag = false;
                        String a = cc.substring(0, 3);
                        IRSTaxPayerNumber.setText(String.format("(%s)", a));

                        // setText puts the cursor at the start, so it is moved to the end to let
                        // typing continue after the inserted brackets.
                        IRSTaxPayerNumber.setSelection(IRSTaxPayerNumber.getText().length());


                    } else if (cc.length() == 6 && flag) {
                        flag = false;
                        String a = cc.substring(0, 3);
                        String b = cc.substring(3, 6);
                        IRSTaxPayerNumber.setText(String.format("(%s) %s", a, b));

                        IRSTaxPayerNumber.setSelection(IRSTaxPayerNumber.getText().length());


                    } else if (cc.length() == 10 && flag) {
                        flag = false;
                        String a = cc.substring(0, 3);
                        String b = cc.substring(3, 6);
                        String g = cc.substring(6, 10);
                        // This final form is the only one that is 14 characters long, which is the
                        // exact length validationalert requires.
                        IRSTaxPayerNumber.setText(String.format("(%s) %s-%s", a, b, g));

                        IRSTaxPayerNumber.setSelection(IRSTaxPayerNumber.getText().length());


                    }
                }
            });

            // Each header handler highlights its own header and borders the other three. It hides
            // the other panels, and only if its own panel is not shown does it check its own radio
            // alone and open the panel. Tapping a header that is already open leaves it open
            // rather than closing it.
            FirstLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstLayout.setBackgroundResource(R.drawable.res_irs_gree);
                    SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    ThirdChildView.setVisibility(View.GONE);
                    SecondChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);

                    // isShown is false while the panel is GONE. In that case the radios are set by
                    // hand so that exactly one of the four stays checked.
                    if (!FirsttChildView.isShown()) {
                        FirstRadio.setChecked(true);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);

                        FirsttChildView.setVisibility(View.VISIBLE);
                        FirstLayout.setBackgroundResource(R.drawable.res_irs_gree);
                        SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    }
                }
            });

            // Same pattern for the second option. Here the first panel is hidden after the check,
            // which does not matter because the check reads only SecondChildView.
            SecondLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    SecondLayout.setBackgroundResource(R.drawable.res_irs_gree);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    ThirdChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);


                    if (!SecondChildView.isShown()) {

                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(true);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);


                        SecondChildView.setVisibility(View.VISIBLE);
                        FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        SecondLayout.setBackgroundResource(R.drawable.res_irs_gree);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    }

                    FirsttChildView.setVisibility(View.GONE);
                }
            });


            // Third option: the check and money order panel. The other three panels are hidden
            // after its own panel is opened.
            ThirdLayoutIRS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);


                    if (!ThirdChildView.isShown()) {

                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(true);
                        FourthRadio.setChecked(false);


                        ThirdChildView.setVisibility(View.VISIBLE);


                        FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    }

                    SecondChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                }
            });


            // Fourth option: the card payment panel, whose header initializtion always makes
            // visible. It sends code "5".
            FourthLayoutIRS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);


                    if (!FourthChildView.isShown()) {

                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(true);


                        FourthChildView.setVisibility(View.VISIBLE);


                        FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);


                    }

                    ThirdChildView.setVisibility(View.GONE);
                    SecondChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                }
            });
            // The radio handlers repeat the header logic, so tapping the radio has the same effect
            // as tapping its row. Each one sets all four radios itself.
            FirstRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FirstLayout.setBackgroundResource(R.drawable.res_irs_gree);
                    SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    ThirdChildView.setVisibility(View.GONE);
                    SecondChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);

                    if (!FirsttChildView.isShown()) {

                        FirstRadio.setChecked(true);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);


                        FirsttChildView.setVisibility(View.VISIBLE);

                    }
                }
            });

            // Second radio, mirroring the SecondLayout handler apart from re-applying the
            // backgrounds inside the branch.
            SecondRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    SecondLayout.setBackgroundResource(R.drawable.res_irs_gree);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    ThirdChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);


                    if (!SecondChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(true);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);

                        SecondChildView.setVisibility(View.VISIBLE);

                    }

                    FirsttChildView.setVisibility(View.GONE);
                }
            });


            // Third radio. The other panels are hidden after the check, as the ThirdLayoutIRS
            // handler does.
            ThirdRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                    if (!ThirdChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(true);
                        FourthRadio.setChecked(false);

                        ThirdChildView.setVisibility(View.VISIBLE);

                    }

                    SecondChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);

                }
            });


            // Fourth radio, mirroring FourthLayoutIRS so that only the card panel stays open.
            FourthRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                    ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                    FourthLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);

                    if (!FourthChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(true);

                        FourthChildView.setVisibility(View.VISIBLE);

                    }

                    SecondChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                    ThirdChildView.setVisibility(View.GONE);

                }
            });
            // The same row layout is used for the closed spinner and its drop-down list.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, AccountTypeArray);
            dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            IRSAccountTypeSpinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            new SendException(mContext, e);
        }

        // These two watchers are attached outside the try block above. Each clears its own
        // layout's error as soon as the user edits that field.
        IRSRoutingNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(routingNumberInputLayout);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        IRSAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Util.clearError(accountNumberInputLayout);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * The dialog's callback builds a fresh list each time, so no values from an earlier send carry
     * over. It stores the inputs at the positions sendEmailVocher reads, with RIDValue in slot 3,
     * and starts the send at once.
     */
    protected void email() {
        new SendEmailDialog(mContext, new SendEmailParameters() {
            @Override
            public void sendEmail(String sea, String sub, String mes) {
                emailArrayList = new ArrayList<>();
                emailArrayList.add(0, sea);
                emailArrayList.add(1, sub);
                emailArrayList.add(2, mes);
                emailArrayList.add(3, RIDValue);
                sendEmailVocher();
            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * The login row supplies the user id, access token and device id used by every web request
     * here. It must therefore be loaded before getIRSPayment, updateIRSPayment, viewForm2290V or
     * sendEmailVocher run.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Binds every view used by the listeners and runnables, sets the starred field hints, fills
     * today's date, and picks the address and card-option texts from stored preferences.
     */
    private void initializtion() {
        try {
            phoneNumberInputLayout = (TextInputLayout) viewToLoad.findViewById(R.id.phoneNumberInputLayout);
            accountNumberInputLayout = (TextInputLayout) viewToLoad.findViewById(R.id.accountNumberInputLayout);
            routingNumberInputLayout = (TextInputLayout) viewToLoad.findViewById(R.id.routingNumberInputLayout);


            ((TextView) viewToLoad.findViewById(R.id.dueDateTv)).setText(getString(R.string.due_date_tv).replace("@@dueDate", ""));
            ((TextView) viewToLoad.findViewById(R.id.dueDateTv2)).setText(getString(R.string.due_date_tv).replace("@@dueDate", ""));
            ((TextView) viewToLoad.findViewById(R.id.btnGoToEFPTS)).setMovementMethod(LinkMovementMethod.getInstance());

            TotalTax = (TextView) viewToLoad.findViewById(R.id.IRSTotalTax);
            routing_number_guide = (TextView) viewToLoad.findViewById(R.id.routing_number_guide);
            FirstLayout = (LinearLayout) viewToLoad.findViewById(R.id.firstLayout);
            SecondLayout = (LinearLayout) viewToLoad.findViewById(R.id.SecondirsLayout);
            ThirdLayoutIRS = (LinearLayout) viewToLoad.findViewById(R.id.ThirdLayoutIRS);
            FourthLayoutIRS = (LinearLayout) viewToLoad.findViewById(R.id.FourthLayoutIRS);

            FirsttChildView = (LinearLayout) viewToLoad.findViewById(R.id.FirsttChildView);
            SecondChildView = (LinearLayout) viewToLoad.findViewById(R.id.SecondChildView);
            ThirdChildView = (LinearLayout) viewToLoad.findViewById(R.id.ThirdChildView);
            FourthChildView = (LinearLayout) viewToLoad.findViewById(R.id.FourthChildView);
            paymentVoucherLayout = (LinearLayout) viewToLoad.findViewById(R.id.paymentVoucherLayout);

            FirstRadio = (RadioButton) viewToLoad.findViewById(R.id.FirstRadio);
            SecondRadio = (RadioButton) viewToLoad.findViewById(R.id.SecondRadio);
            ThirdRadio = (RadioButton) viewToLoad.findViewById(R.id.ThirdRadio);
            FourthRadio = (RadioButton) viewToLoad.findViewById(R.id.FourthRadio);

            IrsBack = (Button) viewToLoad.findViewById(R.id.backButton);
            IrsNext = (Button) viewToLoad.findViewById(R.id.nextButton);

            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
            IRSAccountTypeSpinner = (Spinner) viewToLoad.findViewById(R.id.IRSAccountType);
            IRSAccountNumber = (EditText) viewToLoad.findViewById(R.id.IRSAccountNumber);
            // The hints are built by Util.setSpannableTv from text that begins with "*", marking
            // the fields as required.
            accountNumberInputLayout.setHint(Util.setSpannableTv("*US Bank Account Number"));
            IRSRoutingNumber = (EditText) viewToLoad.findViewById(R.id.IRSRoutingNumber);
            routingNumberInputLayout.setHint(Util.setSpannableTv("*US Bank Routing Number"));
            IRSTaxPayerNumber = (EditText) viewToLoad.findViewById(R.id.IRSTaxPayerNumber);
            phoneNumberInputLayout.setHint(Util.setSpannableTv("*TaxPayer Day Time Phone"));

            IRSElectronicFundsCheckBox = (CheckBox) viewToLoad.findViewById(R.id.IRSElectronicFundsCheckBox);
            ETPSCheckBox = (CheckBox) viewToLoad.findViewById(R.id.EFTPSCheckBox);
            ETECCheckBox = (CheckBox) viewToLoad.findViewById(R.id.ETECCheckBox);
            AcceptCheckBox = (CheckBox) viewToLoad.findViewById(R.id.AcceptCheckBox);
            // LinkMovementMethod makes the links in the consent text tappable.
            AcceptCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
            dateValue = (TextView) viewToLoad.findViewById(R.id.dateValue);

            IRS_PdfButton = (TextView) viewToLoad.findViewById(R.id.IRS_PdfButton);
            IRS_EmailButton = (TextView) viewToLoad.findViewById(R.id.IRS_EmailButton);
            internalRevenueServiceAddress = (TextView) viewToLoad.findViewById(R.id.internalRevenueServiceAddress);

            // The stored pre-file flag decides which of the two address string resources is shown.
            if (SharedPrefernceValues.mGetTagPreFile(mContext)) {
                internalRevenueServiceAddress.setText(R.string.internal_revenue_service_address_pre_fill);
            } else {
                internalRevenueServiceAddress.setText(R.string.internal_revenue_service_address);
            }

            // Today's date is formatted with month, day and four-digit year, each part
            // zero-padded. It is sent as RPD and replaced when a saved option 1 is restored.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            String date = dateFormat.format(calendar.getTime());
            dateValue.setText(date);

            // A missing or empty stored year counts as 0 and gets the short card label. A stored
            // "2019" is at least 2018, so it gets the longer string resource. Either way the
            // fourth header is made visible.
            String constantYearValue = SharedPrefernceValues.mGetConstantYearValue(mContext);
            int year;
            if (Util.isValidString(constantYearValue))
                year = Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext));
            else
                year = 0;
            if (year >= 2018) {
                FourthRadio.setText(R.string.i_will_pay_the_taxes_by_credit_or_debit_card_you_must_make_your_irs_tax_payment_by_going_to_officialpayments_com_additional_convenience_fees_will_apply);
                FourthLayoutIRS.setVisibility(View.VISIBLE);
            } else {
                FourthRadio.setText("I will pay the taxes by Credit or Debit Card.");
                FourthLayoutIRS.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * The first visible panel in order from first to fourth decides the option code. Each branch
     * checks only that panel's own inputs.
     */
    protected void validationalert() {

        try {
            isInputValid = true;
            // For the bank option, the routing, phone and account checks are independent, so
            // several field errors can show at once. The consent check runs only when the phone is
            // well formed.
            if (FirsttChildView.isShown()) {
                IRSOP = "1";
                String accountNumber = IRSAccountNumber.getText().toString();
                String routingNumber = IRSRoutingNumber.getText().toString();
                String taxTaxPayer = IRSTaxPayerNumber.getText().toString();
                // The routing number must be present and at least 9 characters long. For example,
                // "12345678" gets the "valid" message.
                if (routingNumber == null || routingNumber.length() == 0) {
                    isInputValid = false;
                    ValidationErrorString = "Please enter bank routing number";
                    Util.setError(routingNumberInputLayout, "Please enter bank routing number");
                } else if (routingNumber.length() < 9) {
                    isInputValid = false;
                    ValidationErrorString = "Please enter valid bank routing number";
                    Util.setError(routingNumberInputLayout, "Please enter valid bank routing number");
                }


                // The phone must be exactly 14 characters, the length the formatter produces for
                // 10 digits. Only then is the withdrawal consent box checked.
                if (taxTaxPayer == null || taxTaxPayer.length() == 0) {
                    isInputValid = false;
                    ValidationErrorString = "Please enter the taxpayer day time phone";
                    Util.setError(phoneNumberInputLayout, "Please enter the taxpayer day time phone");
                } else if (taxTaxPayer.length() != 14) {
                    isInputValid = false;
                    ValidationErrorString = "Please enter Valid the taxpayer day time phone";
                    Util.setError(phoneNumberInputLayout, "Please enter Valid the taxpayer day time phone");
                } else if (!IRSElectronicFundsCheckBox.isChecked()) {
                    isInputValid = false;
                    ValidationErrorString = "Please accept the terms of Electronic Funds Withdrawal";
                    android.widget.Toast.makeText(mContext, "Please accept the terms of Electronic Funds Withdrawal", android.widget.Toast.LENGTH_SHORT).show();
                }


                // Only emptiness is checked here; the character rule is enforced by the focus
                // listener.
                if (accountNumber.isEmpty() || accountNumber.equalsIgnoreCase("") || accountNumber.length() == 0) {
                    isInputValid = false;
                    Util.setError(accountNumberInputLayout, "Please enter bank account number");
                }
            } else if (SecondChildView.isShown()) {
                IRSOP = "2";

                if (!ETPSCheckBox.isChecked()) {
                    isInputValid = false;
                    android.widget.Toast.makeText(mContext, "Please accept the terms of EFTPS Consent", android.widget.Toast.LENGTH_SHORT).show();
                }
            } else if (ThirdChildView.isShown()) {
                IRSOP = "3";
                if (!ETECCheckBox.isChecked()) {
                    isInputValid = false;
                    ValidationErrorString = "Please accept the terms of Check or Money Order Consent";
                    android.widget.Toast.makeText(mContext, "Please accept the terms of Check or Money Order Consent", android.widget.Toast.LENGTH_SHORT).show();
                }
            } else if (FourthChildView.isShown()) {
                // The card panel sends code "5", and the same code is read back in TaxableGet.
                IRSOP = "5";
                if (!AcceptCheckBox.isChecked()) {
                    isInputValid = false;
                    ValidationErrorString = "Please accept the terms of Credit or Debit Card Consent";
                    android.widget.Toast.makeText(mContext, "Please accept the terms of Credit or Debit Card Consent", android.widget.Toast.LENGTH_SHORT).show();
                }
            } else {
                // No panel is open, so no option is chosen and nothing is sent.
                isInputValid = false;
                ValidationErrorString = "Select the IRS Payment option";
                android.widget.Toast.makeText(mContext, "Select the IRS Payment option", android.widget.Toast.LENGTH_SHORT).show();
            }
            // On failure the form keeps its current errors and toasts, and no request is made.
            if (isInputValid) {
                updateIRSPayment();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows ValidationErrorString. Pressing "Ok" moves focus to the routing field; the other
     * button does nothing.
     */
    private void ValidationAlertDialog() {
        new CommonAlertDialog(mContext, "Alert", ValidationErrorString, "Ok", "No", true, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                IRSRoutingNumber.requestFocus();
            }

            @Override
            public void onNoSelected() {

            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Every web call here starts with this, and each listener callback hides the indicator again.
     */
    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Hides any progress indicator still up from a pending request, so it does not outlast this
     * view.
     */
    @Override
    public void onDestroyView() {
        returnBaseActivityInterface.hideProgress();
        super.onDestroyView();
    }

    protected boolean emailValidation(String email) {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Every field is sent whatever the option, so the bank fields may be empty for options 2, 3
     * and 5. The account type goes as its position: "0" checking, "1" saving. Each consent box
     * goes as the string "true" or "false", and IRSPID is always "0" from here.
     */
    private void updateIRSPayment() {
        Showprogress();
        IRSPayment p = new IRSPayment();
        p.setIRSPID("0");
        p.setIRSOP(IRSOP);
        p.setUId(loginModel.getUserId());
        p.setAT(loginModel.getAccessToken());
        p.setDId(loginModel.getDeviceId());
        p.setRTN(IRSRoutingNumber.getText().toString());
        p.setBAN(IRSAccountNumber.getText().toString());
        // Position 0 is sent as "0" and position 1 as "1", following AccountTypeArray.
        p.setACT(String.valueOf(IRSAccountTypeSpinner.getSelectedItemPosition()));
        // This is the locale-formatted text left by setInitialValues, not the raw stored number.
        p.setPA(TotalTaxValue);
        p.setRPD(dateValue.getText().toString());
        p.setTPDP(IRSTaxPayerNumber.getText().toString());
        if (IRSElectronicFundsCheckBox.isChecked())
            p.setIsEFW("true");
        else
            p.setIsEFW("false");
        if (ETPSCheckBox.isChecked())
            p.setIsEFTPS("true");
        else
            p.setIsEFTPS("false");
        if (ETECCheckBox.isChecked())
            p.setIsCheckOrMO("true");
        else
            p.setIsCheckOrMO("false");
        if (AcceptCheckBox.isChecked())
            p.setIsDebOrCre("true");
        else
            p.setIsDebOrCre("false");
        p.setAL(Util.getDeviceDetails());
        p.setRID(RIDValue);
        // The result comes back through the listener, and the success path hands it to
        // TaxableAdpater.
        UpdateIRSPayment u = new UpdateIRSPayment();
        u.updateIRSPayment(mContext, p);
        u.setOnResultListener(new UpdateIRSPayment.OnUpdateIRSPayment() {
            @Override
            public void onResultSuccess(IRSModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    irsmodel = new IRSModel();

                    irsmodel = result;
                    // Posting through handlerObj runs TaxableAdpater on the looper of the thread
                    // that created the fragment, so the fragment transaction runs there.
                    handlerObj.post(TaxableAdpater);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }

            }

            // On failure the progress indicator is hidden and no message is shown; the form stays
            // as it was.
            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });


    }

    /**
     * Asks the server for the choice already saved for this return, using the same login fields as
     * the other requests.
     */
    public void getIRSPayment() {
        Showprogress();
        IRSPayment p = new IRSPayment();
        p.setRID(RIDValue);
        p.setUId(loginModel.getUserId());
        p.setAT(loginModel.getAccessToken());
        p.setDId(loginModel.getDeviceId());
        GetIRSPayment g = new GetIRSPayment();
        g.getIRSPayment(mContext, p);
        g.setOnResultListener(new GetIRSPayment.OnGetIRSPayment() {
            @Override
            public void onResultSuccess(IRSModel result) {
                returnBaseActivityInterface.hideProgress();
                // The bottom bar holding Back and Next is made visible on both success and
                // failure, so the user can go on either way.
                bottomLayout.setVisibility(View.VISIBLE);
                try {
                    irsmodel = new IRSModel();
                    irsmodel = result;
                    // TaxableGet runs through handlerGet and reads the irsmodel stored just above.
                    handlerGet.post(TaxableGet);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Handler and runnable for the result of updateIRSPayment; they read the shared irsmodel field
     * rather than a parameter.
     */
    public Handler handlerObj = new Handler();
    public Runnable TaxableAdpater = new Runnable() {

        public void run() {
            try {
                returnBaseActivityInterface.hideProgress();

                // A status of "success" in any letter case moves on to DiscolsureFragment.
                // "Failure" with a message shows that message. Any other status, or "Failure"
                // without a message, does nothing.
                if (Util.validateString(irsmodel.getOS()).equalsIgnoreCase("success")) {

                    DiscolsureFragment fragment = new DiscolsureFragment(mContext, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (Util.validateString(irsmodel.getOS()).equalsIgnoreCase("Failure") && irsmodel.getEM() != null) {
                    // The server's message replaces any client-side validation text before the
                    // dialog reads it.
                    ValidationErrorString = irsmodel.getEM();
                    ValidationAlertDialog();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        ;
    };

    /**
     * Handler and runnable that put a saved payment choice back on screen after getIRSPayment.
     */
    public Handler handlerGet = new Handler();
    public Runnable TaxableGet = new Runnable() {

        public void run() {
            try {
                returnBaseActivityInterface.hideProgress();

                // An IRSPID of "0" leaves the form untouched, and "0" is also the value
                // updateIRSPayment sends. Any other id restores the panel named by IRSOP, sets its
                // radio and ticks its consent box.
                if (!irsmodel.getIRSPID().equals("0")) {

                    // The payment voucher layout is shown only for code "3", the check or money
                    // order option, and is hidden for the others.
                    if (irsmodel.getIRSOP().equals("5")) {
                        FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);

                        FourthChildView.setVisibility(View.VISIBLE);

                        FourthRadio.setChecked(true);
                        AcceptCheckBox.setChecked(true);
                        paymentVoucherLayout.setVisibility(View.GONE);
                    } else if (irsmodel.getIRSOP().equals("2")) {
                        FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        SecondLayout.setBackgroundResource(R.drawable.res_irs_gree);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                        SecondChildView.setVisibility(View.VISIBLE);

                        SecondRadio.setChecked(true);
                        ETPSCheckBox.setChecked(true);
                        paymentVoucherLayout.setVisibility(View.GONE);
                    } else if (irsmodel.getIRSOP().equals("3")) {
                        FirstLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.res_irs_gree);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                        ThirdChildView.setVisibility(View.VISIBLE);

                        ThirdRadio.setChecked(true);
                        ETECCheckBox.setChecked(true);
                        paymentVoucherLayout.setVisibility(View.VISIBLE);
                    } else if (irsmodel.getIRSOP().equals("1")) {
                        FirstLayout.setBackgroundResource(R.drawable.res_irs_gree);
                        SecondLayout.setBackgroundResource(R.drawable.blue_border_thickness);
                        ThirdLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);
                        FourthLayoutIRS.setBackgroundResource(R.drawable.blue_border_thickness);

                        FirsttChildView.setVisibility(View.VISIBLE);

                        FirstRadio.setChecked(true);
                        IRSElectronicFundsCheckBox.setChecked(true);
                        IRSAccountNumber.setText(irsmodel.getBAN());
                        IRSRoutingNumber.setText(irsmodel.getRTN());
                        IRSTaxPayerNumber.setText(irsmodel.getTPDP());
                        // Only the bank option restores field values. Every backslash is stripped
                        // from the saved date, so an escaped "\/" becomes "/".
                        String rpd = irsmodel.getRPD().replaceAll("\\\\", "");
                        dateValue.setText(rpd);

                        paymentVoucherLayout.setVisibility(View.GONE);
                    }


                }

            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        ;
    };
    /**
     * Passes getleftmenureturn to the activity so it can refresh its left menu values.
     */
    public Runnable MainText =
            new Runnable() {

                @Override
                public void run() {

                    returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
                }

            };

    /**
     * Shared listener for viewForm2290V. On a case-insensitive "Success" it opens the returned
     * PATH through Util.loadPrintUrl; any other status shows a retry toast.
     */
    ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn result) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(result.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Util.loadPrintUrl(mContext, result.getPATH());
                } else {
                    android.widget.Toast.makeText(getActivity(), "Please try after some time", android.widget.Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int errorCode, String errorMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };


    /**
     * The request carries the return id and login fields. The progress indicator stays up until
     * one of the listener callbacks hides it.
     */
    private void viewForm2290V() {
        Showprogress();
        TaxReturn tr = new TaxReturn();
        tr.setRID(RIDValue);
        tr.setUId(loginModel.getUserId());
        tr.setAT(loginModel.getAccessToken());
        tr.setDId(loginModel.getDeviceId());
        ViewForm2290V vForm2290V = new ViewForm2290V();
        vForm2290V.viewForm2290V(mContext, tr);
        vForm2290V.setOnResultListener(onViewForm2290V);
    }

    /**
     * Shared listener for sendEmailVocher. Success shows a confirmation and dismisses dialog if
     * one is set; any other status shows a retry toast.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn result) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(result.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    android.widget.Toast.makeText(getActivity(), "Email sent Successfully", android.widget.Toast.LENGTH_LONG).show();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    android.widget.Toast.makeText(getActivity(), "Email could not be sent. Please try after some time", android.widget.Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int errorCode, String errorMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Builds the send request from emailArrayList and adds the account's own email address and the
     * device details.
     */
    public void sendEmailVocher() {
        Showprogress();
        TaxReturn st = new TaxReturn();
        // email() always fills all four positions, so a non-empty list has indices 0 to 3. An
        // empty list sends blank recipient, subject, message and return id.
        if (emailArrayList != null && emailArrayList.size() > 0) {
            st.setSEA(emailArrayList.get(0));
            st.setMES(emailArrayList.get(2));
            st.setSUB(emailArrayList.get(1));
            st.setRID(emailArrayList.get(3));
        } else {
            st.setSEA("");
            st.setMES("");
            st.setSUB("");
            st.setRID("");
        }
        // EA is the logged-in user's address from the local login row, sent next to the recipient
        // entered in the dialog.
        st.setEA(loginModel.getEmailAddress());
        st.setUId(loginModel.getUserId());
        st.setAT(loginModel.getAccessToken());
        st.setDId(loginModel.getDeviceId());
        st.setAL(Util.getDeviceDetails());
        SendForm2290V sForm2290V = new SendForm2290V();
        sForm2290V.sendForm2290V(mContext, st);
        sForm2290V.setOnResultListener(onSendForm2290V);
    }
}
