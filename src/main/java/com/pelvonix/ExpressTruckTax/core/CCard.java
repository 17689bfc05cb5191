/*
 * Holds one set of card and address values as a Gson-mapped object whose public fields are also
 * reached through getter and setter pairs, so reading or writing either way sees the same value.
 * No setter validates or converts anything; each stores its argument as given.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class CCard
{
    @SerializedName("LGT")
    public String LGT;
    @SerializedName("UId")
    public String UId;
    @SerializedName("NoC")
    public String NoC;
    @SerializedName("CT")
    public String CT;
    @SerializedName("CCPID")
    public String CCPID;
    @SerializedName("PPID")
    public String PPID;
    @SerializedName("CUPID")
    public String CUPID;
    @SerializedName("CNUM")
    public String CNUM;
    /**
     * EXY and EXM are separate free-form strings with no range check, so any text, null included,
     * passes through unchanged.
     */
    @SerializedName("EXY")
    public String EXY;
    @SerializedName("EXM")
    public String EXM;
    @SerializedName("SC")
    public String SC;
    /**
     * ISSC is a primitive, so it is false whenever the JSON omits the key, and it is always
     * written on output. The String fields, by contrast, are left out when null under Gson's
     * default settings.
     */
    @SerializedName("ISSC")
    public boolean ISSC;
    @SerializedName("ADD2")
    public String ADD2;
    @SerializedName("CTY")
    public String CTY;
    @SerializedName("SID")
    public String SID;
    @SerializedName("ZIP")
    public String ZIP;
    @SerializedName("CID")
    public String CID;
    @SerializedName("ADD1")
    public String ADD1;
    @SerializedName("AT")
    public String AT;
    @SerializedName("DId")
    public String DId;

    /**
     * AL has package access, but Gson still maps it. It starts as a new MobileActivityLog, so a
     * freshly built card sends an AL object. It only becomes null if setAL is given null or the
     * incoming JSON sets AL to null.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();

    public MobileActivityLog getAL()
    {
        return AL;
    }

    public void setAL(MobileActivityLog AL)
    {
        this.AL = AL;
    }


    public String getLGT()
    {
        return LGT;
    }

    public void setLGT(String LGT)
    {
        this.LGT = LGT;
    }

    public String getUId()
    {
        return UId;
    }

    public void setUId(String UId)
    {
        this.UId = UId;
    }

    public String getNoC()
    {
        return NoC;
    }

    public void setNoC(String noC)
    {
        NoC = noC;
    }

    public String getCT()
    {
        return CT;
    }

    public void setCT(String CT)
    {
        this.CT = CT;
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

    public String getEXY()
    {
        return EXY;
    }

    public void setEXY(String EXY)
    {
        this.EXY = EXY;
    }

    public String getEXM()
    {
        return EXM;
    }

    public void setEXM(String EXM)
    {
        this.EXM = EXM;
    }

    public String getSC()
    {
        return SC;
    }

    public void setSC(String SC)
    {
        this.SC = SC;
    }

    public boolean getISSC()
    {
        return ISSC;
    }

    public void setISSC(boolean ISSC)
    {
        this.ISSC = ISSC;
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

    public String getSID()
    {
        return SID;
    }

    public void setSID(String SID)
    {
        this.SID = SID;
    }

    public String getZIP()
    {
        return ZIP;
    }

    public void setZIP(String ZIP)
    {
        this.ZIP = ZIP;
    }

    public String getCID()
    {
        return CID;
    }

    public void setCID(String CID)
    {
        this.CID = CID;
    }

    public String getADD1()
    {
        return ADD1;
    }

    public void setADD1(String ADD1)
    {
        this.ADD1 = ADD1;
    }

    /**
     * ISSC() returns the same field as getISSC(), so the two can be used interchangeably.
     */
    public boolean ISSC()
    {
        return ISSC;
    }


    public String getAT()
    {
        return AT;
    }

    public void setAT(String AT)
    {
        this.AT = AT;
    }

    public String getDId()
    {
        return DId;
    }

    public void setDId(String dId)
    {
        DId = dId;
    }

}
