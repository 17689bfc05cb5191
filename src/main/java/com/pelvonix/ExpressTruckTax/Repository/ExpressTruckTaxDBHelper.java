/*
 * Keeps a local SQLite copy of lookup and account data (countries, states, business types, weight
 * categories, error codes, sign-in details, business details, vehicle lists and accepted returns)
 * and reads it back as model objects or strings. The constructor opens the database through the
 * nested OpenHelper, stores the handle in the static db field and compiles the three vehicle
 * insert statements, so the methods that use db need at least one instance built first. Each
 * insert method replaces a table's whole contents: it deletes every row, in some cases resets that
 * table's AUTOINCREMENT counter in sqlite_sequence, and then inserts one row per model. Reader
 * methods walk a cursor into new model objects, and some of them also fill the shared static state
 * and country vectors. OpenHelper defines every table and, when the version rises, drops and
 * recreates them all.
 */
package com.pelvonix.ExpressTruckTax.Repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessTypeList;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.LoginModels;
import com.pelvonix.ExpressTruckTax.core.PriorYearModel;
import com.pelvonix.ExpressTruckTax.core.ReturnErrorList;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.Vector;

/**
 * All instances share the static db handle, so the static readers use whichever handle the most
 * recent constructor call stored.
 */
public class ExpressTruckTaxDBHelper {

    /**
     * getWritableDatabase opens or creates the file with this name in the app's database
     * directory.
     */
    public static final String DATABASE_NAME = "ExpressTruckTax.db";
    /**
     * Raising this number makes OpenHelper.onUpgrade run on existing installs, which drops every
     * table and rebuilds them empty.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * These table names are used both by the queries here and by OpenHelper's CREATE and DROP
     * statements. A table under a new name only exists after onCreate runs, which happens for a
     * fresh database file or after onUpgrade.
     */
    public static final String et_Login_Page = "et_Login_Page";
    public static final String et_Business_Country = "et_Business_Country";
    public static final String et_Business_State = "et_Business_State";
    public static final String ET_BUSINESS_TYPE = "et_business_type";
    public static final String ET_LOGINDETAILS = "et_login_details";
    public static final String ET_WEIGHTDETAILS = "et_weight_details";
    public static final String ET_ERROR_CODE_DETAILS = "et_error_code_details";
    public static final String ET_TAXABLEVEHICLE_LIST = "et_taxable_list";
    public static final String ET_BUSINESS_DETAILS = "et_business_details";
    public static final String ET_SUSPENDEDVEHICLE_LIST = "et_suspended_list";
    public static final String ET_PRIORVEHICLE_LIST = "et_prior_list";
    public static final String ET_COPYRETURN_ACCEPTED_RETURN_LIST = "et_copyreturn_accepted_return_list";
    /**
     * These vectors are shared by all callers. The String overload of getStateCity assigns a new
     * stateListVector, so a vector a caller got earlier from getStateCity(int) keeps its contents.
     */
    static Vector<StateList> stateListVector = new Vector<>();
    /**
     * getCity and getCountry each assign a new vector to this field, so a vector that getCountry
     * returned earlier keeps its rows.
     */
    static Vector<CountryList> countryListVector = new Vector<>();
    /**
     * Passed to SendException when one of the guarded insert methods fails.
     */
    Context mContext;
    /**
     * These are compiled once in the constructor against db and reused for every row. Their
     * parameters are bound by position.
     */
    private SQLiteStatement insertTaxStmt, insertSusStmt, insertPriorStmt;
    /**
     * Placeholder positions 1 to 4 follow the column list order, and insetTaxVehicle binds VIN,
     * VID, UN and TA in that same order.
     */
    private static final String INSERT_TAXABLELIST = "insert into " + ET_TAXABLEVEHICLE_LIST
            + " (VINNumber,VID,UnitNumber,Tax)"
            + "values (?,?,?,?)";

    /**
     * Positions 1 to 4 match the taxable statement, and positions 5 and 6 take ISA and ISL in
     * insertSuspendedVehicle.
     */
    private static final String INSERT_SUSPENDEDLIST = "insert into " + ET_SUSPENDEDVEHICLE_LIST
            + " (VINNumber,VID,UnitNumber,Tax,ISA,ISL)"
            + "values (?,?,?,?,?,?)";

