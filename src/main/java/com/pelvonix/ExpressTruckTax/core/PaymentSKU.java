/*
 * Gson-mapped request for a payment SKU, with String ids plus a discount and an activity log. The
 * constructor creates both sub-objects, so they are non-null unless a setter later clears them.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class PaymentSKU {
    @SerializedName("AT")
    public String AT;

    @SerializedName("RID")
    public String RID;
    @SerializedName("FID")
    public String FID;
    @SerializedName("DId")
    public String DId;
    @SerializedName("TD")
    public String TD;
    @SerializedName("BP")
    public String BP;
    /**
     * PEINUSED is a String, so any yes/no meaning stays as text and is not checked.
     */
    @SerializedName("PEINUSED")
    public String PEINUSED;
    @SerializedName("BId")
    public String BId;
    @SerializedName("SKUId")
    public String SKUId;
    @SerializedName("UId")
    public String UId;

    @SerializedName("Discount")
    Discount Discount;
    /**
     * Set here and then overwritten by the constructor, which runs after field initializers.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();

    /**
     * Creates a fresh Discount and log for each instance. Gson's use of this constructor means
     * JSON without those keys still yields non-null sub-objects.
     */
    public PaymentSKU() {
        Discount = new Discount();
        AL = new MobileActivityLog();
    }

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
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

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getPEINUSED() {
        return PEINUSED;
    }

    public void setPEINUSED(String PEINUSED) {
        this.PEINUSED = PEINUSED;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getTD() {
        return TD;
    }

    public void setTD(String TD) {
        this.TD = TD;
    }

    public String getBP() {
        return BP;
    }

    public void setBP(String BP) {
        this.BP = BP;
    }

    public Discount getDiscount() {
        return Discount;
    }

    public void setDiscount(Discount discount) {
        Discount = discount;
    }

    public String getSKUId() {
        return SKUId;
    }

    public void setSKUId(String SKUId) {
        this.SKUId = SKUId;
    }
}
