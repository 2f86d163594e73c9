package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the uni-app runtime's WeChat pay hand-off, which no registry serves: a plain
 * activity that takes WeChat's callback, answers unpaid (RESULT_CANCELED) and finishes at once.
 */
public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
