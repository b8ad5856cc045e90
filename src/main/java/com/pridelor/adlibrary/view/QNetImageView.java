/*
 * Holds an ad's image address and its link. When the view is attached to a window, it starts a
 * Glide load of imageUrl into itself, and once the drawable is set it tells the life listener of
 * load and show together. A tap opens adLink with a view intent and then reports the click, and
 * detaching reports destroy. The setters must run before the view is attached, because the URL is
 * read at attach time.
 */
package com.pridelor.adlibrary.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An ad material: its image, loaded with Glide once the view is on screen, and its link, opened
 * on a tap. The life listener hears of each step.
 */
public class QNetImageView extends ImageView {

    private String adLink;

    private String imageUrl;

    private OnViewLifeListener lifeListener;

    public QNetImageView(Context context) {
        super(context);
        // Set in the constructor, so every instance opens its link on a tap, even one with no life
        // listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adLink));
                // A new task, so that a context which is not an activity can start it too.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                if (lifeListener != null) {
                    lifeListener.onClickContent();
                }
            }
        });
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLifeListener(OnViewLifeListener lifeListener) {
        this.lifeListener = lifeListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Glide.with(getContext()).load(imageUrl).into(new DrawableImageViewTarget(this) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // super puts the drawable on the view first, so the listener hears of the show
                // only once the image is there.
                super.onResourceReady(resource, transition);
                if (lifeListener != null) {
                    lifeListener.onLoadSuccess();
                    lifeListener.onShowSuccess();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifeListener != null) {
            lifeListener.onDestroy();
        }
    }

    public interface OnViewLifeListener {

        void onLoadSuccess();

        void onShowSuccess();

        void onDestroy();

        void onClickContent();
    }
}
