/*
 * Groups a BusinessDetail, a Form2290 and an IRSPayment with a flat set of string values under
 * Gson key annotations, exposed through getter and setter pairs. The three nested objects are
 * created at construction, so a new instance serializes them as objects. Their getters return
 * non-null unless a setter stores null. Every scalar, including TotalCredits and TOTax, is a
 * String, so any parsing or arithmetic happens outside this class. TPAvailable alone carries no
 * annotation.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyModel 
{
   
	/**
	 * Package-private like the other two nested objects. Gson still reads and writes it, since
	 * access modifiers do not affect which fields it serializes.
	 */
	@SerializedName("BusinessDetail")
	BusinessDetail BusinessDetail = new BusinessDetail();
	
	/**
	 * Field and type share the name Form2290. Java tells them apart by context, so the initializer
	 * still calls the class constructor.
	 */
	@SerializedName("Form2290")
	Form2290 Form2290 = new Form2290();
	
	@SerializedName("IRSPayment")
	IRSPayment IRSPayment = new IRSPayment();
	
    @SerializedName("PSVC")
	public String PSVC;

    @SerializedName("BN")
	public String BN;
    
    @SerializedName("SID")
	public String SID;
    
    @SerializedName("EIN")
	public String EIN;
    
    public String TPAvailable;
    
    @SerializedName("TVC")
	public String TVC;
    
    @SerializedName("TOTax")
	public String TOTax;

    @SerializedName("SVC")
	public String SVC;
    
    @SerializedName("FUM")
	public String FUM;
    
    @SerializedName("FUY")
	public String FUY;
    
    @SerializedName("CTY")
	public String CTY;
    
    @SerializedName("CVC")
	public String CVC;
    
	@SerializedName("EM")
    public String EM;
    
    @SerializedName("SATI")
	public String SATI;
    
    @SerializedName("ZIP")
	public String ZIP;
    
    @SerializedName("SAPH")
	public String SAPH;
    
    @SerializedName("SAN")
	public String SAN;
    
    @SerializedName("PH")
	public String PH;
	
    @SerializedName("FX")
	public String FX;
    
    @SerializedName("EA")
	public String EA;
    
    @SerializedName("CID")
	public String CID;
    
    @SerializedName("ADD2")
	public String ADD2;

    @SerializedName("ADD1")
	public String ADD1;
    
    @SerializedName("CPIN")
	public String CPIN;
	
    @SerializedName("IsCD")
	public String IsCD;
	
	@SerializedName("OS")
	public String OS; 
	
	@SerializedName("TotalCredits")
	public String TotalCredits;
	
	@SerializedName("DEN")
	public String DEN;
	
	@SerializedName("DEPH")
	public String DEPH;
	
	@SerializedName("DEPIN")
	public String DEPIN;
	
	 /**
	  * Annotated like the rest, so the key stays "IsTD" even though the accessors are getIsTD and
	  * setIsTD.
	  */
	 @SerializedName("IsTD")
		public String IsTD; 
	
	
	

    public String getCVC() {
		return CVC;
	}
	public void setCVC(String cVC) {
		CVC = cVC;
	}
	public String getTotalCredits() {
		return TotalCredits;
	}
	public void setTotalCredits(String totalCredits) {
		TotalCredits = totalCredits;
	}
	/**
	 * Returns the live nested object, so edits made through it appear when this model is next
	 * serialized.
	 */
	public Form2290 getForm2290() {
		return Form2290;
	}
	/**
	 * Stores the caller's object by reference. Passing null makes getForm2290 return null and,
	 * under Gson's default, drops the Form2290 key from output.
	 */
	public void setForm2290(Form2290 form2290) {
		Form2290 = form2290;
	}
	
	
	/**
	 * getOS is separated from setOS further down, but both act on the same annotated OS field.
	 */
	public String getOS() {
		return OS;
	}
	
    	public String getIsTD() {
 			return IsTD;
 		}
    	 public  void setIsTD(String isTD) {
    		 IsTD = isTD;
  		}
     	
     	 public String getDEN() {
  			return DEN;
  		}
     	public void setDEN(String dEN) {
  			DEN = dEN;
  		}
     	 
     	 public String getDEPH() {
   			return DEPH;
   		}
   		public  void setDEPH(String dEPH) {
   			DEPH = dEPH;
   		}
   		
   		 public String getDEPIN() {
   	  			return DEPIN;
   	  		}
   	     	public void setDEPIN(String dEPIN) {
   	  			DEPIN = dEPIN;
   	  		}
   		
		
		

		public  void setOS(String oS) {
		OS = oS;
	}
	public String getTPAvailable() {
		return TPAvailable;
	}
	public void setTPAvailable(String tPAvailable) {
		TPAvailable = tPAvailable;
	}
	
    	public String getEM() {
			return EM;
		}

		public void setEM(String eM) {
			EM = eM;
		}
		
		public String getIsCD() {
			return IsCD;
		}

		public void setIsCD(String isCD) {
			IsCD = isCD;
		}
		
		public String getCPIN() {
			return CPIN;
		}

		public void setCPIN(String cPIN) {
			CPIN = cPIN;
		}
		
		public String getADD1() {
			return ADD1;
		}

		public void setADD1(String add1) {
			ADD1 = add1;
		}
		
		public String getADD2() {
			return ADD2;
		}

		public void setADD2(String add2) {
			ADD2 = add2;
		}
		
		public String getCID() {
			return CID;
		}

		public void setCID(String cID) {
			CID = cID;
		}
		
		public String getCTY() {
			return CTY;
		}

		public void setCTY(String ctY) {
			CTY = ctY;
		}
		
		public String getEA() {
			return EA;
		}

		public void setEA(String eA) {
			EA = eA;
		}
		
		public String getFX() {
			return FX;
		}

		public void setFX(String fX) {
			FX = fX;
		}
		
		public String getPH() {
			return PH;
		}

		public void setPH(String pH) {
			PH = pH;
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
		
		public String getZIP() {
			return ZIP;
		}

		public void setZIP(String zIP) {
			ZIP = zIP;
		}
		
		public String getBN() {
			return BN;
		}

		public void setBN(String bN) {
			BN = bN;
		}
		
		public String getFUM() {
			return FUM;
		}

		public void setFUM(String fUM) {
			FUM = fUM;
		}
		
		public String getFUY() {
			return FUY;
		}

		public void setFUY(String fUY) {
			FUY = fUY;
		}
		
		public String getSVC() {
			return SVC;
		}

		public void setSVC(String sVC) {
			SVC = sVC;
		}
		
		public String getTOTax() {
			return TOTax;
		}

		public void setTOTax(String tOTax) {
			TOTax = tOTax;
		}
		
		public String getTVC() {
			return TVC;
		}

		public void setTVC(String tVC) {
			TVC = tVC;
		}
		
		public String getEIN() {
			return EIN;
		}

		public void setEIN(String eIN) {
			EIN = eIN;
		}
		
		public String getSID() {
			return SID;
		}

		public void setSID(String sID) {
			SID = sID;
		}
		
		public String getPSVC() {
			return PSVC;
		}

		public void setPSVC(String pSVC) {
			PSVC = pSVC;
		}
		
		public IRSPayment getIRSPayment() {
			return IRSPayment;
		}

		/**
		 * Same reference semantics as setForm2290: later changes to the caller's IRSPayment are
		 * visible through getIRSPayment.
		 */
		public void setIRSPayment(IRSPayment iRSPayment) {
			IRSPayment = iRSPayment;
		}
		
		
		public BusinessDetail getBusinessDetail() {
			return BusinessDetail;
		}

		/**
		 * Replacing the eagerly created BusinessDetail discards any values already set on it
		 * through getBusinessDetail.
		 */
		public void setBusinessDetail(BusinessDetail businessDetail) {
			BusinessDetail = businessDetail;
		}
		
	
	
	
}
