/*
 * Supplies banner slides whose items are CoverBean objects, loading each item's url through Glide
 * into the slide's ImageView, cropped to fill it, with the default banner image shown until the
 * load finishes.
 */
package com.telrenix.szwb.education.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.CoverBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载
 */

public class GlideCoverImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other item type throws ClassCastException; a null bean starts no request.
        CoverBean bean = (CoverBean) path;
        if (bean != null) {
            // CENTER shows the placeholder at its own size, not stretched.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context.getApplicationContext())
                    .load(bean.url)
                    .centerCrop()
                    .placeholder(R.mipmap.default_banner_bg)
                    .into(imageView);
        }
    }
}
