/*
 * Holds one large record of return data as private fields, each read and written by a plain getter
 * and setter with no checks, conversions or side effects. Four fields hold other CopyReturn model
 * objects (business details, Form2290, IRS payment, notification), so an instance is the root of a
 * small object tree whose children are shared by reference. Most boolean fields have two accessor
 * pairs, a getIsX/setIsX pair and an isX/setX pair, and both pairs act on the same field, so a
 * write through either is seen by both. Calls may come in any order, and any field never set keeps
 * its Java default.
 */
package com.pelvonix.ExpressTruckTax.core;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts at
 * its default: 0 for int, 0.0 for double, false for boolean and null for every reference type.
 * Instances can be changed at any time and have no synchronization, so one instance shared across
 * threads needs outside coordination. Equality and hashing are Object's identity-based versions
 * because neither is overridden here.
 */
public class CopyReturnTaxReturnModel {

	/**
	 * Fields typed Object accept a value of any type. Whoever reads one must know the runtime type
	 * it was given and cast to it, and a cast to the wrong type throws ClassCastException in the
	 * reader, not in the setter.
	 */
	private Object ESignToken;
	/**
	 * Every int field here defaults to 0, so a value read before any setter call cannot be told
	 * apart from an explicit 0. For example, a fresh instance returns 0 from
	 * getVehicleUploadSchedule1Id whether or not it was ever assigned.
	 */
	private int VehicleUploadSchedule1Id;
	/**
	 * Holds a reference to a nested model that stays null until setTruckingCompanyNotification is
	 * called. The getter returns that same object, so changes made through it are seen by every
	 * holder of the reference.
	 */
	private CopyReturnNotificationModel TruckingCompanyNotification;
	/**
	 * This flag is reached through getIsProofPaymentNotification/setIsProofPaymentNotification and
	 * through isProofPaymentNotification/setProofPaymentNotification. All four methods touch this
	 * one field.
	 */
	private boolean IsProofPaymentNotification;

	/**
	 * Boolean fields default to false, so a flag that was never set reads the same as one that was
	 * explicitly cleared.
	 */
	private boolean IsQuickFiling;
	private boolean IsAttachment;
	private boolean IsDeleted;
	private boolean IsPowerOfAttorney;
	private boolean IsAuditMessageExist;
	private boolean IsAuto8849Agreed;
	/**
	 * Kept apart from IsAuto8849Agreed. No accessor updates both, so setting the flag leaves this
	 * id at its old value, which is 0 on a fresh instance.
	 */
	private int Form8849AutoReturnId;
	private boolean IsAddressChange;

	private boolean IsUpdateFlag;
	private boolean IsCancelReturn;
	private boolean IsAudited;
	private boolean IsReferralAuthorized;
	private boolean IsOfflineFiling;
	/**
	 * This flag has getForm8453ExAgreed, setForm8453ExAgreed and isForm8453ExAgreed, but no setter
	 * under the shorter is-style name, unlike most Is-prefixed flags.
	 */
	private boolean Form8453ExAgreed;
	/**
	 * String ids such as this one and UserId are stored exactly as given, null included, with no
	 * trimming or format check. Both are null by default.
	 */
	private String SubUserId;
	private boolean IsUploadFlag;

	private boolean IsFinalReturn;
	private boolean IsOwner;

	private boolean IsBizValError;
	/**
	 * UserStatus and UserType are two separate ints. Neither setter reads or changes the other.
	 */
	private int UserStatus;
	private boolean IsWarningError;
	private boolean IsValidationError;
	private boolean IsPenaltyOfPerjury;

	private boolean IsFatalError;
	private boolean IsTaxSavingReturn;
	private boolean IsThirdParty;
	private boolean IsPostPaidUser;
	private int UserType;
	private boolean IsEnterprise;
	/**
	 * IsPaid is a boolean, and IsPaidStatus further down is a separate int. Writing one never
	 * changes the other: setPaid(true) leaves getIsPaidStatus() at whatever it held, which is 0 on
	 * a fresh instance.
	 */
	private boolean IsPaid;
	/**
	 * ParentReturnId, OriginalReturnId and ReturnId are three independent ints, each defaulting to
	 * 0. Nothing here checks or links them.
	 */
	private int ParentReturnId;

	/**
	 * Time stamps are kept as plain strings exactly as set, with no parsing or format check.
	 * Comparing two of them compares text, not instants.
	 */
	private String CreateTimeStamp;
	private String UpdateTimeStamp;
	/**
	 * Typed Object, so the submission id may hold any type its setter was given. Readers cast it
	 * to the type that was stored.
	 */
	private Object SubmissionId;
	private int SignatureType;
	private String EfilePIN;
	private int ESignatureStatusId;
	private Object TSNAESignStatus;
	private String EfileFilingStatus;
	private String EfileCreateTimeStamp;
	private int APPName;
	/**
	 * Money amounts such as BalanceDue, TotalOffset8849Credits and TotalAmendmentTax are binary
	 * doubles, so decimal sums carry rounding. Storing 0.1 + 0.2 yields 0.30000000000000004, and
	 * == can fail for two values that print alike.
	 */
	private double BalanceDue;
	/**
	 * OperationStatus and StatusofOperation are separate int fields with separate accessors.
	 * Setting one leaves the other unchanged.
	 */
	private int OperationStatus;

	private boolean Is8453ExFileUploaded;
	private int FormId;
	/**
	 * Held as a String alongside the boolean Is8453ExFileUploaded. The two are set independently,
	 * so a value in one says nothing about the other.
	 */
	private String Form8453ExUploadedTime;

	private int FilingType;
	private double TotalOffset8849Credits;
	private int IsPaidStatus;

	private int ExportType;
	private int DeviceName;
	/**
	 * FilingStatus and FilingStatusId are distinct ints, and neither setter touches the other
	 * field. The String EfileFilingStatus above is a third, separate value.
	 */
	private int FilingStatus;
	private int FilingStatusId;

