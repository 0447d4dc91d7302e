// Stand-in for PhotoView 2.x: only the members this app calls, written from its calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the shown photo; x and y are where, as fractions (0..1) of the photo's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
