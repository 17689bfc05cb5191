/*
 * Plain holder for a user's id, email address, FCMId, device details and version strings. Each is
 * a package-private field behind a public getter and setter. No field is initialised, so every
 * getter returns null until its setter runs, and setters store values without checks. Unlike the
 * Gson-annotated classes beside it, it declares no serialized names.
 */
package com.pelvonix.ExpressTruckTax.core;

public class UserModel {

    String UserId;

    public String getFCMId() {
        return FCMId;
    }

    public void setFCMId(String FCMId) {
        this.FCMId = FCMId;
    }

    String FCMId;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    String EmailAddress;
    public String getUserId() {
        return UserId;
    }
    public void setUserId(String userId) {
        UserId = userId;
    }
    /**
     * The Maunfacture spelling is part of the accessor names, so callers must use it exactly as
     * written.
     */
    public String getDeviceMaunfacture() {
        return DeviceMaunfacture;
    }

    public void setDeviceMaunfacture(String deviceMaunfacture) {
        DeviceMaunfacture = deviceMaunfacture;
    }

    String DeviceMaunfacture;

    public String getDeviceSDK() {
        return DeviceSDK;
    }

    public void setDeviceSDK(String deviceSDK) {
        DeviceSDK = deviceSDK;
    }

    String DeviceSDK;

    public String getDeviceOSVersion() {
        return DeviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        DeviceOSVersion = deviceOSVersion;
    }

    String DeviceOSVersion;

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    String DeviceName;

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    String AppVersion;

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    String DeviceModel;

    public String getAPIVersion() {
        return APIVersion;
    }

    public void setAPIVersion(String APIVersion) {
        this.APIVersion = APIVersion;
    }

    /**
     * Package-private like the other fields, so classes in this package can read and write it
     * without going through the accessors.
     */
    String APIVersion;

}
