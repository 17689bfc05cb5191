/*
 * Shows the vehicles that have a credit for being sold, destroyed or stolen on the current return,
 * with a search box, a running credit subtotal and navigation to detail and add screens. When the
 * view is created, the left-menu summary is fetched first, and only after it succeeds is the
 * credit vehicle list requested. That list is stored in creditVehiclesLists and fed to an adapter.
 * The adapter then drives item clicks, search filtering and the totals line. If the list comes
 * back empty, the add form opens at once in place of the list.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SoldDestroyedCreditsAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSoldDestroyedCreditsVehicleList;

import java.util.Locale;
import java.util.Vector;

/**
 * The list container ids used below belong to the host layout, so this fragment swaps itself out
 * for detail or add screens inside that container.
 */
public class SoldDestroyedListFragment extends Fragment {
    private View view;
    private SoldDestroyedCreditsAdapter listAdapter;
    private TextInputEditText searchEt;
    private RelativeLayout rootLayout, footerAmountLayout;
    private ListView commonVehicleListView;
    private FloatingActionButton addVehicleFab;
    /**
     * Replaced by each successful fetch that carries a non-null list; read by the totals, the
     * vehicle count and the search guard.
     */
    private Vector<LowMileageCreditVehiclesModel> creditVehiclesLists;
    private TextView totalTaxTv, totalVehicles;
    private Context mContext;
    /**
     * When true and the list is non-empty, the add form opens right after the list loads.
     */
    private boolean isAddAnother;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private LinearLayout bottomLayout;

    /**
     * Takes its collaborators through a custom constructor rather than arguments, so they are held
     * only in fields of this instance.
     */
    @SuppressLint("ValidFragment")
    public SoldDestroyedListFragment(Context ctx, boolean isAddAnother, ReturnBaseActivityInterface returnBaseActivityInterface, LinearLayout bottomLayout) {
        mContext = ctx;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.bottomLayout = bottomLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound by initialization() before setOnClickListener() attaches listeners
        // to them, which fixes the order of the three calls below.
        view = inflater.inflate(R.layout.layout_common_vehicle_list, container, false);

        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
            returnBaseActivityInterface.titleText("Credits for\nSold/Destroyed/Stolen Vehicles");
            returnBaseActivityInterface.appBar(true);
        }
        bottomLayout.setVisibility(View.VISIBLE);
        initialization();
        leftMenuService();
        setOnClickListener();

