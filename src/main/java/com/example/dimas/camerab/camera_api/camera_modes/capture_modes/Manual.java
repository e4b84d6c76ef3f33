/*
 * Capture mode whose start only creates a Runnable with an empty body, while its handler passes
 * messages to the default handling, so starting it takes no pictures.
 */
package com.example.dimas.camerab.camera_api.camera_modes.capture_modes;

import android.os.Handler;
import android.os.Message;

public class Manual extends CaptureMode {


    private Runnable runnable;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void start() {
        runnable = new Runnable() {
            @Override
            public void run() {

            }
        };
    }
}
