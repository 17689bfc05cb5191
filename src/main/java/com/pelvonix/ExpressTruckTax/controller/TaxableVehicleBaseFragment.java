/*
 * Shows the taxable-vehicle step of a return. It inflates a layout holding a total-tax label, a
 * hidden amount area, a bottom bar and Next/Back buttons, then places a vehicle-list fragment into
 * the vehicleList container and hands it those views and this fragment. Login details are read
 * from the local database when the view is built. Next sends them to a web service that reports
 * whether the return has privately purchased or suspended vehicles. The reply is kept in a field,
 * and a Runnable posted to a Handler reads it to choose the screen that replaces the FUMDetails
 * container.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.IsPrivatelyPurchasedReturn;

/**
 * The bottomNav callback lets whatever holds this fragment, such as the list fragment it is passed
 * to, show or hide the bottom bar.
 */
public class TaxableVehicleBaseFragment extends Fragment implements BottomNavInterface {


    View viewToLoad;
    Button NextButton, BackButton;
    Context mContext;
    TextView TotalTaxVehicle;
    String returnID;
    boolean isAddAnother;
    protected SQLiteDatabase db;
    LoginModel loginModel;
    RelativeLayout amountLayout;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    LinearLayout bottomLayout;

    PrivateVehicleModel privatelypurchasemodel;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the Runnable posted to it runs there.
     */
    Handler handler = new Handler();

    /**
     * These values are kept only to be passed on to the fragments this one opens.
     */
    public TaxableVehicleBaseFragment(Context context, String returnId, boolean isAddanother, ReturnBaseActivityInterface returnBaseActivityInterface) {
        mContext = context;
        returnID = returnId;
        this.isAddAnother = isAddanother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the view is not attached here, because the fragment manager attaches the
        // returned view itself.
        viewToLoad = inflater.inflate(R.layout.vehicle_base_fragment, container, false);
        TotalTaxVehicle = viewToLoad.findViewById(R.id.TotalTaxVehicle);
        NextButton = viewToLoad.findViewById(R.id.nextButton);
        BackButton = viewToLoad.findViewById(R.id.backButton);
        amountLayout = viewToLoad.findViewById(R.id.amountLayout);
        // Starts hidden; the list fragment receives this layout in taxableVehicle and can reveal
        // it.
        amountLayout.setVisibility(View.GONE);
        bottomLayout = viewToLoad.findViewById(R.id.bottomLayout);

        // Login details are loaded before the buttons are wired because a Next click reads
        // loginModel fields. The views must already be found before taxableVehicle hands them to
        // the list fragment.
        getLoginDetailsFrom_Database();
        onclick();
        taxableVehicle();
        bottomLayout.setVisibility(View.VISIBLE);
        return viewToLoad;
    }

    private void onclick() {

        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPrivatelyPurchasedReturn();
            }
        });
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss commits even after the activity has saved its state, at
                // the cost of the transaction being dropped if that state is later restored.
                transaction.commitAllowingStateLoss();
            }
        });

    }


    private void getLoginDetailsFrom_Database() {
        // This instance is replaced by the helper's result below. The helper is created only on
        // the first call and reused after that.
        loginModel = new LoginModel();

        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void isPrivatelyPurchasedReturn() {
        // Both the success and the failure callbacks hide this progress indicator again.
        returnBaseActivityInterface.showProgress();
        MobForm2290Model mobExistingReturnModel = new MobForm2290Model();
        mobExistingReturnModel.setUId(loginModel.getUserId());
        mobExistingReturnModel.setAT(loginModel.getAccessToken());
        mobExistingReturnModel.setDId(loginModel.getDeviceId());
        mobExistingReturnModel.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        // The return id comes from shared preferences, and "0" is sent when none is stored.
        String Rid = SharedPrefernceValues.mGetRidValue(mContext);
        if (Rid != null) {
            mobExistingReturnModel.setRID(Rid);
        } else {
            mobExistingReturnModel.setRID("0");
        }
        // Only the user, token, device and return identifiers are sent, with no form body.
        mobExistingReturnModel.setMobForm2290(null);

        IsPrivatelyPurchasedReturn isPrivatelyPurchasedReturn = new IsPrivatelyPurchasedReturn();
        isPrivatelyPurchasedReturn.isPrivatelyPurchasedReturn(mContext, mobExistingReturnModel);
        isPrivatelyPurchasedReturn.setOnResultListener(new IsPrivatelyPurchasedReturn.OnIsPrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel privateVehicleModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    privatelypurchasemodel = new PrivateVehicleModel();
                    // The freshly built instance is overwritten at once; the field just holds the
                    // service reply for PrivateVehicleUsedAdpater1 to read.
                    privatelypurchasemodel = privateVehicleModel;

                    // Posting defers navigation to the handler's Looper, so it runs after this
                    // callback has returned.
                    handler.post(PrivateVehicleUsedAdpater1);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onResultFail(int val, String message) {
                // On failure the progress indicator is hidden, but no screen change or message
                // follows.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    // Picks the next screen from the privately-purchased / suspended flags of the response
    public Runnable PrivateVehicleUsedAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                String OS = Util.validateString(privatelypurchasemodel.getOS());
                // Only an OS of "success", in any letter case, leads to navigation; any other
                // value shows a Failure toast.
                if (OS.equalsIgnoreCase("success")) {
                    String ISppr = privatelypurchasemodel.getISPPR();
                    String ISnt = privatelypurchasemodel.getISNT();
                    String ISut = privatelypurchasemodel.getISUT();
                    String ISTSR = privatelypurchasemodel.getISTSR();
                    // ISTSR is tested first, so a suspended flag wins over the privately-purchased
                    // flags. For example, ISTSR null, ISPPR "TRUE", ISNT "false" and ISUT "true"
                    // open the single-return screen. With ISPPR true but both ISNT and ISUT not
                    // "true", nothing is opened and the user stays on this screen.
                    if (ISTSR != null && ISTSR.equalsIgnoreCase("true")) {
                        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    } else if (ISppr != null && ISppr.equalsIgnoreCase("true")) {
                        if (ISnt != null && ISnt.equalsIgnoreCase("true")) {
                            PrivateUsedTwoReturnVehicleFragment fragment = new PrivateUsedTwoReturnVehicleFragment(mContext, returnBaseActivityInterface);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.FUMDetails, fragment);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();
                        } else if (ISut != null && ISut.equalsIgnoreCase("true")) {
                            PrivateUsedSingleReturnVehicleFragment fragment = new PrivateUsedSingleReturnVehicleFragment(mContext, returnBaseActivityInterface);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.FUMDetails, fragment);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();
                        }
                    } else {
                        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }

                } else {
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A null reply model or a missing fragment manager ends up here, so it is reported
                // instead of crashing the app.
                e.printStackTrace();
                new SendException(mContext, e);
            }
        }
    };


    private void taxableVehicle() {
        // The label, amount layout and both buttons are handed over so the list fragment can
        // update the total and drive the navigation buttons directly.
        TaxableVehicleFragment taxableVehicle = new TaxableVehicleFragment(mContext, returnID, isAddAnother, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, NextButton, BackButton, this);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.vehicleList, taxableVehicle);
        // Putting the list on the back stack means Back first removes the list from vehicleList
        // before leaving this screen.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void bottomNav(Boolean aBoolean) {
        // The Boolean is unboxed here, so a null argument would throw instead of choosing a
        // visibility.
        bottomLayout.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

    }


}
