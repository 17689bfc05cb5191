/*
 * Holds one taxable-vehicle record as private fields with one getter and setter each, doing no
 * checks or calculations. Its fields match the suspended list's, with three differences:
 * UnitNumber is a String, WeightCategory is a CopyReturnWeightCategoryModel, and a
 * WeightCategoryName String is added. Fields are independent, and each unset field keeps its Java
 * default of 0, 0.0, false or null. The nested weight-category object is shared by reference
 * between the setter's caller and later readers.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnTaxableVehicleList
{

	/**
	 * The capitalised field names differ from the camel-case accessor names. Field-based and
	 * property-based mappings therefore see different spellings, for example AffiliateOrderId
	 * versus affiliateOrderId.
	 */
	private int AffiliateOrderId;
	
	private int APPName;
	
	private int BusinessDetailsId;
	
	private String CreateTimeStamp;
	
	private int DeviceName;
	
	/**
	 * The four error ids are stored separately; setting ErrorId does not change ErrorId1, ErrorId2
	 * or ErrorId3.
	 */
	private int ErrorId1;
	
	private int ErrorId2;
	
	private int ErrorId3;
	
	private int ErrorId;
	
	/**
	 * ErrorMessage is an Object, so any type can be stored and readers must cast; it is null until
	 * it is set.
	 */
	private Object ErrorMessage;
	
	private int Form8849CreditType;
	
	private int FormId;
	
	private int IFTAQuarterId;
	
	private int IFTAReturnId;
	
	/**
	 * Every Is-prefixed boolean here defaults to false. Each is read through isX() and written
	 * through setX(), for example isSuspended() and setSuspended(true).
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
	
	private int OperationStatus;
	
	private int OriginalReturnId;
	
	private int PreferencePricingId;
	
	private int RegisterType;
	
	private int ReturnId;
	
	private int ServiceCategory;
	
	private Object SiteName;
	
	private Object SuccessMessage;
	
	/**
	 * TaxAmount is a double, so sums of amounts can show binary rounding, for example 0.1 + 0.2
	 * reads as 0.30000000000000004.
	 */
	private double TaxAmount;
	
	private int TaxPreparerId;
	
	private Object TaxYear;
	
	private Object TaxYearNew;
	
	/**
	 * UnitNumber is typed as String here, so setUnitNumber accepts only text or null.
	 */
	private String UnitNumber;
	
	private String UpdateTimeStamp;
	
	private String UpdateTimeStampStr;
	
	private String UserId;
	
	private int UserStatus;
	
	private int UserType;
	
	private int VehicleId;
	
	private String VIN;
	
	/**
	 * WeightCategory's type repeats this class's status and error fields but holds no weight id or
	 * name. A WeightCategoryId or WeightCategoryName set here is therefore not reflected inside
	 * it.
	 */
	private CopyReturnWeightCategoryModel WeightCategory;
	
	private int WeightCategoryId;
	
	/**
	 * WeightCategoryName is a third weight-category value beside the object and the id. None of
	 * the three is derived from the others.
	 */
	private String WeightCategoryName;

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

	/**
	 * The value is stored exactly as passed. Negative amounts, NaN and infinities are all
	 * accepted.
	 */
	public void setTaxAmount(double taxAmount) {
		TaxAmount = taxAmount;
	}

	public int getTaxPreparerId() {
		return TaxPreparerId;
	}

	public void setTaxPreparerId(int taxPreparerId) {
		TaxPreparerId = taxPreparerId;
	}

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

	/**
	 * Returns the String last stored, or null if setUnitNumber has not been called.
	 */
	public String getUnitNumber() {
		return UnitNumber;
	}

	public void setUnitNumber(String unitNumber) {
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

	public void setVIN(String vIN) {
		VIN = vIN;
	}

	public CopyReturnWeightCategoryModel getWeightCategory() {
		return WeightCategory;
	}

	/**
	 * Stores the caller's object reference directly, so both the caller and this list see later
	 * edits to it.
	 */
	public void setWeightCategory(CopyReturnWeightCategoryModel weightCategory) {
		WeightCategory = weightCategory;
	}

	public int getWeightCategoryId() {
		return WeightCategoryId;
	}

	public void setWeightCategoryId(int weightCategoryId) {
		WeightCategoryId = weightCategoryId;
	}

	public String getWeightCategoryName() {
		return WeightCategoryName;
	}

	/**
	 * The name is kept independently, so changing WeightCategoryId later does not update it.
	 */
	public void setWeightCategoryName(String weightCategoryName) {
		WeightCategoryName = weightCategoryName;
	}

	
	
}
