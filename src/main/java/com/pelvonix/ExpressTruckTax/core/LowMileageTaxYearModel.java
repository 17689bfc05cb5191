/*
 * Carries an OS string and a list of integer tax years. The list starts empty rather than null.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.ArrayList;

public class LowMileageTaxYearModel {
    String OS;
    ArrayList<Integer> LowMileageTaxYearList = new ArrayList<>();

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    /**
     * Returns the live list, so callers that add years change this object's state directly.
     */
    public ArrayList<Integer> getLowMileageTaxYearList() {
        return LowMileageTaxYearList;
    }

    public void setLowMileageTaxYearList(ArrayList<Integer> lowMileageTaxYearList) {
        LowMileageTaxYearList = lowMileageTaxYearList;
    }
}
