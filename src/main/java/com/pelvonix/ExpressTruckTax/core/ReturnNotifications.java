package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Notification contact of a return: phone PH, fax FAX, and the postal name PSN, address
 * PADD1/PADD2, city PC and zip PZIP.
 */
public class ReturnNotifications {
    @SerializedName("PH")
    public String PH;
    @SerializedName("FAX")
    public String FAX;
    @SerializedName("PADD1")
    public String PADD1;
    @SerializedName("PADD2")
    public String PADD2;
    @SerializedName("PSN")
    public String PSN;
    @SerializedName("PC")
    public String PC;
    @SerializedName("PZIP")
    public String PZIP;

    public String getPH() {
        return PH;
    }

    public String getFAX() {
        return FAX;
    }

    public String getPADD1() {
        return PADD1;
    }

    public String getPADD2() {
        return PADD2;
    }

    public String getPSN() {
        return PSN;
    }

    public String getPC() {
        return PC;
    }

    public String getPZIP() {
        return PZIP;
    }
}
