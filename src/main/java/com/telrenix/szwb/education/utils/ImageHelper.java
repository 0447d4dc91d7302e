/*
 * Opens the Matisse picker limited to images and to a maximum count, with a Glide-based engine
 * drawing the thumbnails; the chosen items come back to the activity's onActivityResult under the
 * given request code.
 */
package com.telrenix.szwb.education.utils;

import android.app.Activity;

import com.telrenix.szwb.education.utils.glide.GlideEngineUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * 图片选择
 */
public class ImageHelper {

    /**
     * 打开图片选择页（只选图片，最多maxSelectable张），结果以requestCode回到onActivityResult，
     * 用Matisse.obtainPathResult读取
     */
    public static void openPictureChoosePage(Activity activity, int requestCode, int maxSelectable) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .maxSelectable(maxSelectable)
                .imageEngine(new GlideEngineUtils())
                .forResult(requestCode);
    }
}
