/*
 * Supplies banner slides whose items are AdInfoBean objects, showing the first image of each
 * item's imageUrl list, center-cropped, over the default banner placeholder.
 */
package com.telrenix.szwb.education.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AdInfoBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载
 */

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        AdInfoBean bean = (AdInfoBean) path;
        // Only entry 0 is used; with an empty list no request starts and the view keeps its
        // earlier content.
        if(bean.imageUrl.size()>0){
            Glide.with(context.getApplicationContext())
                    .load(bean.imageUrl.get(0).url)
                    .centerCrop()
                    .placeholder(R.mipmap.default_banner_bg)
                    .into(imageView);
        }
    }
}
