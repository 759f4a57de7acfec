/*
 * Holds one comment on a news item, filled by Gson from a JSON object whose keys are given by
 * @SerializedName on each field. Replies arrive under "plhfrows" as a list of this same type, so a
 * comment can carry a tree of nested replies read with the same key mapping. The type field has no
 * JSON key and is set only in code. getPersonImage resolves the stored image path through Utils on
 * every read.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

public class NewsCommentModel {
	@Expose
	@SerializedName("newcommentkey")
	private String newCommentKey;
	@Expose
	@SerializedName("commenttext")
	private String commentContent;
	@Expose
	@SerializedName("commentdate")
	private String commentDate;
	@Expose
	@SerializedName("personname")
	private String personName;
	@Expose
	@SerializedName("personimage")
	private String personImage;
	@Expose
	@SerializedName("isnext")
	private boolean isnext;
	@Expose
	@SerializedName("plhfrows")
	private List<NewsCommentModel> replyList;

	private int type;

	public NewsCommentModel() {
		super();
	}

	public NewsCommentModel(int type, String newCommentKey,
			String commentContent, String commentDate, String personName,
			String personImage, boolean isnext,
			List<NewsCommentModel> replyList) {
		super();
		this.type = type;
		this.newCommentKey = newCommentKey;
		this.commentContent = commentContent;
		this.commentDate = commentDate;
		this.personName = personName;
		this.personImage = personImage;
		this.isnext = isnext;
		this.replyList = replyList;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getNewCommentKey() {
		return newCommentKey;
	}

	public void setNewCommentKey(String newCommentKey) {
		this.newCommentKey = newCommentKey;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	/**
	 * The field keeps the raw path and only this getter returns the resolved one, so toString
	 * prints the unresolved value.
	 */
	public String getPersonImage() {
		return Utils.getRealUrlPath(personImage);
	}

	public void setPersonImage(String personImage) {
		this.personImage = personImage;
	}

	public boolean isIsnext() {
		return isnext;
	}

	public void setIsnext(boolean isnext) {
		this.isnext = isnext;
	}

	public List<NewsCommentModel> getReplyList() {
		return replyList;
	}

	public void setReplyList(List<NewsCommentModel> replyList) {
		this.replyList = replyList;
	}

	@Override
	public String toString() {
		// replyList is printed through List.toString, which calls toString on each reply, so
		// nested replies appear recursively and the output grows with the depth of the reply tree.
		return "NewsCommentModel [type=" + type + ", newCommentKey="
				+ newCommentKey + ", commentContent=" + commentContent
				+ ", commentDate=" + commentDate + ", personName=" + personName
				+ ", personImage=" + personImage + ", isnext=" + isnext
				+ ", replyList=" + replyList + "]";
	}

}
