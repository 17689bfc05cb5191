/*
 * Gson-mapped record of five public string identifiers, each read or written under the JSON key in
 * its @SerializedName. The same five names appear among VehicleDetailsModel's fields, which carry
 * no annotations.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Vehicle {

    @SerializedName("UId")
    public String UId;

    public String getUId() {
        return UId;
    }

    /**
     * setUId is further down; only the annotation decides the JSON key.
     */
    @SerializedName("RID")
    public String RID;

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    @SerializedName("DId")
    public String DId;

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    @SerializedName("AT")
    public String AT;

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    @SerializedName("VID")
    public String VID;

    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {
        this.VID = VID;
    }
}
