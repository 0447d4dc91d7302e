package com.telrenix.szwb.education.views.wheel.widget;

/**
 * 滚轮选中项变化监听
 */
public interface OnWheelChangedListener {
    /**
     * Called by the wheel each time its current item changes, while dragging as well as from
     * setCurrentItem.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
