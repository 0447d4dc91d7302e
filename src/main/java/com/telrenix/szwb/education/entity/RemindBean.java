package com.telrenix.szwb.education.entity;

/**
 * 提醒设置
 */

public class RemindBean extends BaseBean {

    /**
     * studyRemindTitle : 开始学习
     * studyRemindWeek : 1
     * studyRemindWeek : 周一
     * studyRemindTime : 12:15
     * studyRemindFig : true
     * personaliseRemindFig : true
     * week1 : 1
     * week2 : 1
     * week3 : 1
     * week4 : 1
     * week5 : 1
     * week6 : 1
     * week7 : 1
     * clockInRemindWeek : 周四
     * clockInRemindTime : 12:15
     * clockInRemindFlg : true
     * systemNoticeRemindFlg : true
     * commentRemindFlg : true
     * giveRemindFlg : true
     */

    public String studyRemindTitle;
    /**
     * The sample lists this key twice, as 1 and as 周一; a String holds either form.
     */
    public String studyRemindWeek;//星期
    /**
     * Hour and minute text, e.g. 12:15.
     */
    public String studyRemindTime;
    public boolean studyRemindFig;//是否开启
    public boolean personaliseRemindFig;
    /**
     * One int per weekday, week1 to week7; all are 1 in the sample.
     */
    public int week1;
    public int week2;
    public int week3;
    public int week4;
    public int week5;
    public int week6;
    public int week7;
    public String clockInRemindWeek;
    public String clockInRemindTime;
    public boolean clockInRemindFlg;
    public boolean systemNoticeRemindFlg;
    public boolean commentRemindFlg;
    public boolean giveRemindFlg;


}
