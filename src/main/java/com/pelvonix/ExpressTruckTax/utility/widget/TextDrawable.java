/*
 * Callers get a builder from builder(), which turns 40dp into pixels. round() switches the shape,
 * and each build() makes a drawable from the builder's size, text colour and shape plus the colour
 * passed to build(). Nothing is measured ahead: draw() sizes the shape and text from the current
 * bounds, so one instance scales to any bounds its host sets. Alpha and colour filter go to both
 * paints alike.
 */
package com.pelvonix.ExpressTruckTax.utility.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A drawable showing a short text (a letter badge) on a filled shape, a circle when built with
 * round(). Without bounds of its own (for example as an ImageView's image) it is 40dp square.
 */
public class TextDrawable extends Drawable {

    private static final int DEFAULT_SIZE_DP = 40;

    private final String mText;
    private final boolean mRound;
    private final int mSize;
    private final Paint mShapePaint;
    private final Paint mTextPaint;

    private TextDrawable(String text, int color, int textColor, boolean round, int size) {
        // Null text becomes empty, so draw() still paints the bare shape.
        mText = text != null ? text : "";
        mRound = round;
        mSize = size;
        mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShapePaint.setColor(color);
        mShapePaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * A builder for drawables of the given colours; the Context gives the default size in pixels.
     */
    public static IBuilder builder(int color, int textColor, Context context) {
        // The cast truncates: density 1.33 gives 53.2, kept as 53 pixels.
        int size = (int) (DEFAULT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        return new Builder(color, textColor, size);
    }

    public interface IBuilder {
        IBuilder round();

        Drawable build(String text, int color);
    }

    private static class Builder implements IBuilder {
        private int mColor;
        private final int mTextColor;
        private final int mSize;
        private boolean mRound;

        Builder(int color, int textColor, int size) {
            mColor = color;
            mTextColor = textColor;
            mSize = size;
        }

        @Override
        public IBuilder round() {
            // Once set, round() applies to every later build() from this builder.
            mRound = true;
            return this;
        }

        /**
         * The given colour replaces the builder's fill colour.
         */
        @Override
        public Drawable build(String text, int color) {
            // Only this colour reaches the drawable, since the colour given to builder() is
            // overwritten first.
            mColor = color;
            return new TextDrawable(text, mColor, mTextColor, mRound, mSize);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mRound) {
            // Taking the shorter side keeps the circle inside the bounds: 100x60 bounds give
            // radius 30.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, mShapePaint);
        } else {
            canvas.drawRect(bounds, mShapePaint);
        }
        // Text height follows the shorter side: 80x80 bounds give 40px text.
        mTextPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically: ascent -30, descent 10 and centre 40 give baseline 50.
        float baseline = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, bounds.exactCenterX(), baseline, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mShapePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShapePaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
