/*
 * Stores one remote user's received video and audio figures through plain setters. toString puts
 * the inherited uid on the first line, then these figures and the inherited network quality, for
 * that user's tile.
 */
package com.telrenix.szwb.education.live.stats;

import java.util.Locale;

/**
 * 远端用户统计: the received video's size, frame rate and delay, and the received audio's delay,
 * jitter, loss and quality.
 */
public class RemoteStatsData extends StatsData {

    private int width;
    private int height;
    private int framerate;
    private int videoDelay;
    private int audioNetDelay;
    private int audioNetJitter;
    private int audioLoss;
    /**
     * Starts empty, so toString prints no text for the audio quality until a value is set.
     */
    private String audioQuality = "";

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setVideoDelay(int videoDelay) {
        this.videoDelay = videoDelay;
    }

    public void setAudioNetDelay(int audioNetDelay) {
        this.audioNetDelay = audioNetDelay;
    }

    public void setAudioNetJitter(int audioNetJitter) {
        this.audioNetJitter = audioNetJitter;
    }

    public void setAudioLoss(int audioLoss) {
        this.audioLoss = audioLoss;
    }

    public void setAudioQuality(String audioQuality) {
        this.audioQuality = audioQuality;
    }

    @Override
    public String toString() {
        // For uid 1234 this begins "远端 1234", then the size and frame rate on the next line, for
        // example "640x360 15fps".
        return String.format(Locale.CHINA,
                "远端 %d\n%dx%d %dfps\n视频延迟 %dms\n音频 延迟%dms 抖动%dms 丢包%d%%\n音频质量 %s\n网络质量 发送%s 接收%s",
                getUid(), width, height, framerate, videoDelay, audioNetDelay, audioNetJitter, audioLoss,
                audioQuality, getSendQuality(), getRecvQuality());
    }
}
