/*
 * Holds one multiple-EIN record as six public String fields, each tied by @SerializedName to the
 * JSON key of the same spelling, so Gson reads and writes them under those names. The getter and
 * setter pairs only pass values through. Because the fields are public, callers may use the pairs
 * or the fields directly, and nothing here validates, trims or converts a value.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class CpaMultipleEINList {
    @SerializedName("CPAMultipleEINId")
    public String CPAMultipleEINId;
    /**
     * Counts are kept as text, so comparing them needs parsing first: as strings "10" sorts before
     * "9". Integer.parseInt would throw NumberFormatException on null or non-numeric text.
     */
    @SerializedName("MaxEINCount")
    public String MaxEINCount;
    @SerializedName("UsedEINCount")
    public String UsedEINCount;
    @SerializedName("PackageType")
    public String PackageType;
    @SerializedName("LastProcessedCPAOrderId")
    public String LastProcessedCPAOrderId;
    @SerializedName("SkuId")
    public String SkuId;

    public String getCPAMultipleEINId() {
        return CPAMultipleEINId;
    }

    public void setCPAMultipleEINId(String CPAMultipleEINId) {
        this.CPAMultipleEINId = CPAMultipleEINId;
    }

    public String getMaxEINCount() {
        return MaxEINCount;
    }

    public void setMaxEINCount(String MaxEINCount) {
        this.MaxEINCount = MaxEINCount;
    }

    public String getUsedEINCount() {
        return UsedEINCount;
    }

    public void setUsedEINCount(String UsedEINCount) {
        this.UsedEINCount = UsedEINCount;
    }

    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String PackageType) {
        this.PackageType = PackageType;
    }

    public String getLastProcessedCPAOrderId() {
        return LastProcessedCPAOrderId;
    }

    public void setLastProcessedCPAOrderId(String LastProcessedCPAOrderId) {
        this.LastProcessedCPAOrderId = LastProcessedCPAOrderId;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String SkuId) {
        this.SkuId = SkuId;
    }
}
