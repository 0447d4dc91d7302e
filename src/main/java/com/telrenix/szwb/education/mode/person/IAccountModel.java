/*
 * Declares the account-side model contract: void request methods for login, WeChat binding,
 * activation, sign-in, follow and black lists, help pages, browsing history, reminders, SMS codes,
 * uploads and version checks, plus parse methods that turn a string into the matching entity bean.
 * The request methods return nothing, so a caller cannot get a response from the call itself and
 * must get it through whatever channel an implementation uses. Most request methods take an access
 * token as their first argument, but login, wxLogin, wxLoginBanding and getBasicView do not. The
 * parsers are separate from the requests, so turning a received string into a bean is a second
 * step the caller takes.
 */
package com.telrenix.szwb.education.mode.person;

import com.telrenix.szwb.education.entity.BasicViewBean;
import com.telrenix.szwb.education.entity.BlackBean;
import com.telrenix.szwb.education.entity.BlackListBean;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.DeptBean;
import com.telrenix.szwb.education.entity.FollowBean;
import com.telrenix.szwb.education.entity.FollowListBean;
import com.telrenix.szwb.education.entity.OtherUserInfo;
import com.telrenix.szwb.education.entity.RemindBean;
import com.telrenix.szwb.education.entity.SignInBean;
import com.telrenix.szwb.education.entity.SignInInfo;
import com.telrenix.szwb.education.entity.SignInListBean;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.entity.UserWorkInfoBean;
import com.telrenix.szwb.education.entity.VersionBean;
import com.telrenix.szwb.education.entity.account.HelpBean;
import com.telrenix.szwb.education.entity.account.HelpListBean;
import com.telrenix.szwb.education.entity.account.HistoryListBean;
import com.telrenix.szwb.education.entity.account.MyGrowthListBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds no state and no default methods, so each implementing class must supply every method
 * listed here, and adding a method breaks each implementation until it is added there too.
 */
public interface IAccountModel {

    void accountDestory(String accessToken);
    /**
     * Takes the identity details as plain strings, with gender as an int, and carries both a bind
     * sign and an invite code in the same call.
     */
    void activateUserInfo(String accessToken,String bindSign,String inviteCode,String mobili, String smsCode,String name,int gender,String idcard,String idimg);
    void autoSignIn(String accessToken);
    void changeApply(String accessToken,String name,String mobile,String smsCode, String idcard,String idimg,String reason);
    void changeMobile(String accessToken,String mobile,String smsCode, String password);
    void closeWx(String accessToken,String password);
    void crashLogCreate(String accessToken,String appVersion,String content, String device,String title);
    void createRemoveBlakcList(String accessToken, BlackBean blackBean);
    /**
     * The follow target arrives as a FollowBean, with a separate int dataId passed alongside it.
     */
    void createRemoveFollow(String accessToken,FollowBean followBean,int dataId);
    /**
     * Attachments come as a list of UploadFileBean, while the time is a plain string, so its
     * format is left to the implementation.
     */
    void createSignIn(String accessToken,String inTime, String remark, ArrayList<UploadFileBean> files);
    void faceVerify(String accessToken,String bodyString);
    void getAccountView(String accessToken,int dataId);
    void getActivateInfo(String accessToken);
    void getBasicView();
    /**
     * This method and the other paged list requests take pageNum and pageSize as ints, except
     * getHelpList and getMyGrowthList, which take only a page number.
     */
    void getBlackList(String accessToken,int pageNum,int pageSize);
    void getBrowsHistoryList(String accessToken,int dataId,int pageNum,int pageSize);
    void getDicListByType(String accessToken,int dataId);
    void getFollowList(String accessToken,int dataId,int pageNum,int pageSize);
    void getHelpList(String accessToken,int dataId,int pageNum);
    void getHelpView(String accessToken, int dataId);
    void getListByAccountId(String accessToken,int dataId,int pageNum,int pageSize);
    void getMyGrowthList(String accessToken,int dataId,int pageNum);
    void getNewVersion(String accessToken);
    void getRemindSettingView(String accessToken);
    void getSignInMonthList(String accessToken,String inTime, String modeTime);
    void getSignLatestList(String accessToken,int pageNum,int pageSize);
    void getUserInfo(String accessToken);
    void getViewSignIn(String accessToken);
    /**
     * login, wxLogin and wxLoginBanding take an account, password or openid in place of an access
     * token.
     */
    void login(String account,String password);
    void remindSettingModify(String accessToken, RemindBean remindBean);
    void removeAllHistory(String accessToken);
    void sendPublicSmsCode(String accessToken,int codeType,int smsType);
    void sendSmsCode(String accessToken,int codeType);
    /**
     * Unlike the other requests, this one takes a java.io.File plus a module string.
     */
    void uploadAvatarFile(String accessToken,String module,File file);
    void wxBanding(String accessToken,String logoUrl,String nickName,String openid);
    void wxLogin(String openId,String password);
    void wxLoginBanding(String account,String password,String openid);

    /**
     * Every parser takes its input through a parameter named strArray, whether it returns a single
     * bean or a list.
     */
    HistoryListBean parseHistoryListBean(String strArray);
    BasicViewBean parseBasicViewBean(String strArray);
    BlackListBean parseBlackListBean(String strArray);
    ArrayList<DeptBean> parseDeptBean(String strArray);
    RemindBean parseRemindBean(String strArray);
    VersionBean parseVersionBean(String strArray);
    FollowListBean parseFollowList(String strArray);
    MyGrowthListBean parseMyGrowthListBean(String strArray);
    ChatUserInfo parseUserInfo(String strArray);
    OtherUserInfo parseOtherUserInfo(String strArray);
    SignInListBean parseSignInListBean(String strArray);
    SignInBean parseSignInBean(String strArray);
    UserWorkInfoBean parseUserWorkInfoBean(String strArray);

    /**
     * A list parser and a single-item parser are paired for the same SignInInfo type, and
     * parseStringArray yields plain strings.
     */
    ArrayList<SignInInfo> parseSignInInfoList(String strArray);
    SignInInfo parseSignInInfo(String strArray);
    ArrayList<String> parseStringArray(String strArray);

    /**
     * The same list-and-single pairing is repeated for HelpBean, with parseHelpListBean returning
     * a HelpListBean.
     */
    ArrayList<HelpBean> parseHelpBeans(String strArray);
    HelpBean parseHelpBean(String strArray);
    HelpListBean parseHelpListBean(String strArray);
}
