// Stand-in for Banner 1.x: only the members this app calls, written from its calls.
package com.youth.banner.listener;

/** A tap on a banner page; position is the index into the list given to setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
