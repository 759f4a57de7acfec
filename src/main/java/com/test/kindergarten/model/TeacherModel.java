/*
 * Holds one teacher's profile, linked to a kindergarten by schoolKey. Six fields carry Gson
 * @Expose and @SerializedName annotations binding them to lowercase JSON keys, while birthday,
 * graduating school, education and work age carry none. The photo path is stored raw and passed
 * through Utils.getRealUrlPath only when read.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

/**
 * Extends BaseModel; both constructors call its no-argument constructor first.
 */
public class TeacherModel extends BaseModel {
	// 主键ID
	@Expose
	@SerializedName("teacherkey")
	private String	teacherKey;
	// 所属幼儿园
	@Expose
	@SerializedName("schoolkey")
	private String	schoolKey;
	// 姓名
	@Expose
	@SerializedName("teachername")
	private String	teacherName;
	// 性别
	@Expose
	@SerializedName("teachersex")
	private String	teacherSex;
	// 出生年月日
	private String	teacherBirthday;
	// 毕业院校
	private String	educationSchool;
	// 学历
	private String	teacherEducation;
	// 工龄
	private String	teacherWorkAge;
	// 描述
	@Expose
	@SerializedName("teacherremark")
	private String	teacherDescription;
	// 老师图片路径
	@Expose
	@SerializedName("teacherimage")
	private String	teacherPhoto;
	
	public TeacherModel() {
		super();
	}
	
	/**
	 * Assigns all ten values in declaration order; as every parameter is a String, the compiler
	 * cannot catch two arguments given in the wrong order.
	 */
	public TeacherModel(String teacherKey, String schoolKey,
			String teacherName, String teacherSex, String teacherBirthday,
			String educationSchool, String teacherEducation,
			String teacherWorkAge, String teacherDescription,
			String teacherPhoto) {
		super();
		this.teacherKey = teacherKey;
		this.schoolKey = schoolKey;
		this.teacherName = teacherName;
		this.teacherSex = teacherSex;
		this.teacherBirthday = teacherBirthday;
		this.educationSchool = educationSchool;
		this.teacherEducation = teacherEducation;
		this.teacherWorkAge = teacherWorkAge;
		this.teacherDescription = teacherDescription;
		this.teacherPhoto = teacherPhoto;
	}

	public String getTeacherKey() {
		return teacherKey;
	}

	public void setTeacherKey(String teacherKey) {
		this.teacherKey = teacherKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherSex() {
		return teacherSex;
	}

	public void setTeacherSex(String teacherSex) {
		this.teacherSex = teacherSex;
	}

	/**
	 * Birthday, like the work age below, is kept as plain text with no parsing or format check.
	 */
	public String getTeacherBirthday() {
		return teacherBirthday;
	}

	public void setTeacherBirthday(String teacherBirthday) {
		this.teacherBirthday = teacherBirthday;
	}

	public String getEducationSchool() {
		return educationSchool;
	}

	public void setEducationSchool(String educationSchool) {
		this.educationSchool = educationSchool;
	}

	public String getTeacherEducation() {
		return teacherEducation;
	}

	public void setTeacherEducation(String teacherEducation) {
		this.teacherEducation = teacherEducation;
	}

	public String getTeacherWorkAge() {
		return teacherWorkAge;
	}

	public void setTeacherWorkAge(String teacherWorkAge) {
		this.teacherWorkAge = teacherWorkAge;
	}

	public String getTeacherDescription() {
		return teacherDescription;
	}

	public void setTeacherDescription(String teacherDescription) {
		this.teacherDescription = teacherDescription;
	}

	/**
	 * Returns the stored path passed through Utils.getRealUrlPath; setTeacherPhoto stores its
	 * argument unchanged, so feeding this getter's result back into the setter puts it through the
	 * conversion again on the next read.
	 */
	public String getTeacherPhoto() {
		return Utils.getRealUrlPath(teacherPhoto);
	}

	public void setTeacherPhoto(String teacherPhoto) {
		this.teacherPhoto = teacherPhoto;
	}

	@Override
	public String toString() {
		// Prints the raw photo path, not the converted one the getter returns; null fields print
		// as null.
		return "TeacherModel [teacherKey=" + teacherKey + ", schoolKey="
				+ schoolKey + ", teacherName=" + teacherName + ", teacherSex="
				+ teacherSex + ", teacherBirthday=" + teacherBirthday
				+ ", educationSchool=" + educationSchool
				+ ", teacherEducation=" + teacherEducation + ", teacherWorkAge="
				+ teacherWorkAge + ", teacherDescription=" + teacherDescription
				+ ", teacherPhoto=" + teacherPhoto + "]";
	}
}
