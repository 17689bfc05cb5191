package com.pelvonix.ExpressTruckTax.core;

/**
 * Model holding Form 2290 IRS payment data alongside the shared return fields. Setters store
 * values as given without validation, and unset fields keep Java defaults (0, false, null).
 */
public class CopyReturnIRSPaymentModel {

	private int ServiceCategory;		//Holds the value of the Service Category to which this User belongs
	private Object SiteName;			//Holds the name of the Site which this User belongs. It can be null
	private int ReturnId;				//Holds the Return Id
	private int TaxPreparerId;			//Holds the Id of the Tax Preparer associated with the Return
	/**
	 * RTN, BankAccountNumber and TaxpayerDayTimePhone are typed as Object, so no digit count or
	 * format is enforced here. A caller must check for null and the runtime type.
	 */
	private Object RTN;					//Routing Transit Number
	private int UserStatus;				//Holds the status of the user
	private int BusinessDetailsId;		//Holds the Id of the Business Details associated with the Return
	private Object SuccessMessage;		//Success Message for the REST call made
	private int Form8849CreditType;		//Holds the Credit Type
	private boolean IsEnterprise;		//If the return is of type Enterprise or not
	private int OperationStatus;		//Status of the API call
	/**
	 * IRSPaymentOption and AccountType are plain ints with no range check. 0 is also what they
	 * read when never set.
	 */
	private int IRSPaymentOption;		//Gives the payment option
	private int FormId;					//Form Id for which this data is fetched
	private Object TaxYearNew;			//Tax year for the Return
	private int RegisterType;			//Indicates Registered or Unregistered Return
	private int AffiliateOrderId;		//Affiliate Order ID of the Return
	private int ErrorId3;				//Error Id
	private boolean IsDeleted;			//If the Return has been deleted or not
	private int PreferencePricingId;	//Preference Price ID
	private Object TaxpayerDayTimePhone;	//Taxpayer Day Time phone number
	private int APPName;				//Application name
	private int Form2290IRSPaymentId;	//Holds the IRS Payment Id for Form 2290
	private int AccountType;			//Gives the Account type
	private int IFTAReturnId;			//Id of the IFTA return
	/**
	 * ErrorId and ErrorId1 to ErrorId3 are stored independently; setting one never changes the
	 * others.
	 */
	private int ErrorId;				//Error Id
	private boolean IsUpdateFlag;		//If the Return has been updated
	private int IFTAQuarterId;			//Id of the IFTA Quarter
	private String UserId;				//Unique user ID
	private boolean IsFinalReturn;		//Indicates if this is the final return or not
	private boolean IsOwner;			//If the user is the owner of the Return
	private int OriginalReturnId;		//Holds the return Id of the original return if it has been amended
	private Object ErrorMessage;		//Any error messages generated during REST call will be stored here
	/**
	 * Kept as a raw string; nothing here parses the date or checks its format.
	 */
	private String RequestedPaymentDate;	//Payment date
	private int UserType;				//User type
	private Object BankAccountNumber;	//Bank Account number
	/**
	 * Object here, as in the business types model, while the Form 2290 model holds TaxYear as a
	 * String.
	 */
	private Object TaxYear;				//Tax year for the Return
	private String CreateTimeStamp;		//Time stamp when this Return was created
	private String UpdateTimeStamp;		//Time stamp when this Return was updated
	private int ErrorId2;				//Error Id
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
	public int getTaxPreparerId() {
		return TaxPreparerId;
	}
	public void setTaxPreparerId(int taxPreparerId) {
		TaxPreparerId = taxPreparerId;
	}
	public Object getRTN() {
		return RTN;
	}
	public void setRTN(Object rTN) {
		RTN = rTN;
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
	 * getIsEnterprise and isEnterprise both read IsEnterprise, and setIsEnterprise and
	 * setEnterprise both write it. The last call wins.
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
	public int getIRSPaymentOption() {
		return IRSPaymentOption;
	}
	/**
	 * The parameter shadows the field, so "this." is required. Dropping it would assign the
	 * parameter to itself and leave the field at 0.
	 */
	public void setIRSPaymentOption(int IRSPaymentOption) {
		this.IRSPaymentOption = IRSPaymentOption;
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
	public Object getTaxpayerDayTimePhone() {
		return TaxpayerDayTimePhone;
	}
	/**
	 * Same shadowing: without "this." the phone field would stay null.
	 */
	public void setTaxpayerDayTimePhone(Object TaxpayerDayTimePhone) {
		this.TaxpayerDayTimePhone = TaxpayerDayTimePhone;
	}
	public int getAPPName() {
		return APPName;
	}
	public void setAPPName(int aPPName) {
		APPName = aPPName;
	}
	public int getForm2290IRSPaymentId() {
		return Form2290IRSPaymentId;
	}
	/**
	 * Same shadowing: without "this." the payment id would stay 0.
	 */
	public void setForm2290IRSPaymentId(int Form2290IRSPaymentId) {
		this.Form2290IRSPaymentId = Form2290IRSPaymentId;
	}
	public int getAccountType() {
		return AccountType;
	}
	public void setAccountType(int accountType) {
		AccountType = accountType;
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
	public int getOriginalReturnId() {
		return OriginalReturnId;
	}
	public void setOriginalReturnId(int originalReturnId) {
		OriginalReturnId = originalReturnId;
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
	public String getRequestedPaymentDate() {
		return RequestedPaymentDate;
	}
	public void setRequestedPaymentDate(String requestedPaymentDate) {
		RequestedPaymentDate = requestedPaymentDate;
	}
	public int getUserType() {
		return UserType;
	}
	public void setUserType(int userType) {
		UserType = userType;
	}
	public Object getBankAccountNumber() {
		return BankAccountNumber;
	}
	public void setBankAccountNumber(Object bankAccountNumber) {
		BankAccountNumber = bankAccountNumber;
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
