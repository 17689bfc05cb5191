/*
 * Shows the stored details of one sold, destroyed or stolen credit vehicle and lets the user edit
 * or delete it. onCreateView binds the views, wires the buttons, then asks the
 * GetSoldDestroyedCreditVehicleById service for the record by its id; on success the returned
 * CreditVehicleModel is kept and its fields are written into the labels. The edit button, the back
 * button and a successful delete each replace the content of soldDestroyCreditListContainer with
 * another fragment and add that change to the back stack. The context, activity callback, vehicle
 * id and bottom layout given to the constructor are used by every one of these steps.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteSoldDestroyedCreditVehicle;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSoldDestroyedCreditVehicleById;

import java.util.ArrayList;
import java.util.Locale;

public class SoldDestroyedDetailsFragment extends Fragment {
    private Context mContext;
    /**
     * Sent to both web services and parsed with Integer.valueOf in initialization, so it must hold
     * a decimal integer or onCreateView throws NumberFormatException.
     */
    private String creditVehicleId;
    private View view;
    private AnyTextView vinNumberLbl, weightCategoryLbl, loggingLbl, creditValueLbl, unitNumberLbl, lastFumDateLbl, lostEvent, lostEventDate, lblReasonDetail;
    private AnyTextView soldToValueLbl, emailAddressValueLbl, phoneValueLbl, addressValueLbl;
    /**
     * Hidden by hideActionBar and handed on to every fragment this one opens, so they can work
     * with the same bar.
     */
    LinearLayout bottomLayout;
    private TextView taxVehicleHeadTxt;
    private ImageView editBtn, deleteBtn, backLowMileageDetailImg;
    private LinearLayout soldtoLayout, reasonDetailLayout, emailLayout, phoneLayout;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private LinearLayout purchaselinear;
    /**
     * Created in the constructor so initialization can store the id, then replaced by the server's
     * model on success; edit passes whatever it holds at click time, which is only the id if the
     * load has not finished.
     */
    private CreditVehicleModel vehicleDetailsModel;

    /**
     * None of the fields used by onCreateView are set here; they come only from the four-argument
     * constructor.
     */
    public SoldDestroyedDetailsFragment() {
        // Required empty public constructor
    }

    public SoldDestroyedDetailsFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface, String creditVehicleId, LinearLayout bottomLayout) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.creditVehicleId = creditVehicleId;
        this.bottomLayout = bottomLayout;
        vehicleDetailsModel = new CreditVehicleModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sold_destroyed_details, container, false);
        // Must run before setonClickListener and the load, since both use the view references it
        // assigns.
        initialization();
        // Both branches show the back image, so the device type does not change the result.
        if (AndroidDeviceInfo.getDeviceType()) {
            // tablet
            backLowMileageDetailImg.setVisibility(View.VISIBLE);
        } else {
            // mobile
            backLowMileageDetailImg.setVisibility(View.VISIBLE);
        }
        setonClickListener();
        // Labels stay at their layout defaults until the service reports success.
        getVehicleDetailsByVehicleId();
        // On API levels below 21 the app bar and bottom layout keep whatever state they had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideActionBar();
        }
        return view;
    }

    /**
     * Hides the app bar through the activity callback and the shared bottom layout, then swaps the
     * translucent status bar for one whose background the window draws itself.
     */
    private void hideActionBar() {
        returnBaseActivityInterface.appBar(false);
        bottomLayout.setVisibility(View.GONE);
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    public void onDestroyView() {
        // Reapplies the same window flags when the view goes away; the app bar and bottom layout
        // are not shown again here.
        Window window = requireActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onDestroyView();
    }

    private void getVehicleDetailsByVehicleId() {
        // Each callback below hides this progress indicator, whether the request succeeds or
        // fails.
        returnBaseActivityInterface.showProgress();
        // The request carries only the vehicle id.
        LowMileageCreditVehiclesModel creditVehicleList = new LowMileageCreditVehiclesModel();
        creditVehicleList.setCreditVehicleId(creditVehicleId);

        GetSoldDestroyedCreditVehicleById getVehicleDetailsByIdService = new GetSoldDestroyedCreditVehicleById();
        getVehicleDetailsByIdService.getSoldDestroyCreditVehicleById(mContext, creditVehicleList);
        getVehicleDetailsByIdService.setOnResultListener(new GetSoldDestroyedCreditVehicleById.OnGetSoldDestroyedCreditVehicleById() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel mileageCreditVehiclesModel) {
                returnBaseActivityInterface.hideProgress();
                // For a null result a SoldDestroyedListFragment is only constructed, with
                // isAdded() as its second argument; no transaction is made, so this screen stays
                // as it is.
                if (mileageCreditVehiclesModel != null) {
                    vehicleDetailsModel = new CreditVehicleModel();
                    // If getCreditVehicle returns null, preFillVehicleDetails does nothing and the
                    // labels keep their defaults.
                    vehicleDetailsModel = mileageCreditVehiclesModel.getCreditVehicle();
                    preFillVehicleDetails();
                } else {
                    new SoldDestroyedListFragment(mContext, isAdded(), returnBaseActivityInterface, bottomLayout);
                }
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                // The error code and message are not shown; only the progress indicator is hidden.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Returns the value untrimmed unless it is null, blank, or equals "null" or "-" ignoring case
     * and surrounding spaces, in which case it returns "-"; for example " 12 " stays " 12 " and
     * "NULL" becomes "-".
     */
    private String validateString(String value) {
        if (value != null && !value.trim().equalsIgnoreCase("null") && !value.trim().equalsIgnoreCase("") && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("-")) {
            return value;
        }
        return "-";
    }

    private void preFillVehicleDetails() {
        if (vehicleDetailsModel != null) {
            // Util.validateString is a separate helper from the local validateString below.
            vinNumberLbl.setText(Util.validateString(vehicleDetailsModel.getVIN()));
            taxVehicleHeadTxt.setText(Util.validateString(vehicleDetailsModel.getVIN()));

            unitNumberLbl.setText(Util.validateString(vehicleDetailsModel.getUnitNumber()));

            // A fixed US locale keeps the decimal point a dot and adds no grouping, so "1234.5" is
            // shown as "$1234.50".
            Locale locale = new Locale("en", "US");
            String amount = "$0.00";
            try {
                double value = Double.parseDouble(vehicleDetailsModel.getCreditAmount());
                // The string "NaN" parses to NaN and is shown as "$0.00". Text that is not a
                // number, or none, keeps the "$0.00" default through the catch.
                if (Double.isNaN(value)) {
                    amount = "$" + String.format(locale, "%1$.2f", (double) 0);
                } else
                    amount = "$" + String.format(locale, "%1$.2f", Double.parseDouble(vehicleDetailsModel.getCreditAmount()));
            } catch (NumberFormatException | NullPointerException nfe) {
            }
            creditValueLbl.setText(amount);

            // The id is turned into a label by its position in the local weight table, not by the
            // server.
            weightCategoryLbl.setText(Util.validateString(getWeightCategory(vehicleDetailsModel.getWeightCategoryId())));

            // The month text is parsed as an int and mapped to a short name, then a space and the
            // year text are appended; month 7 gives "Jul" followed by the year, and any number
            // outside 1 to 12 gives "-".
            lastFumDateLbl.setText(getMonthNameById(Integer.parseInt(Util.validateString(vehicleDetailsModel.getOriginalFirstUsedMonth()))));
            String year = Util.validateString(vehicleDetailsModel.getOriginalFirstUsedYear());
            lastFumDateLbl.append(" " + year);

            // Overwrites the unit number written earlier, this time through the local
            // validateString.
            unitNumberLbl.setText(validateString(vehicleDetailsModel.getUnitNumber()));

            if (vehicleDetailsModel.getIsLogging()) {
                loggingLbl.setText("Yes");
            } else {
                loggingLbl.setText("No");
            }
            // The loss type code is mapped, lower-cased and given a capital first letter: 1 gives
            // "DESTROYED" then "Destroyed", 0 gives "Sold", and unknown codes give "-", which the
            // capitalising step leaves unchanged because every mapped string is non-empty.
            String tempReason = getLostEventType(Integer.parseInt(vehicleDetailsModel.getLossEventType())).toLowerCase();
            tempReason = tempReason.substring(0, 1).toUpperCase() + tempReason.substring(1);
            lostEvent.setText(tempReason);
            String date = Util.getLocalDate(mContext, vehicleDetailsModel.getLossEventDate());
            lostEventDate.setText(date);

            // The reason section is visible only when Util.isValidString accepts the description.
            if (Util.isValidString(vehicleDetailsModel.getReasonDescription())) {
                reasonDetailLayout.setVisibility(View.VISIBLE);
                lblReasonDetail.setText(vehicleDetailsModel.getReasonDescription());
            } else
                reasonDetailLayout.setVisibility(View.GONE);


            // Visibility depends only on getSoldTo being non-null, so an empty buyer name still
            // shows the section.
            if (vehicleDetailsModel.getSoldTo() != null) {
                soldtoLayout.setVisibility(View.VISIBLE);
                setSoldtoValues();
            } else {
                soldtoLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setSoldtoValues() {
        soldToValueLbl.setText(Util.validateString(vehicleDetailsModel.getSoldTo()));
        // The email and phone rows are only ever made visible here; when a value fails the check
        // the row keeps its layout visibility.
        if (Util.isValidString(vehicleDetailsModel.getEmailAddress())) {
            emailLayout.setVisibility(View.VISIBLE);
            emailAddressValueLbl.setText(Util.validateString(vehicleDetailsModel.getEmailAddress()));
        }
        if (Util.isValidString(vehicleDetailsModel.getPhoneNo())) {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneValueLbl.setText(Util.validateString(vehicleDetailsModel.getPhoneNo()));
        }
        // The five address parts are joined into one line by Util.FormatUSAddress.
        addressValueLbl.setText(Util.FormatUSAddress(vehicleDetailsModel.getAddress1(), vehicleDetailsModel.getAddress2(),
                vehicleDetailsModel.getCity(), vehicleDetailsModel.getStateCode(), vehicleDetailsModel.getZipCode()));
    }

    /**
     * Opens the database on each call and builds a list whose index 0 is the placeholder "Select",
     * so row n of et_weight_details (counting from 1) sits at index n; id "3" returns the GWR
     * column of the third row. The id is matched by position, not against WCID; a null or
     * non-numeric id throws NumberFormatException and one past the row count throws
     * IndexOutOfBoundsException.
     */
    private String getWeightCategory(String weightCategoryId) {
        String weightCategory = "";
        ArrayList<String> weightCategoryList = new ArrayList<>();
        SQLiteDatabase expressTaxTruckDB = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
        //getting all Weight items from database
        weightCategoryList.add("Select");
        Cursor cursor = expressTaxTruckDB.rawQuery("SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details", null);
        // Move to first row
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Column 1 is GWR, the second column in the SELECT list.
                weightCategoryList.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        expressTaxTruckDB.close();
        // The lookup uses the in-memory list, so it runs after the database is closed.
        weightCategory = weightCategoryList.get(Integer.parseInt(weightCategoryId));
        return weightCategory;
    }

    private void setonClickListener() {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes runs deleteThisCredits and No does nothing, so the record is only removed
                // after confirmation.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext, "Alert", "Are you sure want to delete?", "Yes", "No", false, new AlertDialogInterface() {
                    @Override
                    public void onYesSelected() {
                        deleteThisCredits();
                    }

                    @Override
                    public void onNoSelected() {
                    }
                });
                // The dialog is shown through mContext cast to FragmentActivity, so the
                // constructor's context must be one.
                commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }

            // Declared inside the anonymous listener, so only the delete button's dialog can call
            // it.
            private void deleteThisCredits() {
                returnBaseActivityInterface.showProgress();
                LowMileageCreditVehiclesModel creditVehicleList = new LowMileageCreditVehiclesModel();
                creditVehicleList.setCreditVehicleId(creditVehicleId);

                DeleteSoldDestroyedCreditVehicle getVehicleDetailsByIdService = new DeleteSoldDestroyedCreditVehicle();
                getVehicleDetailsByIdService.deleteSoldDestroyedCreditVehicle(mContext, creditVehicleList);
                getVehicleDetailsByIdService.setOnResultListener(new DeleteSoldDestroyedCreditVehicle.OnDeleteSoldDestroyedCreditVehicle() {
                    @Override
                    public void onResultSuccess() {
                        returnBaseActivityInterface.hideProgress();
                        // After a successful delete the user returns to a new list, built with
                        // false as its second argument.
                        SoldDestroyedListFragment lowMileageListFragment = new SoldDestroyedListFragment(mContext, false, returnBaseActivityInterface, bottomLayout);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.soldDestroyCreditListContainer, lowMileageListFragment);
                        transaction.addToBackStack(null);
                        // commitAllowingStateLoss lets the commit go through even after the
                        // activity saved its state, at the cost of losing this transaction if that
                        // state is later restored.
                        transaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onResultFail(int errorCode, String message) {
                        // On failure the record is kept and this detail screen stays open.
                        returnBaseActivityInterface.hideProgress();
                    }
                });
            }
        });

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true opens the add or edit screen in edit mode with the loaded model.
                addSoldDestroy(true);
            }
        });

        backLowMileageDetailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new list fragment is pushed rather than the back stack being popped, so each
                // press adds another back-stack entry.
                SoldDestroyedListFragment lowMileageListFragment = new SoldDestroyedListFragment(mContext, false, returnBaseActivityInterface, bottomLayout);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.soldDestroyCreditListContainer, lowMileageListFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    private void addSoldDestroy(boolean isEdit) {
        // Receives the edit flag, false as its third argument, and the current model so the form
        // can be filled from it.
        SoldDestroyedCredits createAddSoldDestroyCredits = new SoldDestroyedCredits(mContext, isEdit, false,returnBaseActivityInterface, vehicleDetailsModel, bottomLayout);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Tablet and mobile use the same container, so the outcome does not depend on the device
        // type.
        if (AndroidDeviceInfo.getDeviceType()) {
            //TABLET
            transaction.replace(R.id.soldDestroyCreditListContainer, createAddSoldDestroyCredits);
        } else {
            //MOBILE
            transaction.replace(R.id.soldDestroyCreditListContainer, createAddSoldDestroyCredits);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void initialization() {
        backLowMileageDetailImg = (ImageView) view.findViewById(R.id.backLowMileageDetailImg);
        taxVehicleHeadTxt = (TextView) view.findViewById(R.id.taxVehicleHeadTxt);
        vinNumberLbl = (AnyTextView) view.findViewById(R.id.vinNumberLbl);
        editBtn = (ImageView) view.findViewById(R.id.editBtn);
        deleteBtn = (ImageView) view.findViewById(R.id.deleteBtn);
        weightCategoryLbl = (AnyTextView) view.findViewById(R.id.weightCategoryLbl);
        loggingLbl = (AnyTextView) view.findViewById(R.id.loggingLbl);
        unitNumberLbl = (AnyTextView) view.findViewById(R.id.unitNumberLbl);
        creditValueLbl = (AnyTextView) view.findViewById(R.id.creditValueLbl);
        lastFumDateLbl = (AnyTextView) view.findViewById(R.id.lastFumDateLbl);
        purchaselinear = (LinearLayout) view.findViewById(R.id.purchaselinear);
        lostEvent = (AnyTextView) view.findViewById(R.id.lostEvent);
        lostEventDate = (AnyTextView) view.findViewById(R.id.lostEventDate);
        soldtoLayout = (LinearLayout) view.findViewById(R.id.soldtoLayout);
        reasonDetailLayout = (LinearLayout) view.findViewById(R.id.reasonDetailLayout);
        lblReasonDetail = (AnyTextView) view.findViewById(R.id.lblReasonDetail);
        // Runs after the constructor created the model; a non-numeric id throws
        // NumberFormatException here, during onCreateView.
        vehicleDetailsModel.setCreditVehicleId(Integer.valueOf(creditVehicleId));
        soldToValueLbl = (AnyTextView) view.findViewById(R.id.soldToValueLbl);
        emailAddressValueLbl = (AnyTextView) view.findViewById(R.id.emailAddressValueLbl);
        phoneValueLbl = (AnyTextView) view.findViewById(R.id.phoneValueLbl);
        addressValueLbl = (AnyTextView) view.findViewById(R.id.addressValueLbl);
        emailLayout = (LinearLayout) view.findViewById(R.id.emailLayout);
        phoneLayout = (LinearLayout) view.findViewById(R.id.phoneLayout);
    }

    /**
     * Mapped names mix cases ("Sold" against "DESTROYED"); the caller normalises them by
     * lower-casing and capitalising the first letter.
     */
    private String getLostEventType(int eventType) {
        switch (eventType) {
            case 1:
                return "DESTROYED";
            case 0:
                return "Sold";
            case 3:
                return "NONE";
            case 2:
                return "STOLEN";
            default:
                return "-";
        }
    }

    /**
     * Any id outside 1 to 12, such as 0 or 13, leaves the default "-".
     */
    private String getMonthNameById(int monthId) {
        String monthName = "-";
        switch (monthId) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        return monthName;
    }
}
