/*
 * Builds and restyles single-line, centred TextView rows for the wheel. getItem checks the index,
 * reuses a given TextView, sets the subclass's text and applies the styling each time.
 */
package com.telrenix.szwb.education.views.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose items are single-line centred TextViews. Subclasses give the text of each
 * item and may restyle the view in configureTextView.
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    protected Context context;
    private int textColor = Color.parseColor("#333333");
    /**
     * In sp, applied through configureTextView.
     */
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * 字体大小(sp)
     */
    public void setTextSize(int textSize) {
        // Takes effect in views returned by later getItem calls.
        this.textSize = textSize;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // WheelView skips rows for which null is returned.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A convertView of any other type is not reused, and a new TextView is made instead.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        // Styling runs on every call, so an overriding configureTextView also reaches reused
        // views.
        configureTextView(textView);
        return textView;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setSingleLine(true);
    }
}
