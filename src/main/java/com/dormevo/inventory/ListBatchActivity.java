/*
 * Shows the batch list with a sort bar, a summary line and menu actions to add a batch or search
 * by barcode. Each accepted add or rename, each delete, sort click, typed search and resume starts
 * a ProgressTask with this activity as its callback. runTask loads the shared batches field using
 * the current barcodeFilter and sort, and onFinished rebuilds the list, the sort arrows and the
 * summary from that field. The sort and barcodeFilter fields persist between reloads, so each
 * reload keeps the last chosen order and filter.
 */
package com.dormevo.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.BaseActivity;
import com.dormevo.finance.library.bean.Sort;
import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.finance.library.task.ProgressTask;
import com.dormevo.finance.library.task.TaskCallback;
import com.dormevo.finance.library.view.BaseDialog;
import com.dormevo.finance.library.view.EditFieldDialog;
import com.dormevo.finance.library.view.InputFieldDialog;
import com.dormevo.finance.library.view.MessageDialog;
import com.dormevo.inventory.adapter.BatchListAdapter;
import com.dormevo.inventory.model.Batch;
import com.dormevo.inventory.presenter.BatchPresenter;
import com.dormevo.inventory.presenter.InventoryPresenter;
import com.dormevo.inventory.util.AppPreferences;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

/**
 * List of batches.
 * 
 */
