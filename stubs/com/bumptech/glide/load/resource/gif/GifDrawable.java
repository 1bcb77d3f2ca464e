// Stands in for Glide's GifDrawable: an animated GIF, shown here as its first frame.
package com.bumptech.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Not Animatable, unlike Glide's GifDrawable, so there is no start or stop to call.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }
}
