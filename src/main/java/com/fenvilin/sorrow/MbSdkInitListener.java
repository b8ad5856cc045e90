package com.fenvilin.sorrow;

/**
 * Told by Goa.init whether the ad SDK is ready.
 */
public interface MbSdkInitListener {

    void initSuccess();

    void initFailed(int errCode, String errDesc);
}
