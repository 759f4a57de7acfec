/*
 * Describes a bedtime story whose fields Gson binds to short JSON keys through @SerializedName;
 * unlike its sibling models it does not extend BaseModel. Image and audio paths are kept raw and
 * go through Utils.getRealUrlPath only when read. The audio path is not a JSON field of its own:
 * getStoryAudio derives it from the attachment list, asking each AttachmentFile for its type, and
 * caches the result.
 */
package com.test.kindergarten.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

public class SleepStoryModel {
	
	// 主键ID
	@Expose
	@SerializedName("sleepstorykey")
	private String	sleepstoryKey;
	// 故事名称
	@Expose
	@SerializedName("storyname")
	private String	storyName;
	// 故事起源国家（ID）
	@Expose
	@SerializedName("storycdname")
	private String	storyOriginPlaceKey;
	// 故事语言种类（ID）
	@Expose
	@SerializedName("storylangname")
	private String	storyLanguageKey;
	// 故事类型（ID）
	@Expose
	@SerializedName("storytypeyname")
	private String	storyTypeyKey;
	// 故事简介
	@Expose
	@SerializedName("storyremark")
	private String	storyContent;
	// 发布日期
	@Expose
	@SerializedName("fbdate")
	private String	publishDate;
	// 发布人
	@Expose
	@SerializedName("fbperson")
	private String	publishPerson;
	// 是否已阅读
	@Expose
	@SerializedName("isyd")
	private boolean	read;
	// 图片路径
	@Expose
	@SerializedName("tpaddress")
	private String	storyImage;
	// 对应的audio 地址，从附件列表中取出
	private String	storyAudio;
	// 文件类型
	@Expose
	@SerializedName("filetype")
	private String	filetype;

	// 附件列表
	@Expose
	@SerializedName("filelist")
	private List<AttachmentFile>	filelist;
	
	public SleepStoryModel() {
		super();
	}
	
	/**
	 * Sets ten of the fields; filetype, filelist and the cached audio path stay null, so
	 * getStoryAudio returns null until setFilelist supplies attachments.
	 */
	public SleepStoryModel(String sleepstoryKey, String storyName,
			String storyOriginPlaceKey, String storyLanguageKey,
			String storyTypeyKey, String storyContent, String publishDate,
			String publishPerson, boolean read, String storyImage) {
		super();
		this.sleepstoryKey = sleepstoryKey;
		this.storyName = storyName;
		this.storyOriginPlaceKey = storyOriginPlaceKey;
		this.storyLanguageKey = storyLanguageKey;
		this.storyTypeyKey = storyTypeyKey;
		this.storyContent = storyContent;
		this.publishDate = publishDate;
		this.publishPerson = publishPerson;
		this.read = read;
		this.storyImage = storyImage;
	}

	public String getSleepstoryKey() {
		return sleepstoryKey;
	}

	public void setSleepstoryKey(String sleepstoryKey) {
		this.sleepstoryKey = sleepstoryKey;
	}

	public String getStoryName() {
		return storyName;
	}

	public void setStoryName(String storyName) {
		this.storyName = storyName;
	}

	public String getStoryOriginPlaceKey() {
		return storyOriginPlaceKey;
	}

	public void setStoryOriginPlaceKey(String storyOriginPlaceKey) {
		this.storyOriginPlaceKey = storyOriginPlaceKey;
	}

	public String getStoryLanguageKey() {
		return storyLanguageKey;
	}

	public void setStoryLanguageKey(String storyLanguageKey) {
		this.storyLanguageKey = storyLanguageKey;
	}

	public String getStoryTypeyKey() {
		return storyTypeyKey;
	}

	public void setStoryTypeyKey(String storyTypeyKey) {
		this.storyTypeyKey = storyTypeyKey;
	}

	public String getStoryContent() {
		return storyContent;
	}

	public void setStoryContent(String storyContent) {
		this.storyContent = storyContent;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getPublishPerson() {
		return publishPerson;
	}

	public void setPublishPerson(String publishPerson) {
		this.publishPerson = publishPerson;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	/**
	 * Returns the stored path passed through Utils.getRealUrlPath, while setStoryImage and
	 * toString use the raw value.
	 */
	public String getStoryImage() {
		return Utils.getRealUrlPath(storyImage);
	}

	public void setStoryImage(String storyImage) {
		this.storyImage = storyImage;
	}
	
	public String getStoryAudio() {
		// TextUtils.isEmpty treats both null and the empty string as empty, so a cached path is
		// reused only when it has text.
		if (!TextUtils.isEmpty(storyAudio)) {
			return storyAudio;
		} else {
			// With no attachment list the method falls through and returns whatever storyAudio
			// already holds.
			if (filelist != null) {
				// The loop has no break: each audio attachment overwrites the previous one, so
				// with two audio files the later one in the list wins.
				for (AttachmentFile file : filelist) {
					// 3 为音频
					if (file.getFileType() == 3) {
						storyAudio = Utils.getRealUrlPath(file.filepath);
					}
				}
			}
			// When no attachment is audio nothing is cached, and the next call scans the list
			// again.
			return storyAudio;
		}
	}
	public String getFiletype() {
		return filetype;
	}

	public void setFiletype(String filetype) {
		this.filetype = filetype;
	}

	public List<AttachmentFile> getFilelist() {
		return filelist;
	}

	public void setFilelist(List<AttachmentFile> filelist) {
		this.filelist = filelist;
	}

	@Override
	public String toString() {
		return "SleepStoryModel [sleepstoryKey=" + sleepstoryKey
				+ ", storyName=" + storyName + ", storyOriginPlaceKey="
				+ storyOriginPlaceKey + ", storyLanguageKey="
				+ storyLanguageKey + ", storyTypeyKey=" + storyTypeyKey
				+ ", publishDate=" + publishDate + ", publishPerson="
				+ publishPerson + ", read=" + read + ", storyImage="
				+ storyImage + ", filetype=" + filetype + ", filelist="
				+ filelist + "]";
	}
	
	
	/**
	 * Non-static inner class holding one attachment's path; its type is worked out from the path's
	 * extension rather than stored.
	 */
	class AttachmentFile {
		@Expose
		@SerializedName("filepath")
		String	filepath;

		/**
		 * Takes the text after the last dot and returns Utils.getFileType of it, e.g.
		 * "a/b/story.mp3" has its last dot at index 9, giving "mp3". Returns -1 for a null or
		 * empty path, a path with no dot, or one whose last dot is at index 0 such as ".mp3".
		 */
		int getFileType() {
			if (!TextUtils.isEmpty(filepath)) {
				int index = filepath.lastIndexOf(".");
				if (index > 0) {
					String extension = filepath.substring(index + 1);
					return Utils.getFileType(extension);
				}
			}
			return -1;
		}

		@Override
		public String toString() {
			return "AttachmentFile [filepath=" + filepath + "]";
		}
	}
}
