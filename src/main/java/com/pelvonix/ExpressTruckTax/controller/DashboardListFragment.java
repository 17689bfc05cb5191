/*
 * Builds the dashboard screen: it lists the user's businesses, opens the details of one of them,
 * and offers search, add and manage actions. onCreateView hides the soft keyboard, binds the
 * views, wires the listeners and asks GetDashboardBusinessList for the list. It sends the stored
 * sub-user id when the sub-user preference reads "true", and the account's own id otherwise. The
 * parsed list feeds a DashboardListAdapter. Then one business is opened automatically, the last
 * when isNewBusiness is set and the first otherwise. GetBusinessDetailById fetches its details,
 * and BusinessDetailsFrag replaces mainFrameContainer. An empty list sends the user to
 * AddBusinessFragment. The progress indicator from mainActivityInterface is shown for each request
 * and hidden on each result path.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.BusinessDetailsPharsing;
import com.pelvonix.ExpressTruckTax.Parsing.BusinessList;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.DashboardListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.CommonInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.DrawerAction;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.BusinessModel;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetDashboardBusinessList;

import java.util.Locale;
import java.util.Vector;

public class DashboardListFragment extends Fragment {

	private View view;
	private Context mContext;
	private EditText etDashboardSearchBusiness;
	private ListView dashboardListView;
	private AnyTextView lblListEmpty;
	private Button btnAddBusiness,btnManageBusiness;
	private MainActivityInterface mainActivityInterface;
	private Vector<BusinessModel> businessModelVector;
	/**
	 * Filled first from the dashboard list parse, then replaced by the parsed detail response of
	 * whichever business is opened; returnListModelVector follows the same pattern.
	 */
	private Vector<BusinessDetailModel> businessDetailVector;
	private Vector<ReturnList> returnListModelVector;
	private DashboardListAdapter dashboardListAdapter;
	private DrawerAction drawerAction;
