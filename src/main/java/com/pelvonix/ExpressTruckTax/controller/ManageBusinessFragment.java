/*
 * Shows the signed-in user's businesses in a list with separate active and inactive tabs, and
 * turns list actions into server requests. onCreateView reads the stored login, binds the views,
 * requests the business list and then wires the tab and add-button listeners. The list callback
 * stores the returned model and shows its active list. The adapter gets manageBusinessInterface,
 * whose callbacks open a new-return dialog, fetch a business for editing, or send a delete update,
 * reading the business id from shared preferences. A successful delete requests the list again,
 * and each request shows the host's progress indicator until its callback hides it.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gigamole.library.ShadowLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ManageBusinessAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.ManageBusinessModel;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetManageBusiness;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

import java.util.Vector;

/**
 * This screen loads the list of business added by user, also this screen provides options to
 * add a new business, edit or delete a business and start a new return with the selected business.
 * */
public class ManageBusinessFragment extends Fragment {

    //Local Variables
    private Context mContext;
    /**
     * Inflated root of this screen; initialization looks up every child view from it, so it must
     * be assigned before initialization runs.
     */
    private View view;
    private ShadowLayout btnAddNewBusiness;
    private ListView manageBusinessListView;
    private String BID;
    LoginModel loginModel;
    /**
     * Stays null until the first list request succeeds; the tab listeners check it, so taps made
     * before the response leave the list unchanged.
     */
    ManageBusinessModel manageBusinessModel;
    private Vector<BusinessDetailModel> manageBusinessListVector;
    private int lastExpandedPosition = -1;
    private MainActivityInterface mainActivityInterface;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    AnyTextView InactiveLayout, lblEmptyListview, activeLayout;
    LinearLayout activeWholeLayout, InactiveWholeLayout;
    private ExpressTruckTaxDBHelper dBhelper;
    private SQLiteDatabase db;
    /**
     * Leaves mContext and both interfaces null, so onCreateView takes its else branch and restarts
     * the host activity instead of loading data.
     */
    public ManageBusinessFragment() {
        // Required empty public constructor
    }

