/*
 * Holds one dashboard entry, filled by Gson from the JSON keys in its annotations or built by hand
 * through its setters, since every field is public text with a getter and a setter that read and
 * write it directly. No value is parsed or validated, so a missing key stays null.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * One return of a business in the dashboard list. FID is the form type, FSID the filing status,
 * ISPAID "true"/"false" and CRT the creation date text.
 */
public class ReturnList {
    @SerializedName("FID")
    public String FID;
    @SerializedName("RID")
    public String RID;
    @SerializedName("FUM")
    public String FUM;
    @SerializedName("FUY")
    public String FUY;
    /**
     * FSID is kept as sent, so a numeric status arrives as text, for example 3 becomes "3".
     */
    @SerializedName("FSID")
    public String FSID;
    @SerializedName("CRT")
    public String CRT;
    /**
     * ISPAID is text, not a boolean: "true".equals(getISPAID()) is false for null, so a missing
     * key reads as unpaid under that test.
     */
    @SerializedName("ISPAID")
    public String ISPAID;
    @SerializedName("RefundStatus")
    public String RefundStatus;
    @SerializedName("FilingTypeStr")
    public String FilingTypeStr;

    public String getFID() {
        return FID;
    }

    public void setFID(String value) {
        FID = value;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String value) {
        RID = value;
    }

    public String getFUM() {
        return FUM;
    }

    public void setFUM(String value) {
        FUM = value;
    }

    public String getFUY() {
        return FUY;
    }

    public void setFUY(String value) {
        FUY = value;
    }

    public String getFSID() {
        return FSID;
    }

    public void setFSID(String value) {
        FSID = value;
    }

    public String getCRT() {
        return CRT;
    }

    public void setCRT(String value) {
        CRT = value;
    }

    public String getISPAID() {
        return ISPAID;
    }

    public void setISPAID(String value) {
        ISPAID = value;
    }

    public String getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(String value) {
        RefundStatus = value;
    }

    public String getFilingTypeStr() {
        return FilingTypeStr;
    }

    public void setFilingTypeStr(String value) {
        FilingTypeStr = value;
    }
}
