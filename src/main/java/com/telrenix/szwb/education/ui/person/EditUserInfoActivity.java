/*
 * Lets the user edit their profile (avatar, name, work type and unit or project) and submit the
 * change for approval. init fills the form from cached account info and requests the work-info
 * detail. Results come back asynchronously through onDataMainEvent, sorted by event type. The
 * work-info reply fills mUserWorkInfoBean, which both pickers need, an avatar upload reply
 * replaces avatar and avatarId, and a change-apply reply shows a dialog or toast. A picked image
 * returns through onActivityResult, which starts the upload, and changeApply submits the current
 * field values, so choices reach the server through those fields.
 */
package com.telrenix.szwb.education.ui.person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.DeptBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.entity.UserWorkInfoBean;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.utils.ImageHelper;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.PromptMsgDialog;
import com.telrenix.szwb.education.views.dialog.SelectDataDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 修改个人资料
 */
public class EditUserInfoActivity extends BaseActivity {

    private static final String TAG=EditUserInfoActivity.class.getSimpleName();
    /***
     * 滚动布局
     */
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /***
     * 没有数据
     */
    @BindView(R.id.rlyt_notword)
    RelativeLayout rlyt_notword;
    /***
     * 头像
     */
    @BindView(R.id.img_head)
    ImageView img_head;
    /***
     * 姓名
     */
    @BindView(R.id.txt_name)
    EditText txt_name;
    /***
     * 签名
     */
    @BindView(R.id.txt_sign)
    TextView txt_sign;
    /***
     * 工种
     */
    @BindView(R.id.txt_typeOfWorkName)
    TextView txt_typeOfWorkName;
    /***
     * 性别
     */
    @BindView(R.id.maleButtonId)
    RadioButton maleButtonId;
    @BindView(R.id.femalButtonId)
    RadioButton femalButtonId;
    /***
     * 部门/项目
     */
    @BindView(R.id.txt_work)
    TextView txt_work;
    /***
     * 部门/项目名称
     */

    @BindView(R.id.txt_work2)
    TextView txt_work2;
    /***
     * //所属部门/所属项目
     */
    @BindView(R.id.lbl_work2)
    TextView lbl_work2;
    // 头像id
    String avatarId="0";
     // 头像地址
    String avatar="";
    //姓名
    String name="";
    //工种id
    String typeOfWorkId="";
    //工种名称
    String typeOfWorkName="";
    //单位id
    String deptId="";

    /**
     * Cached account read in init; null when nothing is stored, in which case the form stays empty
     * and the fields keep their defaults.
     */
    ChatUserInfo mChatUserInfo;
    /**
     * Null until a successful work-info reply arrives; while it is null, the work-type and
     * department taps do nothing.
     */
    UserWorkInfoBean mUserWorkInfoBean;
    /**
     * Result of the most recent successful avatar upload.
     */
    UploadFileBean uploadFileBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info_layout;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        needHeader(true);
        setTitle("个人资料");
        setBackVisibility(View.VISIBLE);

