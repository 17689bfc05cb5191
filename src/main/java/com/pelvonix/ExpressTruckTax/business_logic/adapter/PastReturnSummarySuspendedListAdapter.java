/*
 * Lists the suspended vehicles of a past return and lets the user narrow them with a text search.
 * Two references start as the same Vector: copyReturnList keeps the full set, and
 * sortedCopyReturnList is what getCount, getItem and getView read. filter and Clear each build a
 * fresh Vector for sortedCopyReturnList, so the full list is never altered. Each then reports
 * whether any rows remain through the empty-text callback and refreshes the list.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.controller.PastReturnSummaryFragment;
import com.pelvonix.ExpressTruckTax.core.CopyReturnSuspendedVehicleList;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.ArrayList;
import java.util.Vector;

public class PastReturnSummarySuspendedListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    protected SQLiteDatabase db;
    Context mContext;
    public ArrayList<String> weight = new ArrayList<String>();
    /**
     * copyReturnList is the unfiltered source. sortedCopyReturnList is the visible subset and is
     * swapped for a new Vector on each filter or Clear call.
     */
    Vector<CopyReturnSuspendedVehicleList> sortedCopyReturnList, copyReturnList;
    private PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;
    private int returnId;

    public PastReturnSummarySuspendedListAdapter(Context mContext, Vector<CopyReturnSuspendedVehicleList> sortedCopyReturnList, int returnId, PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
        this.mContext = mContext;

        this.sortedCopyReturnList = sortedCopyReturnList;
        this.copyReturnList = sortedCopyReturnList;

        this.returnId = returnId;
        this.emptyTextOnFilter = emptyTextOnFilter;

        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

        final ListViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.suspended_vehicle_adapter, null);

            holder = new ListViewHolder();
            holder.vehicleNumber = (AnyTextView) convertView.findViewById(R.id.VehicleNumber);
            holder.Agriculture = (AnyTextView) convertView.findViewById(R.id.Agriculture);
            holder.Logging = (AnyTextView) convertView.findViewById(R.id.Logging);

            convertView.setTag(holder);

        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        populateList(holder, position);
        return convertView;
    }

    /**
     * Shows '-' when the VIN fails Util.isValidString and renders each flag as YES or NO. Any
     * exception while binding is printed and passed to SendException instead of reaching the list.
     */
    private void populateList(ListViewHolder holder, int position) {
        try {
            if (sortedCopyReturnList != null && sortedCopyReturnList.size() > 0) {
                if (Util.isValidString(sortedCopyReturnList.get(position).getVIN()))
                    holder.vehicleNumber.setText(Util.validateString(sortedCopyReturnList.get(position).getVIN()));
                else
                    holder.vehicleNumber.setText("-");

                holder.Agriculture.setText(sortedCopyReturnList.get(position).isAgricultural() ? "YES" : "NO");
                holder.Logging.setText(sortedCopyReturnList.get(position).isLogging() ? "YES" : "NO");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            new SendException(mContext, exception);
        }
    }

    /**
     * Makes every entry of the full list visible again. For example, 5 source rows give 5 visible
     * rows and the callback receives true, while an empty or null source gives 0 rows and false.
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
     * Lowercases the query and keeps each entry whose return id, VIN, unit number or creation
     * timestamp, also lowercased, contains it, so matching ignores case. A query that fails
     * Util.isValidString restores the whole list. A null query throws on toLowerCase before the
     * visible list is replaced, so the catch reports it and the list stays as it was.
     */
    public void filter(String s) {
        try {
            s = s.toLowerCase();
            sortedCopyReturnList = new Vector<>();

            if (Util.isValidString(s)) {
                for (CopyReturnSuspendedVehicleList returnList : copyReturnList) {
                    if (Util.validateString(String.valueOf(returnList.getReturnId())).toLowerCase().contains(s) ||
                            Util.validateString(returnList.getVIN()).toLowerCase().contains(s) ||
                            Util.validateString(String.valueOf(returnList.getUnitNumber())).toLowerCase().contains(s) ||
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
        AnyTextView Agriculture;
        AnyTextView Logging;
    }
}
