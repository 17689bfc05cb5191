/*
 * Holds one business record as strings, plus a boolean IsAct and two nested objects of types
 * MobileActivityLog and TaxPreparer. Each of these is exposed through a plain getter and setter
 * with no checks or defaults. All reference fields start null and IsAct starts false. Setters keep
 * the reference they are given rather than copying it, so a caller that changes a nested object
 * after setting it also changes this record.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;

/**
 * Because this class implements Serializable, Java serialization writes every non-transient field.
 * For a populated instance to serialize, the objects held in the MobileActivityLog and TaxPreparer
 * fields must also be serializable.
 */
public class BusinessDetail implements Serializable{

	private String DId;
	private String BId;
    private String UId;
    private String AT;
    private String BN;
    private String ISPA;
    private String F2848VD;
    /**
     * ISFORADD and ISFADD are two separate fields with their own accessors. Setting one does not
     * affect the other, so code that fills this record must decide which one it writes.
     */
    private String ISFORADD;
    private String ISFADD;
    private String BTId;
    private String SN;
    private String LGT;
    private String EA;
    private String SAPH;
    private String ZIP;
    private String SID;
    private String CID;
    private String ADD1;
    private String ADD2;
    private String CTY;
    private String PH;
    private String FX;
    private String SAN;
    private String SATI;
    private String OS;
    private String EM;
    private String ST;
    private String EIN;
    /**
     * FAX and FX are likewise separate fields with no link between them; each is read back only as
     * it was set.
     */
    private String FAX;
    private String FIRN;
    private String ISSEM;
    private String LN;
    private String TPREID;
    private String FN;
    private String PTIN;
    /**
     * This nested object and the TaxPreparer below are not created here, so their getters return
     * null until a setter is called.
     */
    private MobileActivityLog AL;
    private TaxPreparer TaxPreparer;
    private String DBA;
    private String CN;
    
    /**
     * Unlike the other fields, this one is package-private, so same-package code can change it
     * without going through setAct. Its default is false.
     */
    boolean IsAct;

	/**
	 * The accessors drop the Is prefix, so bean tools see the property as act.
	 */
	public boolean isAct() {
		return IsAct;
	}
	public void setAct(boolean isAct) {
		IsAct = isAct;
	}
	public MobileActivityLog getAL() {
		return AL;
	}
	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		DId = dId;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
	}
	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		UId = uId;
	}
	public String getAT() {
		return AT;
	}
	public void setAT(String aT) {
		AT = aT;
	}
	public String getBN() {
		return BN;
	}
	public void setBN(String bN) {
		BN = bN;
	}
	public String getISPA() {
		return ISPA;
	}
	public void setISPA(String iSPA) {
		ISPA = iSPA;
	}
	public String getF2848VD() {
		return F2848VD;
	}
	public void setF2848VD(String f2848vd) {
		F2848VD = f2848vd;
	}
	public String getBTId() {
		return BTId;
	}
	public void setBTId(String bTId) {
		BTId = bTId;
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
	public String getISFORADD() {
		return ISFORADD;
	}
	public void setISFORADD(String iSFORADD) {
		ISFORADD = iSFORADD;
	}
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getLGT() {
		return LGT;
	}
	public void setLGT(String lGT) {
		LGT = lGT;
	}
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zIP) {
		ZIP = zIP;
	}
	public String getSID() {
		return SID;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getPH() {
		return PH;
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public String getFX() {
		return FX;
	}
	public void setFX(String fX) {
		FX = fX;
	}
	public String getSAN() {
		return SAN;
	}
	public void setSAN(String sAN) {
		SAN = sAN;
	}
	public String getSAPH() {
		return SAPH;
	}
	public void setSAPH(String sAPH) {
		SAPH = sAPH;
	}
	public String getSATI() {
		return SATI;
	}
	public void setSATI(String sATI) {
		SATI = sATI;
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
	public String getST() {
		return ST;
	}
	public void setST(String sT) {
		ST = sT;
	}
	public String getFAX() {
		return FAX;
	}
	public void setFAX(String fAX) {
		FAX = fAX;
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
	public String getISFADD() {
		return ISFADD;
	}
	public void setISFADD(String iSFADD) {
		ISFADD = iSFADD;
	}
	public String getISSEM() {
		return ISSEM;
	}
	public void setISSEM(String iSSEM) {
		ISSEM = iSSEM;
	}
	public String getTPREID() {
		return TPREID;
	}
	public void setTPREID(String tPREID) {
		TPREID = tPREID;
	}
	public String getFN() {
		return FN;
	}
	public void setFN(String fN) {
		FN = fN;
	}
	public String getPTIN() {
		return PTIN;
	}
	public void setPTIN(String pTIN) {
		PTIN = pTIN;
	}
	public TaxPreparer getTaxPreparer() {
		return TaxPreparer;
	}
	public void setTaxPreparer(TaxPreparer taxPreparer) {
		TaxPreparer = taxPreparer;
	}
	public String getCN() {
		return CN;
	}
	public void setCN(String cN) {
		CN = cN;
	}
	public String getDBA() {
		return DBA;
	}
	public void setDBA(String dBA) {
		DBA = dBA;
	}
	
}
