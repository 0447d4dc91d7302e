package com.telrenix.szwb.education.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrenix.szwb.education.EducationApplication;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.db.dao.push.impl.PushDaoImpl;
import com.telrenix.szwb.education.entity.AdBean;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.VersionBean;
import com.telrenix.szwb.education.mode.message.impl.NewsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.friends.fragment.FriendsFragment;
import com.telrenix.szwb.education.ui.me.fragment.MeFragment;
import com.telrenix.szwb.education.ui.message.fragment.MessageFragment2;
import com.telrenix.szwb.education.ui.message.fragment.NotifyFragment;
import com.telrenix.szwb.education.ui.person.LoginActivity;
import com.telrenix.szwb.education.ui.study.fragment.StudentInfoFragment;
import com.telrenix.szwb.education.utils.FileUtils;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.StatusBarUtil;
import com.telrenix.szwb.education.utils.SystemUtil;
import com.telrenix.szwb.education.utils.TimeUtils;
import com.telrenix.szwb.education.utils.Utils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends BaseActivity {

    private final static String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.nav_view)
    BottomNavigationView nav_view;

    @BindView(R.id.img_ad)
    ImageView img_ad;

    TextView textView;

    private Fragment currentFragment;

    private long exitTime = 0;

    private IntentFilter intentFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Log.i(TAG, "init -->");

        /**检查存储器运行时权限*/
        checkPermission();

        //设置JPush的Alias
        setJPushAlias();

        //注册账户登出接受者
        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.LOGOUT_ACTION);
        registerReceiver(logoutBroadcastReceiver, intentFilter);

        //初始化导航栏Fragment
        replaceSelectFragment(R.id.navigation_message);
        replaceSelectFragment(R.id.navigation_group);

        nav_view.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                replaceSelectFragment(item.getItemId());
                return true;
            }
        });

        //默认选中第三项
        nav_view.getMenu().getItem(2).setChecked(true);

        //屏幕密度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.i("manmain", "Density:" + dm.density + ", densityDpi:" + dm.densityDpi
                + ", height:" + dm.heightPixels + ", width:" + dm.widthPixels + ",  statusbarheight:" + StatusBarUtil.getStatusBarHeight(this));

        //获取最新版本信息
        getNewVersion();

        //获取广告
        getAd();

        updateBadge();

        //获取基础信息
        getBaseData();

        //获取词典数据
        getDicListByType();
    }

    @Override
    public void initViews() {
        needHeader(false);
        nav_view.setItemIconTintList(null); // 取消图标着色，使用图标原本的颜色
        // 获取第一个item
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) nav_view.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0);

        //获取最外层的布局
        ViewGroup content = bottomNavigationMenuView;
        //获取自定义的badge对应的布局
        View onTheTopView = LayoutInflater.from(this).inflate(R.layout.badge_num_layout, content, false);
        itemView.addView(onTheTopView);

        textView = onTheTopView.findViewById(R.id.txt_badge);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int selectPage = intent.getIntExtra("selectPage", -1);
        Log.i(TAG, "selectPage:" + selectPage);
        if (selectPage != -1) {
            switch (selectPage) {
                case 1: {
                    replaceSelectFragment(R.id.navigation_message);
                    nav_view.getMenu().getItem(0).setChecked(true);
                    break;
                }

                case 2: {
                    replaceSelectFragment(R.id.navigation_friends);
                    nav_view.getMenu().getItem(1).setChecked(true);
                    break;
                }

                case 3: {
                    replaceSelectFragment(R.id.navigation_group);
                    nav_view.getMenu().getItem(2).setChecked(true);
                    break;
                }

                case 4: {
                    replaceSelectFragment(R.id.navigation_student);
                    nav_view.getMenu().getItem(3).setChecked(true);
                    break;
                }

                case 5: {
                    replaceSelectFragment(R.id.navigation_me);
                    nav_view.getMenu().getItem(4).setChecked(true);
                    break;
                }

            }
        }
    }

    private void replaceSelectFragment(int switchId) {
        //应该隐藏之前加载的Fragment
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + switchId);
        currentFragment = fragment;
        if (fragment != null) {
            //如果之前显示过Fragment直接显示即可
            getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        } else {
            switch (switchId) {
                case R.id.navigation_message:
                    fragment = new NotifyFragment();
                    currentFragment = fragment;
                    break;

                case R.id.navigation_group:
                    fragment = MessageFragment2.getInstance();
                    currentFragment = fragment;
                    break;

                case R.id.navigation_friends:
                    fragment = new FriendsFragment();
                    currentFragment = fragment;
                    break;

                case R.id.navigation_student:
                    fragment = new StudentInfoFragment();
                    currentFragment = fragment;
                    break;

                case R.id.navigation_me:
                    fragment = new MeFragment();
                    currentFragment = fragment;
                    break;

                default:
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment_lay, fragment, "" + switchId).commit();
        }

        if (currentFragment instanceof MessageFragment2) {
            setAndroidNativeLightStatusBar(false);
        } else {
            setAndroidNativeLightStatusBar(true);
        }
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), R.string.exit_back,
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                getApp().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**基础词典*/
    private void getDicListByType() {
        AccountModelImpl.getInstance().getDicListByType(SharedPreferenceHelper.getUserToken(this),2);
    }

    /**获取基础数据*/
    private void getBaseData() {
        AccountModelImpl.getInstance().getBasicView();
    }

    /**获取广告信息*/
    private void getAd() {
        NewsModelImpl.getInstance().getAd(SharedPreferenceHelper.getUserToken(this), 1);
    }

    /**获取最新版本信息*/
    private void getNewVersion() {
        AccountModelImpl.getInstance().getNewVersion(SharedPreferenceHelper.getUserToken(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutBroadcastReceiver);
    }

    @Override
    public void onDataMainEvent(EventMainBean mainBean) {
        if (mainBean.getType() == EventType.NETWORK_GET_NEW_VERSION) {
            StatusMsg statusMsg = (StatusMsg) mainBean.getObj();
            if (statusMsg.isSuccess()) {
                String content = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_NEW_VERSIONJSON:" + content);
                if (!TextUtils.isEmpty(content)) {
                    VersionBean versionBean = AccountModelImpl.getInstance().parseVersionBean(content);
                    int ret = Utils.compareVersion(versionBean.version, PhoneInfoUtil.GetAppVer(this));
                    Log.i(TAG, "viersion ret:" + ret);
                    if (ret > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DATA", versionBean);
                        startUpAlphaActivity(UpgradeAppActivity.class, bundle);
                    }
                }
            }
        } else if (mainBean.getType() == EventType.NETWORK_GET_AD) {
            StatusMsg statusMsg = (StatusMsg) mainBean.getObj();
            if (statusMsg.isSuccess()) {
                if (statusMsg.getType() == 1) {
                    String jsonArray = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_GET_AD1 JSON:" + jsonArray);
                    AdBean adBean = NewsModelImpl.getInstance().parseAdBean(jsonArray);

                    if (adBean != null) {
                        Log.i("NETWORK_GET_AD1 JSON", " dsfs");
                        if (adBean != null && adBean.adList!= null && adBean.adList.size() > 0) {
                            if (adBean.adList.get(0).imageUrl != null && adBean.adList.get(0).imageUrl.size() > 0) {
                                ImageLoadHelper.glideShowCornerImageWithUrl(MainActivity.this, adBean.adList.get(0).imageUrl.get(0).url, img_ad);
                            }
                        }

                        SharedPreferenceHelper.saveAd(MainActivity.this, jsonArray);
                    } else {
                        Log.i("NETWORK_GET_AD1 JSON", " dsfs1211");
                    }
                }
            }
        } else if (mainBean.getType() == EventType.NOTIFY_REFRESH_BADGE) {
            Log.i(TAG, "updateBadge");
            updateBadge();
        } else if (mainBean.getType() == EventType.NETWORK_GET_BASIC_VIEW) {
            StatusMsg statusMsg = (StatusMsg) mainBean.getObj();
            if (statusMsg.isSuccess()) {
                String content = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_BASIC_VIEWJSON:" + content);
                if (!TextUtils.isEmpty(content)) {
                    //保存基础信息
                    SharedPreferenceHelper.saveBaseView(MainActivity.this, content);
                }
            }
        } else if (mainBean.getType() == EventType.NETWORK_DIC_LIST_BY_TYPE) {
            StatusMsg statusMsg = (StatusMsg) mainBean.getObj();
            if (statusMsg.isSuccess()) {
                if (statusMsg.getType() == 2) {
                    String content = statusMsg.getData();
                    LogUtil.show(TAG, "NETWORK_DIC_LIST_BY_TYPEJSON:" + content);
                    // 保存词典值
                    SharedPreferenceHelper.saveCourseFk(MainActivity.this, content);
                }
            }
        } else if (mainBean.getType() == EventType.autoSignIn) {
            StatusMsg statusMsg = (StatusMsg) mainBean.getObj();
            if (statusMsg.isSuccess()) {
                String content = statusMsg.getData();
                LogUtil.show(TAG, "autoSignIn content:" + content);
                SharedPreferenceHelper.saveAutoSignInTime(this, TimeUtils.getToDay2());
            }
        }
    }

    public void downloadFile(String url) {

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(FileUtils.getDiskCacheDir(this), System.currentTimeMillis() + ".apk")
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("info: ", "onError :" + e.getMessage());
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.e("info: ", "inProgress" + (int) (100 * progress));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.e("info: ", "onResponse :" + response.getAbsolutePath() + "   " + response.length());

                        //进行APP安装
                        SystemUtil.InstallApk(MainActivity.this, response.getPath());
                    }
                });
    }

    /**
     * 检查存储卡运行时权限
     */
    protected void checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (mPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[]{}), 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 更新未读条数
     */
    private void updateBadge() {
        List list = PushDaoImpl.getInstance(this).queryPushDataModelIsNotReadList(SharedPreferenceHelper.getAccountInfo(this).id);
        Log.i("count", "cout:" + list.size());
        if (list != null && list.size() > 0) {
            if (list.size() <= 99) {
                textView.setText(String.valueOf(list.size()));
            } else {
                textView.setText("..");
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAutoSignIn();
    }

    private void checkAutoSignIn() {
        // 判断当前时间，如果与保存时间一致不签到，不一致则签到
        String today = TimeUtils.getToDay2();
        String timeTemp = SharedPreferenceHelper.getAutoSignInTime(this);
        Log.i(TAG, "today:" + today + "   time:" + timeTemp);
        if (TextUtils.isEmpty(timeTemp) || !timeTemp.equals(today)) {
            // 向服务器发送签到请求
            AccountModelImpl.getInstance().autoSignIn(SharedPreferenceHelper.getUserToken(this));
        }
    }

    /**
     * 退出登录
     */
    private BroadcastReceiver logoutBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "logoutBroadcastReceiver " + Utils.isActivityForeground(context, LoginActivity.class.getName()));
            if (!Utils.isActivityForeground(context, LoginActivity.class.getName())) {
                SharedPreferenceHelper.saveAccountInfo(MainActivity.this, new ChatUserInfo());
                //退出JPush登录
                setExitLoginJPush();
                //App退出
                EducationApplication.getInstance().exit();
                startUpActivity(LoginActivity.class);
            }
        }
    };

}
