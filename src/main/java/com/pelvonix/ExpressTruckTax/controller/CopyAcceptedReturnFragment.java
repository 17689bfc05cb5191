/*
 * Lists a user's previously accepted returns, grouped by tax year, so that one can be picked to
 * copy. onCreateView inflates the layout, sets the host's title, binds the Cancel and Skip buttons
 * and builds grouped rows for CopyReturnListAdapter, handing it onPageNavigateListener. Cancel
 * moves to FirstUsedMonthFragment and Skip moves to TaxableVehicleBaseFragment, while the adapter
 * calls back through the listener to open SummaryFragment. Every move replaces the FUMDetails
 * container and adds to the back stack.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.CopyReturnListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CopyReturnListModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.Vector;

public class CopyAcceptedReturnFragment extends Fragment {

    private Context mContext;
    /**
     * Source rows for the list; if it is null or empty, the ListView is left without an adapter.
     */
    private Vector<TaxReturn> previouslyAcceptedTaxYearList;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    private ListView AcceptedReturnListView;
    private Vector<CopyReturnListModel> copyReturnAdapterDataList;
    private Button btnCopyReturnBack, btnCopyReturnSkip;
    View view;
    /**
     * Snackbar text, built in pageNavigate.
     */
    String returnNumber = "";
    SkuConfigModel skuConfigModel;

    /**
     * The framework re-creates fragments through a no-argument constructor; built this way, the
     * context, list and interface stay null, so no title is set and no rows are shown.
     */
    public CopyAcceptedReturnFragment() {

    }


    /**
     * Instances built here carry the context, the accepted returns and the host interface in
     * fields rather than in fragment arguments.
     */
    public CopyAcceptedReturnFragment(Context context, Vector<TaxReturn> TeList, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = context;
        this.previouslyAcceptedTaxYearList = TeList;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_copy_return, container, false);
        // The title is set only when a host interface was given.
        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.titleText("Previously Accepted Return");
        }
        initialize();
        setOnClickListener();
        getSeprateLists();
        return view;

    }

    private void getSeprateLists() {
        if (previouslyAcceptedTaxYearList != null) {
            if (previouslyAcceptedTaxYearList.size() > 0) {
                // Flattens the returns into rows for a sectioned ListView. It first collects the
                // distinct tax years in the order they first appear, then for each year adds one
                // header row followed by every return of that year in input order. Returns with
                // years Y1, Y2, Y1 give: header Y1, return 0, return 2, header Y2, return 1.
                Vector<String> TaxYearList = new Vector<String>();
                copyReturnAdapterDataList = new Vector<CopyReturnListModel>();
                for (int i = 0; i < previouslyAcceptedTaxYearList.size(); i++) {
                    if (!TaxYearList.contains(previouslyAcceptedTaxYearList.get(i).getTaxYear())) {
                        TaxYearList.add(previouslyAcceptedTaxYearList.get(i).getTaxYear());
                    }
                }
                for (int i = 0; i < TaxYearList.size(); i++) {
                    CopyReturnListModel copyReturnListModel = new CopyReturnListModel();
                    copyReturnListModel.setHeader(true);
                    copyReturnListModel.setTaxYear(TaxYearList.get(i));
                    copyReturnAdapterDataList.add(copyReturnListModel);
                    // Each year's pass rescans the whole input, so the work grows with the number
                    // of years times the number of returns.
                    for (int j = 0; j < previouslyAcceptedTaxYearList.size(); j++) {
                        if (previouslyAcceptedTaxYearList.get(j).getTaxYear().equalsIgnoreCase(TaxYearList.get(i))) {
                            CopyReturnListModel copyReturnListModel1 = new CopyReturnListModel();
                            copyReturnListModel1.setHeader(false);
                            copyReturnListModel1.setTaxReturn(previouslyAcceptedTaxYearList.get(j));
                            copyReturnAdapterDataList.add(copyReturnListModel1);
                        }


                    }
                }
                if (copyReturnAdapterDataList != null) {
                    if (copyReturnAdapterDataList.size() > 0) {
                        // The adapter receives onPageNavigateListener, which is how a row's copy
                        // action leads to SummaryFragment.
                        CopyReturnListAdapter copyReturnListAdapter = new CopyReturnListAdapter(mContext, copyReturnAdapterDataList, returnBaseActivityInterface, onPageNavigateListener);
                        AcceptedReturnListView.setAdapter(copyReturnListAdapter);
                    }
                }
            }
        }

    }

    private void initialize() {
        AcceptedReturnListView = (ListView) view.findViewById(R.id.AcceptedReturnListView);
        btnCopyReturnBack = (Button) view.findViewById(R.id.backButton);
        // The layout's back and next buttons are relabelled Cancel and Skip for this screen.
        btnCopyReturnBack.setText("Cancel");
        btnCopyReturnSkip = (Button) view.findViewById(R.id.nextButton);
        btnCopyReturnSkip.setText("Skip");

    }

    private void setOnClickListener() {
        btnCopyReturnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirstUsedMonthFragment firstUsedMonthFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, firstUsedMonthFragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, but that change is then not restored.
                transaction.commitAllowingStateLoss();
            }

        });
        btnCopyReturnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip goes straight to TaxableVehicleBaseFragment for the return id stored in
                // shared preferences, passing false as its flag.
                TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Callback contract given to CopyReturnListAdapter; both methods end on SummaryFragment,
     * pageNavigate after a message and a delay, and copyThisReturnClickSummaryNavigation at once.
     */
    public interface OnPageNavigateListener {
        void pageNavigate();

        void copyThisReturnClickSummaryNavigation();
    }

    OnPageNavigateListener onPageNavigateListener = new OnPageNavigateListener() {
        @Override
        public void pageNavigate() {
            // The return id is read from shared preferences at call time, so it must be saved
            // there before pageNavigate is invoked.
            returnNumber = "The return has been copied Successfully. A new return 2290 - " + SharedPrefernceValues.mGetRidValue(mContext) + " has been created";
            new Util().SnackBar(mContext, returnNumber);
            // The 800 ms delay leaves the snackbar on screen for a moment before the summary
            // replaces this screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A user who has left this screen in the meantime stays where they are.
                    if (!isAdded()) return;
                    SummaryFragment summaryFragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.THIRD_PARTY_FRAGMENT, returnBaseActivityInterface, skuConfigModel);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, summaryFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                }
            }, 800);
        }

        @Override
        public void copyThisReturnClickSummaryNavigation() {
            // Same transaction as in pageNavigate, but with no message and no delay.
            SummaryFragment summaryFragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.THIRD_PARTY_FRAGMENT, returnBaseActivityInterface, skuConfigModel);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.FUMDetails, summaryFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();

        }
    };
}
