package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

/**
 * Callbacks for the two buttons of a confirmation popup.
 */
public interface PopupClickListener {
    void onYesClickListener();

    void onNoClickListener();
}
