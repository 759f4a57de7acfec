/*
 * Groups the SDK's shared integer codes and string keys into nested interfaces. Constant.Request
 * gives each server operation a number from 1001 to 1057, with 0 as a default. SdkConstant's map
 * turns these numbers into service paths, and the request callback gets the same number back, so
 * one handler can tell replies apart. Receive uses 2001, which is outside the request range. All
 * fields are implicitly public static final compile-time constants, so callers inline their values
 * and must be recompiled if a value here changes.
 */
package com.test.kindergarten.sdk;

public interface Constant {

    /**
     * Codes are unique and run consecutively. A new operation needs a fresh number here and a
     * matching entry in SdkConstant.MeeloApiUrls, because SdkConstant.getUrl throws for any code
     * missing from that map, REQUEST_DEFAULT (0) included.
     */
    public interface Request {

        /**
         * 默认值
         */
        static final int REQUEST_DEFAULT = 0;
        /**
         * 登录
         */
        static final int REQUEST_LOGIN = 1001;
        /**
         * 获取用户信息
         */
        static final int REQUEST_GET_BABY_INFO = 1002;
        /**
         * 获取宝宝动态
         */
        static final int REQUEST_GET_BABY_TREND = 1003;
        /**
         * 获取宝宝动态评论
         */
        static final int REQUEST_GET_BABY_TREND_COMMENT = 1004;
        /**
         * 发布宝宝动态
         */
        static final int REQUEST_PUBLISH_BABY_TREND = 1005;
        /**
         * 评论宝宝动态
         */
        static final int REQUEST_COMMENT_BABY_TREND = 1006;
        /**
         * 回复宝宝动态评论
         */
        static final int REQUEST_REPLY_BABY_TREND_COMMENT = 1007;
        /**
         * 获取宝宝饮食
         */
        static final int REQUEST_GET_BABY_FOOD = 1008;
        /**
         * 获取老师列表
         */
        static final int REQUEST_GET_BABY_TEACHER_LIST = 1009;
        /**
         * 获取这儿园老师未读消息数量
         */
        static final int REQUEST_GET_TEACHER_LEAVE_MESSAGE_COUNT = 1010;
        /**
         * 获取未读消息列表
         */
        static final int REQUEST_GET_BABY_AND_TEACHER_MESSAGE = 1011;
        /**
         * 发送消息
         */
        static final int REQUEST_LEAVE_MESSAGE_TO_TEACHER = 1012;
        /**
         * 获取下周课程表
         */
        static final int REQUEST_GET_BABY_CURRICULUM = 1013;
        /**
         * 获取课程表详细信息
         */
        static final int REQUEST_GET_COURSE_INFO = 1014;
        /**
         * 获取宝宝的课后作业
         */
        static final int REQUEST_GET_PARENT_BABY_WORK_LIST = 1015;
        /**
         * 获取课后作业详细信息
         */
        static final int REQUEST_GET_PARENT_BABY_WORK_INFO = 1016;
        /**
         * 查看课后作业更新
         */
        static final int REQUEST_CHECK_PARENT_BABY_WORK_COUNT = 1017;
        /**
         * 更新密码
         */
        static final int REQUEST_UPDATE_PASSWORD = 1018;
        /**
         * 更换宝宝头像
         */
        static final int REQUEST_UPDATE_BABY_PHOTO = 1019;
        /**
         * 获取晚间故事通知
         */
        static final int REQUEST_GET_STORY_NOTICE = 1020;
        /**
         * 获取晚安故事列表
         */
        static final int REQUEST_GET_SLEEPING_STORY = 1021;
        /**
         * 获取晚安故事详细信息
         */
        static final int REQUEST_GET_SLEEPING_STORY_INFO = 1022;
        /**
         * 获取育儿知识
         */
        static final int REQUEST_GET_PARENTING_BABY_KNOLEDGE = 1023;
        /**
         * 获取育儿知识详细信息
         */
        static final int REQUEST_GET_PARENTING_BABY_KNOLEDGE_INFO = 1024;
        /**
         * 获取无效信息列表
         */
        static final int REQUEST_GET_VOID_LIST = 1025;
        /**
         * 获取宝宝考勤情况
         */
        static final int REQUEST_GET_BABY_SIGN = 1026;
        /**
         * 获取宝宝活动
         */
        static final int REQUEST_GET_BABY_ACTIVES = 1027;
        /**
         * 获取宝宝活动详情
         */
        static final int REQUEST_GET_BABY_ACTIVES_INFO = 1028;
        /**
         * 获取宝宝活动评论列表
         */
        static final int REQUEST_GET_BABY_ACTIVES_COMMENT = 1029;
        /**
         * 发表宝宝活动评论
         */
        static final int REQUEST_COMMENT_BABY_ACTIVES = 1030;
        /**
         * 回复宝宝活动评论
         */
        static final int REQUEST_REPLY_BABY_ACTIVES_COMMENT = 1031;
        /**
         * 查看是否有新公告
         */
        static final int REQUEST_GET_NEW_NOTICES_COUNT = 1032;
        /**
         * 获取公告列表
         */
        static final int REQUEST_GET_NOTICE_LIST = 1033;
        /**
         * 获取公告详细信息
         */
        static final int REQUEST_GET_NOTICES_INFO = 1034;
        /**
         * 获取大家在说列表
         */
        static final int REQUEST_GET_NEWS = 1035;
        /**
         * 获取大家在说详细信息
         */
        static final int REQUEST_GET_NEWS_INFO = 1036;
        /**
         * 获取大家在说评论数据
         */
        static final int REQUEST_GET_NEWS_COMMENT_LIST = 1037;
        /**
         * 发表大家在说评论
         */
        static final int REQUEST_COMMENT_NEWS = 1038;
        /**
         * 回复大家在说评论
         */
        static final int REQUEST_REPLY_NEWS_COMMENT = 1039;
        /**
         * 获取我的媒体
         */
        static final int REQUEST_GET_MY_MEDIA = 1040;
        /**
         * 获取我的回复
         */
        static final int REQUEST_GET_MY_REPLY = 1041;
        /**
         * 获取关于应用信息
         */
        static final int REQUEST_GET_ABOUT_MY_APP = 1042;
        /**
         * 获取应用最新版本信息
         */
        static final int REQUEST_CHECK_APP_VERSION = 1043;
        /**
         * 获取欢迎详情
         */
        static final int REQUEST_GET_WELCOM_IMAGE = 1044;
        /**
         * 发送意见
         */
        static final int REQUEST_SEND_OPTION = 1045;
        /**
         * 获取关于本园的详细信息
         */
        static final int REQUEST_GET_ABOUT_GARTEN = 1046;
        /**
         * 获取精彩幼园列表
         */
        static final int REQUEST_GET_WONDERFUL_GARTEN_LIST = 1047;
        /**
         * 获取宝宝表演节目
         */
        static final int REQUEST_GET_BABY_SHOWS_LIST = 1048;
        /**
         * 获取精选点评列表
         */
        static final int REQUEST_GET_DAILY_COMMENTS = 1049;
        /**
         * 获取宝宝各个模块的统计数据
         */
        static final int REQUEST_GET_INDEX_COUNT = 1050;
        /**
         * 修改宝宝信息
         */
        static final int REQUEST_UPDATE_BABY_INFO = 1051;
        /**
         * 获取大家在说浏览人员列表
         */
        static final int REQUEST_GET_NEWS_SCAN_PEOPLE = 1052;
        /**
         * 获取园务公告浏览人员列表
         */
        static final int REQUEST_GET_NOTICE_SCAN_PEOPLE = 1053;
        /**
         * 获取宝宝活动浏览人员列表
         */
        static final int REQUEST_GET_ACTIVE_SCAN_PEOPLE = 1054;
        /**
         * 获取广告
         */
        static final int REQUEST_GET_NEW_AD = 1055;
        /**
         * 判断功能是否开通
         */
        static final int REQUEST_JUDGE_PERMISSION = 1056;
        /**
         * 获取宝宝动态新接口
         */
        static final int REQUEST_GET_GARTEN_TREND = 1057;
    }

