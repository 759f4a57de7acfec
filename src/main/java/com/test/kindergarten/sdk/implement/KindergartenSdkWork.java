/*
 * Turns each SDK call into a BaseRequest holding a fresh UUID id, an event code, the URL that
 * SdkConstant maps that code to, the caller's callback and any form parameters, then hands it to
 * one background HandlerThread that runs it through HttpRequest. The add*Request methods record
 * the request in a shared static map keyed by id and post a message whose what field selects POST,
 * GET or file UPLOAD, so requests execute one at a time in the order they were queued. A single
 * instance is created by initSdk, fetched with getSdk and dropped by logout, which also empties
 * the map. Many requests fill identity fields from Cache, so the guardian and baby records must be
 * loaded there before those calls. Exceptions while building or enqueuing a request go back to the
 * callback on the caller's thread instead of being thrown.
 */
package com.test.kindergarten.sdk.implement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.test.kindergarten.Log;
import com.test.kindergarten.model.BabyInformationModel;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.FileModel;
import com.test.kindergarten.model.MessageModel;
import com.test.kindergarten.sdk.Constant;
import com.test.kindergarten.sdk.KindergartenHeadlineListenner;
import com.test.kindergarten.sdk.KindergartenSdk;
import com.test.kindergarten.sdk.KindergartenSdkRequestCallback;
import com.test.kindergarten.sdk.request.BaseRequest;
import com.test.kindergarten.sdk.request.HttpRequest;
import com.test.kindergarten.ui.utils.Cache;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Suppresses the lint warning for a non-static inner Handler class; TransactionHandler is such a
 * class and is bound to a background looper rather than the main one.
 */
@SuppressLint("HandlerLeak")
public class KindergartenSdkWork implements KindergartenSdk , Constant.Request{
	/**
	 * Evaluated per instance from the runtime class, so it reads KindergartenSdkWork here; most
	 * log calls below prefix it with "test".
	 */
	protected final String TAG = getClass().getSimpleName();

	
	/**
	 * Context from the first initSdk call, kept for the life of the instance.
	 */
	private Context mContext;
	/**
	 * Handler on the private worker thread's looper; every add*Request call posts here so the HTTP
	 * work leaves the caller's thread.
	 */
	private TransactionHandler mTransactionHandler;
	/**
	 * Listener from the first initSdk call only; later initSdk calls do not replace it, and logout
	 * sets it to null.
	 */
	private KindergartenHeadlineListenner mKindergartenHeadlineCallback;

	/**
	 * Message codes that TransactionHandler maps to HttpRequest's POST, GET and file-upload entry
	 * points; any other code falls through to the GET branch.
	 */
	private static final int POST = 101;
	private static final int GET = 102;
	private static final int UPLOAD = 103;
	
    /**
     * Fixed string values sent as form fields; APP_FLAG and VERSION_FLAG accompany the version
     * check and OPTION_FLAG accompanies sendOption.
     */
    private static final String APP_FLAG = "1";
    private static final String USER_FLAG = "0";
    private static final String VERSION_FLAG = "1";
    private static final String OPTION_FLAG = "1";
    
	
	/**
	 * Process-wide instance: null before the first initSdk, set there, returned by getSdk, and set
	 * back to null by logout.
	 */
	private static KindergartenSdkWork mKindergartenSdk;

	/**
	 * Static map from request id to request; the add methods insert, removeRequestFromQueue
	 * deletes one entry, and logout clears it. Being static, it is shared by every instance,
	 * including one created after logout.
	 */
	private static HashMap<String, BaseRequest> sRequestQueue = new HashMap<String, BaseRequest>();

	/**
	 * Private so instances come only from initSdk; each construction starts its own
	 * background-priority HandlerThread named after TransactionHandler.
	 */
	private KindergartenSdkWork(Context context) {
		Log.i(TAG, "new KindergartenSdkWork.");
		mContext = context;
		HandlerThread ht = new HandlerThread(
				TransactionHandler.class.getName(),
				Process.THREAD_PRIORITY_BACKGROUND);
		// The thread must be started before getLooper is called, because getLooper waits for the
		// looper to be prepared and returns null for a thread that was never started.
		ht.start();

		// All requests from this instance funnel through this one handler, so they run serially on
		// a single worker thread in send order.
		mTransactionHandler = new TransactionHandler(ht.getLooper());
	}

