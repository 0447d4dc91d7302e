/*
 * Preset values for the live room: the default beauty filter and an ordered table of video encoder
 * sizes.
 */
package com.telrenix.szwb.education.live;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 直播间预设: the beauty filter settings and the video sizes the engine config indexes.
 */
public class Constants {

    public static final BeautyOptions DEFAULT_BEAUTY_OPTIONS = new BeautyOptions(
            BeautyOptions.LIGHTENING_CONTRAST_NORMAL, 0.7f, 0.5f, 0.1f);

    /**
     * Indexed by EngineConfig's video size index when RtcBaseActivity configures the encoder, so
     * the order matters. The default index 2 picks VD_640x360, and an index outside 0..6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final VideoEncoderConfiguration.VideoDimensions[] VIDEO_DIMENSIONS = {
            VideoEncoderConfiguration.VD_320x240,
            VideoEncoderConfiguration.VD_480x360,
            VideoEncoderConfiguration.VD_640x360,
            VideoEncoderConfiguration.VD_640x480,
            VideoEncoderConfiguration.VD_840x480,
            VideoEncoderConfiguration.VD_960x720,
            VideoEncoderConfiguration.VD_1280x720
    };
}
