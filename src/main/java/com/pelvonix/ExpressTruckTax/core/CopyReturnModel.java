/*
 * Mutable record that groups String, int, double and boolean fields with a nested
 * CopyReturnTaxReturnModel and two Vectors of taxable and suspended vehicle entries. Every method
 * reads or writes exactly one field, with no checks or conversion. Values therefore stay as the
 * caller last set them, and untouched fields keep Java defaults: 0, 0.0, false or null. Many
 * boolean fields have two reader spellings, and some also have two setter spellings, such as
 * getIsCD/isCD and setIsCD/setCD. Both spellings reach the same field, so a write through one is
 * seen through the other.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class CopyReturnModel {

    /**
     * An int, so an unset FSID reads 0, and callers cannot tell an explicit 0 from a value never
     * set. The same holds for RCC, FID, DId, PUId, PId, POID, UT and ESignatureStatusId.
     */
    private int FSID;

    /**
     * IsAppInReview is a String, not a boolean, despite its prefix. Its getter returns the stored
     * text unchanged, so callers compare strings rather than test a flag, and an unset value is
     * null rather than false.
     */
    private String IsAppInReview;
    private String Reason;
    private String DN;
    /**
     * TaxReturnList is a single String rather than a collection, as are PrepayCreditsList,
     * SoldDestroyedTaxYearList and LowMileageTaxYearList. Any list structure inside them is not
     * parsed or checked here.
     */
    private String TaxReturnList;
    private String TY;
    private String ESignStatus;
    private int RCC;
    private String PrepayCreditsList;
    private String EA;
    private String SoldDestroyedTaxYearList;
    private String DEN;
    /**
     * Readable through getIsAlreadyExist or isAlreadyExist and writable through setIsAlreadyExist
     * or setAlreadyExist. All four touch this one field.
     */
    private boolean IsAlreadyExist;
    private int FID;
    private String SM;
    private String SEA;
    private String SEF;
    private String EM;

    private String UDT;
    private int DId;
    private String HVURL;
    /**
     * A double, so it defaults to 0.0 and carries binary floating-point rounding. For example,
     * storing 0.1 + 0.2 reads back as 0.30000000000000004, so exact equality tests on getPOA can
     * fail.
     */
    private double POA;
    private int PUId;

    /**
     * Each IS-prefixed boolean from here through ISPAID has both a getX and an isX reader
     * returning the same field, but only one setX writer. Setting ISPR to true therefore makes
     * both getISPR and isISPR return true.
     */
    private boolean ISFR;
    private boolean ISBE;
    private boolean ISP;
    private boolean ISOP;
    private boolean ISPA;
    private boolean ISF8453AG;
    private boolean ISPR;
    private boolean ISPAID;
    private String LGT;
    private String DEPH;
    private String DEPIN;
    private String LowMileageTaxYearList;
    private String MDN;

    private String EmailAddress;
    /**
     * The time field and its Str twin are separate fields, and the same holds for TimeSigned and
     * TimeSignedStr. Setting one never updates the other, so callers that need both in step must
     * set both.
     */
    private String Form8453ExUploadedTime;
    private String Form8453ExUploadedTimeStr;
    private String MailBody;
    private String DOS;
    /**
     * Readable through getForm8453ExAgreed or isForm8453ExAgreed, but writable only through
     * setForm8453ExAgreed.
     */
    private boolean Form8453ExAgreed;
    private String Form8453ExS3Filepath;
    private String Form8453ExFileName;
    private String TimeSigned;
    private int PId;
    private int POID;
    /**
     * Readable through getIsEsignUsed or isEsignUsed, and writable through setIsEsignUsed or
     * setEsignUsed. All four touch this one field.
     */
    private boolean IsEsignUsed;
    private String F8453FN;
    private int ESignatureStatusId;
    private String CPIN;
    private String CRT;
    /**
     * The credit total is a double while the matching vehicle count below is an int. The two are
     * stored independently, so a count of 2 does not constrain the total.
     */
    private double TotalOffset8849Credits;
    private int TotalOffset8849Vehicles;
    /**
     * IsTD and IsCD each have get/is readers and two setters (setIsTD/setTD, setIsCD/setCD).
     * Writes through either setter show in both readers.
     */
    private boolean IsTD;
    private boolean IsCD;
    private String F8453UT;
    private String MES;
    /**
     * Readable through getIsNASTCPostPaidUser or isNASTCPostPaidUser, and writable through
     * setIsNASTCPostPaidUser or setNASTCPostPaidUser.
     */
    private boolean IsNASTCPostPaidUser;
    private String TimeSignedStr;
    private int UT;
    private String AL;
    private String SUB;
    private String Path;
    private String F8453F;
    private String Filepath;
    /**
     * Six String fields declared in one statement. Each has its own getter and setter pair and
     * reads null until set.
     */
    private String AT,COM,OS,MOD,UQId,Ver;
    /**
     * Readable through getIsAudited or isAudited, and writable through setIsAudited or setAudited.
     */
    private boolean IsAudited;
    private String MobAuditErrors;
    private String MobBusinessDetail;
    /**
     * Independent of PEINCOUNT: setting PEINCOUNT to 3 leaves PEIN false. PEIN itself is read by
     * both getPEIN and isPEIN.
     */
    private boolean PEIN;

    /**
     * Reads PEINCOUNT, which is declared just below. Member order has no effect on access in Java.
     */
    public int getPEINCOUNT() {
        return PEINCOUNT;
    }

    public void setPEINCOUNT(int PEINCOUNT) {
        this.PEINCOUNT = PEINCOUNT;
    }

    private int PEINCOUNT;

    /**
     * Same field as isCD. getIsCD and isCD always return the same value.
     */
    public boolean getIsCD() {
        return IsCD;
    }

    public void setIsCD(boolean cD) {
        IsCD = cD;
    }

    public String getDEPIN() {
        return DEPIN;
    }

    public void setDEPIN(String dEPIN) {
        this.DEPIN = dEPIN;
    }

    public double getTotalOffset8849Credits() {
        return TotalOffset8849Credits;
    }

    public void setTotalOffset8849Credits(double totalOffset8849Credits) {
        TotalOffset8849Credits = totalOffset8849Credits;
    }

    public int getTotalOffset8849Vehicles() {
        return TotalOffset8849Vehicles;
    }

    public void setTotalOffset8849Vehicles(int totalOffset8849Vehicles) {
        TotalOffset8849Vehicles = totalOffset8849Vehicles;
    }

    public boolean getIsTD() {
        return IsTD;
    }

    public void setIsTD(boolean isTD) {
        IsTD = isTD;
    }

    public String getCPIN() {
        return CPIN;
    }

    public void setCPIN(String cPIN) {
        this.CPIN = cPIN;
    }

    public int getESignatureStatusId() {
        return ESignatureStatusId;
    }

    public void setESignatureStatusId(int eSignatureStatusId) {
        ESignatureStatusId = eSignatureStatusId;
    }

    public String getESignStatus() {
        return ESignStatus;
    }

    public void setESignStatus(String eSignStatus) {
        this.ESignStatus = eSignStatus;
    }

    public String getF8453FN() {
        return F8453FN;
    }

    public void setF8453FN(String f8453fn) {
        F8453FN = f8453fn;
    }

    public String getF8453UT() {
        return F8453UT;
    }

    public void setF8453UT(String f8453ut) {
        F8453UT = f8453ut;
    }

    public String getSEA() {
        return SEA;
    }

    public void setSEA(String sEA) {
        this.SEA = sEA;
    }

    public boolean getISPR() {
        return ISPR;
    }

    public void setISPR(boolean iSPR) {
        ISPR = iSPR;
    }

    public String getTaxReturnList() {
        return TaxReturnList;
    }

    public void setTaxReturnList(String taxReturnList) {
        this.TaxReturnList = taxReturnList;
    }

    public String getF8453F() {
        return F8453F;
    }

    public void setF8453F(String f8453f) {
        F8453F = f8453f;
    }

    public boolean getISP() {
        return ISP;
    }

    public void setISP(boolean iSP) {
        ISP = iSP;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String eM) {
        EM = eM;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int pId) {
        PId = pId;
    }

    public boolean getISPAID() {
        return ISPAID;
    }

    public void setISPAID(boolean iSPAID) {
        ISPAID = iSPAID;
    }

    public boolean getIsEsignUsed() {
        return IsEsignUsed;
    }

    public void setIsEsignUsed(boolean isEsignUsed) {
        IsEsignUsed = isEsignUsed;
    }

    public String getTimeSigned() {
        return TimeSigned;
    }

    public void setTimeSigned(String timeSigned) {
        TimeSigned = timeSigned;
    }

    public String getTimeSignedStr() {
        return TimeSignedStr;
    }

    public void setTimeSignedStr(String timeSignedStr) {
        TimeSignedStr = timeSignedStr;
    }

    public boolean getForm8453ExAgreed() {
        return Form8453ExAgreed;
    }

    public void setForm8453ExAgreed(boolean form8453ExAgreed) {
        Form8453ExAgreed = form8453ExAgreed;
    }

    public String getForm8453ExUploadedTimeStr() {
        return Form8453ExUploadedTimeStr;
    }

    public void setForm8453ExUploadedTimeStr(String form8453ExUploadedTimeStr) {
        Form8453ExUploadedTimeStr = form8453ExUploadedTimeStr;
    }

    public String getForm8453ExUploadedTime() {
        return Form8453ExUploadedTime;
    }

    public void setForm8453ExUploadedTime(String form8453ExUploadedTime) {
        Form8453ExUploadedTime = form8453ExUploadedTime;
    }

    public boolean getIsNASTCPostPaidUser() {
        return IsNASTCPostPaidUser;
    }

    public void setIsNASTCPostPaidUser(boolean isNASTCPostPaidUser) {
        IsNASTCPostPaidUser = isNASTCPostPaidUser;
    }

    /**
     * Second reader for Form8453ExAgreed. It returns exactly what getForm8453ExAgreed returns.
     */
    public boolean isForm8453ExAgreed() {
        return Form8453ExAgreed;
    }

    public boolean getIsAlreadyExist() {
        return IsAlreadyExist;
    }

    public void setIsAlreadyExist(boolean isAlreadyExist) {
        IsAlreadyExist = isAlreadyExist;
    }

    public String getPrepayCreditsList() {
        return PrepayCreditsList;
    }

    public void setPrepayCreditsList(String prepayCreditsList) {
        PrepayCreditsList = prepayCreditsList;
    }

    public String getFilepath() {
        return Filepath;
    }

    public void setFilepath(String filepath) {
        Filepath = filepath;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public boolean getISBE() {
        return ISBE;
    }

    public void setISBE(boolean iSBE) {
        ISBE = iSBE;
    }

    public String getIsAppInReview() {
        return IsAppInReview;
    }

    public void setIsAppInReview(String isAppInReview) {
        IsAppInReview = isAppInReview;
    }

    public boolean getISFR() {
        return ISFR;
    }

    public void setISFR(boolean iSFR) {
        ISFR = iSFR;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String aT) {
        AT = aT;
    }

    public int getUT() {
        return UT;
    }

    public void setUT(int uT) {
        UT = uT;
    }

    public String getHVURL() {
        return HVURL;
    }

    public void setHVURL(String hVURL) {
        HVURL = hVURL;
    }

    public double getPOA() {
        return POA;
    }

    public void setPOA(double pOA) {
        POA = pOA;
    }

    public int getPUId() {
        return PUId;
    }

    public void setPUId(int pUId) {
        PUId = pUId;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getCRT() {
        return CRT;
    }

    public void setCRT(String cRT) {
        CRT = cRT;
    }

    public String getAL() {
        return AL;
    }

    public void setAL(String aL) {
        AL = aL;
    }

    public String getSUB() {
        return SUB;
    }

    public void setSUB(String sUB) {
        SUB = sUB;
    }

    public String getUQId() {
        return UQId;
    }

    public void setUQId(String uQId) {
        UQId = uQId;
    }

    public boolean getISF8453AG() {
        return ISF8453AG;
    }

    public void setISF8453AG(boolean iSF8453AG) {
        ISF8453AG = iSF8453AG;
    }

    public String getLowMileageTaxYearList() {
        return LowMileageTaxYearList;
    }

    public void setLowMileageTaxYearList(String lowMileageTaxYearList) {
        LowMileageTaxYearList = lowMileageTaxYearList;
    }

    public String getMobAuditErrors() {
        return MobAuditErrors;
    }

    public void setMobAuditErrors(String mobAuditErrors) {
        MobAuditErrors = mobAuditErrors;
    }

    public String getSM() {
        return SM;
    }

    public void setSM(String sM) {
        SM = sM;
    }

    public boolean getIsAudited() {
        return IsAudited;
    }

    public void setIsAudited(boolean isAudited) {
        IsAudited = isAudited;
    }

    public String getSEF() {
        return SEF;
    }

    public void setSEF(String sEF) {
        SEF = sEF;
    }

    public String getTY() {
        return TY;
    }

    public void setTY(String tY) {
        TY = tY;
    }

    /**
     * Reads the same field as getIsEsignUsed.
     */
    public boolean isEsignUsed() {
        return IsEsignUsed;
    }

    /**
     * Writes the same field as setIsEsignUsed, so the two setters are interchangeable.
     */
    public void setEsignUsed(boolean esignUsed) {
        IsEsignUsed = esignUsed;
    }

    public boolean isCD() {
        return IsCD;
    }

    public void setCD(boolean cD) {
        IsCD = cD;
    }

    /**
     * Reads the same field as getISPR. There is no separate setter for this spelling.
     */
    public boolean isISPR() {
        return ISPR;
    }

    public boolean isTD() {
        return IsTD;
    }

    public void setTD(boolean tD) {
        IsTD = tD;
    }

    public boolean isISOP() {
        return ISOP;
    }

    public boolean isISPA() {
        return ISPA;
    }

    public boolean isISPAID() {
        return ISPAID;
    }

    public boolean isNASTCPostPaidUser() {
        return IsNASTCPostPaidUser;
    }

    /**
     * Writes the same field as setIsNASTCPostPaidUser.
     */
    public void setNASTCPostPaidUser(boolean nASTCPostPaidUser) {
        IsNASTCPostPaidUser = nASTCPostPaidUser;
    }

    public boolean isAlreadyExist() {
        return IsAlreadyExist;
    }

    /**
     * Writes the same field as setIsAlreadyExist.
     */
    public void setAlreadyExist(boolean alreadyExist) {
        IsAlreadyExist = alreadyExist;
    }

    public boolean isISBE() {
        return ISBE;
    }

    public boolean isISFR() {
        return ISFR;
    }

    public boolean isISF8453AG() {
        return ISF8453AG;
    }

    public boolean isISP() {
        return ISP;
    }

    public boolean isAudited() {
        return IsAudited;
    }

    /**
     * Writes the same field as setIsAudited.
     */
    public void setAudited(boolean audited) {
        IsAudited = audited;
    }

    /**
     * Reads the same field as getPEIN below.
     */
    public boolean isPEIN() {
        return PEIN;
    }

    public int getPOID() {
        return POID;
    }

    public void setPOID(int POID) {
        this.POID = POID;
    }

    public boolean getPEIN() {
        return PEIN;
    }

    public void setPEIN(boolean PEIN) {
        this.PEIN = PEIN;
    }

    /**
     * Holds a CopyReturnTaxReturnModel and reads null until setTaxReturn is called. In expression
     * positions the simple name TaxReturn resolves to this field, not to the TaxReturn type used
     * elsewhere in this package.
     */
    private CopyReturnTaxReturnModel TaxReturn;

    /**
     * Returns the stored reference itself, so changes made to the returned object are seen through
     * this model.
     */
    public CopyReturnTaxReturnModel getTaxReturn() {
        return TaxReturn;
    }

    public void setTaxReturn(CopyReturnTaxReturnModel taxReturn) {
        TaxReturn = taxReturn;
    }

    public int getDId() {
        return DId;
    }

    public void setDId(int dId) {
        DId = dId;
    }

    public String getDOS() {
        return DOS;
    }

    public void setDOS(String dOS) {
        DOS = dOS;
    }

    public String getForm8453ExS3Filepath() {
        return Form8453ExS3Filepath;
    }

    public void setForm8453ExS3Filepath(String form8453ExS3Filepath) {
        Form8453ExS3Filepath = form8453ExS3Filepath;
    }

    public String getForm8453ExFileName() {
        return Form8453ExFileName;
    }

    public void setForm8453ExFileName(String form8453ExFileName) {
        Form8453ExFileName = form8453ExFileName;
    }

    public String getSoldDestroyedTaxYearList() {
        return SoldDestroyedTaxYearList;
    }

    public void setSoldDestroyedTaxYearList(String soldDestroyedTaxYearList) {
        SoldDestroyedTaxYearList = soldDestroyedTaxYearList;
    }

    public boolean getISOP() {
        return ISOP;
    }

    public void setISOP(boolean iSOP) {
        ISOP = iSOP;
    }

    public boolean getISPA() {
        return ISPA;
    }

    public void setISPA(boolean iSPA) {
        ISPA = iSPA;
    }

    public String getMailBody() {
        return MailBody;
    }

    public void setMailBody(String mailBody) {
        MailBody = mailBody;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int fID) {
        FID = fID;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String oS) {
        OS = oS;
    }

    public String getCOM() {
        return COM;
    }

    public void setCOM(String cOM) {
        COM = cOM;
    }

    public String getUDT() {
        return UDT;
    }

    public void setUDT(String uDT) {
        UDT = uDT;
    }

    public String getDN() {
        return DN;
    }

    public void setDN(String dN) {
        DN = dN;
    }

    public String getDEPH() {
        return DEPH;
    }

    public void setDEPH(String dEPH) {
        DEPH = dEPH;
    }

    public String getMES() {
        return MES;
    }

    public void setMES(String mes) {
        MES = mes;
    }

    public int getFSID() {
        return FSID;
    }

    public void setFSID(int fSID) {
        FSID = fSID;
    }

    public int getRCC() {
        return RCC;
    }

    public void setRCC(int rCC) {
        RCC = rCC;
    }

    public String getMOD() {
        return MOD;
    }

    public void setMOD(String mOD) {
        MOD = mOD;
    }

    public String getLGT() {
        return LGT;
    }

    public void setLGT(String lGT) {
        LGT = lGT;
    }

    public String getMDN() {
        return MDN;
    }

    public void setMDN(String mDN) {
        MDN = mDN;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String eA) {
        EA = eA;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }


    public String getDEN() {
        return DEN;
    }

    public void setDEN(String dEN) {
        DEN = dEN;
    }

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    /**
     * Null until setTaxableVehicleList is called. The getter hands back the stored Vector itself,
     * not a copy, so adding or removing through it changes this model's list.
     */
    private Vector<CopyReturnTaxableVehicleList> TaxableVehicleList;

    /**
     * Vector synchronizes each call separately. A loop of several calls on the returned list is
     * not atomic if other threads also change it.
     */
    public Vector<CopyReturnTaxableVehicleList> getTaxableVehicleList() {
        return TaxableVehicleList;
    }

    public void setTaxableVehicleList(Vector<CopyReturnTaxableVehicleList> taxableVehicleList) {
        TaxableVehicleList = taxableVehicleList;
    }

    /**
     * Same rules as the taxable list: null until set, and the stored Vector is returned and shared
     * rather than copied.
     */
    private Vector<CopyReturnSuspendedVehicleList> SuspendedVehicleList;

    public Vector<CopyReturnSuspendedVehicleList> getSuspendedVehicleList() {
        return SuspendedVehicleList;
    }

    public void setSuspendedVehicleList(Vector<CopyReturnSuspendedVehicleList> suspendedVehicleList) {
        SuspendedVehicleList = suspendedVehicleList;
    }

    public String getMobBusinessDetail() {
        return MobBusinessDetail;
    }

    public void setMobBusinessDetail(String mobBusinessDetail) {
        MobBusinessDetail = mobBusinessDetail;
    }

}
