/*
 * One callback with a boxed Boolean, which callers may pass as null.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

public interface BottomNavInterface {
     void bottomNav(Boolean isDelete);
}
