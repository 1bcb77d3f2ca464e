// Stands in for ZXingScannerView of the me.dm7 barcode scanner library: a live preview of
// android.hardware.Camera whose frames are decoded with ZXing.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

/**
 * Extends SurfaceView directly, unlike the library's view, which is a FrameLayout that also draws
 * a viewfinder over the preview.
 */
public class ZXingScannerView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Receives the first code decoded after {@link #startCamera()}. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private static final String TAG = "ZXingScannerView";

    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private ResultHandler resultHandler;
    private boolean autoFocus;
    private boolean flash;
    private boolean surfaceReady;

    public ZXingScannerView(Context context) {
        this(context, null);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        applyParameters();
    }

    /** Switches the torch; the choice is kept and applied again whenever the camera opens. */
    public void setFlash(boolean flash) {
        this.flash = flash;
        applyParameters();
    }

    /** Opens the camera and starts taking preview frames. */
    public void startCamera() {
        if (camera == null) {
            try {
                // The camera opens here on the calling thread, while the library opens it on a
                // background thread.
                camera = Camera.open();
            } catch (RuntimeException e) {
                // Another app holds the camera; the next startCamera() tries again.
                Log.w(TAG, "camera unavailable", e);
            }
            if (camera == null) {
                return;
            }
            applyParameters();
        }
        // Most back cameras are mounted sideways, so a portrait screen turns the preview.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // This is fixed at 90 or 0 here, while the library works it out from how the camera is
        // mounted and how the screen is turned.
        camera.setDisplayOrientation(portrait ? 90 : 0);
        if (surfaceReady) {
            setPreviewDisplay();
        }
        camera.setOneShotPreviewCallback(this);
        camera.startPreview();
    }

    /** Stops the preview; no frames come until {@link #startCamera()} runs again. */
    public void stopCameraPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** Releases the camera for other apps. */
    public void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            // The camera is released without stopping the preview first, unlike the library, which
            // stops the preview and detaches the camera from its view.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        Result result = decode(data, size.width, size.height);
        if (result == null) {
            // One frame at a time: the next is asked for only after this one, so frames never
            // queue up on the main thread.
            camera.setOneShotPreviewCallback(this);
        } else if (resultHandler != null) {
            // Only the first code reaches the handler: no frame comes until startCamera() runs
            // again.
            camera.setPreviewCallback(null);
            // The camera was opened on the main thread, so its frames, and this call, run there.
            resultHandler.handleResult(result);
        }
    }

    /** Reads the luminance plane, the first width*height bytes of an NV21 frame. */
    private Result decode(byte[] data, int width, int height) {
        if (data == null || data.length < width * height) {
            return null;
        }
        Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (result == null) {
            // A 1D code held level in portrait lies across the sensor's rows: try the frame turned.
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            result = decode(new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false));
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** Puts the focus and torch choices into the open camera, where it supports them. */
    private void applyParameters() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (autoFocus && focusModes != null
                && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        String flashMode = flash ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Setting a mode the camera lacks makes setParameters fail on a device.
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
    }

    private void setPreviewDisplay() {
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            Log.w(TAG, "no preview surface", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // The preview may have started without a surface; Camera allows setting it once then.
        if (camera != null) {
            setPreviewDisplay();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
