/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, GSYVideoProgressListener): told the
 * playing position while a video plays.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
