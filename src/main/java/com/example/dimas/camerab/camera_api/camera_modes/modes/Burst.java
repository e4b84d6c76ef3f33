/*
 * Keeps each JPEG byte array passed to shot in a list. write decodes and saves them in order,
 * reports success only if every save succeeded, and then empties the list.
 */
package com.example.dimas.camerab.camera_api.camera_modes.modes;

import java.io.IOException;
import java.util.ArrayList;

public class Burst extends Mode {

    public ArrayList<byte[]> jpegs = new ArrayList<byte[]>();

    @Override
    public void shot(byte[] array) {
        jpegs.add(array);
    }

    @Override
    public boolean write() {
        boolean saved = true;
        try {
            for (byte[] jpeg:jpegs) {
                bitmap = getBitmapFromByteArray(jpeg);
                // Using &= keeps saving the remaining photos after a failure, while any single
                // false makes the whole result false.
                saved &= fileRecorder.photoWrite(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }
        jpegs.clear();
        return saved;
    }
}
