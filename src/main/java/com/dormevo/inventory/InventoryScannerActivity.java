package com.dormevo.inventory;

import android.os.Bundle;

import com.dormevo.finance.library.BaseActivity;
import com.dormevo.inventory.presenter.InventoryPresenter;

/**
 * Base of the item entry screens. The presenter is ready once this onCreate has run, so
 * subclasses use it after their call to super.onCreate.
 */
public abstract class InventoryScannerActivity extends BaseActivity {

	protected InventoryPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new InventoryPresenter();
	}

}
