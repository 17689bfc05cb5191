/*
 * Holds the fields of a login exchange as a Gson-mapped bean. Each @SerializedName field is read
 * from and written to JSON under that exact key. The plain fields are keyed by Gson's field naming
 * policy, which is the Java name by default. One instance can nest others through OTPDet and the
 * MobOTPDetails Vector, so a single object can carry a list of the same shape. Getters and setters
 * only read and assign, with no validation or copying.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class UserLogin {

    @SerializedName("UQId")
    public String UQId;

    public String getUQId() {
        return UQId;
    }

    public void setUQId(String uQId) {
        UQId = uQId;
    }
    /**
     * Starts as a new MobileActivityLog, so a fresh instance returns a non-null getAL until setAL
     * replaces it. VehicleDetailsModel's AL, by contrast, starts null.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();

    @SerializedName("IAC")
    public String IAC;

    @SerializedName("PAC")
    public String PAC;

    @SerializedName("RAC")
    public String RAC;

    @SerializedName("OS")
    public String OS;

    /**
     * Boxed Boolean, so it stays null when the key is absent, and unboxing it to a boolean without
     * a null check throws a NullPointerException. getIsAccLock/getAccLock and their setters are
     * two names for this one field, as are the TemLock pairs for IsTemLock.
     */
    @SerializedName("IsAccLock")
    public Boolean IsAccLock;

    @SerializedName("IsTemLock")
    public Boolean IsTemLock;

    private boolean IsResend;

    public int getOTPCd() {
        return OTPCd;
    }

    public void setOTPCd(int OTPCd) {
        this.OTPCd = OTPCd;
    }

    private int OTPCd;

    public UserLogin getOTPDet() {
        return OTPDet;
    }

    public void setOTPDet(UserLogin OTPDet) {
        this.OTPDet = OTPDet;
    }

    /**
     * Self-typed, so instances can nest to any depth. setOTPDet stores the reference it is given,
     * so later changes to that object show through here.
     */
    private UserLogin OTPDet;

    public Vector<UserLogin> getMobOTPDetails() {
        return MobOTPDetails;
    }

    public void setMobOTPDetails(Vector<UserLogin> mobOTPDetails) {
        MobOTPDetails = mobOTPDetails;
    }

    /**
     * Null until setMobOTPDetails runs or Gson fills it from a JSON array. Each element is a full
     * UserLogin.
     */
    private Vector<UserLogin> MobOTPDetails;

    public String getIAC() {
        return IAC;
    }

    public void setIAC(String IAC) {
        this.IAC = IAC;
    }

    public String getRAC() {
        return RAC;
    }

    public void setRAC(String RAC) {
        this.RAC = RAC;
    }

    public String getPAC() {
        return PAC;
    }

    public void setPAC(String PAC) {
        this.PAC = PAC;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public Boolean getIsAccLock() {
        return IsAccLock;
    }

    public void setIsAccLock(Boolean IsAccLock) {
        this.IsAccLock = IsAccLock;
    }

    public Boolean getIsTemLock() {
        return IsTemLock;
    }

    public void setIsTemLock(Boolean IsTemLock) {
        this.IsTemLock = IsTemLock;
    }

    public boolean isResend() {
        return IsResend;
    }

    public void setResend(boolean resend) {
        IsResend = resend;
    }

    @SerializedName("PTIN")
    public String PTIN;

    public String getPTIN() {
        return PTIN;
    }

    public void setPTIN(String PTIN) {
        this.PTIN = PTIN;
    }

    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    /**
     * DN and isOTPFlow are public and unannotated, so callers can bypass the accessors. isOTPFlow
     * shares its name with its getter, which Java allows because fields and methods live in
     * separate namespaces.
     */
    public String DN;
    public boolean isOTPFlow;

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    public String getPWD() {
        return PWD;
    }

    /**
     * Its getter sits above and setPWD further down; both touch only this field.
     */
    @SerializedName("PWD")
    public String PWD;

    @SerializedName("IsFU")
    public String IsFU;

    public String getIsFU() {
        return IsFU;
    }

    public void setIsFU(String isFU) {
        IsFU = isFU;
    }

    @SerializedName("FAID")
    public String FAID;

    public String getFAID() {
        return FAID;
    }

    public void setFAID(String FAID) {
        this.FAID = FAID;
    }

    @SerializedName("EA")
    public String EA;

    public String getEA() {
        return EA;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }

    @SerializedName("COM")
    public String COM;

    public String getCOM() {
        return COM;
    }

    public void setCOM(String COM) {
        this.COM = COM;
    }

    @SerializedName("MDN")
    public String MDN;

    public String getMDN() {
        return MDN;
    }

    public void setMDN(String MDN) {
        this.MDN = MDN;
    }

    @SerializedName("DOS")
    public String DOS;

    public String getDOS() {
        return DOS;
    }

    public void setDOS(String DOS) {
        this.DOS = DOS;
    }

    @SerializedName("Ver")
    public String Ver;

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        this.Ver = ver;
    }

    @SerializedName("MOD")
    public String MOD;

    public String getMOD() {
        return MOD;
    }

    public void setMOD(String MOD) {
        this.MOD = MOD;
    }

    public void setPWD(String PWD) {
        this.PWD = PWD;
    }

    public boolean isOTPFlow() {
        return isOTPFlow;
    }

    public void setOTPFlow(boolean OTPFlow) {
        isOTPFlow = OTPFlow;
    }

    public Boolean getAccLock() {
        return IsAccLock;
    }

    public void setAccLock(Boolean accLock) {
        IsAccLock = accLock;
    }

    public Boolean getTemLock() {
        return IsTemLock;
    }

    public void setTemLock(Boolean temLock) {
        IsTemLock = temLock;
    }

}
