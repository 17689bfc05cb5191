/*
 * Shows a list of business records, one row per entry in the supplied Vector, and opens a
 * ManageBusinessDialog for a row when it is tapped. Rows are recycled through a ViewHolder stored
 * in each view's tag, so the child lookups happen once per inflated view. The adapter reads the
 * caller's Vector directly, so changes made to that Vector appear after notifyDataSetChanged. The
 * three interfaces passed to the constructor are handed on unchanged to every dialog it opens.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.ManageBusinessDialog;
import com.pelvonix.ExpressTruckTax.controller.ManageBusinessFragment;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.Vector;

public class ManageBusinessAdapter extends BaseAdapter {

    /**
     * Used for inflation and, in the click handler, cast to FragmentActivity, so it must be an
     * activity of that kind or a tap throws ClassCastException.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;
    private Vector<BusinessDetailModel> manageBusinessListVector;
    private MainActivityInterface mainActivityInterface;
    private ManageBusinessFragment.ManageBusinessInterface manageBusinessInterface;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    LoginModel loginModel;
    /**
     * Starts at 0 and is changed only through setSelection.
     */
    private int selectedPosition = 0;

    public ManageBusinessAdapter(Context mContext, Vector<BusinessDetailModel> manageBusinessListVector, MainActivityInterface mainActivityInterface, ManageBusinessFragment.ManageBusinessInterface manageBusinessInterface, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.mainActivityInterface = mainActivityInterface;
        this.manageBusinessListVector = manageBusinessListVector;
        this.manageBusinessInterface = manageBusinessInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return manageBusinessListVector.size();
    }

    @Override
    public BusinessDetailModel getItem(int position) {
        return manageBusinessListVector.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = layoutInflater.inflate(R.layout.new_adapter_manage_business_list, null);
            view.setTag(new ViewHolder(view));
        }

        initializeViews((BusinessDetailModel) this.getItem(i), (ViewHolder) view.getTag(), i);
        return view;
    }


    /**
     * Refreshes the list only when the position actually changes, so repeated calls with the same
     * value cause no redraw.
     */
    public void setSelection(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Binds every field from the Vector entry at index i rather than from the passed object, which
     * is the same record because getView passes getItem(i). The listener is replaced on every
     * bind, so a recycled row always opens the record it currently shows.
     */
    private void initializeViews(BusinessDetailModel object, ViewHolder holder, final int i) {
        holder.imgBusinessNameLetter.setImageDrawable(Util.getTextDrawableGrey(mContext, manageBusinessListVector.get(i).getBN()));
        holder.lblBusinessName.setText(manageBusinessListVector.get(i).getBN());
        holder.lblBusinessEIN.setText(manageBusinessListVector.get(i).getEIN());
        holder.lblSignatory.setText(manageBusinessListVector.get(i).getSAN());

        holder.rootView.setOnClickListener(view -> {
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            ManageBusinessDialog manageBusinessDialog = new ManageBusinessDialog(mContext, manageBusinessListVector.get(i), mainActivityInterface, manageBusinessInterface, returnBaseActivityInterface);
            manageBusinessDialog.show(fm, "fragment_alert");
        });
    }

    /**
     * Returns the same Vector the adapter reads from, not a copy, so edits made through it change
     * what the list shows.
     */
    public Vector<BusinessDetailModel> getFilteredLowMileageList() {
        return manageBusinessListVector;
    }

    protected class ViewHolder {
        ImageView imgBusinessNameLetter;
        TextView lblBusinessName, lblBusinessEIN, lblSignatory;
        ImageView imgGroupIndicationArrow;
        RelativeLayout rootView;

        public ViewHolder(View v) {
            imgBusinessNameLetter = v.findViewById(R.id.imgBusinessNameLetter);
            lblBusinessName = v.findViewById(R.id.lblBusinessName);
            lblBusinessEIN = v.findViewById(R.id.lblBusinessEIN);
            lblSignatory = v.findViewById(R.id.lblSignatory);
            imgGroupIndicationArrow = v.findViewById(R.id.imgGroupIndicationArrow);
            rootView = v.findViewById(R.id.rootView);
        }
    }
}
