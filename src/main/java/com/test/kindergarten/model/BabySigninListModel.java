/*
 * Describes one check-in record with its in and out times, and also serves as the envelope that
 * carries a list of such records under the JSON key rows, since the list field is typed to this
 * same class. Gson fills the @Expose fields from the server keys named in @SerializedName, and the
 * getters and setters read and write them with no extra logic.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BabySigninListModel extends BaseModel
{
	@Expose
	@SerializedName("qdkey")
	private String signKey;
	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;
	@Expose
	@SerializedName("babykey")
	private String babyKey;
	@Expose
	@SerializedName("intime")
	private String intime;
	@Expose
	@SerializedName("outtime")
	private String outtime;
	@Expose
	@SerializedName("babyname")
	private String babyname;
	/**
	 * A primitive boolean, so when the isnow key is absent it stays false; its getter is named
	 * isIsnow.
	 */
	@Expose
	@SerializedName("isnow")
	private boolean isnow;
	@Expose
	@SerializedName("dates")
	private String dates;
	
	/**
	 * Self-typed list: the outer object holds the rows, each row is another BabySigninListModel,
	 * and a row whose JSON has no rows key keeps this field null.
	 */
	@Expose
	@SerializedName("rows")
	List<BabySigninListModel> mBabySignList;

	
	public BabySigninListModel()
	{
		
	}
	
	
	
	/**
	 * Stores the given list reference as is, so later changes to that list show through
	 * getmBabySignList.
	 */
	public BabySigninListModel(String signKey, String schoolKey, String babyKey, String intime, String outtime, String babyname, boolean isnow, String dates, List<BabySigninListModel> mBabySignList)
	{
		super();
		this.signKey = signKey;
		this.schoolKey = schoolKey;
		this.babyKey = babyKey;
		this.intime = intime;
		this.outtime = outtime;
		this.babyname = babyname;
		this.isnow = isnow;
		this.dates = dates;
		this.mBabySignList = mBabySignList;
	}



	public String getSignKey()
	{
		return signKey;
	}

	public void setSignKey(String signKey)
	{
		this.signKey = signKey;
	}

	public String getSchoolKey()
	{
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey)
	{
		this.schoolKey = schoolKey;
	}

	public String getBabyKey()
	{
		return babyKey;
	}

	public void setBabyKey(String babyKey)
	{
		this.babyKey = babyKey;
	}

	public String getIntime()
	{
		return intime;
	}

	public void setIntime(String intime)
	{
		this.intime = intime;
	}

	public String getOuttime()
	{
		return outtime;
	}

	public void setOuttime(String outtime)
	{
		this.outtime = outtime;
	}

	public String getBabyname()
	{
		return babyname;
	}

	public void setBabyname(String babyname)
	{
		this.babyname = babyname;
	}

	public boolean isIsnow()
	{
		return isnow;
	}

	public void setIsnow(boolean isnow)
	{
		this.isnow = isnow;
	}



	public String getDates() {
		return dates;
	}



	public void setDates(String dates) {
		this.dates = dates;
	}



	public List<BabySigninListModel> getmBabySignList()
	{
		return mBabySignList;
	}



	public void setmBabySignList(List<BabySigninListModel> mBabySignList)
	{
		this.mBabySignList = mBabySignList;
	}



	@Override
	public String toString()
	{
		return "BabySigninListModel [signKey=" + signKey + ", schoolKey=" + schoolKey + ", babyKey=" + babyKey + ", intime=" + intime + ", outtime=" + outtime + ", babyname=" + babyname + ", isnow=" + isnow + ", dates=" + dates + ", mBabySignList=" + mBabySignList + "]";
	}

}
