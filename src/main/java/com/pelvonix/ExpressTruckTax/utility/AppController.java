package com.pelvonix.ExpressTruckTax.utility;

import android.app.Application;

/**
 * The application class named in the manifest. It keeps the running instance so that code
 * without a Context of its own (AndroidDeviceInfo, SharedPrefernceValues, LoginActivity) can use
 * the application context. MultiDex is installed by SplashScreen.
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Null only before the application's onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
