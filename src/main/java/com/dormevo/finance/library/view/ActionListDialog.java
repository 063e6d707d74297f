/*
 * Shows a list of action labels and reports the action value that matches the tapped row. Each
 * label can get a quoted name added to it. The list reports clicks by position, and that position
 * indexes the parallel values array before the dialog closes.
 */
package com.dormevo.finance.library.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;

public class ActionListDialog extends BaseDialog {


    /**
     * the constructor.
     *
     * @param context the context
     * @param name    the name
     * @param items   the items
     * @param values  the action values
     */
    public ActionListDialog(Context context, String name, String[] items, final int[] values) {
        super(context, LayoutRes.menu_action_list);


        // Rewrites the caller's items array in place: "Delete" with name "Food" becomes "Delete
        // 'Food'". A null name leaves the labels unchanged.
        if (name != null) {
            for (int i = 0; i < items.length; i++) {
                items[i] = items[i] + " '" + name + "'";
            }
        }

        //prepare the list of actions
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                LayoutRes.menu_action_list_item, ViewIds.name, items);
        ListView listView = (ListView) findViewById(ViewIds.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //return result
                if (resultListener != null) {
                    // The position indexes values directly, so values must be at least as long as
                    // items. The int is boxed into an Integer for the listener.
                    resultListener.onResult(values[position]);
                }
                dismiss();
            }
        });
    }

}
