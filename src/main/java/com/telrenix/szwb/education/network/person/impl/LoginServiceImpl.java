/*
 * Implements ILoginService as a lazily created shared instance. Each operation maps to one fixed
 * server path and hands the caller's parameter map, token and callback to a submit method
 * inherited from BaseServiceImpl. Most operations use submitServiceCommit; getAccountView,
 * getViewSignIn, getDicListByType and getHelpView use submitGetServiceCommit, createSignIn uses
 * submitObjectServiceCommit, and uploadAvatarFile uses upLoadFile. Operations without a token
 * parameter pass an empty string in its place. Each operation wraps its submit call in a catch of
 * Exception that only prints the stack trace, so nothing thrown while submitting reaches the
 * caller.
 */
package com.telrenix.szwb.education.network.person.impl;

import com.telrenix.szwb.education.network.BaseServiceImpl;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.UrlConstants;
import com.telrenix.szwb.education.network.person.ILoginService;

import java.io.File;
import java.util.HashMap;

public class LoginServiceImpl extends BaseServiceImpl implements ILoginService {
    private static final String TAG = LoginServiceImpl.class.getSimpleName();

    /**
     * Shared instance, null until the first getInstance call builds it; nothing in this class
     * resets it.
     */
    private static LoginServiceImpl mInstance;


