// Stands in for Glide's RequestBuilder: one image load, decoded on the framework and shown in an
// ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * T is what the load shows: a Drawable, or a GifDrawable after asGif.
 */
public class RequestBuilder<T> {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private final boolean gif;
    private Object model;

    RequestBuilder(Context context, boolean gif) {
        this.context = context;
        this.gif = gif;
    }

    public RequestBuilder<T> load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    /**
     * A "file:///android_asset/..." path or a file's path.
     */
    public RequestBuilder<T> load(String path) {
        model = path;
        return this;
    }

    /**
     * Decodes the image at once, on the calling thread, and shows it; a GIF shows its first
     * frame. An image that cannot be read leaves the view empty.
     */
    public void into(ImageView view) {
        // Nothing is cached or run in the background here. Glide decodes off the main thread and
        // keeps memory and disk caches, so here each call reads and decodes the image again.
        Resources res = context.getResources();
        if (!gif && model instanceof Integer) {
            // A drawable resource may be a vector or a shape, not only a bitmap.
            view.setImageDrawable(context.getDrawable((Integer) model));
            return;
        }
        Bitmap bitmap = model instanceof Integer
                ? BitmapFactory.decodeResource(res, (Integer) model) : decode((String) model);
        if (bitmap == null) {
            view.setImageDrawable(null);
        } else {
            view.setImageDrawable(gif ? new GifDrawable(res, bitmap) : new BitmapDrawable(res, bitmap));
        }
    }

    private Bitmap decode(String path) {
        if (!path.startsWith(ASSET_PREFIX)) {
            // A web URL also lands here and gives null, where Glide would download it.
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
