/*
 * Carries one row's text values and an int save marker through getter and setter pairs. The class
 * has no JSON annotations, so any serialization of it uses the field names as they stand.
 */
package com.pelvonix.ExpressTruckTax.core;

public class TaxableListModel 
{
	String TA;
	
	String ISS;
	
	String ISA;
	
	String ISL;
	
	String WCID;
	
	String UN;
	
	String RID;
	
	String VID;
	
	String VIN;
	
	/**
	 * Starts at -1 instead of Java's default 0, so getSave returns -1 until setSave is called.
	 */
	int save = -1;

	public String getISA() {
		return ISA;
	}

	public void setISA(String iSA) {
		ISA = iSA;
	}

	public String getISL() {
		return ISL;
	}

	public void setISL(String iSL) {
		ISL = iSL;
	}

	public String getISS() {
		return ISS;
	}

	public void setISS(String iSS) {
		ISS = iSS;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}

	public String getTA() {
		return TA;
	}

	public void setTA(String tA) {
		TA = tA;
	}

	public String getUN() {
		return UN;
	}

	public void setUN(String uN) {
		UN = uN;
	}

	public String getVID() {
		return VID;
	}

	public void setVID(String vID) {
		VID = vID;
	}

	public String getVIN() {
		return VIN;
	}

	public void setVIN(String vIN) {
		VIN = vIN;
	}

	public String getWCID() {
		return WCID;
	}

	public void setWCID(String wCID) {
		WCID = wCID;
	}

	public int getSave() {
		return save;
	}

	/**
	 * The this. prefix is needed because the parameter shadows the field. A bare save = save would
	 * reassign the parameter and leave the field at -1.
	 */
	public void setSave(int save) {
		this.save = save;
	}
	

}
