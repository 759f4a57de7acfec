/*
 * Turns requests for news, activities, class notices, baby trends, garden and show lists and view
 * counts into CoreService.Transaction objects and hands each one to
 * CoreService.requestTransaction. Each public method follows the same steps. It creates a fresh
 * transaction, sets the request code in what, and wraps the caller's RequestCallback in a
 * TrendCallBack built with that same code. It then attaches any arguments and submits. Arguments
 * go in object (a key string, a Pair of key and content, or a BabyTrendModel) or as named string
 * entries in a ContentValues held in values.
 */
package com.test.kindergarten.logic;

import android.content.ContentValues;
import android.content.Context;
import android.util.Pair;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.sdk.Constant;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

/**
 * mContext, TAG and the REQUEST_ codes are not declared here and, with no static imports, must
 * come through AbstractManager; the methods below keep no fields of their own, so calls share
 * nothing but that inherited context.
 */
public class TrendManager extends AbstractManager {

	public TrendManager(Context context) {
		super(context);
	}

	/**
	 * Sends a request with no payload; the caller's callback is not called here but handed to
	 * TrendCallBack, which judges success by whether the result map is null.
	 */
	public void getNewsList(RequestCallback callback) {
		Log.i(TAG, "getNewsList...");

        CoreService.Transaction transaction = new CoreService.Transaction();
		// what must be assigned before the callback is built, because TrendCallBack receives
		// transaction.what as its event; swapping the two lines would give the callback whatever
		// what held before assignment.
		transaction.what = REQUEST_GET_NEWS;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		// The method returns right after submitting, so the list reaches the caller only through
		// the callback, never as a return value.
		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取幼教早讯的详细消息，包括评论信息
	 *
	 * @param newsKey
	 * @param callback
	 */
	public void getNewsInfo(String newsKey, RequestCallback callback) {
		Log.i(TAG, "getNewsInfo... newsKey = " + newsKey);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_NEWS_INFO;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// The news key travels alone in object as a plain String; null or empty keys are not
		// checked and are sent as given.
		transaction.object = newsKey;

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取新闻的评论
	 *
	 * @param newsKey
	 * @param callback
	 */
	public void getNewsCommentList(String newsKey, RequestCallback callback) {
		Log.i(TAG, "getNewsCommentList...");

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_NEWS_COMMENT_LIST;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// Same single-String payload as getNewsInfo; only the request code tells the two requests
		// apart.
		transaction.object = newsKey;

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 评论新闻
	 *
	 * @param newsKey
	 * @param content
	 * @param callback
	 */
	public void commentNews(String newsKey, String content, RequestCallback callback) {
		Log.i(TAG, "commentNews... newsKey = " + newsKey + ", content = " + content);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_COMMENT_NEWS;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// Key and comment text share object as a Pair, first the news key and second the content;
		// commentActives uses the same shape with an activity key.
		transaction.object = new Pair<String, String>(newsKey, content);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 回复新闻的的某个评论
	 *
	 * @param newsKey
	 * @param commentKey
	 * @param content
	 * @param callback
	 */
	public void replyNews(String newsKey, String commentKey, String content, RequestCallback callback) {
		Log.i(TAG, "replyNews... commentKey = " + commentKey + ", content = " + content);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_REPLY_NEWS_COMMENT;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// Three values do not fit a Pair, so they travel as named entries: main_key is the news
		// item and comment_key the comment being answered; replyActives uses the same three key
		// names.
		transaction.values = new ContentValues();
		transaction.values.put("main_key", newsKey);
		transaction.values.put("comment_key", commentKey);
		transaction.values.put("content", content);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取幼教活动的列表
	 *
	 * @param callback
	 */
	public void getActivesList(RequestCallback callback) {
		Log.i(TAG, "getActivesList...");

		CoreService.Transaction transaction = new CoreService.Transaction();
		// No payload; the list request is identified by its code alone, like getNewsList.
		transaction.what = REQUEST_GET_BABY_ACTIVES;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取幼教活动的详细信息
	 *
	 * @param activeKey
	 * @param callback
	 */
	public void getActivesInfo(String activeKey, RequestCallback callback) {
		Log.i(TAG, "getActivesInfo... activeKey = " + activeKey);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_BABY_ACTIVES_INFO;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// The activity key is sent as a String in object, the same shape getActivesComment uses
		// below.
		transaction.object = activeKey;

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取幼教活动对应的评论
	 *
	 * @param activeKey
	 * @param callback
	 */
	public void getActivesComment(String activeKey, RequestCallback callback) {
		Log.i(TAG, "getActivesComment... activeKey = " + activeKey);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_BABY_ACTIVES_COMMENT;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		transaction.object = activeKey;

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * @param activeKey
	 * @param content
	 * @param callback
	 */
	public void commentActives(String activeKey, String content, RequestCallback callback) {
		Log.i(TAG, "commentActives... activeKey = " + activeKey + ", content = " + content);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_COMMENT_BABY_ACTIVES;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// First is the activity key and second the comment text, mirroring commentNews.
		transaction.object = new Pair<String, String>(activeKey, content);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * @param activeKey
	 * @param commentKey
	 * @param content
	 * @param callback
	 */
	public void replyActives(String activeKey, String commentKey, String content, RequestCallback callback) {
		Log.i(TAG, "replyActives... commentKey = " + commentKey + ", content = " + content);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_REPLY_BABY_ACTIVES_COMMENT;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// Same main_key, comment_key and content entries as replyNews, with main_key holding the
		// activity key here.
		transaction.values = new ContentValues();
		transaction.values.put("main_key", activeKey);
		transaction.values.put("comment_key", commentKey);
		transaction.values.put("content", content);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取班级通知列表
	 *
	 * @param callback
	 */
	public void getNoticeList(RequestCallback callback) {
		Log.i(TAG, "getNoticeList...");

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_NOTICE_LIST;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取班级通知的详情
	 *
	 * @param noticeId
	 * @param callback
	 */
	public void getNoticeInfo(String noticeId, RequestCallback callback) {
		Log.i(TAG, "getNoticeInfo... noticeId = " + noticeId);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_NOTICES_INFO;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// The notice id goes in object as a String, unchecked, like the news and activity keys.
		transaction.object = noticeId;

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取最新的新闻，通知和活动的总条数
	 *
	 * @param callback
	 */
	public void checkNewsNoticeCount(RequestCallback callback) {
		Log.i(TAG, "checkNewsNoticeCount...");

		CoreService.Transaction transaction = new CoreService.Transaction();
		// No payload; the request code alone asks for the combined new-item count.
		transaction.what = REQUEST_GET_NEW_NOTICES_COUNT;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取关于幼儿园信息
	 *
	 * @param callback
	 */
	public void getAboutGartenList(RequestCallback callback) {
		Log.i(TAG, "getAboutGartenList...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_ABOUT_GARTEN;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取宝贝动态的评论
	 *
	 * @param trendId
	 * @param callback
	 */
	public void getBabyTrendComment(String trendId, RequestCallback callback) {
		Log.i(TAG, "getBabyTrendComment... trendId = " + trendId);
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_BABY_TREND_COMMENT;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// The trend id is sent as a String in object; empty or null ids are passed through.
		transaction.object = trendId;

		CoreService.requestTransaction(mContext, transaction);
	}

	public void publishBabyTrend(BabyTrendModel babyTrend, RequestCallback callback) {
		Log.i(TAG, "publishBabyTrend..." + babyTrend);

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_PUBLISH_BABY_TREND;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// The whole BabyTrendModel goes in object; none of its fields are read or checked here,
		// and the log line above only concatenates its string form.
		transaction.object = babyTrend;

		CoreService.requestTransaction(mContext, transaction);
	}

    /**
     * 评论园中心
     * @param dynamicKey
     * @param content
     * @param callback
     * @return
     */
    public int commentBabyTrend(String dynamicKey, String content, RequestCallback callback) {
		Log.i(TAG, "commentBabyTrend...dynamicKey = " + dynamicKey + ", content = " + content);
		CoreService.Transaction transaction = new CoreService.Transaction();
		// This code is shared with praiseBabyTrend; the praise entry set false below is what
		// separates a text comment from a like in the payload.
		transaction.what = REQUEST_COMMENT_BABY_TREND;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		transaction.values = new ContentValues();
		// Baby-trend payloads name the item dynamic_key, unlike the main_key used by replyNews and
		// replyActives.
		transaction.values.put("dynamic_key", dynamicKey);
		transaction.values.put("content", content);
		transaction.values.put("praise", false);

		CoreService.requestTransaction(mContext, transaction);
		// Returns the request code, which equals the constant praiseBabyTrend sends, so the value
		// tells a caller the request type but not whether it was a comment or a like.
		return transaction.what;
	}

    /**
     * 给园中心点赞
     * @param dynamicKey
     * @param callback
     */
    public void praiseBabyTrend(String dynamicKey,RequestCallback callback) {
        Log.i(TAG, "praiseBabyTrend...dynamicKey = " + dynamicKey);
        CoreService.Transaction transaction = new CoreService.Transaction();
        // A like reuses the comment request code; it is told apart only by empty content and
        // praise true, and unlike commentBabyTrend this method returns nothing.
        transaction.what = REQUEST_COMMENT_BABY_TREND;
        transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
        transaction.values = new ContentValues();
        transaction.values.put("dynamic_key", dynamicKey);
        transaction.values.put("content", "");
        transaction.values.put("praise", true);

        CoreService.requestTransaction(mContext, transaction);
    }

    /**
     * 回复园中心评论
     * @param dynamicKey
     * @param commentKey
     * @param content
     * @param callback
     * @return
     */
	public int replyBabyTrend(String dynamicKey, String commentKey, String content, RequestCallback callback) {
		Log.i(TAG, "commentBabyTrend...replyBabyTrend = " + dynamicKey + ", commentKey =" + commentKey + ", content = " + content);
		CoreService.Transaction transaction = new CoreService.Transaction();
		// The reply code differs from the comment code, and the payload adds comment_key but has
		// no praise entry.
		transaction.what = REQUEST_REPLY_BABY_TREND_COMMENT;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		transaction.values = new ContentValues();
		transaction.values.put("dynamic_key", dynamicKey);
		transaction.values.put("comment_key", commentKey);
		transaction.values.put("content", content);
		CoreService.requestTransaction(mContext, transaction);
		// Returns the reply request code, mirroring commentBabyTrend.
		return transaction.what;
	}

	/**
	 * 获取精彩园区列表
	 *
	 * @param callback
	 */
	public void getWonderfulGartenList(RequestCallback callback) {
		Log.i(TAG, "getWonderfulGartenList...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_WONDERFUL_GARTEN_LIST;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取宝贝秀列表
	 *
	 * @param callback
	 */
	public void getBabyShowsList(RequestCallback callback) {
		Log.i(TAG, "getBabyShowsList...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_BABY_SHOWS_LIST;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取每日点评列表
	 *
	 * @param callback
	 */
	public void getDailyCommentsList(RequestCallback callback) {
		Log.i(TAG, "getDailyCommentsList...");

		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_DAILY_COMMENTS;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	// -------------获取我的秀----------模块------------------
	public void getMyMedia(RequestCallback callback) {
		Log.i(TAG, "getMyMedia...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_MY_MEDIA;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	// ---------------获取我的评论列表--------------------------
	public void getMyReply(RequestCallback callback) {
		Log.i(TAG, "getMyReply...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_MY_REPLY;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 更新首页几种类型的未阅读个数
	 *
	 * @param callback
	 */

	public void getIndexCount(RequestCallback callback) {
		Log.i(TAG, "getIndexCount...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_INDEX_COUNT;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 获取新闻的浏览人数
	 */
	public void getNewsScanPeople(String newskey, String startdate, String enddate, RequestCallback callback) {
		Log.i(TAG, "getNewsScanPeople...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_NEWS_SCAN_PEOPLE;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// View-count requests carry the item key plus start and end dates as strings; the dates
		// are passed through unparsed, so their format is whatever the caller supplies.
		transaction.values = new ContentValues();
		transaction.values.put("newskey", newskey);
		transaction.values.put("startdate", startdate);
		transaction.values.put("enddate", enddate);
		CoreService.requestTransaction(mContext, transaction);
	}

	public void getAvtiveScanPeople(String activekey, String startdate, String enddate, RequestCallback callback) {
		Log.i(TAG, "getAvtiveScanPeople...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_ACTIVE_SCAN_PEOPLE;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// Same three-entry shape as getNewsScanPeople, but the key entry is named activekey
		// instead of newskey.
		transaction.values = new ContentValues();
		transaction.values.put("activekey", activekey);
		transaction.values.put("startdate", startdate);
		transaction.values.put("enddate", enddate);
		CoreService.requestTransaction(mContext, transaction);
	}

	public void getNoticeScanPeople(String noticekey, String startdate, String enddate, RequestCallback callback) {
		Log.i(TAG, "getNoticeScanPeople...");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_NOTICE_SCAN_PEOPLE;
		transaction.callback = new TrendCallBack(mContext, transaction.what, callback);
		// Same shape again, with the key entry named noticekey.
		transaction.values = new ContentValues();
		transaction.values.put("noticekey", noticekey);
		transaction.values.put("startdate", startdate);
		transaction.values.put("enddate", enddate);
		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * One inner-class instance is made per request, and the same class serves every request in
	 * this manager; the event code and the caller's callback are handed to
	 * AbstractRequestCallback.
	 */
	class TrendCallBack extends AbstractRequestCallback implements Constant.Request {

		public TrendCallBack(Context context, int event, RequestCallback callback) {
			super(context, event, callback);
		}

		@Override
		public boolean onSuccessed(Map<String, Object> result) {
			// Success depends only on the map being non-null; no entry is read, unlike
			// UserInfoCallback, which reads result_status.
			return result != null;
		}

		@Override
		public void onFailure(Throwable th) {
		}

	}

}
