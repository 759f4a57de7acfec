/*
 * Describes one schedule entry that Gson fills from JSON: a week name, a course date, a today flag
 * and two lists of CourseInfo for morning and afternoon, each CourseInfo holding a course name and
 * a time. @SerializedName ties each field to the lower-case JSON key shown, so renaming a Java
 * field leaves the wire format alone, but changing an annotation string does not. Gson can use the
 * empty constructor and then set the fields by reflection, while the full constructor serves code
 * that builds entries itself.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseModel extends BaseModel {
	
	@Expose
	@SerializedName("weekname")
	String weekName;
	
	@Expose
	@SerializedName("oncoursedate")
	String oncourseDate;
	
	/**
	 * The JSON key is isnow while the accessors are isToday and setToday; when the key is missing
	 * the field stays false.
	 */
	@Expose
	@SerializedName("isnow")
	boolean isToday;
	
	/**
	 * Either list stays null when its key is absent from the JSON, so callers should check before
	 * iterating.
	 */
	@Expose
	@SerializedName("morning")
	List<CourseInfo> morningCourseList;
	
	@Expose
	@SerializedName("afternoon")
	List<CourseInfo> afternoonCourseList;
	
	public CourseModel(){
		
	}
	
	
	public CourseModel(String weekName, String oncourseDate, boolean isToday,
			List<CourseInfo> morningCourseList,
			List<CourseInfo> afternoonCourseList) {
		super();
		this.weekName = weekName;
		this.oncourseDate = oncourseDate;
		this.isToday = isToday;
		this.morningCourseList = morningCourseList;
		this.afternoonCourseList = afternoonCourseList;
	}


	public String getWeekName() {
		return weekName;
	}
	public void setWeekName(String weekName) {
		this.weekName = weekName;
	}
	public String getOncourseDate() {
		return oncourseDate;
	}
	public void setOncourseDate(String oncourseDate) {
		this.oncourseDate = oncourseDate;
	}
	public boolean isToday() {
		return isToday;
	}
	public void setToday(boolean isToday) {
		this.isToday = isToday;
	}
	public List<CourseInfo> getMorningCourseList() {
		return morningCourseList;
	}
	public void setMorningCourseList(List<CourseInfo> morningCourseList) {
		this.morningCourseList = morningCourseList;
	}
	public List<CourseInfo> getAfternoonCourseList() {
		return afternoonCourseList;
	}
	public void setAfternoonCourseList(List<CourseInfo> afternoonCourseList) {
		this.afternoonCourseList = afternoonCourseList;
	}



	@Override
	public String toString() {
		return "CourseModel [weekName=" + weekName + ", oncourseDate="
				+ oncourseDate + ", isToday=" + isToday
				+ ", morningCourseList=" + morningCourseList
				+ ", afternoonCourseList=" + afternoonCourseList + "]";
	}



	/**
	 * Declared static, so Gson can create it without an enclosing CourseModel instance.
	 */
	public static class CourseInfo{
		
		@Expose
		@SerializedName("coursename")
		String courseName;
		
		@Expose
		@SerializedName("oncoursetime")
		String oncourseTime;


		public CourseInfo(){
			
		}
		
		public CourseInfo(String courseName, String oncourseTime) {
			super();
			this.courseName = courseName;
			this.oncourseTime = oncourseTime;
		}



		public String getCourseName() {
			return courseName;
		}
		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}
		public String getOncourseTime() {
			return oncourseTime;
		}
		public void setOncourseTime(String oncourseTime) {
			this.oncourseTime = oncourseTime;
		}



		@Override
		public String toString() {
			return "CourseInfo [courseName=" + courseName + ", oncourseTime="
					+ oncourseTime + "]";
		}
		
		
	}
	
	
	
}
