/*
 * Holds the backend server address and the relative request paths that the app's service classes
 * send requests to; AnswerService, for example, passes an exam path to its BaseServiceImpl helpers
 * along with a url string from its caller. The outer class carries the server address under three
 * names plus two string keys. The nested UrlConfig groups endpoint paths by area: account and
 * login, shop orders and addresses, courses and live sessions, exams, replies, favorites and
 * follows, circle posts, WeChat, points, messages, sign-in, search, news, version and crash logs.
 * Almost every path starts with /api-app/, but the two WeChat entries are complete https addresses
 * on api.weixin.qq.com. Everything is a static field, so no call order or setup is needed.
 */
package com.telrenix.szwb.education.network;

/**
 * Every member is static, so callers read values as UrlConstants.URL or
 * UrlConstants.UrlConfig.NAME without creating an instance.
 */
public class UrlConstants {

    // 测试环境
    public static final String testUrl = "https://edu-service.example:9082";
    // 正式环境
    public static final String URL = "https://edu-service.example:9082";

    /**
     * url is a constant copy of URL, and testUrl holds the same address, so every choice among the
     * three currently names one host. All three are static final constant strings, so the compiler
     * inlines them into classes that read them; a changed value takes effect there only after
     * those classes are rebuilt.
     */
    public static final String url = URL;

    /**
     * Each of these two keys holds its own name as its value, so code that compares against the
     * literal text matches the constant.
     */
    public static final String RequestMD = "RequestMD";
    public static final String RequestData = "RequestData";


    /**
     * These paths carry no host, so each names an endpoint only once it is joined with a server
     * address such as URL. As a static nested class it is reached as UrlConstants.UrlConfig
     * without any outer instance.
     */
    public static class UrlConfig {

        // 登录
        public static final String LOGIN = "/api-app/account/smsLogin";
        // 发送短信
        public static final String SEND_SMS = "/api-app/sms/code/send";


        // 字典配置获取
        public static final String GET_DIC_LIST_TYPE = "/api-app/system/dict/getDicListByType";

        //  系统配置
        public static final String GET_BASIC_VIEW = "/api-app/system/basic/getView";

        //  账号信息变更申请
        public static final String POST_CHANGEAPPLY = "/api-app/account/changeApply";
        //  修改手机号
        public static final String GET_CHANGE_MOBILE = "/api-app/account/changeMobile";

        // 上传头像
        public static final String UPLOAD_FILE_AVATAR = "/api-app/oss/localPiecesUpload";

        //  获取账号信息
        public static final String GET_USER_INFO = "/api-app/account/info";

        /**
         * Has no comment of its own; its path differs from GET_USER_INFO's, so the two constants
         * are not interchangeable.
         */
        public static final String GET_ACCOUNT_VIEW = "/api-app/account/getAccountView";

        //  账号基本信息激活获取
        public static final String GET_ACTIVATE_INFO = "/api-app/account/getChangeInfo";
        //  账号基本信息激活更新
        public static final String UPDATE_ACTIVATE_INFO = "/api-app/account/activate";

        //  账号销毁
        public static final String ACCOUNT_DESTORY = "/api-app/account/destroyAccount";

        /**
         * The paths from here to GET_ADDRESS_LIST are static but not final, so any code can
         * reassign them at runtime. Every read fetches the current field value rather than an
         * inlined literal, so a reassignment reaches all later requests that read it. The same
         * holds for the other non-final paths below, such as GET_LIVE_VIEW, WX_LOGIN and
         * MESSAGE_READ.
         */
        public static String GET_ORDER_DETAILS = "/api-app/shop/order/getOrderView";
        public static String GET_ORDER_LIST = "/api-app/shop/order/getOrderList";
        public static String ORDER_CREATE = "/api-app/shop/order/orderCreate";
        public static String ORDER_REFUND = "/api-app/shop/order/orderRefund";
        public static String GET_GOOD_LIST = "/api-app/shop/goods/getGoodsList";
        public static String GET_GOOD_CATEGORY = "/api-app/shop/goods/gtGoodsCategory";
        public static String ORDER_RECEIPT = "/api-app/shop/order/orderReceipt";
        /**
         * The address create, modify, remove, default-flag, view and list paths share
         * /api-app/account/address/ even though they sit among the shop order paths.
         */
        public static String REMOVE_ADDRESS = "/api-app/account/address/remove";
        public static String MODIFY_ADDRESS = "/api-app/account/address/modify";
        public static String UPLS_ADDRESS = "/api-app/account/address/upIsDefault";
        public static String GET_GOOD_VIEW = "/api-app/shop/goods/getGoodsView";
        public static String CREATE_ADDRESS = "/api-app/account/address/create";
        public static String ORDER_REMOVE = "/api-app/shop/order/orderRemove";
        public static String GET_ADDRESS_VIEW = "/api-app/account/address/getView";
        public static String GET_ADDRESS_LIST = "/api-app/account/address/getList";

