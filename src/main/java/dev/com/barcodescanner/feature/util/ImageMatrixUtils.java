/*
 * Builds Matrix transforms that place a bitmap using one uniform scale. createFitMatrix sizes the
 * bitmap to fit wholly inside a view and centres it. createCropMatrix scales it to cover a crop
 * rectangle and pins its top-left corner to that rectangle. The two methods are independent and
 * share no state.
 */
package dev.com.barcodescanner.feature.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

public class ImageMatrixUtils {
    public static Matrix createFitMatrix(Bitmap bm, int viewWidth, int viewHeight) {

        Matrix matrix = new Matrix();

        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();

        float scaleWidth;
        float scaleHeight;

        //Calculate Scaling
        float scale;
        float scaleView = (float) viewWidth / viewHeight;
        float scaleBitmap = (float) bmWidth / bmHeight;
        // Each branch scales by the limiting side, so the whole bitmap stays inside the view. E.g.
        // a 1080x1920 view with a 2000x1000 bitmap takes the landscape-bitmap branch: scale =
        // 1080/2000 = 0.54, giving 1080x540.
        if (scaleView < 1) {
            if (bmWidth > bmHeight) {

                scale = (float) viewWidth / bmWidth;
            } else {
                if (scaleView > scaleBitmap) {
                    scale = (float) viewHeight / bmHeight;
                } else {
                    scale = (float) viewWidth / bmWidth;
                }
            }
        } else {
            if (bmWidth > bmHeight) {

                if (scaleView > scaleBitmap) {
                    scale = (float) viewHeight / bmHeight;
                } else {
                    scale = (float) viewWidth / bmWidth;
                }
            } else {
                scale = (float) viewHeight / bmHeight;

            }
        }
        scaleHeight = scale;
        scaleWidth = scale;


        // Apply Scale
        matrix.postScale(scaleWidth, scaleHeight);


        //Move bitmap to screen center
        float dx = (int) ((viewWidth - bmWidth * scaleWidth) / 2f);
        // Offsets are truncated to whole pixels. For the example, dx = 0 and dy = (1920 - 540) / 2
        // = 690.
        float dy = (int) ((viewHeight - bmHeight * scaleHeight) / 2f);

        matrix.postTranslate(dx, dy);


        return matrix;
    }

    public static Matrix createCropMatrix(Rect crop, Bitmap bm) {
        Matrix matrix = new Matrix();
        int horizontalPadding = crop.left;
        int topPadding = crop.top;


        int screenImageRight = crop.right;
        int screenImageBottom = crop.bottom;

        int bitmapWidth = bm.getWidth();
        int bitmapHeight = bm.getHeight();

        int screenImageWidth = screenImageRight - horizontalPadding;
        int screenImageHeight = screenImageBottom - topPadding;

        float scaleWidth;
        float scaleHeight;

        //Calculate Scaling
        float scale;
        float scaleCropArea = (float) screenImageWidth / screenImageHeight;
        float scaleBitmap = (float) bitmapWidth / bitmapHeight;
        // These branches pick the opposite side from createFitMatrix, so the scaled bitmap covers
        // the whole crop area and may overflow it. Square bitmaps take the portrait path.
        if (screenImageWidth < screenImageHeight) {
            if (bitmapWidth > bitmapHeight) {

                scale = (float) screenImageHeight / bitmapHeight;
            } else {
                if (scaleCropArea > scaleBitmap) {
                    scale = (float) screenImageWidth / bitmapWidth;
                } else {
                    scale = (float) screenImageHeight / bitmapHeight;
                }
            }
        } else {
            if (bitmapWidth > bitmapHeight) {

                if (scaleCropArea > scaleBitmap) {
                    scale = (float) screenImageWidth / bitmapWidth;
                } else {
                    scale = (float) screenImageHeight / bitmapHeight;
                }
            } else {
                scale = (float) screenImageWidth / bitmapWidth;

            }
        }
        scaleHeight = scale;
        scaleWidth = scale;


        // Apply Scale
        matrix.postScale(scaleWidth, scaleHeight);


        //Move bitmap to crop area
        float dx = horizontalPadding;
        // There is no centring: the bitmap starts at the crop's top-left, and any excess extends
        // right or down. E.g. crop (100,200,500,800) is 400x600; a 1000x500 bitmap scales by
        // 600/500 = 1.2 to 1200x600 and is placed at (100,200).
        float dy = topPadding;


        matrix.postTranslate(dx, dy);

        return matrix;
    }
}
