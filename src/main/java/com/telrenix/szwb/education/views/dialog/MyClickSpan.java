package com.telrenix.szwb.education.views.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字: draws the linked words in the given colour, underlined or not. Users override
 * onClick for the action.
 */
public class MyClickSpan extends ClickableSpan {

    private Context mContext;
    private int mTextColor;
    private boolean mUnderline;

    public MyClickSpan(Context context, int textColor, boolean underline) {
        this.mContext = context;
        this.mTextColor = textColor;
        this.mUnderline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mTextColor);
        ds.setUnderlineText(mUnderline);
    }

    @Override
    public void onClick(View widget) {
    }
}