        // 获取课时列表
        public static final String GET_HOURS_LIST = "/api-app/course/account/getHoursList";
        // 获取课时详情
        public static final String GET_HOURS_VIEW = "/api-app/course/account/getHoursView";
        // 获取推荐列表
        public static final String GET_RECOMMEND_COURSE_LIST = "/api-app/course/account/getRecommendCourseList";
        // 获取推热门列表
        public static final String CREATE_HOT_COURSE_LIST = "/api-app/course/account/getHotCourseList";
        // 获取直播详情
        public static String GET_LIVE_VIEW = "/api-app/course/live/getLiveView";
        // 直播预约
        public static String GET_CREATE_BOOKING = "/api-app/course/live/createBooking";
        // 推流拉流地址
        public static String GET_PUSH_PULL_URL = "/api-app/course/live/getLivePushPullUrl";
        // 直播开始结束
        public static String START_OR_END = "/api-app/course/live/startOrEnd";
        // 记录
        public static String CREATE_OR_MODIFY_RECORD = "/api-app/course/live/createOrModifyRecord";
        // 直播列表
        public static String GET_LIVE_LIST = "/api-app/course/live/getLiveList";
        // 考试
        public static String OPEN_EXAM = "/api-app/course/examResults/openExam";
        /**
         * The name says modify, but the path ends in submitExam; AnswerService.modifyExamResults
         * sends it with an Object-valued map through submitObjectServiceCommit, while the other
         * exam paths go out with string maps.
         */
        public static String MODIFY_EXAM_RESULTS = "/api-app/course/examResults/submitExam";
        public static String GET_EXAM_RESULTS_VIEWS = "/api-app/course/examResults/getExamResultsView";
        public static String GET_EXAM_RESULTS_BY_ACCOUNT_ID = "/api-app/course/examResults/getExamResultsByAccountId";
        /**
         * AnswerService sends this list path through submitServiceCommit, while the paths for a
         * single view, results by account and course results go through submitGetServiceCommit.
         */
        public static String GET_EXAM_RESULTS_LIST = "/api-app/course/examResults/getExamResultsList";
        public static String GET_EXAM_COURSE_RESULTS = "/api-app/course/examResults/getExamCourseResults";

        // 获取课程详情
        public static final String GET_COURSE_VIEW = "/api-app/course/account/getCourseView";
        // 获取列表
        public static final String GET_COURSE_LIST = "/api-app/course/account/getCourseList";

        // 统计
        public static final String GET_COURSE_STATISTICAL = "/api-app/course/account/getCourseStatistical";
        // 课程心得
        // 心得创建
        public static final String CREATE_COURSE_REPLY = "/api-app/course/courseReply/createReply";
        // 下级
        public static final String GET_COURSE_REPLY_LIST_BY_REPLYID = "/api-app/course/courseReply/getReplyListByReplyId";
        // 上级
        public static final String GET_COURSE_REPLY_LIST_BY_DATAID = "/api-app/course/courseReply/getReplyListByDataId";

