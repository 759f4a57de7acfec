/*
 * Runs the main screen. It shows the baby's name, class, birthday and photo from the cached user
 * info, fetches index counts and a teacher message count, and routes taps to feature screens. Most
 * feature taps first go to PermissionManager.isPerform with a feature key and the view id. The
 * answer arrives in onResult as event 1056, whose key_id is passed to performUse to open the
 * screen; if permission is refused, a toast is shown instead. The photo path runs chooseBabyPhoto,
 * then the camera or gallery, then cropPhoto, and onActivityResult uploads the cropped file
 * through UserManager. Replies from every manager land in onResult, keyed by event number, which
 * also closes the progress dialog.
 */
package com.test.kindergarten.ui.activitys;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.test.kindergarten.KindergartenApplication;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.logic.MessageManager;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.logic.UserManager;
import com.test.kindergarten.model.BabyInformationModel;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.ui.utils.FileUtils;
import com.test.kindergarten.ui.utils.ImageUtils;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.view.CustomAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnTouchListener so the four tile images and areas can show their caption while
 * pressed; clicks arrive through onClick, which initListener binds.
 */
public class MainActivity extends BaseActivity implements View.OnTouchListener {
	
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on them, so each must
	 * stay distinct.
	 */
	private static final int CHOOSE_PHOTO_FROM_CAMERA = 0x0065;
	private static final int CHOOSE_PHOTO_FROM_GALLERY = 0x0066;
	private static final int CROP_PHOTO = 0x0067;
	private static final int PUBLISH_TREND = 0x0068;
	
	
	private final String IMAGE_TYPE = "image/*";
	private ImageView mVideoMonitor;
	private ImageView mLeaveMessageToTeacher;
	private ImageView mKindergartenTrend;
	private ImageView mBabyTrend;
	private ImageView mBabyRecipes;
	private ImageView mParentalKnowledgeImage;
	private ImageView mBedtimeStoriesImage;
	private ImageView mCurriculumImage;
	private ImageView mTeacherPraiseImage;
	private ImageView mPublishTrendImage;
	private ImageView mSettings;
	private TextView mBabyBirthday;
	private TextView mBabyClass;
	private TextView mBabyName;
	private ImageView mBabyPhoto;
	private ImageView mParentChildWork;
	private TextView mBabyTrendCount;
	private LinearLayout mBabyTrendAlert;
	private TextView mReplyCount;
	private LinearLayout mReplyAlert;
	private TextView mMediaCount;
	private LinearLayout mMediaAlert;
	private TextView mBabyTips;
	private TextView mReplys;
	private TextView mMedias;
	private TextView mFenghuangBaby;
	private LinearLayout mParentalKnowledgeArea;
	private LinearLayout mBedtimeStoriesArea;
	private LinearLayout mCurriculumArea;
	private LinearLayout mTeacherPraiseArea;
	
	private TextView mParentalKnowledgeText;
	private TextView mBedtimeStoriesText;
	private TextView mCurriculumText;
	private TextView mTeacherPraiseText;
	private ImageView mSignHistory;
	private LinearLayout mPublishTrendArea;
	private LinearLayout mTopImageArea;

	/**
	 * tempFile receives the camera shot and is deleted after cropping; resultFile is the crop
	 * output that becomes the new photo. Both are replaced on each new pick.
	 */
	File tempFile;
	File resultFile;
	private String photoUrl;
	
	/**
	 * Cached user info loaded in initData. initView, the date picker and event 1051 all read or
	 * change it, so initData must run before initView.
	 */
	private BabyInformationModel mBabyInfo;
	
	MessageManager mLeaveMessageManager;
	TrendManager mTrendManager;
	PermissionManager mPermissionManager;
	
	ImageUtils mImageUtils;
	
