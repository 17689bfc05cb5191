/*
 * Mutable holder of fourteen public strings, each annotated with a Gson SerializedName identical
 * to its field name, so JSON keys and Java names line up one for one. Because the fields are
 * public, callers can read or write them directly. The getters and setters add no checks, defaults
 * or conversions, and every field starts null. The accessors appear in a different order from the
 * fields, which changes neither behavior nor the Gson mapping.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class SusVehicleList {
    /**
     * VIN is stored as given, with no check on its length or characters.
     */
    @SerializedName("VIN")
    public String VIN;
    @SerializedName("VID")
    public String VID;
    @SerializedName("RID")
    public String RID;
    @SerializedName("CID")
    public String CID;
    @SerializedName("WCID")
    public String WCID;
    @SerializedName("TA")
    public String TA;
    @SerializedName("UN")
    public String UN;
    @SerializedName("PY")
    public String PY;
    @SerializedName("PM")
    public String PM;
    /**
     * ISS, IPP, ISL and ISA are held as strings like every other field; no conversion to another
     * type happens here.
     */
    @SerializedName("ISS")
    public String ISS;
    @SerializedName("IPP")
    public String IPP;
    @SerializedName("ISL")
    public String ISL;
    @SerializedName("ISA")
    public String ISA;
    @SerializedName("LTA")
    public String LTA;

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String value) {
        VIN = value;
    }

    public String getVID() {
        return VID;
    }

    public void setVID(String value) {
        VID = value;
    }

    public String getWCID() {
        return WCID;
    }

    public void setWCID(String value) {
        WCID = value;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String value) {
        RID = value;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String value) {
        CID = value;
    }

    public String getLTA() {
        return LTA;
    }

    public void setLTA(String value) {
        LTA = value;
    }

    public String getISA() {
        return ISA;
    }

    public void setISA(String value) {
        ISA = value;
    }

    public String getISL() {
        return ISL;
    }

    public void setISL(String value) {
        ISL = value;
    }

    public String getISS() {
        return ISS;
    }

    public void setISS(String value) {
        ISS = value;
    }

    public String getIPP() {
        return IPP;
    }

    public void setIPP(String value) {
        IPP = value;
    }

    public String getPY() {
        return PY;
    }

    public void setPY(String value) {
        PY = value;
    }

    public String getPM() {
        return PM;
    }

    public void setPM(String value) {
        PM = value;
    }

    public String getTA() {
        return TA;
    }

    public void setTA(String value) {
        TA = value;
    }

    public String getUN() {
        return UN;
    }

    public void setUN(String value) {
        UN = value;
    }
}
