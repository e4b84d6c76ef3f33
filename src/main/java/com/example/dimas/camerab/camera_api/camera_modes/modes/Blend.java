/*
 * Merges the incoming JPEGs into one picture. The first decoded frame becomes the base, and each
 * later frame is drawn over the running result with DARKEN blending at the saved opacity, which
 * pulls each pixel toward the darker of the two. write saves the merged bitmap and clears it, so
 * the next shot starts a new series.
 */
package com.example.dimas.camerab.camera_api.camera_modes.modes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import com.example.dimas.camerab.overall.Logs;
import com.example.dimas.camerab.overall.PreferencesManager;

import java.io.IOException;

public class Blend extends Mode {

    private Canvas canvas;
    /**
     * Static so getCurrentBitmap can return the latest merge without an instance; it stays null
     * until a second frame has been overlaid.
     */
    private static Bitmap resultBitmap;
    public static Paint p;
    public Blend() {
        p = new Paint();
        canvas = new Canvas();
        // The static paint is replaced by each new Blend, and the opacity is read only once, here.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        p.setAlpha(PreferencesManager.getInstance().getOpacity());
    }

    @Override
    public void shot(byte[] array) {
        try {
            Log.d(Logs.LOG_TAG_THREAD_DEBUG, Thread.currentThread().getName());
            if (bitmap != null) {
                bitmap = overlayBitmap(bitmap, getBitmapFromByteArray(array));
            } else {
                bitmap = getBitmapFromByteArray(array);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean write() {
        boolean saved = fileRecorder.photoWrite(bitmap);
        // Cleared so the next shot starts a new base instead of blending into the saved picture.
        bitmap = null;
        System.gc();
        return saved;
    }

    private Bitmap overlayBitmap(Bitmap background, Bitmap foreground) {
        // The result takes the background's size and the foreground is drawn at the origin, so a
        // larger frame is cropped and a smaller one leaves the background showing.
        resultBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(resultBitmap);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 0, 0, p);
        return resultBitmap;
    }

    public static Bitmap getCurrentBitmap() {
        return resultBitmap;
    }


}
