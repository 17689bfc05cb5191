/*
 * Plain record of one state entry: a code, a name and a time zone as Strings, plus numeric StateId
 * and CountryId. Each field has a getter and setter with no checks. The ids are ints, so an unset
 * one reads 0, while the Strings read null until set.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnStateModel {

    private String StateCode;
    private String StateName;
    private String TimeZone;
    private int CountryId;
    private int StateId;

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }


}
