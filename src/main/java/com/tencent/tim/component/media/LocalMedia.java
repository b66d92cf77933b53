/*
 * Holds what is known of one picked media file: its MIME type, path, width and height and, for a
 * video, its duration.
 */
package com.tencent.tim.component.media;

/**
 * 本地媒体文件: a picked picture or video
 */
public class LocalMedia {
    private String mimeType;
    private String path;
    private long duration;
    private int width;
    private int height;

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** milliseconds, for a video */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
