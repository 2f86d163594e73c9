package com.tencent.rtmp;

/**
 * Stand-in for the Tencent player SDK's bitrate item: a plain data holder with the fields that
 * RYVodPlayerDataModel reads.
 */
public class TXBitrateItem {
    public int index;
    public int width;
    public int height;
    public int bitrate;
}
