/*
 * Holds one vehicle row for a low-mileage credit, with identifiers, amounts, first-used month and
 * year, and several flags, all behind plain getters and setters. An instance can also carry a
 * nested list of instances of the same type and a single CreditVehicleModel. No method computes or
 * checks anything. Values are only stored and handed back, so a field reads null, zero or false
 * until it is set.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class LowMileageCreditVehiclesModel {
    private CreditVehicleModel CreditVehicle;
    /**
     * Each element of this list is another instance of this class, so a single object can hold a
     * list of vehicles as well as its own row. The list starts null, and the setter stores the
     * caller's Vector itself.
     */
    private Vector<LowMileageCreditVehiclesModel> CreditVehicleList;


    /**
     * Each of these three flags has two readers that return the same field: isISA() and ISA(),
     * isISS() and ISS(), isISL() and ISL().
     */
    private boolean ISA;
    private boolean ISS;
    private boolean ISL;
    private String UserId;
    private String ReturnId;
    private String VIN;
    /**
     * VID and RID are int values, so unset they read 0, while ReturnId and CreditVehicleId are
     * Strings that stay null until set.
     */
    private int VID;
    private int RID;
    /**
     * TA and LTA are doubles that default to 0.0. CreditAmount below is a String, so no arithmetic
     * links them here.
     */
    private double TA;
    private double LTA;
    private String OriginalFirstUsedMonth;
    private String OriginalFirstUsedYear;
    private String CreditVehicleId;
    private String WeightCategoryId;
    private String UnitNumber;
    private String CreditAmount;
    /**
     * Is8849CreditOffset is a String, not a boolean, so whatever flag it carries is kept as text.
     */
    private String Is8849CreditOffset;
    private String LossEventType;
    private String OS;
    private boolean IsLogging;
    private boolean UN;

    public String getLossEventType() {
        return LossEventType;
    }

    public void setLossEventType(String lossEventType) {
        LossEventType = lossEventType;
    }

    /**
     * Returns the same field as ISL() further down. Either reader can be used.
     */
    public boolean isISL() {
        return ISL;
    }

    public boolean isISS() {
        return ISS;
    }

    public boolean isISA() {
        return ISA;
    }

    public Vector<LowMileageCreditVehiclesModel> getCreditVehicleList() {
        return CreditVehicleList;
    }

    public void setCreditVehicleList(Vector<LowMileageCreditVehiclesModel> creditVehicleList) {
        CreditVehicleList = creditVehicleList;
    }

    public CreditVehicleModel getCreditVehicle() {
        return CreditVehicle;
    }

    public void setCreditVehicle(CreditVehicleModel creditVehicle) {
        CreditVehicle = creditVehicle;
    }


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String returnId) {
        ReturnId = returnId;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public int getVID() {
        return VID;
    }

    public void setVID(int VID) {
        this.VID = VID;
    }

    public int getRID() {
        return RID;
    }

    public void setRID(int RID) {
        this.RID = RID;
    }

    public double getTA() {
        return TA;
    }

    public void setTA(double TA) {
        this.TA = TA;
    }

    public double getLTA() {
        return LTA;
    }

    public void setLTA(double LTA) {
        this.LTA = LTA;
    }

    public String getOriginalFirstUsedMonth() {
        return OriginalFirstUsedMonth;
    }

    public void setOriginalFirstUsedMonth(String originalFirstUsedMonth) {
        OriginalFirstUsedMonth = originalFirstUsedMonth;
    }

    public String getOriginalFirstUsedYear() {
        return OriginalFirstUsedYear;
    }

    public void setOriginalFirstUsedYear(String originalFirstUsedYear) {
        OriginalFirstUsedYear = originalFirstUsedYear;
    }

    public String getCreditVehicleId() {
        return CreditVehicleId;
    }

    public void setCreditVehicleId(String creditVehicleId) {
        CreditVehicleId = creditVehicleId;
    }

    public String getWeightCategoryId() {
        return WeightCategoryId;
    }

    public void setWeightCategoryId(String weightCategoryId) {
        WeightCategoryId = weightCategoryId;
    }

    public String getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        UnitNumber = unitNumber;
    }

    public String getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        CreditAmount = creditAmount;
    }

    public String getIs8849CreditOffset() {
        return Is8849CreditOffset;
    }

    public void setIs8849CreditOffset(String is8849CreditOffset) {
        Is8849CreditOffset = is8849CreditOffset;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    /**
     * The accessor pair is named isLogging/setLogging, so a bean-style tool would see a property
     * "logging" rather than "IsLogging".
     */
    public boolean isLogging() {
        return IsLogging;
    }

    public void setLogging(boolean logging) {
        IsLogging = logging;
    }

    /**
     * Second reader for ISL. Its name has no "is" or "get" prefix, so bean introspection does not
     * treat it as a getter.
     */
    public boolean ISL() {
        return ISL;
    }

    public void setISL(boolean ISL) {
        this.ISL = ISL;
    }

    public boolean ISS() {
        return ISS;
    }

    public void setISS(boolean ISS) {
        this.ISS = ISS;
    }

    public boolean ISA() {
        return ISA;
    }

    public void setISA(boolean ISA) {
        this.ISA = ISA;
    }

    /**
     * UN is a boolean and reads false until setUN is called.
     */
    public boolean isUN() {
        return UN;
    }

    public void setUN(boolean UN) {
        this.UN = UN;
    }
}
