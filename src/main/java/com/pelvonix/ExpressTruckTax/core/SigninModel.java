/*
 * Mutable holder for a large set of values: mostly strings, two boxed Booleans, three nested
 * objects (StaticData, UserLogin, MobTaxUser) created eagerly, and one nested SigninModel. Every
 * field except OTPDet carries a Gson SerializedName equal to its own name, so the JSON keys match
 * the field names exactly. Accessors only read or assign a field and never validate or copy, and
 * the public fields can be changed directly without them.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class SigninModel {

    /**
     * Returns the nested model of this same class. The field has a getter only, so inside this
     * class it is only read, and it stays null unless assigned from outside these methods.
     */
    public SigninModel getOTPDet() {
        return OTPDet;
    }

    public UserLogin getUserLogin() {
        return UserLogin;
    }

    /**
     * Replaces the eagerly created instance by reference, with no null check.
     */
    public void setUserLogin(UserLogin value) {
        UserLogin = value;
    }

    /**
     * Self-typed and without a SerializedName, so it has no explicit JSON key; a chain of nested
     * models ends at the first null.
     */
    private SigninModel OTPDet;


    @SerializedName("IAC")
    public String IAC;
    /**
     * Boxed, so it is null when never set; unboxing a null value, for example in an if test,
     * throws NullPointerException.
     */
    @SerializedName("IsAccLock")
    public Boolean IsAccLock;
    /**
     * The same null rule as IsAccLock applies to this boxed flag.
     */
    @SerializedName("IsTemLock")
    public Boolean IsTemLock;
    /**
     * Unlike the two lock flags, this field and the later Is- or IS-named fields are strings, so
     * they are tested by text comparison, not as booleans.
     */
    @SerializedName("IsAF")
    public String IsAF;
    @SerializedName("IsSU")
    public String IsSU;
    @SerializedName("SUId")
    public String SUId;
    @SerializedName("PId")
    public String PId;
    @SerializedName("TY")
    public String TY;
    @SerializedName("IsFTSI")
    public String IsFTSI;
    @SerializedName("OS")
    public String OS;
    @SerializedName("UT")
    public String UT;
    @SerializedName("UId")
    public String UId;
    @SerializedName("DId")
    public String DId;
    @SerializedName("AT")
    public String AT;
    @SerializedName("ISBE")
    public String ISBE;
    @SerializedName("ISHPRO")
    public String ISHPRO;
    @SerializedName("CN")
    public String CN;
    @SerializedName("PH")
    public String PH;
    @SerializedName("EA")
    public String EA;
    @SerializedName("HVURL")
    public String HVURL;
    /**
     * Created eagerly, like UserLogin and MobTaxUser, so all three getters return non-null until a
     * setter stores null.
     */
    @SerializedName("StaticData")
    StaticData StaticData = new StaticData();
    @SerializedName("UserLogin")
    UserLogin UserLogin = new UserLogin();
    @SerializedName("MobTaxUser")
    MobTaxUser MobTaxUser = new MobTaxUser();
    @SerializedName("IsAlreadyExist")
    public String IsAlreadyExist;

    public String getIAC() {
        return IAC;
    }

    public void setIAC(String value) {
        IAC = value;
    }

    public Boolean getIsAccLock() {
        return IsAccLock;
    }

    public void setIsAccLock(Boolean value) {
        IsAccLock = value;
    }

    public Boolean getIsTemLock() {
        return IsTemLock;
    }

    public void setIsTemLock(Boolean value) {
        IsTemLock = value;
    }


    public String getIsAF() {
        return IsAF;
    }

    public void setIsAF(String value) {
        IsAF = value;
    }

    public String getIsSU() {
        return IsSU;
    }

    public void setIsSU(String value) {
        IsSU = value;
    }

    public String getSUId() {
        return SUId;
    }

    public void setSUId(String value) {
        SUId = value;
    }

    public String getPId() {
        return PId;
    }

    public void setPId(String value) {
        PId = value;
    }

    public String getTY() {
        return TY;
    }

    public void setTY(String value) {
        TY = value;
    }

    public String getIsFTSI() {
        return IsFTSI;
    }

    public void setIsFTSI(String value) {
        IsFTSI = value;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String value) {
        OS = value;
    }

    public String getUT() {
        return UT;
    }

    public void setUT(String value) {
        UT = value;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String value) {
        UId = value;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String value) {
        DId = value;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String value) {
        AT = value;
    }

    public String getISBE() {
        return ISBE;
    }

    public void setISBE(String value) {
        ISBE = value;
    }

    public String getISHPRO() {
        return ISHPRO;
    }

    public void setISHPRO(String value) {
        ISHPRO = value;
    }

    public String getCN() {
        return CN;
    }

    public void setCN(String value) {
        CN = value;
    }

    public String getPH() {
        return PH;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String value) {
        EA = value;
    }

    public void setPH(String value) {
        PH = value;
    }

    public String getHVURL() {
        return HVURL;
    }

    public com.pelvonix.ExpressTruckTax.core.StaticData getStaticData() {
        return StaticData;
    }

    public void setStaticData(com.pelvonix.ExpressTruckTax.core.StaticData staticData) {
        StaticData = staticData;
    }

    public void setHVURL(String value) {
        HVURL = value;
    }

    public com.pelvonix.ExpressTruckTax.core.MobTaxUser getMobTaxUser() {
        return MobTaxUser;
    }

    public void setMobTaxUser(com.pelvonix.ExpressTruckTax.core.MobTaxUser mobTaxUser) {
        MobTaxUser = mobTaxUser;
    }

    public String getIsAlreadyExist() {
        return IsAlreadyExist;
    }

    public void setIsAlreadyExist(String value) {
        IsAlreadyExist = value;
    }
}
