/*
 * Stand-in for Umeng share's image (UMImage): an image URL or a drawable id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public CompressStyle compressStyle;

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public enum CompressStyle {
        SCALE
    }
}
