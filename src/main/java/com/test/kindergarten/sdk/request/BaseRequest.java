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
    public static String sSchoolKey;

    /**
     * 获取post参数
     * 
     * @return HashMap<String, Object>
     **/
    public HashMap<String, Object> getParams() {
	if (this.params == null) {
	    this.params = new HashMap<String, Object>();
	    if (!TextUtils.isEmpty(sBabyKey)) {
		this.params.put("babykey", sBabyKey);
	    }

	    if (!TextUtils.isEmpty(sSchoolKey)) {
		this.params.put("schoolkey", sSchoolKey);
	    }
	}
	return this.params;
    }

    /** 要上传的文件 */
    private List<File> mFileList;

    /** 增加要上传的文件 */
    public void addFile(String filePath) {
	if (mFileList == null) {
	    mFileList = new ArrayList<File>();
	}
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
	HashMap<String, Object> result = null;
	String json = Escape.unescape(respone);
	Log.i(TAG, " handlerResult event = " + this.event + " -> url = " + url
		+ "-> params = " + params + "-> json = " + json);
	ParseResponse parse = ParseResponse.getInstane();
	Class<?> resultClassType = null;
	boolean isArrayResult = false;

	switch (this.event) {
	case 1001:
	    // 登陆，取回Key值
	    result = parse.parseLoginResult(json);
	    break;
	case 1002:
	case 1047:
	case 1048: {
	    // 宝贝信息
	    resultClassType = BabyInformationModel.class;
	    break;
	}
	case 1003:
	case 1057: {
	    // 宝贝动态
	    resultClassType = BabyTrendModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1004: {
	    // 宝贝动态评论列表
	    resultClassType = BabyTrendCommentModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1005:
	case 1006:
	case 1007:
	case 1012:
	case 1018:
	case 1019:
	case 1030:
	case 1031:
	case 1038:
	case 1039:
	case 1045:
	case 1051: {
	    // 只返回issign结果
	    result = parse.parseResult(json);
	    break;
	}
	case 1008: {
	    // 宝贝食谱
	    resultClassType = BabyFoodModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1009: {
	    // 老师列表
	    resultClassType = TeacherModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1010:
	    // 未查看的留言消息的数目
	    result = parse.parseTeacherLeaveMessageCount(json);
	    break;
	case 1011: {
	    // 宝贝老师留言
	    resultClassType = MessageModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1013: {
	    // 课程表
	    resultClassType = CurriculumModel.class;
	    break;
	}
	case 1014: {
	    // 某日的课程
	    resultClassType = CourseModel.class;
	    break;
	}
	case 1015: {
	    // 作息表列表
	    resultClassType = BabyWorkModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1016:
	    // 某日的作息表
	    resultClassType = BabyWorkModel.class;
	    break;
	case 1017:
	    // 检查是否有作息表
	    result = parse.parseCheckNewParentBabyWork(json);
	    break;
	case 1020:
	    // 睡前故事状态
	    result = parse.parseStoryNotice(json);
	    break;
	case 1021: {
	    // 睡前故事列表
	    resultClassType = SleepStoryModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1022: {
	    // 睡前故事详情
	    resultClassType = SleepStoryModel.class;
	    break;
	}
	case 1023: {
	    // 亲子知识列表
	    resultClassType = ParentingModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1024: {
	    // 亲子知识内容
	    resultClassType = ParentingModel.class;
	    break;
	}
	case 1025: {
	    // 视频列表
	    resultClassType = VideoListModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1026: {
	    // 宝贝签到列表
	    resultClassType = BabySigninListModel.class;
	    break;
	}
	case 1027: {
	    // 活动列表
	    resultClassType = BabyActiveModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1028: {
	    // 活动单条信息
	    resultClassType = BabyActiveModel.class;
	    break;
	}
	case 1029: {
	    // 活动评论
	    resultClassType = ActiveCommentModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1032:
	    // 检查是否有新的通知未读
	    result = parse.parseCheckNewNotice(json);
	    break;
	case 1033: {
	    // 通知列表
	    resultClassType = NoticeModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1034: {
	    // 通知详情
	    resultClassType = NoticeModel.class;
	    break;
	}
	case 1035: {
	    // 新闻列表
	    resultClassType = NewsListModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1036: {
	    // 新闻详情
	    resultClassType = NewsListModel.class;
	    break;
	}
	case 1037: {
	    // 新闻评论
	    resultClassType = NewsCommentModel.class;
	    isArrayResult = true;
	    break;
	}
	case 1040:
	    // 视频地址
	    resultClassType = MediaModel.class;
	    break;
	case 1041:
	    // 回复列表
	    resultClassType = MyReplyModel.class;
	    break;
	case 1042:
	    // 关于App
	    result = parse.parseAboutApp(json);
	    break;
	case 1043:
	    // 检查更新
	    result = parse.parseCheckAppVersion(json);
	    break;
	case 1044:
	    // 欢迎界面广告和横幅广告
	    resultClassType = WelcomeModel.class;
	    isArrayResult = true;
	    break;
	case 1046:
	    // 幼儿园信息
	    resultClassType = AboutGartenModel.class;
	    break;
	case 1049:
	    // 每日点评
	    resultClassType = DailyCommentModel.class;
	    isArrayResult = true;
	    break;
	case 1050:
	    // 首页数目统计
	    result = parse.parseIndexCount(json);
	    break;
	case 1052:
	case 1053:
	case 1054:
	    // 获取宝贝签到人列表
	    resultClassType = ScanPeopleModel.class;
	    isArrayResult = true;
	    break;
	case 1055:
	    // 广告
	    resultClassType = NewAdModel.class;
	    isArrayResult = true;
	    break;
	case 1056:
	    // 使用未转义的原始结果
	    result = parse.parseResult(respone);
	    break;
	default:
	    break;
	}

	Log.i(TAG, "onRequestSuccess resultClassType = " + resultClassType);
	if (resultClassType != null) {
	    if (isArrayResult) {
		result = parse.parseJsonArray(json, resultClassType);
	    } else {
		result = parse.parseJsonObject(json, resultClassType);
	    }
	}
	Log.i(TAG, "onRequestSuccess event = " + this.event + ", result = "
		+ result);
	Log.e("devuser", this.event+ "--"+this.url + "--" + result);
	callback.onRequestSuccess(this.event, "请求成功", result);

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
	callback.onRequestFailure(this.event, errorMessage, throwable);
	removeRequestFromQueue();
    }

    /** 移除请求队列的标识 */
    private void removeRequestFromQueue() {
	KindergartenSdkWork.removeRequestFromQueue(this.id);
    }

    @Override
    public String toString() {
	return "BaseRequest [id=" + id + ", event=" + event + ", callback="
		+ callback + ", params=" + params + ", url=" + url
		+ ", mFileList=" + mFileList + "]";
    }

}
