/*
 * Mutable holder of five package-private strings (CID, SC, SID, SN, TZ) with unchecked getters and
 * setters; StaticData keeps instances of it in its StateList vector.
 */
package com.pelvonix.ExpressTruckTax.core;

public class StateList {

	String CID;
	String SC;
	String SID;
	String SN;
	String TZ;

	public String getCID() {
		return CID;
	}

	public void setCID(String value) {
		CID = value;
	}

	public String getSC() {
		return SC;
	}

	public void setSC(String value) {
		SC = value;
	}

	public String getSID() {
		return SID;
	}

	public void setSID(String value) {
		SID = value;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String value) {
		SN = value;
	}

	public String getTZ() {
		return TZ;
	}

	public void setTZ(String value) {
		TZ = value;
	}

}
