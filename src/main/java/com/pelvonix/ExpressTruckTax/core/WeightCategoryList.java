/*
 * Gson-mapped entry with five public String fields, each read and written under the JSON key in
 * its @SerializedName; the accessors only pass the field through. MINGW and MAXGW are kept as
 * text, so comparing them numerically needs parsing first. WCID shares its key with
 * VehicleDetailsModel.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public
class WeightCategoryList {



    @SerializedName("CC")
    public String CC;

    public String getCC() {
        return CC;
    }

    public void setCC(String CC) {
        this.CC = CC;
    }



    @SerializedName("GWR")
    public String GWR;

    public String getGWR() {
        return GWR;
    }

    public void setGWR(String GWR) {
        this.GWR = GWR;
    }



    @SerializedName("MAXGW")
    public String MAXGW;

    public String getMAXGW() {
        return MAXGW;
    }

    public void setMAXGW(String MAXGW) {
        this.MAXGW = MAXGW;
    }




    @SerializedName("MINGW")
    public String MINGW;

    public String getMINGW() {
        return MINGW;
    }

    public void setMINGW(String MINGW) {
        this.MINGW = MINGW;
    }



    @SerializedName("WCID")
    public String WCID;

    public String getWCID() {
        return WCID;
    }

    public void setWCID(String WCID) {
        this.WCID = WCID;
    }
}
