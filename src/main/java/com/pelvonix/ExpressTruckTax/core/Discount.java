/*
 * Maps one discount entry for Gson with eight public String fields, each tied by @SerializedName
 * to the JSON key of the same spelling. The accessors only pass values through. Because the fields
 * are public, reads and writes can also bypass them.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Discount {
    /**
     * Every value is text, including any that a caller treats as numeric, so parsing and null
     * checks are left to the caller.
     */
    @SerializedName("DISCID")
    public String DISCID;
    @SerializedName("DISCTYPE")
    public String DISCTYPE;
    @SerializedName("OS")
    public String OS;
    @SerializedName("SKUId")
    public String SKUId;
    @SerializedName("DA")
    public String DA;
    @SerializedName("DP")
    public String DP;
    @SerializedName("EM")
    public String EM ;
    @SerializedName("DC")
    public String DC;

    /**
     * The getter and setter for DA sit apart in the class, but they form an ordinary pair.
     */
    public String getDA() {
        return DA;
    }

    public String getSKUId() {
        return SKUId;
    }

    public void setSKUId(String SKUId) {
        this.SKUId = SKUId;
    }

    public String getDC() {
        return DC;
    }

    public void setDC(String DC) {
        this.DC = DC;
    }

    public void setDA(String DA) {
        this.DA = DA;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }


    public String getDP() {
        return DP;
    }

    public void setDP(String DP) {
        this.DP = DP;
    }

    public String getDISCTYPE() {
        return DISCTYPE;
    }

    public void setDISCTYPE(String DISCTYPE) {
        this.DISCTYPE = DISCTYPE;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }

    public String getDISCID() {
        return DISCID;
    }

    public void setDISCID(String DISCID) {
        this.DISCID = DISCID;
    }
}
