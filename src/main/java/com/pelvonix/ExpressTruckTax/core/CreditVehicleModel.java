/*
 * Carries one credit-vehicle record as mutable fields: contact and address text, vehicle
 * identifiers, credit and loss-event details, return and user identifiers, and status or error
 * text. Each field has a getter/setter pair that only passes the value through, so no method
 * derives, validates or links fields, and setting one field never changes another. Nearly all
 * values are Strings, including amounts, dates and the Is-prefixed fields; CreditVehicleId is the
 * only int and IsLogging the only boolean. Fields carry no access modifier, so classes in this
 * package can read or write them directly and bypass the accessors.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CreditVehicleModel {

    /**
     * Both contact fields stay null until set, and no format check is applied to the email or
     * phone text.
     */
    String EmailAddress;
    String PhoneNo;

    /**
     * Address parts are held separately. CountryId and CountryName are independent, as are
     * StateId, StateName and StateCode below, so callers must keep each id consistent with its
     * name themselves.
     */
    String Address1;
    String Address2;
    String CountryId;
    String CountryName;
    /**
     * Timestamps are plain text and are not parsed here, so their format is whatever the caller
     * stored.
     */
    String CreateTimeStamp;
    String City;
    /**
     * CreditAmount is text, so arithmetic needs parsing first, for example new
     * BigDecimal("120.50"); a null or non-numeric value would throw during parsing.
     */
    String CreditAmount;
    String CreditOnForm8849;
    String CreditType;
    String DeviceName;
    /**
     * There are four separate error-id slots plus ErrorMessage. Nothing ties them together, so
     * clearing one leaves the others as they were.
     */
    String ErrorId;
    String ErrorId1;
    String ErrorId2;
    String ErrorId3;
    String ErrorMessage;

    String Form8849CreditType;
    String IFTAQuarterId;
    String IFTAReturnId;
    String Is8849CreditOffset;
    String IsDeleted;
    String IsFinalReturn;
    /**
     * IsLogging is a primitive boolean, so it reads false until set and cannot hold null, unlike
     * the String fields around it.
     */
    boolean IsLogging;
    String IsUpdateFlag;
    String LossEventDate;
    String LossEventType;
    String OperationStatus;

    /**
     * First-used month and year are stored as two separate strings, and nothing here checks that
     * together they form a valid date.
     */
    String OriginalFirstUsedMonth;
    String OriginalFirstUsedYear;
    String PreferencePricingId;
    String ServiceCategory;
    String SoldTo;
    String StateCode;
    String StateId;
    String StateName;

    String SuccessMessage;
    String TaxYear;
    /**
     * TaxYearNew is independent of TaxYear; setting one never updates the other.
     */
    String TaxYearNew;
    String UnitNumber;
    String UpdateTimeStamp;
    String UserType;
    String VIN;

    String WeightCategory;
    String WeightCategoryId;
    String ZipCode;
    String AffiliateOrderId;

    /**
     * CreditVehicleId is a primitive int that defaults to 0, so 0 cannot be told apart from an
     * unset id. Its accessors box and unbox it through Integer.
     */
    int CreditVehicleId;
    String APPName;
    String BusinessDetailsId;
    String FormId;


    /**
     * These Is-prefixed values are Strings, not booleans, so tests must compare text, and a null
     * value must be handled before equals is called on it.
     */
    String IsEnterprise;
    String IsOwner;
    String OriginalReturnId;
    String RegisterType;
    String ReturnId;


    String UserId;
    String UserStatus;
    String TaxPreparerId;
    String ReasonDescription;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String EmailAddress) {
        this.EmailAddress = EmailAddress;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    /**
     * Autoboxes the int field, so this never returns null; an unset id comes back as 0.
     */
    public Integer getCreditVehicleId() {
        return CreditVehicleId;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException;
     * passing 7 stores 7.
     */
    public void setCreditVehicleId(Integer creditVehicleId) {
        this.CreditVehicleId = creditVehicleId;
    }

    public String getOriginalFirstUsedMonth() {
        return OriginalFirstUsedMonth;
    }

    public void setOriginalFirstUsedMonth(String originalFirstUsedMonth) {
        this.OriginalFirstUsedMonth = originalFirstUsedMonth;
    }

    public String getOriginalFirstUsedYear() {
        return OriginalFirstUsedYear;
    }

    public void setOriginalFirstUsedYear(String originalFirstUsedYear) {
        this.OriginalFirstUsedYear = originalFirstUsedYear;
    }

    public String getLossEventType() {
        return LossEventType;
    }

    public void setLossEventType(String lossType) {
        this.LossEventType = lossType;
    }

    public String getLossEventDate() {
        return LossEventDate;
    }

    public void setLossEventDate(String lossDate) {
        this.LossEventDate = lossDate;
    }

    public String getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.CreditAmount = creditAmount;
    }

    public String getIs8849CreditOffset() {
        return Is8849CreditOffset;
    }

    /**
     * Is8849CreditOffset and CreditOnForm8849 are separate text fields, and nothing here keeps
     * them in agreement.
     */
    public void setIs8849CreditOffset(String is8849CreditOffset) {
        this.Is8849CreditOffset = is8849CreditOffset;
    }

    public String getCreditOnForm8849() {
        return CreditOnForm8849;
    }

    public void setCreditOnForm8849(String creditOnForm8849) {
        this.CreditOnForm8849 = creditOnForm8849;
    }

    public String getCreditType() {
        return CreditType;
    }

    public void setCreditType(String creditType) {
        this.CreditType = creditType;
    }

    public String getSoldTo() {
        return SoldTo;
    }

    public void setSoldTo(String soldTo) {
        this.SoldTo = soldTo;
    }

    public String getAddress1() {
        return Address1;
    }

    /**
     * The parameter has the field's exact name, so the this. qualifier is what reaches the field.
     * Without it the parameter would be assigned to itself and Address1 would stay null. The same
     * holds for the other setters whose parameter matches the field name.
     */
    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String CountryId) {
        this.CountryId = CountryId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        this.StateName = stateName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        this.CountryName = countryName;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        this.StateCode = stateCode;
    }

    public String getVIN() {
        return VIN;
    }

    /**
     * The parameter shadows the field, so the VIN setter relies on this. for the same reason.
     */
    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(String UnitNumber) {
        this.UnitNumber = UnitNumber;
    }

    /**
     * WeightCategoryId and WeightCategory are stored separately and are never derived from each
     * other.
     */
    public String getWeightCategoryId() {
        return WeightCategoryId;
    }

    public void setWeightCategoryId(String weightCategoryId) {
        this.WeightCategoryId = weightCategoryId;
    }

    /**
     * Returns the primitive directly, so the result is false if setIsLogging has never been
     * called.
     */
    public boolean getIsLogging() {
        return IsLogging;
    }

    /**
     * Assigns without this., which works because the parameter isLogging differs in case from the
     * field IsLogging. Renaming the parameter to match the field would make this line assign the
     * parameter to itself.
     */
    public void setIsLogging(boolean isLogging) {
        IsLogging = isLogging;
    }

    public String getWeightCategory() {
        return WeightCategory;
    }

    public void setWeightCategory(String weightCategory) {
        this.WeightCategory = weightCategory;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        this.UserType = userType;
    }

    public String getBusinessDetailsId() {
        return BusinessDetailsId;
    }

    public void setBusinessDetailsId(String businessDetailsId) {
        this.BusinessDetailsId = businessDetailsId;
    }

    public String getTaxPreparerId() {
        return TaxPreparerId;
    }

    public void setTaxPreparerId(String taxPreparerId) {
        this.TaxPreparerId = taxPreparerId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String returnId) {
        this.ReturnId = returnId;
    }

    public String getFormId() {
        return FormId;
    }

    public void setFormId(String formId) {
        this.FormId = formId;
    }

    public String getPreferencePricingId() {
        return PreferencePricingId;
    }

    public void setPreferencePricingId(String preferencePricingId) {
        this.PreferencePricingId = preferencePricingId;
    }

    public String getIsFinalReturn() {
        return IsFinalReturn;
    }

    public void setIsFinalReturn(String isFinalReturn) {
        this.IsFinalReturn = isFinalReturn;
    }

    public String getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(String taxYear) {
        this.TaxYear = taxYear;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    public String getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.CreateTimeStamp = createTimeStamp;
    }

    public String getUpdateTimeStamp() {
        return UpdateTimeStamp;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        this.UpdateTimeStamp = updateTimeStamp;
    }

    public String getOperationStatus() {
        return OperationStatus;
    }

    /**
     * OperationStatus, SuccessMessage and ErrorMessage are independent. Setting one does not clear
     * the others, so a reused object can hold both a success and an error message.
     */
    public void setOperationStatus(String operationStatus) {
        this.OperationStatus = operationStatus;
    }

    public String getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.SuccessMessage = successMessage;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    public String getErrorId() {
        return ErrorId;
    }

    public void setErrorId(String errorId) {
        this.ErrorId = errorId;
    }

    public String getErrorId1() {
        return ErrorId1;
    }

    public void setErrorId1(String errorId1) {
        this.ErrorId1 = errorId1;
    }

    public String getErrorId2() {
        return ErrorId2;
    }

    public void setErrorId2(String errorId2) {
        this.ErrorId2 = errorId2;
    }

    public String getErrorId3() {
        return ErrorId3;
    }

    public void setErrorId3(String errorId3) {
        this.ErrorId3 = errorId3;
    }

    public String getForm8849CreditType() {
        return Form8849CreditType;
    }

    public void setForm8849CreditType(String form8849CreditType) {
        this.Form8849CreditType = form8849CreditType;
    }

    public String getIsUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setIsUpdateFlag(String isUpdateFlag) {
        this.IsUpdateFlag = isUpdateFlag;
    }

    public String getTaxYearNew() {
        return TaxYearNew;
    }

    public void setTaxYearNew(String taxYearNew) {
        this.TaxYearNew = taxYearNew;
    }

    public String getIFTAReturnId() {
        return IFTAReturnId;
    }

    /**
     * The parameter shadows the field, so this. is required here, as in setAddress1.
     */
    public void setIFTAReturnId(String IFTAReturnId) {
        this.IFTAReturnId = IFTAReturnId;
    }

    public String getIFTAQuarterId() {
        return IFTAQuarterId;
    }

    /**
     * The parameter is named quarterId, but the value is stored in IFTAQuarterId.
     */
    public void setIFTAQuarterId(String quarterId) {
        this.IFTAQuarterId = quarterId;
    }

    public String getServiceCategory() {
        return ServiceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.ServiceCategory = serviceCategory;
    }

    public String getAPPName() {
        return APPName;
    }

    public void setAPPName(String APPName) {
        this.APPName = APPName;
    }

    public String getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(String registerType) {
        this.RegisterType = registerType;
    }

    public String getOriginalReturnId() {
        return OriginalReturnId;
    }

    /**
     * OriginalReturnId is stored apart from ReturnId, and neither setter copies into the other.
     */
    public void setOriginalReturnId(String originalReturnId) {
        this.OriginalReturnId = originalReturnId;
    }

    public String getIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(String isOwner) {
        this.IsOwner = isOwner;
    }

    public String getIsEnterprise() {
        return IsEnterprise;
    }

    public void setIsEnterprise(String isEnterprise) {
        this.IsEnterprise = isEnterprise;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        this.UserStatus = userStatus;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.DeviceName = deviceName;
    }

    public String getAffiliateOrderId() {
        return AffiliateOrderId;
    }

    public void setAffiliateOrderId(String affiliateOrderId) {
        this.AffiliateOrderId = affiliateOrderId;
    }

    public String getReasonDescription() {
        return ReasonDescription;
    }

    /**
     * This has the same shadowing as setAddress1: this. keeps the value from being assigned back
     * to the parameter.
     */
    public void setReasonDescription(String ReasonDescription) {
        this.ReasonDescription = ReasonDescription;
    }
}
