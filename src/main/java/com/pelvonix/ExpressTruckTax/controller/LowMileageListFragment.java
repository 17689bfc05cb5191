/*
 * Shows the low-mileage credit vehicles of the current return and the sum of their credits.
 * onCreateView sets up the host toolbar, finds the views and asks a web service for the list by
 * the return id held in shared preferences. When the answer arrives, a non-empty list fills a
 * searchable ListView with a subtotal, and an empty one swaps in the add screen. The search
 * watcher and item clicks read creditVehiclesLists and listAdapter, which only that answer sets.
 * Detail and add screens replace lowMileageListContainer and go on the back stack.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.LowMileageCreditListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLowMileageCreditVehicleList;

import java.util.Locale;
import java.util.Vector;

public class LowMileageListFragment extends Fragment {
    private Context mContext;
    private View viewToLoad;
    private boolean isAddAnother;
    /**
     * Host callbacks for title, navigation, app bar and progress; only onCreateView checks it for
     * null, the rest of the class calls it directly.
     */
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private LowMileageBaseFragment.GetBaseFragObject getBaseFragObject;
    private RelativeLayout rootLayout,footerAmountLayout;
    private ListView commonVehicleListView;
    private FloatingActionButton addVehicleFab;
    private TextInputEditText searchEt;
    private LowMileageCreditListAdapter listAdapter;
    /**
     * Null until a successful answer carries a list; the search watcher and the empty check both
     * test it for that.
     */
    private Vector<LowMileageCreditVehiclesModel> creditVehiclesLists;
    private TextView totalVehicles;
    private TextView totalTaxTv;
    /**
     * Bar owned by the host, made visible here on every load and again on every service answer.
     */
    LinearLayout bottomLayout;
    private AnyTextView creditSubTotalLbl;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment; on that path
     * every field set by the other constructor stays null.
     */
    public LowMileageListFragment() {
    }

    /**
     * Every argument is stored by reference; onCreateView calls bottomLayout and the list request
     * uses mContext without a null check, so the fragment is meant to be built through this
     * constructor.
     */
    public LowMileageListFragment(Context mContext, boolean isAddAnother, ReturnBaseActivityInterface returnBaseActivityInterface, LinearLayout bottomLayout, LowMileageBaseFragment.GetBaseFragObject getBaseFragObject) {
        this.mContext = mContext;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.getBaseFragObject = getBaseFragObject;
        this.bottomLayout =bottomLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.layout_common_vehicle_list, container, false);
        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.titleText("Low Mileage\nCredit Vehicles");
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
            returnBaseActivityInterface.appBar(true);
        }
        bottomLayout.setVisibility(View.VISIBLE);
        // Must run first, since the request callback and the listeners use the views it looks up.
        initialization();
        getLowMileageCreditList();
        setOnClickListener();
        return viewToLoad;
    }

    private void initialization() {
        searchEt = viewToLoad.findViewById(R.id.searchEt);
        rootLayout = viewToLoad.findViewById(R.id.rootLayout);
        commonVehicleListView = viewToLoad.findViewById(R.id.commonVehicleListView);
        addVehicleFab = viewToLoad.findViewById(R.id.addVehicleFab);

        // These two views live in the activity's layout, not in viewToLoad, so the fragment must
        // already be attached for getActivity() to return them.
        footerAmountLayout= getActivity().findViewById(R.id.footerAmountLayout);
        creditSubTotalLbl=getActivity().findViewById(R.id.creditSubTotalLbl);

        totalTaxTv = viewToLoad.findViewById(R.id.totalTaxTv);
        LinearLayout withAmountLayout = viewToLoad.findViewById(R.id.withAmountLayout);
        totalVehicles = viewToLoad.findViewById(R.id.totalVehicles);
        totalVehicles.setVisibility(View.VISIBLE);
        withAmountLayout.setVisibility(View.VISIBLE);
        TextView taxtTitleTv = viewToLoad.findViewById(R.id.taxDueTitle);
        taxtTitleTv.setText("Credit Subtotal:");
    }

    private void getLowMileageCreditList(){
        LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel = new LowMileageCreditVehiclesModel();
        lowMileageCreditVehiclesModel.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));
        // Progress is shown before the request and hidden in both callbacks, so it never stays up
        // after an answer.
        returnBaseActivityInterface.showProgress();
        GetLowMileageCreditVehicleList getLowMileageCreditVehicleList = new GetLowMileageCreditVehicleList();
        getLowMileageCreditVehicleList.getLowMileageCreditVehicleList(mContext,lowMileageCreditVehiclesModel);
        getLowMileageCreditVehicleList.setOnResultListener(new GetLowMileageCreditVehicleList.OnGetLowMileageCreditVehicleList() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel) {

                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                // A screen that the user has left takes no answer.
                if (!isAdded()) return;
                // When the model or its list is null, creditVehiclesLists keeps its earlier value,
                // null on a first load, and loadNextFragment then takes the empty branch.
                if(lowMileageCreditVehiclesModel != null && lowMileageCreditVehiclesModel.getCreditVehicleList() != null){
                    creditVehiclesLists = new Vector<>();
                    creditVehiclesLists = lowMileageCreditVehiclesModel.getCreditVehicleList();
                }
                loadNextFragment();
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void loadNextFragment() {
        // Null and zero-size lists are treated alike: both hide the list area and open the add
        // screen.
        boolean isValidList = creditVehiclesLists != null && creditVehiclesLists.size() > 0;
        rootLayout.setVisibility(isValidList ? View.VISIBLE : View.GONE);
        if (isValidList) {

            footerAmountLayout.setVisibility(View.GONE);

            // The adapter calls back while filtering; true shows the ListView and false hides it.
            listAdapter = new LowMileageCreditListAdapter(mContext, creditVehiclesLists, new ShowOrHideEmptyTextOnFilter() {
                @Override
                public void showOrHideEmptyText(boolean isVisible) {
                    if (isVisible) {
                        commonVehicleListView.setVisibility(View.VISIBLE);
                    } else {
                        commonVehicleListView.setVisibility(View.GONE);
                    }
                }
            });
            commonVehicleListView.setAdapter(listAdapter);
            // Coming in to add another vehicle, the list is set up and then the add screen goes
            // over it on the back stack, so Back returns to the filled list.
            if (isAddAnother){
                lowMileageAddFragment(false, "Add");
                footerAmountLayout.setVisibility(View.GONE);
            }
            updateTotalCreditVechicleAmount();
        } else {
            footerAmountLayout.setVisibility(View.GONE);
            // With no vehicles the add screen takes the container in full view, so the user starts
            // by adding one.
            lowMileageAddFragment(true, "");
            loadBlankFragment();
        }
    }

    private void updateTotalCreditVechicleAmount() {

        // Sums each vehicle's credit through Util.validateDouble; for credits 12.5 and 7.25 the
        // sum is 19.75, shown as "$19.75".
        if(creditVehiclesLists!=null && creditVehiclesLists.size()>0) {
            Locale locale = Locale.US;
            double amount=0.0;

            for (int i = 0; i < creditVehiclesLists.size(); i++) {
                amount += Util.validateDouble(creditVehiclesLists.get(i).getCreditAmount());

            }

            // A single NaN credit makes the whole sum NaN, which is shown as 0.00; Locale.US keeps
            // the decimal point a dot whatever the device locale.
            String totalText = Double.isNaN(amount) ? String.format(locale, "%1$.2f", 0.0) : String.format(locale, "%1$.2f", amount);
            setLowMilegeCredits();
            totalTaxTv.setText( "$"+totalText);
            footerAmountLayout.setVisibility(View.GONE);

        }else {
            setLowMilegeCredits();

            totalTaxTv.setText( "$0.00");
            footerAmountLayout.setVisibility(View.GONE);
        }
    }


    private void setLowMilegeCredits(){
        // The fixed text is 36 characters, so offset 34 is the colon after "Vehicles"; with 3
        // vehicles the styled part is ": 3". A longer count stays inside the span because it runs
        // to the end of the string.
        SpannableString spannableString = new SpannableString("Total Low Mileage Credit \nVehicles: " + String.valueOf(creditVehiclesLists.size()));
        // EXCLUSIVE_INCLUSIVE lets text later appended at the end take the same colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_text)), 34, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 34, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        totalVehicles.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    private void setOnClickListener() {
        commonVehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the ListView, which shows the adapter's filtered list,
                // so it is resolved against that list below.
                lowMileageDetailFragment(position);
            }
        });

        addVehicleFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button always opens the add screen titled "Add", not in full view.
                lowMileageAddFragment(false, "Add");
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Typing before the list has loaded, or when it is empty, does nothing.
                    if (listAdapter != null && creditVehiclesLists !=null && creditVehiclesLists.size() > 0) {
                        // Clearing the search calls the adapter's Clear instead of filtering on an
                        // empty string.
                        if (s.length() < 1) {
                            listAdapter.Clear();
                        } else {
                            // Lower-cased with the device locale before it is handed to the
                            // adapter's filter.
                            String typeCaps = s.toString().toLowerCase(Locale.getDefault());
                            listAdapter.filter(typeCaps);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from filtering is passed to SendException so the text watcher
                    // does not crash the screen.
                    new SendException(mContext, e);
                }
            }
        });
    }

    private void lowMileageDetailFragment(int position) {
        commonVehicleListView.setSelection(position);
        if (listAdapter != null) {
            // The vehicle id is read from the filtered list at the clicked position, so a click
            // made while a search is active opens the vehicle that was shown there.
            LowMileageDetailFragment lowMileageDetailFragment = new LowMileageDetailFragment(mContext,
                    returnBaseActivityInterface, ((LowMileageCreditVehiclesModel) listAdapter.getFilteredLowMileageList().get(position))
                    .getCreditVehicleId(),bottomLayout,getBaseFragObject);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (AndroidDeviceInfo.getDeviceType()) {
                ft.replace(R.id.lowMileageListContainer, lowMileageDetailFragment);
            } else {
                ft.replace(R.id.lowMileageListContainer, lowMileageDetailFragment);
            }
            // On the back stack, so Back returns to this list.
            ft.addToBackStack(null);
            // Lets the commit run even after the activity has saved its state, so the service
            // callback can navigate without throwing. The change may be lost if the activity is
            // later restored.
            ft.commitAllowingStateLoss();
        }
    }

    private void lowMileageAddFragment(boolean isFullView, String title) {
        // Opens the add screen with no vehicle passed in; the title argument is "Add" from the
        // button and empty from the no-vehicles path.
        LowMileageAddFragment lowMileageAddFragment = new LowMileageAddFragment(mContext,
                returnBaseActivityInterface, false, title,
                null,getBaseFragObject ,bottomLayout);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (isFullView) {
            ft.replace(R.id.lowMileageListContainer, lowMileageAddFragment);
        } else {
            if (AndroidDeviceInfo.getDeviceType()) {
                ft.replace(R.id.lowMileageListContainer, lowMileageAddFragment);
            } else {
                ft.replace(R.id.lowMileageListContainer, lowMileageAddFragment);
            }
        }
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    private void loadBlankFragment() {
    }

    /**
     * Lets the list adapter show or hide the ListView as a search narrows the entries.
     */
    public interface ShowOrHideEmptyTextOnFilter {
        void showOrHideEmptyText(boolean isVisible);
    }
}
