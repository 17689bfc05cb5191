package com.pelvonix.ExpressTruckTax.utility;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. A null message is logged as "null" instead of making
 * android.util.Log throw.
 */
public class Logs {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
