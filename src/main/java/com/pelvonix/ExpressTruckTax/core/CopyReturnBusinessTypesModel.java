package com.pelvonix.ExpressTruckTax.core;

/**
 *	Model holding data related to Business Types
 */
public class CopyReturnBusinessTypesModel {

	/**
	 * Every field keeps Java's default until its setter runs: 0 for ints, false for booleans and
	 * null for the String and Object fields. So a 0 or false read back cannot tell "never set"
	 * from a real value.
	 */
	private int ServiceCategory;		//Holds the value of the Service Category to which this User belongs
	private Object SiteName;			//Holds the name of the Site which this User belongs. It can be null
	private int ReturnId;				//Holds the Return Id
	private int TaxPreparerId;			//Holds the Id of the Tax Preparer associated with the Return
	private int UserStatus;				//Holds the status of the user
	private int BusinessDetailsId;		//Holds the Id of the Business Details associated with the Return
	private Object SuccessMessage;		//Success Message for the REST call made
	private int Form8849CreditType;		//Holds the Credit Type
	private boolean IsEnterprise;		//If the return is of type Enterprise or not
	private int OperationStatus;		//Status of the API call
	private int FormId;					//Form Id for which this data is fetched
	/**
	 * TaxYearNew and TaxYear are separate Object fields and nothing here keeps them equal. A
	 * reader must check for null and the runtime type before casting either one.
	 */
	private Object TaxYearNew;			//Tax year for the Return
	private int RegisterType;			//Indicates Registered or Unregistered Return
	private int AffiliateOrderId;		//Affiliate Order ID of the Return
	/**
	 * ErrorId, ErrorId1, ErrorId2 and ErrorId3 are independent slots; setting one never clears or
	 * copies into the others.
	 */
	private int ErrorId3;				//Error Id
	private boolean IsDeleted;			//If the Return has been deleted or not
	private int PreferencePricingId;	//Preference Price ID
	/**
	 * Held as an int, so this carries a numeric code rather than text.
	 */
	private int APPName;				//Application name
	private int IFTAReturnId;			//Id of the IFTA return
	private int ErrorId;				//Error Id
	private boolean IsUpdateFlag;		//If the Return has been updated
	private int IFTAQuarterId;			//Id of the IFTA Quarter
	private String UserId;				//Unique user ID
	private boolean IsFinalReturn;		//Indicates if this is the final return or not
	private boolean IsOwner;			//If the user is the owner of the Return
	private int OriginalReturnId;		//Holds the return Id of the original return if it has been amended
	private Object ErrorMessage;		//Any error messages generated during REST call will be stored here
	private int UserType;				//User type
	private Object TaxYear;				//Tax year for the Return
	/**
	 * Timestamps are kept as raw strings; nothing here parses them or checks their format.
	 */
	private String CreateTimeStamp;		//Time stamp when this Return was created
	private String UpdateTimeStamp;		//Time stamp when this Return was updated
	private int ErrorId2;				//Error Id
	private int ErrorId1;				//Error Id
	/**
	 * Held as an int like APPName, so this is a numeric code, not a device name string.
	 */
	private int DeviceName;				//Identifies the Device from which the Android app is called
	
