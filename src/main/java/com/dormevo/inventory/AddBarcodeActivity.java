/*
 * Add and edit form for one inventory record, which is held in the barcode field and mirrored into
 * five text fields. onCreate reads the settings and the intent extras, loads or creates the
 * record, then runs initViews before fillFields, because fillFields writes into the views that
 * initViews looks up. Scan results arrive in onActivityResult. In accumulate (batch) mode, a
 * barcode already stored in the batch gets defaultQty added to it. Button clicks route to save,
 * update, delete or duplicate, and each of these finishes the activity once its input validates.
 */
package com.dormevo.inventory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.InventoryPresenter;
import com.dormevo.inventory.util.AppPreferences;
import com.dormevo.inventory.util.BeepVibrator;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class AddBarcodeActivity extends InventoryScannerActivity implements
		View.OnClickListener {

	/**
	 * onActivityResult acts only on results that carry this request code.
	 */
	private static final int RQS_BARCODE = IntentIntegrator.REQUEST_CODE;

	private Bundle extras;
	/**
	 * The record being added or edited; validateInput copies the form into it, and a batch-mode
	 * match can replace it with the stored record.
	 */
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

	private BeepVibrator beepVibrator;

	/**
	 * Quantity given to a new record, and added to the stored count for each repeat scan in batch
	 * mode.
	 */
	private int defaultQty;
	/**
	 * From isAccumulate: when true, a barcode already in this batch has quantity added to its
	 * stored row instead of a new row being inserted.
	 */
	private boolean batchMode;
	/**
	 * From isContinueScan; enables save-and-reopen on the barcode field's editor action in add
	 * mode.
	 */
	private boolean autoSave;
	/**
	 * From isUsbScanner; in add mode (actionType 1) the barcode field takes focus at start.
	 */
	private boolean focusOnBarcode;
	/**
	 * Read from the action_type extra: 2 edits a record, 1 adds one, and it stays 0 when there are
	 * no extras.
	 */
	private int actionType;
	/**
	 * True when the form holds a stored record (edit mode, or a batch scan that matched one),
	 * which makes Save update instead of insert.
	 */
	private boolean existingFound;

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

		TextView tvBarcode = (TextView) findViewById(R.id.tvBarcode);
		tvBarcode.setText("*" + getString(R.string.lbBarcode));

		barcodeEdit = (EditText) this.findViewById(R.id.edtBarcode);
		barcodeEdit.setSelectAllOnFocus(true);
		if (focusOnBarcode && actionType == 1) {
			barcodeEdit.requestFocus();
		}
		// The watcher that toggles the scan button is registered from this focus listener, so
		// typing has no effect on the button until the field's focus first changes.
		barcodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				barcodeEdit.addTextChangedListener(barcodeWatcher);
			}
		});
		barcodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
				// on key release, save and reopen the form for the next scan
				if (event != null && event.getAction() != KeyEvent.ACTION_DOWN
						&& autoSave && actionType == 1) {
                    saveFromForm();
                    Intent i = new Intent(AddBarcodeActivity.this, AddBarcodeActivity.class);
                    // The same extras go to the new instance so the next form keeps the batch id
                    // and action type.
                    i.putExtras(extras);
                    startActivity(i);
                }

                // Returning true consumes every editor action, including key-down events and
                // actions taken while auto-save is off.
                return true;

			}

		});
		
		qtyEdit = (EditText) this.findViewById(R.id.edtQty);
		costEdit = (EditText) this.findViewById(R.id.edtCost);
		priceEdit = (EditText) this.findViewById(R.id.edtPrice);
		descriptionEdit = (EditText) this.findViewById(R.id.edtDescription);

		updateLayout = (LinearLayout) this.findViewById(R.id.layoutUpdate);
		addLayout = (LinearLayout) this.findViewById(R.id.layoutAdd);

		// Edit mode shows only the update row of buttons; every other action type shows only the
		// add row.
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
	 * Persists through the presenter inherited from InventoryScannerActivity; on failed validation
	 * the activity stays open so the field error stays visible.
	 */
	private void updateBarcode() {

		if (validateInput()) {
			presenter.updateItem(barcode);
			finish();
		}

	}

	/**
	 * The barcode is checked first, then a quantity of zero or more; only the first failing field
	 * gets the error and focus. On success all five fields are copied into barcode and the current
	 * date and time are stamped, so callers can persist barcode directly.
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
		// The result is parsed before the codes are checked, and only a RESULT_OK result carrying
		// RQS_BARCODE is used.
		this.scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode,
				intent);
		if (resultCode == Activity.RESULT_OK
				&& requestCode == RQS_BARCODE) {
			if (batchMode) {
				// check barcode is exist or not in DB
				String where = " barcode = '" + escapeSql(scanResult.getContents())
						+ "' and batchid=" + batchId;
				Inventory barcodeExist = barcodeDao
						.findItemByBarcode(where);
				if (barcodeExist != null) {
					// increase quantity for old barcode
					barcode = barcodeExist;
					// The stored record replaces barcode, so a later Save, which existingFound
					// routes to update, writes this total; e.g. stored 5 and defaultQty 1 shows 6
					// in the form.
					barcode.setQuantity(barcode.getQuantity() + defaultQty);
					barcode.setDate(DateTimeUtil.currentDate());
					barcode.setTime(DateTimeUtil.currentTime());
					barcodeEdit.setText(barcode.getBarcode());
					descriptionEdit.setText(barcode.getDescription());
					qtyEdit.setText(NumberUtil.formatQuantity(barcode.getQuantity()));
					costEdit.setText(NumberUtil.formatAmount(barcode.getCost()));
					priceEdit.setText(NumberUtil.formatAmount(barcode.getPrice()));
					existingFound = true;
					// Signals to the user that the scanned barcode was already in the batch.
					beepVibrator.playAlert();
				} else {
					// create new barcode; Save inserts it even after a stored one was scanned
					existingFound = false;
					// Only barcode and quantity change; description, cost and price keep whatever
					// text the form already held.
					barcode.setBarcode(scanResult.getContents());
					barcode.setQuantity(defaultQty);
					barcodeEdit.setText(barcode.getBarcode());
					qtyEdit.setText(NumberUtil.formatQuantity(barcode.getQuantity()));
				}
			} else {
				// Without batch mode no lookup is made, and every scan resets the quantity to
				// defaultQty.
				barcode.setBarcode(scanResult.getContents());
				barcode.setQuantity(defaultQty);
				barcodeEdit.setText(barcode.getBarcode());
				qtyEdit.setText(NumberUtil.formatQuantity(barcode.getQuantity()));
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only Buttons are dispatched, each matched by reference against the fields set in
		// initViews.
		if (v instanceof Button) {
			if (v == scanButton) {
				scanner.initiateScan();
			} else if (v == cancelButton) {
				finish();
			} else if (v == saveButton) {
				// existingFound chooses between updating the matched record and the
				// insert-or-merge path in saveBarcode.
				if (existingFound) {
					updateBarcode();
				} else {
					saveBarcode();
				}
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
		autoSave = settings.isContinueScan();
		focusOnBarcode= settings.isUsbScanner();

		extras = getIntent().getExtras();
		// Without extras, actionType and batchId keep their defaults of 0 and barcode stays null
		// until the add branch below creates one.
		if (extras != null) {
			// retrieve from extras
			actionType = extras.getInt("action_type");
			batchId = extras.getLong("batch_id");
			long barcodeId = extras.getLong("barcode_id");
			barcode = presenter.findItem(barcodeId);
		}

		String dlgTitle;
		if (2 == actionType) {
			dlgTitle = resources.getString(R.string.dlgTitleBarcodeModify);
			// Edit mode treats the loaded record as stored, so Save updates it.
			existingFound = true;
		} else {
			dlgTitle = resources.getString(R.string.dlgTitleBarcodeAdd);
			// A record that was loaded from barcode_id is kept in add mode; only a null one is
			// replaced by a fresh record in the current batch with defaultQty.
			if (barcode == null) {
				barcode = new Inventory();
				barcode.setQuantity(defaultQty);
				barcode.setBatchId(batchId);
			}
		}
		// set dialog title
		setTitle(dlgTitle);
		// initViews has to run first, because fillFields writes into the views it looks up.
		initViews();
		fillFields();
		// Used for the repeat-scan alert; onDestroy closes it before the superclass teardown.
		beepVibrator = new BeepVibrator(this);
	}

	@Override
	protected void onDestroy() {
		beepVibrator.close();
		super.onDestroy();
	}

	/**
	 * Delete current barcode.
	 */
	private void deleteBarcode() {
		// delete barcode from database
		presenter.deleteItem(barcode.getId());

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
			presenter.saveItem(barcode);
			finish();
		}

	}

	/**
	 * Save barcode to database.
	 */
	private void saveBarcode() {
		// In batch mode, a barcode already stored in this batch is merged: the form quantity is
		// added to the stored one and the stored row is updated; e.g. stored 4 and form 3 updates
		// that row to 7.
		if (batchMode) {
			if (validateInput()) {
				String where = " barcode = '" + escapeSql(barcode.getBarcode())
						+ "' and batchid=" + batchId;
				Inventory barcodeExist = barcodeDao.findItemByBarcode(where);
				if (barcodeExist != null) {
					// Taking the stored id makes updateItem target the existing row.
					barcode.setId(barcodeExist.getId());
					int oldQty = barcodeExist.getQuantity();
					int newQty = barcode.getQuantity();
					barcode.setQuantity(oldQty + newQty);
					presenter.updateItem(barcode);
					beepVibrator.playAlert();
					finish();
				} else {
					presenter.saveItem(barcode);
					finish();
				}
			}
		} else {
			if (validateInput()) {
				presenter.saveItem(barcode);
				finish();
			}
		}
	}

	/**
	 * Copies the form into barcode without validating it first. In batch mode a matching stored
	 * record then replaces barcode and gains only defaultQty, so the form's own quantity, cost,
	 * price and description are not carried over on that path.
	 */
	private void saveFromForm() {
		barcode.setBarcode(barcodeEdit.getText().toString());
		barcode.setQuantity(NumberUtil.parseQuantity(qtyEdit.getText()
				.toString()));
		barcode.setCost(NumberUtil.parseAmount(costEdit.getText().toString()));
		barcode.setPrice(NumberUtil.parseAmount(priceEdit.getText().toString()));
		barcode.setDescription(descriptionEdit.getText().toString());
		barcode.setDate(DateTimeUtil.currentDate());
		barcode.setTime(DateTimeUtil.currentTime());

		if (batchMode) {

			String where = " barcode = '" + escapeSql(barcode.getBarcode())
					+ "' and batchid=" + batchId;
			Inventory barcodeExist = barcodeDao.findItemByBarcode(where);
			if (barcodeExist != null) {
				barcode = barcodeExist;
				// E.g. stored 10 and defaultQty 1 writes 11 back through updateQuantityAndScan.
				barcode.setQuantity(barcode.getQuantity() + defaultQty);
				barcode.setDate(DateTimeUtil.currentDate());
				barcode.setTime(DateTimeUtil.currentTime());
				presenter.updateQuantityAndScan(barcode);
				finish();
			} else {
				// A barcode not yet in the batch is inserted with the form values copied above.
				presenter.saveItem(barcode);
				finish();
			}
		} else {
			// Outside batch mode, validation re-reads the form and may leave the activity open
			// with an error shown.
			if (validateInput()) {
				presenter.saveItem(barcode);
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
