package com.telrenix.szwb.education.live.rtc;

/**
 * 直播引擎配置: the channel the room joins (set before joinChannel) and the index of the video size
 * in live.Constants.VIDEO_DIMENSIONS.
 */
public class EngineConfig {

    private String mChannelName;
    /** 640x360 */
    private int mVideoDimenIndex = 2;

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    public int getVideoDimenIndex() {
        return mVideoDimenIndex;
    }
}
