/*
 * Opens the opacity and timer windows through CameraGUI's buttons and checks three things: each
 * window shows the stored seek positions, writes changes back to PreferencesManager, and closes on
 * a second press. Two further tests check how PreferencesManager turns positions into a frame
 * count, a delay and an opacity. Each test starts from a fresh PreferencesManager singleton.
 */
package com.example.dimas.camerab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BlendMode;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.dimas.camerab.activity.MainActivity;
import com.example.dimas.camerab.camera_api.camera_modes.modes.Blend;
import com.example.dimas.camerab.overall.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.example.dimas.camerab.R;

/**
 * The settings windows as the user opens them from CameraGUI, and the rules behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private PreferencesManager prefs;

    @Before
    public void freshPreferences() {
        // Clearing the singleton makes getInstance build a new manager, so the test does not reuse
        // an earlier test's instance.
        PreferencesManager.instance = null;
        prefs = PreferencesManager.getInstance();
    }

    @Test
    public void opacityWindowShowsAndStoresOpacityAndBlendMode() {
        prefs.setSeekPos3(5);
        MainActivity activity = StartApp.launch();
        View window = press(activity, R.id.opacitySettings);

        // A seek bar shows its position minus one: the stored position 5 appears as progress 4.
        assertEquals(4, ((SeekBar) window.findViewById(R.id.setOpacity)).getProgress());
        assertEquals("Opacity: 50 %", text(window, R.id.showOpacity));
        ((SeekBar) window.findViewById(R.id.setOpacity)).setProgress(2);
        // Moving the bar to progress 2 stores position 3 and relabels the window 30 %.
        assertEquals(3, prefs.getSeekPos3());
        assertEquals("Opacity: 30 %", text(window, R.id.showOpacity));
        ((RadioButton) window.findViewById(R.id.setModeLighten)).setChecked(true);
        assertEquals("Blend mode: LIGHTEN", text(window, R.id.showBlendMode));
        // Checking the radio button updates both the label and the mode that Blend uses.
        assertEquals(BlendMode.LIGHTEN, Blend.p.getBlendMode());

        // A second press on the same button leaves middlePanel empty, which closes the window.
        assertNull(press(activity, R.id.opacitySettings));
    }

    @Test
    public void timerWindowShowsAndStoresFramesAndDelay() {
        prefs.setSeekPos1(4);
        prefs.setSeekPos2(5);
        MainActivity activity = StartApp.launch();
        View window = press(activity, R.id.captureSetting);

        // Frames position 4 shows as progress 3 and 200 frames; delay position 5 shows as progress
        // 4 and 3000 ms.
        assertEquals(3, ((SeekBar) window.findViewById(R.id.setFrames)).getProgress());
        assertEquals("Number frames: 200", text(window, R.id.showFrames));
        assertEquals(4, ((SeekBar) window.findViewById(R.id.setDelay)).getProgress());
        assertEquals("Delay time: 3000 ms", text(window, R.id.showDelay));
        ((SeekBar) window.findViewById(R.id.setFrames)).setProgress(11);
        assertEquals("Number frames: 1000", text(window, R.id.showFrames));
        ((SeekBar) window.findViewById(R.id.setDelay)).setProgress(0);
        // Progress 0 is labelled min, while getDelay reads it as 33 ms.
        assertEquals("Delay time: min", text(window, R.id.showDelay));
        assertEquals(1000, prefs.getNumberFrames());
        assertEquals(33, prefs.getDelay());

        assertNull(press(activity, R.id.captureSetting));
    }

    @Test
    public void defaultsWithNothingStored() {
        // With nothing stored, the getters give 10 frames, 1000 ms and opacity 250.
        assertEquals(10, prefs.getNumberFrames());
        assertEquals(1000, prefs.getDelay());
        assertEquals(250, prefs.getOpacity());
    }

    @Test
    public void positionsGiveFramesDelayAndOpacity() {
        // Position 2 gives 50 frames and 500 ms. Opacity position 3 gives 75, the value behind the
        // 30 % label above.
        prefs.setSeekPos1(2);
        prefs.setSeekPos2(2);
        prefs.setSeekPos3(3);
        assertEquals(50, prefs.getNumberFrames());
        assertEquals(500, prefs.getDelay());
        assertEquals(75, prefs.getOpacity());
    }

    /** Clicks a GUI button and returns the window shown in middlePanel, or null if none is. */
    private static View press(MainActivity activity, int button) {
        View gui = activity.getSupportFragmentManager().findFragmentById(1).getView();
        gui.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup panel = (ViewGroup) gui.findViewById(R.id.middlePanel);
        // The window is middlePanel's first child, and an empty panel means no window is open.
        return panel.getChildCount() == 0 ? null : panel.getChildAt(0);
    }

    private static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }
}
