/*
 * Gson-mapped media summary for one person: name, avatar, image and video counts and paths, a
 * publish date and nested lists of MediaModel items. Items arrive mixed in the "image" list, each
 * tagged by type, and compute() sorts them into image, video and voice lists and resets the
 * counts, so the lists and counts reflect the items only after it runs. Path getters return the
 * stored value run through Utils.getRealUrlPath, while toString shows the raw stored values.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MediaModel extends BaseModel {
	@Expose
	@SerializedName("personname")
	String personname;
	@Expose
	@SerializedName("personimage")
	String personimage;

	@Expose
	@SerializedName("videono")
	int videono;
	@Expose
	@SerializedName("imageno")
	int imageno;
	@Expose
	@SerializedName("videopath")
	String videopath;

	@Expose
	@SerializedName("imagepath")
	String imagepath;
	@Expose
	@SerializedName("fbdate")
	String fbdate;
	@Expose
	@SerializedName("image")
	List<MediaModel> imageList;
	@Expose
	@SerializedName("video")
	List<MediaModel> videoList;
	List<MediaModel> voiceList;

	/**
	 * Item kind read by compute(): 1 image, 2 video, 3 voice; any other value is dropped there.
	 */
	@Expose
	@SerializedName("type")
	int type;

	public MediaModel() {
		super();
	}

	/**
	 * Leaves type and voiceList unset, so type is 0 and voiceList null until compute() runs or the
	 * fields are set directly.
	 */
	public MediaModel(String personname, String personimage, int videono,
			int imageno, String videopath, String imagepath, String fbdate,
			List<MediaModel> imageList, List<MediaModel> videoList) {
		super();
		this.personname = personname;
		this.personimage = personimage;
		this.videono = videono;
		this.imageno = imageno;
		this.videopath = videopath;
		this.imagepath = imagepath;
		this.fbdate = fbdate;
		this.imageList = imageList;
		this.videoList = videoList;
	}

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}

	public String getPersonimage() {

		return Utils.getRealUrlPath(personimage);
	}

	public void setPersonimage(String personimage) {
		this.personimage = personimage;
	}

	public int getVideono() {
		return videono;
	}

	public void setVideono(int videono) {
		this.videono = videono;
	}

	public int getImageno() {
		return imageno;
	}

	public void setImageno(int imageno) {
		this.imageno = imageno;
	}

	public String getVideopath() {

		return Utils.getRealUrlPath(videopath);
	}

	public void setVideopath(String videopath) {
		this.videopath = videopath;
	}

	public String getImagepath() {
		return Utils.getRealUrlPath(imagepath);
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getFbdate() {
		return fbdate;
	}

	public void setFbdate(String fbdate) {
		this.fbdate = fbdate;
	}

	public List<MediaModel> getImageList() {
		return imageList;
	}

	public void setImageList(List<MediaModel> imageList) {
		this.imageList = imageList;
	}

	public List<MediaModel> getVideoList() {
		return videoList;
	}

	public void setVideoList(List<MediaModel> videoList) {
		this.videoList = videoList;
	}

	// Splits the mixed "image" list into image (1), video (2) and voice (3) items by type
	public void compute() {
		// A null or empty image list skips the whole block, leaving the lists and counts as they
		// were.
		if (imageList != null && imageList.size() > 0) {
			// A copy is needed because the same imageList object is cleared and refilled below;
			// iterating imageList itself while clearing it would lose the items.
			List<MediaModel> tempList = new ArrayList<MediaModel>();
			tempList.addAll(imageList);
			imageList.clear();

			// Any videoList read from "video" is replaced here, so only videos found in the image
			// list remain.
			videoList = new ArrayList<MediaModel>();
			voiceList = new ArrayList<MediaModel>();
			for (MediaModel model : tempList) {
				if (model.type == 1)
					imageList.add(model);
				else if (model.type == 2)
					videoList.add(model);
				else if (model.type == 3)
					voiceList.add(model);

			}

			// Example: item types 1, 2, 1, 3, 5 give two images, one video and one voice, and the
			// type-5 item is dropped, so imageno becomes 2 and videono 1; voice items get no
			// count.
			videono = videoList.size();
			imageno = imageList.size();

		}

	}

	@Override
	public String toString() {
		return "MediaModel [personname=" + personname + ", personimage="
				+ personimage + ", videono=" + videono + ", imageno=" + imageno
				+ ", videopath=" + videopath + ", imagepath=" + imagepath
				+ ", fbdate=" + fbdate + ", imageList=" + imageList
				+ ", videoList=" + videoList + ", voiceList=" + voiceList
				+ ", type=" + type + "]";
	}

}
