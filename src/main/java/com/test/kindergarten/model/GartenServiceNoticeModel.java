/*
 * Holds one notice as six strings: its key, the school key, the content, the publish date, the
 * publisher and the state. Values pass through the constructor and setters to the getters
 * unchanged and unchecked, so any may be null. Dates and states are kept as text and nothing here
 * parses them.
 */
package com.test.kindergarten.model;

/**
 * 幼儿园服务端通告实体
 * 
 *
 */
public class GartenServiceNoticeModel extends BaseModel {
	
	private String noticeKey;//通告ID
	
	private String schoolKey;//学校key
	
	private String noticeContent;//通告内容
	
	private String publishDate;//通告发布日期
	
	private String publishPerson;//通告发布人
	
	/**
	 * Kept as free text; this class defines no set of allowed values.
	 */
	private String noticeState;//通告状态

	
	/**
	 * 空构造器
	 */
	public GartenServiceNoticeModel() {
		super();
	}

	/**
	 * 重载构造器
	 * 
	 * @param noticeKey
	 *            通告ID
	 * @param schoolKey
	 *            学校key
	 * @param noticeContent
	 *            通告内容
	 * @param publishDate
	 *            通告发布日期
	 * @param publishPerson
	 *            通告发布人
	 * @param noticeState
	 *            通告状态
	 */
	public GartenServiceNoticeModel(String noticeKey, String schoolKey,
			String noticeContent, String publishDate, String publishPerson,
			String noticeState) {
		super();
		// Six String arguments are assigned in declaration order; a call that swaps two of them,
		// such as the date and the person, still compiles.
		this.noticeKey = noticeKey;
		this.schoolKey = schoolKey;
		this.noticeContent = noticeContent;
		this.publishDate = publishDate;
		this.publishPerson = publishPerson;
		this.noticeState = noticeState;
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

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getPublishPerson() {
		return publishPerson;
	}

	public void setPublishPerson(String publishPerson) {
		this.publishPerson = publishPerson;
	}

	public String getNoticeState() {
		return noticeState;
	}

	public void setNoticeState(String noticeState) {
		this.noticeState = noticeState;
	}

	@Override
	public String toString() {
		// Prints all six fields as stored, so nulls appear as null.
		return "ParkServiceNoticeModel [noticeKey=" + noticeKey
				+ ", schoolKey=" + schoolKey + ", noticeContent="
				+ noticeContent + ", publishDate=" + publishDate
				+ ", publishPerson=" + publishPerson + ", noticeState="
				+ noticeState + "]";
	}
	
}
