/*
 * Shows the vehicles of one tax return as a searchable list with a total tax figure, and opens
 * screens to view or add a vehicle. onCreateView loads the login from the local database, then
 * asks the server for the return's left-menu info; its success posts MainText, which saves two
 * preference values and requests the vehicle list, whose success posts TaxableAdpater.
 * TaxableAdpater parses the vehicles, writes them to the et_taxable_list table through db, and
 * fills the list through InvoicesAdapter, or opens the add-vehicle screen when there are none. The
 * search box later queries that same table, so it depends on db and taxableListVector having been
 * set by this chain. The static save field and each row's save flag together decide which row
 * shows the pointer.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonix.ExpressTruckTax.Parsing.TaxableListParasing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetVehicleList;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.json.JSONArray;

/**
 * The host's views (total text, amount layout, next and back buttons) and both interfaces come in
 * through the constructor and are passed on unchanged to every child fragment this one opens.
 */
public class TaxableVehicleFragment extends Fragment {
    ExpressTruckTaxDBHelper dBhelper;
    Cursor cursor;

    private TextView totalTaxTv;
    ListView commonVehicleListView;
    LoginModel loginModel;
    public Vector<TaxableListModel> taxableListVector;
    String Rid;
    private RelativeLayout rootLayout;
    View viewToLoad;
    Bundle args;
    Button VehicleNext, VehicleBack;
    private FloatingActionButton addVehicleFab;
    protected SQLiteDatabase db;
    EditText searchEt;
    /**
     * VID and VIN get each listed vehicle's id and VIN appended, as a pair, whenever the list is
     * rebuilt in sett, setAdapter or the search, so equal indexes belong to the same vehicle.
     */
    ArrayList<String> VID = new ArrayList<>();
    ArrayList<String> VIN = new ArrayList<>();
    /**
     * Last tapped row position; taxableDetailsFragment reads it to pick the vehicle, so
     * onItemClick sets it before that call.
     */
    int pos = 0;
    SharedPrefernceValues sharedPrefernceValues;
    PdfSaving pdfSaving;
    TextView totalVehicles;
    /**
     * Raw vehicle details from the last successful vehicle-list call, read by TaxableAdpater.
     */
    Vector<TaxableVehicleDetail> taxabledetail;
    TaxableListModel taxableListmodel;
    Context mContext;
    HttpResponse response;
    SendEmailModel getleftmenureturn;
    TextView TotalTaxVehicle;
    JSONArray object;
    /**
     * When true, TaxableAdpater reloads the list from the local table, selects the first row and
     * then opens the add-vehicle screen; when false it only shows the parsed list.
     */
    boolean addanotherValue = false;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    RelativeLayout amountLayout;
    // Position of the currently selected row, -1 when nothing is selected
    private static int save = -1;
    /**
     * Created when the fragment is constructed, so it posts to the looper of that thread; the
     * network callbacks post MainText and TaxableAdpater through it so their view work runs there.
     */
    public Handler handlerObj = new Handler();
    BottomNavInterface bottomNavInterface;
    /**
     * Takes the context, the return id and the host's shared views directly instead of reading
     * them from arguments. The amount layout is hidden at once, and TaxableAdpater hides it again
     * after each load.
     */
    public TaxableVehicleFragment(Context context, String Rid, boolean addanotherValue, ReturnBaseActivityInterface returnBaseActivityInterface, TextView TotalValueTaxableVehicle, RelativeLayout amountLayout, Button VehicleNext, Button VehicleBack, BottomNavInterface bottomNavInterface) {
        mContext = context;
        this.Rid = Rid;
        this.addanotherValue = addanotherValue;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.TotalTaxVehicle = TotalValueTaxableVehicle;
        this.VehicleNext = VehicleNext;
        this.VehicleBack = VehicleBack;
        this.amountLayout = amountLayout;
        this.amountLayout.setVisibility(View.GONE);
        this.bottomNavInterface = bottomNavInterface;
    }

    /**
     * Total tax as a number, set only when the list is loaded with addanotherValue false.
     */
    double taxRate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            DefaultDeclartion();
            args = this.getArguments();
            initializtion(inflater, container);
            getUserDetails();
            getLeftMenuInfoByReturnId();

