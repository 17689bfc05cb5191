/*
 * Gson-mapped record of public String fields keyed by @SerializedName, plus a nested
 * MobileActivityLog and one private error-text field. Getter/setter pairs only pass values
 * through, so nothing here fills in, validates or links fields, and callers may also write the
 * public fields directly. An instance is nested inside FUMModel, whose outer fields reuse several
 * of these key names without being synced.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Form2290 {
    /**
     * All values are text, so any parsing and null handling is left to callers.
     */
    @SerializedName("Ver")
    public String Ver;
    @SerializedName("DN")
    public String DN;
    @SerializedName("DEN")
    public String DEN;
    @SerializedName("IsCD")
    public String IsCD;
    @SerializedName("IsTD")
    public String IsTD;
    @SerializedName("DEPH")
    public String DEPH;
    @SerializedName("DEPIN")
    public String DEPIN;
    @SerializedName("SEA")
    public String SEA;
    @SerializedName("TY")
    public String TY;
    @SerializedName("ISFR")
    public String ISFR;
    @SerializedName("ISADDC")
    public String ISADDC;
    @SerializedName("FUM")
    public String FUM;
    @SerializedName("FUY")
    public String FUY;
    @SerializedName("MES")
    public String MES;
    /**
     * The field is package-private and created eagerly, so getAL returns a new MobileActivityLog
     * rather than null until setAL replaces it.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();

    @SerializedName("SUB")
    public String SUB;

    @SerializedName("EA")
    public String EA;
    @SerializedName("RID")
    public String RID;
    @SerializedName("AT")
    public String AT;
    @SerializedName("UId")
    public String UId;
    @SerializedName("DId")
    public String DId;
    @SerializedName("OS")
    public String OS;
    @SerializedName("EM")
    public String EM;
    @SerializedName("CPIN")
    public String CPIN;

    @SerializedName("BId")
    public String BId;
    @SerializedName("FID")
    public String FID;
    /**
     * The JSON key is Path while the Java field is PATH. Renaming the field does not change the
     * key, and a payload that uses PATH as its key would not fill this field.
     */
    @SerializedName("Path")
    public  String PATH;

    private String ErrorCodeORErrorMessage;

    public String getErrorCodeORErrorMessage() {
        return ErrorCodeORErrorMessage;
    }

    /**
     * The parameter is named value, so no this. qualifier is needed.
     */
    public void setErrorCodeORErrorMessage(String value) {
        ErrorCodeORErrorMessage = value;
    }

    /**
     * Returns the held MobileActivityLog itself, so changes made through it stay in this record.
     */
    public MobileActivityLog getAL() {
        return AL;
    }

    /**
     * Passing null is accepted, and getAL then returns null.
     */
    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    public String getDN() {
        return DN;
    }

    /**
     * The parameter shadows the field, so this. is what stores the value; dropping it would leave
     * the field unchanged.
     */
    public void setDN(String DN) {
        this.DN = DN;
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

    public String getFUY() {
        return FUY;
    }

    public void setFUY(String FUY) {
        this.FUY = FUY;
    }

    public String getFUM() {
        return FUM;
    }

    public void setFUM(String FUM) {
        this.FUM = FUM;
    }

    public String getTY() {
        return TY;
    }

    public void setTY(String TY) {
        this.TY = TY;
    }

    public String getSEA() {
        return SEA;
    }

    public void setSEA(String SEA) {
        this.SEA = SEA;
    }

    public String getMES() {
        return MES;
    }

    public void setMES(String MES) {
        this.MES = MES;
    }

    public String getSUB() {
        return SUB;
    }

    public void setSUB(String SUB) {
        this.SUB = SUB;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getDEPIN() {
        return DEPIN;
    }

    public void setDEPIN(String DEPIN) {
        this.DEPIN = DEPIN;
    }

    public String getDEPH() {
        return DEPH;
    }

    public void setDEPH(String DEPH) {
        this.DEPH = DEPH;
    }

    public String getIsTD() {
        return IsTD;
    }

    public void setIsTD(String isTD) {
        this.IsTD = isTD;
    }

    public String getDEN() {
        return DEN;
    }

    public void setDEN(String DEN) {
        this.DEN = DEN;
    }

    public String getVer() {
        return Ver;
    }

    public void setVer(String Ver) {
        this.Ver = Ver;
    }

    public String getCPIN() {
        return CPIN;
    }

    public void setCPIN(String CPIN) {
        this.CPIN = CPIN;
    }

    public String getIsCD() {
        return IsCD;
    }

    /**
     * setIsCD and setIsTD take parameters that start in lowercase, so this. is optional there. It
     * is not optional in setters like setDN, whose parameter matches the field exactly.
     */
    public void setIsCD(String isCD) {
        this.IsCD = isCD;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getPATH() {
        return PATH;
    }

    public void setPATH(String PATH) {
        this.PATH = PATH;
    }
    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }
}