    /**
     * This statement has no VID column. Positions 3 to 6 take SR, SD, ST and PSVID in
     * insertPriorVehicle.
     */
    private static final String INSERT_PRIORLIST = "insert into " + ET_PRIORVEHICLE_LIST
            + " (VINNumber,UnitNumber,SR,SD,ST,PSVID)"
            + "values (?,?,?,?,?,?)";

    /**
     * Only getLoginUserIdFrom_Database uses this field, and it closes the cursor on each path
     * before returning.
     */
    Cursor cursor;
    /**
     * A loop temporary for the taxable and suspended inserts. It is overwritten for each row and
     * holds the last row processed afterwards.
     */
    TaxableListModel taxableListModel;
    private static String DB_PATH = "/data/data/com.pelvonix.ExpressTruckTax/databases/";
    /**
     * Set by every constructor call. getStateCity(String, String), getCity and getUserEmailAddress
     * are static and read it, so calling them before any instance exists throws a
     * NullPointerException.
     */
    static SQLiteDatabase db;
    /**
     * A loop temporary for insertPriorVehicle, overwritten for each row.
     */
    PriorYearModel priorYearModel;

    public ExpressTruckTaxDBHelper(Context context) {
        this.mContext = context;

        // getWritableDatabase runs onCreate on the first open of a new file, or onUpgrade when the
        // stored version is below DATABASE_VERSION, before it returns the handle.
        OpenHelper openHelper = new OpenHelper(this.mContext);
        db = openHelper.getWritableDatabase();

        // compileStatement checks the SQL against the schema, so this step has to come after
        // getWritableDatabase has created the tables.
        this.insertTaxStmt = db.compileStatement(INSERT_TAXABLELIST);
        this.insertSusStmt = db.compileStatement(INSERT_SUSPENDEDLIST);
        this.insertPriorStmt = db.compileStatement(INSERT_PRIORLIST);
    }

