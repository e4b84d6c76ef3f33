/*
 * Checks photo numbering after createRootFolder has made the folder: photoWrite names each photo
 * photo_N.jpg, with N one past the highest number found in the root folder.
 */
package com.example.dimas.camerab;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.example.dimas.camerab.file.FileRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileRecorderTest {

    @Test
    public void photoTakesNumberPastHighestInFolder() throws Exception {
        FileRecorder recorder = new FileRecorder();
        recorder.createRootFolder();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        recorder.photoWrite(bitmap);
        assertTrue(new File(FileRecorder.getRootDir(), "photo_1.jpg").exists());

        // With photo_1 gone and photo_3, photo_7 and notes.txt present, the next name is photo_8.
        // Gaps are not reused, and files of other names do not count.
        new File(FileRecorder.getRootDir(), "photo_1.jpg").delete();
        new File(FileRecorder.getRootDir(), "photo_3.jpg").createNewFile();
        new File(FileRecorder.getRootDir(), "photo_7.jpg").createNewFile();
        new File(FileRecorder.getRootDir(), "notes.txt").createNewFile();
        recorder.photoWrite(bitmap);
        assertTrue(new File(FileRecorder.getRootDir(), "photo_8.jpg").exists());
    }
}
