/*
 * Stand-in for Agora RTC (io.agora.rtc, IRtcEngineEventHandler): what the engine tells the app;
 * every method is empty until overridden. The stats classes carry the figures the app reads.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class LocalVideoStats {
        public int sentFrameRate;
    }

    /**
     * Agora's RtcStats has many more fields, such as byte counts and call duration; only these
     * figures are carried here.
     */
    public static class RtcStats {
        public int lastmileDelay;
        public int txVideoKBitRate;
        public int rxVideoKBitRate;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public double cpuAppUsage;
        public double cpuTotalUsage;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int rendererOutputFrameRate;
        public int delay;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
        public int quality;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onRtmpStreamingEvent(String url, int error) {
    }

    public void onTranscodingUpdated() {
    }
}