        // 直播心得
        // 心得创建
        public static final String CREATE_COURSE_LIVE_REPLY = "/api-app/course/liveReply/createReply";
        // 下级
        public static final String GET_COURSE_LIVE_REPLY_LIST_BY_REPLYID = "/api-app/course/liveReply/getReplyListByReplyId";
        // 上级
        public static final String GET_COURSE_LIVE_REPLY_LIST_BY_DATAID = "/api-app/course/liveReply/getReplyListByDataId";

        //常用操作
        // 课程收藏
        public static final String CREATE_FAVORITES = "/api-app/account/favorites/createRemove";
        // 课程历史列表
        public static final String CREATE_GROWING_HISTORY_LIST = "/api-app/account/history/getList";
        // 课程喜欢
        public static final String CREATE_LIKE = "/api-app/account/like/createRemove";
        // 课程收藏列表
        public static final String GET_FAVORITES_LIST = "/api-app/account/favorites/getList";
        // 我的成长记录
        public static final String CREATE_MY_GROWTH_LIST = "/api-app/account/accountLog/getMyList";
        // 意见反馈
        public static final String GET_FEEDBACK = "/api-app/system/feedback/create";
        // 清楚所有历史记录
        public static final String CREATE_REMOVE_ALL_HISTORY = "/api-app/account/history/removeAll";

        // 获取广告
        public static final String GET_AD = "/api-app/ad/position/getAd";

        /**
         * GET_CREATE_FOLLOW and GET_FOLLOW_CREATE_REMOVE hold the identical path, as do
         * CREATE_BLACK and CREATE_REMOVE_BLACK_LIST. Either name in a pair reaches the same
         * endpoint, so a path change has to be made in both.
         */
        public static final String GET_CREATE_FOLLOW = "/api-app/account/follow/createRemove";

        // 更新课程时长
        public static final String UPDATE_COURSE_HOURS = "/api-app/course/account/upCourseHours";
        // 关注列表
        public static final String GET_FOLLOW_LIST = "/api-app/account/follow/getList";


        // 获取圈子列表
        public static final String GET_BBS_LIST = "/api-app/circle/bbs/getBbsList";
        // 获取圈子板块
        public static final String GET_BBS_BOARD = "/api-app/circle/bbs/getBbsBoard";
        // 获取圈子详情
        public static final String GET_CIRCLE_DETAILS = "/api-app/circle/bbs/getBbsView";
        // 创建圈子消息
        public static final String CREATE_CIRCLE = "/api-app/circle/bbs/create";

        // 获取下级心得
        public static final String GET_CIRCLE_REPLY_LIST_BY_REPLY_ID = "/api-app/circle/reply/getReplyListByReplyId";
        // 获取上级心得
        public static final String GET_CIRCLE_REPLY_LIST_BY_DATA_ID = "/api-app/circle/reply/getReplyListByDataId";
        // 创建心得回复
        public static final String GET_CIRCLE_CRATE_REPLY = "/api-app/circle/reply/createReply";

        // 解除微信绑定
        public static String ACCOUNT_CLOSE_WX = "/api-app/account/closeWx";

        // 圈子删除
        public static final String REMOVE_BBS = "/api-app/circle/bbs/removeBbs";
        // 获取拉黑列表
        public static final String GET_BLACK_LIST = "/api-app/account/block/getList";
        // 拉黑创建
        public static final String CREATE_BLACK = "/api-app/account/block/createRemove";

        // 人脸验证
        public static String GET_ACCOUNT_FACEVERIFY = "/api-app/account/faceVerify";
        // 取消拉黑
        public static final String CREATE_REMOVE_BLACK_LIST = "/api-app/account/block/createRemove";

        // 微信登录
        public static String WX_LOGIN = "/api-app/account/wxLogin";
        // 获取微信信息
        public static final String WX_GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";
        //获取微信Token
        public static final String WX_GET_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
        // 绑定微信
        public static String ACCOUNT_WX_BANDING = "/api-app/account/wxBanding";
        // 微信绑定注册
        public static String WX_LOGIN_BANDING = "/api-app/account/wxLoginBanding";

        // 关注更新
        public static final String GET_FOLLOW_CREATE_REMOVE = "/api-app/account/follow/createRemove";

