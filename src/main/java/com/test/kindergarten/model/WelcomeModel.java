/*
 * Holds one welcome-page image entry for a kindergarten, bound to JSON by Gson annotations,
 * together with pageNo and pageSize values exposed alongside the record. The image path lives in
 * url, mapped to the JSON key path, and is read two ways: getImagepath passes it through
 * Utils.getRealUrlPath, and getLocalUrl returns it raw.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

public class WelcomeModel extends BaseModel {
	// 主键
	@Expose
	@SerializedName("wpageKey")
	private String wpageKey;
	// 图片路径
	@Expose
	@SerializedName("path")
	private String	url;
	// 上传时间
	@Expose
	@SerializedName("scdate")
	private String	uploadDate;
	// 状态
	@Expose
	@SerializedName("state")
	private int	state;
	// 幼儿园ID
	@Expose
	@SerializedName("schoolKey")
	private String	schoolKey;
	
	/**
	 * Page number, exposed to JSON like the record fields; an int field left unset holds 0.
	 */
	@Expose
	@SerializedName("pageNo")
	private int	pageNo;
	
	/**
	 * Page size, also exposed; like pageNo it holds 0 when never set.
	 */
	@Expose
	@SerializedName("pageSize")
	private int	pageSize;
	
	public WelcomeModel() {
		super();
	}
	
	public WelcomeModel(String wpageKey, String url, String uploadDate,
			int state, String schoolKey, int pageNo, int pageSize) {
		super();
		this.wpageKey = wpageKey;
		this.url = url;
		this.uploadDate = uploadDate;
		this.state = state;
		this.schoolKey = schoolKey;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public String getWpageKey() {
		return wpageKey;
	}

	public void setWpageKey(String wpageKey) {
		this.wpageKey = wpageKey;
	}

	/**
	 * There is no getUrl; this returns the converted form of the path stored by setUrl.
	 */
	public String getImagepath() {
		return Utils.getRealUrlPath(url);
	}
	
	/**
	 * Returns the path exactly as stored, without the conversion getImagepath applies.
	 */
	public String getLocalUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUploadDate() {
		return uploadDate;
	}

	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}

	/**
	 * State is an int, 0 when never set; its codes are not defined here.
	 */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String toString() {
		// Prints the raw url rather than the converted image path.
		return "WelcomeModel [wpageKey=" + wpageKey + ", url=" + url
				+ ", uploadDate=" + uploadDate + ", state=" + state
				+ ", schoolKey=" + schoolKey + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + "]";
	}
}
