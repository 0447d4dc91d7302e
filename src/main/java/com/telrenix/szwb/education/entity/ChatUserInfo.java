package com.telrenix.szwb.education.entity;

import java.util.Set;

/**
 * 自己的用户信息。
 */

public class ChatUserInfo extends BaseBean {

    /**
     * id : 1
     * accountType : 1
     * mobile : 13800000000
     * avatar : /upload/tempImg/22.png
     * pwd : <password-hash>
     * name : 黑名单
     * identity : 000000000000000000
     * sex : 0
     * status : 1
     * wxOpenId : <wx-open-id>
     * isActivate : true
     * typeOfWorkId : 1
     * typeOfWorkName : 专职
     * email : user@mail.example
     * weChat : wechat_user
     * qq : 10000
     * deptList : []
     * faceRecognitionSwitch : true
     */

    public String id;//hyphenate的环信id字段
    /**
     * 环信所关联的字段
     */
    public Set<String> interfaceAddress;//接收信息地址ID
    public Set<String> jpushTags;//标签

    //其他个人信息
    public int integralBalance;//积分
    public int integral;//积分
    public String avatar;
    public int sex;
    public String name;
    public String mobile;
    public String pwd;
    public String qq;
    public String weChat;
    public String identity;
    public String wxOpenId;
    public String email;
    public int status;
    /**
     * A String here, though numeric in the sample.
     */
    public String typeOfWorkId;
    public String typeOfWorkName;
    /**
     * A String while the sample shows an array; OtherUserInfo maps the same key to a DeptBean list
     * instead.
     */
    public String deptList;
    public boolean isActivate;
    public boolean faceRecognitionSwitch;

}