	/**
	 * Synchronized so concurrent first calls still create just one instance. Only the call that
	 * creates it stores its context and listener: a second initSdk with a different listener
	 * returns the existing instance and leaves the first listener in place. After logout the next
	 * call builds a fresh instance with a new worker thread.
	 */
	public static synchronized KindergartenSdkWork initSdk(Context context,
			KindergartenHeadlineListenner callback) {
		if (mKindergartenSdk == null) {
			mKindergartenSdk = new KindergartenSdkWork(context);
			mKindergartenSdk.mKindergartenHeadlineCallback = callback;
		}
		return mKindergartenSdk;
	}

	/**
	 * Neither creates nor synchronizes; returns null until initSdk has run, and again after
	 * logout.
	 */
	public static KindergartenSdkWork getSdk() {
		return mKindergartenSdk;
	}
	
	@Override
	public void logout() {
		Log.d(TAG, "logout()");
		mKindergartenSdk = null;
		mKindergartenHeadlineCallback = null;
		sRequestQueue.clear();
	}
	
	/**
	 * A random UUID in its 36-character hyphenated text form; it becomes the key in sRequestQueue,
	 * so each request gets its own map entry.
	 */
	private String getUniqueRequestId(){
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Runs on the worker looper; each message carries its BaseRequest in obj and is dispatched by
	 * its what code. Messages are handled one at a time, so an HttpRequest call that does not
	 * return promptly holds up every message behind it.
	 */
	class TransactionHandler extends Handler {

		public TransactionHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// The base Handler.handleMessage does nothing, so this call does not affect dispatch.
			super.handleMessage(msg);
			if(msg.what == POST) {
				HttpRequest.doPostRequestWithParams((BaseRequest)msg.obj);	
			} else if(msg.what == GET) {
				HttpRequest.doGetRequest((BaseRequest)msg.obj);
			} else if(msg.what == UPLOAD) {
				HttpRequest.doPostRequestWithParamsForFile((BaseRequest)msg.obj);
			}else {
				HttpRequest.doGetRequest((BaseRequest)msg.obj);
			}
		}
	}

	/**
	 * Stores the request under its id and then posts an UPLOAD message, so the map entry exists
	 * before the worker can see the message. The same object reference is what the worker uploads,
	 * so files should be attached with addFile before this call. Reusing an id overwrites the
	 * earlier entry.
	 */
	public void addUploadRequest(BaseRequest request) {
		sRequestQueue.put(request.id, request);

		Message message = new Message();
		message.what = UPLOAD;
		message.obj = request;
		mTransactionHandler.sendMessage(message);
	}
	
	/**
	 * Same store-then-post pattern with the POST code; nearly every SDK method below ends here.
	 */
	public void addPostRequest(BaseRequest request) {
		sRequestQueue.put(request.id, request);

		Message message = new Message();
		message.what = POST;
		message.obj = request;
		mTransactionHandler.sendMessage(message);
	}

	/**
	 * GET variant of the same pattern; the worker passes the request to HttpRequest.doGetRequest.
	 */
	public void addGetRequest(BaseRequest request) {
		sRequestQueue.put(request.id, request);

		Message message = new Message();
		message.what = GET;
		message.obj = request;
		mTransactionHandler.sendMessage(message);
	}

