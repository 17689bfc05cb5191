/*
 * Wraps a single login email string, which stays null until setLoginEmailAddress assigns it.
 */
package com.pelvonix.ExpressTruckTax.core;

public class LoginModels {
	String LoginEmailAddress;

	public String getLoginEmailAddress() {
		return LoginEmailAddress;
	}

	public void setLoginEmailAddress(String loginEmailAddress) {
		LoginEmailAddress = loginEmailAddress;
	}

}
