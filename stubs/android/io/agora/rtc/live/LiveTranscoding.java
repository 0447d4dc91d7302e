/*
 * Stand-in for Agora RTC (io.agora.rtc, LiveTranscoding): how a published stream is mixed; plain data.
 */
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

public class LiveTranscoding {

    /**
     * Each enum keeps one value here; Agora's also offer other sample rates and codec profiles.
     */
    public enum AudioSampleRateType {
        TYPE_44100
    }

    public enum VideoCodecProfileType {
        HIGH
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int audioChannel;
    }

    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int audioBitrate;
    public int audioChannels;
    public int userCount;
    public AudioSampleRateType audioSampleRate;
    public VideoCodecProfileType videoCodecProfile;

    private final List<TranscodingUser> users = new ArrayList<>();

    public int addUser(TranscodingUser user) {
        users.add(user);
        userCount = users.size();
        return 0;
    }
}
