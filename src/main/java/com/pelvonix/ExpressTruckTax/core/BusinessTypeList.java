/*
 * Four string fields with plain accessors, each starting null and returned exactly as set.
 */
package com.pelvonix.ExpressTruckTax.core;

public class BusinessTypeList {

	String BT;
	String BTCD;
	String BTYID;
	String SBT;
	
	public String getBT() {
		return BT;
	}
	public void setBT(String bT) {
		BT = bT;
	}
	public String getBTCD() {
		return BTCD;
	}
	public void setBTCD(String bTCD) {
		BTCD = bTCD;
	}
	public String getBTYID() {
		return BTYID;
	}
	public void setBTYID(String bTYID) {
		BTYID = bTYID;
	}
	public String getSBT() {
		return SBT;
	}
	public void setSBT(String sBT) {
		SBT = sBT;
	}
	
}
