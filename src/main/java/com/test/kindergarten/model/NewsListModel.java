/*
 * Describes one news post as read by Gson from JSON, with each field mapped to a short key through
 * @SerializedName. Besides text, author and date, it carries two separate comment counters read
 * from different keys and the list of comments. It also has a reply list under the same "plhfrows"
 * key that NewsCommentModel uses, and a list of attached images typed as this same class. Reading
 * the content or the teacher image goes through Utils, and the content getter writes its filtered
 * result back into the field.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

/**
 * 新闻列表的model
 * 
 */
public class NewsListModel extends BaseModel {
	@Expose
	@SerializedName("newkey")
	private String newsKey;
	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;
	@Expose
	@SerializedName("newtitle")
	private String newsTitle;
	@Expose
	@SerializedName("newtext")
	private String newsContent;
	@Expose
	@SerializedName("teachername")
	private String teacherName;
	@Expose
	@SerializedName("teacherimage")
	private String teacherImage;
	@Expose
	@SerializedName("newfbdate")
	private String newsDate;
	/**
	 * Filled from "plno" and kept apart from commentCount, which comes from "plcs"; nothing here
	 * relates or reconciles the two values.
	 */
	@Expose
	@SerializedName("plno")
	private int commentCouont;
	@Expose
	@SerializedName("plrows")
	List<NewsCommentModel> commentList;
	/**
	 * Each image entry is parsed as a full NewsListModel. For example, an entry holding only an
	 * "imagepath" key gives an object with just imagepath set and every other field left at null
	 * or 0.
	 */
	@Expose
	@SerializedName("fileimage")
	List<NewsListModel> fileimage;
	@Expose
	@SerializedName("ckcs")
	int scanCount;// 浏览的人次
	@Expose
	@SerializedName("plcs")
	int commentCount;
	@Expose
	@SerializedName("imagepath")
	String imagepath;
	@Expose
	@SerializedName("plhfrows")
	List<NewsCommentModel> replytList;

	public NewsListModel() {
		super();
	}

	/**
	 * Neither imagepath nor replytList is set here, so both stay null until a setter or Gson fills
	 * them.
	 */
	public NewsListModel(String newsKey, String schoolKey, String newsTitle,
			String newsContent, String teacherName, String teacherImage,
			String newsDate, int commentCouont,
			List<NewsCommentModel> commentList, List<NewsListModel> fileimage,
			int scanCount, int commentCount) {
		super();
		this.newsKey = newsKey;
		this.schoolKey = schoolKey;
		this.newsTitle = newsTitle;
		this.newsContent = newsContent;
		this.teacherName = teacherName;
		this.teacherImage = teacherImage;
		this.newsDate = newsDate;
		this.commentCouont = commentCouont;
		this.commentList = commentList;
		this.fileimage = fileimage;
		this.scanCount = scanCount;
		this.commentCount = commentCount;
	}

	public String getNewsKey() {
		return newsKey;
	}

	public void setNewsKey(String newsKey) {
		this.newsKey = newsKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsContent() {
		// Replaces the stored content with the filtered text, so after the first call the
		// unfiltered text is gone and toString and later reads see only the filtered version. Each
		// further call filters the already filtered value again.
		newsContent = Utils.filterImageTag(newsContent);
		return newsContent;
	}

	public void setNewsContent(String newsContent) {
		this.newsContent = newsContent;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherImage() {
		// Resolves on each call and leaves teacherImage itself raw.
		return Utils.getRealUrlPath(teacherImage);
	}

	public void setTeacherImage(String teacherImage) {
		this.teacherImage = teacherImage;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	public int getCommentCouont() {
		return commentCouont;
	}

	public void setCommentCouont(int commentCouont) {
		this.commentCouont = commentCouont;
	}

	public List<NewsCommentModel> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<NewsCommentModel> commentList) {
		this.commentList = commentList;
	}

	public List<NewsListModel> getFileimage() {
		return fileimage;
	}

	public void setFileimage(List<NewsListModel> fileimage) {
		this.fileimage = fileimage;
	}

	public int getScanCount() {
		return scanCount;
	}

	public void setScanCount(int scanCount) {
		this.scanCount = scanCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public List<NewsCommentModel> getReplytList() {
		return replytList;
	}

	public void setReplytList(List<NewsCommentModel> replytList) {
		this.replytList = replytList;
	}

	@Override
	public String toString() {
		// The output leaves out imagepath and replytList, and shows newsContent in whichever form
		// is currently stored.
		return "NewsListModel [newsKey=" + newsKey + ", schoolKey=" + schoolKey
				+ ", newsTitle=" + newsTitle + ", newsContent=" + newsContent
				+ ", teacherName=" + teacherName + ", teacherImage="
				+ teacherImage + ", newsDate=" + newsDate + ", commentCouont="
				+ commentCouont + ", commentList=" + commentList
				+ ", fileimage=" + fileimage + ", scanCount=" + scanCount
				+ ", commentCount=" + commentCount + "]";
	}

}
