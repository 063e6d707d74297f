/*
 * Binds a list of Currency beans to list rows that show each currency's sign, code and
 * description. A row's check mark is shown only when both its sign and code equal the ones
 * returned by PreferenceStore. Inflated rows are reused: their child views are looked up once,
 * kept in a holder stored as the view's tag, and fetched back from the tag on later calls.
 */
package com.dormevo.finance.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.bean.Currency;
import com.dormevo.finance.library.locale.PreferenceStore;

import java.util.List;

/**
 * 货币Adapter
 */
public class CurrencyAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so getCount and getItem always reflect the caller's current list.
	 */
	private final List<Currency> currencies;
	private final LayoutInflater inflater;
	private final PreferenceStore settings;

	public CurrencyAdapter(Context context, List<Currency> items) {
		this.currencies = items;
		this.inflater = LayoutInflater.from(context);
		settings = new PreferenceStore(context);
	}

	@Override
	public int getCount() {
		return currencies.size();
	}

	@Override
	public Object getItem(int position) {
		return currencies.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Currency item = (Currency) getItem(position);
		CurrencyViewHolder holder;
		if (convertView == null) {
			// A null parent means the root layout params from the XML are not applied.
			convertView = inflater.inflate(LayoutRes.currency_list_item, null);
			holder = new CurrencyViewHolder();
			holder.signView = (TextView) convertView.findViewById(ViewIds.currencySign);
			holder.codeView = (TextView) convertView.findViewById(ViewIds.currencyCode);
			holder.descView = (TextView) convertView.findViewById(ViewIds.currencyDesc);
			holder.defaultView = (ImageView) convertView.findViewById(ViewIds.currencyDefault);
			convertView.setTag(holder);
		} else {
			holder = (CurrencyViewHolder) convertView.getTag();
		}

		// set default flag
		if (settings.getCurrencySign().equals(item.getSign()) && settings.getCurrencyCode().equals(item.getCode())) {
			// Sign and code must both match, so two currencies that share a sign are still told
			// apart by code. INVISIBLE rather than GONE keeps the icon's space, so text columns
			// stay aligned across rows.
			holder.defaultView.setVisibility(View.VISIBLE);
		} else {
			holder.defaultView.setVisibility(View.INVISIBLE);
		}

		holder.signView.setText(item.getSign());
		holder.codeView.setText(item.getCode());
		holder.descView.setText(item.getDesc());

		return convertView;
	}

	private class CurrencyViewHolder {
		TextView signView;
		TextView codeView;
		TextView descView;
		ImageView defaultView;
	}
}
