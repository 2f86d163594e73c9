/*
 * Declares an empty WeChat pay callback activity; all handling comes from the DCloud base class.
 */
package top.zenverix.www.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{
}
