/*
 * Supplies the pages of a ViewPager and builds a new fragment for each position the pager asks
 * for.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvonix.ExpressTruckTax.controller.EFilingFragmentMobile;
import com.pelvonix.ExpressTruckTax.controller.StampedFragmentMobile;
import com.pelvonix.ExpressTruckTax.controller.TaxFragmentMobile;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private Context _context;
    public static int totalPage = 3;



    public ViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this._context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 get EFilingFragmentMobile, StampedFragmentMobile and
        // TaxFragmentMobile from their newInstance factories. Any other position returns this
        // empty Fragment.
        Fragment fragment = new Fragment();
        switch (position) {
            case 0:
                fragment = EFilingFragmentMobile.newInstance(_context);
                break;
            case 1:
                fragment = StampedFragmentMobile.newInstance(_context);
                break;
            case 2:
                fragment = TaxFragmentMobile.newInstance(_context);
                break;
            default:
                break;
        }

        return fragment;
    }


    @Override
    public int getCount() {
        // totalPage is static and shared by every instance, so changing it changes the page count
        // of every such pager. Positions past 2 would get the empty Fragment.
        return totalPage;
    }

}
