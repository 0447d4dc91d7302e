/*
 * Detailed view of one live session: descriptive and share strings, video URL, course times and a
 * token, int counters, and boolean flags for favorite, follow, like, booking and started play.
 */
package com.telrenix.szwb.education.entity.live;

import com.telrenix.szwb.education.entity.BaseBean;

public class LiveInfoBean extends BaseBean {

    public int id;
    public int type;
    public int accountId;
    /**
     * An int, not a boolean like the flags below, so it holds a numeric code.
     */
    public int isChat;

    public String name;
    public String avatar;
    public String professionalTitle;
    public String accountName;
    public String describe;
    public String startTime;
    public String endTime;
    public String videoUrl;
    public String typeName;
    public String coverImg;
    public String shareImg;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String createTime;
    public String todayCourseDateTime;
    public String weekCourseDateTime;
    public String token;

    public int bookingNum;
    public int playbackNum;
    public int onlineNum;
    public int replyNum;
    public int likeNum;

    public boolean isFavorite;
    public boolean isFollow;
    public boolean isLike;
    public boolean isLiveBooking;
    public boolean isLiveStartPlay;
}
