/*
 * Groups five Vectors of row objects, each created empty, so its getter returns non-null until a
 * setter stores null. The setters replace the whole Vector by reference rather than copying it, so
 * the caller's Vector and this model stay shared. Three of the lists carry Gson SerializedName
 * keys that match their field names.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class StaticData {

    /**
     * Vector synchronizes each single call, but iterating while another thread modifies the Vector
     * still needs an external lock on it.
     */
    @SerializedName("ReturnErrorList")
    Vector<ReturnErrorList> ReturnErrorList = new Vector<com.pelvonix.ExpressTruckTax.core.ReturnErrorList>();

    @SerializedName("StateList")
    Vector<StateList> StateList = new Vector<com.pelvonix.ExpressTruckTax.core.StateList>();

    @SerializedName("WeightCategoryList")
    Vector<WeightCategoryList> WeightCategoryList = new Vector<com.pelvonix.ExpressTruckTax.core.WeightCategoryList>();
    /**
     * BusinessTypeList and CountryList carry no SerializedName, so under Gson their keys follow
     * its field naming policy instead of an explicit name.
     */
    Vector<BusinessTypeList> BusinessTypeList = new Vector<com.pelvonix.ExpressTruckTax.core.BusinessTypeList>();
    Vector<CountryList> CountryList = new Vector<com.pelvonix.ExpressTruckTax.core.CountryList>();

    public Vector<com.pelvonix.ExpressTruckTax.core.BusinessTypeList> getBusinessTypeList() {
        return BusinessTypeList;
    }

    public void setBusinessTypeList(Vector<com.pelvonix.ExpressTruckTax.core.BusinessTypeList> businessTypeList) {
        BusinessTypeList = businessTypeList;
    }

    public Vector<com.pelvonix.ExpressTruckTax.core.CountryList> getCountryList() {
        return CountryList;
    }

    public void setCountryList(Vector<com.pelvonix.ExpressTruckTax.core.CountryList> countryList) {
        CountryList = countryList;
    }

    public Vector<com.pelvonix.ExpressTruckTax.core.ReturnErrorList> getReturnErrorList() {
        return ReturnErrorList;
    }

    public void setReturnErrorList(Vector<com.pelvonix.ExpressTruckTax.core.ReturnErrorList> returnErrorList) {
        ReturnErrorList = returnErrorList;
    }

    public Vector<com.pelvonix.ExpressTruckTax.core.StateList> getStateList() {
        return StateList;
    }

    public void setStateList(Vector<com.pelvonix.ExpressTruckTax.core.StateList> stateList) {
        StateList = stateList;
    }

    public Vector<com.pelvonix.ExpressTruckTax.core.WeightCategoryList> getWeightCategoryList() {
        return WeightCategoryList;
    }

    public void setWeightCategoryList(Vector<com.pelvonix.ExpressTruckTax.core.WeightCategoryList> weightCategoryList) {
        WeightCategoryList = weightCategoryList;
    }


}
