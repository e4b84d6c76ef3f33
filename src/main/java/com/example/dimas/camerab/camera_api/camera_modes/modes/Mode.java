package com.example.dimas.camerab.camera_api.camera_modes.modes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.dimas.camerab.file.FileRecorder;

import java.io.IOException;

/**
 * A mode receives each JPEG through shot and saves its result on write, which tells whether it was
 * saved; each instance has its own FileRecorder.
 */
public abstract class Mode {

    protected Bitmap bitmap;
    protected FileRecorder fileRecorder = new FileRecorder();

    public abstract void shot(byte[] array);

    public abstract boolean write();

    protected final Bitmap getBitmapFromByteArray(byte[] array) throws IOException {
        // Returns null for data it cannot decode, rather than throwing.
        return BitmapFactory.decodeByteArray(array, 0, array.length);
    }
}
