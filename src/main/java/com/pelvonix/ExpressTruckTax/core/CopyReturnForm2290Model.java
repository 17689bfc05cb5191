package com.pelvonix.ExpressTruckTax.core;

/**
 * Model holding Form 2290 return data: the return fields shared with the other CopyReturn models,
 * plus vehicle counts and tax amounts. Setters store values unchecked, and unset fields keep Java
 * defaults (0, 0.0, false, null).
 */
public class CopyReturnForm2290Model {

	private int ServiceCategory;		//Holds the value of the Service Category to which this User belongs
	private Object SiteName;			//Holds the name of the Site which this User belongs. It can be null
	private int ReturnId;				//Holds the Return Id
	/**
	 * The Total vehicle counts are set independently of the TaxableVehicles and SuspendedVehicles
	 * objects. Nothing here derives one from the other, so they can disagree.
	 */
	private int TotalTaxableVehicles;	//Total number of taxable vehicles
	private int TaxPreparerId;			//Holds the Id of the Tax Preparer associated with the Return
	private int UserStatus;				//Holds the status of the user
	private int BusinessDetailsId;		//Holds the Id of the Business Details associated with the Return
	private int TotalPriorYrSuspended;	//No. of suspended vehicles in Prior year
	private Object SuccessMessage;		//Success Message for the REST call made
	private boolean IsDeleted;			//If the Return has been deleted or not
	private boolean IsEnterprise;		//If the return is of type Enterprise or not
	private boolean IsFinalReturn;		//Indicates if this is the final return or not
	private boolean IsOwner;			//If the user is the owner of the Return
	private boolean IsUpdateFlag;		//If the Return has been updated
	/**
	 * TotalTax, TotalCredits and BalanceDue are separate doubles with no rounding or currency
	 * scale applied. BalanceDue is never computed from the other two in this class.
	 */
	private double TotalTax;			//Total Tax assessed
	private int Form8849CreditType;		//Holds the Credit Type
	private int OperationStatus;		//Status of the API call
	private int FormId;					//Form Id for which this data is fetched
	private Object TaxYearNew;			//Tax year for the Return
	private int RegisterType;			//Indicates Registered or Unregistered Return
	/**
	 * FirstUsedMonth and FirstUsedYear are strings stored exactly as set, with no range or format
	 * check.
	 */
	private String FirstUsedMonth;		//Month the vehicle was first used
	private int AffiliateOrderId;		//Affiliate Order ID of the Return
	private int ErrorId3;				//Error Id
	private double TotalCredits;		//Total credits
	private int PreferencePricingId;	//Preference Price ID
	private int APPName;				//Application name
	private int IFTAReturnId;			//Id of the IFTA return
	/**
	 * Typed as Object, so callers must check for null and the runtime type before casting; the
	 * same holds for TaxableVehicles.
	 */
	private Object SuspendedVehicles;	//Suspended vehicles
	/**
	 * ErrorId and ErrorId1 to ErrorId3 are independent slots; setting one leaves the others
	 * untouched.
	 */
	private int ErrorId;				//Error Id
	private int IFTAQuarterId;			//Id of the IFTA Quarter
	private int TotalCreditVehicles;	//Total number of Credit Vehicles
	private String UserId;				//Unique user ID
	private int OriginalReturnId;		//Holds the return Id of the original return if it has been amended
	private String FirstUsedYear;		//Year the vehicle was first used
	private double BalanceDue;			//Balance due
	private int TotalCurYrSuspended;	//No. of suspended vehicles in current year
	private Object ErrorMessage;		//Any error messages generated during REST call will be stored here
	private int UserType;				//User type
	/**
	 * Typed as String here, whereas the business types and IRS payment models hold TaxYear as
	 * Object. Copying between them needs an explicit conversion.
	 */
	private String TaxYear;				//Tax year for the Return
	private String CreateTimeStamp;		//Time stamp when this Return was created
	private String UpdateTimeStamp;		//Time stamp when this Return was updated
	private int ErrorId2;				//Error Id
	private Object TaxableVehicles;		//Taxable vehicles
	private int ErrorId1;				//Error Id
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
	public void setSiteName(Object siteName) {
		SiteName = siteName;
	}
	public int getReturnId() {
		return ReturnId;
	}
	public void setReturnId(int returnId) {
		ReturnId = returnId;
	}
	public int getTotalTaxableVehicles() {
		return TotalTaxableVehicles;
	}
	public void setTotalTaxableVehicles(int totalTaxableVehicles) {
		TotalTaxableVehicles = totalTaxableVehicles;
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
	public int getTotalPriorYrSuspended() {
		return TotalPriorYrSuspended;
	}
	/**
	 * The parameter shadows the field, so "this." is required. Without it the parameter would be
	 * assigned to itself and the field would stay 0.
	 */
	public void setTotalPriorYrSuspended(int TotalPriorYrSuspended) {
		this.TotalPriorYrSuspended = TotalPriorYrSuspended;
	}
	public Object getSuccessMessage() {
		return SuccessMessage;
	}
	public void setSuccessMessage(Object successMessage) {
		SuccessMessage = successMessage;
	}
	/**
	 * isDeleted/getIsDeleted and both setter names act on one field. The same holds for
	 * IsEnterprise, IsFinalReturn, IsOwner and IsUpdateFlag, so either naming style sees the same
	 * value.
	 */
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
	public boolean isOwner() {
		return IsOwner;
	}
	public void setOwner(boolean isOwner) {
		IsOwner = isOwner;
	}
	public boolean isUpdateFlag() {
		return IsUpdateFlag;
	}
	public void setUpdateFlag(boolean isUpdateFlag) {
		IsUpdateFlag = isUpdateFlag;
	}
	public double getTotalTax() {
		return TotalTax;
	}
	public void setTotalTax(double totalTax) {
		TotalTax = totalTax;
	}
	public int getForm8849CreditType() {
		return Form8849CreditType;
	}
	/**
	 * The "this." qualifier is needed for the same shadowing reason.
	 */
	public void setForm8849CreditType(int Form8849CreditType) {
		this.Form8849CreditType = Form8849CreditType;
	}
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
	public String getFirstUsedMonth() {
		return FirstUsedMonth;
	}
	public void setFirstUsedMonth(String firstUsedMonth) {
		FirstUsedMonth = firstUsedMonth;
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
	public boolean getIsDeleted() {
		return IsDeleted;
	}
	public void setIsDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}
	public double getTotalCredits() {
		return TotalCredits;
	}
	/**
	 * Parameter shadows the field; the "this." qualifier is what makes the assignment reach it.
	 */
	public void setTotalCredits(double TotalCredits) {
		this.TotalCredits = TotalCredits;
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
	public Object getSuspendedVehicles() {
		return SuspendedVehicles;
	}
	/**
	 * Same shadowing: dropping "this." would leave the field null.
	 */
	public void setSuspendedVehicles(Object SuspendedVehicles) {
		this.SuspendedVehicles = SuspendedVehicles;
	}
	public int getErrorId() {
		return ErrorId;
	}
	public void setErrorId(int errorId) {
		ErrorId = errorId;
	}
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
	public int getTotalCreditVehicles() {
		return TotalCreditVehicles;
	}
	/**
	 * Same shadowing: dropping "this." would leave the count at 0.
	 */
	public void setTotalCreditVehicles(int TotalCreditVehicles) {
		this.TotalCreditVehicles = TotalCreditVehicles;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public int getOriginalReturnId() {
		return OriginalReturnId;
	}
	public void setOriginalReturnId(int originalReturnId) {
		OriginalReturnId = originalReturnId;
	}
	public String getFirstUsedYear() {
		return FirstUsedYear;
	}
	/**
	 * Same shadowing: dropping "this." would leave the field null.
	 */
	public void setFirstUsedYear(String FirstUsedYear) {
		this.FirstUsedYear = FirstUsedYear;
	}
	public double getBalanceDue() {
		return BalanceDue;
	}
	/**
	 * Same shadowing: dropping "this." would leave the balance at 0.0.
	 */
	public void setBalanceDue(double BalanceDue) {
		this.BalanceDue = BalanceDue;
	}
	public int getTotalCurYrSuspended() {
		return TotalCurYrSuspended;
	}
	public void setTotalCurYrSuspended(int totalCurYrSuspended) {
		TotalCurYrSuspended = totalCurYrSuspended;
	}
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
	public String getTaxYear() {
		return TaxYear;
	}
	public void setTaxYear(String taxYear) {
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
	public Object getTaxableVehicles() {
		return TaxableVehicles;
	}
	/**
	 * Same shadowing: dropping "this." would leave the field null.
	 */
	public void setTaxableVehicles(Object TaxableVehicles) {
		this.TaxableVehicles = TaxableVehicles;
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
