// Stand-in for PhotoView 2.x: only the members this app calls, written from its calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view a photo is shown in; zoom and taps come from a PhotoViewAttacher made on it. */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
