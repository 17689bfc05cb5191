/*
 * Holds two package-private strings, RID and OS, behind plain get/set accessors.
 */
package com.pelvonix.ExpressTruckTax.core;

public class Form8849Model {

	String RID;
	String OS;
	
		
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
}
