/*
 * Runs banner, envelope and full-screen envelope ads end to end under Robolectric, against a back
 * end process started for each test. Each test calls a QNetAd show method on a FrameLayout inside
 * a real activity and idles the main looper until views appear. It then taps the loaded image and
 * reads the link from the next started activity's intent. Reports are checked by polling the lines
 * the back end prints, through awaitReport. The last test saves broken configs straight into the
 * cache and expects one onError call and no view for each.
 */
package com.pridelor.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.pridelor.adlibrary.data.AdConfigData;
import com.pridelor.adlibrary.ui.RedPaperActivity;
import com.pridelor.adlibrary.view.QNetImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    private BackEnd backEnd;
    private Activity activity;
    private FrameLayout container;
    private final AdEvents listener = new AdEvents();
    /**
     * JUnit builds a new instance for each test method, so every test starts with a fresh QNetAd
     * and an empty events list.
     */
    private final QNetAd qNetAd = new QNetAd.Builder().listener(listener).create();
    /**
     * The shadow records activities started through the application, which is how the link opened
     * by a tap on a material is observed.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        // Clears the cache so that no config saved by an earlier test, such as the broken ones in
        // the last test, is still there.
        QnCacheData.getInstance().clearData();
        // BackEnd.start points AdNet.SERVER_PROPERTY at the new server, so it must run before any
        // QNetAd call.
        backEnd = BackEnd.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // If -Dqn.server was given, no process was started and stop does nothing.
        backEnd.stop();
    }

    /** Waits for the material in the container's last view, taps it and returns the link opened. */
    private String tapShownMaterial() {
        // Takes the last child so that, after a second showBanner call, the newest material is
        // tapped and not the first one.
        QNetImageView material = (QNetImageView) container.getChildAt(container.getChildCount() - 1);
        // The drawable arrives asynchronously, so the main looper is run until it is set, for ten
        // seconds at most.
        BackEnd.idleUntil(() -> material.getDrawable() != null);
        material.performClick();
        // getNextStartedActivity consumes the intent, so each tap's link is read once; if no
        // activity was started it returns null and this line throws.
        return app.getNextStartedActivity().getDataString();
    }

    @Test
    public void bannersShowTheMaterialsInTurnAndReport() {
        qNetAd.showBanner(container);
        // Waits until exactly one view has been added before the first tap.
        BackEnd.idleUntil(() -> container.getChildCount() == 1);
        assertEquals("https://www.example.com/ad/banner_1", tapShownMaterial());
        qNetAd.showBanner(container);
        // A second showBanner call shows the next material: banner_2 after banner_1.
        assertEquals("https://www.example.com/ad/banner_2", tapShownMaterial());
        // The views are removed before waiting, because the loop below also awaits a close report.
        container.removeAllViews();
        // A report matches when it holds each value as a quoted string anywhere in its line, so
        // event, slot, advertiser and type are not checked against their keys.
        for (String event : new String[]{"load", "show", "click", "close"}) {
            backEnd.awaitReport(event, "banner_01", "qnet", "image");
        }
        // Banners send reports to the server but make no listener call, so not even "load" is
        // recorded.
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void envelopeShowsOnItsSlot() {
        qNetAd.showEnvelop(container);
        BackEnd.idleUntil(() -> container.getChildCount() == 1);
        assertEquals("https://www.example.com/ad/envelope_1", tapShownMaterial());
        // Only the click is awaited here; no other report is checked for the envelope.
        backEnd.awaitReport("click", "envelope_01", "qnet", "image");
    }

    @Test
    public void fullScreenEnvelopeOpensRedPaperActivity() {
        qNetAd.showEnvelopFullScreen(activity);
        // peek leaves the intent in place, so the next line can still take it.
        BackEnd.idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(RedPaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("envelope_fullscreen_01", intent.getStringExtra("extra_adslot_id"));
        assertEquals("image", intent.getStringExtra("extra_adtype_name"));

        // The page is built from the captured intent, so it sees the same slot and type extras.
        ActivityController<RedPaperActivity> page = Robolectric.buildActivity(RedPaperActivity.class, intent).setup();
        FrameLayout root = (FrameLayout) page.get().findViewById(android.R.id.content);
        FrameLayout pageRoot = (FrameLayout) root.getChildAt(0);
        // Relies on this layout: the content frame's first child is the page root, whose child 0
        // is the material image and child 1 the close button.
        ImageView material = (ImageView) pageRoot.getChildAt(0);
        BackEnd.idleUntil(() -> material.getDrawable() != null);
        material.performClick();
        assertEquals("https://www.example.com/ad/envelope_fullscreen_1", app.getNextStartedActivity().getDataString());
        Button close = (Button) pageRoot.getChildAt(1);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        // A tap on close must finish the page.
        assertTrue(page.get().isFinishing());
        // The lifecycle is run down to destroy before the close report is awaited.
        page.pause().stop().destroy();
        for (String event : new String[]{"show", "click", "close"}) {
            backEnd.awaitReport(event, "envelope_fullscreen_01", "qnet", "image");
        }
    }

    @Test
    public void eachConfigErrorReachesOnErrorAndAddsNoView() {
        // A minimal material list, used only by the last case: an advertiser with materials but no
        // adType.
        String material = "\"advertSet\": [{\"adLink\": \"https://www.example.com/ad\", \"imageUrl\": \"x\"}]";
        // Each case pairs a config with its expected error: ads switched off, no banner_01 slot,
        // an empty advertiser list, and an advertiser without an ad type.
        String[][] cases = {
                {"{\"showAds\": false, \"config\": []}", "后台已关闭广告"},
                {"{\"showAds\": true, \"config\": [{\"adSlotId\": \"banner_02\"}]}", "后台没有配置banner_01广告位"},
                {"{\"showAds\": true, \"config\": [{\"adSlotId\": \"banner_01\", \"advertiser\": []}]}",
                        "后台没有配置广告商"},
                {"{\"showAds\": true, \"config\": [{\"adSlotId\": \"banner_01\", \"advertiser\": [{\"name\": \"qnet\","
                        + " \"rate\": 100, \"configurable\": true, " + material + "}]}]}", "后台没有配置这个广告类型"},
        };
        for (String[] c : cases) {
            QnCacheData.getInstance().saveAdConfigData(new Gson().fromJson(c[0], AdConfigData.class));
            // Cleared for each case, so exactly one error must come from this showBanner call.
            listener.events.clear();
            qNetAd.showBanner(container);
            // The error is already recorded without idling the looper, so it must be reported
            // synchronously.
            assertEquals("[error:" + c[1] + "]", listener.events.toString());
            assertEquals(0, container.getChildCount());
        }
    }
}
