/*
 * Gson-mapped media summary for one person that, unlike MediaModel, keeps images and videos in
 * separate typed lists of small inner items, each holding a publish date and a path. Counts come
 * from JSON or the constructor as given and are not checked against the list sizes. Only the
 * person's avatar getter converts its value through Utils.getRealUrlPath. The item classes have no
 * getters, so their paths are read through package access and are never converted here.
 */
package com.test.kindergarten.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

import java.util.List;

public class MyMediaModel {
	
	@Expose
	@SerializedName("personname")
	String personname;
	@Expose
	@SerializedName("personimage")
	String personimage;
	/**
	 * Nothing keeps this equal to image.size(); a mismatch from the server passes through
	 * unchanged.
	 */
	@Expose
	@SerializedName("imageno")
	int imageno;
	@Expose
	@SerializedName("videono")
	int videono;
	@Expose
	@SerializedName("image")
	List<ImageItem> image;
	@Expose
	@SerializedName("video")
	List<VideoItem> video;
	
	
	public MyMediaModel() {
		super();
	}
	/**
	 * Stores both lists by reference, without copying them.
	 */
	public MyMediaModel(String personname, String personimage, int imageno,
			int videono, List<ImageItem> image, List<VideoItem> video) {
		super();
		this.personname = personname;
		this.personimage = personimage;
		this.imageno = imageno;
		this.videono = videono;
		this.image = image;
		this.video = video;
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
	public int getImageno() {
		return imageno;
	}
	public void setImageno(int imageno) {
		this.imageno = imageno;
	}
	public int getVideono() {
		return videono;
	}
	public void setVideono(int videono) {
		this.videono = videono;
	}
	public List<ImageItem> getImage() {
		return image;
	}
	public void setImage(List<ImageItem> image) {
		this.image = image;
	}
	public List<VideoItem> getVideo() {
		return video;
	}
	public void setVideo(List<VideoItem> video) {
		this.video = video;
	}
	@Override
	public String toString() {
		return "MyMediaModel [personname=" + personname + ", personimage="
				+ personimage + ", imageno=" + imageno + ", videono=" + videono
				+ ", image=" + image + ", video=" + video + "]";
	}
	
	
	/**
	 * Non-static inner class, so each instance belongs to an enclosing MyMediaModel; it declares
	 * no constructor or accessors, only fields and toString.
	 */
	class ImageItem{
		@Expose
		@SerializedName("fbdate")
		String fbdate;
		@Expose
		@SerializedName("imagepath")
		String imagepath;
		
		@Override
		public String toString() {
			return "ImageItem [fbdate=" + fbdate + ", imagepath=" + imagepath
					+ "]";
		}
		
		
	}
	
	class VideoItem{
		@Expose
		@SerializedName("fbdate")
		String fbdate;
		@Expose
		@SerializedName("videopath")
		String videopath;
		@Override
		public String toString() {
			return "VideoItem [fbdate=" + fbdate + ", videopath=" + videopath
					+ "]";
		}
		
		
	}

}
