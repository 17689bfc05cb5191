/*
 * Holds a business entry as strings, the boolean IsAct and a Vector of ReturnList items, each with
 * a plain getter and setter and no validation. It implements Serializable, so Java serialization
 * writes all of these fields, and each ReturnList element must itself be serializable for a
 * populated list to serialize. Every reference field starts null, including the list, and IsAct
 * starts false.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;
import java.util.Vector;

public class BusinessDetailModel implements Serializable{

	private String BN;
	private String AT;
	private String BId;
	private String DId;
	private String UId;
	private String CN;
	
	private String BTId;
	private String SN;
	/**
	 * This field is private here, so changes go only through setAct. The accessors expose it as
	 * the bean property act.
	 */
	private boolean IsAct;
	private String ISPA;
	private String F2848VD;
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
	
	/**
	 * These accessors come before the declaration of EM further down. Java allows this, because
	 * methods may refer to fields declared anywhere in the class.
	 */
	public String getEM() {
		return EM;
	}
	public void setEM(String eM) {
		EM = eM;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	private String EM;
	private String EIN;
	/**
	 * ISNOTEIN is a String kept apart from EIN; nothing keeps the two consistent, so a caller must
	 * set both.
	 */
	private String ISNOTEIN;
	/**
	 * IsReturnList is a String and is not derived from the ReturnList vector, so a non-empty list
	 * and this value can disagree unless the caller sets both.
	 */
	private String IsReturnList;
	private String DBA;
	/**
	 * Never created here, so getReturnList returns null until setReturnList is called. Callers
	 * must check for null before iterating.
	 */
	private Vector<ReturnList> ReturnList;
	
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getCN() {
		return CN;
	}
	public void setCN(String cN) {
		CN = cN;
	}
	
	public boolean isAct() {
		return IsAct;
	}
	public void setAct(boolean isAct) {
		IsAct = isAct;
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
	public String getSAPH() {
		return SAPH;
	}
	public void setSAPH(String sAPH) {
		SAPH = sAPH;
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
	public String getFX() {
		return FX;
	}
	public void setFX(String fX) {
		FX = fX;
	}
	public String getCTY() {
		return CTY;
	}
	public void setCTY(String cTY) {
		CTY = cTY;
	}
	public String getSAN() {
		return SAN;
	}
	public void setSAN(String sAN) {
		SAN = sAN;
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
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zIP) {
		ZIP = zIP;
	}
	public String getEIN() {
		return EIN;
	}
	public void setEIN(String eIN) {
		EIN = eIN;
	}
	public String getBN() {
		return BN;
	}
	public void setBN(String bN) {
		BN = bN;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
	}
	public String getEA() {
		return EA;
	}
	public void setEA(String eA) {
		EA = eA;
	}
	public String getISNOTEIN() {
		return ISNOTEIN;
	}
	public void setISNOTEIN(String iSNOTEIN) {
		ISNOTEIN = iSNOTEIN;
	}
	public String getSATI() {
		return SATI;
	}
	public void setSATI(String sATI) {
		SATI = sATI;
	}
	public String getPH() {
		return PH;
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public Vector<ReturnList> getReturnList() {
		return ReturnList;
	}
	public void setReturnList(Vector<ReturnList> returnList) {
		ReturnList = returnList;
	}
	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		UId = uId;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		DId = dId;
	}
	public String getAT() {
		return AT;
	}
	public void setAT(String aT) {
		AT = aT;
	}
	public String getIsReturnList() {
		return IsReturnList;
	}
	public void setIsReturnList(String isReturnList) {
		IsReturnList = isReturnList;
	}
	public String getDBA() {
		return DBA;
	}
	public void setDBA(String dBA) {
		DBA = dBA;
	}
	
}
