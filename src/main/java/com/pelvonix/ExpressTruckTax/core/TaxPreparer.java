/*
 * Mutable holder of twenty-three private fields, twenty-two strings and one MobileActivityLog in
 * AL, which are read and written only through unchecked getters and setters. It implements
 * Serializable without declaring serialVersionUID, so Java derives the version from the class's
 * shape. Changing the class, for instance by adding or retyping a field, then makes previously
 * serialized instances fail to load.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;

public class TaxPreparer implements Serializable {

	/**
	 * Java serialization writes this object together with the preparer; if AL is non-null and its
	 * class is not Serializable, writeObject throws NotSerializableException.
	 */
	private MobileActivityLog AL;
	private String AT;
    private String UId;
    private String DId;
    private String RID;
    private String FN;
    private String LN;
    private String PTIN;
    private String ADD1;
    private String ADD2;
    private String CTY;
    private String ST;
    /**
     * ISSEM and ISFADD are strings like the rest; no boolean conversion is made.
     */
    private String ISSEM;
    private String ZIP;
    private String PH;
    private String FAX;
    private String SID;
    private String ISFADD;
    private String CID;
    private String TPREID;
    private String FIRN;
    private String EIN;
    /**
     * Like every field here, EA starts null.
     */
    private String EA;

	/**
	 * Returns the stored reference itself, so changes made through it alter this preparer's AL.
	 */
	public MobileActivityLog getAL() {
		return AL;
	}

	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}

	public String getUId() {
		return UId;
	}

	/**
	 * Setter parameters are single letters throughout; each setter assigns its value unchanged,
	 * null included.
	 */
	public void setUId(String s) {
		UId = s;
	}

	public String getAT() {
		return AT;
	}

	public void setAT(String s) {
		AT = s;
	}

	public String getDId() {
		return DId;
	}

	public void setDId(String s) {
		DId = s;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String s) {
		RID = s;
	}

	public String getFN() {
		return FN;
	}

	public void setFN(String f) {
		FN = f;
	}

	public String getLN() {
		return LN;
	}

	public void setLN(String l) {
		LN = l;
	}

	public String getPTIN() {
		return PTIN;
	}

	public void setPTIN(String p) {
		PTIN = p;
	}

	public String getADD1() {
		return ADD1;
	}

	public void setADD1(String a) {
		ADD1 = a;
	}

	public String getADD2() {
		return ADD2;
	}

	public void setADD2(String a) {
		ADD2 = a;
	}

	public String getCTY() {
		return CTY;
	}

	public void setCTY(String c) {
		CTY = c;
	}

	public String getST() {
		return ST;
	}

	public void setST(String s) {
		ST = s;
	}

	public String getZIP() {
		return ZIP;
	}

	public void setZIP(String z) {
		ZIP = z;
	}

	public String getPH() {
		return PH;
	}

	public void setPH(String p) {
		PH = p;
	}

	public String getISSEM() {
		return ISSEM;
	}

	public void setISSEM(String i) {
		ISSEM = i;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String c) {
		CID = c;
	}

	public String getTPREID() {
		return TPREID;
	}

	public void setTPREID(String t) {
		TPREID = t;
	}

	public String getFIRN() {
		return FIRN;
	}

	public void setFIRN(String f) {
		FIRN = f;
	}

	public String getEIN() {
		return EIN;
	}

	public void setEIN(String e) {
		EIN = e;
	}

	public String getFAX() {
		return FAX;
	}

	public void setFAX(String f) {
		FAX = f;
	}

	public String getSID() {
		return SID;
	}

	public void setSID(String s) {
		SID = s;
	}

	public String getISFADD() {
		return ISFADD;
	}

	public void setISFADD(String i) {
		ISFADD = i;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String e) {
		EA = e;
	}

}
