/*
 * Video version of the media library: it runs the same bucket and item queries as for images,
 * against the video table. Its getThumbnail first asks the system for each video's micro
 * thumbnail, so that thumbnail rows exist before it reads them. That step checks for cancellation
 * and returns null when cancelled; both list methods then return their lists without thumbnails.
 */
package com.test.kindergarten.medialibrary;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.test.kindergarten.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaLibraryVideo extends MediaLibraryImpl
{
    public MediaLibraryVideo(ContentResolver resover)
    {
        super(resover);
    }

    /**
     * One DirectoryInfo per video bucket, sorted by display name, with its count and a preview
     * path; the preview stays the video's own _data path unless a thumbnail is found.
     */
    @Override
    public List<DirectoryInfo> getDirectoryList()
    {
        List<DirectoryInfo> folders = new ArrayList<DirectoryInfo>();

        List<Long> idList = new ArrayList<Long>();

		// Same statement as for images, with "[table]" replaced by "video"; the leading SELECT
		// comes from the provider, and "--" comments out what it appends.
		String sqlString = " * from ( SELECT [bucket_id], [bucket_display_name], count('[bucket_id]') as [FILE_COUNT], [_id], [_data] ,max([date_modified])  FROM [table] group by ([bucket_id])) order by [bucket_display_name] -- sql hacked by JohnDoe"
				.replace("[table]", "video")
				.replace("[bucket_id]", "bucket_id")
				.replace("[bucket_display_name]", "bucket_display_name")
				.replace("[FILE_COUNT]", "FILE_COUNT")
				.replace("[_id]", "_id").replace("[_data]", "_data")
				.replace("[date_modified]", "date_modified");

		// tricky: the projection carries a whole subquery so the grouped SQL runs
		Cursor cursor = MediaStore.Video.query(this.mContentResolver,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { sqlString });

        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                DirectoryInfo directoryInfo = new DirectoryInfo();

                String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                directoryInfo.bucketID = bucketId;
                
                String bucketDisplayName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                directoryInfo.displayName = getDirectoryDisplayName(bucketDisplayName);
                directoryInfo.fileCount = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
                directoryInfo.previewImage = cursor.getString(cursor.getColumnIndex("_data"));
                
                Long image_id = cursor.getLong(cursor.getColumnIndex("_id"));
                idList.add(image_id);

                folders.add(directoryInfo);
            }
            cursor.close();
        }
        
        String[] thumbnailList =  getThumbnail(idList);
        // Null means the load was cancelled during thumbnail creation; folders keep their _data
        // previews.
        if(thumbnailList == null)
            return folders;
        
        for (int i = 0; i < folders.size(); i++)
        {
            String thumbnailPath = thumbnailList[i];
            if (!TextUtils.isEmpty(thumbnailPath))
                folders.get(i).previewImage = thumbnailPath;
        }
        
        return folders;  
    }

    /**
     * Lists one bucket's videos, newest modification first, skipping rows of size zero or less;
     * each item gets its micro thumbnail path when one exists.
     */
    @Override
    protected List<MediaInfo> getDirectoryMediaList( String bucketId) {
        String[] STORE_IMAGES = { "_id", "_data", "_size" };

        ArrayList<MediaInfo> files = new ArrayList<MediaInfo>();
        List<Long> idList = new ArrayList<Long>();

        Cursor cursor = this.mContentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                STORE_IMAGES, "bucket_id = ?",
                new String[] { bucketId }, "date_modified desc");

        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                String image_path = cursor.getString(cursor.getColumnIndex("_data"));
                long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                int image_size = cursor.getInt(cursor.getColumnIndex("_size"));

                // A skipped row adds neither an id nor an item, so positions stay aligned for the
                // thumbnail array.
                if (image_size > 0L)
                {
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.filePath = image_path;
                    mediaInfo.media_id = _id;
                    
                    idList.add(_id);
                    files.add(mediaInfo);
                }
            }
            cursor.close();
        }
        
        // A null result on cancel leaves every thumbnailPath null.
        String[] thumbnailList =  getThumbnail(idList);
        if(thumbnailList == null)
            return files;

        for (int i = 0; i < files.size(); i++)
            files.get(i).thumbnailPath = thumbnailList[i];

        return files;
    }

    /**
     * Makes sure each video's micro thumbnail exists, then reads thumbnail rows for all ids and
     * returns paths aligned with idList. With a non-empty list, it returns null unless called
     * between startWork and setWorkFinished with no cancel, because the flag reads true at any
     * other time.
     */
    @Override
    protected String[] getThumbnail(List<Long> idList)
    {
        List<ThumbnailInfo> list = new ArrayList<ThumbnailInfo>();

        // Built before the loop from the whole list; the loop does not change idList.
        String imageIDList = formatIdList(idList);
        
        BitmapFactory.Options options = new BitmapFactory.Options();  
        // RGB_565 uses two bytes per pixel instead of four, so each decoded thumbnail takes half
        // the memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        
        // Cancellation is checked once per id, so a cancel takes effect between two thumbnail
        // requests, not during one.
        for(Long id : idList)
        {
            /* make the system create the thumbnails so the query below finds them */
            if(checkIsCancelled())
                return null;
            
            // The call makes the system create the micro thumbnail if it is missing; the bitmap
            // itself is not used.
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(this.mContentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND, options);

            // Frees the pixels at once, since only the side effect of creating the thumbnail
            // matters.
            if(bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }

        // Video thumbnail rows are keyed by video_id, where the image table uses image_id.
        String[] projection = { "video_id", "_data" };
        Cursor cursorThumbnail = this.mContentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                "video_id in (" + imageIDList + ")", null, null);

        if (cursorThumbnail != null)
        {
            while (cursorThumbnail.moveToNext())
            {
                long image_id = cursorThumbnail.getLong(cursorThumbnail.getColumnIndex("video_id"));
                String thumbnailPath = cursorThumbnail.getString(cursorThumbnail.getColumnIndex("_data"));

                // Rows whose file is missing on disk are dropped, and that slot stays null.
                if (new File(thumbnailPath).exists())
                {
                    ThumbnailInfo thumbnailInfo = new ThumbnailInfo();
                    thumbnailInfo.image_id = image_id;
                    thumbnailInfo.thumbnailPath = thumbnailPath;

                    list.add(thumbnailInfo);
                }
            }
            cursorThumbnail.close();
        }else{
            Log.w(TAG, "Get Thumbnail Cursor is null..");
        }

        // Indexed like idList; slots without an existing thumbnail file stay null.
        String[] thumbnailList = new String[idList.size()];
        for (int i = 0; i < list.size(); i++)
        {
            ThumbnailInfo thumbnailInfo = list.get(i);

            // Puts each path at the position of its video id; if a video has several rows, the
            // last one read wins.
            int index = idList.indexOf(thumbnailInfo.image_id);
            thumbnailList[index] = thumbnailInfo.thumbnailPath;
        }
        return thumbnailList;
    }
}
