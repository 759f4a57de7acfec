/*
 * Holds one assignment entry as Gson maps it from the @Expose fields, with its attached images in
 * the image list. Its one derived value is the image path, which falls back to the first
 * attachment when no path was sent; schoolKey, level and state have no Gson annotations and are
 * filled through the constructor or setters.
 */
package com.test.kindergarten.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

public class BabyWorkModel extends BaseModel
{
	@Expose
	@SerializedName("workkey")
	private String workKey;
	private String schoolKey;
	@Expose
	@SerializedName("workname")
	private String workName;
	@Expose
	@SerializedName("worktext")
	private String workContent;
	@Expose
	@SerializedName("releasedate")
	private String releaseDate;
	@Expose
	@SerializedName("teachername")
	private String teacherName;
	@Expose
	@SerializedName("imagepath")
	private String imagePath;
	/**
	 * A primitive boolean, so an absent isyd key leaves it false.
	 */
	@Expose
	@SerializedName("isyd")
	private boolean read;
	private String  level;
	private String  state;
	
	@Expose
	@SerializedName("image")
	List<FileModel> image;
	
	public BabyWorkModel()
	{
		
	}
	
	/**
	 * Leaves the image list null, since it has no parameter or setter, so getImagePath returns the
	 * given imagePath through Utils.getRealUrlPath with no fallback.
	 */
	public BabyWorkModel(String workKey, String schoolKey, String workName, String workContent, String releaseDate, String teacherName, String imagePath, boolean read, String level, String state)
	{
		super();
		this.workKey = workKey;
		this.schoolKey = schoolKey;
		this.workName = workName;
		this.workContent = workContent;
		this.releaseDate = releaseDate;
		this.teacherName = teacherName;
		this.imagePath = imagePath;
		this.read = read;
		this.level = level;
		this.state = state;
	}

	public String getWorkKey()
	{
		return workKey;
	}
	public void setWorkKey(String workKey)
	{
		this.workKey = workKey;
	}
	public String getSchoolKey()
	{
		return schoolKey;
	}
	public void setSchoolKey(String schoolKey)
	{
		this.schoolKey = schoolKey;
	}
	public String getWorkName()
	{
		return workName;
	}
	public void setWorkName(String workName)
	{
		this.workName = workName;
	}
	public String getWorkContent()
	{
		return workContent;
	}
	public void setWorkContent(String workContent)
	{
		this.workContent = workContent;
	}
	public String getReleaseDate()
	{
		return releaseDate;
	}
	public void setReleaseDate(String releaseDate)
	{
		this.releaseDate = releaseDate;
	}
	public String getTeacherName()
	{
		return teacherName;
	}
	public void setTeacherName(String teacherName)
	{
		this.teacherName = teacherName;
	}
	/**
	 * The fallback is written back into imagePath, so after the first call with an empty path the
	 * first attachment's path is kept even if image changes later; the result passes through
	 * Utils.getRealUrlPath whether it is empty or not.
	 */
	public String getImagePath()
	{
		// 没有图片路径时取附件中的第一张图片
		if (TextUtils.isEmpty(imagePath)&&image!=null&&image.size()>0) {
			imagePath=image.get(0).getFilePath();
		}
		return Utils.getRealUrlPath(imagePath);
	}
	public void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
	}
	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
	
	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Calls getImagePath, so printing the object can fill imagePath from the attachments as a side
	 * effect; workContent is not printed.
	 */
	@Override
	public String toString() {
		return "BabyWorkModel [workKey=" + workKey + ", schoolKey=" + schoolKey
				+ ", workName=" + workName + ", releaseDate=" + releaseDate
				+ ", teacherName=" + teacherName + ", imagePath=" + getImagePath()
				+ ", read=" + read + ", level=" + level
				+ ", state=" + state + ", image=" + image + "]";
	}

}
