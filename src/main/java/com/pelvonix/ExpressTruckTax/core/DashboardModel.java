/*
 * Groups a set of private String values under short names with two nested models,
 * VehicleDetailsModel and MobForm2290Model. Access goes only through the getter/setter pairs.
 * These store and return the exact references they are given, so a caller that changes a returned
 * nested model changes the one held here. Nothing checks or converts the String values.
 */
package com.pelvonix.ExpressTruckTax.core;

public class DashboardModel {


    private String UId;
    private String ISUT;
    private String ISNT;
    private String ISPPR;
    private String ISTSR;
    private String EM;
    /**
     * Both nested models start null, so callers must check for null before reading through them.
     */
    private VehicleDetailsModel VehicleDetails;
    private MobForm2290Model MobForm2290;
    private String DId;
    private String AT;
    private String IsSU;
    private String OS;

    public VehicleDetailsModel getVehicleDetails() {
        return VehicleDetails;
    }

    /**
     * Works without this. because the parameter vehicleDetails differs in case from the field
     * VehicleDetails.
     */
    public void setVehicleDetails(VehicleDetailsModel vehicleDetails) {
        VehicleDetails = vehicleDetails;
    }

    public MobForm2290Model getMobForm2290() {
        return MobForm2290;
    }

    /**
     * Here the parameter matches the field name exactly, so this. is needed to reach the field.
     */
    public void setMobForm2290(MobForm2290Model MobForm2290) {
        this.MobForm2290 = MobForm2290;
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

    public String getIsSU() {
        return IsSU;
    }

    public void setIsSU(String IsSU) {
        this.IsSU = IsSU;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }


    public String getISTSR() {
        return ISTSR;
    }

    public void setISTSR(String ISTSR) {
        this.ISTSR = ISTSR;
    }

    public String getISPPR() {
        return ISPPR;
    }

    public void setISPPR(String ISPPR) {
        this.ISPPR = ISPPR;
    }

    public String getISNT() {
        return ISNT;
    }

    public void setISNT(String ISNT) {
        this.ISNT = ISNT;
    }

    public String getISUT() {
        return ISUT;
    }

    public void setISUT(String ISUT) {
        this.ISUT = ISUT;
    }


}
