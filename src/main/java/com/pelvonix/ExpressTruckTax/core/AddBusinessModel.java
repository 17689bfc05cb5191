/*
 * Holds a flat set of string fields plus one nested BusinessDetail, each read and written only
 * through a plain getter and setter with no validation, conversion or defaults. Every field starts
 * null, and each setter stores the reference it is given without copying it, so a caller building
 * an instance must set each value it needs before passing the object on. The getter for the nested
 * BusinessDetail returns the stored object itself, so changes made through that reference also
 * show up in this object.
 */
package com.pelvonix.ExpressTruckTax.core;

public class AddBusinessModel {

	private String CTY;
	private String EA;
	private String EIN;
	private String FAX;
	private String FN;
	private String FIRN;
	private String LN;
	private String PH;
	private String PTIN;
	private String ZIP;
	/**
	 * ISSEM and ISFADD are held as String rather than boolean, so nothing checks or normalizes
	 * them here; null, empty or any other text passes through unchanged.
	 */
	private String ISSEM;
	private String ISFADD;
	private String ADD1;
	private String ADD2;
	private String LGT;
	private String OS;
	private String EM;
	private String BId;
	/**
	 * The field has the same name as its type; inside this class a bare BusinessDetail in an
	 * expression means this field, while in a declaration it names the type, as with the setter's
	 * parameter.
	 */
	private BusinessDetail BusinessDetail; 
	private String DOT;
	
	public BusinessDetail getBusinessDetail() {
		return BusinessDetail;
	}
	public void setBusinessDetail(BusinessDetail businessDetail) {
		BusinessDetail = businessDetail;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public String getEM() {
		return EM;
	}
	public void setEM(String eM) {
		EM = eM;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
	}
	public String getADD1() {
		return ADD1;
	}
	public void setADD1(String aDD1) {
		ADD1 = aDD1;
	}
	public String getADD2() {
		return ADD2;
	}
	public void setADD2(String aDD2) {
		ADD2 = aDD2;
	}
	public String getCTY() {
		return CTY;
	}
	public void setCTY(String cTY) {
		CTY = cTY;
	}
	public String getEA() {
		return EA;
	}
	public void setEA(String eA) {
		EA = eA;
	}
	public String getEIN() {
		return EIN;
	}
	public void setEIN(String eIN) {
		EIN = eIN;
	}
	public String getFAX() {
		return FAX;
	}
	public void setFAX(String fAX) {
		FAX = fAX;
	}
	public String getFN() {
		return FN;
	}
	public void setFN(String fN) {
		FN = fN;
	}
	public String getFIRN() {
		return FIRN;
	}
	public void setFIRN(String fIRN) {
		FIRN = fIRN;
	}
	public String getLN() {
		return LN;
	}
	public void setLN(String lN) {
		LN = lN;
	}
	public String getPH() {
		return PH;
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public String getPTIN() {
		return PTIN;
	}
	public void setPTIN(String pTIN) {
		PTIN = pTIN;
	}
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zIP) {
		ZIP = zIP;
	}
	public String getISSEM() {
		return ISSEM;
	}
	public void setISSEM(String iSSEM) {
		ISSEM = iSSEM;
	}
	public String getISFADD() {
		return ISFADD;
	}
	public void setISFADD(String iSFADD) {
		ISFADD = iSFADD;
	}
	public String getLGT() {
		return LGT;
	}
	public void setLGT(String lGT) {
		LGT = lGT;
	}
	public String getDOT() {
		return DOT;
	}
	public void setDOT(String dOT) {
		DOT = dOT;
	}
	
}
