/*
 * Callbacks keyed by local file path that report digest progress, upload progress, completion with
 * the remote path, or an error.
 */
package com.test.kindergarten.sdk.implement;

public interface UploadFileListener {

    public void onError(String filePath, Throwable e);

    public void onMessageDigestProgress(String filePath, long current, long total);

    public void onUploadProgress(String filePath, long current, long total);

    public void onUploadFinish(String filePath, String remoteFilePath);
}
