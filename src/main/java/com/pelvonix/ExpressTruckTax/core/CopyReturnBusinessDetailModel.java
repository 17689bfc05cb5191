/*
 * Holds one business record's details as plain mutable state. Each field is private and is reached
 * only through getter and setter methods that read or assign it directly, with no checks,
 * conversion or derived values. Nothing in the class ties one field to another, so a caller that
 * changes a value such as Zip must also set any related flag or id itself. No constructor is
 * declared, so the default one leaves every int at 0, every boolean false, and every String,
 * Object and array reference null until a setter runs. One CopyReturnStateModel and an array of
 * CopyReturnBusinessTypesModel are nested inside, both held by reference.
 */
package com.pelvonix.ExpressTruckTax.core;

/**
 * No equals, hashCode or toString is declared, so the identity-based versions from Object apply.
 * Two instances with identical field values still compare unequal under equals and count as
 * different keys in hash-based collections.
 */
public class CopyReturnBusinessDetailModel {

    /**
     * Boolean flags such as this one are read through getIs methods rather than is methods.
     * IsCompanycode is the one exception, since it has both forms.
     */
    private boolean IsPenaltyOfPerjury;
    /**
     * Declared as Object, like many fields here, so the class accepts any value, including null. A
     * caller reading it gets an Object back and must check or cast the type itself.
     */
    private Object Countries;
    private String Address1;
    private boolean IsDeleted;
    private Object NameControl;
    private boolean IsEnterprise;
    private boolean IsDuplicateEIN;
    /**
     * IsAddressChange is not raised when Address1, Address2, City or Zip are changed. It moves
     * only through setIsAddressChange.
     */
    private boolean IsAddressChange;
    private Object SiteName;
    private Object AdditionalDetails;
    private String CreateTimeStamp;
    private int FormId;
    private boolean IsValidEIN;
    private Object Address2;
    /**
     * ErrorId is one of four independent error ids, along with ErrorId1, ErrorId2 and ErrorId3.
     * Each is 0 until set, and no method reads them together or picks one over another.
     */
    private int ErrorId;
    private String DotNumber;
    private int OriginalReturnId;
    private boolean IsCorrectState;
    private Object ErrorMessage;
    private boolean IsForeignAddress;
    private boolean IsUpdateFlag;
    private boolean IsCompanycode;
    private Object DesigneePIN;
    private int CountryId;
    private int UserStatus;
    private int UserType;
    private int ServiceCategory;
    private int Country;
    private Object ContractCompany;
    private int ErrorId1;
    private String Zip;
    private int IFTAReturnId;
    private int DeviceName;
    private int AffiliateOrderId;
    private Object TaxYear;
    private Object UserNameControl;
    private boolean IsNonIFTA;
    private Object SubUserList;
    /**
     * IsValidZip is not derived from Zip or OtherZipCode. For example, setZip("12345") leaves it
     * false unless setIsValidZip(true) is also called.
     */
    private boolean IsValidZip;
    private int BusinessTypeNew;
    private Object States;
    private String Phone;
    private Object SuccessMessage;
    private String EmailAddress;
    private Object IFTA_Account_Number;
    private int ErrorId2;
    private int APPName;
    private String SAName;
    private String DBAName;
    private boolean IsCompanyApproved;
    private boolean IsInactiveBusiness;
    private String Fax;
    private int RegisterType;
    private String SATitle;
    private boolean IsPartnerAuthorized;
    private Object NEQNumber;
    private Object CompanyCode;
    private int BusinessTypeId;
    private int ReturnId;
    private String SADayTimePhone;
    private int TaxPreparerId;
    private String EIN;
    private int BusinessDetailsId;
    private int IFTAQuarterId;
    private String StateName;
    private String City;
    private boolean IsAutoPfreFileReturnCreate;
    /**
     * State holds a CopyReturnStateModel reference, while StateId and StateName hold plain values.
     * setState updates neither of them, so a record can carry State for one state and StateId for
     * another if callers set them separately.
     */
    private CopyReturnStateModel State;
    private int StateId;
    private int ErrorId3;
    private int Form8849CreditType;
    private Object ContactName;
    private boolean IsCompanyRemoved;
    private Object IFTASettings;
    private boolean IsFax;
    private String UserId;
    private boolean IsOwner;
    private String Form2848ValidUpto;
    private String UpdateTimeStamp;
    private Object TaxPreparer;
    private int OperationStatus;
    private Object OtherZipCode;
    private Object FullAddress;
    private Object FuelType;
    private Object TaxYearNew;
    private int AcceptedReturnsCount;
    private String TaxMonthEnd;
    private Object EfilePIN;
    private boolean IsActive;
    private String BusinessName;
    private int ReturnCount;
    private boolean IsPowerOfAttorney;
    private boolean IsThirdPartyphone;
    private boolean IsThirdPartyPIN;
    private int Count;
    /**
     * IsValidPhone is not computed from Phone, Fax or SADayTimePhone. setPhone leaves it as it
     * was.
     */
    private boolean IsValidPhone;
    private boolean IsUserNameControl;
    private boolean IsFinalReturn;
    private int PreferencePricingId;

