/*
 * Callbacks for the two answers of a yes-or-no choice.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

public interface AlertDialogInterface {
    public void onYesSelected();
    public void onNoSelected();
}
