// Stand-in for MagicIndicator: only the members this app calls, written from its calls.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    /** dp to pixels at the context's density, rounded to the nearest pixel. */
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
