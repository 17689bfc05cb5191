package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming one return (RID, form type FID) for the signed-in user (UId, AT, DId).
 */
public class Return {
    @SerializedName("RID")
    public String RID;
    @SerializedName("FID")
    public String FID;
    @SerializedName("UId")
    public String UId;
    @SerializedName("AT")
    public String AT;
    @SerializedName("DId")
    public String DId;

    public void setRID(String value) {
        RID = value;
    }

    public void setFID(String value) {
        FID = value;
    }

    public void setUId(String value) {
        UId = value;
    }

    public void setAT(String value) {
        AT = value;
    }

    public void setDId(String value) {
        DId = value;
    }
}
