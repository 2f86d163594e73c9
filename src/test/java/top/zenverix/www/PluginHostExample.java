/*
 * Runs the host side end to end under Robolectric and prints what comes back instead of asserting,
 * so only an exception fails it. First, WeChat's two callback activities are started through the
 * manifest. Then the player model converts sample bitrates and tracks, maps option codes and saves
 * a snapshot. Finally, the download model converts two download items and maps two qualities.
 */
package top.zenverix.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.garviren.tencentvodplayer.RYVodDownloadManagerDataModel;
import com.garviren.tencentvodplayer.RYVodPlayerDataModel;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXTrackInfo;
import com.tencent.rtmp.downloader.TXVodDownloadDataSource;
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import top.zenverix.www.wxapi.WXEntryActivity;
import top.zenverix.www.wxapi.WXPayEntryActivity;

/**
 * The start: does the hosts' part (WeChat, and the plugin module that the uni-app runtime loads)
 * under Robolectric and prints what the app answers. Run: mvn -B test -Dtest=PluginHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {

    private static void weChatCallback(Class<? extends Activity> activityClass) {
        Intent intent = new Intent().setComponent(
                new ComponentName(BuildConfig.APPLICATION_ID, activityClass.getName()));
        // resolveActivity gives null when the manifest doesn't declare the activity, so an
        // undeclared class fails here with a NullPointerException before anything starts.
        String resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        // setup() drives the activity through create, start, postCreate and resume, so whatever
        // the callback does on creation has happened before isFinishing and the result code are
        // read.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        System.out.println("WeChat -> " + resolved + ": finished=" + activity.isFinishing()
                + ", resultCode=" + shadowOf(activity).getResultCode());
    }

    @Test
    public void run() {
        weChatCallback(WXEntryActivity.class);
        weChatCallback(WXPayEntryActivity.class);

        RYVodPlayerDataModel player = RYVodPlayerDataModel.getInstance();
        TXBitrateItem sd = new TXBitrateItem();
        sd.index = 0;
        sd.width = 640;
        sd.height = 360;
        sd.bitrate = 800;
        TXBitrateItem hd = new TXBitrateItem();
        hd.index = 1;
        hd.width = 1280;
        hd.height = 720;
        hd.bitrate = 1800;
        System.out.println("bitrates: " + player.jsBitrateItemList(Arrays.asList(sd, hd)));
        TXTrackInfo audio = new TXTrackInfo();
        audio.trackType = 2;
        audio.name = "zh";
        audio.isSelected = true;
        TXTrackInfo subtitle = new TXTrackInfo();
        subtitle.trackType = 3;
        subtitle.trackIndex = 1;
        subtitle.name = "en";
        System.out.println("tracks: " + player.jsTrackInfoList(Arrays.asList(audio, subtitle)));
        // By the player model's tests, this prints the WebVTT MIME type, 2, 1 and 270.
        System.out.println("subtitle 1: " + player.hySubtitleMimeType(1)
                + ", mediaType 2: " + player.hyMediaType(2)
                + ", renderMode 0: " + player.hyRenderMode(0)
                + ", renderRotation 3: " + player.hyRenderRotation(3));

        // The path is relative to the working directory, so under Maven it lands in the project's
        // target folder and stays there after the run.
        File doc = new File("target/example-doc");
        System.out.println("setPath " + doc + ": " + player.setPath(doc.getPath()));
        Bitmap bmp = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        // The snapshots subfolder is not made beforehand. File.length gives 0 for a missing file,
        // so the printed size also shows whether jsImage wrote anything.
        String saved = player.jsImage(bmp, "snapshots/frame.png");
        System.out.println("snapshot: " + saved + ", "
                + new File(doc, "snapshots/frame.png").length() + " bytes");

        RYVodDownloadManagerDataModel downloads = RYVodDownloadManagerDataModel.getInstance();
        TXPlayerAuthBuilder auth = new TXPlayerAuthBuilder();
        auth.appId = 1250000001;
        auth.fileId = "5285890781763144364";
        auth.exper = 3600;
        TXVodDownloadDataSource source = new TXVodDownloadDataSource();
        source.appId = auth.appId;
        source.fileId = auth.fileId;
        // SDK quality 1000 prints as 7 in the JSON, as the download test expects; the unset
        // timeout, us and sign are left out as null.
        source.quality = 1000;
        source.authBuilder = auth;
        TXVodDownloadMediaInfo media = new TXVodDownloadMediaInfo();
        media.dataSource = source;
        media.downloadState = 1;
        media.progress = 0.25f;
        media.size = 4096000;
        media.downloadSize = 1024000;
        media.taskId = 1;
        // This item has no dataSource, so its JSON holds an empty object under that key.
        TXVodDownloadMediaInfo done = new TXVodDownloadMediaInfo();
        done.url = "http://example.com/v/2.m3u8";
        done.downloadState = 4;
        done.downloadFinished = true;
        done.taskId = 2;
        System.out.println("downloads: " + downloads.jsMediaInfoList(Arrays.asList(media, done)));
        // 720 prints 720, and 7 prints -911, the value for an unmapped code.
        System.out.println("quality 720: " + downloads.hyVodQuality(720)
                + ", quality 7: " + downloads.hyVodQuality(7));
    }
}
