/*
 * Runs the consent-to-disclosure step of a return: the user answers Yes or No and, on Yes, enters
 * a five-digit PIN. onCreateView binds the views, loads the return id from preferences and the
 * login from the local database, then asks the service for the saved answer. A Success reply fills
 * the radios and PIN and starts a left-menu fetch, whose result is posted to the host activity.
 * Next validates the PIN and sends the answer; the reply, posted through handlerObj, either opens
 * ThirdPartyFragment or shows the server's message. Back picks the previous step from the amounts
 * in sendEmailModel, and every request carries the same RID, user id, access token and device id.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetConsentToDisclosure;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateConsentToDisclosure;

import org.apache.http.HttpResponse;

public class DiscolsureFragment  extends Fragment implements View.OnClickListener {
    Context mContext;
    Cursor BusinessCursor;
    /**
     * Tracks the Yes radio. The radio listeners set it, including when getConsentToDisclosure
     * checks the radios in code, and updateConsentToDisclosure reads it to choose IsCD and whether
     * the PIN is sent.
     */
    boolean flag=false;
    protected SQLiteDatabase db;
    View viewToLoad;
    LinearLayout ContentLay,bottomLayout;
    RadioButton ConsYes,ConNo;
    Button ConsBackButton,ConsNextButton;
    ExpressTruckTaxDBHelper dBhelper;
    HttpResponse response;
    String JsonResponse;
    TextView ShowMore,ButtonHideMore;
    EditText ConsPinNumber;
    String TotalTaxValue,ConsPinNumberString;
    String checkRID;
    TextInputLayout PinLayout;
    SendEmailModel sendEmailModel;
    String leftSideObjectString;
    LoginModel loginModel;
    ServiceManager serviceManager;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Reset to true on each Next tap and cleared by any failed PIN check, so a failure blocks the
     * update for that tap only.
     */
    boolean isInputValid = true;
     ThirdPartyModel thirdPartyModel;
     String ValidationString;
    /**
     * Leaves the context and host callback null; only the two-argument constructor sets them, and
     * onCreateView uses both.
     */
    public DiscolsureFragment() {
    }

    public DiscolsureFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext=mContext;
        this.returnBaseActivityInterface=returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        viewToLoad = inflater.inflate(R.layout.consent_to_disclosure, container, false);
        try {
            if(returnBaseActivityInterface!=null){
                returnBaseActivityInterface.titleText("Consent To Disclosure");
            }
            // The order matters: views must be bound before listeners are wired and before the
            // consent reply sets the radios, and the login and RID must be loaded before
            // getConsentToDisclosure builds its request. An exception in any step skips the steps
            // after it and is reported through SendException, but the view is still returned.
            initialization();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CONSENT_TO_DISCLOSURE);
            DefaultDeclartion();
            getUserDetails();
            onClickListener();
            getConsentToDisclosure();

        }catch (Exception ex){
            new SendException(mContext,ex);
        }
        return viewToLoad;
    }

    private void DefaultDeclartion() {
        try {
            serviceManager = new ServiceManager(mContext);
            // The RID identifies the return and is put into every request this fragment sends.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            TotalTaxValue = SharedPrefernceValues.mGetTotTax(mContext);
        }catch (Exception e){
            new SendException(mContext,e);
        }
    }
    /**
     * Replaces the fresh LoginModel with the one read from the database; its user id, access token
     * and device id go into each service request.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void onClickListener() {
        try {
            ConsPinNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is positive only when characters are inserted, so typing clears the
                    // PIN error while deleting leaves it shown.
                    if (count>0){
                        Util.clearError(PinLayout);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            ShowMore.setOnClickListener(this);
            ButtonHideMore.setOnClickListener(this);
            ConsNextButton.setOnClickListener(this);
            ConsBackButton.setOnClickListener(this);
            // Each radio listener also sets the other radio, and that setChecked fires the other
            // listener, which lands in its matching branch without changing anything more. Both
            // paths therefore end with one radio checked, the PIN field shown only for Yes, and
            // flag matching the choice. For example, tapping Yes unchecks No, shows PinLayout and
            // sets flag to true.
            ConsYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        ConsYes.setChecked(true);
                        ConNo.setChecked(false);
                        PinLayout.setVisibility(View.VISIBLE);
                        flag=true;
                    }else {
                        ConsYes.setChecked(false);
                        ConNo.setChecked(true);
                        PinLayout.setVisibility(View.GONE);
                        flag=false;
                    }
                }
            });
            ConNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(ConNo.isChecked()){
                        ConNo.setChecked(true);
                        ConsYes.setChecked(false);
                        PinLayout.setVisibility(View.GONE);
                        // Every path that selects No passes through this branch, so the typed PIN
                        // is cleared whenever No becomes checked.
                        ConsPinNumber.setText("");
                        flag=false;
                    }else {
                        ConNo.setChecked(false);
                        ConsYes.setChecked(true);
                        PinLayout.setVisibility(View.VISIBLE);
                        flag=true;
                    }
                }
            });
        }catch (Exception e){
            new SendException(mContext,e);
        }
    }

    private void initialization() {
        try {
            ConsYes=(RadioButton)viewToLoad.findViewById(R.id.ConsYes);
            ConNo=(RadioButton) viewToLoad.findViewById(R.id.ConsNo);
            ConsNextButton=(Button)viewToLoad.findViewById(R.id.nextButton);
            ConsBackButton=(Button)viewToLoad.findViewById(R.id.backButton);
            PinLayout=(TextInputLayout)viewToLoad.findViewById(R.id.PinLayout);
            PinLayout.setHint(Util.setSpannableTv(getResources().getString(R.string.enter_any_5_digit_number_as_your_pin)));
            ConsPinNumber=(EditText)viewToLoad.findViewById(R.id.ConsPinNumber);
            ShowMore=(TextView)viewToLoad.findViewById(R.id.ButtonShowMore);
            ButtonHideMore=(TextView)viewToLoad.findViewById(R.id.ButtonHideMore);
            ContentLay=(LinearLayout)viewToLoad.findViewById(R.id.ContentLay);
            bottomLayout=(LinearLayout)viewToLoad.findViewById(R.id.bottomLayout);
        }catch (Exception e){
            new SendException(mContext,e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ButtonShowMore:
                ContentLay.setVisibility(View.VISIBLE);
                ShowMore.setVisibility(View.GONE);
                break;
            case R.id.ButtonHideMore:
                ContentLay.setVisibility(View.GONE);
                ShowMore.setVisibility(View.VISIBLE);
                break;
            case R.id.nextButton:
                // Reset before validation so that a failure from an earlier tap does not block
                // this one.
                isInputValid = true;
                ValidationAlert();
                break;
            case R.id.backButton:
                // Go back to the IRS payment step only when tax remains after credits
                if(sendEmailModel!=null && sendEmailModel.getTOTax()!=null && Double.parseDouble(Util.amountSubtarction(sendEmailModel.getTOTax(),String.valueOf(sendEmailModel.getTotalCredits())))>0){
                    // sendEmailModel is set only by a successful left-menu fetch, so until that
                    // reply arrives Back takes the LowMileageBaseFragment path. Example: TOTax
                    // 550.00 with credits of 100 leaves 450, which is above 0 and opens
                    // IRSPaymentFragment; equal tax and credits leave 0, and the else branch runs.
                    // Both branches replace FUMDetails and add the swap to the back stack.
                    IRSPaymentFragment hmanager = new IRSPaymentFragment(mContext,returnBaseActivityInterface);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, hmanager);
                    fragmentTransaction.addToBackStack(null);
                    // commitAllowingStateLoss commits even after the activity has saved its state,
                    // at the cost of the swap not being restored if the activity is recreated.
                    fragmentTransaction.commitAllowingStateLoss();
                }else {
                    LowMileageBaseFragment hmanager = new LowMileageBaseFragment(mContext,false,returnBaseActivityInterface);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();            fragmentTransaction.replace(R.id.FUMDetails, hmanager);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Only a Yes answer is checked; with No selected the update always runs. With Yes, the PIN
     * must pass Util.isValidString, be at least five characters long and not be "00000". For
     * example, "1234" fails the length check, "00000" fails the zero check, and a value such as
     * "48213" passes both. Errors are shown on PinLayout rather than in a dialog.
     */
    private void ValidationAlert() {
        try {
            if (ConsYes.isChecked()) {
                ConsPinNumberString = ConsPinNumber.getText().toString();
                if (Util.isValidString(ConsPinNumberString)) {
                    if(Util.validateString(ConsPinNumberString).length()<5){
                        isInputValid=false;
                            Util.setError(PinLayout,"Consent PIN cannot be empty or less than five digits");

                    }else if(Util.validateString(ConsPinNumberString).equalsIgnoreCase("00000")){
                        isInputValid=false;
                            Util.setError(PinLayout,"Consent PIN cannot be all zeroes");
                    }
                } else {
                    isInputValid=false;
                        Util.setError(PinLayout,"Consent PIN cannot be empty or less than five digits");
                }
            }

            if(isInputValid) {
                updateConsentToDisclosure();
            }
        }catch (Exception e){
            new SendException(mContext,e);
        }
    }
    /**
     * Shows ValidationString in an alert whose two button callbacks do nothing, so the dialog only
     * informs. mContext must be a FragmentActivity for the cast to work.
     */
    protected void validationAlert() {

        CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext,"Alert",ValidationString,"Ok","No",true, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
            }
            @Override
            public void onNoSelected() {

            }
        });
        commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Called only after a Success consent reply. Success and failure both reveal bottomLayout and
     * hide the progress, but only success stores sendEmailModel and posts MainText.
     */
    private void getLeftMenuInfoByReturnId() {
        Form2290 form2290=new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetLeftMenuInfoByReturnId obj=new GetLeftMenuInfoByReturnId();
        obj.getLeftMenuInfoByReturnId(mContext,form2290);
        obj.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            public void onResultSuccess(SendEmailModel result) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try{
                    // The new instance is replaced by result straight away.
                    sendEmailModel = new SendEmailModel();
                    sendEmailModel=result;
                    handlerObj.post(MainText);
                }catch (Exception e ){
                    bottomLayout.setVisibility(View.VISIBLE);
                    new SendException(getActivity(), e);
                }


            }

            @Override
            public void onResultFail(int fCode, String fMessage) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * created the fragment. Runnables posted from service callbacks run on that looper after the
     * current callback returns.
     */
    public Handler handlerObj = new Handler();

    /**
     * Hands the latest sendEmailModel to the host's left side. It runs only through handlerObj
     * after a successful left-menu fetch.
     */
    public Runnable MainText = new Runnable() {
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(sendEmailModel);
    }
    };
    /**
     * Sends the answer: IsCD "true" with the typed PIN when flag is set, otherwise "false" with
     * the PIN cleared, and AL carries the device details. The progress shown here is hidden by
     * either callback, and only Success or failure replies continue, through DisclosureAdapter.
     */
    public void updateConsentToDisclosure() {
            returnBaseActivityInterface.showProgress();
            Form2290 form2290 = new Form2290();
            form2290.setRID(checkRID);
            form2290.setUId(loginModel.getUserId());
            form2290.setAT(loginModel.getAccessToken());
            form2290.setDId(loginModel.getDeviceId());
            // The radio listeners keep flag equal to the Yes radio, so it stands in for reading
            // the radio here.
            if (flag) {
                form2290.setIsCD("true");
                form2290.setCPIN(ConsPinNumber.getText().toString());
            } else {
                form2290.setIsCD("false");
                form2290.setCPIN("");
            }
            form2290.setAL(Util.getDeviceDetails());
            UpdateConsentToDisclosure obj = new UpdateConsentToDisclosure();
            obj.updateConsentToDisclosure(mContext, form2290);
            obj.setOnResultListener(new UpdateConsentToDisclosure.OnUpdateConsentToDisclosure() {
                public void onResultSuccess(ThirdPartyModel result) {
                    returnBaseActivityInterface.hideProgress();
                    try {
                        thirdPartyModel = new ThirdPartyModel();
                        thirdPartyModel = result;
                        // The result is posted when the status is "Success" or "failure", compared
                        // ignoring case. Other statuses leave the user on this step without a
                        // message.
                        if(Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("Success")
                                || Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("failure")) {
                            handlerObj.post(DisclosureAdapter);
                        }
                    } catch (Exception e) {
                        new SendException(getActivity(), e);
                    }


                }

                @Override
                public void onResultFail(int fCode, String fMessage) {
                    returnBaseActivityInterface.hideProgress();
                }
            });
        }



    /**
     * Loads the saved answer. On Success, IsCD "false" selects No and clears the PIN, "true"
     * selects Yes and fills in the saved CPIN, and any other value leaves the radios as they are.
     * These setChecked calls run the radio listeners, which updates flag. Any non-Success status
     * stops here, so the left-menu fetch is skipped and sendEmailModel stays null.
     */
    public void getConsentToDisclosure() {
        returnBaseActivityInterface.showProgress();
        Form2290 form2290=new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetConsentToDisclosure obj=new GetConsentToDisclosure();
        obj.getConsentToDisclosure(mContext,form2290);
        obj.setOnResultListener(new GetConsentToDisclosure.OnGetConsentToDisclosure() {
            public void onResultSuccess(ThirdPartyModel result) {
                returnBaseActivityInterface.hideProgress();
                try{
                    thirdPartyModel = new ThirdPartyModel();
                    thirdPartyModel=result;
                    if(Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("Success")){
                        String Cons=thirdPartyModel.getIsCD();
                        if(Cons.equalsIgnoreCase("false")){
                            ConsYes.setChecked(false);
                            ConNo.setChecked(true);
                            ConsPinNumber.setText("");
                            PinLayout.setVisibility(View.GONE);
                        }else if(Cons.equalsIgnoreCase("true")){
                            ConsYes.setChecked(true);
                            ConNo.setChecked(false);
                            PinLayout.setVisibility(View.VISIBLE);
                            String s=thirdPartyModel.getCPIN();
                            ConsPinNumber.setText(s);
                        }
                        getLeftMenuInfoByReturnId();
                    }


                }catch (Exception e ){
                    new SendException(getActivity(), e);
                }


            }

            @Override
            public void onResultFail(int fCode, String fMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Posted after an update answered Success or Failure. Success navigates to ThirdPartyFragment
     * with the same context and callback, and adds the swap to the back stack. Failure shows EM in
     * the validation alert.
     */
    public Runnable DisclosureAdapter = new Runnable() {
        public void run() {
            // The status is compared ignoring case, so "Success" and "SUCCESS" both open
            // ThirdPartyFragment, which receives null as its third argument. Any other status
            // leaves the screen unchanged.
            returnBaseActivityInterface.hideProgress();
            try {
                if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("success")){
                    ThirdPartyFragment thirdParty=new ThirdPartyFragment(mContext,returnBaseActivityInterface,null);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, thirdParty);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else
                    if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("failure")){
                        ValidationString=thirdPartyModel.getEM();
                        validationAlert();
                }
            }catch (Exception e){
                new SendException(mContext,e);
            }
        }
    };
}
