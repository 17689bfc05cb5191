/*
 * Full-screen activity for when there is no network. Try Again checks connectivity with
 * NetworkUtil and then either restarts the app flow at SplashScreen or reopens this screen.
 * Settings opens the system settings, and Exit kills the app process. Back does nothing, so these
 * controls are the only way out.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkUtil;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;

public class SignalError extends AppCompatActivity {
    String Activity;
    AnyButton tryAgain, settings,exit;
    Context mContext = this;
    int internet = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.new_activity_signal_error);
        initialization();
        OnClickListener();
    }

    private void initialization() {
        tryAgain = (AnyButton) findViewById(R.id.tryAgain);
        settings = (AnyButton) findViewById(R.id.Settings);
        exit=(AnyButton)findViewById(R.id.exit);
    }

    private void OnClickListener() {

        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InternetConnection();
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internet = 1;
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(settingsIntent);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process at once rather than finishing the activity, so no
                // activity of the app remains.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * This instance finishes in both branches, so a failed check replaces it with a fresh
     * SignalError rather than stacking copies. Any exception is reported through SendException.
     */
    public void InternetConnection() {
        try {
            if (new NetworkUtil().isConnected(mContext)) {
                finish();
                Intent done = new Intent(mContext, SplashScreen.class);
                startActivity(done);
            } else {
                finish();
                Intent done = new Intent(mContext, SignalError.class);
                startActivity(done);
            }
        } catch (Exception e) {
            new SendException(SignalError.this, e);
        }
    }


    /**
     * Left empty without calling super, so Back neither finishes this screen nor returns to a
     * screen that needs the network.
     */
    @Override
    public void onBackPressed() {
    }
}
