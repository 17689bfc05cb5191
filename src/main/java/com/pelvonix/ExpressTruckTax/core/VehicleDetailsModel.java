/*
 * Mutable bean for a vehicle's details: twenty-one private String fields plus a MobileActivityLog.
 * Each is exposed only through a getter and setter that read or assign the field without checks.
 * It carries no @SerializedName, so if Gson handles it, the keys follow the Java field names under
 * the default policy. UId, DId, AT, RID and VID repeat the keys of Vehicle, and WCID matches the
 * key in WeightCategoryList.
 */
package com.pelvonix.ExpressTruckTax.core;

public class VehicleDetailsModel {

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    /**
     * Every field here is a String and starts null. Nothing in the class parses or checks them, so
     * callers must convert and null-check any value they compare or compute with.
     */
    private String UId;
    private String DId;
    private String AT;
    private String BId;
    private String VIN;
    private String UN;
    private String ISL;
    private String IPP;
    private String PM;
    private String PY;
    private String RID;
    private String VID;
    private String ISS;
    private String LGT;
    private String SR;
    private String ST;
    private String SD;
    private String WCID;
    private String ISA;
    private String PSVID;
    private String SL;

    public MobileActivityLog getAL() {
        return AL;
    }

    /**
     * Stores the reference without copying, so the caller and this model share one
     * MobileActivityLog.
     */
    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    /**
     * Unlike UserLogin's AL, this starts null and stays null until setAL runs, so getAL can return
     * null.
     */
    private MobileActivityLog AL;

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getUN() {
        return UN;
    }

    public void setUN(String UN) {
        this.UN = UN;
    }

    public String getISL() {
        return ISL;
    }

    public void setISL(String ISL) {
        this.ISL = ISL;
    }

    public String getIPP() {
        return IPP;
    }

    public void setIPP(String IPP) {
        this.IPP = IPP;
    }

    public String getPM() {
        return PM;
    }

    public void setPM(String PM) {
        this.PM = PM;
    }

    public String getPY() {
        return PY;
    }

    public void setPY(String PY) {
        this.PY = PY;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {
        this.VID = VID;
    }

    public String getISS() {
        return ISS;
    }

    public void setISS(String ISS) {
        this.ISS = ISS;
    }

    public String getLGT() {
        return LGT;
    }

    public void setLGT(String LGT) {
        this.LGT = LGT;
    }

    public String getSR() {
        return SR;
    }

    public void setSR(String SR) {
        this.SR = SR;
    }

    public String getST() {
        return ST;
    }

    public void setST(String ST) {
        this.ST = ST;
    }

    public String getSD() {
        return SD;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public String getWCID() {
        return WCID;
    }

    public void setWCID(String WCID) {
        this.WCID = WCID;
    }

    public String getISA() {
        return ISA;
    }

    public void setISA(String ISA) {
        this.ISA = ISA;
    }

    public String getPSVID() {
        return PSVID;
    }

    public void setPSVID(String PSVID) {
        this.PSVID = PSVID;
    }

    public String getSL() {
        return SL;
    }

    public void setSL(String SL) {
        this.SL = SL;
    }

}
