package com.example.dimas.camerab.file;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class FileRecorder {
    private FileOutputStream fos;
    private File photo;
    private final String LOG_TAG  = "FileWriteLogging";

    /**
     * Writes bmp as a JPEG at quality 100 into the photos folder. The file name is one number past
     * the highest number already there. Returns false when it fails, leaving no file behind.
     */
    public boolean photoWrite(Bitmap bmp) {
        photo = new File(getRootDir(), "photo_" + getCorrectFileName() + ".jpg");
        try {
            fos = new FileOutputStream(photo);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                fos.close();
            } catch (Exception closing) {
                closing.printStackTrace();
            }
            photo.delete();
            return false;
        }
    }

    public static File getRootDir() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "Camera-b" , "photos");
    }

    /**
     * Returns 1 for an empty folder. Otherwise it returns the highest number found plus one, so
     * photo_3.jpg and photo_7.jpg give 8. The folder must already exist.
     */
    private long getCorrectFileName() {
        long number = 1;
        if(getRootDir().listFiles().length == 0) {
            Log.d(LOG_TAG, "Empty: " + number);
        } else {
            // Take the highest number among existing photos
            for (File f : getRootDir().listFiles()) {
                if (f.isFile()) {
                    number = Math.max(number, getNumber(f.getName()));
                }
            }
            Log.d(LOG_TAG, "There: " + number + "1");
            number++;
        }
        return number;
    }

    public void createRootFolder() {
        if (!getRootDir().exists()) {
            getRootDir().mkdirs();
        }
    }

    /**
     * Keeps only the digits of the name, so "photo_12.jpg" yields 12. A name without digits yields
     * 0.
     */
    private long getNumber(String name) {
        String digits = name.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
