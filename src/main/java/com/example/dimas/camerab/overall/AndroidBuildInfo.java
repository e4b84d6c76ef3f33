/*
 * Exposes the device's SDK level, read once at class load from Build.VERSION.SDK_INT, and the
 * fixed level 17 for callers to compare against.
 */
package com.example.dimas.camerab.overall;

import android.os.Build;

//класс для работы с двумя разными Api
public class AndroidBuildInfo {
    private static final int currentApiVersion = Build.VERSION.SDK_INT;
    private static final int api17 = 17;

    public static int getCurrentApiVersion() {
        return currentApiVersion;
    }

    public static int getApi17() {
        return api17;
    }
}