            setOnclickListener();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    /**
     * Clears the stored total tax so an earlier return's figure is not left behind; TaxableAdpater
     * saves the new total once the list loads.
     */
    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            pdfSaving = new PdfSaving();

            SharedPrefernceValues.mClearTot_tax(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Replaces the empty LoginModel with the one stored in the local database; its user id, access
     * token and device id are sent with both server requests.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void setOnclickListener() {
        try {
            // The listener is attached before the list is loaded, and it reads rows from
            // taxableListVector directly rather than through the adapter.
            commonVehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pos = position;
                    taxableListmodel = taxableListVector.get(position);
                    // Row flags use 0 for the selected row with its pointer and 1 for an
                    // unselected row. The tapped row becomes 0; the earlier selection, if there is
                    // one at another position and the list has more than one row, goes back to 1.
                    // For example, with save 2 and a tap on row 5, row 5 becomes 0, row 2 becomes
                    // 1 and save becomes 5.
                    taxableListVector.get(position).setSave(0);
                    if (save != -1) {
                        if (save != position) {
                            if (save != position) {
                                if (taxableListVector.size() > 1) {
                                    taxableListVector.get(save).setSave(1);
                                }
                            }

                        }
                    }
                    // Being static, this value is shared by every instance of the fragment until
                    // TaxableAdpater resets it to -1 or setAdapter sets it to 0.
                    save = position;
                    ((BaseAdapter) commonVehicleListView.getAdapter()).notifyDataSetChanged();

                    // Opens the details screen for the row just stored in pos.
                    taxableDetailsFragment();
                }
            });

