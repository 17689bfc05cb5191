package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.util.Log;

/**
 * Reports an exception caught by the app. The exception is written to the log together with the
 * screen (context) it happened in; it is not rethrown. There is no server endpoint for error
 * reports, so the log is the only destination. This never throws, even with a null context or
 * exception, and it does not show anything (Util.SnackBar itself reports through this class).
 */
public class SendException {

    private static final String TAG = "SendException";

    public SendException(Context context, Exception exception) {
        try {
            String where = context != null ? context.getClass().getName() : "unknown context";
            Log.e(TAG, "Exception reported from " + where, exception);
        } catch (Exception logFailure) {
            // Logging is unavailable (for example outside Android); nothing more can be done.
        }
    }
}
