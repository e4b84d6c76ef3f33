/*
 * Keeps three seek-bar positions in a private SharedPreferences file and maps each one to the
 * value that getNumberFrames, getDelay or getOpacity returns. A shared instance comes from
 * getInstance, which creates it on first call using App's context, so App must supply a context by
 * then. Each setter stores a position with apply, and each getter reads it back with a default
 * before a switch turns it into the final value.
 */
package com.example.dimas.camerab.overall;

import android.content.Context;
import android.content.SharedPreferences;

//класс, выступающий в качестве Сингелтона для сохранения и работы с настройками
// сохранение в SharePreferences
public class PreferencesManager {
    public static PreferencesManager instance;

    private final String APP_PREFERENCES = "app_preferences";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private static final String SET_SEEK_POS1 = "seek_pos1";
    private static final String SET_SEEK_POS2 = "seek_pos2";
    private static final String SET_SEEK_POS3 = "seek_pos3";
    private static final String SET_SEEK_POS4 = "seek_pos4";

    /**
     * Defaults used when a key has never been saved: position 1 gives 10 frames, 3 gives a delay
     * of 1000, and 10 gives an opacity of 250.
     */
    private final int pos1 = 1;
    private final int pos2 = 3;
    private final int pos3 = 10;

    public PreferencesManager() {
        pref = App.getContext().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    //взять единственный экземпляр в приложении
    public static PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager();
        }
        return instance;
    }

    //////////   BLOCK_ONE_SEEK
    public void setSeekPos1(int num) {
        // Takes a new editor on each call; apply updates the in-memory values at once and writes
        // to disk in the background, so the next getter sees the new position.
        editor = pref.edit();
        editor.putInt(SET_SEEK_POS1, num);
        editor.apply();
    }
    public int getSeekPos1() {
        return pref.getInt(SET_SEEK_POS1, pos1);
    }
    /**
     * Positions 1 to 12 map to 10, 50, then 100 up to 1000 in steps of 100, so 4 gives 200; any
     * other stored position, such as 0 or 13, also yields 10.
     */
    public int getNumberFrames() {
        switch (getSeekPos1()) {
            case 1:
                return 10;
            case 2:
                return 50;
            case 3:
                return 100;
            case 4:
                return 200;
            case 5:
                return 300;
            case 6:
                return 400;
            case 7:
                return 500;
            case 8:
                return 600;
            case 9:
                return 700;
            case 10:
                return 800;
            case 11:
                return 900;
            case 12:
                return 1000;
        }
        return 10;
    }

    //////////  BLOCK_TWO_SEEK
    public void setSeekPos2(int num) {
        editor = pref.edit();
        editor.putInt(SET_SEEK_POS2, num);
        editor.apply();
    }
    public int getSeekPos2() {
        // With nothing saved the position is 3, so getDelay() returns 1000.
        return pref.getInt(SET_SEEK_POS2, pos2);
    }
    /**
     * Position 1 gives 33, 2 gives 500, and 3 to 12 give 1000 to 10000 in steps of 1000; a
     * position outside 1 to 12 returns 1000, the same as the default.
     */
    public int getDelay() {
        switch (getSeekPos2()) {
            case 1:
                return 33;
            case 2:
                return 500;
            case 3:
                return 1000;
            case 4:
                return 2000;
            case 5:
                return 3000;
            case 6:
                return 4000;
            case 7:
                return 5000;
            case 8:
                return 6000;
            case 9:
                return 7000;
            case 10:
                return 8000;
            case 11:
                return 9000;
            case 12:
                return 10000;
        }

        return 1000;
    }

    //////////  BLOCK_THREE_SEEK
    public void setSeekPos3(int num) {
        editor = pref.edit();
        editor.putInt(SET_SEEK_POS3, num);
        editor.apply();
    }
    public int getSeekPos3() {
        return pref.getInt(SET_SEEK_POS3, pos3);
    }
    /**
     * Position n from 1 to 9 gives 25 times n, so 4 gives 100; anything else, including the
     * default 10, gives 250.
     */
    public int getOpacity() {
        switch (getSeekPos3()) {
            case 1:
                return 25;
            case 2:
                return 50;
            case 3:
                return 75;
            case 4:
                return 100;
            case 5:
                return 125;
            case 6:
                return 150;
            case 7:
                return 175;
            case 8:
                return 200;
            case 9:
                return 225;
        }
        return 250;
    }





}