        return view;
    }

    /**
     * Builds the request from the stored login row plus the return id kept in shared preferences,
     * then chains into the list fetch on success.
     */
    private void leftMenuService() {
        LoginModel loginModel = new LoginModel();
        ExpressTruckTaxDBHelper expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);

        Form2290 mForm2290 = new Form2290();
        mForm2290.setRID(SharedPrefernceValues.mGetRidValue(mContext));
        mForm2290.setUId(loginModel.getUserId());
        mForm2290.setAT(loginModel.getAccessToken());
        mForm2290.setDId(loginModel.getDeviceId());
        GetLeftMenuInfoByReturnId getInfoObj = new GetLeftMenuInfoByReturnId();
        getInfoObj.getLeftMenuInfoByReturnId(mContext, mForm2290);
        // On failure, the list fetch is never started, so the screen keeps whatever views
        // initialization left visible.
        getInfoObj.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel result) {
                try {
                    returnBaseActivityInterface.hideProgress();
                    if (result != null) {
                        returnBaseActivityInterface.updateLeftSideValue(result);
                        SharedPrefernceValues.mSaveISTSRTExt(mContext, result.getISTSR());
                    }
                    // Runs even when result is null, so the list is still requested without a menu
                    // update.
                    getSoldDestroyedCreditList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The error code and message are not shown to the user here; only the progress
            // indicator is cleared.
            @Override
            public void onResultFail(int errroCode, String message) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });

    }

    /**
     * Item clicks and search both depend on listAdapter, which stays null until a non-empty list
     * has loaded.
     */
    private void setOnClickListener() {
        commonVehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position refers to the adapter's filtered list, which is why the detail
                // lookup reads getFilteredLowMileageList().
                if (listAdapter != null)
                    soldDestroyDetailFragment(position);
            }
        });

        addVehicleFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false because at least one vehicle already exists when the button is
                // reachable from a shown list.
                soldDestroyAddFragment(false);
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Filtering is skipped entirely until data exists, so typing before the fetch
                    // completes has no effect.
                    if (listAdapter != null && creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
                        if (editable.length() < 1) {
                            // Clearing the box calls Clear() rather than filter(""), leaving
                            // restoration of the list to the adapter.
                            listAdapter.Clear();
                        } else {
                            // The query is lowercased with the device locale, so matching depends
                            // on the adapter comparing against similarly lowercased text.
                            String query = editable.toString().toLowerCase(Locale.getDefault());
                            listAdapter.filter(query);
                        }
                    }
                } catch (Exception ex) {
                    new SendException(mContext, ex);
                }
            }
        });
    }

    /**
     * Needs only the return id; progress is shown here and hidden in both callbacks.
     */
    private void getSoldDestroyedCreditList() {
        LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel = new LowMileageCreditVehiclesModel();
        lowMileageCreditVehiclesModel.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));
        returnBaseActivityInterface.showProgress();
        GetSoldDestroyedCreditsVehicleList getSoldDestroyedCreditsVehicleList = new GetSoldDestroyedCreditsVehicleList();
        getSoldDestroyedCreditsVehicleList.getSoldDestroyedCreditsVehicleList(mContext, lowMileageCreditVehiclesModel);
        getSoldDestroyedCreditsVehicleList.setOnResultListener(new GetSoldDestroyedCreditsVehicleList.OnGetSoldDestroyedCreditsVehicleList() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel result) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                // A screen that the user has left takes no answer.
                if (!isAdded()) return;

                if (result != null) {
                    // A null result or null list keeps the previous creditVehiclesLists, so an
                    // earlier load still decides what is shown.
                    if (result.getCreditVehicleList() != null) {
                        creditVehiclesLists = new Vector<>();
                        creditVehiclesLists = result.getCreditVehicleList();
                    }
                }
                loadNextFragment(result);
            }

            @Override
            public void onResultFail(int errroCode, String message) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Picks between two layouts. A non-empty list shows the list with totals. An empty or null
     * list hides the list root and opens the add form marked as the first vehicle.
     */
    private void loadNextFragment(LowMileageCreditVehiclesModel result) {
        boolean isValidToLoadFragment = false;
        if (creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
            isValidToLoadFragment = true;
        }

        rootLayout.setVisibility(isValidToLoadFragment ? View.VISIBLE : View.GONE);
        if (isValidToLoadFragment) {
            footerAmountLayout.setVisibility(View.VISIBLE);
            // The adapter reports through this callback whether any rows survive a filter, and the
            // list view is hidden when none do.
            listAdapter = new SoldDestroyedCreditsAdapter(mContext, creditVehiclesLists,
                    new ShowOrHideEmptyTextOnFilter() {
                        @Override
                        public void showOrHideEmptyText(boolean isVisible) {
                            if (isVisible)
                                commonVehicleListView.setVisibility(View.VISIBLE);
                            else
                                commonVehicleListView.setVisibility(View.GONE);
                        }
                    });
            commonVehicleListView.setAdapter(listAdapter);

            // The footer is set visible here, but updateTotalCreditVechicleAmount() below hides it
            // again.
            if (isAddAnother) {
                soldDestroyAddFragment(false);
                footerAmountLayout.setVisibility(View.VISIBLE);
            }
            updateTotalCreditVechicleAmount();
        } else {
            footerAmountLayout.setVisibility(View.GONE);
            soldDestroyAddFragment(true);
        }

    }

    /**
     * Sums each vehicle's credit through Util.validateDouble and prints it with two decimals in US
     * format. For example, credits 120.5 and 30.25 give 150.75, shown as "$150.75".
     */
    private void updateTotalCreditVechicleAmount() {
        if (creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
            Locale usLocale = Locale.US;
            String totalValue;
            double calculateSum = 0.0;
            for (int i = 0; i < creditVehiclesLists.size(); i++) {
                LowMileageCreditVehiclesModel list = creditVehiclesLists.get(i);
                calculateSum = calculateSum + Util.validateDouble(list.getCreditAmount());
            }

            // A NaN sum is printed as 0.00 instead of "NaN".
            if (Double.isNaN(calculateSum)) {
                totalValue = String.format(usLocale, "%1$.2f", 0.0);
            } else {
                totalValue = String.format(usLocale, "%1$.2f", calculateSum);
            }

            setSoldDestroyedVehicles();
            totalTaxTv.setText("$" + totalValue);
            // Both branches leave the footer hidden, overriding any earlier VISIBLE set by
            // loadNextFragment.
            footerAmountLayout.setVisibility(View.GONE);
        } else {
            setSoldDestroyedVehicles();
            totalTaxTv.setText("$0.00");
            footerAmountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires creditVehiclesLists to be non-null because it reads its size.
     */
    private void setSoldDestroyedVehicles() {
        String txt = "Total Sold/Destroyed/Stolen Vehicles: " + String.valueOf(creditVehiclesLists.size());
        SpannableString ss = new SpannableString(txt);
        // The fixed prefix is 38 characters, so index 37 is its trailing space. The blue bold span
        // therefore covers that space and the count, for example " 3" at indexes 37 to 38 for
        // three vehicles.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_text)), 37,
                ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 37, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalVehicles.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Acts only on tablets, putting an empty fragment into the detail container and adding it to
     * the back stack.
     */
    private void loadBlankFragment() {
        boolean isTablet = AndroidDeviceInfo.getDeviceType();
        if (isTablet) {
            BlankFragment blankFragment = new BlankFragment();
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.soldDestroyCreditDetailContainer, blankFragment);
            fragmentTransaction.addToBackStack(null);
            // commitAllowingStateLoss lets the commit run even after the activity saved its state,
            // at the cost of losing this change if that state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens the details for the clicked row, passing that vehicle's credit id taken from the
     * filtered list so that a search in effect still maps to the right record.
     */
    private void soldDestroyDetailFragment(int selectedIndex) {
        commonVehicleListView.setSelection(selectedIndex);
        boolean isTablet = AndroidDeviceInfo.getDeviceType();
        if (listAdapter != null)
            isTablet = AndroidDeviceInfo.getDeviceType();

        // Indexing the filtered list assumes listAdapter is non-null, which the click listener
        // checks before calling.
        SoldDestroyedDetailsFragment detailsFragment = new SoldDestroyedDetailsFragment(mContext,
                returnBaseActivityInterface, listAdapter.getFilteredLowMileageList().get(selectedIndex).getCreditVehicleId(), bottomLayout);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isTablet) {
            fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, detailsFragment);
        } else {
            fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, detailsFragment);
        }
        // Adding to the back stack lets Back return from the details to this list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * isFirstVehicle tells SoldDestroyedCredits whether this entry is the return's first credit
     * vehicle: true when the list was empty, false from the button or the add-another flow.
     */
    private void soldDestroyAddFragment(boolean isFirstVehicle) {
        // The list view is made visible in case a filter with no matches had hidden it.
        commonVehicleListView.setVisibility(View.VISIBLE);
        boolean isTablet = AndroidDeviceInfo.getDeviceType();

        SoldDestroyedCredits soldDestroyedCredits = new SoldDestroyedCredits(mContext, false, isFirstVehicle,
                returnBaseActivityInterface, null, bottomLayout);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isFirstVehicle) {
            fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedCredits);
        } else if (isTablet) {
            fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedCredits);
        } else {
            fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedCredits);
        }
        // On the back stack, so leaving the add form returns to this list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initialization() {
        searchEt = view.findViewById(R.id.searchEt);
        rootLayout = view.findViewById(R.id.rootLayout);
        commonVehicleListView = view.findViewById(R.id.commonVehicleListView);
        addVehicleFab = view.findViewById(R.id.addVehicleFab);
        // The footer lives in the activity's layout, not this fragment's view, so it is looked up
        // through getActivity().
        footerAmountLayout = getActivity().findViewById(R.id.footerAmountLayout);
        totalTaxTv = view.findViewById(R.id.totalTaxTv);

        LinearLayout withAmountLayout = view.findViewById(R.id.withAmountLayout);
        totalVehicles = view.findViewById(R.id.totalVehicles);
        totalVehicles.setVisibility(View.VISIBLE);
        withAmountLayout.setVisibility(View.VISIBLE);
        TextView taxDueTitle = view.findViewById(R.id.taxDueTitle);
        // Relabels the shared layout's amount title for this screen's credit subtotal.
        taxDueTitle.setText("Credit Subtotal:");
    }

    /**
     * Lets the adapter tell this fragment, after filtering, whether the list view should be shown
     * (true) or hidden (false).
     */
    public interface ShowOrHideEmptyTextOnFilter {
        void showOrHideEmptyText(boolean visibility);
    }
}