	private int ServiceCategory;
	private int ReturnId;
	private int BusinessDetailsId;

	private int OriginalReturnId;
	private int HowPaid;
	private int AmendmentType;
	/**
	 * TaxYear is a String, while TaxYearNew below is an Object. They are separate fields, and no
	 * accessor converts between them.
	 */
	private String TaxYear;
	private int TaxPreparerId;
	private int AffiliateOrderId;

	private double TotalAmendmentTax;
	private int RegisterType;
	private int Form8849CreditType;
	private int AffiliateId;
	private String UserId;


	private int IFTAReturnId;
	private int IFTAQuarterId;
	private int ReturnsBlobId;
	private int EFileId;
	private int StatusofOperation;
	private int StatusId;
	private int PreferencePricingId;
	/**
	 * Every Object field from here down starts as null, so a getter called before its setter
	 * returns null and a caller that dereferences it gets NullPointerException.
	 */
	private Object ReturnDetail;

	private Object EIN;
	private Object VIN;
	private Object VINCorrections;
	private Object ContactName;
	private Object OfflineReturn;
	private Object ReturnNotifications;
	private Object FileName;
	private Object Payment;
	private Object Form8879EmailorFax;
	private Object TGIAmendments;
	private Object SuccessMessage;
	private Object AuditErrors;
	private Object ESignStatus;
	private Object ReturnS3FilePath;
	private Object SecretKey;
	private Object BusinessName;
	/**
	 * ErrorId, ErrorId1, ErrorId2 and ErrorId3 are four independent ints. No order or relation
	 * among them is enforced, and each reads 0 until set.
	 */
	private int ErrorId2;
	private Object AffiliateName;
	private Object BrowserName;
	private Object DesigneePIN;
	private Object TaxReturnList;
	private Object Form2290EmailorFax;
	private Object Form8849EmailorFax;
	private Object Form8849Schedule6;
	private Object DesigneePhone;
	private Object Form2290File;
	private Object Form2290FileName;
	private Object Form2290VEmailorFax;
	private Object Form2290VSubject;
	private Object Form8453EmailorFax;
	private int ErrorId;
	/**
	 * Nested business-detail model, null until setBusinessDetails is called. It is held by
	 * reference, so edits made through getBusinessDetails change the shared object.
	 */
	private CopyReturnBusinessDetailModel BusinessDetails;
	private Object UserVisitedPageInfo;
	private Object Form2290AmendmentEmailorFax;
	private Object TaxUser;
	private Object Form8879ExFile;
	private int ErrorId3;
	private Object ErrorMessage;
	private Object Form2290AmendmentVMessage;
	private Object PhoneNumber;
	private Object DesigneeName;
	private Object Form2290AmendmentVSubject;
	private Object Form2290AmendmentVEmailorFax;
	private Object Form2290VMessage;
	private Object Form2290AmendmentSubject;
	private Object TaxYearNew;
	private Object Form8453ExFile;
	private int ErrorId1;
	private Object FirstUsedMonth;
	private Object MileageExceeded;
	private Object Schedule1File;
	private Object TaxPreparer;
	private Object SiteName;
	/**
	 * Nested Form2290 model, shared by reference in the same way as BusinessDetails, and null on a
	 * fresh instance.
	 */
	private CopyReturnForm2290Model Form2290;
	private Object Form2290Subject;
	private Object Form8879Subject;
	private Object Form8453Subject;
	private Object AffiliateClientSignatoryName;
	private Object AffiliateClientEmail;
	private Object Form2290Amendment;
	private Object Reason;
	private Object Form8849Subject;
	private Object AffiliateWebsiteURL;
	private Object AffiliateEmail;
	private Object Form8879Message;
	private Object Form2290AmendmentMessage;
	private Object Filepath;
	/**
	 * Nested IRS payment model, null until set. The setter stores the given reference and does not
	 * copy it.
	 */
	private CopyReturnIRSPaymentModel IRSPayment;
	private Object Form8849Message;
	/**
	 * An int count kept apart from the double TotalOffset8849Credits. Neither setter recomputes
	 * the other, so the two agree only if both are set.
	 */
	private int TotalOffset8849Vehicles;
	private Object AccessKey;
	private Object Form8453ExFileName;
	private Object Form2290Message;
	private Object Form8453Message;
	private Object Schedule1S3FilePath;
	private Object Form8453ExS3Filepath;
	private Object ProductCode;
	private Object EmailAddress;


	/**
	 * Each plain accessor below returns or replaces its field directly. A setter stores its
	 * argument as given, null included, and a getter returns the stored reference itself.
	 */
	public Object getForm8849EmailorFax() {
		return Form8849EmailorFax;
	}

	public void setForm8849EmailorFax(Object form8849EmailorFax) {
		Form8849EmailorFax = form8849EmailorFax;
	}

	/**
	 * Returns the int return id, 0 until setReturnId runs. It is not derived from ParentReturnId
	 * or OriginalReturnId.
	 */
	public int getReturnId() {
		return ReturnId;
	}

	public void setReturnId(int returnId) {
		ReturnId = returnId;
	}

	public Object getTGIAmendments() {
		return TGIAmendments;
	}

	public void setTGIAmendments(Object tGIAmendments) {
		TGIAmendments = tGIAmendments;
	}

	public Object getESignStatus() {
		return ESignStatus;
	}

	public void setESignStatus(Object eSignStatus) {
		ESignStatus = eSignStatus;
	}

	/**
	 * Returns the stored double without rounding. A fresh instance yields 0.0, and a negative
	 * value set by a caller is returned unchanged.
	 */
	public double getTotalOffset8849Credits() {
		return TotalOffset8849Credits;
	}

	public void setTotalOffset8849Credits(double totalOffset8849Credits) {
		TotalOffset8849Credits = totalOffset8849Credits;
	}

