/*
 * Binds a Vector of ReturnList records to list rows, inflating a row layout only when no recycled
 * row is offered and keeping its child views in a ViewHolder tag. For each row, getView sets a
 * form label from FID, the first-used month and year, and a status text with colour and icon. The
 * status comes from the filing type, the paid flag, FSID and the refund status. It also sets a
 * short created date built through convertDate. While binding, it derives a year from the
 * first-used month and writes it to shared preferences, so the stored value is the one from the
 * row bound last. The FSID "2" branch compares the year derived for the same row against the
 * stored TY value.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Adapter for the list of returns
 */
public class CustomListAdapter extends BaseAdapter {
    private Context context;
    private Vector<ReturnList> returnList;
    /**
     * Set for each row in getView. A row with a null first-used month clears it and saves null.
     */
    private String returnfyear;

    public CustomListAdapter(Context context, Vector<ReturnList> returnList) {
        this.context = context;
        // Keeps the caller's Vector by reference, so changes the caller makes to it show up on the
        // next redraw.
        this.returnList = returnList;
    }


    /**
     * Reports no rows when the list is null or empty.
     */
    @Override
    public int getCount() {
        if (returnList != null) {
            if (returnList.size() > 0) {
                return returnList.size();
            } else {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself rather than the ReturnList at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Read before the recycling check, so position must be within 0 to size-1 of returnList.
        final ReturnList item = returnList.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs once per
        // row view, not once per bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.activity_groupview_mobile,
                    null);

            // Configure view holder
            holder = new ViewHolder();
            holder.linear_group = convertView.findViewById(R.id.linear_group);
            holder.Return = convertView
                    .findViewById(R.id.Return);
            holder.FirstUsedMonth = convertView
                    .findViewById(R.id.FirstUsedMonth);
            holder.ReturnStatus = convertView
                    .findViewById(R.id.ReturnStatus);
            holder.statusImage = convertView
                    .findViewById(R.id.statusImage);
            holder.Date = convertView
                    .findViewById(R.id.Date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: FID "3" with RID "42" shows "2290 Amendment - 42". Any other FID leaves the
        // Return text as a recycled row last had it.
        switch (item.getFID()) {
            case "1"://2290 Return
                holder.Return.setText("2290" + " - " + item.getRID());
                break;
            case "2"://8849 Return
                holder.Return.setText("8849" + " -" + item.getRID());
                break;
            case "3"://2290 Amend Return
                holder.Return.setText("2290 Amendment" + " - " + item.getRID());
                break;
        }
        if (item.getFUM() != null) {
            holder.FirstUsedMonth.setText(item.getFUM() + " - " + item.getFUY());
        } else {
            holder.FirstUsedMonth.setText(" - ");
        }
        // Months 7 to 12 keep FUY and months 1 to 6 use FUY minus one. Example: FUM "03" with FUY
        // "2021" gives "2020", and FUM "09" gives "2021". FUM and FUY must be numeric strings, or
        // parseInt throws.
        if (item.getFUM() != null) {
            if (Integer.parseInt(item.getFUM()) >= 7) {
                returnfyear = item.getFUY();
                // Saved on every bind, so the stored year follows whichever row was drawn last,
                // not a chosen return.
                SharedPrefernceValues.mSaveConstantyearvalue(context, returnfyear);
            } else {
                returnfyear = String.valueOf(Integer.parseInt(item.getFUY()) - 1);
                SharedPrefernceValues.mSaveConstantyearvalue(context, returnfyear);
            }
        } else {
            returnfyear = null;
            SharedPrefernceValues.mSaveConstantyearvalue(context, returnfyear);
        }
// status with color
        holder.statusImage.setBackgroundColor(Color.TRANSPARENT);
        // The transparent background set just above clears the grey that the FSID "6" branch
        // paints, which a recycled row may still carry. For paper returns only ISPAID "true" or
        // "false" changes the status; any other value leaves the previous text.
        if (item.getFilingTypeStr().equalsIgnoreCase("PAPER")) {
            if (item.getISPAID().equalsIgnoreCase("false")) {
                holder.ReturnStatus.setText("Incomplete");
                holder.ReturnStatus.setTextColor(Color.parseColor("#333333"));
                holder.statusImage.setImageResource(R.drawable.circle_yellow);
            }
            if (item.getISPAID().equalsIgnoreCase("true")) {
                holder.ReturnStatus.setText("Print & Email");
                holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                holder.statusImage.setImageResource(R.drawable.circle_background_blue);
            }
        } else {
            // With no valid refund status, FSID decides the status. With one, only YET_TO_REFUND
            // and REFUNDED change the text, and the icon is left as it was.
            if (!Util.isValidString(item.getRefundStatus())) {
                if (item.getFSID().equals("1") && item.getISPAID().equalsIgnoreCase("true")) {
                    holder.ReturnStatus.setText("Paid but not transmitted");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#333333"));
                    holder.statusImage.setImageResource(R.drawable.circle_yellow);
                } else if (item.getFSID().equals("1") && item.getISPAID().equalsIgnoreCase("false")) {
                    holder.ReturnStatus.setText("Incomplete");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#333333"));
                    holder.statusImage.setImageResource(R.drawable.circle_yellow);
                } else if (item.getFSID().equals("2")) {
                    // result stays 0 when no year was derived, so it is not greater than a
                    // positive TY and the shutdown check decides. Example: returnfyear "2024" with
                    // TY "2023" shows On Hold.
                    int result = 0;
                    if (returnfyear != null) {
                        result = Integer.parseInt(returnfyear);
                    }
                    // mGetTY must return a numeric string, or parseInt throws.
                    int y = Integer.parseInt(SharedPrefernceValues.mGetTY(context));
                    if (result > y) {
                        holder.ReturnStatus.setText("On Hold");
                        holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                        holder.statusImage.setImageResource(R.drawable.circle_background_blue);
                    } else {
                        // When the year is not ahead of TY, the shutdown flag still shows On Hold
                        // instead of Transmitted to IRS.
                        if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                            holder.ReturnStatus.setText("On Hold");
                            holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                            holder.statusImage.setImageResource(R.drawable.circle_background_blue);
                        } else {
                            holder.ReturnStatus.setText("Transmitted to IRS");
                            holder.ReturnStatus.setTextColor(Color.parseColor("#F3A121"));
                            holder.statusImage.setImageResource(R.drawable.circle_background_blue);
                        }
                    }
                } else if (item.getFSID().equals("3")) {
                    // FSID "3" and "5" render the same Accepted status.
                    holder.ReturnStatus.setText("Accepted");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#2AB769"));
                    holder.statusImage.setImageResource(R.drawable.circle_green);
                } else if (item.getFSID().equals("4")) {
                    holder.ReturnStatus.setText("Rejected");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#a30b0b"));
                    holder.statusImage.setImageResource(R.drawable.circle_red);
                } else if (item.getFSID().equals("5")) {
                    holder.ReturnStatus.setText("Accepted");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#2AB769"));
                    holder.statusImage.setImageResource(R.drawable.circle_green);
                } else if (item.getFSID().equals("6")) {
                    holder.ReturnStatus.setText("Cancelled");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#313131"));
                    // Cancelled rows drop the icon and show a grey background in its place.
                    holder.statusImage.setImageDrawable(null);
                    holder.statusImage.setBackgroundColor(context.getResources().getColor(R.color.Returngrey));
                }
            }else{
                if (item.getRefundStatus().equalsIgnoreCase("YET_TO_REFUND")) {
                    holder.ReturnStatus.setText("Refund Requested");
                    holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.Refund));
                } else if (item.getRefundStatus().equalsIgnoreCase("REFUNDED")) {
                    holder.ReturnStatus.setText("Refund Processed");
                    holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.Refund));
                }
            }
        }
