/*
 * Lists low-mileage credit vehicles with their VIN, weight category text, credit amount in dollars
 * and a logging yes/no, and filters them by text. It keeps the full list (objectList) and a shown
 * list (sortedObjectsList). Counting, binding and getFilteredLowMileageList all use the shown
 * list. filter and Clear rebuild the shown list from the full one, tell the fragment whether any
 * rows remain, and redraw. setSelection stores a selected index and redraws only when it changes.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.controller.LowMileageListFragment;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.Locale;
import java.util.Vector;

public class LowMileageCreditListAdapter extends BaseAdapter {

    private Context mContext;
    private Vector<LowMileageCreditVehiclesModel> sortedObjectsList = new Vector<>();
    private Vector<LowMileageCreditVehiclesModel> objectList = new Vector<>();
    private LowMileageListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;
    private int selectedPosition=0;

    private LayoutInflater layoutInflater;
    public LowMileageCreditListAdapter(Context setContext, Vector<LowMileageCreditVehiclesModel>
            listOfVehicles, LowMileageListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
        this.mContext = setContext;
        this.sortedObjectsList = listOfVehicles;
        // Both fields start as the caller's Vector. filter and Clear swap in new Vectors for the
        // shown list and never add to the caller's list.
        this.objectList = listOfVehicles;
        this.emptyTextOnFilter = emptyTextOnFilter;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return sortedObjectsList.size();
    }

    @Override
    public LowMileageCreditVehiclesModel getItem(int i) {
        return sortedObjectsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.low_mileage_vehicle_layout_new, null);

            holder = new LowMileageCreditListAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LowMileageCreditListAdapter.ViewHolder) view.getTag();
        }
        // All four text fields are set on every path, so a recycled row keeps nothing from the
        // vehicle it showed before.
        initializeViews(getItem(position), holder, position);

        return view;
    }

    public void setSelection(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Used to set the data to the view
     *
     * @param obj  Model that holds the data
     * @param holder Used for binding the view
     */
    private void initializeViews(LowMileageCreditVehiclesModel obj, ViewHolder holder, int position) {

        if (Util.isValidString(obj.getVIN())) {
            holder.VehicleNumber.setText(obj.getVIN());
        } else {
            holder.VehicleNumber.setText("-");
        }
        // A null id, the literal string "null" or an empty id shows "-". Otherwise the row shows
        // the text Util.getWCList returns.
        if(obj.getWeightCategoryId()!=null){
            if(!obj.getWeightCategoryId().equalsIgnoreCase("null")&&!(obj.getWeightCategoryId().length()<=0)){
                String mWeightStr=Util.getWCList(obj.getWeightCategoryId(),mContext);
                holder.UnitNumber.setText(mWeightStr);
            }else{
                holder.UnitNumber.setText("-");
            }

        } else {
            holder.UnitNumber.setText("-");
        }

        // This default is kept when the amount is null or cannot be parsed. Those exceptions are
        // caught, and the finally block still sets the text. Example: "12.5" shows "$12.50", and
        // "abc" shows "$0.00".
        String formatted = "$0.00";
        try {
            double roundVal = Double.parseDouble(obj.getCreditAmount());
            // parseDouble accepts "NaN", which is shown as $0.00. Locale.US keeps a dot as the
            // decimal separator on any device locale.
            if (Double.isNaN(roundVal)) {
                formatted = "$" + String.format(Locale.US, "%1$.2f", 0.00);
            } else {
                formatted = "$" + String.format(Locale.US, "%1$.2f", Double.parseDouble(obj.getCreditAmount()));
            }
        } catch (NumberFormatException | NullPointerException e) {

        } finally {
            holder.CreditAmount.setText(formatted);
        }
        if (selectedPosition == position) {
            holder.CreditAmount.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
        } else {
            holder.CreditAmount.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
        }

        if (obj.isLogging()) {
            holder.Logging.setText("YES");
        } else {
            holder.Logging.setText("NO");
        }

    }

    /**
     * Provides the filtered vehicle list
     *
     * @return List of filtered vehicles
     */
    public Vector<LowMileageCreditVehiclesModel> getFilteredLowMileageList() {

        return sortedObjectsList;
    }

    /**
     * Clears the filter and show all the list items
     */
    public void Clear() {
        Logs.e("Clear", "cleared");
        // Copies the full list into a new Vector so that later filters work on a list separate
        // from the caller's.
        sortedObjectsList = new Vector<>();
        sortedObjectsList.addAll(objectList);
        emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
        notifyDataSetChanged();
    }

    /**
     * Filters the list on the basis of entered character in the textview
     *
     * @param charText Entered character
     */
    public void filter(String charText) {
        try {
            // VIN and unit number are lower-cased for matching, while the credit amount string is
            // matched as it is. Example: "5" matches a credit of "150.00". A null query throws
            // here and is reported through SendException.
            charText = charText.toLowerCase();
            sortedObjectsList = new Vector<>();
            // When Util.isValidString rejects the query, the full list is shown.
            if (Util.isValidString(charText)) {
                for (LowMileageCreditVehiclesModel vo : objectList) {
                    if (Util.validateString(vo.getVIN()).toLowerCase().contains(charText)
                            || Util.validateString(vo.getUnitNumber()).toLowerCase().contains(charText)
                            || Util.validateString(vo.getCreditAmount()).contains(charText)) {
                        sortedObjectsList.add(vo);
                    }
                }
            } else {
                sortedObjectsList.addAll(objectList);
            }
            emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
            notifyDataSetChanged();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    protected class ViewHolder {
        private AnyTextView VehicleNumber;
        private AnyTextView Logging;
        private AnyTextView UnitNumber;
        private AnyTextView CreditAmount;
        private ImageView pointer;

        public ViewHolder(View view) {
            VehicleNumber = (AnyTextView) view.findViewById(R.id.VehicleNumber);
            Logging = (AnyTextView) view.findViewById(R.id.Logging);
            UnitNumber = (AnyTextView) view.findViewById(R.id.UnitNumber);
            CreditAmount = (AnyTextView) view.findViewById(R.id.CreditAmount);
            pointer = (ImageView) view.findViewById(R.id.pointer);
        }
    }
}
