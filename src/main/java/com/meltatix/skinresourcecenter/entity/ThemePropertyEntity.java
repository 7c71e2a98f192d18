/*
 * Holds the themed properties of one point: its key, a background string and a text color string.
 * getDrawable hands a URL to Glide with the context given.
 */
package com.meltatix.skinresourcecenter.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ThemePropertyEntity {
    public String key;
    public String background;
    public String textColor;

    public Drawable getDrawable(Context context,String url) {
        Drawable drawable = null;
        // An empty or null URL returns null at once, before Glide is asked to load anything.
        if(TextUtils.isEmpty(url)){
            return drawable;
        }
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

            }
        });
        return drawable;
    }
}
