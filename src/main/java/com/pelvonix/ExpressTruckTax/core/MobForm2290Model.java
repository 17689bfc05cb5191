/*
 * Holds the data for one Form 2290 filing as String fields, plus an activity log and a nested list
 * of the same type. There are no serialization annotations, so any name-based mapping relies on
 * the field names as written. Every method is a plain getter or setter, and no value is parsed or
 * validated.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class MobForm2290Model {

    /**
     * Package-private and never initialized here, so getAL() returns null until setAL is called,
     * unlike the models that create their log eagerly.
     */
    MobileActivityLog AL;
    private String PSVC;
    private String DEN;
    private String SVC;
    private String IRSPO;
    private String AT;
    private String FUM;
    private String FUY;
    private String DId;
    private String BId;
    private String FSID;
    private String RID;
    private String UId;
    /**
     * DN and FID are public as well as having accessors, so code can write them without going
     * through the setters.
     */
    public String DN;
    public String FID;
    private String TVC;
    private String CVC;
    /**
     * Tax and credit totals are Strings. Any arithmetic must parse them first, and a null or
     * non-numeric value is not caught here.
     */
    private String TOTax;
    private String TotalCredits;
    /**
     * TY and TPAvailable are public like DN and FID.
     */
    public String TY;
    public String TPAvailable;
    private String RefundStatus;
    /**
     * A list of the same type, so one instance can act as a container for several filings. It is
     * null until set.
     */
    private Vector<MobForm2290Model> MobForm2290;

    public String getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        RefundStatus = refundStatus;
    }

    public String getTPAvailable() {
        return TPAvailable;
    }

    public void setTPAvailable(String TPAvailable) {
        this.TPAvailable = TPAvailable;
    }

    public Vector<MobForm2290Model> getMobForm2290() {
        return MobForm2290;
    }

    public void setMobForm2290(Vector<MobForm2290Model> mobForm2290) {
        MobForm2290 = mobForm2290;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getIRSPO() {
        return IRSPO;
    }

    public void setIRSPO(String IRSPO) {
        this.IRSPO = IRSPO;
    }

    public String getSVC() {
        return SVC;
    }

    public void setSVC(String SVC) {
        this.SVC = SVC;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getPSVC() {
        return PSVC;
    }

    public void setPSVC(String PSVC) {
        this.PSVC = PSVC;
    }

    public String getTOTax() {
        return TOTax;
    }

    public void setTOTax(String TOTax) {
        this.TOTax = TOTax;
    }

    public String getTVC() {
        return TVC;
    }

    public void setTVC(String TVC) {
        this.TVC = TVC;
    }

    public String getFUM() {
        return FUM;
    }

    public void setFUM(String FUM) {
        this.FUM = FUM;
    }

    public String getFUY() {
        return FUY;
    }

    public void setFUY(String FUY) {
        this.FUY = FUY;
    }

    public String getDEN() {
        return DEN;
    }

    public void setDEN(String DEN) {
        this.DEN = DEN;
    }

    public String getFSID() {
        return FSID;
    }

    public void setFSID(String FSID) {
        this.FSID = FSID;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getTY() {
        return TY;
    }

    public void setTY(String TY) {
        this.TY = TY;
    }

    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    /**
     * May return null, because AL has no initializer and the class has no constructor.
     */
    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }


    public String getCVC() {
        return CVC;
    }

    public void setCVC(String CVC) {
        this.CVC = CVC;
    }


    public String getTotalCredits() {
        return TotalCredits;
    }

    public void setTotalCredits(String totalCredits) {
        TotalCredits = totalCredits;
    }
}
