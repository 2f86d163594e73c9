/*
 * Converts Tencent VOD player data (bitrate items and track info) into fastjson arrays and
 * objects, maps integer option codes between numbering schemes, and saves bitmaps as image files.
 * jsBitrateItemList and jsTrackInfoList each wrap a per-item converter, and track types pass
 * through jsMediaTrackType. jsImage writes under mDocPath, so setPath must be called on the shared
 * instance from getInstance before any image is saved. Unmapped integer codes come back as -911,
 * and unknown subtitle codes as null.
 */
package com.garviren.tencentvodplayer;

import android.graphics.Bitmap;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXTrackInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class RYVodPlayerDataModel {
    private static final String TAG = "RYVodPlayerDataModel";

    /**
     * Created on the first getInstance call. The field is public, so callers can also read or
     * replace it directly.
     */
    public static RYVodPlayerDataModel sInstance;

    private String mDocPath;

    public static RYVodPlayerDataModel getInstance() {
        if (sInstance == null) {
            sInstance = new RYVodPlayerDataModel();
        }
        return RYVodPlayerDataModel.sInstance;
    }

    /**
     * Returns true if anything already exists at the path or mkdirs created it. The path is stored
     * even when creation fails, and jsImage will still build file names from it.
     */
    public boolean setPath(String path) {
        boolean isSuccess = false;
        do {
            this.mDocPath = path;

            File file = new File(mDocPath);
            if (!file.exists()) {
                isSuccess = file.mkdirs();
            } else {
                isSuccess = true;
            }
        } while (false);
        return isSuccess;
    }

    @SuppressWarnings("unchecked")
    private JSONObject jsBitrateItem(TXBitrateItem bitrateItem) {
        JSONObject info = new JSONObject();

        do {
            if (null == bitrateItem) {
                break;
            }

            info.put("index", bitrateItem.index);
            info.put("width", bitrateItem.width);
            info.put("height", bitrateItem.height);
            info.put("bitrate", bitrateItem.bitrate);
        } while (false);

        return info;
    }

    @SuppressWarnings("unchecked")
    public JSONArray jsBitrateItemList(List<TXBitrateItem> bitrateItemList) {
        JSONArray infoList = new JSONArray();

        do {
            if (null == bitrateItemList || bitrateItemList.isEmpty()) {
                break;
            }

            for (TXBitrateItem item: bitrateItemList) {
                JSONObject info = jsBitrateItem(item);
                infoList.add(info);
            }
        } while (false);

        return infoList;
    }

    /**
     * Returns null for any code other than 0 or 1, for example 2 → null.
     */
    public String hySubtitleMimeType(int subtitleMimeType) {
        String rst = null;

        do {
            if (0 == subtitleMimeType) { // srt
                rst = "text/x-subrip";
                break;
            } else if (1 == subtitleMimeType) { // webvtt
                rst = "text/vtt";
                break;
            }
        } while (false);

        return rst;
    }

    @SuppressWarnings("unchecked")
    private JSONObject jsTrackInfo(TXTrackInfo trackInfo) {
        JSONObject info = new JSONObject();

        do {
            if (null == trackInfo) {
                break;
            }

            int trackType = jsMediaTrackType(trackInfo.trackType);

            info.put("trackType", trackType);
            info.put("trackIndex", trackInfo.trackIndex);
            info.put("name", trackInfo.name);
            info.put("isSelected", trackInfo.isSelected);
            info.put("isExclusive", trackInfo.isExclusive);
            info.put("isInternal", trackInfo.isInternal);
        } while (false);

        return info;
    }

    @SuppressWarnings("unchecked")
    public JSONArray jsTrackInfoList(List<TXTrackInfo> trackInfoList) {
        JSONArray infoList = new JSONArray();

        do {
            if (null == trackInfoList || trackInfoList.isEmpty()) {
                break;
            }

            for (int i = 0; i < trackInfoList.size(); i++) {
                JSONObject info = jsTrackInfo(trackInfoList.get(i));
                infoList.add(info);
            }
        } while (false);

        return infoList;
    }

    /**
     * Saves bmp to mDocPath/pic and returns "_doc/" + pic on success, or "" on any failure. pic
     * may include subfolders, and missing parent folders are created. An existing file is deleted
     * first, and if that deletion fails nothing is written.
     */
    public String jsImage(Bitmap bmp, String pic) {
        String path = "";

        do {
            // If setPath was never called, mDocPath is null and string concatenation produces
            // "null/" + pic.
            String picPath = mDocPath + "/" + pic;

            // delete current picPath
            File picFile = new File(picPath);
            boolean success = true;
            if (picFile.exists()) {
                success = picFile.delete();
            }
            if (!success) {
                return path;
            }

            // create picPath
            File picParentFile = picFile.getParentFile();
            if (null == picParentFile) {
                // break leaves the do/while, so the method returns the empty path.
                break;
            }
            if (!picParentFile.exists()) {
                success = picParentFile.mkdirs();
            }
            if (!success) {
                return path;
            }

            // save picPath
            try (FileOutputStream fos = new FileOutputStream(picFile)) {
                // Takes the text after the last dot; with no dot, lastIndexOf is -1 and the whole
                // name is used. Example: "shot.JPEG" → "JPEG" → JPEG format. "shot.jpg" → "jpg" →
                // no format, so the file is deleted and "" is returned.
                String picExt = pic.substring(pic.lastIndexOf(".") + 1);
                Bitmap.CompressFormat format = null;
                if (picExt.equalsIgnoreCase("jpeg")) {
                    format = Bitmap.CompressFormat.JPEG;
                } else if (picExt.equalsIgnoreCase("png")) {
                    format = Bitmap.CompressFormat.PNG;
                }
                if (null == format) {
                    picFile.delete();
                    break;
                }

                // 100 is the highest quality setting; Android ignores it for PNG, which is
                // lossless.
                bmp.compress(format, 100, fos);
                fos.flush();
                fos.close();

                // The returned path is relative and starts with "_doc/" rather than with mDocPath.
                path = "_doc/" + pic;
            } catch (IOException e) {
                picFile.delete();
                Log.e(TAG, "save image failed: " + e.getMessage());
            }
        } while (false);

        return path;
    }

    /**
     * Returns 0–3 unchanged; any other code gives -911.
     */
    private int jsMediaTrackType(int trackType) {
        int rst = -911;

        do {
            if (0 == trackType) {
                rst = 0;
                break;
            } else if (1 == trackType) {
                rst = 1;
                break;
            } else if (2 == trackType) {
                rst = 2;
                break;
            } else if (3 == trackType) {
                rst = 3;
                break;
            }
        } while (false);

        return rst;
    }

    /**
     * Returns 0–2 unchanged; any other code gives -911.
     */
    public int hyMediaType(int mediaType) {
        int rst = -911;

        do {
            if (0 == mediaType) {
                rst = 0;
                break;
            } else if (1 == mediaType) {
                rst = 1;
                break;
            } else if (2 == mediaType) {
                rst = 2;
                break;
            }
        } while (false);

        return rst;
    }

    /**
     * Swaps the two codes: 0 → 1 and 1 → 0. Anything else gives -911.
     */
    public int hyRenderMode(int renderMode) {
        int rst = -911;

        do {
            if (0 == renderMode) {
                rst = 1;
                break;
            } else if (1 == renderMode) {
                rst = 0;
                break;
            }
        } while (false);

        return rst;
    }

    /**
     * Turns a step index into degrees at 90 per step, for example 2 → 180 and 3 → 270. Any other
     * input gives -911.
     */
    public int hyRenderRotation(int renderRotation) {
        int rst = -911;

        do {
            if (0 == renderRotation) {
                rst = 0;
                break;
            } else if (1 == renderRotation) {
                rst = 90;
                break;
            } else if (2 == renderRotation) {
                rst = 180;
                break;
            } else if (3 == renderRotation) {
                rst = 270;
                break;
            }
        } while (false);

        return rst;
    }
}
