/*
 * Base for settings screens: it titles itself with the settings string and reports RESULT_OK to
 * its caller when the user backs out.
 */
package com.dormevo.finance.library;

import android.os.Bundle;

public class BaseSettingActivity extends BaseActivity {
	
	@Override
    public void onBackPressed() {
	    // The result must be set before super.onBackPressed, because that call finishes the
	    // activity.
	    setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResourceIds.titleSetting);
	}
}
