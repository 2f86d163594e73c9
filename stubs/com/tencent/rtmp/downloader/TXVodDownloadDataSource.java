package com.tencent.rtmp.downloader;

import com.tencent.rtmp.TXPlayerAuthBuilder;

/**
 * Stand-in for the Tencent player SDK's download source: a plain data holder with the getters
 * that RYVodDownloadManagerDataModel reads, backed by fields that callers set.
 */
public class TXVodDownloadDataSource {
    public int quality;
    public String token;
    public String fileId;
    public String pSign;
    public int appId;
    public String userName;
    public String overlayKey;
    public String overlayIv;
    public String templateName;
    public TXPlayerAuthBuilder authBuilder;

    public int getQuality() {
        return quality;
    }

    public String getToken() {
        return token;
    }

    public String getFileId() {
        return fileId;
    }

    public String getPSign() {
        return pSign;
    }

    public int getAppId() {
        return appId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOverlayKey() {
        return overlayKey;
    }

    public String getOverlayIv() {
        return overlayIv;
    }

    public String getTemplateName() {
        return templateName;
    }

    public TXPlayerAuthBuilder getAuthBuilder() {
        return authBuilder;
    }
}