    /**
     * The 2000-range value stays clear of every Request code (1001 to 1057), so the two sets never
     * overlap. SdkConstant has no path for 2001, so getUrl would throw if given it.
     */
    public interface Receive {

        /**
         * 拉取当日集团通知
         */
        static final int RECEIVE_GROUP_HEADLINE = 2001;
    }

    /**
     * Integer tags for the media kind of a trend entry. TYPE_VOICE_IMAGE (4) is its own value, not
     * a bitwise mix of TYPE_VOICE (3) and TYPE_IMAGE (1), since 3 | 1 is 3. Compare these values
     * for equality, not by masking bits.
     */
    public interface TrendType {

        /**
         * Zero is also Java's default int value, so an int field that was never set reads as
         * TYPE_TEXT.
         */
        static final int TYPE_TEXT = 0;

        static final int TYPE_IMAGE = 1;

        static final int TYPE_VIDEO = 2;

        static final int TYPE_VOICE = 3;

        static final int TYPE_VOICE_IMAGE = 4;
    }

    /**
     * String keys for the parent, comment and reply identifiers and for the text of a comment or
     * reply. The stored strings differ from the constant names; for example, PARENT_KEY is
     * "main_key".
     */
    public interface TrendCommentAndReply {

        static final String PARENT_KEY = "main_key";
        static final String COMMENT_KEY = "comment_key";
        static final String REPLY_KEY = "reply_key";
        static final String CONTENT = "content";
    }

    /**
     * Key strings match short field names such as "versionno" and "updateflg". A lookup depends on
     * these exact strings, so renaming a constant is harmless, but changing its value changes the
     * key.
     */
    public interface VersionCheck {

        static final String VERSION_NUMBER = "versionno";
        static final String VERSION_PATH = "vpath";
        static final String UPDATE_FLAG = "updateflg";
        static final String FLAG = "flg";
        static final String REMARK = "remark";
    }

    /**
     * Top-level keys, reachable as Constant.KEY_RESULT_STATUS and Constant.KEY_RESULT_DATA without
     * naming a nested interface.
     */
    static final String KEY_RESULT_STATUS = "result_status";
    static final String KEY_RESULT_DATA = "result_data";
}
