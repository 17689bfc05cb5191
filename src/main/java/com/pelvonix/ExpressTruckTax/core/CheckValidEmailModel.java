/*
 * Wraps a UserLogin object and three string fields, IsAlreadyExist, IsGU and IsFU, as Gson maps
 * them. The UserLogin starts as a new instance, so it is present unless replaced.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class CheckValidEmailModel
{
    public UserLogin getUserLogin()
    {
        return UserLogin;
    }



    public void setUserLogin(UserLogin userLogin)
    {
        UserLogin = userLogin;
    }

    @SerializedName("UserLogin")
    UserLogin UserLogin = new UserLogin();

    public String getIsAlreadyExist()
    {
        return IsAlreadyExist;
    }

    public void setIsAlreadyExist(String isAlreadyExist)
    {
        IsAlreadyExist = isAlreadyExist;
    }

    /**
     * These three fields are Strings rather than booleans, so Gson turns a JSON true into the text
     * "true", and callers must compare text, not truth values.
     */
    @SerializedName("IsAlreadyExist")
    String IsAlreadyExist;

    public String getIsGU()
    {
        return IsGU;
    }

    public void setIsGU(String isGU)
    {
        IsGU = isGU;
    }

    public String getIsFU()
    {
        return IsFU;
    }

    public void setIsFU(String isFU)
    {
        IsFU = isFU;
    }

    @SerializedName("IsGU")
    String IsGU;
    @SerializedName("IsFU")
    String IsFU;


}
