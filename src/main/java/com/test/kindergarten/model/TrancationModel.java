/*
 * Holds one contact record between a kindergarten and a baby: its own key, the two linked keys, a
 * date kept as text and a description, all set through the constructor or setters.
 */
package com.test.kindergarten.model;

public class TrancationModel extends BaseModel {
	// 主键
	private String	tranationKey;
	// 幼儿园ID
	private String	schoolKey;
	// 宝宝ID
	private String	babyKey;
	// 时间（年-月-日）
	private String	tranactionDate;
	// 通讯描述
	private String	trancationDescription;
	
	public TrancationModel() {
		super();
	}
	
	/**
	 * Parameter and field names keep their own spellings (tranationKey, tranactionDate,
	 * trancationDescription), and each getter and setter follows its field exactly, so callers
	 * must match them letter for letter.
	 */
	public TrancationModel(String tranationKey, String schoolKey,
			String babyKey, String tranactionDate,
			String trancationDescription) {
		super();
		this.tranationKey = tranationKey;
		this.schoolKey = schoolKey;
		this.babyKey = babyKey;
		this.tranactionDate = tranactionDate;
		this.trancationDescription = trancationDescription;
	}

	public String getTranationKey() {
		return tranationKey;
	}

	public void setTranationKey(String tranationKey) {
		this.tranationKey = tranationKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getBabyKey() {
		return babyKey;
	}

	public void setBabyKey(String babyKey) {
		this.babyKey = babyKey;
	}

	public String getTranactionDate() {
		return tranactionDate;
	}

	/**
	 * Stores the date text as given; nothing here checks that it has the year-month-day form.
	 */
	public void setTranactionDate(String tranactionDate) {
		this.tranactionDate = tranactionDate;
	}

	public String getTrancationDescription() {
		return trancationDescription;
	}

	public void setTrancationDescription(String trancationDescription) {
		this.trancationDescription = trancationDescription;
	}

	@Override
	public String toString() {
		return "TrancationModel [tranationKey=" + tranationKey + ", schoolKey="
				+ schoolKey + ", babyKey=" + babyKey + ", tranactionDate="
				+ tranactionDate + ", trancationDescription="
				+ trancationDescription + "]";
	}
}