    /**
     * BusinessTypes is null until setBusinessTypes is called. The field keeps the caller's own
     * array, so later writes to that array's elements show through getBusinessTypes, and the other
     * way round.
     */
    private CopyReturnBusinessTypesModel[] BusinessTypes;

    /**
     * Returns the stored String unchanged, or null if it was never set. No trimming or format
     * check is applied, and the same holds for every String getter in the class.
     */
    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public int getReturnId() {
        return ReturnId;
    }

    public void setReturnId(int returnId) {
        ReturnId = returnId;
    }

    /**
     * Reports only the value last passed to setCount. The field is not updated by changes to
     * ReturnCount or BusinessTypes.
     */
    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public boolean getIsCompanycode() {
        return IsCompanycode;
    }

    public void setIsCompanycode(boolean isCompanycode) {
        IsCompanycode = isCompanycode;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public Object getFuelType() {
        return FuelType;
    }

    public void setFuelType(Object fuelType) {
        FuelType = fuelType;
    }

    public int getBusinessDetailsId() {
        return BusinessDetailsId;
    }

    public void setBusinessDetailsId(int businessDetailsId) {
        BusinessDetailsId = businessDetailsId;
    }

    /**
     * Returns whatever Object was stored, possibly null. The class gives it no element type, so
     * callers must know what was put in.
     */
    public Object getStates() {
        return States;
    }

    public void setStates(Object states) {
        States = states;
    }

    public boolean getIsValidPhone() {
        return IsValidPhone;
    }

    public void setIsValidPhone(boolean isValidPhone) {
        IsValidPhone = isValidPhone;
    }

    public boolean getIsEnterprise() {
        return IsEnterprise;
    }

    public void setIsEnterprise(boolean isEnterprise) {
        IsEnterprise = isEnterprise;
    }

    public boolean getIsPartnerAuthorized() {
        return IsPartnerAuthorized;
    }

    public void setIsPartnerAuthorized(boolean isPartnerAuthorized) {
        IsPartnerAuthorized = isPartnerAuthorized;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public boolean getIsPowerOfAttorney() {
        return IsPowerOfAttorney;
    }

    public void setIsPowerOfAttorney(boolean isPowerOfAttorney) {
        IsPowerOfAttorney = isPowerOfAttorney;
    }

    /**
     * EIN is stored as a String, so leading zeros and any separators stay exactly as given. The
     * getter returns that text without checking length or digits.
     */
    public String getEIN() {
        return EIN;
    }

    public void setEIN(String ein) {
        EIN = ein;
    }

    public String getDBAName() {
        return DBAName;
    }

    public void setDBAName(String dbaName) {
        DBAName = dbaName;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    /**
     * TaxMonthEnd is kept as text and never parsed into a month number. Any string, including an
     * empty one, is accepted by the setter.
     */
    public String getTaxMonthEnd() {
        return TaxMonthEnd;
    }

    public void setTaxMonthEnd(String taxMonthEnd) {
        TaxMonthEnd = taxMonthEnd;
    }

    public Object getEfilePIN() {
        return EfilePIN;
    }

    public void setEfilePIN(Object efilePIN) {
        EfilePIN = efilePIN;
    }

    public boolean getIsAddressChange() {
        return IsAddressChange;
    }

    public void setIsAddressChange(boolean isAddressChange) {
        IsAddressChange = isAddressChange;
    }

    public int getBusinessTypeNew() {
        return BusinessTypeNew;
    }

    public void setBusinessTypeNew(int businessTypeNew) {
        BusinessTypeNew = businessTypeNew;
    }

    public String getDotNumber() {
        return DotNumber;
    }

    public void setDotNumber(String dotNumber) {
        DotNumber = dotNumber;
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

    public void setIFTAQuarterId(int iftaQuarterId) {
        IFTAQuarterId = iftaQuarterId;
    }

    public boolean getIsCorrectState() {
        return IsCorrectState;
    }

    public void setIsCorrectState(boolean isCorrectState) {
        IsCorrectState = isCorrectState;
    }

    public int getCountry() {
        return Country;
    }

    public void setCountry(int country) {
        Country = country;
    }

    public boolean getIsValidZip() {
        return IsValidZip;
    }

    public void setIsValidZip(boolean isValidZip) {
        IsValidZip = isValidZip;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public Object getAdditionalDetails() {
        return AdditionalDetails;
    }

    public void setAdditionalDetails(Object additionalDetails) {
        AdditionalDetails = additionalDetails;
    }

    public Object getNEQNumber() {
        return NEQNumber;
    }

    public void setNEQNumber(Object neqNumber) {
        NEQNumber = neqNumber;
    }

    public int getServiceCategory() {
        return ServiceCategory;
    }

    public void setServiceCategory(int serviceCategory) {
        ServiceCategory = serviceCategory;
    }

    public boolean getIsForeignAddress() {
        return IsForeignAddress;
    }

    public void setIsForeignAddress(boolean isForeignAddress) {
        IsForeignAddress = isForeignAddress;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public boolean getIsFax() {
        return IsFax;
    }

    public void setIsFax(boolean isFax) {
        IsFax = isFax;
    }

    public String getSADayTimePhone() {
        return SADayTimePhone;
    }

    public void setSADayTimePhone(String saDayTimePhone) {
        SADayTimePhone = saDayTimePhone;
    }

    public Object getDesigneePIN() {
        return DesigneePIN;
    }

    /**
     * Assigns the argument to DesigneePIN as it is. As with the other Object setters, passing null
     * clears the value.
     */
    public void setDesigneePIN(Object desigaeePIN) {
        DesigneePIN = desigaeePIN;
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

    public int getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        OperationStatus = operationStatus;
    }

    public Object getNameControl() {
        return NameControl;
    }

    public void setNameControl(Object nameControl) {
        NameControl = nameControl;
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

    public Object getOtherZipCode() {
        return OtherZipCode;
    }

    public void setOtherZipCode(Object otherZipCode) {
        OtherZipCode = otherZipCode;
    }

    public boolean getIsUserNameControl() {
        return IsUserNameControl;
    }

    public void setIsUserNameControl(boolean isUserNameControl) {
        IsUserNameControl = isUserNameControl;
    }

    public boolean getIsThirdPartyPIN() {
        return IsThirdPartyPIN;
    }

    public void setIsThirdPartyPIN(boolean isThirdPartyPIN) {
        IsThirdPartyPIN = isThirdPartyPIN;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        ErrorMessage = errorMessage;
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

    public Object getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(Object fullAddress) {
        FullAddress = fullAddress;
    }

    public boolean getIsAutoPfreFileReturnCreate() {
        return IsAutoPfreFileReturnCreate;
    }

    public void setIsAutoPfreFileReturnCreate(boolean isAutoPfreFileReturnCreate) {
        IsAutoPfreFileReturnCreate = isAutoPfreFileReturnCreate;
    }

    public Object getSiteName() {
        return SiteName;
    }

    public void setSiteName(Object siteName) {
        SiteName = siteName;
    }

    public Object getCountries() {
        return Countries;
    }

    public void setCountries(Object countries) {
        Countries = countries;
    }

    public Object getContractCompany() {
        return ContractCompany;
    }

    public void setContractCompany(Object contractCompany) {
        ContractCompany = contractCompany;
    }

    public boolean getIsNonIFTA() {
        return IsNonIFTA;
    }

    public void setIsNonIFTA(boolean isNonIFTA) {
        IsNonIFTA = isNonIFTA;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public Object getIFTASettings() {
        return IFTASettings;
    }

    public void setIFTASettings(Object iftaSettings) {
        IFTASettings = iftaSettings;
    }

    public Object getSubUserList() {
        return SubUserList;
    }

    public void setSubUserList(Object subUserList) {
        SubUserList = subUserList;
    }

    public boolean getIsInactiveBusiness() {
        return IsInactiveBusiness;
    }

    public void setIsInactiveBusiness(boolean isInactiveBusiness) {
        IsInactiveBusiness = isInactiveBusiness;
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

    public boolean getIsPenaltyOfPerjury() {
        return IsPenaltyOfPerjury;
    }

    public void setIsPenaltyOfPerjury(boolean isPenaltyOfPerjury) {
        IsPenaltyOfPerjury = isPenaltyOfPerjury;
    }

    public boolean getIsCompanyRemoved() {
        return IsCompanyRemoved;
    }

    public void setIsCompanyRemoved(boolean isCompanyRemoved) {
        IsCompanyRemoved = isCompanyRemoved;
    }

    public String getSAName() {
        return SAName;
    }

    public void setSAName(String saName) {
        SAName = saName;
    }

    public int getAcceptedReturnsCount() {
        return AcceptedReturnsCount;
    }

    public void setAcceptedReturnsCount(int acceptedReturnsCount) {
        AcceptedReturnsCount = acceptedReturnsCount;
    }

    public int getAPPName() {
        return APPName;
    }

    public void setAPPName(int appName) {
        APPName = appName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public boolean getIsCompanyApproved() {
        return IsCompanyApproved;
    }

    public void setIsCompanyApproved(boolean isCompanyApproved) {
        IsCompanyApproved = isCompanyApproved;
    }

    /**
     * Returns the same CopyReturnStateModel instance that was set, not a copy. Changes made
     * through the returned object therefore change the state data this record holds.
     */
    public CopyReturnStateModel getState() {
        return State;
    }

    /**
     * Stores the reference as given, and null is accepted. StateId and StateName are not refreshed
     * from it.
     */
    public void setState(CopyReturnStateModel state) {
        State = state;
    }

    public int getOriginalReturnId() {
        return OriginalReturnId;
    }

    public void setOriginalReturnId(int originalReturnId) {
        OriginalReturnId = originalReturnId;
    }

    public Object getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Object taxYear) {
        TaxYear = taxYear;
    }

    public Object getIFTA_Account_Number() {
        return IFTA_Account_Number;
    }

    public void setIFTA_Account_Number(Object iftaAccountNumber) {
        IFTA_Account_Number = iftaAccountNumber;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public boolean getIsValidEIN() {
        return IsValidEIN;
    }

    public void setIsValidEIN(boolean isValidEIN) {
        IsValidEIN = isValidEIN;
    }

    public int getTaxPreparerId() {
        return TaxPreparerId;
    }

    public void setTaxPreparerId(int taxPreparerId) {
        TaxPreparerId = taxPreparerId;
    }

    public String getSATitle() {
        return SATitle;
    }

    public void setSATitle(String saTitle) {
        SATitle = saTitle;
    }

    public Object getUserNameControl() {
        return UserNameControl;
    }

    public void setUserNameControl(Object userNameControl) {
        UserNameControl = userNameControl;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public int getReturnCount() {
        return ReturnCount;
    }

    public void setReturnCount(int returnCount) {
        ReturnCount = returnCount;
    }

    public int getFormId() {
        return FormId;
    }

    public void setFormId(int formId) {
        FormId = formId;
    }

    public boolean getIsDuplicateEIN() {
        return IsDuplicateEIN;
    }

    public void setIsDuplicateEIN(boolean isDuplicateEIN) {
        IsDuplicateEIN = isDuplicateEIN;
    }

    public int getPreferencePricingId() {
        return PreferencePricingId;
    }

    public void setPreferencePricingId(int preferencePricingId) {
        PreferencePricingId = preferencePricingId;
    }

    public Object getAddress2() {
        return Address2;
    }

    public void setAddress2(Object address2) {
        Address2 = address2;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public boolean getIsThirdPartyphone() {
        return IsThirdPartyphone;
    }

    public void setIsThirdPartyphone(boolean isThirdPartyphone) {
        IsThirdPartyphone = isThirdPartyphone;
    }

    /**
     * Returns the stored array itself, or null if none was set. A caller that replaces an element
     * changes this record's data, so the array should be null-checked before looping over it.
     */
    public CopyReturnBusinessTypesModel[] getBusinessTypes() {
        return BusinessTypes;
    }

    /**
     * Accepts null or an empty array, since there is no length check. The array is kept by
     * reference and is not copied.
     */
    public void setBusinessTypes(CopyReturnBusinessTypesModel[] businessTypes) {
        BusinessTypes = businessTypes;
    }

    public int getIFTAReturnId() {
        return IFTAReturnId;
    }

    public void setIFTAReturnId(int iftaReturnId) {
        IFTAReturnId = iftaReturnId;
    }

    /**
     * Form2848ValidUpto is stored as a String, not a date. Nothing compares it with
     * CreateTimeStamp, UpdateTimeStamp or the current time.
     */
    public String getForm2848ValidUpto() {
        return Form2848ValidUpto;
    }

    public void setForm2848ValidUpto(String form2848ValidUpto) {
        Form2848ValidUpto = form2848ValidUpto;
    }

    public int getBusinessTypeId() {
        return BusinessTypeId;
    }

    public void setBusinessTypeId(int businessTypeId) {
        BusinessTypeId = businessTypeId;
    }

    /**
     * Boolean-style alias of getIsCompanycode that returns the same field.
     */
    public boolean isCompanycode() {
        return IsCompanycode;
    }

    /**
     * Alias of setIsCompanycode. Either setter overwrites the value the other one stored.
     */
    public void setCompanycode(boolean companycode) {
        IsCompanycode = companycode;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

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

    public Object getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(Object companyCode) {
        CompanyCode = companyCode;
    }

    /**
     * CreateTimeStamp is a plain String. Its setter does not stamp the current time, so callers
     * must supply the text.
     */
    public String getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        CreateTimeStamp = createTimeStamp;
    }

    public String getUpdateTimeStamp() {
        return UpdateTimeStamp;
    }

    /**
     * setUpdateTimeStamp does not touch CreateTimeStamp. No other setter refreshes this stamp, so
     * it keeps the last value given.
     */
    public void setUpdateTimeStamp(String updateTimeStamp) {
        UpdateTimeStamp = updateTimeStamp;
    }
}
