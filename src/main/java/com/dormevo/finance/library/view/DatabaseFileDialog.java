/*
 * Shows a single-choice list of file names in a dialog with a confirm button and a folder-picker
 * button. The constructor wires both buttons to this class and attaches an inner adapter that
 * reads the items array and the shared selectedIndex field. Tapping a row sets selectedIndex and
 * rebinds the list, so at most one radio shows as checked. Confirm hands that index to
 * resultListener, while the folder button passes the stored requestType and requestCode to
 * FolderChooser.
 */
package com.dormevo.finance.library.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.locale.FolderChooser;

public class DatabaseFileDialog extends BaseDialog implements View.OnClickListener {

    private final String[] items;
    private final ListView itemList;
    private final Button confirmButton;
    private final Button chooseFolderButton;
    /**
     * Index into items of the checked row, taken from the constructor and changed only by row
     * taps; a negative value means nothing is chosen.
     */
    private int selectedIndex;
    /**
     * These two values are used here only as arguments to FolderChooser.launch.
     */
    private int requestType;
    private int requestCode;

    public DatabaseFileDialog(Context context, String[] items, int selectedIndex, int requestType, int requestCode) {
        super(context, LayoutRes.dialog_select_database_file);
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.requestType = requestType;
        this.requestCode = requestCode;
        confirmButton = (Button) findViewById(ViewIds.btnConfirm);
        chooseFolderButton = (Button) findViewById(ViewIds.btnChooseFolder);
        confirmButton.setOnClickListener(this);
        chooseFolderButton.setOnClickListener(this);
        itemList = (ListView) findViewById(ViewIds.listView);
        itemList.setAdapter(new FileItemAdapter(context));
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton && resultListener != null) {
            // A negative index skips the callback but the dialog still closes; e.g. -1 only
            // dismisses, while 2 calls onResult(2) and then dismisses.
            if (selectedIndex >= 0) {
                resultListener.onResult(selectedIndex);
            }
            dismiss();

        } else if (v == chooseFolderButton) {
            // The cast needs the dialog to be built with an Activity context, or a
            // ClassCastException is thrown.
            FolderChooser.launch((Activity) context, context.getString(StringResourceIds.titleChooseRestoreDBPath), requestType, requestCode);
            dismiss();
        }
    }

    private class FileItemAdapter extends BaseAdapter {

        private final Context context;

        public FileItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a row is inflated only when none is offered for reuse, and
            // every field below is rebound on each call.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutRes.dialog_select_item, null);
            }
            final String item = items[position];
            TextView tvItemName = (TextView) convertView.findViewById(ViewIds.name);
            RadioButton rdItem = (RadioButton) convertView.findViewById(ViewIds.radio);
            tvItemName.setText(item);
            // Both branches are needed because a recycled row may still show the checked radio of
            // another position.
            if (position == selectedIndex) {
                rdItem.setChecked(true);
            } else {
                rdItem.setChecked(false);
            }

            // A new listener on each bind keeps the captured position matching the row after
            // recycling; notifyDataSetChanged then rebinds the visible rows so the previous choice
            // is unchecked.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

}