    /**
     * The outer null check lets calls after the first skip the lock. The repeated check inside the
     * class lock stops two threads that both saw null from each constructing an object, so callers
     * all get the one instance stored in mInstance.
     */
    public static LoginServiceImpl getInstance() {
        if (mInstance == null) {
            synchronized (LoginServiceImpl.class) {
                if (mInstance == null) {
                    mInstance = new LoginServiceImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void sendSmsCode(HashMap<String, String> params, RequestHttpCallback callback) {
        try {
            String url = "/api-app/sms/code/send";
            // An empty string fills the token position here, as in login and getBasicView, where
            // the other methods pass the caller's Token.
            submitServiceCommit(params, url, "", callback);

        } catch (Exception ex) {
            // The exception is printed and not rethrown, so the method returns normally even when
            // submission threw. The same catch appears in every method below.
            ex.printStackTrace();
        }
    }

    /**
     * 用户登录接口
     * @param params
     * @param callback
     */
    @Override
    public void login(HashMap<String, String> params,RequestHttpCallback callback) {
        try {
            // The path string is handed to the base method as given, with no host part added in
            // this class.
            String url = "/api-app/account/smsLogin";
            submitServiceCommit(params, url, "", callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取用户登录信息
     */
    @Override
    public void getUserInfo(HashMap<String, String> params,String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/info";
            // From here on the caller's Token is forwarded unchanged; this class does not check it
            // for null or empty before submitting.
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getActivateInfo(HashMap<String, String> params,String Token, RequestHttpCallback callback) {
        try {
            // The path names getChangeInfo rather than the method's own name, so match server
            // routes by path, not by method name.
            String url = "/api-app/account/getChangeInfo";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 激活用户信息
     */
    @Override
    public void activateUserInfo(HashMap<String, String> params,String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/activate";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 上传用户头像
     */
    @Override
    public void uploadAvatarFile(HashMap<String, String> params, File imgFile,String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/oss/localPiecesUpload";
            // upLoadFile takes imgFile between the map and the path, unlike submitServiceCommit's
            // map, path, token, callback order. This is the only method here that sends a file.
            upLoadFile(params, imgFile, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getNewVersion(HashMap<String, String> params,String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/system/version/getNewVersion";
            // Forwards the caller's Token, unlike getBasicView below, although both paths lie
            // under /system.
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getBasicView(HashMap<String, String> params, RequestHttpCallback callback) {
        try {
            String url = "/api-app/system/basic/getView";
            // getBasicView passes an empty string here, even though other system calls such as
            // getNewVersion forward the caller's token.
            submitServiceCommit(params, url, "", callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getAccountView(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/getAccountView";
            // Routed through submitGetServiceCommit, as are getViewSignIn, getDicListByType and
            // getHelpView. A new endpoint must pick whichever base method its server route
            // expects, since the path alone does not choose it.
            submitGetServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getSignLatestList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/signIn/getLatestList";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void createSignIn(HashMap<String, Object> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/signIn/create";
            // The only call whose map holds Object values, so it needs submitObjectServiceCommit;
            // the String-map methods would not accept this parameter type.
            submitObjectServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getViewSignIn(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/signIn/getView";
            // Uses the submitGetServiceCommit variant, unlike the neighbouring sign-in list calls,
            // which use submitServiceCommit.
            submitGetServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getSignInMonthList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/signIn/getMonthList";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void getFollowList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {

        try {
            String url = "/api-app/account/follow/getList";
            // This method adds nothing to params, and no method in this class does, so every field
            // the server needs must already be in the caller's map.
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void createRemoveFollow(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/follow/createRemove";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getBlackList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/block/getList";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void createRemoveBlakcList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/block/createRemove";
            // Block-list changes go through the same submitServiceCommit call as the list fetch
            // above; only the path differs.
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getMyGrowthList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/accountLog/getMyList";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getBrowsHistoryList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/history/getList";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void removeAllHistory(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/history/removeAll";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getDicListByType(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/system/dict/getDicListByType";
            submitGetServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getHelpList(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/system/help/getHelpList";
            // getHelpList uses submitServiceCommit while getHelpView below uses
            // submitGetServiceCommit, so the two help paths do not share a base method.
            submitServiceCommit(params, url, Token, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getHelpView(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/system/help/getHelpView";
            submitGetServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void changeMobile(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/changeMobile";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void getRemindSettingView(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/message/remindSetting/view";
            // This path lies under /message rather than /account or /system; the only other such
            // path in this class is remindSettingModify below.
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void remindSettingModify(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/message/remindSetting/modify";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void getListByAccountId(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            // The path lies under signIn even though the method name does not say so.
            String url = "/api-app/account/signIn/getListByAccountId";
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void wxLogin(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            // The path comes from UrlConstants.UrlConfig instead of a literal, as in the next
            // three methods and faceVerify. Editing that constant changes the route for every
            // caller that uses it.
            String url = UrlConstants.UrlConfig.WX_LOGIN;
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void wxLoginBanding(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = UrlConstants.UrlConfig.WX_LOGIN_BANDING;
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void closeWx(HashMap<String, String> params,String Token, RequestHttpCallback callback) {
        try {
            // Same pattern as wxLogin: a constant path, the caller's Token forwarded, and the
            // exception printed and swallowed.
            String url = UrlConstants.UrlConfig.ACCOUNT_CLOSE_WX;
            submitServiceCommit(params, url,Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void wxBanding(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = UrlConstants.UrlConfig.ACCOUNT_WX_BANDING;
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void faceVerify(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = UrlConstants.UrlConfig.GET_ACCOUNT_FACEVERIFY;
            // Also takes its path from UrlConstants.UrlConfig, the fifth method here to do so.
            submitServiceCommit(params, url, Token, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void crashLogCreate(HashMap<String, String> params,String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/system/crashLog/create";
            // Submitting here follows the same route and catch as the other calls, so a failed
            // crash-log submission does not throw.
            submitServiceCommit(params, url,Token, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void changeApply(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/changeApply";
            submitServiceCommit(params, url,Token, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void autoSignIn(HashMap<String, String> params, String Token, RequestHttpCallback callback) {
        try {
            // Forwards the caller's Token like the other sign-in calls; only the path differs from
            // getSignLatestList.
            String url = "/api-app/account/signIn/autoSign";
            submitServiceCommit(params, url,Token, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void accountDestory(HashMap<String, String> params, HashMap<String, String> params1,String Token, RequestHttpCallback callback) {
        try {
            String url = "/api-app/account/destroyAccount";
            // Submitted through submitServiceCommit with params and the caller's Token, like most
            // calls.
            submitServiceCommit(params, url,Token, callback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
}
