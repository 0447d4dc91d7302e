/*
 * Sends the app's news, comment, ad, course and message requests by pairing each interface method
 * with one fixed endpoint path. The caller's parameter map, tag and callback go unchanged to one
 * of the two submit helpers inherited from BaseServiceImpl. No method here builds or checks
 * parameters or reads a response; results reach the caller only through the callback it supplied.
 * A single shared instance comes from getInstance, and this class adds no fields beyond its two
 * static ones.
 */
package com.telrenix.szwb.education.network.news.impl;

import com.telrenix.szwb.education.network.BaseServiceImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.UrlConstants;
import com.telrenix.szwb.education.network.news.INewsService;
import com.telrenix.szwb.education.network.person.impl.LoginServiceImpl;

import java.util.HashMap;

public class NewsServiceImpl extends BaseServiceImpl implements INewsService {

    /**
     * None of the request methods read this field: each takes its own TAG parameter, which shadows
     * it, so the tag passed on is always the caller's.
     */
    private static final String TAG = NewsServiceImpl.class.getSimpleName();

    /**
     * Holds the lazily created shared instance; it stays null until the first getInstance call.
     */
    private static NewsServiceImpl mInstance;

    /**
     * Checks once without the lock as the fast path, then again inside the lock, so two threads
     * that both pass the first check still create only one object.
     */
    public static NewsServiceImpl getInstance() {
        if (mInstance == null) {
            // The lock taken is the LoginServiceImpl class object, not this class, so creation
            // here also waits while any other code holds that same lock.
            synchronized (LoginServiceImpl.class) {
                if (mInstance == null) {
                    mInstance = new NewsServiceImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Every request method below has this shape: pass map, path, tag and callback straight
     * through, then catch any exception thrown while submitting, print its stack trace and return
     * normally, so the caller sees no exception from the call itself.
     */
    @Override
    public void getTop(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/cms/category/getTop", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAll(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/cms/category/getAll", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses submitServiceCommit rather than the Get helper used by the category calls above; each
     * endpoint's helper is fixed here, so moving a call to the other helper hands it to a
     * different base-class path.
     */
    @Override
    public void getNewsList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/cms/news/getNewsList", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad endpoint sits under /api-app/ad, outside the cms paths used by the news and category
     * calls.
     */
    @Override
    public void getAd(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/ad/position/getAd", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the method name, the path requested ends in getNewsView.
     */
    @Override
    public void getNewsDetails(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {

        try {
            submitGetServiceCommit(requestParams, "/api-app/cms/news/getNewsView", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three reply calls use submitServiceCommit: listing by data id here, creating a reply,
     * and listing by reply id below.
     */
    @Override
    public void getReplyListByDataId(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/cms/reply/getReplyListByDataId", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createReply(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/cms/reply/createReply", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getReplyListByReplyId(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/cms/reply/getReplyListByReplyId", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRecommendList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/cms/news/getRecommendList", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like and favorites both go to paths ending in createRemove under /api-app/account, and both
     * use submitServiceCommit.
     */
    @Override
    public void createLike(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/account/like/createRemove", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void crateFavorites(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/account/favorites/createRemove", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three course calls share the /api-app/course/account prefix and all go through the Get
     * helper.
     */
    @Override
    public void getHotCourseList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/course/account/getHotCourseList", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCourseStatistical(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/course/account/getCourseStatistical", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRecommendCourseList(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, "/api-app/course/account/getRecommendCourseList", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This path is in the message group namespace although it is served from this class, and it
     * uses submitServiceCommit.
     */
    @Override
    public void getAllAccountId(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, "/api-app/message/group/getAllAccountId", TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the literal paths above, the last two endpoints come from UrlConstants.UrlConfig, so
     * their actual paths are set there and can change without touching this class.
     */
    @Override
    public void rewardIntegral(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitServiceCommit(requestParams, UrlConstants.UrlConfig.REWARD_INTEGRAL, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void messageRead(HashMap<String, String> requestParams, String TAG, RequestHttpCallback callback) {
        try {
            submitGetServiceCommit(requestParams, UrlConstants.UrlConfig.MESSAGE_READ, TAG, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
