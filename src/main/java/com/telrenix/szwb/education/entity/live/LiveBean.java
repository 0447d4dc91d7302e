/*
 * Summary of one live session: identity, descriptive strings, start and end times in raw and
 * formatted text, and int counters for bookings, playbacks, online users, likes, favorites and
 * replies.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class LiveBean extends BaseBean {

    public int id;
    public int type;
    public int accountId;
    public int userNum;

    public String name;
    public String coverImg;
    public String describe;
    public String avatar;
    public String timeFormat;
    public String startTime;
    public String endTime;
    public String startTimeFormat;
    public String endTimeFormat;
    public String professionalTitle;
    public String accountName;
    /**
     * A String here, while AccountHoursBean stores timeLength as a long.
     */
    public String timeLength;
    public String typeName;
    public String numTitle;
    public String createTime;

    public int bookingNum;
    public int playbackNum;
    public int onlineNum;
    public int likeNum;
    public int favoriteNum;
    public int replyNum;
}
