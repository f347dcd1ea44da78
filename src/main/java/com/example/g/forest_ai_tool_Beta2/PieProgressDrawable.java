package com.example.g.forest_ai_tool_Beta2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * Pie chart drawable for Summary: a border ring plus a pie filled to the level, where the level
 * is read as a percentage (0-100), not the usual 0-10000.
 */
public class PieProgressDrawable extends Drawable {
    Paint mPaint;
    RectF mBoundsF, mInnerBoundsF;
    // The pie starts at twelve o'clock and fills clockwise.
    final float START_ANGLE = -90f;
    float mDrawTo;

    public PieProgressDrawable() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Border width in dp, turned into pixels with the given metrics.
     */
    public void setBorderWidth(float widthDp, DisplayMetrics dm) {
        mPaint.setStrokeWidth(widthDp * dm.density);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Keep the chart round and centred in the bounds.
        float size = Math.min(bounds.width(), bounds.height());
        float left = bounds.exactCenterX() - size / 2f;
        float top = bounds.exactCenterY() - size / 2f;
        float half = mPaint.getStrokeWidth() / 2f;
        mBoundsF = new RectF(left + half, top + half, left + size - half, top + size - half);
        float gap = mPaint.getStrokeWidth() * 2f;
        mInnerBoundsF = new RectF(mBoundsF);
        mInnerBoundsF.inset(gap, gap);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBoundsF == null) {
            onBoundsChange(getBounds());
        }
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(mBoundsF, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(mInnerBoundsF, START_ANGLE, mDrawTo, true, mPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        mDrawTo = 360f * level / 100f;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
