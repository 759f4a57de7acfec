/*
 * Gson-mapped reply entry with names, avatars and keys for a post and its comment, reply time and
 * text, a child's name and image, a post name, a more-data flag, and a nested "rows" list of the
 * same type, so one object can hold a page of replies. The setters and constructor store values
 * unchanged. Of the image fields, only getBabyimage passes its value through Utils.getRealUrlPath;
 * getPersonimage and getPlpersonimage return stored values raw.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

public class MyReplyModel extends BaseModel {

	@Expose
	@SerializedName("personname")
	String personname; // 姓名

	@Expose
	@SerializedName("dynamicpjkey")
	String dynamicpjkey;// 动态评论key

	@Expose
	@SerializedName("tynamickey")
	String tynamickey;// 动态id
	@Expose
	@SerializedName("personimage")
	String personimage;// 照片
	@Expose
	@SerializedName("assesstime")
	String assesstime;// 回复时间
	@Expose
	@SerializedName("assesstext")
	String assesstext;// 评论内容
	@Expose
	@SerializedName("plpersonname")
	String plpersonname; // 评论人姓名
	@Expose
	@SerializedName("plpersonimage")
	String plpersonimage; // 评论人图片
	/**
	 * Mapped from "isnext" and false when absent from JSON; its getter is named isIsnext,
	 * following the bean naming pattern for booleans.
	 */
	@Expose
	@SerializedName("isnext")
	boolean isnext;

	@Expose
	@SerializedName("babyname")
	String babyname;

	@Expose
	@SerializedName("babyimage")
	String babyimage;
	
	@Expose
	@SerializedName("babynamicname")
	String babynamicname;

	/**
	 * Nesting the same type lets each row carry its own rows list; the list is null when JSON has
	 * no "rows".
	 */
	@Expose
	@SerializedName("rows")
	List<MyReplyModel> mReplyList;

	public MyReplyModel() {
		super();
	}

	/**
	 * Leaves babyname, babyimage and babynamicname null; they come only from JSON or their
	 * setters.
	 */
	public MyReplyModel(String personname, String dynamicpjkey,
			String tynamickey, String personimage, String assesstime,
			String assesstext, String plpersonname, String plpersonimage,
			boolean isnext, List<MyReplyModel> mReplyList) {
		super();
		this.personname = personname;
		this.dynamicpjkey = dynamicpjkey;
		this.tynamickey = tynamickey;
		this.personimage = personimage;
		this.assesstime = assesstime;
		this.assesstext = assesstext;
		this.plpersonname = plpersonname;
		this.plpersonimage = plpersonimage;
		this.isnext = isnext;
		this.mReplyList = mReplyList;
	}

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getDynamicpjkey() {
		return dynamicpjkey;
	}

	public void setDynamicpjkey(String dynamicpjkey) {
		this.dynamicpjkey = dynamicpjkey;
	}

	public String getTynamickey() {
		return tynamickey;
	}

	public void setTynamickey(String tynamickey) {
		this.tynamickey = tynamickey;
	}

	/**
	 * Returns the stored value without Utils.getRealUrlPath, unlike getBabyimage below.
	 */
	public String getPersonimage() {
		return personimage;
	}

	public void setPersonimage(String personimage) {
		this.personimage = personimage;
	}

	public String getAssesstime() {
		return assesstime;
	}

	public void setAssesstime(String assesstime) {
		this.assesstime = assesstime;
	}

	public String getAssesstext() {
		return assesstext;
	}

	public void setAssesstext(String assesstext) {
		this.assesstext = assesstext;
	}

	public String getPlpersonname() {
		return plpersonname;
	}

	public void setPlpersonname(String plpersonname) {
		this.plpersonname = plpersonname;
	}

	public String getPlpersonimage() {
		return plpersonimage;
	}

	public void setPlpersonimage(String plpersonimage) {
		this.plpersonimage = plpersonimage;
	}

	public boolean isIsnext() {
		return isnext;
	}

	public void setIsnext(boolean isnext) {
		this.isnext = isnext;
	}

	public List<MyReplyModel> getmReplyList() {
		return mReplyList;
	}

	public void setmReplyList(List<MyReplyModel> mReplyList) {
		this.mReplyList = mReplyList;
	}

	public String getBabynamicname() {
		return babynamicname;
	}

	public void setBabynamicname(String babynamicname) {
		this.babynamicname = babynamicname;
	}

	public String getBabyname() {
		return babyname;
	}

	public void setBabyname(String babyname) {
		this.babyname = babyname;
	}

	public String getBabyimage() {

		return Utils.getRealUrlPath(babyimage);
	}

	public void setBabyimage(String babyimage) {
		this.babyimage = babyimage;
	}

	/**
	 * Omits the three baby fields and prints the nested list through each row's own toString, so
	 * deep nesting gives long output.
	 */
	@Override
	public String toString() {
		return "MyReplyModel [personname=" + personname + ", dynamicpjkey="
				+ dynamicpjkey + ", tynamickey=" + tynamickey
				+ ", personimage=" + personimage + ", assesstime=" + assesstime
				+ ", assesstext=" + assesstext + ", plpersonname="
				+ plpersonname + ", plpersonimage=" + plpersonimage
				+ ", isnext=" + isnext + ", mReplyList=" + mReplyList + "]";
	}

}
