package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

import android.graphics.Bitmap;

/**
 * Receives the signature drawn in the e-sign dialog.
 */
public interface EsignBitmapInterface {
    void EsignBitmap(Bitmap toSendESignBitmap);
}
