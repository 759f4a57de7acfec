package com.test.kindergarten.backend;

/**
 * Part of the backend stand-in. File kinds by extension, as the app tells them apart (filetype holds the extension).
 */
class Media {

    static boolean isImage(String extension) {
        return extension.matches("(?i)jpg|jpeg|png|gif|bmp");
    }

    static boolean isVideo(String extension) {
        return extension.matches("(?i)mp4|3gp|avi|mov");
    }
}
