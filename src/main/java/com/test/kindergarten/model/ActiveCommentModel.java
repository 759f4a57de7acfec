/*
 * Represents one comment on an activity, and through replyList its replies as further instances of
 * the same class, so a thread can nest to any depth. Only fields marked @Expose carry JSON keys.
 * activeKey, isReply, schoolKey and replyList have neither @Expose nor @SerializedName; with a
 * Gson built using excludeFieldsWithoutExposeAnnotation those four are skipped and must be filled
 * by the constructor or setters. getPersonImg is the one getter that transforms its value, through
 * Utils.getRealUrlPath.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

/**
 * @功能说明：宝宝活动评论数据实体
 *
 */
public class ActiveCommentModel extends BaseModel {

    /**
     * 宝宝活动评论标识
     */
    @Expose
    @SerializedName("hdpjkey")
    private String activeCommentKey;
    /**
     * 宝宝活动标识
     */
    private String activeKey;
    /**
     * 发表评论的人
     */
    @Expose
    @SerializedName("personname")
    private String personName;
    /**
     * Read from JSON key "personimg" and stored raw; it is converted only when getPersonImg is
     * called.
     */
    @Expose
    @SerializedName("personimg")
    private String personImg;
    /**
     * 评论内容
     */
    @Expose
    @SerializedName("pltext")
    private String commentContent;
    /**
     * 发表评论的时间
     */
    @Expose
    @SerializedName("pltime")
    private String commentTime;
    /**
     * 是否是回复的评论
     */
    private int isReply;
    /**
     * 幼儿园标识
     */
    private String schoolKey;
    /**
     * 是否有下一个回复
     */
    @Expose
    @SerializedName("isnext")
    private boolean isnext;
    /*
     * 子评论列表集合
	 */
    private List<ActiveCommentModel> replyList;

    /**
     * Gson uses this constructor when one exists. replyList then stays null, not empty, until
     * setReplyList runs.
     */
    public ActiveCommentModel() {
        super();
    }

    /**
     * 构造方法
     *
     * @param activeCommentKey
     * @param activeKey
     * @param personName
     * @param personImg
     * @param commentContent
     * @param commentTime
     * @param isReply
     * @param schoolKey
     * @param isnext
     */
    public ActiveCommentModel(String activeCommentKey, String activeKey, String personName, String personImg, String commentContent, String commentTime,
                              int isReply, String schoolKey, boolean isnext) {
        // replyList is not a parameter, so it also stays null after this constructor. isReply
        // accepts any int, with no range check.
        super();
        this.activeCommentKey = activeCommentKey;
        this.activeKey = activeKey;
        this.personName = personName;
        this.personImg = personImg;
        this.commentContent = commentContent;
        this.commentTime = commentTime;
        this.isReply = isReply;
        this.schoolKey = schoolKey;
        this.isnext = isnext;
    }


    /**
     * @return activeCommentKey
     */
    public String getActiveCommentKey() {
        return activeCommentKey;
    }

    /**
     * @param activeCommentKey 要设置的 activeCommentKey
     */
    public void setActiveCommentKey(String activeCommentKey) {
        this.activeCommentKey = activeCommentKey;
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
     * @return personName
     */
    public String getPersonName() {
        return personName;
    }

    /**
     * @param personName 要设置的 personName
     */
    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * @return personImg
     */
    public String getPersonImg() {
        // Converts on each read through Utils.getRealUrlPath; toString prints the raw personImg
        // instead.
        return Utils.getRealUrlPath(personImg);
    }

    /**
     * @param personImg 要设置的 personImg
     */
    public void setPersonImg(String personImg) {
        this.personImg = personImg;
    }

    /**
     * @return commentContent
     */
    public String getCommentContent() {
        return commentContent;
    }

    /**
     * @param commentContent 要设置的 commentContent
     */
    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * @return commentTime
     */
    public String getCommentTime() {
        return commentTime;
    }

    /**
     * @param commentTime 要设置的 commentTime
     */
    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    /**
     * @return isReply
     */
    public int getIsReply() {
        return isReply;
    }

    /**
     * @param isReply 要设置的 isReply
     */
    public void setIsReply(int isReply) {
        this.isReply = isReply;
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
     * @return isnext
     */
    public boolean isIsnext() {
        // The bean prefix "is" is added to a field already named isnext, giving isIsnext. This is
        // the name callers and bean-based tooling see, while JSON still uses key "isnext".
        return isnext;
    }

    /**
     * @param isnext 要设置的 isnext
     */
    public void setIsnext(boolean isnext) {
        this.isnext = isnext;
    }

    /**
     * @return replyList
     */
    public List<ActiveCommentModel> getReplyList() {
        // Returns the list itself, not a copy, so changes made through it alter this comment's
        // replies. It may be null.
        return replyList;
    }

    /**
     * @param replyList 要设置的 replyList
     */
    public void setReplyList(List<ActiveCommentModel> replyList) {
        this.replyList = replyList;
    }

    /**
     * replyList is left out, so printing a comment shows only this node, not its replies, and
     * personImg is printed unconverted.
     */
    @Override
    public String toString() {
        return "ActiveCommentModel [activeCommentKey=" + activeCommentKey + ", activeKey=" + activeKey + ", personName=" + personName + ", personImg="
                + personImg + ", commentContent=" + commentContent + ", commentTime=" + commentTime + ", isReply=" + isReply + ", schoolKey="
                + schoolKey + ", isnext=" + isnext + "]";
    }


}
