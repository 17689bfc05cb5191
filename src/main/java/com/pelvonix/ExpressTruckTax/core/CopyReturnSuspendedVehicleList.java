/*
 * Holds one suspended-vehicle record as plain private fields, each read and written only through
 * its own getter and setter, with no validation, conversion or derived value anywhere in the
 * class. No field is tied to another, so setting ReturnId, VehicleId or any flag changes only that
 * field. WeightCategory is the only member that is itself an object, and its accessors pass the
 * same reference in and out. A field that is never set keeps the Java default: 0 for ints, 0.0 for
 * the double, false for booleans and null for String and Object.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnSuspendedVehicleList
{

	/**
	 * Field names begin with a capital letter while the accessors use camel case. A tool that maps
	 * by field name therefore sees AffiliateOrderId, and one that maps by bean property sees
	 * affiliateOrderId.
	 */
	private int AffiliateOrderId;
	
	private int APPName;
	
	private int BusinessDetailsId;
	
	private String CreateTimeStamp;
	
	private int DeviceName;
	
	/**
	 * ErrorId1, ErrorId2, ErrorId3 and ErrorId are four independent ints. Writing one leaves the
	 * others untouched, and each starts at 0.
	 */
	private int ErrorId1;
	
	private int ErrorId2;
	
	private int ErrorId3;
	
	private int ErrorId;
	
	/**
	 * ErrorMessage is typed as Object, so it accepts any value, including a String or null.
	 * Readers must cast what they get, and the compiler cannot check which kind was stored.
	 */
	private Object ErrorMessage;
	
	private int Form8849CreditType;
	
	private int FormId;
	
	private int IFTAQuarterId;
	
	private int IFTAReturnId;
	
	/**
	 * Each Is-prefixed boolean below starts false. Its getter keeps the "is" form and its setter
	 * drops the prefix, for example isAgricultural() paired with setAgricultural(true).
	 */
	private boolean IsAgricultural;
	
	private boolean IsDeleted;
	
	private boolean IsEnterprise;
	
	private boolean IsFinalReturn;
	
	private boolean IsLogging;
	
	private boolean IsOwner;
	
	private boolean IsSuspended;
	
	private boolean IsUpdateFlag;
	
	private boolean IsVINCorrection;
	
	private boolean IsWeightCorrection;
	
	/**
	 * OperationStatus, UserStatus, UserType and RegisterType are bare ints with no allowed range
	 * enforced here, so any int, including a negative one, is stored as given.
	 */
	private int OperationStatus;
	
	private int OriginalReturnId;
	
	private int PreferencePricingId;
	
	private int RegisterType;
	
	private int ReturnId;
	
	private int ServiceCategory;
	
	/**
	 * SiteName, SuccessMessage, TaxYear, TaxYearNew and UnitNumber are all Object in this class.
	 * In the taxable list, by contrast, UnitNumber is a String.
	 */
	private Object SiteName;
	
	private Object SuccessMessage;
	
	/**
	 * TaxAmount is a binary double. Storing 0.1 + 0.2 here reads back as 0.30000000000000004, so
	 * exact cent values are not guaranteed.
	 */
	private double TaxAmount;
	
	private int TaxPreparerId;
	
	private Object TaxYear;
	
	private Object TaxYearNew;
	
	private Object UnitNumber;
	
	/**
	 * UpdateTimeStamp and UpdateTimeStampStr are separate Strings. Setting one neither fills nor
	 * reformats the other, and neither is parsed.
	 */
	private String UpdateTimeStamp;
	
	private String UpdateTimeStampStr;
	
	private String UserId;
	
	private int UserStatus;
	
	private int UserType;
	
	private int VehicleId;
	
	private String VIN;
	
	/**
	 * WeightCategory holds a reference to a suspended weight-category object, kept apart from the
	 * int WeightCategoryId below. Nothing here keeps the two in step.
	 */
	private CopyReturnSuspendedWeightCategoryModel WeightCategory;
	
	private int WeightCategoryId;

	public int getAffiliateOrderId() {
		return AffiliateOrderId;
	}

	public void setAffiliateOrderId(int affiliateOrderId) {
		AffiliateOrderId = affiliateOrderId;
	}

	public int getAPPName() {
		return APPName;
	}

	public void setAPPName(int aPPName) {
		APPName = aPPName;
	}

	public int getBusinessDetailsId() {
		return BusinessDetailsId;
	}

	public void setBusinessDetailsId(int businessDetailsId) {
		BusinessDetailsId = businessDetailsId;
	}

	public String getCreateTimeStamp() {
		return CreateTimeStamp;
	}

	public void setCreateTimeStamp(String createTimeStamp) {
		CreateTimeStamp = createTimeStamp;
	}

	public int getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(int deviceName) {
		DeviceName = deviceName;
	}

	public int getErrorId1() {
		return ErrorId1;
	}

	public void setErrorId1(int errorId1) {
		ErrorId1 = errorId1;
	}

	public int getErrorId2() {
		return ErrorId2;
	}

	public void setErrorId2(int errorId2) {
		ErrorId2 = errorId2;
	}

	public int getErrorId3() {
		return ErrorId3;
	}

	public void setErrorId3(int errorId3) {
		ErrorId3 = errorId3;
	}

	public int getErrorId() {
		return ErrorId;
	}

	public void setErrorId(int errorId) {
		ErrorId = errorId;
	}

	public Object getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(Object errorMessage) {
		ErrorMessage = errorMessage;
	}

	public int getForm8849CreditType() {
		return Form8849CreditType;
	}

	public void setForm8849CreditType(int form8849CreditType) {
		Form8849CreditType = form8849CreditType;
	}

	public int getFormId() {
		return FormId;
	}

	public void setFormId(int formId) {
		FormId = formId;
	}

	public int getIFTAQuarterId() {
		return IFTAQuarterId;
	}

	public void setIFTAQuarterId(int iFTAQuarterId) {
		IFTAQuarterId = iFTAQuarterId;
	}

	public int getIFTAReturnId() {
		return IFTAReturnId;
	}

	public void setIFTAReturnId(int iFTAReturnId) {
		IFTAReturnId = iFTAReturnId;
	}

	/**
	 * The returned value comes straight from IsAgricultural. Because the accessors drop the Is
	 * prefix, the bean property is named agricultural.
	 */
	public boolean isAgricultural() {
		return IsAgricultural;
	}

	public void setAgricultural(boolean isAgricultural) {
		IsAgricultural = isAgricultural;
	}

	public boolean isDeleted() {
		return IsDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}

	public boolean isEnterprise() {
		return IsEnterprise;
	}

	public void setEnterprise(boolean isEnterprise) {
		IsEnterprise = isEnterprise;
	}

	public boolean isFinalReturn() {
		return IsFinalReturn;
	}

	public void setFinalReturn(boolean isFinalReturn) {
		IsFinalReturn = isFinalReturn;
	}

	public boolean isLogging() {
		return IsLogging;
	}

	public void setLogging(boolean isLogging) {
		IsLogging = isLogging;
	}

	public boolean isOwner() {
		return IsOwner;
	}

	public void setOwner(boolean isOwner) {
		IsOwner = isOwner;
	}

	public boolean isSuspended() {
		return IsSuspended;
	}

	public void setSuspended(boolean isSuspended) {
		IsSuspended = isSuspended;
	}

	public boolean isUpdateFlag() {
		return IsUpdateFlag;
	}

	public void setUpdateFlag(boolean isUpdateFlag) {
		IsUpdateFlag = isUpdateFlag;
	}

	public boolean isVINCorrection() {
		return IsVINCorrection;
	}

	public void setVINCorrection(boolean isVINCorrection) {
		IsVINCorrection = isVINCorrection;
	}

	public boolean isWeightCorrection() {
		return IsWeightCorrection;
	}

	public void setWeightCorrection(boolean isWeightCorrection) {
		IsWeightCorrection = isWeightCorrection;
	}

	public int getOperationStatus() {
		return OperationStatus;
	}

	public void setOperationStatus(int operationStatus) {
		OperationStatus = operationStatus;
	}

	public int getOriginalReturnId() {
		return OriginalReturnId;
	}

	public void setOriginalReturnId(int originalReturnId) {
		OriginalReturnId = originalReturnId;
	}

	public int getPreferencePricingId() {
		return PreferencePricingId;
	}

	public void setPreferencePricingId(int preferencePricingId) {
		PreferencePricingId = preferencePricingId;
	}

	public int getRegisterType() {
		return RegisterType;
	}

	public void setRegisterType(int registerType) {
		RegisterType = registerType;
	}

	public int getReturnId() {
		return ReturnId;
	}

	public void setReturnId(int returnId) {
		ReturnId = returnId;
	}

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

	public Object getSuccessMessage() {
		return SuccessMessage;
	}

	public void setSuccessMessage(Object successMessage) {
		SuccessMessage = successMessage;
	}

	public double getTaxAmount() {
		return TaxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		TaxAmount = taxAmount;
	}

	public int getTaxPreparerId() {
		return TaxPreparerId;
	}

	public void setTaxPreparerId(int taxPreparerId) {
		TaxPreparerId = taxPreparerId;
	}

	/**
	 * Returns whatever object was last stored, or null if setTaxYear has not been called.
	 */
	public Object getTaxYear() {
		return TaxYear;
	}

	public void setTaxYear(Object taxYear) {
		TaxYear = taxYear;
	}

	public Object getTaxYearNew() {
		return TaxYearNew;
	}

	public void setTaxYearNew(Object taxYearNew) {
		TaxYearNew = taxYearNew;
	}

	public Object getUnitNumber() {
		return UnitNumber;
	}

	public void setUnitNumber(Object unitNumber) {
		UnitNumber = unitNumber;
	}

	public String getUpdateTimeStamp() {
		return UpdateTimeStamp;
	}

	public void setUpdateTimeStamp(String updateTimeStamp) {
		UpdateTimeStamp = updateTimeStamp;
	}

	public String getUpdateTimeStampStr() {
		return UpdateTimeStampStr;
	}

	public void setUpdateTimeStampStr(String updateTimeStampStr) {
		UpdateTimeStampStr = updateTimeStampStr;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public int getUserStatus() {
		return UserStatus;
	}

	public void setUserStatus(int userStatus) {
		UserStatus = userStatus;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public int getVehicleId() {
		return VehicleId;
	}

	public void setVehicleId(int vehicleId) {
		VehicleId = vehicleId;
	}

	public String getVIN() {
		return VIN;
	}

	/**
	 * Stores the given String as is, so any length or case is accepted, and so is null.
	 */
	public void setVIN(String vIN) {
		VIN = vIN;
	}

	public CopyReturnSuspendedWeightCategoryModel getWeightCategory() {
		return WeightCategory;
	}

	/**
	 * Keeps the caller's reference without copying it, so later changes to that object show up
	 * through getWeightCategory.
	 */
	public void setWeightCategory(CopyReturnSuspendedWeightCategoryModel weightCategory) {
		WeightCategory = weightCategory;
	}

	public int getWeightCategoryId() {
		return WeightCategoryId;
	}

	public void setWeightCategoryId(int weightCategoryId) {
		WeightCategoryId = weightCategoryId;
	}
	
	
}
