/*
 * An AppCompatTextView with no behaviour of its own: all three constructors hand their arguments
 * unchanged to the matching AppCompatTextView constructor.
 */
package com.pelvonix.ExpressTruckTax.utility.widget.AnyView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used in layouts in place of TextView.
 */
public class AnyTextView extends AppCompatTextView {

    public AnyTextView(Context context) {
        super(context);
    }

    /**
     * XML layouts inflate the view through this two-argument form.
     */
    public AnyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
