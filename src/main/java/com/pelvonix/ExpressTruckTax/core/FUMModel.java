/*
 * Gson-mapped record of public String fields plus a nested Form2290 object, each keyed by
 * @SerializedName. Several keys here, such as FUM, FUY, TY and RID, repeat inside Form2290.
 * Nothing in this class copies values between the outer fields and the nested object, so the two
 * can hold different values for the same key name.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class FUMModel {

    @SerializedName("DUED")
    public String DUED;

    @SerializedName("FUM")
    public String FUM;
    @SerializedName("FUY")
    public String FUY;
    @SerializedName("ISFR")
    public String ISFR;
    @SerializedName("ISADDC")
    public String ISADDC;
    @SerializedName("TY")
    public String TY;
    @SerializedName("ISTSR")
    public String ISTSR;
    @SerializedName("RID")
    public String RID;
    /**
     * The annotation still applies to the field across the blank line. Unlike its neighbours, the
     * field is package-private. It starts as a new Form2290, so getForm2290 returns that instance,
     * not null, until setForm2290 replaces it.
     */
    @SerializedName("Form2290")

    Form2290 Form2290 = new Form2290();
    @SerializedName("OS")
    public String OS;

    public String getFUM() {
        return FUM;
    }

    public void setFUM(String FUM) {
        this.FUM = FUM;
    }

    public String getFUY() {
        return FUY;
    }

    public void setFUY(String FUY) {
        this.FUY = FUY;
    }

    public String getISFR() {
        return ISFR;
    }

    public void setISFR(String ISFR) {
        this.ISFR = ISFR;
    }

    public String getISADDC() {
        return ISADDC;
    }

    public void setISADDC(String ISADDC) {
        this.ISADDC = ISADDC;
    }

    public String getTY() {
        return TY;
    }

    public void setTY(String TY) {
        this.TY = TY;
    }

    public String getISTSR() {
        return ISTSR;
    }

    public void setISTSR(String ISTSR) {
        this.ISTSR = ISTSR;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public Form2290 getForm2290() {
        return Form2290;
    }

    public void setForm2290(Form2290 Form2290) {
        this.Form2290 = Form2290;
    }

    public String getDUED() {
        return DUED;
    }

    public void setDUED(String DUED) {
        this.DUED = DUED;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }
}