public class ListBatchActivity extends BaseActivity implements AdapterView.OnItemClickListener
		,AdapterView.OnItemLongClickListener,View.OnClickListener, TaskCallback {


	private TextView sortBatchView;
	private TextView sortCountView;
	private TextView sortDateView;
	
	/**
	 * Written by runTask and read by onFinished and the item click handlers, so positions in the
	 * list view index straight into it.
	 */
	private List<Batch> batches;

	private BatchPresenter batchDao;
	private InventoryPresenter itemDao;

	/**
	 * Current ordering: the id picks which arrow is shown, and the query text is passed to the
	 * batch search.
	 */
	private Sort sort;
	/**
	 * A single instance that the add dialog fills in and saves.
	 */
	private Batch currentBatch;
	private IntentIntegrator barcodeScanner;
	/**
	 * When non-null, the reload keeps only batches matching this barcode and the summary switches
	 * to the "found" message; only the scanner path of the search menu resets it to null.
	 */
	private String barcodeFilter;
	/**
	 * Read once from preferences in onCreate; true sends the search menu to the external scanner
	 * instead of the typed-barcode dialog.
	 */
	private boolean barcodeSupported;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// No reload is started here; the activity resumes after this returns, and onResume's
		// reload then applies the scanned barcode.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

    	//retrieve scan result
        if (resultCode == RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
            
        	barcodeFilter = result.getContents();
		}
	}
	
	/**
	 * Initialize the sort bar.
	 * 
	 */
	private void initSortViews() {
		// The starting sort matches the date column in descending order, so the first tap on the
		// date header switches it to ascending.
		sort = new Sort();
		sort.setQuery(" batchdate desc, batchtime desc ");
		sort.setId(0);
		sort.setDesc(true);
		
		//name of batches
		sortBatchView = (TextView) findViewById(R.id.sortBatch);
		sortBatchView.setOnClickListener(this);
		
		//Date of batches
		sortDateView = (TextView) findViewById(R.id.sortDate);
		sortDateView.setOnClickListener(this);
		
		//Number of items
		sortCountView = (TextView) findViewById(R.id.sortCount);
		sortCountView.setOnClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.batch_list);

		setTitle(R.string.titleBatchList);

		batchDao = new BatchPresenter();

		itemDao = new InventoryPresenter();

		barcodeScanner = new IntentIntegrator(this);

		initSortViews();
		
		currentBatch = new Batch();
		
		barcodeSupported = new AppPreferences(this).isAutoBatchSearch();
		
	}

	private void showAddBatchDialog(){
		final InputFieldDialog dia = new InputFieldDialog(this,R.layout.dialog_text_field, null);
		dia.setTitle(R.string.batch_add_dig);

		dia.setResultListener(new BaseDialog.OnDialogResultListener(){
			public void onResult(Object textValue){

				// Null or empty names are dropped without saving; the date and time are stamped
				// only for an accepted name.
				if(textValue != null && !"".equals(textValue)) {
					currentBatch.setName((String)textValue);
					// the batch carries the moment it is added
					currentBatch.setDate(DateTimeUtil.currentDate());
					currentBatch.setPeriod(DateTimeUtil.currentTime());
					batchDao.saveBatch(currentBatch);
					new ProgressTask(ListBatchActivity.this, ListBatchActivity.this, true).execute();
				} 
				//ignore the empty case
			}
		});
		dia.show();
	}
	
	private void showBarcodeSearchDialog(){
		final InputFieldDialog dia = new InputFieldDialog(this,R.layout.dialog_search_barcode, null);
		dia.setTitle(R.string.dlgTitleBarcode);

		dia.setResultListener(new BaseDialog.OnDialogResultListener(){
			public void onResult(Object textValue){

				// The typed value replaces the filter as is, for this reload and later ones.
				barcodeFilter = (String)textValue;
				new ProgressTask(ListBatchActivity.this, ListBatchActivity.this, true).execute();
			}
		});
		dia.show();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.add_search, menu);
		  return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) {
		
		case R.id.menu_search:
			if(barcodeSupported){
				// The old filter is cleared before scanning, so a cancelled scan leaves the list
				// unfiltered on the next resume.
				barcodeFilter = null;
				barcodeScanner.initiateScan();
			} else {
				showBarcodeSearchDialog();
			}
	        return true;	
		case R.id.menu_add:
			showAddBatchDialog();
	        return true;	

		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Reloads on every return to this screen, which also picks up edits made in the barcode list
	 * and any scan result stored in onActivityResult.
	 */
	protected void onResume() {
		super.onResume();
		
		//load all batches and summary
		new ProgressTask(this, ListBatchActivity.this, true).execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Batch batch = batches.get(position);
		Intent intent= new Intent();
		intent.setClass(this, ListBarcodeActivity.class);
		//pass batch id and sort to next activity
		Bundle bundle = new Bundle();

		// The next screen receives the batch id and the current Sort, so it can open with the same
		// ordering.
		bundle.putLong("batch_id", batch.getId());
		bundle.putParcelable("sort_id", sort);
		intent.putExtras(bundle);
		
		startActivity(intent);

	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		
		final Batch batch = batches.get(position);
		
		final MessageDialog message = new MessageDialog(this);
		final EditFieldDialog editFieldDialog = new EditFieldDialog(this, batch.getName());
		editFieldDialog.showDeleteButton();
		editFieldDialog.setTitle(R.string.dlgTitleBatchModify);
		
		editFieldDialog.setResultListener(new BaseDialog.OnDialogResultListener(){
			public void onResult(Object textValue){

				// A null or empty name keeps the old name and shows an error message instead of
				// saving.
				if(textValue != null && !"".equals(textValue)) {
					batch.setName((String)textValue);
					batchDao.updateBatch(batch);
					new ProgressTask(ListBatchActivity.this, ListBatchActivity.this, true).execute();
				} else {
					message.setMessageResId(R.string.errorInputBatch);
					message.show();
				}
			}
		});

		// The delete button routes to deleteBatch, which removes the batch by id and reloads.
		editFieldDialog.setResultListener(new EditFieldDialog.OnFieldDeleteListener() {
			@Override
			public void onDelete() {
				deleteBatch(batch);
			}
		});
		editFieldDialog.show();
		return true;
	}
	
	
	private void deleteBatch(Batch batch){
		batchDao.deleteBatch(batch.getId());
		new ProgressTask(this, ListBatchActivity.this, true).execute();
	}
	
	/**
	 * Hide all sort arrows.
	 * 
	 */
	private void hideSortArrows() {
		findViewById(R.id.travelDown).setVisibility(View.GONE);
		findViewById(R.id.travelUp).setVisibility(View.GONE);
    	findViewById(R.id.amountDown).setVisibility(View.GONE);
    	findViewById(R.id.amountUp).setVisibility(View.GONE);
    	findViewById(R.id.dateDown).setVisibility(View.GONE);
    	findViewById(R.id.dateUp).setVisibility(View.GONE);
	}
	
	/**
	 * Show sort arrow.
	 * 
	 */
	private void showSortArrow() {
		int type = sort.getId();
		boolean desc = sort.isDesc();
		
		hideSortArrows();
		// sort ids: 0 = date, 3 = count, 4 = name
		if (desc) {
			switch (type) {
			case 0:
				findViewById(R.id.dateDown).setVisibility(View.VISIBLE);
				break;
			case 3:
				findViewById(R.id.amountDown).setVisibility(View.VISIBLE);
				break;
			case 4:
				findViewById(R.id.travelDown).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case 0:
				findViewById(R.id.dateUp).setVisibility(View.VISIBLE);
				break;
			case 3:
				findViewById(R.id.amountUp).setVisibility(View.VISIBLE);
				break;
			case 4:
				findViewById(R.id.travelUp).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v instanceof TextView) {
			//sort batches by name
			if (v == sortBatchView) {
				Sort s = new Sort();
				s.setId(4);
				s.setDesc(true);
				// A tap on the column already sorted descending flips it to ascending; any other
				// case, including a tap on a different column, starts descending. Example: name
				// desc, tap name gives name asc, tap name again gives name desc.
				if (sort != null && sort.getId() == 4) {
					if (sort.isDesc()) {
						s.setDesc(false);
					}
				}
				if (s.isDesc()) {
					s.setQuery(" name desc ");
				} else {
					s.setQuery(" name asc ");
				}
				sort = s;
				
				//sort batches by count
			} else if (v == sortCountView) {
				Sort s = new Sort();
				s.setId(3);
				s.setDesc(true);
				if (sort != null && sort.getId() == 3) {
					if (sort.isDesc()) {
						s.setDesc(false);
					}
				}
				if (s.isDesc()) {
					s.setQuery(" count desc ");
				} else {
					s.setQuery(" count asc ");
				}
				sort = s;
				
				//sort batches by date
			} else if (v == sortDateView) {
				Sort s = new Sort();
				s.setId(0);
				s.setDesc(true);
				if (sort != null && sort.getId() == 0) {
					if (sort.isDesc()) {
						s.setDesc(false);
					}
				}
				if (s.isDesc()) {
					s.setQuery(" batchdate desc, batchtime desc ");
				} else {
					s.setQuery(" batchdate asc, batchtime asc ");
				}
				sort = s;
			}
			
			new ProgressTask(this, ListBatchActivity.this, true).execute();
		}
	}

	@Override
	public void runTask() {

		String filter = null;

		// Single quotes are doubled before the barcode is placed in the filter text, so O'Neil
		// becomes barcode = 'O''Neil'.
		if(barcodeFilter != null) {
			// escape quotes so the barcode stays a string literal
			filter = " barcode = '" + barcodeFilter.replace("'", "''") + "'";
		}

		batches = batchDao.searchBatches(filter, sort.getQuery());
	}

	@Override
	public void onFinished() {

		showSortArrow();

		ListView listView = (ListView) findViewById(R.id.listView);
		TextView emptyView = (TextView) findViewById(R.id.emptyView);
		
		// With no batches the empty-view text is shown, but the adapter is still set so an old
		// list is replaced by the empty one.
		if (batches.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}				

		BatchListAdapter adapter = new BatchListAdapter(this, batches);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		
		// Sums only the quantities of the batches just loaded, so with a barcode filter the total
		// covers the matching batches alone.
		int quantityTotal = 0;
		for (Batch batch : batches) {
			quantityTotal += batch.getQuantity();
		}

		int itemTotal = itemDao.countByBarcode(null);
		
		TextView summView = (TextView) findViewById(R.id.summ);

		// Without a filter the summary lists batch count, item count and total quantity; with one,
		// it reports how many batches matched the barcode.
		if(barcodeFilter == null) {
			summView.setText(resources.getString(R.string.batch) + ":" + batches.size() + ", "
					+ resources.getString(R.string.item) + ":" + itemTotal + ", "
					+ resources.getString(R.string.quantity) + ":" + quantityTotal);
		} else {
			summView.setText(String.format(resources.getString(R.string.msgFound),batches.size(), barcodeFilter));
		}
	}
}
