/*
 * Checks the player model's conversion of SDK bitrate and track lists into fastjson arrays, and
 * its mapping of JS option codes to SDK values. It also checks how snapshots are saved and how
 * their folder is set. Runs under Robolectric because the snapshot tests need Android's Bitmap.
 * Each snapshot test calls setPath before jsImage, since jsImage writes under that folder and
 * returns _doc/ plus the name it was given. Unmapped codes give -911, as in the download model's
 * tests.
 */
package com.garviren.tencentvodplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXTrackInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RYVodPlayerDataModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final RYVodPlayerDataModel model = RYVodPlayerDataModel.getInstance();

    @Test
    public void streamInfoToJson() {
        TXBitrateItem item = new TXBitrateItem();
        item.index = 2;
        item.width = 1280;
        item.height = 720;
        item.bitrate = 1500;
        // A null item becomes an empty object in its place; the other keys are the field names
        // unchanged.
        assertEquals("[{\"bitrate\":1500,\"height\":720,\"index\":2,\"width\":1280},{}]",
                sorted(model.jsBitrateItemList(Arrays.asList(item, null))));

        TXTrackInfo subtitle = new TXTrackInfo();
        subtitle.trackType = 3;
        subtitle.trackIndex = 1;
        subtitle.name = "en";
        subtitle.isSelected = true;
        TXTrackInfo unknown = new TXTrackInfo();
        unknown.trackType = 4;
        // Track type 3 passes through but 4 gives -911. The unknown track's null name is left out,
        // while its unset booleans and index still appear as false and 0.
        assertEquals("[{\"isExclusive\":false,\"isInternal\":false,\"isSelected\":true,"
                        + "\"name\":\"en\",\"trackIndex\":1,\"trackType\":3},{},"
                        + "{\"isExclusive\":false,\"isInternal\":false,\"isSelected\":false,"
                        + "\"trackIndex\":0,\"trackType\":-911}]",
                sorted(model.jsTrackInfoList(Arrays.asList(subtitle, null, unknown))));
    }

    /** JSON with its keys sorted, so that it can be compared as text. */
    static String sorted(Object json) {
        // MapSortField orders map keys alphabetically, so the expected strings can be written in
        // sorted order whatever order the model fills its objects in.
        return JSON.toJSONString(json, SerializerFeature.MapSortField);
    }

    @Test
    public void missingListsGiveEmptyArrays() {
        assertEquals("[]", model.jsBitrateItemList(null).toJSONString());
        assertEquals("[]", model.jsBitrateItemList(Collections.emptyList()).toJSONString());
        assertEquals("[]", model.jsTrackInfoList(null).toJSONString());
        assertEquals("[]", model.jsTrackInfoList(Collections.emptyList()).toJSONString());
    }

    @Test
    public void optionCodesMapToSdkValues() {
        // Subtitle codes 0 and 1 give the SubRip and WebVTT MIME types, and other codes give null
        // rather than -911. Render mode swaps 0 and 1. In both rotation cases shown, the result is
        // the code times 90, so 3 gives 270.
        assertEquals("text/x-subrip", model.hySubtitleMimeType(0));
        assertEquals("text/vtt", model.hySubtitleMimeType(1));
        assertNull(model.hySubtitleMimeType(2));
        assertEquals(2, model.hyMediaType(2));
        assertEquals(-911, model.hyMediaType(3));
        assertEquals(1, model.hyRenderMode(0));
        assertEquals(0, model.hyRenderMode(1));
        assertEquals(-911, model.hyRenderMode(2));
        assertEquals(90, model.hyRenderRotation(1));
        assertEquals(270, model.hyRenderRotation(3));
        assertEquals(-911, model.hyRenderRotation(4));
    }

    @Test
    public void snapshotReplacesOldFileUnderDocPath() throws Exception {
        // jsImage must replace this three-byte file. The bytes 0x89 then 'P' begin the PNG
        // signature, which shows that new PNG data went in.
        File dir = new File(tmp.getRoot(), "doc");
        assertTrue(model.setPath(dir.getPath()));
        File old = new File(dir, "a/b.png");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[] {1, 2, 3});

        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertEquals("_doc/a/b.png", model.jsImage(bmp, "a/b.png"));
        byte[] written = Files.readAllBytes(old.toPath());
        assertEquals((byte) 0x89, written[0]);
        assertEquals('P', written[1]);
    }

    @Test
    public void snapshotFormatFollowsExtension() {
        // The format follows the extension regardless of case: .PNG and .jpeg are saved, but .jpg
        // gives an empty string and no file.
        assertTrue(model.setPath(tmp.getRoot().getPath()));
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertEquals("_doc/s.PNG", model.jsImage(bmp, "s.PNG"));
        assertEquals("_doc/s.jpeg", model.jsImage(bmp, "s.jpeg"));
        assertTrue(new File(tmp.getRoot(), "s.jpeg").length() > 0);
        assertEquals("", model.jsImage(bmp, "s.jpg"));
        assertFalse(new File(tmp.getRoot(), "s.jpg").exists());
    }

    @Test
    public void setPathCreatesOrFindsTheFolder() throws Exception {
        // Same folder rules as the download model: nested parents are created, an existing folder
        // is accepted, and a path under a regular file fails.
        File dir = new File(tmp.getRoot(), "x/y");
        assertTrue(model.setPath(dir.getPath()));
        assertTrue(dir.isDirectory());
        assertTrue(model.setPath(dir.getPath()));
        File file = tmp.newFile("plain");
        assertFalse(model.setPath(new File(file, "sub").getPath()));
    }
}
