/*
 * Tests the app's two web screens, WebH5ViewActivity and WebViewActivity, without a real browser
 * engine. Each test opens a page through the same static helper or dialog link a caller would use.
 * It captures the started intent and builds the activity from it. It then works the ShadowWebView
 * directly: it reads back the loaded URL or data, invokes the WebViewClient and WebChromeClient
 * callbacks by hand, and sets whether the view has history. The tests cover URL routing, the title
 * and progress bar, back handling, the agree event, missing data and reload on request.
 */
package com.ka.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.utils.AppUtils;
import com.ka.baselib.entity.UserCache;
import com.ka.baselib.ext.LiveEventBusKey;
import com.ka.baselib.widget.ProtocolDialogFragment;
import com.ka.patient.ui.launch.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Narrows the generic shadowOf result to ShadowWebView, so its web-specific getters and
     * setters can be reached.
     */
    private static ShadowWebView shadowWeb(WebView web) {
        return shadowOf(web);
    }

    /** Splash → protocol dialog → the user agreement link → the agreement page, its title, progress and history. */
    @Test
    public void theProtocolLinkOpensTheAgreementPage() {
        Backend.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> splash.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment") != null);
        ProtocolDialogFragment dialog = (ProtocolDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment");
        Spanned text = (Spanned) dialog.viewBinding.protocolText.getText();
        // The protocol text carries two clickable links; the first covers the user agreement
        // title.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Invokes the span's click with the text view as a tap on the link would; the link starts
        // an activity from the splash screen.
        links[0].onClick(dialog.viewBinding.protocolText);

        // Robolectric records the started intent instead of launching it, so the page activity is
        // built from that intent below.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebH5ViewActivity.class.getName(), intent.getComponent().getClassName());
        String agreement = UserCache.INSTANCE.getCacheAppConfig().getAgreement().getUserServiceAgreement();
        // The agreement address comes from the cached app config, which points at the local
        // backend.
        assertTrue(agreement.startsWith("http://127.0.0.1:"));

        WebH5ViewActivity page = Robolectric.buildActivity(WebH5ViewActivity.class, intent).setup().get();
        WebView web = page.viewBinding.webView;
        assertEquals(agreement, shadowWeb(web).getLastLoadedUrl());
        assertEquals("用户服务协议", page.toolbar.getTitle().toString());
        // The page registers a JavaScript interface under the name "android".
        assertNotNull(shadowWeb(web).getJavascriptInterface("android"));

        // No page really loads here, so the test calls the client callbacks itself, in the order a
        // load would produce them.
        shadowWeb(web).getWebViewClient().onPageStarted(web, agreement, null);
        shadowWeb(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, page.viewBinding.progressBar.getVisibility());
        assertEquals(60, page.viewBinding.progressBar.getProgress());
        shadowWeb(web).getWebChromeClient().onReceivedTitle(web, "康复运动处方说明与注意事项全文");
        shadowWeb(web).getWebViewClient().onPageFinished(web, agreement);
        assertEquals(View.GONE, page.viewBinding.progressBar.getVisibility());
        // A 15-character title received from the page replaces the initial toolbar title and is
        // cut to its first 10 characters followed by "...".
        assertEquals("康复运动处方说明与注...", page.toolbar.getTitle().toString());
        // The submit button stays hidden on a page opened from the protocol link.
        assertEquals(View.GONE, page.viewBinding.submitText.getVisibility());

        // Back first steps through the web history without closing the page, and closes the page
        // only once there is no history left.
        shadowWeb(web).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowWeb(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowWeb(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    /** A page's own site stays in the view with the bridge; other sites and app links go to the system. */
    @Test
    public void linksLeaveTheBridgeUnlessTheyStayOnThePagesSite() {
        Backend.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String url = Backend.server().apiBase().replace("/api/patient/", "/pages/bluetooth-help.html");
        WebViewActivity.jumpToWeb(host, url, "URL", false);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.viewBinding.webView;
        // Local file access is turned off in the WebView settings.
        assertFalse(web.getSettings().getAllowFileAccess());
        WebViewClient client = shadowWeb(web).getWebViewClient();

        // A page on the same host returns false, so the WebView loads it itself and no activity is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(web, url.replace("bluetooth-help", "patient-funlog")));
        assertNull(shadowOf(page).getNextStartedActivity());
        // A link to another host returns true and is passed to the system as an ACTION_VIEW intent
        // carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/ad.html"));
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/ad.html", outside.getDataString());

        // An app link that nothing on the phone handles is dropped with a note, not a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The unknown scheme is still reported as handled, and the failure shows a toast instead
        // of crashing.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://scheme:open"));
        assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
    }

    /** The prescription page form: H5 content with the agree button, which broadcasts its event and closes. */
    @Test
    public void theAgreeButtonPostsItsEventAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String html = "<html><body><h1>运动处方</h1></body></html>";
        // Opened in "H5" mode, the page receives an HTML string rather than a URL, together with
        // the page title.
        WebH5ViewActivity.jumpToWebShowBtn(host, "H5", html, "运动处方");
        Intent intent = shadowOf(host).getNextStartedActivity();

        WebH5ViewActivity page = Robolectric.buildActivity(WebH5ViewActivity.class, intent).setup().get();
        // The HTML is loaded as data with a base URL, not as an address.
        assertEquals(html, shadowWeb(page.viewBinding.webView).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, page.viewBinding.submitText.getVisibility());

        // LiveEventBus keeps the first Application it saw; on a phone there is only one.
        AppUtils.init(RuntimeEnvironment.getApplication());
        page.viewBinding.submitText.performClick();
        // The event goes out as a broadcast, which is sent once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent event = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // The event key travels in the "leb_ipc_key" extra, so the broadcasts are searched for
            // the agree-protocol key.
            if (LiveEventBusKey.INSTANCE.getEVENT_KEY_AGREE_PROTOCOL().equals(sent.getStringExtra("leb_ipc_key"))) {
                event = sent;
            }
        }
        assertNotNull(event);
        assertTrue(page.isFinishing());
    }

    /** A page opened without its data does not load the text "null": it says so and closes. */
    @Test
    public void aPageWithoutDataClosesWithAMessage() {
        // An intent with no extras at all leaves the page without any data to show.
        WebH5ViewActivity page = Robolectric.buildActivity(WebH5ViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebH5ViewActivity.class)).setup().get();
        assertEquals("无效的页面数据", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        // The page loads no URL before closing.
        assertEquals(null, shadowWeb(page.viewBinding.webView).getLastLoadedUrl());
    }

    /** The patient report form of the plain web page: own back icon, reload on EVENT_KEY_REFRESH_H5. */
    @Test
    public void theWebPageReloadsWhenAskedAndClosesFromItsBackIcon() {
        Backend.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String url = Backend.server().apiBase().replace("/api/patient/", "/pages/bluetooth-help.html");
        WebViewActivity.jumpToWeb(host, url, "URL", true);
        Intent intent = shadowOf(host).getNextStartedActivity();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.viewBinding.webView;
        assertEquals(url, shadowWeb(web).getLastLoadedUrl());

        // A false value on the refresh event leaves the page alone. Delivery needs the main looper
        // to run.
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_REFRESH_H5(), Boolean.class).post(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowWeb(web).getReloadInvocations());
        // A true value reloads the page exactly once.
        LiveEventBus.get(LiveEventBusKey.INSTANCE.getEVENT_KEY_REFRESH_H5(), Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowWeb(web).getReloadInvocations());

        // The page's own back icon closes the activity directly.
        page.viewBinding.backIcon.performClick();
        assertTrue(page.isFinishing());
    }
}
