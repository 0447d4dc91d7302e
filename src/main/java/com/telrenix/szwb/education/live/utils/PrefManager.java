/*
 * Gives every caller the same private SharedPreferences store, opened by a fixed file name through
 * whatever Context is passed.
 */
package com.telrenix.szwb.education.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public static SharedPreferences getPreferences(Context mContext) {
        return mContext.getSharedPreferences("io.agora.openlive", Context.MODE_PRIVATE);
    }
}
