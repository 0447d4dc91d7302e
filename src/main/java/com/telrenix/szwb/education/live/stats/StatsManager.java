package com.telrenix.szwb.education.live.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播统计管理: one StatsData per user whose video is shown, local or remote, created when the
 * video grid adds the user and dropped when it removes them. Uid 0 stands for the local user, as
 * in the engine's callbacks. Stats are collected and shown only while enabled (off at first).
 */
public class StatsManager {

    private Map<Integer, StatsData> mDataMap = new HashMap<>();
    private int mLocalUid = 0;
    private boolean mEnabled = false;

    public void addUserStats(int uid, boolean isLocal) {
        if (mDataMap.containsKey(uid)) {
            return;
        }
        StatsData data = isLocal ? new LocalStatsData() : new RemoteStatsData();
        data.setUid(uid);
        if (isLocal) {
            mLocalUid = uid;
        }
        mDataMap.put(uid, data);
    }

    public void removeUserStats(int uid) {
        mDataMap.remove(uid);
    }

    /**
     * The statistics of uid (0: the local user), or null when the user is not shown.
     */
    public StatsData getStatsData(int uid) {
        if (uid == 0) {
            uid = mLocalUid;
        }
        return mDataMap.get(uid);
    }

    /**
     * The engine's network quality value (0 unknown .. 6 down) as text.
     */
    public String qualityToString(int quality) {
        switch (quality) {
            case 1:
                return "极好";
            case 2:
                return "好";
            case 3:
                return "一般";
            case 4:
                return "差";
            case 5:
                return "很差";
            case 6:
                return "断开";
            default:
                return "未知";
        }
    }

    public void enableStats(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void clearAllData() {
        mDataMap.clear();
    }
}
