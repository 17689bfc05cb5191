package com.pelvonix.ExpressTruckTax.core;

/**
 * A prior-year suspended vehicle as the screen and the local database hold it. Save marks a row
 * the user has saved (1) or not (0); it starts at 0.
 */
public class PriorYearModel {

    private String VIN;
    private String UN;
    private String SR;
    private String SD;
    private String ST;
    private String PSVID;
    private int Save;

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String value) {
        VIN = value;
    }

    public String getUN() {
        return UN;
    }

    public void setUN(String value) {
        UN = value;
    }

    public String getSR() {
        return SR;
    }

    public void setSR(String value) {
        SR = value;
    }

    public String getSD() {
        return SD;
    }

    public void setSD(String value) {
        SD = value;
    }

    public String getST() {
        return ST;
    }

    public void setST(String value) {
        ST = value;
    }

    public String getPSVID() {
        return PSVID;
    }

    public void setPSVID(String value) {
        PSVID = value;
    }

    public int getSave() {
        return Save;
    }

    public void setSave(int value) {
        Save = value;
    }
}
