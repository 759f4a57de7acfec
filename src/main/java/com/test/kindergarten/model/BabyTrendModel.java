/*
 * Models one post in a trend feed with its text, attachments, like count and reactions, plus view
 * state for the row that shows it. When a ReplyAdapter is attached, setCommentList rebuilds that
 * adapter's rows from the reactions, keeping only written comments and marking the post liked if a
 * like came from the cached user's baby name. The count key holds likes and comments together, and
 * getCommentCount subtracts the likes.
 */
package com.test.kindergarten.model;

import android.util.Pair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.ui.adapter.WonderfulGartenAdapter;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BabyTrendModel extends BaseModel {
	@Expose
	@SerializedName("tynamickey")
	private String dynamicKey;
	@Expose
	@SerializedName("babynam")
	private String babynam;
	@Expose
	@SerializedName("babyimage")
	private String babyimage;
	@Expose
	@SerializedName("tynamictext")
	private String dynamicContent;
	@Expose
	@SerializedName("pjtime")
	private String publishTime;
	@Expose
	@SerializedName("tynamictype")
	private int dynamicType;
	@Expose
	@SerializedName("schoolkey")
	private String schoolKey;
	/**
	 * Holds likes and comments together; read it through getCommentCount to get comments alone.
	 */
	@Expose
	@SerializedName("count")
	private int commentCount;
	@Expose
	@SerializedName("info")
	private List<BabyTrendCommentModel> commentList;
	@Expose
	@SerializedName("filelist")
	private List<FileModel> attachmentList;

	@Expose
	@SerializedName("zan")
	private int praiseCount;

	private boolean isShowComment;// 是否加载评论回复相关视图

	private boolean isReply;// 是否回复

	private String commentKey;// 评论key

	WonderfulGartenAdapter.ReplyAdapter mAdapter;// 内部评论适配器

	public BabyTrendModel() {

	}

	/**
	 * Takes isPraise but no praiseCount, so praiseCount stays 0 and getCommentCount returns
	 * commentCount itself, when positive, until setPraiseCount is called.
	 */
	public BabyTrendModel(String dynamicKey, String babynam, String babyimage,
			String dynamicContent, String publishTime, int dynamicType,
			String schoolKey, int commentCount,
			List<BabyTrendCommentModel> commentList,
			List<FileModel> attachmentList, boolean isPraise) {
		super();
		this.dynamicKey = dynamicKey;
		this.babynam = babynam;
		this.babyimage = babyimage;
		this.dynamicContent = dynamicContent;
		this.publishTime = publishTime;
		this.dynamicType = dynamicType;
		this.schoolKey = schoolKey;
		this.commentCount = commentCount;
		this.commentList = commentList;
		this.attachmentList = attachmentList;
		this.isPraise = isPraise;
	}

	public String getDynamicKey() {
		return dynamicKey;
	}

	public void setDynamicKey(String dynamicKey) {
		this.dynamicKey = dynamicKey;
	}

	public String getBabynam() {
		return babynam;
	}

	public void setBabynam(String babynam) {
		this.babynam = babynam;
	}

	public String getBabyimage() {
		return Utils.getRealUrlPath(babyimage);
	}

	public void setBabyimage(String babyimage) {
		this.babyimage = babyimage;
	}

	public String getDynamicContent() {
		return dynamicContent;
	}

	public void setDynamicContent(String dynamicContent) {
		this.dynamicContent = dynamicContent;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public int getDynamicType() {
		return dynamicType;
	}

	public void setDynamicType(int dynamicType) {
		this.dynamicType = dynamicType;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	/**
	 * Clamps at zero: count 5 with 2 likes gives 3, while count 1 with 2 likes gives 0 instead of
	 * -1.
	 */
	public int getCommentCount() {
		//commentCount是点赞和评论的总和，这里只需要评论数
		return commentCount-praiseCount>0?commentCount-praiseCount:0;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public List<BabyTrendCommentModel> getCommentList() {
		return commentList;
	}

	/**
	 * Stores the list, then replaces the adapter's data only when setAdapter has already attached
	 * one; a later setAdapter does not push this list, so attach the adapter first. With an
	 * adapter attached the list must be non-null, since getCommentDataList iterates it.
	 */
	public void setCommentList(List<BabyTrendCommentModel> commentList) {
		this.commentList = commentList;
		if (mAdapter!=null) {
			mAdapter.setData(getCommentDataList(commentList));
		}
	}
	
	/**
	 * Walks the reactions in order: entries with iszan 0 are left out and, when their author name
	 * equals the cached user's baby name, set isPraise to true; every other entry becomes a (name,
	 * text) pair. It never clears isPraise, so a true value survives a later list without that
	 * like.
	 */
	private List<Pair<String, String>> getCommentDataList(List<BabyTrendCommentModel> commentList) {
		List<Pair<String, String>> list=new ArrayList<Pair<String,String>>();
		for (int i = 0; i < commentList.size(); i++) {
			BabyTrendCommentModel mModel = commentList.get(i);
			if (mModel.getIszan()==0) {
				// 当前用户自己点过赞
				if (Cache.getCache().getUserInfo().getBabyName().equals(mModel.getAssessPersonName())) {
					isPraise=true;
				}
			}else{
				list.add(new Pair<String, String>(mModel.getAssessPersonName(),mModel.getAssessContent()));
			}
						
		}
		return list;
	}

	public List<FileModel> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<FileModel> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	boolean isPraise;

	public boolean isPraise() {
		return isPraise;
	}

	public void setPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	/**
	 * Counts a like once: the first call raises praiseCount and commentCount by one each, so count
	 * 5 with 2 likes becomes 6 with 3 and getCommentCount still gives 3; later calls do nothing.
	 */
	public void setPraise() {
		if (!isPraise) {
			this.isPraise = true;
			this.praiseCount++;
			this.commentCount++;
		}
	}

	public boolean isShowComment() {
		return isShowComment;
	}

	public void setShowComment(boolean isShowComment) {
		this.isShowComment = isShowComment;
	}

	public boolean isReply() {
		return isReply;
	}

	public void setReply(boolean isReply) {
		this.isReply = isReply;
	}

	public String getCommentKey() {
		return commentKey;
	}

	public void setCommentKey(String commentKey) {
		this.commentKey = commentKey;
	}

	public WonderfulGartenAdapter.ReplyAdapter getAdapter() {
		return mAdapter;
	}

	public void setAdapter(WonderfulGartenAdapter.ReplyAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}

	@Override
	public String toString() {
		return "BabyTrendModel [dynamicKey=" + dynamicKey + ", babynam="
				+ babynam + ", babyimage=" + babyimage + ", dynamicContent="
				+ dynamicContent + ", publishTime=" + publishTime
				+ ", dynamicType=" + dynamicType + ", schoolKey=" + schoolKey
				+ ", commentCount=" + commentCount + ", commentList="
				+ commentList + ", attachmentList=" + attachmentList
				+ ", praiseCount=" + praiseCount + ", isShowComment="
				+ isShowComment + ", isReply=" + isReply + ", commentKey="
				+ commentKey + ", mAdapter=" + mAdapter + ", isPraise="
				+ isPraise + "]";
	}

}
