/*
 * Shows the screen that follows sending a Form 2290 return. It builds the status text from saved
 * preferences and the stored login, then offers ways to view or e-mail the form and its payment
 * voucher, open a payment site, return to the dashboard and continue another return. onCreateView
 * runs setup in a fixed order: pop-up, preference and login loading, view binding, listener
 * wiring, a return-details request, then the status text. Each server request shows progress
 * through the activity interface, and its listener hides it on success or failure. The e-mail
 * dialog's answers are kept in emailArrayList, which both send methods read by fixed index.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForAfterTransmit;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.util.ArrayList;

/**
 * Fragment whose state comes from the package-private constructor and from preferences and the
 * database read in DefaultDeclarion; most fields are views bound in initialization.
 */
public class AfterTransmitFragment extends Fragment {

    View afterTransmitIRSView;
    Button IrsTaxFormDownload, IrsDashBoard, IrsTaxFormEmail, goToOfficialPaymentBtn;
    AnyTextView IrsPaymentVoucherDownload, IrsPaymentVoucherEmail, IrsStampedSchedule_text, imageView1_continuereturns;
    LinearLayout IrsStampedSchedule, IrsStampedScheduleLayout, IrsPaymentVoucherLayout, officialPaymentsLayout;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Return ID read from preferences; sent as RID in the details, view and voucher requests and
     * stored at index 3 of the e-mail payload.
     */
    String CheckRid;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    SkuConfigModel skuConfigModel;
    LoginModel loginModel;
    SharedPrefernceValues sharedPrefernceValues;
    PageConfiq.PageNavigation pageNavigation;
    /**
     * IrsType comes from the constructor and picks sections: "3" shows the voucher layout and "5"
     * shows the pop-up and the payment layout. BIDValue is the business ID read from preferences.
     */
    String IrsType,BIDValue;
    Dialog rateMeDialog;
    AnyTextView textView_return;
    Context mContext;
    ServiceManager serviceManager;
    /**
     * Shared by all result listeners; holds the last OS status read from a reply.
     */
    String isSuccess;
    AddCreditCardModel addCreditCardModel;
    /**
     * Filled by the e-mail dialog callback in a fixed order: 0 address, 1 subject, 2 message, 3
     * return ID.
     */
    ArrayList<String> emailArrayList = new ArrayList<>();
    LinearLayout linear_advancefilling;
    TextView transmitIrsFirstText, transmitIrsSecondText;


    /**
     * Leaves every field unset; the framework needs a public no-argument constructor to re-create
     * a fragment.
     */
    public AfterTransmitFragment() {
    }

    /**
     * Stores the context, SKU config, navigation and payment type. The context is later cast to
     * FragmentActivity and Activity, so it must be one.
     */
    AfterTransmitFragment(Context context, SkuConfigModel skuConfigModel, PageConfiq.PageNavigation pageNavigation,
                          String irsType, ReturnBaseActivityInterface returnBaseActivityInterface) {
        mContext = context;
        addCreditCardModel = new AddCreditCardModel();
        this.skuConfigModel = skuConfigModel;
        this.pageNavigation = pageNavigation;
        IrsType = irsType;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        afterTransmitIRSView = inflater.inflate(R.layout.after_transmit_new, null);
        // Sets a shared flag in AppConstantClass that the transmit step has been reached.
        AppConstantClass.isTransmit = true;
        // The interface is null when the no-argument constructor was used; title and back action
        // are only set when it exists.
        if (null != returnBaseActivityInterface) {
            returnBaseActivityInterface.titleText("Transmit");
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._AFTER_TRANSMIT_PAGE);
        }
        // One try covers every step, so an exception skips the remaining steps and is only
        // reported; the view is still returned. DefaultDeclarion must run before the details
        // request and setInitialValues, which read loginModel and CheckRid. initialization must
        // run before OnclickListener and setInitialValues, which use the bound views.
        try {
            showAfterTransmitPopUpDialg();
            DefaultDeclarion();
            initialization();
            OnclickListener();
            getReturnDetailsForAfterTransmit();
            setInitialValues();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return afterTransmitIRSView;
    }



