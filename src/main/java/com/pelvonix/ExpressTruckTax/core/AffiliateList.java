package com.pelvonix.ExpressTruckTax.core;

/**
 * Three string fields with plain accessors; each starts null and is stored as given.
 */
public class AffiliateList {

	String AFFID;
	String Name;
	String REFCODE;
	
	public String getAFFID() {
		return AFFID;
	}
	public void setAFFID(String aFFID) {
		AFFID = aFFID;
	}
	public String getREFCODE() {
		return REFCODE;
	}
	public void setREFCODE(String rEFCODE) {
		REFCODE = rEFCODE;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
}
