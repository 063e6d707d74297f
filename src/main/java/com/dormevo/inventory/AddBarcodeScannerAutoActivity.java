/*
 * An item entry screen that adds a barcode, quantity, cost, price and description to one batch,
 * reached through an editor action on the barcode field rather than through buttons. onCreate
 * reads the accumulate flag and default quantity from AppPreferences, takes the batch id from the
 * launching intent, and builds currentItem before the form is filled from it. A ZXing scan result
 * fills the barcode and quantity, and in accumulate mode it loads a matching item of the same
 * batch with its quantity raised. The editor action runs validateAndFill, which copies the form
 * into currentItem, then saves it as new or updates a stored item and reopens a blank copy of this
 * screen.
 */
package com.dormevo.inventory;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.inventory.util.AppPreferences;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.InventoryPresenter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class AddBarcodeScannerAutoActivity extends InventoryScannerActivity {

    private InventoryPresenter itemDao;
    private Bundle extras;

    private EditText barcodeEdit;
    private EditText qtyEdit;
    private EditText costEdit;
    private EditText priceEdit;
    private EditText descriptionEdit;
    /**
     * The one item the form edits, which validateAndFill fills and saveItem or updateItem stores;
     * a scan in accumulate mode can swap it for a stored item, whose id it then carries.
     */
    private Inventory currentItem;

    /**
     * When true, an entered barcode already in this batch is merged into the stored item instead
     * of being saved as a new one.
     */
    private boolean batchMode;
    private int defaultQty;
    /**
     * Stays 0 when the intent carries no extras.
     */
    private long batchId;

    private IntentResult scanResult;

    private AppPreferences settings;

    private Button scanButton;
    private Button cancelButton;
    private Button saveButton;
    private Button duplicateButton;
    private Button updateButton;
    private Button deleteButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Parsed before resultCode is checked, so a cancelled scan still overwrites scanResult but
        // changes nothing in the form.
        scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (IntentIntegrator.REQUEST_CODE == requestCode) {
                if (batchMode) {
                    // check item is already exist or not
                    String sql = " barcode = " + DatabaseUtils.sqlEscapeString(scanResult.getContents()) + " and " + "batchid=" + batchId;
                    Inventory item = itemDao.findItemByBarcode(sql);
                    if (item != null) {
                        currentItem = item;

                        // The form shows the stored count plus the default, for example stored 5
                        // and default 1 shows 6; nothing is written until the editor action saves
                        // it.
                        currentItem.setQuantity(currentItem.getQuantity() + defaultQty);
                        currentItem.setDate(DateTimeUtil.getCurrentDate());
                        currentItem.setTime(DateTimeUtil.getCurrentTime());
                        barcodeEdit.setText(currentItem.getBarcode());
                        descriptionEdit.setText(currentItem.getDescription());
                        qtyEdit.setText(NumberUtil.formatQuantity(currentItem.getQuantity()));
                        costEdit.setText(NumberUtil.formatMoney(currentItem.getCost()));
                        priceEdit.setText(NumberUtil.formatMoney(currentItem.getPrice()));
                    } else {
                        // With no stored match only the barcode and quantity are replaced; any
                        // cost, price or description already typed stays in the form.
                        currentItem.setBarcode(scanResult.getContents());
                        currentItem.setQuantity(defaultQty);
                        barcodeEdit.setText(currentItem.getBarcode());
                        qtyEdit.setText(NumberUtil.formatQuantity(currentItem.getQuantity()));
                    }
                } else if (!batchMode) {
                    currentItem.setBarcode(scanResult.getContents());
                    currentItem.setQuantity(defaultQty);
                    barcodeEdit.setText(currentItem.getBarcode());
                    qtyEdit.setText(NumberUtil.formatQuantity(currentItem.getQuantity()));

                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_add);
        this.itemDao = new InventoryPresenter();

        setTitle(R.string.dlgTitleBarcodeAdd);

        settings = new AppPreferences(this);
        batchMode = settings.isAccumulate();
        defaultQty = settings.getDefaultQty();
        boolean continueMode = settings.isContinueScan();
        boolean usbScanner = settings.isUsbScanner();

        extras = getIntent().getExtras();
        if (extras != null) {
            batchId = extras.getLong("batch_id");
        }
        // Seeded with the default quantity and batch id so that fillFields shows them and a save
        // files the item under this batch.
        currentItem = new Inventory();
        currentItem.setQuantity(defaultQty);
        currentItem.setBatchId(batchId);

        bindViews();
        fillFields();
    }

    private void fillFields() {
        barcodeEdit.setText(currentItem.getBarcode());
        qtyEdit.setText(NumberUtil.formatQuantity(currentItem.getQuantity()));
        costEdit.setText(NumberUtil.formatMoney(currentItem.getCost()));
        priceEdit.setText(NumberUtil.formatMoney(currentItem.getPrice()));
        descriptionEdit.setText(currentItem.getDescription());
    }

    private void bindViews() {

        scanButton = (Button) findViewById(R.id.btnScan);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        saveButton = (Button) findViewById(R.id.btnSave);
        updateButton = (Button) findViewById(R.id.btnUpdate);
        deleteButton = (Button) findViewById(R.id.btnDelete);
        duplicateButton = (Button) findViewById(R.id.btnDup);

        // With every button hidden, the editor action on the barcode field is the only way this
        // screen saves.
        deleteButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        duplicateButton.setVisibility(View.GONE);
        scanButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);

        barcodeEdit = (EditText) findViewById(R.id.edtBarcode);
        barcodeEdit.setSelectAllOnFocus(true);
        // Focus starts on the barcode field so entered text lands there first.
        barcodeEdit.requestFocus();
        barcodeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Acts only on a key event whose action is not ACTION_DOWN; an action with no key
                // event does nothing but is still consumed by the return of true.
                if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    if (batchMode) {
                        // Validation also copies the form into currentItem, so the lookup and the
                        // merge below use the entered barcode and quantity.
                        if (validateAndFill()) {
                            // check item is already exist or not
                            String sql = " barcode = " +
                                    DatabaseUtils.sqlEscapeString(((EditText) findViewById(R.id.edtBarcode)).getText()
                                            .toString())
                                    + " and "
                                    + "batchid=" + batchId;
                            Inventory item = itemDao.findItemByBarcode(sql);
                            // if item already exists
                            if (item != null) {
                                // Quantity becomes the stored count plus the entered one: stored 5
                                // and entered 2 give 7. A scanned stored item already shows the
                                // stored count in the form.
                                int oldQty = currentItem.getId() == item.getId() ? 0 : item.getQuantity();
                                // Taking the stored id makes updateItem overwrite that row instead
                                // of adding a second one for the same barcode.
                                currentItem.setId(item.getId());
                                currentItem.setQuantity(oldQty + currentItem.getQuantity());
                                itemDao.updateItem(currentItem);
                                finish();
                            } else {
                                itemDao.saveItem(currentItem);
                                finish();
                            }
                        }

                    } else if (!batchMode) {
                        if (validateAndFill()) {
                            itemDao.saveItem(currentItem);
                            finish();
                        }
                    }
                    // After a save, reopens this screen with the same extras so the next entry
                    // starts from an empty form.
                    if (isFinishing()) {
                        Intent intent = new Intent(AddBarcodeScannerAutoActivity.this, AddBarcodeScannerAutoActivity.class);
                        intent.putExtras(extras);
                        startActivity(intent);
                    }
                }
                return true;
            }
        });
        qtyEdit = (EditText) findViewById(R.id.edtQty);
        costEdit = (EditText) findViewById(R.id.edtCost);
        priceEdit = (EditText) findViewById(R.id.edtPrice);
        descriptionEdit = (EditText) findViewById(R.id.edtDescription);
    }

    /**
     * Check input validation.
     *
     * @return true if all valid
     */
    private boolean validateAndFill() {
        // Accepts a non-empty barcode and a quantity of zero or more; only the first failing field
        // gets an error and focus, for example an empty barcode with quantity -1 flags just the
        // barcode. On success the date and time are stamped with the current moment.
        boolean result = false;
        // check barcode input
        if ("".equals(barcodeEdit.getText().toString())) {
            barcodeEdit.setError(getString(R.string.errorInputBarCode));
            barcodeEdit.requestFocus();
        }
        // check quantity
        else if (NumberUtil.parseInt(qtyEdit.getText().toString()) < 0) {
            qtyEdit.setError(getString(R.string.errorInputQty));
            qtyEdit.requestFocus();
        } else {
            result = true;
        }
        // fill data
        if (result) {
            currentItem.setBarcode(barcodeEdit.getText().toString());
            currentItem.setQuantity(NumberUtil.parseInt(qtyEdit.getText().toString()));
            currentItem.setCost(NumberUtil.parseAmount(costEdit.getText().toString()));
            currentItem.setPrice(NumberUtil.parseAmount(priceEdit.getText().toString()));
            currentItem.setDescription(descriptionEdit.getText().toString());
            currentItem.setDate(DateTimeUtil.getCurrentDate());
            currentItem.setTime(DateTimeUtil.getCurrentTime());
        }

        return result;
    }

}
