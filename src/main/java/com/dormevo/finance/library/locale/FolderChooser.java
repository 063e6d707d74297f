package com.dormevo.finance.library.locale;

import android.app.Activity;
import android.content.Intent;

import com.dormevo.finance.library.DirectoryPickerActivity;

/**
 * Starts the directory picker to choose a file to import. The chosen path comes back to the
 * activity's onActivityResult as the extra "chooseDirectory".
 */
public class FolderChooser {

    /**
     * @param requestType the file format the picker lists: 0 for .csv, 1 for .db
     */
    public static void launch(Activity activity, String title, int requestType, int requestCode) {
        Intent intent = new Intent(activity, DirectoryPickerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("isExport", false);
        intent.putExtra("fileFormat", requestType);
        activity.startActivityForResult(intent, requestCode);
    }
}
