/*
 * Carries one activity post parsed from JSON, together with its comments as a list of
 * ActiveCommentModel read from key "plrows". Each field is bound to a JSON key by @SerializedName,
 * and the Java names differ from the keys (publisher comes from "teachername", publishDate from
 * "fbdate"), so the annotation, not the field name, controls parsing. Two getters do more than
 * return a value: getActiveContent runs the text through Utils.filterImageTag and writes the
 * result back into the field, and getPersonimg converts through Utils.getRealUrlPath. plno is a
 * separate int from the JSON and is not derived from the comment list's size.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

/**
 * @功能说明：宝宝活动实体类
 *
 */
public class BabyActiveModel extends BaseModel {

    /**
     * 宝宝活动标识
     */
    @Expose
    @SerializedName("hdkey")
    private String activeKey;
    /**
     * 活动标题
     */
    @Expose
    @SerializedName("hdtitle")
    private String activeTitle;
    /**
     * 活动内容
     */
    @Expose
    @SerializedName("hdtext")
    private String activeContent;
    /**
     * 发布人
     */
    @Expose
    @SerializedName("teachername")
    private String publisher;
    /**
     * 发布时间
     */
    @Expose
    @SerializedName("fbdate")
    private String publishDate;
    /**
     * 开始时间
     */
    @Expose
    @SerializedName("starttime")
    private String starttime;
    /**
     * 结束时间
     */
    @Expose
    @SerializedName("endtime")
    private String endtime;
    /**
     * 幼儿园标识
     */
    @Expose
    @SerializedName("schoolkey")
    private String schoolKey;
    /**
     * Bound to JSON key "ylpersonno". Being an int, it reads 0 when the key is absent.
     */
    @Expose
    @SerializedName("ylpersonno")
    private int ylpersonno;
    /**
     * 评论列表集合
     */
    @Expose
    @SerializedName("plrows")
    private List<ActiveCommentModel> activeCommentList;
    /***
     *评论数量
     */
    @Expose
    @SerializedName("plno")
    private int plno;

    /**
     * 联系人
     */
    @Expose
    @SerializedName("linkperson")
    private String linkperson;
    /**
     * 联系电话
     */
    @Expose
    @SerializedName("linkphone")
    private String linkphone;

    /**
     * Filled from JSON key "teacherimage"; getPersonimg converts it on read.
     */
    @Expose
    @SerializedName("teacherimage")
    private String personimg;
    /**
     * With this constructor every object field starts null and the two ints start at 0 until
     * parsing or setters fill them.
     */
    public BabyActiveModel() {
        super();
    }

    /**
     * @param activeKey
     * @param activeTitle
     * @param activeContent
     * @param publisher
     * @param publishDate
     * @param schoolKey
     */
    public BabyActiveModel(String activeKey, String activeTitle, String activeContent, String publisher, String publishDate,
                           String starttime, String endtime, String schoolKey, int ylpersonno, int plno, List<ActiveCommentModel> activeCommentList) {
        // linkperson, linkphone and personimg are not parameters, so they stay null after this
        // constructor. The comment list reference is stored as passed, and plno is not reconciled
        // with the list's size.
        super();
        this.activeKey = activeKey;
        this.activeTitle = activeTitle;
        this.activeContent = activeContent;
        this.publisher = publisher;
        this.publishDate = publishDate;
        this.starttime = starttime;
        this.endtime = endtime;
        this.schoolKey = schoolKey;
        this.ylpersonno = ylpersonno;
        this.plno = plno;
        this.activeCommentList = activeCommentList;
    }

    /**
     * @return activeKey
     */
    public String getActiveKey() {
        return activeKey;
    }

    /**
     * @param activeKey 要设置的 activeKey
     */
    public void setActiveKey(String activeKey) {
        this.activeKey = activeKey;
    }

    /**
     * @return activeTitle
     */
    public String getActiveTitle() {
        return activeTitle;
    }

    /**
     * @param activeTitle 要设置的 activeTitle
     */
    public void setActiveTitle(String activeTitle) {
        this.activeTitle = activeTitle;
    }


    /**
     * Each call replaces the stored activeContent with the filtered text before returning it.
     * After any call, toString and later getters see the filtered text rather than the value that
     * was parsed or set, and repeated calls feed already-filtered text back through
     * Utils.filterImageTag.
     */
    public String getActiveContent() {
        activeContent = Utils.filterImageTag(activeContent);
        return activeContent;
    }

    /**
     * @param activeContent 要设置的 activeContent
     */
    public void setActiveContent(String activeContent) {
        this.activeContent = activeContent;
    }

    /**
     * @return publisher
     */
    public String getPublisher() {
        return publisher;
    }

    /**
     * @param publisher 要设置的 publisher
     */
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * @return publishDate
     */
    public String getPublishDate() {
        return publishDate;
    }

    /**
     * @param publishDate 要设置的 publishDate
     */
    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    /**
     * @return starttime
     */
    public String getStarttime() {
        return starttime;
    }

    /**
     * @param starttime 要设置的 starttime
     */
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * @return endtime
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * @param endtime 要设置的 endtime
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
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
     * @return ylpersonno
     */
    public int getYlpersonno() {
        return ylpersonno;
    }

    /**
     * @param ylpersonno 要设置的 ylpersonno
     */
    public void setYlpersonno(int ylpersonno) {
        this.ylpersonno = ylpersonno;
    }

    /**
     * @return plno
     */
    public int getPlno() {
        return plno;
    }

    /**
     * @param plno 要设置的 plno
     */
    public void setPlno(int plno) {
        this.plno = plno;
    }

    /**
     * @return activeCommentList
     */
    public List<ActiveCommentModel> getActiveCommentList() {
        // Returns the list reference itself, so edits through it change this object. It is null
        // when "plrows" was missing and no setter ran.
        return activeCommentList;
    }

    /**
     * @param activeCommentList 要设置的 activeCommentList
     */
    public void setActiveCommentList(List<ActiveCommentModel> activeCommentList) {
        this.activeCommentList = activeCommentList;
    }

    /**
     * Converts on every read; the stored personimg keeps the raw JSON value.
     */
    public String getPersonimg() {
        return Utils.getRealUrlPath(personimg);
    }

    public void setPersonimg(String personimg) {
        this.personimg = personimg;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getLinkperson() {
        return linkperson;
    }

    public void setLinkperson(String linkperson) {
        this.linkperson = linkperson;
    }

    /**
     * linkperson, linkphone and personimg are left out. activeContent appears in whatever state
     * the last getActiveContent call left it, and the comment list prints through each
     * ActiveCommentModel's toString.
     */
    @Override
    public String toString() {
        return "BabyActiveModel [activeKey=" + activeKey + ", activeTitle=" + activeTitle + ", activeContent=" + activeContent + ", publisher="
                + publisher + ", publishDate=" + publishDate + ", starttime=" + starttime + ", endtime=" + endtime + ", schoolKey=" + schoolKey
                + ", ylpersonno=" + ylpersonno + ", plno=" + plno + ", activeCommentList=" + activeCommentList + "]";
    }


}
