/*
 * Holds one product entry of a payment reply as Gson fills it: each public field is bound to the
 * JSON key named in its annotation, and each getter returns that field as it stands, with nothing
 * parsed or checked. A key absent from the reply leaves a text field null and a flag false, so a
 * missing flag reads the same as an explicit false. Because the fields are public, a value written
 * straight to a field is what its getter then returns.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * One product offered for a return. The flags ISACT, ISPA, ISAN, ISMU, ISVEHB and DSKU are
 * booleans; every other value, ISCB included, is text.
 */
public class PaymentSKUList {
    /**
     * SKUId is text, so a numeric id in the JSON arrives as its digits, for example 12 becomes
     * "12", and ids are compared as strings.
     */
    @SerializedName("SKUId")
    public String SKUId;
    @SerializedName("SNA")
    public String SNA;
    @SerializedName("SDES")
    public String SDES;
    @SerializedName("BOP")
    public String BOP;
    @SerializedName("CPAP")
    public String CPAP;
    @SerializedName("SSNA")
    public String SSNA;
    @SerializedName("SSDES")
    public String SSDES;
    @SerializedName("MAVEH")
    public String MAVEH;
    @SerializedName("FT")
    public String FT;
    @SerializedName("SKUUT")
    public String SKUUT;
    @SerializedName("BP")
    public String BP;
    @SerializedName("MIEINC")
    public String MIEINC;
    @SerializedName("MAEINC")
    public String MAEINC;
    /**
     * ISCB differs from the flags below: a JSON true arrives as the text "true", and a missing key
     * leaves null rather than false, so a test such as "true".equals(getISCB()) is the form that
     * cannot throw.
     */
    @SerializedName("ISCB")
    public String ISCB;
    @SerializedName("BRCOUNT")
    public String BRCOUNT;
    @SerializedName("TD")
    public String TD;
    @SerializedName("CCOUNT")
    public String CCOUNT;
    /**
     * These primitive flags start at false, so after parsing a false value cannot tell an absent
     * key from one the server sent as false.
     */
    @SerializedName("ISACT")
    public boolean ISACT;
    @SerializedName("ISPA")
    public boolean ISPA;
    @SerializedName("ISAN")
    public boolean ISAN;
    @SerializedName("ISMU")
    public boolean ISMU;
    @SerializedName("ISVEHB")
    public boolean ISVEHB;
    @SerializedName("DSKU")
    public boolean DSKU;

    public String getSKUId() {
        return SKUId;
    }

    public String getSNA() {
        return SNA;
    }

    public String getSDES() {
        return SDES;
    }

    public String getBOP() {
        return BOP;
    }

    public String getCPAP() {
        return CPAP;
    }

    public String getSSNA() {
        return SSNA;
    }

    public String getSSDES() {
        return SSDES;
    }

    public String getMAVEH() {
        return MAVEH;
    }

    public String getFT() {
        return FT;
    }

    public String getSKUUT() {
        return SKUUT;
    }

    public String getBP() {
        return BP;
    }

    public String getMIEINC() {
        return MIEINC;
    }

    public String getMAEINC() {
        return MAEINC;
    }

    public String getISCB() {
        return ISCB;
    }

    public String getBRCOUNT() {
        return BRCOUNT;
    }

    public String getTD() {
        return TD;
    }

    public String getCCOUNT() {
        return CCOUNT;
    }

    public boolean getISACT() {
        return ISACT;
    }

    public boolean getISPA() {
        return ISPA;
    }

    public boolean getISAN() {
        return ISAN;
    }

    public boolean getISMU() {
        return ISMU;
    }

    public boolean getISVEHB() {
        return ISVEHB;
    }

    public boolean getDSKU() {
        return DSKU;
    }
}
