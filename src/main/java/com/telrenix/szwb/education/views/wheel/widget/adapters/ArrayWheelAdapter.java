/*
 * Shows an array's elements as wheel rows. Text elements are passed through as they are, and other
 * elements go through String.valueOf.
 */
package com.telrenix.szwb.education.views.wheel.widget.adapters;

import android.content.Context;

/**
 * 数组数据的滚轮适配器, 每项显示 toString()
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        // A CharSequence is returned unchanged, keeping any spans, while a null element shows as
        // "null".
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
