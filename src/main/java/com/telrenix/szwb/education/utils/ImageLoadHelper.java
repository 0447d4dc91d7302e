/*
 * Loads images into ImageViews with Glide in three shapes: circular, rounded-corner and unchanged.
 * Circular loads decode to a bitmap, center-crop it and pass it to CircleTarget, which shows it
 * through a circular drawable instead of setting the bitmap directly. Rounded loads chain
 * CenterCrop with a corner transform of CORNER_DP.
 */
package com.telrenix.szwb.education.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.telrenix.szwb.education.utils.glide.GlideRoundTransform;

/**
 * 图片加载（Glide 3）：圆形头像、圆角图片、原图
 */
public class ImageLoadHelper {

    /**圆角半径（dp）*/
    private static final int CORNER_DP = 5;

    /**
     * 圆形图片
     */
    public static void glideShowCircleImageWithUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().centerCrop().into(new CircleTarget(context, imageView));
    }

    /**
     * 圆形图片，加载中和失败时显示placeholder
     */
    public static void glideShowCircleImageWithUrl(Context context, String url, int placeholder, ImageView imageView) {
        // The same placeholder resource shows while loading and after a failed load.
        Glide.with(context).load(url).asBitmap().centerCrop()
                .placeholder(placeholder).error(placeholder)
                .into(new CircleTarget(context, imageView));
    }

    /**
     * 圆形图片（本地Uri），按给定宽高解码
     */
    public static void glideShowCircleImageWithUri(Context context, Uri uri, ImageView imageView, int width, int height) {
        // override decodes at width by height pixels instead of the view's measured size, so the
        // load need not wait for layout.
        Glide.with(context).load(uri).asBitmap().override(width, height).centerCrop()
                .into(new CircleTarget(context, imageView));
    }

    /**
     * 圆形图片（本地路径或网址），不用内存和磁盘缓存，同一路径的新文件也能显示
     */
    public static void glideShowCircleImageWithUrlNoCache(Context context, String url, ImageView imageView, int width, int height) {
        // Skipping both the memory and the disk cache makes each call decode from the source, so a
        // file replaced under the same path shows its new content.
        Glide.with(context).load(url).asBitmap().override(width, height).centerCrop()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new CircleTarget(context, imageView));
    }

    /**
     * 圆角图片，加载中和失败（包括url为空）时显示placeholder
     */
    public static void glideShowCornerBigImageWithUrl(Context context, String url, int placeholder, ImageView imageView) {
        // The transforms run in order: the image is cropped to the view first and the corners are
        // rounded on the cropped result, so the rounding stays at the visible edges.
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, CORNER_DP))
                .placeholder(placeholder).error(placeholder)
                .into(imageView);
    }

    /**
     * 圆角图片
     */
    public static void glideShowCornerImageWithUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, CORNER_DP))
                .into(imageView);
    }

    /**
     * 原样显示图片
     */
    public static void glideShowImageWithUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 把位图显示为圆形
     */
    private static class CircleTarget extends BitmapImageViewTarget {

        /**
         * Kept to reach Resources when building the drawable, since the target itself holds only
         * the view.
         */
        private final Context context;

        CircleTarget(Context context, ImageView view) {
            super(view);
            this.context = context;
        }

        @Override
        protected void setResource(Bitmap resource) {
            // The bitmap is wrapped rather than set directly; setCircular makes the drawable draw
            // it clipped to a circle.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
            drawable.setCircular(true);
            view.setImageDrawable(drawable);
        }
    }
}
