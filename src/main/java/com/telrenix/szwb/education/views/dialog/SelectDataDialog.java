/*
 * Presents a full-width single-column wheel picker over a string array, shows the current choice
 * in the title view and passes it to OnSelectDataListener on confirm. Each wheel change updates
 * mSelectData and tells DataArrayAdapter which index to draw in the dark color, with the rest
 * light. show slides the content in. dismiss slides it out and delays the real Dialog dismissal by
 * 400ms through dismissPopWindow. Meanwhile isShowing and cancelability are switched off, so the
 * touch handler and the back key cannot start another close.
 */
package com.telrenix.szwb.education.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.telrenix.szwb.education.utils.TouchedAnimationUtil;
import com.telrenix.szwb.education.views.wheel.widget.OnWheelChangedListener;
import com.telrenix.szwb.education.views.wheel.widget.WheelView;
import com.telrenix.szwb.education.views.wheel.widget.adapters.ArrayWheelAdapter;

public class SelectDataDialog extends Dialog {
    public static final String TAG = "SelectDatePopupWindow";

    /**
     * Held by reference, not copied; onChanged indexes into it on every wheel move.
     */
    private String[] mData;//数据

    /**
     * Set to the first element by the constructor and kept equal to the text shown in the title
     * view.
     */
    private String mSelectData = "";//当前选中的数据

    private TextView select_pop_title_textView;
    private Button select_pop_cancel_button;
    private Button select_pop_confirm_button;
    private WheelView select_data_wheel;
    private DataArrayAdapter mDataArrayAdapter;
    private View mMenuView;
    /**
     * Cleared by dismiss so that touches during the slide-out do not trigger dismissal again, and
     * set back to true by show.
     */
    private boolean isShowing = true;

    private View.OnTouchListener onToucDarkListenerWithAnimation = TouchedAnimationUtil.getToucDarkListenerWithAnimation();

    /**
     * @param activity
     * @param title                标题
     * @param data                 需要选择的数据
     * @param onSelectDataListener 选择监听器
     */
    public SelectDataDialog(Activity activity, String title, final String[] data, OnSelectDataListener onSelectDataListener) {
        super(activity, R.style.Login_Dialog_Alert_Theme);
        this.mData = data;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_select_data_pop_window, null);
        select_pop_title_textView = mMenuView.findViewById(R.id.select_pop_title_textView);
        select_pop_title_textView.setText(title);
        select_pop_confirm_button = mMenuView.findViewById(R.id.select_pop_confirm_button);
        select_pop_cancel_button = mMenuView.findViewById(R.id.select_pop_cancel_button);

        select_pop_confirm_button.setOnTouchListener(onToucDarkListenerWithAnimation);
        select_pop_cancel_button.setOnTouchListener(onToucDarkListenerWithAnimation);

        select_pop_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mOnSelectDataListener = onSelectDataListener;

        select_data_wheel = mMenuView.findViewById(R.id.select_data_wheel);
        OnWheelChangedListener changedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int wheelCurrentItem = wheel.getCurrentItem();
                // The bounds check keeps an out-of-range index from throwing, but the adapter is
                // told newValue either way. Moving from index 0 to 2 sets mSelectData to data[2],
                // shows it in the title and redraws item 2 in the dark color.
                if (wheelCurrentItem >= 0 && wheelCurrentItem < mData.length) {
                    mSelectData = mData[wheel.getCurrentItem()];

                    select_pop_title_textView.setText(mSelectData);
                }
                mDataArrayAdapter.setCurrentItem(newValue);

            }
        };
        mDataArrayAdapter = new DataArrayAdapter(activity, data, 0);

        select_data_wheel.setViewAdapter(mDataArrayAdapter);
        mDataArrayAdapter.setCurrentItem(0);
        select_data_wheel.setCurrentItem(0);
        select_data_wheel.addChangingListener(changedListener);
        // data must hold at least one element, because index 0 is read here and an empty array
        // throws. The next line overwrites the title passed to the constructor, so the title view
        // always shows the current choice.
        mSelectData = data[select_data_wheel.getCurrentItem()];
        select_pop_title_textView.setText(mSelectData);

        select_pop_confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectDataListener != null) {
                    mOnSelectDataListener.onSelect(mSelectData);
                }
                dismiss();
            }
        });
        setContentView(mMenuView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the full screen width with no inset, unlike the centered prompt dialogs.
        lp.width = PhoneInfoUtil.getScreenWidth(activity);
        dialogWindow.setAttributes(lp);
        this.setCancelable(true);

        // Dismiss on a touch released above the bar layout
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (isShowing) {
                    // The bar's top is read on each touch and marks the boundary: a release above
                    // it closes the picker. Returning true keeps the gesture with this listener so
                    // that its ACTION_UP arrives.
                    int height = mMenuView.findViewById(R.id.select_pop_bar_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void show() {
        isShowing = true;
        mMenuView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom));
        super.show();
    }

    @Override
    public void dismiss() {
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom);
        mMenuView.startAnimation(slideOut);
        // Cancelability is off during the slide-out so that back cannot trigger another cancel;
        // dismissPopWindow restores it just before the real dismissal.
        this.setCancelable(false);
        isShowing = false;
        // new Handler() binds to the calling thread's looper, so dismiss has to run on a thread
        // that has one. The 400ms delay is a fixed constant and is not read from the animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 400);
    }

    private void dismissPopWindow() {
        this.setCancelable(true);
        // Calls the base dismiss directly, bypassing the animated override, so the window really
        // closes.
        super.dismiss();
    }

    /**
     * Draws the entry at currentValue in the dark color and all others in the light one;
     * currentValue follows the wheel through setCurrentItem.
     */
    private class DataArrayAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;
        int selectItemColor = Color.parseColor("#333333");
        int otherItemColor = Color.parseColor("#BFBFBF");

        public DataArrayAdapter(Context context, String[] devices, int currentA) {
            super(context, devices);
            this.currentValue = currentA;
            setTextSize(21);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(selectItemColor);
            } else {
                view.setTextColor(otherItemColor);
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index being built before delegating, so that configureTextView can
            // compare currentItem with currentValue and pick this entry's color.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

        public void setCurrentItem(int value) {
            currentValue = value;
            // After currentValue changes, this notifies the wheel that the data changed, so the
            // entries can be drawn again with the new highlight.
            notifyDataChangedEvent();
        }
    }

    public void setmOnSelectDataListener(OnSelectDataListener mOnSelectDataListener) {
        this.mOnSelectDataListener = mOnSelectDataListener;
    }

    /**
     * Set by the constructor and replaceable through setmOnSelectDataListener; if it is null,
     * confirm only dismisses.
     */
    private OnSelectDataListener mOnSelectDataListener;

    public interface OnSelectDataListener {
        void onSelect(String selectData);
    }
}
