package com.velrirex.daidai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

/** Loads images from a Uri into views through Glide. */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, Uri uri, ImageView view) {
        Glide.with(context).load(uri).into(view);
    }

    /** Loads the image as a bitmap and tells the listener, e.g. to size the view to the image. */
    public void loadImage(Context context, Uri uri, ImageView view, RequestListener<Uri, Bitmap> listener) {
        Glide.with(context).load(uri).asBitmap().listener(listener).into(view);
    }
}
