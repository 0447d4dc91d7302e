// Stand-in for IndicatorSeekBar (com.warkiz.widget): only the members this app calls, written from its calls.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Shows a progress between min and max as a bar, with a bubble above the progress point holding
 * the indicator text (its "${PROGRESS}" replaced by the progress), and a thumb unless it is
 * hidden. The app only shows a value with it, so it takes no touches.
 */
public class IndicatorSeekBar extends View {

    private static final String PROGRESS = "${PROGRESS}";

    private float mMin = 0;
    private float mMax = 100;
    private float mProgress = 0;
    private boolean mThumbHidden;
    private String mIndicatorTextFormat = PROGRESS;
    private final float mDensity;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(0xffd7d7d7);
        mTrackPaint.setStrokeWidth(3 * mDensity);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xffef5350);
        mProgressPaint.setStrokeWidth(3 * mDensity);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void hideThumb(boolean hide) {
        mThumbHidden = hide;
        invalidate();
    }

    public void setIndicatorTextFormat(String format) {
        mIndicatorTextFormat = format;
        invalidate();
    }

    public synchronized void setMax(float max) {
        mMax = max;
        invalidate();
    }

    public synchronized void setMin(float min) {
        mMin = min;
        invalidate();
    }

    public synchronized void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    /** The text in the bubble: the format with the progress (a whole number) in place of ${PROGRESS}. */
    String indicatorText() {
        return mIndicatorTextFormat.replace(PROGRESS, String.valueOf(Math.round(mProgress)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (44 * mDensity + 0.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = indicatorText();
        float bubbleHalfWidth = mTextPaint.measureText(text) / 2 + 6 * mDensity;
        float left = getPaddingLeft() + bubbleHalfWidth;
        float right = getWidth() - getPaddingRight() - bubbleHalfWidth;
        float trackY = getHeight() - getPaddingBottom() - 8 * mDensity;
        float fraction = mMax > mMin ? Math.max(0f, Math.min(1f, (mProgress - mMin) / (mMax - mMin))) : 0f;
        float x = left + (right - left) * fraction;
        canvas.drawLine(left, trackY, right, trackY, mTrackPaint);
        canvas.drawLine(left, trackY, x, trackY, mProgressPaint);
        if (!mThumbHidden) {
            canvas.drawCircle(x, trackY, 7 * mDensity, mProgressPaint);
        }
        float bubbleBottom = trackY - 10 * mDensity;
        mRect.set(x - bubbleHalfWidth, bubbleBottom - 22 * mDensity, x + bubbleHalfWidth, bubbleBottom);
        canvas.drawRoundRect(mRect, 4 * mDensity, 4 * mDensity, mProgressPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(text, x, mRect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
