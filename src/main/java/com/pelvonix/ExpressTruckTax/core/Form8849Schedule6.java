/*
 * Carries seven public strings that Gson maps to JSON under the keys in their @SerializedName
 * annotations, with get/set pairs that just read or replace each field.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Form8849Schedule6 {
	
	@SerializedName("RID")
	public String RID;
	
	@SerializedName("DId")
	public String DId;
	
	@SerializedName("OS")
	public String OS;
	
	/**
	 * The JSON key is Path while the field and accessors use PATH; the annotation keeps the key if
	 * the field is renamed.
	 */
	@SerializedName("Path")
	public String PATH;
	
	@SerializedName("AT")
	public String AT;
			
	@SerializedName("EM")
	public String EM;
	
	@SerializedName("UId")
	public String UId;

	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		UId = uId;
	}
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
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
	public String getPATH() {
		return PATH;
	}
	public void setPATH(String pATH) {
		PATH = pATH;
	}		
}
