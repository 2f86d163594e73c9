package com.tencent.rtmp;

/**
 * Stand-in for the Tencent player SDK's auth parameters: a plain data holder with the getters
 * that RYVodDownloadManagerDataModel reads, backed by fields that callers set.
 */
public class TXPlayerAuthBuilder {
    public int appId;
    public String fileId;
    public String timeout;
    public int exper;
    public String us;
    public String sign;
    public boolean https;

    public int getAppId() {
        return appId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getTimeout() {
        return timeout;
    }

    public int getExper() {
        return exper;
    }

    public String getUs() {
        return us;
    }

    public String getSign() {
        return sign;
    }

    public boolean isHttps() {
        return https;
    }
}
