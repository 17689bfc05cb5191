/*
 * Holds a version string, two boolean flags and five other strings, all private and reachable only
 * through their accessors.
 */
package com.pelvonix.ExpressTruckTax.core;

public class LatestVersion {
	private String AndriodETTAPPVersion;
	/**
	 * Primitive booleans default to false, so an instance that is never populated reports both
	 * flags as off.
	 */
	private boolean IsChristmasDayShutDown;
	private String ChristmasDayText;
	/**
	 * Kept as a plain string; no date parsing happens here.
	 */
	private String IRSShutDownDate;
	private boolean IsStartUpPopup;
	private String StartUpPopupPhoneURL;
	private String StartUpPopupTabURL;
	private String StartUpFooterText;

	/**
	 * isChristmasDayShutDown() and isaChristmasDayShutDown() both return this same field, and
	 * setChristmasDayShutDown is its only writer.
	 */
	public boolean isChristmasDayShutDown() {
		return IsChristmasDayShutDown;
	}

	public String getStartUpFooterText() {
		return StartUpFooterText;
	}

	public void setStartUpFooterText(String startUpFooterText) {
		StartUpFooterText = startUpFooterText;
	}

	/**
	 * isStartUpPopup/setStartUpPopup read and write IsStartUpPopup, so bean-style tools that drop
	 * the "is" prefix see this flag as startUpPopup.
	 */
	public boolean isStartUpPopup() {
		return IsStartUpPopup;
	}

	public void setStartUpPopup(boolean isStartUpPopup) {
		IsStartUpPopup = isStartUpPopup;
	}

	public String getStartUpPopupPhoneURL() {
		return StartUpPopupPhoneURL;
	}

	public void setStartUpPopupPhoneURL(String startUpPopupPhoneURL) {
		StartUpPopupPhoneURL = startUpPopupPhoneURL;
	}

	public String getStartUpPopupTabURL() {
		return StartUpPopupTabURL;
	}

	public void setStartUpPopupTabURL(String startUpPopupTabURL) {
		StartUpPopupTabURL = startUpPopupTabURL;
	}

	public String getAndriodETTAPPVersion() {
		return AndriodETTAPPVersion;
	}

	public void setAndriodETTAPPVersion(String andriodAPPVersion) {
		this.AndriodETTAPPVersion = andriodAPPVersion;
	}

	public boolean isaChristmasDayShutDown() {
		return IsChristmasDayShutDown;
	}

	public void setChristmasDayShutDown(boolean isChristmasDayShutDown) {
		this.IsChristmasDayShutDown = isChristmasDayShutDown;
	}

	public String getChristmasDayText() {
		return ChristmasDayText;
	}

	public void setChristmasDayText(String christmasDayText) {
		this.ChristmasDayText = christmasDayText;
	}

	public String getIRSShutDownDate() {
		return IRSShutDownDate;
	}

	public void setIRSShutDownDate(String iRSShutDownDate) {
		this.IRSShutDownDate = iRSShutDownDate;
	}

}
