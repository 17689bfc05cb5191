package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the error-code table sent at sign-in: code EC, message EM, and the
 * controller, action and field names CN, AN and FN.
 */
public class ReturnErrorList {
    @SerializedName("EC")
    public String EC;
    @SerializedName("EM")
    public String EM;
    @SerializedName("CN")
    public String CN;
    @SerializedName("AN")
    public String AN;
    @SerializedName("FN")
    public String FN;

    public String getEC() {
        return EC;
    }

    public String getEM() {
        return EM;
    }

    public String getCN() {
        return CN;
    }

    public String getAN() {
        return AN;
    }

    public String getFN() {
        return FN;
    }
}
