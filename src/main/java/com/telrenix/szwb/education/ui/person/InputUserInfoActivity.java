/*
 * Collects a user's real-name details and submits them for activation: avatar, name, ID card
 * number, sex, work type and a two-level department. On start it asks AccountModelImpl for
 * activation info. That reply, and every other network reply, comes back through onDataMainEvent
 * keyed by event type, which fills mUserWorkInfoBean, records the uploaded avatar, or routes
 * onward after submission. The avatar comes from FdActivity or from a picker followed by a UCrop
 * crop, and each final image is uploaded at once. submitNext needs that upload's id and url. After
 * a successful submit the account is reloaded and saved, and the activity hands over to
 * MainActivity, or restarts itself if the account is still not activated.
 */
package com.telrenix.szwb.education.ui.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.entity.UserWorkInfoBean;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.MainActivity;
import com.telrenix.szwb.education.utils.DevicesUtil;
import com.telrenix.szwb.education.utils.FileUtil;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.RegexUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.SoftHideKeyBoardUtil;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.SelectDataDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.opencv.samples.facedetect.FdActivity;

public class InputUserInfoActivity extends BaseActivity {
    private static final String TAG = InputUserInfoActivity.class.getSimpleName();

    /**
     * Local path of the newest avatar image, taken from either the UCrop output or FdActivity's
     * result extra.
     */
    private String mHeadImageLocalPath = "";

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.img_upload_head)
    ImageView img_upload_head;
    @BindView(R.id.txt_work)
    TextView txt_work;
    /**
     * Bound to the R.id.edt_dept view. It shows the first-level department chosen in
     * DeptListActivity.
     */
    @BindView(R.id.edt_dept)
    TextView edt_dpt;
    @BindView(R.id.edt_dept_xm)
    TextView edt_dept_xm;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_idcard)
    EditText edt_idcard;
    @BindView(R.id.maleButtonId)
    RadioButton maleButtonId;
    @BindView(R.id.femalButtonId)
    RadioButton femalButtonId;
    @BindView(R.id.lbl_ssdw)
    TextView lbl_ssdw;
    @BindView(R.id.lbl_ssxm)
    TextView lbl_ssxm;
    /**
     * Holds the server's reply to the latest avatar upload. The upload handler clears the list
     * before adding, so it has at most one entry. submitNext refuses to submit while it is empty.
     */
    private ArrayList<UploadFileBean> arrUploadList = new ArrayList<>();
    /**
     * Null until the activation-info reply arrives. While it is null the work and department
     * pickers do nothing, and submitNext sends an empty work value and department id.
     */
    UserWorkInfoBean mUserWorkInfoBean;
    ChatUserInfo mChatUserInfo;
    int originHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_user_info_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        needHeader(true);
        setBackVisibility(View.VISIBLE);
        // The reply arrives later as a NETWORK_ACTIVATEINFO_TYPE event, handled in
        // onDataMainEvent.
        AccountModelImpl.getInstance().getActivateInfo(SharedPreferenceHelper.getUserToken(this));
    }


    @Override
    public void initViews() {
        setTitle("实名认证");
        setAndroidNativeLightStatusBar(true);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    private void initUserInfo() {
        if(mChatUserInfo!=null){
            Log.i(TAG,"URL:"+mChatUserInfo.avatar);
            ImageLoadHelper.glideShowCircleImageWithUrl(this,mChatUserInfo.avatar,img_upload_head);
            edt_name.setText(mChatUserInfo.name);
            // Only sex 1 checks the male button. Any other value, including 0, checks the female
            // one.
            if(mChatUserInfo.sex==1){
                maleButtonId.setChecked(true);
            }else{
                femalButtonId.setChecked(true);
            }
            edt_idcard.setText(mChatUserInfo.identity);
        }
    }

    @OnClick({R.id.btn_next, R.id.edt_idcard, R.id.rlyt_dept_xm, R.id.rlyt_dept, R.id.rlyt_work, R.id.img_upload_head})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.img_upload_head:
                // FdActivity returns the captured image path in its "result" extra, which
                // onActivityResult handles under REQUEST_CODE_FD.
                startActivityForResult(FdActivity.class, Constants.REQUEST_CODE_FD);
                break;
            case R.id.rlyt_work:
                if(mUserWorkInfoBean!=null){
                    // The chosen label is shown as it is. submitNext later maps that text back to
                    // a work value through getWorkValue.
                    String[] arrTypes = mUserWorkInfoBean.getWrokName();
                    new SelectDataDialog(this, "标题", arrTypes, new SelectDataDialog.OnSelectDataListener() {
                        @Override
                        public void onSelect(String value) {
                            txt_work.setText(value);
                        }
                    }).show();
                }
                break;
            // Both department rows open the same first-level list. The choice comes back as a
            // NOTIFY_CLICK_DEPT_SELECT event, which then offers the second level.
            case R.id.rlyt_dept:
            case R.id.rlyt_dept_xm:
                if(mUserWorkInfoBean!=null){
                    String[] arrDeptName = mUserWorkInfoBean.getFirstLevelName();
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("data",arrDeptName);
                    startUpActivity(DeptListActivity.class,bundle);
                }
                break;
            case R.id.btn_next:
                submitNext();
                break;
        }
    }


    /**
     * The checks run in order: an uploaded avatar, a non-empty name, a non-empty ID number, then
     * RegexUtil.isRealIDCard. The first failure shows a toast and nothing is sent. The reply comes
     * back as NETWORK_UPDATE_ACTIVATEINFO_TYPE.
     */
    private void submitNext() {
        //开始提交
        String userName = edt_name.getText().toString();
        if(arrUploadList.size()>0){
            if(TextUtils.isEmpty(userName)){
                ToastUtils.toastShow(this,"请输入姓名");
            }else {
                int fileID = arrUploadList.get(0).id;
                String fileUrl = arrUploadList.get(0).url;
                String identity = edt_idcard.getText().toString();
                if(TextUtils.isEmpty(identity)){
                    ToastUtils.toastShow(this,"请输入身份证号码");
                }else if(!RegexUtil.isRealIDCard(identity)){
                    ToastUtils.toastShow(this,"请输入正确的身份证号码");
                }else {
                    String token = SharedPreferenceHelper.getUserToken(this);
                    showLoadingDialog(R.string.submit_title);
                    String work = txt_work.getText().toString();
                    // Work and department are sent by looking up the text the views display.
                    // Whatever they hold, even empty text, is what gets mapped.
                    String workValue = mUserWorkInfoBean == null ? "" : mUserWorkInfoBean.getWorkValue(work);
                    String deptId = mUserWorkInfoBean == null ? "" : mUserWorkInfoBean.getDeptId(edt_dept_xm.getText().toString());
                    // Sex is sent as 1 when the male button is checked, otherwise 0.
                    AccountModelImpl.getInstance().activateUserInfo(String.valueOf(fileID),fileUrl, userName, identity,workValue,work,maleButtonId.isChecked() ? 1 : 0,deptId,token);
                }
            }
        }else{
            ToastUtils.toastShow(this,"请上传头像");
        }
    }

    /**
     * 显示子机构
     */
    private void showChildDept(String deptName) {
        // This needs mUserWorkInfoBean to be set. Its only caller is the department-select event,
        // and DeptListActivity opens only after the bean is loaded.
        String[] arrDeptName = mUserWorkInfoBean.getSecondLevel(deptName);
        // If this department has no second level, no dialog opens and edt_dept_xm keeps its
        // earlier text.
        if (arrDeptName.length > 0) {
            new SelectDataDialog(this, "标题", arrDeptName, new SelectDataDialog.OnSelectDataListener() {
                @Override
                public void onSelect(String value) {
                    edt_dept_xm.setText(value);
                }
            }).show();
        }

    }


    @Override
    public void onDataMainEvent(EventMainBean mEventBean) {
        // On success the department labels and hints take the titles the server sends. On failure
        // nothing changes and the pickers stay inert.
        if(mEventBean.getType()==EventType.NETWORK_ACTIVATEINFO_TYPE){
            StatusMsg statusMsg = (StatusMsg)mEventBean.getObj();
            if(statusMsg.isSuccess()){
                String content = statusMsg.getData();
                LogUtil.show(TAG, "12JSON:" + content);
                mUserWorkInfoBean = AccountModelImpl.getInstance().parseUserWorkInfoBean(content);
                if(mUserWorkInfoBean!=null){
                    lbl_ssdw.setText(mUserWorkInfoBean.titleFirstDept);
                    edt_dpt.setHint("请输入"+mUserWorkInfoBean.titleFirstDept);
                    lbl_ssxm.setText(mUserWorkInfoBean.titleSecondDept);
                    edt_dept_xm.setHint("请输入"+mUserWorkInfoBean.titleSecondDept);
                }
            }
        }else if(mEventBean.getType()==EventType.NETWORK_UPDATE_ACTIVATEINFO_TYPE){
            StatusMsg statusMsg = (StatusMsg)mEventBean.getObj();
            String content = statusMsg.getData();
            LogUtil.show(TAG, "12J2SON:" + content);
            // On success the account is reloaded, and its NETWORK_USERINFO_TYPE reply decides
            // where to go next.
            if(statusMsg.isSuccess()){
                String token = SharedPreferenceHelper.getUserToken(this);
                getUserInfo(token);
            }else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
            dismissLoadingDialog();
        }else if(mEventBean.getType()==EventType.NETWORK_UPLOAD_AVATAR){
            StatusMsg statusMsg = (StatusMsg)mEventBean.getObj();
            if(statusMsg.isSuccess()){
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_UPLOAD_AVATARJSON:" + json);
                // A failed upload leaves the previous entry in place, so an earlier upload can
                // still be submitted.
                UploadFileBean fileBean = FriendsModelImpl.getInstance().parseUploadFileBean(json);
                arrUploadList.clear();
                arrUploadList.add(fileBean);
            }
        }else if(mEventBean.getType()==EventType.NETWORK_USERINFO_TYPE){
            StatusMsg statusMsg = (StatusMsg)mEventBean.getObj();
            dismissLoadingDialog();
            if(statusMsg.isSuccess()) {
                String content = statusMsg.getData();
                LogUtil.show(TAG, "content:" + content);
                if(!TextUtils.isEmpty(content)) {
                    ChatUserInfo chatUserInfo = AccountModelImpl.getInstance().parseUserInfo(content);
                    if (chatUserInfo != null) {
                        SharedPreferenceHelper.saveAccountInfo(this, chatUserInfo);
                        // An account that is still not activated restarts this activity, which
                        // requests activation info again.
                        if(chatUserInfo.isActivate) {
                            startUpActivity(MainActivity.class);
                            finish();
                        }else{
                            startUpActivity(InputUserInfoActivity.class);
                            finish();
                        }
                    }
                }
            }else{
                ToastUtils.toastShow(this,statusMsg.getErrorMsg());
            }
        }else if(mEventBean.getType()==EventType.NOTIFY_CLICK_DEPT_SELECT){
            // The payload is the first-level name picked in DeptListActivity.
            String name = (String)mEventBean.getObj();
            edt_dpt.setText(name);
            showChildDept(name);
        }
    }

    private void getUserInfo(String token) {
        showLoadingDialog(R.string.submit_title);
        AccountModelImpl.getInstance().getUserInfo(token);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is used. Request 2 crops as a cover; 3 crops
        // as a head. The existence check here only logs, and cutWithUCrop checks again and stops.
        if (((requestCode == Constants.REQUEST_CODE_CHOOSE) || (requestCode == Constants.REQUEST_CODE_CHOOSE_HEAD_IMG)) && (resultCode == RESULT_OK)) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if ((mSelected != null) && (mSelected.size() > 0)) {
                try {
                    String filename = mSelected.get(0);
                    if (!TextUtils.isEmpty(filename)) {
                        File file = new File(filename);
                        if (!file.exists())
                            LogUtil.show(TAG, "文件不存在 ");
                        else {
                            LogUtil.show(TAG, "文件大小: " + file.length() / 1024L);
                        }
                        if(requestCode == Constants.REQUEST_CODE_CHOOSE) {
                            cutWithUCrop(filename, true);
                        }else{
                            cutWithUCrop(filename, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The UCrop head result and the FdActivity result are handled alike: the image is shown as
        // a 54dp circle and uploaded. The upload reply reaches onDataMainEvent as
        // NETWORK_UPLOAD_AVATAR.
        if(resultCode == RESULT_OK && requestCode == Constants.UCROP_REQUEST_CODE_HEAD){//头像
            Uri uri = UCrop.getOutput(data);
            // FileUtil.getPathAbove19 turns the Uri that UCrop returns into a filesystem path, so
            // it can be uploaded as a File.
            String filename = FileUtil.getPathAbove19(this,uri);
            mHeadImageLocalPath = filename;//设置 头像地址
            int width = DevicesUtil.dp2px(getApplicationContext(), 54);
            int height = DevicesUtil.dp2px(getApplicationContext(), 54);
            ImageLoadHelper.glideShowCircleImageWithUri(this,uri,img_upload_head,width,height);
            AccountModelImpl.getInstance().uploadAvatarFile("avatar",SharedPreferenceHelper.getUserToken(this),new File(filename));
        }else if(resultCode == RESULT_OK && requestCode == Constants.REQUEST_CODE_FD) {
            String filename = data.getStringExtra("result");
            Log.i(TAG, "REQUEST_CODE_FD result:" + filename);
            mHeadImageLocalPath = filename;//设置 头像地址
            int width = DevicesUtil.dp2px(getApplicationContext(), 54);
            int height = DevicesUtil.dp2px(getApplicationContext(), 54);
            ImageLoadHelper.glideShowCircleImageWithUrlNoCache(this,filename,img_upload_head,width,height);
            AccountModelImpl.getInstance().uploadAvatarFile("avatar",SharedPreferenceHelper.getUserToken(this),new File(filename));

        }
    }

    /**
     * A cover crop is the full screen width by 435dp, and a head crop is a square at screen width.
     * For example, on a 1080px-wide screen at density 3 a cover is 1080 by 1305 and a head is 1080
     * by 1080. The same pair sets both the aspect ratio and the maximum output size.
     */
    private void cutWithUCrop(String resultPath, boolean cover) {
        int width;
        int height;
        if (cover) {
            width = DevicesUtil.getScreenW(this);
            height = DevicesUtil.dp2px(this, 435);
        } else {
            width = DevicesUtil.getScreenW(getApplicationContext());
            height = DevicesUtil.getScreenW(getApplicationContext());
        }

        String detinationPath;
        if (cover){
            detinationPath = Constants.COVER_AFTER_SHEAR_DIR;
        }else {
            detinationPath = Constants.HEAD_AFTER_SHEAR_DIR;
        }

        // 创建文件夹
        File screenshotsDir = new File(FileUtil.YCHAT_DIR);
        if (!screenshotsDir.exists()){
            screenshotsDir.mkdir();
        }
        File newDir = new File(detinationPath);
        if(!newDir.exists()){
            newDir.mkdir();
        }
        // Head crops run FileUtil.deleteFiles on the destination directory first. Cover crops skip
        // this step.
        if(!cover) {
            FileUtil.deleteFiles(detinationPath);
        }
        // The millisecond timestamp gives each crop output its own file name.
        String newFileName =  newDir.getPath() + File.separator + System.currentTimeMillis() + ".png";

        // When UCrop returns, onActivityResult uses this request code to tell a head crop from a
        // cover crop.
        int requestCode;
        if (cover){
            requestCode =  Constants.UCROP_REQUEST_CODE_COVER;
        }else {
            requestCode =  Constants.UCROP_REQUEST_CODE_HEAD;
        }

        // A missing source file stops here with a toast, after the directories have already been
        // prepared.
        if(!new File(resultPath).exists()){
            ToastUtils.toastShow(getApplicationContext(),getString(R.string.file_not_exist));
            return;
        }

        UCrop.of(Uri.fromFile(new File(resultPath)), Uri.fromFile(new File(newFileName)))
             .withAspectRatio(width, height)
             .withMaxResultSize(width, height)
             .start(this, requestCode);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }
}
