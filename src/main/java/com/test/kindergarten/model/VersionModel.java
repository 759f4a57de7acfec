/*
 * Holds one app version entry for a kindergarten: its key, version number, download address,
 * description and school key, all strings set through the constructor or setters.
 */
package com.test.kindergarten.model;

public class VersionModel extends BaseModel {
	// 主键
	private String	versionKey;
	// 版本号
	private String	versionNumber;
	// 下载地址
	private	String	url;
	// 描述
	private	String	description;
	// 幼儿园ID
	private String	schoolKey;
	
	public VersionModel() {
		super();
	}
	
	/**
	 * Assigns the five arguments in field order; all are String, so a swapped pair compiles
	 * unnoticed.
	 */
	public VersionModel(String versionKey, String versionNumber, String url,
			String description, String schoolKey) {
		super();
		this.versionKey = versionKey;
		this.versionNumber = versionNumber;
		this.url = url;
		this.description = description;
		this.schoolKey = schoolKey;
	}

	public String getVersionKey() {
		return versionKey;
	}

	public void setVersionKey(String versionKey) {
		this.versionKey = versionKey;
	}

	/**
	 * The version number is text, so any ordering of versions is left to callers; plain string
	 * comparison would put "10" before "9".
	 */
	public String getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	@Override
	public String toString() {
		return "VersionModel [versionKey=" + versionKey + ", versionNumber="
				+ versionNumber + ", url=" + url + ", description="
				+ description + ", schoolKey=" + schoolKey + "]";
	}
}
