/*
 * Holds one person entry read by Gson from JSON, with name, image and values from "selecttime" and
 * "selectdate". It also holds a nested list of the same type under "personlist", so one object can
 * group several entries. The image getter resolves the stored path through Utils.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

public class ScanPeopleModel {
	/**
	 * These four fields are package-private, so code in the same package can read personimage
	 * directly and bypass the resolution done in getPersonimage.
	 */
	@Expose
	@SerializedName("personname")
	String personname;
	@Expose
	@SerializedName("personimage")
	String personimage;
	@Expose
	@SerializedName("selecttime")
	String selecttime;
	@Expose
	@SerializedName("selectdate")
	String selectdate;
	@Expose
	@SerializedName("personlist")
	private List<ScanPeopleModel> personlist;

	public ScanPeopleModel() {
		super();
	}

	public ScanPeopleModel(String personname, String personimage,
			String selecttime, String selectdate,
			List<ScanPeopleModel> personlist) {
		super();
		this.personname = personname;
		this.personimage = personimage;
		this.selecttime = selecttime;
		this.selectdate = selectdate;
		this.personlist = personlist;
	}

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getPersonimage() {
		return Utils.getRealUrlPath(personimage);
	}

	public void setPersonimage(String personimage) {
		this.personimage = personimage;
	}

	public String getSelecttime() {
		return selecttime;
	}

	public void setSelecttime(String selecttime) {
		this.selecttime = selecttime;
	}

	public String getSelectdate() {
		return selectdate;
	}

	public void setSelectdate(String selectdate) {
		this.selectdate = selectdate;
	}

	public List<ScanPeopleModel> getPersonlist() {
		return personlist;
	}

	public void setPersonlist(List<ScanPeopleModel> personlist) {
		this.personlist = personlist;
	}

	@Override
	public String toString() {
		return "ScanPeopleModel [personname=" + personname + ", personimage="
				+ personimage + ", selecttime=" + selecttime + ", selectdate="
				+ selectdate + ", personlist=" + personlist + "]";
	}

	/**
	 * Defers to Object.equals, so two instances are equal only when they are the same object. This
	 * stays consistent with the inherited hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

}
