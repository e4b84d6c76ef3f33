/*
 * Drives whole captures through the shutter button of a launched MainActivity, with DeviceCamera
 * answering each takePicture with one of the test's solid-colour JPEGs, posted to the main looper.
 * Each test picks its frames with DeviceCamera.use, presses btShot, then runs the main looper
 * through idleUntil until a toast marks the end, and checks the centre colour of the saved photo.
 * Static state shared between tests, namely the preference singleton and DeviceCamera's counters
 * and busy flag, is reset before each launch.
 */
package com.example.dimas.camerab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.example.dimas.camerab.activity.MainActivity;
import com.example.dimas.camerab.file.FileRecorder;
import com.example.dimas.camerab.fragment.CameraGUI;
import com.example.dimas.camerab.overall.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import ru.example.dimas.camerab.R;

/**
 * A timed capture driven through btShot, with DeviceCamera delivering the frames.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceCamera.class)
public class CaptureTest {

    private MainActivity activity;

    /**
     * Position 1 for both seek settings gives the ten frames counted in the first test. Going by
     * SettingsTest, where progress 0 (position 1) reads as 33 ms, it also gives the shortest
     * delay, so a capture ends well inside the 20 s wait.
     */
    @Before
    public void fewFramesShortestDelay() {
        PreferencesManager.instance = null;
        PreferencesManager.getInstance().setSeekPos1(1);
        PreferencesManager.getInstance().setSeekPos2(1);
        // busy is static and one test sets it true, so it is cleared before the launch opens the
        // camera.
        DeviceCamera.busy = false;
        activity = StartApp.launch();
    }

    @Test
    public void eachPressSavesOneBlendOfItsOwnFrames() throws Exception {
        // The two frames alternate, since DeviceCamera picks frames[delivered % 2]. The saved
        // photo holds the per-channel minimum: (200,100,50) and (100,150,25) give (100,100,25).
        DeviceCamera.use(Color.rgb(200, 100, 50), Color.rgb(100, 150, 25));
        captureToEnd();
        assertEquals(10, DeviceCamera.delivered);
        assertColor(Color.rgb(100, 100, 25), new File(FileRecorder.getRootDir(), "photo_1.jpg"));
        assertEquals("Photo saved: " + FileRecorder.getRootDir().getPath(), ShadowToast.getTextOfLatestToast());
        // Once the capture ends, the button's text is empty and its background is the off drawable
        // again.
        assertEquals("", CameraGUI.btShot.getText().toString());
        assertEquals(R.drawable.round_button_shutter_off, shadowOf(CameraGUI.btShot.getBackground()).getCreatedFromResId());

        // A second press blends only its own frames: the minimum of (220,220,220) and
        // (180,200,240) is (180,200,220), saved under the next number.
        DeviceCamera.use(Color.rgb(220, 220, 220), Color.rgb(180, 200, 240));
        captureToEnd();
        assertColor(Color.rgb(180, 200, 220), new File(FileRecorder.getRootDir(), "photo_2.jpg"));
    }

    @Test
    public void pressWhileRunningStopsAndSavesFramesSoFar() throws Exception {
        DeviceCamera.use(Color.rgb(30, 60, 90));
        long pressed = System.currentTimeMillis();
        CameraGUI.btShot.performClick();
        // The press must return at once; the capture goes on in a task while this thread idles the
        // looper.
        assertTrue("the press waited for the first shot", System.currentTimeMillis() - pressed < 1000);
        idleUntil(() -> DeviceCamera.delivered > 0);
        // A second press while shots are still arriving ends the capture early, so fewer than ten
        // frames arrive and a single photo is saved from them.
        CameraGUI.btShot.performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(DeviceCamera.delivered < 10);
        assertColor(Color.rgb(30, 60, 90), new File(FileRecorder.getRootDir(), "photo_1.jpg"));
        assertFalse(new File(FileRecorder.getRootDir(), "photo_2.jpg").exists());
    }

    @Test
    public void withoutCameraNothingCrashesAndNoPhotoIsClaimed() throws Exception {
        DeviceCamera.use(Color.rgb(30, 60, 90));
        CameraGUI.btShot.performClick();
        idleUntil(() -> DeviceCamera.delivered > 0);
        // Destroying the preview's surface in the middle of a capture also ends it and saves what
        // was taken.
        StartApp.surface(activity, false);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertColor(Color.rgb(30, 60, 90), new File(FileRecorder.getRootDir(), "photo_1.jpg"));

        // While the camera is held elsewhere, DeviceCamera.open throws. Recreating the surface
        // must report this in a toast rather than crash, and a capture then saves nothing.
        DeviceCamera.busy = true;
        StartApp.surface(activity, true);
        assertEquals("Camera is not available", ShadowToast.getTextOfLatestToast());
        captureToEnd();
        assertEquals("Photo not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileRecorder.getRootDir(), "photo_2.jpg").exists());
        // Opening a settings window with no camera must not crash either; idle runs the work the
        // click queued.
        activity.findViewById(R.id.opacitySettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void captureToEnd() throws InterruptedException {
        // Clearing toasts first makes the wait end on this capture's toast and not on one left
        // from an earlier press.
        ShadowToast.reset();
        CameraGUI.btShot.performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    /** Runs the main looper while the capture's task works, for 20 s at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Each pass runs the tasks queued on the main looper, such as DeviceCamera's posted
        // frames, then sleeps 5 ms so the capture's task can advance. The assert fails the test
        // once the deadline passes.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private static void assertColor(int expected, File photo) throws Exception {
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Only the centre pixel is read, and each channel may be off by 6 to allow for JPEG loss.
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertEquals(Color.red(expected), Color.red(actual), 6);
        assertEquals(Color.green(expected), Color.green(actual), 6);
        assertEquals(Color.blue(expected), Color.blue(actual), 6);
    }
}
