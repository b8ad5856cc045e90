/*
 * Builds a full-screen page from its intent extras. A QNetImageView fills a FrameLayout, shows the
 * image at extra_ad_image_url and opens extra_ad_link on a tap, and a close button sits at the top
 * end. One QNetAdListenerImplement, built from the slot, advertiser and ad-type extras, sends the
 * image's show, tap and detach to the back end.
 */
package com.pridelor.adlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pridelor.adlibrary.callback.QNetAdListenerImplement;
import com.pridelor.adlibrary.view.QNetImageView;

/**
 * The full-screen envelope: the material that QNetAd preloaded, its link on a tap, and a close
 * button. Show, click and close are reported.
 */
public class RedPaperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Built once, so every report from this page carries the same slot, advertiser and ad
        // type; a missing extra is passed on as null.
        final QNetAdListenerImplement adListenerImplement = new QNetAdListenerImplement(
                intent.getStringExtra("extra_adslot_id"),
                intent.getStringExtra("extra_advertise_name"),
                intent.getStringExtra("extra_adtype_name"));

        FrameLayout rootLayout = new FrameLayout(this);
        QNetImageView adImageView = new QNetImageView(this);
        adImageView.setAdLink(intent.getStringExtra("extra_ad_link"));
        adImageView.setImageUrl(intent.getStringExtra("extra_ad_image_url"));
        adImageView.setLifeListener(new QNetImageView.OnViewLifeListener() {
            // The load was QNetAd's preload.
            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onShowSuccess() {
                adListenerImplement.showAdSuccess();
            }

            @Override
            public void onDestroy() {
                // Fires when the image view leaves the window, which also happens when the close
                // button finishes the page.
                adListenerImplement.onPageDestroy();
            }

            @Override
            public void onClickContent() {
                adListenerImplement.onClickAdContent();
            }
        });
        rootLayout.addView(adImageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Added after the image, so the FrameLayout draws it on top and it takes taps in its
        // corner.
        rootLayout.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        setContentView(rootLayout);
    }
}
