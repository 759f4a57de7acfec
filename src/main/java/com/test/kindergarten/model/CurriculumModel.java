/*
 * Wraps a schedule: a baby key, a school key, a title and the list of CourseModel entries read
 * from the JSON array under rows. Gson maps each field through @SerializedName; beyond that the
 * class only stores and returns values.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 宝宝课程表
 *
 */
public class CurriculumModel extends BaseModel {

	@Expose
	@SerializedName("babykey")
	private String babyKey;//宝宝key
	
	/**
	 * Unlike the other keys here this one is camel case; JSON keys match case-sensitively, so a
	 * key spelled schoolkey would not fill it.
	 */
	@Expose
	@SerializedName("schoolKey")
	private String schoolKey;//学校key
	
	@Expose
	@SerializedName("title")
	private String title;//课程表的标题
	
	/**
	 * Stays null when rows is absent from the JSON.
	 */
	@Expose
	@SerializedName("rows")
	List<CourseModel> list;

	public CurriculumModel(){}
	
	public CurriculumModel(String babyKey, String schoolKey,
			String title, List<CourseModel> list) {
		super();
		this.babyKey = babyKey;
		this.schoolKey = schoolKey;
		this.title = title;
		this.list = list;
	}



	public String getBabyKey() {
		return babyKey;
	}

	public void setBabyKey(String babyKey) {
		this.babyKey = babyKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<CourseModel> getList() {
		return list;
	}

	public void setList(List<CourseModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "CurriculumModel [babyKey=" + babyKey + ", schoolKey="
				+ schoolKey + ", title=" + title + ", list=" + list + "]";
	}


	
	
}
