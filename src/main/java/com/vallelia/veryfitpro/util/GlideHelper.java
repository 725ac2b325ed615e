/*
 * Starts an asynchronous Glide load of a URL into an ImageView, tied to the given context's
 * lifecycle.
 */
package com.vallelia.veryfitpro.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture by URL into an ImageView.
 */
public class GlideHelper {

    public static void load(Context context, String url, int placeholder, ImageView view) {
        // The placeholder drawable is reused as the image shown when the load fails.
        load(context, url, placeholder, placeholder, view);
    }

    public static void load(Context context, String url, int placeholder, int error, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(view);
    }
}
