package com.pridelor.adlibrary.callback;

import com.pridelor.adlibrary.AdNet;

/**
 * Reports what happens to one ad (slot, advertiser, ad type) to the back end.
 */
public class QNetAdListenerImplement {

    private final AdNet adNet;

    public QNetAdListenerImplement(String adSlotId, String advertiserName, String adTypeName) {
        adNet = new AdNet(advertiserName, adSlotId, adTypeName);
    }

    public void loadAdSuccess() {
        adNet.adReportEvent(AdNet.EVENT_LOAD);
    }

    public void showAdSuccess() {
        adNet.adReportEvent(AdNet.EVENT_SHOW);
    }

    public void onPageDestroy() {
        adNet.adReportEvent(AdNet.EVENT_CLOSE);
    }

    public void onClickAdContent() {
        adNet.adReportEvent(AdNet.EVENT_CLICK);
    }
}
