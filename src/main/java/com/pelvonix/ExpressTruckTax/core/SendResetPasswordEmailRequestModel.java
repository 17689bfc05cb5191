/*
 * Mutable holder of one string, EA, with an unchecked getter and setter.
 */
package com.pelvonix.ExpressTruckTax.core;

public class SendResetPasswordEmailRequestModel {

	String EA;

	public String getEA() {
		return EA;
	}

	public void setEA(String value) {
		EA = value;
	}

}
