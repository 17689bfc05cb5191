/*
 * Shows a read-only summary of one past Form 2290 return held in a CopyReturnModel, and offers
 * three actions on it: copying the return, opening its payment voucher, and emailing that voucher.
 * onCreateView inflates the layout, loads the stored login into loginModel, binds the views, fills
 * them from the model and then attaches the click listeners. Each server request shows the
 * activity's progress indicator through ReturnBaseActivityInterface, and its result listener hides
 * it again. After a successful copy the surrounding dialog is closed and, after a short delay, the
 * navigation listener moves on. The voucher requests send the constructor's returnId together with
 * the login credentials.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCopyMultipleReturns;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PastReturnSummaryDetailsFragment extends Fragment {
    /**
     * Read from shared preferences each time Copy is tapped, not in the constructor; returnIdValue
     * on the field below is set the same way.
     */
    private int businessIdValue;
    private RelativeLayout suspendedLayout, priorLayout, taxableLayout, creditLayout;
    private int returnIdValue;
    /**
     * Holds the whole snackbar message built after a successful copy, not just the new return's
     * number.
     */
    private String copiedReturnNumber = "";
    private TextView SummaryBusinessName,SummaryAddress, SummaryEin, Summarysignatory, SummaryFUM, SummarytaxableVehichles, SummarytaxableVehichlesAmount,
            SummaryTotTax, SummarySuspendedVehicle, PriorYearSuspendedVehicle, lblCreditVehicles, lblCreditVehiclesAmount,
            SummaryIRS, ActType, ActNumber, RoutingNumber, Phone, PaymentDate,sus_hyphen,prior_hyphen,lblSummaryTotTax;
    private Button CopyReturnButton, IrsPaymentVoucherDownload, IrsPaymentVoucherEmail;
    View viewToLoad;
    Context mContext;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    private LinearLayout EFWLayout, thirdPartyLayout, paymentVoucherLayout;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    SkuConfigModel skuConfigModel;
    protected SQLiteDatabase db;
    CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener;
    PastReturnSummaryFragment.closeDialogListener closeDialogListener;
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    private CopyReturnModel copyReturnModel;
    /**
     * The id of the past return on screen; the copy, view-voucher and email-voucher requests all
     * send it as text.
     */
    private int returnId;
    PdfSaving pdfSaving;
    /**
     * Holds the OS status of the most recent voucher response, which is compared
     * case-insensitively with "Success".
     */
    String isSuccess;
    /**
     * Read by index in sendEmailVocher: 0 is the address, 1 the subject, 2 the message and 3 this
     * return's id as text.
     */
    ArrayList<String>emailArrayList=new ArrayList<>();

    /**
     * Only stores collaborators and the model; all view work waits for onCreateView.
     */
    public PastReturnSummaryDetailsFragment(Context context, ReturnBaseActivityInterface listener, CopyReturnModel copyReturnModel, int returnId, PastReturnSummaryFragment.closeDialogListener closeDialogListener, CopyAcceptedReturnFragment.OnPageNavigateListener onPageNavigateListener) {
        mContext = context;
        returnBaseActivityInterface = listener;
        navigateListener = onPageNavigateListener;
        this.copyReturnModel = copyReturnModel;
        this.returnId = returnId;
        this.closeDialogListener = closeDialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Two try levels: the outer one covers inflation, and the inner one covers setup after the
        // layout exists, so viewToLoad is still returned when a setup step throws. The steps after
        // the failing one are then skipped; for example, if getSummaryDetails throws, the buttons
        // get no listeners.
        try {
            viewToLoad = layoutInflater.inflate(R.layout.past_return_summary_details, viewGroup, false);
            expressTruckTaxDBHelper=new ExpressTruckTaxDBHelper(mContext);
            pdfSaving=new PdfSaving();
            try {
                // The order matters: loginModel must be loaded before any voucher request reads
                // its credentials, and initialization must bind the views before getSummaryDetails
                // and setOnClickListeners touch them.
                DefaultDeclaration();
                initialization();
                getSummaryDetails();
                setOnClickListeners();
            }catch(Exception e){
                new SendException(mContext, e);
            }
        } catch (Exception ex) {
            new SendException(this.mContext, ex);
        }
        return viewToLoad;
    }

    private void DefaultDeclaration(){
        loginModel=new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        // The LoginModel created two lines above is replaced by the stored login read through the
        // helper.
        loginModel= dBhelper.getLoginDetailsFromDatabase(mContext);
    }
    private void setOnClickListeners() {
        CopyReturnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt throws NumberFormatException if either stored preference is not
                // an integer string, and nothing in this listener catches it.
                returnIdValue = Integer.parseInt(SharedPrefernceValues.mGetRidValue(mContext));
                businessIdValue = Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext));
                // The check runs on this return's id as text; the two preference ids parsed above
                // are sent alongside it as the source return and business.
                if(Util.isValidString(String.valueOf(returnId))) {
                    returnBaseActivityInterface.showProgress();
                    GetCopyMultipleReturns getCopyMultipleReturns=new GetCopyMultipleReturns();
                    // Results arrive through onGetCopyMultipleReturns, which is registered on the
                    // same request object.
                    getCopyMultipleReturns.getCopyMultipleReturnsCallback(mContext,returnIdValue,businessIdValue,String.valueOf(returnId));
                    getCopyMultipleReturns.setOnResultListener(onGetCopyMultipleReturns);
                }else {
                    returnBaseActivityInterface.hideProgress();
                }
            }

            // Declared inside the anonymous click listener, so one result listener exists per Copy
            // button listener and is shared by every tap.
            GetCopyMultipleReturns.OnGetCopyMultipleReturns onGetCopyMultipleReturns=new GetCopyMultipleReturns.OnGetCopyMultipleReturns() {
                @Override
                public void onResultSuccess(Form8453ExModel form8453ExModel) {
                    returnBaseActivityInterface.hideProgress();
                    // The dialog closes before the snackbar appears, so the message is shown over
                    // the screen beneath it.
                    closeDialogListener.closeDialog();
                    // The rid preference is read again when the copy succeeds, so the message
                    // shows whatever return id is stored at that moment.
                    copiedReturnNumber = "The return has been copied Successfully. A new return 2290 - " + SharedPrefernceValues.mGetRidValue(mContext) + " has been created";
                    Util util = new Util();
                    util.SnackBar(mContext, copiedReturnNumber);
                    // Give the snackbar a moment before navigating away
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            navigateListener.copyThisReturnClickSummaryNavigation();
                        }
                    },800);
                }

                @Override
                public void onResultFail(int responseCode, String errorMessage) {
                    // Every failure gets the same generic snackbar; the response code and error
                    // message are not shown.
                    returnBaseActivityInterface.hideProgress();
                    new Util().SnackBar(mContext, "Somthing went wrong!!");
                }
            };

        });

        IrsPaymentVoucherDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewForm2290V();
            }
        });

        IrsPaymentVoucherEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email();
            }
        });
    }
    private void email() {
        // The dialog hands back the address, subject and message; a fresh list is built on each
        // send so values from an earlier send are never reused.
        SendEmailDialog sendEmailDialog= new SendEmailDialog(mContext, new SendEmailParameters() {
            @Override
            public void sendEmail(String email, String subject, String message) {
                emailArrayList = new ArrayList<>();
                emailArrayList.add(0,email);
                emailArrayList.add(1,subject);
                emailArrayList.add(2,message);
                emailArrayList.add(3,String.valueOf(returnId));
                sendEmailVocher();
            }
        });
        // The cast requires mContext to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        sendEmailDialog.show((((FragmentActivity) mContext).getSupportFragmentManager()), "dialog");
    }
    private void sendEmailVocher() {
        returnBaseActivityInterface.showProgress();
        TaxReturn request = new TaxReturn();
        // When called from email() the list always holds four entries; the else branch sends blank
        // values if the list is empty.
        if (emailArrayList != null && emailArrayList.size() > 0){
            request.setSEA(emailArrayList.get(0));
            request.setMES(emailArrayList.get(2));
            request.setSUB(emailArrayList.get(1));
            request.setRID(emailArrayList.get(3));
        } else {
            request.setSEA("");
            request.setMES("");
            request.setSUB("");
            request.setRID("");
        }
        // The login fields come from loginModel, so the send depends on DefaultDeclaration having
        // run; a null loginModel throws NullPointerException here.
        request.setEA(loginModel.getEmailAddress());
        request.setUId(loginModel.getUserId());
        request.setAT(loginModel.getAccessToken());
        request.setDId(loginModel.getDeviceId());
        request.setAL(Util.getDeviceDetails());
        SendForm2290V sendRequest = new SendForm2290V();
        sendRequest.sendForm2290V(mContext, request);
        sendRequest.setOnResultListener(onSendForm2290V);
    }
    /**
     * onResultSuccess only means a response arrived: the OS field decides which toast appears, and
     * onResultFail only hides the progress indicator without a message.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn response) {
            returnBaseActivityInterface.hideProgress();
            try {
                // A null is handled by the check below, which then shows the failure toast instead
                // of throwing.
                isSuccess = Util.validateString(response.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show() ;
                } else {
                    Toast.makeText(getActivity(), "Email could not be sent", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int responseCode, String errorMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };


    protected boolean emailValidation(String name1) {
        String regexStr = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+";
        Pattern emailSplitPattern = Pattern.compile(regexStr);
        Matcher m = emailSplitPattern.matcher(name1);
        return m.matches();
    }

    /**
     * The voucher of the past return shown (this fragment's returnId).
     */
    private void viewForm2290V() {
        // Sends RID, UId, AT and DId only; unlike the email request, this request carries no EA or
        // AL.
        returnBaseActivityInterface.showProgress();
        TaxReturn request = new TaxReturn();
        request.setRID(String.valueOf(returnId));
        request.setUId(loginModel.getUserId());
        request.setAT(loginModel.getAccessToken());
        request.setDId(loginModel.getDeviceId());
        ViewForm2290V viewRequest = new ViewForm2290V();
        viewRequest.viewForm2290V(mContext, request);
        viewRequest.setOnResultListener(onViewForm2290V);
    }
    /**
     * onResultFail only hides the progress indicator; the user sees no message when the request
     * fails.
     */
    ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn response) {
            returnBaseActivityInterface.hideProgress();
            try {
                // The PATH is passed to Util.loadPrintUrl only on a success status; any
                // exception it throws is reported, not rethrown.
                isSuccess = Util.validateString(response.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Util.loadPrintUrl(mContext, response.getPATH());
                } else {
                    Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int responseCode, String errorMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    private void getSummaryDetails() {
        // The state name is resolved by the static lookup from the country and state ids, both
        // passed as text.
        String state = ExpressTruckTaxDBHelper.getStateCity(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getBusinessDetails().getCountryId())), Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getBusinessDetails().getStateId())));
        String Country = Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getBusinessDetails().getCountryId()));
        // Maps the country id: 1 becomes "USA" and 2 becomes "Canada", while any other value,
        // including 0, becomes "Mexico".
        if (Country.equalsIgnoreCase("1")) {
             Country = "USA";
        } else if (Country.equalsIgnoreCase("2")) {
            Country = "Canada";
        } else {
            Country = "Mexico";
        }

        SummaryBusinessName.setText(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getBusinessName()));

        // US addresses leave out the country: "Address1, \nCity, State Zip". Other addresses read
        // "Address1, \nCity, State, Canada Zip".
        if(Country.equalsIgnoreCase("USA")){
            SummaryAddress.setText(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getAddress1()) + ", \n" + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getCity())+ ", " + state+ " " +  Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getZip()));
        }else {
            SummaryAddress.setText(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getAddress1()) + ", \n" + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getCity())+ ", " + state+ ", " +Country+" "+ Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getZip()));
        }

        SummaryEin.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getBusinessDetails().getEIN())));
        // Html.fromHtml interprets the joined name, title and phone as HTML, so markup characters
        // in them are rendered rather than shown literally.
        Summarysignatory.setText(Html.fromHtml(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getSAName())+", "+Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getSATitle())+", "+Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getSADayTimePhone())));
        // Shows the first-used month and year joined by a hyphen, each as the text of its stored
        // value.
        SummaryFUM.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getFirstUsedMonth())) + "-" + Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getFirstUsedYear())));
        String taxableVehicles = Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalTaxableVehicles()));
        // A count of "0", or one Util rejects, hides the taxable row. Otherwise the amount is the
        // return's total tax, formatted through PdfSaving.convertDouble2LocaleValue and prefixed
        // with "$".
        if (Util.isValidString(taxableVehicles) && !taxableVehicles.equals("0")) {
            taxableLayout.setVisibility(View.VISIBLE);
            SummarytaxableVehichlesAmount.setText("$"+pdfSaving.convertDouble2LocaleValue(Double.parseDouble(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalTax())),mContext));
            SummarytaxableVehichles.setText(taxableVehicles);
        } else {
            taxableLayout.setVisibility(View.GONE);
            // The amount gets a light blue "-" even though its row is hidden.
            SummarytaxableVehichlesAmount.setTextColor(getResources().getColor(R.color.light_blue));
            SummarytaxableVehichlesAmount.setText("-");
            taxableLayout.setVisibility(View.GONE);
        }
        // A nonzero count shows the suspended row. Otherwise only the hyphen view is made visible,
        // and suspendedLayout keeps whatever visibility the layout gives it.
        String curYrSuspended = Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCurYrSuspended()));
        if (Util.isValidString(curYrSuspended) && !curYrSuspended.equals("0")) {
            suspendedLayout.setVisibility(View.VISIBLE);
            SummarySuspendedVehicle.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCurYrSuspended())));
        } else {
            sus_hyphen.setVisibility(View.VISIBLE);
        }
        // Works the same way as the current-year suspended count, using priorLayout and
        // prior_hyphen.
        String priorYrSuspended = Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalPriorYrSuspended()));
        if (Util.isValidString(priorYrSuspended) && !priorYrSuspended.equals("0")) {
            priorLayout.setVisibility(View.VISIBLE);
            PriorYearSuspendedVehicle.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalPriorYrSuspended())));
        } else {
            prior_hyphen.setVisibility(View.VISIBLE);
        }
        // Credit vehicles show both the count and the total credits formatted as a "$" amount. A
        // zero count hides the row and sets a light blue "-".
        String credit = Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCreditVehicles()));
        if (Util.isValidString(credit) && !credit.equals("0")) {
            creditLayout.setVisibility(View.VISIBLE);
            lblCreditVehicles.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCreditVehicles())));
            lblCreditVehiclesAmount.setText("$"+pdfSaving.convertDouble2LocaleValue(Double.parseDouble(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCredits())),mContext));

        } else {
            creditLayout.setVisibility(View.GONE);
            lblCreditVehiclesAmount.setTextColor(getResources().getColor(R.color.light_blue));
            lblCreditVehiclesAmount.setText("-");
        }
        // Hidden unconditionally; nothing in this summary ever shows the third-party section.
        thirdPartyLayout.setVisibility(View.GONE);
        // The total shown is the balance due, not the total tax used for the taxable row.
        SummaryTotTax.setText("$"+pdfSaving.convertDouble2LocaleValue(Double.parseDouble(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getBalanceDue())),mContext) );
        // The payment option is turned into a label, and the branches below compare that label's
        // text. "EFW" shows the bank details, "EFTPS" hides them, and "CHECK_OR_MO" hides them and
        // shows the voucher section. Any other label leaves both layouts as the layout defines
        // them.
        SummaryIRS.setText(EnumClass.getIRSPaymentType(copyReturnModel.getTaxReturn().getIRSPayment().getIRSPaymentOption()));
        if(SummaryIRS.getText().toString().equalsIgnoreCase("EFW")){
            EFWLayout.setVisibility(View.VISIBLE);
            ActType.setText(EnumClass.getAccountType(copyReturnModel.getTaxReturn().getIRSPayment().getAccountType()));
            // Each bank field falls back to "-" when Util rejects its text, so empty values never
            // show as blanks.
            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getBankAccountNumber()))) {
                ActNumber.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getBankAccountNumber()));
            } else {
                ActNumber.setText("-");
            }
            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRTN()))) {
                RoutingNumber.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRTN()));
            } else {
                RoutingNumber.setText("-");
            }
            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getTaxpayerDayTimePhone()))) {
                Phone.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getTaxpayerDayTimePhone()));
            } else {
                Phone.setText("-");
            }
            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRequestedPaymentDate()))) {
                PaymentDate.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRequestedPaymentDate()));
            } else {
                PaymentDate.setText("-");
            }
        }
        else if(SummaryIRS.getText().toString().equalsIgnoreCase("EFTPS")){
            EFWLayout.setVisibility(View.GONE);
        }
        else if(SummaryIRS.getText().toString().equalsIgnoreCase("CHECK_OR_MO")){
            EFWLayout.setVisibility(View.GONE);
            paymentVoucherLayout.setVisibility(View.VISIBLE);
        }
        // Hides the activity's progress indicator once every field is filled; this is reached only
        // if no earlier step threw.
        returnBaseActivityInterface.hideProgress();
    }

    /**
     * Binds every view that getSummaryDetails and setOnClickListeners use. If a step throws, the
     * exception is reported and the views not yet bound stay null.
     */
    private void initialization() {
        try {
            // findViewById returns null for an id missing from the inflated layout instead of
            // throwing. Such a view then fails only when it is first used, and onCreateView
            // catches that failure.
            suspendedLayout=viewToLoad.findViewById(R.id.suspendedLayout);
            priorLayout=viewToLoad.findViewById(R.id.priorLayout);
            SummaryBusinessName = viewToLoad.findViewById(R.id.SummaryBusinessName);
            SummaryAddress = viewToLoad.findViewById(R.id.SummaryAddress);
            SummaryEin = viewToLoad.findViewById(R.id.SummaryEin);
            Summarysignatory = viewToLoad.findViewById(R.id.Summarysignatory);
            SummaryFUM = viewToLoad.findViewById(R.id.SummaryFUM);
            SummarytaxableVehichles = viewToLoad.findViewById(R.id.SummarytaxableVehichles);
            SummarytaxableVehichlesAmount = viewToLoad.findViewById(R.id.SummarytaxableVehichlesAmount);


            SummaryTotTax = viewToLoad.findViewById(R.id.SummaryTotTax);
            lblSummaryTotTax = viewToLoad.findViewById(R.id.lblSummaryTotTax);
            SummarySuspendedVehicle = viewToLoad.findViewById(R.id.SummarySuspendedVehicle);
            PriorYearSuspendedVehicle = viewToLoad.findViewById(R.id.PriorYearSuspendedVehicle);
            lblCreditVehicles = viewToLoad.findViewById(R.id.lblCreditVehicles);
            lblCreditVehiclesAmount = viewToLoad.findViewById(R.id.lblCreditVehiclesAmount);
            SummaryIRS = viewToLoad.findViewById(R.id.SummaryIRS);
            CopyReturnButton = viewToLoad.findViewById(R.id.CopyReturnButton);

            EFWLayout = viewToLoad.findViewById(R.id.EFWLayout);

            paymentVoucherLayout = viewToLoad.findViewById(R.id.paymentVoucherLayout);
            // These two buttons get their listeners in setOnClickListeners; getSummaryDetails
            // makes their section visible only for check or money order payments.
            IrsPaymentVoucherDownload = viewToLoad.findViewById(R.id.IrsPaymentVoucherDownload);
            IrsPaymentVoucherEmail = viewToLoad.findViewById(R.id.IrsPaymentVoucherEmail);

            ActType = viewToLoad.findViewById(R.id.ActType);
            ActNumber = viewToLoad.findViewById(R.id.ActNumber);
            RoutingNumber = viewToLoad.findViewById(R.id.RoutingNumber);
            Phone = viewToLoad.findViewById(R.id.Phone);
            PaymentDate = viewToLoad.findViewById(R.id.PaymentDate);
            thirdPartyLayout = viewToLoad.findViewById(R.id.thirdPartyLayout);
            taxableLayout=viewToLoad.findViewById(R.id.taxableLayout);
            creditLayout=viewToLoad.findViewById(R.id.creditLayout);
            // These hyphen views are the fallback shown when the suspended or prior-year count is
            // zero.
            sus_hyphen=viewToLoad.findViewById(R.id.sus_hyphen);
            prior_hyphen=viewToLoad.findViewById(R.id.prior_hyphen);
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }
}
