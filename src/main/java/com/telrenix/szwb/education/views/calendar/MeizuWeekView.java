/*
 * Draws each day cell of a one-week calendar row. It fills in the drawing hooks of the haibin
 * CalendarView WeekView and uses the base class's cell size, text baseline and paints. A selected
 * day gets an inset translucent grey rectangle. A day with a scheme gets a small filled circle
 * holding its scheme text near the top-right corner. Every day shows its day number above its
 * lunar text. Sizes are converted from dip once, in the constructor, and reused for every cell.
 */
package com.telrenix.szwb.education.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 仿魅族日历背景
 */
public class MeizuWeekView extends WeekView {

    private Paint mTextPaint = new Paint();
    /**
     * Fill paint for the scheme marker; the red set here is overwritten by each day's scheme
     * colour in onDrawScheme.
     */
    private Paint mSchemeBasicPaint = new Paint();
    private float mRadio;
    /**
     * Inset in px (4dip), used both for the selection rectangle and for the marker's offset from
     * the cell's top-right corner.
     */
    private int mPadding;
    private float mSchemeBaseLine;

    public MeizuWeekView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xffed5353);
        mSchemeBasicPaint.setFakeBoldText(true);
        mRadio = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 4);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        // The scheme-text baseline comes from mSchemeBasicPaint's metrics, not mTextPaint's:
        // radius, minus descent, plus half the full font height, plus 1dip.
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {


        // mSelectedPaint is inherited, so its style and colour are set again on every call before
        // drawing.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80cfcfcf);
        // The rectangle is inset by mPadding on every side; e.g. with mPadding 8 and a 100x120
        // cell at x 0, it spans (8,8) to (92,112).
        canvas.drawRect(x + mPadding, mPadding, x + mItemWidth - mPadding, mItemHeight - mPadding, mSelectedPaint);

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(x + mItemWidth - mPadding - mRadio / 2, mPadding + mRadio, mRadio, mSchemeBasicPaint);
        canvas.drawText(calendar.getScheme(), x + mItemWidth - mPadding - mRadio, mPadding + mSchemeBaseLine, mTextPaint);

    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is raised a sixth of the cell height above the base baseline and the
        // lunar text is lowered a tenth below it; e.g. for a 120px cell that is baseline-20 and
        // baseline+12.
        int top = -mItemHeight / 6;
        // Paint choice is ordered: selected wins over scheme, and scheme wins over plain; in the
        // plain case today wins over current month, then other month.
        if(isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),cx,mTextBaseLine+top,mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),cx,mTextBaseLine+mItemHeight/10,mSelectedLunarTextPaint);
        } else if(hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, mCurMonthLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 7dip at density 2.75 is
     * 19.25, plus 0.5 is 19.75, which truncates to 19.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density +  0.5f);
    }
}
