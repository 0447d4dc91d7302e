/*
 * Keeps a static reference to itself, a list of the open activities and two values that pass
 * between screens: whether a WeChat authorization binds an account, and a pending share reward. At
 * start it sets the reference, then creates the database helper, starts JPush and registers the
 * WeChat app id. finishAllActivity and exit finish every activity in the list but do not end the
 * process.
 */
package com.telrenix.szwb.education;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.telrenix.szwb.education.db.DatabaseHelper;
import com.telrenix.szwb.education.ui.Constants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局实例和打开的Activity列表，启动时初始化数据库、极光推送和微信
 */
public class EducationApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before the application is created.
     */
    private static EducationApplication instance;

    /**打开的Activity，BaseActivity在onCreate加入、onDestroy移除*/
    private final List<Activity> activityList = new ArrayList<>();

    /**微信授权是否用于绑定账号（false为微信登录）*/
    private boolean isWweixinBangingAccount;

    /**分享成功后奖励积分的类型和数据id，-1表示不奖励*/
    private int rewardIntegralType = -1;
    /**
     * Both values are written together by setRewardIntegralType, so the type and the data id
     * always come from the same call.
     */
    private int rewardIntegralDataId = -1;

    public static EducationApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initializations below, so any code they run can already reach
        // getInstance.
        instance = this;

        //数据库
        DatabaseHelper.getHelper(this);

        //极光推送
        JPushInterface.init(this);

        //注册到微信
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, Constants.WE_CHAT_APPID, true);
        wxApi.registerApp(Constants.WE_CHAT_APPID);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有打开的Activity
     */
    public void finishAllActivity() {
        // A copy, since each finished activity removes itself from the list in onDestroy.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /**
     * 退出：关闭所有Activity，进程保留（调用方随后打开登录页）
     */
    public void exit() {
        finishAllActivity();
    }

    public void setIsWweixinBangingAccount(boolean isWweixinBangingAccount) {
        this.isWweixinBangingAccount = isWweixinBangingAccount;
    }

    public boolean isWweixinBangingAccount() {
        return isWweixinBangingAccount;
    }

    public void setRewardIntegralType(int type, int dataId) {
        this.rewardIntegralType = type;
        this.rewardIntegralDataId = dataId;
    }

    public int getRewardIntegralType() {
        return rewardIntegralType;
    }

    public int getRewardIntegralDataId() {
        return rewardIntegralDataId;
    }
}