        // 心得删除&创作
        public static final String GET_CRATE_REPLY = "/api-app/cms/reply/createReply";
        // 下级心得
        public static final String GET_REPLY_LIST_BY_REPLY = "/api-app/cms/reply/getReplyListByReplyId";
        // 上级心得
        public static final String GET_REPLY_LIST_BY_DATAID = "/api-app/cms/reply/getReplyListByDataId";

        // 获取顶级分类
        public static final String GET_TOP = "/api-app/cms/category/getTop";

        /**
         * Sits beside GET_TOP under /api-app/cms/category/; the two differ only in the last path
         * segment.
         */
        public static final String GET_ALL = "/api-app/cms/category/getAll";
        // 获取积分设置列表
        public static final String GET_INTERFAL_RULES_LIST = "/api-app/account/integralRules/getMyAll";
        // 我的积分统计
        public static final String GET_INTERFAL_MY_STAT = "/api-app/account/integral/getMyStat";
        // 获取帮助列表
        public static final String GET_HELP_LSIT = "/api-app/system/help/getHelpList";
        // 获取帮助详情
        public static final String GET_HELP_VEIEW = "/api-app/system/help/getHelpView";
        // 积分排行
        public static final String GET_RANKLIST_INTERGAL = "/api-app/account/integral/getRankingList";
        // 积分奖励
        public static String REWARD_INTEGRAL = "/api-app/account/integral/reward";
        // 获取保存消息设置
        public static final String GET_REMIND_SETTING_VIEW = "/api-app/message/remindSetting/view";
        /**
         * Pairs with GET_REMIND_SETTING_VIEW above under the same remindSetting base.
         */
        public static final String MODIFY_REMIND_SETTING = "/api-app/message/remindSetting/modify";
        /**
         * Belongs to /api-app/message/group/, not to the remindSetting paths above it.
         */
        public static final String GET_ALL_ACCOUNT_ID = "/api-app/message/group/getAllAccountId";
        // 消息设为已读
        public static String MESSAGE_READ = "/api-app/message/body/read";
        // 省份
        public static String GET_PROVINCES_LIST = "/api-app/system/administrative/getProvincesList";
        // 城市
        public static String GET_CITY_LIST_BY_PROVINCES = "/api-app/system/administrative/getCitiesListByProvincesId";
        // 区县
        public static String GET_AREAS_LIST_BY_CITY_NO = "/api-app/system/administrative/getAreasListByCityNo";


        // 获取最新签到列表
        public static final String GET_SIGN_LATEST_LIST = "/api-app/account/signIn/getLatestList";
        // 获取签到
        public static final String GET_SIGN_IN_VIEW = "/api-app/account/signIn/getView";
        // 创建签到
        public static final String GET_SIGN_IN_CREATE = "/api-app/account/signIn/create";
        // 获取月列表
        public static final String GET_SIGN_IN_MONTH_LIST = "/api-app/account/signIn/getMonthList";
        // 自动签到
        public static final String autoSignIn = "/api-app/account/signIn/autoSign";
        //按用户id签到列表
        public static final String GET_LIST_BY_ACCOUNTID_SIGN = "/api-app/account/signIn/getListByAccountId";

        // 搜索
        public static final String GET_DATA_LIST = "/api-app/search/getDataList";
        // 搜索关键词
        public static final String GET_KEYWORD_LIST = "/api-app/search/getKeyWordList";

        // 获取我的积分信息
        public static final String GET_MY_INTERAL_LIST = "/api-app/account/integral/getMyList";

        // 新闻
        // 获取列表
        public static final String GET_NEWS_LIST = "/api-app/cms/news/getNewsList";
        // 获取详情
        public static final String GET_NEWS_DETAILS = "/api-app/cms/news/getNewsView";
        //获取推荐新闻
        public static final String GET_RECOMMEND_LIST = "/api-app/cms/news/getRecommendList";

        // 获取新版本
        public static final String GET_NEW_VERSION = "/api-app/system/version/getNewVersion";

        // 上传崩溃日志
        public static final String POST_CRASHLOG_CREATE = "/api-app/system/crashLog/create";
    }
}
