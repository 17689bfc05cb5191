/*
 * Shows a comparison of two Form 2290 tax returns for a privately purchased used vehicle and lets
 * the user save the newer one before moving on. onCreateView opens the local database, binds the
 * views, reads the stored login and starts a web request for the return details; the result is
 * stored in a field and rendered by a Runnable posted to a Handler. Rendering also fills the FUM,
 * FUY and TY fields, which the Next button later sends back through a save request. A successful
 * save replaces the FUMDetails container with the suspended-vehicle screen, and Back replaces it
 * with the taxable-vehicle screen. Both requests carry the user id, access token and device id
 * from the login record and the BId and Rid values from shared preferences.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SavePrivatelyPurchasedReturn;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class PrivateUsedTwoReturnVehicleFragment extends Fragment{

    /**
     * Last result of the load request; set in its success callback and read only by the Runnable
     * that renders it.
     */
    PrivateVehicleModel privatelypurchasemodel;
    /**
     * Last result of the save request; set in its success callback and read by the Runnable that
     * navigates onward.
     */
    PrivateVehicleModel privatelypurchasemodelsingle;
    JSONObject object;
    HttpResponse response;
    @SuppressWarnings("FieldCanBeLocal")

    AppConfigManager appConfigManager;
    TypeFaceClass typeFaceClass;
    SharedPrefernceValues sharedPrefernceValues;



    public static ArrayList<String> weight = new ArrayList<>();
    Context mContext;
    Button VehicleNext, VehicleBack;
    TextView currentreturnyourFUMtextview,currentreturnduedatefiletextview,currentreturntotalvehicletextview,currentreturntotaltaxtextview,
    newreturnyourFUMtextview,newreturnduedatefiletextview,newreturntotalvehicletextview,newreturntotaltaxtextview;
    EditText  Vin, UnitNumber;
    Spinner GrossWeight;
    @SuppressWarnings("FieldCanBeLocal")
    RadioButton yesRadio, NoRadio;
    /**
     * FUM, FUY and TY start as null and are filled only when a load reports success;
     * savePrivatelyPurchasedReturn sends whatever they hold at the moment Next is tapped.
     */
    String ValidationString,checkprivatelyvehicle,FUM,FUY,TY,Rid;
    @SuppressWarnings("FieldCanBeLocal")
    Cursor cursor;
    View viewToLoad;
    @SuppressWarnings("FieldCanBeLocal")
    Bundle args;
    /**
     * Opened once in DefaultDeclaration and closed in onDestroy if it is still open.
     */
    protected android.database.sqlite.SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    boolean addanother=false;
    /**
     * Made visible when the load request returns, whether it succeeded or failed.
     */
    LinearLayout bottomLayout;
    AnyTextView savingAmount;
    public Handler handlerObj1 = new Handler();
    /**
     * Leaves mContext and returnBaseActivityInterface unset; every helper in this class reads both
     * fields.
     */
    public PrivateUsedTwoReturnVehicleFragment() {
    }

    /**
     * Supplies the context used for the database, preferences, dialogs and error reports. It also
     * supplies the host callback that sets the title, shows and hides progress and is passed on to
     * the next screens.
     */
    public PrivateUsedTwoReturnVehicleFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface) {
        mContext = context;
        this.returnBaseActivityInterface=returnBaseActivityInterface;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is not attached to the container here, because the FragmentManager attaches the
        // returned view itself.
        viewToLoad = inflater.inflate(R.layout.privatelytworeturnvehiclefragment, container,
                false);

        try {
            // The order matters: views must be bound before the load callback touches bottomLayout
            // and the text views, and loginModel must be read before getPrivatelyPurchasedReturn
            // uses it. An exception in any step skips the later steps, is reported, and the
            // inflated view is still returned.
            DefaultDeclaration();
            initialization();
            getLoginDetailsFrom_Database();
            SetOnclickListener();
            getPrivatelyPurchasedReturn();
        } catch (Exception e) {

            new SendException(mContext, e);
        }

        return viewToLoad;
    }

    @Override
    public void onDestroy() {
        // Releases the writable handle opened in DefaultDeclaration; the isOpen check avoids
        // closing it a second time.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Creates the helper objects and opens a writable database. The null check means a second call
     * keeps the existing handle instead of opening another.
     */
    private void DefaultDeclaration() {

        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            appConfigManager = new AppConfigManager();

            args = this.getArguments();
            typeFaceClass = new TypeFaceClass(mContext);

            if (dBhelper == null) {
                // getLoginDetailsFrom_Database later replaces dBhelper with a fresh helper; db
                // keeps the handle opened below.
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper sd = new ExpressTruckTaxDBHelper.OpenHelper(
                        mContext);
                db = sd.getWritableDatabase();
            }

        } catch (Exception e) {

            new SendException(mContext, e);

        }

    }

    private void SetOnclickListener() {

        try {

            // Next does not check anything locally; it sends the stored FUM, FUY and TY to the
            // server and leaves any navigation to the save callback.
            VehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savePrivatelyPurchasedReturn();

                }
            });
            VehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rid is read fresh from preferences, so the taxable screen opens on the
                    // return currently stored there, not on the Rid field.
                    String Rid= SharedPrefernceValues.mGetRidValue(mContext);

                    TaxableVehicleBaseFragment taxableFragment = new TaxableVehicleBaseFragment(mContext,Rid,
                            false, returnBaseActivityInterface);

                    FragmentManager fragmentManager = getFragmentManager();

                    FragmentTransaction ft = fragmentManager.beginTransaction();

                    // Replacing the content of FUMDetails and adding the transaction to the back
                    // stack lets the system back button return here. commitAllowingStateLoss does
                    // not throw if the activity has already saved its state.
                    ft.replace(R.id.FUMDetails, taxableFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();


                }
            });

        } catch (Exception e) {

            new SendException(mContext, e);

        }

    }

    private void initialization() {
        try {
            VehicleNext = (Button) viewToLoad.findViewById(R.id.nextButton);
            VehicleBack = (Button) viewToLoad.findViewById(R.id.backButton);
            bottomLayout=(LinearLayout)viewToLoad.findViewById(R.id.bottomLayout);
            // The title is only set when a host callback was supplied, so a fragment built with
            // the no-argument constructor skips it.
            if (this.returnBaseActivityInterface != null)
                this.returnBaseActivityInterface.titleText("Privately Used" + "\n" + "Purchased Vehicle");


            currentreturnyourFUMtextview=(TextView)viewToLoad.findViewById(R.id.currentreturnyourFUMtextview);
            currentreturnduedatefiletextview=(TextView)viewToLoad.findViewById(R.id.currentreturnduedatefiletextview);
            currentreturntotalvehicletextview=(TextView)viewToLoad.findViewById(R.id.currentreturntotalvehicletextview);
            currentreturntotaltaxtextview=(TextView)viewToLoad.findViewById(R.id.currentreturntotaltaxtextview);

            newreturnyourFUMtextview=(TextView)viewToLoad.findViewById(R.id.newreturnyourFUMtextview);
            newreturnduedatefiletextview=(TextView)viewToLoad.findViewById(R.id.newreturnduedatefiletextview);
            newreturntotalvehicletextview=(TextView)viewToLoad.findViewById(R.id.newreturntotalvehicletextview);
            newreturntotaltaxtextview=(TextView)viewToLoad.findViewById(R.id.newreturntotaltaxtextview);

            savingAmount = (AnyTextView) viewToLoad.findViewById(R.id.savingAmount);
        } catch (Exception e) {

            e.printStackTrace();
            new SendException(mContext, e);
        }

    }

    /**
     * True only for a non-null string with at least one non-whitespace character; for example "  "
     * gives false and " a " gives true.
     */
    public static boolean checkNullValues(String value) {
        return value != null && !value.trim().equals("");
    }






    protected void validationAlert() {
        new CommonAlertDialog(
                        mContext,
                        "Alert",
                        ValidationString,
                        "Ok",
                        "No",
                        true,
                        new AlertDialogInterface() {

                            @Override
                            public void onYesSelected() {

                                Vin.setText("");
                                GrossWeight.setSelection(0);
                            }

                            @Override
                            public void onNoSelected() {
                                // Do nothing
                            }
                        })
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }




    /**
     * Replaces loginModel with the record read from the local database. Its user id, access token
     * and device id are copied into every request this fragment sends.
     */
    private void getLoginDetailsFrom_Database() {

        loginModel = new LoginModel();

        dBhelper = new ExpressTruckTaxDBHelper(mContext);

        loginModel = dBhelper
                .getLoginDetailsFromDatabase(mContext);
    }



    /**
     * Shows progress, builds a request holding only the credentials and the BId and RID values,
     * and fetches both returns. When no Rid is stored, "0" is sent instead, so the RID field is
     * never null.
     */
    public void getPrivatelyPurchasedReturn() {
        returnBaseActivityInterface.showProgress();
        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        mobForm2290Model.setBId(SharedPrefernceValues.mGetBidValue(mContext));


        String Rid =SharedPrefernceValues.mGetRidValue(mContext);
        if(Rid!=null)
            mobForm2290Model.setRID(Rid);
        else
            mobForm2290Model.setRID("0");


        // No form body is attached, so the request only identifies the return to look up.
        mobForm2290Model.setMobForm2290(null);
        GetPrivatelyPurchasedReturn savedPracticeService = new GetPrivatelyPurchasedReturn();
        savedPracticeService.getPrivatelyPurchasedReturn(mContext, mobForm2290Model);


        savedPracticeService
                .setOnResultListener(new GetPrivatelyPurchasedReturn.OnGetPrivatelyPurchasedReturn() {

                    @Override
                    public void onResultSuccess(PrivateVehicleModel privatelypurchasemodel) {
                        // Progress is hidden before the result is stored, so the spinner goes away
                        // even if storing the result throws.
                        bottomLayout.setVisibility(View.VISIBLE);
                        returnBaseActivityInterface.hideProgress();
                        try {

                            PrivateUsedTwoReturnVehicleFragment.this.privatelypurchasemodel = new PrivateVehicleModel();
                            PrivateUsedTwoReturnVehicleFragment.this.privatelypurchasemodel = privatelypurchasemodel;
                            // Rendering is posted to handlerObj, so the view updates run on the
                            // looper of the thread that constructed this fragment, not inside the
                            // service callback.
                            handlerObj.post(PrivateVehicleUsedTwoReturnAdpater1);

                        } catch (Exception e) {
                            new SendException(mContext, e);
                        }

                    }

                    @Override
                    public void onResultFail(int ErrorCode, String Message) {
                        // A failed load only restores the buttons and hides progress; no message
                        // is shown, and FUM, FUY and TY keep their earlier values, which are null
                        // on the first load.
                        bottomLayout.setVisibility(View.VISIBLE);
                        returnBaseActivityInterface.hideProgress();



                    }
                });
    }
    /**
     * Fills the "current" and "new" return panels from privatelypurchasemodel and sets the FUM,
     * FUY and TY values used by the save request. Any field that is null or holds the text "null"
     * is shown as "-".
     */
    public Runnable PrivateVehicleUsedTwoReturnAdpater1 = new Runnable() {
        @Override
        public void run() {


            try {
                // validateString is applied before equalsIgnoreCase, so the status comparison
                // below runs on its result rather than on the raw getter value.
                String OS = Util.validateString(privatelypurchasemodel.getOS());

                if (OS.equalsIgnoreCase("success")) {

                    String OFUM=privatelypurchasemodel.getOFUM();
                    String OFUY=privatelypurchasemodel.getOFUY();
                    String ODD=privatelypurchasemodel.getODD();

                    String ToV=privatelypurchasemodel.getTOV();
                    // The tax total is parsed and shown with two decimals, for example "550.5"
                    // becomes "550.50". A null or non-numeric total makes parseFloat throw, so the
                    // catch block is reached before any panel or field is updated.
                    String ToT=String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getTOT()));


                    String NFUM=privatelypurchasemodel.getNFUM();
                    String NFUY=privatelypurchasemodel.getNFUY();
                    String NDD=privatelypurchasemodel.getNDD();

                    String TNV=privatelypurchasemodel.getTNV();
                    String TNT=String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getTNT()));
                    String TY=privatelypurchasemodel.getTY();

                    // These are only the starting values. The OFUM switch below and then the NFUM
                    // switch can each overwrite FUM with a two-digit month, so a matched new month
                    // wins over a matched old one.
                    PrivateUsedTwoReturnVehicleFragment.this.FUM=NFUM;
                    PrivateUsedTwoReturnVehicleFragment.this.FUY=NFUY;
                    PrivateUsedTwoReturnVehicleFragment.this.TY=TY;

                    // The saving label is only updated when the server sends an amount; it is
                    // shown with a dollar sign and two decimals, for example "12" becomes
                    // "$12.00".
                    if(privatelypurchasemodel.getYouSaveAmount()!=null)
                        savingAmount.setText("$"+(String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getYouSaveAmount()))));


                    // The server can send the literal text "null", so that text is treated the
                    // same as a missing value.
                    if(OFUM!=null && !OFUM.equalsIgnoreCase("null") && OFUY!=null && !OFUY.equalsIgnoreCase("null")) {

                        // Both one- and two-digit months are accepted, for example "7" and "07"
                        // both give "July" and FUM "07". A value outside 1 to 12 is shown as
                        // received and leaves FUM unchanged.
                        if (OFUM.equalsIgnoreCase("07") || OFUM.equalsIgnoreCase("7")) {
                            OFUM = "July";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "07";
                        } else if (OFUM.equalsIgnoreCase("08") || OFUM.equalsIgnoreCase("8")) {
                            OFUM = "August";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "08";
                        } else if (OFUM.equalsIgnoreCase("09") || OFUM.equalsIgnoreCase("9")) {
                            OFUM = "September";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "09";
                        } else if (OFUM.equalsIgnoreCase("10")) {
                            OFUM = "October";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "10";
                        } else if (OFUM.equalsIgnoreCase("11")) {
                            OFUM = "November";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "11";
                        } else if (OFUM.equalsIgnoreCase("12")) {
                            OFUM = "December";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "12";
                        } else if (OFUM.equalsIgnoreCase("01") || OFUM.equalsIgnoreCase("1")) {
                            OFUM = "January";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "01";

                        } else if (OFUM.equalsIgnoreCase("02") || OFUM.equalsIgnoreCase("2")) {
                            OFUM = "February";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "02";
                        } else if (OFUM.equalsIgnoreCase("03") || OFUM.equalsIgnoreCase("3")) {
                            OFUM = "March";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "03";
                        } else if (OFUM.equalsIgnoreCase("04") || OFUM.equalsIgnoreCase("4")) {
                            OFUM = "April";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "04";
                        } else if (OFUM.equalsIgnoreCase("05") || OFUM.equalsIgnoreCase("5")) {
                            OFUM = "May";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "05";
                        } else if (OFUM.equalsIgnoreCase("06") || OFUM.equalsIgnoreCase("6")) {
                            OFUM = "June";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "06";
                        }

                        // Shows the month name followed by the first-used year.
                        currentreturnyourFUMtextview.setText(OFUM+" "+OFUY);
                    }
                    else {
                        currentreturnyourFUMtextview.setText("-");
                    }


                    if(ODD!=null && !ODD.equalsIgnoreCase("null")) {

                        currentreturnduedatefiletextview.setText(ODD);
                    }

                    else {
                        currentreturnduedatefiletextview.setText("-");
                    }


                    if(ToV!=null && !ToV.equalsIgnoreCase("null")) {

                        currentreturntotalvehicletextview.setText(ToV);

                    }
                    else {
                        currentreturntotalvehicletextview.setText("-");
                    }

                    // ToT always holds the formatted number at this point, so this check only
                    // guards against the text "null".
                    if(ToT!=null && !ToT.equalsIgnoreCase("null")) {

                        currentreturntotaltaxtextview.setText("$"+ToT);

                    }
                    else {
                        currentreturntotaltaxtextview.setText("-");
                    }





                    // A worked case: OFUM "7" and NFUM "8" end with FUM "08". If NFUM is the text
                    // "null" and OFUM is "7", FUM ends as "07". If neither month matches, FUM
                    // keeps the raw NFUM value assigned above.
                    if (NFUM!=null && !NFUM.equalsIgnoreCase("null") && NFUY!=null && !NFUY.equalsIgnoreCase("null")) {

                        if (NFUM.equalsIgnoreCase("7") || NFUM.equalsIgnoreCase("07")) {
                            NFUM = "July";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "07";
                        } else if (NFUM.equalsIgnoreCase("8") || NFUM.equalsIgnoreCase("08")) {
                            NFUM = "August";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "08";
                        } else if (NFUM.equalsIgnoreCase("9") || NFUM.equalsIgnoreCase("09")) {
                            NFUM = "September";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "09";
                        } else if (NFUM.equalsIgnoreCase("10")) {
                            NFUM = "October";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "10";
                        } else if (NFUM.equalsIgnoreCase("11")) {
                            NFUM = "November";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "11";
                        } else if (NFUM.equalsIgnoreCase("12")) {
                            NFUM = "December";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "12";
                        } else if (NFUM.equalsIgnoreCase("1") || NFUM.equalsIgnoreCase("01")) {
                            NFUM = "January";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "01";

                        } else if (NFUM.equalsIgnoreCase("2") || NFUM.equalsIgnoreCase("02")) {
                            // As in each other branch, FUM receives the two-digit form sent by the
                            // save request, and the local variable receives the name used for
                            // display.
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "02";
                            NFUM = "February";
                        } else if (NFUM.equalsIgnoreCase("3") || NFUM.equalsIgnoreCase("03")) {
                            NFUM = "March";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "03";
                        } else if (NFUM.equalsIgnoreCase("4") || NFUM.equalsIgnoreCase("04")) {
                            NFUM = "April";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "04";
                        } else if (NFUM.equalsIgnoreCase("5") || NFUM.equalsIgnoreCase("05")) {
                            NFUM = "May";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "05";
                        } else if (NFUM.equalsIgnoreCase("6") || NFUM.equalsIgnoreCase("06")) {
                            NFUM = "June";
                            PrivateUsedTwoReturnVehicleFragment.this.FUM = "06";
                        }

                        // The new return's first-used month is shown the same way as the current
                        // one, as the month name followed by the year.
                        newreturnyourFUMtextview.setText(NFUM+" "+NFUY);
                    }
                    else {
                        newreturnyourFUMtextview.setText("-");
                    }


                    if(NDD!=null && !NDD.equalsIgnoreCase("null")) {

                        newreturnduedatefiletextview.setText(NDD);

                    }

                    else {
                        newreturnduedatefiletextview.setText("-");
                    }


                    if(TNV!=null && !TNV.equalsIgnoreCase("null")) {

                        newreturntotalvehicletextview.setText(TNV);

                    }
                    else {
                        newreturntotalvehicletextview.setText("-");
                    }



                    if(TNT!=null && !TNT.equalsIgnoreCase("null")) {

                        newreturntotaltaxtextview.setText("$"+TNT);

                    }
                    else {
                        newreturntotaltaxtextview.setText("-");
                    }











                } else {


                    // Shown whenever the status is anything other than "success", and the panels
                    // keep whatever they already showed.
                    Toast.makeText(getActivity(), "Falure", Toast.LENGTH_SHORT)
                            .show();



                }


            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);

            }

        }
    };








    /**
     * Shows progress and sends the credentials, the RID (or "0" when none is stored) and the
     * month, year and TY values taken from the last successful load. The request also carries FID
     * "1", the device type from Util.getDeviceTypeEnum and the device details from
     * Util.getDeviceDetails.
     */
    public void savePrivatelyPurchasedReturn() {
        returnBaseActivityInterface.showProgress();

        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        mobForm2290Model.setBId(SharedPrefernceValues.mGetBidValue(mContext));

        String Rid =SharedPrefernceValues.mGetRidValue(mContext);
        if(Rid!=null)
            mobForm2290Model.setRID(Rid);
        else
            mobForm2290Model.setRID("0");
        mobForm2290Model.setFUM(FUM);
        mobForm2290Model.setFUY(FUY);
        mobForm2290Model.setTY(TY);

        mobForm2290Model.setFID("1");
        mobForm2290Model.setDN(Util.getDeviceTypeEnum(mContext));

        mobForm2290Model.setMobForm2290(null);
        // AL holds the device details string collected by Util.getDeviceDetails.
        mobForm2290Model.setAL(Util.getDeviceDetails());



        SavePrivatelyPurchasedReturn savedPracticeService = new SavePrivatelyPurchasedReturn();
        savedPracticeService.savePrivatelyPurchasedReturn(mContext, mobForm2290Model);

        savedPracticeService
                .setOnResultListener(new SavePrivatelyPurchasedReturn.OnSavePrivatelyPurchasedReturn() {

                    @Override
                    public void onResultSuccess(PrivateVehicleModel privatelypurchasemodelsingle) {
                        // Progress is hidden before the result is stored, so the spinner is
                        // cleared even if posting the navigation fails.
                        returnBaseActivityInterface.hideProgress();
                        try {

                            PrivateUsedTwoReturnVehicleFragment.this.privatelypurchasemodelsingle = new PrivateVehicleModel();
                            PrivateUsedTwoReturnVehicleFragment.this.privatelypurchasemodelsingle = privatelypurchasemodelsingle;
                            // Navigation is posted to handlerObj instead of being run inside the
                            // service callback.
                            handlerObj.post(PrivateUpdateTaxSingleReturnAdpater1);

                        } catch (Exception e) {
                            new SendException(mContext, e);
                        }

                    }

                    @Override
                    public void onResultFail(int ErrorCode, String Message) {
                        // A failed save only hides progress and stays on this screen with no
                        // message shown.
                        returnBaseActivityInterface.hideProgress();




                    }
                });


    }

    /**
     * Handler that both service callbacks post their Runnables to. Because it is a field
     * initializer, it is bound to the looper of the thread that constructs the fragment.
     */
    public Handler handlerObj = new Handler();

    /**
     * On a "success" status, replaces the content of FUMDetails with the suspended-vehicle screen
     * and adds the step to the back stack, so Back returns to this comparison. Any other status
     * only shows a toast and stays here.
     */
    public Runnable PrivateUpdateTaxSingleReturnAdpater1 = new Runnable() {

        @Override
        public void run() {

            try {
                String OS = Util.validateString(privatelypurchasemodelsingle.getOS());

                if (OS.equalsIgnoreCase("success")) {

                    // The false flag and the host callback are passed through unchanged. The host
                    // callback lets the next screen keep using the same title and progress
                    // handling.
                    SuspendedVehicleBaseFragment suspendedVehicleFragment = new SuspendedVehicleBaseFragment(mContext,
                            false, returnBaseActivityInterface);

                    FragmentManager fragmentManager = getFragmentManager();

                    FragmentTransaction ft = fragmentManager.beginTransaction();

                    ft.replace(R.id.FUMDetails, suspendedVehicleFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();



                } else {


                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT)
                            .show();



                }


            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);

            }

        }
    };

    public Runnable TaxableAdpater = new Runnable() {
        @Override
        public void run() {
            returnBaseActivityInterface.hideProgress();
            try {

                if (object.getString("OS").equalsIgnoreCase("success")) {
                    Vin.setText("");
                    UnitNumber.setText("");
                    yesRadio.setChecked(false);
                    NoRadio.setChecked(true);
                    GrossWeight.setSelection(0);

                    Bundle bundle = new Bundle();
                    bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);
                    TaxableVehicleBaseFragment taxableFragment = new TaxableVehicleBaseFragment(mContext,Rid,
                            addanother, returnBaseActivityInterface);

                    FragmentManager fragmentManager = getFragmentManager();

                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    taxableFragment.setArguments(bundle);
                    ft.replace(R.id.FUMDetails, taxableFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();


                } else if (object.getString("OS").equalsIgnoreCase("failure")) {


                    ValidationString = object.getString("EM");

                    validationAlert();

                }
            } catch (Exception e) {

                new SendException(mContext, e);
            }

        }
    };



}
