/*
 * Two callbacks, one for a selection and one for going back.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

public interface CommonInterface {
    void onSelected();
    void onBackPressed();
}