    /**
     * Appends one row holding the given address to et_Login_Page. Earlier rows are not deleted, so
     * repeated calls build up several rows.
     */
    public void insertLoginEmailAddress(String et_loginemail) {
        LoginModels loginModels = new LoginModels();
        DatabaseUtils.InsertHelper iHelper = new DatabaseUtils.InsertHelper(db, et_Login_Page);
        // The index is looked up from the table's schema, so it matches the loginEmailAddress
        // column created in onCreate.
        int emailIndex = iHelper.getColumnIndex("loginEmailAddress");
        try {
            // prepareForInsert starts a new row, bind fills the address into it by column index,
            // and execute writes the row.
            iHelper.prepareForInsert();
            iHelper.bind(emailIndex, et_loginemail);
            iHelper.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {

        }
    }

    // Insert country list
    public void insertCountryList(Vector<CountryList> vector) {

        try {
            // Clearing first makes the table a full replacement of the vector, so an empty vector
            // leaves the table empty. Nothing wraps the delete and the inserts in a transaction.
            db.delete(et_Business_Country, null, null);

            for (int i = 0; i < vector.size(); i++) {
                CountryList cl = new CountryList();
                cl = vector.get(i);
                ContentValues values = new ContentValues();
                values.put("CC", cl.getCC());
                values.put("CID", cl.getCID());
                values.put("CN", cl.getCN());
                db.insert(et_Business_Country, null, values);
            }

        } catch (Exception e) {
            // Failures are reported through SendException and not rethrown. Rows inserted before
            // the failure stay in the table.
            new SendException(mContext, e);
        }
    }

    /**
     * Replaces the accepted-return table with one row per TaxReturn. getFirstUsedMonth goes to the
     * FUM column and getUpdateTimeStamp goes to UpdatedTimeStamp.
     */
    public void insertAcceptedTaxReturnList(Vector<TaxReturn> vector) {
        try {
            db.delete(ET_COPYRETURN_ACCEPTED_RETURN_LIST, null,
                    null);

            for (int i = 0; i < vector.size(); i++) {
                TaxReturn aTaxReturn = new TaxReturn();
                aTaxReturn = vector.get(i);
                ContentValues values = new ContentValues();
                values.put(
                        "ReturnId",
                        aTaxReturn
                                .getReturnId());
                values.put("FUM",
                        aTaxReturn
                                .getFirstUsedMonth());
                values.put(
                        "UpdatedTimeStamp",
                        aTaxReturn
                                .getUpdateTimeStamp());
                values.put(
                        "FilingStatus",
                        aTaxReturn
                                .getFilingStatus());
                values.put("TaxYear",
                        aTaxReturn.getTaxYear());
                values.put(
                        "BusinessDetailsId",
                        aTaxReturn
                                .getBusinessDetailsId());

                db.insert(ET_COPYRETURN_ACCEPTED_RETURN_LIST,
                        null, values);

                Cursor c = db.query(
                        ET_COPYRETURN_ACCEPTED_RETURN_LIST,
                        new String[]{"TaxYear"}, null, null,
                        null, null, "TaxYear DESC");
                c.close();

            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    // Insert state list
    public void inserStateList(Vector<StateList> vector) {
        // Replaces every state row. The TZ value is stored, but neither getStateCity overload
        // copies TZ back into a StateList.
        try {
            db.delete(et_Business_State, null, null);
            for (int i = 0; i < vector.size(); i++) {
                StateList sl = new StateList();
                sl = vector.get(i);
                ContentValues values = new ContentValues();
                // CID ties each state to a country, and getStateCity(int) filters on this value.
                values.put("CID", sl.getCID());
                values.put("SC", sl.getSC());
                values.put("SID", sl.getSID());
                values.put("SN", sl.getSN());
                values.put("TZ", sl.getTZ());
                db.insert(et_Business_State, null, values);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    // insert business type list
    public void insertBusinessType(Vector<BusinessTypeList> vector) {

        // Replaces every business type row with BT, BTCD, BTYID and SBT from each model.
        try {
            db.delete(ET_BUSINESS_TYPE, null, null);

            for (int i = 0; i < vector.size(); i++) {
                BusinessTypeList btl = new BusinessTypeList();
                btl = vector.get(i);
                ContentValues values = new ContentValues();
                values.put("BT", btl.getBT());
                values.put("BTCD", btl.getBTCD());
                values.put("BTYID", btl.getBTYID());
                values.put("SBT", btl.getSBT());
                db.insert(ET_BUSINESS_TYPE, null, values);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    // Insert Taxable List
    public void insetTaxVehicle(Vector<TaxableListModel> vector) {
        // There is no try block here, so a failure in a getter or in executeInsert propagates to
        // the caller after the delete has already run. This table's sqlite_sequence entry is not
        // reset, so new et_vehicle_Id values continue from the previous batch.
        db.delete(ET_TAXABLEVEHICLE_LIST, null, null);
        for (int k = 0; k < vector.size(); k++) {
            taxableListModel = new TaxableListModel();
            taxableListModel = vector.get(k);
            // Each value passes through Util.validateString before bindString. bindString rejects
            // null, so the insert only proceeds when the value it receives is non-null.
            insertTaxStmt.bindString(1, Util.validateString(taxableListModel
                    .getVIN()));
            insertTaxStmt.bindString(2, Util.validateString(taxableListModel
                    .getVID()));
            insertTaxStmt.bindString(3,
                    Util.validateString(taxableListModel.getUN()));
            insertTaxStmt.bindString(4,
                    Util.validateString(taxableListModel.getTA()));
            // clearBindings after each insert means that no value from one row can carry over into
            // the next row's statement.
            insertTaxStmt.executeInsert();
            insertTaxStmt.clearBindings();
        }
    }

    // Insert Suspended list
    public void insertSuspendedVehicle(Vector<TaxableListModel> vector) {
        // Deleting the table's sqlite_sequence entry resets its AUTOINCREMENT counter, so the
        // first new row again gets et_vehicle_Id 1.
        db.delete(ET_SUSPENDEDVEHICLE_LIST, null, null);
        db.execSQL("delete from sqlite_sequence where name='"
                + ET_SUSPENDEDVEHICLE_LIST + "'");
        for (int k = 0; k < vector.size(); k++) {
            taxableListModel = new TaxableListModel();
            taxableListModel = vector.get(k);
            insertSusStmt.bindString(1, Util.validateString(taxableListModel
                    .getVIN()));
            insertSusStmt.bindString(2, Util.validateString(taxableListModel
                    .getVID()));
            insertSusStmt.bindString(3,
                    Util.validateString(taxableListModel.getUN()));
            insertSusStmt.bindString(4,
                    Util.validateString(taxableListModel.getTA()));
            insertSusStmt.bindString(5,
                    Util.validateString(taxableListModel.getISA()));
            insertSusStmt.bindString(6,
                    Util.validateString(taxableListModel.getISL()));
            insertSusStmt.executeInsert();
            insertSusStmt.clearBindings();
        }
    }

    // insert prior list
    public void insertPriorVehicle(Vector<PriorYearModel> vector) {
        // Works the same way as insertSuspendedVehicle: a full delete, a sequence reset, then one
        // compiled-statement insert per PriorYearModel, with no try block.
        db.delete(ET_PRIORVEHICLE_LIST, null, null);
        db.execSQL("delete from sqlite_sequence where name='"
                + ET_PRIORVEHICLE_LIST + "'");
        for (int k = 0; k < vector.size(); k++) {
            priorYearModel = new PriorYearModel();
            priorYearModel = vector.get(k);
            insertPriorStmt.bindString(1, Util.validateString(priorYearModel
                    .getVIN()));
            insertPriorStmt.bindString(2,
                    Util.validateString(priorYearModel.getUN()));
            insertPriorStmt.bindString(3,
                    Util.validateString(priorYearModel.getSR()));
            insertPriorStmt.bindString(4,
                    Util.validateString(priorYearModel.getSD()));
            insertPriorStmt.bindString(5,
                    Util.validateString(priorYearModel.getST()));
            insertPriorStmt.bindString(6,
                    Util.validateString(priorYearModel.getPSVID()));
            insertPriorStmt.executeInsert();
            insertPriorStmt.clearBindings();
        }
    }

    // Insert login details to local database
    public void insertLoginDetails(SigninModel model) {
        // Keeps at most one sign-in row. The delete plus the sequence reset give the new row id 1,
        // and the readers below take either the first row or the last row, which are the same row
        // here.
        db.delete(ET_LOGINDETAILS, null, null);
        db.execSQL("delete from sqlite_sequence where name='" + ET_LOGINDETAILS
                + "'");

        ContentValues values = new ContentValues();
        // getEA and getCN feed EmailAddress and ContactName. The key 'phone' lands in the Phone
        // column because SQLite matches column names case-insensitively.
        values.put("AT", Util.validateString(model.getAT()));
        values.put("DId", Util.validateString(model.getDId()));
        values.put("ISBE", Util.validateString(model.getISBE()));
        values.put("OS", Util.validateString(model.getOS()));
        values.put("TY", Util.validateString(model.getTY()));
        values.put("UId", Util.validateString(model.getUId()));
        values.put("EmailAddress",
                Util.validateString(model.getEA()));
        values.put("ContactName",
                Util.validateString(model.getCN()));
        values.put("phone", Util.validateString(model.getPH()));

        db.insert(ET_LOGINDETAILS, null, values);
        // The error codes arrive inside the same SigninModel, so each sign-in also refreshes
        // ET_ERROR_CODE_DETAILS.
        insertErrorList(model);
    }

    // insert error list details
    private void insertErrorList(SigninModel model) {
        // Only SQLException is caught here. A null static-data object or a failing getter throws
        // through insertLoginDetails to its caller, after the login row has already been written.
        try {
            db.delete(ET_ERROR_CODE_DETAILS, null, null);
            db.execSQL("delete from sqlite_sequence where name='"
                    + ET_ERROR_CODE_DETAILS + "'");
            for (int i = 0; i < model.getStaticData().getReturnErrorList()
                    .size(); i++) {
                ReturnErrorList errorList = new ReturnErrorList();
                // Each element is cast to ReturnErrorList. An element of another type throws
                // ClassCastException, which the SQLException handler does not catch.
                errorList = (ReturnErrorList) model.getStaticData().getReturnErrorList().get(i);
                ContentValues values = new ContentValues();
                values.put("Error_Code", errorList.getEC());
                values.put("Error_Message", errorList.getEM());
                values.put("Controller_Name", errorList.getCN());
                values.put("Action_Name", errorList.getAN());
                values.put("Field_Name", errorList.getFN());
                db.insert(ET_ERROR_CODE_DETAILS, null, values);
            }
        } catch (SQLException e) {
            new SendException(mContext, e);
        }
    }

    // insert weight list data
    public void insertWeightList(Vector<WeightCategoryList> vector) {
        // Replaces every weight category row with all five fields. getWeightCategoryList later
        // reads back only GWR and WCID.
        try {
            db.delete(ET_WEIGHTDETAILS, null, null);
            for (int i = 0; i < vector.size(); i++) {
                WeightCategoryList wcl = new WeightCategoryList();

                wcl = vector.get(i);

                ContentValues values = new ContentValues();
                values.put("CC", wcl.getCC());
                values.put("GWR", wcl.getGWR());
                values.put("MAXGW", wcl.getMAXGW());
                values.put("MINGW", wcl.getMINGW());
                values.put("WCID", wcl.getWCID());
                db.insert(ET_WEIGHTDETAILS, null, values);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Static and independent of the shared db: it opens its own helper, reads GWR and WCID from
     * every row in the order the query returns them, and passes GWR to setCC and WCID to setWCID.
     * An empty table yields an empty vector.
     */
    public static Vector<WeightCategoryList> getWeightCategoryList(
            Context context) {
        OpenHelper openHelper = new OpenHelper(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        Vector<WeightCategoryList> weightVector = new Vector<>();
        WeightCategoryList wcl;
        Cursor c = null;
        String selectquery = "SELECT GWR, WCID FROM " + ET_WEIGHTDETAILS;
        c = db.rawQuery(selectquery, null);
        if (c != null && c.moveToFirst()) {
            do {
                wcl = new WeightCategoryList();
                wcl.setCC(c.getString(0));
                wcl.setWCID(c.getString(1));
                weightVector.add(wcl);
                wcl = null;
            } while (c.moveToNext());
        }

        // The database is closed only inside this branch, together with the cursor.
        if (c != null && !c.isClosed()) {
            c.close();
            db.close();
        }
        return weightVector;
    }

    /**
     * Loads every state row, from all countries, into a fresh shared vector, then returns the SN
     * at index sid - 1. For example, sid "3" gives index 2, which is the third row returned. A
     * non-numeric sid throws NumberFormatException, and one below 1 or past the row count throws
     * ArrayIndexOutOfBoundsException. The result names the state with that SID only when the rows
     * come back in SID order starting at 1.
     */
    public static String getStateCity(String cid, String sid) {
        // A new vector is assigned, so earlier callers keep the one they hold.
        stateListVector = new Vector<>();
        Cursor c = null;
        String selectquery = "SELECT CID, SC, SID, SN, TZ FROM "
                + et_Business_State + " ";
        c = db.rawQuery(selectquery, null);
        if (c != null && c.moveToFirst()) {
            do {
                StateList sl = new StateList();
                sl.setCID(c.getString(0));
                sl.setSC(c.getString(1));
                sl.setSID(c.getString(2));
                sl.setSN(c.getString(3));
                stateListVector.add(sl);
                sl = null;
            } while (c.moveToNext());
        }
        c.close();
        String selectedCity = stateListVector.get(
                Integer.parseInt(sid) - 1).getSN();
        return selectedCity;
    }

    /**
     * Follows the getStateCity pattern over the country table: every row goes into a fresh
     * countryListVector, and the CN at index cid - 1 is returned, so cid "1" gives the first row's
     * CN. A non-numeric or out-of-range cid throws in the same ways.
     */
    public static String getCity(String cid) {
        countryListVector = new Vector<>();
        Cursor c = null;
        String selectquery = "SELECT CC, CID, CN FROM "
                + et_Business_Country;
        c = db.rawQuery(selectquery, null);
        if (c != null && c.moveToFirst()) {
            do {
                CountryList cl = new CountryList();
                cl.setCC(c.getString(0));
                cl.setCID(c.getString(1));
                cl.setCN(c.getString(2));
                countryListVector.add(cl);
                cl = null;
            } while (c.moveToNext());
        }
        c.close();
        String selectedState = countryListVector.get(Integer.parseInt(cid) - 1)
                .getCN();
        return selectedState;
    }

    /**
     * Returns only the states whose CID text equals the given number. For example, cid 5 becomes
     * the text '5', which compares directly with the TEXT column. When nothing matches, the result
     * is an empty vector.
     */
    public Vector<StateList> getStateCity(int cid) {
        stateListVector = new Vector<>();
        Cursor c = db.rawQuery("SELECT * FROM " + et_Business_State
                + " where CID='"
                + String.valueOf(cid) + "'", null);
        // Column positions are resolved once from the SELECT * cursor instead of on each row. SC
        // is the only column still looked up inside the loop.
        int snColumn = c.getColumnIndex("SN");
        int sidColumn = c.getColumnIndex("SID");
        int cidColumn = c.getColumnIndex("CID");
        if (c != null && c.moveToFirst()) {
            do {
                StateList sl = new StateList();
                sl.setCID(c.getString(cidColumn));
                sl.setSC(c.getString(c.getColumnIndex("SC")));
                sl.setSID(c.getString(sidColumn));
                sl.setSN(c.getString(snColumn));
                stateListVector.add(sl);
                sl = null;
            } while (c.moveToNext());
        }
        c.close();
        // The returned vector is the shared static one. It stays valid until the next getStateCity
        // call replaces it.
        return stateListVector;

    }

    /**
     * Returns every country row in a fresh shared countryListVector. getCity later replaces the
     * field with another vector and leaves this one as it is.
     */
    public Vector<CountryList> getCountry() {
        countryListVector = new Vector<>();
        Cursor c = db.rawQuery("SELECT * FROM " + et_Business_Country,
                null);

        int cidColumn = c.getColumnIndex("CID");
        int cnColumn = c.getColumnIndex("CN");
        if (c != null && c.moveToFirst()) {
            do {
                CountryList cl = new CountryList();
                cl.setCC(c.getString(c.getColumnIndex("CC")));
                cl.setCID(c.getString(cidColumn));
                cl.setCN(c.getString(cnColumn));
                countryListVector.add(cl);
                cl = null;
            } while (c.moveToNext());
        }
        c.close();
        return countryListVector;
    }

    /*
     * get userId from local database return UID
     */
    public String getLoginUserIdFrom_Database() {
        String UID;
        // This returns the UId of the first row, which is the only row that insertLoginDetails
        // leaves. It returns null when nobody has signed in. The cursor is kept in a field and is
        // closed before returning.
        cursor = db.rawQuery(
                "SELECT UId FROM " + ET_LOGINDETAILS,
                null);
        if (cursor != null && cursor.moveToFirst()) {
            UID = cursor.getString(0);
            cursor.close();
            return UID;
        } else if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return null;
    }

    /*
     * get emailAddress from local database return emailAddress
     */
    public static String getUserEmailAddress() {
        // Static, so it relies on the shared db set by the last constructor call. It reads
        // EmailAddress from the first login row, or returns null when no one has signed in, and
        // closes the cursor on both paths.
        String emailAddress;
        Cursor localCursor = db.rawQuery(
                "SELECT EmailAddress FROM " + ET_LOGINDETAILS,
                null);
        if (localCursor != null && localCursor.moveToFirst()) {
            emailAddress = localCursor.getString(localCursor
                    .getColumnIndex("EmailAddress"));
            localCursor.close();
            return emailAddress;
        }
        localCursor.close();
        return null;
    }

    /**
     * Index 0 holds Action_Name and index 1 holds Controller_Name. When several rows share the
     * code, the loop leaves the last row's values; when none match, both entries stay null. The
     * code is passed as a bound query argument.
     */
    public String[] getErrorDetails(String errorCode) {
        String[] actionController = new String[2];
        Cursor c = db.rawQuery("select Action_Name, Controller_Name FROM "
                + ET_ERROR_CODE_DETAILS + " where Error_Code=?",
                new String[]{String.valueOf(errorCode)});
        if (c != null && c.moveToFirst()) {
            do {
                actionController[0] = c.getString(c
                        .getColumnIndex("Action_Name"));
                actionController[1] = c.getString(c
                        .getColumnIndex("Controller_Name"));
            } while (c.moveToNext());
        }
        c.close();
        return actionController;
    }

    /**
     * Stores only the first model in the vector. An empty vector throws
     * ArrayIndexOutOfBoundsException after the table has already been cleared. The clear plus the
     * sqlite_sequence reset give the stored row businessDetailId 1, which is the row
     * getBusinessdetails queries.
     */
    public void updateBusinessdetails(Vector<BusinessDetailModel> type) {
        db.delete(ET_BUSINESS_DETAILS, null, null);
        db.execSQL("delete from sqlite_sequence where name='"
                + ET_BUSINESS_DETAILS + "'");

        BusinessDetailModel bdm = new BusinessDetailModel();
        bdm = type.get(0);
        ContentValues values = new ContentValues();
        // addressTwo exists in the table but is not written here, so it stays null in the new row.
        values.put("addressOne", bdm.getADD1());
        values.put("addressCity", bdm.getCTY());
        values.put("addressState", bdm.getSID());
        values.put("addressCountry", bdm.getCID());
        values.put("addressZip", bdm.getZIP());
        values.put("BusinessId", bdm.getBId());
        values.put("BusinessName", bdm.getBN());
        values.put("BusinessEmailAddress", bdm.getEA());
        values.put("EIN", bdm.getEIN());
        db.insert(ET_BUSINESS_DETAILS, null, values);
    }

    /**
     * Reads the row whose businessDetailId is 1. The literal is the text '1', and SQLite converts
     * it to a number when comparing it with the INTEGER primary key. When no such row exists, the
     * returned model is new and none of its setters have been called.
     */
    public BusinessDetailModel getBusinessdetails() {
        Cursor c = db.rawQuery("SELECT * FROM " + ET_BUSINESS_DETAILS
                + " where businessDetailId='" + 1 + "'", null);
        int add1Column = c.getColumnIndex("addressOne");
        int add2Column = c.getColumnIndex("addressCity");
        int stateColumn = c.getColumnIndex("addressState");
        // add2Column holds the addressCity position and cityColumn holds the addressCountry
        // position. The loop passes them to setCTY and setCID respectively.
        int cityColumn = c.getColumnIndex("addressCountry");
        int zipColumn = c.getColumnIndex("addressZip");
        int bidColumn = c.getColumnIndex("BusinessId");
        int bnColumn = c.getColumnIndex("BusinessName");
        int einColumn = c.getColumnIndex("EIN");
        int emailColumn = c.getColumnIndex("BusinessEmailAddress");

        BusinessDetailModel model = new BusinessDetailModel();
        if (c != null && c.moveToFirst()) {
            do {
                model.setADD1(c.getString(add1Column));
                model.setCTY(c.getString(add2Column));
                model.setSID(c.getString(stateColumn));
                model.setCID(c.getString(cityColumn));
                model.setZIP(c.getString(zipColumn));
                model.setBId(c.getString(bidColumn));
                model.setBN(c.getString(bnColumn));
                model.setEA(c.getString(emailColumn));
                model.setEIN(c.getString(einColumn));
            } while (c.moveToNext());
        }
        c.close();
        return model;
    }

    /**
     * Opens its own helper and database instead of the shared db and closes both before returning.
     * If several rows existed, the loop would keep the last one's values, but insertLoginDetails
     * leaves at most one. With no row, the LoginModel comes back with nothing set.
     */
    public LoginModel getLoginDetailsFromDatabase(Context context) {
        Cursor c = null;
        OpenHelper openHelper = new OpenHelper(context);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        String selectQuery = "SELECT UId, AT, DId,EmailAddress,ContactName,Phone"
                + " FROM " + ET_LOGINDETAILS;
        c = db.rawQuery(selectQuery, null);
        LoginModel loginModel = new LoginModel();
        if (c != null && c.moveToFirst()) {
            do {
                loginModel.setUserId(c.getString(0));
                loginModel.setAccessToken(c.getString(1));
                loginModel.setDeviceId(c.getString(2));
                loginModel.setEmailAddress(c.getString(3));
                loginModel.setContactName(c.getString(4));
                loginModel.setPhone(c.getString(5));
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return loginModel;
    }

    /**
     * Ties the file name to DATABASE_VERSION. SQLiteOpenHelper calls onCreate for a new file and
     * onUpgrade when the stored version is lower.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        /**
         * Creates all twelve tables, and IF NOT EXISTS leaves any table that already exists
         * untouched. Each table has an INTEGER PRIMARY KEY AUTOINCREMENT id, which is what creates
         * the sqlite_sequence rows the insert methods delete. Every other column is text except
         * BusinessId, which is INTEGER.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // User_Error_Message and Form_Type are defined here, but insertErrorList does not fill
            // them.
            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + ET_ERROR_CODE_DETAILS
                    + "(et_error_details_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "Error_Code TEXT,"
                    + "Error_Message TEXT,"
                    + "User_Error_Message TEXT,"
                    + "Controller_Name TEXT,"
                    + "Action_Name TEXT,"
                    + "Field_Name TEXT,"
                    + "Form_Type TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + et_Login_Page + "("
                    + et_Login_Page + "_Id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "loginEmailAddress" + " TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + et_Business_Country
                    + " (" + et_Business_Country
                    + "_Id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "CC TEXT," + "CID TEXT,"
                    + "CN TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + et_Business_State + " ("
                    + et_Business_State
                    + "_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "CID TEXT, " + "SC TEXT, "
                    + "SID TEXT, " + "SN TEXT, "
                    + "TZ TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + ET_BUSINESS_TYPE + " ("
                    + "et_Business_Type_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "BT TEXT, " + "BTCD"
                    + " TEXT, " + "BTYID TEXT, "
                    + "SBT TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_LOGINDETAILS + " ("
                    + ET_LOGINDETAILS
                    + "_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "OS TEXT, " + "UId TEXT, "
                    + "DId TEXT, " + "AT"
                    + " TEXT," + "ISBE TEXT,"
                    + "TY TEXT, " + "EmailAddress"
                    + " Text, " + "ContactName Text, "
                    + "Phone Text" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_WEIGHTDETAILS + " ("
                    + ET_WEIGHTDETAILS
                    + "_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "CC TEXT, " + "GWR TEXT, "
                    + "MAXGW TEXT, " + "MINGW"
                    + " TEXT, " + "WCID TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_TAXABLEVEHICLE_LIST
                    + " (et_vehicle_Id INTEGER PRIMARY KEY AUTOINCREMENT," + "VINNumber"
                    + " TEXT," + "VID TEXT, "
                    + "UnitNumber TEXT, " + "Tax TEXT"
                    + ")");

            // businessDetailId is the key that getBusinessdetails filters on, with the value 1.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_BUSINESS_DETAILS
                    + " (businessDetailId INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "BusinessId INTEGER," + "BusinessName"
                    + " TEXT," + "BusinessEmailAddress TEXT, "
                    + "EIN TEXT," + "addressOne"
                    + " TEXT," + "addressTwo TEXT,"
                    + "addressCity TEXT,"
                    + "addressState TEXT,"
                    + "addressCountry TEXT,"
                    + "addressZip TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + ET_SUSPENDEDVEHICLE_LIST
                    + " (et_vehicle_Id INTEGER PRIMARY KEY AUTOINCREMENT," + "VINNumber"
                    + " TEXT," + "VID TEXT, "
                    + "UnitNumber TEXT, " + "Tax TEXT, "
                    + "ISA TEXT, " + "ISL"
                    + " TEXT" + ")");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_PRIORVEHICLE_LIST
                    + " (et_vehicle_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "VINNumber" + " TEXT, " + "UnitNumber TEXT, "
                    + "SR TEXT, " + "SD TEXT, "
                    + "ST TEXT, " + "PSVID"
                    + " TEXT" + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS "
                    + ET_COPYRETURN_ACCEPTED_RETURN_LIST + " ("
                    + ET_COPYRETURN_ACCEPTED_RETURN_LIST
                    + "_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "ReturnId TEXT, " + "FUM"
                    + " TEXT, " + "UpdatedTimeStamp TEXT, "
                    + "FilingStatus TEXT, " + "TaxYear"
                    + " TEXT, " + "BusinessDetailsId TEXT" + ")");
        }

        /**
         * Drops every table and then rebuilds them through onCreate, so all stored data is lost
         * whenever the version rises, including the sign-in row. oldVersion and newVersion do not
         * change these steps.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + et_Login_Page);
            db.execSQL("DROP TABLE IF EXISTS " + et_Business_Country);
            db.execSQL("DROP TABLE IF EXISTS " + et_Business_State);
            db.execSQL("DROP TABLE IF EXISTS " + ET_BUSINESS_TYPE);
            db.execSQL("DROP TABLE IF EXISTS " + ET_LOGINDETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_WEIGHTDETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_ERROR_CODE_DETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_TAXABLEVEHICLE_LIST);
            db.execSQL("DROP TABLE IF EXISTS " + ET_BUSINESS_DETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_SUSPENDEDVEHICLE_LIST);
            db.execSQL("DROP TABLE IF EXISTS " + ET_PRIORVEHICLE_LIST);
            db.execSQL("DROP TABLE IF EXISTS "
                    + ET_COPYRETURN_ACCEPTED_RETURN_LIST);

            // Create tables again
            onCreate(db);
        }

        /**
         * An empty override, so opening the database runs no extra setup.
         */
        @Override
        public void onOpen(SQLiteDatabase db) {
        }
    }

}
