package com.telrenix.szwb.education.live.stats;

/**
 * 一个用户的直播统计: what every user's statistics share (the network quality both ways);
 * toString gives the text shown over the user's video.
 */
public abstract class StatsData {

    private int uid;
    private String sendQuality = "";
    private String recvQuality = "";

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSendQuality() {
        return sendQuality;
    }

    public void setSendQuality(String sendQuality) {
        this.sendQuality = sendQuality;
    }

    public String getRecvQuality() {
        return recvQuality;
    }

    public void setRecvQuality(String recvQuality) {
        this.recvQuality = recvQuality;
    }
}
