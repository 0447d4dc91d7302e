/*
 * Turns account, sign-in, follow, blacklist, history, help, reminder and wx-binding actions into
 * HTTP requests, and turns the server's JSON replies back into entity beans. Each request method
 * fills a HashMap with its parameters, logs it, and hands it, usually with the caller's token, to
 * the LoginServiceImpl singleton along with a callback. No request method returns a result. When
 * the callback fires, it wraps the StatusMsg in an EventMainBean tagged with a fixed EventType and
 * posts it on the default EventBus, so the outcome reaches whoever subscribes to that type. The
 * parse methods at the end are the other half: they map JSON text onto entity classes with
 * fastjson and make no network call.
 */
package com.telrenix.szwb.education.mode.person.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.entity.UserWorkInfoBean;
import com.telrenix.szwb.education.entity.VersionBean;
import com.telrenix.szwb.education.entity.account.HelpBean;
import com.telrenix.szwb.education.entity.account.HelpListBean;
import com.telrenix.szwb.education.entity.account.HistoryListBean;
import com.telrenix.szwb.education.entity.account.MyGrowthListBean;
import com.telrenix.szwb.education.mode.person.IAccountModel;
import com.telrenix.szwb.education.network.RequestHttpCallback;
import com.telrenix.szwb.education.network.person.impl.LoginServiceImpl;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.MD5;
import com.telrenix.szwb.education.utils.StaticUtil;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no per-request state. Each callback captures only its own method's final parameters, so
 * overlapping requests cannot overwrite each other's type or bean.
 */
public class AccountModelImpl implements IAccountModel {

    /**
     * Typed as the interface, so callers depend only on IAccountModel. It is null until the first
     * getInstance call.
     */
    private static IAccountModel mInstance = null;
    /**
     * The class's simple name, used as the tag on every request dump below.
     */
    private static final String TAG = AccountModelImpl.class.getSimpleName();

