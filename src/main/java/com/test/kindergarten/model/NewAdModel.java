/*
 * Gson-mapped advert entry with a time, an image path, a text remark and a nested list of the same
 * type, so one object can carry a list of adverts. getImagepath returns the path through
 * Utils.getRealUrlPath, while getServerImagePath returns the stored value as received. Unlike most
 * models here, it does not extend BaseModel.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

public class NewAdModel {
	@Expose
	@SerializedName("adverftime")
	private String adverftime;
	@Expose
	@SerializedName("imagelist")
	List<NewAdModel> imagelist;
	@Expose
	@SerializedName("imagepath")
	String imagepath;
	@Expose
	@SerializedName("textremark")
	String textremark;
	
	
	public NewAdModel() {
		super();
	}
	public NewAdModel(String adverftime, List<NewAdModel> imagelist,
			String imagepath, String textremark) {
		super();
		this.adverftime = adverftime;
		this.imagelist = imagelist;
		this.imagepath = imagepath;
		this.textremark = textremark;
	}
	public String getAdverftime() {
		return adverftime;
	}
	public void setAdverftime(String adverftime) {
		this.adverftime = adverftime;
	}
	public List<NewAdModel> getImagelist() {
		return imagelist;
	}
	public void setImagelist(List<NewAdModel> imagelist) {
		this.imagelist = imagelist;
	}
	public String getImagepath() {
		return Utils.getRealUrlPath(imagepath);
	}
	
	/**
	 * Use this when the unconverted stored path is needed; toString also shows this raw value.
	 */
	public String getServerImagePath() {
		return imagepath;
	}
	
	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
	public String getTextremark() {
		return textremark;
	}
	public void setTextremark(String textremark) {
		this.textremark = textremark;
	}
	@Override
	public String toString() {
		return "NewAdModel [adverftime=" + adverftime + ", imagelist="
				+ imagelist + ", imagepath=" + imagepath + ", textremark="
				+ textremark + "]";
	}
	
	
	

}
