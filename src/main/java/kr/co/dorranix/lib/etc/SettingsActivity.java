package kr.co.dorranix.lib.etc;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

/**
 * The settings the code reads: SET_AUTO (boolean, default preferences), SET_LOCATION ("Y"/"N" in
 * the app's own preference file, read through utils.Get_Pref) and web_font_size (int 1 normal,
 * 2 smaller, 3 larger, default preferences).
 */
public class SettingsActivity extends PreferenceActivity {

	public MyAppLib MyCtx;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyCtx = (MyAppLib) getApplicationContext();
		addPreferencesFromResource(R.xml.settings);

		CheckBoxPreference location = (CheckBoxPreference) findPreference("SET_LOCATION");
		location.setChecked(!MyCtx.utils.Get_Pref("SET_LOCATION").equals("N"));
		location.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				MyCtx.utils.Set_Pref("SET_LOCATION", ((Boolean) newValue) ? "Y" : "N");
				return true;
			}
		});

		// The readers call getInt, so the value is written as an int rather than a list string.
		ListPreference font = (ListPreference) findPreference("web_font_size");
		font.setEntries(new String[] { "보통", "작게", "크게" });
		font.setEntryValues(new String[] { "1", "2", "3" });
		font.setValue(String.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getInt("web_font_size", 1)));
		font.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit()
						.putInt("web_font_size", Integer.parseInt((String) newValue)).commit();
				return true;
			}
		});
	}
}
