/*
 * Kinds of downloadable file; FileLoader uses each constant's lowercase name as its folder name.
 */
package com.test.kindergarten.io;

/**
 * 下载文件的类型
 */
public enum FileType {
    Audio, Video
}
