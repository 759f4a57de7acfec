/*
 * Holds one reaction on a trend post, which may be a written comment or a like, mapped by Gson
 * from the @Expose fields. BabyTrendModel reads iszan to tell the two apart: 0 marks a like, and
 * any other value marks a comment that is shown with its author name and text.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BabyTrendCommentModel extends BaseModel
{
	@Expose
	@SerializedName("dynamicpjkey")
	private String commentKey;
	@Expose
	@SerializedName("dynamickey")
	private String dynamicKey;
	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;
	@Expose
	@SerializedName("assesstext")
	private String assessContent;
	@Expose
	@SerializedName("assesstime")
	private String assessTime;
	@Expose
	@SerializedName("assesspersonname")
	private String assessPersonName;
	@Expose
	@SerializedName("assesspersonimage")
	private String assessPersonImage;
	
	/**
	 * Kept as a String, not a boolean, so whatever value the server sends under isnext is stored
	 * as text.
	 */
	@Expose
	@SerializedName("isnext")
	private String isnext; 
	
	private int type;
	
	/**
	 * Starts at 1, so a reaction whose JSON lacks iszan counts as a comment; Gson runs the
	 * implicit no-argument constructor, which keeps this initializer, and overwrites the value
	 * only when the key is present.
	 */
	@Expose
	@SerializedName("iszan")
	private int iszan = 1;

	public int getType()
	{
		return type;
	}
	
	public void setType(int type)
	{
		this.type = type;
	}

	public String getCommentKey()
	{
		return commentKey;
	}
	
	public void setCommentKey(String commentKey)
	{
		this.commentKey = commentKey;
	}
	
	public String getDynamicKey()
	{
		return dynamicKey;
	}
	
	public void setDynamicKey(String dynamicKey)
	{
		this.dynamicKey = dynamicKey;
	}
	
	public String getSchoolKey()
	{
		return schoolKey;
	}
	
	public void setSchoolKey(String schoolKey)
	{
		this.schoolKey = schoolKey;
	}
	
	public String getAssessContent()
	{
		return assessContent;
	}
	
	public void setAssessContent(String assessContent)
	{
		this.assessContent = assessContent;
	}
	
	public String getAssessTime()
	{
		return assessTime;
	}
	
	public void setAssessTime(String assessTime)
	{
		this.assessTime = assessTime;
	}
	
	public String getAssessPersonName()
	{
		return assessPersonName;
	}
	
	public void setAssessPersonName(String assessPersonName)
	{
		this.assessPersonName = assessPersonName;
	}
	
	public String getAssessPersonImage()
	{
		return assessPersonImage;
	}
	
	public void setAssessPersonImage(String assessPersonImage)
	{
		this.assessPersonImage = assessPersonImage;
	}
	
	public int getIszan()
	{
		return iszan;
	}

	public void setIszan(int iszan)
	{
		this.iszan = iszan;
	}
	
	public String getIsnext() {
		return isnext;
	}

	public void setIsnext(String isnext) {
		this.isnext = isnext;
	}
	
	

	@Override
	public String toString() {
		return "BabyTrendCommentModel [type=" + type + ", commentKey="
				+ commentKey + ", dynamicKey=" + dynamicKey + ", schoolKey="
				+ schoolKey + ", assessContent=" + assessContent
				+ ", assessTime=" + assessTime + ", assessPersonName="
				+ assessPersonName + ", assessPersonImage=" + assessPersonImage
				+ ", iszan=" + iszan + ", isnext=" + isnext + "]";
	}


}
