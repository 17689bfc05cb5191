package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller put into the intro ViewPager (by reflection) so that every page change takes the same
 * time, whatever distance or duration the pager asks for.
 */
public class FixedSpeedScroller extends Scroller {

    private static final int SCROLL_DURATION = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
