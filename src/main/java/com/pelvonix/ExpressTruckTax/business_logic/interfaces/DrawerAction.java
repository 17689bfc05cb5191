/*
 * Lets callers open or close a drawer and report a chosen business type.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

public interface DrawerAction {

    void openDrawer();

    void closeDrawer();

    void selectedBusiness(int type);
}
