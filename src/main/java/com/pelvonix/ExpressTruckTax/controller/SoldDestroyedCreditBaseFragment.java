/*
 * Hosts one step of a sequence of screens shown in R.id.FUMDetails. On creation it hides the
 * footer amount, puts a SoldDestroyedListFragment in the list container, shows that container and
 * hides the detail one. Back replaces the step with PriorSuspendedVehicleBaseFragment and Next
 * with LowMileageBaseFragment. Every swap uses replace, addToBackStack and
 * commitAllowingStateLoss, so the system back stack can undo it and a commit after state has been
 * saved is not rejected.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;

public class SoldDestroyedCreditBaseFragment extends Fragment {
    Button backButton, nextButton;
    private View view;
    LinearLayout bottomLayout;
    private Context mContext;
    private TextView creditSubTotalLbl;
    private boolean isEditChanges,isAddAnother;
    private LinearLayout soldDestroyCreditListContainer,soldDestroyCreditDetailContainer;
    private RelativeLayout footerAmountLayout;
    private ReturnBaseActivityInterface returnBaseActivityInterface;

    /**
     * When the framework recreates the fragment it uses this constructor, which leaves mContext,
     * both flags and returnBaseActivityInterface at null or false.
     */
    public SoldDestroyedCreditBaseFragment(){

    }

    /**
     * isAddAnother and returnBaseActivityInterface are passed on to the list fragment. The
     * neighbouring steps get false as their second argument instead.
     */
    public SoldDestroyedCreditBaseFragment(final Context mContext,final boolean isAddAnother,final ReturnBaseActivityInterface returnBaseActivityInterface, final boolean isEditChanges){
        this.mContext=mContext;
        this.isEditChanges=isEditChanges;
        this.isAddAnother=isAddAnother;
        this.returnBaseActivityInterface=returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sold_destroyed_credit_base, container, false);
        // Order matters here: the click listeners and loadListFragment use views that
        // initialization looks up.
        initialization();
        setOnClickListener();
        loadListFragment();
        return view;
    }

    private void loadListFragment(){
        // bottomLayout from this fragment's view is handed to the list fragment, so it can work
        // with that layout.
        SoldDestroyedListFragment soldDestroyedListFragment=new SoldDestroyedListFragment(mContext,isAddAnother,returnBaseActivityInterface,bottomLayout);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedListFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // The list container is shown and the detail container hidden each time the view is
        // created, so the step always opens on the list.
        soldDestroyCreditListContainer.setVisibility(View.VISIBLE);
        soldDestroyCreditDetailContainer.setVisibility(View.GONE);
    }

    private void setOnClickListener() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriorSuspendedVehicleBaseFragment fragment = new PriorSuspendedVehicleBaseFragment(mContext,false,returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LowMileageBaseFragment lowMileageBaseFragment = new LowMileageBaseFragment(mContext,false,returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, lowMileageBaseFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

    }

    private void initialization() {
        creditSubTotalLbl=(TextView)view.findViewById(R.id.creditSubTotalLbl);
        backButton = (Button) view.findViewById(R.id.backButton);
        nextButton = (Button) view.findViewById(R.id.nextButton);
        footerAmountLayout=(RelativeLayout)view.findViewById(R.id.footerAmountLayout);
        soldDestroyCreditListContainer=(LinearLayout)view.findViewById(R.id.soldDestroyCreditListContainer);
        soldDestroyCreditDetailContainer=(LinearLayout)view.findViewById(R.id.soldDestroyCreditDetailContainer);
        bottomLayout=(LinearLayout)view.findViewById(R.id.bottomLayout);
        footerAmountLayout.setVisibility(View.GONE);
    }
}
