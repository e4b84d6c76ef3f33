package com.example.dimas.camerab.camera_api.camera_modes.modes;

import java.io.IOException;
import java.util.ArrayList;

public class Burst extends Mode {

    /**
     * Raw JPEG bytes are kept until write and decoded one at a time, so only one decoded bitmap is
     * held at once.
     */
    public ArrayList<byte[]> bitmaps = new ArrayList<byte[]>();

    @Override
    public void shot(byte[] array) {
        bitmaps.add(array);
    }

    @Override
    public void write() {

        try {
            for (byte[] bitmap_:bitmaps) {
                bitmap = getBitmapFromByteArray(bitmap_);
                fileRecorder.photoWrite(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared after writing so the next session starts empty.
        bitmaps.clear();
    }
}
