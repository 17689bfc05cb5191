/*
 * Hosts the low-mileage credit step of a return. It fetches the return's summary model from a web
 * service, then fills a list container with a LowMileageListFragment and decides where Back and
 * Next lead. onCreateView finds the views, wires the buttons and starts the fetch, in that order,
 * because the success callback uses the views already found. The fetched SendEmailModel is the
 * shared state: the Next handler reads it, and the list fragment reads it on demand through
 * GetBaseFragObject. Back and Next replace the FUMDetails container and push onto the back stack,
 * while the list goes into lowMileageListContainer.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;

/**
 * Expects to be built with the three-argument constructor, because the context, flag and activity
 * callback it stores are used by the handlers and the fetch below.
 */
public class LowMileageBaseFragment extends Fragment {
    private View viewToLoad;
    private Context mContext;
    private boolean isAddAnother;
    private AnyTextView creditSubTotalLbl;

    private Button lowMileageBack;
    private Button lowMileageNext;
    private RelativeLayout footerAmountLayout;
    private LinearLayout lowMileageListContainer;
    private LinearLayout lowMileageDetailContainer;
    private LinearLayout bottomLayout;
    /**
     * Null until the left-menu fetch succeeds, and it stays null if the service hands back null.
     * The Next handler and the list fragment both read this field.
     */
    SendEmailModel sendEmailModel;
    private ReturnBaseActivityInterface returnBaseActivityInterface;

    /**
     * Leaves mContext, isAddAnother and returnBaseActivityInterface unset; only the other
     * constructor supplies them.
     */
    public LowMileageBaseFragment() {
    }

    /**
     * isAddAnother is not read here but is handed on to LowMileageListFragment when the list is
     * loaded.
     */
    public LowMileageBaseFragment(Context mContext, boolean isAddAnother,
                                  ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewToLoad = inflater.inflate(R.layout.fragment_low_mileage_base, container, false);
        initialization();
        setOnClickListener();
        getLeftMenuInfoByReturnId();
        return viewToLoad;
    }

    private void initialization() {
        creditSubTotalLbl = viewToLoad.findViewById(R.id.creditSubTotalLbl);
        lowMileageBack = (Button) viewToLoad.findViewById(R.id.backButton);
        lowMileageNext = (Button) viewToLoad.findViewById(R.id.nextButton);
        footerAmountLayout = (RelativeLayout) viewToLoad.findViewById(R.id.footerAmountLayout);
        lowMileageListContainer = (LinearLayout) viewToLoad.findViewById(R.id.lowMileageListContainer);
        lowMileageDetailContainer = (LinearLayout) viewToLoad.findViewById(R.id.lowMileageDetailContainer);
        bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);

        // The footer amount row is hidden for this whole step, and nothing in this class shows it
        // again.
        footerAmountLayout.setVisibility(View.GONE);

    }

    private void setOnClickListener() {
        lowMileageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always goes to SoldDestroyedCreditBaseFragment with its boolean flags
                // false, whatever the fetched model holds.
                SoldDestroyedCreditBaseFragment suspendedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, suspendedCreditBaseFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        lowMileageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // First rule: when getForm8849ReturnId() is 0 and the credits exceed both the tax
                // and the minimum IRS credit, the excess-credit screen opens. Example: tax "100",
                // credits 150 and minimum 50 give 150 > 100 and 150 > 50, so this branch is taken.
                // getTOTax must parse as a double, or parseDouble throws.
                if (sendEmailModel != null && sendEmailModel.getTOTax() != null && sendEmailModel.getForm8849ReturnId() == 0 && sendEmailModel.getTotalCredits() > Double.parseDouble(sendEmailModel.getTOTax())
                        && sendEmailModel.getTotalCredits() > sendEmailModel.getMinIRSCreditAmount()) {
                    CreditExceedsYourTaxDuesFragment creditExceedsYourTaxDuesFragment = new CreditExceedsYourTaxDuesFragment(mContext, returnBaseActivityInterface, sendEmailModel);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, creditExceedsYourTaxDuesFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (sendEmailModel != null && sendEmailModel.getTOTax() != null && Double.parseDouble(Util.amountSubtarction(sendEmailModel.getTOTax(),
                        String.valueOf(sendEmailModel.getTotalCredits()))) > 0) {
                    // Reached when the value Util.amountSubtarction returns for the tax and the
                    // credit total parses above zero. For example, tax "100" with credits 40 sends
                    // the user to IRSPaymentFragment.
                    IRSPaymentFragment sendFile = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, sendFile);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {

                    // Everything else lands here. That includes a null model or a null tax, such
                    // as a Next tap before the fetch finishes, and any case where the second
                    // rule's value is not above zero.
                    DiscolsureFragment discolsureFragment = new DiscolsureFragment(mContext, returnBaseActivityInterface);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, discolsureFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Called only from the fetch success callback, so sendEmailModel has already been assigned.
     * The anonymous GetBaseFragObject returns the field at the moment it is called, so the list
     * sees whatever the field holds then.
     */
    private void loadListFragment() {

        LowMileageListFragment lowMileageListFragment = new LowMileageListFragment
                (mContext, isAddAnother, returnBaseActivityInterface, bottomLayout, new GetBaseFragObject() {
                    @Override
                    public SendEmailModel getBaseObject() {
                        return sendEmailModel;
                    }
                });

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.lowMileageListContainer, lowMileageListFragment);
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the swap run even if the callback arrives after the
        // activity saved its state. The cost is that the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        lowMileageListContainer.setVisibility(View.VISIBLE);
        // The detail pane is shown next to the list only when AndroidDeviceInfo.getDeviceType()
        // returns true; otherwise it is GONE.
        lowMileageDetailContainer.setVisibility(AndroidDeviceInfo.getDeviceType() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the request from the stored return id and from the user id, access token and device
     * id read from the local database, then waits for the service callback. Both callbacks hide
     * the progress indicator shown here.
     */
    private void getLeftMenuInfoByReturnId() {

        returnBaseActivityInterface.showProgress();
        LoginModel loginModel = new LoginModel();
        ExpressTruckTaxDBHelper dbHelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dbHelper.getLoginDetailsFromDatabase(mContext);

        Form2290 form2290 = new Form2290();
        form2290.setRID(SharedPrefernceValues.mGetRidValue(mContext));
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());

        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, form2290);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel sendEmailModel) {
                returnBaseActivityInterface.hideProgress();
                try {

                    LowMileageBaseFragment.this.sendEmailModel = new SendEmailModel();
                    LowMileageBaseFragment.this.sendEmailModel = sendEmailModel;

                    // A null result still reaches loadListFragment below; only the left-side
                    // update and the saved ISTSR value need a model.
                    if(LowMileageBaseFragment.this.sendEmailModel!=null){
                        returnBaseActivityInterface.updateLeftSideValue(LowMileageBaseFragment.this.sendEmailModel);
                        SharedPrefernceValues.mSaveISTSRTExt(mContext,LowMileageBaseFragment.this.sendEmailModel.getISTSR());
                    }

                    loadListFragment();
                } catch (Exception e) {
                    // An exception thrown while applying the result is passed to SendException
                    // rather than propagated. If it is thrown before loadListFragment, no list is
                    // loaded.
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorName) {
                // On failure no list is loaded and the list container stays empty; only the bottom
                // layout is made visible.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });

    }

    /**
     * Lets child fragments pull the model held by this fragment. LowMileageDetailFragment passes
     * the same instance on to the list and add fragments it opens.
     */
    public interface GetBaseFragObject {
        SendEmailModel getBaseObject();
    }
}