	/**
	 * Static so it can be called without an instance; removing an id that is absent or already
	 * removed leaves the map unchanged.
	 */
	public static void removeRequestFromQueue(String id) {
		if(sRequestQueue.containsKey(id)) {
			sRequestQueue.remove(id);
		}
	}
	/*****
	 *  for sdk interface
	 *****/
	@Override
	public void login(String userName, String password,
			KindergartenSdkRequestCallback callback) {
		// Only the user name is logged; the password goes into the form parameters and not into
		// the log.
		Log.i(TAG, "login() -> userName = " + userName);
		// Created before the try so the catch block can still read request.event when building or
		// enqueuing fails; every SDK method below uses this layout.
		BaseRequest request = new BaseRequest();
		try {
			request.id = getUniqueRequestId();
			request.event = REQUEST_LOGIN;
			request.url = SdkConstant.getUrl(REQUEST_LOGIN);
			request.callback = callback;
			// Credentials are sent as the jhraccount and jhrpassword form fields; no local check
			// is made for null or empty values.
			request.getParams().put("jhraccount", userName);
			request.getParams().put("jhrpassword", password);
			
			addPostRequest(request);
		} catch (Exception e) {
			// Any exception while filling or enqueuing is reported synchronously to the callback
			// with the event code and a fixed message, instead of propagating to the caller; the
			// same catch closes every SDK method below.
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyInfo(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_INFO);
			request.callback = callback;
			
			// No form parameters; the endpoint is selected only through the event code's URL.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}
	
	@Override
	public void getGartenTrend(
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("devalpha", "getGartenTrend...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_GARTEN_TREND;
			request.url = SdkConstant.getUrl(REQUEST_GET_GARTEN_TREND);
			request.callback = callback;
			// Like getBabyInfo, this is an event code and URL with no parameters.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}
	
	@Override
	public void getBabyTrend(
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyTrend...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_TREND;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_TREND);
			request.callback = callback;
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyTrendComment(String trendId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyTrendComment...trendId = " + trendId);
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_TREND_COMMENT;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_TREND_COMMENT);
			request.callback = callback;
			// The trend id travels under the form key tynamickey.
			request.getParams().put("tynamickey", trendId);
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void publishBabyTrend(BabyTrendModel babyTrend,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "publishBabyTrend...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_PUBLISH_BABY_TREND;
			request.url = SdkConstant.getUrl(REQUEST_PUBLISH_BABY_TREND);
			request.callback = callback;
			// Text and the numeric dynamic type are sent on every path, including the upload path.
			request.getParams().put("tynamictext", babyTrend.getDynamicContent());
			request.getParams().put("tynamictype", babyTrend.getDynamicType());
			
			// Type 0 is posted without looking at attachments. Any other type uploads when an
			// attachment list exists: for type 1 with two FileModels, addFile runs twice and one
			// UPLOAD message is posted. A null list falls back to a plain POST, while an empty
			// non-null list still takes the upload path with no files attached.
			if(babyTrend.getDynamicType() == 0) {
				addPostRequest(request);
			} else {
				if(null != babyTrend.getAttachmentList()) {
					for(FileModel file : babyTrend.getAttachmentList()){
						request.addFile(file.getLocalFilePath());
					}
					addUploadRequest(request);
				} else {
					addPostRequest(request);
				}
			}
		} catch (Exception e) {
			// Unlike the other methods, this failure message has the exception's stack trace
			// appended as text.
			callback.onRequestFailure(request.event, "请求异常" + Arrays.toString(e.getStackTrace()), e);
		}		
	}

	@Override
	public void commentBabyTrend(String itemId, String comment, boolean isPraise,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "commentBabyTrend...comment = " + comment);
			request.id = getUniqueRequestId();
			request.event = REQUEST_COMMENT_BABY_TREND;
			request.url = SdkConstant.getUrl(REQUEST_COMMENT_BABY_TREND);
			request.callback = callback;
			request.getParams().put("dynamickey", itemId);
			// A praise sends empty text with iszan 0; a comment sends the text with iszan 1. So
			// commentBabyTrend(id, "nice", true, cb) sends assesstext "" and drops "nice", giving
			// the same fields praiseBabyTrend sends.
			if(isPraise) {
				request.getParams().put("assesstext", "");
				request.getParams().put("iszan", 0);
			} else {
				request.getParams().put("assesstext", comment);
				request.getParams().put("iszan", 1);
			}
			// Read from Cache on the caller's thread while the request is built; an exception from
			// this lookup is caught below and reported to the callback.
			request.getParams().put("assessperson", getBabyKey());
			request.getParams().put("plrtype", "0");
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void replyBabyTrend(String itemId, String commentId, String comment,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "commentBabyTrend...comment = " + commentId);
			request.id = getUniqueRequestId();
			request.event = REQUEST_REPLY_BABY_TREND_COMMENT;
			request.url = SdkConstant.getUrl(REQUEST_REPLY_BABY_TREND_COMMENT);
			request.callback = callback;
			// Uses its own event code and URL; the comment being answered goes in dynamicpjkey,
			// and iszan is fixed at 1 as for a text comment.
			request.getParams().put("dynamickey", itemId);
			request.getParams().put("assesstext", comment);
			request.getParams().put("assessperson", getBabyKey());
			request.getParams().put("dynamicpjkey", commentId);
			request.getParams().put("iszan", 1);
			request.getParams().put("plrtype", "0");
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}
	
	@Override
	public void praiseBabyTrend(String itemId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "commentBabyTrend...comment = " + itemId);
			request.id = getUniqueRequestId();
			// Reuses the comment event and URL; only the parameters mark this as a praise,
			// matching commentBabyTrend with isPraise true.
			request.event = REQUEST_COMMENT_BABY_TREND;
			request.url = SdkConstant.getUrl(REQUEST_COMMENT_BABY_TREND);
			request.callback = callback;
			request.getParams().put("dynamickey", itemId);
			request.getParams().put("assesstext", "");
			request.getParams().put("assessperson", getBabyKey());
			request.getParams().put("iszan", 0);
			request.getParams().put("plrtype", "0");
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyFood(String date, KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyFood...trendId = " + date);
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_FOOD;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_FOOD);
			request.callback = callback;
			// The date string is passed through unchanged as dates; its format is not checked
			// here.
			request.getParams().put("dates", date);
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyTeacher(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyTeacher");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_TEACHER_LIST;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_TEACHER_LIST);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getTeacherLeaveMessageCount(
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getTeacherLeaveMessage...trendId = ");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_TEACHER_LEAVE_MESSAGE_COUNT;
			request.url = SdkConstant.getUrl(REQUEST_GET_TEACHER_LEAVE_MESSAGE_COUNT);
			request.callback = callback;
			
			// No parameters; the count endpoint is chosen by the event code alone.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyAndTeacherMessage(String teacherId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyAndTeacherMessage...trendId = ");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_AND_TEACHER_MESSAGE;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_AND_TEACHER_MESSAGE);
			request.callback = callback;
			// Limits the conversation to one teacher through the teacherkey field.
			request.getParams().put("teacherkey", teacherId);
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void leaveMessageToTeacher(MessageModel message,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "leaveMessageToTeacher...message = " + message);
			request.id = getUniqueRequestId();
			request.event = REQUEST_LEAVE_MESSAGE_TO_TEACHER;
			request.url = SdkConstant.getUrl(REQUEST_LEAVE_MESSAGE_TO_TEACHER);
			request.callback = callback;
			// The recipient comes from the model, the sender is the cached baby key, and state is
			// always sent as "0".
			request.getParams().put("messagetext", message.getMessageContent());
			request.getParams().put("pperson", message.getToPerson());
			request.getParams().put("messagetype", message.getMessageType());
			request.getParams().put("sperson", getBabyKey());
			request.getParams().put("state", "0");
			
			// Type 0 is posted as plain form data; any other type attaches the model's single
			// local file path and uploads it, so a non-text message needs a usable local path.
			if(message.getMessageType() == 0) {
				addPostRequest(request);
			} else {
				request.addFile(message.getLocalFilePath());
				addUploadRequest(request);
			}
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyCurriculum(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyAndTeacherMessage...trendId = ");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_CURRICULUM;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_CURRICULUM);
			request.callback = callback;
			
			// No parameters; see getBabyCourseInfo for the per-date query.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyCourseInfo(String courseDate,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyCourseInfo...date = " + courseDate);
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_COURSE_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_COURSE_INFO);
			request.callback = callback;
			// courseDate is sent as oncoursedate without parsing or validation.
			request.getParams().put("oncoursedate", courseDate);
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getParentBabyWork(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyAndTeacherMessage...trendId = ");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_PARENT_BABY_WORK_LIST;
			request.url = SdkConstant.getUrl(REQUEST_GET_PARENT_BABY_WORK_LIST);
			request.callback = callback;
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getParentBabyWorkInfo(String workId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getParentBabyWorkInfo...workKey = " + workId);
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_PARENT_BABY_WORK_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_PARENT_BABY_WORK_INFO);
			request.callback = callback;
			// The work id is sent under workkey; the list call above takes no key.
			request.getParams().put("workkey", workId);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void checkNewParentBaby(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "checkNewParentBaby...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_CHECK_PARENT_BABY_WORK_COUNT;
			request.url = SdkConstant.getUrl(REQUEST_CHECK_PARENT_BABY_WORK_COUNT);
			request.callback = callback;
			
			// No parameters; the endpoint is chosen by the event code alone.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void updatePassword(String newPassword,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getStoryNotice...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_UPDATE_PASSWORD;
			request.url = SdkConstant.getUrl(REQUEST_UPDATE_PASSWORD);
			request.callback = callback;
			
			// The account is identified by the cached guardian id rather than by an argument, so
			// the guardian record must already be in Cache; only the new password is sent.
			request.getParams().put("jhrid", getUserKey());
			request.getParams().put("newjhrpassword", newPassword);
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void setBabyPhoto(String path,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "setBabyPhoto...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_UPDATE_BABY_PHOTO;
			request.url = SdkConstant.getUrl(REQUEST_UPDATE_BABY_PHOTO);
			request.callback = callback;
			
			// Exactly one file, the given path, is attached, and this request always takes the
			// upload path even with no other form fields.
			request.addFile(path);
			addUploadRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getStoryNotice(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getStoryNotice...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_STORY_NOTICE;
			request.url = SdkConstant.getUrl(REQUEST_GET_STORY_NOTICE);
			request.callback = callback;
			
			// No parameters; the endpoint is chosen by the event code alone.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getSleepingStory(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getSleepingStory...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_SLEEPING_STORY;
			request.url = SdkConstant.getUrl(REQUEST_GET_SLEEPING_STORY);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getSleepingStoryInfo(String storyId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getSleepingStoryInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_SLEEPING_STORY_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_SLEEPING_STORY_INFO);
			request.callback = callback;
			
			// The story id is sent under storykey.
			request.getParams().put("storykey", storyId);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getParentingKnoledgeList(
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getParentingKnoledgeList...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_PARENTING_BABY_KNOLEDGE;
			request.url = SdkConstant.getUrl(REQUEST_GET_PARENTING_BABY_KNOLEDGE);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getParentingKnoledgeInfo(String knoledgeId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getParentingKnoledgeInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_PARENTING_BABY_KNOLEDGE_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_PARENTING_BABY_KNOLEDGE_INFO);
			request.callback = callback;
			
			// The knowledge item id is sent under ybabyzskey.
			request.getParams().put("ybabyzskey", knoledgeId);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getVoidList(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		// This log call sits outside the try, unlike the neighbouring methods; everything from id
		// assignment on is still covered by the catch.
		Log.i("test" + TAG, "getVoidList...");
		try {
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_VOID_LIST;
			request.url = SdkConstant.getUrl(REQUEST_GET_VOID_LIST);
			request.callback = callback;
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabySign(int year, int month,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabySign...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_SIGN;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_SIGN);
			request.callback = callback;
			
			// Year and month are put as int values; no range check is made here.
			request.getParams().put("year", year);
			request.getParams().put("month", month);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyActiveList(
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyActiveList...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_ACTIVES;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_ACTIVES);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyActiveInfo(String activeId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyActiveInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_ACTIVES_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_ACTIVES_INFO);
			request.callback = callback;
			// Besides the activity key, the cached baby key is sent as ylpersonkey with type "0".
			request.getParams().put("hdkey", activeId);
			request.getParams().put("ylpersonkey", getBabyKey());
			request.getParams().put("ylrsftype", "0");
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getBabyActiveComment(String activeId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyActiveInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_BABY_ACTIVES_COMMENT;
			request.url = SdkConstant.getUrl(REQUEST_GET_BABY_ACTIVES_COMMENT);
			request.callback = callback;
			// The id argument is sent under hdpjkey.
			request.getParams().put("hdpjkey", activeId);
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void commentBabyActive(String activeId, String content,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyActiveInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_COMMENT_BABY_ACTIVES;
			request.url = SdkConstant.getUrl(REQUEST_COMMENT_BABY_ACTIVES);
			request.callback = callback;
			// A new activity comment carries the activity key, the text, commenter type "0" and
			// the cached baby key as the commenter.
			request.getParams().put("hdkey", activeId);
			request.getParams().put("pltext", content);
			request.getParams().put("plrtype", "0");
			request.getParams().put("hdplperson", getBabyKey());
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void replyBabyActive(String activeId, String commentId
			,String replyContent, KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getBabyActiveInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_REPLY_BABY_ACTIVES_COMMENT;
			request.url = SdkConstant.getUrl(REQUEST_REPLY_BABY_ACTIVES_COMMENT);
			request.callback = callback;
			// A reply carries the same fields as commentBabyActive plus hdpjkey for the comment
			// being answered.
			request.getParams().put("hdpjkey", commentId);
			request.getParams().put("hdkey", activeId);
			request.getParams().put("pltext", replyContent);
			request.getParams().put("plrtype", "0");
			request.getParams().put("hdplperson", getBabyKey());
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void checkNewNotice(
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "checkNewNotice...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NEW_NOTICES_COUNT;
			request.url = SdkConstant.getUrl(REQUEST_GET_NEW_NOTICES_COUNT);
			request.callback = callback;
			
			// No parameters; the endpoint is chosen by the event code alone.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getNoticeList(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNoticeList...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NOTICE_LIST;
			request.url = SdkConstant.getUrl(REQUEST_GET_NOTICE_LIST);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getNoticeInfo(String noticeId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNoticeInfo...noticeKey =" + noticeId);
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NOTICES_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_NOTICES_INFO);
			request.callback = callback;
			
			// As in getBabyActiveInfo, type "0" and the cached baby key are sent alongside the
			// notice key.
			request.getParams().put("ylrsftype", "0");
			request.getParams().put("personkey", getBabyKey());
			request.getParams().put("notkey", noticeId);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getNewsList(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNewsList...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NEWS;
			request.url = SdkConstant.getUrl(REQUEST_GET_NEWS);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getNewsInfo(String newsId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNewsInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NEWS_INFO;
			request.url = SdkConstant.getUrl(REQUEST_GET_NEWS_INFO);
			request.callback = callback;
			
			// Same pattern as getNoticeInfo, with ydrtype for the type field and newkey for the
			// item.
			request.getParams().put("ydrtype", "0");
			request.getParams().put("personkey", getBabyKey());
			request.getParams().put("newkey", newsId);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getNewsComment(String newsId,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNewsInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NEWS_COMMENT_LIST;
			request.url = SdkConstant.getUrl(REQUEST_GET_NEWS_COMMENT_LIST);
			request.callback = callback;
			
			// The news id is sent under newcommentkey.
			request.getParams().put("newcommentkey", newsId);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void commentNews(String newsId, String content,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "commentNews...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_COMMENT_NEWS;
			request.url = SdkConstant.getUrl(REQUEST_COMMENT_NEWS);
			request.callback = callback;
			// A news comment sends the news key, text, cached baby key and type "0".
			request.getParams().put("newkey", newsId);
			request.getParams().put("commenttext", content);
			request.getParams().put("personkey", getBabyKey());
			request.getParams().put("ydrtype", "0");
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void replyNews(String newsId, String commentId, String content,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "replyNews...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_REPLY_NEWS_COMMENT;
			request.url = SdkConstant.getUrl(REQUEST_REPLY_NEWS_COMMENT);
			request.callback = callback;
			// A reply sends the same fields as commentNews plus commentkey naming the comment
			// answered.
			request.getParams().put("newkey", newsId);
			request.getParams().put("commenttext", content);
			request.getParams().put("commentkey", commentId);
			request.getParams().put("personkey", getBabyKey());
			request.getParams().put("ydrtype", "0");
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getMyMedia(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getMyMedia...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_MY_MEDIA;
			request.url = SdkConstant.getUrl(REQUEST_GET_MY_MEDIA);
			request.callback = callback;
			
			// No parameters; the endpoint is chosen by the event code alone.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getMyReply(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getMyReply...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_MY_REPLY;
			request.url = SdkConstant.getUrl(REQUEST_GET_MY_REPLY);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getAboutApp(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getAboutApp...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_ABOUT_MY_APP;
			request.url = SdkConstant.getUrl(REQUEST_GET_ABOUT_MY_APP);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void checkAppVersion(int versionNo,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "checkAppVersion...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_CHECK_APP_VERSION;
			request.url = SdkConstant.getUrl(REQUEST_CHECK_APP_VERSION);
			request.callback = callback;
			
			// The caller's version number is put as an int next to two fixed string flags.
			request.getParams().put("versionno", versionNo);
			request.getParams().put("apptype", APP_FLAG);
			request.getParams().put("versionflg", VERSION_FLAG);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getWelcome(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getWelcome...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_WELCOM_IMAGE;
			request.url = SdkConstant.getUrl(REQUEST_GET_WELCOM_IMAGE);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void sendOption(String option,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			request.id = getUniqueRequestId();
			request.event = REQUEST_SEND_OPTION;
			request.url = SdkConstant.getUrl(REQUEST_SEND_OPTION);
			request.callback = callback;
			
			request.getParams().put("opiniontext", option);
			request.getParams().put("flg", OPTION_FLAG);
			// The sender here is the cached guardian id, not the baby key that the comment
			// requests use.
			request.getParams().put("fbperson", getUserKey());
			// Logged after the parameters are filled, so the line shows the request's string form
			// with all fields set.
			Log.i("test" + TAG, "sendOption...request = " + request);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getAboutMyGarten(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getAboutMyGarten...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_ABOUT_GARTEN;
			request.url = SdkConstant.getUrl(REQUEST_GET_ABOUT_GARTEN);
			request.callback = callback;
			
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getDailyComment(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getAboutMyGarten...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_DAILY_COMMENTS;
			request.url = SdkConstant.getUrl(REQUEST_GET_DAILY_COMMENTS);
			request.callback = callback;
			// Always asks for page 0 with 20 items; no argument lets a caller request a later
			// page.
			request.getParams().put("pageno", 0);
			request.getParams().put("pagesize", 20);
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}		
	}

	/**
	 * Guardian id from Cache, read on the caller's thread while the request is built, so
	 * updatePassword and sendOption send the value current at call time.
	 */
	private String getUserKey(){
		return Cache.getCache().getGuardian().getGuardianid();
	}
	
	/**
	 * Baby key from the cached user info; every request that identifies the current child reads it
	 * here, so the user info must be cached before those calls.
	 */
	private String getBabyKey(){
		return Cache.getCache().getUserInfo().getBabyKey();
	}

	@Override
	public void registerPatient(String accountName, String accountPassword,
			KindergartenSdkRequestCallback callback) {
		
	}

	@Override
	public void getIndexCount(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getIndexCount...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_INDEX_COUNT;
			request.url = SdkConstant.getUrl(REQUEST_GET_INDEX_COUNT);
			request.callback = callback;
			// No parameters; the endpoint is chosen by the event code alone.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void updateBabyInfo(String babyName, int babysex, String babybrdate,
			String babaysfz, String babyfamaddress, KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "updateBabyInfo...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_UPDATE_BABY_INFO;
			request.url = SdkConstant.getUrl(REQUEST_UPDATE_BABY_INFO);
			// Cached record that fills any field the caller leaves empty; it is read once, so
			// every fallback comes from the same snapshot.
			BabyInformationModel babyInfo = Cache.getCache().getUserInfo();
			request.callback = callback;
			// TextUtils.isEmpty treats both null and "" as empty. For example, updateBabyInfo("",
			// s, null, id, addr, cb) sends the cached name and birthday together with the given id
			// card and address.
			if(!TextUtils.isEmpty(babyName)) {
				request.getParams().put("babyname", babyName);
			} else {
				request.getParams().put("babyname", babyInfo.getBabyName());
			}
			if(!TextUtils.isEmpty(babybrdate)) {
				request.getParams().put("babybrdate", babybrdate);
			} else {
				request.getParams().put("babybrdate", babyInfo.getBabyBirthday());
			}
			if(!TextUtils.isEmpty(babaysfz)) {
				request.getParams().put("babaysfz", babaysfz);
			} else {
				request.getParams().put("babaysfz", babyInfo.getBabyIDCard());
			}
			if(!TextUtils.isEmpty(babyfamaddress)) {
				request.getParams().put("babyfamaddress", babyfamaddress);
			} else {
				request.getParams().put("babyfamaddress", babyInfo.getBabyFamallyAddress());
			}
			request.getParams().put("babysex", babyInfo.getBabySex());
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}
	
	@Override
	public void getNewsScanPeople(String newkey, String startdate, String enddate, KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNewsScanPeople...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NEWS_SCAN_PEOPLE;
			request.url = SdkConstant.getUrl(REQUEST_GET_NEWS_SCAN_PEOPLE);
			// The key and date range are sent as given; they are put before the callback is set,
			// which changes nothing because the request is not sent until addPostRequest.
			request.getParams().put("newkey", newkey);
			request.getParams().put("startdate", startdate);
			request.getParams().put("enddate", enddate);
			request.callback = callback;
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getNoticeScanPeople(String noticekey, String startdate, String enddate, KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNewsScanPeople...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NOTICE_SCAN_PEOPLE;
			request.url = SdkConstant.getUrl(REQUEST_GET_NOTICE_SCAN_PEOPLE);
			// Same date-range fields as getNewsScanPeople, with its own event code and URL.
			request.getParams().put("newkey", noticekey);
			request.getParams().put("startdate", startdate);
			request.getParams().put("enddate", enddate);
			request.callback = callback;
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void getActiveScanPeople(String activekey, String startdate, String enddate, KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getActiveScanPeople...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_ACTIVE_SCAN_PEOPLE;
			request.url = SdkConstant.getUrl(REQUEST_GET_ACTIVE_SCAN_PEOPLE);
			// Same date-range fields as getNewsScanPeople, with its own event code and URL.
			request.getParams().put("newkey", activekey);
			request.getParams().put("startdate", startdate);
			request.getParams().put("enddate", enddate);
			request.callback = callback;
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}

	}

	@Override
	public void getNewAd(KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("test" + TAG, "getNewAd...");
			request.id = getUniqueRequestId();
			request.event = REQUEST_GET_NEW_AD;
			request.url = SdkConstant.getUrl(REQUEST_GET_NEW_AD);
			request.callback = callback;
			// No parameters; the endpoint is chosen by the event code alone.
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

	@Override
	public void isPerform(String functionkey,
			KindergartenSdkRequestCallback callback) {
		BaseRequest request = new BaseRequest();
		try {
			Log.i("devbeta" + TAG, "isPerform...functionkey = " + functionkey);
			request.id = getUniqueRequestId();
			// The literal event code 1056 is used for both the event field and the URL lookup
			// rather than a named constant, so the two agree only while both literals stay the
			// same.
			request.event = 1056;
			request.url = SdkConstant.getUrl(1056);
			// functionkey is sent unchanged as the only form field.
			request.getParams().put("functionkey", functionkey);
			request.callback = callback;
			addPostRequest(request);
		} catch (Exception e) {
			callback.onRequestFailure(request.event, "请求异常", e);
		}
	}

}
