/*
 * Lists the stored currencies and lets the user add, edit, delete or pick the default one. The DAO
 * is opened in onStart and closed in onStop. refreshList runs on every onResume and after each
 * change. It reloads all rows into a new CurrencyAdapter and shows the empty text when there are
 * none. A tap makes a currency the default in both the DAO and settings. A long press opens
 * CurrencyEditDialog in edit mode, and the add menu item opens it in add mode.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.adapter.CurrencyAdapter;
import com.dormevo.finance.library.bean.Currency;
import com.dormevo.finance.library.db.CurrencyDao;
import com.dormevo.finance.library.view.CurrencyEditDialog;

import java.util.List;

public class CurrencyActivity extends BaseActivity
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private CurrencyDao currencyDataSource;
	private ListView listView;
	private List<Currency> currencies;
	/**
	 * Scroll and selection state taken just before a default change. Once set, it is restored on
	 * every later refresh, because each refresh installs a new adapter that would otherwise reset
	 * the list.
	 */
	private Parcelable savedListState;

	private void initListView() {
		listView = (ListView) findViewById(ViewIds.listView);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	private void refreshList() {
		// currencies is replaced on each refresh and is the same list handed to the adapter, so
		// list positions in the click handlers index into it directly.
		currencies = currencyDataSource.getAll();

		TextView emptyText = (TextView) findViewById(ViewIds.emptyView);
		if (currencies.size() > 0) {
			emptyText.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}
		ListAdapter adapter = new CurrencyAdapter(this, currencies);
		listView.setAdapter(adapter);

		if (savedListState != null) {
			listView.onRestoreInstanceState(savedListState);
		}
	}

	private void showAddDialog() {
		// mode 1: add a new currency
		final CurrencyEditDialog dialog = new CurrencyEditDialog(this, null, 1);
		dialog.setTitle(StringResourceIds.titleCurrencyAdd);
		dialog.setResultListener(new CurrencyEditDialog.OnCurrencySaveListener() {
			@Override
			public void onSaved(Currency c) {
				currencyDataSource.insert(c);
				refreshList();
			}
		});
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringResourceIds.titleCurrency);
		setContentView(LayoutRes.currency_list);
		initListView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.add, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The flag is set on the in-memory object, but the refresh below reloads from the DAO, so
		// the shown state comes from setDefaultCurrency.
		Currency c = currencies.get(position);
		c.setDefault(true);
		currencyDataSource.setDefaultCurrency(c.getCode());
		// settings keeps the default's code and sign in step with the DAO. settings is inherited
		// from BaseActivity.
		settings.saveCurrency(c.getCode(), c.getSign());
		savedListState = listView.onSaveInstanceState();
		refreshList();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final Currency selectedCurrency = currencies.get(position);
		// mode 2: edit an existing currency
		final CurrencyEditDialog dialog = new CurrencyEditDialog(this, selectedCurrency, 2);
		dialog.setTitle(StringResourceIds.titleCurrencyUpdate);
		dialog.setEditListener(new CurrencyEditDialog.OnCurrencyEditListener() {
			@Override
			public void onEdited(Currency c) {
				currencyDataSource.update(c);
				// Only an edited default rewrites settings, so changing the default's sign updates
				// the saved sign, while editing any other currency leaves settings alone.
				if (c.isDefault()) {
					settings.saveCurrency(c.getCode(), c.getSign());
				}
				refreshList();
			}
		});
		dialog.setDeleteListener(new CurrencyEditDialog.OnCurrencyDeleteListener() {
			@Override
			public void onDeleted() {
				if (selectedCurrency.isDefault()) {
					settings.saveCurrency(selectedCurrency.getCode(), selectedCurrency.getSign());
				}
				currencyDataSource.deleteByCode(selectedCurrency.getCode());
				refreshList();
			}
		});
		dialog.show();
		// Returning true consumes the long press, so onItemClick does not also fire and change the
		// default.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (ViewIds.menuAdd == item.getItemId()) {
			showAddDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	public void onStart() {
		// A new DAO is made before super.onStart. onResume runs after onStart and needs it for
		// refreshList, and onStop closes it, so each start gets a fresh one.
		currencyDataSource = new CurrencyDao(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		currencyDataSource.close();
		super.onStop();
	}

}
