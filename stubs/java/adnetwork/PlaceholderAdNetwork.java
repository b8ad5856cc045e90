/*
 * Stand-in for the ByteDance and Tencent ad network SDKs, which no registry serves. Each network
 * loads an ad for a slot as a plain placeholder (a block in the network's colour with its name on
 * it), plays it in a container, and calls back shown, clicked (a tap), rewarded (a reward video
 * played to its end) and closed, after PLAY_MILLIS. It fetches and tracks nothing.
 */
package adnetwork;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlaceholderAdNetwork {

    public static final PlaceholderAdNetwork BYTE_DANCE = new PlaceholderAdNetwork("ByteDance", 0xFF1F5EFF);
    public static final PlaceholderAdNetwork TENCENT = new PlaceholderAdNetwork("Tencent", 0xFF0E8A5F);

    /** How long an ad plays before it closes by itself. */
    public static final long PLAY_MILLIS = 3000;

    private final String name;
    private final int color;

    private PlaceholderAdNetwork(String name, int color) {
        this.name = name;
        this.color = color;
    }

    /**
     * Asks the network for a splash ad, or a reward video, for the slot. The answer comes on the
     * main thread; a slot without an id has no ad.
     */
    public void loadAd(final String slotId, final boolean rewardVideo, final LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onFailed(name + ": no ad for a slot without an id");
                } else {
                    listener.onLoaded(new Ad(rewardVideo));
                }
            }
        });
    }

    public interface LoadListener {

        void onLoaded(Ad ad);

        void onFailed(String reason);
    }

    public interface AdListener {

        void onShown();

        void onClicked();

        void onRewarded();

        void onClosed();
    }

    public class Ad {

        private final boolean rewardVideo;

        private Ad(boolean rewardVideo) {
            this.rewardVideo = rewardVideo;
        }

        /**
         * Plays the ad over the whole container; it closes itself after PLAY_MILLIS.
         */
        public void show(final ViewGroup container, final AdListener listener) {
            final TextView adView = new TextView(container.getContext());
            adView.setText(name);
            adView.setTextSize(28);
            adView.setTextColor(Color.WHITE);
            adView.setBackgroundColor(color);
            adView.setGravity(Gravity.CENTER);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClicked();
                }
            });
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onShown();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.removeView(adView);
                    if (rewardVideo) {
                        listener.onRewarded();
                    }
                    listener.onClosed();
                }
            }, PLAY_MILLIS);
        }
    }
}
