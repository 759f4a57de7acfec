/*
 * Declares the operations the SDK offers to the app. Every method except logout returns void and
 * takes a KindergartenSdkRequestCallback, so results come back only through onRequestSuccess or
 * onRequestFailure, never as return values. The callback receives a request code and a service
 * path, so one callback object can be passed to several calls and still tell their replies apart.
 * Inputs are plain strings and ints, except for BabyTrendModel and MessageModel, which the two
 * methods that send composed content take.
 */
package com.test.kindergarten.sdk;

import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.MessageModel;

public interface KindergartenSdk {

    /**
     * 用户登录
     */
    void login(String username, String password, KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝基本信息
     */
    void getBabyInfo(KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝的动态信息
     */
    void getBabyTrend(KindergartenSdkRequestCallback callback);

    /**
     * 获取园动态信息
     */
    void getGartenTrend(KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝动态评论信息
     */
    void getBabyTrendComment(String trendId, KindergartenSdkRequestCallback callback);

    /**
     * 赞宝宝动态
     */
    void praiseBabyTrend(String trendId, KindergartenSdkRequestCallback callback);

    /**
     * 发布宝宝动态
     */
    void publishBabyTrend(BabyTrendModel trendModel, KindergartenSdkRequestCallback callback);

    /**
     * 评论宝宝动态
     */
    void commentBabyTrend(String trendId, String content, boolean isPraise, KindergartenSdkRequestCallback callback);

    /**
     * 回复宝宝动态评论
     */
    void replyBabyTrend(String trendId, String commentId, String content, KindergartenSdkRequestCallback callback);

    /**
     * 异步获取宝宝饮食
     */
    void getBabyFood(String date, KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝的老师列表
     */
    void getBabyTeacher(KindergartenSdkRequestCallback callback);

    /**
     * 检查老师消息数量
     */
    void getTeacherLeaveMessageCount(KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝与老师之间的交流消息
     */
    void getBabyAndTeacherMessage(final String teacherId, KindergartenSdkRequestCallback callback);

    /**
     * 与老师交流
     */
    void leaveMessageToTeacher(MessageModel messageModel, KindergartenSdkRequestCallback callback);

    /**
     * 获取下周的课程表
     */
    void getBabyCurriculum(KindergartenSdkRequestCallback callback);

    /**
     * 获取课程表的详细数据
     */
    void getBabyCourseInfo(String courseDate, KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝的课后作业
     */
    void getParentBabyWork(KindergartenSdkRequestCallback callback);

    /**
     * 获取课后作业的详细信息
     */
    void getParentBabyWorkInfo(String workId, KindergartenSdkRequestCallback callback);

    /**
     * 查看课后作业更新
     */
    void checkNewParentBaby(KindergartenSdkRequestCallback callback);

    /**
     * 更新用户密码
     */
    void updatePassword(String password, KindergartenSdkRequestCallback callback);

    /**
     * 设置头像
     */
    void setBabyPhoto(String imagePath, KindergartenSdkRequestCallback callback);

    /**
     * 获取晚间故事通知
     */
    void getStoryNotice(KindergartenSdkRequestCallback callback);

    /**
     * 获取晚间故事
     */
    void getSleepingStory(KindergartenSdkRequestCallback callback);

    /**
     * 获取晚间故事详细信息
     */
    void getSleepingStoryInfo(String storyId, KindergartenSdkRequestCallback callback);

    /**
     * 获取育儿知识
     */
    void getParentingKnoledgeList(KindergartenSdkRequestCallback callback);

    /**
     * 获取育儿知识详细信息
     */
    void getParentingKnoledgeInfo(String knoledgeId, KindergartenSdkRequestCallback callback);

    /**
     * 获取无效信息
     */
    void getVoidList(KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝某月的考勤信息
     */
    void getBabySign(final int year, final int month, KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝活动
     */
    void getBabyActiveList(KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝活动详细信息
     */
    void getBabyActiveInfo(String activeId, KindergartenSdkRequestCallback callback);

    /**
     * 获取宝宝活动评论信息
     */
    void getBabyActiveComment(String activeId, KindergartenSdkRequestCallback callback);

    /**
     * 评论宝宝活动
     */
    void commentBabyActive(String activeId, String content, KindergartenSdkRequestCallback callback);

    /**
     * 回复宝宝活动评论
     */
    void replyBabyActive(String activeId, String commentId, String content, KindergartenSdkRequestCallback callback);

    /**
     * 检查是否有未读公告
     */
    void checkNewNotice(KindergartenSdkRequestCallback callback);

    /**
     * 获取公告列表
     */
    void getNoticeList(KindergartenSdkRequestCallback callback);

    /**
     * 获取公告详细信息
     */
    void getNoticeInfo(String noticeId, KindergartenSdkRequestCallback callback);

    /**
     * 获取大家在说列表
     */
    void getNewsList(KindergartenSdkRequestCallback callback);

    /**
     * 获取大家在说详细信息
     */
    void getNewsInfo(String newsId, KindergartenSdkRequestCallback callback);

    /**
     * 获取大家在说评论信息
     */
    void getNewsComment(String newsId, KindergartenSdkRequestCallback callback);

    /**
     * 评论大家在说
     */
    void commentNews(String newsId, String content, KindergartenSdkRequestCallback callback);

    /**
     * 回复大家在说评论
     */
    void replyNews(String newsId, String commentId, String content, KindergartenSdkRequestCallback callback);

    /**
     * No user or baby id is passed, so which account's data is fetched is left to the
     * implementation.
     */
    void getMyMedia(KindergartenSdkRequestCallback callback);

    void getMyReply(KindergartenSdkRequestCallback callback);

    void getAboutApp(KindergartenSdkRequestCallback callback);

    /**
     * The version is an int, so a caller must supply a numeric build value rather than a dotted
     * display string.
     */
    void checkAppVersion(final int version, KindergartenSdkRequestCallback callback);

    void getWelcome(KindergartenSdkRequestCallback callback);

    void getAboutMyGarten(KindergartenSdkRequestCallback callback);

    void getDailyComment(KindergartenSdkRequestCallback callback);

    /**
     * content is the only input; unlike commentNews, there is no target id.
     */
    void sendOption(String content, KindergartenSdkRequestCallback callback);

    /**
     * patientCode and password are plain strings, and no other registration data is taken.
     */
    void registerPatient(String patientCode, String password, KindergartenSdkRequestCallback callback);

    void getIndexCount(KindergartenSdkRequestCallback callback);

    /**
     * babySex is an int while every other field is a String. This signature does not fix the
     * format of birthDate or idCard, so callers must match what the implementation forwards.
     */
    void updateBabyInfo(String babyName, int babySex, String birthDate, String idCard, String address, KindergartenSdkRequestCallback callback);

    /**
     * startDate and endDate are strings that bound the range. The interface sets no date format,
     * so callers must use the layout the implementation expects.
     */
    void getNewsScanPeople(String newsId, String startDate, String endDate, KindergartenSdkRequestCallback callback);

    /**
     * Same parameter shape as getNewsScanPeople, keyed by a notice id.
     */
    void getNoticeScanPeople(String noticeId, String startDate, String endDate, KindergartenSdkRequestCallback callback);

    /**
     * Same parameter shape as getNewsScanPeople, keyed by an activity id.
     */
    void getActiveScanPeople(String activeId, String startDate, String endDate, KindergartenSdkRequestCallback callback);

    void getNewAd(KindergartenSdkRequestCallback callback);

    /**
     * function is a free string naming the feature to check; this interface lists no allowed
     * values.
     */
    void isPerform(String function, KindergartenSdkRequestCallback callback);

    /**
     * The only method without a callback, and it returns nothing, so a caller gets no report of
     * success or failure.
     */
    void logout();
}
