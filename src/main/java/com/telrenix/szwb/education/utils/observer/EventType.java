/*
 * Defines the integer codes that label events across the app, each one a public static final int.
 * Apart from the two content statuses, NETWORK_ codes and the camel-case codes use values from 3
 * to 310 plus 819, in topic runs with holes such as 10 to 15 and 154 to 255. Notice codes fill
 * 1001 through 1031 with no gaps, so the next free one is 1032. CLICK_TYPE and NOTIFY_TYPE take 1
 * and 2, and ACTIVITY_ERROR and the two statuses take 9997 to 9999. Declaration order does not
 * follow the numbers, yet no two constants share a value.
 */
package com.telrenix.szwb.education.utils.observer;

import java.io.Serializable;

/**
 * Implementing Serializable adds no data: the class has no instance fields, and static fields are
 * never part of an object's serialized form. Each constant is set by a literal, which makes it a
 * constant variable in Java. Any class that reads, for example, NOTIFY_NEWS_REFRESH holds its own
 * copy of 1001, so after a value changes, every class that uses it must be rebuilt. A switch whose
 * case labels are two of these constants is rejected if the two values are equal. Keep every new
 * value unique and check the whole class for it, since neighbouring lines are not numbered in
 * sequence.
 */
public class EventType implements Serializable {
    /**
     * A fixed stream version id means Java does not derive one from the class shape, so adding or
     * removing constants leaves it unchanged. A stream written under a different id fails to read
     * back with InvalidClassException.
     */
    private static final long serialVersionUID = 3160563426497038631L;


    /**
     * 页面错误
     **/
    public static final int ACTIVITY_ERROR = 9997;
    /**
     * 当前主数据
     **/
    public static final int NETWORK_CONTENT_STATUS = 9998;
    /**
     * 无主数据
     **/
    public static final int NETWORK_NO_CONTENT_STATUS = 9999;
    /**
     * 通知类型
     **/
    public static final int NOTIFY_TYPE = 2;
    /**
     * 点击事件
     **/
    public static final int CLICK_TYPE = 1;
    /**
     * 登录
     **/
    public static final int NETWORK_LOGIN_TYPE = 3;
    /**
     * 发短信时候登录
     **/
    public static final int NETWORK_SENDSMS_TYPE = 4;
    /**
     * 更新用户信息
     **/
    public static final int NETWORK_USERINFO_TYPE = 5;
    /**
     * 获取激活信息
     **/
    public static final int NETWORK_ACTIVATEINFO_TYPE = 6;
    /**
     * 更新激活字段
     **/
    public static final int NETWORK_UPDATE_ACTIVATEINFO_TYPE = 7;
    /**
     * 获取头条新闻
     **/
    public static final int NETWORK_GET_TOP = 8;
    /**
     * 全部
     **/
    public static final int NETWORK_GET_ALL = 9;


    /**
     * 获取广告
     **/
    public static final int NETWORK_GET_AD = 17;
    /**
     * 上传头像
     **/
    public static final int NETWORK_UPLOAD_AVATAR = 18;
    /**
     * 获取新闻详情
     **/
    public static final int NETWORK_GET_NEW_DETAILS = 19;
    /**
     * 获取新闻评论列表
     **/
    public static final int NETWORK_GET_REPLY_LIST_BY_DATAID = 20;
    /**
     * 创建评论
     **/
    public static final int NETWORK_CREATE_REPLY = 21;
    /**
     * 回复评论的获取
     **/
    public static final int NETWORK_GET_REPLY_LIST_BY_REPLY = 22;
    /**
     * 回复
     **/
    public static final int NETWORK_CREATE_REPLY_CHILD = 23;
    /**
     * 是否点赞
     **/
    public static final int NETWORK_GET_RECOOMMEND = 24;
    /**
     * 点赞文章
     **/
    public static final int NETWORK_CREATE_LIKE = 25;
    /**
     * 获取新闻资讯列表
     **/
    public static final int NETWORK_GET_NEWS_LIST = 16;

