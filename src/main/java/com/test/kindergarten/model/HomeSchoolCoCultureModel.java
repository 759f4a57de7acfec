/*
 * Holds one home-school co-culture item as seven strings: a key, a title, the text, the publisher,
 * a time, the school key and a state. Everything is stored and returned as given, with no parsing
 * of the time and no check on the state, so callers are responsible for the format of each value.
 */
package com.test.kindergarten.model;

/**
 * 园校共育附属内容实体
 *
 */
public class HomeSchoolCoCultureModel extends BaseModel {
	
	private String coCultureKey;//园校共育ID
	
	private String coCultureTitle;//园校共育标题
	
	/**
	 * The field and its accessors spell text in lower case, as in getCoCulturetext, so any lookup
	 * by name has to use coCulturetext rather than coCultureText.
	 */
	private String coCulturetext;//园校共育内容
	
	private String coCulturePerson;//园校共育发布人
	
	private String coCultureTime;//园校共育发布日期
	
	private String schoolKey;//学校key
	
	/**
	 * No allowed values are defined here; any string, null included, is accepted.
	 */
	private String state;//帖子状态

	
	/**
	 * 空构造器
	 */
	public HomeSchoolCoCultureModel() {
		super();
	}

	/**
	 * 重载构造器
	 * 
	 * @param coCultureKey
	 *            园校共育ID
	 * @param coCultureTitle
	 *            园校共育标题
	 * @param coCulturetext
	 *            园校共育内容
	 * @param coCulturePerson
	 *            园校共育发布人
	 * @param coCultureTime
	 *            园校共育发布日期
	 * @param schoolKey
	 *            学校Key
	 * @param state
	 *            园校共育状态
	 */
	public HomeSchoolCoCultureModel(String coCultureKey, String coCultureTitle,
			String coCulturetext, String coCulturePerson, String coCultureTime,
			String schoolKey, String state) {
		super();
		// Arguments are assigned in declaration order; schoolKey comes sixth here rather than
		// second as in several sibling models, so a call that puts it second compiles without
		// error and stores it in the wrong field.
		this.coCultureKey = coCultureKey;
		this.coCultureTitle = coCultureTitle;
		this.coCulturetext = coCulturetext;
		this.coCulturePerson = coCulturePerson;
		this.coCultureTime = coCultureTime;
		this.schoolKey = schoolKey;
		this.state = state;
	}

	public String getCoCultureKey() {
		return coCultureKey;
	}

	public void setCoCultureKey(String coCultureKey) {
		this.coCultureKey = coCultureKey;
	}

	public String getCoCultureTitle() {
		return coCultureTitle;
	}

	public void setCoCultureTitle(String coCultureTitle) {
		this.coCultureTitle = coCultureTitle;
	}

	public String getCoCulturetext() {
		return coCulturetext;
	}

	public void setCoCulturetext(String coCulturetext) {
		this.coCulturetext = coCulturetext;
	}

	public String getCoCulturePerson() {
		return coCulturePerson;
	}

	public void setCoCulturePerson(String coCulturePerson) {
		this.coCulturePerson = coCulturePerson;
	}

	public String getCoCultureTime() {
		return coCultureTime;
	}

	public void setCoCultureTime(String coCultureTime) {
		this.coCultureTime = coCultureTime;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String toString() {
		// Prints all seven fields as stored.
		return "HomeSchoolCoCultureModel [coCultureKey=" + coCultureKey
				+ ", coCultureTitle=" + coCultureTitle + ", coCulturetext="
				+ coCulturetext + ", coCulturePerson=" + coCulturePerson
				+ ", coCultureTime=" + coCultureTime + ", schoolKey="
				+ schoolKey + ", state=" + state + "]";
	}

}
