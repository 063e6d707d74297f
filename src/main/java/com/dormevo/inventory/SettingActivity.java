/*
 * Shows the settings screen by placing a new SettingsFragment into the container view of the
 * activity_setting layout when the activity is created.
 */
package com.dormevo.inventory;

import android.os.Bundle;

import com.dormevo.finance.library.BaseSettingActivity;
import com.dormevo.inventory.ui.SettingsFragment;

/**
 * setting screen.
 * 
 */
public class SettingActivity extends BaseSettingActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		getFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).commit();

	}

}
