/*
 * Builds a 3D pie chart of item quantities, either for one chosen batch or for all batches.
 * getChartUrl loads the items and fills the shared fields chl (slice labels), chdl (legend),
 * chartTitle and batchLabel, and returns the comma-separated slice data. fetchChartData then reads
 * those fields to assemble the chart request parameters, so it must run after getChartUrl for the
 * same load. The filter dialog sets selectedBatch and starts a new load.
 */
package com.dormevo.inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import com.dormevo.finance.library.DataChartActivity;
import com.dormevo.finance.library.bean.Field;
import com.dormevo.finance.library.locale.LocaleUtils;
import com.dormevo.finance.library.locale.NetworkUtil;
import com.dormevo.finance.library.view.BaseDialog;
import com.dormevo.finance.library.view.ListDialog;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.BatchPresenter;
import com.dormevo.inventory.presenter.InventoryPresenter;

import java.util.List;

/**
 * Pie chart of the inventory quantities.
 * 
 */
public class PieChartActivity extends DataChartActivity {

	private int chartWidth;
	private int chartHeight;
	/**
	 * Pipe-separated percentage labels for each slice, rebuilt on every getChartUrl call.
	 */
	private StringBuilder chl;
	/**
	 * Pipe-separated legend entries, one per item, in the same order as the slice data.
	 */
	private StringBuilder chdl;
	private String chartTitle;
	/**
	 * Null or an id of 0 means all batches; anything else limits the chart to that batch.
	 */
	private Field selectedBatch;
	private BatchPresenter batchRepo;
	private String batchLabel;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.chart);
		setTitle(R.string.titleCharts);

		batchRepo = new BatchPresenter();

		WindowManager windowmanager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowmanager.getDefaultDisplay();
		// Leaves margins of 10 pixels across and 140 pixels down from the display size.
		chartWidth = display.getWidth() - 10;
		chartHeight = display.getHeight() - 80 - 60;

		// shrink the chart until it fits the size limits
		while (true) {
			// Each pass cuts both sides to about 90%, repeating until the area is at most 300000
			// and neither side exceeds 1000. Example: a 480 by 800 display gives 470x660 = 310200,
			// and one pass makes it 423x594 = 251262.
			if (300000 < chartWidth * chartHeight || chartWidth > 1000 || chartHeight > 1000) {
				chartWidth = (int) (chartWidth * 0.90f);
				chartHeight = (int) (chartHeight * 0.90f);
			} else {
				break;
			}
		}

		// The first load starts only when a network is available; choosing a batch in the filter
		// dialog starts a load regardless.
		if (NetworkUtil.isOnline(this)) {
			new LoadChartTask().execute();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.filter, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menuFilter:
				showBatchFilterDialog();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public String getChartUrl() {
		StringBuilder chd = new StringBuilder();
		chl = new StringBuilder();
		chdl = new StringBuilder();

		InventoryPresenter itemRepo = new InventoryPresenter();

		String filter = null;

		// The batch id is appended as a number to the filter text.
		if (selectedBatch != null && selectedBatch.getId() != 0L) {
			filter = " batchid =" + selectedBatch.getId();
		}

		List<Inventory> items = itemRepo.findItems(filter);

		// The total is needed before building slices, since each share is quantity * 100.0 /
		// total; quantities 1 and 3 give 25 and 75. The division is in double, so a zero total
		// gives NaN or infinity rather than an exception.
		int quantityTotal = 0;
		for (Inventory item : items) {
			quantityTotal += item.getQuantity();
		}

		for (Inventory item : items) {
			int quantity = item.getQuantity();

			String code = item.getDescription();
			// A missing description becomes "-", so an item with quantity 3 and barcode 123 gets
			// the legend entry "- 123 (3)".
			if (code == null) {
				code = "-";
			}
			code += " " + item.getBarcode();

			// An empty builder marks the first item, which is written without a leading separator.
			if ("".equals(chd.toString())) {
				chd.append(LocaleUtils.formatDecimal(quantity * 100.0 / quantityTotal));
				chdl.append(code + " (" + quantity + ")");
			} else {
				chd.append(",");
				chd.append(LocaleUtils.formatDecimal(quantity * 100.0 / quantityTotal));

				chdl.append("|" + code + " (" + quantity + ")");
			}
		}

		// A second pass builds the percentage labels in the same item order, so slice, label and
		// legend stay aligned.
		for (Inventory item : items) {
			int quantity = item.getQuantity();

			if ("".equals(chl.toString())) {
				chl.append(LocaleUtils.formatPercent(quantity * 100.0 / quantityTotal) + "%");
			} else {
				chl.append("|" + LocaleUtils.formatPercent(quantity * 100.0 / quantityTotal) + "%");
			}
		}

		// The label is kept in a field because onChartReady also shows it in the empty-chart
		// message.
		if (selectedBatch != null && selectedBatch.getId() != 0L) {
			batchLabel = selectedBatch.getName();
		} else {
			batchLabel = resources.getString(R.string.allBatch);
		}

		chartTitle = batchLabel + " " + resources.getString(R.string.item) + ":" + items.size() + " "
				+ resources.getString(R.string.quantity) + ":" + quantityTotal;

		// Only the slice data is returned; labels, legend and title are left in fields for
		// fetchChartData.
		return chd.toString();
	}

	@Override
	public String fetchChartData(String data) {

		String chdlp = "&chdlp=b";
		String chxs = "&chxs=0,000000,12.5";
		String chdls = "&chdls=000000,12.5";
		String renderer = "&cht=p3";
		String color = "&chco=3366CC,DC3912,FF9900,109618,990099";
		String chart_padding = "&chma=50,50,50,50";
		String dataRange = "&chds=0,100";
		String title = "&chtt=" + chartTitle;
		String titleColor = "&chts=000000,13.5";
		String size = "&chs=" + chartWidth + "x" + chartHeight;

		String legend = "&chdl=" + chdl;

		String labels = "&chl=" + chl;

		data = "&chd=t:" + data;

		// The title, legend and labels are taken from the fields filled by the last getChartUrl
		// call, and the data is prefixed with the text-encoding marker t:.
		String params = renderer + dataRange + title + titleColor + size + labels + chdlp + chxs + chdls + legend + data + color + chart_padding;

		return params;

	}

	@Override
	protected void onChartReady() {
		TextView emptyView = (TextView) findViewById(R.id.emptyChart);
		// The view is looked up and checked for null before its text is set.
		if (emptyView != null) {
			emptyView.setText(batchLabel + "\n" + resources.getString(R.string.msgChartEmpty));
		}
	}

	/**
	 * show dialog to select batch
	 * 
	 */
	private void showBatchFilterDialog() {

		List<Field> batches = batchRepo.getSummaries();

		// An entry with id 0 is inserted first so picking it clears the batch filter; the list
		// from getSummaries must accept additions.
		batches.add(0, new Field(0L, resources.getString(R.string.all)));

		ListDialog dialog = new ListDialog(this, batches);
		dialog.setTitle(R.string.dlgTitleBatchSelect);

		dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
			public void onResult(Object selected) {

				// The selection replaces the filter and a fresh chart load starts at once.
				selectedBatch = (Field) selected;

				new LoadChartTask().execute();
			}
		});

		dialog.show();
	}
}
