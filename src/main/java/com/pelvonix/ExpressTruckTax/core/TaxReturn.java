/*
 * Holds one return's values as Gson-mapped fields, each annotated with the JSON key it is read
 * from and written to, plus a getter and setter pair per field. Every key matches its field name
 * except PATH, which maps to "Path". Renaming a field therefore leaves the wire format unchanged,
 * while editing an annotation changes it. The nested AL log is created along with the object, so
 * it serializes as an object until a caller replaces it. No method validates or converts anything;
 * every value passes through exactly as given.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class TaxReturn 
{
	@SerializedName("UpdateTimeStamp")
    public String UpdateTimeStamp;
    
	/**
	 * Stored as an int, so a JSON document without this key leaves it at 0 rather than null. A
	 * non-numeric value under the key makes Gson fail the whole parse.
	 */
	@SerializedName("ReturnId")
    public int ReturnId;
    
	@SerializedName("FirstUsedMonth")
    public String FirstUsedMonth;
    
	@SerializedName("TaxYear")
    public String TaxYear;
    
	@SerializedName("FilingStatus")
    public String FilingStatus;
    
	@SerializedName("DN")
    public String DN;
    
	/**
	 * Same int handling as ReturnId: when the key is absent the value stays 0, which callers
	 * cannot tell apart from an explicit 0.
	 */
	@SerializedName("BusinessDetailsId")
    public int BusinessDetailsId;
    
	/**
	 * Package-private, but Gson still reads and writes it because access modifiers do not affect
	 * field serialization. The eager initializer means getAL returns a usable object unless setAL
	 * has been given null.
	 */
	@SerializedName("AL")
     MobileActivityLog AL = new MobileActivityLog();	
	
	@SerializedName("SEA")
	public String SEA; 
    @SerializedName("MES")
    public String MES;
    @SerializedName("SUB")
    public String SUB;
    @SerializedName("RID")
    public String RID;
    @SerializedName("EA")
    public String EA;
    @SerializedName("UId")
    public String UId;
    @SerializedName("AT")
    public String AT;
	
	@SerializedName("DId")
    public String DId;
	@SerializedName("OS")
	public String OS;
	
	@SerializedName("F8453F")
    public String F8453F;
    
	@SerializedName("RBID")
    public String RBID;
	
	@SerializedName("F8453FN")
    public String F8453FN;
	
	@SerializedName("ISF8453AG")
    public String ISF8453AG;
	
	@SerializedName("F8453UT")
    public String F8453UT;
	
	@SerializedName("SEF")
    public String SEF;
	
	@SerializedName("FID")
    public String FID;
	
	@SerializedName("PEINUSED")
	public String PEINUSED;
	
	@SerializedName("BId")
	public String BId;
	
	/**
	 * The only field whose Java name differs from its JSON key. getPATH and setPATH follow the
	 * field name, while the wire format uses "Path".
	 */
	@SerializedName("Path")
    public String PATH;
	
	@SerializedName("EM")
    public String EM;

	public String getDN() {
		return DN;
	}

	public void setDN(String dN) {
		DN = dN;
	}
	
	public String getFilingStatus() {
		return FilingStatus;
	}

	public void setFilingStatus(String filingStatus) {
		FilingStatus = filingStatus;
	}

	public String getFirstUsedMonth() {
		return FirstUsedMonth;
	}

	public void setFirstUsedMonth(String firstUsedMonth) {
		FirstUsedMonth = firstUsedMonth;
	}

	public int getBusinessDetailsId() {
		return BusinessDetailsId;
	}

	public void setBusinessDetailsId(int businessDetailsId) {
		BusinessDetailsId = businessDetailsId;
	}

	public int getReturnId() {
		return ReturnId;
	}

	public void setReturnId(int returnId) {
		ReturnId = returnId;
	}

	public String getTaxYear() {
		return TaxYear;
	}

	public void setTaxYear(String taxYear) {
		TaxYear = taxYear;
	}

	public String getUpdateTimeStamp() {
		return UpdateTimeStamp;
	}

	public void setUpdateTimeStamp(String updateTimeStamp) {
		UpdateTimeStamp = updateTimeStamp;
	}

	public MobileActivityLog getAL() {
		return AL;
	}

	/**
	 * Stores the caller's object itself, not a copy. Passing null makes getAL return null, and
	 * under Gson's default settings the AL key is then omitted from output.
	 */
	public void setAL(MobileActivityLog aL) {
		AL = aL;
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

		public void setAT(String at) {
				AT = at;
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
		
		public String getF8453F() {
				return F8453F;
			}

		public void setF8453F(String f8453f) {
				F8453F = f8453f;
			}
		
		public String getRBID() {
				return RBID;
			}

		public void setRBID(String rbid) {
				RBID = rbid;
			}
		
		public String getF8453FN() {
				return F8453FN;
			}

		public void setF8453FN(String f8453FN) {
				F8453FN = f8453FN;
			}
		
		public String getISF8453AG() {
				return ISF8453AG;
			}

		public void setISF8453AG(String iSF8453AG) {
				ISF8453AG = iSF8453AG;
			}

		public String getF8453UT() {
				return F8453UT;
			}

		public void setF8453UT(String f8453ut) {
				F8453UT = f8453ut;
			}

		public String getSEF() {
				return SEF;
			}

		public void setSEF(String sEF) {
				SEF = sEF;
			}

		public String getFID() {
				return FID;
			}

		public void setFID(String fID) {
				FID = fID;
			}
		
		public String getPEINUSED() {
				return PEINUSED;
			}

		public void setPEINUSED(String pEINUSED) {
				PEINUSED = pEINUSED;
			}

	    public String getBId() {
				return BId;
			}

		public void setBId(String bId) {
				BId = bId;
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
