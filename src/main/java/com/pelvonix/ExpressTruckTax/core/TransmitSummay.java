/*
 * Gson-mapped bundle of string values plus a nested MobileActivityLog and a CCard, each field
 * annotated with its JSON key and exposed through getter and setter pairs. AL and CCard are built
 * at construction, so serialization emits them as objects. Their getters return non-null until a
 * setter stores null. Setters keep references as given, without validation.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class TransmitSummay 
{
	
	@SerializedName("RID")
    public String RID;
	
	@SerializedName("BId")
    public String BId;
	
	/**
	 * The key begins lowercase, so the field keeps that casing and its accessors become getePIN
	 * and setePIN rather than a capitalized form.
	 */
	@SerializedName("ePIN")
    public String ePIN;
	
	/**
	 * Package-private but still serialized, since Gson ignores access modifiers. The initializer
	 * keeps getAL non-null for new or partly parsed instances.
	 */
	@SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();			
	
	
	@SerializedName("CCPID")
    public String CCPID;
	
	@SerializedName("CUPID")
    public String CUPID;
	
	@SerializedName("DN")
    public String DN;
    
	@SerializedName("IPADD")
    public String IPADD;
	
	@SerializedName("Ver")
    public String Ver;
	
	@SerializedName("UId")
    public String UId;
	
	@SerializedName("AT")
    public String AT;
		
	@SerializedName("DId")
    public String DId;
	
	@SerializedName("LGT")
    public String LGT;
	
	@SerializedName("FID")
    public String FID;
	
	/**
	 * Field and type share the name CCard. Java resolves each use by context, so new CCard() calls
	 * the class constructor.
	 */
	@SerializedName("CCard")
	CCard CCard = new CCard();
	
	@SerializedName("PPID")
    public String PPID;

	public MobileActivityLog getAL() {
		return AL;
	}

	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}
	
	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}
	
	
	public String getBId() {
		return BId;
	}

	public void setBId(String bId) {
		BId = bId;
	}
	
	public String getePIN() {
		return ePIN;
	}

	/**
	 * The this. prefix is required because the parameter has the same name as the field. A bare
	 * ePIN = ePIN would assign the parameter to itself and leave the field unchanged.
	 */
	public void setePIN(String ePIN) {
		this.ePIN = ePIN;
	}
	
	public String getDN() {
		return DN;
	}

	public void setDN(String dN) {
		DN = dN;
	}
	
	public String getIPADD() {
		return IPADD;
	}

	public void setIPADD(String iPADD) {
		IPADD = iPADD;
	}
	
	public String getVer() {
		return Ver;
	}

	public void setVer(String ver) {
		Ver = ver;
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
	
	public String getFID() {
		return FID;
	}

	public void setFID(String fID) {
		FID = fID;
	}
	
	public String getLGT() {
		return LGT;
	}

	public void setLGT(String lGT) {
		LGT = lGT;
	}
	
	public String getCCPID() {
		return CCPID;
	}

	public void setCCPID(String cCPID) {
		CCPID = cCPID;
	}

	public String getCUPID() {
		return CUPID;
	}

	public void setCUPID(String cUPID) {
		CUPID = cUPID;
	}
	
	public CCard getCCard() {
		return CCard;
	}

	/**
	 * Stores the caller's CCard itself, so later changes to that object show up here and in
	 * serialized output.
	 */
	public void setCCard(CCard cCard) {
		CCard = cCard;
	}
	
	 public String getPPID() {
			return PPID;
		}

		public void setPPID(String pPID) {
			PPID = pPID;
		} 
	
}
