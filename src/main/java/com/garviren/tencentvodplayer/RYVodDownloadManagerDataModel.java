/*
 * Converts download-related objects from the Tencent VOD SDK into fastjson structures, and keeps a
 * download directory path. jsMediaInfoList walks a list and calls jsMediaInfo for each item.
 * jsMediaInfo nests the result of jsDataSource, and jsDataSource in turn nests jsPlayerAuthParams.
 * Integer codes pass through jsMediaInfoState and jsVodQuality on the way. One shared instance is
 * reached through getInstance, and setPath records a directory and makes sure it exists on disk. A
 * null input at any level gives an empty object or array rather than null.
 */
package com.garviren.tencentvodplayer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.downloader.TXVodDownloadDataSource;
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo;

import java.io.File;
import java.util.List;

public class RYVodDownloadManagerDataModel {
    private String mDocPath; // app下载路径
    /**
     * Created on the first getInstance call and reused after that. The field is public, so callers
     * can also read or replace it directly.
     */
    public static RYVodDownloadManagerDataModel sInstance = null;

    static public RYVodDownloadManagerDataModel getInstance() {
        if (sInstance == null) {
            sInstance = new RYVodDownloadManagerDataModel();
        }
        return RYVodDownloadManagerDataModel.sInstance;
    }

    /**
     * The path is stored even when directory creation fails. The method returns true if anything
     * already exists at the path or mkdirs created it, and false only when mkdirs fails. The
     * do/while(false) body runs exactly once.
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
    private JSONObject jsPlayerAuthParams(TXPlayerAuthBuilder authBuilder) {
        JSONObject info = new JSONObject();

        do {
            if (null == authBuilder) {
                break;
            }

            info.put("appId", authBuilder.getAppId());
            info.put("fileId", authBuilder.getFileId());
            info.put("timeout", authBuilder.getTimeout());
            // The key is "expr" although the getter is getExper, so readers of this JSON must use
            // "expr".
            info.put("expr", authBuilder.getExper());
            info.put("us", authBuilder.getUs());
            info.put("sign", authBuilder.getSign());
            info.put("isHttps", authBuilder.isHttps());
        } while (false);

        return info;
    }

    @SuppressWarnings("unchecked")
    private JSONObject jsDataSource(TXVodDownloadDataSource dataSource) {
        JSONObject info = new JSONObject();

        do {
            if (null == dataSource) {
                break;
            }

            // Remapped through jsVodQuality, so an SDK value of 1000 is stored as 7 and any
            // unlisted value as -911.
            int quality = jsVodQuality(dataSource.getQuality());
            // Nested as a sub-object, which is empty when the data source has no auth builder.
            JSONObject authBuilder = jsPlayerAuthParams(dataSource.getAuthBuilder());

            info.put("quality", quality);
            info.put("token", dataSource.getToken());
            info.put("fileId", dataSource.getFileId());
            info.put("pSign", dataSource.getPSign());
            info.put("appId", dataSource.getAppId());
            info.put("userName", dataSource.getUserName());
            info.put("overlayKey", dataSource.getOverlayKey());
            info.put("overlayIv", dataSource.getOverlayIv());
            info.put("templateName", dataSource.getTemplateName());
            info.put("auth", authBuilder);
        } while (false);

        return info;
    }

    @SuppressWarnings("unchecked")
    public JSONObject jsMediaInfo(TXVodDownloadMediaInfo mediaInfo) {
        JSONObject info = new JSONObject();

        do {
            if (null == mediaInfo) {
                break;
            }

            int downloadState = jsMediaInfoState(mediaInfo.getDownloadState());
            JSONObject dataSource = jsDataSource(mediaInfo.getDataSource());

            info.put("url", mediaInfo.getUrl());
            info.put("duration", mediaInfo.getDuration());
            info.put("userName", mediaInfo.getUserName());
            info.put("playableDuration", mediaInfo.getPlayableDuration());
            info.put("size", mediaInfo.getSize());
            info.put("downloadSize", mediaInfo.getDownloadSize());
            info.put("progress", mediaInfo.getProgress());
            info.put("playPath", mediaInfo.getPlayPath());
            info.put("downloadState", downloadState);
            info.put("dataSource", dataSource);
            info.put("preferredResolution", mediaInfo.getPreferredResolution());
            info.put("isDownloadFinished", mediaInfo.isDownloadFinished());
            info.put("isResourceBroken", mediaInfo.isResourceBroken());
            info.put("taskId", mediaInfo.getTaskId());
        } while (false);

        return info;
    }

    @SuppressWarnings("unchecked")
    public JSONArray jsMediaInfoList(List<TXVodDownloadMediaInfo> mediaInfoList) {
        JSONArray infoList = new JSONArray();

        do {
            if (null == mediaInfoList || mediaInfoList.isEmpty()) {
                break;
            }

            for (int i = 0; i < mediaInfoList.size(); i++) {
                JSONObject info = jsMediaInfo(mediaInfoList.get(i));
                infoList.add(info);
            }
        } while (false);

        return infoList;
    }

    /**
     * Passes 0 through 4 unchanged and returns -911 for any other state, for example 5 → -911.
     */
    private int jsMediaInfoState(int state) {
        if (0 == state) {
            return 0;
        } else if (1 == state) {
            return 1;
        } else if (2 == state) {
            return 2;
        } else if (3 == state) {
            return 3;
        } else if (4 == state) {
            return 4;
        }
        return -911;
    }

    /**
     * Returns 0–6 and 240, 360, 480, 540, 720 and 1080 unchanged, and maps 1000 to 7. Anything
     * else, for example 1001, returns -911.
     */
    private int jsVodQuality(int quality) {
        if (0 == quality) {
            return 0;
        } else if (1 == quality) {
            return 1;
        } else if (2 == quality) {
            return 2;
        } else if (3 == quality) {
            return 3;
        } else if (4 == quality) {
            return 4;
        } else if (5 == quality) {
            return 5;
        } else if (6 == quality) {
            return 6;
        } else if (1000 == quality) {
            return 7;
        } else if (240 == quality) {
            return 240;
        } else if (360 == quality) {
            return 360;
        } else if (480 == quality) {
            return 480;
        } else if (540 == quality) {
            return 540;
        } else if (720 == quality) {
            return 720;
        } else if (1080 == quality) {
            return 1080;
        }
        return -911;
    }

    /**
     * Returns 0–6 and the six resolution values 240 to 1080 unchanged. Any other input, including
     * 7 and 1000, returns -911.
     */
    public int hyVodQuality(int quality) {
        if (0 == quality) {
            return 0;
        } else if (1 == quality) {
            return 1;
        } else if (2 == quality) {
            return 2;
        } else if (3 == quality) {
            return 3;
        } else if (4 == quality) {
            return 4;
        } else if (5 == quality) {
            return 5;
        } else if (6 == quality) {
            return 6;
        } else if (240 == quality) {
            return 240;
        } else if (360 == quality) {
            return 360;
        } else if (480 == quality) {
            return 480;
        } else if (540 == quality) {
            return 540;
        } else if (720 == quality) {
            return 720;
        } else if (1080 == quality) {
            return 1080;
        }
        return -911;
    }
}
