/*
 * Time-lapse capture mode. start launches an AsyncTask that waits one second, then requests
 * frameCounter captures period milliseconds apart while counting down on the shutter button. The
 * worker thread only sleeps and counts; each capture happens in onProgressUpdate on the main
 * thread. When the task finishes or is cancelled, completion resets the button, asks the Mode to
 * write its result and shows the outcome in a toast.
 */
package com.example.dimas.camerab.camera_api.camera_modes.capture_modes;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.dimas.camerab.file.FileRecorder;
import com.example.dimas.camerab.fragment.CameraGUI;
import com.example.dimas.camerab.overall.Logs;

import java.util.concurrent.TimeUnit;

import ru.example.dimas.camerab.R;

public class Timer extends CaptureMode {

    private Task task;

    public Timer(Context context) {
        this.context = context;
    }

    @Override
    public void start(long frameCounter, long period) {
        task = new Task();
        task.execute(frameCounter, period);
    }
    @Override
    public boolean isIdle(){
        // Idle means no task was started, stop() cleared it, or the task has finished.
        return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
    }
    @Override
    public void stop() {
        if (task!=null){
            task.cancel(true);
            // Clearing the field makes isIdle report idle at once, even before onCancelled runs.
            task = null;
        }
    }

    private class Task extends AsyncTask<Long, Long, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread, so the static button can be changed here; it
            // shows "-" until the first count arrives.
            CameraGUI.btShot.setText("-");
            CameraGUI.btShot.setBackgroundResource(R.drawable.round_button_shutter_on);
        }

        @Override
        protected Boolean doInBackground(Long... params) {

            long fCounter = params[0];
            long period = params[1];
            try {
                // One second before the first shot, waited here so the main thread stays free.
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // With frameCounter 3 and period 500, shots showing 3, 2 and 1 are requested about 500
            // ms apart. A count of 0 takes no shots, yet completion still writes. A negative count
            // never reaches 0, so it runs until cancelled.
            while (fCounter != 0) {
                try {
                    if (!isCancelled()) {
                        // The count goes to onProgressUpdate on the main thread, where capture
                        // runs; if a picture is still pending then, that shot is dropped.
                        publishProgress(fCounter);
                        sleep(period);
                    } else {
                        return true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                fCounter--;
            }
            return true;
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            completion();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // doInBackground always returns true, so a normal finish always completes. After a
            // cancel, AsyncTask calls onCancelled instead of this method.
            if (result) {
                completion();
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
            Log.d(Logs.LOG_TAG_THREAD_DEBUG, Thread.currentThread().getName());
            CameraGUI.btShot.setText(Long.toString(values[0]));
            capture();
        }

        private void completion() {
            CameraGUI.btShot.setText("");
            CameraGUI.btShot.setBackgroundResource(R.drawable.round_button_shutter_off);
            // getRootDir supplies the folder shown in the success message.
            String result = mode.write() ? "Photo saved: " + FileRecorder.getRootDir().getPath() : "Photo not saved";
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();

        }

        private void sleep(long period) throws InterruptedException {
            TimeUnit.MILLISECONDS.sleep(period);
        }

    }
}
