/*
 * Shows one image full screen with pinch zoom and closes its activity when tapped. lazyInitView
 * reads the image_url argument and shows an animated spinner while Glide loads the image into the
 * PhotoView. It also attaches tap listeners that finish the host activity.
 */
package com.telrenix.szwb.education.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.LazyFragment;

public class PhotoFragment extends LazyFragment {
    @BindView(R.id.content_pv)
    PhotoView mContentPv;
    @BindView(R.id.spinnerImageView)
    ImageView spinnerImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_layout;
    }

    @Override
    public void lazyInitView(View view, Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Without arguments the view stays blank and no listeners are attached.
        if (b != null) {
            String img_url = b.getString("image_url");
            Log.i("dddddd", "JLLLL;"+img_url);
            // The attacher is created before the load starts, so zooming and the tap listeners
            // work while the image is still loading.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(mContentPv);
            // The spinner's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable)spinnerImageView.getBackground();
            animationDrawable.start();
            spinnerImageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(img_url).crossFade().into(new GlideDrawableImageViewTarget(mContentPv) {

                // After the drawable is set, update makes the attacher recompute its scale for the
                // new image size.
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    attacher.update();
                    // The spinner is hidden here after a successful load, and in onLoadFailed.
                    spinnerImageView.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    spinnerImageView.setVisibility(View.GONE);
                }
            });
            // A tap on the photo or outside it closes the screen. The checks skip the call when
            // the fragment has no activity or the activity is already finishing.
            attacher.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    if(getActivity()!=null&&!getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            });
            attacher.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                @Override
                public void onOutsidePhotoTap(ImageView imageView) {
                    if(getActivity()!=null&&!getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {

    }
}
