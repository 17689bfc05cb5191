/*
 * Carries return details to the business screen through plain getters and setters, with no JSON
 * binding, and every field stays null until its setter is called. The error list keeps whatever
 * list reference was set, and its getter returns that same list, so a change made through either
 * side is seen by both.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.List;

/**
 * The return details shown on the business screen, copied from MobForm2290Model, with the
 * return's errors as {message, code, return id} arrays.
 */
public class ReturnDetailsModels {

    /**
     * These values stay text with no parsing or range check, so amounts and counts are parsed by
     * whoever reads them, and a null means the copy never set that value.
     */
    private String IRSPO;
    private String TOTax;
    private String TVC;
    private String FUM;
    private String FUY;
    private String DEN;
    private String TPAvailable;
    private String FSID;
    private String SVC;
    private String PSVC;
    private String CVC;
    /**
     * TotalCredits is text here, so a numeric credit total has to be turned into text to be
     * stored, for example String.valueOf(12.5) gives "12.5" and a zero double gives "0.0".
     */
    private String TotalCredits;
    /**
     * Nothing here checks each array's length or order, so a reader taking index 2 as the return
     * id relies on every array having at least three entries.
     */
    private List<String[]> ErrorList;

    public String getIRSPO() {
        return IRSPO;
    }

    public void setIRSPO(String value) {
        IRSPO = value;
    }

    public String getTOTax() {
        return TOTax;
    }

    public void setTOTax(String value) {
        TOTax = value;
    }

    public String getTVC() {
        return TVC;
    }

    public void setTVC(String value) {
        TVC = value;
    }

    public String getFUM() {
        return FUM;
    }

    public void setFUM(String value) {
        FUM = value;
    }

    public String getFUY() {
        return FUY;
    }

    public void setFUY(String value) {
        FUY = value;
    }

    public String getDEN() {
        return DEN;
    }

    public void setDEN(String value) {
        DEN = value;
    }

    public String getTPAvailable() {
        return TPAvailable;
    }

    public void setTPAvailable(String value) {
        TPAvailable = value;
    }

    public String getFSID() {
        return FSID;
    }

    public void setFSID(String value) {
        FSID = value;
    }

    public String getSVC() {
        return SVC;
    }

    public void setSVC(String value) {
        SVC = value;
    }

    public String getPSVC() {
        return PSVC;
    }

    public void setPSVC(String value) {
        PSVC = value;
    }

    public String getCVC() {
        return CVC;
    }

    public void setCVC(String value) {
        CVC = value;
    }

    public String getTotalCredits() {
        return TotalCredits;
    }

    public void setTotalCredits(String value) {
        TotalCredits = value;
    }

    public List<String[]> getErrorList() {
        return ErrorList;
    }

    public void setErrorList(List<String[]> value) {
        ErrorList = value;
    }
}
