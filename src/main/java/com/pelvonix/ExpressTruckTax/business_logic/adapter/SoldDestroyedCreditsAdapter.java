/*
 * Backs a list of vehicle credit rows that a search query can narrow. The caller's vector is kept
 * as objectList, the master set, and sortedObjectsList holds the rows on screen; getCount, getItem
 * and getView all read the shown list. filter and Clear rebuild the shown list from the master.
 * They then report through the ShowOrHideEmptyTextOnFilter callback whether any rows remain and
 * ask the list to redraw. setSelection stores one position, which initializeViews checks when it
 * picks the amount text color.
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
import com.pelvonix.ExpressTruckTax.controller.SoldDestroyedListFragment;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.Locale;
import java.util.Vector;

public class SoldDestroyedCreditsAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Row index compared with each position in initializeViews; starts at the first row.
     */
    private int selectedPosition = 0;
    private Vector<LowMileageCreditVehiclesModel> sortedObjectsList = new Vector<LowMileageCreditVehiclesModel>();
    private Vector<LowMileageCreditVehiclesModel> objectList = new Vector<LowMileageCreditVehiclesModel>();
    private SoldDestroyedListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;


    public SoldDestroyedCreditsAdapter(Context context,Vector<LowMileageCreditVehiclesModel>
                                           lowMileageCreditVector,SoldDestroyedListFragment.ShowOrHideEmptyTextOnFilter showOrHideEmptyTextOnFilter) {
        this.mContext=context;
        // Both fields point at the caller's vector, not a copy. Until filter or Clear swaps in a
        // new vector, changes the caller makes to that vector show up in the list.
        this.sortedObjectsList = lowMileageCreditVector;
        this.objectList = lowMileageCreditVector;
        emptyTextOnFilter=showOrHideEmptyTextOnFilter;
        layoutInflater = (LayoutInflater) LayoutInflater.from(context);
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
        // The id is the position in the shown list, so it changes when a filter removes earlier
        // rows.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        View view = convertView;
        // A recycled row already carries its ViewHolder tag, so findViewById runs only once for
        // each inflated row view.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.credit_sold_vehicle_layout_new, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) view.getTag();

        LowMileageCreditVehiclesModel model = getItem(position);
        initializeViews(model, viewHolder, position);
        return view;


    }

    public void setSelection(int position) {
        // Redraws only on a real change; passing the current position again does nothing.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
    /**
     * Returns "-" for null or blank input, or for text that trims to "null" or "-" in any case.
     * Any other input comes back untrimmed, so " AB " stays " AB ".
     */
    private String validateString(String str) {
        String returnStr = "-";
        if (str != null && !(str.trim().equalsIgnoreCase("null")) && !(str.trim().equalsIgnoreCase(""))
                && str.trim().length() > 0 && !(str.trim().equalsIgnoreCase("-"))) {
            returnStr = str;
        }
        return returnStr;
    }


    private void initializeViews(LowMileageCreditVehiclesModel model, ViewHolder viewHolder, int position) {
        viewHolder.VehicleNumber.setText(validateString(model.getVIN()));

        // A null weight category id shows "-" in UnitNumber.
        if(model.getWeightCategoryId() !=null){
            // The text "null" in any case, or an empty id, also shows "-"; Util.getWCList turns
            // any other id into display text.
            if (model.getWeightCategoryId().equalsIgnoreCase("null") || model.getWeightCategoryId().length() <= 0) {
                viewHolder.UnitNumber.setText("-");
            } else {
                viewHolder.UnitNumber.setText(Util.getWCList(model.getWeightCategoryId(), mContext));
            }
        } else {
            viewHolder.UnitNumber.setText("-");
        }

        // Locale.US keeps "." as the decimal separator, so "1234.5" becomes "$1234.50". A NaN
        // result shows "$0.00", and null or text that fails to parse keeps the "$0.00" default.
        Locale locale = Locale.US;
        Double doubleValue;
        String CreditAmount="$0.00";
        try{
            doubleValue=Double.parseDouble(model.getCreditAmount());
            if(Double.isNaN(doubleValue)){
                doubleValue=0.00;
                CreditAmount="$"+String.format(locale, "%1$.2f", doubleValue);
            }else{

                CreditAmount="$"+String.format(locale, "%1$.2f", Double.parseDouble(model.getCreditAmount()));
            }

        }catch (NumberFormatException | NullPointerException e){
        }catch (Throwable e){
            viewHolder.CreditAmount.setText("$0.00");
            throw e;
        }
        viewHolder.CreditAmount.setText(CreditAmount);

        if (selectedPosition == position){
            if (AndroidDeviceInfo.getDeviceType())
                viewHolder.CreditAmount.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
            else
                viewHolder.CreditAmount.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
        } else {
            viewHolder.CreditAmount.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
        }

        // Codes "0", "1" and "2" map to SOLD, DESTROYED and STOLEN, and any other code falls back
        // to SOLD. A null code leaves the label as it was.
        if(model.getLossEventType()!=null){
            switch (model.getLossEventType()) {
                case "0":
                    viewHolder.CreditType.setText("SOLD");
                    break;
                case "1":
                    viewHolder.CreditType.setText("DESTROYED");
                    break;
                case "2":
                    viewHolder.CreditType.setText("STOLEN");
                    break;
                default:
                    viewHolder.CreditType.setText("SOLD");
                    break;
            }
        }

    }


    /**
     * Holds the row's child views after one lookup, so getView can refill a recycled row without
     * searching its layout again.
     */
    protected class ViewHolder {
        private AnyTextView VehicleNumber;
        private AnyTextView UnitNumber;
        private AnyTextView CreditAmount;
        private AnyTextView CreditType;
        private ImageView pointer;

        public ViewHolder(View v) {
            this.VehicleNumber = (AnyTextView) v.findViewById(R.id.VehicleNumber);
            this.UnitNumber = (AnyTextView) v.findViewById(R.id.UnitNumber);
            this.CreditAmount = (AnyTextView) v.findViewById(R.id.CreditAmount);
            this.CreditType = (AnyTextView) v.findViewById(R.id.CreditType);
            this.pointer = (ImageView) v.findViewById(R.id.pointer);
        }
    }

    /**
     * Returns the shown vector itself, not a copy, so it reflects the current filter.
     */
    public Vector<LowMileageCreditVehiclesModel> getFilteredLowMileageList(){
       return sortedObjectsList;
    }

    /**
     * Drops any filter by copying every master row into a new vector. The callback gets true when
     * at least one row exists and false for an empty master list.
     */
    public void Clear() {
        Logs.e("Clear", "cleared");
        sortedObjectsList = new Vector<LowMileageCreditVehiclesModel>();
        sortedObjectsList.addAll(objectList);
        emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
        notifyDataSetChanged();
    }


    /**
     * Lowercases the query and keeps each master row whose lowercased VIN, unit number or credit
     * amount contains it; each field first goes through Util.validateString. When
     * Util.isValidString rejects the query, every row is shown. Example: "AB12" becomes "ab12" and
     * matches the VIN "XAB123". A null query throws on toLowerCase before the shown list is
     * replaced, so the old rows stay and the exception goes to SendException.
     */
    public void filter(String text){

        try {
            text = text.toLowerCase();
            this.sortedObjectsList = new Vector<LowMileageCreditVehiclesModel>();
            if (Util.isValidString(text)) {
                for (LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel : objectList) {

                    if (Util.validateString(lowMileageCreditVehiclesModel.getVIN()).toLowerCase().contains(text)
                            || Util.validateString(lowMileageCreditVehiclesModel.getUnitNumber()).contains(text)
                            || Util.validateString(lowMileageCreditVehiclesModel.getCreditAmount()).contains(text)) {
                        sortedObjectsList.add(lowMileageCreditVehiclesModel);
                    }

                }
            } else {
                sortedObjectsList.addAll(objectList);
            }
            emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
            notifyDataSetChanged();
        }catch (Exception e){
            new SendException(mContext, e);
        }
    }
}
