/*
 * Holds one guardian record linked to a baby and a school through babyKey and schoolKey, parsed
 * from JSON with each exposed field bound to a fixed key. Every value, including the account,
 * password, ID card number and account state, is a String kept exactly as received; no getter or
 * setter converts or validates anything. createTime is the only field without @Expose or
 * @SerializedName. With a Gson built using excludeFieldsWithoutExposeAnnotation it is never read
 * from JSON, and must be set through the constructor or setCreateTime.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @功能说明：宝宝守护人实体数据类
 *
 */
public class BabyGuardianModel extends BaseModel {

    /**
     * 宝宝守护人标识
     */

    @Expose
    @SerializedName("jhrid")
    private String guardianid;
    /**
     * 幼儿园标识
     */
    @Expose
    @SerializedName("schoolkey")
    private String schoolKey;
    /**
     * 宝宝标识
     */
    @Expose
    @SerializedName("babykey")
    private String babyKey;
    /**
     * 守护人姓名
     */
    @Expose
    @SerializedName("jhrname")
    private String guardianName;
    /**
     * 守护人关系
     */
    @Expose
    @SerializedName("jhrgx")
    private String guardianRelation;
    /**
     * 手机号码
     */
    @Expose
    @SerializedName("jhrtel")
    private String guardianMobile;
    /**
     * 守护人账号
     */
    @Expose
    @SerializedName("jhraccount")
    private String guardianAccount;
    /**
     * 守护人密码
     */
    @Expose
    @SerializedName("jhrpassword")
    private String guardianPassword;
    /**
     * 身份证号
     */
    @Expose
    @SerializedName("jhrsfzhm")
    private String guardianIDCard;
    /**
     * 账户状态
     */
    @Expose
    @SerializedName("loginflg")
    private String accountState;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * Instances made here or by Gson start with every field null. Nothing requires babyKey or
     * schoolKey to be filled before use.
     */
    public BabyGuardianModel() {
        super();
    }

    /**
     * @param guardianid
     * @param schoolKey
     * @param babyKey
     * @param guardianName
     * @param guardianRelation
     * @param guardianMobile
     * @param guardianAccount
     * @param guardianPassword
     * @param guardianIDCard
     * @param accountState
     * @param createTime
     */
    public BabyGuardianModel(String guardianid, String schoolKey, String babyKey, String guardianName, String guardianRelation,
                             String guardianMobile, String guardianAccount, String guardianPassword, String guardianIDCard, String accountState,
                             String createTime) {
        // All eleven arguments are stored as given. createTime is accepted here even though JSON
        // parsing may not fill it.
        super();
        this.guardianid = guardianid;
        this.schoolKey = schoolKey;
        this.babyKey = babyKey;
        this.guardianName = guardianName;
        this.guardianRelation = guardianRelation;
        this.guardianMobile = guardianMobile;
        this.guardianAccount = guardianAccount;
        this.guardianPassword = guardianPassword;
        this.guardianIDCard = guardianIDCard;
        this.accountState = accountState;
        this.createTime = createTime;
    }

    /**
     * @return guardianid
     */
    public String getGuardianid() {
        // Read from JSON key "jhrid". Because the field name and the key differ, renaming the
        // field keeps parsing intact, while changing the key breaks it.
        return guardianid;
    }

    /**
     * @param guardianid 要设置的 guardianid
     */
    public void setGuardianid(String guardianid) {
        this.guardianid = guardianid;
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
     * @return babyKey
     */
    public String getBabyKey() {
        return babyKey;
    }

    /**
     * @param babyKey 要设置的 babyKey
     */
    public void setBabyKey(String babyKey) {
        this.babyKey = babyKey;
    }

    /**
     * @return guardianName
     */
    public String getGuardianName() {
        return guardianName;
    }

    /**
     * @param guardianName 要设置的 guardianName
     */
    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    /**
     * @return guardianRelation
     */
    public String getGuardianRelation() {
        return guardianRelation;
    }

    /**
     * @param guardianRelation 要设置的 guardianRelation
     */
    public void setGuardianRelation(String guardianRelation) {
        // Free text from key "jhrgx"; no fixed set of values is enforced.
        this.guardianRelation = guardianRelation;
    }

    /**
     * @return guardianMobile
     */
    public String getGuardianMobile() {
        return guardianMobile;
    }

    /**
     * @param guardianMobile 要设置的 guardianMobile
     */
    public void setGuardianMobile(String guardianMobile) {
        this.guardianMobile = guardianMobile;
    }

    /**
     * @return guardianAccount
     */
    public String getGuardianAccount() {
        return guardianAccount;
    }

    /**
     * @param guardianAccount 要设置的 guardianAccount
     */
    public void setGuardianAccount(String guardianAccount) {
        this.guardianAccount = guardianAccount;
    }

    /**
     * @return guardianPassword
     */
    public String getGuardianPassword() {
        // Returns the stored string unchanged, in whatever form JSON key "jhrpassword" supplied
        // it.
        return guardianPassword;
    }

    /**
     * @param guardianPassword 要设置的 guardianPassword
     */
    public void setGuardianPassword(String guardianPassword) {
        this.guardianPassword = guardianPassword;
    }

    /**
     * @return guardianIDCard
     */
    public String getGuardianIDCard() {
        return guardianIDCard;
    }

    /**
     * @param guardianIDCard 要设置的 guardianIDCard
     */
    public void setGuardianIDCard(String guardianIDCard) {
        this.guardianIDCard = guardianIDCard;
    }

    /**
     * @return accountState
     */
    public String getAccountState() {
        // Comes from JSON key "loginflg" as a String; no values are defined or checked here.
        return accountState;
    }

    /**
     * @param accountState 要设置的 accountState
     */
    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    /**
     * @return createTime
     */
    public String getCreateTime() {
        // Returns whatever was last set, and stays null when parsing skips this field.
        return createTime;
    }

    /**
     * @param createTime 要设置的 createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Lists all eleven fields by direct access in declaration order, guardianPassword and
     * guardianIDCard included, exactly as stored.
     */
    @Override
    public String toString() {
        return "BabyGuardianModel [guardianid=" + guardianid + ", schoolKey=" + schoolKey + ", babyKey=" + babyKey + ", guardianName=" + guardianName
                + ", guardianRelation=" + guardianRelation + ", guardianMobile=" + guardianMobile + ", guardianAccount=" + guardianAccount
                + ", guardianPassword=" + guardianPassword + ", guardianIDCard=" + guardianIDCard + ", accountState=" + accountState + ", createTime="
                + createTime + "]";
    }


}
