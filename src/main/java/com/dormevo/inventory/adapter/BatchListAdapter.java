/*
 * Shows batches as list rows with name, quantity and a date-and-time line, reusing recycled rows
 * through a holder stored in the row tag. It reads the caller's list directly rather than a copy,
 * so the caller's changes appear the next time the list view asks for its count or rows.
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
import com.dormevo.inventory.model.Batch;

import java.util.List;

public class BatchListAdapter extends TimeAwareAdapter {

    private final List<Batch> items;

    public BatchListAdapter(Context context,List<Batch> batches) {
        super(context);
        this.items = batches;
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
        // Ids equal positions, so they are not tied to the batch's own database id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BatchViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.batch_list_item, null);
            holder = new BatchViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tvlName);
            holder.amountText = (TextView) convertView.findViewById(R.id.amt);
            holder.periodText = (TextView) convertView.findViewById(R.id.period);
            convertView.setTag(holder);
        } else {
            // A reused row's tag holds the holder set when that row was first inflated.
            holder = (BatchViewHolder) convertView.getTag();
        }
        Batch batch = (Batch) getItem(position);
        holder.nameText.setText(batch.getName());
        holder.amountText.setText(NumberUtil.format(batch.getQuantity()));
        String date = DateTimeUtil.formatDate(batch.getDate(), dateFormat);
        // The time part comes from the batch period, formatted with the inherited time format, and
        // follows the date after a space.
        String time = DateTimeUtil.formatTime(batch.getPeriod(), timeFormat);
        holder.periodText.setText(date + " " + time);
        return convertView;
    }

    private class BatchViewHolder {
        TextView nameText;
        TextView amountText;
        TextView periodText;
    }
}
