/*
 * Models one API request: its id, event code, callback, URL, lazily built post parameters and
 * optional upload files. When the response arrives, handlerResult unescapes it with
 * Escape.unescape, picks a ParseResponse method or a model class by event, parses, and passes the
 * map to callback.onRequestSuccess. It then removes this id from KindergartenSdkWork's queue.
 * handlerError reports the failure and removes the id in the same way. The static sBabyKey and
 * sSchoolKey are set when a login response is parsed, are shared by all requests, and are copied
 * into params the first time getParams runs. callback must be set before either handler runs,
 * because both call it directly.
 */
package com.test.kindergarten.sdk.request;

import android.text.TextUtils;
import android.util.Log;

import com.test.kindergarten.model.AboutGartenModel;
import com.test.kindergarten.model.ActiveCommentModel;
import com.test.kindergarten.model.BabyActiveModel;
import com.test.kindergarten.model.BabyFoodModel;
import com.test.kindergarten.model.BabyInformationModel;
import com.test.kindergarten.model.BabySigninListModel;
import com.test.kindergarten.model.BabyTrendCommentModel;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.BabyWorkModel;
import com.test.kindergarten.model.CourseModel;
import com.test.kindergarten.model.CurriculumModel;
import com.test.kindergarten.model.DailyCommentModel;
import com.test.kindergarten.model.MediaModel;
import com.test.kindergarten.model.MessageModel;
import com.test.kindergarten.model.MyReplyModel;
import com.test.kindergarten.model.NewAdModel;
import com.test.kindergarten.model.NewsCommentModel;
import com.test.kindergarten.model.NewsListModel;
import com.test.kindergarten.model.NoticeModel;
import com.test.kindergarten.model.ParentingModel;
import com.test.kindergarten.model.ScanPeopleModel;
import com.test.kindergarten.model.SleepStoryModel;
import com.test.kindergarten.model.TeacherModel;
import com.test.kindergarten.model.VideoListModel;
import com.test.kindergarten.model.WelcomeModel;
import com.test.kindergarten.sdk.Constant;
import com.test.kindergarten.sdk.KindergartenSdkRequestCallback;
import com.test.kindergarten.sdk.implement.KindergartenSdkWork;
import com.test.kindergarten.sdk.parse.ParseResponse;
import com.test.kindergarten.sdk.secrecy.Escape;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 接口统一请求方法,在其子类中定义参数
 */
public class BaseRequest implements Constant.Request {
    private static final String TAG = BaseRequest.class.getSimpleName();
    // Mock测试Json
    static final String TEST_SIGN_JSON = "{\"babyname\":\"插班生\",\"babykey\":\"2014122920394364557\",\"rows\":[{\"dates\":\"2015-01-01\",\"intime\":\"8.35\",\"outtime\":\"17.35\"},{\"dates\":\"2015-01-02\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-03\",\"intime\":\"\",\"outtime\":\"\"},{\"dates\":\"2015-01-04\",\"intime\":\"\",\"outtime\":\"\"},{\"dates\":\"2015-01-05\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-06\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-07\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-08\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-09\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-10\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-11\",\"intime\":\"\",\"outtime\":\"\"},{\"dates\":\"2015-01-12\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-13\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-14\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-15\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-16\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-17\",\"intime\":\"\",\"outtime\":\"\"},{\"dates\":\"2015-01-18\",\"intime\":\"\",\"outtime\":\"\"},{\"dates\":\"2015-01-19\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-20\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-21\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-22\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-23\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-24\",\"intime\":\"\",\"outtime\":\"\"},{\"dates\":\"2015-01-25\",\"intime\":\"\",\"outtime\":\"\"},{\"dates\":\"2015-01-26\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-27\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-28\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-29\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-30\",\"intime\":\"08.30.00\",\"outtime\":\"17.30.30\"},{\"dates\":\"2015-01-31\",\"intime\":\"\",\"outtime\":\"\"}]}";
    /** 请求的唯一标值 */
    public String id;
    /** 请求的事件类型 */
    public int event;
    /** 回调结果 */
    public KindergartenSdkRequestCallback callback;
    /** 请求参数 */
    private HashMap<String, Object> params;
    /** 请求地址 */
    public String url;

