/*
 * Checks QnSdkInit.init against a back end process. A successful fetch caches the parsed config. A
 * refused connection, a 404 answer or malformed JSON end in onInitError and leave the cache empty.
 * init answers through a listener, so each call is followed by running the main looper until a new
 * outcome appears; outcomes pile up across calls within one test. The last test posts a report
 * straight through AdNet without init.
 */
package com.pridelor.adlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridelor.adlibrary.data.AdConfigData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QnSdkInitTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void clearCache() {
        QnCacheData.getInstance().clearData();
    }

    private void initAndWait() {
        // Counts outcomes first, so a second call in the same test waits for its own answer and
        // not the earlier one.
        int before = outcomes.size();
        QnSdkInit.init(new QnSdkInit.QnSdkInitListener() {
            @Override
            public void onInitSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onInitError() {
                outcomes.add("error");
            }
        });
        // Fails after ten seconds if neither callback runs.
        BackEnd.idleUntil(() -> outcomes.size() > before);
    }

    @Test
    public void fetchesAndCachesTheConfig() throws Exception {
        BackEnd backEnd = BackEnd.start();
        try {
            initAndWait();
            assertEquals("[success]", outcomes.toString());
            AdConfigData data = QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG);
            assertTrue(data.showAds);
            AdConfigData.Config banner = data.config.get(0);
            assertEquals("banner_01", banner.adSlotId);
            // The back end replaces {host} in config.json with the request's Host header, so
            // material URLs share the server property's host and port.
            assertEquals(System.getProperty(AdNet.SERVER_PROPERTY) + "/material.png",
                    banner.advertiser.get(0).advertSet.get(0).imageUrl);
        } finally {
            backEnd.stop();
        }
    }

    @Test
    public void noServerIsAnInitError() throws Exception {
        // down binds a free port and closes it at once, so connecting to it should be refused.
        BackEnd.down();
        initAndWait();
        assertEquals("[error]", outcomes.toString());
        assertEquals(null, QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG));
    }

    @Test
    public void badStatusAndBadJsonAreInitErrors() throws Exception {
        // The temporary folder starts empty, so /config finds no config.json and the first init
        // gets a 404.
        BackEnd backEnd = BackEnd.start(folder.getRoot().getPath());
        try {
            initAndWait();
            // The back end reads the file on each request, so the second init gets a 200 answer
            // with truncated JSON.
            Files.writeString(folder.getRoot().toPath().resolve("config.json"), "{\"showAds\": tru");
            initAndWait();
            assertEquals("[error, error]", outcomes.toString());
            assertEquals(null, QnCacheData.getInstance().getAdConfigData(QnCacheData.KEY_AD_CONFIG));
        } finally {
            backEnd.stop();
        }
    }

    @Test
    public void anEventReportReachesTheServer() throws Exception {
        BackEnd backEnd = BackEnd.start();
        try {
            // The constructor arguments show up in the report as advertiser, slot and type,
            // matching the values awaited below.
            new AdNet("tencent_you_liang_hui", "splash_02", "image_text").adReportEvent(AdNet.EVENT_CLICK);
            backEnd.awaitReport("click", "splash_02", "tencent_you_liang_hui", "image_text");
        } finally {
            backEnd.stop();
        }
    }
}