    /**
     * @param context                  accept context of the activity where this fragment will be attached
     * @param mainActivityInterface    return baseActivity interface
     * @param returnBaseActivityInterface interface passed on to the adapter and the add business screen
     */
    public ManageBusinessFragment(Context context, MainActivityInterface mainActivityInterface, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = context;
        this.mainActivityInterface = mainActivityInterface;


        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.new_fragment_manage_business, container, false);
        // Every request and callback below goes through this interface, so loading only proceeds
        // when it was supplied through the three-argument constructor.
        if (mainActivityInterface != null) {
            mainActivityInterface.updateMainActivity(EnumClass.NavigationEnum._MANAGE_BUSINESS);

            loginModel = new LoginModel();
            // Replaces the empty model from the previous line; its user id, access token and
            // device id are sent with every request made here.
            loginModel = new SQLiteDbHelper().getUserDetails(mContext);

            // Views are bound before the list request and before listeners are attached, because
            // both the result callback and the listeners use these view fields.
            initialization();
            getBusinessList();
            onClick();
        }else{
            // Without the activity interface the hosting activity is restarted
               Intent intent = getActivity().getIntent();
                // The current intent is captured before finish so the same activity is started
                // again; zero transitions on both sides and the no-animation flag keep the restart
                // from animating.
                getActivity().overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
            startActivity(intent);

        }
        return view;
    }

    /**
     * This Method Initialized all the variables declared globally
     */
    private void initialization() {
        btnAddNewBusiness = view.findViewById(R.id.btnAddNewBusiness);
        manageBusinessListView = view.findViewById(R.id.manageBusinessListView);
        InactiveLayout = view.findViewById(R.id.InactiveLayout);
        lblEmptyListview = view.findViewById(R.id.lblEmptyListview);
        activeLayout = view.findViewById(R.id.activeLayout);
        activeWholeLayout = view.findViewById(R.id.activeWholeLayout);
        InactiveWholeLayout = view.findViewById(R.id.InactiveWholeLayout);
        AppConstantClass.con_value = null;
    }

    /**
     * Initialize the all view listeners
     */
    private void onClick() {

        activeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing one tab's layout hides the other; the list is rebuilt from the stored
                // model, so switching tabs makes no new request.
                activeWholeLayout.setVisibility(View.VISIBLE);
                InactiveWholeLayout.setVisibility(View.GONE);

                if (manageBusinessModel != null) {
                    updateBusinsessList(manageBusinessModel.getBDActiveList());
                }
            }
        });

        InactiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the active tab, but fed from the model's inactive list; an inactive list
                // with zero entries shows the empty label.
                activeWholeLayout.setVisibility(View.GONE);
                InactiveWholeLayout.setVisibility(View.VISIBLE);

                if (manageBusinessModel != null) {
                    updateBusinsessList(manageBusinessModel.getBDInactiveList());
                }
            }
        });

        btnAddNewBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false with no model opens the add screen in add mode, whereas the edit
                // path passes true and the fetched business.
                mainActivityInterface.changeFragment(new AddBusinessFragment(mContext,
                        mainActivityInterface, false, null, returnBaseActivityInterface), true);
            }
        });

    }

    /**
     * @Results: GetManageBusiness.OnGetManageBusiness();
     * Description: Initalize the GetManageBusiness class and call getManageBusiness() method with by
     * passing context and instance of the OnGetManageBusiness listener, Listener have two methods
     * onResultSuccess(ManageBusinessModel) && onResultFail(int,String) onResultSuccess method gives the
     * success response with valid data && onResultFail receives errorcode && message in case
     * of any server error.
     */
    private void getBusinessList() {
        // Hidden again in both onResultSuccess and onResultFail of onGetManageBusiness.
        mainActivityInterface.showProgress();
        BusinessDetail businessDetail = new BusinessDetail();
        // The list request carries only the login credentials; no business id is needed to fetch
        // all of the user's businesses.
        businessDetail.setUId(loginModel.getUserId());
        businessDetail.setAT(loginModel.getAccessToken());
        businessDetail.setDId(loginModel.getDeviceId());
        GetManageBusiness manageBusiness = new GetManageBusiness();
        manageBusiness.getManageBusiness(mContext, businessDetail);
        manageBusiness.setOnResultListener(onGetManageBusiness);
    }

    /**
     * Result listener for the business list request; shows the active list on success
     */
    GetManageBusiness.OnGetManageBusiness onGetManageBusiness = new GetManageBusiness.OnGetManageBusiness() {
        @Override
        public void onResultSuccess(ManageBusinessModel manageBusiness) {
            mainActivityInterface.hideProgress();
            if (manageBusiness != null) {
                manageBusinessModel = new ManageBusinessModel();
                manageBusinessModel = manageBusiness;
                // True when at least one business exists in either list; for example 0 active and
                // 2 inactive still sets isBE to true, while 0 and 0 sets it false.
                if (manageBusiness.getBDActiveList().size() > 0 || manageBusiness.getBDInactiveList().size() > 0) {
                    AppConstantClass.isBE = true;
                } else {
                    AppConstantClass.isBE = false;
                }
                // After every load the active list is what gets displayed, including the reload
                // that follows a delete.
                updateBusinsessList(manageBusinessModel.getBDActiveList());
            } else {
                // A null response refreshes the host activity through its flag instead of showing
                // an empty list.
                mainActivityInterface.doSomethingByFlag(EnumClass.DO_SOMETHING_FLAGS._REFRESH_ACTIVITY);
            }
        }

        @Override
        public void onResultFail(int code, String message) {
            mainActivityInterface.hideProgress();
            // The error code and message are not shown; the list and empty label keep whatever
            // state they had before.
            Toast.makeText(mContext, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * @param manageBusinessListVector list of businesses to show, either the active or the inactive list
     */
    private void updateBusinsessList(Vector<BusinessDetailModel> manageBusinessListVector) {
        this.manageBusinessListVector = new Vector<>();
        // The empty Vector created above is replaced at once, so the field refers to the very list
        // passed in, such as the model's active list.
        this.manageBusinessListVector = manageBusinessListVector;
        // A new adapter is built on each call and given manageBusinessInterface, so row actions
        // call back into this screen.
        ManageBusinessAdapter manageBusinessAdapter = new ManageBusinessAdapter(mContext, manageBusinessListVector, mainActivityInterface, manageBusinessInterface, returnBaseActivityInterface);
        manageBusinessListView.setAdapter(manageBusinessAdapter);
        // A null or empty list hides the ListView and shows the empty label instead; any non-empty
        // list does the reverse.
        if(manageBusinessListVector != null && manageBusinessListVector.size() > 0){
            manageBusinessListView.setVisibility(View.VISIBLE);
            lblEmptyListview.setVisibility(View.GONE);
        }else{
            manageBusinessListView.setVisibility(View.GONE);
            lblEmptyListview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * below interface used to fire the event to do a specific work
     */
    public interface ManageBusinessInterface {
        /**
         * Receives the row's model directly, while editBusiness and deleteBusiness get the
         * business id from shared preferences in the implementations below.
         */
        void startNewReturn(BusinessDetailModel businessDetailList);

        void editBusiness(boolean active);

        void deleteBusiness();
    }

    ManageBusinessInterface manageBusinessInterface = new ManageBusinessInterface() {
        @Override
        public void startNewReturn(BusinessDetailModel businessDetailList) {
            // The dialog gets the chosen business plus the user's credentials and contact name.
            new StartNewReturnDialog(mContext, businessDetailList, mainActivityInterface, loginModel.getUserId(), loginModel.getAccessToken(), loginModel.getDeviceId(), loginModel.getContactName()).show();
        }

        @Override
        public void editBusiness(boolean isActive) {
            mainActivityInterface.showProgress();
            BusinessDetailModel businessDetailModel = new BusinessDetailModel();
            businessDetailModel.setUId(loginModel.getUserId());
            businessDetailModel.setDId(loginModel.getDeviceId());
            businessDetailModel.setAT(loginModel.getAccessToken());
            // The id comes from shared preferences, so the chosen business's id must already be
            // stored there before this callback runs.
            businessDetailModel.setBId(SharedPrefernceValues.mGetBidValue(mContext));
            businessDetailModel.setIsReturnList("true");
            // The active flag from the row is passed through to the detail request unchanged.
            businessDetailModel.setAct(isActive);
            GetBusinessDetailById businessDetailById = new GetBusinessDetailById();
            businessDetailById.getBusinessDetailById(mContext, businessDetailModel);
            businessDetailById.setOnResultListener(onGetBusinessDetailById);
        }

        @Override
        public void deleteBusiness() {
            mainActivityInterface.showProgress();
            BusinessDetail businessDetail = new BusinessDetail();
            businessDetail.setUId(loginModel.getUserId());
            businessDetail.setAT(loginModel.getAccessToken());
            businessDetail.setDId(loginModel.getDeviceId());
            businessDetail.setAct(true);
            if (loginModel != null) {
                businessDetail.setCN(loginModel.getContactName());
            } else {
                businessDetail.setCN("");
            }
            businessDetail.setBId(SharedPrefernceValues.mGetBidValue(mContext));
            // The update request is marked with DELETE in LGT and carries the device details in
            // AL.
            businessDetail.setLGT("DELETE");
            businessDetail.setAL(Util.getDeviceDetails());
            businessDetail.setBN(businessDetail.getBN());

            UpdateBusiness updateBusiness = new UpdateBusiness();
            updateBusiness.updateBusiness(mContext, businessDetail);
            updateBusiness.setOnResultListener(onUpdateBusiness);
        }
    };

    /**
     * Result listener for the business detail request; opens the add business screen in edit mode
     * when the request succeeds.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModel) {
            mainActivityInterface.hideProgress();
            // Only an OS of SUCCESS, in any letter case, opens the edit screen; any other status
            // just leaves the progress hidden and stays on the list.
            if (businessDetailModel.getOS().equalsIgnoreCase("SUCCESS")) {

                // Edit mode: true plus the fetched model lets the add screen start from the
                // existing business data.
                mainActivityInterface.changeFragment(new AddBusinessFragment(mContext,
                        mainActivityInterface, true, businessDetailModel, returnBaseActivityInterface), true);
            }
        }

        @Override
        public void onResultFail(int errorcode, String message) {
            // A failed detail request only hides progress; no message is shown.
            mainActivityInterface.hideProgress();
        }
    };

    /**
     * Result listener for the delete request; reloads the business list on success, otherwise
     * shows the error message in an alert.
     */
    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel addBusinessModel) {
            mainActivityInterface.hideProgress();
            // On a Success status, in any case, the list is requested again, so the deleted
            // business drops out and isBE is recomputed from the new lists.
            if (addBusinessModel != null && Util.validateString(addBusinessModel.getOS()).equalsIgnoreCase("Success")) {
                getBusinessList();
            } else {
                // Otherwise the server's EM text, or a generic message when no model came back, is
                // shown; both buttons do nothing, and mContext must be a FragmentActivity for the
                // cast.
                new CommonAlertDialog(mContext, "Alert", addBusinessModel != null ? addBusinessModel.getEM() : "Something went wrong, please try again later", "Yes", "No", true, new AlertDialogInterface() {
                    @Override
                    public void onYesSelected() {

                    }

                    @Override
                    public void onNoSelected() {

                    }
                }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        }

        @Override
        public void onResultFail(int errorcode, String message) {
            // A failed delete request only hides progress and leaves the displayed list as it was.
            mainActivityInterface.hideProgress();
        }
    };

}
