/*
 * Shows two sliders, one for the number of frames and one for the delay between frames, and writes
 * each slider's position to PreferencesManager as it moves. Positions are stored one above the
 * slider progress, from 1 to 12, and the labels show the frame count and delay that
 * PreferencesManager derives from them. Saved positions are restored into the sliders before the
 * listeners are attached.
 */
package com.example.dimas.camerab.fragment.mode_settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.dimas.camerab.overall.PreferencesManager;

import ru.example.dimas.camerab.R;

/**
 * The views are looked up in onViewCreated and then updated by the slider listeners.
 */
public class TimerSettings extends Fragment {
    private TextView showFrames;
    private TextView showDelay;
    private SeekBar setNumberFrames;
    private SeekBar setDelay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera_timer_settings, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /** Get value from PreferencesManager and set it in text view */
        showFrames = (TextView) view.findViewById(R.id.showFrames);
        showDelay = (TextView) view.findViewById(R.id.showDelay);

        setNumberFrames = (SeekBar) view.findViewById(R.id.setFrames);
        // Progress runs 0 to 11, saved as positions 1 to 12; progress is set from the saved
        // position before the listener below is attached, so the restore writes nothing back.
        setNumberFrames.setMax(11);

        // Установим начальное значение из PreferenceManager
        setNumberFrames.setProgress(PreferencesManager.getInstance().getSeekPos1() - 1);
        // Вывод количества фреймов
        showFrames.setText("Number frames: " + PreferencesManager.getInstance().getNumberFrames());



        // Вывод задержки между фреймами
        setDelay = (SeekBar) view.findViewById(R.id.setDelay);
        // Same 0 to 11 range as the frame slider; position 1 is shown as min instead of a
        // millisecond value.
        setDelay.setMax(11);

        // Установим начальное значение из PreferenceManager
        setDelay.setProgress(PreferencesManager.getInstance().getSeekPos2() - 1);
        // Вывод задержки
        if(PreferencesManager.getInstance().getSeekPos2() != 1) {
            showDelay.setText("Delay time: " + PreferencesManager.getInstance().getDelay() + " ms");
        } else {
            showDelay.setText("Delay time: min");
        }

        /** Когда seekBar двигаем изменяем значение кадров и пишем его в preference*/
        setNumberFrames.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //Записываем значения для SeekBar в preference
                PreferencesManager.getInstance().setSeekPos1(progress+1);
                // The label reads the count back from PreferencesManager after saving, so it shows
                // the value derived from the new position rather than the raw progress; progress 0
                // saves position 1.
                showFrames.setText("Number frames: " + PreferencesManager.getInstance().getNumberFrames());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        /** Когда seekBar двигаем изменяем значение задержки и пишем его в preference*/
        setDelay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //Запись в preference
                PreferencesManager.getInstance().setSeekPos2(progress+1);
                //Если в preference лежит значение 1, выводим минимальную задержку
                if(PreferencesManager.getInstance().getSeekPos2() != 1) {
                    // Progress 0 saves position 1, which shows min; any other progress shows the
                    // delay PreferencesManager computes for that position, in ms.
                    showDelay.setText("Delay time: " + PreferencesManager.getInstance().getDelay() + " ms");
                } else {
                    showDelay.setText("Delay time: min");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
