/*
 * Hosts an InventoryAppConfig fragment and hands it the results that come back to the activity.
 * onCreate creates the fragment and keeps it in a field, and both callbacks rely on that field, so
 * they must not run before onCreate. Chooser results and permission grants go to the fragment,
 * while a refused permission produces a toast here.
 */
package com.dormevo.inventory;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.dormevo.finance.library.BaseDataActivity;
import com.dormevo.inventory.ui.InventoryAppConfig;

public class DataActivity extends BaseDataActivity {

	private InventoryAppConfig fragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests 1 and 2 (the folder chooser) with RESULT_OK are passed to the fragment. Every
		// result still reaches super.
		if (requestCode == 1 || requestCode == 2) {
			if (resultCode == RESULT_OK) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// display fragment
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		fragment = new InventoryAppConfig();
		ft.replace(R.id.container, fragment).commit();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		// Only request codes 200 and 201 are handled, and on a grant of the first permission the
		// fragment carries out the action it left waiting; super is not called for any code.
		if (requestCode == 200 || requestCode == 201) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				fragment.runPendingAction();
			} else {
				Toast.makeText(this, R.string.msgSDCardPermission, Toast.LENGTH_LONG).show();
			}
		}
	}

}
