/*
 * Holds one reply of these calls as Gson fills it, each field bound to the JSON key in its
 * annotation and read back unchanged through its getter. Text fields are null when their key is
 * missing, while the three numeric fields fall back to zero, so a zero there may mean the key was
 * never sent.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the left-menu (return summary) call and of the Form 8849 / 2290 Amendment e-mail calls.
 * OS is "Success"/"Failure" and EM the message. Counts and amounts are numeric text, except
 * TotalCredits and MinIRSCreditAmount (numbers) and Form8849ReturnId (0 when no Form 8849 exists).
 */
public class SendEmailModel {
    /**
     * A missing OS key leaves null, and "Success".equals(getOS()) is then false, so such a reply
     * counts as unsuccessful under that test.
     */
    @SerializedName("OS")
    public String OS;
    @SerializedName("EM")
    public String EM;
    @SerializedName("FUM")
    public String FUM;
    @SerializedName("FUY")
    public String FUY;
    @SerializedName("TOTax")
    public String TOTax;
    @SerializedName("TVC")
    public String TVC;
    @SerializedName("SVC")
    public String SVC;
    @SerializedName("PSVC")
    public String PSVC;
    @SerializedName("CVC")
    public String CVC;
    @SerializedName("IRSPO")
    public String IRSPO;
    @SerializedName("TPAvailable")
    public String TPAvailable;
    @SerializedName("IsCD")
    public String IsCD;
    @SerializedName("ISTSR")
    public String ISTSR;
    @SerializedName("ParentReturnId")
    public String ParentReturnId;
    @SerializedName("TDUE")
    public String TDUE;
    /**
     * A missing TotalCredits or MinIRSCreditAmount key leaves 0.0, which cannot be told from a
     * real zero; with both missing, comparing 0.0 against 0.0 finds them equal.
     */
    @SerializedName("TotalCredits")
    public double TotalCredits;
    @SerializedName("MinIRSCreditAmount")
    public double MinIRSCreditAmount;
    /**
     * A missing Form8849ReturnId key also gives 0, the same value the reply uses when no Form 8849
     * exists, so both cases read alike.
     */
    @SerializedName("Form8849ReturnId")
    public int Form8849ReturnId;

    public String getOS() {
        return OS;
    }

    public String getEM() {
        return EM;
    }

    public String getFUM() {
        return FUM;
    }

    public String getFUY() {
        return FUY;
    }

    public String getTOTax() {
        return TOTax;
    }

    public String getTVC() {
        return TVC;
    }

    public String getSVC() {
        return SVC;
    }

    public String getPSVC() {
        return PSVC;
    }

    public String getCVC() {
        return CVC;
    }

    public String getIRSPO() {
        return IRSPO;
    }

    public String getTPAvailable() {
        return TPAvailable;
    }

    public String getIsCD() {
        return IsCD;
    }

    public String getISTSR() {
        return ISTSR;
    }

    public String getParentReturnId() {
        return ParentReturnId;
    }

    public String getTDUE() {
        return TDUE;
    }

    public double getTotalCredits() {
        return TotalCredits;
    }

    public double getMinIRSCreditAmount() {
        return MinIRSCreditAmount;
    }

    public int getForm8849ReturnId() {
        return Form8849ReturnId;
    }
}
