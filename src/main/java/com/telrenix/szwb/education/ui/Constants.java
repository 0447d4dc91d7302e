/*
 * Holds app-wide constants: encryption and sign-in keys, a network error code, a logout broadcast
 * action, request codes for permissions, the image picker and cropping, and folders for cropped
 * images.
 */
package com.telrenix.szwb.education.ui;

import com.telrenix.szwb.education.utils.FileUtil;

public class Constants {

    // 公钥
    public static final String KEY_RAS = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCe05KPN7SJ89H3Y4dCJ4UGt3etlTedgvUlDYrBZ4sx" +
            "+zKdSB9iSnx3tNXA+8/dwSMZJT5dM5l3cOVKOFF0T+FPHolUXVXNkMHACum5uVjOOF59tsdPtmaWjwEKXQ2wr3fSTfAYY7iFihIKtuoA+2XUTHF5HNuFTrcZD1eZ7RwaTwIDAQAB";

    /**
     * 3DES加密秘钥
     */
    public static final String KEY_3DES = "YOUR_3DES_KEY";

    public static final String WE_CHAT_SECRET = "YOUR_WECHAT_APP_SECRET";  //密钥

    public static final String WE_CHAT_APPID = "YOUR_WECHAT_APP_ID";       //appID

    /**
     * Negative, so it cannot collide with an HTTP status code.
     */
    public static final int NETWORK_NO_CONTENT_ERROR = -1001;

    // 退出登录的广播类型
    public static final String LOGOUT_ACTION = "com.logout.action";

    /**
     * 动态权限申请相关
     */
    public static final int REQUEST_PERMISSION_CODE = 0X01;  //申请权限

    /**********************************************相册***********************************************/
    //图片选择器
    public static final int REQUEST_CODE_CHOOSE = 0x02;

    public static final int REQUEST_CODE_FD = 0x10;

    //图片裁剪, 封面
    public static final int UCROP_REQUEST_CODE_COVER = 0x0C;

    /**
     * The chooser, crop and permission request codes are distinct (0x01, 0x02, 0x03, 0x0C, 0x0F,
     * 0x10), so a result can be matched to its request by code alone.
     */
    public static final int REQUEST_CODE_CHOOSE_HEAD_IMG = 0x03;

    //图片裁剪, 头像
    public static final int UCROP_REQUEST_CODE_HEAD = 0x0F;

    /**
     * Both cropped-image folders append a subfolder and a trailing slash to FileUtil.YCHAT_DIR, so
     * a file name can be concatenated directly.
     */
    public static final String COVER_AFTER_SHEAR_DIR = FileUtil.YCHAT_DIR + "cover/";

    public static final String HEAD_AFTER_SHEAR_DIR = FileUtil.YCHAT_DIR + "head/";

}