    // 登陆后取回的Key值
    public static String sBabyKey;
    /**
     * Both keys are static, so every request sees the values from the most recent parsed login.
     * They stay null until then.
     */
    public static String sSchoolKey;

    /**
     * 获取post参数
     * 
     * @return HashMap<String, Object>
     **/
    public HashMap<String, Object> getParams() {
	// The map is built once and the keys are read only at that moment, so a request whose
	// getParams ran before login keeps no keys. Empty keys are skipped rather than sent as empty
	// values.
	if (this.params == null) {
	    this.params = new HashMap<String, Object>();
	    if (!TextUtils.isEmpty(sBabyKey)) {
		this.params.put("babykey", sBabyKey);
	    }

	    if (!TextUtils.isEmpty(sSchoolKey)) {
		this.params.put("schoolkey", sSchoolKey);
	    }
	}
	// The live map is returned, so callers add their own fields straight into it.
	return this.params;
    }

    /** 要上传的文件 */
    private List<File> mFileList;

    /** 增加要上传的文件 */
    public void addFile(String filePath) {
	// The list is created on the first add, so getFileList returns null when no file was added.
	if (mFileList == null) {
	    mFileList = new ArrayList<File>();
	}
	// A File is only a path here. Nothing checks that the file exists until it is read for upload.
	mFileList.add(new File(filePath));
    }

    /** 获取要上传的文件 */
    public List<File> getFileList() {
	return mFileList;
    }

