package com.pridelor.adlibrary;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import qcom.common.util.LogUtil;

/**
 * Talks to the ad back end: the config fetch of QnSdkInit and the event reports of one ad.
 */
public class AdNet {

    /**
     * The back end's address is the system property qn.server; without it, the back end on this
     * machine's port 8765.
     */
    public static final String SERVER_PROPERTY = "qn.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    public static final String EVENT_LOAD = "load";
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_CLOSE = "close";

    private static final int TIMEOUT_MS = 5000;

    private final String advertiserName;
    private final String adSlotId;
    private final String adTypeName;

    public AdNet(String advertiserName, String adSlotId, String adTypeName) {
        this.advertiserName = advertiserName;
        this.adSlotId = adSlotId;
        this.adTypeName = adTypeName;
    }

    /**
     * Sends one event report off the main thread. A report that fails is only logged.
     */
    public void adReportEvent(String adEventType) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("adEventType", adEventType);
        report.put("adSlotId", adSlotId);
        report.put("advertiserName", advertiserName);
        report.put("adTypeName", adTypeName);
        final String body = new Gson().toJson(report);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    request("/report", body);
                } catch (IOException e) {
                    LogUtil.e("广告事件上报失败:" + e);
                }
            }
        }).start();
    }

    /**
     * A GET of the path on the back end, or a POST of the JSON body when there is one. Returns the
     * answer's text; any status but 200 is an IOException.
     */
    static String request(String path, String body) throws IOException {
        URL url = new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + status);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
