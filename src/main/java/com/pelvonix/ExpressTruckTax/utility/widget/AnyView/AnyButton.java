/*
 * An AppCompatButton that adds no behaviour: all three constructors pass their arguments unchanged
 * to the matching AppCompatButton constructor.
 */
package com.pelvonix.ExpressTruckTax.utility.widget.AnyView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button, used in layouts in place of Button.
 */
public class AnyButton extends AppCompatButton {

    public AnyButton(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form when the button appears in an XML layout.
     */
    public AnyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