ReturnBaseActivityInterface returnBaseActivityInterface;
CommonInterface commonInterface;
	/**
	 * When true, the last list entry is selected and opened instead of the first.
	 */
	private boolean isNewBusiness = false;
	private LinearLayout footerLayout;

	public DashboardListFragment(Context context, MainActivityInterface mainActivityInterface, ReturnBaseActivityInterface returnBaseActivityInterface, DrawerAction drawerAction, boolean isNewBusiness, CommonInterface commonInterface) {
		this.mContext = context;
		this.mainActivityInterface = mainActivityInterface;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
		this.drawerAction = drawerAction;
		this.isNewBusiness = isNewBusiness;
		this.commonInterface = commonInterface;
	}public DashboardListFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.new_fragment_dashboard_list, container, false);
		// The cast fails when the context is not an Activity; the exception is only printed and
		// the view is still built.
		try {
			((Activity) mContext).getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}catch (Exception e){
			e.printStackTrace();
		}

		initialization();
		onClick();
		getBusinessList();

		
		return view;
	}
	private void initialization() {

		etDashboardSearchBusiness= (EditText) view.findViewById(R.id.etDashboardSearchBusiness);
		dashboardListView= (ListView) view.findViewById(R.id.dashboardListView);
		lblListEmpty= (AnyTextView) view.findViewById(R.id.lblListEmpty);
		btnAddBusiness= (Button) view.findViewById(R.id.btnAddBusiness);
		btnManageBusiness= (Button) view.findViewById(R.id.btnManageBusiness);
		footerLayout= (LinearLayout) view.findViewById(R.id.footerLayout);
		// Sub-users get no footer, so the Add and Manage business buttons are unreachable for
		// them; a null context leaves the footer visible.
		if (mContext !=null && Util.validateString(SharedPrefernceValues.mGetSubUser(mContext)).equalsIgnoreCase("true")) {
			footerLayout.setVisibility(View.GONE);
		} else {
			footerLayout.setVisibility(View.VISIBLE);
		}


	}
	private void onClick() {

		etDashboardSearchBusiness.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

					Util.isValidString(etDashboardSearchBusiness.getText().toString());

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					try{
					if (dashboardListAdapter != null) {
						// An empty search box calls Clear on the adapter. Other text is lowercased
						// in the default locale and passed to filter. Nothing happens before the
						// adapter exists, that is, before the list has loaded.
						if (s.length() < 1) {
							dashboardListAdapter.Clear();

						} else {
							String text = s.toString().toLowerCase(
									Locale.getDefault());

							dashboardListAdapter.filter(text);

						}
					}
				}catch (Exception e1){
					new SendException(mContext, e1);
				}

				}
			});

			btnAddBusiness.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The drawer is closed only when a DrawerAction was supplied. The add screen
					// then replaces this one through changeFragment with a false flag.
					if(drawerAction != null)
					drawerAction.closeDrawer();
					mainActivityInterface.changeFragment(new AddBusinessFragment(mContext,mainActivityInterface,false,null,returnBaseActivityInterface),false);

				}
			});

			btnManageBusiness.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(drawerAction != null)
						drawerAction.closeDrawer();
					mainActivityInterface.changeFragment(new ManageBusinessFragment(mContext,mainActivityInterface,returnBaseActivityInterface), false);

				}
			});
	}

	private void getBusinessList() {

		try{
			// The request is made only when the local database returns a stored login; otherwise
			// no progress is shown and the list stays empty.
			LoginModel accessModel = new SQLiteDbHelper().getUserDetails(mContext);
		if(accessModel != null){
			mainActivityInterface.showProgress();
			DashboardModel dashboardModel = new DashboardModel();
			dashboardModel.setAT(accessModel.getAccessToken());
			dashboardModel.setDId(accessModel.getDeviceId());
			dashboardModel.setMobForm2290(null);
			dashboardModel.setVehicleDetails(null);
			// The sub-user branch sends the stored sub-user id with IsSU "true"; otherwise the
			// login's own user id is sent with IsSU "false".
			if (SharedPrefernceValues.mGetSubUser(mContext) !=null && Util.validateString(SharedPrefernceValues.mGetSubUser(mContext)).equalsIgnoreCase("true")){
				dashboardModel.setUId(SharedPrefernceValues.mGetSubUserID(mContext));
				dashboardModel.setIsSU("true");
			}  else {
				dashboardModel.setUId(accessModel.getUserId());
				dashboardModel.setIsSU("false");
			}

			GetDashboardBusinessList service = new GetDashboardBusinessList();
			service.getDashboardBusinessList(mContext,dashboardModel);
			service.setOnResultListener(new GetDashboardBusinessList.OnGetDashboardBusinessList() {
				@Override
				public void onResultSuccess(BusinessListModel businessListModel) {
					if(businessListModel != null){
						BusinessList businessList = new BusinessList();
						// BusinessList returns the business models and exposes the detail and
						// return-list vectors as fields. Those fields are read right after the
						// parse, so these reads must follow getPhrsingValues.
						businessModelVector = businessList.getPhrsingValues(businessListModel, mContext);
						businessDetailVector = businessList.businessDetailsVector;
						returnListModelVector = businessList.returnListModelVector;
								// Progress stays visible here; setListAdapter decides when it is
								// hidden.
								setListAdapter();
					}else{
						mainActivityInterface.hideProgress();
					}
				}

				@Override
				public void onResultFail(int statusCode, String message) {
					// Failure, a null model and an empty list hide the progress; otherwise
					// setBusinessDetailPage shows it again and hides it in its own callback.
					mainActivityInterface.hideProgress();

				}
			});
		}
	}catch (Exception e){
		new SendException(mContext, e);
	}

	}

	private void setListAdapter() {
		if(businessModelVector != null && businessModelVector.size() > 0){
			lblListEmpty.setVisibility(View.GONE);
			dashboardListView.setVisibility(View.VISIBLE);
			// The adapter gets emptyTextOnFilter to toggle the empty label while filtering. It
			// also gets a DrawerAction whose selectedBusiness opens the tapped row's details and
			// whose closeDrawer forwards to this fragment's drawerAction.
			dashboardListAdapter = new DashboardListAdapter(mContext, businessModelVector, emptyTextOnFilter, new DrawerAction() {

				@Override
				public void selectedBusiness(int position) {
					setBusinessDetailPage(position);
				}

				@Override
				public void openDrawer() {

				}

				@Override
				public void closeDrawer() {
					drawerAction.closeDrawer();
				}
			});

			dashboardListView.setAdapter(dashboardListAdapter);
			// With three businesses and isNewBusiness true, index 2 is selected and opened; with
			// it false, index 0.
			dashboardListAdapter.setSelection(isNewBusiness ? businessModelVector.size() - 1 : 0);
			setBusinessDetailPage(isNewBusiness ? businessModelVector.size() - 1 : 0);

		}else{
			lblListEmpty.setVisibility(View.VISIBLE);
			dashboardListView.setVisibility(View.GONE);
			mainActivityInterface.hideProgress();
			// An empty or missing list routes straight to the add-business screen with the
			// progress hidden.
			mainActivityInterface.changeFragment(new AddBusinessFragment(mContext,mainActivityInterface,false,null,returnBaseActivityInterface),false);

		}
		
	}

	private void setBusinessDetailPage(final int position) {
		try {
			// Shown again here and hidden in both the success and failure callbacks.
			mainActivityInterface.showProgress();
			LoginModel userDetail = new LoginModel();
			// The detail request always carries the id, token and device id of the stored login,
			// even in the sub-user case.
			userDetail = new SQLiteDbHelper().getUserDetails(mContext);
			BusinessDetailModel businessDetailModel = new BusinessDetailModel();
			businessDetailModel.setUId(userDetail.getUserId());
			businessDetailModel.setAT(userDetail.getAccessToken());
			businessDetailModel.setDId(userDetail.getDeviceId());
			// The position is read against the adapter's filtered list rather than
			// businessModelVector.
			final BusinessModel selectedBusiness = dashboardListAdapter.getFilteredBusinessList().get(position);
			businessDetailModel.setBId(selectedBusiness.getBId());
			businessDetailModel.setIsReturnList("true");
			GetBusinessDetailById service = new GetBusinessDetailById();
			service.getBusinessDetailById(mContext, businessDetailModel);
			service.setOnResultListener(new GetBusinessDetailById.OnGetBusinessDetailById() {
				@Override
				public void onResultSuccess(final BusinessDetailModel businessDetailModel) {
					// A Handler made with no arguments is tied to the calling thread's looper, so
					// the screen switch runs as a later message on that looper.
					Handler mHandler = new Handler();
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mainActivityInterface.hideProgress();
							BusinessDetailsPharsing businessDetailsPharsing = new BusinessDetailsPharsing();
							businessDetailVector = businessDetailsPharsing.BusinessDetailPharsingValues(businessDetailModel, mContext);
							returnListModelVector = businessDetailsPharsing.returnListModelVector;
							// Stores the chosen business id through AppConfigManager and clears
							// AppConstantClass.con_value before the details screen opens.
							AppConfigManager.setBusinessID(mContext, selectedBusiness.getBId());
							FragmentTransaction ft = null;
							AppConstantClass.con_value = null;

							if(returnBaseActivityInterface != null){
								returnBaseActivityInterface.titleText("Dashboard");
							}
							// BusinessDetailsFrag receives the freshly parsed vectors and a
							// CommonInterface that forwards onSelected and onBackPressed to the
							// one passed to this fragment.
							Fragment fragment = new BusinessDetailsFrag(mContext, businessDetailVector,returnListModelVector, mainActivityInterface,returnBaseActivityInterface, new CommonInterface() {
								@Override
								public void onSelected() {
									commonInterface.onSelected();
								}

								@Override
								public void onBackPressed() {
									commonInterface.onBackPressed();
								}
							});
							// getFragmentManager returns null once the fragment is detached; then
							// no transaction is made and the details screen is not shown. The
							// replace is not added to the back stack.
							FragmentManager fm = getFragmentManager();
							if (fm != null) {
								ft = fm.beginTransaction();
							}
							if (ft != null) {
								if (AndroidDeviceInfo.getDeviceType()) {
									ft.replace(R.id.mainFrameContainer, fragment).commitAllowingStateLoss();
								} else {
									ft.replace(R.id.mainFrameContainer, fragment).commitAllowingStateLoss();
								}
							}
						}
					});
				}

				@Override
				public void onResultFail(int errorCode, String message) {
					mainActivityInterface.hideProgress();
				}
			});
		}catch (Exception e){
			new SendException(mContext, e);
		}

	}

	/**
	 * The adapter calls this after filtering: true shows the list and hides the empty label, false
	 * does the reverse.
	 */
	ShowOrHideEmptyTextOnFilter emptyTextOnFilter= new ShowOrHideEmptyTextOnFilter() {
		
		@Override
		public void showOrHideEmptyText(boolean isVisible) {
			if(isVisible){
				dashboardListView.setVisibility(View.VISIBLE);
				lblListEmpty.setVisibility(View.GONE);
			}else{
				dashboardListView.setVisibility(View.GONE);
				lblListEmpty.setVisibility(View.VISIBLE);
			}
			
		}
	};

	/**
	 * Lets the list adapter report whether a filter left any rows, without holding this fragment's
	 * views.
	 */
	public interface ShowOrHideEmptyTextOnFilter {
		void showOrHideEmptyText(boolean isVisible);
	}

}
