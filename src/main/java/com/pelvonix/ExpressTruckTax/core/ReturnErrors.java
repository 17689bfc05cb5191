package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * One error reported for a return: message EM, code EC and return id RID.
 */
public class ReturnErrors {
    @SerializedName("EM")
    public String EM;
    @SerializedName("EC")
    public String EC;
    @SerializedName("RID")
    public String RID;

    public String getEM() {
        return EM;
    }

    public String getEC() {
        return EC;
    }

    public String getRID() {
        return RID;
    }
}
