package top.zenverix.www.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts each WeChat callback activity the way WeChat would, through an explicit intent resolved
 * against the manifest. It checks that the activity is exported and finishes at once, the pay
 * callback with RESULT_CANCELED.
 */
@RunWith(RobolectricTestRunner.class)
public class WXCallbackActivitiesTest {

    /** WeChat's explicit intent, resolved through the app's manifest, then started. */
    private <T extends Activity> T startFromWeChat(Class<T> activityClass) {
        // The package is written out here rather than read from the build, so it must match the
        // application id.
        Intent intent = new Intent().setComponent(
                new ComponentName("top.zenverix.www", activityClass.getName()));
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        assertEquals(activityClass.getName(), info.name);
        // WeChat runs as another app, and Android lets other apps start only exported activities.
        assertTrue(info.exported);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    @Test
    public void loginCallbackFinishes() {
        assertTrue(startFromWeChat(WXEntryActivity.class).isFinishing());
    }

    @Test
    public void payCallbackFinishesUnpaid() {
        WXPayEntryActivity activity = startFromWeChat(WXPayEntryActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
