/*
 * Bundles one BusinessDetailModel with a Vector of ReturnList entries and three private String
 * values behind getter/setter pairs. The list getter returns the stored Vector itself, so adding
 * or removing through it changes this object's list. The list is null until setReturnList is
 * called.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class DbrdBusinessList {
    private BusinessDetailModel MobBusinessDetail;
    /**
     * Vector synchronizes each single call, but a loop over its elements is not atomic.
     */
    private Vector<ReturnList> ReturnList;

    public BusinessDetailModel getMobBusinessDetail() {
        return MobBusinessDetail;
    }

    public void setMobBusinessDetail(BusinessDetailModel MobBusinessDetail) {
        this.MobBusinessDetail = MobBusinessDetail;
    }

    public Vector<ReturnList> getReturnList() {
        return ReturnList;
    }

    public void setReturnList(Vector<ReturnList> ReturnList) {
        this.ReturnList = ReturnList;
    }

    private String BId;
    private String BN;
    private String EIN;


    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getBN() {
        return BN;
    }

    public void setBN(String BN) {
        this.BN = BN;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }
}
