/*
 * Hosts the prior-year suspended vehicle step. It inflates the shared vehicle layout, hides its
 * amount area, and places a PriorYearSuspendedVehicle list into the vehicleList container. The
 * list fragment receives this fragment's Next and Back buttons and bottom layout, so it can use
 * the same controls. Next replaces the FUMDetails container with SoldDestroyedCreditBaseFragment
 * and Back replaces it with SuspendedVehicleBaseFragment. Every transaction here is pushed onto
 * the back stack and committed with state loss allowed.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;

public class PriorSuspendedVehicleBaseFragment extends Fragment {

    View viewToLoad;
    Context mContext;
    /**
     * Forwarded unchanged to the list fragment built in taxableVehicle.
     */
    boolean isAddAnother;
    private boolean isEditChanges = false;
    private TextWatcher cancelValidationTextWatcher;

    ReturnBaseActivityInterface returnBaseActivityInterface;

    LinearLayout bottomLayout;
    RelativeLayout amountLayout;
    Button NextButton;
    Button BackButton;

    String returnID;


    public PriorSuspendedVehicleBaseFragment(Context mContext, boolean isAddAnother, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;

    }

    /**
     * The buttons and bottom layout must be looked up before taxableVehicle runs, because the list
     * fragment is constructed with those references.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.vehicle_base_fragment, container, false);
        NextButton = viewToLoad.findViewById(R.id.nextButton);
        BackButton = viewToLoad.findViewById(R.id.backButton);
        amountLayout = viewToLoad.findViewById(R.id.amountLayout);
        bottomLayout = viewToLoad.findViewById(R.id.bottomLayout);
        amountLayout.setVisibility(View.GONE);
        taxableVehicle();
        onclick();
        return viewToLoad;
    }

    private void onclick() {
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replacing FUMDetails swaps out this whole base fragment, so the nested vehicle
                // list leaves with it.
                SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back builds a fresh SuspendedVehicleBaseFragment with its flag false rather than
                // popping the back stack, so the previous screen is recreated.
                SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Runs on every onCreateView, so each time this view is rebuilt a new list fragment is created
     * with the current isAddAnother value.
     */
    private void taxableVehicle() {
        PriorYearSuspendedVehicle pvysv = new PriorYearSuspendedVehicle(mContext, isAddAnother, returnBaseActivityInterface, NextButton, BackButton, bottomLayout);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.vehicleList, pvysv);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

}