    /**
     * 修改课程学时
     **/
    public static final int NETWORK_UPDATE_COURSE_HOURS = 54;
    /**
     * 二级 点赞文章
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_SECOND = 34;
    /**
     * 点赞文章
     **/
    public static final int NETWORK_CREATE_LIKE_ZX = 33;
    /**
     * 收藏文章
     **/
    public static final int NETWORK_CREATE_FAVORITES = 32;
    /**
     * 热门课程列表
     **/
    public static final int NETWORK_GET_HOT_COURSE_LIST = 35;
    /**
     * 课程统计
     **/
    public static final int NETWORK_GET_COURSE_STATISTICAL = 36;
    /**
     * 推荐课程
     **/
    public static final int NETWORK_GET_RECOMMEND_COURSE_LIST = 37;
    /**
     * 课程列表
     **/
    public static final int NETWORK_GET_CURSE_LIST = 38;
    /**
     * 课时列表
     **/
    public static final int NETWORK_GET_HOURSE_LIST = 39;
    /**
     * 课时详情
     **/
    public static final int NETWORK_GET_HOURS_VIEW = 64;
    /**
     * 课程详情
     **/
    public static final int NETWORK_GET_COURSE_VIEW = 40;
    /**
     * 收藏课程
     **/
    public static final int NETWORK_CREATE_FAVORITES_COUSE = 41;
    /**
     * 二级点赞课程
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_SECOND_COURSE = 53;
    /**
     * 点赞课程
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_COURSE = 52;
    /**
     * 课程详情点赞
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_COURSE_DETAILS = 132;
    /**
     * 课程评论列表
     **/
    public static final int NETWORK_GET_REPLY_LIST_BY_DATAID_COURSE = 49;
    /**
     * 课程回复评论
     **/
    public static final int NETWORK_GET_REPLY_LIST_BY_REPLY_COURSE = 50;
    /**
     * 课程创建评论
     **/
    public static final int NETWORK_CREATE_REPLY_COURSE = 48;
    /**
     * 课程回复评论
     **/
    public static final int NETWORK_CREATE_REPLY_CHILD_COURSE = 819;
    /**
     * 帖子点赞
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_BBS = 57;
    /**
     * 一级点赞课程 直播
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_COURSE_LIVE = 296;
    /**
     * 二级点赞课程直播
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_SECOND_COURSE_LIVE = 297;
    /**
     * 课程直播评论列表
     **/
    public static final int NETWORK_GET_REPLY_LIST_BY_DATAID_COURSE_LIVE = 293;
    /**
     * 课程直播回复评论
     **/
    public static final int NETWORK_GET_REPLY_LIST_BY_REPLY_COURSE_LIVE = 294;
    /**
     * 课程直播创建评论
     **/
    public static final int NETWORK_CREATE_REPLY_COURSE_LIVE = 292;
    /**
     * 课程直播回复评论
     **/
    public static final int NETWORK_CREATE_REPLY_CHILD_COURSE_LIVE = 295;
    /**
     * 帖子列表
     **/
    public static final int NETWORK_GET_BBS_LIST = 56;
    /**
     * 直播列表
     **/
    public static final int NETWORK_GET_LIVE_LIST = 258;
    /**
     * 直播详情
     **/
    public static final int NETWORK_GET_LIVE_VIEW = 281;
    /**
     * 修改手机号操作
     **/
    public static final int NETWORK_GET_CHANGE_MOBILE = 128;


    /**
     * 广场最新列表
     **/
    public static final int NETWORK_GET_SIAN_LATEST_LSIT = 89;
    /**
     * 签到
     **/
    public static final int NETWORK_SIAN_IN_CREATE = 96;
    /**
     * 签到详情
     **/
    public static final int NETWORK_SIAN_IN_VIEW = 97;
    /**
     * 签到月列表
     **/
    public static final int NETWORK_SIAN_IN_MONTH_LIST = 98;
    /**
     * 通知提醒
     **/
    public static final int NETWORK_GET_MESSAGE_REMINDER = 129;
    /**
     * 修改通知提醒
     **/
    public static final int NETWORK_SET_MESSAGE_REMINDER = 130;
    /**
     * 获取账户关联的打卡信息
     **/
    public static final int NETWORK_GET_SIGN_ACCOUNTID_LIST = 131;
    /***
     * 创建圈子
     */
    public static final int NETWORK_CREATE_CIRCLE = 66;


    /**
     * 获取基本资料
     **/
    public static final int NETWORK_GET_BASIC_VIEW = 82;
    /**
     * 获取论坛版块列表
     **/
    public static final int NETWORK_GET_BBS_BOARD = 83;
    /**
     * 删除帖子
     **/
    public static final int NETWORK_REMOVE_BBS = 84;
    /**
     * 创建人屏蔽
     **/
    public static final int NETWORK_CREATE_BLACK = 85;
    /**
     * 匹配资源列表
     **/
    public static final int NETWORK_GET_DATA_LIST = 86;
    /**
     * 所有关键词列表
     **/
    public static final int NETWORK_GET_KEYWORD_LIST = 87;

