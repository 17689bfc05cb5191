/*
 * Shows one low-mileage credit vehicle, fetched by its credit vehicle id, inside the list
 * container that LowMileageBaseFragment owns, and offers edit, delete and back. onCreateView finds
 * the views, wires the buttons and starts the fetch; on Lollipop and later it also hides the app
 * bar and the shared bottom layout. The fetch result is kept in vehicleDetailsModel, which fills
 * the labels and is handed to LowMileageAddFragment on edit. A successful delete (after a
 * confirmation dialog) and the back button both replace this fragment with a new
 * LowMileageListFragment that carries the same GetBaseFragObject.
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
import androidx.fragment.app.FragmentManager;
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
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteLowMileageCreditVehicle;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLowMileageCreditVehicleById;

import java.util.ArrayList;
import java.util.Locale;

public class LowMileageDetailFragment extends Fragment {
    private View viewToLoad;
    private Context mContext;
    private ImageView imgBack;
    private AnyTextView lblVinNumber,lblWeightCategory,lblUnitNumber, lblLogging, lblFum, lblCredit;
    private TextView taxVehicleHeadTxt;
    private ImageView btnEdit, btnDelete;
    /**
     * Passed through Util.validateString and then used as the id for both the fetch request and
     * the delete request.
     */
    private String CreditVehicleId;
    /**
     * Null until the fetch succeeds with a non-null response whose getCreditVehicle() is non-null.
     * An Edit tap before then hands null to the add fragment.
     */
    private CreditVehicleModel vehicleDetailsModel;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private LowMileageBaseFragment.GetBaseFragObject getBaseFragObject;
    /**
     * Supplied by LowMileageBaseFragment; this fragment hides it and passes it to the list and add
     * fragments it opens.
     */
    LinearLayout bottomLayout;

    public LowMileageDetailFragment() {
    }

    public LowMileageDetailFragment(Context mContext,
                                    ReturnBaseActivityInterface returnBaseActivityInterface,
                                    String creditVehicleId, LinearLayout bottomLayout,
                                    LowMileageBaseFragment.GetBaseFragObject getBaseFragObject) {
        this.mContext = mContext;
        this.CreditVehicleId = Util.validateString(creditVehicleId);
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.getBaseFragObject = getBaseFragObject;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewToLoad = inflater.inflate(R.layout.fragment_low_mileage_detail, container, false);
        initialization();
        setonClickListener();
        getVehicleDetailsByVehicleId();
        // On older versions hideActionBar is skipped, so the app bar and the bottom layout are
        // left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideActionBar();
        }
        return viewToLoad;
    }

    /**
     * Turns off the app bar through the activity callback and hides the shared bottom layout. It
     * then switches the window from a translucent status bar to drawing its own system bar
     * backgrounds.
     */
    private void hideActionBar() {

        returnBaseActivityInterface.appBar(false);
        bottomLayout.setVisibility(View.GONE);
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    }
    @Override
    public void onDestroyView() {
        // Applies the same window flags as hideActionBar when the view goes away. The app bar and
        // the bottom layout are not restored here.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onDestroyView();
    }
    private void initialization() {
        imgBack = viewToLoad.findViewById(R.id.imgBack);
        lblVinNumber = (AnyTextView) viewToLoad.findViewById(R.id.lblVinNumber);
        taxVehicleHeadTxt = viewToLoad.findViewById(R.id.taxVehicleHeadTxt);
        btnEdit = (ImageView) viewToLoad.findViewById(R.id.btnEdit);
        btnDelete = (ImageView) viewToLoad.findViewById(R.id.btnDelete);
        lblUnitNumber = (AnyTextView) viewToLoad.findViewById(R.id.lblUnitNumber);
        lblFum = (AnyTextView) viewToLoad.findViewById(R.id.lblFum);
        lblWeightCategory = (AnyTextView) viewToLoad.findViewById(R.id.lblWeightCategory);
        lblLogging = (AnyTextView) viewToLoad.findViewById(R.id.lblLogging);
        lblCredit = (AnyTextView) viewToLoad.findViewById(R.id.lblCredit);
    }

    private void setonClickListener() {
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LowMileageAddFragment in edit mode, handing it the vehicle loaded by the
                // fetch.
                loadAddFragment(true, "Edit");
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String titleName=  "Delete";
                String mesageName = "Are you sure want to delete?";
                // Nothing is deleted until Yes is chosen; No closes the dialog with no further
                // action.
                CommonAlertDialog commonAlertDialog =new CommonAlertDialog(mContext, titleName, mesageName,
                        "Yes", "No", false, new AlertDialogInterface() {
                    @Override
                    public void onYesSelected() {
                        deleteThisCredits();
                    }

                    @Override
                    public void onNoSelected() {

                    }
                });
                // mContext must be a FragmentActivity, or this cast throws ClassCastException.
                commonAlertDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListFragment();
            }
        });

    }

    /**
     * Sends the delete for CreditVehicleId. On success the list is rebuilt; on failure only the
     * progress indicator is hidden and this detail stays on screen.
     */
    private void deleteThisCredits() {
        returnBaseActivityInterface.showProgress();
        LowMileageCreditVehiclesModel model = new LowMileageCreditVehiclesModel();
        model.setCreditVehicleId(CreditVehicleId);

        DeleteLowMileageCreditVehicle deleteLowMileageCreditVehicle = new DeleteLowMileageCreditVehicle();
        deleteLowMileageCreditVehicle.deleteLowMileageCreditVehicle(mContext, model);
        deleteLowMileageCreditVehicle.setOnResultListener(new DeleteLowMileageCreditVehicle.OnDeleteLowMileageCreditVehicle() {
            @Override
            public void onResultSuccess() {
                returnBaseActivityInterface.hideProgress();
               loadListFragment();
            }

            @Override
            public void onResultFail(int errorCode, String errorName) {
                returnBaseActivityInterface.hideProgress();

            }
        });
    }

    /**
     * iseEdit decides whether the loaded model is passed on or null is passed; isAction is passed
     * on as given.
     */
    private void loadAddFragment(boolean iseEdit, String isAction) {
        LowMileageAddFragment lowMileageAddFragment;
        lowMileageAddFragment = new LowMileageAddFragment(mContext, returnBaseActivityInterface,
                iseEdit, isAction, iseEdit ? vehicleDetailsModel : null, getBaseFragObject,bottomLayout);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (AndroidDeviceInfo.getDeviceType()) {
            fragmentTransaction.replace(R.id.lowMileageListContainer, lowMileageAddFragment);
        } else {
            fragmentTransaction.replace(R.id.lowMileageListContainer, lowMileageAddFragment);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilds the list with isAddAnother false. It reuses the base fragment's bottom layout and
     * GetBaseFragObject, so the list reads the same shared model.
     */
    private void loadListFragment() {
        LowMileageListFragment lowMileageListFragment = new LowMileageListFragment(mContext,
                false,returnBaseActivityInterface, bottomLayout, getBaseFragObject);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.lowMileageListContainer, lowMileageListFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * A null response leaves vehicleDetailsModel as it was, and preFillVehicleDetails does nothing
     * while that field is null. On failure only the progress indicator is hidden, so the labels
     * keep their inflated text.
     */
    private void getVehicleDetailsByVehicleId() {

        LowMileageCreditVehiclesModel model = new LowMileageCreditVehiclesModel();
        model.setCreditVehicleId(CreditVehicleId);
        returnBaseActivityInterface.showProgress();
        GetLowMileageCreditVehicleById getLowMileageCreditVehicleById = new GetLowMileageCreditVehicleById();
        getLowMileageCreditVehicleById.getLowMileageCreditVehicleById(mContext, model);
        getLowMileageCreditVehicleById.setOnResultListener(new GetLowMileageCreditVehicleById.OnGetLowMileageCreditVehicleById() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel) {
                returnBaseActivityInterface.hideProgress();
                if (lowMileageCreditVehiclesModel != null) {
                    vehicleDetailsModel = lowMileageCreditVehiclesModel.getCreditVehicle();
                }
                preFillVehicleDetails();
            }

            @Override
            public void onResultFail(int errorCode, String errorName) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void preFillVehicleDetails() {
        if (vehicleDetailsModel != null) {

            if (Util.isValidString(vehicleDetailsModel.getVIN())) {
                lblVinNumber.setText(Util.validateString(vehicleDetailsModel.getVIN()));
                taxVehicleHeadTxt.setText(Util.validateString(vehicleDetailsModel.getVIN()));
            } else {
                // Without a VIN the label shows "-", and the header text keeps whatever it held
                // before.
                lblVinNumber.setText("-");
            }
            if (Util.isValidString(vehicleDetailsModel.getUnitNumber())) {
                lblUnitNumber.setText(Util.validateString(vehicleDetailsModel.getUnitNumber()));
            } else {
                lblUnitNumber.setText("-");
            }
            // A month name is set only when both month and year are non-blank; for example, month
            // "3" gives "Mar ".
            if (vehicleDetailsModel.getOriginalFirstUsedMonth() != null
                    && vehicleDetailsModel.getOriginalFirstUsedMonth().trim().length() > 0 &&
                    vehicleDetailsModel.getOriginalFirstUsedYear() != null
                            && vehicleDetailsModel.getOriginalFirstUsedYear().trim().length() > 0) {
                // Integer.parseInt needs a numeric month, and numbers outside 1–12 give an empty
                // name.
                lblFum.setText(getMonthName(Integer.parseInt(Util.validateString(vehicleDetailsModel.getOriginalFirstUsedMonth()))));
            }
            // The year is appended to whatever the label already holds, whether or not a month
            // name was set.
            String FUMDate=Util.validateString(vehicleDetailsModel.getOriginalFirstUsedYear());
            lblFum.append(" "+FUMDate);
            // The weight category id is used as a position in the local weight list, not matched
            // against WCID.
            lblWeightCategory.setText(Util.validateString(getWeightCategory(vehicleDetailsModel.getWeightCategoryId())));
            lblLogging.setText(vehicleDetailsModel.getIsLogging() ? "Yes" : "No");

            //currency
            Locale locale = new Locale("en", "US");
            // The en-US locale fixes a dot as the decimal separator. A parsed "12.5" becomes
            // "$12.50", and the string "NaN" parses to NaN and shows "$0.00". A null or unparsable
            // amount throws into the empty catch, so the default "$0.00" stays.
            String CreditAmount = "$0.00";

            try {
                if (Double.isNaN(Double.parseDouble(vehicleDetailsModel.getCreditAmount()))) {
                    CreditAmount = "$" + String.format(locale, "%1$.2f", 0.00);
                } else {
                    CreditAmount = "$" + String.format(locale, "%1$.2f", Double.parseDouble(vehicleDetailsModel.getCreditAmount()));

                }
            } catch (NumberFormatException | NullPointerException e) {
            }

            lblCredit.setText(CreditAmount);

        }
    }
    /**
     * Reads every row of et_weight_details in query order and collects the GWR column (index 1)
     * after a "Select" entry at index 0. So id "1" returns the first row's GWR text and id "0"
     * returns "Select". The cursor and the helper are closed before the lookup; an id that is not
     * a number or lies past the list end throws.
     */
    private String getWeightCategory(String weightCategory) {
        ArrayList<String> categoryList=new ArrayList<>();
        ExpressTruckTaxDBHelper.OpenHelper DatabaseHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
        SQLiteDatabase DatabaseWriter = DatabaseHelper.getWritableDatabase();
        categoryList.add("Select");
        String query = "SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details";
        Cursor cursor = DatabaseWriter.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String weightCategoryName=cursor.getString(1);
                    categoryList.add(weightCategoryName);
                } while (cursor.moveToNext());
            }
        }
        if (cursor!=null && !cursor.isClosed()){
            cursor.close();
        }
        DatabaseHelper.close();

        return categoryList.get(Integer.parseInt(weightCategory));
    }
    /**
     * Maps 1–12 to a short month name with a trailing space, with July spelled out; any other
     * number gives an empty string.
     */
    private String getMonthName(int id) {
        String name = "";
        switch (id) {
            case 1:
                name = "Jan ";
                break;
            case 2:
                name = "Feb ";
                break;
            case 3:
                name = "Mar ";
                break;
            case 4:
                name = "Apr ";
                break;
            case 5:
                name = "May ";
                break;
            case 6:
                name = "Jun ";
                break;
            case 7:
                name = "July ";
                break;
            case 8:
                name = "Aug ";
                break;
            case 9:
                name = "Sep ";
                break;
            case 10:
                name = "Oct ";
                break;
            case 11:
                name = "Nov ";
                break;
            case 12:
                name = "Dec ";
                break;
        }
        return name;
    }

    /**
     * Maps 1–12 like getMonthName but with no trailing space and with "Jul"; any other number
     * returns "-".
     */
    private String getMonthNameById(int method) {
        String monthName = "-";
        switch (method) {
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
