/*
 * Holds six package-private strings: user id, phone, access token, device id, email address and
 * contact name. Each has a getter and setter and is null until assigned.
 */
package com.pelvonix.ExpressTruckTax.core;

public class LoginModel {
	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getAccessToken() {
		return AccessToken;
	}

	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}

	public String getDeviceId() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	/**
	 * The fields are declared after the accessors that use them. Java allows this because members
	 * are visible throughout the class body.
	 */
	String UserId;

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	String Phone;
	/**
	 * The access token is held as an ordinary String, and getAccessToken returns that same
	 * reference.
	 */
	String AccessToken;

	String DeviceId;

	String EmailAddress;

	String ContactName;

}