    /**
     * 获取账户查看权限
     **/
    public static final int NETWORK_GET_ACCOUNT_VIEW = 88;
    /**
     * 点赞圈子
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_CIRCLE = 72;
    /**
     * 点赞二楼圈子
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_SECOND_CIRCLE = 73;
    /**
     * 获取圈子详情
     **/
    public static final int NETWORK_CIRCLE_DETAILS = 67;
    /**
     * 关注关联账号动态
     **/
    public static final int NETWORK_CREATE_FOLLOW = 80;
    /**
     * 收藏圈子
     **/
    public static final int NETWORK_CREATE_FAVORITES_CIRCLE = 81;
    /**
     * 获取推送拉流地址
     **/
    public static final int NETWORK_GET_PUSH_PULL_URL = 289;
    /**
     * 获取新版本
     */
    public static final int NETWORK_GET_NEW_VERSION = 65;


    /**
     * 获取圈子回复列表
     **/
    public static final int NETWORK_GET_CIRCLE_REPLY_LIST_BY_DATAID = 68;
    /**
     * 获取圈子二级回复列表
     **/
    public static final int NETWORK_GET_CIRCLE_REPLY_LIST_BY_REPLY = 69;
    /**
     * 创建一级
     **/
    public static final int NETWORK_CIRCLE_CREATE_REPLY = 70;
    /**
     * 创建二级
     **/
    public static final int NETWORK_CIRCLE_CREATE_REPLY_CHILD = 71;
    /**
     * 帮助信息列表
     **/
    public static final int NETWORK_GET_HELP_LIST = 120;
    /**
     * 帮助信息详情
     **/
    public static final int NETWORK_GET_HELP_VIEW = 121;
    /**
     * 获取收藏列表
     **/
    public static final int NETWORK_FAVORITES_LIST = 113;
    /**
     * 浏览历史获取新闻详情
     **/
    public static final int NETWORK_HISTORY_GET_NEW_DETAILS = 112;
    /**
     * 我的关注列表
     **/
    public static final int NETWORK_FOLLOW_LIST = 99;

    /***
     * 我的成长
     */
    public static final int NETWORK_MY_GROWTH_LIST = 103;
    /**
     * 黑名单列表
     **/
    public static final int NETWORK_BLACK_LIST = 101;
    /***
     * 添加黑名单
     ***/
    public static final int NETWORK_CREATE_BLACK_LIST = 102;
    /***
     * 关注 取消 添加
     **/
    public static final int NETWORK_FOLLOW_CREATE = 100;
    /**
     * 浏览历史列表
     **/
    public static final int NETWORK_BROWSING_HISTORY_LIST = 104;
    /***
     * 清除浏览历史列表
     **/
    public static final int NETWORK_REMOVE_ALL_HISTORY = 105;


    /**
     * 积分规则列表
     **/
    public static final int NETWORK_POINTS_RULES_LIST = 114;
    /**
     * 我的积分统计详情
     **/
    public static final int NETWORK_POINTS_MY_STAT = 115;
    /**
     * 获取积分列表
     **/
    public static final int NETWORK_INTEGRAL_MY_LIST = 116;
    /**
     * 根据类型获取字典
     **/
    public static final int NETWORK_DIC_LIST_BY_TYPE = 117;
    /**
     * 提交意见反馈
     **/
    public static final int NETWORK_SUBMIT_FEEDBACK = 118;
    /**
     * 排行榜列表
     **/
    public static final int NETWORK_RANKLIST_INTEGRAL = 119;
    /**
     * 打赏积分
     **/
    public static final int NETWORK_REWARD_INTEGRAL = 136;

    /**
     * 发送验证码
     **/
    public static final int NETWORK_SENDSMS_EVENT_TYPE = 137;
    /**
     * 微信登录
     **/
    public static final int NETWORK_WXLOGIN = 134;
    /**
     * 微信登录绑定手机
     **/
    public static final int NETWORK_WXLOGIN_BANDING = 135;

    /**
     * 签到点赞
     **/
    public static final int NETWORK_CREATE_LIKE_ZX_SIGN = 133;

    /***
     * 获取省列表
     */
    public static final int NETWORK_GET_PROVINCES_LIST = 145;

    /***
     * 根据市获取区列表
     */
    public static final int NETWORK_GET_AREAS_LIST_BY_CITYNO = 147;
    /***
     * 根据省获取市列表
     */
    public static final int NETWORK_GET_CITY_LIST_BY_PROVINCESID = 146;
    /***
     * 获取地址列表
     */
    public static final int NETWORK_GET_ADDRESS_LIST = 144;

