/*
 * Builds one CoreService transaction per message-related request from a request code, an optional
 * payload in tran.object and a MessageCallback wrapping the caller's callback. Each public method
 * sends at once and returns, and results come back through the callback. MessageCallback logs the
 * raw result and returns true without changing it.
 */
package com.test.kindergarten.logic;

import android.content.Context;
import android.text.TextUtils;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.model.MessageModel;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

public class MessageManager extends AbstractManager {
    
	public static final int TEXT = 0;
	public static final int IMAGE = 1;
	public static final int VOICE = 2;
    public MessageManager(Context context) {
        super(context);
    }

	/**
	 * No payload is set, so the request code alone selects the request.
	 */
	public void getTeacherList(RequestCallback callback){
		Log.i(TAG, "getTeacherList");
		CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_GET_BABY_TEACHER_LIST;
        tran.callback = new MessageCallback(mContext, tran.what, callback);
        CoreService.requestTransaction(mContext, tran);
	}

	public void getBabyAndTeacherLeaveMessage(String teacherKey, RequestCallback callback){
		Log.i(TAG, "getBabyAndTeacherLeaveMessage");
		// A null or empty teacherKey sends nothing, and the callback is never invoked in that
		// case.
		if(!TextUtils.isEmpty(teacherKey)){
			CoreService.Transaction tran = new CoreService.Transaction();
	        tran.what = REQUEST_GET_BABY_AND_TEACHER_MESSAGE;
	        tran.callback = new MessageCallback(mContext, tran.what, callback);
			// The key travels as tran.object, not in tran.values as the login credentials do.
			tran.object = teacherKey;
	        CoreService.requestTransaction(mContext, tran);
		}
	}

	public void getTeacherLeaveMessageCount(RequestCallback callback){
		Log.i(TAG, "getTeacherLeaveMessageCount");
		CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_GET_TEACHER_LEAVE_MESSAGE_COUNT;
        tran.callback = new MessageCallback(mContext, tran.what, callback);
        CoreService.requestTransaction(mContext, tran);
	}

	public void leaveMessageToTeacher(MessageModel message, RequestCallback callback){
		Log.i(TAG, "leaveMessageToTeacher");
		CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_LEAVE_MESSAGE_TO_TEACHER;
        tran.callback = new MessageCallback(mContext, tran.what, callback);
		// The MessageModel object itself is set as the payload, without being copied here.
		tran.object = message;
        CoreService.requestTransaction(mContext, tran);
	}

	/**
	 * optionContent is sent as given. Unlike in getBabyAndTeacherLeaveMessage, no empty check is
	 * made here.
	 */
	public void sendOption(String optionContent, RequestCallback callback){
		Log.i(TAG, "sendOption optionContent = "+optionContent);
		CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_SEND_OPTION;
        tran.callback = new MessageCallback(mContext, tran.what, callback);
		tran.object = optionContent;
        CoreService.requestTransaction(mContext, tran);
	}

	/**
	 * Sends no payload, like getTeacherList and getTeacherLeaveMessageCount.
	 */
	public void getAboutApp(RequestCallback callback){
		Log.i(TAG, "getAboutApp...");
		CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_GET_ABOUT_MY_APP;
        tran.callback = new MessageCallback(mContext, tran.what, callback);
        CoreService.requestTransaction(mContext, tran);
	}
    
    
    /**
     * Shared by every request in this class. onSuccessed ignores the event code, so all requests
     * are handled alike.
     */
    class MessageCallback extends AbstractRequestCallback {
        public MessageCallback(Context context, int event, RequestCallback callback) {
            super(context, event, callback);
        }
    
        @Override
        public boolean onSuccessed(Map<String, Object> result) {
			// Logs under a literal tag rather than TAG and returns true for any result, null
			// included.
			Log.i("MessageManager", "onSuccessed --> result = "+result);
            return true;
        }
    
        @Override
        public void onFailure(Throwable th) {
        }
    }
}
