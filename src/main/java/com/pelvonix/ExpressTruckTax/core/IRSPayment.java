/*
 * Holds sixteen public string values and a nested MobileActivityLog, with a getter and setter for
 * each. The setters assign through this. and do no checking or conversion.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class IRSPayment {
	/**
	 * Every scalar field is public, so code can bypass the accessors; both routes read and write
	 * the same field.
	 */
	@SerializedName("ACT")public String ACT;
	@SerializedName("AT")public String AT;
	@SerializedName("BAN")public String BAN;
	@SerializedName("DId")public String DId;
	@SerializedName("IRSOP")public String IRSOP;
	@SerializedName("IRSPID")public String IRSPID;
	/**
	 * The Is… values are strings, not booleans. Whatever text the data carries is kept verbatim,
	 * and any test of these values must compare strings.
	 */
	@SerializedName("IsCheckOrMO")public String IsCheckOrMO;
	public String IsDebOrCre;
	@SerializedName("IsEFTPS")public String IsEFTPS;
	@SerializedName("IsEFW")public String IsEFW;
	@SerializedName("PA")public String PA;
	@SerializedName("RID")public String RID;
	@SerializedName("RPD")public String RPD;
	@SerializedName("RTN")public String RTN;
	@SerializedName("TPDP")public String TPDP;
	@SerializedName("UId")public String UId;
	/**
	 * Created eagerly, so getAL() returns a log object even when the data has no AL key.
	 * setAL(null) or a JSON null removes it.
	 */
	@SerializedName("AL")MobileActivityLog AL=new MobileActivityLog();
	public MobileActivityLog getAL() {
		return AL;
	}
	public void setAL(MobileActivityLog aL) {
		this.AL = aL;
	}
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		this.RID = rID;
	}
	public String getIRSPID() {
		return IRSPID;
	}
	public void setIRSPID(String iRSPID) {
		this.IRSPID = iRSPID;
	}
	public String getIRSOP() {
		return IRSOP;
	}
	public void setIRSOP(String iRSOP) {
		this.IRSOP = iRSOP;
	}
	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		this.UId = uId;
	}
	public String getAT() {
		return AT;
	}
	public void setAT(String aT) {
		this.AT = aT;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		this.DId = dId;
	}
	public String getRTN() {
		return RTN;
	}
	public void setRTN(String rTN) {
		this.RTN = rTN;
	}
	public String getBAN() {
		return BAN;
	}
	public void setBAN(String bAN) {
		this.BAN = bAN;
	}
	public String getPA() {
		return PA;
	}
	public void setPA(String pA) {
		this.PA = pA;
	}
	public String getRPD() {
		return RPD;
	}
	public void setRPD(String rPD) {
		this.RPD = rPD;
	}
	public String getTPDP() {
		return TPDP;
	}
	public void setTPDP(String tPDP) {
		this.TPDP = tPDP;
	}
	public String getIsEFW() {
		return IsEFW;
	}
	public void setIsEFW(String isEFW) {
		this.IsEFW = isEFW;
	}
	public String getIsEFTPS() {
		return IsEFTPS;
	}
	public void setIsEFTPS(String isEFTPS) {
		this.IsEFTPS = isEFTPS;
	}
	public String getIsDebOrCre() {
		return IsDebOrCre;
	}
	public void setIsDebOrCre(String isDebOrCre) {
		this.IsDebOrCre = isDebOrCre;
	}
	public String getIsCheckOrMO() {
		return IsCheckOrMO;
	}
	public void setIsCheckOrMO(String isCheckOrMO) {
		this.IsCheckOrMO = isCheckOrMO;
	}
	public String getACT() {
		return ACT;
	}
	public void setACT(String aCT) {
		this.ACT = aCT;
	}

}
