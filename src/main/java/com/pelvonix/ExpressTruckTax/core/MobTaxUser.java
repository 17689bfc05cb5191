/*
 * Gson-mapped account and sign-in payload. Each field is bound to a JSON key equal to its own
 * name, and an activity log travels with it. Flags such as IsFU and IsGU are Strings, so their
 * values are passed along as text and not interpreted here. The accessors only read and write
 * fields that are already public, except AL, which is package-private.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class MobTaxUser {

    @SerializedName("AN")
    public String AN;
    @SerializedName("LP")
    public String LP;
    @SerializedName("IP")
    public String IP;
    @SerializedName("EA")
    public String EA;
    /**
     * IsFU, and IsGU below, are String flags, so a missing key leaves null rather than false.
     */
    @SerializedName("IsFU")
    public String IsFU;
    @SerializedName("FAID")
    public String FAID;
    @SerializedName("IsGU")
    public String IsGU;
    @SerializedName("UT")
    public String UT;
    @SerializedName("GID")
    public String GID;
    @SerializedName("PTIN")
    public String PTIN;
    @SerializedName("Ver")
    public String Ver;
    @SerializedName("PWD")
    public String PWD;
    /**
     * Created at construction, so getAL() returns a non-null log unless setAL replaces it. Gson
     * includes this package-private field under key "AL".
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();
    @SerializedName("HYFUsId")
    public String HYFUsId;

    /**
     * Bound to JSON key "REFCODE". It is a String with no format check.
     */
    @SerializedName("REFCODE")
    public String REFCODE;

    @SerializedName("DN")
    public String DN;
    @SerializedName("PH")
    public String PH;
    @SerializedName("CN")
    public String CN;
    @SerializedName("AFFID")
    public String AFFID;


    public String getGID() {
        return GID;
    }

    public void setGID(String GID) {
        this.GID = GID;
    }

    public String getPTIN() {
        return PTIN;
    }

    public void setPTIN(String PTIN) {
        this.PTIN = PTIN;
    }

    public MobileActivityLog getAL() {
        return AL;
    }

    /**
     * Replaces the eagerly created log. Passing null makes getAL() return null afterwards.
     */
    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }


    public String getLP() {
        return LP;
    }

    public void setLP(String LP) {
        this.LP = LP;
    }

    public String getHYFUsId() {
        return HYFUsId;
    }

    public void setHYFUsId(String HYFUsId) {
        this.HYFUsId = HYFUsId;
    }


    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    public String getPH() {
        return PH;
    }

    public void setPH(String PH) {
        this.PH = PH;
    }


    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }


    public String getPWD() {
        return PWD;
    }

    public void setPWD(String PWD) {
        this.PWD = PWD;
    }

    public String getUT() {
        return UT;
    }

    public void setUT(String UT) {
        this.UT = UT;
    }


    public String getAN() {
        return AN;
    }

    public void setAN(String AN) {
        this.AN = AN;
    }


    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }

    public String getIsFU() {
        return IsFU;
    }

    public void setIsFU(String isFU) {
        IsFU = isFU;
    }

    public String getFAID() {
        return FAID;
    }

    public void setFAID(String FAID) {
        this.FAID = FAID;
    }

    public String getIsGU() {
        return IsGU;
    }

    public void setIsGU(String isGU) {
        IsGU = isGU;
    }


    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    public String getREFCODE() {
        return REFCODE;
    }

    public void setREFCODE(String REFCODE) {
        this.REFCODE = REFCODE;
    }

    public String getAFFID() {
        return AFFID;
    }

    public void setAFFID(String AFFID) {
        this.AFFID = AFFID;
    }
}
