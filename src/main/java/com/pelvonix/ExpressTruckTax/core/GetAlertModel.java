/*
 * Holds many private strings plus a nested ActivityLog. Most getters pass their field through
 * Util.validateString before returning it. The getters for UId, AT, DId, RID, BId, OS, UT, EM and
 * AL return the raw field, so the two groups can read back stored values differently. Setters
 * store their argument unchanged, and any normalising happens only when reading through the
 * validated getters.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.pelvonix.ExpressTruckTax.utility.Util;

public class GetAlertModel {

	/**
	 * Every field here is a string, including those named like flags (ISTA, ISPA, ISFA,
	 * IsAlertPaid), so any meaning of true or false rests on text that callers agree on.
	 */
	private String ISTA;
	private String ISPA;
	private String TAP;
	private String CCOUNT;
	private String PAP;
	private String ISFA;
	private String FAP;
	private String UId;
	private String AT;
	private String DId;
	private String RID;
	private String BId;

	private String OS;
	private String UT;
	private String EM;
	private ActivityLog AL;
	private String PSN;

	private String PADD1;

	private String PADD2;

	private String PC;

	private String PH;

	private String PZIP;

	private String FAX;


	private String IsAlertPaid;

	private String IsTextAlreadyPaid;

	private String IsFaxAlreadyPaid;

	private String IsPostalAlreadyPaid;

	/**
	 * The getter returns Util.validateString applied to TD rather than TD itself; TD is declared
	 * after these accessors, which Java allows for fields.
	 */
	public String getTD() {
		return Util.validateString(TD);
	}
	public void setTD(String tD) {
		TD = tD;
	}
	private String TD;

	public String getPAP() {
		return Util.validateString(PAP);
	}
	public void setPAP(String pAP) {
		PAP = pAP;
	}
	public String getTAP() {
		return Util.validateString(TAP);
	}
	public void setTAP(String tAP) {
		TAP = tAP;
	}
	public String getFAP() {
		return Util.validateString(FAP);
	}
	public void setFAP(String fAP) {
		FAP = fAP;
	}
	/**
	 * CCOUNT is kept as a string, so any count it holds must be parsed by the caller.
	 */
	public String getCCOUNT() {
		return Util.validateString(CCOUNT);
	}
	public void setCCOUNT(String cCOUNT) {
		CCOUNT = cCOUNT;
	}
	public String getISFA() {
		return Util.validateString(ISFA);
	}
	public void setISFA(String iSFA) {
		ISFA = iSFA;
	}
	public String getISPA() {
		return Util.validateString(ISPA);
	}
	public void setISPA(String iSPA) {
		ISPA = iSPA;
	}
	public String getISTA() {
		return Util.validateString(ISTA);
	}
	public void setISTA(String iSTA) {
		ISTA = iSTA;
	}
	public String getIsAlertPaid() {
		return Util.validateString(IsAlertPaid);
	}
	public void setIsAlertPaid(String isAlertPaid) {
		IsAlertPaid = isAlertPaid;
	}

	public String getPADD1() {
		return Util.validateString(PADD1);
	}
	public void setPADD1(String pADD1) {
		PADD1 = pADD1;
	}
	public String getPADD2() {
		return Util.validateString(PADD2);
	}
	public void setPADD2(String pADD2) {
		PADD2 = pADD2;
	}
	public String getPC() {
		return Util.validateString(PC);
	}
	public void setPC(String pC) {
		PC = pC;
	}
	public String getPH() {
		return Util.validateString(Util.validateString(PH));
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public String getPSN() {
		return Util.validateString(PSN);
	}
	public void setPSN(String pSN) {
		PSN = pSN;
	}
	public String getPZIP() {
		return Util.validateString(PZIP);
	}
	public void setPZIP(String pZIP) {
		PZIP = pZIP;
	}

	public String getFAX() {
		return Util.validateString(FAX);
	}
	public void setFAX(String fAX) {
		FAX = fAX;
	}

	public String getIsTextAlreadyPaid() {
		return Util.validateString(IsTextAlreadyPaid);
	}
	public void setIsTextAlreadyPaid(String isTextAlreadyPaid) {
		IsTextAlreadyPaid = isTextAlreadyPaid;
	}
	public String getIsFaxAlreadyPaid() {
		return Util.validateString(IsFaxAlreadyPaid);
	}
	public void setIsFaxAlreadyPaid(String isFaxAlreadyPaid) {
		IsFaxAlreadyPaid = isFaxAlreadyPaid;
	}
	public String getIsPostalAlreadyPaid() {
		return Util.validateString(IsPostalAlreadyPaid);
	}
	public void setIsPostalAlreadyPaid(String isPostalAlreadyPaid) {
		IsPostalAlreadyPaid = isPostalAlreadyPaid;
	}
	/**
	 * From here on the getters return raw fields without Util.validateString, so an unset value
	 * comes back as null.
	 */
	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		UId = uId;
	}
	public String getAT() {
		return AT;
	}
	public void setAT(String aT) {
		AT = aT;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		DId = dId;
	}
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
	}

	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}

	public String getEM() {
		return EM;
	}
	public void setEM(String eM) {
		EM = eM;
	}

	public String getUT() {
		return UT;
	}
	public void setUT(String uT) {
		UT = uT;
	}

	/**
	 * Returns the stored ActivityLog as is; it is null until setAL is called, since the field has
	 * no initializer.
	 */
	public ActivityLog getAL() {
		return AL;
	}
	public void setAL(ActivityLog aL) {
		AL = aL;
	}

	/**
	 * ActivityLog is an inner, non-static class, so each instance is tied to an enclosing
	 * GetAlertModel and is created with outer.new ActivityLog(). None of its methods use the
	 * enclosing object.
	 */
	public class ActivityLog
    {
        private String MDN;
       

        public String getMDN() {
			return MDN;
		}

		public void setMDN(String mDN) {
			MDN = mDN;
		}

		/**
		 * This OS is ActivityLog's own field, which shadows GetAlertModel's OS; setting one leaves
		 * the other unchanged.
		 */
		public String getOS() {
			return OS;
		}

		public void setOS(String oS) {
			OS = oS;
		}

		public String getUNID() {
			return UNID;
		}

		public void setUNID(String uNID) {
			UNID = uNID;
		}

		public String getDT() {
			return DT;
		}

		public void setDT(String dT) {
			DT = dT;
		}

		public String getIP() {
			return IP;
		}

		public void setIP(String iP) {
			IP = iP;
		}

		/**
		 * These fields sit after the accessors that use them; each of their getters returns the
		 * field raw, with no Util.validateString call.
		 */
		private String OS;
        private String UNID;
        private String DT;
        private String IP;
    }
}
