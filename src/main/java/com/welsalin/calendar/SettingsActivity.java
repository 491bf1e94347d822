/*
 * Hosts the app's settings in a PreferenceActivity that opens straight into
 * GeneralPreferenceFragment. The fragment loads pref_general and opens AboutActivity from the
 * "info_app" preference, using the static settingsInstance as the intent's context. Leaving with
 * back relaunches the app's launch activity.
 */
package com.welsalin.calendar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import com.welsalin.calendar.indonesia.R;
import com.welsalin.calendar.x.AboutActivity;

public class SettingsActivity extends AppCompatPreferenceActivity implements Preference.OnPreferenceClickListener {
    /**
     * Holds the most recently created instance; set in onCreate and cleared when it is destroyed.
     */
    static SettingsActivity settingsInstance;

    private void openAboutActivity() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * This method stops fragment injection in malicious applications.
     * Make sure to deny any unknown fragments here.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super.onBackPressed finishes this screen, the package's launch intent is started
        // with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of that activity in the task is
        // brought forward and the activities above it are removed.
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra must be set before super.onCreate, which reads it to show that fragment
        // directly instead of a header list; a fragment already named by the caller is kept.
        if (getIntent().getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT) == null) {
            getIntent().putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, GeneralPreferenceFragment.class.getName());
        }
        super.onCreate(savedInstanceState);
        SettingsActivity.settingsInstance = this;
    }

    @Override
    protected void onDestroy() {
        // Compares identity so an older instance being destroyed does not clear a newer one.
        if (settingsInstance == this) settingsInstance = null;
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        openAboutActivity();
        return false;
    }

    /**
     * This fragment shows general preferences only.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            setHasOptionsMenu(true);
            Preference pref = findPreference("info_app");
            pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(SettingsActivity.settingsInstance, AboutActivity.class);
                    startActivity(intent);
                    return false;
                }
            });
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // The Up button starts a fresh SettingsActivity rather than finishing this one.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }
}
