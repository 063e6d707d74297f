/*
 * Add and edit form for one inventory record, like the scanner screen but without the
 * continue-scan, USB-focus and beep options. Every lookup, insert, update and delete here goes
 * through the activity's own InventoryPresenter. onCreate reads the accumulate setting, the
 * default quantity and the extras, then runs initViews before fillFields. In accumulate (batch)
 * mode, scanning or saving a barcode that is already in the batch adds quantity to the stored
 * record instead of inserting a new one. Action type 2 edits a record; any other value adds one.
 */
package com.dormevo.inventory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.InventoryPresenter;
import com.dormevo.inventory.util.AppPreferences;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class AddBarcodeManualActivity extends InventoryScannerActivity implements
		View.OnClickListener {


	private Bundle extras;
	private Inventory barcode;
	private long batchId;

	private EditText barcodeEdit;
	private EditText qtyEdit;
	private EditText descriptionEdit;
	private EditText costEdit;
	private EditText priceEdit;
	private Button cancelButton;
	private Button scanButton;
	private Button saveButton;
	private Button updateButton;
	private Button deleteButton;
	private Button dupButton;
	private LinearLayout updateLayout;
	private LinearLayout addLayout;

	/**
	 * Quantity for a new record, and the amount added per repeat scan in batch mode.
	 */
	private int defaultQty;
	/**
	 * From isAccumulate; turns on merging into an existing row of the same batch.
	 */
	private boolean batchMode;
	/**
	 * From the action_type extra: 2 means edit, and it stays 0 when there are no extras.
	 */
	private int actionType;

	private IntentIntegrator scanner;
	private IntentResult scanResult;
	private InventoryPresenter barcodeDao;
	private AppPreferences settings;

	private void initViews() {
		scanButton = (Button) findViewById(R.id.btnScan);
		scanButton.setOnClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);
		saveButton = (Button) this.findViewById(R.id.btnSave);
		saveButton.setOnClickListener(this);
		updateButton = (Button) this.findViewById(R.id.btnUpdate);
		updateButton.setOnClickListener(this);
		deleteButton = (Button) this.findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(this);
		dupButton = (Button) this.findViewById(R.id.btnDup);
		dupButton.setOnClickListener(this);

		barcodeEdit = (EditText) this.findViewById(R.id.edtBarcode);
		barcodeEdit.setSelectAllOnFocus(true);
        // The scan-button watcher is registered from this focus listener, so typing has no effect
        // on the button until the field's focus first changes.
        barcodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				barcodeEdit.addTextChangedListener(barcodeWatcher);
			}
		});
		qtyEdit = (EditText) this.findViewById(R.id.edtQty);
		costEdit = (EditText) this.findViewById(R.id.edtCost);
		priceEdit = (EditText) this.findViewById(R.id.edtPrice);
		descriptionEdit = (EditText) this.findViewById(R.id.edtDescription);

		updateLayout = (LinearLayout) this.findViewById(R.id.layoutUpdate);
		addLayout = (LinearLayout) this.findViewById(R.id.layoutAdd);

		// Edit mode shows only the update buttons; any other action type shows only the add
		// buttons.
		if (2 == actionType) {
			addLayout.setVisibility(View.GONE);
		} else {
			updateLayout.setVisibility(View.GONE);
		}

	}

	private void fillFields() {
		barcodeEdit.setText(barcode.getBarcode());
		qtyEdit.setText(NumberUtil.formatQuantity(barcode.getQuantity()));
		costEdit.setText(NumberUtil.formatAmount(barcode.getCost()));
		priceEdit.setText(NumberUtil.formatAmount(barcode.getPrice()));
		descriptionEdit.setText(barcode.getDescription());

	}

	/**
	 * On failed validation the activity stays open with the field error shown.
	 */
	private void updateBarcode() {

		if (validateInput()) {
			barcodeDao.updateItem(barcode);
			finish();
		}

	}

	/**
	 * The barcode is checked first, then a quantity of zero or more; only the first failing field
	 * gets the error and focus. On success the form is copied into barcode and stamped with the
	 * current date and time.
	 */
	private boolean validateInput() {
		boolean valid = true;
		if ("".equals(barcodeEdit.getText().toString())) {
			barcodeEdit.setError(getString(R.string.errorInputBarCode));
			barcodeEdit.requestFocus();
			valid = false;
		} else if (NumberUtil.parseQuantity(qtyEdit.getText().toString()) < 0) {
			qtyEdit.setError(getString(R.string.errorInputQty));
			qtyEdit.requestFocus();
			valid = false;
		}

		if (valid) {
			barcode.setBarcode(barcodeEdit.getText().toString());
			barcode.setQuantity(NumberUtil.parseQuantity(qtyEdit.getText()
					.toString()));
			barcode.setCost(NumberUtil.parseAmount(costEdit.getText().toString()));
			barcode.setPrice(NumberUtil.parseAmount(priceEdit.getText().toString()));
			barcode.setDescription(descriptionEdit.getText().toString());
			barcode.setDate(DateTimeUtil.currentDate());
			barcode.setTime(DateTimeUtil.currentTime());
		}
		return valid;
	}

	// Doubles single quotes so the value can sit inside a quoted SQL literal.
	private static String escapeSql(String value) {
		// Null passes through unchanged; e.g. 12'3 becomes 12''3.
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		this.scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode,
				intent);
		// Only a RESULT_OK result with the integrator's request code is used.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == IntentIntegrator.REQUEST_CODE) {
			if (batchMode) {
				// check barcode is exist or not in DB
				String where = " barcode = '" + escapeSql(scanResult.getContents())
						+ "' and batchid=" + batchId;
				Inventory barcodeExist = barcodeDao
						.findItemByBarcode(where);
				if (barcodeExist != null) {
					// increase quantity for old barcode
					barcode = barcodeExist;
					// Only the form changes here, and nothing is written until a button is
					// pressed; e.g. stored 5 and defaultQty 1 shows 6.
					barcode.setQuantity(barcode.getQuantity() + defaultQty);
					barcodeEdit.setText(barcode.getBarcode());
					descriptionEdit.setText(barcode.getDescription());
					qtyEdit.setText(NumberUtil.formatQuantity(barcode.getQuantity()));
					costEdit.setText(NumberUtil.formatAmount(barcode.getCost()));
					priceEdit.setText(NumberUtil.formatAmount(barcode.getPrice()));
				} else {
					// create new barcode
					barcode.setBarcode(scanResult.getContents());
					barcode.setQuantity(defaultQty);
					barcodeEdit.setText(barcode.getBarcode());
					qtyEdit.setText(NumberUtil.formatQuantity(barcode.getQuantity()));
				}
			} else {
				// Without batch mode every scan resets the quantity to defaultQty, and no lookup
				// is made.
				barcode.setBarcode(scanResult.getContents());
				barcode.setQuantity(defaultQty);
				barcodeEdit.setText(barcode.getBarcode());
				qtyEdit.setText(NumberUtil.formatQuantity(barcode.getQuantity()));
			}
		}
	}

	@Override
    public void onBackPressed() {
        // Reports RESULT_CANCELED to the caller before closing, whereas the Cancel button finishes
        // without setting any result.
        setResult(RESULT_CANCELED);
        finish();
    }

	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			if (v == scanButton) {
				scanner.initiateScan();
			} else if (v == cancelButton) {
				finish();
			} else if (v == saveButton) {
				// Save always goes through saveBarcode, where the batch lookup decides between
				// insert and update.
				saveBarcode();
			} else if (v == updateButton) {
				updateBarcode();
			} else if (v == deleteButton) {
				deleteBarcode();
			} else if (v == dupButton) {
				duplicateBarcode();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_add);

		barcodeDao = new InventoryPresenter();
		scanner = new IntentIntegrator(this);
		settings = new AppPreferences(this);
		batchMode = settings.isAccumulate();
		defaultQty = settings.getDefaultQty();

		extras = getIntent().getExtras();
		if (extras != null) {
			// retrieve from extras
			actionType = extras.getInt("action_type");
			batchId = extras.getLong("batch_id");
			long barcodeId = extras.getLong("barcode_id");
			// barcode_id defaults to 0 when the key is missing.
			barcode = barcodeDao.findItem(barcodeId);
		}

		if (2 == actionType) {
			setTitle(R.string.dlgTitleBarcodeModify);
		} else {
			setTitle(R.string.dlgTitleBarcodeAdd);
			// In add mode any record loaded from barcode_id is replaced, so only edit mode (2)
			// keeps the loaded record.
			barcode = new Inventory();
			barcode.setQuantity(defaultQty);
			barcode.setBatchId(batchId);
		}

		// initViews must come first, because fillFields writes into the views it looks up.
		initViews();
		fillFields();
	}

	/**
	 * Delete current barcode.
	 */
	private void deleteBarcode() {
		// delete barcode from database
		barcodeDao.deleteItem(barcode.getId());

		// Closes right after deleting, with no validation or confirmation step.
		finish();
	}

	/**
	 * Save current barcode as a new entry.
	 */
	private void duplicateBarcode() {
		// Uses the same validation as save, so a duplicate needs a non-empty barcode and a
		// non-negative quantity.
		if (validateInput()) {
			barcodeDao.saveItem(barcode);
			finish();
		}

	}

	/**
	 * Save barcode to database.
	 */
	private void saveBarcode() {
		if (batchMode) {
			if (validateInput()) {
				// The lookup re-reads the barcode field directly; validateInput has just copied
				// the same text into barcode.
				String where = " barcode = '"
						+ escapeSql(((EditText) findViewById(R.id.edtBarcode)).getText()
								.toString()) + "' and batchid=" + batchId;
				Inventory barcodeExist = barcodeDao.findItemByBarcode(where);
				if (barcodeExist != null) {
					// A scanned stored item already shows the stored quantity in the form.
					int oldQty = barcode.getId() == barcodeExist.getId() ? 0 : barcodeExist.getQuantity();
					// Taking the stored id makes updateItem write over the existing row.
					barcode.setId(barcodeExist.getId());
					int newQty = barcode.getQuantity();
					barcode.setQuantity(oldQty + newQty);
					barcodeDao.updateItem(barcode);
					finish();
				} else {
					barcodeDao.saveItem(barcode);
					finish();
				}
			}
		} else {
			if (validateInput()) {
				barcodeDao.saveItem(barcode);
				finish();
			}
		}

	}

	
	/**
	 * Shows the scan button only while the barcode field is empty, and hides it as soon as text is
	 * typed or scanned in.
	 */
	private final TextWatcher barcodeWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
										int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
									int count) {
			if ("".equals(s.toString()) || s.toString() == null) {
				scanButton.setVisibility(View.VISIBLE);

			} else {
				scanButton.setVisibility(View.GONE);
			}

		}

	};
}
