/*
 * Pairs a media id with its thumbnail path for position lookup.
 */
package com.test.kindergarten.medialibrary;

public class ThumbnailInfo
{
	public Long image_id;
	public String thumbnailPath = "";
}
