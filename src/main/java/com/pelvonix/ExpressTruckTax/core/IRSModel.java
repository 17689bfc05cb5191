/*
 * Carries nine string values together with a nested IRSPayment and a nested TaxReturn.
 * @SerializedName pins each field to a JSON key equal to its name.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class IRSModel {
	/**
	 * IRSOP, BAN, RTN, RPD, TPDP and IRSPID also exist on the nested IRSPayment. The two copies
	 * are separate fields, so setting one here does not update the other.
	 */
	@SerializedName("IRSOP")
	public String IRSOP;
	@SerializedName("BAN")
	public String BAN;
	@SerializedName("OS")
	public String OS;
	@SerializedName("RTN")
	public String RTN;
	@SerializedName("RPD")
	public String RPD;
	@SerializedName("TPDP")
	public String TPDP;
	@SerializedName("IRSPID")
	public String IRSPID;
	@SerializedName("Path")
	public String Path;
	@SerializedName("EM")
	public String EM;
	/**
	 * Both nested objects are built at construction, so their getters return non-null values
	 * unless a JSON null or a setter replaces them.
	 */
	@SerializedName("IRSPayment")
	IRSPayment IRSPayment = new IRSPayment();
	@SerializedName("TaxReturn")
	TaxReturn TaxReturn = new TaxReturn();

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

	public String getIRSOP() {
		return IRSOP;
	}

	public void setIRSOP(String iRSOP) {
		IRSOP = iRSOP;
	}

	public String getBAN() {
		return BAN;
	}

	public void setBAN(String bAN) {
		BAN = bAN;
	}

	public String getRTN() {
		return RTN;
	}

	public void setRTN(String rTN) {
		RTN = rTN;
	}

	public String getTPDP() {
		return TPDP;
	}

	public void setTPDP(String tPDP) {
		TPDP = tPDP;
	}

	public String getRPD() {
		return RPD;
	}

	public void setRPD(String rPD) {
		RPD = rPD;
	}

	public String getIRSPID() {
		return IRSPID;
	}

	public void setIRSPID(String iRSPID) {
		IRSPID = iRSPID;
	}

	public IRSPayment getIRSPayment() {
		return IRSPayment;
	}

	public void setIRSPayment(IRSPayment iRSPayment) {
		IRSPayment = iRSPayment;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public TaxReturn getTaxReturn() {
		return TaxReturn;
	}

	public void setTaxReturn(TaxReturn taxReturn) {
		TaxReturn = taxReturn;
	}
	
}
