/*
 * Plain holder of account and app-state values, each a private String behind a getter and setter.
 * There are no annotations or initializers, so every value starts as null. Because even the values
 * named as flags, positions or dates are text, comparing or parsing them is left to callers. No
 * field depends on another; each setter changes only its own value.
 */
package com.pelvonix.ExpressTruckTax.core;

public class UserAccount
{
    /**
     * One of the two fields starting lowercase. Its accessors capitalize the name, and its setter
     * needs this. because the parameter shares the field's name.
     */
    private String isRememberMe;
    
    private String EmailAddress;
    private String ContactName; 	
    
    /**
     * Stored independently of IsAppRatedRemaindMe and AppRatedDate; nothing here keeps the three
     * consistent with each other.
     */
    private String IsAppRated;
    private String IsAppRatedRemaindMe;
    private String AppRatedDate;
    
    
    /**
     * Held as a String despite the name, so any numeric use requires the caller to parse it and
     * handle null or non-numeric text.
     */
    private String PurchasedDateSpinnerPositionValue;
    private String RidValue;
    private String Constantyearvalue;   
    private String ConstantMonthvalue;
    private String ISTSRTExt;
    
	/**
	 * The underscore carries into the accessor names getTot_tax and setTot_tax, and the value is
	 * text, so any arithmetic on it needs parsing first.
	 */
	private String Tot_tax;
    private String FirstTimeUser;
    
    
    private String ReturnStatus;

	/**
	 * Lowercase like isRememberMe, so setFirstusedyearvalue also needs this. to reach the field
	 * past its same-named parameter.
	 */
	private String firstusedyearvalue;
    
    private String BIdValue;
     
    
    private String EditBusinessValue;
    
    private String OSStatus;
    
            private String AdvanceFiling;
    
    private String TY;
    private String UT;
    private String IsSubUser;
    private String SubUserId;
    
    private String  ISAF;
    private String PermissionId;
   
    public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	
    /**
     * Returns null until setIsRememberMe runs, so a caller comparing this text should test for
     * null first.
     */
    public String getIsRememberMe() {
        return isRememberMe;
    }

    public void setIsRememberMe(String isRememberMe) {
        this.isRememberMe = isRememberMe;
    } 
    
    
    public String getIsAppRated() {
		return IsAppRated;
	}

	public void setIsAppRated(String isAppRated) {
		IsAppRated = isAppRated;
	}

	public String getIsAppRatedRemaindMe() {
		return IsAppRatedRemaindMe;
	}

	public void setIsAppRatedRemaindMe(String isAppRatedRemaindMe) {
		IsAppRatedRemaindMe = isAppRatedRemaindMe;
	}

	public String getAppRatedDate() {
		return AppRatedDate;
	}

	public void setAppRatedDate(String appRatedDate) {
		AppRatedDate = appRatedDate;
	}

	/**
	 * The getter and setter are the only access to the private field, so renaming them breaks
	 * every caller, unlike renaming the field.
	 */
	public String getPurchasedDateSpinnerPositionValue() {
		return PurchasedDateSpinnerPositionValue;
	}

	public void setPurchasedDateSpinnerPositionValue(
			String purchasedDateSpinnerPositionValue) {
		PurchasedDateSpinnerPositionValue = purchasedDateSpinnerPositionValue;
	}

	public String getRidValue() {
		return RidValue;
	}

	public void setRidValue(String ridValue) {
		RidValue = ridValue;
	}

	

	public String getConstantyearvalue() {
		return Constantyearvalue;
	}

	public void setConstantyearvalue(String constantyearvalue) {
		Constantyearvalue = constantyearvalue;
	}
	
	
	public String getFirstusedyearvalue() {
		return firstusedyearvalue;
	}

	public void setFirstusedyearvalue(String firstusedyearvalue) {
		this.firstusedyearvalue = firstusedyearvalue;
	}


	public String getConstantMonthvalue() {
		return ConstantMonthvalue;
	}

	public void setConstantMonthvalue(String constantMonthvalue) {
		ConstantMonthvalue = constantMonthvalue;
	}
	
	
	public String getISTSRTExt() {
		return ISTSRTExt;
	}

	public void setISTSRTExt(String iSTSRTExt) {
		ISTSRTExt = iSTSRTExt;
	}
	
public String getBIdValue() {
		return BIdValue;
	}

	public void setBIdValue(String bIdValue) {
		BIdValue = bIdValue;
	}
	
	
	public String getEditBusinessValue() {
		return EditBusinessValue;
}

    public void setEditBusinessValue(String editBusinessValue) {
	EditBusinessValue = editBusinessValue;
}

    /**
     * Returns whatever string was last stored; no default or mapping from other fields is applied.
     */
    public String getOSStatus() {
		return OSStatus;
}

public void setOSStatus(String oSStatus) {
		OSStatus = oSStatus;
}
        
    public String getAdvanceFiling() {
			return AdvanceFiling;
		}

		public void setAdvanceFiling(String advanceFiling) {
			AdvanceFiling = advanceFiling;
		}
		
    public String getUT() {
    		return UT;
    	}
    	 
    	public void setUT(String uT) {
    		UT = uT;
    	}

    public String getISAF() {
		return ISAF;
	}

	public void setISAF(String iSAF) {
		ISAF = iSAF;
	}
	
	public String getPermissionId() {
		return PermissionId;
	}

	public void setPermissionId(String permissionId) {
		PermissionId = permissionId;
	}
	public String getIsSubUser() {
			return IsSubUser;
		}
		
		public void setIsSubUser(String isSubUser) {
			IsSubUser = isSubUser;
		}
    
		public String getSubUserId() {
			return SubUserId;
		}

		public void setSubUserId(String subUserId) {
			SubUserId = subUserId;
		}
		
		public String getTY() {
			return TY;
		}

		public void setTY(String tY) {
			TY = tY;
		}
		
		public String getFirstTimeUser() {
			return FirstTimeUser;
		}

		public void setFirstTimeUser(String firstTimeUser) {
			FirstTimeUser = firstTimeUser;
		}
    
     public String getTot_tax() {
				return Tot_tax;
			}

			public void setTot_tax(String tot_tax) {
				Tot_tax = tot_tax;
			}
			
			public String getReturnStatus() {
				return ReturnStatus;
			}

			/**
			 * Like every setter in this class, it accepts null and empty text alike and overwrites
			 * the previous value.
			 */
			public void setReturnStatus(String returnStatus) {
				ReturnStatus = returnStatus;
			}	
}
