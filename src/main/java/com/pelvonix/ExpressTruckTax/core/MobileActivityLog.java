/*
 * Device and session details attached to requests, all Strings. The class implements Serializable
 * so instances can be written with Java serialization.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Changing the
 * fields alters that ID and stops older serialized instances from deserializing.
 */
public class MobileActivityLog implements Serializable {
    private String DT;

    public String getDT() {
        return DT;
    }

    public void setDT(String DT) {
        this.DT = DT;
    }

    public String getMDN() {
        return MDN;
    }

    public void setMDN(String MDN) {
        this.MDN = MDN;
    }

    public String getAV() {
        return AV;
    }

    public void setAV(String AV) {
        this.AV = AV;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getUNID() {
        return UNID;
    }

    public void setUNID(String UNID) {
        this.UNID = UNID;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    /**
     * These fields are declared below their accessors. Java does not care about member order.
     */
    private String MDN;
    private String AV;
    private String IP;
    private String UNID;
    private String OS;

}
