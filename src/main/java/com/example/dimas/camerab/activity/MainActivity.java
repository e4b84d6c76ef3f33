/*
 * Sets up a fullscreen landscape screen whose content is the camera preview surface. A container
 * is laid over the preview to hold the CameraGUI fragment, and createRootFolder is called on a new
 * FileRecorder. An interstitial ad is loaded through a listener that requests the next ad when one
 * is closed. onCreate builds a Runnable that shows the ad if it has loaded, and both onCreate and
 * onResume post it through displayInterstitial. onResume also attaches the fragment to the
 * container by its fixed id.
 */
package com.example.dimas.camerab.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.dimas.camerab.camera_api.CameraPreview;
import com.example.dimas.camerab.file.FileRecorder;
import com.example.dimas.camerab.fragment.CameraGUI;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ru.example.dimas.camerab.R;

public class MainActivity extends AppCompatActivity {

    private static final int CAMERA_GUI_ID = 1;
    private InterstitialAd mInterstitialAd;
    private FragmentTransaction fragmentTransaction;
    private CameraGUI cameraGUI;
    private FileRecorder fileRecorder;

    private Handler mHandler;
    private Runnable displayAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(new CameraPreview(this));
        cameraGUI = new CameraGUI();
        // The container must carry this id before onResume, because the fragment transaction there
        // finds it by CAMERA_GUI_ID. Calling fragmentGUI after setContentView places it above the
        // preview.
        fragmentGUI().setId(CAMERA_GUI_ID);
        fileRecorder = new FileRecorder();
        fileRecorder.createRootFolder();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Requesting again when the ad closes keeps a new ad loading for the next
        // displayInterstitial call.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });

        mHandler = new Handler(Looper.getMainLooper());
        displayAd = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the ad has not finished loading, nothing is shown and nothing
                        // retries; only a later displayInterstitial call tries again.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                });
            }
        };
        // Both this call and the onResume that follows post displayAd, so showing is tried twice
        // on launch, and each try shows only an ad that is already loaded.
        loadAd();
        displayInterstitial();
    }


    protected void onResume() {
        super.onResume();
        displayInterstitial();

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The isAdded check stops a later resume from adding the same fragment instance a second
        // time; the commit then runs an empty transaction.
        if (!cameraGUI.isAdded()) {
            fragmentTransaction.add(CAMERA_GUI_ID, cameraGUI);
        }
        fragmentTransaction.commit();

    }

    protected void onStop() {
        super.onStop();
    }

    void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void displayInterstitial() {
        // Posting to the main-looper handler, even with a 1 ms delay, makes the show run after the
        // current lifecycle callback returns rather than inside it.
        mHandler.postDelayed(displayAd, 1);
    }

    // Transparent container laid over the camera surface that hosts the GUI fragment
    private FrameLayout fragmentGUI() {
        FrameLayout aboveSurface = new FrameLayout(this);
        // A full-size container lets the fragment cover the whole preview, and bringToFront keeps
        // it above the SurfaceView.
        addContentView(aboveSurface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        aboveSurface.setVisibility(View.VISIBLE);
        aboveSurface.bringToFront();
        return aboveSurface;
    }

}
