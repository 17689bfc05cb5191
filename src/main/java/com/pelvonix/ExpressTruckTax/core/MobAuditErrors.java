/*
 * Gson-mapped record of one audit error, with code, message, and related text fields plus an id
 * and an ISA flag. The fields are public, so Gson reads and writes them directly, and the
 * accessors are only conveniences.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class MobAuditErrors {

    @SerializedName("EC")
    public String EC;
    @SerializedName("EM")
    public String EM;
    @SerializedName("CON")
    public String CON;
    @SerializedName("ACT")
    public String ACT;
    @SerializedName("SEM")
    public String SEM;
    @SerializedName("Id")
    public String Id;
    /**
     * Bound to JSON key "ISA". A boolean, so it is false when the key is absent.
     */
    @SerializedName("ISA")
    public boolean ISA;


    public String getSEM() {
        return SEM;
    }

    public void setSEM(String SEM) {
        this.SEM = SEM;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Accessor named ISA() rather than isISA(), so bean introspection will not see it as a getter.
     * Gson does not need it.
     */
    public boolean ISA() {
        return ISA;
    }

    public void setISA(boolean ISA) {
        this.ISA = ISA;
    }

    public String getACT() {
        return ACT;
    }

    public void setACT(String ACT) {
        this.ACT = ACT;
    }

    public String getEC() {
        return EC;
    }

    public void setEC(String EC) {
        this.EC = EC;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }

    public String getCON() {
        return CON;
    }

    public void setCON(String CON) {
        this.CON = CON;
    }
}
