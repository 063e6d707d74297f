package com.dormevo.inventory;

import android.os.Bundle;

import com.dormevo.finance.library.BaseAboutActivity;

public class AboutActivity extends BaseAboutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All setup goes through loadAboutPage, given the raw instruction resource.
        super.loadAboutPage(savedInstanceState, R.raw.instruction);
    }

}
