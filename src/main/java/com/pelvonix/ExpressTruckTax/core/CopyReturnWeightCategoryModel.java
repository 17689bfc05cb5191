/*
 * Holds the status, identifier, error and message fields that accompany a taxable vehicle's weight
 * category, all as independent private fields with no logic. Four boolean fields, IsEnterprise,
 * IsDeleted, IsUpdateFlag and IsFinalReturn, each have two getters and two setters, one in
 * getIsX/setIsX form and one in isX/setX form. Both forms read and write the same single field.
 * IsOwner likewise has two getters and two setters. Unset fields keep Java defaults: 0, false or
 * null.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnWeightCategoryModel
{

	/**
	 * The fields are declared in no grouped order. Their names and types still match the
	 * same-named fields of the vehicle list classes, except for UpdateTimeStampStr.
	 */
	private int ServiceCategory;
	
	private Object SiteName;
	
	private int ReturnId;
	
	private int TaxPreparerId;
	
	private int UserStatus;
	
	private int BusinessDetailsId;
	
	private Object SuccessMessage;
	
	private int Form8849CreditType;
	
	/**
	 * Four accessors below read or write IsEnterprise: getIsEnterprise, isEnterprise,
	 * setIsEnterprise and setEnterprise. A write through either setter is seen by both getters.
	 */
	private boolean IsEnterprise;
	
	private int OperationStatus;
	
	private int FormId;
	
	private Object TaxYearNew;
	
	private int RegisterType;
	
	private int AffiliateOrderId;
	
	/**
	 * UpdateTimeStampStr is declared as Object here, while the vehicle list classes hold it as a
	 * String, so values moved between them need a cast or conversion.
	 */
	private Object UpdateTimeStampStr;
	
	/**
	 * ErrorId3 is independent of ErrorId, ErrorId1 and ErrorId2, and each of them starts at 0.
	 */
	private int ErrorId3;
	
	private boolean IsDeleted;
	
	private int PreferencePricingId;
	
	private int APPName;
	
	private int IFTAReturnId;
	
	private int ErrorId;
	
	private boolean IsUpdateFlag;
	
	private int IFTAQuarterId;
	
	private boolean IsFinalReturn;
	
	private String UserId;
	
	private boolean IsOwner;
	
	private int OriginalReturnId;
	
	private Object ErrorMessage;
	
	private int UserType;
	
	private Object TaxYear;
	
	private String CreateTimeStamp;
	
	private String UpdateTimeStamp;
	
	private int ErrorId2;
	
	private int ErrorId1;
	
	/**
	 * DeviceName is an int and starts at 0.
	 */
	private int DeviceName;

	public int getServiceCategory() {
		return ServiceCategory;
	}

	public void setServiceCategory(int serviceCategory) {
		ServiceCategory = serviceCategory;
	}

	public Object getSiteName() {
		return SiteName;
	}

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
	 * This accessor reads the same field as isEnterprise further down, so the two always return
	 * the same value.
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

	public Object getUpdateTimeStampStr() {
		return UpdateTimeStampStr;
	}

	/**
	 * Accepts any object, including null, with no conversion to text.
	 */
	public void setUpdateTimeStampStr(Object updateTimeStampStr) {
		UpdateTimeStampStr = updateTimeStampStr;
	}

	public int getErrorId3() {
		return ErrorId3;
	}

	public void setErrorId3(int errorId3) {
		ErrorId3 = errorId3;
	}

	/**
	 * The same IsDeleted field is also reached through isDeleted and setDeleted below.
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
	 * The same IsUpdateFlag field is also reached through isUpdateFlag and setUpdateFlag below.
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

	/**
	 * This is the second getter for IsEnterprise, identical in result to getIsEnterprise.
	 */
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

	/**
	 * Writes the same field as setIsUpdateFlag, so whichever setter runs last determines the
	 * value.
	 */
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
	 * This duplicates isFinalReturn above, since both read IsFinalReturn.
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

	/**
	 * This duplicates isOwner above, and setIsOwner below duplicates setOwner.
	 */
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
