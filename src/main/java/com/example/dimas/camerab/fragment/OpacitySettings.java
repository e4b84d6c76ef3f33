/*
 * Shows an opacity slider and a group of blend mode radio buttons. The slider stores its position
 * in PreferencesManager as a value from 1 to 10 and shows it as a percentage. Choosing a radio
 * button shows the mode's name and passes the matching PorterDuff transfer mode to Blend.p. The
 * saved position is restored into the slider before its listener is attached.
 */
package com.example.dimas.camerab.fragment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.dimas.camerab.camera_api.CameraPreview;
import com.example.dimas.camerab.camera_api.camera_modes.modes.Blend;
import com.example.dimas.camerab.overall.PreferencesManager;

import ru.example.dimas.camerab.R;

public class OpacitySettings extends Fragment {
    /**
     * Filled in onCreate only when CameraPreview reports a current camera; otherwise it stays
     * null.
     */
    private Camera.Parameters camParams;

    private TextView showOpacity;
    private SeekBar setOpacity;
    private TextView showBlendMode;
    private RadioGroup setBlendMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get camera settings, when there is a camera
        if (CameraPreview.getCurrentCamera() != null) {
            // Parameters are read once, when the fragment is created.
            camParams = CameraPreview.getCurrentCamera().getParameters();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opacity_settings, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /** Set opacity and current opacity value */
        showOpacity = (TextView) view.findViewById(R.id.showOpacity);
        // The saved position minus one is set as progress before the listener below is attached,
        // so restoring it does not write back to PreferencesManager.
        setOpacity = (SeekBar) view.findViewById(R.id.setOpacity);

        //Set max value 0-9
        setOpacity.setMax(9);

        //Set current value
        setOpacity.setProgress(PreferencesManager.getInstance().getSeekPos3() - 1);

        //Set textView of current opacity value
        showOpacity.setText("Opacity: " + PreferencesManager.getInstance().getSeekPos3()*10 + " %" );


        /** Get and set blend mode */
        showBlendMode = (TextView) view.findViewById(R.id.showBlendMode);
        // The status text starts as DARKEN on each view creation, without reading which radio
        // button is checked.
        setBlendMode = (RadioGroup) view.findViewById(R.id.setBlendMode);

        //Set default mode
        showBlendMode.setText("Blend mode: DARKEN");

        /** When seekBar is move, write opacity value */
        setOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 9 is saved as 1 to 10, the inverse of the restore above; progress
                // 4 saves 5 and the text then reads 50 %.
                PreferencesManager.getInstance().setSeekPos3(progress+1);
                showOpacity.setText("Opacity: " + PreferencesManager.getInstance().getSeekPos3()*10 + " %" );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        /** When checked RadioButton change, write blend mode */
        setBlendMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the four known button ids change anything; any other checkedId leaves both
                // the text and Blend.p as they were.
                switch (checkedId) {
                    case R.id.setModeDarken:
                        showBlendMode.setText("Blend mode: DARKEN");
                        // A new PorterDuffXfermode is built for each change and set on the static
                        // Blend.p, so the choice stays in place after this fragment is gone.
                        Blend.p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
                        break;

                    case R.id.setModeLighten:
                        showBlendMode.setText("Blend mode: LIGHTEN");
                        Blend.p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                        break;

                    case R.id.setModeAdd:
                        showBlendMode.setText("Blend mode: ADD");
                        Blend.p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                        break;

                    case R.id.setModeScreen:
                        showBlendMode.setText("Blend mode: SCREEN");
                        Blend.p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
