// Stands in for SpinKit's SpriteFactory: the drawable for a Style.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public final class SpriteFactory {

    private SpriteFactory() {
    }

    /**
     * Every style draws the one plain shape Sprite knows, a fading circle of dots.
     */
    public static Sprite create(Style style) {
        return new Sprite();
    }
}
