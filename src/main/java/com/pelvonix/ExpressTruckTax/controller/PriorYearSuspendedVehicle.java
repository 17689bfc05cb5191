/*
 * Shows the user's prior-year suspended vehicles as a searchable list inside a host screen. It
 * also lets the user add a vehicle, open one vehicle's details, or move to the next or previous
 * step. On creation it reads the stored RID and login details, then asks the web service for the
 * vehicle list. On success a Runnable is posted to handlerObj: it parses the response into the
 * static priorYearVector, stores those rows in the local table et_prior_list, and binds the list
 * through setAdapter or sett, chosen by anotherValue. Search and setAdapter both query
 * et_prior_list through the db field, which getDatabaseWritable opens during that success path.
 * Row taps, the add button and the Next/Back buttons each swap another fragment into a host
 * container, with a back-stack entry.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonix.ExpressTruckTax.Parsing.PriorYearParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.PriorYearModel;
import com.pelvonix.ExpressTruckTax.core.PriorYearSusVehicleList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPriorYearSuspendedVehicleList;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONObject;

public class PriorYearSuspendedVehicle extends Fragment
{
	/**
	 * Scratch reference shared by the loops, getView, populateList and taxableDetailsFragment.
	 * getView sets it to the row being drawn, and populateList then reads it.
	 */
	PriorYearModel priorYearModel;
	/**
	 * Rows behind the list, shared by every instance because the field is static. Search clears
	 * and refills it, getDatabaseReadble replaces it, and the success Runnable assigns the parsed
	 * rows to it. Row clicks index straight into it.
	 */
	public static Vector<PriorYearModel> priorYearVector;
	/**
	 * The last tapped row index of this list; it stays -1 until the first tap.
	 */
	private int save = -1;
	JSONObject object;

	View viewToLoad;
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that built the
	 * fragment; the success callback uses it to run SuspendedAdpater there.
	 */
	public Handler handlerObj = new Handler();
	ExpressTruckTaxDBHelper dBhelper;
	
	LoginModel loginModel;
	SharedPrefernceValues sharedPrefernceValues;
	Cursor cursor;
	FloatingActionButton addVehicleFab;
	ListView commonVehicleListView;
	private TextWatcher cancelValidationTextWatcher;
	/**
	 * When true, isCancelValidation returns false, so Next and Back ask for confirmation before
	 * leaving.
	 */
	private boolean isEditChanges = false;
	Cursor BusinessCursor;
	private RelativeLayout rootLayout;
	String checkRID;
	TaxableVehicleDetail prioryearVehicleList;
	/**
	 * Raw list taken from the service response in onResultSuccess and read by SuspendedAdpater to
	 * decide between binding rows and opening the add screen.
	 */
	Vector<PriorYearSusVehicleList> prioryesrsusvehiclelist = new Vector<PriorYearSusVehicleList>();
	SendEmailModel getleftmenureturn;
	
	
	PrioryearVehicleDetailsFragments prioryearVehicleDetailsFragments;
	private TextView totalVehicles;
	/**
	 * this fragment for prior year suspended vehicles screen
	 * General Declaration starts
	 */
	Button TaxableNext, TaxableBack;
	EditText searchEt;
	
	/**
	 * VID and VIN are appended in step, one PSVID and one VIN per row, each time the list is
	 * bound; nothing here clears them.
	 */
	ArrayList<String> VID = new ArrayList<String>();
	ArrayList<String> VIN = new ArrayList<String>();
	PdfSaving pdfSaving;
	Context mContext;
	AddPriorYearVehicleFragment addPriorYearVehicleFragment;
	/**
	 * Index of the last tapped row; taxableDetailsFragment reads the row at this index.
	 */
	int pos = 0;
	
	/** General Declaration ends **/
	boolean anotherValue = false;
	ReturnBaseActivityInterface returnBaseActivityInterface;
	protected SQLiteDatabase db;

	/**
	 * Host-owned buttons and bottom bar handed on to each child fragment this screen opens;
	 * bottomLayout is hidden or shown directly here.
	 */
	Button SusVehicleNext,SusVehicleBack;
	LinearLayout bottomLayout;
	/**
	 * No-argument form needed for Fragment re-creation; it fills none of the fields that the
	 * six-argument constructor sets.
	 */
	public PriorYearSuspendedVehicle() {

	}

	/**
	 * Stores the host context, the callback and the host's bottom-bar views; mContext must be a
	 * FragmentActivity, because dialogs cast it to get the support fragment manager.
	 */
	public PriorYearSuspendedVehicle(Context mContext, boolean anotherValue, ReturnBaseActivityInterface returnBaseActivityInterface,Button susVehicleNext,Button susVehicleBack,LinearLayout bottomLayout) {
		this.mContext = mContext;
		this.anotherValue = anotherValue;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
		this.SusVehicleNext = susVehicleNext;
		this.SusVehicleBack = susVehicleBack;
		this.bottomLayout = bottomLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		viewToLoad = inflater.inflate(R.layout.layout_common_vehicle_list, container,
								false);
		// Order matters: DefaultDeclartion reads the RID and initialization binds the views before
		// getUserDetails loads loginModel. The request needs the RID and loginModel, and the
		// listeners need the bound views. An exception skips the remaining steps, is reported
		// through SendException, and the inflated view is still returned.
		try {
			DefaultDeclartion();
			initialization();
			returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
			getUserDetails();
			getPriorYearSuspendedVehicleList();
			setOnclickLIstener();
		}
		catch (Exception e)
		{
			new SendException(mContext, e);
		}
		return viewToLoad;
	}

	/**
	 *DefaultDeclartion
	 */
	private void DefaultDeclartion() {
		try {
			pdfSaving = new PdfSaving();
			// The RID kept in shared preferences becomes the RID of the vehicle-list request.
			checkRID = SharedPrefernceValues.mGetRidValue(mContext);
		}
		catch (Exception e)
		{
			new SendException(mContext, e);
		}

	}

	private void setOnclickLIstener() {
		try{
			TaxableNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no pending edits, Next navigates at once; otherwise a Yes/No dialog
					// asks first, and only Yes continues.
					if (isCancelValidation()) {
						nextNavigationOnClicked();
					} else {
						CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
							@Override
							public void onYesSelected() {
								// Navigation after Yes happens only when
								// Util.continuousClickCheck() returns true.
								if (Util.continuousClickCheck()){
									nextNavigationOnClicked();
								}
							}
							@Override
							public void onNoSelected() {
							}
						});
						// The cast requires the host context to be a FragmentActivity; any other
						// context throws here, inside the click handler.
						commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
					}
				}
			});

			TaxableBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isCancelValidation()){
						backNavigationOnClicked();
					}else{
						CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", getString(R.string.strCancelValidationMessage), "Yes", "No", false, new AlertDialogInterface() {
							@Override
							public void onYesSelected() {
								if (Util.continuousClickCheck()){
									backNavigationOnClicked();
								}
							}
							@Override
							public void onNoSelected() {
							}
						});
						commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
					}
				}
			});

			// Hides the host bottom bar and swaps the add-vehicle screen into the vehicleList
			// container, passing the "save" argument that setAdapter also passes.
			addVehicleFab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle args = new Bundle();
					args.putString("save", "save");
					bottomLayout.setVisibility(View.GONE);
					AddPriorYearVehicleFragment addAirtSplitBaseFragment = new AddPriorYearVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack, bottomLayout);
					FragmentManager fragManager1 = getFragmentManager();
					FragmentTransaction fragTransaction = fragManager1.beginTransaction();
					addAirtSplitBaseFragment.setArguments(args);
					if (AndroidDeviceInfo.getDeviceType()) {
						fragTransaction.replace(R.id.vehicleList, addAirtSplitBaseFragment);
					}else {
						fragTransaction.replace(R.id.vehicleList, addAirtSplitBaseFragment);
					}
					// The back-stack entry lets Back return to this list; commitAllowingStateLoss
					// commits even after the activity state is saved, at the cost of the change
					// being lost if that state is restored.
					fragTransaction.addToBackStack(null);
					fragTransaction.commitAllowingStateLoss();
				}
			});

			searchEt.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					// Each keystroke rebuilds the list from et_prior_list through db, so db must
					// already be open; if it is null the query throws and the error is reported.
					try {
						if (searchEt.getText().length() >= 0) {
							// Clears the shared vector in place. The current adapter holds this
							// same object, so the visible list empties until new rows are added.
							priorYearVector.clear();
							if (searchEt.getText().toString().trim().length() != 0) {
								// Prefix match on either column with bound parameters: typing "4T"
								// lists rows whose VINNumber or UnitNumber starts with "4T". The
								// untrimmed text is what gets matched. Text made only of spaces
								// trims to length 0 and lists every row.
								cursor = db.rawQuery("SELECT VINNumber, PSVID, UnitNumber, SR, SD,ST FROM et_prior_list  WHERE VINNumber LIKE ? OR UnitNumber LIKE ? " , new String[]{searchEt.getText().toString() + "%", searchEt.getText().toString() + "%"});
							} else {
								cursor = db.rawQuery("SELECT VINNumber, PSVID, UnitNumber, SR, SD,ST FROM et_prior_list" , null);
							}
							// Adds each row, then rebinds a new adapter inside the loop, so after
							// the last row the list shows every match.
							if (cursor.moveToFirst()) {
								do{
									PriorYearModel priorYearModel = new PriorYearModel();
									priorYearModel.setVIN(cursor.getString(0));
									priorYearModel.setPSVID(cursor.getString(1));
									priorYearModel.setUN(cursor.getString(2));
									priorYearModel.setSR(cursor.getString(3));
									priorYearModel.setSD(cursor.getString(4));
									priorYearModel.setST(cursor.getString(5));
									priorYearVector.add(priorYearModel);
									if (priorYearVector.size() == 0) {
										InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
										invoicesadapter.setResult(priorYearVector);
										commonVehicleListView.setAdapter(invoicesadapter);
										invoicesadapter.notifyDataSetChanged();
										commonVehicleListView.invalidateViews();
									} else {
										for (int i = 0; i < priorYearVector.size(); i++) {
											priorYearModel = new PriorYearModel();
											priorYearModel = priorYearVector.get(i);
											VID.add(priorYearModel.getPSVID());
											VIN.add(priorYearModel.getVIN());
										}

										InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
										invoicesadapter.setResult(priorYearVector);
										commonVehicleListView.setAdapter(invoicesadapter);
										invoicesadapter.notifyDataSetChanged();
										commonVehicleListView.invalidateViews();
									}
								} while (cursor.moveToNext());
							} else {
								// No match: the vector is empty, so binding it shows an empty
								// list.
								if (priorYearVector.size() == 0) {
									InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
									invoicesadapter.setResult(priorYearVector);
									commonVehicleListView.setAdapter(invoicesadapter);
									invoicesadapter.notifyDataSetChanged();
									commonVehicleListView.invalidateViews();
								} else {
									for (int i = 0; i < priorYearVector.size(); i++) {
										priorYearModel = new PriorYearModel();
										priorYearModel = priorYearVector.get(i);
										VID.add(priorYearModel.getPSVID());
										VIN.add(priorYearModel.getVIN());
									}
									InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
									invoicesadapter.setResult(priorYearVector);
									commonVehicleListView.setAdapter(invoicesadapter);
									invoicesadapter.notifyDataSetChanged();
									commonVehicleListView.invalidateViews();
								}

								priorYearVector.clear();
							}
							// Closes the cursor so the next keystroke's query does not leave it
							// open.
							if(cursor!=null) {
								if(!cursor.isClosed()) {
									cursor.close();
								}
							}
						}
					}catch (Exception e)
					{
						new SendException(mContext,e);
					}
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			// Marks the tapped row with save 0 and sets the previously tapped row back to 1.
			// Tapping row 2 and then row 5 gives row 2 the value 1, row 5 the value 0, and save
			// becomes 5. It then redraws the list and opens that row's details.
			commonVehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					pos = position;
					priorYearVector.get(position).setSave(0);
					if (save != -1) {
						if (save != position) {
							if (save != position) {
								priorYearVector.get(save).setSave(1);
							}
						}
					}
					save = position;
					((BaseAdapter) commonVehicleListView.getAdapter()).notifyDataSetChanged();
					taxableDetailsFragment();

				}
			});
		}catch (Exception e)
		{
			new SendException(mContext,e);
		}
	}

	/**
	 * Leaves this step by swapping SoldDestroyedCreditBaseFragment into the host's FUMDetails
	 * container, with a back-stack entry.
	 */
	private void nextNavigationOnClicked() {
		SoldDestroyedCreditBaseFragment fragmentOne = new SoldDestroyedCreditBaseFragment(mContext, false,returnBaseActivityInterface,false);
		FragmentManager fragManager1 = getFragmentManager();
		FragmentTransaction fragTransaction = fragManager1.beginTransaction();
		fragTransaction.replace(R.id.FUMDetails, fragmentOne);
		fragTransaction.addToBackStack(null);
		fragTransaction.commitAllowingStateLoss();
	}

	/**
	 * Goes back by swapping SuspendedVehicleBaseFragment into the same FUMDetails container.
	 */
	private void backNavigationOnClicked() {
		SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false,returnBaseActivityInterface);
		FragmentManager fragManager1 = getFragmentManager();
		FragmentTransaction fragTransaction = fragManager1.beginTransaction();
		fragTransaction.replace(R.id.FUMDetails,suspendedVehicleBaseFragment);
		fragTransaction.addToBackStack(null);
		fragTransaction.commitAllowingStateLoss();
	}


	/**
	 * True means there are no pending edits, so navigation may go ahead without the confirmation
	 * dialog.
	 */
	private boolean isCancelValidation() {
		if (isEditChanges){
			return  false;
		}else {
			return true;
		}
	}

	private void initialization() {
		try {
			addVehicleFab = (FloatingActionButton) viewToLoad.findViewById(R.id.addVehicleFab);
			commonVehicleListView = (ListView) viewToLoad.findViewById(R.id.commonVehicleListView);
			searchEt = (EditText) viewToLoad.findViewById(R.id.searchEt);
			// Next and Back are looked up in the activity, not in this fragment's view, because
			// they belong to the host layout; the listeners set later replace any earlier ones on
			// those shared buttons.
			TaxableNext = (Button) getActivity().findViewById(R.id.nextButton);
			TaxableBack = (Button) getActivity().findViewById(R.id.backButton);
			rootLayout = (RelativeLayout) viewToLoad.findViewById(R.id.rootLayout);
			// This screen shows only a vehicle count, so the amount layout is hidden and the count
			// label is shown.
			LinearLayout priorYearAmountLayout = (LinearLayout) viewToLoad.findViewById((R.id.withAmountLayout));
			totalVehicles = (TextView) viewToLoad.findViewById(R.id.totalVehicles);
			totalVehicles.setVisibility(View.VISIBLE);
			priorYearAmountLayout.setVisibility(View.GONE);
			if (returnBaseActivityInterface != null) {
				returnBaseActivityInterface.titleText("Prior Year Suspended Vehicles");
				returnBaseActivityInterface.appBar(true);
			}

			// bottomLayout must be non-null here, so the constructor with arguments must have been
			// used.
			bottomLayout.setVisibility(View.VISIBLE);
		}catch (Exception e)
		{
			new SendException(mContext,e);
		}
	}

	/**
	 * loginModel supplies the user id, access token and device id for the list request and for the
	 * details screen.
	 */
	private void getUserDetails() {
		loginModel = new LoginModel();
		dBhelper = new ExpressTruckTaxDBHelper(mContext);
		loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
	}

	/**
	 * Opens the writable database into db, which getDatabaseReadble and the search queries use
	 * later, and then hands priorYearVector to insertPriorVehicle.
	 */
	public void getDatabaseWritable(Vector<PriorYearModel> vector) {
		dBhelper = new ExpressTruckTaxDBHelper(mContext);
		/** getting Writable DB ***/
		db = new ExpressTruckTaxDBHelper.OpenHelper(mContext)
				.getWritableDatabase();

		/***
		 * inserting prior year vehicles into the database
		 ***/
		dBhelper.insertPriorVehicle(priorYearVector);
	}

	/**
	 * Setting Adapter values
	 */
	public void setAdapter() {
		// Reloads priorYearVector from et_prior_list, so the list shows what the table holds after
		// the insert, not only the parsed response. It then binds the rows, marks the first one
		// and scrolls to it. Whether or not there are rows, it finishes by opening the add-vehicle
		// screen in the vehicleList container.
		try {
			getDatabaseReadble();
			if (priorYearVector.size() > 0) {
				setPriorYearSuspendedVehicles();
				for (int i = 0; i < priorYearVector.size(); i++) {
					priorYearModel = new PriorYearModel();
					priorYearModel = priorYearVector.get(i);
					VID.add(priorYearModel.getPSVID());
					VIN.add(priorYearModel.getVIN());
				}
				InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
				invoicesadapter.setResult(priorYearVector);
				commonVehicleListView.setAdapter(invoicesadapter);
				invoicesadapter.notifyDataSetChanged();
				commonVehicleListView.invalidateViews();
				if (priorYearVector.size() != 0) {

					// save 0 on the first row makes getView show its pointer icon.
					priorYearVector.get(0).setSave(0);
					commonVehicleListView.setSelection(0);
				}
			} else {
				InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
				invoicesadapter.setResult(priorYearVector);
				commonVehicleListView.setAdapter(invoicesadapter);
				invoicesadapter.notifyDataSetChanged();
				commonVehicleListView.invalidateViews();
			}

			Bundle args = new Bundle();
			args.putString("save","save");
			addPriorYearVehicleFragment = new AddPriorYearVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack, bottomLayout);
			FragmentManager fragManager1 = getFragmentManager();
			FragmentTransaction fragTransaction = fragManager1.beginTransaction();
			addPriorYearVehicleFragment.setArguments(args);
			if (AndroidDeviceInfo.getDeviceType()){
				fragTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
			}else {
				fragTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
			}
			fragTransaction.addToBackStack(null);
			fragTransaction.commitAllowingStateLoss();
		}catch (Exception e)
		{
			new SendException(mContext,e);
		}
	}

	/**
	 * Writes the count into totalVehicles, then replaces it with styled text. Offset 36 is the
	 * colon after "Vehicles", so with 12 rows the blue bold part is ": 12".
	 */
	private void setPriorYearSuspendedVehicles() {
		totalVehicles.setText(String.valueOf(priorYearVector.size()));
		String str = "Total Prior Year Suspended \nVehicles: " + String.valueOf(priorYearVector.size()) ;
		SpannableString ss1 = new  SpannableString(str);
		ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_text)), 36, ss1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss1.setSpan(new StyleSpan(Typeface.BOLD), 36, ss1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		totalVehicles.setText (ss1, TextView.BufferType.SPANNABLE);
	}

	/**
	 * The old vector is cleared before being replaced, so any adapter still holding it shows no
	 * rows. If db is null, rawQuery throws, the error is reported, and the new vector stays empty.
	 */
	public void getDatabaseReadble() {
		try {
			priorYearVector.clear();
			priorYearVector = new Vector<PriorYearModel>();
			cursor = db.rawQuery("SELECT VINNumber, PSVID, UnitNumber, SR, SD,ST FROM et_prior_list", null);
		/* inserting VINNumber, PSVID, UnitNumber, SR, SD, ST values to priorYearVector vector */
			if (cursor != null) {
				// Copies the six columns in query order into one PriorYearModel per row.
				if (cursor.moveToFirst()) {
					do {
						PriorYearModel priorYearModel = new PriorYearModel();
						priorYearModel.setVIN(cursor.getString(0));
						priorYearModel.setPSVID(cursor.getString(1));
						priorYearModel.setUN(cursor.getString(2));
						priorYearModel.setSR(cursor.getString(3));
						priorYearModel.setSD(cursor.getString(4));
						priorYearModel.setST(cursor.getString(5));
						priorYearVector.add(priorYearModel);
					} while (cursor.moveToNext());
				}
			} else {
				priorYearVector.clear();
			}
			if(cursor!=null) {
				if(!cursor.isClosed()) {
					cursor.close();
				}
			}
		}catch (Exception e)
		{
			new SendException(mContext,e);
		}
	}

	/**
	 * Binds priorYearVector as parsed from the response without reloading it from the table and
	 * without opening the add screen. The extra setResult, notify and invalidate run only when
	 * AndroidDeviceInfo.getDeviceType() returns true.
	 */
	public void sett() {
		try {
			if (priorYearVector.size() > 0) {
				setPriorYearSuspendedVehicles();
				for (int i = 0; i < priorYearVector.size(); i++) {
					priorYearModel = new PriorYearModel();
					priorYearModel = priorYearVector.get(i);
					VID.add(priorYearModel.getPSVID());
					VIN.add(priorYearModel.getVIN());
				}
				InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
				invoicesadapter.setResult(priorYearVector);
				commonVehicleListView.setAdapter(invoicesadapter);
				if (AndroidDeviceInfo.getDeviceType()) {
					invoicesadapter.setResult(priorYearVector);
					commonVehicleListView.setAdapter(invoicesadapter);
					invoicesadapter.notifyDataSetChanged();
					commonVehicleListView.invalidateViews();
				}
			} else {
				InvoicesAdapter1 invoicesadapter = new InvoicesAdapter1(mContext);
				invoicesadapter.setResult(priorYearVector);
				commonVehicleListView.setAdapter(invoicesadapter);
				invoicesadapter.notifyDataSetChanged();
				commonVehicleListView.invalidateViews();
			}
		}catch (Exception e)
		{
			new SendException(mContext,e);
		}
	}

	/**
	 * Draws one row per entry of the vector given to setResult. It keeps that reference, not a
	 * copy, so later clears of the same vector change what it shows. getItem and getItemId are not
	 * used for clicks, which index the vector directly.
	 */
	public class InvoicesAdapter1 extends BaseAdapter {
		private LayoutInflater l_Inflater;
		private Context con_text;
		Vector<PriorYearModel> priorYearVector;
		PriorYearModel invoicepojodataitems;

		/**
		 * Caches a row's views in the row tag, so recycled rows skip findViewById.
		 */
		public class ListViewHolder {
			TextView StrVIN;
			TextView StrTax;
			TextView StrUnitNumber;
			ImageView pointer;
		}

		public InvoicesAdapter1(Context c) {
			con_text = c;
			l_Inflater = LayoutInflater.from(c);
		}

		/**
		 * Must be called before the list asks for getCount, because getCount reads this vector
		 * without a null check.
		 */
		public void setResult(Vector<PriorYearModel> priorYearVector) {
			this.priorYearVector = priorYearVector;
		}

		@Override
		public int getCount() {
			return priorYearVector.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * This priorYearVector is the adapter's own field, which hides the outer static one. The
		 * row is stored in the outer priorYearModel, which populateList then reads.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			priorYearModel = priorYearVector.get(position);
			try {
				ListViewHolder listViewHolder;
				if (convertView == null) {
					/*** Layout File(tax_vehicle_layout) represents single list **/
					/** inflating(passing) data to single list **/
					convertView = l_Inflater.inflate(R.layout.tax_vehicle_layout, null);
					listViewHolder = new ListViewHolder();
					listViewHolder.StrVIN = (TextView) convertView.findViewById(R.id.VehicleNumber);
					listViewHolder.StrTax = (TextView)convertView.findViewById(R.id.VehicleTax);
					listViewHolder.StrTax.setVisibility(View.GONE);
					listViewHolder.StrUnitNumber = (TextView) convertView.findViewById(R.id.UnitNumber);
					listViewHolder.pointer = (ImageView) convertView.findViewById(R.id.pointer);


					convertView.setTag(listViewHolder);

				} else {
					listViewHolder = (ListViewHolder) convertView.getTag();
				}

				// A row whose save is 0, the tapped or first-marked row, shows its pointer icon.
				if (priorYearModel.getSave() == 0) {
					listViewHolder.pointer.setVisibility(View.VISIBLE);
				}

				populateList(listViewHolder, position);

			} catch (Exception e) {
				new SendException(mContext,e);
			}

			return convertView;

		}

		/**
		 * Fills the VIN and unit-number text. A unit number that is blank or the text "null" shows
		 * "-": "null" and "  " both give "-", while "T42" shows as is.
		 */
		private void populateList(ListViewHolder listViewHolder, int position) {
			try {
				if (priorYearVector != null && priorYearVector.size() > 0) {

					if (priorYearModel.getVIN() != null) {
						listViewHolder.StrVIN.setText(priorYearModel.getVIN());
					}

					if (priorYearModel.getUN() != null) {
						if (priorYearModel.getUN().equalsIgnoreCase("null") || priorYearModel.getUN().trim().length() <= 0) {
							listViewHolder.StrUnitNumber.setText("-");
						} else {
							listViewHolder.StrUnitNumber.setText(priorYearModel.getUN());
						}
					}

				} else {
					return;
				}
			} catch (Exception e) {
				new SendException(mContext,e);
			}
		}
	}

	/**
	 * Reads the row at pos and the user id, access token and device id from loginModel, and passes
	 * them to the details screen in the vehicleList container. pos must be a valid index into
	 * priorYearVector.
	 */
	private void taxableDetailsFragment() {
		try {
			priorYearModel = priorYearVector.get(pos);
			String PSVID = priorYearModel.getPSVID();
			String VIN = priorYearModel.getVIN();
			String UnitNumber = priorYearModel.getUN();
			String SR = priorYearModel.getSR();
			String ST = priorYearModel.getST();
			String SD = priorYearModel.getSD();
			String UID = loginModel.getUserId();
			String MAT = loginModel.getAccessToken();
			String MDI = loginModel.getDeviceId();

			prioryearVehicleDetailsFragments = new PrioryearVehicleDetailsFragments(mContext,PSVID,SR,ST,SD,VIN,UnitNumber,UID,MAT,MDI,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack, bottomLayout);
			FragmentManager fragManager1 = getFragmentManager();
			FragmentTransaction fragTransaction = fragManager1.beginTransaction();
			if (AndroidDeviceInfo.getDeviceType()) {
				fragTransaction.replace(R.id.vehicleList, prioryearVehicleDetailsFragments);
			}else {
				fragTransaction.replace(R.id.vehicleList, prioryearVehicleDetailsFragments);
			}
			fragTransaction.addToBackStack(null);
			fragTransaction.commitAllowingStateLoss();
		}catch (Exception e)
		{
			new SendException(mContext,e);
		}
	}

	/**
	 * Shows progress, builds the request from the RID and the login credentials, starts it, and
	 * then attaches the result listener.
	 */
	private void getPriorYearSuspendedVehicleList() {
		returnBaseActivityInterface.showProgress();
		Vehicle vehicle = new Vehicle();
		vehicle.setRID(checkRID);
		vehicle.setUId(loginModel.getUserId());
		vehicle.setAT(loginModel.getAccessToken());
		vehicle.setDId(loginModel.getDeviceId());
		GetPriorYearSuspendedVehicleList getPriorYearSuspendedVehicle = new GetPriorYearSuspendedVehicleList();
		getPriorYearSuspendedVehicle.getPriorYearSuspendedVehicleList(mContext, vehicle);
		getPriorYearSuspendedVehicle.setOnResultListener(new GetPriorYearSuspendedVehicleList.OnGetPriorYearSuspendedVehicleList() {
			@Override
			public void onResultSuccess(TaxableVehicleDetail vehicle) {
				returnBaseActivityInterface.hideProgress();
				bottomLayout.setVisibility(View.VISIBLE);
				try {
					prioryearVehicleList = new TaxableVehicleDetail();
					prioryearVehicleList = vehicle;
					prioryesrsusvehiclelist = new Vector<>();
					prioryesrsusvehiclelist = prioryearVehicleList.getPriorYearSusVehicleList();

					handlerObj.post(SuspendedAdpater);
				}catch (Exception e)
				{
					new SendException(mContext,e);
				}
			}

			@Override
			public void onResultFail(int errorCode, String message) {
				bottomLayout.setVisibility(View.VISIBLE);
				returnBaseActivityInterface.hideProgress();
			}
		});
	}

	/**
	 * Runs after a successful load. With vehicles, it shows the count as "(n)" in the host menu,
	 * for example "(3)", then parses and stores the rows and binds them. With no vehicles, it
	 * hides rootLayout, reports "(0)" and opens the add-vehicle screen.
	 */
	public Runnable SuspendedAdpater = new Runnable() {
		@Override
		public void run() {
			returnBaseActivityInterface.hideProgress();
			// A screen that the user has left takes no answer.
			if (!isAdded()) return;
			boolean hasVehicle = prioryesrsusvehiclelist!=null && prioryesrsusvehiclelist.size() > 0;
			rootLayout.setVisibility(!hasVehicle ? View.GONE : View.VISIBLE);
			if (hasVehicle) {
				returnBaseActivityInterface.updateVehicleCount("(" + prioryesrsusvehiclelist.size() + ")", EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);

				PriorYearParsing priorYearPrsing = new PriorYearParsing();
				// Replaces the shared static vector with the parsed rows; getDatabaseWritable must
				// run next, because it opens db, which setAdapter reads from.
				priorYearVector = priorYearPrsing.getPriorDetails(prioryesrsusvehiclelist, mContext);
				getDatabaseWritable(priorYearVector);
				if (anotherValue) {
					setAdapter();
				}else {
					sett();
				}
			} else {
				returnBaseActivityInterface.updateVehicleCount("(0)", EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
				addPriorYearVehicleFragment = new AddPriorYearVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack, bottomLayout);
				FragmentManager fragManager1 = getFragmentManager();
				FragmentTransaction fragTransaction = fragManager1.beginTransaction();
				if (AndroidDeviceInfo.getDeviceType()) {
					fragTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
				}else {
					fragTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
				}
				fragTransaction.addToBackStack(null);
				fragTransaction.commitAllowingStateLoss();
			}
		}
	};

	/**
	 * Sends getleftmenureturn to the host's left menu through updateLeftSideValue when the
	 * Runnable runs.
	 */
	public Runnable MainText = new Runnable() {
		@Override
		public void run() {
			returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);

		}
	};

}