    /**
     * Double-checked creation. The unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static IAccountModel getInstance() {
        if (mInstance == null) {
            synchronized (AccountModelImpl.class) {
                if (mInstance == null) {
                    mInstance = new AccountModelImpl();
                }
            }
        }

        return mInstance;
    }

    @Override
    public void sendSmsCode(String mobile, final int type) {
        // The request's type field is always the literal 100. The caller's type never reaches the
        // server; it is only stamped onto the response in the callback, so NETWORK_SENDSMS_TYPE
        // subscribers can tell which caller asked for the code.
        HashMap<String, String> json = new HashMap<>();
        json.put("mobile", mobile);
        json.put("type", String.valueOf(100));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().sendSmsCode(json, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_SENDSMS_TYPE, msg));
            }
        });
    }

    @Override
    public void sendPublicSmsCode(String mobile, int type, final int eventType) {
        // Unlike sendSmsCode, the caller's type is sent as the request's type field, and a
        // separate eventType is echoed back on the response. For example, type 2 with eventType 5
        // sends "2" and delivers a message whose type is 5 under NETWORK_SENDSMS_EVENT_TYPE.
        HashMap<String, String> json = new HashMap<>();
        json.put("mobile", mobile);
        json.put("type", String.valueOf(type));

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().sendSmsCode(json, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                msg.setType(eventType);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_SENDSMS_EVENT_TYPE, msg));
            }
        });
    }

    @Override
    public void login(String mobile, String smsCode) {
        // Sends only the phone number and SMS code. Like the SMS calls, it passes no token to the
        // service.
        HashMap<String, String> json = new HashMap<>();
        json.put("mobile", mobile);
        json.put("smsCode", smsCode);

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().login(json, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // No type is set here, so the message is posted exactly as the service delivered
                // it.
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_LOGIN_TYPE, msg));
            }
        });
    }

    @Override
    public void getUserInfo(String token) {
        // The body is empty; the service gets the user's identity only from the token argument.
        HashMap<String, String> json = new HashMap<>();

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getUserInfo(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_USERINFO_TYPE, msg));
            }
        });
    }

    @Override
    public void getActivateInfo(String token) {
        // Follows the same empty-body, token-only pattern as getUserInfo, reported as
        // NETWORK_ACTIVATEINFO_TYPE.
        HashMap<String, String> json = new HashMap<>();

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getActivateInfo(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_ACTIVATEINFO_TYPE, msg));
            }
        });
    }

    @Override
    public void activateUserInfo(String avatarId, String avatar, String name, String identity, String typeOfWorkCode,
                                 String typeOfWorkName,
                                 int sex, String deptId, String token) {
        // sex is the only non-string argument and is sent as its decimal text, so 1 becomes "1".
        // The other arguments go into the map as given, so a null argument is stored as a null map
        // value.
        HashMap<String, String> json = new HashMap<>();
        json.put("avatarId", avatarId);
        json.put("avatar", avatar);
        json.put("name", name);
        json.put("identity", identity);
        json.put("typeOfWorkCode", typeOfWorkCode);
        json.put("typeOfWorkName", typeOfWorkName);
        json.put("sex", String.valueOf(sex));
        json.put("deptId", deptId);

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().activateUserInfo(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_UPDATE_ACTIVATEINFO_TYPE, msg));
            }
        });
    }

    @Override
    public void uploadAvatarFile(String fileType, String token, File file) {
        // Describes the whole file as a single chunk: currentChunk 1 of chunks 1. chunkSize is
        // fixed at 2 * 1024 * 1024 = 2097152 bytes whatever the file's real size. fileSize comes
        // from File.length(), which is 0 for a missing file.
        HashMap<String, String> json = new HashMap<>();
        json.put("fileType", fileType);
        json.put("fileSize", String.valueOf(file.length()));
        json.put("currentChunk", String.valueOf(1));
        json.put("chunkSize", String.valueOf(2 * 1024 * 1024));
        json.put("chunks", String.valueOf(1));
        // md5 and requestId are both computed on every call, before the request goes out.
        json.put("md5", String.valueOf(MD5.getFileMD5(file)));
        json.put("requestId", StaticUtil.getUUID());

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        // The file itself is passed beside the map; the map only describes it.
        LoginServiceImpl.getInstance().uploadAvatarFile(json, file, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_UPLOAD_AVATAR, msg));
            }
        });
    }

    @Override
    public void getNewVersion(String token) {
        HashMap<String, String> json = new HashMap<>();
        // platformType is always sent as "1"; this class produces no other value for it.
        json.put("platformType", "1");

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getNewVersion(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_NEW_VERSION, msg));
            }
        });
    }

    @Override
    public void getBasicView() {

        // Like the SMS and login calls, this one passes no token: the service method takes only
        // the map and the callback.
        HashMap<String, String> json = new HashMap<>();

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getBasicView(json, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_BASIC_VIEW, msg));
            }
        });
    }

    @Override
    public void getAccountView(String token, int id) {
        HashMap<String, String> json = new HashMap<>();
        // The int id is sent as text, so 42 becomes "42".
        json.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getAccountView(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_ACCOUNT_VIEW, msg));
            }
        });
    }

    @Override
    public void getSignLatestList(String token, int pageNum, int pageSize) {
        // Paging values pass through unchecked, so the server decides what a pageNum of 0 or a
        // negative pageSize means. The follow, black, growth, history, help and account-id lists
        // repeat this pattern.
        HashMap<String, String> json = new HashMap<>();
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getSignLatestList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_SIAN_LATEST_LSIT, msg));
            }
        });
    }

    @Override
    public void createSignIn(String token, String content, String signInDate, ArrayList<UploadFileBean> list) {
        // This is the only request built as a HashMap<String, Object>, because coverImgList has to
        // be a nested JSON array rather than a string.
        HashMap<String, Object> json = new HashMap<>();
        json.put("signInDate", signInDate);
        json.put("content", content);
        // Serializing the list and parsing the text back yields plain fastjson structures. As a
        // result, each UploadFileBean is reduced to the fields fastjson writes out before the
        // service sees the map.
        json.put("coverImgList", JSONObject.parse(JSON.toJSONString(list)));

        // Logged with JSONObject.toJSONString, which writes the nested array as an array rather
        // than as quoted text.
        LogUtil.show(TAG, "json = " + JSONObject.toJSONString(json));
        LoginServiceImpl.getInstance().createSignIn(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_SIAN_IN_CREATE, msg));
            }
        });
    }

    @Override
    public void getViewSignIn(String token) {
        // The body is empty, so the token alone selects what the server returns.
        HashMap<String, String> json = new HashMap<>();

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getViewSignIn(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_SIAN_IN_VIEW, msg));
            }
        });
    }

    @Override
    public void getSignInMonthList(String token, String year, String month) {
        HashMap<String, String> json = new HashMap<>();
        // year and month are already strings, so String.valueOf changes only a null argument,
        // turning it into the four-character text "null".
        json.put("year", String.valueOf(year));
        json.put("month", String.valueOf(month));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getSignInMonthList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_SIAN_IN_MONTH_LIST, msg));
            }
        });
    }

    @Override
    public void getFollowList(String token, int pageNum, int pageSize, final int followType) {
        // followType goes into the request and, through the final copy captured by the callback,
        // onto the response. One NETWORK_FOLLOW_LIST subscriber can therefore route pages for
        // different follow types; for example, followType 2 yields a message with type 2.
        HashMap<String, String> json = new HashMap<>();
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));
        json.put("followType", String.valueOf(followType));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getFollowList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                msg.setType(followType);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_FOLLOW_LIST, msg));
            }
        });
    }

    @Override
    public void createRemoveFollow(String token, final FollowBean followBean, final int type) {
        // Only accountId is sent. A null followBean throws here, before any request is made.
        HashMap<String, String> json = new HashMap<>();
        json.put("accountId", String.valueOf(followBean.accountId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().createRemoveFollow(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // The caller's type and the same FollowBean instance passed in are attached to the
                // response, so the subscriber receives that object back once the server replies.
                msg.setType(type);
                msg.setParamObject(followBean);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_FOLLOW_CREATE, msg));
            }
        });
    }

    @Override
    public void getBlackList(String token, int pageNum, int pageSize) {
        HashMap<String, String> json = new HashMap<>();
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getBlackList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_BLACK_LIST, msg));
            }
        });
    }

    @Override
    public void createRemoveBlakcList(String token, final BlackBean blackBean) {
        // Mirrors createRemoveFollow but without a type: the BlackBean itself comes back on the
        // NETWORK_CREATE_BLACK_LIST message. A null bean throws before sending.
        HashMap<String, String> json = new HashMap<>();
        json.put("accountId", String.valueOf(blackBean.accountId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().createRemoveBlakcList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                msg.setParamObject(blackBean);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CREATE_BLACK_LIST, msg));
            }
        });
    }

    @Override
    public void getMyGrowthList(String token, int pageNum, int pageSize) {
        // Adds a fixed ordering, orderKey "id" with orderType "desc", so each page is requested
        // sorted by id, highest first.
        HashMap<String, String> json = new HashMap<>();
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));
        json.put("orderKey", "id");
        json.put("orderType", "desc");
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getMyGrowthList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_MY_GROWTH_LIST, msg));
            }
        });
    }

    @Override
    public void getBrowsHistoryList(String token, int pageNum, int pageSize, int dataTypeId) {
        // dataTypeId is forwarded as text with no range check.
        HashMap<String, String> json = new HashMap<>();
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));
        json.put("dataTypeId", String.valueOf(dataTypeId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getBrowsHistoryList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_BROWSING_HISTORY_LIST, msg));
            }
        });
    }

    @Override
    public void removeAllHistory(String token) {
        // The body is empty, so the server acts purely on the token.
        HashMap<String, String> json = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().removeAllHistory(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_REMOVE_ALL_HISTORY, msg));
            }
        });
    }

    @Override
    public void getDicListByType(String token, final int type) {
        HashMap<String, String> json = new HashMap<>();
        // maps the caller's type to the server-side dictionary key
        if (type == 1) {
            json.put("type", "coursefk");
        } else if (type == 3) {
            json.put("type", "refundOrder");
        } else if (type == 4) {
            json.put("type", "questionError");
        } else {
            json.put("type", "bbsjb");
        }

        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getDicListByType(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // The original int is echoed on the response, not the dictionary key string, so
                // subscribers compare against the number they passed in.
                msg.setType(type);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_DIC_LIST_BY_TYPE, msg));
            }
        });
    }

    @Override
    public void getHelpList(String token, int pageNum, int pageSize) {
        // Plain paging call; unlike getMyGrowthList, it sends no ordering fields.
        HashMap<String, String> json = new HashMap<>();
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getHelpList(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_HELP_LIST, msg));
            }
        });
    }

    @Override
    public void getHelpView(String token, int id) {
        HashMap<String, String> json = new HashMap<>();
        // The int id is sent as text, as in getAccountView.
        json.put("id", String.valueOf(id));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getHelpView(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_HELP_VIEW, msg));
            }
        });
    }

    @Override
    public void changeMobile(String token, String smsCode, String newMobile, String newSmsCode) {
        // Carries two codes, smsCode and newSmsCode, next to newMobile. This method does not
        // request either code itself.
        HashMap<String, String> json = new HashMap<>();
        json.put("smsCode", smsCode);
        json.put("newMobile", newMobile);
        json.put("newSmsCode", newSmsCode);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().changeMobile(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_CHANGE_MOBILE, msg));
            }
        });
    }

    @Override
    public void getRemindSettingView(String token) {
        // The body is empty and the token identifies whose settings are returned.
        HashMap<String, String> json = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getRemindSettingView(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_MESSAGE_REMINDER, msg));
            }
        });
    }

    @Override
    public void remindSettingModify(String token, RemindBean bean) {
        // Every RemindBean field goes through String.valueOf, so each one reaches the map as text.
        // A reference field that holds null becomes the text "null", and a null bean throws before
        // any request.
        HashMap<String, String> json = new HashMap<>();
        json.put("studyRemindFig", String.valueOf(bean.studyRemindFig));
        json.put("studyRemindTime", String.valueOf(bean.studyRemindTime));
        json.put("studyRemindWeek", String.valueOf(bean.studyRemindWeek));
        json.put("studyRemindTitle", String.valueOf(bean.studyRemindTitle));
        json.put("clockInRemindFlg", String.valueOf(bean.clockInRemindFlg));
        json.put("clockInRemindTime", String.valueOf(bean.clockInRemindTime));
        json.put("clockInRemindWeek", String.valueOf(bean.clockInRemindWeek));
        json.put("commentRemindFlg", String.valueOf(bean.commentRemindFlg));
        json.put("giveRemindFlg", String.valueOf(bean.giveRemindFlg));
        json.put("systemNoticeRemindFlg", String.valueOf(bean.systemNoticeRemindFlg));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().remindSettingModify(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_SET_MESSAGE_REMINDER, msg));
            }
        });
    }

    @Override
    public void getListByAccountId(String token, int pageNum, int pageSize, int accountId) {
        // Uses the same paging shape as getSignLatestList plus accountId, and is reported as
        // NETWORK_GET_SIGN_ACCOUNTID_LIST.
        HashMap<String, String> json = new HashMap<>();
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSize", String.valueOf(pageSize));
        json.put("accountId", String.valueOf(accountId));
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().getListByAccountId(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_GET_SIGN_ACCOUNTID_LIST, msg));
            }
        });
    }

    @Override
    public void wxLogin(final String code, String openId) {
        // An empty string is passed as the token, as in wxLoginBanding and crashLogCreate.
        HashMap<String, String> json = new HashMap<>();
        json.put("code", code);
        json.put("openId", openId);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().wxLogin(json, "", new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                // code is declared final so the callback can attach it; subscribers receive the
                // same code string the call was made with.
                msg.setParamObject(code);
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_WXLOGIN, msg));
            }
        });
    }

    @Override
    public void wxLoginBanding(String mobile, String smsCode, String openId) {
        // Sends mobile, smsCode and openId together under an empty token. Nothing from the call is
        // attached to the NETWORK_WXLOGIN_BANDING response.
        HashMap<String, String> json = new HashMap<>();
        json.put("mobile", mobile);
        json.put("smsCode", smsCode);
        json.put("openId", openId);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().wxLoginBanding(json, "", new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_WXLOGIN_BANDING, msg));
            }
        });
    }

    @Override
    public void closeWx(String token, String smsCode) {
        // Sends only smsCode, with the session token.
        HashMap<String, String> json = new HashMap<>();
        json.put("smsCode", smsCode);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().closeWx(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_CLOSE_WX, msg));
            }
        });
    }

    @Override
    public void wxBanding(String token, String smsCode, String code, String openId) {
        // Unlike wxLoginBanding, this call carries the session token and no mobile; it sends
        // smsCode, code and openId.
        HashMap<String, String> json = new HashMap<>();
        json.put("smsCode", smsCode);
        json.put("code", code);
        json.put("openId", openId);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().wxBanding(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_WX_BANGING, msg));
            }
        });
    }

    @Override
    public void faceVerify(String token, String faceImgBase64) {
        // The image is sent as one Base64 string field inside the map, not as a separate file like
        // in uploadAvatarFile.
        HashMap<String, String> json = new HashMap<>();
        json.put("faceImgBase64", faceImgBase64);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().faceVerify(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_ACCOUNT_FACEVERIFY, msg));
            }
        });
    }

    @Override
    public void crashLogCreate(String accountId, String model, String systemVersion, String androidVersion, String log) {
        // accountId arrives here as a String, unlike the int ids elsewhere, and the report is
        // posted under an empty token.
        HashMap<String, String> json = new HashMap<>();
        json.put("accountId", accountId);
        json.put("model", model);
        json.put("systemVersion", systemVersion);
        json.put("androidVersion", androidVersion);
        json.put("log", log);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().crashLogCreate(json, "", new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.NETWORK_POST_CRASH_LOG, msg));
            }
        });
    }

    @Override
    public void changeApply(String token, String avatarId, String avatar, String name, String typeOfWorkId, String typeOfWorkName, String deptId) {
        // The keys differ from activateUserInfo: typeOfWorkId replaces typeOfWorkCode, and no
        // identity or sex is sent.
        HashMap<String, String> json = new HashMap<>();
        json.put("avatarId", avatarId);
        json.put("avatar", avatar);
        json.put("name", name);
        json.put("typeOfWorkId", typeOfWorkId);
        json.put("typeOfWorkName", typeOfWorkName);
        json.put("deptId", deptId);
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().changeApply(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.changeApply, msg));
            }
        });
    }

    @Override
    public void autoSignIn(String token) {
        // The body is empty and the token is passed; the result is posted as EventType.autoSignIn.
        HashMap<String, String> json = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        LoginServiceImpl.getInstance().autoSignIn(json, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.autoSignIn, msg));
            }
        });
    }

    @Override
    public void accountDestory(String token) {
        HashMap<String, String> json = new HashMap<>();
        LogUtil.show(TAG, "json = " + JSON.toJSONString(json));
        // The service receives two empty maps: json, which is also logged, and map, which is
        // passed on untouched.
        HashMap<String, String> map = new HashMap<>();
        LoginServiceImpl.getInstance().accountDestory(json, map, token, new RequestHttpCallback() {
            @Override
            public void onCallback(StatusMsg msg) {
                EventBus.getDefault().post(new EventMainBean(EventType.accountDestory, msg));
            }
        });
    }

    @Override
    public ChatUserInfo parseUserInfo(String json) {
        // fastjson maps the text onto ChatUserInfo. Malformed text throws out of this method,
        // because parseDeptBean is the only parse method here that catches.
        return JSON.parseObject(json, ChatUserInfo.class);
    }

    @Override
    public UserWorkInfoBean parseUserWorkInfoBean(String json) {
        return JSON.parseObject(json, UserWorkInfoBean.class);
    }

    @Override
    public VersionBean parseVersionBean(String json) {
        return JSON.parseObject(json, VersionBean.class);
    }

    @Override
    public BasicViewBean parseBasicViewBean(String json) {
        return JSON.parseObject(json, BasicViewBean.class);
    }

    @Override
    public OtherUserInfo parseOtherUserInfo(String json) {
        return JSON.parseObject(json, OtherUserInfo.class);
    }

    @Override
    public SignInListBean parseSignInListBean(String json) {
        return JSON.parseObject(json, SignInListBean.class);
    }

    @Override
    public SignInBean parseSignInBean(String json) {
        return JSON.parseObject(json, SignInBean.class);
    }

    @Override
    public SignInInfo parseSignInInfo(String json) {
        return JSON.parseObject(json, SignInInfo.class);
    }

    @Override
    public ArrayList<SignInInfo> parseSignInInfoList(String json) {

        // fastjson returns a List, which Utils.toArrayList turns into the ArrayList this interface
        // method declares.
        return Utils.toArrayList(JSONArray.parseArray(json, SignInInfo.class));
    }

    @Override
    public FollowListBean parseFollowList(String json) {
        return JSON.parseObject(json, FollowListBean.class);
    }

    @Override
    public BlackListBean parseBlackListBean(String json) {
        return JSON.parseObject(json, BlackListBean.class);
    }

    @Override
    public MyGrowthListBean parseMyGrowthListBean(String json) {
        return JSON.parseObject(json, MyGrowthListBean.class);
    }

    @Override
    public HistoryListBean parseHistoryListBean(String json) {
        return JSON.parseObject(json, HistoryListBean.class);
    }

    @Override
    public ArrayList<String> parseStringArray(String json) {
        // Expects a JSON array of strings, such as ["a","b"], and hands fastjson's List to
        // Utils.toArrayList.
        return Utils.toArrayList(JSONArray.parseArray(json, String.class));
    }

    @Override
    public HelpListBean parseHelpListBean(String json) {
        return JSON.parseObject(json, HelpListBean.class);
    }

    @Override
    public HelpBean parseHelpBean(String json) {
        return JSON.parseObject(json, HelpBean.class);
    }

    @Override
    public ArrayList<HelpBean> parseHelpBeans(String json) {
        // Parses a bare JSON array of help entries, unlike parseHelpListBean, which parses the
        // paged wrapper object.
        return Utils.toArrayList(JSONArray.parseArray(json, HelpBean.class));
    }

    @Override
    public RemindBean parseRemindBean(String json) {
        return JSON.parseObject(json, RemindBean.class);
    }

    /**
     * This is the only parse method that catches. Any exception, whether from malformed text or
     * from copying the parsed list, is printed and replaced by an empty list, so the method never
     * returns null.
     */
    @Override
    public ArrayList<DeptBean> parseDeptBean(String json) {
        try {
            return new ArrayList<>(JSONArray.parseArray(json, DeptBean.class));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
