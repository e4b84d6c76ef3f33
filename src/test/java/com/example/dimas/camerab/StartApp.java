/*
 * Brings MainActivity up under Robolectric and plays the system's part for its preview surface;
 * the other tests reuse launch, surface and preview for this. Run as a test, start renders the
 * window to target/start-app.png. It then prints whether the overlay buttons are shown, where the
 * photo folder is, the camera's preview and picture sizes, and its preview state.
 */
package com.example.dimas.camerab;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.example.dimas.camerab.activity.MainActivity;
import com.example.dimas.camerab.camera_api.CameraPreview;
import com.example.dimas.camerab.file.FileRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import ru.example.dimas.camerab.R;

/**
 * Starts the app as a phone's system does, with Robolectric as the host and its camera as the
 * device, and saves what the window shows as target/start-app.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The system's part: creates, starts and resumes MainActivity, creates the preview's surface
     * and lets the main looper run.
     */
    public static MainActivity launch() {
        // setup takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The surface must be reported as created before the preview's callbacks can act on it;
        // here the test plays that part by calling them.
        surface(activity, true);
        // Runs the main-looper tasks that fall due within the next 10 ms of clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return activity;
    }

    /** The system's part when the preview's surface is created (true) or destroyed (false). */
    public static void surface(MainActivity activity, boolean created) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview(activity)).getFakeSurfaceHolder();
        // Each callback registered on the preview's holder is told, as the system would tell every
        // one.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    public static CameraPreview preview(MainActivity activity) {
        // The preview is taken to be the content view's first child; the cast fails if any other
        // view comes first.
        return (CameraPreview) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = launch();

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG matches the window.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View gui = activity.getSupportFragmentManager().findFragmentById(1).getView();
        System.out.println("Overlay: " + gui.findViewById(R.id.btShot).isShown() + " "
                + gui.findViewById(R.id.opacitySettings).isShown() + " " + gui.findViewById(R.id.captureSetting).isShown()
                + "; photos folder " + FileRecorder.getRootDir() + " exists: " + FileRecorder.getRootDir().isDirectory());
        // The preview and picture sizes are read from the parameters the camera reports under
        // ShadowCamera.
        Camera.Parameters params = CameraPreview.getCurrentCamera().getParameters();
        System.out.println("Preview " + params.getPreviewSize().width + "x" + params.getPreviewSize().height
                + ", picture " + params.getPictureSize().width + "x" + params.getPictureSize().height
                + ", previewing " + shadowOf(CameraPreview.getCurrentCamera()).isPreviewing());
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }
}
