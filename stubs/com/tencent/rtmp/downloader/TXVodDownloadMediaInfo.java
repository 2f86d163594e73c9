/*
 * Every getter returns its public field as is, so unset fields read as Java defaults: null, 0,
 * 0.0f or false.
 */
package com.tencent.rtmp.downloader;

/**
 * Stand-in for the Tencent player SDK's download item: a plain data holder with the getters that
 * RYVodDownloadManagerDataModel reads, backed by fields that callers set.
 */
public class TXVodDownloadMediaInfo {
    public String url;
    public int duration;
    public String userName;
    public int playableDuration;
    public long size;
    public long downloadSize;
    public float progress;
    public String playPath;
    public int downloadState;
    public TXVodDownloadDataSource dataSource;
    public long preferredResolution;
    public boolean downloadFinished;
    public boolean resourceBroken;
    public int taskId;

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public String getUserName() {
        return userName;
    }

    public int getPlayableDuration() {
        return playableDuration;
    }

    public long getSize() {
        return size;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public float getProgress() {
        return progress;
    }

    public String getPlayPath() {
        return playPath;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public TXVodDownloadDataSource getDataSource() {
        return dataSource;
    }

    public long getPreferredResolution() {
        return preferredResolution;
    }

    public boolean isDownloadFinished() {
        return downloadFinished;
    }

    public boolean isResourceBroken() {
        return resourceBroken;
    }

    public int getTaskId() {
        return taskId;
    }
}
