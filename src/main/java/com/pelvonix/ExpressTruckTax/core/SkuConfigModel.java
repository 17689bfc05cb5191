/*
 * Mutable holder of six package-private strings with unchecked getters and setters. Every value,
 * including BasicSkuPay and PaidTotalAmount, is a String, so a caller treating one as a number
 * must parse it, and a null or non-numeric value fails that parse. Other classes in this package
 * can also set the fields directly.
 */
package com.pelvonix.ExpressTruckTax.core;

public class SkuConfigModel {
    String ReturnId;
    String FormId;
    String SkuId;
    String BasicSkuPay;
    String UserId;
    String PaidTotalAmount;


    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String value) {
        ReturnId = value;
    }

    public String getFormId() {
        return FormId;
    }

    public void setFormId(String value) {
        FormId = value;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String value) {
        SkuId = value;
    }

    public String getBasicSkuPay() {
        return BasicSkuPay;
    }

    public void setBasicSkuPay(String value) {
        BasicSkuPay = value;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String value) {
        UserId = value;
    }


    public String getPaidTotalAmount() {
        return PaidTotalAmount;
    }

    public void setPaidTotalAmount(String value) {
        PaidTotalAmount = value;
    }
}
