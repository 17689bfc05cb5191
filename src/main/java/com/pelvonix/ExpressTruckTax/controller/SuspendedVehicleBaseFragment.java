/*
 * Hosts the suspended-vehicle step of the return flow. It inflates the shared vehicle layout,
 * hides its amount section and places a SuspendedVehicleFragment in the vehicleList container. The
 * child gets this fragment's Next/Back buttons and this fragment as its BottomNavInterface, so it
 * can drive those buttons and hide the bottom bar. Next swaps the outer FUMDetails container to
 * the prior-suspended step, and Back swaps it to the taxable-vehicle step. Login details are read
 * from the local database each time the view is built.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

public class SuspendedVehicleBaseFragment extends Fragment implements BottomNavInterface {

    Button BackButton,NextButton;
    Context mContext;
    View viewToLoad;
    RelativeLayout amountLayout;
    LinearLayout bottomLayout;
    String returnID;
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    /**
     * Passed to the child list and to the taxable step on Back. Next always passes false instead.
     */
    boolean isAddAnother;
    ReturnBaseActivityInterface returnBaseActivityInterface;

    public SuspendedVehicleBaseFragment(Context context, boolean AddVehicleStatus, ReturnBaseActivityInterface returnBaseActivityInterface) {
        mContext = context;
        isAddAnother = AddVehicleStatus;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.vehicle_base_fragment, container, false);
        // initialization() must run first, because onclick(), taxableVehicle() and bottomNav() all
        // use the views it looks up.
        initialization();
        getLoginDetailsFrom_Database();
        onclick();
        taxableVehicle();
        // Forces the bottom bar visible on every view creation. This undoes any earlier
        // bottomNav(false) from a child.
        bottomLayout.setVisibility(View.VISIBLE);
        return viewToLoad;
    }

    private void initialization() {

        NextButton = viewToLoad.findViewById(R.id.nextButton);
        BackButton =   viewToLoad.findViewById(R.id.backButton);
        amountLayout = viewToLoad.findViewById(R.id.amountLayout);
        bottomLayout =  viewToLoad.findViewById(R.id.bottomLayout);

        // The shared layout's amount area is not used for suspended vehicles.
        amountLayout.setVisibility(View.GONE);
    }

    private void onclick(){
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-another flag is always false here, whatever isAddAnother holds.
                PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment =new PriorSuspendedVehicleBaseFragment(mContext,false,returnBaseActivityInterface);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                ft.addToBackStack(null);
                // Commits even after the activity has saved its state, so it does not throw
                // IllegalStateException. In that case the change can be lost on restore.
                ft.commitAllowingStateLoss();
            }
        });


        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return ID is read from shared preferences at click time, so it reflects the
                // latest stored value.
                String RID = SharedPrefernceValues.mGetRidValue(mContext);
                TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, RID, isAddAnother,returnBaseActivityInterface);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        });
    }

    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        // The database helper is created once per fragment instance and reused on later view
        // creations.
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        // Replaces the empty LoginModel created above with the stored login.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }


    private void taxableVehicle() {
        // Passing this as the BottomNavInterface lets the list and the screens it opens hide or
        // show this fragment's bottom bar.
        SuspendedVehicleFragment sususpendedVehicleFragment = new SuspendedVehicleFragment(mContext,isAddAnother,returnBaseActivityInterface,NextButton,BackButton,this);
        FragmentTransaction ft =getFragmentManager().beginTransaction();
        ft.replace(R.id.vehicleList, sususpendedVehicleFragment);
        // Adding to the back stack means a system back press reverses this inner replace.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void bottomNav(Boolean visible) {
        if(visible){
            bottomLayout.setVisibility(View.VISIBLE);
        }
        else {
            bottomLayout.setVisibility(View.GONE);
        }

    }


}
