/*
 * Groups a list of HYFUsList entries and a list of AffiliateList entries behind plain getters and
 * setters.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class HowYouFindUsModel {
	/**
	 * Neither list is initialized, so both getters return null until a setter or a deserializer
	 * assigns them; check for null before iterating.
	 */
	Vector<HYFUsList> HYFUsList;
	Vector<AffiliateList> AffiliateList;

	public Vector<AffiliateList> getAffiliateList() {
		return AffiliateList;
	}

	public void setAffiliateList(Vector<AffiliateList> affiliateList) {
		AffiliateList = affiliateList;
	}

	public Vector<HYFUsList> getHYFUsList() {
		return HYFUsList;
	}

	public void setHYFUsList(Vector<HYFUsList> hYFUsList) {
		HYFUsList = hYFUsList;
	}
	
	
}
