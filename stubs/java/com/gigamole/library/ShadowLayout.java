// Stand-in for the ShadowLayout view of the com.gigamole.library package, which no registry
// serves. It is a plain FrameLayout container: the app only finds it by id, casts it, toggles its
// visibility and listens for clicks on it. No shadow is drawn.
package com.gigamole.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