    private void DefaultDeclarion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            // Return ID and business ID come from preferences, not from the constructor.
            CheckRid = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            // This empty model is replaced by the database read below; if that read throws, the
            // empty model stays and later getters return its defaults.
            loginModel = new LoginModel();
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Fills the heading and the two status texts from preference flags and the login e-mail, then
     * shows the voucher section only for payment type "3".
     */
    private void setInitialValues() {
        try {
            // Both preference values are parsed as integers; a non-numeric value throws, the catch
            // below reports it, and the voucher visibility step is skipped. Example: constant year
            // "2025" and TY "2024" choose the advance-filing branch; equal values choose the
            // transmitted branch.
            if (Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) > Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))) {
                textView_return.setText("Your return is on hold");

                // The advance-filing panel is only made visible here; the other branch leaves it
                // as the layout declares it.
                linear_advancefilling.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams transmitIrsFirstTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                transmitIrsFirstTextParam.weight = .8f;

                LinearLayout.LayoutParams thankYouTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                thankYouTextParam.weight = .2f;

                String taxPeriod = SharedPrefernceValues.mGetConstantYearValue(mContext);
                // The period text spans one year, e.g. "2024" gives "2024 - 2025".
                String nextTaxPeriod = String.valueOf(Integer.parseInt(taxPeriod) + 1);


                transmitIrsFirstText.setText("Thanks for filing your return in Advance! We will automatically transmit your return to the IRS on July 1st for the new " + taxPeriod + " - " + nextTaxPeriod + " tax period. Once IRS processes the return, we will notify you using the email address for your account: ");

                // The login e-mail is bolded across its whole length and appended after the plain
                // sentence, so only the address stands out.
                String email = loginModel.getEmailAddress();
                final SpannableStringBuilder emailBuilder = new SpannableStringBuilder(email);
                emailBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, emailBuilder.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                transmitIrsFirstText.append(emailBuilder);


                // The advance-filing branch shows a single paragraph, so the second text is
                // hidden.
                transmitIrsSecondText.setVisibility(View.GONE);

            } else {


                // The shutdown flag changes the heading, the first paragraph's wording and the
                // second paragraph. Each check reads the preference again.
                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                    textView_return.setText("Your Return is currently on hold");
                } else {
                    textView_return.setText(mContext.getResources().getString(R.string.your_return_has_been_transmitted_to_the_irs));
                }

                // Green, bold and 1.5 times the text size. setText replaces any earlier content,
                // so the sentences appended next follow this word.
                Spannable congratulationsText = new SpannableString("Congratulations!");
                congratulationsText.setSpan(new ForegroundColorSpan(Color.parseColor("#40AC49")), 0, congratulationsText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                congratulationsText.setSpan(new StyleSpan(Typeface.BOLD), 0, congratulationsText.length(), 0);
                congratulationsText.setSpan(new RelativeSizeSpan((float) 1.5), 0, congratulationsText.length(), 0);

                transmitIrsFirstText.setText(congratulationsText);

                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                    transmitIrsFirstText.append(" Your return is currently on hold. Once the IRS processes the return, we will notify you via email at: ");
                } else {
                    transmitIrsFirstText.append(" Your return is on its way to the IRS. Once the IRS processes the return, we will notify you using the email address on our file: ");
                }



                String email = loginModel.getEmailAddress();
                final SpannableStringBuilder emailBuilder = new SpannableStringBuilder(email);
                emailBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, emailBuilder.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                emailBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, emailBuilder.length(), 0);
                transmitIrsFirstText.append(emailBuilder);



                // Made visible again because the advance-filing branch may have hidden it.
                transmitIrsSecondText.setVisibility(View.VISIBLE);
                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                    // The shutdown date comes from preferences and is placed inside the notice.
                    transmitIrsSecondText.setText("Due to the annual IRS system maintenance beginning on " + SharedPrefernceValues.mGetIrsShutDownDate() +
                            ", your Form 2290 has been transmitted and is currently on hold. As soon as the IRS maintenance is complete, your Form will be automatically sent to the IRS e-file system for processing.");
                } else {
                    transmitIrsSecondText.setText("Although, we expect that IRS will complete the processing of your return within an hour, please note that there could be a delay due to the volume of returns filed with IRS.");
                }
            }
            // Null-safe comparison: a null or any other type hides the voucher section.
            if (null != IrsType && IrsType.equalsIgnoreCase("3")) {
                IrsPaymentVoucherLayout.setVisibility(View.VISIBLE);
            } else {
                IrsPaymentVoucherLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void showAfterTransmitPopUpDialg() {
        // The pop-up asks to pay the IRS online: it is for a tax paid by credit or debit card (IRSOP "5").
        if ("5".equalsIgnoreCase(IrsType))
            new AfterTransmitPopUpDialog(mContext).show();
    }


    /**
     * Binds every widget from the inflated root, so it must run after onCreateView has inflated
     * the layout.
     */
    private void initialization() {
        try {
            IrsTaxFormDownload = afterTransmitIRSView.findViewById(R.id.IrsTaxFormDownload);
            IrsTaxFormEmail = afterTransmitIRSView.findViewById(R.id.IrsTaxFormEmail);
            IrsPaymentVoucherEmail = afterTransmitIRSView.findViewById(R.id.IrsPaymentVoucherEmail);
            IrsPaymentVoucherDownload = afterTransmitIRSView.findViewById(R.id.IrsPaymentVoucherDownload);
            IrsDashBoard = afterTransmitIRSView.findViewById(R.id.IrsDashBoard);
            IrsStampedSchedule = afterTransmitIRSView.findViewById(R.id.IrsStampedSchedule);
            IrsStampedSchedule_text = afterTransmitIRSView.findViewById(R.id.IrsStampedSchedule_text);
            // The question is underlined through HTML so it reads as a link; a tap toggles the
            // answer panel (see OnclickListener).
            IrsStampedSchedule_text.setText(Html.fromHtml("<u>How do I get my IRS Stamped Schedule 1? (Proof of Payment of HVUT fees)?</u>"));
            imageView1_continuereturns = afterTransmitIRSView.findViewById(R.id.imageView1_continuereturns);
            goToOfficialPaymentBtn = afterTransmitIRSView.findViewById(R.id.goToOfficialPaymentBtn);
            IrsStampedScheduleLayout = afterTransmitIRSView.findViewById(R.id.IrsStampedScheduleLayout);
            IrsPaymentVoucherLayout = afterTransmitIRSView.findViewById(R.id.IrsPaymentVoucherLayout);
            transmitIrsFirstText = afterTransmitIRSView.findViewById(R.id.transmitIrsFirstText);
            linear_advancefilling = afterTransmitIRSView.findViewById(R.id.linear_advancefilling);
            officialPaymentsLayout = afterTransmitIRSView.findViewById(R.id.officialPaymentsLayout);
            transmitIrsSecondText = afterTransmitIRSView.findViewById(R.id.transmitIrsSecondText);
            textView_return = afterTransmitIRSView.findViewById(R.id.textView_return);

            // The payment-site button area is shown only for type "5"; a null type hides it.
            if (null != IrsType && IrsType.equalsIgnoreCase("5")) {
                officialPaymentsLayout.setVisibility(View.VISIBLE);
            } else {
                officialPaymentsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Wires every button. The catch only covers the wiring; exceptions thrown later inside a click
     * handler are not caught here.
     */
    private void OnclickListener() {
        try {
            goToOfficialPaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Targets one browser package first; if no activity handles that package, the
                    // package is cleared so any app that can view the URL may open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://officialpayments.com/index.jsp/"));
                    intent.setPackage("com.android.chrome");
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome browser presumably not installed so allow user to choose instead
                        intent.setPackage(null);
                        startActivity(intent);
                    }


                }
            });

            IrsTaxFormDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewForm2290V();
                }
            });
            // The key string picks the send path inside email(): only "Form2290/ViewForm2290" goes
            // to sendform2290, and any other key goes to sendEmailVocher.
            IrsTaxFormEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    email("Form2290/ViewForm2290");
                }
            });
            IrsPaymentVoucherEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    email("Form2290/ViewForm2290V");
                }
            });
            IrsPaymentVoucherDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewForm2290Voucher();
                }
            });
            IrsDashBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDashBoard();
                }
            });
            // Toggles the stamped-schedule answer panel on each tap.
            IrsStampedSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (IrsStampedScheduleLayout.getVisibility() == View.VISIBLE) {
                        IrsStampedScheduleLayout.setVisibility(View.GONE);
                    } else {
                        IrsStampedScheduleLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the e-mail dialog; when the user sends, the answers are stored in emailArrayList and
     * the request matching the key string is started.
     */
    protected void email(final String str) {

            SendEmailDialog sendEmailDialog = new SendEmailDialog(mContext, new SendEmailParameters() {
                @Override
                public void sendEmail(String emailAddress, String subject, String emailMessage) {
                    // A fresh list on each send keeps earlier answers out of the payload; indexes
                    // must match those read in sendEmailVocher and sendform2290.
                    emailArrayList = new ArrayList<>();
                    emailArrayList.add(0, emailAddress);
                    emailArrayList.add(1, subject);
                    emailArrayList.add(2, emailMessage);
                    emailArrayList.add(3, CheckRid);
                    // Case-insensitive match; the voucher key and any other value fall to the else
                    // branch.
                    if(str.equalsIgnoreCase("Form2290/ViewForm2290")){
                        sendform2290();
                    }else{
                        sendEmailVocher();
                    }
                }
            });

            // mContext must be a FragmentActivity, or this cast throws ClassCastException.
            sendEmailDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");

    }

    /**
     * CLEAR_TOP reuses an existing MainActivity in the task and removes activities above it. The
     * host activity is then finished, so mContext must be an Activity.
     */
    protected void callDashBoard() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        ((Activity) mContext).finish();
    }

    /**
     * Sends the voucher by e-mail using the dialog answers and the stored login. An empty list
     * sends blank recipient, subject, message and return ID.
     */
    public void sendEmailVocher() {
        returnBaseActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        if (null != emailArrayList && emailArrayList.size() > 0) {
            taxReturn.setSEA(emailArrayList.get(0));
            taxReturn.setMES(emailArrayList.get(2));
            taxReturn.setSUB(emailArrayList.get(1));
            taxReturn.setRID(emailArrayList.get(3));
        } else {
            taxReturn.setSEA("");
            taxReturn.setMES("");
            taxReturn.setSUB("");
            taxReturn.setRID("");
        }
        // Account e-mail, user ID, access token and device ID come from loginModel loaded in
        // DefaultDeclarion; AL carries device details.
        taxReturn.setEA(loginModel.getEmailAddress());
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setAL(Util.getDeviceDetails());
        SendForm2290V sendForm2290V = new SendForm2290V();
        sendForm2290V.sendForm2290V(mContext, taxReturn);
        // The listener is attached after the request call and is shared with sendform2290, so both
        // paths show the same messages.
        sendForm2290V.setOnResultListener(onSendForm2290V);
    }

    /**
     * Handles replies for both e-mail paths: a status equal to "Success", ignoring case, shows a
     * sent toast; any other status, including null, shows a retry toast.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(taxReturn.getOS());
                if (null != isSuccess && isSuccess.equalsIgnoreCase("Success")){
                    Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "Email could not be sent. Please try after some time", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int errorCode, String errorMessage) {
            // On failure only the progress indicator is hidden; no message is shown.
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Asks the server for the return's details after transmission, using the return ID, login
     * credentials and business ID. On success it decides whether to offer continuing another
     * return.
     */
    private void getReturnDetailsForAfterTransmit() {
        returnBaseActivityInterface.showProgress();
        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setRID(CheckRid);
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        mobForm2290Model.setBId(BIDValue);

        GetReturnDetailsForAfterTransmit getReturnDetailsForAfterTransmit = new GetReturnDetailsForAfterTransmit();
        getReturnDetailsForAfterTransmit.getReturnDetailsForAfterTransmit(mContext, mobForm2290Model);
        getReturnDetailsForAfterTransmit.setOnResultListener(new GetReturnDetailsForAfterTransmit.OnGetReturnDetailsForAfterTransmit() {
            @Override
            public void onResultSuccess(PrivateVehicleModel privateVehicleModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    isSuccess = Util.validateString(privateVehicleModel.getOS());
                    if (null != isSuccess && isSuccess.equalsIgnoreCase("Success")) {
                        // A success reply saves return status "2" in preferences before the RID is
                        // checked.
                        SharedPrefernceValues.mSaveReturnStatus(mContext, "2");
                        String rid = privateVehicleModel.getRID();
                        // The reply's RID must be numeric; otherwise the parse throws and the
                        // catch reports it, leaving the continue link unchanged.
                        Integer ridValueInInt = Integer.parseInt(rid);
                        // A positive RID shows the continue link and saves that ID as the current
                        // return. Zero hides it, and a negative value leaves the visibility
                        // unchanged.
                        if (ridValueInInt > 0) {
                            imageView1_continuereturns.setVisibility(View.VISIBLE);
                            SharedPrefernceValues.mSaveRidValue(mContext, rid);
                            imageView1_continuereturns.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping sets status "1" and replaces the FUMDetails
                                    // container with FirstUsedMonthFragment on the back stack.
                                    // commitAllowingStateLoss lets the commit go through even
                                    // after the activity state is saved.
                                    SharedPrefernceValues.mSaveReturnStatus(mContext, "1");
                                    FirstUsedMonthFragment afterTransmitIRSFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);

                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.FUMDetails, afterTransmitIRSFragment);
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commitAllowingStateLoss();

                                }
                            });
                        } else if (ridValueInInt == 0) {
                            imageView1_continuereturns.setVisibility(View.GONE);
                        }
                    }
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
     * Requests the Form 2290 view through ViewForm2290; onViewForm2290 opens the returned PATH.
     */
    private void viewForm2290V() {
        returnBaseActivityInterface.showProgress();
        Form2290 form2290 = new Form2290();
        form2290.setRID(CheckRid);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        ViewForm2290 viewForm2290 = new ViewForm2290();
        viewForm2290.viewForm2290(mContext, form2290);
        viewForm2290.setOnResultListener(onViewForm2290);
    }

    /**
     * On "Success" the PATH is passed to Util.loadPrintUrl. A "Failure" status whose EM is the
     * invalid-token message shows a retry toast, and other failures show nothing.
     */
    ViewForm2290.OnViewForm2290 onViewForm2290 = new ViewForm2290.OnViewForm2290() {
        @Override
        public void onResultSuccess(Form2290 form2290) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(form2290.getOS());
                if (null != isSuccess && isSuccess.equalsIgnoreCase("Success")){
                    String path = form2290.getPATH();
                    Util.loadPrintUrl(mContext,path);
                }else if (isSuccess.equalsIgnoreCase("Failure") && form2290.getEM().equalsIgnoreCase("Access Token is invalid")) {
                    Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int errorCode, String errorMessage) {
            // Failure only hides progress.
            returnBaseActivityInterface.hideProgress();

        }
    };

    /**
     * Requests the payment voucher view through ViewForm2290V with the return ID and login
     * credentials.
     */
    private void viewForm2290Voucher() {
        returnBaseActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(CheckRid);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        ViewForm2290V viewForm2290V = new ViewForm2290V();
        viewForm2290V.viewForm2290V(mContext, taxReturn);
        viewForm2290V.setOnResultListener(onViewForm2290V);
    }

    /**
     * Unlike onViewForm2290, any non-success status shows the retry toast.
     */
    ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            returnBaseActivityInterface.hideProgress();
            try {
                // The PATH is loaded only on a success status, like onViewForm2290.
                isSuccess = Util.validateString(taxReturn.getOS());
                if (null != isSuccess && isSuccess.equalsIgnoreCase("Success")) {
                    String path = taxReturn.getPATH();
                    Util.loadPrintUrl(mContext, path);
                } else {
                    Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int errorCode, String errorMessage) {
            // Failure only hides progress.
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Builds the same payload as sendEmailVocher as a Form2290 and posts it through SendForm2290,
     * which e-mails Form 2290 itself; the reply goes to the same result listener.
     */
    public void sendform2290() {
        // Fields are filled exactly as in sendEmailVocher, including blank values when the list is
        // empty.
        returnBaseActivityInterface.showProgress();
        Form2290 taxReturn = new Form2290();
        if (null != emailArrayList && emailArrayList.size() > 0) {
            taxReturn.setSEA(emailArrayList.get(0));
            taxReturn.setMES(emailArrayList.get(2));
            taxReturn.setSUB(emailArrayList.get(1));
            taxReturn.setRID(emailArrayList.get(3));
        } else {
            taxReturn.setSEA("");
            taxReturn.setMES("");
            taxReturn.setSUB("");
            taxReturn.setRID("");
        }
        taxReturn.setEA(loginModel.getEmailAddress());
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setAL(Util.getDeviceDetails());
        SendForm2290 sendForm2290 = new SendForm2290();
        sendForm2290.sendForm2290(mContext, taxReturn);
        sendForm2290.setOnResultListener(new SendForm2290.OnSendForm2290() {
            @Override
            public void onResultSuccess(Form2290 form2290) {
                // The reply's status is copied into a TaxReturn so the shared voucher handler can
                // show the toast. A null reply gives a null status, which takes the failure toast.
                TaxReturn reply = new TaxReturn();
                reply.setOS(form2290 == null ? null : form2290.getOS());
                onSendForm2290V.onResultSuccess(reply);
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                // Failures go through the same handler, which only hides progress.
                onSendForm2290V.onResultFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * Shows the rating dialog only when the rated preference does not read as checked. Each button
     * dismisses the dialog and saves rated "true"; they differ in the remind-me value and in
     * whether a date is saved.
     */
    private void rateThisApp() {
        if (!Util.isChecked(SharedPrefernceValues.mGetIsAppRated(getActivity()))) {
            rateMeDialog = new Dialog(getActivity());
            rateMeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateMeDialog.setCanceledOnTouchOutside(false);
            // A transparent window background lets the custom layout's own shape show.
            rateMeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            rateMeDialog.setContentView(R.layout.rate_this_app_dialog);
            TextView txtRateMeAppTitle = rateMeDialog.findViewById(R.id.txtRateMeAppTitle);
            TextView btnRateMeNow = rateMeDialog.findViewById(R.id.btnRateMeNow);
            TextView btnRateMeLater = rateMeDialog.findViewById(R.id.btnRateMeLater);
            TextView btnDontRateMeNow = rateMeDialog.findViewById(R.id.btnDontRateMeNow);

            txtRateMeAppTitle.setText("Enjoying ExpressTruckTax?");

            btnRateMeNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMeDialog.dismiss();
                    SharedPrefernceValues.mSaveIsAppRated(getActivity(), "true");
                    SharedPrefernceValues.mSaveIsAppRatedRemaindMe(getActivity(), "true");
                    // Opens the app's store page through the market scheme. If nothing handles it,
                    // a web store URL with the same package name is opened instead.
                    final Uri uri = Uri.parse("market://details?id=" + Util.getAppPackageName(getActivity()));
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store activity out of the back stack, and NEW_DOCUMENT
                    // with MULTIPLE_TASK opens it as a separate task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + Util.getAppPackageName(getActivity()))));
                    }
                }
            });

            btnRateMeLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMeDialog.dismiss();
                    SharedPrefernceValues.mSaveIsAppRated(getActivity(), "true");
                    // "Later" saves remind-me "false" and stores the date returned by
                    // Util.get15thDateFromCurrentDate.
                    SharedPrefernceValues.mSaveIsAppRatedRemaindMe(getActivity(), "false");
                    SharedPrefernceValues.mSaveAppRatedDate(getActivity(), Util.get15thDateFromCurrentDate());
                }
            });

            btnDontRateMeNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMeDialog.dismiss();
                    SharedPrefernceValues.mSaveIsAppRated(getActivity(), "true");
                    SharedPrefernceValues.mSaveIsAppRatedRemaindMe(getActivity(), "true");
                }
            });

            // The dialog is only shown when it is not already on screen.
            if (rateMeDialog != null && !rateMeDialog.isShowing()) {
                rateMeDialog.show();
            }
        }

    }

    /**
     * Dismisses a showing rating dialog when the fragment's view goes away, so the dialog does not
     * outlive it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rateMeDialog != null && rateMeDialog.isShowing())
            rateMeDialog.dismiss();

    }

    /**
     * The same dismissal on stop covers leaving the screen without destroying the view.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (rateMeDialog != null && rateMeDialog.isShowing())
            rateMeDialog.dismiss();
    }

}
