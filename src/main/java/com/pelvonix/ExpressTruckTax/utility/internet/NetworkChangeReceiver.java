package com.pelvonix.ExpressTruckTax.utility.internet;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvonix.ExpressTruckTax.controller.SignalError;
import com.pelvonix.ExpressTruckTax.utility.SendException;

/**
 * Registered at run time by the screens for ConnectivityManager.CONNECTIVITY_ACTION. When the
 * network is lost it opens the SignalError screen, whose "Try again" restarts from SplashScreen
 * once the network is back. A change to a connected state does nothing.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (!new NetworkUtil().isConnected(context)) {
                Intent signalError = new Intent(context, SignalError.class);
                // SINGLE_TOP keeps a second broadcast from stacking another copy on top of it.
                signalError.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (!(context instanceof Activity)) {
                    signalError.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(signalError);
            }
        } catch (Exception e) {
            new SendException(context, e);
        }
    }
}
