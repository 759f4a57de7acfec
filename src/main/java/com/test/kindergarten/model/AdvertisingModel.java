package com.test.kindergarten.model;

/**
 * @功能说明：广告实体类
 *
 */
public class AdvertisingModel extends BaseModel {

    /**
     * 主键
     */
    private String adKey;
    /**
     * 幼儿园标识
     */
    private String schoolKey;
    /**
     * 广告内容
     */
    private String adContent;
    /**
     * 发布状态【0草稿 1发布】
     */
    private String adState;
    /**
     * 发布时间
     */
    private String adReleaseTime;
    /**
     * 发布人
     */
    private String adPerson;
    /**
     * 创建时间
     */
    private String adCreateTime;

    /**
     * No field carries Gson annotations, so JSON keys would have to match the Java field names,
     * and an exposed-only Gson fills nothing.
     */
    public AdvertisingModel() {
        super();
    }

    /**
     * @param adKey
     * @param schoolKey
     * @param adContent
     * @param adState
     * @param adReleaseTime
     * @param adPerson
     * @param adCreateTime
     */
    public AdvertisingModel(String adKey, String schoolKey, String adContent, String adState, String adReleaseTime, String adPerson, String adCreateTime) {
        // All seven values are stored as given, with no null or empty check.
        super();
        this.adKey = adKey;
        this.schoolKey = schoolKey;
        this.adContent = adContent;
        this.adState = adState;
        this.adReleaseTime = adReleaseTime;
        this.adPerson = adPerson;
        this.adCreateTime = adCreateTime;
    }

    /**
     * @return adKey
     */
    public String getAdKey() {
        return adKey;
    }

    /**
     * @param adKey 要设置的 adKey
     */
    public void setAdKey(String adKey) {
        this.adKey = adKey;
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
     * @return adContent
     */
    public String getAdContent() {
        return adContent;
    }

    /**
     * @param adContent 要设置的 adContent
     */
    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    /**
     * @return adState
     */
    public String getAdState() {
        // adState is a String, "0" for draft and "1" for published, so compare it with equals.
        return adState;
    }

    /**
     * @param adState 要设置的 adState
     */
    public void setAdState(String adState) {
        this.adState = adState;
    }

    /**
     * @return adReleaseTime
     */
    public String getAdReleaseTime() {
        // Release and creation times are kept as plain strings, and no parsing or format check is
        // done here.
        return adReleaseTime;
    }

    /**
     * @param adReleaseTime 要设置的 adReleaseTime
     */
    public void setAdReleaseTime(String adReleaseTime) {
        this.adReleaseTime = adReleaseTime;
    }

    /**
     * @return adPerson
     */
    public String getAdPerson() {
        return adPerson;
    }

    /**
     * @param adPerson 要设置的 adPerson
     */
    public void setAdPerson(String adPerson) {
        this.adPerson = adPerson;
    }

    /**
     * @return adCreateTime
     */
    public String getAdCreateTime() {
        return adCreateTime;
    }

    /**
     * @param adCreateTime 要设置的 adCreateTime
     */
    public void setAdCreateTime(String adCreateTime) {
        this.adCreateTime = adCreateTime;
    }

    @Override
    public String toString() {
        return "AdvertisingModel [adKey=" + adKey + ", schoolKey=" + schoolKey + ", adContent=" + adContent + ", adState=" + adState
                + ", adReleaseTime=" + adReleaseTime + ", adPerson=" + adPerson + ", adCreateTime=" + adCreateTime + "]";
    }


}
