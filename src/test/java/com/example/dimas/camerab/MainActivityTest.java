/*
 * Launches MainActivity as StartApp.launch does and checks its state after start-up: the GUI
 * fragment with its three buttons visible, the photo folder created and the camera previewing.
 */
package com.example.dimas.camerab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.example.dimas.camerab.activity.MainActivity;
import com.example.dimas.camerab.camera_api.CameraPreview;
import com.example.dimas.camerab.file.FileRecorder;
import com.example.dimas.camerab.fragment.CameraGUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.example.dimas.camerab.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsGuiOverOpenCamera() {
        MainActivity activity = StartApp.launch();

        // CameraGUI is looked up by container id 1, the same id StartApp and SettingsTest use.
        Fragment gui = activity.getSupportFragmentManager().findFragmentById(1);
        assertTrue(gui instanceof CameraGUI);
        assertTrue(gui.getView().findViewById(R.id.btShot).isShown());
        assertTrue(gui.getView().findViewById(R.id.opacitySettings).isShown());
        assertTrue(gui.getView().findViewById(R.id.captureSetting).isShown());
        assertTrue(FileRecorder.getRootDir().isDirectory());
        // ShadowCamera records whether preview was started on the camera that CameraPreview
        // currently holds.
        assertTrue(shadowOf(CameraPreview.getCurrentCamera()).isPreviewing());
    }
}
