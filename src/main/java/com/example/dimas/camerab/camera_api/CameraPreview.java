/*
 * Ties the life of the camera to this SurfaceView's surface: it opens the camera and starts the
 * preview when the surface is created, and stops and releases it when the surface is destroyed.
 * The camera sits in a static field, and other classes reach it only through getCurrentCamera, so
 * they see it only while a surface exists. On creation the view is resized to the preview's aspect
 * ratio, a picture size is chosen and the shutter sound is turned off. Any failure on the way
 * releases the camera and shows a toast.
 */
package com.example.dimas.camerab.camera_api;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.dimas.camerab.overall.Logs;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Static so capture code can reach the camera opened by surfaceCreated without a reference to
     * this view.
     */
    private static Camera camera;
    private ViewGroup.LayoutParams lp;
    private Camera.Size size;
    private Camera.Parameters params;


    public CameraPreview(Context context) {
        super(context);
        getHolder().addCallback(this);
        // Push buffers are needed for camera preview on older platforms; newer ones ignore this
        // setting.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // If the camera never opened, camera is null here and the resulting exception is
            // caught, so the field simply stays null.
            camera.stopPreview();
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Released, so no capture reaches it while the app is away
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back-facing camera, and the next line then
            // throws into the catch below.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            optimalPreviewSize();
            params = camera.getParameters();
            params.setJpegThumbnailQuality(100);
            // The picture size that finally takes effect is the first supported picture size, set
            // two lines below.
            params.setPictureSize(size.width, size.height);
            Camera.Size firstSize = params.getSupportedPictureSizes().get(0);
            params.setPictureSize(firstSize.width, firstSize.height);
            // Parameters are applied once, after every change; editing params later would need
            // another setParameters call.
            camera.setParameters(params);
            camera.enableShutterSound(false);
            // The preview starts only after the display and parameters are set, and takePicture in
            // CaptureMode needs a running preview.
            camera.startPreview();
            Log.d(Logs.LOG_TAG_CAMERA_PREVIEW_DEBUG, "flatten: " + params.flatten());
            Log.d(Logs.LOG_TAG_CAMERA_PREVIEW_DEBUG, "info: " + params.get("hdr-values"));
        } catch (Exception e) {
            e.printStackTrace();
            // Without a working camera there is no preview and nothing to capture with
            if (camera != null) {
                camera.release();
                camera = null;
            }
            Toast.makeText(getContext(), "Camera is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fits the view to the aspect ratio of the camera's preview. In portrait the display is
     * rotated 90 degrees and the view keeps its height; in landscape it keeps its width. For
     * example, a 1280x720 preview gives a ratio of about 1.778, so a 1920-wide landscape view gets
     * a height of (int)(1920/1.778) = 1080.
     */
    private void optimalPreviewSize() {
        size = camera.getParameters().getPreviewSize();
        lp = getLayoutParams();
        float aspectRatio;
        aspectRatio = (float) size.width / size.height;
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            camera.setDisplayOrientation(90);

            // The rotated preview stands tall, so the width is the height divided by the ratio.
            lp.width = (int) (getHeight() / aspectRatio);
            lp.height = getHeight();

        } else {

            camera.setDisplayOrientation(0);
            lp.width = getWidth();
            lp.height = (int) (getWidth() / aspectRatio);

        }
        Log.d(Logs.LOG_TAG_CAMERA_PREVIEW_DEBUG, "Width " + lp.width + " : Height " + lp.height);
        setLayoutParams(lp);
    }


    /**
     * Returns null before the first surface is created, after the surface is destroyed, and when
     * the camera could not be opened.
     */
    public static Camera getCurrentCamera() {
        return camera;
    }

}
