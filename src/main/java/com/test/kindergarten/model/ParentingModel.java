/*
 * Holds one entry read by Gson from JSON: its key, text, uploader, upload time, an age range, a
 * school key and an image address, each mapped to a short key with @SerializedName. The age bounds
 * stay strings and are not parsed or checked against each other here. getTpaddress returns the
 * address after resolving it through Utils, while the field keeps the raw value.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

public class ParentingModel extends BaseModel {
	@Expose
	@SerializedName("ybabyzskey")
	private String parentingKey;
	@Expose
	@SerializedName("ybabyzstext")
	private String parentingContent;
	private String isVideo;
	@Expose
	@SerializedName("fbperson")
	private String uploadPerson;
	@Expose
	@SerializedName("fbtime")
	private String uploadTime;
	/**
	 * Both age bounds are text, so a maximum below the minimum or a non-numeric value passes
	 * through unchanged.
	 */
	@Expose
	@SerializedName("shnlx")
	private String fitMinAgeLimit;
	@Expose
	@SerializedName("shnls")
	private String fitMaxAgeLimit;
	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;
	@Expose
	@SerializedName("tpaddress")
	private String tpaddress;

	public ParentingModel() {
		super();
	}

	public ParentingModel(String parentingKey, String parentingContent,
			String isVideo, String uploadPerson, String uploadTime,
			String fitMinAgeLimit, String fitMaxAgeLimit, String schoolKey,
			String tpaddress) {
		super();
		this.parentingKey = parentingKey;
		this.parentingContent = parentingContent;
		this.isVideo = isVideo;
		this.uploadPerson = uploadPerson;
		this.uploadTime = uploadTime;
		this.fitMinAgeLimit = fitMinAgeLimit;
		this.fitMaxAgeLimit = fitMaxAgeLimit;
		this.schoolKey = schoolKey;
		this.tpaddress = tpaddress;
	}

	public String getParentingKey() {
		return parentingKey;
	}

	public void setParentingKey(String parentingKey) {
		this.parentingKey = parentingKey;
	}

	public String getParentingContent() {
		return parentingContent;
	}

	public void setParentingContent(String parentingContent) {
		this.parentingContent = parentingContent;
	}

	public String getIsVideo() {
		return isVideo;
	}

	public void setIsVideo(String isVideo) {
		this.isVideo = isVideo;
	}

	public String getUploadPerson() {
		return uploadPerson;
	}

	public void setUploadPerson(String uploadPerson) {
		this.uploadPerson = uploadPerson;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getFitMinAgeLimit() {
		return fitMinAgeLimit;
	}

	public void setFitMinAgeLimit(String fitMinAgeLimit) {
		this.fitMinAgeLimit = fitMinAgeLimit;
	}

	public String getFitMaxAgeLimit() {
		return fitMaxAgeLimit;
	}

	public void setFitMaxAgeLimit(String fitMaxAgeLimit) {
		this.fitMaxAgeLimit = fitMaxAgeLimit;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getTpaddress() {
		// Resolves on every read, while toString prints the field directly and so shows the
		// unresolved address.
		return Utils.getRealUrlPath(tpaddress);
	}

	public void setTpaddress(String tpaddress) {
		this.tpaddress = tpaddress;
	}

	@Override
	public String toString() {
		return "ParentingModel [parentingKey=" + parentingKey
				+ ", parentingContent=" + parentingContent + ", isVideo="
				+ isVideo + ", uploadPerson=" + uploadPerson + ", uploadTime="
				+ uploadTime + ", fitMinAgeLimit=" + fitMinAgeLimit
				+ ", fitMaxAgeLimit=" + fitMaxAgeLimit + ", schoolKey="
				+ schoolKey + ", tpaddress=" + tpaddress + "]";
	}

}
