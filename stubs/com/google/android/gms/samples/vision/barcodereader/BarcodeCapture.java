// Stands in for BarcodeCapture of the vision barcode reader sample library: a fragment that runs
// the preview of android.hardware.Camera and decodes every code in each frame with ZXing.
package com.google.android.gms.samples.vision.barcodereader;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class BarcodeCapture extends Fragment implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final int REQUEST_CAMERA = 1;

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private BarcodeRetriever listener;
    private Camera camera;
    private SurfaceView preview;
    private TextView foundText;
    private boolean surfaceReady;
    /** x0() opened the camera; O() turns this into a restart on the next resume. */
    private boolean started;
    private boolean restartOnResume;
    private boolean decoding = true;

    private boolean autoFocus;
    private boolean multiple;
    private boolean newOnly;
    private boolean continuous = true;
    private boolean flash;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean showFound;

    /** Registers the host that hears of the codes found. */
    public void setRetrieval(BarcodeRetriever listener) {
        this.listener = listener;
    }

    /** Focuses continuously, where the camera can. */
    public BarcodeCapture k(boolean autoFocus) {
        this.autoFocus = autoFocus;
        applyParameters();
        return this;
    }

    /** Reads every code in a frame instead of the first one found. */
    public BarcodeCapture setSupportMultipleScan(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    /** Reports only codes not scanned before, so a code held in view is reported once. */
    public BarcodeCapture n(boolean newOnly) {
        this.newOnly = newOnly;
        return this;
    }

    /** Keeps decoding after a report; when false, decoding waits for p(true). */
    public BarcodeCapture o(boolean continuous) {
        this.continuous = continuous;
        return this;
    }

    /** Switches the torch. */
    public BarcodeCapture setShowFlash(boolean flash) {
        this.flash = flash;
        applyParameters();
        return this;
    }

    /**
     * Limits the formats read: one bit per ZXing BarcodeFormat ordinal, 0 for every format.
     */
    public BarcodeCapture setBarcodeFormat(int formats) {
        hints.remove(DecodeHintType.POSSIBLE_FORMATS);
        if (formats != 0) {
            List<BarcodeFormat> wanted = new ArrayList<>();
            for (BarcodeFormat format : BarcodeFormat.values()) {
                if ((formats & (1 << format.ordinal())) != 0) {
                    wanted.add(format);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, wanted);
        }
        return this;
    }

    /** Picks the camera by Camera.CameraInfo facing: 0 back, 1 front; used when x0() opens it. */
    public BarcodeCapture setCameraFacing(int facing) {
        this.facing = facing;
        return this;
    }

    /** Lists the texts scanned so far over the preview. */
    public BarcodeCapture setShouldShowText(boolean showFound) {
        this.showFound = showFound;
        return this;
    }

    /** Turns the decoding of frames on or off; the preview runs on either way. */
    public void p(boolean decoding) {
        this.decoding = decoding;
    }

    /** Starts scanning: asks for the camera when needed, opens it and takes preview frames. */
    public void x0() {
        if (camera != null) {
            return;
        }
        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back to onRequestPermissionsResult, which starts again when granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            camera = openCamera();
        } catch (RuntimeException e) {
            // Another app holds the camera.
            camera = null;
        }
        if (camera == null) {
            if (listener != null) {
                listener.onRetrievedFailed("The camera could not be opened");
            }
            return;
        }
        started = true;
        applyParameters();
        // Most cameras are mounted sideways, so a portrait screen turns the preview.
        boolean portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        camera.setDisplayOrientation(portrait ? 90 : 0);
        if (surfaceReady) {
            setPreviewDisplay();
        }
        camera.setOneShotPreviewCallback(this);
        camera.startPreview();
    }

    /** Stops the preview and its frames. */
    public void w0() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** Stops scanning: releases the camera for other apps. */
    public void stopScanning() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    /** The host is pausing: a scan it started runs again when the fragment resumes. */
    public void O() {
        restartOnResume = started;
        started = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (restartOnResume) {
            restartOnResume = false;
            x0();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            x0();
        } else if (listener != null) {
            listener.onPermissionRequestDenied();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        preview = new SurfaceView(getActivity());
        preview.getHolder().addCallback(this);
        root.addView(preview);
        foundText = new TextView(getActivity());
        foundText.setTextColor(Color.WHITE);
        foundText.setBackgroundColor(0x80000000);
        foundText.setVisibility(View.GONE);
        root.addView(foundText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return root;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (camera == null) {
            return;
        }
        if (decoding) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            report(decode(data, size.width, size.height));
        }
        // One frame at a time: the next is asked for only after this one, so frames never queue
        // up on the main thread. A host may have stopped the camera from its callback.
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes the luminance plane, the first width*height bytes of an NV21 frame. */
    private Result[] decode(byte[] data, int width, int height) {
        if (data == null || data.length < width * height) {
            return new Result[0];
        }
        // Mobile Vision reads a code at any angle in one pass, while ZXing's 1D readers scan rows,
        // so this stub needs the second try on the turned frame below.
        Result[] found = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (found.length == 0) {
            // A 1D code held level in portrait lies across the sensor's rows: try the frame turned.
            byte[] turned = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    turned[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            found = decode(new PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false));
        }
        return found;
    }

    private Result[] decode(LuminanceSource source) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            if (multiple) {
                return new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints);
            }
            return new Result[]{reader.decode(bitmap, hints)};
        } catch (ReaderException e) {
            return new Result[0];
        } finally {
            reader.reset();
        }
    }

    /** Adds the frame's codes to the scanned list and tells the host about them. */
    private void report(Result[] found) {
        List<String> scanned = com.google.android.gms.samples.vision.barcodereader.d.a_2.a;
        List<Barcode> reported = new ArrayList<>();
        for (Result result : found) {
            boolean seen = scanned.contains(result.getText());
            if (!seen) {
                scanned.add(result.getText());
            }
            if (!seen || !newOnly) {
                reported.add(new Barcode(result.getText()));
            }
        }
        if (reported.isEmpty()) {
            return;
        }
        if (showFound && foundText != null) {
            foundText.setText(TextUtils.join("\n", scanned));
            foundText.setVisibility(View.VISIBLE);
        }
        if (!continuous) {
            decoding = false;
        }
        if (listener == null) {
            return;
        }
        // The camera was opened on the main thread, so its frames, and these calls, run there.
        if (reported.size() == 1) {
            listener.onRetrieved(reported.get(0));
        } else {
            List<BarcodeGraphic> others = new ArrayList<>();
            for (Barcode barcode : reported.subList(1, reported.size())) {
                others.add(new BarcodeGraphic(barcode));
            }
            listener.onRetrievedMultiple(reported.get(0), others);
        }
    }

    /** Opens the first camera facing the chosen way, or the default one when none says so. */
    private Camera openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return Camera.open(id);
            }
        }
        return Camera.open();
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
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            // Without a surface the frames still come; only the picture is missing.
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
