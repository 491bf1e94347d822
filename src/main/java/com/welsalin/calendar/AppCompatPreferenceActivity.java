package com.welsalin.calendar;

import android.preference.PreferenceActivity;

/**
 * Base class of SettingsActivity.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
}
