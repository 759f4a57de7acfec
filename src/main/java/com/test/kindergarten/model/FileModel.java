/*
 * Describes a file attachment: keys for the file, the school and the function module, server-side
 * paths and names mapped from JSON by Gson, a batch number, and two further fields for a
 * downloaded flag and a local path. getFilePath chooses between filePath and imagePath and passes
 * the choice through Utils.getRealUrlPath, while getLocalFilePath hands back filePath untouched.
 * Only the five annotated fields have their JSON key names set by @SerializedName; the rest are
 * filled through the constructor or the setters.
 */
package com.test.kindergarten.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.test.kindergarten.utils.Utils;

/**
 * 文件实体
 *
 */
public class FileModel extends BaseModel {

	private String fileKey;//附件key
	
	private String schoolKey;//学校key
	
	private String functionKey;//使用文件的功能模块
	
	/**
	 * No constructor or setter here writes this field; only JSON can fill it, and it is read only
	 * as the fallback in getFilePath.
	 */
	@Expose
	@SerializedName("imagepath")
	private String imagePath;
	
	@Expose
	@SerializedName("filepath")
	private String filePath;//上传文件的文件路径（包括文件名）
	
	@Expose
	@SerializedName("filename")
	private String fileName;//上传文件的文件名
	
	@Expose
	@SerializedName("filetype")
	private String fileType;//上传文件类型
	
	@Expose
	@SerializedName("filebs")
	private String attachmentSize;//上传附件标识
	
	private String batchNumber;//附件批次

	/**
	 * Starts as false and is not touched by either constructor.
	 */
	private boolean isDownload;//文件是否下载过
	
	private String fileLocalPath;//文件在本地的路径

	public FileModel() {
		super();
	}

	/**
	 * 构造器
	 * 
	 * @param fileKey
	 *            附件key
	 * @param schoolKey
	 *            学校key
	 * @param functionKey
	 *            使用文件的功能模块
	 * @param filePath
	 *            上传文件的文件路径（包括文件名）
	 * @param fileName
	 *            上传文件的文件名
	 * @param fileType
	 *            上传文件类型
	 * @param attachmentSize
	 *            上传附件标识
	 * @param batchNumber
	 *            附件批次
	 */
	public FileModel(String fileKey, String schoolKey, String functionKey,
			String filePath, String fileName, String fileType,
			String attachmentSize, String batchNumber) {
		super();
		this.fileKey = fileKey;
		this.schoolKey = schoolKey;
		this.functionKey = functionKey;
		this.filePath = filePath;
		this.fileName = fileName;
		this.fileType = fileType;
		this.attachmentSize = attachmentSize;
		this.batchNumber = batchNumber;
	}

	public String getFileKey() {
		return fileKey;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public String getSchoolKey() {
		return schoolKey;
	}

	public void setSchoolKey(String schoolKey) {
		this.schoolKey = schoolKey;
	}

	public String getFunctionKey() {
		return functionKey;
	}

	public void setFunctionKey(String functionKey) {
		this.functionKey = functionKey;
	}

	public String getFilePath() {
		// If filePath is null or empty, imagePath is used instead: with filePath null and
		// imagePath x.jpg the result is getRealUrlPath("x.jpg"). When both are empty, the empty or
		// null imagePath is what gets passed on.
		return TextUtils.isEmpty(filePath)?Utils.getRealUrlPath(imagePath):Utils.getRealUrlPath(filePath);
	}
	
	public String getLocalFilePath(){
		// Returns the same raw value setFilePath stored, with no imagePath fallback and no
		// resolving.
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getAttachmentSize() {
		return attachmentSize;
	}

	public void setAttachmentSize(String attachmentSize) {
		this.attachmentSize = attachmentSize;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	public String getFileLocalPath() {
		return fileLocalPath;
	}

	public void setFileLocalPath(String fileLocalPath) {
		this.fileLocalPath = fileLocalPath;
	}

	@Override
	public String toString() {
		// Leaves out imagePath, so a record filled only through imagePath prints filePath=null.
		return "FileModel [fileKey=" + fileKey + ", schoolKey=" + schoolKey
				+ ", functionKey=" + functionKey + ", filePath=" + filePath
				+ ", fileName=" + fileName + ", fileType=" + fileType
				+ ", attachmentSize=" + attachmentSize + ", batchNumber="
				+ batchNumber + ", isDownload=" + isDownload
				+ ", fileLocalPath=" + fileLocalPath + "]";
	}

}
