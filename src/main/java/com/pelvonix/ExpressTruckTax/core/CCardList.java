/*
 * Holds one card entry as Gson maps it, with many of the same keys as CCard. It has a single EXD
 * string where CCard has separate EXY and EXM fields, and adds SN, EM, OS and IsCVVAvailable.
 * Fields are public and mirrored by plain getters and setters that store values unchanged.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class CCardList
{
    public String EM;
    public String OS;

    @SerializedName("CCPID")
    public String CCPID;
    @SerializedName("PPID")
    public String PPID;
    @SerializedName("CUPID")
    public String CUPID;
    @SerializedName("CNUM")
    public String CNUM;
    @SerializedName("CT")
    public String CT;
    @SerializedName("EXD")
    public String EXD;
    @SerializedName("ADD1")
    public String ADD1;
    @SerializedName("ADD2")
    public String ADD2;
    @SerializedName("CTY")
    public String CTY;
    @SerializedName("SN")
    public String SN;
    @SerializedName("SID")
    public String SID;
    @SerializedName("CID")
    public String CID;
    @SerializedName("NoC")
    public String NoC;
    @SerializedName("ZIP")
    public String ZIP;
    /**
     * IsCVVAvailable is also unannotated and keyed by its exact name. Being a primitive boolean,
     * it reads as false when the key is absent.
     */
    public boolean IsCVVAvailable;

    public String getEM()
    {
        return EM;
    }

    public void setEM(String EM)
    {
        this.EM = EM;
    }

    public String getOS()
    {
        return OS;
    }

    public void setOS(String OS)
    {
        this.OS = OS;
    }

    /**
     * The accessors drop the Is prefix that the field and its JSON key carry, so search for
     * IsCVVAvailable when tracing where the flag is serialized.
     */
    public boolean isCVVAvailable()
    {
        return IsCVVAvailable;
    }

    public void setCVVAvailable(boolean IsCVVAvailable)
    {
        this.IsCVVAvailable = IsCVVAvailable;
    }

    public String getCCPID()
    {
        return CCPID;
    }

    public void setCCPID(String CCPID)
    {
        this.CCPID = CCPID;
    }

    public String getPPID()
    {
        return PPID;
    }

    public void setPPID(String PPID)
    {
        this.PPID = PPID;
    }

    public String getCUPID()
    {
        return CUPID;
    }

    public void setCUPID(String CUPID)
    {
        this.CUPID = CUPID;
    }

    public String getCNUM()
    {
        return CNUM;
    }

    public void setCNUM(String CNUM)
    {
        this.CNUM = CNUM;
    }

    public String getCT()
    {
        return CT;
    }

    public void setCT(String CT)
    {
        this.CT = CT;
    }

    public String getEXD()
    {
        return EXD;
    }

    public void setEXD(String EXD)
    {
        this.EXD = EXD;
    }

    public String getADD1()
    {
        return ADD1;
    }

    public void setADD1(String ADD1)
    {
        this.ADD1 = ADD1;
    }

    public String getADD2()
    {
        return ADD2;
    }

    public void setADD2(String ADD2)
    {
        this.ADD2 = ADD2;
    }

    public String getCTY()
    {
        return CTY;
    }

    public void setCTY(String CTY)
    {
        this.CTY = CTY;
    }

    public String getSN()
    {
        return SN;
    }

    public void setSN(String SN)
    {
        this.SN = SN;
    }

    public String getSID()
    {
        return SID;
    }

    public void setSID(String SID)
    {
        this.SID = SID;
    }

    public String getCID()
    {
        return CID;
    }

    public void setCID(String CID)
    {
        this.CID = CID;
    }

    public String getNoC()
    {
        return NoC;
    }

    public void setNoC(String noC)
    {
        NoC = noC;
    }

    public String getZIP()
    {
        return ZIP;
    }

    public void setZIP(String ZIP)
    {
        this.ZIP = ZIP;
    }
}
