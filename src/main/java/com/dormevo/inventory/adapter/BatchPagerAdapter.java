/*
 * Pages through batches, one BarcodeListFragment per batch, giving each fragment its page index
 * and batch id as arguments rather than the Batch object. As a FragmentStatePagerAdapter, it saves
 * the state of pages that are removed.
 */
package com.dormevo.inventory.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dormevo.inventory.ui.BarcodeListFragment;
import com.dormevo.inventory.model.Batch;

import java.util.List;

public class BatchPagerAdapter extends FragmentStatePagerAdapter {

    private List<Batch> batches;

    public BatchPagerAdapter(FragmentManager fm, List<Batch> batches) {
        super(fm);
        this.batches = batches;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return batches.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. For position 2 it gets page_position 2 and the id
        // of the batch at index 2, so list order decides which batch a page shows.
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", position);
        bundle.putLong("bundle_batch_id", batches.get(position).getId());
        Fragment fragment = new BarcodeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated whenever notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
