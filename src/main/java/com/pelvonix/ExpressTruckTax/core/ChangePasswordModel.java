/*
 * Groups eight private strings, the IsSU flag, PUId and an AL log into one Gson-mapped object.
 * Fields without @SerializedName use their Java names as JSON keys under Gson's default naming, so
 * renaming them changes the wire format.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordModel {

    private String AT;
    private String DId;
    private String EA;
    private String NPWD;
    private String OPWD;
    private String OS;
    private String SUId;
    private String UId;

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    /**
     * IsSU and PUId have package access and no annotation. IsSU is primitive, so it stays false
     * unless it is set or present in the JSON.
     */
    boolean IsSU;
    String PUId;

    public boolean isSU() {
        return IsSU;
    }

    public void setSU(boolean isSU) {
        IsSU = isSU;
    }

    public String getPUId() {
        return PUId;
    }

    public void setPUId(String PUId) {
        this.PUId = PUId;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }


    public String getDId() {
        return DId;
    }

    public void setDId(String dId) {
        DId = dId;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String uId) {
        UId = uId;
    }

    public String getSUId() {
        return SUId;
    }

    public void setSUId(String SUId) {
        this.SUId = SUId;
    }

    public String getOPWD() {
        return OPWD;
    }

    public void setOPWD(String OPWD) {
        this.OPWD = OPWD;
    }

    public String getNPWD() {
        return NPWD;
    }

    public void setNPWD(String NPWD) {
        this.NPWD = NPWD;
    }

    /**
     * The annotation sits before a blank line but still applies to AL below. AL starts as a new
     * MobileActivityLog, so it is sent even if never set.
     */
    @SerializedName("AL")

    MobileActivityLog AL = new MobileActivityLog();

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }
}
