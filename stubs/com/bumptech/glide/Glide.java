// Stands in for Glide's entry point: image loads for a context.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        // A new manager on every call, where Glide reuses one for each context.
        return new RequestManager(context);
    }
}
