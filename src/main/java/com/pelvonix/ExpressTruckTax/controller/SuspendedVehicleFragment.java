/*
 * Shows the signed-in user's suspended vehicles as a searchable list and sends taps to a detail
 * screen or an add screen. onCreateView sets up the views, loads login details from the local
 * database and asks GetSuspendedVehicleList for the list. Its success callback posts
 * SuspendedAdpater, which parses the result into taxableListVector, stores it in et_suspended_list
 * through the helper and fills the list through setAdapter or sett. When nothing comes back it
 * opens AddSuspendedVehicleFragment instead. The search box re-queries that table through the db
 * handle opened during the store step, and the static save index marks which row shows the
 * pointer.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonix.ExpressTruckTax.Parsing.SuspendedListParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.BottomNavInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SusVehicleList;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSuspendedVehicleList;

import java.util.ArrayList;
import java.util.Vector;

public class SuspendedVehicleFragment extends Fragment {

    View viewToLoad;
    /**
     * Context passed to the six-argument constructor and used for database helpers, preferences,
     * colours and error reports; the no-argument constructor leaves it null.
     */
    Context mContext;
    BottomNavInterface bottomNavInterface;
    Button SusVehicleNext,SusVehicleBack;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    ListView commonVehicleListView;
    FloatingActionButton addVehicleFab;
    EditText searchEt;
    PdfSaving pdfSaving;
    private RelativeLayout rootLayout;
    private TextView totalVehicles;

    SharedPrefernceValues sharedPrefernceValues;
    AddSuspendedVehicleFragment addsuspendedFragment;
    LoginModel loginModel;

    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Opened only in getDatabaseWritable and closed there before reopening and in onDestroy; the
     * search listener and getDatabaseReadble query through it, so both depend on a list load
     * having reached that step.
     */
    protected SQLiteDatabase db;
    /**
     * One cursor is shared by every query in this class, and each query closes it after reading
     * its rows.
     */
    Cursor cursor ;
    /**
     * checkRID is read from preferences in DefaultDeclartion and sent as the RID of the list
     * request.
     */
    String Rid,checkRID;
    TaxableListModel taxableListmodel;
    TaxableVehicleDetail taxabledetail;
    /**
     * Rows behind the list and the index space for taps: null until SuspendedAdpater assigns the
     * parsed result, then refilled by getDatabaseReadble and by each search keystroke.
     */
    public Vector<TaxableListModel> taxableListVector;
    /**
     * Set by the caller: true routes the loaded list through setAdapter, which reloads from the
     * table and then opens the add screen; false routes it through sett.
     */
    boolean anotherValue=false;
    /**
     * VID and VIN receive the id and VIN of every listed row each time the list is filled.
     */
    ArrayList<String> VID=new ArrayList<>();
    ArrayList<String> VIN=new ArrayList<>();
    /**
     * Last tapped position, written by the item listener before taxableDetailsFragment reads it.
     */
    int pos=0;
    /**
     * Static, so every instance shares it: the index of the row whose model was given save 0 and
     * shows the pointer, or -1 when no row is marked.
     */
    private static int save = -1;
    /**
     * Raw vehicles from the service response, replaced on each successful load and read by
     * SuspendedAdpater.
     */
    Vector<SusVehicleList> SusVehicleList = new Vector<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so
     * runnables posted from the service callback run on that thread.
     */
    public Handler handlerObj = new Handler();

    SendEmailModel getleftmenureturn;

    SuspendedVehicleDetailsFragment suspendedVehicleDetails;

    public SuspendedVehicleFragment(){}

    /**
     * Screens that open this one pass the context, the activity callbacks and the shared Next and
     * Back buttons here; onCreateView calls returnBaseActivityInterface directly, so the
     * no-argument constructor alone does not give a working screen.
     */
    @SuppressLint("ValidFragment")
    public SuspendedVehicleFragment(Context mContext, boolean anotherValue, ReturnBaseActivityInterface returnBaseActivityInterface,Button SusVehicleNext,Button SusVehicleBack,BottomNavInterface bottomNavInterface){
            this.mContext=mContext;
            this.anotherValue=anotherValue;
            this.returnBaseActivityInterface = returnBaseActivityInterface;
            this.SusVehicleNext=SusVehicleNext;
            this.SusVehicleBack=SusVehicleBack;
            this.bottomNavInterface = bottomNavInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in a fixed order: views must be found before listeners are set, and login
        // details must be loaded before the request reads them; an exception stops the remaining
        // steps and is reported, but the inflated view is still returned.
        viewToLoad = inflater.inflate(R.layout.layout_common_vehicle_list, container, false);
        try {
            DefaultDeclartion();
            initialization();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
            getUserDetails();
            getSuspendedVehicleList();
            setOnClickListener();

        } catch (Exception e) {
            new SendException(mContext,e);
        }
        return viewToLoad;
    }

    /**
     * Sets the app bar title and shows the bottom bar when those callbacks exist, then reads the
     * RID used by the list request.
     */
    private void DefaultDeclartion() {
        try {
            if (returnBaseActivityInterface != null){
                returnBaseActivityInterface.titleText("Suspended Vehicles");
                returnBaseActivityInterface.appBar(true);
            }

            if (bottomNavInterface != null)
                bottomNavInterface.bottomNav(true);

            pdfSaving = new PdfSaving();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }
    /**
     * Registers three listeners: the add button opens the add screen, the search box re-queries
     * the table on each edit, and a row tap marks that row and opens its details.
     */
    private void setOnClickListener() {
        try {
            addVehicleFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Bundle bundle = new Bundle();
                    // The add screen receives the string "save" under the key "save", the same
                    // argument setAdapter passes.
                    bundle.putString("save", "save");
                    AddSuspendedVehicleFragment addsuspendedFragment = new AddSuspendedVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack,bottomNavInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    addsuspendedFragment.setArguments(bundle);
                    if (AndroidDeviceInfo.getDeviceType())
                        fragmentTransaction.replace(R.id.vehicleList, addsuspendedFragment);
                    else
                        fragmentTransaction.replace(R.id.vehicleList, addsuspendedFragment);

                    fragmentTransaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the replace run even after the activity has
                    // saved its state, at the cost of the change not being restored with that
                    // state.
                    fragmentTransaction.commitAllowingStateLoss();

                }
            });
            searchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit clears the shown rows and rebuilds them from et_suspended_list, so
                    // the list always reflects the current text rather than narrowing the previous
                    // result.
                    try {
                        if (searchEt.getText().length() >= 0) {
                            taxableListVector.clear();

                            // Matching is by prefix on VIN or unit number: typing 1FT binds 1FT%
                            // to both placeholders, matching rows whose VIN or unit starts with
                            // 1FT, and SQLite LIKE ignores ASCII case; blank or space-only text
                            // lists every row.
                            if (searchEt.getText().toString().trim().length() != 0) {
                                cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber, ISA, ISL FROM et_suspended_list  WHERE VINNumber LIKE ? OR UnitNumber LIKE ? ",
                                        new String[] {searchEt.getText().toString() + "%", searchEt.getText().toString() + "%"});
                            } else {
                                cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber, ISA, ISL FROM et_suspended_list", null);
                            }

                            // Each matched row is appended and a fresh adapter over the same
                            // vector is set, so when the loop ends the list shows every match
                            // once.
                            if (cursor.moveToFirst()) {
                                do {
                                    TaxableListModel listModel = new TaxableListModel();
                                    listModel.setVIN(cursor.getString(0));
                                    listModel.setVID(cursor.getString(1));
                                    listModel.setUN(cursor.getString(2));
                                    listModel.setISA(cursor.getString(3));
                                    listModel.setISL(cursor.getString(4));
                                    taxableListVector.add(listModel);
                                    if (taxableListVector.size() == 0) {
                                        InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
                                        invoicesAdapter.setResult(taxableListVector);
                                        commonVehicleListView.setAdapter(invoicesAdapter);
                                        invoicesAdapter.notifyDataSetChanged();
                                        commonVehicleListView.invalidateViews();
                                    } else {
                                        for (int i = 0; i < taxableListVector.size(); i++) {
                                            TaxableListModel itemModel = new TaxableListModel();
                                            itemModel = taxableListVector.get(i);
                                            VID.add(itemModel.getVID());
                                            VIN.add(itemModel.getVIN());
                                        }
                                        InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
                                        invoicesAdapter.setResult(taxableListVector);
                                        commonVehicleListView.setAdapter(invoicesAdapter);
                                        invoicesAdapter.notifyDataSetChanged();
                                        commonVehicleListView.invalidateViews();
                                    }

                                }while (cursor.moveToNext());

                             } else {
                                // With no match nothing is added, so the list cleared above is
                                // shown empty and the clear below changes nothing.
                                if (taxableListVector.size() == 0) {
                                    InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
                                    invoicesAdapter.setResult(taxableListVector);
                                    commonVehicleListView.setAdapter(invoicesAdapter);
                                    invoicesAdapter.notifyDataSetChanged();
                                    commonVehicleListView.invalidateViews();
                                } else {
                                    for (int i = 0; i < taxableListVector.size(); i++) {
                                        taxableListmodel = new TaxableListModel();
                                        taxableListmodel = taxableListVector.get(i);
                                        VID.add(taxableListmodel.getVID());
                                        VIN.add(taxableListmodel.getVIN());
                                    }
                                    InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
                                    invoicesAdapter.setResult(taxableListVector);
                                    commonVehicleListView.setAdapter(invoicesAdapter);
                                    invoicesAdapter.notifyDataSetChanged();
                                    commonVehicleListView.invalidateViews();
                                }
                                taxableListVector.clear();
                            }

                            // Closing here keeps the shared cursor from staying open until the
                            // next query replaces it.
                            if (cursor != null && !cursor.isClosed())
                                cursor.close();
                        }
                    } catch (Exception e) {
                        new SendException(mContext,e);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            commonVehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // pos must be stored before taxableDetailsFragment runs, because that method
                    // reads the row at pos rather than taking the position as a parameter.
                    pos = position;

                    // The tapped row gets save 0 and the previously marked row, if different, gets
                    // save 1; for example tapping row 2 after row 0 sets row 2 to 0, row 0 to 1
                    // and save to 2.
                    taxableListVector.get(position).setSave(0);
                    if (save != -1) {
                        if (save != position) {
                            if(save!=position)
                                taxableListVector.get(save).setSave(1);
                        }
                    }
                    save = position;
                    ((BaseAdapter) commonVehicleListView.getAdapter()).notifyDataSetChanged();

                    // Details open only after the marks are updated and the adapter is notified,
                    // so the pointer row is current when the user comes back.
                    taxableDetailsFragment();

                }
            });

        } catch (Exception e) {
            new SendException(mContext,e);
        }

    }

    /**
     * The list shows the vehicle count line and hides the amount section used by other vehicle
     * lists sharing this layout.
     */
    private void initialization() {

        try {
            addVehicleFab = (FloatingActionButton) viewToLoad.findViewById(R.id.addVehicleFab);
            commonVehicleListView = (ListView) viewToLoad.findViewById(R.id.commonVehicleListView);
            LinearLayout withAmountLayout =  (LinearLayout)viewToLoad.findViewById(R.id.withAmountLayout);
            totalVehicles = (TextView)viewToLoad.findViewById(R.id.totalVehicles);
            totalVehicles.setVisibility(View.VISIBLE);
            withAmountLayout.setVisibility(View.GONE);
            searchEt = (EditText)viewToLoad.findViewById(R.id.searchEt);
            rootLayout =  (RelativeLayout)viewToLoad.findViewById(R.id.rootLayout);
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * loginModel must be filled here before getSuspendedVehicleList reads its user id, access
     * token and device id.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }



    /**
     * Any earlier handle is closed before a writable one is opened into db; the rows themselves
     * are inserted through the helper, and the db handle is kept for the later reads and searches.
     */
    public void  getDatabaseWritable(Vector<TaxableListModel> taxableListVector) {
        dBhelper=new ExpressTruckTaxDBHelper(mContext);
        if (db != null && db.isOpen()) {
            db.close();
        }
        ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
        db = openHelper.getWritableDatabase();
        dBhelper.insertSuspendedVehicle(taxableListVector);
    }

    /**
     * Closing the handle here releases the database opened during the last list load.
     */
    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Reloads the rows just stored from et_suspended_list, shows them with the first row marked,
     * and then always replaces the list container with the add screen, whether or not rows were
     * found.
     */
    public void setAdapter() {

        try {
        getDatabaseReadble();

        if (taxableListVector.size() > 0) {
            setSuspendedVehicles();
            for (int i = 0; i < taxableListVector.size(); i++) {
                taxableListmodel = new TaxableListModel();
                taxableListmodel = taxableListVector.get(i);
                VID.add(taxableListmodel.getVID());
                VIN.add(taxableListmodel.getVIN());
            }
            InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
            invoicesAdapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(invoicesAdapter);
                invoicesAdapter.notifyDataSetChanged();
                commonVehicleListView.invalidateViews();

                if (taxableListVector.size() != 0) {
                    // Row 0 is marked and save set to 0 so that a later tap on another row clears
                    // this mark.
                    taxableListVector.get(0).setSave(0);
                    save = 0;
                    commonVehicleListView.setSelection(0);
                }
            } else {
                InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
                invoicesAdapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(invoicesAdapter);
                invoicesAdapter.notifyDataSetChanged();
                commonVehicleListView.invalidateViews();
            }

                Bundle bundle = new Bundle();
                bundle.putString("save", "save");
                // The add fragment is kept in a field, unlike the one the add button opens.
                addsuspendedFragment = new AddSuspendedVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack,bottomNavInterface);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                addsuspendedFragment.setArguments(bundle);
                if (AndroidDeviceInfo.getDeviceType())
                    fragmentTransaction.replace(R.id.vehicleList, addsuspendedFragment);
                else
                    fragmentTransaction.replace(R.id.vehicleList, addsuspendedFragment);

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    private void setSuspendedVehicles() {
        // With three rows the text is "Total Suspended Vehicles: 3", and the two spans from index
        // 25 to its end style the count.
        String  employeeAddress = "Total Suspended Vehicles: "  + taxableListVector.size();
        SpannableString str1= new SpannableString(employeeAddress);
        // The count follows the 25-character label and is shown in blue bold
        str1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_text)), 25, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str1.setSpan(new StyleSpan(Typeface.BOLD), 25, str1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalVehicles.setText(str1, TextView.BufferType.SPANNABLE);
    }

    /**
     * Replaces taxableListVector with a new vector of all stored rows, including the Tax column
     * that the search query does not read; an empty table or a null cursor leaves the list empty.
     */
    public void getDatabaseReadble() {
        try {
            taxableListVector.clear();
            taxableListVector=new Vector<>();

            cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber, Tax, ISA, ISL FROM et_suspended_list", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        TaxableListModel listModel = new TaxableListModel();
                        listModel.setVIN(cursor.getString(0));
                        listModel.setVID(cursor.getString(1));
                        listModel.setUN(cursor.getString(2));
                        listModel.setTA(cursor.getString(3));
                        listModel.setISA(cursor.getString(4));
                        listModel.setISL(cursor.getString(5));
                        taxableListVector.add(listModel);
                    } while (cursor.moveToNext());
                }
            }else{
                    taxableListVector.clear();
                }

            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Shows the parsed rows without reading the table again; when
     * AndroidDeviceInfo.getDeviceType() is true the adapter is set and notified a second time, and
     * an empty vector yields an empty list without a count line.
     */
    public void sett() {
        try {
            if (taxableListVector.size() > 0) {
                setSuspendedVehicles();
                for (int i = 0; i < taxableListVector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    taxableListmodel = taxableListVector.get(i);
                    VID.add(taxableListmodel.getVID());
                    VIN.add(taxableListmodel.getVIN());
                }
                InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
                invoicesAdapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(invoicesAdapter);

                if (AndroidDeviceInfo.getDeviceType()) {

                    invoicesAdapter.setResult(taxableListVector);
                    commonVehicleListView.setAdapter(invoicesAdapter);
                    invoicesAdapter.notifyDataSetChanged();
                    commonVehicleListView.invalidateViews();

                }
            } else {
                InvoicesAdapter1 invoicesAdapter = new InvoicesAdapter1(mContext);
                invoicesAdapter.setResult(taxableListVector);
                commonVehicleListView.setAdapter(invoicesAdapter);
                invoicesAdapter.notifyDataSetChanged();
                commonVehicleListView.invalidateViews();

            }
        }catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Renders each row from the vector given to setResult; the row tap logic indexes
     * taxableListVector by position instead of using getItem or getItemId.
     */
    public class InvoicesAdapter1 extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        Vector<TaxableListModel> taxableListVector1;

        public InvoicesAdapter1(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * Keeps a reference to the caller's vector, not a copy, so clearing or adding to it
         * changes what the list shows after the next refresh.
         */
        public void setResult(Vector<TaxableListModel> invoiceList) {
            this.taxableListVector1 = invoiceList;
        }

        @Override
        public int getCount() {
            // setResult must be called before the list asks for a count, since the vector is null
            // until then.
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


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The row model goes into the outer taxableListmodel field, which populateList then
            // reads, so the two calls must stay in this order.
            taxableListmodel = taxableListVector1.get(position);
            ListViewHolder listViewHolder = null;
            try {
                if (convertView == null) {
                    // New row views are inflated once and their child views cached in a
                    // ListViewHolder tag, and recycled views reuse that holder.
                    convertView = inflater.inflate(R.layout.suspended_vehicle_layout_new, null);
                    listViewHolder = new ListViewHolder();
                    listViewHolder.StrVIN = (TextView) convertView.findViewById(R.id.VehicleNumber);
                    listViewHolder.StrUnit = (TextView) convertView.findViewById(R.id.UnitNumber);
                    listViewHolder.StrAgri = (TextView) convertView.findViewById(R.id.Agriculture);
                    listViewHolder.StrLog = (TextView) convertView.findViewById(R.id.Logging);
                    listViewHolder.pointer = (ImageView) convertView.findViewById(R.id.pointer);
                    convertView.setTag(listViewHolder);
                } else {
                    listViewHolder = (ListViewHolder) convertView.getTag();
                }

                // Only rows whose model has save 0 make the pointer visible.
                if (taxableListmodel.getSave() == 0)
                    listViewHolder.pointer.setVisibility(View.VISIBLE);

                populateList(listViewHolder, position);
            } catch (Exception e) {
                new SendException(mContext,e);
            }
            return convertView;
        }

        /**
         * Fills the row from the outer taxableListmodel set by getView; the position parameter is
         * not used, and the string "null" counts as missing data.
         */
        private void populateList(ListViewHolder listHolder, int position) {
            try {
                if (taxableListVector1 != null && taxableListVector1.size() > 0) {

                    if (taxableListmodel.getVIN() != null) {
                        listHolder.StrVIN.setText(taxableListmodel.getVIN());
                    }

                    // An empty or "null" unit number shows as a dash, and a null one leaves the
                    // view's current text.
                    if (taxableListmodel.getUN() != null) {
                        if ((!taxableListmodel.getUN().equalsIgnoreCase("null")) && taxableListmodel.getUN().length() > 0) {
                            listHolder.StrUnit.setText(taxableListmodel.getUN());
                        } else {
                            listHolder.StrUnit.setText("-");
                        }
                    }

                    // Logging shows YES only for "true" in any letter case; any other non-null
                    // value shows NO.
                    if (taxableListmodel.getISL() != null) {
                        if ((!taxableListmodel.getISL().equalsIgnoreCase("null")) && taxableListmodel.getISL().length() > 0) {
                            if (taxableListmodel.getISL().equalsIgnoreCase("true")) {
                                listHolder.StrLog.setText("YES");
                            } else {
                                listHolder.StrLog.setText("NO");
                            }
                        } else {
                            listHolder.StrLog.setText("NO");
                        }
                    }

                    // Agriculture follows the same rule as logging: YES only for "true" in any
                    // case, otherwise NO when the value is non-null.
                    if (taxableListmodel.getISA() != null) {
                        if ((!taxableListmodel.getISA().equalsIgnoreCase("null")) && taxableListmodel.getISA().length() > 0) {
                            if (taxableListmodel.getISA().equalsIgnoreCase("true")) {
                                listHolder.StrAgri.setText("YES");
                            } else {
                                listHolder.StrAgri.setText("NO");
                            }
                        } else {
                            listHolder.StrAgri.setText("NO");
                        }
                    }
                }

            } catch (Exception e) {
                new SendException(mContext,e);
            }
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        public class ListViewHolder {

            TextView StrVIN, StrAgri,StrLog,StrUnit;
             ImageView pointer;
        }
    }
    private void taxableDetailsFragment() {
        try {
            // Reads the row at pos, so the index must still be valid for the current
            // taxableListVector, which a search can shrink.
            taxableListmodel = taxableListVector.get(pos);

            String vid = taxableListmodel.getVID();
            String vi = taxableListmodel.getVIN();
            String isa = taxableListmodel.getISA();
            String isl = taxableListmodel.getISL();
            String un = taxableListmodel.getUN();
            // The details screen receives the row's id, VIN, agriculture and logging flags and
            // unit number, together with the shared callbacks and buttons.
            suspendedVehicleDetails = new SuspendedVehicleDetailsFragment(mContext, vid, vi, isa, isl, un, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomNavInterface);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (AndroidDeviceInfo.getDeviceType())
                fragmentTransaction.replace(R.id.vehicleList, suspendedVehicleDetails);
            else
                fragmentTransaction.replace(R.id.vehicleList, suspendedVehicleDetails);

            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void getSuspendedVehicleList() {
        // The progress indicator shown here is hidden by both result callbacks and again by
        // SuspendedAdpater.
        returnBaseActivityInterface.showProgress();
        Vehicle vehicle = new Vehicle();

        vehicle.setRID( checkRID );
        // Requires getUserDetails to have run; the request identifies the user by RID, user id,
        // access token and device id.
        vehicle.setUId( loginModel.getUserId() );
        vehicle.setAT( loginModel.getAccessToken() );
        vehicle.setDId( loginModel.getDeviceId() );

        GetSuspendedVehicleList getvehicleList = new GetSuspendedVehicleList();
        getvehicleList.getSuspendedVehicleList( mContext,vehicle);
        getvehicleList.setOnResultListener(new GetSuspendedVehicleList.OnGetSuspendedVehicleList() {
            @Override
            public void onResultSuccess(TaxableVehicleDetail taxableVehicleDetail) {
                returnBaseActivityInterface.hideProgress();
                try {
                    taxabledetail = new TaxableVehicleDetail();

                    taxabledetail = taxableVehicleDetail;
                    SusVehicleList = new Vector<>();
                    // The parsed list is not shown here but handed to SuspendedAdpater through the
                    // handler, which runs it on the handler's looper.
                    SusVehicleList = taxabledetail.getSusVehicleList();

                    handlerObj.post(SuspendedAdpater);
                } catch (Exception e) {
                    new SendException(mContext,e);
                }
            }
            @Override
            public void onResultFail(int errorCode, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


    /**
     * Decides the screen from SusVehicleList: with rows it updates the count, parses, stores and
     * shows them, and with none it opens the add screen.
     */
    public Runnable SuspendedAdpater = new Runnable() {
        @Override
        public void run() {
                returnBaseActivityInterface.hideProgress();
            // A screen that the user has left takes no answer.
            if (!isAdded()) return;
            // A null or empty list counts as no data, which also hides the root layout.
            boolean checkData = SusVehicleList != null && SusVehicleList.size() != 0;

            rootLayout.setVisibility(checkData ? View.VISIBLE : View.GONE);

            if (checkData){
                // The side menu count is the row total in parentheses, for example "(3)" for three
                // vehicles.
                returnBaseActivityInterface.updateVehicleCount("(" + SusVehicleList.size() + ")",EnumClass.NavigationEnum._SUSPENDED_VEHICLE);

                SuspendedListParsing suspendedListParsing = new SuspendedListParsing();
                taxableListVector = suspendedListParsing.getSuspendedvehicleList(SusVehicleList,mContext);
                // Positions from the previous list do not apply to the new one.
                save = -1;
                // Rows must be stored before setAdapter, because setAdapter reloads them from the
                // table rather than using the parsed vector.
                getDatabaseWritable(taxableListVector);
                if (anotherValue) {
                    setAdapter();
                } else {
                    sett();
                }

            } else {
                // With no vehicles the side menu shows "(0)" and the add screen replaces the list
                // without an argument bundle.
                returnBaseActivityInterface.updateVehicleCount("(0)",EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
                addsuspendedFragment = new AddSuspendedVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack,bottomNavInterface);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                if (AndroidDeviceInfo.getDeviceType())
                    fragmentTransaction.replace(R.id.vehicleList, addsuspendedFragment);
                else
                    fragmentTransaction.replace(R.id.vehicleList, addsuspendedFragment);

                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    };

    /**
     * Posting this runnable sends the current getleftmenureturn to the activity's left menu.
     */
    public Runnable MainText = new Runnable() {

        @Override
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        }
    };
}
