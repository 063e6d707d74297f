/*
 * Shows scanned inventory entries as list rows with barcode, date and time, quantity and
 * description. The caller's list is kept by reference and read on each getCount and getView call,
 * so the caller's changes show on the next redraw. getView reuses recycled rows through a holder
 * kept in the row tag, so each inflated row has its four text views found only once.
 */
package com.dormevo.inventory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevo.finance.library.adapter.TimeAwareAdapter;
import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.finance.library.locale.NumberUtil;
import com.dormevo.inventory.R;
import com.dormevo.inventory.model.Inventory;

import java.util.List;

public class BarcodeListAdapter extends TimeAwareAdapter {

    private final List<Inventory> items;

    public BarcodeListAdapter(Context context,List<Inventory> inventories) {
        super(context);
        this.items = inventories;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position itself, so ids follow list order and shift when entries are
        // inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BarcodeViewHolder holder = null;
        // A recycled row already carries its holder in its tag; only a new row is inflated and has
        // its views looked up.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.barcode_list_item, null);
            holder = new BarcodeViewHolder();
            holder.barCodeText = (TextView) convertView.findViewById(R.id.barCode);
            holder.dateText = (TextView) convertView.findViewById(R.id.date);
            holder.quantityText = (TextView) convertView.findViewById(R.id.quantity);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.discription);
            convertView.setTag(holder);
        } else {
            holder = (BarcodeViewHolder) convertView.getTag();
        }
        Inventory inventory = (Inventory) getItem(position);
        // Appending an empty string turns a null barcode into the text null.
        holder.barCodeText.setText(inventory.getBarcode() + "");
        // dateFormat and timeFormat are inherited from TimeAwareAdapter; date and time are
        // formatted separately and joined by one space.
        String date = DateTimeUtil.formatDate(inventory.getDate(), dateFormat);
        String time = DateTimeUtil.formatTime(inventory.getTime(), timeFormat);
        holder.dateText.setText(date + " " + time);
        holder.quantityText.setText(NumberUtil.format(inventory.getQuantity()));
        holder.descriptionText.setText(inventory.getDescription());
        return convertView;
    }

    private class BarcodeViewHolder {
        TextView barCodeText;
        TextView dateText;
        TextView descriptionText;
        TextView quantityText;
    }
}
