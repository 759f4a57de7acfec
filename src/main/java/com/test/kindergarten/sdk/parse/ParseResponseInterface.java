/*
 * Declares one parse method per kind of API response, such as login, counters, lists, details,
 * comments, replies and uploads. Each takes the raw response string and returns a HashMap<String,
 * Object>. Several names, such as parseCheckNewNotice, parseAboutApp, parseCheckAppVersion,
 * parseStoryNotice and parseWelcome, match public methods of ParseResponse in shape, but
 * ParseResponse does not declare this interface. Many members come in pairs: a list method for
 * many records and an Info method for a single record. An implementation would keep the same map
 * contract, with a status and a data entry.
 */
package com.test.kindergarten.sdk.parse;

import java.util.HashMap;

/**
 * 把Json转化为Model的解析接口
 */
public interface ParseResponseInterface {
    /** 登陆解析 */
    HashMap<String, Object> parseLoginJson(String response);

    /** 检查是否有新的作息表 */
    HashMap<String, Object> parseCheckNewParentBaby(String response);

    /** 检查是否有新的消息通知 */
    HashMap<String, Object> parseCheckNewNotice(String response);

    /** 睡前故事 */
    HashMap<String, Object> parseSleepingStory(String response);

    /** 检查App版本 */
    HashMap<String, Object> parseCheckAppVersion(String response);

    /** 关于App的信息 */
    HashMap<String, Object> parseAboutApp(String response);

    /** 宝贝信息 */
    HashMap<String, Object> parseBabyInfoJson(String response);

    /** 宝贝动态列表 */
    HashMap<String, Object> parseBabyTrend(String response);

    /** 发布宝贝动态 */
    HashMap<String, Object> parsePublishBabyTrend(String response);

    /** 评论宝贝动态 */
    HashMap<String, Object> parseCommentBabyTrend(String response);

    /** 对评论回复 */
    HashMap<String, Object> parseReplyBabyTrend(String response);

    /** 宝贝动态评论列表 */
    HashMap<String, Object> parseBabyTrendComment(String response);

    /** 更新头像 */
    HashMap<String, Object> parseSetBabyPhoto(String response);

    /** 食谱信息 */
    HashMap<String, Object> parseBabyFood(String response);

    /** 老师信息 */
    HashMap<String, Object> parseBabyTeacher(String response);

    /** 留言 */
    HashMap<String, Object> parseBabyAndTeacherMessage(String response);

    /** 课程表 */
    HashMap<String, Object> parseBabyCurriculum(String response);
    
    /** 课程的基本信息 */
    HashMap<String, Object> parseBabyCourseInfo(String response);
    
    /** 给老师发布留言 */
    HashMap<String, Object> parseLeaveMessageToTeacher(String response);

    /** 宝贝活动 */
    HashMap<String, Object> parseBabyActiveList(String response);

    /** 宝贝活动详情 */
    HashMap<String, Object> parseBabyActiveInfo(String response);

    /** 宝贝每日作息表 */
    HashMap<String, Object> parseParentBabyWork(String response);

    /** 宝贝每日作息基本信息 */
    HashMap<String, Object> parseParentBabyWorkInfo(String response);

    /** 宝贝活动评论列表 */
    HashMap<String, Object> parseBabyActiveComment(String response);

    /** 发布宝贝活动评论 */
    HashMap<String, Object> parseCommentBabyActive(String response);

    /** 回复宝贝活动评论 */
    HashMap<String, Object> parseReplyBabyActive(String response);

    /** 宝贝签到 */
    HashMap<String, Object> parseBabySign(String response);

    /** 获取幼儿园动态 */
    HashMap<String, Object> parseGartenTrend(String response);

    /** 获取家园联系册内容列表 */
    HashMap<String, Object> parseNoticeList(String response);

    /** 获取家园联系册内容基本信息 */
    HashMap<String, Object> parseNoticeInfo(String response);

    /** 家园联系册评论列表 */
    HashMap<String, Object> parseNewsComment(String response);

    /** 发布家园联系册评论 */
    HashMap<String, Object> parseCommentNews(String response);

    /** 回复家园联系册评论 */
    HashMap<String, Object> parseReplyNews(String response);

    /**
     * This is the list counterpart to ParseResponse.parseTeacherLeaveMessageCount, which returns
     * only an unread count.
     */
    HashMap<String, Object> parseTeacherLeaveMessage(String response);

    /** 拿取视频列表 */
    HashMap<String, Object> parseMyMedia(String response);

    /** 我的回复 */
    HashMap<String, Object> parseMyReply(String response);

    /** 新闻列表 */
    HashMap<String, Object> parseNewsList(String response);

    /** 新闻详情 */
    HashMap<String, Object> parseNewsInfo(String response);

    /** 亲子知识 */
    HashMap<String, Object> parseParentingKnoledgeList(String response);

    /** 亲子知识 */
    HashMap<String, Object> parseParentingKnoledgeInfo(String response);

    /**
     * Parses the garten information response. It has the same string-in, map-out shape as every
     * member.
     */
    HashMap<String, Object> parseAboutMyGarten(String response);

    /**
     * Takes a response string and returns a map like the other members.
     */
    HashMap<String, Object> praiseBabyTrend(String response);

    /**
     * This is the single-record counterpart of parseSleepingStory, which handles the story list.
     */
    HashMap<String, Object> parseSleepingStoryInfo(String response);

    /** 睡前故事状态 */
    HashMap<String, Object> parseStoryNotice(String response);

    /**
     * Parses the result of a password update. On the request side, that event only reads the
     * issign flag.
     */
    HashMap<String, Object> parseUpdatePassword(String response);

    /**
     * Parses the result of REQUEST_SEND_OPTION, which on the request side also reads only issign.
     */
    HashMap<String, Object> parseSendOption(String response);

    /**
     * Parses the video list response, keeping the member name as it is declared.
     */
    HashMap<String, Object> parseVoidList(String response);

    /** 欢迎界面广告 */
    HashMap<String, Object> parseWelcome(String response);

}