            // Each text change queries et_taxable_list again through db and rebuilds the list from
            // the result, so the rows shown come from the table, not from filtering the current
            // vector.
            searchEt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // A length is never negative, so every text change runs the query,
                        // including one that empties the box.
                        if (searchEt.getText().length() >= 0) {
                            taxableListVector.clear();

                            // A blank or whitespace-only box lists every row; otherwise the
                            // untrimmed text with % appended is matched as a prefix against VIN,
                            // unit number and the tax column. For example, typing 1HG matches VINs
                            // or unit numbers that start with 1HG, and 55 also matches a tax of
                            // 550.
                            if (searchEt.getText().toString().trim().length() == 0) {
                                cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber,Tax FROM et_taxable_list", null);
                            } else {
                                cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber,Tax FROM et_taxable_list  WHERE VINNumber LIKE ? OR UnitNumber LIKE ? OR Tax LIKE ?", new String[]{searchEt.getText().toString() + "%", searchEt.getText().toString() + "%", searchEt.getText().toString() + "%"});
                            }

                            // Column order VINNumber, VID, UnitNumber, Tax maps to setVIN, setVID,
                            // setUN and setTA; weight category and logging are not read, so
                            // populateList leaves those texts unset for these rows.
                            if (cursor.moveToFirst()) {
                                do {
                                    TaxableListModel taxableListmodel = new TaxableListModel();
                                    taxableListmodel.setVIN((cursor.getString(0)));
                                    taxableListmodel.setVID(cursor.getString(1));
                                    taxableListmodel.setUN(cursor.getString(2));
                                    taxableListmodel.setTA(cursor.getString(3));
                                    taxableListVector.add(taxableListmodel);

                                    // The adapter is rebuilt after every added row, so once the
                                    // last row is added the list shows all matches.
                                    if (taxableListVector.size() == 0) {
                                        InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                                        adapter.setResult(taxableListVector);
                                        commonVehicleListView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        commonVehicleListView.invalidateViews();
                                    } else {
                                        for (int i = 0; i < taxableListVector.size(); i++) {
                                            taxableListmodel = new TaxableListModel();
                                            taxableListmodel = taxableListVector.get(i);
                                            VID.add(taxableListmodel.getVID());
                                            VIN.add(taxableListmodel.getVIN());
                                        }
                                        InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                                        adapter.setResult(taxableListVector);
                                        commonVehicleListView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        commonVehicleListView.invalidateViews();
                                    }
                                }
                                while (cursor.moveToNext());
                            } else {
                                // No row matched and the vector was cleared above, so an empty
                                // adapter is set and the list goes blank.
                                if (taxableListVector.size() == 0) {
                                    InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                                    adapter.setResult(taxableListVector);
                                    commonVehicleListView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    commonVehicleListView.invalidateViews();
                                } else {
                                    for (int i = 0; i < taxableListVector.size(); i++) {
                                        taxableListmodel = new TaxableListModel();
                                        taxableListmodel = taxableListVector.get(i);
                                        VID.add(taxableListmodel.getVID());
                                        VIN.add(taxableListmodel.getVIN());
                                    }
                                    InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                                    adapter.setResult(taxableListVector);
                                    commonVehicleListView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    commonVehicleListView.invalidateViews();
                                }
                                taxableListVector.clear();
                            }
                            // Each query's cursor is closed once its rows are copied into the
                            // vector.
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Opens the add-vehicle screen in place of this list. The app bar and bottom
            // navigation are hidden first and the "save" argument is passed; TaxableAdpater opens
            // the same screen without arguments when the return has no vehicles.
            addVehicleFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("save", "save");
                    if (returnBaseActivityInterface != null) {
                        returnBaseActivityInterface.appBar(false);
                    }
                    if (bottomNavInterface != null) {
                        bottomNavInterface.bottomNav(false);
                    }
                    AddTaxableVehicleFragment fragment = new AddTaxableVehicleFragment(mContext, Rid, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack, bottomNavInterface);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    fragment.setArguments(bundle);

                    // Both device types replace the same container, R.id.vehicleList.
                    if (AndroidDeviceInfo.getDeviceType()) {
                        ft.replace(R.id.vehicleList, fragment);
                    } else {
                        ft.replace(R.id.vehicleList, fragment);
                    }

                    // The back-stack entry lets Back return to this list; commitAllowingStateLoss
                    // lets the commit go through even after the activity has saved its state, and
                    // such a change is then not kept in that saved state.
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Inflates layout_common_vehicle_list, keeps the views the other methods use, marks the
     * taxable-vehicle item through leftSideAction, and sets the host's title, app bar and bottom
     * navigation for this screen.
     */
    private void initializtion(LayoutInflater inflater, ViewGroup container) {
        try {
            viewToLoad = inflater.inflate(R.layout.layout_common_vehicle_list, container, false);
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._TAX_VEHICLE);
            addVehicleFab = viewToLoad.findViewById(R.id.addVehicleFab);
            rootLayout = viewToLoad.findViewById(R.id.rootLayout);
            totalTaxTv = viewToLoad.findViewById(R.id.totalTaxTv);
            commonVehicleListView = viewToLoad.findViewById(R.id.commonVehicleListView);
            searchEt = viewToLoad.findViewById(R.id.searchEt);
            LinearLayout withAmountLayout = viewToLoad.findViewById(R.id.withAmountLayout);

            totalVehicles = viewToLoad.findViewById(R.id.totalVehicles);
            totalVehicles.setVisibility(View.VISIBLE);
            withAmountLayout.setVisibility(View.VISIBLE);

            if(returnBaseActivityInterface!=null){
                returnBaseActivityInterface.titleText("Taxable Vehicles");
                returnBaseActivityInterface.appBar(true);
            }

            if(bottomNavInterface!=null){
                bottomNavInterface.bottomNav(true);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Index 23 is where the count part starts: "Total Taxable Vehicles:" is 23 characters long, so
     * the span covers the space and the number. For 3 vehicles the text is 25 characters and " 3"
     * is drawn bold in blue_text. The plain count set first is replaced by this spanned text.
     */
    private void setTotalTaxableVehicle() {
        totalVehicles.setText(String.valueOf(taxableListVector.size()));
        String VehicleText = "Total Taxable Vehicles: " + String.valueOf(taxableListVector.size());
        Spannable wordtoSpan = new SpannableString(VehicleText);
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_text)), 23, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 23, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalVehicles.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows taxableListVector as it stands, without reading the table again or marking a selected
     * row; TaxableAdpater uses it when addanotherValue is false.
     */
    public void sett() {
        try {
            if (taxableListVector.size() > 0) {
                for (int i = 0; i < taxableListVector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    taxableListmodel = taxableListVector.get(i);
                    VID.add(taxableListmodel.getVID());
                    VIN.add(taxableListmodel.getVIN());
                }
                InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                adapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(adapter);
            } else {
                InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                adapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                commonVehicleListView.invalidateViews();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Closes any open handle before opening a new writable one, so db keeps only the newest
     * handle, which the search and getDatabaseReadble query later; insetTaxVehicle then stores the
     * given rows through a new helper. db is null until this runs.
     */
    public void getDatabaseWritable(Vector<TaxableListModel> vtaxableListVector) {
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
        this.dBhelper.insetTaxVehicle(vtaxableListVector);
    }

    /**
     * Closes the handle opened by getDatabaseWritable; db stays set to that closed handle
     * afterwards.
     */
    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Builds the details fragment for the vehicle id at pos and swaps it into R.id.vehicleList
     * with a back-stack entry, as the add screen does. Any exception goes to SendException and no
     * screen opens.
     */
    public void taxableDetailsFragment() {
        String VehicleID;
        try {
            // The id of the tapped row of the list shown (the search result when searching).
            VehicleID = taxableListVector.get(pos).getVID();
            TaxableVehicleDetailsFragment fragment = new TaxableVehicleDetailsFragment(mContext, VehicleID, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack, bottomNavInterface);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (AndroidDeviceInfo.getDeviceType()) {
                ft.replace(R.id.vehicleList, fragment);
            } else {
                ft.replace(R.id.vehicleList, fragment);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Used when addanotherValue is true: reloads the rows from et_taxable_list, shows them with
     * the first row marked selected and scrolled to, then opens the add-vehicle screen with the
     * "save" argument on top of this list. After the list loads the user therefore lands on the
     * add screen, and Back returns to the list.
     */
    public void setAdapter() {
        try {
            getDatabaseReadble();
            if (taxableListVector.size() > 0) {
                for (int i = 0; i < taxableListVector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    taxableListmodel = taxableListVector.get(i);
                    VID.add(taxableListmodel.getVID());
                    VIN.add(taxableListmodel.getVIN());
                }
                InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                adapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                commonVehicleListView.invalidateViews();
                if (taxableListVector.size() != 0) {
                    // The first row gets the pointer flag and becomes the stored selection.
                    taxableListVector.get(0).setSave(0);

                    save = 0;
                    commonVehicleListView.setSelection(0);
                }
            } else {
                InvoicesAdapter adapter = new InvoicesAdapter(mContext);
                adapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                commonVehicleListView.invalidateViews();
            }

            Bundle bundle = new Bundle();
            bundle.putString("save", "save");
            AddTaxableVehicleFragment fragment = new AddTaxableVehicleFragment(mContext, Rid, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack, bottomNavInterface);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            fragment.setArguments(bundle);
            if (AndroidDeviceInfo.getDeviceType()) {
                ft.replace(R.id.vehicleList, fragment);
            } else {
                ft.replace(R.id.vehicleList, fragment);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Replaces taxableListVector with a new vector filled from every row of et_taxable_list,
     * reading only VIN, id, unit number and tax, as the search does. The old vector is cleared
     * first, which also empties any adapter still holding it; if the query throws, the new vector
     * stays empty.
     */
    public void getDatabaseReadble() {
        try {
            TaxableListModel taxableListmodel;
            taxableListVector.clear();
            taxableListVector = new Vector<>();
            cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber, Tax FROM et_taxable_list", null);
            // A null cursor leaves the vector empty.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        taxableListmodel = new TaxableListModel();
                        taxableListmodel.setVIN((cursor.getString(0)));
                        taxableListmodel.setVID(cursor.getString(1));
                        taxableListmodel.setUN(cursor.getString(2));
                        taxableListmodel.setTA(cursor.getString(3));
                        taxableListVector.add(taxableListmodel);
                    }
                    while (cursor.moveToNext());

                }
            } else {
                taxableListVector.clear();
            }


            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Sends the return id with the stored user id, access token and device id. On success the
     * result is kept in getleftmenureturn and MainText is posted; on failure only the progress
     * indicator is hidden, so the vehicle list is not requested.
     */
    private void getLeftMenuInfoByReturnId() {
        Form2290 object = new Form2290();
        object.setRID(Rid);
        object.setUId(loginModel.getUserId());
        object.setAT(loginModel.getAccessToken());
        object.setDId(loginModel.getDeviceId());

        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, object);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel getLeftMenuInfoByReturnId) {
                returnBaseActivityInterface.hideProgress();
                try {
                    getleftmenureturn = new SendEmailModel();
                    getleftmenureturn = getLeftMenuInfoByReturnId;
                    handlerObj.post(MainText);
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Runs on handlerObj's thread: passes the left-menu data to the host, saves its ISTSR and
     * parent return id to preferences, then starts the vehicle-list request, so that request only
     * follows a successful left-menu call. An exception inside the try is only printed and stops
     * before getVehicleList.
     */
    public Runnable MainText = new Runnable() {
        @Override
        public void run() {

            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
            try {
                SharedPrefernceValues.mSaveISTSRTExt(mContext, getleftmenureturn.getISTSR());
                SharedPrefernceValues.mSaveParentReturnId(mContext, getleftmenureturn.getParentReturnId());

                getVehicleList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows progress and requests the return's vehicles with the same credentials; success keeps
     * them in taxabledetail and posts TaxableAdpater, failure only hides progress.
     */
    private void getVehicleList() {
        returnBaseActivityInterface.showProgress();
        Vehicle vehicle = new Vehicle();
        vehicle.setRID(Rid);
        vehicle.setUId(loginModel.getUserId());
        vehicle.setAT(loginModel.getAccessToken());
        vehicle.setDId(loginModel.getDeviceId());
        GetVehicleList getVehicleList = new GetVehicleList();
        getVehicleList.getVehicleList(mContext, vehicle);
        getVehicleList.setOnResultListener(new GetVehicleList.OnGetVehicleList() {
            @Override
            public void onResultSuccess(Vector<TaxableVehicleDetail> getVehicleList) {
                returnBaseActivityInterface.hideProgress();
                try {
                    taxabledetail = new Vector<>();
                    taxabledetail = getVehicleList;
                    handlerObj.post(TaxableAdpater);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Turns the fetched vehicles into the screen state. With at least one vehicle it shows
     * rootLayout, sets the menu count, such as "(4)", parses the details into taxableListVector,
     * clears the stored selection and writes the rows to the local table, which must happen before
     * setAdapter reads them back. With none it hides rootLayout, sets the count "(0)" and opens
     * the add-vehicle screen.
     */
    public Runnable TaxableAdpater = new Runnable() {
        @Override
        public void run() {
            try {
                returnBaseActivityInterface.hideProgress();
                boolean isVisible = !(taxabledetail == null || taxabledetail.size() == 0);

                rootLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                if (isVisible) {
                    returnBaseActivityInterface.updateVehicleCount("(" + taxabledetail.size() + ")", EnumClass.NavigationEnum._TAX_VEHICLE);
                    TaxableListParasing taxableListParasing = new TaxableListParasing();
                    taxableListVector = taxableListParasing.getTaxablelist(taxabledetail, mContext);
                    save = -1;

                    getDatabaseWritable(taxableListVector);
                    if (addanotherValue) {
                        setAdapter();
                        // TotalTax goes through Double.parseDouble, so a value that is not a
                        // number throws and the rest of this update goes to SendException; when it
                        // is null, no total, count text or preference is set. For example, "550"
                        // is shown as "$" followed by the locale form of 550.0.
                        if (taxableListParasing.TotalTax != null) {
                            SharedPrefernceValues.mSaveTot_tax(mContext, taxableListParasing.TotalTax);
                            totalTaxTv.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(taxableListParasing.TotalTax), mContext));
                            setTotalTaxableVehicle();
                        }
                    } else {
                        sett();
                        if (taxableListParasing.TotalTax != null) {
                            // Only this branch also keeps the total in taxRate.
                            taxRate = Double.parseDouble(taxableListParasing.TotalTax);
                            SharedPrefernceValues.mSaveTot_tax(mContext, taxableListParasing.TotalTax);
                            totalTaxTv.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(taxableListParasing.TotalTax), mContext));
                            totalVehicles.setText(String.valueOf(taxableListVector.size()));
                            setTotalTaxableVehicle();
                        }
                    }
                    amountLayout.setVisibility(View.GONE);
                } else {
                    returnBaseActivityInterface.updateVehicleCount("(0)", EnumClass.NavigationEnum._TAX_VEHICLE);
                    TaxableListParasing taxableListParasing = new TaxableListParasing();
                    taxableListParasing.TotalTax = "0";

                    AddTaxableVehicleFragment fragment = new AddTaxableVehicleFragment(mContext, Rid, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack, bottomNavInterface);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();

                    if (AndroidDeviceInfo.getDeviceType()) {
                        ft.replace(R.id.vehicleList, fragment);
                    } else {
                        ft.replace(R.id.vehicleList, fragment);
                    }
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Binds rows to tax_vehicle_layout_new views. getItem and getItemId return null and 0, so the
     * click listener reads rows from taxableListVector instead. setResult must be called before
     * the list asks for getCount, since the vector is null until then; the adapter holds the
     * vector passed in, so clearing taxableListVector empties the list.
     */
    public class InvoicesAdapter extends BaseAdapter {
        private LayoutInflater inflate;
        private Context con_text;
        TaxableListModel invoicepojodataitems;
        Vector<TaxableListModel> taxableListVector1;

        public InvoicesAdapter(Context con_text) {

            this.con_text = con_text;
            this.inflate = LayoutInflater.from(con_text);
        }

        public void setResult(Vector<TaxableListModel> vector) {
            this.taxableListVector1 = vector;
        }

        @Override
        public int getCount() {
            return taxableListVector1.size();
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
         * Holds a row's views in the row's tag so a recycled row skips the findViewById lookups.
         */
        public class ListViewHolder {
            TextView StrVIN, StrTax, StrWeight, StrLogging;
            ImageView pointer;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Writes the fragment's taxableListmodel field, which populateList then reads, so this
            // assignment must come before populateList; onItemClick uses the same field for the
            // tapped row.
            taxableListmodel = taxableListVector1.get(position);
            try {
                ListViewHolder holder;
                if (convertView == null) {
                    convertView = inflate.inflate(R.layout.tax_vehicle_layout_new, null);
                    holder = new ListViewHolder();
                    holder.StrVIN = convertView.findViewById(R.id.VehicleNumber);
                    holder.StrTax = convertView.findViewById(R.id.VehicleTax);
                    holder.StrWeight = convertView.findViewById(R.id.WeightCat);
                    holder.StrLogging = convertView.findViewById(R.id.Logging);
                    holder.pointer = convertView.findViewById(R.id.pointer);

                    convertView.setTag(holder);
                } else {
                    holder = (ListViewHolder) convertView.getTag();
                }

                // Flag 0 shows the pointer; any other value only turns the tax text black.
                if (taxableListmodel.getSave() == 0) {
                    holder.pointer.setVisibility(View.VISIBLE);
                } else {
                    holder.StrTax.setTextColor(Color.BLACK);
                }

                populateList(holder, position);
            } catch (Exception e) {
                new SendException(mContext, e);
            }
            return convertView;

        }


        /**
         * Fills the row from taxableListmodel, not from pos; each null field leaves its text
         * untouched, and an exception stops the fields after it for that row.
         */
        private void populateList(ListViewHolder holder, int pos) {
            try {
                if (taxableListVector1 != null && taxableListVector1.size() > 0) {
                    if (taxableListmodel.getVIN() != null) {
                        holder.StrVIN.setText(taxableListmodel.getVIN());
                    }
                    // The tax string is parsed as a double and shown with a "$" prefix, so a
                    // non-numeric tax throws here.
                    if (taxableListmodel.getTA() != null) {
                        holder.StrTax.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(taxableListmodel.getTA()), mContext));
                    }
                    // An empty weight category or the text "null" shows "-"; any other value is
                    // turned into its label by Util.getWCList.
                    if (taxableListmodel.getWCID() != null) {
                        if (!taxableListmodel.getWCID().equalsIgnoreCase("null") && taxableListmodel.getWCID().length() > 0) {
                            holder.StrWeight.setText(Util.getWCList(taxableListmodel.getWCID(), mContext));
                        } else {
                            holder.StrWeight.setText("-");
                        }
                    }
                    // Logging shows YES only for "true" in any letter case; empty, "null" or any
                    // other text shows NO.
                    if (taxableListmodel.getISL() != null) {
                        if (!taxableListmodel.getISL().equalsIgnoreCase("null") && taxableListmodel.getISL().length() > 0 && taxableListmodel.getISL().equalsIgnoreCase("true")) {

                            holder.StrLogging.setText("YES");
                        } else {
                            holder.StrLogging.setText("NO");
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }

        }
    }

}
