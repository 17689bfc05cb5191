/*
 * Gson-mapped payment request, with card, discount and activity-log sub-objects and String fields
 * for ids and amounts. Its no-argument constructor creates all three sub-objects, so a new
 * instance never starts with them null. Gson uses that constructor when one is present, so keys
 * missing from the JSON leave these default objects in place.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Payment {
    @SerializedName("ISDC")
    public String ISDC;

    @SerializedName("ePIN")
    public String ePIN;
    /**
     * This field shares the class's name. Its accessors are getPayment and setPayment.
     */
    @SerializedName("Payment")
    public String Payment;
    @SerializedName("DC")
    public String DC;
    @SerializedName("TD")
    public String TD;
    @SerializedName("BId")
    public String BId;
    @SerializedName("FID")
    public String FID;
    @SerializedName("DId")
    public String DId;
    @SerializedName("SKUId")
    public String SKUId;
    @SerializedName("UId")
    public String UId;
    @SerializedName("AT")
    public String AT;
    @SerializedName("Ver")
    public String Ver;
    @SerializedName("IPADD")
    public String IPADD;
    @SerializedName("DN")
    public String DN;
    @SerializedName("CCPID")
    public String CCPID;
    @SerializedName("RID")
    public String RID;
    /**
     * Field initializers run before the constructor body, so this instance is replaced at once by
     * the one the constructor assigns.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();
    /**
     * The field has the same name as its type. Where a simple name could mean either, Java takes
     * the field, while "new CCard()" still names the type.
     */
    @SerializedName("CCard")
    CCard CCard;
    @SerializedName("Discount")
    Discount Discount;

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    /**
     * Ensures Discount, CCard and AL are non-null for every instance built through this
     * constructor, including instances built by Gson before it fills in fields from JSON.
     */
    public Payment() {
        Discount = new Discount();
        CCard = new CCard();
        AL = new MobileActivityLog();
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getISDC() {
        return ISDC;
    }

    public void setISDC(String ISDC) {
        this.ISDC = ISDC;
    }

    public String getePIN() {
        return ePIN;
    }

    public void setePIN(String ePIN) {
        this.ePIN = ePIN;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    public String getIPADD() {
        return IPADD;
    }

    public void setIPADD(String IPADD) {
        this.IPADD = IPADD;
    }

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getTD() {
        return TD;
    }

    public void setTD(String TD) {
        this.TD = TD;
    }

    public String getFID() {
        return FID;
    }

    /**
     * Non-null unless setCCard stored null, because the constructor creates a default card.
     */
    public CCard getCCard() {
        return CCard;
    }

    public void setCCard(CCard CCard) {
        this.CCard = CCard;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getCCPID() {
        return CCPID;
    }

    public void setCCPID(String CCPID) {
        this.CCPID = CCPID;
    }

    public String getDC() {
        return DC;
    }

    public void setDC(String DC) {
        this.DC = DC;
    }

    public String getSKUId() {
        return SKUId;
    }

    public void setSKUId(String SKUId) {
        this.SKUId = SKUId;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public Discount getDiscount() {
        return Discount;
    }

    public void setDiscount(Discount discount) {
        Discount = discount;
    }
}
