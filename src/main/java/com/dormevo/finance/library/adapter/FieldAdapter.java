/*
 * Shows a list of Field beans as rows that contain only each field's name. A row view is reused
 * when one is passed in, and its TextView is cached in a holder stored as the view's tag.
 */
package com.dormevo.finance.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.bean.Field;

import java.util.List;

public class FieldAdapter extends BaseAdapter {

    private final List<Field> items;

    private final LayoutInflater inflater;

    public FieldAdapter(Context context, List<Field> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id names a slot rather than a particular Field.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FieldViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.field_list_item, null);
            holder = new FieldViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ViewIds.name);
            convertView.setTag(holder);
        } else {
            holder = (FieldViewHolder) convertView.getTag();
        }

        // The item is read after the holder is resolved, so a reused row simply has its text
        // overwritten.
        Field item = (Field) getItem(position);
        holder.nameView.setText(item.getName());
        return convertView;
    }

    private class FieldViewHolder {
        TextView nameView;
    }
}
