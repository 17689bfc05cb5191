package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identifier sent as the device's "ImeiNo". The IMEI itself is not readable by apps on
 * current Android, so the per-device ANDROID_ID is used.
 */
public class DeviceMemoryStatus {

    public static String getDeviceImENumber(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId != null ? androidId : "";
    }
}
