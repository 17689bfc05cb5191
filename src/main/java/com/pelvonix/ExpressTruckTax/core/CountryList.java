/*
 * Holds three String values named CC, CID and CN, each with a getter and setter, each starting
 * null.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CountryList {

	private String CC;
	
	private String CID;
	
	private String CN;

	public String getCC() {
		return CC;
	}

	public void setCC(String cC) {
		CC = cC;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		CN = cN;
	}
	
	
	
}
