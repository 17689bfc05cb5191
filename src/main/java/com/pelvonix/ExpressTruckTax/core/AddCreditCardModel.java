/*
 * Groups a card number, expiry pieces, billing-address parts and holder names as strings, along
 * with three booleans, one nested CCard and a Vector of CCardList entries. Only the two nested
 * members carry Gson @SerializedName keys, which fix their JSON names no matter what field-naming
 * policy Gson uses. The other fields are package-private, so same-package code can read or write
 * them directly and skip the accessors. No method validates, formats or links values: the separate
 * month and year strings and the combined month-and-year string are independent, and setting one
 * leaves the others unchanged.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class AddCreditCardModel {

	/**
	 * All twelve strings start null. Nothing here checks the card number, expiry or address text,
	 * so whatever a caller sets, including empty strings, is what gets read back.
	 */
	String creditCardNumber,creditCardExpiryMonth,creditCardExpiryYear,creditCardType,creditCardAddress,creditCity,creditState,creditCountry,creditZip,creditNameOnCard,creditLastNameOnCard,creditCountryE;
	/**
	 * The boolean accessors drop the leading is or Is, so bean tools see the properties
	 * forienAddress, saveCreditCard and CVVAvailable, while Gson reflects on the fields and sees
	 * the field names. All three default to false.
	 */
	boolean isForienAddress,isSaveCreditCard,IsCVVAvailable;
	String countryid;
	String stateid;
	@SerializedName("CCard")
	CCard CCard = new CCard();
	/**
	 * Nothing ties this value to IsCVVAvailable, so a caller must keep the flag and the number
	 * consistent itself.
	 */
	String CreditCCVNumber;
	/**
	 * These four strings are independent of one another. None is derived from another, and setting
	 * one does not clear the others.
	 */
	String LGT,customerProfileId,creditCardProfileId,PaymentProfileId;
	
	String creditCardMonthAndYear;
	@SerializedName("CCardList")
	Vector<CCardList> CCardList = new Vector<CCardList>();
	
	
	
	/**
	 * Uses the bean form isCVVAvailable for the field IsCVVAvailable; the two names differ only in
	 * the case of the first letter.
	 */
	public boolean isCVVAvailable() {
		return IsCVVAvailable;
	}
	public void setCVVAvailable(boolean isCVVAvailable) {
		IsCVVAvailable = isCVVAvailable;
	}
	public String getStateid() {
		return stateid;
	}
	public void setStateid(String stateid) {
		this.stateid = stateid;
	}
	public String getCountryid() {
		return countryid;
	}
	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}
	public boolean isSaveCreditCard() {
		return isSaveCreditCard;
	}
	public void setSaveCreditCard(boolean isSaveCreditCard) {
		this.isSaveCreditCard = isSaveCreditCard;
	}
	public String getLGT() {
		return LGT;
	}
	public void setLGT(String lGT) {
		LGT = lGT;
	}
	public String getCreditCCVNumber() {
		return CreditCCVNumber;
	}
	public void setCreditCCVNumber(String creditCCVNumber) {
		CreditCCVNumber = creditCCVNumber;
	}
	public String getCreditCardProfileId() {
		return creditCardProfileId;
	}
	public void setCreditCardProfileId(String creditCardProfileId) {
		this.creditCardProfileId = creditCardProfileId;
	}
	public String getCustomerProfileId() {
		return customerProfileId;
	}
	public void setCustomerProfileId(String customerProfileId) {
		this.customerProfileId = customerProfileId;
	}
	public String getPaymentProfileId() {
		return PaymentProfileId;
	}
	public void setPaymentProfileId(String paymentProfileId) {
		PaymentProfileId = paymentProfileId;
	}
	public String getCreditCardMonthAndYear() {
		return creditCardMonthAndYear;
	}
	public void setCreditCardMonthAndYear(String creditCardMonthAndYear) {
		this.creditCardMonthAndYear = creditCardMonthAndYear;
	}
	public boolean isForienAddress() {
		return isForienAddress;
	}
	public void setForienAddress(boolean isForienAddress) {
		this.isForienAddress = isForienAddress;
	}
	
	public String getCreditCardType() {
		return creditCardType;
	}
	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}
	public String getCreditCardExpiryMonth() {
		return creditCardExpiryMonth;
	}
	public void setCreditCardExpiryMonth(String creditCardExpiryMonth) {
		this.creditCardExpiryMonth = creditCardExpiryMonth;
	}
	public String getCreditCardExpiryYear() {
		return creditCardExpiryYear;
	}
	public void setCreditCardExpiryYear(String creditCardExpiryYear) {
		this.creditCardExpiryYear = creditCardExpiryYear;
	}
	public String getCreditCountry() {
		return creditCountry;
	}
	public void setCreditCountry(String creditCountry) {
		this.creditCountry = creditCountry;
	}
	public String getCreditState() {
		return creditState;
	}
	public void setCreditState(String creditState) {
		this.creditState = creditState;
	}
	public String getCreditNameOnCard() {
		return creditNameOnCard;
	}
	public void setCreditNameOnCard(String creditNameOnCard) {
		this.creditNameOnCard = creditNameOnCard;
	}
	public String getCreditCardNumber() {
		return creditCardNumber;
	}
	public CCard getCCard() {
		return CCard;
	}
	public void setCCard(CCard cCard) {
		CCard = cCard;
	}
	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}
	public String getCreditCardAddress() {
		return creditCardAddress;
	}
	public void setCreditCardAddress(String creditCardAddress) {
		this.creditCardAddress = creditCardAddress;
	}
	public String getCreditCity() {
		return creditCity;
	}
	public void setCreditCity(String creditCity) {
		this.creditCity = creditCity;
	}
	public String getCreditZip() {
		return creditZip;
	}
	public void setCreditZip(String creditZip) {
		this.creditZip = creditZip;
	}
	public String getCreditLastNameOnCard() {
		return creditLastNameOnCard;
	}
	public void setCreditLastNameOnCard(String creditLastNameOnCard) {
		this.creditLastNameOnCard = creditLastNameOnCard;
	}
	public String getCreditCountryE() {
		return creditCountryE;
	}
	public void setCreditCountryE(String creditCountryE) {
		this.creditCountryE = creditCountryE;
	}
	public Vector<CCardList> getCCardList() {
		return CCardList;
	}
	public void setCCardList(Vector<CCardList> cCardList) {
		CCardList = cCardList;
	}
	
}
