/*
 * Shows the scanned barcode rows of one batch as a sortable list, with a totals line and
 * tap-to-edit. Loading happens in two steps through the TaskCallback contract. runTask queries the
 * rows for batchId using the activity's currentSort and looks up the batch. onFinished then binds
 * the rows to the list, marks the active sort column and writes the totals. The sort choice lives
 * on the hosting ListBarcodeActivity as currentSort, so a header click replaces it there and asks
 * the page to refresh. Loading starts in onCreateView only for the batch the activity has
 * selected; other pages wait for onPageUpdated.
 */
package com.dormevo.inventory.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.bean.Sort;
import com.dormevo.finance.library.task.ProgressTask;
import com.dormevo.finance.library.task.TaskCallback;
import com.dormevo.finance.library.view.PageFragment;
import com.dormevo.inventory.AddBarcodeActivity;
import com.dormevo.inventory.ListBarcodeActivity;
import com.dormevo.inventory.R;
import com.dormevo.inventory.adapter.BarcodeListAdapter;
import com.dormevo.inventory.model.Batch;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.BatchPresenter;
import com.dormevo.inventory.presenter.InventoryPresenter;

import java.util.List;

/**
 * Lists the scanned barcodes of one batch.
 */
public class BarcodeListFragment extends PageFragment implements TaskCallback,
        PageFragment.OnPageUpdateListener {

    private ListBarcodeActivity activity;
    private View rootView;
    /**
     * Batch whose rows this page shows, read from the "bundle_batch_id" argument; it is 0 when the
     * fragment has no arguments.
     */
    private long batchId;
    private Resources resources;

    /**
     * Filled by runTask and read by onFinished and onItemClick; null until the first load has run.
     */
    public Batch batch;
    public List<Inventory> barcodes;
    /**
     * Filter text last passed to countByBarcode, for example " batchId=7" for batch 7.
     */
    public String whereClause;
    /**
     * Column headers whose clicks pick or flip the sort order; onClick tells them apart by
     * identity.
     */
    private TextView barcodeHeader;
    private TextView descriptionHeader;
    private TextView countHeader;
    private TextView dateHeader;
    private InventoryPresenter barcodeRepo;
    private BatchPresenter batchRepo;

    /**
     * Looks up the four header views and routes their clicks to onClick, so it must run after
     * rootView is inflated.
     */
    private void bindHeaders() {
        barcodeHeader = rootView.findViewById(R.id.hdBarcode);
        barcodeHeader.setOnClickListener(this);
        descriptionHeader = rootView.findViewById(R.id.hdDescription);
        descriptionHeader.setOnClickListener(this);
        countHeader = rootView.findViewById(R.id.hdCount);
        countHeader.setOnClickListener(this);
        dateHeader = rootView.findViewById(R.id.hdDate);
        dateHeader.setOnClickListener(this);
    }

    private void hideSortArrows() {
        rootView.findViewById(R.id.ctgDown).setVisibility(View.GONE);
        rootView.findViewById(R.id.ctgUp).setVisibility(View.GONE);
        rootView.findViewById(R.id.accountDown).setVisibility(View.GONE);
        rootView.findViewById(R.id.accountUp).setVisibility(View.GONE);
        rootView.findViewById(R.id.amountDown).setVisibility(View.GONE);
        rootView.findViewById(R.id.amountUp).setVisibility(View.GONE);
        rootView.findViewById(R.id.dateDown).setVisibility(View.GONE);
        rootView.findViewById(R.id.dateUp).setVisibility(View.GONE);
    }

    /**
     * Hides all eight arrows, then shows the one for activity.currentSort, so currentSort must be
     * non-null here. Ids map as 0 date, 1 barcode (ctg arrows), 2 description (account arrows) and
     * 3 quantity (amount arrows). For example, id 2 with isDesc false leaves only accountUp
     * visible. An id outside 0 to 3 leaves every arrow hidden.
     */
    private void showSortArrow() {
        int sort = activity.currentSort.getId();
        boolean desc = activity.currentSort.isDesc();
        hideSortArrows();
        if (desc) {
            switch (sort) {
                case 0:
                    rootView.findViewById(R.id.dateDown).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    rootView.findViewById(R.id.ctgDown).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rootView.findViewById(R.id.accountDown).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    rootView.findViewById(R.id.amountDown).setVisibility(View.VISIBLE);
                default:
                    break;
            }
        } else {
            switch (sort) {
                case 0:
                    rootView.findViewById(R.id.dateUp).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    rootView.findViewById(R.id.ctgUp).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rootView.findViewById(R.id.accountUp).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    rootView.findViewById(R.id.amountUp).setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }
    }

    /**
     * Second half of a load: it reads the barcodes and batch set by runTask, so it must not run
     * before runTask. The empty text shows only when no rows came back. A new adapter is built
     * each time, so the list reflects the latest query.
     */
    @Override
    public void onFinished() {
        ListView listView = rootView.findViewById(R.id.listView);
        TextView emptyTxtView = rootView.findViewById(R.id.emptyView);
        showSortArrow();
        if (barcodes.size() <= 0) {
            emptyTxtView.setVisibility(View.VISIBLE);
        } else {
            emptyTxtView.setVisibility(View.GONE);
        }
        listView.setAdapter(new BarcodeListAdapter(activity, barcodes));
        listView.setOnItemClickListener(this);

        // Quantities are summed over the loaded rows: rows with quantities 2, 3 and 5 give
        // totalCount 10. The item count comes from a separate countByBarcode query on the same
        // batch filter. The label reads the batch name, then the item label and count, then the
        // quantity label and sum.
        TextView totalAmtView = rootView.findViewById(R.id.totalAmt);
        int totalCount = 0;
        for (Inventory barcode : barcodes) {
            totalCount = totalCount + barcode.getQuantity();
        }
        whereClause = " batchId=" + batchId;
        int totalItem = barcodeRepo.countByBarcode(whereClause);
        totalAmtView.setText(batch.getName() + " " + resources.getString(R.string.item) + ":" + totalItem + " " + resources.getString(R.string.quantity) + ":" + totalCount);
    }

    /**
     * Fetches this batch's rows ordered by the column list in currentSort's query, such as "
     * scandate desc, scantime desc ", and then the batch itself. currentSort must be set before a
     * load starts.
     */
    @Override
    public void runTask() {
        String where = " batchId=" + batchId;
        String query = activity.currentSort.getQuery();
        barcodes = barcodeRepo.searchItems(where, query);
        batch = batchRepo.findBatch(batchId);
    }

    /**
     * Starts a load by running a ProgressTask with this fragment as its callback. It is called
     * directly for the selected page and otherwise through the page-update notification.
     */
    @Override
    public void onPageUpdated() {
        new ProgressTask(activity, this, true).execute();
    }

    /**
     * Each header click builds a fresh Sort for its column. The sort is descending by default and
     * flips to ascending only when the current sort is that same column and descending. Repeated
     * clicks on the barcode header therefore go desc, asc, desc: the first gives id 1 desc, the
     * second sees id 1 desc and gives asc, and the third sees asc and gives desc. Sorts on other
     * columns add scan date and time descending as tie-breakers, so equal values list the newest
     * scans first.
     */
    public void onClick(View view) {
        if (view instanceof TextView) {
            Sort sort = new Sort();
            if (view == barcodeHeader) {
                sort.setId(1);
                sort.setDesc(true);
                if (activity.currentSort != null) {
                    if (activity.currentSort.getId() == 1 && activity.currentSort.isDesc()) {
                        sort.setDesc(false);
                    }
                }

                if (sort.isDesc()) {
                    sort.setQuery(" barcode desc, scandate desc, scantime desc ");
                } else {
                    sort.setQuery(" barcode asc, scandate desc, scantime desc ");
                }
            } else if (view == descriptionHeader) {
                sort.setId(2);
                sort.setDesc(true);
                if (activity.currentSort != null) {
                    if (activity.currentSort.getId() == 2 && activity.currentSort.isDesc()) {
                        sort.setDesc(false);
                    }
                }

                if (sort.isDesc()) {
                    sort.setQuery(" description desc, scandate desc, scantime desc ");
                } else {
                    sort.setQuery(" description asc, scandate desc, scantime desc ");
                }
            } else if (view == countHeader) {
                sort.setId(3);
                sort.setDesc(true);
                if (activity.currentSort != null) {
                    if (activity.currentSort.getId() == 3 && activity.currentSort.isDesc()) {
                        sort.setDesc(false);
                    }
                }

                if (sort.isDesc()) {
                    sort.setQuery(" quantity desc, scandate desc, scantime desc ");
                } else {
                    sort.setQuery(" quantity asc, scandate desc, scantime desc ");
                }
            } else if (view == dateHeader) {
                // The date column orders both scandate and scantime in the chosen direction,
                // instead of using them only as tie-breakers.
                sort.setId(0);
                sort.setDesc(true);
                if (activity.currentSort != null) {
                    if (activity.currentSort.getId() == 0 && activity.currentSort.isDesc()) {
                        sort.setDesc(false);
                    }
                }

                if (sort.isDesc()) {
                    sort.setQuery(" scandate desc, scantime desc ");
                } else {
                    sort.setQuery(" scandate asc, scantime asc ");
                }
            }
            // The new sort is stored on the activity, where runTask and showSortArrow read it, and
            // then refreshListener is told so the page reloads.
            activity.currentSort = sort;
            refreshListener.onPageRefreshed();
        }
    }

    /**
     * Caches the host activity, presenters and resources that every later load uses. The cast
     * requires the host to be a ListBarcodeActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ListBarcodeActivity) getActivity();
        barcodeRepo = new InventoryPresenter();
        batchRepo = new BatchPresenter();
        resources = activity.getResources();
        batchId = getArguments() != null ? getArguments().getLong("bundle_batch_id") : 0L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.barcode_list_fragment, container, false);
        bindHeaders();
        // Only the page for the activity's selected batch loads as soon as its view exists; the
        // others load when onPageUpdated is called.
        if (activity.getSelectedBatchId() == batchId) {
            onPageUpdated();
        }

        return rootView;
    }

    /**
     * Opens AddBarcodeActivity for the tapped row, passing action_type 2, the row's id and the
     * batch id, with request code 1. position indexes barcodes, the same list the adapter was
     * built from in onFinished.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Inventory barcode = barcodes.get(position);
        Intent intent = new Intent();
        intent.setClass(activity, AddBarcodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", 2);
        bundle.putLong("barcode_id", barcode.getId());
        bundle.putLong("batch_id", batchId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

}
