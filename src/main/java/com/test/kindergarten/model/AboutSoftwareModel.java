package com.test.kindergarten.model;

/**
 * @功能说明：关于软件实体类
 *
 */
public class AboutSoftwareModel extends BaseModel {

    /**
     * 关于软件的标识
     */
    private String aboutKey;
    /**
     * 内容
     */
    private String aboutContent;

    /**
     * 状态【0草稿 1发布】
     */
    private String state;

    public AboutSoftwareModel() {
        super();
    }

    /**
     * @param aboutKey
     * @param aboutContent
     * @param state
     */
    public AboutSoftwareModel(String aboutKey, String aboutContent, String state) {
        super();
        this.aboutKey = aboutKey;
        this.aboutContent = aboutContent;
        this.state = state;
    }

    /**
     * @return aboutKey
     */
    public String getAboutKey() {
        return aboutKey;
    }

    /**
     * @param aboutKey 要设置的 aboutKey
     */
    public void setAboutKey(String aboutKey) {
        this.aboutKey = aboutKey;
    }

    /**
     * @return aboutContent
     */
    public String getAboutContent() {
        return aboutContent;
    }

    /**
     * @param aboutContent 要设置的 aboutContent
     */
    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    /**
     * @return state
     */
    public String getState() {
        // state is a String holding "0" for draft and "1" for published, so compare it with
        // equals, not as a number.
        return state;
    }

    /**
     * @param state 要设置的 state
     */
    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "AboutSoftwareModel [aboutKey=" + aboutKey + ", aboutContent=" + aboutContent + ", state=" + state + "]";
    }

}