        // 读取用户账户信息
        mChatUserInfo = SharedPreferenceHelper.getAccountInfo(this);
        //加载用户信息详情
        AccountModelImpl.getInstance().getActivateInfo(SharedPreferenceHelper.getUserToken(this));
        // deptList is a serialized string parsed into beans. Entry 0 fills the second label and
        // deptId, and entry 1, when present, fills the unit label.
        if(mChatUserInfo!=null){
            if(!TextUtils.isEmpty(mChatUserInfo.deptList)){
                ArrayList<DeptBean> mDeptBeans=AccountModelImpl.getInstance().parseDeptBean(mChatUserInfo.deptList);
                Log.i(TAG,"JJSDFSDF:"+mChatUserInfo.deptList);
                if(mDeptBeans!=null){
                    if(mDeptBeans.size()>0){
                        //部门/项目名称
                        txt_work2.setText(mDeptBeans.get(0).name);
                        deptId=mDeptBeans.get(0).id;
                    }
                    if(mDeptBeans.size()>1){
                        //部门名称
                        txt_work.setText(mDeptBeans.get(1).name);
                    }
                    // The label defaults to the project wording and switches to the department
                    // wording if any entry has level 1; for example, levels {2,1} give the
                    // department label.
                    String title="所属项目";
                    for(DeptBean dept:mDeptBeans){
                        if(dept.level==1){
                            title="所属部门";
                        }
                    }
                    lbl_work2.setText(title);
                }

            }

            name=mChatUserInfo.name;
            txt_name.setText(mChatUserInfo.name);
            //性别1男
            if(mChatUserInfo.sex==1){
                maleButtonId.setChecked(true);
            }else{
                femalButtonId.setChecked(true);
            }
            // Work type id and name are seeded from the cache so that submitting without using the
            // picker resends the current values.
            txt_typeOfWorkName.setText(mChatUserInfo.typeOfWorkName);
            typeOfWorkId=mChatUserInfo.typeOfWorkId;
            typeOfWorkName=mChatUserInfo.typeOfWorkName;
            //头像
            avatar=mChatUserInfo.avatar;
            ImageLoadHelper.glideShowCircleImageWithUrl(EditUserInfoActivity.this,mChatUserInfo.avatar,img_head);
        }
        // Runs last and does not wait for the user's answer; init has already finished filling the
        // form.
        checkPermission();

    }


    @Override
    public void initViews() {
        setAndroidNativeLightStatusBar(true);
    }

    @OnClick({R.id.img_head,R.id.rlyt_dept_xm,R.id.rlyt_work,R.id.btn_no_network_operate,R.id.btnChange})
    public void onClickView(View view){
        switch (view.getId()) {
            case R.id.img_head:{//头像
                // Opens the image chooser for one picture; the choice comes back through
                // onActivityResult under this request code.
                ImageHelper.openPictureChoosePage(EditUserInfoActivity.this, Constants.REQUEST_CODE_CHOOSE_HEAD_IMG, 1);
            } break;
            case R.id.rlyt_work: {//工种
                if(mUserWorkInfoBean!=null){
                    String[] wrokName=mUserWorkInfoBean.getWrokName();
                    // The picker shows names only, so the chosen name is mapped back to its id
                    // through getWorkValue.
                    new SelectDataDialog(this, "标题", wrokName, new SelectDataDialog.OnSelectDataListener() {
                        @Override
                        public void onSelect(String selectdata) {
                            txt_typeOfWorkName.setText(selectdata);
                            typeOfWorkName=txt_typeOfWorkName.getText().toString();
                            typeOfWorkId=mUserWorkInfoBean.getWorkValue(typeOfWorkName);
                        }
                    }).show();
                }

            }break;
            case R.id.rlyt_dept_xm: {//单位/项目部
                // Offers the second-level entries under the unit name currently shown in txt_work.
                showChildDept(txt_work.getText().toString().trim());
            }break;
            case R.id.btn_no_network_operate: {//获取数据
                //加载用户信息详情
                AccountModelImpl.getInstance().getActivateInfo(SharedPreferenceHelper.getUserToken(this));
            }break;
            case R.id.btnChange: {//提交审核
                changeApply();
            }break;
            default: {

            } break;
        }
    }




    /***
     * EventBus 回调用户信息
     * @param eventMainBean 事件数据
     */
    @Override
    public void onDataMainEvent(EventMainBean eventMainBean) {
        // On success, both the avatar URL and its id are replaced, so the next submit sends the
        // new picture. The loading dialog is dismissed whether or not the upload succeeded.
        if(eventMainBean.getType()== EventType.NETWORK_UPLOAD_AVATAR){//上传头像
            StatusMsg statusMsg=(StatusMsg) eventMainBean.getObj();
            if(statusMsg.isSuccess()){
                String json=statusMsg.getData();
                LogUtil.show(TAG,"NETWORK_UPLOAD_AVATARJSON:"+json);
                uploadFileBean= FriendsModelImpl.getInstance().parseUploadFileBean(json);
                avatar=uploadFileBean.url;

                // The numeric id is turned into a string because changeApply sends avatarId as a
                // String.
                avatarId=""+uploadFileBean.id;
                //显示头像
                ImageLoadHelper.glideShowCircleImageWithUrl(EditUserInfoActivity.this,uploadFileBean.url ,img_head);

            }
            dismissLoadingDialog();
        }else if(eventMainBean.getType()== EventType.NETWORK_ACTIVATEINFO_TYPE){//用户工种信息
            StatusMsg statusMsg=(StatusMsg) eventMainBean.getObj();
            // The form is shown by default on any reply; only the no-content error code swaps it
            // for the empty panel, and other failures leave mUserWorkInfoBean unchanged.
            scroll_view.setVisibility(View.VISIBLE);
            rlyt_notword.setVisibility(View.GONE);
            if(statusMsg.isSuccess()){
                String json=statusMsg.getData();
                LogUtil.show(TAG,"12JSON:"+json);
                mUserWorkInfoBean=AccountModelImpl.getInstance().parseUserWorkInfoBean(json);

            }else if(statusMsg.getErrorCode()== Constants.NETWORK_NO_CONTENT_ERROR){
                scroll_view.setVisibility(View.GONE);
                rlyt_notword.setVisibility(View.VISIBLE);
            }
        }else if(eventMainBean.getType()== EventType.changeApply){//提交审批
            StatusMsg statusMsg=(StatusMsg) eventMainBean.getObj();
            // Success only means the change was submitted; the stored profile is not updated here.
            if(statusMsg.isSuccess()){
                //个人信息修改成功，
                new PromptMsgDialog(this,"资料修改已提交成功，等待后台审核","").show();
            }else{
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
            dismissLoadingDialog();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code is accepted, and only a RESULT_OK return starts an upload.
        if ((requestCode == Constants.REQUEST_CODE_CHOOSE || requestCode == Constants.REQUEST_CODE_CHOOSE_HEAD_IMG) && resultCode == RESULT_OK) {
            // 图片选择的返回值，说明用户选择了图片
            List<String> pictureFiles = Matisse.obtainPathResult(data);
            if ((pictureFiles != null) && (pictureFiles.size() > 0)) {
                try {
                    // Each returned path is uploaded separately, with its own loading dialog; the
                    // chooser opened above allows one picture.
                    for (String filePath : pictureFiles) {
                        Log.i(TAG, "jllfile:" + filePath);
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            // A missing file is skipped with a toast, and any remaining paths are
                            // still processed.
                            if (!file.exists()) {
                                LogUtil.show(TAG, "文件不存在 ");
                                ToastUtils.toastShow(this, "图片异常，请选择其他图片");
                                continue;
                            }
                            LogUtil.show(TAG, "文件大小: " + file.length() / 1024);
                            showLoadingDialog(R.string.loading_title);
                            //加载图片后跟新头像
                            AccountModelImpl.getInstance().uploadAvatarFile("avatar",SharedPreferenceHelper.getUserToken(this),new File(filePath));

                        }
                    }
                } catch (Exception e) {
                    // Any exception stops the loop, and no toast is shown for it.
                    e.printStackTrace();
                }
            }
        }
    }




    /***
     * 权限申请
     */
    protected void checkPermission() {
        // Runtime permission checks only apply from API 23, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Only the permissions not yet granted are requested, under code 100; nothing is
            // requested when all three are held.
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is only passed to the base class, so this activity does not react to a
        // denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /***
     * 提交审批
     */
    private void changeApply(){
        //姓名
        name=txt_name.getText().toString();
        // Name is the only field checked; an empty name stops here, before any loading dialog is
        // shown.
        if(TextUtils.isEmpty(name)){
            //请输入姓名
            ToastUtils.toastShow(this,"请输入姓名");
            return;
        }
        // Dismissed in onDataMainEvent when the changeApply reply arrives.
        showLoadingDialog(R.string.loading_title);
        // Without a new upload, avatarId is still "0" and avatar is the cached URL; the other
        // values are whatever init or the pickers last set.
        AccountModelImpl.getInstance().changeApply(
                SharedPreferenceHelper.getUserToken(this),
                avatarId,
                avatar,
                name,
                typeOfWorkId,
                typeOfWorkName,
                deptId
                );

    }

    /***
     * 查询单位下的第二级部门
     */
    private void showChildDept(String content){
        // Before work info has loaded there is nothing to choose from, so the tap is ignored.
        if(mUserWorkInfoBean==null){
            return;
        }
        // Uses the unit name shown on screen as the lookup key; an empty result opens no dialog.
        final String[] twoLevel=mUserWorkInfoBean.getSecondLevel(content);
        if(twoLevel.length>0) {
            new SelectDataDialog(this, "标题", twoLevel, new SelectDataDialog.OnSelectDataListener() {
                @Override
                public void onSelect(String selectdata) {
                    txt_work2.setText(selectdata);
                    // deptId is resolved from the chosen name, and this is the value changeApply
                    // sends.
                    deptId=mUserWorkInfoBean.getDeptId(selectdata);
                }
            }).show();
        }
    }
}
