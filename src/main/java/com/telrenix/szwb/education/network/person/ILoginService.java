/*
 * Declares one call per remote account or system operation. Each call takes a String-keyed
 * parameter map and a RequestHttpCallback. None returns a value, so the callback is the only
 * handle a caller passes for the reply. Most calls also take a Token string. The three that don't
 * (sendSmsCode, login and getBasicView) are sent by the implementation with an empty token. Two
 * signatures differ from the rest: createSignIn takes Object map values, and uploadAvatarFile adds
 * a File.
 */
package com.telrenix.szwb.education.network.person;

import com.telrenix.szwb.education.network.RequestHttpCallback;

import java.io.File;
import java.util.HashMap;

public interface ILoginService {

    /**
     * No Token parameter; the implementation passes an empty string in that position, as it does
     * for login and getBasicView.
     */
    void sendSmsCode(HashMap<String, String> params,RequestHttpCallback callback);

    void login(HashMap<String, String> params,RequestHttpCallback callback);

    void getUserInfo(HashMap<String, String> params,String Token, RequestHttpCallback callback);

    void getActivateInfo(HashMap<String, String> params,String Token, RequestHttpCallback callback);

    void activateUserInfo(HashMap<String, String> params,String Token, RequestHttpCallback callback);

    /**
     * The only call that carries a File, which is sent alongside the parameter map.
     */
    void uploadAvatarFile(HashMap<String, String> params, File imgFile,String Token, RequestHttpCallback callback);

    void getNewVersion(HashMap<String, String> params,String Token, RequestHttpCallback callback);

    void getBasicView(HashMap<String, String> params,RequestHttpCallback callback);

    void getAccountView(HashMap<String, String> params,String Token, RequestHttpCallback callback);


    void getSignLatestList(HashMap<String, String> params,String Token, RequestHttpCallback callback);

    /**
     * Map values are Object rather than String, so the implementation routes this call through
     * submitObjectServiceCommit instead of the String-map method.
     */
    void createSignIn(HashMap<String, Object> params,String Token, RequestHttpCallback callback);

    void getViewSignIn(HashMap<String, String> params,String Token, RequestHttpCallback callback);

    void getSignInMonthList(HashMap<String, String> params,String Token, RequestHttpCallback callback);



    /**
     * These calls all share the params, Token, callback shape; adding a call here needs a matching
     * override in LoginServiceImpl.
     */
    void getFollowList(HashMap<String,String> params,String Token,RequestHttpCallback callback);
    void createRemoveFollow(HashMap<String,String> params,String Token,RequestHttpCallback callback);
    void getBlackList(HashMap<String,String> params,String Token,RequestHttpCallback callback);
    void createRemoveBlakcList(HashMap<String,String> params,String Token,RequestHttpCallback callback);
    void getMyGrowthList(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void getBrowsHistoryList(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void removeAllHistory(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void getDicListByType(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void getHelpList(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void getHelpView(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void changeMobile(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void getRemindSettingView(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void remindSettingModify(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void getListByAccountId(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    /**
     * These four calls, and faceVerify, get their paths from UrlConstants.UrlConfig in the
     * implementation rather than from string literals.
     */
    void wxLogin(HashMap<String,String> params,String Token,RequestHttpCallback callback);
    void wxLoginBanding(HashMap<String,String> params,String Token,RequestHttpCallback callback);
    void closeWx(HashMap<String,String> params,String Token,RequestHttpCallback callback);
    void wxBanding(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void faceVerify(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void crashLogCreate(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void changeApply(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void autoSignIn(HashMap<String,String> params,String Token,RequestHttpCallback callback);

    void accountDestory(HashMap<String,String> params,HashMap<String, String> params1,String Token,RequestHttpCallback callback);
}
