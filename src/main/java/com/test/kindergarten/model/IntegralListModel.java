/*
 * Mutable data holder extending BaseModel for one points record, made of seven String fields: a
 * record key, school and teacher keys, a points amount, a description, a date and a reward source.
 * Values go in through the full constructor or the setters and come back unchanged through the
 * getters. Nothing is validated, parsed or derived, so nulls and any text pass straight through.
 */
package com.test.kindergarten.model;

public class IntegralListModel extends BaseModel {

	private String integralListKey;//儿童积分列表主键（无用）

	private String schoolKey;//学校主键

	private String teacherKey;//老师主键
	
	/**
	 * The amount is kept as text, not a number, so code that adds or compares points has to parse
	 * it itself and handle values that do not parse.
	 */
	private String consumeIntegral;//消费积分

	private String integralDescription;//积分说明
	
	/**
	 * No date format is checked or imposed here; whatever string is stored is returned as is.
	 */
	private String consumeDate;//消费日期
	
	private String rewardFrom;//赠送来源
	
	


	public IntegralListModel() {
		super();
	}

	/**
	 * Arguments are assigned as given, with no null or format checks; the no-argument constructor
	 * leaves every field null.
	 */
	public IntegralListModel(String integralListKey, String schoolKey,
			String teacherKey, String consumeIntegral,
			String integralDescription, String consumeDate, String rewardFrom) {
		super();
		this.integralListKey = integralListKey;
		this.schoolKey = schoolKey;
		this.teacherKey = teacherKey;
		this.consumeIntegral = consumeIntegral;
		this.integralDescription = integralDescription;
		this.consumeDate = consumeDate;
		this.rewardFrom = rewardFrom;
	}



	public String getIntegralListKey() {
		return integralListKey;
	}

	public void setIntegralListKey(String integralListKey) {
		this.integralListKey = integralListKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getTeacherKey() {
		return teacherKey;
	}

	public void setTeacherKey(String teacherKey) {
		this.teacherKey = teacherKey;
	}

	public String getConsumeIntegral() {
		return consumeIntegral;
	}

	public void setConsumeIntegral(String consumeIntegral) {
		this.consumeIntegral = consumeIntegral;
	}

	public String getIntegralDescription() {
		return integralDescription;
	}

	public void setIntegralDescription(String integralDescription) {
		this.integralDescription = integralDescription;
	}

	public String getConsumeDate() {
		return consumeDate;
	}

	public void setConsumeDate(String consumeDate) {
		this.consumeDate = consumeDate;
	}

	public String getRewardFrom() {
		return rewardFrom;
	}

	public void setRewardFrom(String rewardFrom) {
		this.rewardFrom = rewardFrom;
	}

	/**
	 * Lists all seven fields in declaration order, printing null for unset ones.
	 */
	@Override
	public String toString() {
		return "IntegralListModel [integralListKey=" + integralListKey
				+ ", schoolKey=" + schoolKey + ", teacherKey=" + teacherKey
				+ ", consumeIntegral=" + consumeIntegral
				+ ", integralDescription=" + integralDescription
				+ ", consumeDate=" + consumeDate + ", rewardFrom=" + rewardFrom
				+ "]";
	}

	


}
