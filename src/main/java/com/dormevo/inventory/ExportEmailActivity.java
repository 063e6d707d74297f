/*
 * Writes the items of one batch, chosen by a query condition, as csv, xls or html into
 * StoragePaths.inventoryDir, then reports the result or sends it by email. onCreate creates the
 * directory and loads the batch whose name becomes the file name, prepareOutput fetches the items,
 * and each write method sets filePath before writing. exportReport and emailReport check whether a
 * file exists at filePath, so they depend on a write having run first, and each write depends on
 * prepareOutput having filled items.
 */
package com.dormevo.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.dormevo.finance.library.BaseExportEmailActivity;
import com.dormevo.finance.library.locale.FileUtil;
import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.finance.library.locale.StringUtils;
import com.dormevo.finance.library.view.MessageDialog;
import com.dormevo.inventory.util.StoragePaths;
import com.dormevo.inventory.model.Batch;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.BatchPresenter;
import com.dormevo.inventory.presenter.InventoryPresenter;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExportEmailActivity extends BaseExportEmailActivity {

	private String fileName;
	/**
	 * The path of the most recent export, set by each write method and read by exportReport and
	 * emailReport.
	 */
	private String filePath;
	private List<Inventory> items;
	private Batch batch;
	private InventoryPresenter itemDao;

	// get title bar string
	private String[] getHeaderTitles() {
		// The column order here must match the order of the cells built for each item in every
		// format.
		List<String> titles = new ArrayList<>();
		titles.add(getString(R.string.lbBarcode));
		titles.add(getString(R.string.lbQuantity));
		titles.add(getString(R.string.lbCost));
		titles.add(getString(R.string.lbPrice));
		titles.add(getString(R.string.lbDate));
		titles.add(getString(R.string.lbDescription));
		return titles.toArray(new String[titles.size()]);
	}

	/**
	 * Create and write data to csv file.
	 */
	@Override
	protected void writeCsv() {
		filePath = StoragePaths.inventoryDir + "/" + fileName + ".csv";
		// Removing the old file first means a failed write leaves no file, so exportReport and
		// emailReport do not report a stale export.
		FileUtil.deleteFile(filePath);
		String[] titles = getHeaderTitles();
		List<String[]> data = new ArrayList<>();
		try {
			for (Inventory item : items) {
				// Date and time share one column, joined by a space.
				data.add(new String[] { item.getBarcode() + "", item.getQuantity() + "",
						NumberUtil.formatAmount(item.getCost()), NumberUtil.formatAmount(item.getPrice()),
						item.getDate() + " " + item.getTime(), item.getDescription() });
			}
			FileUtil.writeCsv(filePath, titles, data);
		} catch (IOException e) {
			Crashes.trackError(e);
			Crashlytics.logException(e);
			e.printStackTrace();
		}
	}

	@Override
	protected void writeExcel() {
		filePath = StoragePaths.inventoryDir + "/" + fileName + ".xls";
		// Cells are addressed as (column, row). Row 0 holds the titles, items fill rows 1 to n,
		// and the totals row follows. For example, 3 items fill rows 1 to 3 and the totals go in
		// row 4. A failed write removes the file, so exportReport and emailReport report no
		// export.
		try {
			// create excel work book
			WritableWorkbook wb = Workbook.createWorkbook(new File(filePath));
			// create excel work sheet
			WritableSheet sheet = wb.createSheet(getString(R.string.app_name), 0);
			// title bar
			String[] titles = getHeaderTitles();
			// rows
			List<String[]> rows = new ArrayList<>();
			// Subtotals add quantity times unit value, for example 3 items at cost 2.50 add 7.50;
			// the totals row fills only the barcode, quantity, cost and price columns.
			double subTotalCost = 0;
			double subTotalPrice = 0;
			int totalQty = 0;
			for (Inventory item : items) {
				totalQty += item.getQuantity();
				// get sub total amount
				subTotalCost += item.getQuantity() * item.getCost();
				subTotalPrice += item.getQuantity() * item.getPrice();
				rows.add(new String[] { item.getBarcode() + "", item.getQuantity() + "",
						NumberUtil.formatAmount(item.getCost()), NumberUtil.formatAmount(item.getPrice()),
						item.getDate() + " " + item.getTime(), item.getDescription() });
			}
			// write title to sheet
			for (int i = 0; i < titles.length; i++) {
				Label msCells = new Label(i, 0, titles[i]);
				sheet.addCell(msCells);
			}
			// write rows to sheet
			int k = 0;
			for (int i = 0; i < rows.size(); i++) {
				k++;
				for (int j = 0; j < rows.get(i).length; j++) {
					Label msCells = new Label(j, k, rows.get(i)[j]);
					sheet.addCell(msCells);
				}
			}
			k++;
			// write total
			List<String> totals = new ArrayList<>();
			totals.add(getString(R.string.total));
			totals.add(NumberUtil.formatQuantity(totalQty));
			totals.add(NumberUtil.formatAmount(subTotalCost));
			totals.add(NumberUtil.formatAmount(subTotalPrice));
			// write totals to sheet
			for (int i = 0; i < totals.size(); i++) {
				Label msCells = new Label(i, k, totals.get(i));
				sheet.addCell(msCells);
			}
			// write file
			wb.write();
			// close file
			wb.close();
		} catch (IOException e) {
			e.printStackTrace();
			Crashes.trackError(e);
			Crashlytics.logException(e);
			// Each failure removes the partly written workbook so no file remains at filePath.
			FileUtil.deleteFile(filePath);
		} catch (RowsExceededException e) {
			e.printStackTrace();
			Crashes.trackError(e);
			Crashlytics.logException(e);
			FileUtil.deleteFile(filePath);
		} catch (WriteException e) {
			e.printStackTrace();
			Crashes.trackError(e);
			Crashlytics.logException(e);
			FileUtil.deleteFile(filePath);
		}
	}

	/**
	 * Write items to a html file.
	 */
	@Override
	protected void writeHtml() {
		filePath = StoragePaths.inventoryDir + "/" + fileName + ".html";
		// As for csv, a failed export leaves no older report behind.
		FileUtil.deleteFile(filePath);
		StringBuffer sb = new StringBuffer();
		BufferedWriter output;
		try {
			// The html_report template is copied line by line; a line containing REPORT_TITLE is
			// replaced in full by a fixed title, a line containing REPORT_CONTENT by the whole
			// table.
			BufferedReader in = new BufferedReader(new InputStreamReader(resources.openRawResource(R.raw.html_report)));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.indexOf("REPORT_TITLE") > -1) {
					sb.append("<title>Inventory Report</title>\n");
				} else if (line.indexOf("REPORT_CONTENT") > -1) {
					sb.append("<h2>" + getString(R.string.app_name) + "(" + fileName + ")</h2>");
					sb.append("<table cellpadding='2' border='0' width='100%'>");
					String[] titles = getHeaderTitles();
					sb.append("<tr>");
					for (String title : titles) {
						sb.append("<td nowrap='nowrap' class='table-header'>" + title + "</td>");
					}
					sb.append("</tr>");
					double subTotalCost = 0;
					double subTotalPrice = 0;
					int qty = 0;
					for (int i = 0; i < items.size(); i++) {
						Inventory item = items.get(i);
						qty += item.getQuantity();
						// get sub total amount
						subTotalCost += item.getQuantity() * item.getCost();
						subTotalPrice += item.getQuantity() * item.getPrice();
						// Rows alternate, starting with row-even for the first item at index 0.
						if (i % 2 == 1) {
							sb.append("<tr class='row-odd'>");
						} else {
							sb.append("<tr class='row-even'>");
						}
						sb.append("<td class='td-bg' >" + item.getBarcode() + "</td>");
						sb.append("<td class='td-bg'>" + item.getQuantity() + "</td>");
						sb.append("<td class='td-bg'>" + NumberUtil.formatAmount(item.getCost()) + "</td>");
						sb.append("<td class='td-bg'>" + NumberUtil.formatAmount(item.getPrice()) + "</td>");
						sb.append("<td class='td-bg'>" + item.getDate() + " " + item.getTime() + "</td>");
						sb.append("<td class='td-bg'>" + StringUtils.orEmpty(item.getDescription()) + "</td>");
						sb.append("</tr>");
					}
					sb.append("<tr>");
					sb.append("<td align='right' class='table-footer'>" + getString(R.string.total) + "</td>");
					sb.append("<td class='table-footer'>" + qty + "</td>");
					sb.append("<td class='table-footer'>" + NumberUtil.formatAmount(subTotalCost) + "</td>");
					// Spanning three columns lets the price total cover price, date and
					// description, so the footer lines up with the six headers.
					sb.append("<td colspan='3' class='table-footer'>" + NumberUtil.formatAmount(subTotalPrice)
							+ "</td>");
					sb.append("</tr>");
					sb.append("\t</table>");
				} else {
					sb.append(line + "\n");
				}
			}
			in.close();

			// The file is only created once the whole page is built, so a failure while reading
			// the template leaves no file.
			output = new BufferedWriter(new FileWriter(filePath));
			output.write(sb.toString());
			output.close();
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Crashes.trackError(e);
			Crashlytics.logException(e);
		} catch (IOException e) {
			e.printStackTrace();
			Crashes.trackError(e);
			Crashlytics.logException(e);
		}
	}

	/**
	 * Send the exported file by email.
	 */
	@Override
	protected void emailReport() {
		if (FileUtil.fileExists(filePath)) {
			// The address comes from the base class settings and is placed as the only recipient.
			String emailAddress = settings.getDefaultEmail();
			String emailAddressStrings[] = { emailAddress };
			String emailSubject = getString(R.string.emailSubject);
			// create the send intent
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType(mimeType);
			// set the email address
			shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailAddressStrings);
			// set the subject
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
			// set the attachment
			shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath)));

			startActivity(Intent.createChooser(shareIntent, getString(R.string.emailChooser)));
		} else {
			MessageDialog dialog = new MessageDialog(this);
			dialog.setMessage(getString(R.string.SDFailMsg));
			dialog.show();
		}
	}

	/**
	 * Retrieve items from database according to query condition.
	 */
	@Override
	protected void prepareOutput() {
		Bundle extras = getIntent().getExtras();
		// The condition and sort are passed unchanged from the intent extras to searchItems.
		String condition = extras.getString("condition");
		String sort = extras.getString("sort");
		items = itemDao.searchItems(condition, sort);
	}

	/**
	 * Display export result.
	 */
	@Override
	protected void exportReport() {
		if (FileUtil.fileExists(filePath)) {
			MessageDialog dialog = new MessageDialog(this);
			dialog.setMessage(resources.getString(R.string.exportSuccessMsg) + " " + filePath);
			dialog.show();
		} else {
			MessageDialog dialog = new MessageDialog(this);
			dialog.setMessage(resources.getString(R.string.SDFailMsg));
			dialog.show();
		}
	}

	@Override
	public String getOutputDirectory() {
		return StoragePaths.dbDir;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.prefExportTitle);
		File file = new File(StoragePaths.inventoryDir);
		// Creates the export directory and any missing parents before any write method needs it.
		file.mkdirs();
		Bundle extras = getIntent().getExtras();
		long batchId = extras.getLong("batch_id");
		itemDao = new InventoryPresenter();
		BatchPresenter batchDao = new BatchPresenter();
		batch = batchDao.findBatch(batchId);
		// The batch name is converted by toFileName and becomes the base name for every format.
		fileName = FileUtil.toFileName(batch.getName());
		findViewById(R.id.layoutTitle).setVisibility(View.GONE);
	}
}