// date as short day name, month and day, year
        String DateObtained = item.getCRT();
        // Example: "03/04/2024" becomes "Monday , Mar 04, 2024". Splitting on commas gives "Monday
        // ", " Mar 04" and " 2024". mdate and mYr keep their leading spaces, so the row shows
        // "Mon, Mar 04, 2024".
        String mConvertedDate = convertDate(DateObtained);
        String[] str1 = mConvertedDate.trim().split(",");
        String mDay = str1[0].trim();
        String mdate = str1[1];
        String mYr = str1[2];
        // Only English day names are matched. convertDate always formats day names in English.
        if (mDay.equalsIgnoreCase("Monday")) {
            holder.Date.setText("Mon" + "," + mdate + "," + mYr);
        }
        if (mDay.equalsIgnoreCase("Tuesday")) {
            holder.Date.setText("Tue" + "," + mdate + "," + mYr);
        }
        if (mDay.equalsIgnoreCase("Wednesday")) {
            holder.Date.setText("Wed" + "," + mdate + "," + mYr);
        }
        if (mDay.equalsIgnoreCase("Thursday")) {
            holder.Date.setText("Thu" + "," + mdate + "," + mYr);
        }
        if (mDay.equalsIgnoreCase("Friday")) {
            holder.Date.setText("Fri" + "," + mdate + "," + mYr);
        }
        if (mDay.equalsIgnoreCase("Saturday")) {
            holder.Date.setText("Sat" + "," + mdate + "," + mYr);
        }
        if (mDay.equalsIgnoreCase("Sunday")) {
            holder.Date.setText("Sun" + "," + mdate + "," + mYr);
        }
        return convertView;
    }

    /**
     * Parses MM/dd/yyyy in the default locale, then formats with English day and month names.
     * SimpleDateFormat parses leniently by default, so "13/01/2024" rolls over to January of the
     * next year.
     */
    public String convertDate(String date) {
        SimpleDateFormat parseFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date finalddate = null;
        try {
            finalddate = parseFormat.parse(date);
        } catch (Exception e) {
        }
        SimpleDateFormat displayFormat = new SimpleDateFormat("EEEE , MMM dd, yyyy", Locale.ENGLISH);
        String parsedate = displayFormat.format(finalddate);
        return parsedate;
    }

    /**
     * Caches a row's child views in its tag so that rebinding a recycled row skips the lookups.
     */
    private class ViewHolder {
        LinearLayout linear_group;
        TextView Return;
        TextView FirstUsedMonth;
        TextView ReturnStatus;
        TextView Date;
        ImageView statusImage;
    }
}
