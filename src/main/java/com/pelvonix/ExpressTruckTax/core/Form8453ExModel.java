/*
 * Groups many private fields behind accessors that only read or replace one field each: booleans,
 * integer ids and counts, a double, many strings, one TaxReturn and a Vector of them. No method
 * checks, converts or derives a value, and no setter touches any field but its own. Related fields
 * such as TimeSigned and TimeSignedStr, or Path, Filepath and Form8453ExS3Filepath, therefore
 * agree only if callers set each one. An object that has not been filled in holds false, 0, 0.0
 * and null by Java's defaults.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class Form8453ExModel
{
    /**
     * The TimeSignedStr accessors sit ahead of the field declarations; TimeSignedStr is stored
     * apart from TimeSigned, and neither setter updates the other.
     */
    public String getTimeSignedStr() {
        return TimeSignedStr;
    }

    public void setTimeSignedStr(String timeSignedStr) {
        TimeSignedStr = timeSignedStr;
    }

    /**
     * Each boolean starts false until set, so a fresh object reads as every flag off; callers
     * cannot tell an unset flag from one set to false.
     */
    private boolean IsAlreadyExist;

    /**
     * RID here is an int that starts at 0, while Form2290Amendment and Form8849Model keep a field
     * of this name as a String, so values moved between them need conversion.
     */
    private int RID;

    private String EA;

    private String SEA;

    private String SUB;

    private boolean ISP;

    private boolean IsTD;

    private boolean IsCD;

    private boolean ISF8453AG;

    private boolean ISPA;

    private boolean PEIN;

    private boolean ISPR;

    private boolean ISOP;

    private boolean IsAudited;

    private boolean IsEsignUsed;

    private boolean Form8453ExAgreed;

    private boolean ISFR;

    private String FSID;

    private String MES;

    private String Form8453ExUploadedTime;

    private String Form8453ExUploadedTimeStr;

    private String TimeSigned;

    private String TimeSignedStr;

    private String DEN;

    private String DEPH;

    private String IsAppInReview;

    private String DEPIN;

    private String CPIN;

    private String F8453F;

    private String F8453UT;

    private String F8453FN;

    private String SEF;

    private String Form8453ExFileName;

    /**
     * These ints default to 0, so a 0 read back may mean unset as well as a real zero.
     */
    private int RCC;

    private int PEINCOUNT;

    private int PId;

    /**
     * POA is a double, so amounts stored here carry binary rounding; for example 0.1 + 0.2 is held
     * as 0.30000000000000004, not 0.3.
     */
    private double POA;

    private int RBID;

    /**
     * SUId is a String, while PUId and PId beside it are ints.
     */
    private String SUId;

    private int PUId;

    private int ESignatureStatusId;

    private int POID;

    private String ESignStatus;

    private String Filepath;

    private String Reason;

    private String MailBody;

    /**
     * BId and DId are ints here but strings in Form2290Amendment and GetAlertModel.
     */
    private int BId;

    private int DId;

    private boolean ISBE;

    private boolean ISPAID;

    private String Form8453ExS3Filepath;

    private String AT;

    private String OS;

    private String CRT;

    private String UDT;

    private String DOS;

    private String UQId;

    private String MDN;

    private String COM;

    private String Ver;

    private String SM;

    private String EM;

    private String TY;

    private String LGT;

    private String UId;

    private String DN;

    private String FID;

    private String HVURL;

    private String EmailAddress;

    private String MOD;

    private String Path;

    /**
     * The field shares the simple name of its type TaxReturn; the accessors below name the type by
     * its full package path.
     */
    private TaxReturn TaxReturn;

    /**
     * Vector's methods are synchronized one by one, but a check-then-act sequence over the list
     * still needs outside locking.
     */
    private Vector<TaxReturn> TaxReturnList;

    /**
     * ISBE() and isISBE() both return the same field. ISPAID, ISP, ISF8453AG, ISPA, ISPR, ISOP and
     * ISFR are paired the same way, so either name may be called and the two results never differ.
     */
    public boolean ISBE()
    {
        return ISBE;
    }

    public void setISBE(boolean isbe)
    {
        ISBE = isbe;
    }

    public boolean ISPAID()
    {
        return ISPAID;
    }

    public void setISPAID(boolean paid)
    {
        ISPAID = paid;
    }

    /**
     * The accessor names drop the Is prefix of the field, so this flag is read with isAlreadyExist
     * and written with setAlreadyExist. IsTD, IsCD, IsAudited and IsEsignUsed follow the same
     * pattern.
     */
    public boolean isAlreadyExist()
    {
        return IsAlreadyExist;
    }

    public void setAlreadyExist(boolean alreadyExist)
    {
        this.IsAlreadyExist = alreadyExist;
    }

    public int getRID()
    {
        return RID;
    }

    /**
     * setRID accepts any int, negative included; no check keeps ids positive.
     */
    public void setRID(int rid)
    {
        RID = rid;
    }

    public String getEA()
    {
        return EA;
    }

    public void setEA(String ea)
    {
        EA = ea;
    }

    public String getSEA()
    {
        return SEA;
    }

    public void setSEA(String sea)
    {
        SEA = sea;
    }

    public String getSUB()
    {
        return SUB;
    }

    public void setSUB(String sub)
    {
        SUB = sub;
    }

    public String getMES()
    {
        return MES;
    }

    public void setMES(String mes)
    {
        MES = mes;
    }

    public boolean ISP()
    {
        return ISP;
    }

    public void setISP(boolean isp)
    {
        ISP = isp;
    }

    public boolean isTD()
    {
        return IsTD;
    }

    public void setTD(boolean td)
    {
        this.IsTD = td;
    }

    public boolean isCD()
    {
        return IsCD;
    }

    public void setCD(boolean cd)
    {
        this.IsCD = cd;
    }

    public boolean ISF8453AG()
    {
        return ISF8453AG;
    }

    public void setISF8453AG(boolean af8453Ag)
    {
        ISF8453AG = af8453Ag;
    }

    public boolean ISPA()
    {
        return ISPA;
    }

    public void setISPA(boolean PA)
    {
        ISPA = PA;
    }

    /**
     * PEIN is a boolean flag while PEINCOUNT is a separate int; setting one never adjusts the
     * other.
     */
    public boolean isPEIN()
    {
        return PEIN;
    }

    public void setPEIN(boolean peIn)
    {
        PEIN = peIn;
    }

    public boolean ISPR()
    {
        return ISPR;
    }

    public void setISPR(boolean PR)
    {
        ISPR = PR;
    }

    public boolean ISOP()
    {
        return ISOP;
    }

    public void setISOP(boolean OP)
    {
        this.ISOP = OP;
    }

    public boolean isAudited()
    {
        return IsAudited;
    }

    public void setAudited(boolean audited)
    {
        this.IsAudited = audited;
    }

    public boolean isEsignUsed()
    {
        return IsEsignUsed;
    }

    public void setEsignUsed(boolean esignUsed)
    {
        this.IsEsignUsed = esignUsed;
    }

    /**
     * Form8453ExAgreed is separate from ISF8453AG; each has its own setter, and neither updates
     * the other.
     */
    public boolean isForm8453ExAgreed()
    {
        return Form8453ExAgreed;
    }

    public void setForm8453ExAgreed(boolean form8453ExAgreed)
    {
        this.Form8453ExAgreed = form8453ExAgreed;
    }

    public boolean ISFR()
    {
        return ISFR;
    }

    public void setISFR(boolean FR)
    {
        this.ISFR = FR;
    }

    public String getFSID()
    {
        return FSID;
    }

    public void setFSID(String fsid)
    {
        FSID = fsid;
    }

    public String getDEN()
    {
        return DEN;
    }

    public void setDEN(String den)
    {
        DEN = den;
    }

    public String getDEPH()
    {
        return DEPH;
    }

    public void setDEPH(String depH)
    {
        DEPH = depH;
    }

    /**
     * IsAppInReview is a String, unlike the other Is fields, which are booleans, so it starts null
     * and holds whatever text the caller sets.
     */
    public String getIsAppInReview()
    {
        return IsAppInReview;
    }

    public void setIsAppInReview(String appInReview)
    {
        IsAppInReview = appInReview;
    }

    public String getDEPIN()
    {
        return DEPIN;
    }

    public void setDEPIN(String depIn)
    {
        DEPIN = depIn;
    }

    public String getCPIN()
    {
        return CPIN;
    }

    public void setCPIN(String cpin)
    {
        CPIN = cpin;
    }

    public String getF8453F()
    {
        return F8453F;
    }

    public void setF8453F(String af8453F)
    {
        F8453F = af8453F;
    }

    public String getF8453UT()
    {
        return F8453UT;
    }

    public void setF8453UT(String af8453Ut)
    {
        F8453UT = af8453Ut;
    }

    public String getPath()
    {
        return Path;
    }

    public void setPath(String path)
    {
        this.Path = path;
    }

    public String getF8453FN()
    {
        return F8453FN;
    }

    public void setF8453FN(String af8453FN)
    {
        F8453FN = af8453FN;
    }

    public String getSEF()
    {
        return SEF;
    }

    public void setSEF(String SEF)
    {
        this.SEF = SEF;
    }


    /**
     * The ESignStatus text and the ESignatureStatusId number are kept separately and are not
     * derived from each other.
     */
    public String getESignStatus()
    {
        return ESignStatus;
    }

    public void setESignStatus(String ESignStatus)
    {
        this.ESignStatus = ESignStatus;
    }

    /**
     * Form8453ExFileName is kept apart from F8453FN and F8453F; no accessor ties them together.
     */
    public String getForm8453ExFileName()
    {
        return Form8453ExFileName;
    }

    public void setForm8453ExFileName(String form8453ExFileName)
    {
        Form8453ExFileName = form8453ExFileName;
    }

    public int getRBID()
    {
        return RBID;
    }

    public void setRBID(int rbid)
    {
        RBID = rbid;
    }

    public int getRCC()
    {
        return RCC;
    }

    public void setRCC(int rcc)
    {
        RCC = rcc;
    }

    public int getPEINCOUNT()
    {
        return PEINCOUNT;
    }

    /**
     * setPEINCOUNT takes any int, including negative values; nothing keeps it in step with how
     * many entries exist anywhere.
     */
    public void setPEINCOUNT(int peincount)
    {
        PEINCOUNT = peincount;
    }

    public int getPOID()
    {
        return POID;
    }

    public void setPOID(int poid)
    {
        POID = poid;
    }

    public int getESignatureStatusId()
    {
        return ESignatureStatusId;
    }

    public void setESignatureStatusId(int esignatureStatusId)
    {
        ESignatureStatusId = esignatureStatusId;
    }

    public boolean isISP()
    {
        return ISP;
    }

    public boolean isISF8453AG()
    {
        return ISF8453AG;
    }

    public boolean isISPA()
    {
        return ISPA;
    }

    public boolean isISPR()
    {
        return ISPR;
    }

    public boolean isISOP()
    {
        return ISOP;
    }

    public boolean isISFR()
    {
        return ISFR;
    }

    public String getUId()
    {
        return UId;
    }

    public void setUId(String uid)
    {
        UId = uid;
    }

    public boolean isISBE()
    {
        return ISBE;
    }

    public boolean isISPAID()
    {
        return ISPAID;
    }

    public String getSUId()
    {
        return SUId;
    }

    public void setSUId(String suid)
    {
        SUId = suid;
    }


    public int getPUId()
    {
        return PUId;
    }

    public void setPUId(int puid)
    {
        PUId = puid;
    }

    public int getPId()
    {
        return PId;
    }

    public void setPId(int pid)
    {
        PId = pid;
    }

    public int getBId()
    {
        return BId;
    }

    public void setBId(int bid)
    {
        BId = bid;
    }

    public int getDId()
    {
        return DId;
    }

    public void setDId(int did)
    {
        DId = did;
    }

    public double getPOA()
    {
        return POA;
    }

    /**
     * setPOA accepts any double, including negative values, NaN and infinity, since nothing checks
     * the range.
     */
    public void setPOA(double POA)
    {
        this.POA = POA;
    }

    public String getTimeSigned()
    {
        return TimeSigned;
    }

    public void setTimeSigned(String timeSigned)
    {
        TimeSigned = timeSigned;
    }

    /**
     * Form8453ExUploadedTime and Form8453ExUploadedTimeStr are both strings set independently,
     * like TimeSigned and TimeSignedStr.
     */
    public String getForm8453ExUploadedTime()
    {
        return Form8453ExUploadedTime;
    }

    public void setForm8453ExUploadedTime(String form8453ExUploadedTime)
    {
        Form8453ExUploadedTime = form8453ExUploadedTime;
    }

    public String getForm8453ExUploadedTimeStr()
    {
        return Form8453ExUploadedTimeStr;
    }

    public void setForm8453ExUploadedTimeStr(String form8453ExUploadedTimeStr)
    {
        Form8453ExUploadedTimeStr = form8453ExUploadedTimeStr;
    }

    /**
     * Form8453ExS3Filepath, Filepath and Path are three independent strings; setting one leaves
     * the others unchanged.
     */
    public String getForm8453ExS3Filepath()
    {
        return Form8453ExS3Filepath;
    }

    public void setForm8453ExS3Filepath(String form8453ExS3Filepath) {
        Form8453ExS3Filepath = form8453ExS3Filepath;
    }

    public String getFilepath()
    {
        return Filepath;
    }

    public void setFilepath(String filepath)
    {
        Filepath = filepath;
    }

    public String getReason()
    {
        return Reason;
    }

    public void setReason(String Reason)
    {
        this.Reason = Reason;
    }

    public String getMailBody()
    {
        return MailBody;
    }

    public void setMailBody(String MailBody)
    {
        this.MailBody = MailBody;
    }

    /**
     * The strings from AT down to LGT carry no format rule in this class; any text, including
     * empty or null, is stored as given.
     */
    public String getAT()
    {
        return AT;
    }

    public void setAT(String AT)
    {
        this.AT = AT;
    }

    public String getOS()
    {
        return OS;
    }

    public void setOS(String OS)
    {
        this.OS = OS;
    }

    public String getCRT()
    {
        return CRT;
    }

    public void setCRT(String CRT)
    {
        this.CRT = CRT;
    }

    public String getUDT()
    {
        return UDT;
    }

    public void setUDT(String UDT)
    {
        this.UDT = UDT;
    }

    public String getDOS()
    {
        return DOS;
    }

    public void setDOS(String DOS)
    {
        this.DOS = DOS;
    }

    public String getUQId()
    {
        return UQId;
    }

    public void setUQId(String UQId)
    {
        this.UQId = UQId;
    }

    public String getMDN()
    {
        return MDN;
    }

    public void setMDN(String MDN)
    {
        this.MDN = MDN;
    }

    public String getCOM()
    {
        return COM;
    }

    public void setCOM(String COM)
    {
        this.COM = COM;
    }

    public String getMOD()
    {
        return MOD;
    }

    public void setMOD(String MOD)
    {
        this.MOD = MOD;
    }

    public String getVer()
    {
        return Ver;
    }

    public void setVer(String Ver)
    {
        this.Ver = Ver;
    }



    public String getSM()
    {
        return SM;
    }

    public void setSM(String SM)
    {
        this.SM = SM;
    }

    public String getEM()
    {
        return EM;
    }

    public void setEM(String EM)
    {
        this.EM = EM;
    }

    public String getTY()
    {
        return TY;
    }

    public void setTY(String TY)
    {
        this.TY = TY;
    }

    public String getLGT()
    {
        return LGT;
    }

    public void setLGT(String LGT)
    {
        this.LGT = LGT;
    }


    public String getFID()
    {
        return FID;
    }

    public void setFID(String FID)
    {
        this.FID = FID;
    }

    public String getDN()
    {
        return DN;
    }

    public void setDN(String DN)
    {
        this.DN = DN;
    }

    /**
     * HVURL is stored as plain text and is not parsed or checked as a URL.
     */
    public String getHVURL()
    {
        return HVURL;
    }

    public void setHVURL(String HVURL)
    {
        this.HVURL = HVURL;
    }

    public String getEmailAddress()
    {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        EmailAddress = emailAddress;
    }


    /**
     * Returns the stored reference itself, so changes a caller makes to the returned TaxReturn
     * show up in this object.
     */
    public com.pelvonix.ExpressTruckTax.core.TaxReturn getTaxReturn()
    {
        return TaxReturn;
    }

    public void setTaxReturn(com.pelvonix.ExpressTruckTax.core.TaxReturn taxReturn)
    {
        TaxReturn = taxReturn;
    }

    /**
     * Returns the Vector held by this object, not a copy, so adding or removing entries through it
     * changes this model's list; it is null until setTaxReturnList is called.
     */
    public Vector<com.pelvonix.ExpressTruckTax.core.TaxReturn> getTaxReturnList() {
        return TaxReturnList;
    }

    /**
     * Stores the caller's Vector by reference, so later changes the caller makes to it are seen
     * here; null is accepted.
     */
    public void setTaxReturnList(Vector<com.pelvonix.ExpressTruckTax.core.TaxReturn> taxReturnList) {
        TaxReturnList = taxReturnList;
    }
}
