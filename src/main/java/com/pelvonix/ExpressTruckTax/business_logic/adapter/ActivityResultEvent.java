/*
 * Holds one activity result as three final fields that are set once in the constructor and only
 * read back through the getters, so an event always returns the values it was created with.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Intent;

/**
 * An activity result (request code, result code, data) passed on through ActivityResultBus.
 */
public class ActivityResultEvent {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