	public int getServiceCategory() {
		return ServiceCategory;
	}
	public void setServiceCategory(int serviceCategory) {
		ServiceCategory = serviceCategory;
	}
	public Object getSiteName() {
		return SiteName;
	}
	/**
	 * Stored exactly as given, with no null check or type conversion, as with every setter in this
	 * class.
	 */
	public void setSiteName(Object siteName) {
		SiteName = siteName;
	}
	public int getReturnId() {
		return ReturnId;
	}
	public void setReturnId(int returnId) {
		ReturnId = returnId;
	}
	public int getTaxPreparerId() {
		return TaxPreparerId;
	}
	public void setTaxPreparerId(int taxPreparerId) {
		TaxPreparerId = taxPreparerId;
	}
	public int getUserStatus() {
		return UserStatus;
	}
	public void setUserStatus(int userStatus) {
		UserStatus = userStatus;
	}
	public int getBusinessDetailsId() {
		return BusinessDetailsId;
	}
	public void setBusinessDetailsId(int businessDetailsId) {
		BusinessDetailsId = businessDetailsId;
	}
	public Object getSuccessMessage() {
		return SuccessMessage;
	}
	public void setSuccessMessage(Object successMessage) {
		SuccessMessage = successMessage;
	}
	public int getForm8849CreditType() {
		return Form8849CreditType;
	}
	public void setForm8849CreditType(int form8849CreditType) {
		Form8849CreditType = form8849CreditType;
	}
	/**
	 * getIsEnterprise and isEnterprise read the same field, and setIsEnterprise and setEnterprise
	 * both write it. Whichever setter runs last wins.
	 */
	public boolean getIsEnterprise() {
		return IsEnterprise;
	}
	public void setIsEnterprise(boolean isEnterprise) {
		IsEnterprise = isEnterprise;
	}
	public int getOperationStatus() {
		return OperationStatus;
	}
	public void setOperationStatus(int operationStatus) {
		OperationStatus = operationStatus;
	}
	public int getFormId() {
		return FormId;
	}
	public void setFormId(int formId) {
		FormId = formId;
	}
	public Object getTaxYearNew() {
		return TaxYearNew;
	}
	public void setTaxYearNew(Object taxYearNew) {
		TaxYearNew = taxYearNew;
	}
	public int getRegisterType() {
		return RegisterType;
	}
	public void setRegisterType(int registerType) {
		RegisterType = registerType;
	}
	public int getAffiliateOrderId() {
		return AffiliateOrderId;
	}
	public void setAffiliateOrderId(int affiliateOrderId) {
		AffiliateOrderId = affiliateOrderId;
	}
	public int getErrorId3() {
		return ErrorId3;
	}
	public void setErrorId3(int errorId3) {
		ErrorId3 = errorId3;
	}
	/**
	 * getIsDeleted, isDeleted and both setter names share the IsDeleted field, so either naming
	 * style always sees the same value.
	 */
	public boolean getIsDeleted() {
		return IsDeleted;
	}
	public void setIsDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}
	public int getPreferencePricingId() {
		return PreferencePricingId;
	}
	public void setPreferencePricingId(int preferencePricingId) {
		PreferencePricingId = preferencePricingId;
	}
	public int getAPPName() {
		return APPName;
	}
	public void setAPPName(int aPPName) {
		APPName = aPPName;
	}
	public int getIFTAReturnId() {
		return IFTAReturnId;
	}
	public void setIFTAReturnId(int iFTAReturnId) {
		IFTAReturnId = iFTAReturnId;
	}
	public int getErrorId() {
		return ErrorId;
	}
	public void setErrorId(int errorId) {
		ErrorId = errorId;
	}
	/**
	 * IsUpdateFlag is shared the same way: this get/set pair and isUpdateFlag/setUpdateFlag act on
	 * one field.
	 */
	public boolean getIsUpdateFlag() {
		return IsUpdateFlag;
	}
	public void setIsUpdateFlag(boolean isUpdateFlag) {
		IsUpdateFlag = isUpdateFlag;
	}
	public int getIFTAQuarterId() {
		return IFTAQuarterId;
	}
	public void setIFTAQuarterId(int iFTAQuarterId) {
		IFTAQuarterId = iFTAQuarterId;
	}
	public boolean isEnterprise() {
		return IsEnterprise;
	}
	public void setEnterprise(boolean isEnterprise) {
		IsEnterprise = isEnterprise;
	}
	public boolean isDeleted() {
		return IsDeleted;
	}
	public void setDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}
	public boolean isUpdateFlag() {
		return IsUpdateFlag;
	}
	public void setUpdateFlag(boolean isUpdateFlag) {
		IsUpdateFlag = isUpdateFlag;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public boolean isFinalReturn() {
		return IsFinalReturn;
	}
	public void setFinalReturn(boolean isFinalReturn) {
		IsFinalReturn = isFinalReturn;
	}
	public boolean isOwner() {
		return IsOwner;
	}
	public void setOwner(boolean isOwner) {
		IsOwner = isOwner;
	}
	public int getOriginalReturnId() {
		return OriginalReturnId;
	}
	public void setOriginalReturnId(int originalReturnId) {
		OriginalReturnId = originalReturnId;
	}
	/**
	 * The get and is forms for IsFinalReturn and IsOwner also share their fields, so a write
	 * through one form is seen by the other.
	 */
	public boolean getIsFinalReturn() {
		return IsFinalReturn;
	}
	public void setIsFinalReturn(boolean isFinalReturn) {
		IsFinalReturn = isFinalReturn;
	}
	public Object getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(Object errorMessage) {
		ErrorMessage = errorMessage;
	}
	public boolean getIsOwner() {
		return IsOwner;
	}
	public void setIsOwner(boolean isOwner) {
		IsOwner = isOwner;
	}
	public int getUserType() {
		return UserType;
	}
	public void setUserType(int userType) {
		UserType = userType;
	}
	public Object getTaxYear() {
		return TaxYear;
	}
	public void setTaxYear(Object taxYear) {
		TaxYear = taxYear;
	}
	public String getCreateTimeStamp() {
		return CreateTimeStamp;
	}
	public void setCreateTimeStamp(String createTimeStamp) {
		CreateTimeStamp = createTimeStamp;
	}
	public String getUpdateTimeStamp() {
		return UpdateTimeStamp;
	}
	public void setUpdateTimeStamp(String updateTimeStamp) {
		UpdateTimeStamp = updateTimeStamp;
	}
	public int getErrorId2() {
		return ErrorId2;
	}
	public void setErrorId2(int errorId2) {
		ErrorId2 = errorId2;
	}
	public int getErrorId1() {
		return ErrorId1;
	}
	public void setErrorId1(int errorId1) {
		ErrorId1 = errorId1;
	}
	public int getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(int deviceName) {
		DeviceName = deviceName;
	}
}
