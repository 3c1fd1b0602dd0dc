/*
 * Robolectric tests for two web activities that are each started by an intent carrying "url". Each
 * test builds the intent, runs the activity's lifecycle, and then drives the shadowed WebView's
 * clients directly to stand in for page events. The tests check URL loading, page titles, link
 * handling, payment-scheme hand-off with the Referer header, and finishing when no URL is given.
 */
package com.jalvovan.tbr;

import static com.jalvovan.tbr.Screens.app;
import static com.jalvovan.tbr.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvovan.tbr.activity.BasePayActivity;
import com.jalvovan.tbr.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The web screens, started by an intent with "url". */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Returns an activity controller that has not been created yet, so each test picks how far the
     * lifecycle runs. The intent also asks for the right-hand action and sets the title "支付".
     */
    private static <T extends Activity> ActivityController<T> build(Class<T> type, String url) {
        Intent intent = new Intent(app(), type).putExtra("url", url)
                .putExtra("isNeedRightAction", true).putExtra("lhd_title", "支付");
        return Robolectric.buildActivity(type, intent);
    }

    /**
     * setup() runs create, start and resume, so the first page load has already happened.
     */
    private static <T extends Activity> T start(Class<T> type, String url) {
        return build(type, url).setup().get();
    }

    @Test
    public void webPageLoadsFollowsTitleAndLinksAndGoesBack() {
        WebActivity page = start(WebActivity.class, "https://page.example/a");
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(com.chunyu.xiongou.R.id.af_);
        // The activity's WebView wraps a platform WebView; only that inner view can be shadowed
        // and inspected.
        WebView inner = (WebView) x5.getView();
        ShadowWebView web = shadowOf(inner);
        assertEquals("https://page.example/a", web.getLastLoadedUrl());
        // Calling the chrome client directly simulates the page reporting its title.
        web.getWebChromeClient().onReceivedTitle(inner, "Page A");
        assertEquals("Page A", text(page.getWindow().getDecorView(), com.chunyu.xiongou.R.id.d0));
        // true means the activity handles the link itself, loading it in the same view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(inner, "https://page.example/b"));
        assertEquals("https://page.example/b", web.getLastLoadedUrl());
        // Visible because the intent set isNeedRightAction to true.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_title_right_action).getVisibility());
        page.findViewById(com.chunyu.xiongou.R.id.cz).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void payPageOpensPayAppsAndLoadsTenpayWithReferer() {
        BasePayActivity page = start(BasePayActivity.class, "https://pay.example/order");
        // Before any page reports a title, the title comes from the lhd_title extra.
        assertEquals("支付", text(page.getWindow().getDecorView(), com.chunyu.xiongou.R.id.d0));
        WebView inner = page.findViewById(com.chunyu.xiongou.R.id.af_);
        ShadowWebView web = shadowOf(inner);
        assertEquals("https://pay.example/order", web.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, inner.getSettings().getMixedContentMode());
        WebViewClient client = web.getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(inner, "alipays://platformapi/startapp"));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("alipays://platformapi/startapp"), opened.getData());

        // Unresolvable intents now fail to start, so the weixin link takes the path for an app
        // that is not installed.
        shadowOf(app()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(inner, "weixin://wap/pay?prepayid=1"));
        assertTrue(Screens.toast("未安装该APP"));

        String tenpay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        // Tenpay pages stay in the WebView but are loaded with an extra Referer header.
        assertTrue(client.shouldOverrideUrlLoading(inner, tenpay));
        assertEquals(tenpay, web.getLastLoadedUrl());
        assertEquals("https://api.example", web.getLastAdditionalHttpHeaders().get("Referer"));
        page.findViewById(com.chunyu.xiongou.R.id.cz).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noUrlFinishesAtOnce() {
        // Android goes on from a finish() in onCreate straight to onDestroy.
        assertTrue(build(WebActivity.class, null).create().get().isFinishing());
        // An empty URL finishes the activity just as a null one does.
        assertTrue(build(BasePayActivity.class, "").create().get().isFinishing());
    }
}
