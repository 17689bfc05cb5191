/*
 * Keeps two lists of BusinessDetailModel, one active and one inactive. Both start as empty
 * Vectors.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class ManageBusinessModel {

    Vector<BusinessDetailModel> BDActiveList = new Vector<>();
    Vector<BusinessDetailModel> BDInactiveList = new Vector<>();

    public Vector<BusinessDetailModel> getBDActiveList() {
        return BDActiveList;
    }

    /**
     * Replaces the list reference with the caller's Vector, which may be null. It does not merge
     * or copy.
     */
    public void setBDActiveList(Vector<BusinessDetailModel> BDActiveList) {
        this.BDActiveList = BDActiveList;
    }

    public Vector<BusinessDetailModel> getBDInactiveList() {
        return BDInactiveList;
    }

    public void setBDInactiveList(Vector<BusinessDetailModel> BDInactiveList) {
        this.BDInactiveList = BDInactiveList;
    }

}
