/*
 * Holds the tag strings used for camera preview, camera settings and thread log messages.
 */
package com.example.dimas.camerab.overall;

//класс, хранящий все константы для логов
public class Logs {

    public static final String LOG_TAG_CAMERA_PREVIEW_DEBUG = "CAMERA_DEBUG";
    public static final String LOG_TAG_CAMERA_SETTINGS_DEBUG = "CAMERA_SETTINGS_DEBUG";
    public static final String LOG_TAG_THREAD_DEBUG = "THREAD_DEBUG";
}
