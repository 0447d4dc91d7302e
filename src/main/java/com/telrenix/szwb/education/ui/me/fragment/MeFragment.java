/*
 * Shows the signed-in user's profile page (name, avatar, highest-level department and points
 * total) and a set of entries that open other screens. Requests go out through the account and
 * order model singletons with the stored user token, and the fragment reads their replies only
 * from events in onDataMainEvent. A user-info reply is saved to shared preferences first and then
 * read back by updateUi. That stored account is the state shared by the network path, the first
 * render in initViews and the profile click. Disabled or unactivated accounts are cleared and sent
 * to another screen, and the host activity is finished.
 */
package com.telrenix.szwb.education.ui.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.DeptBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UserWorkInfoBean;
import com.telrenix.szwb.education.entity.order.IntegralBean;
import com.telrenix.szwb.education.mode.order.impl.OrderModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.ui.answer.AnswerRecordActivity;
import com.telrenix.szwb.education.ui.friends.FansAttentionActivity;
import com.telrenix.szwb.education.ui.friends.MyCircleActivity;
import com.telrenix.szwb.education.ui.friends.PersonalHomeActivity;
import com.telrenix.szwb.education.ui.me.BrowsingHistoryActivity;
import com.telrenix.szwb.education.ui.me.FavoritesListActivity;
import com.telrenix.szwb.education.ui.me.HelpActivity;
import com.telrenix.szwb.education.ui.me.SignInActivity;
import com.telrenix.szwb.education.ui.order.MyPointsActivity;
import com.telrenix.szwb.education.ui.order.OrderListActivity;
import com.telrenix.szwb.education.ui.order.PointsMallActivity;
import com.telrenix.szwb.education.ui.person.InputUserInfoActivity;
import com.telrenix.szwb.education.ui.person.LoginActivity;
import com.telrenix.szwb.education.ui.person.MyGrowthActivity;
import com.telrenix.szwb.education.ui.person.SettingActivity;
import com.telrenix.szwb.education.ui.study.MyCourseActivity;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MeFragment extends BaseFragment {
    private static final String TAG=MeFragment.class.getSimpleName();
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_work)
    TextView txt_work;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_my_jf)
    TextView txt_my_jf;

    /**
     * Account last read from shared preferences by updateUi; it stays null if getAccountInfo
     * returns null, and then a profile click does nothing.
     */
    ChatUserInfo mChatUserInfo;
    UserWorkInfoBean mUserWorkInfoBean;

    /**
     * Pull-to-refresh reloads only user info, not points. Both requests below are fired once, and
     * their replies arrive later through onDataMainEvent, which also stops the refresh indicator.
     */
    @Override
    protected void init() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                updateInfo();
            }
        });
        updateInfo();
        getMyIntegralStat();
    }
    /**
     * The reply comes back as a NETWORK_POINTS_MY_STAT event.
     */
    private void getMyIntegralStat(){
        OrderModelImpl.getInstance().getMyIntegralStat(SharedPreferenceHelper.getUserToken(getContext()));
    }
    /**
     * The reply comes back as a NETWORK_USERINFO_TYPE event and drives the account checks in
     * onDataMainEvent.
     */
    private void updateInfo(){
        AccountModelImpl.getInstance().getUserInfo(SharedPreferenceHelper.getUserToken(getActivity()));
    }
    /**
     * Dispatches on the event type; events of any other type are ignored here.
     */
    @Override
    public void onDataMainEvent(EventMainBean event) {
        // Activation-info replies are only logged on success or shown as a toast on failure;
        // nothing is stored.
        if(event.getType()==EventType.NETWORK_ACTIVATEINFO_TYPE){
            StatusMsg msg = (StatusMsg) event.getObj();
            if(msg.isSuccess()){
                String json = msg.getData();
                LogUtil.show(TAG,"JSON:"+json);
            }else {
                ToastUtils.toastShow(getContext(),msg.getErrorMsg());
            }
            // Called on both outcomes, so a failed request does not leave the pull indicator
            // spinning.
            refreshLayout.finishRefresh();
        }else if(event.getType()== EventType.NETWORK_USERINFO_TYPE){
            StatusMsg sm = (StatusMsg) event.getObj();
            if(sm.isSuccess()){
                String content = sm.getData();
                LogUtil.show(TAG,"NETWORK_USERINFO_TYPE content:"+content);
                // Empty content, or a null parse result, leaves the stored account and views
                // unchanged, but the refresh is still finished below.
                if(!TextUtils.isEmpty(content)){
                    ChatUserInfo userInfo = AccountModelImpl.getInstance().parseUserInfo(content);
                    if(userInfo!=null){
                        Log.i(TAG,"AC:"+userInfo.isActivate);
                        Log.i(TAG,"JJSDFSDF:"+userInfo.deptList);
                        // Saved before the status check; for a disabled or unactivated account it
                        // is overwritten just below with an empty ChatUserInfo.
                        SharedPreferenceHelper.saveAccountInfo(getActivity(),userInfo);
                        // Any value other than 1 counts as disabled, so a status of 2 logs the
                        // user out just as 0 does.
                        if(userInfo.status!=1){//状态,1:启用，0:停用
                            //停用
                            SharedPreferenceHelper.saveAccountInfo(getActivity(),new ChatUserInfo());
                            ((BaseActivity)getActivity()).setExitLoginJPush();
                            // The user is sent to login and the host activity is finished, so this
                            // fragment's views are not updated on this path.
                            startUpActivity(LoginActivity.class);
                            getActivity().finish();
                        }else {
                            // Only activated accounts register the push alias and redraw. updateUi
                            // reads back the account just saved above.
                            if(userInfo.isActivate){
                                ((BaseActivity)getActivity()).setJPushAlias();
                                updateUi();
                            }else {
                                // Cleared the same way as a disabled account, but the user is
                                // routed to InputUserInfoActivity to complete their details.
                                SharedPreferenceHelper.saveAccountInfo(getActivity(),new ChatUserInfo());
                                ((BaseActivity)getActivity()).setExitLoginJPush();
                                startUpActivity(InputUserInfoActivity.class);
                                getActivity().finish();
                            }
                        }
                    }
                }
            }else {
                ToastUtils.toastShow(getContext(),sm.getErrorMsg());
            }
            refreshLayout.finishRefresh();
        }else if(event.getType()==EventType.NOTIFY_NOTIFIY_JPUSH_INFO){
            updateInfo();
        }else if(event.getType()==EventType.NETWORK_POINTS_MY_STAT){
            StatusMsg sm = (StatusMsg) event.getObj();
            if(sm.isSuccess()){
                String strJSON = sm.getData();
                LogUtil.show(TAG,"NETWORK_POINTS_MY_STATJSON:"+strJSON);
                IntegralBean integralBean = OrderModelImpl.getInstance().parseIntegralBean(strJSON);
                if(integralBean!=null){
                    // With integral 120 the label reads "积分：120".
                    txt_my_jf.setText("积分："+String.valueOf(integralBean.integral));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_layout;
    }

    /**
     * Renders the stored account at once, so cached data shows before any network reply arrives.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        updateUi();
    }
    /**
     * Reads the account from preferences, not from a network result; a null account leaves every
     * view as it was.
     */
    private void updateUi(){
        mChatUserInfo = SharedPreferenceHelper.getAccountInfo(getActivity());
        if(mChatUserInfo!=null){
            txt_name.setText(mChatUserInfo.name);
            ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),
                    mChatUserInfo.avatar,img_head);
            Log.i(TAG,"URL:"+mChatUserInfo.avatar);
            // An empty deptList leaves txt_work showing whatever it had before.
            if(!TextUtils.isEmpty(mChatUserInfo.deptList)){
                ArrayList<DeptBean> deptBeanArrayList = AccountModelImpl.getInstance().parseDeptBean(mChatUserInfo.deptList);
                // Starting at -1 lets any department of level 0 or above win the first comparison.
                // The strict < keeps the first of equal levels. Example: levels 2, 5, 5 named A,
                // B, C give i = 2 (A), then 5 (B), and C is skipped because 5 < 5 is false, so B
                // is shown.
                int i = -1;
                String str = "";
                Log.i(TAG,"JJSDFSDF:"+mChatUserInfo.deptList);
                if(deptBeanArrayList!=null){
                    // show the department with the highest level
                    for(DeptBean deptBean:deptBeanArrayList){
                        if(i<deptBean.level){
                            i = deptBean.level;
                            str = deptBean.name;
                        }
                    }
                }
                // Set to an empty string when the parse returns null or every level is -1 or
                // lower.
                txt_work.setText(str);
            }
        }
    }

    /**
     * One handler serves every bound click. Points and num open the same screen, as do head and
     * name.
     */
    @OnClick({R.id.img_head,R.id.txt_sign,R.id.llyt_setting,R.id.llyt_help,
    R.id.llyt_my_circle,R.id.llyt_mycourse,R.id.llyt_fans,R.id.llyt_growth,
    R.id.llyt_browsing_history,R.id.llyt_favorites,R.id.llyt_points,R.id.llyt_points_mall,
    R.id.llyt_num,R.id.llyt_order, R.id.llyt_ctb, R.id.txt_name
    })
    public void onClickView(View view){
        switch (view.getId()){
            // Passes resultsType 2 in the bundle; AnswerRecordActivity decides what that value
            // selects.
            case R.id.llyt_ctb:
                Bundle bundle6=new Bundle();
                bundle6.putInt("resultsType", 2);
                startUpActivity(AnswerRecordActivity.class,bundle6);
                break;
            case R.id.llyt_points:
            case R.id.llyt_num:
                startUpActivity(MyPointsActivity.class);
                break;
            case R.id.llyt_order:
                //我的订单
                startUpActivity(OrderListActivity.class);
                break;
            case R.id.llyt_points_mall:
                //积分商城
                startUpActivity(PointsMallActivity.class);
                break;
            case R.id.txt_sign:
                //签到
                startUpActivity(SignInActivity.class);
                break;
            case R.id.llyt_favorites:
                //我的收藏
                startUpActivity(FavoritesListActivity.class);
                break;
            case R.id.llyt_browsing_history:
                //浏览记录
                startUpActivity(BrowsingHistoryActivity.class);
                break;
            case R.id.llyt_fans:
                //我的粉丝，关注
                startUpActivity(FansAttentionActivity.class);
                break;
            case R.id.llyt_growth:
                //我的成长
                startUpActivity(MyGrowthActivity.class);
                break;
            case R.id.llyt_mycourse:
                //我的课程
                startUpActivity(MyCourseActivity.class);
                break;
            case R.id.llyt_my_circle:
                //我的圈子
                startUpActivity(MyCircleActivity.class);
                break;
            case R.id.llyt_help:
                //帮助
                startUpActivity(HelpActivity.class);
                break;
            case R.id.llyt_setting:
                //设置
                startUpActivity(SettingActivity.class);
                break;
            // Needs a stored account. The id is parsed as an int, so a null or non-numeric id
            // throws NumberFormatException, which is caught and nothing opens.
            case R.id.img_head:
            case R.id.txt_name:
                if(mChatUserInfo!=null){
                    try {
                        Bundle bundle=new Bundle();
                        bundle.putInt("userId", Integer.parseInt(mChatUserInfo.id));
                        bundle.putString("userName",mChatUserInfo.name);
                        bundle.putString("userHeadImg",mChatUserInfo.avatar);
                        startUpActivity(PersonalHomeActivity.class,bundle);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }
}
