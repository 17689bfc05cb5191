package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * One prior-year suspended vehicle: id PSVID, VIN, unit number UN, sold flag SR ("0"/"1"),
 * sold date SD and sold-to name ST.
 */
public class PriorYearSusVehicleList {
    @SerializedName("PSVID")
    public String PSVID;
    @SerializedName("SR")
    public String SR;
    @SerializedName("SD")
    public String SD;
    @SerializedName("UN")
    public String UN;
    @SerializedName("ST")
    public String ST;
    @SerializedName("VIN")
    public String VIN;

    public String getPSVID() {
        return PSVID;
    }

    public String getSR() {
        return SR;
    }

    public String getSD() {
        return SD;
    }

    public String getUN() {
        return UN;
    }

    public String getST() {
        return ST;
    }

    public String getVIN() {
        return VIN;
    }
}
