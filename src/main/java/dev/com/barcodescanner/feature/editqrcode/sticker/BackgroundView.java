/*
 * Draws one background bitmap at its origin through a replaceable matrix and ignores all touches.
 * setMatrix swaps the matrix and requests a redraw, while setBgBitmap only stores the bitmap, so a
 * new bitmap appears only on the next redraw.
 */
package dev.com.barcodescanner.feature.editqrcode.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class BackgroundView extends View {

    private Matrix canvasMatrix = new Matrix();
    Bitmap bgBitmap;

    public BackgroundView(Context context) {
        super(context);
    }

    private void drawBitmapWithMatrix(Canvas canvas) {
        // The matrix replaces whatever transform the canvas had, so the bitmap's pixel space is
        // mapped straight onto the view.
        canvas.setMatrix(this.canvasMatrix);
        canvas.drawBitmap(this.bgBitmap, 0.0f, 0.0f, null);
    }

    public Bitmap getBitmap() {
        return this.bgBitmap;
    }

    public Matrix getCanvasMatrix() {
        return this.canvasMatrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBitmapWithMatrix(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false means this view never consumes touches.
        return false;
    }

    public void setBgBitmap(Bitmap bitmap) {
        this.bgBitmap = bitmap;
    }

    public void setMatrix(Matrix matrix) {
        this.canvasMatrix = matrix;
        invalidate();
    }
}
