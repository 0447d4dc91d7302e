/*
 * Supplies news banner slides from AdInfoBean items. Unlike the plain ad loader, it fits the first
 * image inside the view and rounds its corners instead of cropping it to fill.
 */
package com.telrenix.szwb.education.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.AdInfoBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 图片加载
 */

public class GlideImageNewsLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        AdInfoBean bean = (AdInfoBean) path;
        if(bean.imageUrl.size()>0){
            // Transforms run in array order, so the bitmap is first scaled by FitCenter and then
            // handed, with the argument 5, to GlideRoundTransform.
            Glide.with(context.getApplicationContext())
                    .load(bean.imageUrl.get(0).url)
                    .placeholder(R.mipmap.default_banner_bg)
                    .transform(new BitmapTransformation[]{new FitCenter(context), new GlideRoundTransform(context, 5)})
                    .into(imageView);
        }
    }
}
