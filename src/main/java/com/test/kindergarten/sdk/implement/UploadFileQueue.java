/*
 * Uploads local files one at a time to a file server in resumable chunks, and tells each file's
 * listener about hashing progress, upload progress, completion or error. The head of uploadQueue
 * is the only item in flight. A worker thread hashes it with MD5, and the check request then
 * returns the server's stored position. LoadFileTask reads the next chunk off the main thread,
 * uploadFile posts it, and each upload reply loops back through updateUploadProgress until the
 * server position reaches the file length. Finishing or failing removes the head and starts the
 * next item, and worker-thread results reach this object only by posting to handler.
 */
package com.test.kindergarten.sdk.implement;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.test.kindergarten.Log;
import com.test.kindergarten.sdk.exception.ItemNotFoundException;
import com.test.kindergarten.sdk.exception.ServerErrorException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;

public class UploadFileQueue {
	
	private static final String FILE_MIME_TYPE = "multipart/form-data";
	/**
	 * Largest chunk, in bytes, read and posted per upload request; the last chunk of a file is
	 * usually smaller.
	 */
	private static final int FILE_UPLOAD_SIZE = 32 * 1024;
	/**
	 * The base server address comes from the kindergarten.file_url system property when it is set,
	 * and is read once at class load; these fields are public and non-final, so they can be
	 * reassigned before use.
	 */
	public static String FILE_CHECK_URL = System.getProperty("kindergarten.file_url", "http://203.0.113.10:8018") + "/rcsfile/fileIsExist.do";
	public static String FILE_UPLOAD_URL = System.getProperty("kindergarten.file_url", "http://203.0.113.10:8018") + "/rcsfile/fileUpload.do";
	private static final byte[] EMPTY_ARRAY = new byte[0];
	
	private Context context;
	private Handler handler;
	private List<UploadItem> uploadQueue;
	private AsyncHttpClient httpClient;
	/**
	 * Sent as u_id in each existence check; nothing in this class assigns it.
	 */
	String loginUid;

	public UploadFileQueue(Context context) {
		this.context = context;
		// Bound to the Looper of the constructing thread, so that thread must have one; hashing
		// results and retry delays run through it.
		this.handler = new Handler();
		this.uploadQueue = new ArrayList<UploadItem>();
		this.httpClient = new AsyncHttpClient();
	}
	
	public void put(String filename, UploadFileListener uploadListener) {
		// An empty queue is the only sign that nothing is running; otherwise the new item waits
		// until the current head finishes or fails and the next head is started.
		boolean attatch = uploadQueue.isEmpty();
		UploadItem item = new UploadItem(filename, uploadListener);
		uploadQueue.add(item);
		if (attatch) {
			start(item);
		}
	}
	
	private void start(UploadItem item) {
		Log.v("MeeloSdk " + this.getClass().getSimpleName(),
				"Start upload file:" + item.filename);
		// Hashing runs on a plain thread and hands its results back through runnables posted to
		// handler.
		new Thread(new GetFileMd5ThreadRunnable(item)).start();
	}
	
	/**
	 * Asks the server what it already holds for this file, identified by name, MD5 and length; the
	 * f_position in the reply lets an interrupted upload resume instead of restarting. Both check
	 * failures and chunk failures retry through here.
	 */
	private void checkFile(UploadItem item) {
		Log.v("MeeloSdk " + this.getClass().getSimpleName(),
				"MD5 of file " + item.filename + ":" + item.md5);
		try {
			JSONObject f = new JSONObject();
			f.put("u_id", loginUid);
			f.put("f_name", new File(item.filename).getName());
			f.put("f_md5", item.md5);
			f.put("f_length", item.length);
			JSONObject json = new JSONObject().put("file", f);
			StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");
			httpClient.post(context, FILE_CHECK_URL, stringEntity, "application/json",
					new CheckFileHandler(item));
		} catch (Exception e) {
			onError(item, e);
		}
	}
	
	private void loadFile(UploadItem item) {
		new LoadFileTask(item).execute();
	}
	
	/**
	 * Sends item.data as the raw body; the server places it using the f_path returned by the
	 * check, the f_pos offset and the f_len byte count in the headers.
	 */
	private void uploadFile(UploadItem item) {
		Header[] headers = new Header[] { new BasicHeader("f_path", item.path),
				new BasicHeader("f_pos", String.valueOf(item.position)),
				new BasicHeader("f_len", String.valueOf(item.data.length)) };
		try {
			ByteArrayEntity e = new ByteArrayEntity(item.data);
			httpClient.post(context, FILE_UPLOAD_URL, headers, e, FILE_MIME_TYPE,
					new UploadFileHandler(item));
		} catch (Exception e) {
			onError(item, e);
		}
	}
	
