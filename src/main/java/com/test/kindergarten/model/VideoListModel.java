/*
 * Holds one video entry for a kindergarten as bound to JSON by Gson: key, path, school key, name
 * and description map to their JSON keys through @SerializedName, while videoState carries no
 * annotation. Getters return stored values unchanged; unlike the image getters in sibling models,
 * getVideoPath applies no Utils.getRealUrlPath conversion.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoListModel extends BaseModel {
	// 主键
	@Expose
	@SerializedName("voidkey")
	private String	videoKey;
	// 视频路径
	@Expose
	@SerializedName("voidpath")
	private String	videoPath;
	//幼儿园ID
	@Expose
	@SerializedName("schoolkey")
	private String	schoolKey;
	// 阅读状态
	private String	videoState;
	// 视频名称
	@Expose
	@SerializedName("voidname")
	private String	videoName;
	// 视频描述
	@Expose
	@SerializedName("voidremark")
	private String	videoDescription;
	
	public VideoListModel() {
		super();
	}
	
	/**
	 * Assigns all six values, including videoState, in field order; every parameter is a String,
	 * so order mistakes are not caught at compile time.
	 */
	public VideoListModel(String videoKey, String videoPath, String schoolKey,
			String videoState, String videoName, String videoDescription) {
		super();
		this.videoKey = videoKey;
		this.videoPath = videoPath;
		this.schoolKey = schoolKey;
		this.videoState = videoState;
		this.videoName = videoName;
		this.videoDescription = videoDescription;
	}

	public String getVideoKey() {
		return videoKey;
	}

	public void setVideoKey(String videoKey) {
		this.videoKey = videoKey;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	/**
	 * Read state is held as text rather than a boolean, and no allowed values are enforced here.
	 */
	public String getVideoState() {
		return videoState;
	}

	public void setVideoState(String videoState) {
		this.videoState = videoState;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideoDescription() {
		return videoDescription;
	}

	public void setVideoDescription(String videoDescription) {
		this.videoDescription = videoDescription;
	}

	@Override
	public String toString() {
		return "VideoListModel [videoKey=" + videoKey + ", videoPath="
				+ videoPath + ", schoolKey=" + schoolKey + ", videoState="
				+ videoState + ", videoName=" + videoName
				+ ", videoDescription=" + videoDescription + "]";
	}
}
