// Stand-in for MaterialEditText of com.rengwuxian.materialedittext, which is served only built on
// the pre-AndroidX support library. Its one user, MaterialSpinner, needs only an edit text
// (setText, getText, setError, clicks, enabled state), so this is a plain AppCompatEditText.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
