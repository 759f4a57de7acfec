/*
 * Carries one daily comment about a baby as Gson maps it from JSON: keys for the exchange, baby
 * and school, the baby's name and image, a date, six integer states, a remark, and the name and
 * image of the person who posted it. Unlike the other models in this package it does not extend
 * BaseModel. The two image getters pass the stored value through Utils.getRealUrlPath, so what
 * they return can differ from what was set. toString, by contrast, shows the stored values.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

/**
 * 每日评论
 *
 */
public class DailyCommentModel{
	
	@Expose
	@SerializedName("exchangekey")
	String exchangekey;
	
	@Expose
	@SerializedName("babykey")
	String babykey;
	
	@Expose
	@SerializedName("babyname")
	String babyname;
	
	@Expose
	@SerializedName("babyimage")
	String babyimage;
	
	@Expose
	@SerializedName("schoolkey")
	String schoolkey;
	
	@Expose
	@SerializedName("exchangedate")
	String exchangedate;
	
	/**
	 * The six state fields are ints, so a key missing from the JSON leaves its field at 0, and 0
	 * cannot be told apart from an absent value.
	 */
	@Expose
	@SerializedName("exstate")
	int exstate;
	
	@Expose
	@SerializedName("sleepstate")
	int sleepstate;
	
	@Expose
	@SerializedName("waterstate")
	int waterstate;
	
	@Expose
	@SerializedName("stoolstate")
	int stoolstate;
	
	@Expose
	@SerializedName("tempstate")
	int tempstate;
	
	@Expose
	@SerializedName("moodstate")
	int moodstate;
	
	@Expose
	@SerializedName("remark")
	String remark;
	
	/**
	 * Neither this field nor pjpersonname is set by the long constructor; both stay null until
	 * Gson or a setter fills them.
	 */
	@Expose
	@SerializedName("pjpersonimage")
	String pjpersonimage; // 評論發布者圖片
	
	@Expose
	@SerializedName("pjpersonname")
	String pjpersonname; // 評論發布者名稱

    public DailyCommentModel(){

    }
	
	/**
	 * Takes thirteen arguments in field order: six Strings, then the six int states from exstate
	 * to moodstate, then remark; swapping any two of the ints still compiles.
	 */
	public DailyCommentModel(String exchangekey, String babykey,
			String babyname, String babyimage, String schoolkey,
			String exchangedate, int exstate, 
			int sleepstate, int waterstate, int stoolstate,
			int tempstate, int moodstate, String remark 
			) {
		super();
		this.exchangekey = exchangekey;
		this.babykey = babykey;
		this.babyname = babyname;
		this.babyimage = babyimage;
		this.schoolkey = schoolkey;
		this.exchangedate = exchangedate;
		this.exstate = exstate;
		this.sleepstate = sleepstate;
		this.waterstate = waterstate;
		this.stoolstate = stoolstate;
		this.tempstate = tempstate;
		this.moodstate = moodstate;
		this.remark = remark;
	}


	public String getExchangekey() {
		return exchangekey;
	}


	public void setExchangekey(String exchangekey) {
		this.exchangekey = exchangekey;
	}


	public String getBabykey() {
		return babykey;
	}


	public void setBabykey(String babykey) {
		this.babykey = babykey;
	}


	public String getBabyname() {
		return babyname;
	}


	public void setBabyname(String babyname) {
		this.babyname = babyname;
	}


	public String getBabyimage() {
		// Returns the stored value after it passes through Utils.getRealUrlPath rather than the
		// raw field; the field itself is never rewritten, so each call resolves it again.
		return Utils.getRealUrlPath(babyimage);
	}


	public void setBabyimage(String babyimage) {
		this.babyimage = babyimage;
	}


	public String getSchoolkey() {
		return schoolkey;
	}


	public void setSchoolkey(String schoolkey) {
		this.schoolkey = schoolkey;
	}


	public String getExchangedate() {
		return exchangedate;
	}


	public void setExchangedate(String exchangedate) {
		this.exchangedate = exchangedate;
	}
	

	public int getExstate() {
		return exstate;
	}


	public void setExstate(int exstate) {
		this.exstate = exstate;
	}


	public int getSleepstate() {
		return sleepstate;
	}


	public void setSleepstate(int sleepstate) {
		this.sleepstate = sleepstate;
	}


	public int getWaterstate() {
		return waterstate;
	}


	public void setWaterstate(int waterstate) {
		this.waterstate = waterstate;
	}


	public int getStoolstate() {
		return stoolstate;
	}


	public void setStoolstate(int stoolstate) {
		this.stoolstate = stoolstate;
	}


	public int getTempstate() {
		return tempstate;
	}


	public void setTempstate(int tempstate) {
		this.tempstate = tempstate;
	}


	public int getMoodstate() {
		return moodstate;
	}


	public void setMoodstate(int moodstate) {
		this.moodstate = moodstate;
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public String getPjpersonname() {
		return pjpersonname;
	}


	public void setPjpersonname(String pjpersonname) {
		this.pjpersonname = pjpersonname;
	}


	public String getPjpersonimage() {
		// Resolved the same way as getBabyimage, so the raw value given to the setter and the
		// result of this getter may differ.
		return Utils.getRealUrlPath(pjpersonimage);
	}


	public void setPjpersonimage(String pjpersonimage) {
		this.pjpersonimage = pjpersonimage;
	}

	@Override
	public String toString() {
		// Prints the raw image fields, not the resolved values the getters return.
		return "DailyCommentModel [exchangekey=" + exchangekey + ", babykey="
				+ babykey + ", babyname=" + babyname + ", babyimage="
				+ babyimage + ", schoolkey=" + schoolkey + ", exchangedate="
				+ exchangedate + ", exstate=" + exstate + ", sleepstate="
				+ sleepstate + ", waterstate=" + waterstate + ", stoolstate="
				+ stoolstate + ", tempstate=" + tempstate + ", moodstate="
				+ moodstate + ", remark=" + remark + ", pjpersonname="
				+ pjpersonname + ", pjpersonimage=" + pjpersonimage
				+ "]";
	}

}