	/**
	 * Returns the int status, which is independent of the boolean read by getIsPaid and isPaid.
	 */
	public int getIsPaidStatus() {
		return IsPaidStatus;
	}

	public void setIsPaidStatus(int isPaidStatus) {
		IsPaidStatus = isPaidStatus;
	}

	public int getUserStatus() {
		return UserStatus;
	}

	public void setUserStatus(int userStatus) {
		UserStatus = userStatus;
	}

	public Object getReturnS3FilePath() {
		return ReturnS3FilePath;
	}

	public void setReturnS3FilePath(Object returnS3FilePath) {
		ReturnS3FilePath = returnS3FilePath;
	}

	public int getBusinessDetailsId() {
		return BusinessDetailsId;
	}

	public void setBusinessDetailsId(int businessDetailsId) {
		BusinessDetailsId = businessDetailsId;
	}

	public Object getVINCorrections() {
		return VINCorrections;
	}

	public void setVINCorrections(Object vINCorrections) {
		VINCorrections = vINCorrections;
	}

	public Object getForm8453ExS3Filepath() {
		return Form8453ExS3Filepath;
	}

	public void setForm8453ExS3Filepath(Object form8453ExS3Filepath) {
		Form8453ExS3Filepath = form8453ExS3Filepath;
	}

	/**
	 * Reads the same field as isEnterprise further down. Both return the latest value written by
	 * either setIsEnterprise or setEnterprise.
	 */
	public boolean getIsEnterprise() {
		return IsEnterprise;
	}

	public void setIsEnterprise(boolean isEnterprise) {
		IsEnterprise = isEnterprise;
	}

	public Object getForm8849Schedule6() {
		return Form8849Schedule6;
	}

	public void setForm8849Schedule6(Object form8849Schedule6) {
		Form8849Schedule6 = form8849Schedule6;
	}

	public Object getForm2290AmendmentEmailorFax() {
		return Form2290AmendmentEmailorFax;
	}

	public void setForm2290AmendmentEmailorFax(Object form2290AmendmentEmailorFax) {
		Form2290AmendmentEmailorFax = form2290AmendmentEmailorFax;
	}

	public boolean getIsAttachment() {
		return IsAttachment;
	}

	public void setIsAttachment(boolean isAttachment) {
		IsAttachment = isAttachment;
	}

	public Object getTaxUser() {
		return TaxUser;
	}

	public void setTaxUser(Object taxUser) {
		TaxUser = taxUser;
	}

