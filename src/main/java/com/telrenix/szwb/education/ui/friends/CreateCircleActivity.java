/*
 * Composes and submits a forum post made of text, a chosen board and attached images. Setup
 * requests the board list and the basic view data, and their replies come back as events in
 * onDataMainEvent, which fills the board picker and selects the first board. Each picked or
 * cropped image is put at the front of arrList for the grid and uploaded at once, while each
 * upload reply is appended to arrUploadList, so the two lists run in opposite order and deleting
 * an image mirrors the index. Submitting sends the board id, the text and arrUploadList, and on
 * success a locally built post is broadcast and the screen closes.
 */
package com.telrenix.szwb.education.ui.friends;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.BasicViewBean;
import com.telrenix.szwb.education.entity.BbsBean;
import com.telrenix.szwb.education.entity.BbsBoardBean;
import com.telrenix.szwb.education.entity.ChatUserInfo;
import com.telrenix.szwb.education.entity.CoverBean;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.UploadFileBean;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.mode.person.impl.AccountModelImpl;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.Constants;
import com.telrenix.szwb.education.ui.WebViewActvity;
import com.telrenix.szwb.education.ui.friends.adapter.CreateCircleRecyclerAdapter;
import com.telrenix.szwb.education.utils.DevicesUtil;
import com.telrenix.szwb.education.utils.FileUtil;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;
import com.telrenix.szwb.education.views.dialog.SelectDataDialog;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*发帖*/
public class CreateCircleActivity extends BaseActivity {
    private static final String TAG = CreateCircleActivity.class.getSimpleName();
    @BindView(R.id.content_rv)
    RecyclerView content_rv;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.txt_lbl)
    TextView txt_lbl;
    /**
     * Grid adapter for arrList; it is reloaded with the whole list after every add or remove.
     */
    CreateCircleRecyclerAdapter createCircleRecyclerAdapter;
    /**
     * Local paths of the chosen images, newest at index 0 because each new one is inserted at the
     * front; also used to build the image list of the broadcast post.
     */
    private ArrayList<String> arrList = new ArrayList<>();
    /**
     * Upload replies in arrival order, sent along with the post. Deleting an image removes the
     * mirrored index from this list, since arrList is kept newest first.
     */
    private ArrayList<UploadFileBean> arrUploadList = new ArrayList<>();
    /**
     * Boards from the last successful board reply; the picker maps a chosen name back to its id
     * through this list.
     */
    private ArrayList<BbsBoardBean> mListData = new ArrayList<>();
    /**
     * Id of the selected board; -1 means none is chosen, which blocks posting, and the first board
     * of the board reply replaces it.
     */
    private int bbsBorardId = -1;
    /**
     * Filled by the basic view reply; until it arrives, tapping the posting rules row does
     * nothing.
     */
    private BasicViewBean basicViewBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_circle_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Board type 2 is requested here, and the board reply is only handled when its status type
        // is also 2, so board replies of other types are ignored.
        FriendsModelImpl.getInstance().getBbsBoard(SharedPreferenceHelper.getUserToken(this), 2);//获得板块
    }

    @Override
    public void initViews() {
        needHeader(false);
        setAndroidNativeLightStatusBar(true);
        // Five images per row.
        content_rv.setLayoutManager(new GridLayoutManager(this, 5));
        createCircleRecyclerAdapter = new CreateCircleRecyclerAdapter(CreateCircleActivity.this);// 图片九宫格
        content_rv.setAdapter(createCircleRecyclerAdapter);
        // The reply arrives as NETWORK_GET_BASIC_VIEW and fills basicViewBean.
        AccountModelImpl.getInstance().getBasicView();
    }


    /**
     * Board names in the same order as mListData, fed to the selection dialog; null until the
     * board reply arrives.
     */
    private String[] mDataStrs;

    @OnClick({R.id.img_close, R.id.rlyt_ftbk, R.id.rlyt_ftgf, R.id.txt_create_circle})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.rlyt_ftgf:
                // Opens the web view with the posting rules text from basicViewBean under a fixed
                // title.
                if(basicViewBean != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("DATA",basicViewBean.postSpecification);
                    bundle.putString("TITLE","发帖规范");
                    startUpActivity(WebViewActvity.class,bundle);//发帖规范
                }

                break;
            case R.id.rlyt_ftbk://发帖板块选
                // Without board names the dialog is not shown.
                if (mDataStrs == null || mDataStrs.length == 0) {
                    return;
                }
                new SelectDataDialog(this, "", mDataStrs,
                        new SelectDataDialog.OnSelectDataListener() {
                            @Override
                            public void onSelect(String item) {
                                txt_lbl.setText(item);
                                // The loop does not stop at the first match, so if two boards
                                // share a name the id of the later one is kept; a name with no
                                // match leaves the previous id in place.
                                for (BbsBoardBean bean : mListData) {
                                    if (item.equals(bean.name)) {
                                        bbsBorardId = bean.id;
                                    }
                                }
                            }
                        }).show();

                break;
            case R.id.txt_create_circle://发帖
                String content = edt_content.getText().toString().trim();
                // The board check runs before the text check, so with neither set only the board
                // message shows.
                if(bbsBorardId==-1){
                    ToastUtils.toastShow(this, "请选择发布的板块");
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    // The loading dialog stays up until the NETWORK_CREATE_CIRCLE reply dismisses
                    // it. arrUploadList holds only uploads whose success reply has arrived, so
                    // images still uploading are not sent.
                    showLoadingDialog(R.string.create_title);
                    FriendsModelImpl.getInstance().createCircle(SharedPreferenceHelper.getUserToken(this), bbsBorardId, content, arrUploadList);
                } else {
                    ToastUtils.toastShow(this, "请写下你此刻想说的话");
                }
                break;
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
    public void onDataMainEvent(EventMainBean bean) {
        // This is the reply to each image upload started in onActivityResult; the parsed file
        // record is appended in arrival order.
        if (bean.getType() == EventType.NETWORK_UPLOAD_AVATAR) {//上传图片获得文件id
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_UPLOAD_AVATAR" + "JSON:" + json);
                UploadFileBean uploadFileBean = FriendsModelImpl.getInstance().parseUploadFileBean(json);
                arrUploadList.add(uploadFileBean);
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        } else if (bean.getType() == EventType.NETWORK_CREATE_CIRCLE) {//发帖
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_CREATE_CIRCLE" + "JSON:" + json);
                // The broadcast post is built from the stored account and the current text and
                // image paths, not from the server JSON, which is only logged; the account id
                // string is parsed as an int.
                ChatUserInfo chatUserInfo = SharedPreferenceHelper.getAccountInfo(CreateCircleActivity.this);
                BbsBean bbsBean = new BbsBean();
                bbsBean.userName = chatUserInfo.name;
                bbsBean.userHeadImg = chatUserInfo.avatar;
                bbsBean.userId = Integer.parseInt(chatUserInfo.id);
                bbsBean.content = edt_content.getText().toString().trim();
                ArrayList<CoverBean> bbsImgListBeans = new ArrayList<>();
                for(String url: arrList){
                    CoverBean coverBean = new CoverBean();
                    coverBean.url = url;
                    bbsImgListBeans.add(coverBean);
                }
                bbsBean.imgList = bbsImgListBeans;
                EventBus.getDefault().post(new EventMainBean(EventType.NOTIFY_CREATE_CIRCLE, bbsBean));
                finish();
            }
            // Runs on success and on failure, so a failed post leaves the screen open with the
            // text kept and shows no message.
            dismissLoadingDialog();
        } else if(bean.getType() == EventType.NETWORK_GET_BASIC_VIEW){
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_BASIC_VIEW" + "JSON:" + json);
                basicViewBean = AccountModelImpl.getInstance().parseBasicViewBean(json);
            } else {
                ToastUtils.toastShow(this, statusMsg.getErrorMsg());
            }
        }else if (bean.getType() == EventType.NOTIFY_NOTIFIY_DELETE_IMG) {//删除已选图片
            // Path of the image the grid asked to remove.
            String coverPath = (String) bean.getObj();
            // After the loop i is the index of the matching path; with an empty arrList it stays
            // -1 and the guard below skips removal. Example: arrList [c, b, a] and uploads [A, B,
            // C]; deleting b gives i 1 and j 3 - 1 - 1 = 1, which removes B.
            int i = -1;
            for (String path : arrList) {
                i++;
                if (path.equals(coverPath)) {
                    break;
                }
            }
            // arrList is newest first and arrUploadList oldest first, so the upload index is
            // mirrored. Removal happens only when it fits arrUploadList, so both lists shrink
            // together.
            int j = arrList.size() - 1 - i;
            if(i>=0 && j>=0 && j<arrUploadList.size()){
                arrUploadList.remove(j);
                arrList.remove(i);
                createCircleRecyclerAdapter.loadData(arrList);
            }

        } else if (bean.getType() == EventType.NETWORK_GET_BBS_BOARD) {//板块获得
            StatusMsg statusMsg = (StatusMsg) bean.getObj();
            // The type check pairs this reply with the type 2 request made in init.
            if (statusMsg.isSuccess() && statusMsg.getType() == 2) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "NETWORK_GET_BBS_BOARD" + "JSON:" + json);
                ArrayList<BbsBoardBean>   listData = FriendsModelImpl.getInstance().parseBbsBoardBeans(json);
                if(listData!=null){
                    mListData = listData;
                    // Names are copied in list order, so a dialog position and a mListData index
                    // refer to the same board.
                    mDataStrs = new String[mListData.size()];
                    int i = 0;
                    for(BbsBoardBean bean1:mListData){
                        mDataStrs[i] = bean1.name;
                        i++;
                    }
                    // An empty board list leaves the label and bbsBorardId unchanged.
                    if(mListData.size()>0){
                        txt_lbl.setText(mListData.get(0).name);
                        bbsBorardId = mListData.get(0).id;
                    }
                }


            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2 and 3 are both treated as picker results from Matisse.
        if ((requestCode == 2 || requestCode == 3) && resultCode == RESULT_OK) {//Matisse
            List<String> photoList = Matisse.obtainPathResult(data);
            if (photoList != null && photoList.size() > 0) {
                try {
                    for (String path : photoList) {
                        Log.i(TAG, "jllfile:" + path);
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            // A missing file is only logged; the path is still added and uploaded.
                            if (!file.exists()) {
                                LogUtil.show(TAG, "文件不存在 ");
                            } else {
                                LogUtil.show(TAG, "文件大小: " + file.length() / 1024);
                            }
                            // Inserting at the front keeps arrList newest first, which the delete
                            // handler's mirrored index relies on.
                            arrList.add(0, path);
                            createCircleRecyclerAdapter.loadData(arrList);
                            // Each image is uploaded on its own, and its reply comes back as
                            // NETWORK_UPLOAD_AVATAR.
                            AccountModelImpl.getInstance().uploadAvatarFile("bbs", SharedPreferenceHelper.getUserToken(this), new File(path));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } else if (resultCode == RESULT_OK && requestCode == Constants.UCROP_REQUEST_CODE_HEAD) {//截取
            // A crop result follows the same add-then-upload path as a picked image.
            Uri uri = UCrop.getOutput(data);
            String url = FileUtil.getPathAbove19(this, uri);
            arrList.add(0, url);
            createCircleRecyclerAdapter.loadData(arrList);
            AccountModelImpl.getInstance().uploadAvatarFile("bbs", SharedPreferenceHelper.getUserToken(this), new File(url));
        }
    }


    /**
     * Starts a crop of the image at path. Cover crops use the screen width by the height from
     * dp2px(435); other crops are a square of the screen width, for example 1080 by 1080 on a 1080
     * pixel wide screen. The result is written to a new timestamped png in the cover or head
     * folder and returns with the matching request code, and only the head code is handled in
     * onActivityResult.
     */
    private void cutWithUCrop(String path, boolean isCover) {//截取图片
        int resultWidth = 0;
        int resultHeight = 0;
        if (isCover) {
            resultWidth = DevicesUtil.getScreenW(this);
            resultHeight = DevicesUtil.dp2px(this, 435);

        } else {
            resultWidth = DevicesUtil.getScreenW(getApplicationContext());
            resultHeight = DevicesUtil.getScreenW(getApplicationContext());
        }

        String folderPath;
        if (isCover) {
            folderPath = Constants.COVER_AFTER_SHEAR_DIR;
        } else {
            folderPath = Constants.HEAD_AFTER_SHEAR_DIR;
        }
        // mkdir creates a single directory level, so the base directory is made before the crop
        // folder.
        File ychatFile = new File(FileUtil.YCHAT_DIR);
        if (!ychatFile.exists()) {
            ychatFile.mkdir();
        }

        File cutPaperChatFile = new File(folderPath);
        if (!cutPaperChatFile.exists()) {
            cutPaperChatFile.mkdir();
        }
        if (!isCover) {
            // Only head crops clear the old files in their folder first; cover crops accumulate.
            FileUtil.deleteFiles(folderPath);//清除剪裁头像的文件
        }
        String fileName = cutPaperChatFile.getPath() + File.separator + System.currentTimeMillis() + ".png";
        int requestCodeUCrop = -1;
        if (isCover) {
            requestCodeUCrop = Constants.UCROP_REQUEST_CODE_COVER;
        } else {
            requestCodeUCrop = Constants.UCROP_REQUEST_CODE_HEAD;
        }
        File fileSrcPath = new File(path);
        // The source check runs after the folders are prepared, so a missing file still leaves
        // them created and the old head crops deleted.
        if (!fileSrcPath.exists()) {
            ToastUtils.toastShow(getApplicationContext(), getString(R.string.file_not_exist));
            return;
        }
        UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(new File(fileName)))
                .withAspectRatio(resultWidth, resultHeight)
                .withMaxResultSize(resultWidth, resultHeight)
                .start(CreateCircleActivity.this, requestCodeUCrop);
    }

}