	/**
	 * All three message hooks ignore their message and return false.
	 */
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
	protected void onStart() {
		super.onStart();
		
		// Refreshes the counts each time the screen comes back to the front. mTrendManager is
		// assigned only in getDataFromServer, so that must have run before onStart reaches this
		// line.
		mTrendManager.getIndexCount(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.i(TAG, "onActivityResult... requestCode = " + requestCode + ", resultCode = " + resultCode + ", intent = " + intent);
		
		// Cancelled or failed results are ignored, leaving the previous photo and temp files in
		// place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CHOOSE_PHOTO_FROM_CAMERA:
				
				/**
				 * 1.创建temp文件 2.通过系统相机启动 3.启动裁剪
				 */
				
				Log.i(TAG, "temp = " + tempFile);
				// The camera writes into tempFile through the EXTRA_OUTPUT set in chooseBabyPhoto.
				// A missing file means no shot was saved, so no crop is started.
				if (tempFile != null && tempFile.exists()) {
					cropPhoto(tempFile);
				}
				break;
			case CHOOSE_PHOTO_FROM_GALLERY:
				
				/**
				 * 1.启动系统相册 2.得到路径，创建一个file 3.启动裁剪
				 */

				String path = FileUtils.getPath(this, intent.getData());
				// FileUtils.getPath turns the picked content Uri into a file path, so the result
				// intent must not be null here. An empty path skips cropping.
				if (!TextUtils.isEmpty(path)) {
					cropPhoto(new File(path));
				}
				break;
			case CROP_PHOTO:
				
				/**
				 * 1.得到结果文件，把它设置给图片显示控件
				 */

				if (tempFile != null && tempFile.exists()) {
					Log.i(TAG, "temp 1 = " + tempFile.toString());
					// Deletes the camera copy now that the crop has produced resultFile.
					tempFile.delete();
					Log.i(TAG, "temp 2 = " + tempFile.exists());
				}
				if (resultFile != null && resultFile.exists()) {
					Log.i(TAG, "resultFile = " + resultFile.toString());
					// Uploads the cropped file through UserManager with this as the callback, and
					// shows the new photo at once rather than waiting for the reply.
					UserManager um = new UserManager(this);
					um.setUserPhoto(resultFile.toString(), this);
					setResultBabyPhoto();
					
				}
				
				break;
			case PUBLISH_TREND:
				// The publish screen returning OK means a new trend may exist, so the index counts
				// are reloaded. The progress dialog shown next is closed by onResult.
				mTrendManager.getIndexCount(this);
				
				showProgressDialog(R.string.refresh_data);
				
				break;
			
			}
		}
		
	}
	
	@Override
	protected void initData() {
		// Must exist before any tap, because isPerform sends most taps through it.
		mPermissionManager = new PermissionManager(this);
		
		mBabyInfo = Cache.getCache().getUserInfo();
		// The loader must be initialised before setBabyPhoto, called from initView, runs
		// loadImage.
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		mImageLoader.init(config);
		KindergartenApplication.setContext(this);
	}
	
	@Override
	protected void initView() {
		setContentView(R.layout.main);
		
		// Rounds photos for mBabyPhoto; setBabyPhoto uses the same drawable id as its fallback.
		mImageUtils = new ImageUtils(this, R.drawable.ic_userphoto, R.color.about_garten, 2);
		
		mBabyBirthday = (TextView) findViewById(R.id.baby_birthday);
		mBabyClass = (TextView) findViewById(R.id.baby_class);
		mBabyName = (TextView) findViewById(R.id.baby_name);
		mFenghuangBaby = (TextView) findViewById(R.id.fenghuang_baby);
		mKindergartenTrend = (ImageView) findViewById(R.id.kindergarten_trend);
		mBabyTrend = (ImageView) findViewById(R.id.baby_trend);
		mLeaveMessageToTeacher = (ImageView) findViewById(R.id.leave_message_to_teacher);
		mVideoMonitor = (ImageView) findViewById(R.id.video_monitor);
		mBabyRecipes = (ImageView) findViewById(R.id.baby_recipes);
		mParentChildWork = (ImageView) findViewById(R.id.parent_child_work);
		mBabyTrendCount = (TextView) findViewById(R.id.baby_tips_count);
		mBabyTips = (TextView) findViewById(R.id.baby_tips);
		mReplyCount = (TextView) findViewById(R.id.my_reply_count);
		mReplys = (TextView) findViewById(R.id.my_replys);
		mMediaCount = (TextView) findViewById(R.id.my_media_count);
		mMedias = (TextView) findViewById(R.id.my_medias);
		mParentalKnowledgeText = (TextView) findViewById(R.id.parental_knowledge_text);
		mBedtimeStoriesText = (TextView) findViewById(R.id.bedtime_stories_text);
		mCurriculumText = (TextView) findViewById(R.id.curriculum_text);
		mTeacherPraiseText = (TextView) findViewById(R.id.teacher_praise_text);
		
		mSignHistory = (ImageView) findViewById(R.id.sign_history);
		
		mBabyPhoto = (ImageView) findViewById(R.id.baby_photo);
		mSettings = (ImageView) findViewById(R.id.settings);
		
		mParentalKnowledgeImage = (ImageView) findViewById(R.id.parental_knowledge_image);
		mBedtimeStoriesImage = (ImageView) findViewById(R.id.bedtime_stories_image);
		mCurriculumImage = (ImageView) findViewById(R.id.curriculum_image);
		mTeacherPraiseImage = (ImageView) findViewById(R.id.teacher_praise_image);
		mPublishTrendImage = (ImageView) findViewById(R.id.publish_trend_image);
		
		mTopImageArea = (LinearLayout) findViewById(R.id.top_imags_area);
		mBabyTrendAlert = (LinearLayout) findViewById(R.id.baby_tips_alert);
		mReplyAlert = (LinearLayout) findViewById(R.id.my_reply_alert);
		mMediaAlert = (LinearLayout) findViewById(R.id.my_media_alert);
		

		mParentalKnowledgeArea = (LinearLayout) findViewById(R.id.parental_knowledge_area);
		mBedtimeStoriesArea = (LinearLayout) findViewById(R.id.bedtime_stories_area);
		mCurriculumArea = (LinearLayout) findViewById(R.id.curriculum_area);
		mTeacherPraiseArea = (LinearLayout) findViewById(R.id.teacher_praise_area);
		mPublishTrendArea = (LinearLayout) findViewById(R.id.publish_trend_area);
		
		// Fills the header from mBabyInfo, which initData must already have loaded; a null cache
		// entry would fail here.
		mBabyName.setText(mBabyInfo.getBabyName());
		mBabyClass.setText(mBabyInfo.getBabyClassName());
		mBabyBirthday.setText(mBabyInfo.getBabyBirthday());
		setBabyPhoto();
	}
	
	@Override
	protected void initListener() {
		// Text labels, their surrounding areas and the tile images are all bound to onClick, so
		// several ids map to one feature both there and in performUse.
		bindOnClickLister(this, mBabyBirthday, mBabyClass, mBabyName, mFenghuangBaby, mKindergartenTrend, mBabyTrend, mLeaveMessageToTeacher, mVideoMonitor, mBabyRecipes, mParentChildWork,
				mBabyTrendCount, mBabyTips, mReplyCount, mMedias, mParentalKnowledgeText, mBedtimeStoriesText, mCurriculumText, mBedtimeStoriesText,mTeacherPraiseText,mMediaCount,mReplys);
		bindOnClickLister(this, mPublishTrendArea, mTeacherPraiseArea, mCurriculumArea, mBedtimeStoriesArea, mParentalKnowledgeArea, mMediaAlert, mReplyAlert, mBabyTrendAlert,
				mTopImageArea);
		bindOnClickLister(this, mPublishTrendImage, mTeacherPraiseImage, mCurriculumImage, mBedtimeStoriesImage, mParentalKnowledgeImage, mSettings, mBabyPhoto, mSignHistory);

		// Touch listeners on the four tiles only toggle caption visibility.
		mParentalKnowledgeImage.setOnTouchListener(this);
		mBedtimeStoriesImage.setOnTouchListener(this);
		mCurriculumImage.setOnTouchListener(this);
		mTeacherPraiseImage.setOnTouchListener(this);
		
		mParentalKnowledgeArea.setOnTouchListener(this);
		mBedtimeStoriesArea.setOnTouchListener(this);
		mCurriculumArea.setOnTouchListener(this);
		mTeacherPraiseArea.setOnTouchListener(this);
		
	}
	
	@Override
	public void onClick(View view) {
		// Tiles that need no permission set isJump and open at the end. Gated tiles hand off to
		// isPerform and return; performUse opens their screen later.
		boolean isJump = false;
		
		Intent intent = new Intent();
		int id = view.getId();
		switch (id) {
		case R.id.baby_tips_alert:
		case R.id.baby_tips_count:
		case R.id.baby_tips:
			// The view id travels with the key so that onResult can pass it back to performUse
			// through key_id.
			isPerform(id,"2014122820361754879");
			return;
		case R.id.my_reply_alert:
		case R.id.my_reply_count:
		case R.id.my_replys:
			isPerform(id,"2014122820361754879");
			return;
		case R.id.my_media_alert:
		case R.id.my_media_count:
		case R.id.my_medias:
			isPerform(id,"2014122820361754879");
			
			return;
		case R.id.kindergarten_trend:
			isJump = true;
			intent.putExtra("title", R.string.kindergarten_trend);
			intent.setClass(this, KindergartenTrendActivity.class);
			
			break;
		case R.id.baby_trend:
			isPerform(id,"2014122820361754879");
			return;
		case R.id.leave_message_to_teacher:
			isPerform(id,"2014123121511372126");
			return;
		case R.id.baby_recipes:
			isPerform(id,"2014123016122359248");
			return;
		case R.id.parent_child_work:
			isPerform(id,"2014122923012967615");
			return;
		case R.id.video_monitor:
			isPerform(id,"2015010101183023127");
			return;
		case R.id.parental_knowledge_area:
		case R.id.parental_knowledge_text:
		case R.id.parental_knowledge_image:
			isPerform(id,"2014123117465434475");
			return;
		case R.id.bedtime_stories_area:
		case R.id.bedtime_stories_text:
		case R.id.bedtime_stories_image:
			isPerform(id,"2014123118411841138");
			return;
		case R.id.publish_trend_area:
		case R.id.publish_trend_image:
			// Publish opens for a result so the counts refresh when it returns OK; it skips the
			// permission check here.
			intent.putExtra("title", R.string.publish_trend);
			intent.setClass(this, PublishTrendActivity.class);
			startActivityForResult(intent, PUBLISH_TREND);
			return;
		case R.id.curriculum_area:
		case R.id.curriculum_text:
		case R.id.curriculum_image:
			isJump = true;
			intent.putExtra("title", R.string.curriculum);
			intent.setClass(this, CurriculumActivity.class);
			break;
		case R.id.teacher_praise_area:
		case R.id.teacher_praise_text:
		case R.id.teacher_praise_image:
			isJump = true;
			intent.putExtra("title", R.string.teacher_praise);
			intent.setClass(this, TeacherPraiseActivity.class);
			break;
		case R.id.sign_history:
			isPerform(id,"2014122820135267157");
			return;
		// Even the photo and birthday dialog is gated: chooseBabyPhoto runs only after the
		// permission reply.
		case R.id.baby_photo:
			isPerform(id,"2014122723540938291");
			return;
		case R.id.settings:
			isJump = true;
			intent.putExtra("title", R.string.settings);
			intent.setClass(this, SettingsActivity.class);
			
			break;
		}
		
		if (isJump) {
			startActivity(intent);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// The caption shows while a finger is down and hides on release; other actions leave it as
		// it is.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			
			case R.id.parental_knowledge_area:
			case R.id.parental_knowledge_image:
				mParentalKnowledgeText.setVisibility(View.VISIBLE);
				break;
			case R.id.bedtime_stories_area:
			case R.id.bedtime_stories_image:
				mBedtimeStoriesText.setVisibility(View.VISIBLE);
				break;
			case R.id.curriculum_area:
			case R.id.curriculum_image:
				mCurriculumText.setVisibility(View.VISIBLE);
				break;
			case R.id.teacher_praise_area:
			case R.id.teacher_praise_image:
				mTeacherPraiseText.setVisibility(View.VISIBLE);
				break;
			}
		} else if (MotionEvent.ACTION_UP == e.getAction()) {
			switch (v.getId()) {
			case R.id.parental_knowledge_area:
			case R.id.parental_knowledge_image:
				mParentalKnowledgeText.setVisibility(View.INVISIBLE);
				break;
			case R.id.bedtime_stories_area:
			case R.id.bedtime_stories_image:
				mBedtimeStoriesText.setVisibility(View.INVISIBLE);
				break;
			case R.id.curriculum_area:
			case R.id.curriculum_image:
				mCurriculumText.setVisibility(View.INVISIBLE);
				break;
			case R.id.teacher_praise_area:
			case R.id.teacher_praise_image:
				mTeacherPraiseText.setVisibility(View.INVISIBLE);
				break;
			}
			
		}
		// Returning false leaves the event unconsumed, so normal click handling still fires.
		return false;
	}
	
	@Override
	public void onResult(int event, boolean isok, Map<String, Object> result) {
		Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
		if (isok ) {
			if (result != null) {
				// result_status and result_data are read for every event. result_status must be
				// present, because unboxing a null Boolean throws.
				boolean status = (Boolean) result.get("result_status");
				
				Object obj = result.get("result_data");
				
				if (event == 1010) {
					@SuppressWarnings("unused")
					int count = (Integer) obj;
				} else if (event == 1050) {
					// Event 1050 carries the index counts, and all three keys must be present,
					// because a null Integer throws when unboxed. For example, tzcount 3, hfcount
					// 0 and videocount 5 show 3 on the baby tips badge, 0 on replies and 5 on
					// media.
					HashMap<String, Integer> map = (HashMap<String, Integer>) obj;
					int tzcount = map.get("tzcount");
					int videocount = map.get("videocount");
					int hfcount = map.get("hfcount");
					
					mBabyTrendCount.setText(String.valueOf(tzcount));
					mReplyCount.setText(String.valueOf(hfcount));
					mMediaCount.setText(String.valueOf(videocount));
					
					
				} else if (event == 1019) {
					
					// After event 1019 the baby info is fetched again. The return skips
					// cancelProgressDialog, so the progress dialog stays up at this point.
					UserManager um = new UserManager(this);
					um.getBabyInfo(this);
					
					return;
					
				} else if (event == 1019) {
					
					ToastUtil.showToast(this, "上传头像成功");
					
				} else if (event == 1051) {
					
					ToastUtil.showToast(this, "生日修改成功");
					// newBirthDay was set in onDateSet before the request, so the confirmed value
					// is copied into the cached model and the label.
					mBabyInfo.setBabyBirthday(newBirthDay);
					mBabyBirthday.setText(newBirthDay);
					
				} else if(event == 1056) { //判断是否有权限 
					// Event 1056 answers isPerform. key_id is the view id sent with the request,
					// and result_status says whether the feature is allowed.
					if(result.containsKey("key_id")) {
						int id = (Integer) result.get("key_id");
						
						Log.i("wangwu", "REQUEST_JUDGE_PERMISSION -> status = " + status);
						if(status) {
							performUse(id);
						} else {
							ToastUtil.showLongToast(this, getString(R.string.permission_alert));
						}
						
					}
				}
				
			}
		} else {
			
			// Any failed request shows a generic toast; the dialog is still closed below.
			ToastUtil.showToast(this, "请求失败");
		}
		// Reached on every path except event 1019. It closes the dialog opened by
		// getDataFromServer, PUBLISH_TREND, the birthday update and the other requests.
		cancelProgressDialog();
	}
	
	@Override
	protected void getDataFromServer() {
		// Creates both managers and sends the first two requests. The mTrendManager created here
		// is reused by onStart and by PUBLISH_TREND.
		mLeaveMessageManager = new MessageManager(this);
		mTrendManager = new TrendManager(this);
		mLeaveMessageManager.getTeacherLeaveMessageCount(this);
		mTrendManager.getIndexCount(this);
		
		showProgressDialog(R.string.refresh_data);
	}
	
	private void setBabyPhoto() {
		// Loads the photo URL from the cached info asynchronously; the callbacks run later and set
		// mBabyPhoto.
		mImageLoader.loadImage(mBabyInfo.getBabyPhoto(), new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				mBabyPhoto.setImageResource(R.drawable.ic_userphoto);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The bitmap is cached even when null. Display falls back to the default icon
				// decoded from resources, then rounds it with toBoardRoundCorner.
				Cache.getCache().setmPhoto(loadedImage);
				Bitmap bitmap = loadedImage == null ? BitmapFactory.decodeResource(getResources(), R.drawable.ic_userphoto) : loadedImage;
				mBabyPhoto.setImageBitmap(mImageUtils.toBoardRoundCorner(bitmap, 45));
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		
	}
	
	private void setResultBabyPhoto() {
		// Decodes the cropped file from disk. If decoding returns null, the previous photo stays.
		Bitmap bmp = BitmapFactory.decodeFile(resultFile.toString());
		if (bmp != null) {
			mBabyPhoto.setImageBitmap(mImageUtils.toBoardRoundCorner(bmp, 45));
		}
	}
	
	private void chooseBabyPhoto() {
		// Item positions map to which: 0 is the birthday picker, 1 the camera and 2 the gallery.
		// Reordering the array changes what the switch does.
		new CustomAlertDialog.Builder(this).setItems(new String[]{getString(R.string.set_baby_birthday), getString(R.string.photo_from_camera), getString(R.string.photo_from_gallery)}, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// A fresh tempFile is taken for every choice, including the birthday item, before
				// the switch.
				tempFile = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Photo);
				switch (which) {
				case 0:
					createBirthDayPickedDialog().show();
					break;
				case 1:
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Camera output goes straight into tempFile, which the
					// CHOOSE_PHOTO_FROM_CAMERA branch later crops.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
					startActivityForResult(intent, CHOOSE_PHOTO_FROM_CAMERA);
					break;
				
				case 2:
					// The gallery returns a content Uri in the result intent rather than a file;
					// onActivityResult resolves it.
					Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
					getAlbum.setType(IMAGE_TYPE);
					startActivityForResult(getAlbum, CHOOSE_PHOTO_FROM_GALLERY);
					break;
				}
			}
		}).show();
	}
	
	private void cropPhoto(File file) {
		// Each crop gets a new resultFile, so the CROP_PHOTO branch knows where the 1:1, 128 by
		// 128 output was written.
		resultFile = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Photo);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(file), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 128);
		intent.putExtra("outputY", 128);
		intent.putExtra("output", Uri.fromFile(resultFile));
		startActivityForResult(intent, CROP_PHOTO);
	}
	
	/**
	 * Set only in onDateSet, and read when event 1051 confirms the update.
	 */
	String newBirthDay;
	
	protected Dialog createBirthDayPickedDialog() {
		// Parses the stored birthday as year-month-day split on '-'. Parts beyond three are
		// ignored, and a non-numeric part throws NumberFormatException. For example, 2012-05-09
		// gives year 2012, month 4 and day 9. An empty birthday leaves all three at zero.
		String oldBirthDay = mBabyInfo.getBabyBirthday();
		int year = 0;
		int month = 0;
		int day = 0;
		if (!TextUtils.isEmpty(oldBirthDay)) {
			String[] strs = oldBirthDay.split("-");
			for (int i = 0; i < strs.length; i++) {
				if (i == 0) {
					year = Integer.valueOf(strs[i]);
				} else if (i == 1) {
					// DatePickerDialog expects a zero-based month
					month = Integer.valueOf(strs[i]) - 1;
				} else if (i == 2) {
					day = Integer.valueOf(strs[i]);
				}
			}
		}
		
		DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker dp, int year, int month, int day) {
				// Builds the string without zero padding, so month 4 and day 9 from the picker
				// give 2012-5-9. An update is sent only when this string differs from the stored
				// value, and the reply arrives as event 1051.
				newBirthDay = year + "-" + (month + 1) + "-" + day;
				if (!newBirthDay.equals(oldBirthDay)) {
					UserManager um = new UserManager(MainActivity.this);
					MainActivity.this.showProgressDialog(R.string.set_baby_birthday);
					um.updateBabyBirthday(newBirthDay, MainActivity.this);
				}
			}
		}, year, month, day);
		return dialog;
	}
	
	
	private void isPerform(int id,String funKey) {
		Log.i("wangwu", "isPerform id = " + id + ", funKey = " + funKey);
		// The result comes back asynchronously to onResult as event 1056, with key_id set to id.
		mPermissionManager.isPerform(funKey, id, this);
	}
	
	/**
	 * Opens the screen for a view id once permission is granted. It repeats onClick's id groups
	 * and also covers the gated ones. Publish opens for a result, and the baby photo opens the
	 * pick dialog instead of a screen.
	 */
	private void performUse(int id) {
		
		boolean isJump = false;
		
		Intent intent = new Intent();
		
		switch (id) {
		case R.id.baby_tips_alert:
		case R.id.baby_tips_count:
		case R.id.baby_tips:
			isJump = true;
			intent.putExtra("title", R.string.baby_tips);
			intent.setClass(this, BabyTipsActivity.class);
			break;
		case R.id.my_reply_alert:
		case R.id.my_reply_count:
		case R.id.my_replys:
			isJump = true;
			intent.putExtra("title", R.string.my_replys);
			intent.setClass(this, MyReplysActivity.class);
			break;
		case R.id.my_media_alert:
		case R.id.my_media_count:
		case R.id.my_medias:
			isJump = true;
			intent.putExtra("title", R.string.my_medias);
			intent.setClass(this, MyMediaActivity.class);
			break;
		case R.id.kindergarten_trend:
			isJump = true;
			intent.putExtra("title", R.string.kindergarten_trend);
			intent.setClass(this, KindergartenTrendActivity.class);
			
			break;
		case R.id.baby_trend:
			isJump = true;
			intent.putExtra("title", R.string.baby_trend);
			intent.setClass(this, BabyTrendActivity.class);
			break;
		case R.id.leave_message_to_teacher:
			isJump = true;
			intent.putExtra("title", R.string.leave_message_to_teacher);
			intent.setClass(this, LeaveMessageToTeacherActivity.class);
			break;
		case R.id.baby_recipes:
			isJump = true;
			intent.putExtra("title", R.string.baby_foods);
			intent.setClass(this, BabyFoodsActivity.class);
			break;
		case R.id.parent_child_work:
			isJump = true;
			intent.putExtra("title", R.string.parent_child_work);
			intent.setClass(this, ParentChildWorkActivity.class);
			break;
		case R.id.video_monitor:
			isJump = true;
			intent.putExtra("title", R.string.video_monitor);
			intent.setClass(this, MonitorVideoActivity.class);
			break;
		case R.id.parental_knowledge_area:
		case R.id.parental_knowledge_text:
		case R.id.parental_knowledge_image:
			isJump = true;
			intent.putExtra("title", R.string.parental_knowledge);
			intent.setClass(this, ParentalKnowledgeActivity.class);
			break;
		case R.id.bedtime_stories_area:
		case R.id.bedtime_stories_text:
		case R.id.bedtime_stories_image:
			isJump = true;
			intent.putExtra("title", R.string.bedtime_stories);
			intent.setClass(this, StoriesActivity.class);
			break;
		case R.id.publish_trend_area:
		case R.id.publish_trend_image:
			intent.putExtra("title", R.string.publish_trend);
			intent.setClass(this, PublishTrendActivity.class);
			startActivityForResult(intent, PUBLISH_TREND);
			return;
		case R.id.curriculum_area:
		case R.id.curriculum_text:
		case R.id.curriculum_image:
			isJump = true;
			intent.putExtra("title", R.string.curriculum);
			intent.setClass(this, CurriculumActivity.class);
			break;
		case R.id.teacher_praise_area:
		case R.id.teacher_praise_text:
		case R.id.teacher_praise_image:
			isJump = true;
			intent.putExtra("title", R.string.teacher_praise);
			intent.setClass(this, TeacherPraiseActivity.class);
			break;
		case R.id.sign_history:
			isJump = true;
			intent.putExtra("title", R.string.sign_history);
			intent.setClass(this, SignHistoryActivity.class);
			break;
		case R.id.baby_photo:
			chooseBabyPhoto();
			return;
		case R.id.settings:
			isJump = true;
			intent.putExtra("title", R.string.settings);
			intent.setClass(this, SettingsActivity.class);
			
			break;
		}
		
		Log.i(TAG, "performUse intent = " + intent);
		// An id not in the switch leaves isJump false, so nothing is started.
		if (isJump) {
			startActivity(intent);
		}
	}
	
}
