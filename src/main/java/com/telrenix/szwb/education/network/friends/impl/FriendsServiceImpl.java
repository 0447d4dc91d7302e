/*
 * Turns each call of the friends-circle interface into a request on a fixed server path. It passes
 * the caller's parameter map, token and callback unchanged to one of three helpers inherited from
 * BaseServiceImpl. Most methods use submitServiceCommit; the detail, board, removal and hot-word
 * calls use submitGetServiceCommit; the single call whose map holds Object values uses
 * submitObjectServiceCommit. Every method is void and rethrows nothing, so the callback handed on
 * to the helper is the only way results travel back. Callers reach the shared object through
 * getInstance.
 */
package com.telrenix.szwb.education.network.friends.impl;

import com.telrenix.szwb.education.network.BaseServiceImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.friends.IFriendsSrvice;

import java.util.HashMap;

public class FriendsServiceImpl extends BaseServiceImpl implements IFriendsSrvice {
    private static final String TAG = FriendsServiceImpl.class.getSimpleName();
    /**
     * The one shared instance, created lazily by getInstance and only assigned while it is still
     * null.
     */
    private static FriendsServiceImpl mInstance;

    /**
     * The unlocked null check skips synchronisation once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each building one: the thread that
     * enters second gets the object built by the first.
     */
    public static FriendsServiceImpl getInstance() {
        if (mInstance == null) {
            synchronized (FriendsServiceImpl.class) {
                if (mInstance == null) {
                    mInstance = new FriendsServiceImpl();
                }
            }
        }
        return mInstance;
    }

    // 获取朋友圈列表
    @Override
    public void getBbsList(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        // An exception thrown by the helper is printed and swallowed, so the method returns
        // normally with nothing rethrown; every method below wraps its helper call the same way.
        try {
            // Nothing is added to or checked in params here, so every key the server expects must
            // already be in the map.
            submitServiceCommit(params, "/api-app/circle/bbs/getBbsList", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建更新朋友圈
    @Override
    public void createCircle(HashMap<String, Object> map, String token, RequestHttpCallback callback) {
        try {
            // The only use of submitObjectServiceCommit, matching the HashMap<String, Object>
            // parameter, so the values in the create request need not be strings.
            submitObjectServiceCommit(map, "/api-app/circle/bbs/create", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友圈详情
    @Override
    public void getBbsView(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            // Goes through submitGetServiceCommit rather than submitServiceCommit; swapping the
            // helper would change how this request is submitted.
            submitGetServiceCommit(params, "/api-app/circle/bbs/getBbsView", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友圈回复列表
    @Override
    public void getCircleReplyListByDataId(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            // Same helper and map type as getCircleReplyListByReplyId below; the two differ only
            // in the path string.
            submitServiceCommit(params, "/api-app/circle/reply/getReplyListByDataId", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友圈回复列表
    @Override
    public void getCircleReplyListByReplyId(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            submitServiceCommit(params, "/api-app/circle/reply/getReplyListByReplyId", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 朋友圈回复列表保存
    @Override
    public void createReply(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            submitServiceCommit(params, "/api-app/circle/reply/createReply", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友关注
    @Override
    public void createFollow(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            // The path sits under the account follow namespace rather than circle; createBlack
            // uses the parallel block path with the same createRemove ending.
            submitServiceCommit(params, "/api-app/account/follow/createRemove", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友圈动态票数
    @Override
    public void getBbsBoard(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(params, "/api-app/circle/bbs/getBbsBoard", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友圈动态删除
    @Override
    public void removeBbs(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            // Removal goes through submitGetServiceCommit, the helper the detail and board reads
            // use, not submitServiceCommit as the create calls do.
            submitGetServiceCommit(params, "/api-app/circle/bbs/removeBbs", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友圈用户拉黑
    @Override
    public void createBlack(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            submitServiceCommit(params, "/api-app/account/block/createRemove", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取搜索数据
    @Override
    public void getDataList(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            // Both search calls use the search namespace, but this one uses submitServiceCommit
            // while getKeyWordList uses submitGetServiceCommit.
            submitServiceCommit(params, "/api-app/search/getDataList", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取搜索热词
    @Override
    public void getKeyWordList(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(params, "/api-app/search/getKeyWordList", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //朋友圈我的收藏列表
    @Override
    public void getFavoritesList(HashMap<String, String> params, String token, RequestHttpCallback callback) {
        try {
            // The favourites list is read from the account namespace, not the circle one.
            submitServiceCommit(params, "/api-app/account/favorites/getList", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //意见箱
    @Override
    public void createFeedBack(HashMap<String, String> params, String token, RequestHttpCallback callback){
        try {
            // Feedback is sent to the system namespace although the interface groups it with the
            // friends-circle calls.
            submitServiceCommit(params, "/api-app/system/feedback/create", token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