    /***
     * 添加地址
     */
    public static final int NETWORK_CREATE_ADDRESS = 148;
    /***
     * 获取地址详情
     */
    public static final int NETWORK_DETAILS_ADDRESS = 256;

    /***
     * 修改地址
     */
    public static final int NETWORK_MODIFY_ADDRESS = 151;
    /**
     * 删除地址
     */
    public static final int NETWORK_REMOVE_ADDRESS = 152;
    /**
     * 设置默认
     */
    public static final int NETWORK_UPLS_ADDRESS = 153;
    /**
     * 商品分类
     */
    public static final int NETWORK_GET_GOOD_CATEGORY = 259;
    /**
     * 商品列表
     */
    public static final int NETWORK_GET_GOOD_LIST = 260;
    /***
     * 商品详情
     */
    public static final int NETWORK_GET_GOOD_VIEW = 261;
    /***
     * 订单详情
     */
    public static final int NETWORK_GET_ORDER_VIEW = 263;
    /***
     * 创建订单
     */
    public static final int NETWORK_ORDER_CREATE = 262;
    /***
     * 获取订单列表
     */
    public static final int NETWORK_GET_ORDER_LIST = 272;
    /***
     * 删除订单
     */
    public static final int NETWORK_ORDER_REMOVE = 265;
    /**
     * 264 sits in the order run 262 to 265, between NETWORK_GET_ORDER_VIEW at 263 and
     * NETWORK_ORDER_REMOVE at 265. The order list and receipt codes use 272 and 273, leaving 266
     * to 271 without any constant. A new order code could therefore take 266 without clashing, as
     * long as a search of the class confirms that the value is still unused.
     */
    public static final int NETWORK_ORDER_RESUND = 264;
    /***
     * 打开试卷
     */
    public static final int NETWORK_OPEN_EXAM = 274;
    /***
     * 获取答题卡
     */
    public static final int NETWORK_GET_EXAM_RESULTS = 276;
    /***
     * 获取答题卡
     */
    public static final int NETWORK_GET_EXAM_RESULTS_BY_ACCOUNT_ID = 277;

    /***
     * 获取答题卡列表
     */
    public static final int NETWORK_GET_EXAM_RESULTS_LIST = 278;

    /***
     * 提交答题卡
     */
    public static final int NETWORK_MODIFY_EXAM_RESULTS = 275;

    /**
     * 确认收货
     **/
    public static final int NETWORK_ORDER_RECEIPT = 273;

    /**
     * 获取课程相关考试
     **/
    public static final int NETWORK_GET_EXAM_COURSE_RESULTS = 279;


    /**
     * 257 falls between NETWORK_DETAILS_ADDRESS at 256 and NETWORK_GET_LIVE_LIST at 258. Together
     * with the goods and order codes at 259 to 265, this leaves the run from 256 to 265 fully
     * occupied, so nothing new can be placed inside it.
     */
    public static final int NETWORK_MESSAGE_READ = 257;

    /***
     * 人脸验证
     */
    public static final int NETWORK_ACCOUNT_FACEVERIFY = 280;

    /**
     * 课程详情（第二版）
     **/
    public static final int NETWORK_GET_COURSE_VIEW2 = 306;

    /**
     * 上传崩溃日志
     **/
    public static final int NETWORK_POST_CRASH_LOG = 307;

    /**
     * 创建或编辑报名
     */
    public static final int NETWORK_CREATE_OR_MODIFY_RECORD = 291;

    /**
     * 课程开始或结束
     */
    public static final int NETWORK_START_OR_END = 290;


    /**
     * 获取开机界面列表
     **/
    public static final int NETWORK_CREATE_BOOT = 288;
    /**
     * 收藏直播
     */
    public static final int NETWORK_CREATE_FAVORITES_LIVE = 305;
    /**
     * 直播详情点赞
     */
    public static final int NETWORK_CREATE_LIKE_ZX_LIVE_DETAILS = 304;

    /**
     * 通知跳转课程
     **/
    public static final int NOTIFY_CLICK_COURSE_SELECT_NOTIFY = 1005;
    /**
     * 通知跳转直播
     **/
    public static final int NOTIFY_CLICK_COURSE_SELECT_NOTIFY2 = 1028;
    /**
     * 通知选择部门
     **/
    public static final int NOTIFY_CLICK_DEPT_SELECT = 1029;

