/*
 * Holds one school notice as parsed by Gson from JSON, with field names mapped to short keys
 * through @SerializedName. It carries the notice title and text, the publishing teacher, a count
 * of readers from "ydpersonno" and a read flag from "isyd". The content and the teacher image pass
 * through Utils when read, and the content getter stores its filtered result back into the field.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

/**
 * 通知
 * 
 */
public class NoticeModel extends BaseModel {
	@Expose
	@SerializedName("notkey")
	private String noticeKey;
	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;
	@Expose
	@SerializedName("nottitle")
	private String nottitle;
	@Expose
	@SerializedName("nottext")
	private String noticeContent;
	@Expose
	@SerializedName("teachername")
	private String teacherName;
	@Expose
	@SerializedName("teacherimage")
	private String teacherImage;
	/**
	 * A primitive int, so a JSON object without "ydpersonno" leaves it at 0, which cannot be told
	 * apart from a real count of zero.
	 */
	@Expose
	@SerializedName("ydpersonno")
	private int readCount;
	@Expose
	@SerializedName("notfbdate")
	private String noticePublishDate;
	/**
	 * A primitive boolean, so a missing "isyd" key leaves it false, the same as an explicit false.
	 */
	@Expose
	@SerializedName("isyd")
	private boolean read;

	public NoticeModel() {
		super();
	}

	public NoticeModel(String noticeKey, String schoolKey, String nottitle,
			String noticeContent, String teacherName, String teacherImage,
			int readCount, String noticePublishDate, boolean read) {
		super();
		this.noticeKey = noticeKey;
		this.schoolKey = schoolKey;
		this.nottitle = nottitle;
		this.noticeContent = noticeContent;
		this.teacherName = teacherName;
		this.teacherImage = teacherImage;
		this.readCount = readCount;
		this.noticePublishDate = noticePublishDate;
		this.read = read;
	}

	public String getNoticeKey() {
		return noticeKey;
	}

	public void setNoticeKey(String noticeKey) {
		this.noticeKey = noticeKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getNottitle() {
		return nottitle;
	}

	public void setNottitle(String nottitle) {
		this.nottitle = nottitle;
	}

	public String getNoticeContent() {
		// Overwrites noticeContent with the filtered text, so the raw notice is lost after the
		// first read. toString reflects whichever form was stored last.
		noticeContent = Utils.filterImageTag(noticeContent);
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherImage() {
		// Resolves on each call, while the field and toString keep the raw path.
		return Utils.getRealUrlPath(teacherImage);
	}

	public void setTeacherImage(String teacherImage) {
		this.teacherImage = teacherImage;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getNoticePublishDate() {
		return noticePublishDate;
	}

	public void setNoticePublishDate(String noticePublishDate) {
		this.noticePublishDate = noticePublishDate;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	@Override
	public String toString() {
		return "NotceModel [noticeKey=" + noticeKey + ", schoolKey="
				+ schoolKey + ", nottitle=" + nottitle + ", noticeContent="
				+ noticeContent + ", teacherName=" + teacherName
				+ ", teacherImage=" + teacherImage + ", readCount=" + readCount
				+ ", noticePublishDate=" + noticePublishDate + ", read=" + read
				+ "]";
	}

}
