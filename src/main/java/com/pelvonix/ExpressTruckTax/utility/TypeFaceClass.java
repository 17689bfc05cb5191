package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's two fonts, loaded from assets/fonts. Loaded typefaces are kept, so each font file is
 * read once per process.
 */
public class TypeFaceClass {

    private static final String NOTO_SANS_REGULAR = "fonts/NotoSans-Regular.ttf";
    private static final String NOTO_SANS_BOLD = "fonts/NotoSans-Bold.ttf";

    private static Typeface notoSansRegular;
    private static Typeface notoSansBold;

    private final Context mContext;

    public TypeFaceClass(Context context) {
        this.mContext = context;
    }

    public Typeface NotoSans_Regular() {
        if (notoSansRegular == null) {
            notoSansRegular = Typeface.createFromAsset(mContext.getAssets(), NOTO_SANS_REGULAR);
        }
        return notoSansRegular;
    }

    public Typeface NotoSans_Bold() {
        if (notoSansBold == null) {
            notoSansBold = Typeface.createFromAsset(mContext.getAssets(), NOTO_SANS_BOLD);
        }
        return notoSansBold;
    }
}
