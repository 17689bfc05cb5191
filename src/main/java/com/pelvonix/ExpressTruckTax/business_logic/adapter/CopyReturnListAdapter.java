/*
 * Shows accepted tax returns grouped under tax-year header rows, and lets the user check returns
 * of one year and copy them in a single request. getView builds a header or detail row from the
 * shared Vector of models. The click handlers change the checked flags in place and then call
 * notifyDataSetChanged, so every row is rebuilt. Headers derive their checkbox and copy button
 * from the detail rows of their year. The copy button sends the checked return ids to
 * GetCopyMultipleReturns and navigates on success. The schedule link first loads login details
 * from the database, then requests Schedule 1 and opens the returned path.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.gigamole.library.ShadowLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.CopyAcceptedReturnFragment;
import com.pelvonix.ExpressTruckTax.controller.PastReturnSummaryFragment;
import com.pelvonix.ExpressTruckTax.core.CopyReturnListModel;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCopyMultipleReturns;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewSchedule1;

import java.util.Vector;

public class CopyReturnListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Rows in display order, with headers and detail rows mixed in one list; click handlers mutate
     * these models directly, so the caller's Vector sees every change.
     */
    Vector<CopyReturnListModel> copyReturnAdapterDataList;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener;
    Form8453ExModel copyAcceptedReturnListResponse;
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Null until getTaxInformations runs; viewSchedule1Form reads credentials from it, which is
     * why the schedule click loads it first.
     */
    LoginModel loginModel;

    public CopyReturnListAdapter(Context context, Vector<CopyReturnListModel> copyReturnAdapterDataList, ReturnBaseActivityInterface returnBaseActivityInterface, CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        this.copyReturnAdapterDataList = copyReturnAdapterDataList;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.navigateListener = navigateListener;
    }

    @Override
    public int getCount() {
        return copyReturnAdapterDataList.size();
    }

    @Override
    public CopyReturnListModel getItem(int position) {
        return copyReturnAdapterDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        final CopyReturnListModel listModel = getItem(position);
        // A model flagged as a header gets the tax-year header layout; every other model gets the
        // detail layout.
        if (listModel !=null && listModel.isHeader()) {

           // A new view is inflated on every call and convertView is ignored, so each
           // notifyDataSetChanged rebuilds all rows with fresh listeners.
           rowView = layoutInflater.inflate(R.layout.copyreturn_accepted_tax_year_header, null);

            final CheckBox copyReturnAllCheckBox = rowView.findViewById(R.id.copyReturnAllCheckBox);
            ShadowLayout copyReturnBtn = rowView.findViewById(R.id.copyReturnBtn);
            ShadowLayout copyReturnBtnDisabled = rowView.findViewById(R.id.copyReturnBtnDisabled);

            copyReturnAllCheckBox.setText("Tax Year " + Util.validateString(listModel.getTaxYear()));
            // This value is overwritten below by the allChecked result, so the stored header flag
            // does not decide what is shown.
            copyReturnAllCheckBox.setChecked(listModel.isHeaderCheckboxChecked());

            //search for enabling the button
            boolean isButtonNeedToEnable = false;
            // The copy button is enabled as soon as one detail row of this header's year is
            // checked; rows without a TaxReturn are skipped. With 2021 rows A unchecked and B
            // checked, the loop stops at B and the button shows.
            for (int i = 0; i < copyReturnAdapterDataList.size(); i++) {
                if (copyReturnAdapterDataList.get(i).getTaxReturn() != null && listModel.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(i).getTaxReturn().getTaxYear())) && copyReturnAdapterDataList.get(i).isCheckboxChecked()) {
                    isButtonNeedToEnable = true;
                    break;
                }

            }

            if (isButtonNeedToEnable) {
                copyReturnBtnDisabled.setVisibility(View.GONE);
                copyReturnBtn.setVisibility(View.VISIBLE);

            } else {
                copyReturnBtnDisabled.setVisibility(View.VISIBLE);
                copyReturnBtn.setVisibility(View.GONE);
            }

            // the header checkbox is checked only when every return of its tax year is checked
            boolean allChecked = true;

            // A year with no detail rows never sets allChecked to false, so its header shows
            // checked.
            for (int i = 0; i < copyReturnAdapterDataList.size(); i++) {
                if (copyReturnAdapterDataList.get(i).getTaxReturn() != null && listModel.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(i).getTaxReturn().getTaxYear())) && !copyReturnAdapterDataList.get(i).isCheckboxChecked()) {
                    allChecked = false;
                    break;

                }

            }

            if (allChecked) {
                copyReturnAllCheckBox.setChecked(true);
            } else {
                copyReturnAllCheckBox.setChecked(false);
            }

            copyReturnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    returnBaseActivityInterface.showProgress();

                    // Checked ids of this year are joined with commas, e.g. returns 101 and 205
                    // give "101,205". rid and bid come from shared preferences only when a row
                    // matches, so they stay 0 when nothing is checked.
                    String ids = "";
                    int rid = 0, bid = 0;

                    for (int i = 0; i < copyReturnAdapterDataList.size(); i++) {
                        if (copyReturnAdapterDataList.get(i).getTaxReturn() != null && Util.validateString(listModel.getTaxYear()).equalsIgnoreCase(copyReturnAdapterDataList.get(i).getTaxReturn().getTaxYear()) && copyReturnAdapterDataList.get(i).isCheckboxChecked()) {
                            if (Util.isValidString(ids)) {
                                ids += "," + copyReturnAdapterDataList.get(i).getTaxReturn().getReturnId();
                                rid = Integer.parseInt(SharedPrefernceValues.mGetRidValue(mContext));
                                bid = Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext));
                            }else {
                                ids += copyReturnAdapterDataList.get(i).getTaxReturn().getReturnId();
                                rid = Integer.parseInt(SharedPrefernceValues.mGetRidValue(mContext));
                                bid = Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext));
                            }
                        }
                    }

                    // With nothing selected, no request is sent and the progress shown at the
                    // start is hidden here. Otherwise the progress stays until the copy callback
                    // hides it.
                    if (Util.isValidString(ids)) {
                        GetCopyMultipleReturns getCopyMultipleReturns = new GetCopyMultipleReturns();
                        getCopyMultipleReturns.getCopyMultipleReturnsCallback(mContext,rid,bid,ids);
                        getCopyMultipleReturns.setOnResultListener(onGetCopyMultipleReturns);
                    }else {
                        returnBaseActivityInterface.hideProgress();
                    }
                }
            });

            // Checking a header checks that year's header and rows and clears every other year.
            // Unchecking it clears every row in the list, not only this year.
            copyReturnAllCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnBaseActivityInterface.showProgress();
                    for (int i = 0; i < copyReturnAdapterDataList.size(); i++) {
                        if (copyReturnAllCheckBox.isChecked()) {
                            // Other years' headers are cleared, so only one year's header can stay
                            // checked.
                            if (copyReturnAdapterDataList.get(i).isHeader() && !listModel.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(i).getTaxYear()))) {
                                copyReturnAdapterDataList.get(i).setCheckboxChecked(false);
                                copyReturnAdapterDataList.get(i).setHeaderCheckboxChecked(false);
                                copyReturnAdapterDataList.get(i).setHeaderButtonEnabled(false);
                            } else if (copyReturnAdapterDataList.get(i).isHeader() && listModel.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(i).getTaxYear()))) {
                                copyReturnAdapterDataList.get(i).setHeaderCheckboxChecked(true);
                                copyReturnAdapterDataList.get(i).setCheckboxChecked(true);
                                copyReturnAdapterDataList.get(i).setHeaderButtonEnabled(true);
                            } else if (copyReturnAdapterDataList.get(i).getTaxReturn() != null && !copyReturnAdapterDataList.get(i).isHeader() && !listModel.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(i).getTaxReturn().getTaxYear()))) {
                                copyReturnAdapterDataList.get(i).setHeaderCheckboxChecked(false);
                                copyReturnAdapterDataList.get(i).setCheckboxChecked(false);
                                copyReturnAdapterDataList.get(i).setHeaderButtonEnabled(false);
                            } else if (copyReturnAdapterDataList.get(i).getTaxReturn() != null && !copyReturnAdapterDataList.get(i).isHeader() && listModel.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(i).getTaxReturn().getTaxYear()))) {
                                copyReturnAdapterDataList.get(i).setHeaderCheckboxChecked(true);
                                copyReturnAdapterDataList.get(i).setCheckboxChecked(true);
                                copyReturnAdapterDataList.get(i).setHeaderButtonEnabled(true);
                            } else {
                                copyReturnAdapterDataList.get(i).setHeaderCheckboxChecked(false);
                                copyReturnAdapterDataList.get(i).setCheckboxChecked(false);
                                copyReturnAdapterDataList.get(i).setHeaderButtonEnabled(false);
                            }
                        } else {
                            copyReturnAdapterDataList.get(i).setHeaderCheckboxChecked(false);
                            copyReturnAdapterDataList.get(i).setCheckboxChecked(false);
                            copyReturnAdapterDataList.get(i).setHeaderButtonEnabled(false);
                        }

                    }
                    // Rebuilding the rows lets each header recompute its checkbox and copy button
                    // from the updated flags.
                    notifyDataSetChanged();
                    returnBaseActivityInterface.hideProgress();
                }
            });


        } else {
            rowView = layoutInflater.inflate(R.layout.copyreturn_accepted_tax_year_details, null);

            CheckBox copyReturnCheckBox = rowView.findViewById(R.id.copyReturnCheckBox);
            AnyTextView lblReturnNumber = rowView.findViewById(R.id.lblReturnNumber);
            AnyTextView lblFUM = rowView.findViewById(R.id.lblFUM);
            AnyTextView lblUpdatedTimeStamp = rowView.findViewById(R.id.lblUpdatedTimeStamp);
            AnyTextView lblScheduleView = rowView.findViewById(R.id.lblScheduleView);
            AnyTextView lblViewMoreDetail = rowView.findViewById(R.id.lblViewMoreDetail);


            // Text and listeners are bound only when the model has a TaxReturn; otherwise the row
            // keeps its layout defaults.
            if (listModel.getTaxReturn() != null) {

                copyReturnCheckBox.setChecked(listModel.isCheckboxChecked());
                lblReturnNumber.setText(String.valueOf(listModel.getTaxReturn().getReturnId()));
                lblFUM.setText(Util.validateString(listModel.getTaxReturn().getFirstUsedMonth()));
                lblUpdatedTimeStamp.setText(Util.validateString(Util.DateTimeSplitter(listModel.getTaxReturn().getUpdateTimeStamp(), true)));

                lblScheduleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loads loginModel first, because viewSchedule1Form reads the user id,
                        // access token and device id from it.
                        getTaxInformations();
                        viewSchedule1Form(listModel.getTaxReturn().getReturnId(), String.valueOf(listModel.getTaxReturn().getBusinessDetailsId()));
                    }
                });


                copyReturnCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's position and listModel point to the same model, so the flag
                        // lands on the row that was tapped.
                        copyReturnAdapterDataList.get(position).setCheckboxChecked(copyReturnCheckBox.isChecked());
                        copyReturnAdapterDataList.get(position).setHeaderButtonEnabled(copyReturnCheckBox.isChecked());
                        // Clearing other years keeps checked rows within one tax year, so the copy
                        // request only ever holds returns of a single year.
                        unCheckOtherSection(listModel.getTaxReturn().getTaxYear());
                    }
                });

                lblViewMoreDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the adapter to have been created with a
                        // FragmentActivity context.
                        FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
                        PastReturnSummaryFragment dialogFragment = new PastReturnSummaryFragment(mContext, returnBaseActivityInterface, listModel.getTaxReturn().getReturnId(), String.valueOf(listModel.getTaxReturn().getBusinessDetailsId()), navigateListener);
                        dialogFragment.show(fm, "pastReturnSummaryFragment");
                    }
                });
            }

        }
        return rowView;
    }

    /*uncheck other section checkbox on select*/
    private void unCheckOtherSection(String taxyear) {
        // Clears detail rows whose year differs, compared case-insensitively; e.g. checking a 2022
        // row clears any checked 2021 rows. Headers are skipped here and recompute their checkbox
        // from the rows in getView.
        for (int i = 0; i < copyReturnAdapterDataList.size(); i++) {
            if (!copyReturnAdapterDataList.get(i).isHeader() && copyReturnAdapterDataList.get(i).getTaxReturn() != null && !taxyear.equalsIgnoreCase(copyReturnAdapterDataList.get(i).getTaxReturn().getTaxYear())) {
                copyReturnAdapterDataList.get(i).setCheckboxChecked(false);
                copyReturnAdapterDataList.get(i).setHeaderButtonEnabled(false);
                copyReturnAdapterDataList.get(i).setHeaderCheckboxChecked(false);
            }
        }
        // The refresh also updates the tapped year's header, enabling or disabling its copy
        // button.
        notifyDataSetChanged();
    }

    GetCopyMultipleReturns.OnGetCopyMultipleReturns onGetCopyMultipleReturns = new GetCopyMultipleReturns.OnGetCopyMultipleReturns() {
        @Override
        public void onResultSuccess(Form8453ExModel copyAcceptedReturnList) {
            // The response replaces the freshly built model; then the listener navigates, and
            // progress is hidden last.
            copyAcceptedReturnListResponse = new Form8453ExModel();
            copyAcceptedReturnListResponse = copyAcceptedReturnList;
            navigateListener.pageNavigate();
            returnBaseActivityInterface.hideProgress();
        }

        @Override
        public void onResultFail(int error, String errorMess) {
            // Any failure shows the same generic snackbar; the error code and message are not
            // shown.
            returnBaseActivityInterface.hideProgress();
            Util utl = new Util();
            utl.SnackBar(mContext, "Something went wrong!!");
        }
    };

    /**
     * businessDetailsId arrives as String.valueOf of an int at the call site, so parseInt gets the
     * same number back.
     */
    private void viewSchedule1Form(int rid, String businessDetailsId) {

        returnBaseActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(String.valueOf(rid));
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setReturnId(rid);
        taxReturn.setBusinessDetailsId(Integer.parseInt(businessDetailsId));
        ViewSchedule1 viewSchedule1 = new ViewSchedule1();
        viewSchedule1.viewSchedule1(mContext, taxReturn);

        // Progress is hidden on both outcomes; only success goes on to viewFormDetails with the
        // status, path and error message.
        viewSchedule1.setOnResultListener(new ViewSchedule1.OnViewSchedule1() {
            @Override
            public void onResultSuccess(TaxReturn taxReturn) {
                returnBaseActivityInterface.hideProgress();
                viewFormDetails(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM());
            }

            @Override
            public void onResultFail(int error, String errorMess) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void viewFormDetails(String os, String path, String em) {
        try {
            // A Success status opens the returned path through Util.loadPrintUrl. A Failure with
            // an invalid access token shows a retry toast, and any other status does nothing.
            // Exceptions are passed to SendException.
            if (Util.validateString(os) != null && Util.validateString(os).equalsIgnoreCase("Success")) {
                Util.loadPrintUrl(mContext, path);
            } else if (Util.validateString(os).equalsIgnoreCase("Failure") && em.equalsIgnoreCase("Access Token is invalid")) {
                Toast.makeText(mContext, "Please try after some time", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            SendException sendException = new SendException(mContext, ex);
        }
    }


    private void getTaxInformations() {
        try {

            // The helper is created once per adapter. The writable database is opened and closed
            // at once, while login details are read again from the helper on every call.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
                db.close();
            }
            loginModel = new LoginModel();
            // The new LoginModel above is replaced by whatever the database returns.
            loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

        } catch (Exception ex) {
            SendException sendException = new SendException(mContext, ex);
        }
    }
}
