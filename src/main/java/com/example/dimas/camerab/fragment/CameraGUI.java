/*
 * Hosts the capture screen: a shot button starts or stops a Timer capture mode, and two more
 * buttons open settings windows through a WindowsManager. The mode is built in onCreate and the
 * WindowsManager in onViewCreated, so both exist before any click listener can run. Every button
 * calls closeAll before it does anything else, so a new window is never opened over one these
 * handlers left open. Leaving the screen closes the windows on pause and stops capture when the
 * view is destroyed. An inner PagerAdapter offers two fixed text pages labelled Timer and Manual.
 */
package com.example.dimas.camerab.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.dimas.camerab.camera_api.camera_modes.capture_modes.CaptureMode;
import com.example.dimas.camerab.camera_api.camera_modes.capture_modes.Timer;
import com.example.dimas.camerab.gui.WindowsManager;
import com.example.dimas.camerab.overall.PreferencesManager;

import ru.example.dimas.camerab.R;

public class CameraGUI extends Fragment {
    /**
     * Static, so it holds the shot button of the most recently created view of any CameraGUI
     * instance.
     */
    public static Button btShot;
    private Button btCaptureSettings;
    private Button btOpacitySettings;
    private WindowsManager windowsControl;
    /**
     * Created in onCreate with the hosting activity; the shot button's listener asks it isIdle to
     * choose between start and stop.
     */
    private CaptureMode mode;

    private ViewPager pager;
    private PagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Select timer mode
        mode = new Timer(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_gui, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        windowsControl = new WindowsManager(getActivity());

        btShot = (Button) view.findViewById(R.id.btShot);
        btShot.setText("");

        btOpacitySettings = (Button) view.findViewById(R.id.opacitySettings);

        btCaptureSettings = (Button) view.findViewById(R.id.captureSetting);

        // Кнопка запуска и остановки съёмки
        btShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Close all windows if displayed
                windowsControl.closeAll();

                // Start capturing if idle, otherwise stop it
                if(mode.isIdle()) {
                    // Frame count and delay are read from PreferencesManager at the moment of the
                    // click, so changes made in the timer settings window apply to the next start
                    // without rebuilding this fragment.
                    mode.start(PreferencesManager.getInstance().getNumberFrames(), PreferencesManager.getInstance().getDelay());
                } else {
                    mode.stop();
                }
            }
        });

        // Button for Blend setting
        btOpacitySettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close all windows, prevent double open
                windowsControl.closeAll();

                // Open Blend and Opacity settings window
                windowsControl.openOpacitySettings();
            }
        });

        // Button for setting capture mode, delay and frames count
        btCaptureSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close all windows, prevent double open
                windowsControl.closeAll();

                // Open Timer settings window
                windowsControl.openTimerSettings();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops whatever capture the mode is running once the view that holds its button is torn
        // down.
        mode.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so windows opened from this screen are closed before it leaves the
        // foreground.
        windowsControl.closeAll();
    }

    /**
     * Two-page adapter whose pages are the same two TextViews, built once in the constructor; each
     * page's key object is the view itself.
     */
    private class pagerAdapter extends PagerAdapter {
        public static final int POSITION_TIMER = 0;
        public static final int POSITION_MANUAL = 1;

        private TextView tv_timer = null;
        private TextView tv_manual = null;

        public pagerAdapter() {
            tv_timer = new TextView(getActivity());
            tv_timer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            tv_timer.setText("Timer");
            tv_timer.setTextSize(20f);
            tv_timer.setTextColor(Color.WHITE);

            tv_manual = new TextView(getActivity());
            tv_manual.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            tv_manual.setText("Manual");
            tv_manual.setTextSize(20f);
            tv_manual.setTextColor(Color.WHITE);
        }

        @Override
        public int getCount() { return 2; }

        /**
         * Position 0 maps to the Timer label and 1 to the Manual label; any other position returns
         * null.
         */
        public TextView getViewAtPosition(int position) {
            TextView view = null;
            Log.d("Main", "getViewAtPosition " + position);
            switch (position) {
                case POSITION_TIMER:
                    view = tv_timer;
                    break;
                case POSITION_MANUAL:
                    view = tv_manual;
                    break;
            }
            return view;
        }

        // Создается наш объект и добавляется в контейнер
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            View view = getViewAtPosition(position);
            // Inserting at index 0 puts the page first among the container's children; the
            // returned view doubles as the page key that isViewFromObject compares by identity.
            collection.addView(view, 0);
            return view;
        }

        // Удаляем наш объект из контейнера
        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The page key is the TextView itself, so it can be cast back and removed directly.
            collection.removeView((TextView) view);
        }

        // Проверяем, что view object используется для отображения нужной нам страницы.
        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }
    }
}
