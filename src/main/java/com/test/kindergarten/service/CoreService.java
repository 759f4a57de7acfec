/*
 * Runs as a started background Android service that turns request objects from the app into calls
 * on a KindergartenSdk instance, each on its own worker thread. Callers go through the static
 * requestTransaction: when no service instance is registered, the request is parked in a static
 * list and the service is started. When a running instance is registered, the request is posted to
 * a HandlerThread. onStartCommand then either replays the parked requests or fails each one
 * through its callback, depending on whether the SDK could be initialised. A second HandlerThread
 * receives group headline pushes from the SDK.
 */
package com.test.kindergarten.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.MessageModel;
import com.test.kindergarten.sdk.Constant;
import com.test.kindergarten.sdk.KindergartenHeadlineListenner;
import com.test.kindergarten.sdk.KindergartenSdk;
import com.test.kindergarten.sdk.KindergartenSdkRequestCallback;
import com.test.kindergarten.sdk.implement.KindergartenSdkWork;
import com.test.kindergarten.sdk.response.GroupHeadline;
import com.test.kindergarten.utils.Utils;

import java.util.ArrayList;

/**
 * HandlerLeak is suppressed because both handler classes are inner classes bound to their own
 * HandlerThread loopers rather than the main looper.
 */
@SuppressLint("HandlerLeak")
public class CoreService extends Service {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * 暂存所有发起的请求
     */
    private static ArrayList<Transaction> sPendingTransaction;

    /**
     * 服务对象本身
     */
    private static CoreService sCoreService = null;

    /**
     * Returns null before onCreate and again after onStartCommand finds the SDK could not be
     * initialised.
     */
    public static CoreService getCoreService() {
        return sCoreService;
    }

    /**
     * 处理请求任务的线程
     */
    private HandlerThread mTransactionThread;

    /**
     * Bound to mTransactionThread's looper, so all requests run one at a time in the order they
     * were posted.
     */
    private TransactionHandler mTransactionHandler;

    /**
     * 接受消息的线程
     */
    private HandlerThread mReceiverThread;

    private ReceiverHandler mReceiverHandler;

    // 最终处理请求的对象
    KindergartenSdk mKindergartenSdk;

    /**
     * Returning null means the service cannot be bound and is only used through startService.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        // Registered before the handlers exist; requestTransaction uses this reference to reach
        // mTransactionHandler.
        sCoreService = this;
        // 处理任务与接受消息，分不同的线程
        mTransactionThread = new HandlerThread(TransactionHandler.class.getName(),
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mReceiverThread = new HandlerThread(ReceiverHandler.class.getName(),
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // The threads must be started before getLooper is called below, since a HandlerThread only
        // has a looper once it is running.
        mTransactionThread.start();
        mReceiverThread.start();
        mTransactionHandler = new TransactionHandler(mTransactionThread
                .getLooper());
        mReceiverHandler = new ReceiverHandler(mReceiverThread.getLooper());

        Log.d(TAG, "onCreate -> 初始化sdk，保证请求可以正常执行.\n 同时设置监听push消息的callback，保证push消息可以正常接收.");
        // The SDK is created only when the network is up, and it is given mReceiverHandler, which
        // implements the headline listener. Otherwise onStartCommand retries the creation later.
        if(Utils.isNetworkAvailable(sCoreService)) {
        	mKindergartenSdk = KindergartenSdkWork.initSdk(sCoreService, mReceiverHandler);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is what START_STICKY delivers when the system restarts the service, and
        // this path does nothing then.
        if (intent != null) {
        	if(mKindergartenSdk == null && Utils.isNetworkAvailable(this)) { //创建时没有网络，网络恢复后再初始化
        		mKindergartenSdk = KindergartenSdkWork.initSdk(this, mReceiverHandler);
        	}
        	// sCoreService must be set before continuePendingTransaction. Replayed requests then
        	// take the posting branch of requestTransaction instead of being added back to the
        	// list being iterated.
        	if(mKindergartenSdk != null) { //初始化成功
        		sCoreService = this;
        		continuePendingTransaction();
        	} else {
        		// Every parked request fails with code 10001. Clearing sCoreService makes the next
        		// requestTransaction park its request again and restart the service, which retries
        		// the SDK creation.
        		callbackPendingTransactionWithError(10001, getResources().getString(R.string.net_work_unavailable));
        		sCoreService = null;
        	}
        }
        return START_STICKY;
    }

    /**
     * One request: what selects the switch case in TransactionHandler, object or values carry that
     * case's arguments, and callback is handed to the SDK call.
     */
    public static class Transaction {
        /**
         * 请求类型
         */
        public int what;

