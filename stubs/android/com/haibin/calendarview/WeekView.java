// Stand-in for CalendarView (com.haibin.calendarview): only the members this app calls, written from its calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * One row of seven days of a CalendarView. A subclass draws each day: the selected day's
 * background (returning whether its mark is drawn too), the mark of a day added with
 * addSchemeDate, and the texts. x is the left edge of the day's cell, mItemWidth by mItemHeight.
 * A tap on a day selects it.
 */
public abstract class WeekView extends View {

    /**
     * These paints have fixed colours and text sizes here, whereas in CalendarView they take the
     * colours and sizes set as attributes on the CalendarView.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xff333333, 15);
    protected Paint mOtherMonthTextPaint = textPaint(0xffc0c0c0, 15);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xff999999, 10);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xffd8d8d8, 10);
    protected Paint mSchemeTextPaint = textPaint(0xff333333, 15);
    protected Paint mSelectTextPaint = textPaint(0xff333333, 15);
    protected Paint mSelectedLunarTextPaint = textPaint(0xff999999, 10);
    protected Paint mCurDayTextPaint = textPaint(0xffe64340, 15);
    protected Paint mCurDayLunarTextPaint = textPaint(0xffe64340, 10);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView mParent;
    List<Calendar> mItems;

    public WeekView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80cfcfcf);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    private Paint textPaint(int color, int sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics()));
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row is always 56dp tall here and the height spec is ignored, whereas CalendarView
        // sizes its rows from its calendar height attribute.
        int height = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        mItemHeight = h;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = h / 2f - (metrics.ascent + metrics.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = day.scheme != null;
            boolean selected = day.equals(mParent.getSelectedCalendar());
            if (selected) {
                boolean drawScheme = onDrawSelected(canvas, day, x, hasScheme);
                if (hasScheme && drawScheme) {
                    onDrawScheme(canvas, day, x);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItems != null && mItemWidth > 0) {
            int index = Math.max(0, Math.min(6, (int) (event.getX() / mItemWidth)));
            mParent.onDayClick(mItems.get(index));
        }
        return true;
    }
}
