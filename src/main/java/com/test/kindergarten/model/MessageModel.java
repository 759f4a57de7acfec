/*
 * Gson-mapped message with a key, text, sender and receiver, send date, state, type, school,
 * sender display name and avatar, and an attached file path. Fields map to the server's JSON names
 * through SerializedName, and the setters and constructor store values unchanged. Path-style
 * fields have two views: getPersonImage and getFilePath pass the stored value through
 * Utils.getRealUrlPath, while getLocalFilePath returns it raw, so the value given to setFilePath
 * can be read back untouched.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

public class MessageModel extends BaseModel {

	@Expose
	@SerializedName("messagekey")
	private String messageKey;// 消息主键

	@Expose
	@SerializedName("messagetext")
	private String messageContent;// 消息内容

	@Expose
	@SerializedName("sperson")
	private String fromPerson;// 来源

	@Expose
	@SerializedName("pperson")
	private String toPerson;// 去向

	@Expose
	@SerializedName("sdate")
	private String sendDate;// 发送日期

	/**
	 * Plain int whose meaning is not defined in this class; when JSON leaves it out it keeps its
	 * default of 0.
	 */
	@Expose
	@SerializedName("state")
	private int state; // 状态

	@Expose
	@SerializedName("xh")
	private int xh;// 序号

	/**
	 * Also an int that stays 0 when absent; this class defines no constants for its values.
	 */
	@Expose
	@SerializedName("messagetype")
	private int messageType;// 消息类型

	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;// 学校主键

	@Expose
	@SerializedName("personname")
	private String personName;

	@Expose
	@SerializedName("personimage")
	private String personImage;

	@Expose
	@SerializedName("filepath")
	private String filePath;// 图片或者语音文件地址

	public MessageModel() {
		super();
	}

	/**
	 * Sets every field except filePath, which stays null until setFilePath is called or JSON
	 * supplies it.
	 */
	public MessageModel(String messageKey, String messageContent,
			String fromPerson, String toPerson, String sendDate, int state,
			int xh, int messageType, String schoolKey, String personName,
			String personImage) {
		super();
		this.messageKey = messageKey;
		this.messageContent = messageContent;
		this.fromPerson = fromPerson;
		this.toPerson = toPerson;
		this.sendDate = sendDate;
		this.state = state;
		this.xh = xh;
		this.messageType = messageType;
		this.schoolKey = schoolKey;
		this.personName = personName;
		this.personImage = personImage;
	}

	public String getMessageKey() {
		return messageKey;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getFromPerson() {
		return fromPerson;
	}

	public void setFromPerson(String fromPerson) {
		this.fromPerson = fromPerson;
	}

	public String getToPerson() {
		return toPerson;
	}

	public void setToPerson(String toPerson) {
		this.toPerson = toPerson;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getXh() {
		return xh;
	}

	public void setXh(int xh) {
		this.xh = xh;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	/**
	 * toString prints the raw avatar value, so logged output and this getter's result can differ.
	 */
	public String getPersonImage() {
		return Utils.getRealUrlPath(personImage);
	}

	public void setPersonImage(String personImage) {
		this.personImage = personImage;
	}

	public String getFilePath() {

		return Utils.getRealUrlPath(filePath);
	}

	/**
	 * Use this when the exact stored string is needed, for example to compare with what was passed
	 * to setFilePath.
	 */
	public String getLocalFilePath() {

		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * Prints the stored raw values, not the converted paths returned by the getters.
	 */
	@Override
	public String toString() {
		return "MessageModel [messageKey=" + messageKey + ", messageContent="
				+ messageContent + ", fromPerson=" + fromPerson + ", toPerson="
				+ toPerson + ", sendDate=" + sendDate + ", state=" + state
				+ ", xh=" + xh + ", messageType=" + messageType
				+ ", schoolKey=" + schoolKey + ", personName=" + personName
				+ ", personImage=" + personImage + ", filePath=" + filePath
				+ "]";
	}

}
