package com.dormevo.inventory;

import android.os.Bundle;

import com.dormevo.finance.library.BaseAboutActivity;

public class AboutActivity extends BaseAboutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All setup goes through initAbout, given the raw instruction resource.
        super.initAbout(savedInstanceState, R.raw.instruction);
    }

}
