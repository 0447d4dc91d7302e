/*
 * Builds a loading dialog entirely in code: a vertical LinearLayout on a translucent rounded
 * background, holding a 40 dp ProgressBar and a white 14 sp message. The private constructor only
 * builds the views and window. The static show method sets the message, cancel behaviour and
 * listener and then shows the dialog, so show is the only way to get one.
 */
package com.telrenix.szwb.education.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: a modal spinner with a message, in a dark rounded box at the centre.
 */
public class LoadingDialog extends Dialog {

    /**
     * Kept as a field so show can fill in or hide the message after the constructor has run.
     */
    private TextView mMessageView;

    private LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // All sizes are dp scaled by density: at 3.0, the 20 dp padding is 60 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (12 * density);
        box.addView(mMessageView, textParams);

        setContentView(box);
        Window window = getWindow();
        // The window's own background is made transparent so only the rounded box shows, and a
        // light dim of 0.2 covers the screen behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setDimAmount(0.2f);
    }

    /**
     * Creates, shows and returns a loading dialog. An empty message shows the spinner alone.
     * Touches outside never close it; back closes it only when cancelable.
     */
    public static LoadingDialog show(Context context, String message, boolean cancelable,
                                     DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        if (TextUtils.isEmpty(message)) {
            // GONE rather than INVISIBLE removes the text and its 12 dp top margin from layout, so
            // the box shrinks to fit the spinner.
            dialog.mMessageView.setVisibility(View.GONE);
        } else {
            dialog.mMessageView.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
