/*
 * Stores the local side's video, bitrate, CPU and loss figures through plain setters. toString
 * formats them with the inherited send and receive quality into a seven-line block for the local
 * tile.
 */
package com.telrenix.szwb.education.live.stats;

import java.util.Locale;

/**
 * 本地(主播)统计: the sent video's size and frame rate, and the whole call's delay, bitrates,
 * CPU use and packet loss.
 */
public class LocalStatsData extends StatsData {

    private int width;
    private int height;
    private int framerate;
    private int lastMileDelay;
    private int videoSendBitrate;
    private int videoRecvBitrate;
    private int audioSendBitrate;
    private int audioRecvBitrate;
    /**
     * CPU shares are doubles and are printed with one decimal place followed by a percent sign.
     */
    private double cpuApp;
    private double cpuTotal;
    private int sendLoss;
    private int recvLoss;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setLastMileDelay(int lastMileDelay) {
        this.lastMileDelay = lastMileDelay;
    }

    public void setVideoSendBitrate(int videoSendBitrate) {
        this.videoSendBitrate = videoSendBitrate;
    }

    public void setVideoRecvBitrate(int videoRecvBitrate) {
        this.videoRecvBitrate = videoRecvBitrate;
    }

    public void setAudioSendBitrate(int audioSendBitrate) {
        this.audioSendBitrate = audioSendBitrate;
    }

    public void setAudioRecvBitrate(int audioRecvBitrate) {
        this.audioRecvBitrate = audioRecvBitrate;
    }

    public void setCpuApp(double cpuApp) {
        this.cpuApp = cpuApp;
    }

    public void setCpuTotal(double cpuTotal) {
        this.cpuTotal = cpuTotal;
    }

    public void setSendLoss(int sendLoss) {
        this.sendLoss = sendLoss;
    }

    public void setRecvLoss(int recvLoss) {
        this.recvLoss = recvLoss;
    }

    @Override
    public String toString() {
        // Uses Locale.CHINA, and %% prints a literal percent sign. With width 640, height 360 and
        // framerate 15, the first line reads "本地 640x360 15fps". Fields that were never set print
        // as 0, and qualities that were never set print as nothing.
        return String.format(Locale.CHINA,
                "本地 %dx%d %dfps\n延迟 %dms\n视频 发送%dkbps 接收%dkbps\n音频 发送%dkbps 接收%dkbps\n"
                        + "CPU 应用%.1f%% 总计%.1f%%\n丢包 发送%d%% 接收%d%%\n网络质量 发送%s 接收%s",
                width, height, framerate, lastMileDelay, videoSendBitrate, videoRecvBitrate,
                audioSendBitrate, audioRecvBitrate, cpuApp, cpuTotal, sendLoss, recvLoss,
                getSendQuality(), getRecvQuality());
    }
}
