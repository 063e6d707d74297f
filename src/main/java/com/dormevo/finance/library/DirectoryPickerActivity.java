/*
 * Lets the user browse folders from a start folder and returns the chosen path to the caller in
 * the chooseDirectory extra. The launching extras set the title and the start folder, and choose
 * export or import mode. Export lists only folders. Import lists folders plus files ending in the
 * extension picked by fileFormat. Without extras, finish is called. openDirectory and navigateUp
 * both refill the shared entries list behind FolderAdapter and then call updateButtons. canGoUp
 * decides whether the up button shows and whether back goes up a level or leaves. The current
 * folder is saved across recreation and reopened.
 */
package com.dormevo.finance.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.locale.DefaultPaths;
import com.dormevo.finance.library.locale.NaturalOrderComparator;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DirectoryPickerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Indexed by the fileFormat extra: 0 gives .csv and 1 gives .db. Any other value throws
	 * ArrayIndexOutOfBoundsException in onCreate.
	 */
	private static final String[] FILE_EXTENSIONS = {".csv", ".db"};
	private String title;
	private String startDir;
	private TextView currentFolderLabel;
	private Button upButton;
	private Button chooseButton;
	private ListView listView;

	private FolderAdapter adapter;
	private File currentDir;
	private File selectedFile;
	private List<File> rootFiles;
	private boolean atRoot;
	/**
	 * isExport and fileExtension are static so the static listDirectory filter can read them,
	 * which means all picker instances share the values last set in onCreate.
	 */
	private static boolean isExport;
	private static String fileExtension;
	/**
	 * Shared with FolderAdapter. It is cleared and refilled in place and followed by
	 * notifyDataSetChanged, so the adapter is never replaced.
	 */
	private final List<File> entries = new ArrayList<File>();

	/**
	 * True when there is a level to go up to. With atRoot set, that means any non-null currentDir.
	 * Otherwise it means any non-null directory that is not one of rootFiles.
	 */
	private boolean canGoUp() {
		if (atRoot) {
			return currentDir != null;
		} else {
			// rootFiles holds only the external storage directory, so at that folder this returns
			// false. One level below it, the result is true.
			for (final File f : rootFiles) {
				if (f.equals(currentDir)) {
					return false;
				}
			}
			return currentDir != null;
		}
	}

	private class FolderAdapter extends BaseAdapter {

		private final Context context;
		private final List<File> files;

		public FolderAdapter(final Context context, final List<File> files) {
			this.context = context;
			this.files = files;
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			RowHolder rowHolder;
			// Recycled rows keep their RowHolder in the view tag, so the two child views are
			// looked up only when a row is first inflated.
			if (convertView == null) {
				final LayoutInflater layoutInflater = LayoutInflater.from(context);
				convertView = layoutInflater
						.inflate(LayoutRes.activity_folder_chooser_adapter_row_layout, parent, false);
				rowHolder = new RowHolder();
				rowHolder.nameText = (TextView) convertView.findViewById(ViewIds.single_line_text1);
				rowHolder.iconView = (ImageView) convertView.findViewById(ViewIds.single_line_image1);
				convertView.setTag(rowHolder);
			} else {
				rowHolder = (RowHolder) convertView.getTag();
			}
			final File file = files.get(position);
			final boolean isDirectory = file.isDirectory();
			rowHolder.nameText.setText(file.getName());
			// Only directories show the icon, which tells folders from files in import mode.
			rowHolder.iconView.setVisibility(isDirectory ? View.VISIBLE : View.GONE);

			return convertView;
		}

		@Override
		public File getItem(final int index) {
			return files.get(index);
		}

		@Override
		public long getItemId(final int index) {
			// The item id is just the position.
			return index;
		}

		private class RowHolder {
			ImageView iconView;
			TextView nameText;
		}
	}

	private void setupList() {
		rootFiles = new ArrayList<File>();
		// The external storage directory is the only root. canGoUp and navigateUp treat it as the
		// top level.
		rootFiles.add(Environment.getExternalStorageDirectory());
		adapter = new FolderAdapter(DirectoryPickerActivity.this, entries);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position,
					final long id) {
				// A readable directory is opened and becomes selectedFile. In import mode, a
				// readable file becomes selectedFile and gets the highlight selector. The Choose
				// button is shown after any tap in export mode, and after a non-directory tap in
				// import mode. This runs after openDirectory, whose updateButtons call may have
				// hidden it.
				final File file = adapter.getItem(position);
				if (file.isDirectory() && file.canRead()) {
					selectedFile = file;
					currentFolderLabel.setText(getString(StringResourceIds.lbCurrentDirectoryM) + " "
							+ selectedFile.getAbsolutePath());
					openDirectory(file);
				}
				if (isExport == false) {
					if (file.isFile() && file.canRead()) {
						selectedFile = file;
						listView.setSelector(getResources().getDrawable(DrawableIds.bgSelect));
					}
				}
				if (file.isDirectory() == false && isExport == false) {
					chooseButton.setVisibility(View.VISIBLE);
				}
				if (isExport == true) {
					chooseButton.setVisibility(View.VISIBLE);
				}
			}

		});
		// startDir is null only when the extras were missing. The extras themselves already
		// default it to DefaultPaths.DEFAULT_DIR.
		if (startDir == null) {
			startDir = DefaultPaths.DEFAULT_DIR;
		}
		final File curDir = new File(startDir);
		// A missing or unreadable start folder leaves entries empty and currentDir null, so
		// updateButtons hides the up button.
		if (curDir.exists() && curDir.canRead()) {
			selectedFile = curDir;
			currentFolderLabel.setText(getString(StringResourceIds.lbCurrentDirectoryM) + " "
					+ selectedFile.getAbsolutePath());
			openDirectory(curDir);
		}
		updateButtons();
	}

	/**
	 * In import mode, Choose is hidden after every refresh and comes back only when a file is
	 * tapped. In either mode, it is hidden whenever canGoUp is false, for example at the external
	 * storage root.
	 */
	private void updateButtons() {
		upButton.setVisibility(canGoUp() ? View.VISIBLE : View.GONE);

		if (!isExport) {
			chooseButton.setVisibility(View.GONE);
		}

		if (!canGoUp()) {
			chooseButton.setVisibility(View.GONE);
		}
	}

	private void navigateUp() {
		boolean isRoot = false;
		for (final File f : rootFiles) {
			if (f.equals(currentDir)) {
				isRoot = true;
				break;
			}
		}
		// A transparent selector clears the file highlight from the level being left.
		listView.setSelector(getResources().getDrawable(android.R.color.transparent));
		// This branch runs only when atRoot is set and currentDir is a root. Then the list shows
		// the roots themselves and no folder is current.
		if (atRoot && isRoot) {
			currentDir = null;
			currentFolderLabel.setText(getString(StringResourceIds.lbCurrentDirectoryM) + " ");
			entries.clear();
			entries.addAll(rootFiles);
			adapter.notifyDataSetChanged();
		} else {
			// Going up makes the parent both currentDir and selectedFile, so Choose would return
			// the folder just shown.
			currentDir = currentDir.getParentFile();
			selectedFile = currentDir;
			currentFolderLabel
					.setText(getString(StringResourceIds.lbCurrentDirectoryM) + " " + currentDir.getAbsolutePath());
			final List<File> files = listDirectory(this.currentDir);
			entries.clear();
			entries.addAll(files);
			adapter.notifyDataSetChanged();
		}
		updateButtons();
	}

	@Override
	public void onBackPressed() {
		if (canGoUp()) {
			navigateUp();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == ViewIds.choose) {
			// selectedFile is the last opened folder or, in import mode, the last tapped file.
			returnResult(selectedFile);
		} else if (v.getId() == ViewIds.up) {
			if (canGoUp()) {
				navigateUp();
			} else {
				// Tapping up with no level above closes the picker without setting a result.
				finish();
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// fill out params
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("title", "");
			// A missing isExport key means export mode, and a missing fileFormat means index 0.
			isExport = extras.getBoolean("isExport", true);
			fileExtension = FILE_EXTENSIONS[extras.getInt("fileFormat", 0)];
			startDir = extras.getString("startDir", DefaultPaths.DEFAULT_DIR);
			// A recreated picker opens the folder it showed before.
			if (savedInstanceState != null) {
				// The saved folder overrides the start folder from the extras.
				startDir = savedInstanceState.getString("currentFolderName", startDir);
			}
		} else {
			finish();
		}
		setTitle(title);
		setContentView(LayoutRes.activity_folder_chooser);
		listView = (ListView) findViewById(ViewIds.listView);
		currentFolderLabel = (TextView) findViewById(ViewIds.currentFolderName);
		upButton = (Button) findViewById(ViewIds.up);
		chooseButton = (Button) findViewById(ViewIds.choose);
		upButton.setOnClickListener(this);
		chooseButton.setOnClickListener(this);
		setupList();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// only the currentDir needs to be stored
		if (currentDir != null) {
			// Nothing is saved while currentDir is null, so recreation then falls back to the
			// start folder from the extras.
			outState.putString("currentFolderName", currentDir.getAbsolutePath());
		}
	}

	private static List<File> listDirectory(final File parent) {
		final File[] files = parent.listFiles(new FileFilter() {
			public boolean accept(final File f) {
				if (isExport) {
					if (!f.isDirectory()) {
						return false;
					}
				}
				// In export mode, every non-directory is rejected. Otherwise, regular files pass
				// only with the chosen extension, and anything that is not a regular file passes.
				// For example, on import with .csv, a.csv is kept and a.db is dropped.
				return !f.isFile() || f.getName().endsWith(fileExtension);
			}
		});
		if (files != null) {
			final List<File> fileCollection = new ArrayList<File>(Arrays.asList(files));
			// Entries are sorted with the natural-order file comparator rather than plain string
			// order.
			Collections.sort(fileCollection, NaturalOrderComparator.FILE_COMPARATOR);
			return fileCollection;
		} else {
			// listFiles returns null when the folder cannot be listed. The empty list keeps the
			// caller's addAll working and shows no entries.
			return Collections.emptyList();
		}
	}

	private void openDirectory(final File file) {
		currentDir = file;
		entries.clear();
		entries.addAll(listDirectory(currentDir));
		adapter.notifyDataSetChanged();
		updateButtons();
	}

	private void returnResult(final File file) {
		final Intent intent = new Intent();
		// The absolute path is returned, whether it names a folder or a file.
		intent.putExtra("chooseDirectory", file.getAbsolutePath());
		setResult(RESULT_OK, intent);
		finish();
	}
}