        /**
         * 主要请求参数
         */
        public Object object;

        /**
         * 附带请求参数
         */
        public ContentValues values;

        /**
         * 请求回调接口
         */
        public KindergartenSdkRequestCallback callback;
    }

    // 处理发送的消息
    class TransactionHandler extends Handler implements Constant.Request {

        public TransactionHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message.what is not set by requestTransaction; the request type is read from the
            // Transaction itself.
            Transaction transaction = (Transaction) msg.obj;
            ContentValues contentvalues = transaction.values;

            switch (transaction.what) {
                case REQUEST_LOGIN: { //登陆接口
                    // Login is skipped silently when the SDK is missing or no values were given.
                    // values must hold user_name and password.
                    if (mKindergartenSdk != null && contentvalues != null) {
                        mKindergartenSdk.login(contentvalues.getAsString("user_name"), contentvalues.getAsString("password"), transaction.callback);
                    }
                    break;
                } case REQUEST_GET_BABY_INFO: { //宝贝信息详情
                	Log.i("test", "requestTransaction getBabyInfo  mKindergartenSdk = " + mKindergartenSdk);
                	if (mKindergartenSdk != null) {
                		Log.i("test", "REQUEST_GET_BABY_INFO");
                		mKindergartenSdk.getBabyInfo(transaction.callback);
                	}
                	break;
                } case REQUEST_GET_BABY_TREND: { //发表列表(宝贝)
                	mKindergartenSdk.getBabyTrend(transaction.callback);
                	break;
                } case REQUEST_GET_BABY_TREND_COMMENT: { //发表评论列表
					// For the key-based cases, object must be a String or the cast throws
					// ClassCastException on the transaction thread.
					String key = (String) transaction.object;
					mKindergartenSdk.getBabyTrendComment(key, transaction.callback);
					break;
				} case REQUEST_PUBLISH_BABY_TREND: { //发表宝贝秀
					BabyTrendModel bTrendModel = (BabyTrendModel) transaction.object;
					mKindergartenSdk.publishBabyTrend(bTrendModel, transaction.callback);
					break;
				} case REQUEST_COMMENT_BABY_TREND: { //评论宝贝动态
					ContentValues values = transaction.values;
					String comment_key = values.getAsString("dynamic_key");
					String comment_content = values.getAsString("content");
					// getAsBoolean returns a Boolean that is unboxed here, so values must contain
					// praise. A missing key throws NullPointerException.
					boolean isPraise = values.getAsBoolean("praise");
					mKindergartenSdk.commentBabyTrend(comment_key, comment_content, isPraise, transaction.callback);
					break;
				} case REQUEST_REPLY_BABY_TREND_COMMENT: { //回复班级圈评论
					ContentValues values = transaction.values;
					String dynamic_key = values.getAsString("dynamic_key");
					// The comment being answered is read from comment_key, while dynamic_key names
					// the post it belongs to.
					String replyKey = values.getAsString("comment_key");
					String reply_content = values.getAsString("content");
					
					mKindergartenSdk.replyBabyTrend(dynamic_key, replyKey, reply_content, transaction.callback);
					break;
				} case REQUEST_GET_BABY_FOOD: {
					String date = (String) transaction.object;
					mKindergartenSdk.getBabyFood(date, transaction.callback);
					break;
				} case REQUEST_GET_BABY_TEACHER_LIST: {
					mKindergartenSdk.getBabyTeacher(transaction.callback);
					break;
				} case REQUEST_GET_TEACHER_LEAVE_MESSAGE_COUNT: {
					mKindergartenSdk.getTeacherLeaveMessageCount(transaction.callback);
					break;
				} case REQUEST_GET_BABY_AND_TEACHER_MESSAGE: {
					String teacherKey = (String) transaction.object;
					mKindergartenSdk.getBabyAndTeacherMessage(teacherKey, transaction.callback);
					break;
				} case REQUEST_LEAVE_MESSAGE_TO_TEACHER: {
					MessageModel model = (MessageModel) transaction.object;
					mKindergartenSdk.leaveMessageToTeacher(model, transaction.callback);
					break;
				} case REQUEST_GET_BABY_CURRICULUM: {
					mKindergartenSdk.getBabyCurriculum(transaction.callback);
					break;
				} case REQUEST_GET_COURSE_INFO: {
					String key = (String) transaction.object;
					mKindergartenSdk.getBabyCourseInfo(key, transaction.callback);
					break;
				} case REQUEST_GET_PARENT_BABY_WORK_LIST: {
					mKindergartenSdk.getParentBabyWork(transaction.callback);
					break;
				} case REQUEST_GET_PARENT_BABY_WORK_INFO: {
					String key = (String) transaction.object;
					mKindergartenSdk.getParentBabyWorkInfo(key, transaction.callback);
					break;
				} case REQUEST_CHECK_PARENT_BABY_WORK_COUNT: {
					mKindergartenSdk.checkNewParentBaby(transaction.callback);
					break;
				} case REQUEST_UPDATE_PASSWORD: {
					String password = (String) transaction.object;
					mKindergartenSdk.updatePassword(password, transaction.callback);
					break;
				} case REQUEST_UPDATE_BABY_PHOTO: {
					String url = (String) transaction.object;
					mKindergartenSdk.setBabyPhoto(url, transaction.callback);
					break;
				} case REQUEST_GET_STORY_NOTICE: {
					mKindergartenSdk.getStoryNotice(transaction.callback);
					break;
				} case REQUEST_GET_SLEEPING_STORY: {
					mKindergartenSdk.getSleepingStory(transaction.callback);
					break;
				} case REQUEST_GET_SLEEPING_STORY_INFO: {
					String key = (String) transaction.object;
					mKindergartenSdk.getSleepingStoryInfo(key, transaction.callback);
					break;
				} case REQUEST_GET_PARENTING_BABY_KNOLEDGE: {
					mKindergartenSdk.getParentingKnoledgeList(transaction.callback);
					break;
				} case REQUEST_GET_PARENTING_BABY_KNOLEDGE_INFO: {
					String key = (String) transaction.object;
					mKindergartenSdk.getParentingKnoledgeInfo(key, transaction.callback);
					break;
				} case REQUEST_GET_VOID_LIST: {
					mKindergartenSdk.getVoidList(transaction.callback);
					break;
				} case REQUEST_GET_BABY_SIGN: {
					// object must be a Pair of two Integers; first and second are passed in that
					// order to getBabySign.
					@SuppressWarnings("unchecked")
					Pair<Integer, Integer> pair = (Pair<Integer, Integer>) transaction.object;
					mKindergartenSdk.getBabySign(pair.first, pair.second, transaction.callback);
					break;
				} case REQUEST_GET_BABY_ACTIVES: {
					mKindergartenSdk.getBabyActiveList(transaction.callback);					
					break;
				} case REQUEST_GET_BABY_ACTIVES_INFO: {
					String key = (String) transaction.object;
					mKindergartenSdk.getBabyActiveInfo(key, transaction.callback);
					break;
				} case REQUEST_GET_BABY_ACTIVES_COMMENT: {
					String key = (String) transaction.object;
					mKindergartenSdk.getBabyActiveComment(key, transaction.callback);
					break;
				} case REQUEST_COMMENT_BABY_ACTIVES: {
					@SuppressWarnings("unchecked")
					Pair<String, String> pair = (Pair<String, String>) transaction.object;
					mKindergartenSdk.commentBabyActive(pair.first, pair.second, transaction.callback);
					break;
				} case REQUEST_REPLY_BABY_ACTIVES_COMMENT: {
					ContentValues values = transaction.values;
					// Unlike the news reply case below, a missing values set is ignored here
					// instead of being dereferenced.
					if(values != null ){
						String mainKey = values.getAsString("main_key");
						String commentKey = values.getAsString("comment_key");
						String content = values.getAsString("content");
						mKindergartenSdk.replyBabyActive(mainKey, commentKey, content, transaction.callback);
					}
					break;
				} case REQUEST_GET_NEW_NOTICES_COUNT: {
					mKindergartenSdk.checkNewNotice(transaction.callback);
					break;
				} case REQUEST_GET_NOTICE_LIST: {
					mKindergartenSdk.getNoticeList(transaction.callback);
					break;
				} case REQUEST_GET_NOTICES_INFO: {
					String key = (String) transaction.object;
					mKindergartenSdk.getNoticeInfo(key, transaction.callback);
					break;
				} case REQUEST_GET_NEWS: {
					mKindergartenSdk.getNewsList(transaction.callback);
					break;
				} case REQUEST_GET_NEWS_INFO: {
					String key = (String) transaction.object;
					mKindergartenSdk.getNewsInfo(key, transaction.callback);
					break;
				} case REQUEST_GET_NEWS_COMMENT_LIST: {
					String key = (String) transaction.object;
					mKindergartenSdk.getNewsComment(key, transaction.callback);
					break;
				} case REQUEST_COMMENT_NEWS: {
					@SuppressWarnings("unchecked")
					Pair<String, String> pair = (Pair<String, String>) transaction.object;
					mKindergartenSdk.commentNews(pair.first, pair.second, transaction.callback);
					break;
				} case REQUEST_REPLY_NEWS_COMMENT: {
					ContentValues values = transaction.values;
					String mainKey = values.getAsString("main_key");
					String commentKey = values.getAsString("comment_key");
					String content = values.getAsString("content");
					mKindergartenSdk.replyNews(mainKey, commentKey, content, transaction.callback);
					break;
				} case REQUEST_GET_MY_MEDIA: {
					mKindergartenSdk.getMyMedia(transaction.callback);
					break;
				} case REQUEST_GET_MY_REPLY: {
					mKindergartenSdk.getMyReply(transaction.callback);
					break;
				} case REQUEST_GET_ABOUT_MY_APP: {
					mKindergartenSdk.getAboutApp(transaction.callback);
					break;
				} case REQUEST_CHECK_APP_VERSION: {
					Integer versionCode = (Integer) transaction.object;
					mKindergartenSdk.checkAppVersion(versionCode, transaction.callback);
					break;
				} case REQUEST_GET_WELCOM_IMAGE: {
					mKindergartenSdk.getWelcome(transaction.callback);
					break;
				} case REQUEST_SEND_OPTION: {
					String content = (String) transaction.object;
					mKindergartenSdk.sendOption(content, transaction.callback);
					break;
				} case REQUEST_GET_NEWS_SCAN_PEOPLE: {
					// The three scan-people cases differ only in the key name for the item
					// (newskey, noticekey or activekey). All three read the same startdate and
					// enddate keys.
					ContentValues values = transaction.values;
					String news_key = values.getAsString("newskey");
					String startdate = values.getAsString("startdate");
					String endDate = values.getAsString("enddate");
					mKindergartenSdk.getNewsScanPeople(news_key, startdate, endDate, transaction.callback);
					break;
				} case REQUEST_GET_NOTICE_SCAN_PEOPLE: {
					ContentValues values = transaction.values;
					String news_key = values.getAsString("noticekey");
					String startdate = values.getAsString("startdate");
					String endDate = values.getAsString("enddate");
					mKindergartenSdk.getNoticeScanPeople(news_key, startdate, endDate, transaction.callback);
					break;
				} case REQUEST_GET_ACTIVE_SCAN_PEOPLE: {
					ContentValues values = transaction.values;
					String news_key = values.getAsString("activekey");
					String startdate = values.getAsString("startdate");
					String endDate = values.getAsString("enddate");
					mKindergartenSdk.getActiveScanPeople(news_key, startdate, endDate, transaction.callback);
					break;
				} case REQUEST_GET_ABOUT_GARTEN: {
					mKindergartenSdk.getAboutMyGarten(transaction.callback);
					break;
				} case REQUEST_GET_WONDERFUL_GARTEN_LIST: { //发表列表(园所)
					Log.e("mira", "REQUEST_GET_WONDERFUL_GARTEN_LIST");
					mKindergartenSdk.getGartenTrend(transaction.callback);
					break;
				} case REQUEST_UPDATE_BABY_INFO: {
					String birthday = (String) transaction.object;
					// Only the birthday is sent; the other arguments are passed as null or 0.
					mKindergartenSdk.updateBabyInfo(null, 0, birthday, null, null, transaction.callback);
					break;
				} case 1056: {
					Log.i("oskar" + TAG, "REQUEST_JUDGE_PERMISSION");
					String permissionString = (String) transaction.object;
					mKindergartenSdk.isPerform(permissionString, transaction.callback);
					break;
				} case REQUEST_GET_NEW_AD:{

					mKindergartenSdk.getNewAd(transaction.callback);
					break;
				}
				case REQUEST_GET_DAILY_COMMENTS:{
					mKindergartenSdk.getDailyComment(transaction.callback);
					break;
				}
				// Served by the same getBabyTrend call as REQUEST_GET_BABY_TREND.
				case REQUEST_GET_BABY_SHOWS_LIST:{
					mKindergartenSdk.getBabyTrend(transaction.callback);
					break;
				}
				case REQUEST_GET_INDEX_COUNT: {
					mKindergartenSdk.getIndexCount(transaction.callback);
					break;
				}
            }
        }
    }

    /**
     * 接受push消息与异步回调类
     *
     */
    class ReceiverHandler extends Handler implements KindergartenHeadlineListenner, Constant.Receive {

        public ReceiverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }

        @Override
        public void onReceiveGroupHeadline(GroupHeadline headline) {
            Message msg = new Message();
            msg.what = RECEIVE_GROUP_HEADLINE;
            msg.obj = headline;
            mReceiverHandler.sendMessage(msg);
        }
    }

    /**
     * 发送请求
     */
    public static void requestTransaction(Context context, Transaction transaction) {
    	Log.i("test", "requestTransaction getBabyInfo  sCoreService = " + sCoreService);
        // The transaction is added after startService. This relies on onStartCommand running
        // later, by which time the request must already be in the list for it to be replayed or
        // failed.
        if (sCoreService == null) {
            if (sPendingTransaction == null) {
                sPendingTransaction = new ArrayList<Transaction>();
            }
            // 启动服务，等待动作
            Intent newIntent = new Intent();
            newIntent.setClass(context, CoreService.class);
            context.startService(newIntent);
            sPendingTransaction.add(transaction);
        } else {
            // What is left at 0; TransactionHandler dispatches on transaction.what instead.
            Message msg = new Message();
            msg.obj = transaction;
            sCoreService.mTransactionHandler.sendMessage(msg);
        }
    }

    /**
     * 继续发送请求
     */
    private void continuePendingTransaction() {
        // Each request is reposted through requestTransaction, which sends it straight to the
        // transaction thread because sCoreService is already set. For example, three parked
        // requests become three posted messages, in their original order.
        if (sPendingTransaction != null && sPendingTransaction.size() > 0) {
            for (Transaction transaction : sPendingTransaction) {
                requestTransaction(sCoreService, transaction);
            }
            // 已发送的请求不再保留，避免重复发送
            sPendingTransaction.clear();
            return;
        }
    }
    
    /**
     * 当遇到特殊情况，错误的情况下，不再发送请求，直接返回错误
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    private void callbackPendingTransactionWithError(int errorCode, String errorMessage) {
    	if (sPendingTransaction != null && sPendingTransaction.size() > 0) {
    		for (Transaction transaction : sPendingTransaction) {
    			// The failure text is built as "errorCode = 10001; errorMessage = " followed by
    			// the message, and is passed with the request type and a null third argument.
    			// Every parked transaction needs a non-null callback for this call.
    			transaction.callback.onRequestFailure(transaction.what, "errorCode = " + errorCode + "; errorMessage = " + errorMessage, null);    			
    		}
    		// Clearing the list keeps a failed request from being failed again or replayed by a
    		// later onStartCommand.
    		sPendingTransaction.clear();
    		return;
    	}
    }

}
