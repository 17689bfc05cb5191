/*
 * Carries a flat set of text fields that Gson maps to and from JSON, each under the key named in
 * its @SerializedName annotation, plus one nested MobileActivityLog. Every field other than AL is
 * a public String, so every value travels as text and callers must parse or compare it as a
 * string. The accessors only read or replace their own field and hold no logic or checks.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Form2290Amendment {
	@SerializedName("UId")
	public String UId;
	
	@SerializedName("RID")
	public String RID;
	
	@SerializedName("DId")
	public String DId;
	
	@SerializedName("BId")
	public String BId;
	
	@SerializedName("FID")
	public String FID;
		
	@SerializedName("CPIN")
	public String CPIN;
	
	@SerializedName("DEPIN")
	public String DEPIN;
	
	@SerializedName("DEPH")
	public String DEPH;
	
	@SerializedName("DEN")
	public String DEN;
	
	@SerializedName("AT")
	public String AT;
	
	@SerializedName("OS")
	public String OS;
	
	/**
	 * The JSON key is Path while the Java field and its accessors use PATH; the field can be
	 * renamed safely only if the annotation keeps the key.
	 */
	@SerializedName("Path")
	public String PATH;
	
	/**
	 * Form8453ExModel keeps fields of the same names as booleans; here IsTD and IsCD are strings.
	 */
	@SerializedName("IsTD")
	public String IsTD;
	
	@SerializedName("IsCD")
	public String IsCD;
	
	@SerializedName("DN")
	public String DN;
	
	@SerializedName("ISFR")
	public String ISFR;
	
	@SerializedName("ISADDC")
	public String ISADDC;
	
	@SerializedName("FUY")
	public String FUY;
	
	@SerializedName("FUM")
	public String FUM;

	/**
	 * AL has no access modifier, so outside the package it is reached only through getAL and
	 * setAL, though Gson still reads and writes it. It starts as a new MobileActivityLog. Gson
	 * builds objects through the implicit no-arg constructor, so input without an AL key leaves
	 * that instance in place rather than null.
	 */
	@SerializedName("AL")
	MobileActivityLog AL = new MobileActivityLog();
	
	@SerializedName("TY")
	public String TY;
	
	@SerializedName("SEA")
	public String SEA;
	
	@SerializedName("MES")
	public String MES;
	
	@SerializedName("SUB")
	public String SUB;
	
	@SerializedName("EA")
	public String EA;
	
	@SerializedName("EM")
	public String EM;
	
	public MobileActivityLog getAL() {
		return AL;
	}

	/**
	 * setAL accepts null and stores it as given, so after setAL(null) getAL returns null despite
	 * the initializer.
	 */
	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}

	public String getDN() {
		return DN;
	}

	public void setDN(String dN) {
		DN = dN;
	}

	public String getISFR() {
		return ISFR;
	}

	public void setISFR(String iSFR) {
		ISFR = iSFR;
	}

	public String getISADDC() {
		return ISADDC;
	}

	public void setISADDC(String iSADDC) {
		ISADDC = iSADDC;
	}

	public String getFUY() {
		return FUY;
	}

	public void setFUY(String fUY) {
		FUY = fUY;
	}

	public String getFUM() {
		return FUM;
	}

	public void setFUM(String fUM) {
		FUM = fUM;
	}

	public String getTY() {
		return TY;
	}

	public void setTY(String tY) {
		TY = tY;
	}

	public String getSEA() {
		return SEA;
	}

	public void setSEA(String sEA) {
		SEA = sEA;
	}

	public String getMES() {
		return MES;
	}

	public void setMES(String mES) {
		MES = mES;
	}

	public String getSUB() {
		return SUB;
	}

	public void setSUB(String sUB) {
		SUB = sUB;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String eA) {
		EA = eA;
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

	public String getDId() {
		return DId;
	}

	public void setDId(String dId) {
		DId = dId;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public String getDEPIN() {
		return DEPIN;
	}

	public void setDEPIN(String dEPIN) {
		DEPIN = dEPIN;
	}

	public String getDEPH() {
		return DEPH;
	}

	public void setDEPH(String dEPH) {
		DEPH = dEPH;
	}

	public String getIsTD() {
		return IsTD;
	}

	public void setIsTD(String isTD) {
		IsTD = isTD;
	}

	public String getDEN() {
		return DEN;
	}

	public void setDEN(String dEN) {
		DEN = dEN;
	}

	public String getCPIN() {
		return CPIN;
	}

	public void setCPIN(String cPIN) {
		CPIN = cPIN;
	}

	public String getIsCD() {
		return IsCD;
	}

	public void setIsCD(String isCD) {
		IsCD = isCD;
	}

	public String getBId() {
		return BId;
	}

	public void setBId(String bId) {
		BId = bId;
	}

	public String getFID() {
		return FID;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	public String getPATH() {
		return PATH;
	}

	public void setPATH(String pATH) {
		PATH = pATH;
	}

	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}

}
