/*
 * Toggles two settings fragments in and out of the activity's middle panel through the support
 * fragment manager. The constructor casts the given context to an AppCompatActivity, so it must be
 * one, and creates each fragment once. The open methods then add a fragment when it is not added
 * and remove it when it is, so repeated calls alternate between showing and hiding it. closeAll
 * removes both fragments in separate transactions.
 */
package com.example.dimas.camerab.gui;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.example.dimas.camerab.fragment.OpacitySettings;
import com.example.dimas.camerab.fragment.mode_settings.TimerSettings;

import ru.example.dimas.camerab.R;

//класс вызова на экран дополнительных окон
public class WindowsManager {
    // все фрагментные диалоговые окна находятся в контейнере со всеми фрагментами
    private OpacitySettings opacitySettings;
    private TimerSettings timerSettings;

    // менеджеры для добавления/удаления окон на экран
    private FragmentManager manager;
    /**
     * Static, so the latest transaction is shared by every instance; each method begins a fresh
     * one before using it.
     */
    private static FragmentTransaction trans;
    private Context context;

    public WindowsManager(Context c) {
        this.context = c;
        manager = ((AppCompatActivity) context).getSupportFragmentManager();
        opacitySettings = new OpacitySettings();
        timerSettings = new TimerSettings();
    }

    public void openOpacitySettings() {
        if(!opacitySettings.isAdded()) {
            trans = manager.beginTransaction();
            trans.add(R.id.middlePanel, opacitySettings).commit();
        } else {
            trans = manager.beginTransaction();
            trans.remove(opacitySettings).commit();
        }
    }

    public void openTimerSettings() {
        if(!timerSettings.isAdded()) {
            trans = manager.beginTransaction();
            trans.add(R.id.middlePanel, timerSettings).commit();
        } else {
            trans = manager.beginTransaction();
            trans.remove(timerSettings).commit();
        }
    }

    /**
     * Issues a removal for both fragments whether or not they are currently shown, each in its own
     * committed transaction.
     */
    public void closeAll() {
        trans = manager.beginTransaction();
        trans.remove(opacitySettings).commit();
        trans = manager.beginTransaction();
        trans.remove(timerSettings).commit();
    }

}
