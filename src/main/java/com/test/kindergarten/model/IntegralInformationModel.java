/*
 * Holds the integral settings for one module and school as thirteen strings: a key, a module code,
 * base and additional reward values, a picture number and a student number, monthly and weekly
 * scoring time windows, a weekly scoring count, the user's score and the school key. Nothing here
 * parses or compares these values, so numbers and times stay text. Any conversion, and any failure
 * on null or malformed input, happens in the caller. The class has no Gson annotations and adds no
 * logic beyond storing and returning values.
 */
package com.test.kindergarten.model;

/**
 * 积分模块信息实体
 * 
 */
public class IntegralInformationModel extends BaseModel {

	/**
	 * Key of this settings record; the schoolKey field at the end ties the record to a school.
	 */
	private String integralInformationKey;

	private String modulesCode;

	/**
	 * Stored as a String like every field here, so a missing value is null rather than 0, and any
	 * arithmetic needs parsing first.
	 */
	private String baseRewardIntegral;

	private String additionalRewardIntegral;

	private String pictureExceedsNumber;

	private String baseStudentsNumber;

	/**
	 * The monthly start and end times are independent strings, and nothing here keeps the start
	 * before the end; the same holds for the weekly pair.
	 */
	private String monthlyScoringStartTime;

	private String monthlyScoringEndTime;

	private String weekScoringTimes;

	private String weeklyScoringStartTime;

	private String weeklyScoringEndTime;

	/**
	 * Also held as text; setUserScore replaces the whole value, and no arithmetic is done here.
	 */
	private String userScore;

	private String schoolKey;

	/**
	 * 空构造器
	 */
	public IntegralInformationModel() {
		super();
	}

	/**
	 * 
	 * 重载构造器
	 * 
	 * @param integralInformationKey
	 * @param modulesCode
	 * @param baseRewardIntegral
	 * @param additionalRewardIntegral
	 * @param pictureExceedsNumber
	 * @param baseStudentsNumber
	 * @param monthlyScoringStartTime
	 * @param monthlyScoringEndTime
	 * @param weekScoringTimes
	 * @param weeklyScoringStartTime
	 * @param weeklyScoringEndTime
	 * @param userScore
	 * @param schoolKey
	 */
	public IntegralInformationModel(String integralInformationKey,
			String modulesCode, String baseRewardIntegral,
			String additionalRewardIntegral, String pictureExceedsNumber,
			String baseStudentsNumber, String monthlyScoringStartTime,
			String monthlyScoringEndTime, String weekScoringTimes,
			String weeklyScoringStartTime, String weeklyScoringEndTime,
			String userScore, String schoolKey) {
		super();
		// Thirteen String parameters are assigned in declaration order; because all share one
		// type, swapping any two, such as the monthly start and end times, compiles and silently
		// stores them in the wrong fields.
		this.integralInformationKey = integralInformationKey;
		this.modulesCode = modulesCode;
		this.baseRewardIntegral = baseRewardIntegral;
		this.additionalRewardIntegral = additionalRewardIntegral;
		this.pictureExceedsNumber = pictureExceedsNumber;
		this.baseStudentsNumber = baseStudentsNumber;
		this.monthlyScoringStartTime = monthlyScoringStartTime;
		this.monthlyScoringEndTime = monthlyScoringEndTime;
		this.weekScoringTimes = weekScoringTimes;
		this.weeklyScoringStartTime = weeklyScoringStartTime;
		this.weeklyScoringEndTime = weeklyScoringEndTime;
		this.userScore = userScore;
		this.schoolKey = schoolKey;
	}

	public String getIntegralInformationKey() {
		return integralInformationKey;
	}

	public void setIntegralInformationKey(String integralInformationKey) {
		this.integralInformationKey = integralInformationKey;
	}

	public String getModulesCode() {
		return modulesCode;
	}

	public void setModulesCode(String modulesCode) {
		this.modulesCode = modulesCode;
	}

	public String getBaseRewardIntegral() {
		return baseRewardIntegral;
	}

	public void setBaseRewardIntegral(String baseRewardIntegral) {
		this.baseRewardIntegral = baseRewardIntegral;
	}

	public String getAdditionalRewardIntegral() {
		return additionalRewardIntegral;
	}

	public void setAdditionalRewardIntegral(String additionalRewardIntegral) {
		this.additionalRewardIntegral = additionalRewardIntegral;
	}

	public String getPictureExceedsNumber() {
		return pictureExceedsNumber;
	}

	public void setPictureExceedsNumber(String pictureExceedsNumber) {
		this.pictureExceedsNumber = pictureExceedsNumber;
	}

	public String getBaseStudentsNumber() {
		return baseStudentsNumber;
	}

	public void setBaseStudentsNumber(String baseStudentsNumber) {
		this.baseStudentsNumber = baseStudentsNumber;
	}

	public String getMonthlyScoringStartTime() {
		return monthlyScoringStartTime;
	}

	public void setMonthlyScoringStartTime(String monthlyScoringStartTime) {
		this.monthlyScoringStartTime = monthlyScoringStartTime;
	}

	public String getMonthlyScoringEndTime() {
		return monthlyScoringEndTime;
	}

	public void setMonthlyScoringEndTime(String monthlyScoringEndTime) {
		this.monthlyScoringEndTime = monthlyScoringEndTime;
	}

	public String getWeekScoringTimes() {
		return weekScoringTimes;
	}

	public void setWeekScoringTimes(String weekScoringTimes) {
		this.weekScoringTimes = weekScoringTimes;
	}

	public String getWeeklyScoringStartTime() {
		return weeklyScoringStartTime;
	}

	public void setWeeklyScoringStartTime(String weeklyScoringStartTime) {
		this.weeklyScoringStartTime = weeklyScoringStartTime;
	}

	public String getWeeklyScoringEndTime() {
		return weeklyScoringEndTime;
	}

	public void setWeeklyScoringEndTime(String weeklyScoringEndTime) {
		this.weeklyScoringEndTime = weeklyScoringEndTime;
	}

	public String getUserScore() {
		return userScore;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	@Override
	public String toString() {
		// Lists all thirteen fields in declaration order, as stored.
		return "IntegralInformationModel [integralInformationKey="
				+ integralInformationKey + ", modulesCode=" + modulesCode
				+ ", baseRewardIntegral=" + baseRewardIntegral
				+ ", additionalRewardIntegral=" + additionalRewardIntegral
				+ ", pictureExceedsNumber=" + pictureExceedsNumber
				+ ", baseStudentsNumber=" + baseStudentsNumber
				+ ", monthlyScoringStartTime=" + monthlyScoringStartTime
				+ ", monthlyScoringEndTime=" + monthlyScoringEndTime
				+ ", weekScoringTimes=" + weekScoringTimes
				+ ", weeklyScoringStartTime=" + weeklyScoringStartTime
				+ ", weeklyScoringEndTime=" + weeklyScoringEndTime
				+ ", userScore=" + userScore + ", schoolKey=" + schoolKey + "]";
	}
}
