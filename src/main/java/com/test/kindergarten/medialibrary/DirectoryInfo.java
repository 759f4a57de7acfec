/*
 * Holds one media bucket's id, shown name, item count and preview path.
 */
package com.test.kindergarten.medialibrary;

public class DirectoryInfo
{
	public String bucketID;

    public String displayName;

    public int fileCount;

    public String previewImage;
}
