/*
 * Builds and sends a post made of text plus optional images, one video or one voice recording.
 * Four tab views set `type` and show the matching attachment area. Images picked in
 * `onActivityResult` are compressed into `selectImageFile` and shown by `mPhotoWallAdapter`. The
 * video ends up in `videoPath` and audio is recorded by `AudioRecordHelper` into `audioFile`.
 * Tapping send checks the input for the current `type`, builds a `BabyTrendModel` and hands it to
 * `TrendManager.publishBabyTrend` with this activity as callback. `onResult` then reports the
 * outcome, and `finish` returns RESULT_OK only after a successful publish.
 */
package com.test.kindergarten.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.FileModel;
import com.test.kindergarten.ui.utils.AudioRecordHelper;
import com.test.kindergarten.ui.utils.FileUtils;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.view.CustomAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishTrendActivity extends BaseActivity implements AudioRecordHelper.AudioRecordCallBack {
	/**
	 * Upper limit on attached images; once reached, the grid stops offering its add cell.
	 */
	private static final int MAX_IMAGE_SIZE = 5;

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int CHOOSE_VIDEO_FROM_CAMERA = 201;
	private static final int CHOOSE_VIDEO_FROM_GALLERY = 202;
	private static final int CHOOSE_PHOTO_FROM_CAMERA = 101;
	private static final int CHOOSE_PHOTO_FROM_GALLERY = 102;
	private static final String IMAGE_TYPE = "image/*";
	private static final String VIDEO_MIME = "video/*";

	private Button send_btn;

	TextView text_trend;

	TextView image_trend;

	TextView video_trend;

	TextView voice_trend;

	LinearLayout edit_text_area;

	EditText trend_content_edit;

	LinearLayout add_image_area;

	LinearLayout add_video_area;

	LinearLayout add_voice_area;

	ImageView add_video;

	ImageView video_view;

	Button add_voice;

	TextView voice_content;

	GridView grid_media;

	private LayoutInflater mInflater;

	/**
	 * Output file created just before a camera photo or video capture, because the camera writes
	 * there through EXTRA_OUTPUT; photo and video capture share it.
	 */
	File tempFile;

	/**
	 * Recording target; it is attached on send only if it is non-null and exists, and it is set to
	 * null when the user deletes the recording.
	 */
	File audioFile;

	/**
	 * Makes add_voice alternate between starting and stopping a recording.
	 */
	boolean isRecord;

	String voicePath;

	String videoPath;

	/**
	 * Post kind sent to the server: the tabs set 0 to 3, and on send it may be recomputed to 0, 1,
	 * 3 or 4 from the attachments actually present.
	 */
	int type = 0;

	AudioRecordHelper mAudioRecordHelper;

	/**
	 * Attachment area currently shown, so the next tab switch can hide it; it stays null until a
	 * non-text tab is first chosen.
	 */
	View currentShowView;

	/**
	 * Tab currently drawn as selected; changeSwatch needs it non-null.
	 */
	TextView currentSwatch;

	TrendManager mTrendManager;

	/**
	 * Image paths as returned by FileUtils.compressImage, in grid order.
	 */
	List<String> selectImageFile = new ArrayList<String>();

	@Override
	public boolean handleNotifyMessage(Message msg) {
		return false;
	}

	@Override
	public boolean handleUIMessage(Message msg) {
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void setUI(Configuration newConfig, DisplayMetrics dm) {
	}

	@Override
	protected void initData() {
		mInflater = LayoutInflater.from(this);
		mAudioRecordHelper = new AudioRecordHelper(this, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "onActivityResult requestCode = " + requestCode + ", responseCode = " + resultCode + ", intent = " + data);

		// Cancelled or failed picks change nothing, so the previous selection stays as it was.
		if (resultCode != RESULT_OK) {
			return;
		}

		String path = null;
		switch (requestCode) {
			// The camera result is read from tempFile rather than from the intent, since the
			// capture was told to write into that file.
			case CHOOSE_PHOTO_FROM_CAMERA:
				if (tempFile != null && tempFile.exists()) {
					path = tempFile.toString();
					if (!selectImageFile.contains(path)) {
						Log.i(TAG, "CAMERA-> 压缩前图片地址：" + path);
						path = FileUtils.compressImage(path);
						Log.i(TAG, "CAMERA->压缩后图片地址：" + path);
						selectImageFile.add(path);
						mPhotoWallAdapter.notifyDataSetChanged();
					} else {
						ToastUtil.showToast(this, "图片已选择");
					}
					// Cleared so a later result cannot pick up the same capture again.
					tempFile = null;
				}
				break;
			case CHOOSE_PHOTO_FROM_GALLERY:
				// Gallery results carry a content Uri, which FileUtils.getPath turns into a file
				// path before compression.
				path = FileUtils.getPath(this, data.getData());
				if (!selectImageFile.contains(path)) {
					Log.i(TAG, "GALLERY->压缩前图片地址：" + path);
					path = FileUtils.compressImage(path);
					Log.i(TAG, "GALLERY->压缩后图片地址：" + path);
					selectImageFile.add(path);
					mPhotoWallAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.showToast(this, "图片已选择");
				}
				break;
			case CHOOSE_VIDEO_FROM_CAMERA:
				if (tempFile != null && tempFile.exists()) {
					videoPath = tempFile.toString();
					tempFile = null;
					// Swaps the add button and its label for the video preview; tapping the
					// preview reverses this.
					add_video.setVisibility(View.GONE);
					findViewById(R.id.add_video_word).setVisibility(View.GONE);
					video_view.setVisibility(View.VISIBLE);
				}
				break;
			case CHOOSE_VIDEO_FROM_GALLERY:
				videoPath = FileUtils.getPath(this, data.getData());
				add_video.setVisibility(View.GONE);
				findViewById(R.id.add_video_word).setVisibility(View.GONE);
				video_view.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.publish_trend);
		setMainTitle(getResources().getString(R.string.publish_trend));
		send_btn = (Button) findViewById(R.id.send_btn);
		text_trend = (TextView) findViewById(R.id.text_trend);
		image_trend = (TextView) findViewById(R.id.image_trend);
		video_trend = (TextView) findViewById(R.id.video_trend);
		voice_trend = (TextView) findViewById(R.id.voice_trend);
		edit_text_area = (LinearLayout) findViewById(R.id.edit_text_area);
		trend_content_edit = (EditText) findViewById(R.id.trend_content_edit);
		add_image_area = (LinearLayout) findViewById(R.id.add_image_area);
		add_video_area = (LinearLayout) findViewById(R.id.add_video_area);
		add_video = (ImageView) findViewById(R.id.add_video);
		video_view = (ImageView) findViewById(R.id.video_view);
		add_voice_area = (LinearLayout) findViewById(R.id.add_voice_area);
		add_voice = (Button) findViewById(R.id.add_voice);
		voice_content = (TextView) findViewById(R.id.voice_content);
		grid_media = (GridView) findViewById(R.id.grid_media);
		// The adapter is attached here, but getCount returns 0 until the image tab sets type to 1,
		// so the grid starts empty.
		grid_media.setAdapter(mPhotoWallAdapter);

		// currentSwatch is seeded first so that changeSwatch has a non-null previous tab to
		// deselect.
		currentSwatch = text_trend;
		changeSwatch(text_trend);
	}

	@Override
	protected void initListener() {
		send_btn.setOnClickListener(this);
		// Image add cells get their click listener later, in the adapter's getView.
		bindOnClickLister(this, add_video, video_view, add_voice, voice_content, text_trend, image_trend, voice_trend, video_trend);
	}

	/**
	 * Publish callback from TrendManager: a network failure or null result ends early, and success
	 * also needs a true "result_status" in the map. Only success sets isok and closes the screen.
	 */
	@Override
	public void onResult(int event, boolean isok, Map<String, Object> result) {
		Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
		cancelProgressDialog();
		if (!isok || result == null) {
			ToastUtil.showToast(this, "发布动态失败-网络异常");
			return;
		}
		boolean status = (Boolean) result.get("result_status");
		if (!status) {
			ToastUtil.showToast(this, "发布动态失败-服务器返回异常");
			return;
		}
		ToastUtil.showToast(this, "发布动态成功");
		this.isok = true;
		finish();
	}

	/**
	 * Read by finish to choose the result code; only a successful onResult sets it.
	 */
	boolean isok = false;

	@Override
	public void finish() {

		if (isok) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}

		// Stops any recording still in progress, whichever way the screen is closed.
		mAudioRecordHelper.stopRecord();
		super.finish();
	}

	@Override
	protected void getDataFromServer() {
		mTrendManager = new TrendManager(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.send_btn:
				List<FileModel> attachmentList = null;
				boolean hasImage = false;
				boolean hasVoice = false;

				BabyTrendModel model = new BabyTrendModel();
				String trendContent = trend_content_edit.getText().toString();
				model.setDynamicContent(trendContent);
				// Example: text only on the text tab gives type 0 with no attachments. Video tab
				// with a video gives type 2 with one attachment, and without one it falls back to
				// type 0. Any other type with 2 images and a recording gives type 4 with 3
				// attachments, with the recording alone type 3, and with neither type 0 with a
				// null list.
				switch (type) {
					case 0:
						if (TextUtils.isEmpty(trendContent)) {
							ToastUtil.showToast(this, "动态内容不能为空");
							return;
						}
						break;
					case 2:
						if (TextUtils.isEmpty(trendContent)
								&& TextUtils.isEmpty(videoPath)) {
							ToastUtil.showToast(this, "动态内容不能为空");
							return;
						}
						if (!TextUtils.isEmpty(videoPath)) {
							attachmentList = new ArrayList<FileModel>();
							FileModel file = new FileModel();
							file.setFilePath(videoPath);
							attachmentList.add(file);
						} else {
							type = 0;
						}
						break;
					// Covers the image and voice tabs alike, so images and a recording collected
					// under either tab are both sent.
					default:
						if (audioFile != null && audioFile.exists()) {
							voicePath = audioFile.getAbsolutePath();
						}
						if (TextUtils.isEmpty(trendContent) && TextUtils.isEmpty(voicePath) && selectImageFile.size() == 0) {
							ToastUtil.showToast(this, "动态内容不能为空");
							return;
						}
						attachmentList = new ArrayList<FileModel>();
						if (selectImageFile.size() > 0) {
							for (String filePath : selectImageFile) {
								FileModel file = new FileModel();
								file.setFilePath(filePath);
								attachmentList.add(file);
							}
							hasImage = true;
						}

						if (audioFile != null && audioFile.exists()) {
							voicePath = audioFile.getAbsolutePath();
							FileModel file = new FileModel();
							file.setFilePath(voicePath);
							attachmentList.add(file);
							hasVoice = true;
						}
						// The final type follows the attachments actually present
						if (hasImage && hasVoice) {
							type = 4;
						} else if (hasImage) {
							type = 1;
						} else if (hasVoice) {
							type = 3;
						} else {
							attachmentList = null;
							type = 0;
						}
						break;
				}
				model.setDynamicType(type);
				model.setAttachmentList(attachmentList);
				showProgressDialog(R.string.publish_trend);
				mTrendManager.publishBabyTrend(model, this);
				break;
			// Add cell inside the image grid; this activity is its listener, set in getView.
			case R.id.iv_media_add:
				selectImage();
				break;
			case R.id.text_trend:
				changeSwatch(text_trend);
				type = 0;
				// Hides the attachment area of the previous tab; the text tab shows nothing in its
				// place.
				if (currentShowView != null) {
					currentShowView.setVisibility(View.GONE);
				}
				break;
			case R.id.image_trend:
				changeSwatch(image_trend);
				type = 1;
				if (currentShowView != null) {
					currentShowView.setVisibility(View.GONE);
				}
				currentShowView = add_image_area;
				currentShowView.setVisibility(View.VISIBLE);
				break;
			case R.id.video_trend:
				changeSwatch(video_trend);
				type = 2;
				if (currentShowView != null) {
					currentShowView.setVisibility(View.GONE);
				}
				currentShowView = add_video_area;
				currentShowView.setVisibility(View.VISIBLE);
				break;
			case R.id.voice_trend:
				changeSwatch(voice_trend);
				type = 3;
				if (currentShowView != null) {
					currentShowView.setVisibility(View.GONE);
				}
				currentShowView = add_voice_area;
				currentShowView.setVisibility(View.VISIBLE);
				break;
			// Tapping the preview discards the chosen video and brings back the add button.
			case R.id.video_view:
				add_video.setVisibility(View.VISIBLE);
				findViewById(R.id.add_video_word).setVisibility(View.VISIBLE);
				video_view.setVisibility(View.GONE);
				videoPath = null;
				break;
			case R.id.add_video:
				selectVideo();
				break;
			case R.id.add_voice:
				// First tap records into a new temp file. Second tap stops, shows the duration and
				// disables add_voice until the recording is deleted, so only one recording is
				// kept.
				if (!isRecord) {
					isRecord = true;
					voice_content.setVisibility(View.GONE);
					audioFile = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Audio);
					mAudioRecordHelper.startRecord(audioFile.toString());
					add_voice.setText("停止");
				} else {
					isRecord = false;
					add_voice.setClickable(false);
					mAudioRecordHelper.stopRecord();
					String duration = AudioRecordHelper.getAudioDuration(audioFile.toString()) + "\'\'";
					voice_content.setVisibility(View.VISIBLE);
					voice_content.setText(duration);
					add_voice.setText("录音");
				}
				break;
			case R.id.voice_content:
				ToastUtil.showToast(this, "录音已删除！");
				// Drops only the reference, so send no longer attaches it; the file on disk is not
				// removed here.
				audioFile = null;
				voice_content.setVisibility(View.GONE);
				add_voice.setClickable(true);
				break;
		}
	}

	/**
	 * View holder kept in each grid cell's tag so recycled cells skip the findViewById lookups.
	 */
	private class HolderView {
		ImageView imageView;
		ImageView imageViewAdd;
		View parentView;
	}

	/**
	 * Image grid: cells 0 to size-1 show the chosen images, and the cell at index size is the add
	 * button while size is below MAX_IMAGE_SIZE. Example: with 3 images there are 4 cells, the
	 * last being the add button. With 5 images there are 5 cells and no add button.
	 */
	private BaseAdapter mPhotoWallAdapter = new BaseAdapter() {
		DisplayImageOptions localOptions = DisplayImageOption.getLocalBuilder().cacheInMemory(true).build();

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.compose_dynamic_media_item, null);
				holder = new HolderView();
				holder.imageView = (ImageView) convertView.findViewById(R.id.iv_media);
				holder.parentView = convertView.findViewById(R.id.layout_grid_item_parent);
				holder.imageViewAdd = (ImageView) convertView.findViewById(R.id.iv_media_add);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			// Both images are hidden first because a recycled cell may have been either kind.
			holder.imageView.setVisibility(View.GONE);
			holder.imageViewAdd.setVisibility(View.GONE);
			if (position == selectImageFile.size() && position < MAX_IMAGE_SIZE) {
				holder.imageViewAdd.setVisibility(View.VISIBLE);
				holder.imageViewAdd.setOnClickListener(PublishTrendActivity.this);
				holder.parentView.setOnClickListener(null);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				String url = selectImageFile.get(position);
				mImageLoader.displayImage("file://" + url, holder.imageView, localOptions);
				// Tapping an image removes the entry at the position this cell was bound to, and
				// notifyDataSetChanged rebinds every cell with fresh positions.
				holder.parentView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectImageFile.remove(position);
						notifyDataSetChanged();
					}
				});
			}
			// The add label is shown or hidden together with the add icon.
			convertView.findViewById(R.id.iv_media_add_word).setVisibility(holder.imageViewAdd.getVisibility());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public int getCount() {
			// One extra cell for the "add" button until the image limit is reached
			if (type == 1) {
				int size = selectImageFile.size();
				return size == MAX_IMAGE_SIZE ? size : size + 1;
			} else {
				return 0;
			}
		}
	};
	/**
	 * Moves the selected state and white text from the previous tab to the given one and returns
	 * the old tab to black.
	 */
	private void changeSwatch(TextView view) {
		currentSwatch.setSelected(false);
		currentSwatch.setTextColor(getResources().getColor(R.color.black));
		currentSwatch = view;
		currentSwatch.setSelected(true);
		currentSwatch.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * Offers gallery or camera. The camera path creates tempFile first so onActivityResult can
	 * find the photo.
	 */
	private void selectImage() {
		new CustomAlertDialog.Builder(this).setItems(new String[] { getString(R.string.choose_image), getString(R.string.capture_image) },
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						switch (which) {
							case 0:
								Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
								getAlbum.setType(IMAGE_TYPE);
								startActivityForResult(getAlbum, CHOOSE_PHOTO_FROM_GALLERY);
								break;
							case 1:
								tempFile = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Photo);
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
								startActivityForResult(intent, CHOOSE_PHOTO_FROM_CAMERA);
								break;
						}
					}
				}).show();
	}

	/**
	 * Same as selectImage for video, and the camera capture is given limits through extras.
	 */
	private void selectVideo() {
		new CustomAlertDialog.Builder(this).setItems(new String[] { getString(R.string.choose_video), getString(R.string.capture_video) },
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						switch (which) {
							case 0:
								Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
								getAlbum.setType(VIDEO_MIME);
								startActivityForResult(getAlbum, CHOOSE_VIDEO_FROM_GALLERY);
								break;
							case 1:
								tempFile = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Video);
								Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
								intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.9);
								// EXTRA_DURATION_LIMIT is in seconds, and EXTRA_SIZE_LIMIT in
								// bytes: 5 * 1024 * 1024 = 5242880.
								intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
								intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 5 * 1024 * 1024);
								startActivityForResult(intent, CHOOSE_VIDEO_FROM_CAMERA);
								break;
						}
					}
				}).show();
	}

	/**
	 * Recorder callbacks here only log; the recording is stopped by the user's taps or by finish.
	 */
	@Override
	public void recordTimeLeft(int i) {
		Log.i(TAG, "recordTimeLeft i = " + i);

	}

	@Override
	public void recordSoundLevel(int i) {
		Log.i(TAG, "recordSoundLevel i = " + i);
	}
}
