/*
 * A preference screen for scan settings built from R.layout.setting, whose default-quantity entry
 * opens a signed number dialog. The value chosen there is stored under prefDefaultQty in the
 * default shared preferences. The home arrow closes the screen.
 */
package com.dormevo.inventory;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.finance.library.view.BaseDialog;
import com.dormevo.inventory.ui.SignedIntegerDialog;

@SuppressWarnings("deprecation")
public class AddSettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

	private Preference quantityPreference;
	protected Resources resources;

	/**
	 * show default quantity dialog.
	 */
	private void showQuantityDialog() {
		// An unset preference shows 1 in the dialog.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int defaultValue = prefs.getInt("prefDefaultQty", 1);
		final SignedIntegerDialog dialog = new SignedIntegerDialog(this, "" + defaultValue);
		dialog.setTitle(R.string.defauleQuantity);
		dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
			@Override
			public void onResult(Object object) {
				String qty = (String) object;
				int n = NumberUtil.parseInt(qty);
				// Zero is refused and the dialog stays open; negative values are stored, for
				// example "-3" saves -3. commit writes before the dialog closes.
				if (n != 0) {
					SharedPreferences.Editor ed = prefs.edit();
					ed.putInt("prefDefaultQty", n);
					ed.commit();
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar home arrow is only turned on from Honeycomb onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setTitle(R.string.titleScanSetting);
		addPreferencesFromResource(R.layout.setting);
		resources = getResources();
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setCacheColorHint(0);
		getListView().setDivider(resources.getDrawable(R.drawable.divider_list));
		getListView().setDividerHeight(1);
		// Only this preference gets a click listener, so onPreferenceClick handles no others.
		quantityPreference = findPreference("prefQuantityset");
		quantityPreference.setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (preference == quantityPreference) {
			showQuantityDialog();
		}
		return true;
	}

}
