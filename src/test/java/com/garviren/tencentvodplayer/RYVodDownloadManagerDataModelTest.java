/*
 * Checks how the download model turns SDK download items into fastjson objects for the JavaScript
 * side, and how it maps quality codes back to the SDK. Each test fills SDK objects through their
 * public fields, calls one model method and compares the result. Many comparisons use key-sorted
 * text from the player test's sorted helper, so key order doesn't matter. Values the model cannot
 * map come back as -911, and a null item, source or auth becomes an empty object.
 */
package com.garviren.tencentvodplayer;

import static com.garviren.tencentvodplayer.RYVodPlayerDataModelTest.sorted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.downloader.TXVodDownloadDataSource;
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class RYVodDownloadManagerDataModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final RYVodDownloadManagerDataModel model = RYVodDownloadManagerDataModel.getInstance();

    @Test
    public void mediaInfoToJsonWithNestedSourceAndAuth() {
        TXPlayerAuthBuilder auth = new TXPlayerAuthBuilder();
        auth.appId = 1250;
        auth.fileId = "f1";
        auth.timeout = "5f5f";
        auth.exper = 60;
        auth.us = "u";
        auth.sign = "s";
        auth.https = true;
        TXVodDownloadDataSource source = new TXVodDownloadDataSource();
        source.quality = 1000;
        source.fileId = "f1";
        source.appId = 1250;
        source.authBuilder = auth;
        TXVodDownloadMediaInfo media = new TXVodDownloadMediaInfo();
        media.url = "http://v/1.m3u8";
        media.duration = 90;
        media.size = 2048;
        media.downloadSize = 1024;
        media.progress = 0.5f;
        media.downloadState = 4;
        media.dataSource = source;
        media.downloadFinished = true;
        media.taskId = 3;

        // The expected text shows the renames the model applies: exper becomes expr, https becomes
        // isHttps, authBuilder becomes auth, and downloadFinished and resourceBroken gain an is
        // prefix. Source quality 1000 comes out as 7, while downloadState 4 passes through
        // unchanged. userName, playPath and the other null strings are absent because fastjson
        // leaves out null values by default.
        assertEquals("{\"dataSource\":{\"appId\":1250,\"auth\":{\"appId\":1250,\"expr\":60,"
                        + "\"fileId\":\"f1\",\"isHttps\":true,\"sign\":\"s\",\"timeout\":\"5f5f\","
                        + "\"us\":\"u\"},\"fileId\":\"f1\",\"quality\":7},\"downloadSize\":1024,"
                        + "\"downloadState\":4,\"duration\":90,\"isDownloadFinished\":true,"
                        + "\"isResourceBroken\":false,\"playableDuration\":0,"
                        + "\"preferredResolution\":0,\"progress\":0.5,\"size\":2048,\"taskId\":3,"
                        + "\"url\":\"http://v/1.m3u8\"}",
                sorted(model.jsMediaInfo(media)));
    }

    @Test
    public void unknownAndMissingValues() {
        TXVodDownloadMediaInfo media = new TXVodDownloadMediaInfo();
        // State 5 is not mapped, so it comes out as -911. With dataSource null the key still
        // appears, holding an empty object.
        media.downloadState = 5;
        JSONObject noSource = model.jsMediaInfo(media);
        assertEquals(-911, noSource.getIntValue("downloadState"));
        assertEquals("{}", noSource.getJSONObject("dataSource").toJSONString());

        media.dataSource = new TXVodDownloadDataSource();
        // SDK quality 7 is unmapped, even though 1000 maps to 7, so it gives -911; the null
        // authBuilder becomes an empty auth object.
        media.dataSource.quality = 7;
        JSONObject source = model.jsMediaInfo(media).getJSONObject("dataSource");
        assertEquals(-911, source.getIntValue("quality"));
        assertEquals("{}", source.getJSONObject("auth").toJSONString());

        assertEquals("{}", model.jsMediaInfo(null).toJSONString());
    }

    @Test
    public void mediaInfoListKeepsPositions() {
        assertEquals("[]", model.jsMediaInfoList(null).toJSONString());
        assertEquals("[]", model.jsMediaInfoList(Collections.emptyList()).toJSONString());
        TXVodDownloadMediaInfo media = new TXVodDownloadMediaInfo();
        media.taskId = 9;
        // A null entry becomes an empty object in its place instead of being dropped, so index 1
        // still holds the taskId 9 item.
        JSONArray list = model.jsMediaInfoList(Arrays.asList(null, media));
        assertEquals("{}", list.getJSONObject(0).toJSONString());
        assertEquals(9, list.getJSONObject(1).getIntValue("taskId"));
    }

    @Test
    public void qualityFromJs() {
        // hyVodQuality goes from JS to SDK: 720 passes through, while 7 (the value jsMediaInfo
        // writes for SDK 1000) and 1000 itself both give -911.
        assertEquals(720, model.hyVodQuality(720));
        assertEquals(-911, model.hyVodQuality(7));
        assertEquals(-911, model.hyVodQuality(1000));
    }

    @Test
    public void setPathCreatesOrFindsTheFolder() throws Exception {
        // setPath creates the missing parents dl and a, and returns true again once the folder
        // exists. It returns false for a path under a regular file, where no folder can be made.
        File dir = new File(tmp.getRoot(), "dl/a");
        assertTrue(model.setPath(dir.getPath()));
        assertTrue(dir.isDirectory());
        assertTrue(model.setPath(dir.getPath()));
        assertFalse(model.setPath(new File(tmp.newFile("plain"), "sub").getPath()));
    }
}
