/*
 * Empty fragment with no layout or behaviour of its own.
 */
package com.example.dimas.camerab.fragment.mode_settings;

import android.support.v4.app.Fragment;

public class ManualSettings extends Fragment {
}
