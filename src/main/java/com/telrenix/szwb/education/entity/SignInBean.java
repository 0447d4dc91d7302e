package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

/**
 * 签到
 */

public class SignInBean extends BaseBean {

    /**
     * createTime : 2020-11-01 19:34:00
     * id : 1
     * accountId : 1
     * name : 王小明
     * avatar : /upload/tempImg/22.png
     * content : 签到状况
     * isLike : false
     * likeNum : 2
     * coverImgList : [{"name":"m_name","url":"https://cdn.edu.example/upload/sign/m_name.png"}]
     */

    public String createTime;
    public int id;
    public int accountId;
    public String name;
    /**
     * A server-relative path in the sample, unlike BbsBean's full URL.
     */
    public String avatar;
    public String content;
    public boolean isLike;
    public int likeNum;
    /**
     * Empty in SignInListBean's sample when there are no photos.
     */
    public ArrayList<CoverBean> coverImgList;

}
