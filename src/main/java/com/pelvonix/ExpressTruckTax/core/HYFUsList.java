/*
 * Pairs an id with its text as two package-private strings, each null until its setter assigns it.
 */
package com.pelvonix.ExpressTruckTax.core;

public class HYFUsList {
	String HYFUsId;
	String HYFUsText;
	public String getHYFUsText() {
		return HYFUsText;
	}
	public void setHYFUsText(String hYFUsText) {
		HYFUsText = hYFUsText;
	}
	public String getHYFUsId() {
		return HYFUsId;
	}
	public void setHYFUsId(String hYFUsId) {
		HYFUsId = hYFUsId;
	}
	
	
}
