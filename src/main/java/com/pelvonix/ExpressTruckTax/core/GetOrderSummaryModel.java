/*
 * Holds one order-summary record as string values plus nested sub-models and lists, with a getter
 * and setter for every field. @SerializedName ties each annotated field to a Gson JSON key spelled
 * exactly like the field, so renaming one of those fields leaves its key unchanged. Every nested
 * object and list is created when the instance is constructed. A fresh instance, or one parsed
 * from JSON that lacks those keys, therefore returns non-null values from those getters. Nothing
 * here parses, validates or derives values; each accessor reads or writes one field directly.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class GetOrderSummaryModel {
	/**
	 * Scalar values are kept as strings exactly as received. A key missing from the JSON leaves
	 * the field null, so check for null before comparing or parsing.
	 */
	@SerializedName("OF")public String OF;
	/**
	 * Unlike its public neighbours this field is package-private, so code outside the package must
	 * use getFUM/setFUM. Gson reads and writes it through reflection whatever its visibility.
	 */
	@SerializedName("FUM")String FUM;
	@SerializedName("FUY")public String FUY;
	/**
	 * Not annotated, so under Gson's default naming its key is VehicleCount. Being a primitive it
	 * starts at 0, and a JSON null leaves it at its current value instead of failing.
	 */
	private int VehicleCount;
	/**
	 * Created eagerly so getForm2290() returns an object even when the JSON has no Form2290 key.
	 * An explicit JSON null, or setForm2290(null), replaces it with null.
	 */
	@SerializedName("Form2290")Form2290 Form2290=new Form2290();
	@SerializedName("TransmitSummay")TransmitSummay TransmitSummay=new TransmitSummay();
	/**
	 * Vector is a synchronized List. The getter hands out this same instance, so a caller that
	 * adds or removes entries changes the model's own list.
	 */
	@SerializedName("MobAuditErrors")Vector<MobAuditErrors> MobAuditErrors=new Vector<MobAuditErrors>();
	@SerializedName("Payment")Payment Payment=new Payment();
	@SerializedName("ReturnNotifications")ReturnNotifications ReturnNotifications=new ReturnNotifications();
	@SerializedName("IRSPayment")IRSPayment IRSPayment=new IRSPayment();
	@SerializedName("PaymentSKU")PaymentSKU PaymentSKU=new PaymentSKU();
	@SerializedName("TaxReturn")TaxReturn TaxReturn=new TaxReturn();
	/**
	 * Like the other lists it is an empty Vector until deserialization fills it or the setter
	 * replaces it.
	 */
	@SerializedName("PrepayCreditsList")Vector<PrepayCreditsList> PrepayCreditsList=new Vector<>();
	@SerializedName("CpaMultipleEINList")Vector<CpaMultipleEINList> CpaMultipleEINList=new Vector<>();
	@SerializedName("IRSOP")public String IRSOP;
	@SerializedName("ISPA")public String ISPA;
	@SerializedName("ISPR")public String ISPR;
	@SerializedName("ISOP")public String ISOP;
	@SerializedName("PEINCOUNT")public String PEINCOUNT;
	@SerializedName("ISPAID")public String ISPAID;
	@SerializedName("PSN")public String PSN;
	@SerializedName("PADD1")public String PADD1;
	@SerializedName("PADD2")public String PADD2;
	@SerializedName("PH")public String PH;
	@SerializedName("CRT")public String CRT;
	@SerializedName("Discount")Discount Discount=new Discount();
	@SerializedName("PaymentSKUList")Vector<PaymentSKUList>PaymentSKUList=new Vector<>();
	@SerializedName("SVC")public String SVC;
	@SerializedName("PSVC")public String PSVC;
	@SerializedName("IRSPO")public String IRSPO;
	@SerializedName("CCard")CCard CCard=new CCard();
	@SerializedName("CVC")public String CVC;
	@SerializedName("TDUE")public String TDUE;
	@SerializedName("TOTax")public String TOTax;
	@SerializedName("TotalCredits")public String TotalCredits;
	@SerializedName("EM")public String EM;
	@SerializedName("FAX")public String FAX;
	@SerializedName("OS")public String OS;
	/**
	 * Private and unannotated like VehicleCount, so it is reachable only through its accessors.
	 * Under default naming it takes the JSON key ErrorCodeORErrorMessage.
	 */
	private String ErrorCodeORErrorMessage;
	@SerializedName("PEIN")public String PEIN;
	@SerializedName("PZIP")public String PZIP;
	@SerializedName("PC")public String PC;
	@SerializedName("TVC")public String TVC;
	public Vector<CpaMultipleEINList> getCpaMultipleEINList() {
		return CpaMultipleEINList;
	}
	/**
	 * Stores the given reference as it is. Passing null undoes the eager initialization, and
	 * getCpaMultipleEINList() then returns null.
	 */
	public void setCpaMultipleEINList(Vector<CpaMultipleEINList> cpaMultipleEINList) {
		CpaMultipleEINList = cpaMultipleEINList;
	}
	public String getErrorCodeORErrorMessage() {
		return ErrorCodeORErrorMessage;
	}
	/**
	 * Returns 0 when the count was never set or arrived as JSON null.
	 */
	public int getVehicleCount() {
		return VehicleCount;
	}
	public void setVehicleCount(int vehicleCount) {
		this.VehicleCount = vehicleCount;
	}
	public void setErrorCodeORErrorMessage(String errorCodeORErrorMessage) {
		ErrorCodeORErrorMessage = errorCodeORErrorMessage;
	}
	public String getIRSPO() {
		return IRSPO;
	}
	public void setIRSPO(String iRSPO) {
		IRSPO = iRSPO;
	}
	public String getPSVC() {
		return PSVC;
	}
	public void setPSVC(String pSVC) {
		PSVC = pSVC;
	}
	public String getSVC() {
		return SVC;
	}
	public void setSVC(String sVC) {
		SVC = sVC;
	}
	public String getCRT() {
		return CRT;
	}
	public void setCRT(String cRT) {
		CRT = cRT;
	}
	public String getTDUE() {
		return TDUE;
	}
	public void setTDUE(String tDUE) {
		TDUE = tDUE;
	}
	public String getOF() {
		return OF;
	}
	public void setOF(String oF) {
		OF = oF;
	}
	public String getTOTax() {
		return TOTax;
	}
	public void setTOTax(String tOTax) {
		TOTax = tOTax;
	}
	public String getFUM() {
		return FUM;
	}
	public void setFUM(String fUM) {
		FUM = fUM;
	}
	public String getFUY() {
		return FUY;
	}
	public void setFUY(String fUY) {
		FUY = fUY;
	}
	public String getTVC() {
		return TVC;
	}
	public void setTVC(String tVC) {
		TVC = tVC;
	}
	public Form2290 getForm2290() {
		return Form2290;
	}
	public void setForm2290(Form2290 form2290) {
		Form2290 = form2290;
	}
	public TransmitSummay getTransmitSummay() {
		return TransmitSummay;
	}
	public void setTransmitSummay(TransmitSummay transmitSummay) {
		TransmitSummay = transmitSummay;
	}
	public Payment getPayment() {
		return Payment;
	}
	public void setPayment(Payment payment) {
		Payment = payment;
	}
	public IRSPayment getIRSPayment() {
		return IRSPayment;
	}
	public void setIRSPayment(IRSPayment iRSPayment) {
		IRSPayment = iRSPayment;
	}
	public ReturnNotifications getReturnNotifications() {
		return ReturnNotifications;
	}
	public void setReturnNotifications(ReturnNotifications returnNotifications) {
		ReturnNotifications = returnNotifications;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public String getPH() {
		return PH;
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public String getFAX() {
		return FAX;
	}
	public void setFAX(String fAX) {
		FAX = fAX;
	}
	public String getPADD2() {
		return PADD2;
	}
	public void setPADD2(String pADD2) {
		PADD2 = pADD2;
	}
	public String getPADD1() {
		return PADD1;
	}
	public void setPADD1(String pADD1) {
		PADD1 = pADD1;
	}
	public String getPSN() {
		return PSN;
	}
	public void setPSN(String pSN) {
		PSN = pSN;
	}
	public String getPC() {
		return PC;
	}
	public void setPC(String pC) {
		PC = pC;
	}
	public String getIRSOP() {
		return IRSOP;
	}
	public void setIRSOP(String iRSOP) {
		IRSOP = iRSOP;
	}
	public String getPZIP() {
		return PZIP;
	}
	public void setPZIP(String pZIP) {
		PZIP = pZIP;
	}
	public TaxReturn getTaxReturn() {
		return TaxReturn;
	}
	public void setTaxReturn(TaxReturn taxReturn) {
		TaxReturn = taxReturn;
	}
	public PaymentSKU getPaymentSKU() {
		return PaymentSKU;
	}
	public void setPaymentSKU(PaymentSKU paymentSKU) {
		PaymentSKU = paymentSKU;
	}
	public String getEM() {
		return EM;
	}
	/**
	 * The parameter has the same name as the field, so this.EM is required; a bare EM = EM would
	 * assign the parameter to itself.
	 */
	public void setEM(String EM) {
		this.EM = EM;
	}
	public Vector<MobAuditErrors> getMobAuditErrors() {
		return MobAuditErrors;
	}
	public void setMobAuditErrors(Vector<MobAuditErrors> mobAuditErrors) {
		MobAuditErrors = mobAuditErrors;
	}
	public Vector<PrepayCreditsList> getPrepayCreditsList() {
		return PrepayCreditsList;
	}
	public void setPrepayCreditsList(Vector<PrepayCreditsList> prepayCreditsList) {
		PrepayCreditsList = prepayCreditsList;
	}
	public String getISPA() {
		return ISPA;
	}
	public void setISPA(String iSPA) {
		ISPA = iSPA;
	}
	public String getISPAID() {
		return ISPAID;
	}
	public void setISPAID(String iSPAID) {
		ISPAID = iSPAID;
	}
	public String getPEINCOUNT() {
		return PEINCOUNT;
	}
	public void setPEINCOUNT(String pEINCOUNT) {
		PEINCOUNT = pEINCOUNT;
	}
	public String getPEIN() {
		return PEIN;
	}
	public void setPEIN(String pEIN) {
		PEIN = pEIN;
	}
	public String getISPR() {
		return ISPR;
	}
	public void setISPR(String iSPR) {
		ISPR = iSPR;
	}
	public String getISOP() {
		return ISOP;
	}
	public void setISOP(String iSOP) {
		ISOP = iSOP;
	}
	public Discount getDiscount() {
		return Discount;
	}
	public void setDiscount(Discount discount) {
		Discount = discount;
	}
	/**
	 * The fully qualified return type names the same CCard class the field is declared with. The
	 * setter below stores the reference it is given without copying it.
	 */
	public com.pelvonix.ExpressTruckTax.core.CCard getCCard() {
		return CCard;
	}
	public void setCCard(com.pelvonix.ExpressTruckTax.core.CCard cCard) {
		CCard = cCard;
	}
	public Vector<PaymentSKUList> getPaymentSKUList() {
		return PaymentSKUList;
	}
	public void setPaymentSKUList(Vector<PaymentSKUList> paymentSKUList) {
		PaymentSKUList = paymentSKUList;
	}
	public String getCVC() {
		return CVC;
	}
	public void setCVC(String cVC) {
		CVC = cVC;
	}
	public String getTotalCredits() {
		return TotalCredits;
	}
	public void setTotalCredits(String totalCredits) {
		TotalCredits = totalCredits;
	}
	
	}
