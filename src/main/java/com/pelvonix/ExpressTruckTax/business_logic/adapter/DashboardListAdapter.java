/*
 * Shows businesses by name and EIN, highlights one selected row and filters them by text. It keeps
 * the full list (objectsList) and a shown list (sortedObjectsList), and counting, getItem and
 * every position refer to the shown list. filter and Clear rebuild the shown list, find the
 * previously selected business in it to reset SELECTED_POS, tell the fragment whether any rows
 * remain, and redraw. Tapping a row sets the selection, closes the drawer and reports the position
 * through DrawerAction.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.DrawerAction;
import com.pelvonix.ExpressTruckTax.controller.DashboardListFragment;
import com.pelvonix.ExpressTruckTax.core.BusinessModel;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.Vector;

public class DashboardListAdapter extends BaseAdapter {

    private Context mContext;
    private Vector<BusinessModel> objectsList = new Vector<>();
    private Vector<BusinessModel> sortedObjectsList = new Vector<>();
    private DashboardListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;
    private DrawerAction drawerAction;
    /**
     * Index into the shown list, not the full one. It becomes -1 after a filter removes the
     * selected business, and then no row is highlighted.
     */
    private int SELECTED_POS = 0;
    /**
     * The business last selected, kept while a filter hides it so clearing the filter selects it
     * again.
     */
    private BusinessModel selectedBusiness;
    private LayoutInflater layoutInflater;

    public DashboardListAdapter(Context setContext, Vector<BusinessModel> listOfVehicles,
                                DashboardListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter, DrawerAction drawerAction) {
        mContext = setContext;
        objectsList = listOfVehicles;
        // Both fields start as the caller's Vector. filter and Clear later give sortedObjectsList
        // new Vectors and leave objectsList as it is.
        this.sortedObjectsList = objectsList;
        this.emptyTextOnFilter = emptyTextOnFilter;
        this.drawerAction = drawerAction;
        layoutInflater = LayoutInflater.from(mContext);
    }

    protected class ViewHolder {
        private final AnyTextView lblBusinessName;
        private final AnyTextView lblBusinessEIN;
        private final LinearLayout mainLayout;

        public ViewHolder(View view) {
            lblBusinessName = view.findViewById(R.id.lblBusinessName);
            lblBusinessEIN = view.findViewById(R.id.lblBusinessEIN);
            mainLayout = view.findViewById(R.id.mainLayout);
        }
    }

    @Override
    public int getCount() {
        return sortedObjectsList.size();
    }

    @Override
    public BusinessModel getItem(int i) {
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
            view = layoutInflater.inflate(R.layout.new_adapter_dashboard_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both calls run on every bind because a recycled row still has the previous item's
        // colours and click listener.
        populateList(getItem(position), holder, position);
        setSelectionView(getItem(position), holder, position);

        return view;
    }

    private void setSelectionView(BusinessModel businessModel, ViewHolder holder, int position) {
        if (SELECTED_POS == position) {
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.select));
            holder.lblBusinessName.setTextColor(Color.WHITE);
            holder.lblBusinessEIN.setTextColor(Color.WHITE);
        } else {
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.unselect));
            holder.lblBusinessName.setTextColor(ContextCompat.getColor(mContext, R.color.blue_txt));
            holder.lblBusinessEIN.setTextColor(ContextCompat.getColor(mContext, R.color.blue_txt));
        }
    }

    private void populateList(BusinessModel businessModel, ViewHolder holder, final int position) {
        holder.lblBusinessName.setText(businessModel.getBN());
        holder.lblBusinessEIN.setText("EIN: " + businessModel.getEIn());

        // A new listener on each bind captures this row's position. That position indexes the
        // shown list, the same list getFilteredBusinessList returns.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SELECTED_POS = position;
                // drawerAction may be null; the selection and redraw still happen without it.
                if (drawerAction != null) {
                    drawerAction.closeDrawer();
                    drawerAction.selectedBusiness(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Provides the filtered business list
     *
     * @return List of filtered business list
     */
    public Vector<BusinessModel> getFilteredBusinessList() {

        return sortedObjectsList;
    }

    /**
     * Clears the filter and show all the list items
     */
    public void Clear() {
        Logs.e("Clear", "cleared");
        // Records the selected business before the shown list is replaced so its new index can be
        // found. An out-of-range position keeps the earlier selectedBusiness.
        if (SELECTED_POS >= 0 && SELECTED_POS < sortedObjectsList.size()) {
            selectedBusiness = sortedObjectsList.get(SELECTED_POS);
        }
        sortedObjectsList = new Vector<>();
        sortedObjectsList.addAll(objectsList);
        // Uses BusinessModel equality. When the business is not in the list, the result is -1 and
        // no row is highlighted.
        SELECTED_POS = sortedObjectsList.indexOf(selectedBusiness);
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
            // Only names are lower-cased before matching, and the EIN is matched as it is.
            // Example: "ac" matches "Acme Freight" and "12-3" matches an EIN containing it. A null
            // query throws here and is reported through SendException.
            charText = charText.toLowerCase();
            if (SELECTED_POS >= 0 && SELECTED_POS < sortedObjectsList.size()) {
                selectedBusiness = sortedObjectsList.get(SELECTED_POS);
            }
            sortedObjectsList = new Vector<>();
            // When Util.isValidString rejects the query, the whole list is shown.
            if (Util.isValidString(charText)) {
                for (BusinessModel vo : objectsList) {
                    if (Util.validateString(vo.getBN()).toLowerCase().contains(charText)
                            || Util.validateString(vo.getEIn()).contains(charText)) {
                        sortedObjectsList.add(vo);
                    }
                }
            } else {
                sortedObjectsList.addAll(objectsList);
            }
            // Example: the business at shown index 2 is B; after a filter leaves [A, B],
            // SELECTED_POS becomes 1.
            SELECTED_POS = sortedObjectsList.indexOf(selectedBusiness);
            emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
            notifyDataSetChanged();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Redraws only when the index changes; the index is into the shown list.
     */
    public void setSelection(int position) {
        if (SELECTED_POS != position) {
            SELECTED_POS = position;
            notifyDataSetChanged();
        }
    }
}
