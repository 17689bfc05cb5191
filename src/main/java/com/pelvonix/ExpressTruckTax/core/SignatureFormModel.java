/*
 * Mutable holder for eight strings and one nested TaxReturn. Each field carries a Gson
 * SerializedName equal to its own name, so the JSON keys match the Java names exactly. Every field
 * except TaxReturn is public, so callers may bypass the accessors, and the setters store values
 * without any check.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class SignatureFormModel {
    @SerializedName("Path")
    public String Path;
    @SerializedName("OS")
    public String OS;
    /**
     * Starts as a fresh instance, so getTaxReturn returns non-null unless setTaxReturn was given
     * null.
     */
    @SerializedName("TaxReturn")
    TaxReturn TaxReturn = new TaxReturn();
    @SerializedName("EM")
    public String EM;
    @SerializedName("F8453F")
    public String F8453F;
    @SerializedName("F8453FN")
    public String F8453FN;
    @SerializedName("F8453UT")
    public String F8453UT;
    @SerializedName("RBID")
    public String RBID;
    @SerializedName("EA")
    public String EA;

    public String getPath() {
        return Path;
    }

    public void setPath(String value) {
        Path = value;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String value) {
        OS = value;
    }

    public com.pelvonix.ExpressTruckTax.core.TaxReturn getTaxReturn() {
        return TaxReturn;
    }

    /**
     * Stores the reference as given, so later changes to the passed object show through
     * getTaxReturn.
     */
    public void setTaxReturn(com.pelvonix.ExpressTruckTax.core.TaxReturn taxReturn) {
        TaxReturn = taxReturn;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String value) {
        EM = value;
    }

    public String getF8453F() {
        return F8453F;
    }

    public void setF8453F(String value) {
        F8453F = value;
    }

    public String getF8453FN() {
        return F8453FN;
    }

    public void setF8453FN(String value) {
        F8453FN = value;
    }

    public String getF8453UT() {
        return F8453UT;
    }

    public void setF8453UT(String value) {
        F8453UT = value;
    }

    public String getRBID() {
        return RBID;
    }

    public void setRBID(String value) {
        RBID = value;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String value) {
        EA = value;
    }
}
