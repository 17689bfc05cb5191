/*
 * Carries the privately-purchased-vehicle reply as Gson fills it, one text field per JSON key from
 * its annotation, each read back unchanged through its getter. Nothing here converts or checks
 * values, so months, years, due dates, counts and tax amounts all stay text for the caller to
 * parse.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the privately-purchased-vehicle calls. ISPPR/ISNT/ISUT/ISTSR are "true"/"false" flags;
 * the O* values describe the old return and the N* values the new one (month, year, due date,
 * vehicle count, tax). The server may send the text "null", which callers test for.
 */
public class PrivateVehicleModel {
    /**
     * Each field is null when its key is absent or sent as JSON null, which differs from the
     * four-letter text "null", so a check for one case does not catch the other.
     */
    @SerializedName("OS")
    public String OS;
    @SerializedName("RID")
    public String RID;
    /**
     * Boolean.parseBoolean gives false for null, for "null" and for anything but a
     * case-insensitive "true", so parsing these flags treats each such value as not set.
     */
    @SerializedName("ISPPR")
    public String ISPPR;
    @SerializedName("ISNT")
    public String ISNT;
    @SerializedName("ISUT")
    public String ISUT;
    @SerializedName("ISTSR")
    public String ISTSR;
    @SerializedName("OFUM")
    public String OFUM;
    @SerializedName("OFUY")
    public String OFUY;
    @SerializedName("ODD")
    public String ODD;
    @SerializedName("TOV")
    public String TOV;
    @SerializedName("TOT")
    public String TOT;
    @SerializedName("NFUM")
    public String NFUM;
    @SerializedName("NFUY")
    public String NFUY;
    @SerializedName("NDD")
    public String NDD;
    @SerializedName("TNV")
    public String TNV;
    @SerializedName("TNT")
    public String TNT;
    @SerializedName("TY")
    public String TY;
    @SerializedName("YouSaveAmount")
    public String YouSaveAmount;

    public String getOS() {
        return OS;
    }

    public String getRID() {
        return RID;
    }

    public String getISPPR() {
        return ISPPR;
    }

    public String getISNT() {
        return ISNT;
    }

    public String getISUT() {
        return ISUT;
    }

    public String getISTSR() {
        return ISTSR;
    }

    public String getOFUM() {
        return OFUM;
    }

    public String getOFUY() {
        return OFUY;
    }

    public String getODD() {
        return ODD;
    }

    public String getTOV() {
        return TOV;
    }

    public String getTOT() {
        return TOT;
    }

    public String getNFUM() {
        return NFUM;
    }

    public String getNFUY() {
        return NFUY;
    }

    public String getNDD() {
        return NDD;
    }

    public String getTNV() {
        return TNV;
    }

    public String getTNT() {
        return TNT;
    }

    public String getTY() {
        return TY;
    }

    public String getYouSaveAmount() {
        return YouSaveAmount;
    }
}
