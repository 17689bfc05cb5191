package com.pelvonix.ExpressTruckTax.utility.SnackBar;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * A message bar at the bottom of an activity's screen, built with a Builder and shown on the
 * activity's content view (Material Snackbar).
 */
public class SnackBar {

    public static class Builder {

        private final Activity mActivity;
        private String mMessage = "";
        private int mBackgroundColorId = 0;
        private short mDuration = (short) 3000;

        public Builder(Activity activity) {
            this.mActivity = activity;
        }

        public Builder withMessage(String message) {
            this.mMessage = message != null ? message : "";
            return this;
        }

        /**
         * A colour resource id for the bar's background.
         */
        public Builder withBackgroundColorId(int colorId) {
            this.mBackgroundColorId = colorId;
            return this;
        }

        /**
         * How long the bar stays, in milliseconds.
         */
        public Builder withDuration(short duration) {
            this.mDuration = duration;
            return this;
        }

        public void show() {
            View contentView = mActivity.findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.make(contentView, mMessage, mDuration);
            if (mBackgroundColorId != 0) {
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(mActivity, mBackgroundColorId));
            }
            snackbar.show();
        }
    }
}
