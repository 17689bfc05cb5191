/*
 * Mutable holder of nineteen strings, six primitive booleans and one nested SkuModels in
 * discountmodel. Five of the booleans have two accessor pairs each, for example setAnnual and
 * setIsAnnual, that read and write the same field, so either name works. No method validates or
 * converts anything, and the price and count fields stay plain text.
 */
package com.pelvonix.ExpressTruckTax.core;

public class SkuModels {
	String SKU_Id;
	String SKU_Name;
	String SKU_Description;
	/**
	 * Prices and counts here are Strings; a caller that needs numbers must parse them, and null or
	 * non-numeric text fails that parse.
	 */
	String BO_Price;
	String CPA_Price;
	String SpanishSKUName;
	String SpanishSKUDescription;
	String MaxVehicle;
	String FilingType;
	String SKUUserType;
	String BasePrice;
	String MinEINCount;
	String MaxEINCount;
	/**
	 * IsCreditBundle is a String, not a boolean like the flags below, so it is compared as text.
	 */
	String IsCreditBundle;
	String BundleReturnsCount;
	String Total_Due;
	String Credit_Card_Count;
	/**
	 * Primitive booleans default to false, so a new instance reports none of these flags until a
	 * setter runs.
	 */
	boolean Is_Default_SKU;
	boolean IsAnnual;
	boolean IsActive;
	boolean IsPackage;
	boolean IsMultiEIN;
	boolean IsVehicleBased;
	/**
	 * Holds another instance of this class, so one model can nest a second one. The field is null
	 * until setDiscountmodel is called, and that setter accepts any instance, this one included.
	 */
	SkuModels discountmodel;
	/**
	 * These two use camelCase names and this-qualified setters, unlike the capitalized fields, and
	 * both start null.
	 */
	String promoCode;
	String discountAmount;
	
	

	/**
	 * Shares IsAnnual with isIsAnnual and setIsAnnual: after setAnnual(true), isIsAnnual() also
	 * returns true.
	 */
	public boolean isAnnual() {
		return IsAnnual;
	}

	public void setAnnual(boolean annual) {
		IsAnnual = annual;
	}

	/**
	 * Uses the same field as isIsActive and setIsActive. The package, multi-EIN and vehicle-based
	 * pairs alias their Is-prefixed twins in the same way.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	public boolean isPackage() {
		return IsPackage;
	}

	public void setPackage(boolean package1) {
		IsPackage = package1;
	}

	public boolean isMultiEIN() {
		return IsMultiEIN;
	}

	public void setMultiEIN(boolean multiEIN) {
		IsMultiEIN = multiEIN;
	}

	public boolean isVehicleBased() {
		return IsVehicleBased;
	}

	public void setVehicleBased(boolean vehicleBased) {
		IsVehicleBased = vehicleBased;
	}
	
	

	public SkuModels getDiscountmodel() {
		return discountmodel;
	}

	/**
	 * Stores the reference, so later edits to the passed model show through getDiscountmodel.
	 */
	public void setDiscountmodel(SkuModels discountmodel) {
		this.discountmodel = discountmodel;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * Is_Default_SKU has only this getter and setIs_Default_SKU further down, with no shorter
	 * alias.
	 */
	public boolean isIs_Default_SKU() {
		return Is_Default_SKU;
	}

	public boolean isIsAnnual() {
		return IsAnnual;
	}

	public void setIsAnnual(boolean isAnnual) {
		IsAnnual = isAnnual;
	}

	public boolean isIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public boolean isIsPackage() {
		return IsPackage;
	}

	public void setIsPackage(boolean isPackage) {
		IsPackage = isPackage;
	}

	public boolean isIsMultiEIN() {
		return IsMultiEIN;
	}

	public void setIsMultiEIN(boolean isMultiEIN) {
		IsMultiEIN = isMultiEIN;
	}

	public boolean isIsVehicleBased() {
		return IsVehicleBased;
	}

	public void setIsVehicleBased(boolean isVehicleBased) {
		IsVehicleBased = isVehicleBased;
	}

	public void setIs_Default_SKU(boolean is_Default_SKU) {
		Is_Default_SKU = is_Default_SKU;
	}

	public String getSKU_Id() {
		return SKU_Id;
	}

	public void setSKU_Id(String sKU_Id) {
		SKU_Id = sKU_Id;
	}

	public String getSKU_Name() {
		return SKU_Name;
	}

	public void setSKU_Name(String sKU_Name) {
		SKU_Name = sKU_Name;
	}

	public String getSKU_Description() {
		return SKU_Description;
	}

	public void setSKU_Description(String sKU_Description) {
		SKU_Description = sKU_Description;
	}

	public String getBO_Price() {
		return BO_Price;
	}

	public void setBO_Price(String bO_Price) {
		BO_Price = bO_Price;
	}

	public String getCPA_Price() {
		return CPA_Price;
	}

	public void setCPA_Price(String cPA_Price) {
		CPA_Price = cPA_Price;
	}

	public String getSpanishSKUName() {
		return SpanishSKUName;
	}

	public void setSpanishSKUName(String spanishSKUName) {
		SpanishSKUName = spanishSKUName;
	}

	public String getSpanishSKUDescription() {
		return SpanishSKUDescription;
	}

	public void setSpanishSKUDescription(String spanishSKUDescription) {
		SpanishSKUDescription = spanishSKUDescription;
	}

	public String getMaxVehicle() {
		return MaxVehicle;
	}

	public void setMaxVehicle(String maxVehicle) {
		MaxVehicle = maxVehicle;
	}

	public String getFilingType() {
		return FilingType;
	}

	public void setFilingType(String filingType) {
		FilingType = filingType;
	}

	public String getSKUUserType() {
		return SKUUserType;
	}

	public void setSKUUserType(String sKUUserType) {
		SKUUserType = sKUUserType;
	}

	public String getBasePrice() {
		return BasePrice;
	}

	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
	}

	public String getMinEINCount() {
		return MinEINCount;
	}

	public void setMinEINCount(String minEINCount) {
		MinEINCount = minEINCount;
	}

	public String getMaxEINCount() {
		return MaxEINCount;
	}

	public void setMaxEINCount(String maxEINCount) {
		MaxEINCount = maxEINCount;
	}

	public String getIsCreditBundle() {
		return IsCreditBundle;
	}

	public void setIsCreditBundle(String isCreditBundle) {
		IsCreditBundle = isCreditBundle;
	}

	public String getBundleReturnsCount() {
		return BundleReturnsCount;
	}

	public void setBundleReturnsCount(String bundleReturnsCount) {
		BundleReturnsCount = bundleReturnsCount;
	}

	public String getTotal_Due() {
		return Total_Due;
	}

	public void setTotal_Due(String total_Due) {
		Total_Due = total_Due;
	}

	public String getCredit_Card_Count() {
		return Credit_Card_Count;
	}

	public void setCredit_Card_Count(String credit_Card_Count) {
		Credit_Card_Count = credit_Card_Count;
	}

	

}
