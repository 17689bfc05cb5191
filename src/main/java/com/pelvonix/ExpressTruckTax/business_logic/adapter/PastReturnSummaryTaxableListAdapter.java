/*
 * Lists the taxable vehicles of a past return, showing each vehicle's VIN, weight category label,
 * tax amount and logging flag, and supports text search and reset. The database is opened on the
 * first getView call. Every getView call then reloads the weight table into the weight list before
 * binding, because each row's weight category id is used as an index into that list.
 * copyReturnList keeps the full set, and sortedCopyReturnList is the visible subset that filter
 * and Clear replace.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.controller.PastReturnSummaryFragment;
import com.pelvonix.ExpressTruckTax.core.CopyReturnTaxableVehicleList;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.ArrayList;
import java.util.Vector;

public class PastReturnSummaryTaxableListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    protected SQLiteDatabase db;
    Context mContext;
    /**
     * Holds weight labels indexed by weight category id: index 0 holds 'Select' and index n holds
     * the GWR column of the nth row read from et_weight_details.
     */
    public ArrayList<String> weight = new ArrayList<String>();
    Vector<CopyReturnTaxableVehicleList> sortedCopyReturnList, copyReturnList;
    private PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;
    private int returnId;
    ExpressTruckTaxDBHelper dBhelper;
    Cursor cursor;
    ArrayList<String> WCIDValue = new ArrayList<String>();
    PdfSaving pdfSaving;

    public PastReturnSummaryTaxableListAdapter(Context mContext, Vector<CopyReturnTaxableVehicleList> sortedCopyReturnList, int returnId, PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
        this.mContext = mContext;

        this.sortedCopyReturnList = sortedCopyReturnList;
        this.copyReturnList = sortedCopyReturnList;

        this.returnId = returnId;
        this.emptyTextOnFilter = emptyTextOnFilter;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pdfSaving = new PdfSaving();
    }

    @Override
    public int getCount() {
        return sortedCopyReturnList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortedCopyReturnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Creates the helper and opens a writable database only once, on the first row drawn;
        // later calls reuse db.
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            ExpressTruckTaxDBHelper.OpenHelper dbHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
            db = dbHelper.getWritableDatabase();

        }
        final ListViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.taxable_vehicle_adapter, null);

            holder = new ListViewHolder();
            holder.vehicleNumber = (AnyTextView) convertView.findViewById(R.id.VehicleNumber);
            holder.weightCategory = (AnyTextView) convertView.findViewById(R.id.WeightCat);
            holder.VehicleTax = (AnyTextView) convertView.findViewById(R.id.VehicleTax);
            holder.Logging = (AnyTextView) convertView.findViewById(R.id.Logging);

            convertView.setTag(holder);

        } else
            holder = (ListViewHolder) convertView.getTag();

        // Rebuilt from scratch on every call, so index 0 is always the 'Select' placeholder. For
        // example, if the table returns three rows, ids 1 to 3 map to their GWR values in query
        // order.
        weight = new ArrayList<String>();
        weight.add("Select");
        WCIDValue.add("1st value");
        // Column 1 is GWR and column 4 is WCID, following the order of this SELECT list. The
        // cursor is closed after the loop has read every row.
        cursor = db.rawQuery("SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details", null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    weight.add(cursor.getString(1));
                    WCIDValue.add(cursor.getString(4));
                } while (cursor.moveToNext());
            }
        }

        if (cursor != null && !cursor.isClosed())
            cursor.close();

        populateList(holder, position);
        return convertView;
    }

    /**
     * Appends ' (Amd)' to the VIN or weight label when its correction flag is set, and shows '-'
     * when the value fails Util.isValidString. The tax amount is formatted by
     * PdfSaving.convertDouble2LocaleValue and prefixed with '$'.
     */
    private void populateList(ListViewHolder holder, int position) {
        try {
            if (sortedCopyReturnList != null && sortedCopyReturnList.size() > 0) {

                if (Util.isValidString(String.valueOf(sortedCopyReturnList.get(position).getVIN()))) {
                    if (sortedCopyReturnList.get(position).isVINCorrection())
                        holder.vehicleNumber.setText(Util.validateString(sortedCopyReturnList.get(position).getVIN()) + " (Amd)");
                    else
                        holder.vehicleNumber.setText(Util.validateString(sortedCopyReturnList.get(position).getVIN()));
                } else
                    holder.vehicleNumber.setText("-");

                if (Util.isValidString(String.valueOf(sortedCopyReturnList.get(position).getWeightCategoryId()))) {
                    // The id is turned into a string and parsed back to an int to index weight, so
                    // id 2 picks the second row read from the table. An id outside the list
                    // throws, and the catch below reports it.
                    if (sortedCopyReturnList.get(position).isWeightCorrection())
                        holder.weightCategory.setText(weight.get(Integer.parseInt(String.valueOf(sortedCopyReturnList.get(position).getWeightCategoryId()))) + " (Amd)");
                    else
                        holder.weightCategory.setText(weight.get(Integer.parseInt(String.valueOf(sortedCopyReturnList.get(position).getWeightCategoryId()))));
                } else
                    holder.weightCategory.setText("-");

                holder.VehicleTax.setText("$" + PdfSaving.convertDouble2LocaleValue(sortedCopyReturnList.get(position).getTaxAmount(), mContext));
                holder.Logging.setText(sortedCopyReturnList.get(position).isLogging() ? "YES" : "NO");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            new SendException(mContext, exception);
        }
    }

    /**
     * Makes every entry of the full list visible again, tells the callback whether anything is
     * left, then redraws.
     */
    public void Clear() {
        Logs.e("Clear", "cleared");
        sortedCopyReturnList = new Vector<>();
        if (copyReturnList != null && copyReturnList.size() > 0)
            sortedCopyReturnList.addAll(copyReturnList);

        emptyTextOnFilter.showOrHideEmptyText(sortedCopyReturnList.size() > 0);
        notifyDataSetChanged();
    }

    /**
     * Lowercases the query and keeps each entry whose return id, VIN, weight category name, unit
     * number or creation timestamp, also lowercased, contains it. A query that fails
     * Util.isValidString shows every entry. A null query throws before the visible list is
     * replaced, so the catch reports it and nothing changes.
     */
    public void filter(String s) {
        try {
            s = s.toLowerCase();
            sortedCopyReturnList = new Vector<>();

            if (Util.isValidString(s)) {
                for (CopyReturnTaxableVehicleList returnList : copyReturnList) {
                    if (Util.validateString(String.valueOf(returnList.getReturnId())).toLowerCase().contains(s) ||
                            Util.validateString(returnList.getVIN()).toLowerCase().contains(s) ||
                            Util.validateString(returnList.getWeightCategoryName()).toLowerCase().contains(s) ||
                            Util.validateString(returnList.getUnitNumber()).toLowerCase().contains(s) ||
                            Util.validateString(returnList.getCreateTimeStamp()).toLowerCase().contains(s))
                        sortedCopyReturnList.add(returnList);
                }
            } else
                sortedCopyReturnList.addAll(copyReturnList);

            emptyTextOnFilter.showOrHideEmptyText(sortedCopyReturnList.size() > 0);
            notifyDataSetChanged();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private class ListViewHolder {
        AnyTextView vehicleNumber;
        AnyTextView weightCategory;
        AnyTextView VehicleTax;
        AnyTextView Logging;
    }


}
