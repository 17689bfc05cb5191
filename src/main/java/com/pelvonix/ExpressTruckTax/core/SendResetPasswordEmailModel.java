/*
 * Mutable holder of two package-private strings, EM and OS, each with an unchecked getter and
 * setter.
 */
package com.pelvonix.ExpressTruckTax.core;

public class SendResetPasswordEmailModel {

	String EM;
	String OS;

	public String getEM() {
		return EM;
	}

	public void setEM(String value) {
		EM = value;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String value) {
		OS = value;
	}

}
