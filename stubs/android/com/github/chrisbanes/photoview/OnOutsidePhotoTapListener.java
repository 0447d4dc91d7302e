// Stand-in for PhotoView 2.x: only the members this app calls, written from its calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the view outside the shown photo. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
