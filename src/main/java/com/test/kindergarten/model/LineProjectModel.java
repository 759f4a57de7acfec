/*
 * Mutable data holder extending BaseModel for one bus route, with String fields for the school and
 * teacher keys, vehicle name and plate, driver name and phone, route text and departure time. It
 * also holds a list of LineBabyModel entries that tie children to the route. The outer object only
 * holds the reference to that list: nothing here fills or copies it, or checks that each entry's
 * lineKey or schoolKey matches the route's, so callers must keep those keys consistent themselves.
 */
package com.test.kindergarten.model;

import java.util.List;

public class LineProjectModel extends BaseModel {

	private String lineKey;//线路主键(无用)
	
	private String schoolKey;//学校主键
	
	private String busName;//车辆名字
	
	private String busNumber;//车牌号
	
	private String busmanName;//车主名字
	
	private String busmanMobile;//车主电话
	
	private String busLine;//线路起始地址
	
	private String teacherKey;//老师主键
	
	/**
	 * Departure time is a free-form String; no format is parsed or enforced.
	 */
	private String sendBusTime;//	出车时间
	
	/**
	 * Has no access modifier, so code in the same package can read or replace it directly without
	 * the setter; its capitalised name differs from the parameter's, which is why the constructor
	 * and setter assign it without this.
	 */
	List<LineBabyModel> LineBabyList;


	public LineProjectModel() {
		super();
	}

	/**
	 * Stores every argument as given, including the list reference itself, so later changes to the
	 * caller's list show through getLineBabyList.
	 */
	public LineProjectModel(String lineKey, String schoolKey, String busName,
			String busNumber, String busmanName, String busmanMobile,
			String busLine, String teacherKey, String sendBusTime,
			List<LineBabyModel> lineBabyList) {
		super();
		this.lineKey = lineKey;
		this.schoolKey = schoolKey;
		this.busName = busName;
		this.busNumber = busNumber;
		this.busmanName = busmanName;
		this.busmanMobile = busmanMobile;
		this.busLine = busLine;
		this.teacherKey = teacherKey;
		this.sendBusTime = sendBusTime;
		LineBabyList = lineBabyList;
	}

	public String getLineKey() {
		return lineKey;
	}

	public void setLineKey(String lineKey) {
		this.lineKey = lineKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getBusName() {
		return busName;
	}

	public void setBusName(String busName) {
		this.busName = busName;
	}

	public String getBusNumber() {
		return busNumber;
	}

	public void setBusNumber(String busNumber) {
		this.busNumber = busNumber;
	}

	public String getBusmanName() {
		return busmanName;
	}

	public void setBusmanName(String busmanName) {
		this.busmanName = busmanName;
	}

	public String getBusmanMobile() {
		return busmanMobile;
	}

	public void setBusmanMobile(String busmanMobile) {
		this.busmanMobile = busmanMobile;
	}

	public String getBusLine() {
		return busLine;
	}

	public void setBusLine(String busLine) {
		this.busLine = busLine;
	}

	public String getTeacherKey() {
		return teacherKey;
	}

	public void setTeacherKey(String teacherKey) {
		this.teacherKey = teacherKey;
	}

	public String getSendBusTime() {
		return sendBusTime;
	}

	public void setSendBusTime(String sendBusTime) {
		this.sendBusTime = sendBusTime;
	}

	/**
	 * Returns the stored list itself, or null if never set; changes made through it alter this
	 * route's entries.
	 */
	public List<LineBabyModel> getLineBabyList() {
		return LineBabyList;
	}

	public void setLineBabyList(List<LineBabyModel> lineBabyList) {
		LineBabyList = lineBabyList;
	}

	@Override
	public String toString() {
		// The list is concatenated last, so a route with many entries gives long output; an unset
		// list prints as null.
		return "LineProjectModel [lineKey=" + lineKey + ", schoolKey="
				+ schoolKey + ", busName=" + busName + ", busNumber="
				+ busNumber + ", busmanName=" + busmanName + ", busmanMobile="
				+ busmanMobile + ", busLine=" + busLine + ", teacherKey="
				+ teacherKey + ", sendBusTime=" + sendBusTime
				+ ", LineBabyList=" + LineBabyList + "]";
	}

	/**
	 * Joins one child to one route by key, holding route, child and school keys plus its own
	 * record key. Being static, it needs no enclosing LineProjectModel instance; it has package
	 * access only.
	 */
	static class LineBabyModel extends BaseModel {
		
		
		private String lineBabyKey;//线路宝宝关系主键(无用)
		
		private String lineKey;//线路主键
		
		private String babyKey;//宝宝主键
		
		private String schoolKey;//学院主键

		public LineBabyModel() {
			super();
		}

		/**
		 * Stores the four keys as given, with no null or consistency checks.
		 */
		public LineBabyModel(String lineBabyKey, String lineKey,
				String babyKey, String schoolKey) {
			super();
			this.lineBabyKey = lineBabyKey;
			this.lineKey = lineKey;
			this.babyKey = babyKey;
			this.schoolKey = schoolKey;
		}

		public String getLineBabyKey() {
			return lineBabyKey;
		}

		public void setLineBabyKey(String lineBabyKey) {
			this.lineBabyKey = lineBabyKey;
		}

		public String getLineKey() {
			return lineKey;
		}

		public void setLineKey(String lineKey) {
			this.lineKey = lineKey;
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

		@Override
		public String toString() {
			return "LineBabyModel [lineBabyKey=" + lineBabyKey + ", lineKey="
					+ lineKey + ", babyKey=" + babyKey + ", schoolKey="
					+ schoolKey + "]";
		}
		
		
		
		
	}
	

}
