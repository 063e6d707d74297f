/*
 * Shows a list of Field items, returns the tapped one through the result listener, then closes.
 * When the list is empty, an empty view is shown instead; tapping it calls the empty-click
 * listener and closes.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.adapter.FieldAdapter;
import com.dormevo.finance.library.bean.Field;

import java.util.List;

public class ListDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private List<Field> items;
    private OnEmptyViewClickListener emptyClickListener;

    /**
     * @param context the context
     * @param items   the items
     */
    public ListDialog(Context context, List<Field> items) {
        super(context, LayoutRes.dialog_field_list);

        this.items = items;
        populateList();
    }

    private void populateList() {

        // items must not be null. The empty view is made visible and clickable only here, so when
        // items exist it stays as the layout defines it.
        if (items.size() == 0) {
            TextView emptyView = (TextView) findViewById(ViewIds.emptyView);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(this);
        }

        ListView listView = (ListView) findViewById(ViewIds.listView);
        FieldAdapter adapter = new FieldAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the empty view is registered for clicks, so every call here is a tap on the empty
        // view.
        if (emptyClickListener != null) {
            emptyClickListener.onEmptyClick();
        }
        this.dismiss();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter is built over the same list, so the position maps straight to items.
        Field field = items.get(position);
        if (resultListener != null) {
            resultListener.onResult(field);
        }
        dismiss();
    }


    /**
     * Overloads the inherited setResultListener by parameter type and sets only the empty-click
     * listener.
     */
    public void setResultListener(OnEmptyViewClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public interface OnEmptyViewClickListener {
        /**
         * when list is empty and user click the empty page
         */
        void onEmptyClick();

    }


}
