/*
 * Carries one record of a school's recipe data as parsed from JSON. Every field is exposed and
 * bound by @SerializedName to a fixed key, and several keys are spelled differently from their
 * fields ("usefootweek" for useFoodWeek, "userfoottime" for useFoodTime), so the JSON must use
 * those exact keys. foodType, useFoodWeek and state are ints that default to 0 when a key is
 * absent; nothing in the class checks or interprets their values. All accessors pass values
 * through unchanged.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @功能说明：宝宝周带量食谱实体类
 *
 */
public class BabyFoodModel extends BaseModel {

    /**
     * 幼儿园标识
     */
    @Expose
    @SerializedName("schoolkey")
    private String schoolKey;
    /**
     * 宝宝周带量食谱标识
     */
    @Expose
    @SerializedName("babyfoodkey")
    private String babyFoodKey;
    /**
     * 名称
     */
    @Expose
    @SerializedName("foodname")
    private String foodName;
    /**
     * 表格内容
     */
    @Expose
    @SerializedName("foodtext")
    private String foodContent;
    /**
     * 发布时间
     */
    @Expose
    @SerializedName("fbdate")
    private String foodReleaseDate;
    /**
     * 食谱类型
     */
    @Expose
    @SerializedName("foodtype")
    private int foodType;
    /**
     * 当前第几周
     */
    @Expose
    @SerializedName("usefootweek")
    private int useFoodWeek;
    /**
     * Read from JSON key "userfoottime", whose spelling differs from both the field name and the
     * "usefootweek" key above. It is stored as a String with no format applied.
     */
    @Expose
    @SerializedName("userfoottime")
    private String useFoodTime;
    /**
     * 发布人
     */
    @Expose
    @SerializedName("fbperson")
    private String fbperson;
    /**
     * 发布状态
     */
    @Expose
    @SerializedName("state")
    private int state;
    /**
     * 备注
     */
    @Expose
    @SerializedName("babyfoodremark")
    private String babyFoodRemark;

    /**
     * Gson can build instances through this constructor. Strings then start null, and foodType,
     * useFoodWeek and state start at 0, which cannot be told apart from a JSON value of 0.
     */
    public BabyFoodModel() {
        super();
    }

    /**
     * @param schoolKey
     * @param babyFoodKey
     * @param foodName
     * @param foodContent
     * @param foodReleaseDate
     * @param foodType
     * @param useFoodWeek
     * @param useFoodTime
     * @param fbperson
     * @param state
     * @param babyFoodRemark
     */
    public BabyFoodModel(String schoolKey, String babyFoodKey, String foodName, String foodContent, String foodReleaseDate, int foodType,
                         int useFoodWeek, String useFoodTime, String fbperson, int state, String babyFoodRemark) {
        // Arguments are stored in order without validation. foodType, useFoodWeek and state accept
        // any int, including negatives.
        super();
        this.schoolKey = schoolKey;
        this.babyFoodKey = babyFoodKey;
        this.foodName = foodName;
        this.foodContent = foodContent;
        this.foodReleaseDate = foodReleaseDate;
        this.foodType = foodType;
        this.useFoodWeek = useFoodWeek;
        this.useFoodTime = useFoodTime;
        this.fbperson = fbperson;
        this.state = state;
        this.babyFoodRemark = babyFoodRemark;
    }

    /**
     * @return schoolKey
     */
    public String getSchoolKey() {
        return schoolKey;
    }

    /**
     * @param schoolKey 要设置的 schoolKey
     */
    public void setSchoolKey(String schoolKey) {
        this.schoolKey = schoolKey;
    }

    /**
     * @return babyFoodKey
     */
    public String getBabyFoodKey() {
        return babyFoodKey;
    }

    /**
     * @param babyFoodKey 要设置的 babyFoodKey
     */
    public void setBabyFoodKey(String babyFoodKey) {
        this.babyFoodKey = babyFoodKey;
    }

    /**
     * @return foodName
     */
    public String getFoodName() {
        return foodName;
    }

    /**
     * @param foodName 要设置的 foodName
     */
    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    /**
     * @return foodContent
     */
    public String getFoodContent() {
        // Returned unchanged, unlike BabyActiveModel.getActiveContent, which filters its text.
        return foodContent;
    }

    /**
     * @param foodContent 要设置的 foodContent
     */
    public void setFoodContent(String foodContent) {
        this.foodContent = foodContent;
    }

    /**
     * @return foodReleaseDate
     */
    public String getFoodReleaseDate() {
        return foodReleaseDate;
    }

    /**
     * @param foodReleaseDate 要设置的 foodReleaseDate
     */
    public void setFoodReleaseDate(String foodReleaseDate) {
        this.foodReleaseDate = foodReleaseDate;
    }

    /**
     * @return foodType
     */
    public int getFoodType() {
        // Returns the raw int code; the class defines no constants or mapping for its values.
        return foodType;
    }

    /**
     * @param foodType 要设置的 foodType
     */
    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    /**
     * @return useFoodWeek
     */
    public int getUseFoodWeek() {
        return useFoodWeek;
    }

    /**
     * @param useFoodWeek 要设置的 useFoodWeek
     */
    public void setUseFoodWeek(int useFoodWeek) {
        this.useFoodWeek = useFoodWeek;
    }

    /**
     * @return useFoodTime
     */
    public String getUseFoodTime() {
        return useFoodTime;
    }

    /**
     * @param useFoodTime 要设置的 useFoodTime
     */
    public void setUseFoodTime(String useFoodTime) {
        this.useFoodTime = useFoodTime;
    }

    /**
     * @return fbperson
     */
    public String getFbperson() {
        return fbperson;
    }

    /**
     * @param fbperson 要设置的 fbperson
     */
    public void setFbperson(String fbperson) {
        this.fbperson = fbperson;
    }

    /**
     * @return state
     */
    public int getState() {
        // state is an int here, while AboutSoftwareModel and AdvertisingModel keep their state as
        // a String.
        return state;
    }

    /**
     * @param state 要设置的 state
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * @return babyFoodRemark
     */
    public String getBabyFoodRemark() {
        return babyFoodRemark;
    }

    /**
     * @param babyFoodRemark 要设置的 babyFoodRemark
     */
    public void setBabyFoodRemark(String babyFoodRemark) {
        this.babyFoodRemark = babyFoodRemark;
    }

    /**
     * Prints all eleven fields by direct access, so the output mirrors stored values exactly,
     * foodContent included in full.
     */
    @Override
    public String toString() {
        return "BabyFoodModel [schoolKey=" + schoolKey + ", babyFoodKey=" + babyFoodKey + ", foodName=" + foodName + ", foodContent=" + foodContent
                + ", foodReleaseDate=" + foodReleaseDate + ", foodType=" + foodType + ", useFoodWeek=" + useFoodWeek + ", useFoodTime=" + useFoodTime
                + ", fbperson=" + fbperson + ", state=" + state + ", babyFoodRemark=" + babyFoodRemark + "]";
    }

}
