package com.telrenix.szwb.education.entity;

import java.util.ArrayList;

public class OtherUserInfo extends BaseBean {

    /**
     * id : 94
     * avatar :
     * name : 用户甲
     * sex : 1
     * mobile : 13800000000
     * qq : 10000
     * weChat : wechat_user
     * email : user@mail.example
     * typeOfWorkName : 专职
     * followNum : 0
     * fansNum : 1
     * deptList : [{"id":"10","unitid":"1","name":"建设六路","deptFullName":"示例科技有限公司/施工四处/永州项目部/建设六路","parentId":"6","sort":-1,"level":4,"sysDefault":false}]
     */

    public int id;
    public String avatar;
    public String name;
    public int sex;
    public String mobile;
    public String qq;
    public String weChat;
    public String email;
    public String typeOfWorkName;
    public int followNum;
    public int fansNum;
    public int signInNum;//签到

    public int integral;//积分

    /**
     * deptFullName joins the path with "/": the level-4 sample has four segments.
     */
    public ArrayList<DeptBean> deptList;
}
