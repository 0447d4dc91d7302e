/*
 * Forwards each live-broadcast request to one of two helpers inherited from BaseServiceImpl,
 * pairing the caller's params, token and callback with a server path. Six paths come from
 * UrlConstants.UrlConfig, while the three reply paths are written inline, so moving the server
 * routes means editing both places. The detail and push/pull-url calls use submitGetServiceCommit
 * and the rest use submitServiceCommit. Nothing is returned, and any exception from a helper is
 * printed and swallowed. Callers obtain the object through getInstance.
 */
package com.telrenix.szwb.education.network.live.impl;

import com.telrenix.szwb.education.network.BaseServiceImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.UrlConstants;
import com.telrenix.szwb.education.network.live.ILiveService;

import java.util.HashMap;

// 直播
public class LiveServiceImpl extends BaseServiceImpl implements ILiveService {
    private static final String TAG = LiveServiceImpl.class.getSimpleName();
    /**
     * The one shared instance, assigned by getInstance only while it is still null.
     */
    private static LiveServiceImpl mInstance;

    /**
     * The outer null check avoids locking after the first creation. The inner check under the
     * class lock means a thread that waited on the lock returns the instance built by the one
     * ahead of it instead of building a second one.
     */
    public static LiveServiceImpl getInstance() {
        if (mInstance == null) {
            synchronized (LiveServiceImpl.class) {
                if (mInstance == null) {
                    mInstance = new LiveServiceImpl();
                }
            }
        }
        return mInstance;
    }

    //直播
    @Override
    public void getLiveList(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        // Failures thrown by the helper stop here and are only printed, and the same holds for
        // every method in this class.
        try {
            submitServiceCommit(params, UrlConstants.UrlConfig.GET_LIVE_LIST, token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //直播详情
    @Override
    public void getLiveView(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            // Uses submitGetServiceCommit, as getPushPullUrl does; the other calls here use
            // submitServiceCommit.
            submitGetServiceCommit(params, UrlConstants.UrlConfig.GET_LIVE_VIEW, token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 直播预约
    @Override
    public void createBooking(HashMap<String, String> params, String token, RequestHttpCallback callback) {

        try {
            // The GET_ prefix on this constant does not pick the helper; the booking goes through
            // submitServiceCommit.
            submitServiceCommit(params, UrlConstants.UrlConfig.GET_CREATE_BOOKING, token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 登陆直播密钥
    @Override
    public void getPushPullUrl(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(params, UrlConstants.UrlConfig.GET_PUSH_PULL_URL, token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 创建或者修改播放记录
    @Override
    public void createOrModifyRecord(HashMap<String, String> params, String token, RequestHttpCallback callback) {

        try {
            submitServiceCommit(params, UrlConstants.UrlConfig.CREATE_OR_MODIFY_RECORD, token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The path is fixed, so anything that tells a start from an end has to travel in params.
     */
    @Override
    public void startOrEnd(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            submitServiceCommit(params, UrlConstants.UrlConfig.START_OR_END, token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //直播回复
    @Override
    public void createReply(HashMap<String, String> params, String token, RequestHttpCallback callback) {

        try {
            // The reply paths are inline literals under the course liveReply namespace, not
            // UrlConstants entries, so route changes in UrlConstants leave these three untouched.
            submitServiceCommit(params, "/api-app/course/liveReply/createReply", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //直播回复列表
    @Override
    public void getReplyListByDataId(HashMap<String, String> params, String token, RequestHttpCallback callback) {

        try {
            // Same helper as getReplyListByReplyId below; only the path string differs.
            submitServiceCommit(params, "/api-app/course/liveReply/getReplyListByDataId", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //直播回复详情
    @Override
    public void getReplyListByReplyId(HashMap<String, String> params, String token, RequestHttpCallback callback) {

        try {
            submitServiceCommit(params, "/api-app/course/liveReply/getReplyListByReplyId", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
