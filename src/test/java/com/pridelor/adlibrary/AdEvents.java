/*
 * Holds each listener callback as a string in call order, so a test can check the whole sequence
 * with one assertEquals on events.toString().
 */
package com.pridelor.adlibrary;

import java.util.ArrayList;
import java.util.List;

/** Records what QNetAd tells its listener: "load", "finish" or "error:<message>". */
public class AdEvents implements QNetAd.OnQNetAdListener {

    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdFinish() {
        events.add("finish");
    }

    @Override
    public void onAdLoadSuccess() {
        events.add("load");
    }

    @Override
    public void onError(String error) {
        events.add("error:" + error);
    }
}
