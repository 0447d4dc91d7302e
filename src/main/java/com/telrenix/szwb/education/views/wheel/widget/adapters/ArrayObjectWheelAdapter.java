/*
 * Shows a list's elements as wheel rows, one per element, using String.valueOf for each text.
 */
package com.telrenix.szwb.education.views.wheel.widget.adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * 列表数据的滚轮适配器, 每项显示 toString()
 */
public class ArrayObjectWheelAdapter<T> extends AbstractWheelTextAdapter {

    /**
     * Held by reference, so the count follows the list's current size.
     */
    private ArrayList<T> items;

    public ArrayObjectWheelAdapter(Context context, ArrayList<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // A null element shows as "null".
        return String.valueOf(items.get(index));
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
