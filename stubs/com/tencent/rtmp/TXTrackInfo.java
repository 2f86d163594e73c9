package com.tencent.rtmp;

/**
 * Stand-in for the Tencent player SDK's track info: a plain data holder with the fields that
 * RYVodPlayerDataModel reads.
 */
public class TXTrackInfo {
    public int trackType;
    public int trackIndex;
    public String name;
    public boolean isSelected;
    public boolean isExclusive;
    public boolean isInternal;
}