	public boolean getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}

	public Object getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(Object businessName) {
		BusinessName = businessName;
	}

	public Object getSchedule1S3FilePath() {
		return Schedule1S3FilePath;
	}

	public void setSchedule1S3FilePath(Object schedule1S3FilePath) {
		Schedule1S3FilePath = schedule1S3FilePath;
	}

	public Object getProductCode() {
		return ProductCode;
	}

	public void setProductCode(Object productCode) {
		ProductCode = productCode;
	}

	public int getEFileId() {
		return EFileId;
	}

	public void setEFileId(int eFileId) {
		EFileId = eFileId;
	}

	public boolean getIsPowerOfAttorney() {
		return IsPowerOfAttorney;
	}

	public void setIsPowerOfAttorney(boolean isPowerOfAttorney) {
		IsPowerOfAttorney = isPowerOfAttorney;
	}

	/**
	 * Returns whatever object was last given to setEIN, or null. The caller casts it to the type
	 * that was stored.
	 */
	public Object getEIN() {
		return EIN;
	}

	public void setEIN(Object eIN) {
		EIN = eIN;
	}

	public boolean getIsAuditMessageExist() {
		return IsAuditMessageExist;
	}

	public void setIsAuditMessageExist(boolean isAuditMessageExist) {
		IsAuditMessageExist = isAuditMessageExist;
	}

	public Object getForm8879ExFile() {
		return Form8879ExFile;
	}

	public void setForm8879ExFile(Object form8879ExFile) {
		Form8879ExFile = form8879ExFile;
	}

	public boolean getIsAuto8849Agreed() {
		return IsAuto8849Agreed;
	}

	public void setIsAuto8849Agreed(boolean isAuto8849Agreed) {
		IsAuto8849Agreed = isAuto8849Agreed;
	}

	public String getEfilePIN() {
		return EfilePIN;
	}

	public void setEfilePIN(String efilePIN) {
		EfilePIN = efilePIN;
	}

	public Object getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(Object emailAddress) {
		EmailAddress = emailAddress;
	}

	/**
	 * FilingType is an int code returned as stored. This class gives none of its values any
	 * meaning.
	 */
	public int getFilingType() {
		return FilingType;
	}

	public void setFilingType(int filingType) {
		FilingType = filingType;
	}

	public boolean getIsAddressChange() {
		return IsAddressChange;
	}

	public void setIsAddressChange(boolean isAddressChange) {
		IsAddressChange = isAddressChange;
	}

	public Object getAffiliateName() {
		return AffiliateName;
	}

	public void setAffiliateName(Object affiliateName) {
		AffiliateName = affiliateName;
	}

	public Object getSecretKey() {
		return SecretKey;
	}

	public void setSecretKey(Object secretKey) {
		SecretKey = secretKey;
	}

	public int getErrorId() {
		return ErrorId;
	}

	public void setErrorId(int errorId) {
		ErrorId = errorId;
	}

	public Object getForm8453ExFile() {
		return Form8453ExFile;
	}

	public void setForm8453ExFile(Object form8453ExFile) {
		Form8453ExFile = form8453ExFile;
	}

	/**
	 * Same field as isUpdateFlag. setUpdateFlag and setIsUpdateFlag overwrite each other, and the
	 * last call wins.
	 */
	public boolean getIsUpdateFlag() {
		return IsUpdateFlag;
	}

	public void setIsUpdateFlag(boolean isUpdateFlag) {
		IsUpdateFlag = isUpdateFlag;
	}

	public Object getForm8849Message() {
		return Form8849Message;
	}

	public void setForm8849Message(Object form8849Message) {
		Form8849Message = form8849Message;
	}

	public int getIFTAQuarterId() {
		return IFTAQuarterId;
	}

	public void setIFTAQuarterId(int iFTAQuarterId) {
		IFTAQuarterId = iFTAQuarterId;
	}

	public int getReturnsBlobId() {
		return ReturnsBlobId;
	}

	public void setReturnsBlobId(int returnsBlobId) {
		ReturnsBlobId = returnsBlobId;
	}

	public Object getForm2290EmailorFax() {
		return Form2290EmailorFax;
	}

	public void setForm2290EmailorFax(Object form2290EmailorFax) {
		Form2290EmailorFax = form2290EmailorFax;
	}

	public int getTotalOffset8849Vehicles() {
		return TotalOffset8849Vehicles;
	}

	public void setTotalOffset8849Vehicles(int totalOffset8849Vehicles) {
		TotalOffset8849Vehicles = totalOffset8849Vehicles;
	}

	public boolean getIsQuickFiling() {
		return IsQuickFiling;
	}

	public void setIsQuickFiling(boolean isQuickFiling) {
		IsQuickFiling = isQuickFiling;
	}

	public boolean getIsPaid() {
		return IsPaid;
	}

	public void setIsPaid(boolean isPaid) {
		IsPaid = isPaid;
	}

	public int getParentReturnId() {
		return ParentReturnId;
	}

	public void setParentReturnId(int parentReturnId) {
		ParentReturnId = parentReturnId;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	/**
	 * Returns the nested model by reference, or null if setForm2290 was never called. Callers that
	 * chain into it must handle that null.
	 */
	public CopyReturnForm2290Model getForm2290() {
		return Form2290;
	}

	/**
	 * Replaces the reference only. The previous nested object is not cleared or changed, so any
	 * other holder of it still sees it as before.
	 */
	public void setForm2290(CopyReturnForm2290Model form2290) {
		Form2290 = form2290;
	}

	/**
	 * Returns the String filing status, which is separate from the int fields FilingStatus and
	 * FilingStatusId.
	 */
	public String getEfileFilingStatus() {
		return EfileFilingStatus;
	}

	public void setEfileFilingStatus(String efileFilingStatus) {
		EfileFilingStatus = efileFilingStatus;
	}

	public Object getAuditErrors() {
		return AuditErrors;
	}

	public void setAuditErrors(Object auditErrors) {
		AuditErrors = auditErrors;
	}

	public String getForm8453ExUploadedTime() {
		return Form8453ExUploadedTime;
	}

	public void setForm8453ExUploadedTime(String form8453ExUploadedTime) {
		Form8453ExUploadedTime = form8453ExUploadedTime;
	}

	public int getServiceCategory() {
		return ServiceCategory;
	}

	public void setServiceCategory(int serviceCategory) {
		ServiceCategory = serviceCategory;
	}

	public Object getReturnNotifications() {
		return ReturnNotifications;
	}

	public void setReturnNotifications(Object returnNotifications) {
		ReturnNotifications = returnNotifications;
	}

	public boolean getIsCancelReturn() {
		return IsCancelReturn;
	}

	public void setIsCancelReturn(boolean isCancelReturn) {
		IsCancelReturn = isCancelReturn;
	}

	public boolean getIsUploadFlag() {
		return IsUploadFlag;
	}

	public void setIsUploadFlag(boolean isUploadFlag) {
		IsUploadFlag = isUploadFlag;
	}

	public Object getFileName() {
		return FileName;
	}

	public void setFileName(Object fileName) {
		FileName = fileName;
	}

	public boolean getIsOfflineFiling() {
		return IsOfflineFiling;
	}

	public void setIsOfflineFiling(boolean isOfflineFiling) {
		IsOfflineFiling = isOfflineFiling;
	}

	/**
	 * Returns the same field as isForm8453ExAgreed. Only setForm8453ExAgreed writes it.
	 */
	public boolean getForm8453ExAgreed() {
		return Form8453ExAgreed;
	}

	public void setForm8453ExAgreed(boolean form8453ExAgreed) {
		Form8453ExAgreed = form8453ExAgreed;
	}

	public Object getAffiliateEmail() {
		return AffiliateEmail;
	}

	public void setAffiliateEmail(Object affiliateEmail) {
		AffiliateEmail = affiliateEmail;
	}

	public Object getAffiliateClientEmail() {
		return AffiliateClientEmail;
	}

	public void setAffiliateClientEmail(Object affiliateClientEmail) {
		AffiliateClientEmail = affiliateClientEmail;
	}

	public Object getDesigneePIN() {
		return DesigneePIN;
	}

	public void setDesigneePIN(Object desigDesigneePIN) {
		DesigneePIN = desigDesigneePIN;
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
	 * Returns OperationStatus only. StatusofOperation is read through getStatusofOperation.
	 */
	public int getOperationStatus() {
		return OperationStatus;
	}

	public void setOperationStatus(int operationStatus) {
		OperationStatus = operationStatus;
	}

	public Object getForm8879Message() {
		return Form8879Message;
	}

	public void setForm8879Message(Object form8879Message) {
		Form8879Message = form8879Message;
	}

	public Object getAccessKey() {
		return AccessKey;
	}

	public void setAccessKey(Object accessKey) {
		AccessKey = accessKey;
	}

	public Object getForm8453ExFileName() {
		return Form8453ExFileName;
	}

	public void setForm8453ExFileName(Object form8453ExFileName) {
		Form8453ExFileName = form8453ExFileName;
	}

	public Object getUserVisitedPageInfo() {
		return UserVisitedPageInfo;
	}

	public void setUserVisitedPageInfo(Object userVisitedPageInfo) {
		UserVisitedPageInfo = userVisitedPageInfo;
	}

	public Object getForm2290Amendment() {
		return Form2290Amendment;
	}

	public void setForm2290Amendment(Object form2290Amendment) {
		Form2290Amendment = form2290Amendment;
	}

	public Object getFirstUsedMonth() {
		return FirstUsedMonth;
	}

	public void setFirstUsedMonth(Object firstUsedMonth) {
		FirstUsedMonth = firstUsedMonth;
	}

	public int getESignatureStatusId() {
		return ESignatureStatusId;
	}

	public void setESignatureStatusId(int eSignatureStatusId) {
		ESignatureStatusId = eSignatureStatusId;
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

	public boolean getIsReferralAuthorized() {
		return IsReferralAuthorized;
	}

	public void setIsReferralAuthorized(boolean isReferralAuthorized) {
		IsReferralAuthorized = isReferralAuthorized;
	}

	public int getExportType() {
		return ExportType;
	}

	public void setExportType(int exportType) {
		ExportType = exportType;
	}

	public boolean getIsAudited() {
		return IsAudited;
	}

	public void setIsAudited(boolean isAudited) {
		IsAudited = isAudited;
	}

	/**
	 * Returns the nested payment model, or null on a fresh instance. The object returned is the
	 * one held here, not a copy.
	 */
	public CopyReturnIRSPaymentModel getIRSPayment() {
		return IRSPayment;
	}

	public void setIRSPayment(CopyReturnIRSPaymentModel iRSPayment) {
		IRSPayment = iRSPayment;
	}

	public Object getReturnDetail() {
		return ReturnDetail;
	}

	public void setReturnDetail(Object returnDetail) {
		ReturnDetail = returnDetail;
	}

	public Object getForm8879Subject() {
		return Form8879Subject;
	}

	public void setForm8879Subject(Object form8879Subject) {
		Form8879Subject = form8879Subject;
	}

	public Object getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(Object phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public Object getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(Object errorMessage) {
		ErrorMessage = errorMessage;
	}

	public boolean getIsWarningError() {
		return IsWarningError;
	}

	public void setIsWarningError(boolean isWarningError) {
		IsWarningError = isWarningError;
	}

	public Object getContactName() {
		return ContactName;
	}

	public void setContactName(Object contactName) {
		ContactName = contactName;
	}

	public Object getTaxPreparer() {
		return TaxPreparer;
	}

	public void setTaxPreparer(Object taxPreparer) {
		TaxPreparer = taxPreparer;
	}

	public Object getOfflineReturn() {
		return OfflineReturn;
	}

	public void setOfflineReturn(Object offlineReturn) {
		OfflineReturn = offlineReturn;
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

	public Object getBrowserName() {
		return BrowserName;
	}

	public void setBrowserName(Object browserName) {
		BrowserName = browserName;
	}

	public Object getSiteName() {
		return SiteName;
	}

	public void setSiteName(Object siteName) {
		SiteName = siteName;
	}

	/**
	 * Returns StatusofOperation, which is separate from OperationStatus and 0 until set.
	 */
	public int getStatusofOperation() {
		return StatusofOperation;
	}

	public void setStatusofOperation(int statusofOperation) {
		StatusofOperation = statusofOperation;
	}

	public String getEfileCreateTimeStamp() {
		return EfileCreateTimeStamp;
	}

	public void setEfileCreateTimeStamp(String efileCreateTimeStamp) {
		EfileCreateTimeStamp = efileCreateTimeStamp;
	}

	/**
	 * Returns FilingStatusId only. setFilingStatus does not change it.
	 */
	public int getFilingStatusId() {
		return FilingStatusId;
	}

	public void setFilingStatusId(int filingStatusId) {
		FilingStatusId = filingStatusId;
	}

	public Object getForm2290Message() {
		return Form2290Message;
	}

	public void setForm2290Message(Object form2290Message) {
		Form2290Message = form2290Message;
	}

	/**
	 * Returns the stored amendment total as a double, 0.0 by default. It is not computed from any
	 * other field.
	 */
	public double getTotalAmendmentTax() {
		return TotalAmendmentTax;
	}

	public void setTotalAmendmentTax(double totalAmendmentTax) {
		TotalAmendmentTax = totalAmendmentTax;
	}

	public boolean getIsValidationError() {
		return IsValidationError;
	}

	public void setIsValidationError(boolean isValidationError) {
		IsValidationError = isValidationError;
	}

	public Object getForm2290AmendmentSubject() {
		return Form2290AmendmentSubject;
	}

	public void setForm2290AmendmentSubject(Object form2290AmendmentSubject) {
		Form2290AmendmentSubject = form2290AmendmentSubject;
	}

	public Object getForm8453EmailorFax() {
		return Form8453EmailorFax;
	}

	public void setForm8453EmailorFax(Object form8453EmailorFax) {
		Form8453EmailorFax = form8453EmailorFax;
	}

	public Object getForm2290VSubject() {
		return Form2290VSubject;
	}

	public void setForm2290VSubject(Object form2290VSubject) {
		Form2290VSubject = form2290VSubject;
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

	public Object getForm2290FileName() {
		return Form2290FileName;
	}

	public void setForm2290FileName(Object form2290FileName) {
		Form2290FileName = form2290FileName;
	}

	public boolean getIsPenaltyOfPerjury() {
		return IsPenaltyOfPerjury;
	}

	public void setIsPenaltyOfPerjury(boolean isPenaltyOfPerjury) {
		IsPenaltyOfPerjury = isPenaltyOfPerjury;
	}

	/**
	 * Returns the shared business-detail model or null. A change made through the result affects
	 * every instance that holds the same reference.
	 */
	public CopyReturnBusinessDetailModel getBusinessDetails() {
		return BusinessDetails;
	}

	public void setBusinessDetails(CopyReturnBusinessDetailModel businessDetails) {
		BusinessDetails = businessDetails;
	}

	public Object getDesigneeName() {
		return DesigneeName;
	}

	public void setDesigneeName(Object designeeName) {
		DesigneeName = designeeName;
	}

	public Object getForm2290VEmailorFax() {
		return Form2290VEmailorFax;
	}

	public void setForm2290VEmailorFax(Object form2290VEmailorFax) {
		Form2290VEmailorFax = form2290VEmailorFax;
	}

	public int getAmendmentType() {
		return AmendmentType;
	}

	public void setAmendmentType(int amendmentType) {
		AmendmentType = amendmentType;
	}

	/**
	 * Returns the int FilingStatus, which is independent of FilingStatusId and the String
	 * EfileFilingStatus.
	 */
	public int getFilingStatus() {
		return FilingStatus;
	}

	public void setFilingStatus(int filingStatus) {
		FilingStatus = filingStatus;
	}

	public Object getForm8849Subject() {
		return Form8849Subject;
	}

	public void setForm8849Subject(Object form8849Subject) {
		Form8849Subject = form8849Subject;
	}

	public int getAPPName() {
		return APPName;
	}

	public void setAPPName(int aPPName) {
		APPName = aPPName;
	}

	public int getSignatureType() {
		return SignatureType;
	}

	public void setSignatureType(int signatureType) {
		SignatureType = signatureType;
	}

	public Object getTSNAESignStatus() {
		return TSNAESignStatus;
	}

	public void setTSNAESignStatus(Object tSNAESignStatus) {
		TSNAESignStatus = tSNAESignStatus;
	}

	public Object getAffiliateClientSignatoryName() {
		return AffiliateClientSignatoryName;
	}

	public void setAffiliateClientSignatoryName(Object affiliateClientSignatoryName) {
		AffiliateClientSignatoryName = affiliateClientSignatoryName;
	}

	public Object getPayment() {
		return Payment;
	}

	public void setPayment(Object payment) {
		Payment = payment;
	}

	public int getOriginalReturnId() {
		return OriginalReturnId;
	}

	public void setOriginalReturnId(int originalReturnId) {
		OriginalReturnId = originalReturnId;
	}

	public boolean getIsFatalError() {
		return IsFatalError;
	}

	public void setIsFatalError(boolean isFatalError) {
		IsFatalError = isFatalError;
	}

	public int getStatusId() {
		return StatusId;
	}

	public void setStatusId(int statusId) {
		StatusId = statusId;
	}

	/**
	 * Returns the String year exactly as set, or null. The Object held by TaxYearNew is separate
	 * and is not consulted.
	 */
	public String getTaxYear() {
		return TaxYear;
	}

	public void setTaxYear(String taxYear) {
		TaxYear = taxYear;
	}

	public Object getDesigneePhone() {
		return DesigneePhone;
	}

	public void setDesigneePhone(Object designeePhone) {
		DesigneePhone = designeePhone;
	}

	public int getHowPaid() {
		return HowPaid;
	}

	public void setHowPaid(int howPaid) {
		HowPaid = howPaid;
	}

	public Object getAffiliateWebsiteURL() {
		return AffiliateWebsiteURL;
	}

	public void setAffiliateWebsiteURL(Object affiliateWebsiteURL) {
		AffiliateWebsiteURL = affiliateWebsiteURL;
	}

	public Object getForm2290File() {
		return Form2290File;
	}

	public void setForm2290File(Object form2290File) {
		Form2290File = form2290File;
	}

	public boolean getIsTaxSavingReturn() {
		return IsTaxSavingReturn;
	}

	public void setIsTaxSavingReturn(boolean isTaxSavingReturn) {
		IsTaxSavingReturn = isTaxSavingReturn;
	}

	public int getTaxPreparerId() {
		return TaxPreparerId;
	}

	public void setTaxPreparerId(int taxPreparerId) {
		TaxPreparerId = taxPreparerId;
	}

	public Object getForm2290AmendmentVMessage() {
		return Form2290AmendmentVMessage;
	}

	public void setForm2290AmendmentVMessage(Object form2290AmendmentVMessage) {
		Form2290AmendmentVMessage = form2290AmendmentVMessage;
	}

	public Object getMileageExceeded() {
		return MileageExceeded;
	}

	public void setMileageExceeded(Object mileageExceeded) {
		MileageExceeded = mileageExceeded;
	}

	public Object getFilepath() {
		return Filepath;
	}

	public void setFilepath(Object filepath) {
		Filepath = filepath;
	}

	public Object getReason() {
		return Reason;
	}

	public void setReason(Object reason) {
		Reason = reason;
	}

	public Object getForm8453Subject() {
		return Form8453Subject;
	}

	public void setForm8453Subject(Object form8453Subject) {
		Form8453Subject = form8453Subject;
	}

	public boolean getIsThirdParty() {
		return IsThirdParty;
	}

	public void setIsThirdParty(boolean isThirdParty) {
		IsThirdParty = isThirdParty;
	}

	public boolean getIsPostPaidUser() {
		return IsPostPaidUser;
	}

	public void setIsPostPaidUser(boolean isPostPaidUser) {
		IsPostPaidUser = isPostPaidUser;
	}

	public int getVehicleUploadSchedule1Id() {
		return VehicleUploadSchedule1Id;
	}

	public void setVehicleUploadSchedule1Id(int vehicleUploadSchedule1Id) {
		VehicleUploadSchedule1Id = vehicleUploadSchedule1Id;
	}

	public Object getTaxReturnList() {
		return TaxReturnList;
	}

	public void setTaxReturnList(Object taxReturnList) {
		TaxReturnList = taxReturnList;
	}

	public Object getForm2290AmendmentVEmailorFax() {
		return Form2290AmendmentVEmailorFax;
	}

	public void setForm2290AmendmentVEmailorFax(Object form2290AmendmentVEmailorFax) {
		Form2290AmendmentVEmailorFax = form2290AmendmentVEmailorFax;
	}

	public int getFormId() {
		return FormId;
	}

	public void setFormId(int formId) {
		FormId = formId;
	}

	/**
	 * Returns the shared notification model, or null if it was never set.
	 */
	public CopyReturnNotificationModel getTruckingCompanyNotification() {
		return TruckingCompanyNotification;
	}

	public void setTruckingCompanyNotification(CopyReturnNotificationModel truckingCompanyNotification) {
		TruckingCompanyNotification = truckingCompanyNotification;
	}

	public boolean getIsProofPaymentNotification() {
		return IsProofPaymentNotification;
	}

	public void setIsProofPaymentNotification(boolean isProofPaymentNotification) {
		IsProofPaymentNotification = isProofPaymentNotification;
	}

	public Object getForm2290VMessage() {
		return Form2290VMessage;
	}

	public void setForm2290VMessage(Object form2290VMessage) {
		Form2290VMessage = form2290VMessage;
	}

	public Object getForm2290AmendmentVSubject() {
		return Form2290AmendmentVSubject;
	}

	public void setForm2290AmendmentVSubject(Object form2290AmendmentVSubject) {
		Form2290AmendmentVSubject = form2290AmendmentVSubject;
	}

	public int getPreferencePricingId() {
		return PreferencePricingId;
	}

	public void setPreferencePricingId(int preferencePricingId) {
		PreferencePricingId = preferencePricingId;
	}

	public int getAffiliateId() {
		return AffiliateId;
	}

	public void setAffiliateId(int affiliateId) {
		AffiliateId = affiliateId;
	}

	public Object getForm8453Message() {
		return Form8453Message;
	}

	public void setForm8453Message(Object form8453Message) {
		Form8453Message = form8453Message;
	}

	public int getForm8849AutoReturnId() {
		return Form8849AutoReturnId;
	}

	public void setForm8849AutoReturnId(int form8849AutoReturnId) {
		Form8849AutoReturnId = form8849AutoReturnId;
	}

	public int getIFTAReturnId() {
		return IFTAReturnId;
	}

	public void setIFTAReturnId(int iFTAReturnId) {
		IFTAReturnId = iFTAReturnId;
	}

	public Object getForm2290Subject() {
		return Form2290Subject;
	}

	public void setForm2290Subject(Object form2290Subject) {
		Form2290Subject = form2290Subject;
	}

	public Object getSchedule1File() {
		return Schedule1File;
	}

	public void setSchedule1File(Object schedule1File) {
		Schedule1File = schedule1File;
	}

	/**
	 * Reads the same field as isIs8453ExFileUploaded further down. setIs8453ExFileUploaded is the
	 * only writer.
	 */
	public boolean getIs8453ExFileUploaded() {
		return Is8453ExFileUploaded;
	}

	public void setIs8453ExFileUploaded(boolean is8453ExFileUploaded) {
		Is8453ExFileUploaded = is8453ExFileUploaded;
	}

	public Object getESignToken() {
		return ESignToken;
	}

	public void setESignToken(Object eSignToken) {
		ESignToken = eSignToken;
	}

	/**
	 * The is-prefixed getters and shorter setters from here on are second entry points to the
	 * boolean fields behind the getIs/setIs pairs above. For example, setEnterprise(true) makes
	 * getIsEnterprise() return true, and a later setIsEnterprise(false) makes isEnterprise()
	 * return false.
	 */
	public boolean isEnterprise() {
		return IsEnterprise;
	}

	public void setEnterprise(boolean enterprise) {
		IsEnterprise = enterprise;
	}

	public boolean isAttachment() {
		return IsAttachment;
	}

	public void setAttachment(boolean attachment) {
		IsAttachment = attachment;
	}

	/**
	 * Same field as getIsDeleted. setDeleted and setIsDeleted are interchangeable writers.
	 */
	public boolean isDeleted() {
		return IsDeleted;
	}

	public void setDeleted(boolean deleted) {
		IsDeleted = deleted;
	}

	public boolean isPowerOfAttorney() {
		return IsPowerOfAttorney;
	}

	public void setPowerOfAttorney(boolean powerOfAttorney) {
		IsPowerOfAttorney = powerOfAttorney;
	}

	public boolean isAuditMessageExist() {
		return IsAuditMessageExist;
	}

	public void setAuditMessageExist(boolean auditMessageExist) {
		IsAuditMessageExist = auditMessageExist;
	}

	public boolean isAuto8849Agreed() {
		return IsAuto8849Agreed;
	}

	public void setAuto8849Agreed(boolean auto8849Agreed) {
		IsAuto8849Agreed = auto8849Agreed;
	}

	public boolean isAddressChange() {
		return IsAddressChange;
	}

	public void setAddressChange(boolean addressChange) {
		IsAddressChange = addressChange;
	}

	public boolean isUpdateFlag() {
		return IsUpdateFlag;
	}

	public void setUpdateFlag(boolean updateFlag) {
		IsUpdateFlag = updateFlag;
	}

	public boolean isQuickFiling() {
		return IsQuickFiling;
	}

	public void setQuickFiling(boolean quickFiling) {
		IsQuickFiling = quickFiling;
	}

	/**
	 * Reads IsPaid, the same field as getIsPaid. It does not look at the int IsPaidStatus.
	 */
	public boolean isPaid() {
		return IsPaid;
	}

	public void setPaid(boolean paid) {
		IsPaid = paid;
	}

	public boolean isCancelReturn() {
		return IsCancelReturn;
	}

	public void setCancelReturn(boolean cancelReturn) {
		IsCancelReturn = cancelReturn;
	}

	public boolean isUploadFlag() {
		return IsUploadFlag;
	}

	public void setUploadFlag(boolean uploadFlag) {
		IsUploadFlag = uploadFlag;
	}

	public boolean isOfflineFiling() {
		return IsOfflineFiling;
	}

	public void setOfflineFiling(boolean offlineFiling) {
		IsOfflineFiling = offlineFiling;
	}

	public String getSubUserId() {
		return SubUserId;
	}

	public void setSubUserId(String subUserId) {
		SubUserId = subUserId;
	}

	/**
	 * Only a getter exists under this name. The flag is changed through setForm8453ExAgreed.
	 */
	public boolean isForm8453ExAgreed() {
		return Form8453ExAgreed;
	}

	public boolean isReferralAuthorized() {
		return IsReferralAuthorized;
	}

	public void setReferralAuthorized(boolean referralAuthorized) {
		IsReferralAuthorized = referralAuthorized;
	}

	public boolean isAudited() {
		return IsAudited;
	}

	public void setAudited(boolean audited) {
		IsAudited = audited;
	}

	public boolean isWarningError() {
		return IsWarningError;
	}

	public void setWarningError(boolean warningError) {
		IsWarningError = warningError;
	}

	public boolean isValidationError() {
		return IsValidationError;
	}

	public void setValidationError(boolean validationError) {
		IsValidationError = validationError;
	}

	public boolean isPenaltyOfPerjury() {
		return IsPenaltyOfPerjury;
	}

	public void setPenaltyOfPerjury(boolean penaltyOfPerjury) {
		IsPenaltyOfPerjury = penaltyOfPerjury;
	}

	public boolean isFatalError() {
		return IsFatalError;
	}

	public void setFatalError(boolean fatalError) {
		IsFatalError = fatalError;
	}

	public boolean isTaxSavingReturn() {
		return IsTaxSavingReturn;
	}

	public void setTaxSavingReturn(boolean taxSavingReturn) {
		IsTaxSavingReturn = taxSavingReturn;
	}

	public boolean isThirdParty() {
		return IsThirdParty;
	}

	public void setThirdParty(boolean thirdParty) {
		IsThirdParty = thirdParty;
	}

	public boolean isPostPaidUser() {
		return IsPostPaidUser;
	}

	public void setPostPaidUser(boolean postPaidUser) {
		IsPostPaidUser = postPaidUser;
	}

	public boolean isProofPaymentNotification() {
		return IsProofPaymentNotification;
	}

	public void setProofPaymentNotification(boolean proofPaymentNotification) {
		IsProofPaymentNotification = proofPaymentNotification;
	}

	/**
	 * Reads the same field as getIs8453ExFileUploaded. No setter exists under this name, so writes
	 * go through setIs8453ExFileUploaded.
	 */
	public boolean isIs8453ExFileUploaded() {
		return Is8453ExFileUploaded;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	/**
	 * IsBizValError, IsFinalReturn and IsOwner have their is-style pairs here and their
	 * getIs/setIs pairs further down. Each pair acts on one shared field.
	 */
	public boolean isBizValError() {
		return IsBizValError;
	}

	public void setBizValError(boolean bizValError) {
		IsBizValError = bizValError;
	}

	public boolean isFinalReturn() {
		return IsFinalReturn;
	}

	public void setFinalReturn(boolean finalReturn) {
		IsFinalReturn = finalReturn;
	}

	public boolean isOwner() {
		return IsOwner;
	}

	public void setOwner(boolean owner) {
		IsOwner = owner;
	}

	/**
	 * Returns the stored balance as a double, 0.0 until set. It is not derived from
	 * TotalAmendmentTax or the offset credits.
	 */
	public double getBalanceDue() {
		return BalanceDue;
	}

	public void setBalanceDue(double balanceDue) {
		BalanceDue = balanceDue;
	}

	/**
	 * Returns the Object last stored by setSubmissionId, or null. The caller casts it to the type
	 * that was stored.
	 */
	public Object getSubmissionId() {
		return SubmissionId;
	}

	public void setSubmissionId(Object submissionId) {
		SubmissionId = submissionId;
	}

	public Object getVIN() {
		return VIN;
	}

	public void setVIN(Object vIN) {
		VIN = vIN;
	}

	/**
	 * Same field as isBizValError. A write through setBizValError is returned here, and the
	 * reverse also holds.
	 */
	public boolean getIsBizValError() {
		return IsBizValError;
	}

	public void setIsBizValError(boolean isBizValError) {
		IsBizValError = isBizValError;
	}

	/**
	 * Same field as isFinalReturn, with the last write through either setter winning.
	 */
	public boolean getIsFinalReturn() {
		return IsFinalReturn;
	}

	public void setIsFinalReturn(boolean isFinalReturn) {
		IsFinalReturn = isFinalReturn;
	}

	public boolean getIsOwner() {
		return IsOwner;
	}

	public void setIsOwner(boolean isOwner) {
		IsOwner = isOwner;
	}

	public Object getForm2290AmendmentMessage() {
		return Form2290AmendmentMessage;
	}

	public void setForm2290AmendmentMessage(Object form2290AmendmentMessage) {
		Form2290AmendmentMessage = form2290AmendmentMessage;
	}

	/**
	 * Returns the creation time stamp as the text that was set. It is not updated automatically
	 * when other fields change.
	 */
	public String getCreateTimeStamp() {
		return CreateTimeStamp;
	}

	public void setCreateTimeStamp(String createTimeStamp) {
		CreateTimeStamp = createTimeStamp;
	}

	/**
	 * Returns the String last given to setUpdateTimeStamp. No other setter refreshes it.
	 */
	public String getUpdateTimeStamp() {
		return UpdateTimeStamp;
	}

	public void setUpdateTimeStamp(String updateTimeStamp) {
		UpdateTimeStamp = updateTimeStamp;
	}

	/**
	 * Returns the Object last passed to setForm8879EmailorFax, null by default. It is separate
	 * from the Form2290, Form8453 and Form8849 counterparts.
	 */
	public Object getForm8879EmailorFax() {
		return Form8879EmailorFax;
	}

	public void setForm8879EmailorFax(Object form8879EmailorFax) {
		Form8879EmailorFax = form8879EmailorFax;
	}

	
	
}