    /**
     * 通知跳转课程
     **/
    public static final int NOTIFY_CLICK_COURSE_PLAYING_NOTIFY = 1006;
    /**
     * 通知跳转直播
     **/
    public static final int NOTIFY_CLICK_COURSE_PLAYING_NOTIFY2 = 1031;
    /**
     * 通知新闻列表更新
     **/
    public static final int NOTIFY_NEWS_REFRESH = 1001;
    /**
     * 滑动到底部的加载更多
     **/
    public static final int NOTIFY_NEWS_REFRESH_MORE = 1002;
    /**
     * 刷新数据完成
     **/
    public static final int NOTIFY_NEWS_REFRESH_COMPLETE = 1003;
    /**
     * 通知评论输入批注
     **/
    public static final int NOTIFY_COMMENT_NOTIFY = 1004;
    /**
     * 通知课程详情数据
     **/
    public static final int NOTIFY_COURSE_DETAILS_OBJECT_NOTIFY = 1007;
    /**
     * 通知课程详情视频跳转
     **/
    public static final int NOTIFY_COURSE_NEXT_VIDEO = 1008;
    /***
     * 没有视频数据播放通知
     */
    public static final int NOTIFY_NO_VIDEO_DATA = 1030;
    /***
     * 通知创建圈子
     */
    public static final int NOTIFY_CREATE_CIRCLE = 1009;
    /**
     * 通知刷新bage
     **/
    public static final int NOTIFY_REFRESH_BADGE = 1010;
    /**
     * 通知刷新列表
     **/
    public static final int NOTIFY_REFRESH_LIST = 1011;
    /**
     * 通知改变主页评论数字
     **/
    public static final int NOTIFY_NOTIFIY_COMMENT_COURSE_NUM = 1012;
    /**
     * 通知刷新地址
     **/
    public static final int NOTIFY_SELECT_ADDRESS = 1024;
    /**
     * 通知刷新地址
     **/
    public static final int NOTIFY_CREATE_ADDRESS = 1025;
    /**
     * 考试选择答案
     **/
    public static final int NOTIFY_SELECT_ANSWER1 = 1026;
    /**
     * 考试选择答案
     **/
    public static final int NOTIFY_SELECT_ANSWER2 = 1027;
    /**
     * 通知删除多选图片
     **/
    public static final int NOTIFY_NOTIFIY_DELETE_IMG = 1013;
    /**
     * 删除搜索记录
     **/
    public static final int NOTIFY_NOTIFIY_SEARCH = 1014;
    /**
     * jpush信息通知
     **/
    public static final int NOTIFY_NOTIFIY_JPUSH_INFO = 1015;
    /**
     * 刷新圈子
     **/
    public static final int NOTIFY_UPDATE_CIRCLE = 1016;
    /**
     * 微信登录成功
     **/
    public static final int NOTIFY_WXLOGIN_SUCESS = 1017;
    /***
     * 分享 新闻
     */
    public static final int NOTIFY_NEWS_SHARE = 1019;
    /***
     * 分享 课程
     */
    public static final int NOTIFY_STUDY_SHARE = 1020;
    /***
     * 分享 圈子
     */
    public static final int NOTIFY_CIRCLE_SHARE = 1018;
    /***
     * 微信修改返回跳转
     */
    public static final int NOTIFY_WX_INFO_UPDATE = 1021;
    /**
     * 退出登陆
     **/
    public static final int NOTIF_LOGOUT = 1022;
    /***
     * 移除界面
     */
    public static final int NOTIFY_UPDATE_REMOVE_CIRCLE = 1023;


    /**
     * 150 and 149 on the next line fill the two slots left in the address run from 144 to 153. The
     * other members of that run are the list at 144, provinces 145, cities 146, areas 147, create
     * 148, modify 151, remove 152 and default 153. The NETWORK_WXLOGIN pair sits elsewhere, at 134
     * and 135.
     */
    public static final int NETWORK_WX_BANGING = 150;
    /**
     * 149, one below NETWORK_WX_BANGING, completes the 144 to 153 run, so no value between those
     * bounds remains free for a new constant.
     */
    public static final int NETWORK_CLOSE_WX = 149;

    /***
     * 获取账户id
     */
    public static final int NETWORK_ACCOUNT_ID = 55;

    /**
     * 变更申请
     **/
    public static final int changeApply = 308;
    /**
     * 自动签到
     **/
    public static final int autoSignIn = 309;
    /**
     * 注销账户
     **/
    public static final int accountDestory = 310;

}
