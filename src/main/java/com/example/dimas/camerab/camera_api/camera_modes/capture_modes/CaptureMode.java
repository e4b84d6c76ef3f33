/*
 * Base for capture modes: it holds the busy flag and the picture callback, which hands each JPEG
 * to the current Mode (Blend by default) and then restarts the preview. Here start and stop do
 * nothing and isIdle returns false; subclasses override them.
 */
package com.example.dimas.camerab.camera_api.camera_modes.capture_modes;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.example.dimas.camerab.camera_api.CameraPreview;
import com.example.dimas.camerab.camera_api.camera_modes.modes.Blend;
import com.example.dimas.camerab.camera_api.camera_modes.modes.Mode;
import com.example.dimas.camerab.overall.Logs;

public class CaptureMode {

    protected Context context;
    protected Mode mode = new Blend();
    /**
     * Calls to capture() while a picture is pending, or while there is no camera, are dropped, not
     * queued.
     */
    private boolean isTakingPicture = false;
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(Logs.LOG_TAG_THREAD_DEBUG, Thread.currentThread().getName());
            // Cleared before shot so the next capture can go ahead. The callback runs on the main
            // thread, the thread that opened the camera in surfaceCreated.
            isTakingPicture = false;
            mode.shot(data);
            // takePicture stops the preview, so it is started again here to let the next shot
            // happen.
            CameraPreview.getCurrentCamera().startPreview();
        }
    };

    public void start() {
    }

    public void start(long frameCounter, long period) {
    }
    public void stop() {
    }

    public boolean isIdle(){
        return false;
    }

    public void capture() {
        if (!isTakingPicture && CameraPreview.getCurrentCamera() != null) {
            CameraPreview.getCurrentCamera().takePicture(null, null, pictureCallback);
            // The flag is set only when a request was actually made, and only the picture callback
            // clears it.
            isTakingPicture = true;
        }
    }
}
