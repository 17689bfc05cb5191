/*
 * Holds a private string OS and a public integer list that is created eagerly. The list setter
 * replaces the reference, so the caller and this model share one list.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.ArrayList;

public class SoldDestroyedTaxYearModel {

	private String OS;
	public ArrayList<Integer> SoldDestroyedTaxYearList = new ArrayList<Integer>();

	public String getOS() {
		return OS;
	}

	public void setOS(String value) {
		OS = value;
	}

	public ArrayList<Integer> getSoldDestroyedTaxYearList() {
		return SoldDestroyedTaxYearList;
	}

	public void setSoldDestroyedTaxYearList(ArrayList<Integer> soldDestroyedTaxYearList) {
		SoldDestroyedTaxYearList = soldDestroyedTaxYearList;
	}

}
