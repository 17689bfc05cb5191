/*
 * Mutable record of ids, numeric codes, flags, timestamps and messages, each reached through plain
 * getters and setters with no checks. Numeric codes such as OperationStatus, UserType, DeviceName
 * and APPName are bare ints, so no range is enforced here, and an unset one reads 0. Five fields
 * are typed Object and are returned exactly as stored, without any cast. Each of the five boolean
 * flags has getIsX and isX readers and two setter spellings, all touching one field.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnNotificationModel {
    private int FormId;
    private int OperationStatus;
    private int BusinessDetailsId;
    private String UserId;
    private boolean IsEnterprise;
    /**
     * Stored as an int, not text, so an unset value reads 0.
     */
    private int DeviceName;
    /**
     * TaxYear and TaxYearNew are Object, so a caller may store a String, a number or null. Readers
     * must check the runtime type before casting: casting a stored Integer to String throws
     * ClassCastException.
     */
    private Object TaxYear;
    private String CreateTimeStamp;
    private String UpdateTimeStamp;
    /**
     * ErrorMessage and SuccessMessage are also Object and default to null. A missing message
     * therefore reads null rather than an empty string.
     */
    private Object ErrorMessage;
    private boolean IsOwner;
    private int ReturnId;
    /**
     * ErrorId, ErrorId1, ErrorId2 and ErrorId3 are four independent ints. Setting ErrorId2 to 5
     * leaves the other three at their current values.
     */
    private int ErrorId;
    private boolean IsFinalReturn;
    private Object SiteName;
    private int OriginalReturnId;
    private int UserStatus;
    private int TaxPreparerId;
    private int UserType;
    private Object TaxYearNew;
    private int PreferencePricingId;
    private int IFTAQuarterId;
    private boolean IsDeleted;
    private int APPName;
    private int ErrorId1;
    private int ServiceCategory;
    private int ErrorId2;
    private int ErrorId3;
    private int Form8849CreditType;
    private Object SuccessMessage;
    private int RegisterType;
    private int IFTAReturnId;
    private boolean IsUpdateFlag;
    private int AffiliateOrderId;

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

    /**
     * The parameter shares the field's name, so this. is needed. Without it the assignment would
     * set the parameter to itself and leave APPName at 0.
     */
    public void setAPPName(int APPName) {
        this.APPName = APPName;
    }

    public int getIFTAReturnId() {
        return IFTAReturnId;
    }

    /**
     * this. is needed for the same reason as in setAPPName: the parameter shadows the field.
     */
    public void setIFTAReturnId(int IFTAReturnId) {
        this.IFTAReturnId = IFTAReturnId;
    }

    public int getErrorId() {
        return ErrorId;
    }

    /**
     * The parameter shadows the field, so this. keeps the write on ErrorId.
     */
    public void setErrorId(int ErrorId) {
        this.ErrorId = ErrorId;
    }

    public boolean getIsUpdateFlag() {
        return IsUpdateFlag;
    }

    /**
     * The parameter shadows the field, so this. keeps the write on IsUpdateFlag. setUpdateFlag
     * writes the same field.
     */
    public void setIsUpdateFlag(boolean IsUpdateFlag) {
        this.IsUpdateFlag = IsUpdateFlag;
    }

    public int getIFTAQuarterId() {
        return IFTAQuarterId;
    }

    /**
     * The parameter shadows the field, so this. keeps the write on IFTAQuarterId.
     */
    public void setIFTAQuarterId(int IFTAQuarterId) {
        this.IFTAQuarterId = IFTAQuarterId;
    }

    /**
     * Same field as getIsEnterprise. setEnterprise and setIsEnterprise both write it.
     */
    public boolean isEnterprise() {
        return IsEnterprise;
    }

    public void setEnterprise(boolean isEnterprise) {
        IsEnterprise = isEnterprise;
    }

    /**
     * Same field as getIsDeleted. setDeleted and setIsDeleted both write it.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        IsUpdateFlag = updateFlag;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Same field as getIsFinalReturn. setFinalReturn and setIsFinalReturn both write it.
     */
    public boolean isFinalReturn() {
        return IsFinalReturn;
    }

    public void setFinalReturn(boolean finalReturn) {
        IsFinalReturn = finalReturn;
    }

    /**
     * Same field as getIsOwner. setOwner and setIsOwner both write it.
     */
    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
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

    public void setIsFinalReturn(boolean finalReturn) {
        IsFinalReturn = finalReturn;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    public boolean getIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(boolean owner) {
        IsOwner = owner;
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
