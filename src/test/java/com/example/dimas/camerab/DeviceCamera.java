package com.example.dimas.camerab;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device's part in a capture: each picture is one of the test's JPEG frames, in turn,
 * delivered later on the main looper as a camera does.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    public static final List<byte[]> frames = new ArrayList<>();
    public static int delivered;
    /** Set while another app holds the camera: open() fails as it does on a device. */
    public static boolean busy;

    @RealObject
    private Camera camera;

    public static void use(int... colors) {
        frames.clear();
        delivered = 0;
        for (int color : colors) {
            Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            frame.eraseColor(color);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
            frames.add(jpeg.toByteArray());
        }
    }

    @Implementation
    protected static Camera open() {
        if (busy) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open();
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
        if (isReleased()) {
            throw new RuntimeException("Method called after release()");
        }
        final byte[] frame = frames.get(delivered % frames.size());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                delivered++;
                jpeg.onPictureTaken(frame, camera);
            }
        });
    }
}
