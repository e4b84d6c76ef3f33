package com.example.dimas.camerab.overall;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest; keeps its context for PreferencesManager.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