	/**
	 * Runs after every server position update: it reports progress, then either completes the item
	 * and starts the next head, or reads the next chunk from item.position.
	 */
	private void updateUploadProgress(UploadItem item) {
		if (item.listener != null) {
			try {
				item.listener.onUploadProgress(item.filename, item.position, item.length);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (item.position >= item.length) {
			Log.v("MeeloSdk " + this.getClass().getSimpleName(), "Finish upload file:"
					+ item.filename + ", url:" + item.url + ", state:" + item.state);
			if (item.listener != null) {
				try {
					item.listener.onUploadFinish(item.filename, item.url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Removing the finished item before starting the next keeps index 0 as the active
			// item.
			uploadQueue.remove(item);
			if (uploadQueue.size() > 0) {
				start(uploadQueue.get(0));
			}
		} else {
			loadFile(item);
		}
	}
	
	/**
	 * A terminal failure for one item: the listener is told and the queue advances exactly as on
	 * success, so a bad file does not stall the files behind it.
	 */
	private void onError(UploadItem item, Throwable e) {
		Log.v("MeeloSdk " + this.getClass().getSimpleName(), "Upload file error:" + e);
		e.printStackTrace();
		if (item.listener != null) {
			try {
				item.listener.onError(item.filename, e);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		uploadQueue.remove(item);
		if (uploadQueue.size() > 0) {
			start(uploadQueue.get(0));
		}
	}
	
	private class UploadItem {
		public String filename;
		public long length;
		public String md5;
		public UploadFileListener listener;
		/**
		 * Overwritten to 3 once hashing succeeds; check and upload failures of this item share the
		 * counter.
		 */
		public int retries = 1;
		public String path;
		/**
		 * Byte offset the server reports it has stored; only server replies advance it.
		 */
		public long position;
		public int state;
		byte[] data;
		public String url;
		
		public UploadItem(String filename, UploadFileListener uploadListener) {
			this.filename = filename;
			this.listener = uploadListener;
		}
	}
	
	private class LoadFileTask extends AsyncTask<Void, Void, Boolean> {
		
		private UploadItem item;
		private Throwable error;
		
		public LoadFileTask(UploadItem item) {
			this.item = item;
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				loadFile();
				return true;
			} catch (Exception e) {
				this.error = e;
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				uploadFile(item);
			} else {
				onError(item, error);
			}
		}
		
		/**
		 * Reads the chunk that starts at item.position. For example, length 70000 and position
		 * 65536 give remain 4464 and a 4464-byte buffer; the int cast is bounded by
		 * FILE_UPLOAD_SIZE.
		 */
		private void loadFile() throws IOException {
			long remain = item.length - item.position;
			byte[] data = new byte[(int) Math.min(FILE_UPLOAD_SIZE, remain)]; 
			FileInputStream fis = new FileInputStream(item.filename);
			fis.skip(item.position);
			fis.read(data);
			item.data = data;
			fis.close();
		}
	}
	
	private class GetFileMd5ThreadRunnable implements Runnable {
		
		private UploadItem item;
		
		public GetFileMd5ThreadRunnable(UploadItem item) {
			this.item = item;
		}
		
		@Override
		public void run() {
			File file = new File(item.filename);
			// Missing, unreadable or empty files are rejected before any network call and reach
			// onError on the handler thread.
			if (!file.exists() || !file.isFile() || !file.canRead() || file.length() == 0) {
				Exception e = new ItemNotFoundException(item.filename + " invalid");
				handler.post(new SendErrorRunnable(e));
				return;
			}
			try {
				handler.post(new ProgressRunnable(0, file.length()));
				MessageDigest digester = MessageDigest.getInstance("MD5");
				byte[] bytes = new byte[1024 * 32];
				long num = 0;
				long step = 0;
				int byteCount;
				FileInputStream in = new FileInputStream(file);
				while ((byteCount = in.read(bytes)) > 0) {
					digester.update(bytes, 0, byteCount);
					num += byteCount;
					// Progress is posted about once per megabyte hashed, plus an initial 0 and a
					// final total, so the handler is not flooded with one message per 32 KB read.
					if (num - step >= 1024 * 1024) {
						step = num;
						handler.post(new ProgressRunnable(num, file.length()));
					}
				}
				handler.post(new ProgressRunnable(num, file.length()));
				// Lowercase hex of the 16-byte digest, 32 characters long.
				item.md5 = Utils.convertToHexString(digester.digest(), true);
				item.length = file.length();
				item.retries = 3;
				in.close();
				handler.post(new CheckFileRunnable());
			} catch (Exception e) {
				handler.post(new SendErrorRunnable(e));
			}
		}
		
		private class CheckFileRunnable implements Runnable {
			
			@Override
			public void run() {
				checkFile(item);
			}
		}
		
		private class ProgressRunnable implements Runnable {

			private long progress;
			private long max;
			
			public ProgressRunnable(long progress, long max) {
				super();
				this.progress = progress;
				this.max = max;
			}
			
			@Override
			public void run() {
				if (item.listener != null) {
					try {
						item.listener.onMessageDigestProgress(item.filename, progress, max);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		private class SendErrorRunnable implements Runnable {
			
			private Throwable e;
			
			public SendErrorRunnable(Throwable e) {
				super();
				this.e = e;
			}

			@Override
			public void run() {
				onError(item, e);
			}
		}
	}
	
	private class CheckFileHandler extends JsonHttpResponseHandler {

		private UploadItem item;
		
		public CheckFileHandler(UploadItem item) {
			this.item = item;
		}
		
		@Override
		public void onFailure(Throwable e, JSONArray errorResponse) {
			handlerError(e);
		}
		
		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			handlerError(e);
		}

		@Override
		public void onFailure(Throwable e, String errorResponse) {
			handlerError(e);
		}
		
		@Override
		public void onSuccess(JSONObject json) {
			Log.v("MeeloSdk " + this.getClass().getSimpleName(),
					"onSuccess:" + json.toString());
			try {
				if (json.has("error")) {
					JSONObject error = json.getJSONObject("error");
					onError(item, new ServerErrorException(error.getString("error_message")));
				} else {
					JSONObject f = json.getJSONObject("file");
					item.path = f.getString("f_path");
					item.state = f.getInt("f_state");
					item.position = f.getLong("f_position");
					if (f.has("f_url")) {
						item.url = f.getString("f_url");
					}
					// The server may already hold the whole file (position at or past length);
					// then no chunk is sent and the item finishes at once.
					if (item.position >= item.length) {
						updateUploadProgress(item);
					} else {
						loadFile(item);
					}
				}
			} catch (Exception e) {
				onError(item, e);
			}
		}

		private void handlerError(Throwable e) {
			Log.v("MeeloSdk " + this.getClass().getSimpleName(),
					"Check file exception:" + e);
			// With retries at 3, failures one to three each schedule a new check after 300 ms, and
			// the fourth calls onError; a success does not reset the counter.
			if (--item.retries >= 0) {
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						checkFile(item);
					}
				}, 300);
			} else {
				onError(item, e);
			}
		}
	}

	private class UploadFileHandler extends JsonHttpResponseHandler {

		private UploadItem item;
		
		public UploadFileHandler(UploadItem item) {
			this.item = item;
		}
		
		@Override
		public void onFailure(Throwable e, JSONArray errorResponse) {
			handlerError(e);
		}
		
		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			handlerError(e);
		}

		@Override
		public void onFailure(Throwable e, String errorResponse) {
			handlerError(e);
		}
		
		@Override
		public void onSuccess(JSONObject json) {
			Log.v("MeeloSdk " + this.getClass().getSimpleName(),
					"onSuccess:" + json.toString());
			try {
				if (json.has("error")) {
					JSONObject error = json.getJSONObject("error");
					onError(item, new ServerErrorException(error.getString("error_message")));
				} else {
					JSONObject f = json.getJSONObject("file");
					if (f.has("f_url")) {
						item.url = f.getString("f_url");
					}
					// The next chunk offset comes from the server reply, not from adding the chunk
					// length locally.
					item.position = f.getLong("f_position");
					updateUploadProgress(item);
					item.data = EMPTY_ARRAY;
				}
			} catch (Exception e) {
				onError(item, e);
			}
		}

		private void handlerError(Throwable e) {
			Log.v("MeeloSdk " + this.getClass().getSimpleName(),
					"Upload file exception:" + e);
			if (--item.retries >= 0) {
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Retrying through checkFile instead of resending the chunk fetches the
						// server's position again, so the next chunk starts where the server
						// actually stopped.
						checkFile(item);
					}
				}, 300);
			} else {
				onError(item, e);
			}
		}
	}
}
