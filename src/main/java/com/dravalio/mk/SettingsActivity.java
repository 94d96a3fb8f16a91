package com.dravalio.mk;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen that the wallpaper picker opens. It stores into the preferences that
 * OpenGLRenderer.loadSavedPrefs reads when a surface is next created.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(OpenGLRenderer.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
