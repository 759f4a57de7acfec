/*
 * Holds one media item's file path, store id, thumbnail path and two selection flags.
 */
package com.test.kindergarten.medialibrary;

public class MediaInfo {
	
	public String filePath;
	public long media_id;
	public String thumbnailPath;
	public boolean pagerChecked = true;
	public boolean pagerCompressIsChecked=false;
	
}
