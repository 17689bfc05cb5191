/*
 * Shows a month and year, a due date, a vehicle count, a tax total and a saving amount for a
 * privately purchased used vehicle on a single return, then submits them and moves to the next
 * screen. On creation it opens storage, binds views, loads login details and sends a first service
 * request. The request's result is posted through handlerObj to a runnable that fills the text
 * views and stores FUM, FUY and TY in fields. Next sends those stored fields in a second request;
 * on success that request swaps in the suspended vehicle screen, while Back returns to the taxable
 * vehicle screen. Both swaps replace the FUMDetails container and join the back stack.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateTaxRatePrivatelyPurchasedReturn;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class PrivateUsedSingleReturnVehicleFragment extends Fragment {

    ReturnBaseActivityInterface returnBaseActivityInterface;
    View viewToLoad;
    Button VehicleNext, VehicleBack;
    TextView yourFUMtextview, duedatefiletextview, totaltaxtextview, currentreturntotalvehicletextview,
            newtaxtext, newfumtext, newduetext, newtottext;
    EditText Vin, UnitNumber;
    Context mContext;
    RadioButton yesRadio, NoRadio;
    Spinner GrossWeight;
    /**
     * Passed to TaxableVehicleBaseFragment by TaxableAdpater; nothing in this class sets it to
     * true.
     */
    boolean addanother = false;
    LinearLayout bottomLayout;
    JSONObject object;
    /**
     * FUM, FUY and TY are written by the first response's runnable and read by the Next request,
     * so they are null until that response has been shown.
     */
    String Rid, ValidationString, FUM, FUY, TY, checkprivatelyvehicle;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Opened once in DefaultDeclaration and closed in onDestroy.
     */
    protected SQLiteDatabase db;
    Cursor cursor;
    AppConfigManager appConfigManager;
    SharedPrefernceValues sharedPrefernceValues;
    LoginModel loginModel;
    /**
     * The first model holds the load response and the second holds the Next response; each
     * runnable reads only its own model.
     */
    PrivateVehicleModel privatelypurchasemodel, privatelypurchasemodelsingle;
    Bundle args;
    HttpResponse response;
    AnyTextView savingAmount;

    /**
     * Empty constructor the framework uses when it recreates the fragment; in that case mContext
     * and returnBaseActivityInterface stay null.
     */
    public PrivateUsedSingleReturnVehicleFragment() {
    }

    /**
     * Stores the host context and the activity callback used for the title, the progress indicator
     * and the fragments that follow.
     */
    @SuppressLint("ValidFragment")
    public PrivateUsedSingleReturnVehicleFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface) {

        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.privatelysinglereturnvehiclefragment, container, false);

        // Order matters: storage and arguments come first, then views so the listeners and the
        // response callback have their targets, then the login model that both requests read, and
        // only then the first request.
        try {

            // The null check covers the no-arg construction path, where the title is left
            // unchanged.
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("Privately Used\nPurchased Vehicle");
            DefaultDeclaration();
            initialization();
            getLoginDetailsFrom_Database();
            SetOnclickListener();
            updatePrivatelyPurchasedReturn();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    @Override
    public void onDestroy() {
        // The isOpen check means a database already closed elsewhere is not closed a second time.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    private void DefaultDeclaration() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            appConfigManager = new AppConfigManager();
            args = getArguments();
            // Because of the helper check, the writable database is opened at most once per
            // fragment instance, even if the view is created again.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void SetOnclickListener() {

        try {
            VehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Submits the values stored from the first response; a tap before that
                    // response arrives sends null month, year and TY.
                    updateTaxRatePrivatelyPurchasedReturn();
                }
            });
            VehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the taxable vehicle screen for the RID kept in shared preferences,
                    // passing false as its third argument.
                    String rid = SharedPrefernceValues.mGetRidValue(mContext);

                    Fragment mFragment = new TaxableVehicleBaseFragment(mContext, rid, false, returnBaseActivityInterface);
                    FragmentTransaction transact = getFragmentManager().beginTransaction();
                    transact.replace(R.id.FUMDetails, mFragment);
                    transact.addToBackStack(null);
                    // commitAllowingStateLoss lets the swap run even after the activity has saved
                    // its state, though that change is then not restored.
                    transact.commitAllowingStateLoss();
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
            yourFUMtextview = (TextView) viewToLoad.findViewById(R.id.yourFUMtextview);
            duedatefiletextview = (TextView) viewToLoad.findViewById(R.id.duedatefiletextview);
            totaltaxtextview = (TextView) viewToLoad.findViewById(R.id.totaltaxtextview);
            currentreturntotalvehicletextview = (TextView) viewToLoad.findViewById(R.id.currentreturntotalvehicletextview);
            newtaxtext = (TextView) viewToLoad.findViewById(R.id.newtaxtext);
            newfumtext = (TextView) viewToLoad.findViewById(R.id.newfumtext);
            newduetext = (TextView) viewToLoad.findViewById(R.id.newduetext);
            newtottext = (TextView) viewToLoad.findViewById(R.id.newtottext);
            savingAmount = (AnyTextView) viewToLoad.findViewById(R.id.savingAmount);
            // Both callbacks of the first request set bottomLayout visible once a response or
            // failure arrives.
            bottomLayout = viewToLoad.findViewById(R.id.bottomLayout);

        } catch (Exception e) {
            e.printStackTrace();
            new SendException(mContext, e);
        }

    }

    void Showprogress() {

        // Each request calls this before it starts and hides the indicator in both its success and
        // failure callbacks.
        returnBaseActivityInterface.showProgress();
    }

    protected void validationAlert() {

        // Yes clears the VIN field and resets the weight spinner to its first entry; No leaves
        // both as they are. The cast requires mContext to be a FragmentActivity.
        new CommonAlertDialog(mContext, "Alert", ValidationString, "Yes", "No",true, new AlertDialogInterface() {
            @Override
            public void onYesSelected() {
                Vin.setText("");
                GrossWeight.setSelection(0);
            }

            @Override
            public void onNoSelected() {
            }
        }).show(((FragmentActivity)mContext).getSupportFragmentManager(), "dialog");
    }

    private void getLoginDetailsFrom_Database() {

        loginModel = new LoginModel();
        // The first LoginModel is replaced at once by the one read from the database, which
        // supplies user id, access token and device id to both requests.
        loginModel = new ExpressTruckTaxDBHelper(mContext).getLoginDetailsFromDatabase(mContext);
    }

    private void updatePrivatelyPurchasedReturn() {
        Showprogress();

        MobForm2290Model mr = new MobForm2290Model();
        mr.setUId(loginModel.getUserId());
        mr.setAT(loginModel.getAccessToken());
        mr.setDId(loginModel.getDeviceId());
        mr.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        // A missing stored RID is sent as "0".
        String ridValue = SharedPrefernceValues.mGetRidValue(mContext);
        if (ridValue != null) {
            mr.setRID(ridValue);
        } else {
            mr.setRID("0");
        }
        mr.setMobForm2290(null);

        UpdatePrivatelyPurchasedReturn mPrivatelyPurchasedReturn = new UpdatePrivatelyPurchasedReturn();
        mPrivatelyPurchasedReturn.updatePrivatelyPurchasedReturn(mContext, mr);
        mPrivatelyPurchasedReturn.setOnResultListener(new UpdatePrivatelyPurchasedReturn.OnUpdatePrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel pvm) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    // The new instance is replaced by pvm straight away; the display work runs
                    // later on handlerObj, whose looper belongs to the thread that built the
                    // fragment.
                    privatelypurchasemodel = new PrivateVehicleModel();
                    privatelypurchasemodel = pvm;
                    handlerObj.post(PrivateVehicleUsedSingleReturnAdpater1);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int status, String msg) {
                // On failure the views keep their layout text; only the progress indicator is
                // hidden and the bottom area shown.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    public Handler handlerObj1 = new Handler();
    public Runnable PrivateVehicleUsedSingleReturnAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                // The status is compared to "success" ignoring case; any other status shows a
                // short toast and changes no view.
                String os = Util.validateString(privatelypurchasemodel.getOS());
                if (os.equalsIgnoreCase("success")) {

                    String NFUM = privatelypurchasemodel.getNFUM();
                    String NFUY = privatelypurchasemodel.getNFUY();
                    String NDD = privatelypurchasemodel.getNDD();
                    String TNV = privatelypurchasemodel.getTNV();
                    // Float.parseFloat throws on a null or non-numeric total, which jumps to the
                    // catch below and leaves every view unchanged; a total of "550" becomes
                    // "550.00".
                    String TNT = String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getTNT()));
                    String TY = privatelypurchasemodel.getTY();
                    // FUM is rewritten below to a two-digit form before the Next request sends it.
                    FUM = NFUM;
                    FUY = NFUY;
                    // Qualified with the outer class because the local TY hides the field.
                    PrivateUsedSingleReturnVehicleFragment.this.TY = TY;
                    
                    if (privatelypurchasemodel.getYouSaveAmount() != null) {
                        // For example "12.5" is shown as "$12.50"; without a saving amount the
                        // view keeps its previous text.
                        savingAmount.setText("$" + String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getYouSaveAmount())));
                    }

                    // A literal "null" string counts as missing here, just as a real null does.
                    if (NFUM != null && !NFUM.equalsIgnoreCase("null") && NFUY != null && !NFUY.equalsIgnoreCase("null")) {

                        // Maps the month number to its name for display and stores a two-digit
                        // FUM: "7" or "07" shows "July" followed by the year and stores "07". A
                        // value outside 1 to 12 is shown as received, and FUM keeps the server
                        // value.
                        if (NFUM.equalsIgnoreCase("7") || NFUM.equalsIgnoreCase("07")) {
                            NFUM = "July";
                            FUM = "07";
                        } else if (NFUM.equalsIgnoreCase("8") || NFUM.equalsIgnoreCase("08")) {
                            NFUM = "August";
                            FUM = "08";
                        } else if (NFUM.equalsIgnoreCase("9") || NFUM.equalsIgnoreCase("09")) {
                            NFUM = "September";
                            FUM = "09";
                        } else if (NFUM.equalsIgnoreCase("10")) {
                            NFUM = "October";
                            FUM = "10";
                        } else if (NFUM.equalsIgnoreCase("11")) {
                            NFUM = "November";
                            FUM = "11";
                        } else if (NFUM.equalsIgnoreCase("12")) {
                            NFUM = "December";
                            FUM = "12";
                        } else if (NFUM.equalsIgnoreCase("1") || NFUM.equalsIgnoreCase("01")) {
                            NFUM = "January";
                            FUM = "01";
                        } else if (NFUM.equalsIgnoreCase("2") || NFUM.equalsIgnoreCase("02")) {
                            NFUM = "February";
                            FUM = "02";
                        } else if (NFUM.equalsIgnoreCase("3") || NFUM.equalsIgnoreCase("03")) {
                            NFUM = "March";
                            FUM = "03";
                        } else if (NFUM.equalsIgnoreCase("4") || NFUM.equalsIgnoreCase("04")) {
                            NFUM = "April";
                            FUM = "04";
                        } else if (NFUM.equalsIgnoreCase("5") || NFUM.equalsIgnoreCase("05")) {
                            NFUM = "May";
                            FUM = "05";
                        } else if (NFUM.equalsIgnoreCase("6") || NFUM.equalsIgnoreCase("06")) {
                            NFUM = "June";
                            FUM = "06";
                        }
                        yourFUMtextview.setText(NFUM + " " + NFUY);
                    } else {
                        yourFUMtextview.setText("-");
                    }

                    //due date of this filling.
                    if (NDD != null && !NDD.equalsIgnoreCase("null")) {
                        duedatefiletextview.setText(NDD);
                    } else {
                        duedatefiletextview.setText("-");
                    }

                    //total vehicles on the return
                    if (TNV != null && !TNV.equalsIgnoreCase("null")) {
                        currentreturntotalvehicletextview.setText(TNV);
                    } else {
                        currentreturntotalvehicletextview.setText("-");
                    }

                    //current return total tax due

                    if (TNT != null && !TNT.equalsIgnoreCase("null")) {
                        // TNT is already formatted, so the view shows e.g. "$550.00".
                        totaltaxtextview.setText("$" + TNT);
                    } else {
                        totaltaxtextview.setText("-");
                    }
                } else {
                    Toast.makeText(getActivity(), "Falure", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                    e.printStackTrace();
                    new SendException(mContext, e);
                }
        }
    };

    /**
     * Sends the same identity fields and RID rule as the load request, plus the stored month, year
     * and TY, the device type and device details.
     */
    private void updateTaxRatePrivatelyPurchasedReturn() {
        Showprogress();

        MobForm2290Model mr = new MobForm2290Model();
        mr.setUId(loginModel.getUserId());
        mr.setAT(loginModel.getAccessToken());
        mr.setDId(loginModel.getDeviceId());
        mr.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        String ridValue = SharedPrefernceValues.mGetRidValue(mContext);
        if (ridValue != null) {
            mr.setRID(ridValue);
        } else {
            mr.setRID("0");
        }

        mr.setFUM(FUM);
        mr.setFUY(FUY);
        mr.setTY(TY);

        mr.setDN(Util.getDeviceTypeEnum(mContext));
        mr.setAL(Util.getDeviceDetails());

        UpdateTaxRatePrivatelyPurchasedReturn mPrivatelyPurchasedReturn = new UpdateTaxRatePrivatelyPurchasedReturn();
        mPrivatelyPurchasedReturn.updateTaxRatePrivatelyPurchasedReturn(mContext, mr);
        mPrivatelyPurchasedReturn.setOnResultListener(new UpdateTaxRatePrivatelyPurchasedReturn.OnUpdateTaxRatePrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel pvm) {
                // Progress is hidden before the status is checked; navigation happens in the
                // posted runnable.
                returnBaseActivityInterface.hideProgress();
               
                try {
                    privatelypurchasemodelsingle = new PrivateVehicleModel();
                    privatelypurchasemodelsingle = pvm;
                    handlerObj.post(PrivateUpdateTaxSingleReturnAdpater1);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int status, String msg) {
                // On failure the user stays on this screen with no message.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    public Handler handlerObj = new Handler();
    public Runnable PrivateUpdateTaxSingleReturnAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                String os = Util.validateString(privatelypurchasemodelsingle.getOS());
                if (os.equalsIgnoreCase("success")) {

                        // On success this screen is replaced by the suspended vehicle screen and
                        // kept on the back stack, so the system back action returns here.
                        Fragment mtaxindicator = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction transact1 = getFragmentManager().beginTransaction();
                        transact1.replace(R.id.FUMDetails, mtaxindicator);
                        transact1.addToBackStack(null);
                        transact1.commitAllowingStateLoss();
                } else {
                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Reads the status in object: on "success" it clears the entry fields, sets the radio pair to
     * No, resets the spinner and opens the taxable vehicle screen for Rid with
     * checkprivatelyvehicle in its arguments; on "failure" it shows the EM text through
     * validationAlert. Any other status does nothing.
     */
    public Runnable TaxableAdpater = new Runnable() {
        public void run() {
            returnBaseActivityInterface.hideProgress();

            try {
                if (object.getString("OS").equalsIgnoreCase("success")) {//To check Response from service is success or not
                    Vin.setText("");
                    UnitNumber.setText("");
                    yesRadio.setChecked(false);
                    NoRadio.setChecked(true);
                    GrossWeight.setSelection(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);
                    Fragment f = new TaxableVehicleBaseFragment(mContext, Rid, addanother, returnBaseActivityInterface);
                    FragmentTransaction transact = getFragmentManager().beginTransaction();
                    // The arguments are attached before the transaction is committed, so they are
                    // present when the new fragment builds its view.
                    f.setArguments(bundle);
                    transact.replace(R.id.FUMDetails, f);
                    transact.addToBackStack(null);
                    transact.commitAllowingStateLoss();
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
