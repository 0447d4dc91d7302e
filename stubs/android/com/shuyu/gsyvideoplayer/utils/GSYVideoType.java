/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, GSYVideoType): the global way a video fills
 * its view. The stand-in draws no frames, so the setting is only kept.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType;

    public static void setShowType(int type) {
        sShowType = type;
    }
}
