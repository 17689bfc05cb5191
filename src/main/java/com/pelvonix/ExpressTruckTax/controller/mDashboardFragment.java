/*
 * Shows the dashboard screen, switches the host activity to portrait and tells the host through
 * MainActivityInterface that the dashboard is now the active section. The constructor stores the
 * context, the callbacks and the new-business flag. When no main callback is present, the fragment
 * restarts its host activity from the host's own intent instead of reporting the section.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.CommonInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;

public class mDashboardFragment extends Fragment {

    private View view;
    private boolean isNewBusiness = false;
    private Context mContext;
    private MainActivityInterface mainActivityInterface;

    ReturnBaseActivityInterface returnBaseActivityInterface;
    CommonInterface commonInterface;

    /**
     * The system uses this constructor when it recreates the fragment; every callback field then
     * stays null, which sends onCreateView into the restart branch.
     */
    public mDashboardFragment() {
    }

    public mDashboardFragment(Context mContext, MainActivityInterface mainActivityInterface, ReturnBaseActivityInterface returnBaseActivityInterface, boolean isNewBusiness, CommonInterface commonInterface) {
        // Falls back to the host activity when no context is passed.
        if (mContext != null) {
            this.mContext = mContext;
        } else {
            this.mContext = getActivity();
        }
        this.mainActivityInterface = mainActivityInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isNewBusiness = isNewBusiness;
        this.commonInterface = commonInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_dashboard, container, false);
        // The host is switched to portrait each time this view is built.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (mainActivityInterface != null) {
            mainActivityInterface.updateMainActivity(EnumClass.NavigationEnum._DASHBOARD);
        } else{
            // No host callback: restart the activity without animation
            Intent intent = getActivity().getIntent();
            // overridePendingTransition(0, 0) is called both before and after finish, and
            // FLAG_ACTIVITY_NO_ANIMATION is added, so neither the closing nor the relaunched
            // activity animates; the relaunch reuses the host's own intent.
            getActivity().overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            startActivity(intent);
        }

        return view;
    }
}
