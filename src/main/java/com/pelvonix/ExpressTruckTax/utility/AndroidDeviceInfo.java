/*
 * Keeps device details in the private AndroidDeviceInfo preference file and an IP address in
 * COMMON_CONFIG. An instance gathers values into a HashMap through addDeviceInfo.
 * saveAndroidDeviceInfo then writes the six known keys using the Context given to the constructor.
 * The static getters read them back through AppController.getInstance(), so they work without an
 * instance. Values reach the getters only after a save, and each getter falls back to a default
 * when its key is missing.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AndroidDeviceInfo {

    private static final String DEVICE_INFO_PREFERENCE = "AndroidDeviceInfo";
    private static String IP_ADDRESS = "IP_ADDRESS";
    private static String COMMON_CONFIG = "COMMON_CONFIG";
    private Context                     DEVICE_INFO_CONTEXT;
    /**
     * Only entries under the six key constants are ever persisted. Anything else added here stays
     * in memory and is lost with the instance.
     */
    private HashMap<String, String>     mDeviceInfoHashMap;

    public static final String          DEVICE_NAME             = "AndroidDeviceName";
    public static final String          DEVICE_MODEL            = "AndroidDeviceModel";
    public static final String          DEVICE_SDK_VERSION      = "AndroidDeviceSdkVersion";
    public static final String          DEVICE_OS_VERSION       = "AndroidDeviceOsVersion";
    public static final String          DEVICE_MANUFACTURER     = "AndroidDeviceManufacturer";
    public static final String          DEVICE_IMEI_NO          = "ImeiNo";
    private static final String         IS_TABLET               = "IS_TABLET";

    public AndroidDeviceInfo(Context applicationContext) {
        this.DEVICE_INFO_CONTEXT = applicationContext;
        mDeviceInfoHashMap = new HashMap<>();
    }

    public void addDeviceInfo(String lKey, String lValue){
        mDeviceInfoHashMap.put(lKey, lValue);
    }

    /**
     * A key that was never added yields null from the map, and putString with a null value removes
     * that preference, so a partial save clears earlier values. For example, saving without
     * DEVICE_IMEI_NO makes getDeviceImeiNo return "ImeiNo".
     */
    public void saveAndroidDeviceInfo() {
        SharedPreferences sp = DEVICE_INFO_CONTEXT.getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        spe.putString(DEVICE_NAME, mDeviceInfoHashMap.get(DEVICE_NAME));
        spe.putString(DEVICE_MODEL, mDeviceInfoHashMap.get(DEVICE_MODEL));
        spe.putString(DEVICE_SDK_VERSION, mDeviceInfoHashMap.get(DEVICE_SDK_VERSION));
        spe.putString(DEVICE_OS_VERSION, mDeviceInfoHashMap.get(DEVICE_OS_VERSION));
        spe.putString(DEVICE_MANUFACTURER, mDeviceInfoHashMap.get(DEVICE_MANUFACTURER));
        spe.putString(DEVICE_IMEI_NO, mDeviceInfoHashMap.get(DEVICE_IMEI_NO));

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the static getters see the new values immediately.
        spe.apply();
    }

    static void saveDeviceType(boolean isTablet) {

        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        spe.putBoolean(IS_TABLET, isTablet);

        spe.apply();
    }

    public static String getDeviceModel() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        // Falls back to the key name itself, so an unsaved model reads as "AndroidDeviceModel"
        // rather than null. The other string getters do the same with their own keys.
        return sp.getString(DEVICE_MODEL, DEVICE_MODEL);
    }

    public static String getDeviceName() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(DEVICE_NAME, DEVICE_NAME);
    }

    public static String getDeviceOsVersion() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(DEVICE_OS_VERSION, DEVICE_OS_VERSION);
    }

    public static String getDeviceSdk() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(DEVICE_SDK_VERSION, DEVICE_SDK_VERSION);
    }

    public static String getDeviceManufacturer() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(DEVICE_MANUFACTURER, DEVICE_MANUFACTURER);
    }

    public static String getDeviceImeiNo() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        return sp.getString(DEVICE_IMEI_NO, DEVICE_IMEI_NO);
    }

    public static boolean getDeviceType() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(DEVICE_INFO_PREFERENCE, Context.MODE_PRIVATE);
        // Defaults to false when saveDeviceType has never run.
        return sp.getBoolean(IS_TABLET, false);
    }
    public static void saveIpAddress(String ipAddress) {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(COMMON_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // Null becomes an empty string and other values are trimmed, so " abc " is stored as
        // "abc".
        spe.putString(IP_ADDRESS, ipAddress != null ? ipAddress.trim() : "");
        spe.apply();
    }
    public static String getIpAddress() {
        SharedPreferences sp = AppController.getInstance().getSharedPreferences(COMMON_CONFIG, Context.MODE_PRIVATE);
        return sp.getString(IP_ADDRESS, "");
    }
}
