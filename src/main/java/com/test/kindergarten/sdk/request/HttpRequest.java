/*
 * Sends the app's HTTP requests through the shared asynchronous client from getBaseClient, turning
 * a BaseRequest's parameter map into one of three payloads: a single escaped info form or query
 * parameter, a multipart body with that info part plus numbered file parts, or a raw JSON string
 * entity. Every payload starts from getJsonString, which drops entries whose value is null. Each
 * asynchronous callback follows the same rule: a 200 status with a non-empty body goes to
 * handlerResult, while an empty body, any other status or a transport failure goes to
 * handlerError.
 */
package com.test.kindergarten.sdk.request;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.test.kindergarten.KindergartenApplication;
import com.test.kindergarten.Log;
import com.test.kindergarten.sdk.secrecy.Escape;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequest extends BaseClient {
	
	protected static final String TAG = HttpRequest.class.getSimpleName();
	
	private static final String CHAR_SET = "utf-8";
	
	private static final String CONTENT_TYPE = "application/json;utf-8";
	
	/**
	 * Only this exact status counts as success; another code reaching the success callback, such
	 * as 201 or 204, is reported through handlerError with STATUS_ERROR.
	 */
	private static final int CODE_SUCESS = 200;
	
	private static final String JSON_IS_EMPTY = "返回json结果为空";
	
	private static final String STATUS_ERROR = "返回状态异常";
	
	/**
	 * The whole parameter map travels as one JSON string under this single key rather than as
	 * separate fields.
	 */
	private static final String PARAM_KEY = "info";/* 每个参数必须是json格式数据 */
	
	/**
	 * 绑定参数的http请求
	 * @param request 
	 */
	public static void doPostRequestWithParams(final BaseRequest request) {
		Log.i(TAG,"doPostRequestWithParams -> request = " + request);
		// With a null parameter map the request is still sent, just without an info field.
		getBaseClient().post(request.url,parseParamsFromMap(request.getParams()),new AsyncHttpResponseHandler() {
			
			@Override
			protected void handleFailureMessage(Throwable error,String content) {
				super.handleFailureMessage(error, content);
				request.handlerError(error,content);
				Log.i(TAG,"doPostRequestWithParams -> handleFailureMessage -> responseBody = " + content);
			}
			
			@Override
			protected void handleSuccessMessage(int statusCode,String responseBody) {
				super.handleSuccessMessage(statusCode, responseBody);
				Log.i(TAG,"doPostRequestWithParams -> handleSuccessMessage -> statusCode = " + statusCode + ", responseBody = " + responseBody);
				// Success needs both checks: a 200 reply whose body is null or empty still ends in
				// handlerError with JSON_IS_EMPTY, so handlerResult only ever sees text.
				if(statusCode == CODE_SUCESS) {
					if(!TextUtils.isEmpty(responseBody)) {
						request.handlerResult(responseBody);
					}else {
						// The new Throwable has no message or cause, so the string argument is
						// what tells callers which case occurred.
						request.handlerError(new Throwable(),JSON_IS_EMPTY);
					}
				}else {
					request.handlerError(new Throwable(),STATUS_ERROR);
				}
			}
		});
	}
	
	@Deprecated
	private static void upload(BaseRequest request) {
		Log.i(TAG,"upload -> request = " + request);
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httpost = new HttpPost(request.url);
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			StringBody textBody = parseStringBodyFromMap(request.getParams());
			entity.addPart(PARAM_KEY, textBody);
			if(request.getFileList() != null) {
				for (int i = 0; i < request.getFileList().size(); i++) {
					// Parts are named file0, file1 and so on, in list order.
					entity.addPart("file"+i, new FileBody(request.getFileList().get(i)));
				}
			}
			Log.e(TAG, "entity---" + entity.toString());
			httpost.setEntity(entity);
			HttpResponse response = httpclient.execute(httpost);
			HttpEntity resentity = response.getEntity();
			StringBuilder serverResponse = new StringBuilder();
			String s = "";
			BufferedReader br = new BufferedReader(new InputStreamReader(
					resentity.getContent(), Charset.forName("UTF-8")));
			// readLine strips line endings, so a multi-line reply is joined into one line.
			while ((s = br.readLine()) != null) {
				serverResponse.append(s);
			}
			// Releases the response entity once its body has been read.
			resentity.consumeContent();
			Log.i(TAG,"upload file response ----> " + serverResponse.toString());
			request.handlerResult(serverResponse.toString());
		} catch (ClientProtocolException e) {
			request.handlerError(e,"上传文件协议异常");
		} catch (IOException e) {
			request.handlerError(e,"上传文件IO异常");
		} catch (Exception e){
			request.handlerError(e,"上传文件未知异常");
		}
	}
	
	/**
	 * 绑定参数的http请求
	 * @param request 
	 */
	public static void doPostRequestWithParamsForFile(final BaseRequest request) {
		// The multipart body is built on the calling thread before the asynchronous post starts.
		Log.i(TAG,"doPostRequestWithParamsForFile -> request = " + request);
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		StringBody textBody = parseStringBodyFromMap(request.getParams());
		entity.addPart(PARAM_KEY, textBody);
		if(request.getFileList() != null) {
			for (int i = 0; i < request.getFileList().size(); i++) {
				// Parts are named file[0], file[1] and so on, in list order, after the info part.
				entity.addPart("file[" + i + "]", new FileBody(request.getFileList().get(i)));
			}
		}
		Log.e(TAG, "entity---" + entity.toString());
		// Passing null as the content type leaves the header to the multipart entity, which
		// carries its own boundary.
		getBaseClient().post(KindergartenApplication.getContext(),request.url, entity, null,new AsyncHttpResponseHandler() {
			
			@Override
			protected void handleFailureMessage(Throwable error,String content) {
				super.handleFailureMessage(error, content);
				request.handlerError(error,content);
			}
			
			@Override
			protected void handleSuccessMessage(int statusCode,String responseBody) {
				super.handleSuccessMessage(statusCode, responseBody);
				if(statusCode == CODE_SUCESS) {
					Log.i(TAG,"handleSuccessMessage responseBody = "+ responseBody);
					if(!TextUtils.isEmpty(responseBody)) {
						request.handlerResult(responseBody);
					}else {
						request.handlerError(new Throwable(),JSON_IS_EMPTY);
					}
				}else {
					request.handlerError(new Throwable(),STATUS_ERROR);
				}
			}
		});
	}
	
	/**
	 * 绑定json的http请求
	 * @param request 
	 */
	public static void doPostRequestWithEntity(final BaseRequest request) {
		Log.i(TAG,"doPostRequestWithJson -> request = " + request);
		try {
			// Unlike the other senders, the JSON is sent unescaped as the raw body, encoded as
			// utf-8.
			HttpEntity entity = new StringEntity(getJsonString(request.getParams()),CHAR_SET);
			getBaseClient().post(KindergartenApplication.getContext(),request.url, entity,CONTENT_TYPE,new AsyncHttpResponseHandler() {
				@Override
				protected void handleFailureMessage(Throwable error,String content) {
					super.handleFailureMessage(error, content);
					request.handlerError(error,content);
				}
				
				@Override
				protected void handleSuccessMessage(int statusCode,String responseBody) {
					super.handleSuccessMessage(statusCode, responseBody);
					if(statusCode == CODE_SUCESS) {
						if(!TextUtils.isEmpty(responseBody)) {
							request.handlerResult(responseBody);
						}else {
							request.handlerError(new Throwable(),JSON_IS_EMPTY);
						}
					}else {
						request.handlerError(new Throwable(),STATUS_ERROR);
					}
				}
			});
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			// If this is thrown, nothing is sent and neither handler on the request is called.
			e.printStackTrace();
		}
	}
	
	/**
	 * get method
	 * @param request
	 */
	public static void doGetRequest(final BaseRequest request) {
		Log.i(TAG,"doGetRequest -> request = " + request);
		// The same single info parameter ends up in the query string instead of a form body.
		getBaseClient().get(request.url, parseParamsFromMap(request.getParams()), new AsyncHttpResponseHandler() {
			
			@Override
			protected void handleFailureMessage(Throwable error,String content) {
				super.handleFailureMessage(error, content);
				request.handlerError(error,content);
			}
			
			@Override
			protected void handleSuccessMessage(int statusCode,String responseBody) {
				super.handleSuccessMessage(statusCode, responseBody);
				if(statusCode == CODE_SUCESS) {
					if(!TextUtils.isEmpty(responseBody)) {
						request.handlerResult(responseBody);
					}else {
						request.handlerError(new Throwable(),JSON_IS_EMPTY);
					}
				}else {
					request.handlerError(new Throwable(),STATUS_ERROR);
				}
			}
		});
	}
	
	private static RequestParams parseParamsFromMap(Map<String, Object> map) {
		RequestParams params = new RequestParams();
		// A null map gives an empty RequestParams, not null.
		if(map != null) {
			params.put(PARAM_KEY,Escape.escape(getJsonString(map)));
		}
		return params;
	}
	
	private static StringBody parseStringBodyFromMap(Map<String, Object> map) {
		// A null map yields null instead of a body.
		if(map != null) {
			String data = getJsonString(map);
			try {
				return new StringBody(Escape.escape(data), Charset.forName(CHAR_SET));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 将参数表转换为json字符串，忽略值为null的项
	 * @param map 请求参数
	 * @return json字符串
	 */
	private static String getJsonString(Map<String, Object> map) {
		JSONObject json =new JSONObject();
		if(map != null) {
			try {
				for(Map.Entry<String, Object> item : map.entrySet()) {
					// A key mapped to null is left out of the JSON rather than sent as null; for
					// example {a=1, b=null} becomes {"a":1}.
					if(item.getValue() != null) {
						json.put(item.getKey(), item.getValue());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json.toString();
	}
}
