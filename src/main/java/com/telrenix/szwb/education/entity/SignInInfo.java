package com.telrenix.szwb.education.entity;

/**
 * 个人签到本地日历数据
 */
public class SignInInfo extends BaseBean {

    //签到
    public String signInDate;
    //是否进行签到操作
    public boolean isSignInCheck;
    //当日是否有签到
    public boolean signInStatus;
    //签到数据
    public SignInBean signInData;
    //当月签到日期
    public int signInDay;
}
