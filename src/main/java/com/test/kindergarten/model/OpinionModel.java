/*
 * Holds one feedback entry: its key, text, author, publish date, read state and school key, each a
 * plain String set through the constructor or the setters.
 */
package com.test.kindergarten.model;

/**
 * 意见反馈
 * 
 */
public class OpinionModel extends BaseModel {
	private String opinionKey;

	private String opinionContent;

	private String publishPerson;

	private String publishDate;

	/**
	 * Stored as free text rather than a boolean; nothing here limits which values it may hold or
	 * converts it.
	 */
	private String readState;

	private String schoolKey;

	public OpinionModel() {
		super();
	}

	public OpinionModel(String opinionKey, String opinionContent,
			String publishPerson, String publishDate, String readState,
			String schoolKey) {
		super();
		this.opinionKey = opinionKey;
		this.opinionContent = opinionContent;
		this.publishPerson = publishPerson;
		this.publishDate = publishDate;
		this.readState = readState;
		this.schoolKey = schoolKey;
	}

	public String getOpinionKey() {
		return opinionKey;
	}

	public void setOpinionKey(String opinionKey) {
		this.opinionKey = opinionKey;
	}

	public String getOpinionContent() {
		return opinionContent;
	}

	public void setOpinionContent(String opinionContent) {
		this.opinionContent = opinionContent;
	}

	public String getPublishPerson() {
		return publishPerson;
	}

	public void setPublishPerson(String publishPerson) {
		this.publishPerson = publishPerson;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getReadState() {
		return readState;
	}

	public void setReadState(String readState) {
		this.readState = readState;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	@Override
	public String toString() {
		return "OpinionModel [opinionKey=" + opinionKey + ", opinionContent="
				+ opinionContent + ", publishPerson=" + publishPerson
				+ ", publishDate=" + publishDate + ", readState=" + readState
				+ ", schoolKey=" + schoolKey + "]";
	}

}
