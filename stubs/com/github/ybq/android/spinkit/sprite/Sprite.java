// Stands in for SpinKit's Sprite: a loading drawable, here a circle of dots with a bright spot that
// runs round.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws by its level: a ProgressBar's indeterminate animation sweeps the level of a drawable that
 * is not Animatable from 0 to 10000 over and over, which moves the spot once round.
 */
public class Sprite extends Drawable {
    private static final int DOTS = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public Sprite() {
        // Always grey: there is no setColor here, unlike SpinKit's Sprite.
        paint.setColor(Color.GRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float dotRadius = radius / 6f;
        int lead = getLevel() * DOTS / 10001;
        for (int i = 0; i < DOTS; i++) {
            // Each dot fades the further it lags behind the leading one.
            int lag = (lead - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - lag) / DOTS);
            double angle = 2 * Math.PI * i / DOTS;
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.sin(angle) * (radius - dotRadius),
                    bounds.exactCenterY() - (float) Math.cos(angle) * (radius - dotRadius), dotRadius, paint);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