    /**
     * 处理返回的结果
     * 
     * @param respone
     */
    protected void handlerResult(final String respone) {
	// result stays null for an event that matches no case, and the callback still receives that
	// null.
	HashMap<String, Object> result = null;
	// Every case parses this unescaped text except event 1056, which uses the raw response.
	String json = Escape.unescape(respone);
	// params is logged as the field, so it shows null if getParams was never called.
	Log.i(TAG, " handlerResult event = " + this.event + " -> url = " + url
		+ "-> params = " + params + "-> json = " + json);
	ParseResponse parse = ParseResponse.getInstance();
	// Cases either fill result directly or set a model class and the array flag. The generic parse
	// after the switch handles the second kind.
	Class<?> resultClassType = null;
	boolean isArrayResult = false;

	switch (this.event) {
	case REQUEST_LOGIN:
	    // 登陆，取回Key值
	    result = parse.parseLoginResult(json);
	    break;
	// These three events all decode a single BabyInformationModel object.
	case REQUEST_GET_BABY_INFO:
	case REQUEST_GET_WONDERFUL_GARTEN_LIST:
	case REQUEST_GET_BABY_SHOWS_LIST: {
	    // 宝贝信息
	    resultClassType = BabyInformationModel.class;
	    break;
	}
	case REQUEST_GET_BABY_TREND:
	case REQUEST_GET_GARTEN_TREND: {
	    // 宝贝动态
	    resultClassType = BabyTrendModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_BABY_TREND_COMMENT: {
	    // 宝贝动态评论列表
	    resultClassType = BabyTrendCommentModel.class;
	    isArrayResult = true;
	    break;
	}
	// These write-style events only report the boolean issign flag, with null data.
	case REQUEST_PUBLISH_BABY_TREND:
	case REQUEST_COMMENT_BABY_TREND:
	case REQUEST_REPLY_BABY_TREND_COMMENT:
	case REQUEST_LEAVE_MESSAGE_TO_TEACHER:
	case REQUEST_UPDATE_PASSWORD:
	case REQUEST_UPDATE_BABY_PHOTO:
	case REQUEST_COMMENT_BABY_ACTIVES:
	case REQUEST_REPLY_BABY_ACTIVES_COMMENT:
	case REQUEST_COMMENT_NEWS:
	case REQUEST_REPLY_NEWS_COMMENT:
	case REQUEST_SEND_OPTION:
	case REQUEST_UPDATE_BABY_INFO: {
	    // 只返回issign结果
	    result = parse.parseResult(json);
	    break;
	}
	case REQUEST_GET_BABY_FOOD: {
	    // 宝贝食谱
	    resultClassType = BabyFoodModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_BABY_TEACHER_LIST: {
	    // 老师列表
	    resultClassType = TeacherModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_TEACHER_LEAVE_MESSAGE_COUNT:
	    // 未查看的留言消息的数目
	    result = parse.parseTeacherLeaveMessageCount(json);
	    break;
	case REQUEST_GET_BABY_AND_TEACHER_MESSAGE: {
	    // 宝贝老师留言
	    resultClassType = MessageModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_BABY_CURRICULUM: {
	    // 课程表
	    resultClassType = CurriculumModel.class;
	    break;
	}
	case REQUEST_GET_COURSE_INFO: {
	    // 某日的课程
	    resultClassType = CourseModel.class;
	    break;
	}
	case REQUEST_GET_PARENT_BABY_WORK_LIST: {
	    // 作息表列表
	    resultClassType = BabyWorkModel.class;
	    isArrayResult = true;
	    break;
	}
	// This uses the same model as the work list, but parses it as a single object.
	case REQUEST_GET_PARENT_BABY_WORK_INFO:
	    // 某日的作息表
	    resultClassType = BabyWorkModel.class;
	    break;
	case REQUEST_CHECK_PARENT_BABY_WORK_COUNT:
	    // 检查是否有作息表
	    result = parse.parseCheckNewParentBabyWork(json);
	    break;
	case REQUEST_GET_STORY_NOTICE:
	    // 睡前故事状态
	    result = parse.parseStoryNotice(json);
	    break;
	case REQUEST_GET_SLEEPING_STORY: {
	    // 睡前故事列表
	    resultClassType = SleepStoryModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_SLEEPING_STORY_INFO: {
	    // 睡前故事详情
	    resultClassType = SleepStoryModel.class;
	    break;
	}
	case REQUEST_GET_PARENTING_BABY_KNOLEDGE: {
	    // 亲子知识列表
	    resultClassType = ParentingModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_PARENTING_BABY_KNOLEDGE_INFO: {
	    // 亲子知识内容
	    resultClassType = ParentingModel.class;
	    break;
	}
	case REQUEST_GET_VOID_LIST: {
	    // 视频列表
	    resultClassType = VideoListModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_BABY_SIGN: {
	    // 宝贝签到列表
	    resultClassType = BabySigninListModel.class;
	    break;
	}
	case REQUEST_GET_BABY_ACTIVES: {
	    // 活动列表
	    resultClassType = BabyActiveModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_BABY_ACTIVES_INFO: {
	    // 活动单条信息
	    resultClassType = BabyActiveModel.class;
	    break;
	}
	case REQUEST_GET_BABY_ACTIVES_COMMENT: {
	    // 活动评论
	    resultClassType = ActiveCommentModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_NEW_NOTICES_COUNT:
	    // 检查是否有新的通知未读
	    result = parse.parseCheckNewNotice(json);
	    break;
	case REQUEST_GET_NOTICE_LIST: {
	    // 通知列表
	    resultClassType = NoticeModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_NOTICES_INFO: {
	    // 通知详情
	    resultClassType = NoticeModel.class;
	    break;
	}
	case REQUEST_GET_NEWS: {
	    // 新闻列表
	    resultClassType = NewsListModel.class;
	    isArrayResult = true;
	    break;
	}
	case REQUEST_GET_NEWS_INFO: {
	    // 新闻详情
	    resultClassType = NewsListModel.class;
	    break;
	}
	case REQUEST_GET_NEWS_COMMENT_LIST: {
	    // 新闻评论
	    resultClassType = NewsCommentModel.class;
	    isArrayResult = true;
	    break;
	}
	// Parsed as one MediaModel object, not a list.
	case REQUEST_GET_MY_MEDIA:
	    // 视频地址
	    resultClassType = MediaModel.class;
	    break;
	// Parsed as one MyReplyModel object, not an array.
	case REQUEST_GET_MY_REPLY:
	    // 回复列表
	    resultClassType = MyReplyModel.class;
	    break;
	case REQUEST_GET_ABOUT_MY_APP:
	    // 关于App
	    result = parse.parseAboutApp(json);
	    break;
	case REQUEST_CHECK_APP_VERSION:
	    // 检查更新
	    result = parse.parseCheckAppVersion(json);
	    break;
	case REQUEST_GET_WELCOM_IMAGE:
	    // 欢迎界面广告和横幅广告
	    resultClassType = WelcomeModel.class;
	    isArrayResult = true;
	    break;
	case REQUEST_GET_ABOUT_GARTEN:
	    // 幼儿园信息
	    resultClassType = AboutGartenModel.class;
	    break;
	case REQUEST_GET_DAILY_COMMENTS:
	    // 每日点评
	    resultClassType = DailyCommentModel.class;
	    isArrayResult = true;
	    break;
	case REQUEST_GET_INDEX_COUNT:
	    // 首页数目统计
	    result = parse.parseIndexCount(json);
	    break;
	case REQUEST_GET_NEWS_SCAN_PEOPLE:
	case REQUEST_GET_NOTICE_SCAN_PEOPLE:
	case REQUEST_GET_ACTIVE_SCAN_PEOPLE:
	    // 获取宝贝签到人列表
	    resultClassType = ScanPeopleModel.class;
	    isArrayResult = true;
	    break;
	case REQUEST_GET_NEW_AD:
	    // 广告
	    resultClassType = NewAdModel.class;
	    isArrayResult = true;
	    break;
	// This event value has no named constant here. Its issign is read from the raw response,
	// without the unescape step applied to every other case.
	case 1056:
	    // 使用未转义的原始结果
	    result = parse.parseResult(respone);
	    break;
	default:
	    break;
	}

	Log.i(TAG, "onRequestSuccess resultClassType = " + resultClassType);
	// Only cases that set a class reach this step. Cases that filled result directly leave the
	// class null, so their result is kept.
	if (resultClassType != null) {
	    if (isArrayResult) {
		// For example, REQUEST_GET_NEWS gives a list of NewsListModel objects, or status false
		// with null data if the text is not an array.
		result = parse.parseJsonArray(json, resultClassType);
	    } else {
		result = parse.parseJsonObject(json, resultClassType);
	    }
	}
	Log.i(TAG, "onRequestSuccess event = " + this.event + ", result = "
		+ result);
	// A second log entry under a fixed tag records the event, URL and result on one line.
	Log.e("devuser", this.event+ "--"+this.url + "--" + result);
	// The success callback runs even when parsing failed. The outcome is in result_status, and the
	// message text is the same for every event. An unchecked exception from parsing ends the
	// method before this call and before the queue removal.
	callback.onRequestSuccess(this.event, "请求成功", result);

	// The id is removed only after the callback returns, so the request stays queued while the
	// callback runs.
	removeRequestFromQueue();
    }

    /**
     * 处理错误的结果
     * 
     * @param throwable
     * @param errorMessage
     */
    protected void handlerError(final Throwable throwable,
	    final String errorMessage) {
	// The failure callback gets the event code, message and cause, and then the id is removed from
	// the queue, just as on success.
	callback.onRequestFailure(this.event, errorMessage, throwable);
	removeRequestFromQueue();
    }

    /** 移除请求队列的标识 */
    private void removeRequestFromQueue() {
	// The queue entry is found by this request's id, so the id must be set before the request
	// completes.
	KindergartenSdkWork.removeRequestFromQueue(this.id);
    }

    @Override
    public String toString() {
	// The output includes the callback, params and file list as they currently are, and params is
	// null if getParams was never called.
	return "BaseRequest [id=" + id + ", event=" + event + ", callback="
		+ callback + ", params=" + params + ", url=" + url
		+ ", mFileList=" + mFileList + "]";
    }

}
