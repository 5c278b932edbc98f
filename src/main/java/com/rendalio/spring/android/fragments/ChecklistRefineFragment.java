/*
 * Shows the options of one refinement key as a multi-select checklist. setupListView takes the
 * options from the host RefinementListener and gives the adapter a ChecklistSelectionProvider,
 * which answers from the host. Selection therefore lives on the host: a tap through
 * ChecklistItemClickListener toggles it there and redraws. onRefresh redraws for changes made
 * elsewhere.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;

import com.rendalio.spring.android.adapter.RefineChecklistAdapter;
import com.rendalio.spring.android.adapter.SelectionChecker;
import com.rendalio.spring.android.callbacks.RefinementListener;
import com.rendalio.spring.android.callbacks.RefreshListener;
import com.spring.model.RefinementOption;

import java.util.List;

public class ChecklistRefineFragment extends BaseListFragment implements RefreshListener {
    private static final String TAG;
    private List<RefinementOption> options;
    
    RefineChecklistAdapter adapter;
    String refinementKeyName;

    /**
     * Built in the constructor and passed to the adapter in setupListView.
     */
    private SelectionChecker adapterListener;

    static {
      TAG = ChecklistRefineFragment.class.getSimpleName();
    }

  
    public ChecklistRefineFragment() {
      this.adapterListener = new ChecklistSelectionProvider(this);
    }

  
    public static ChecklistRefineFragment newInstance(String refinementKey) {
      Bundle args = new Bundle();
      args.putString("EXTRA_KEY_REFINEMENT_KEY_NAME", refinementKey);
      ChecklistRefineFragment instance = new ChecklistRefineFragment();
      instance.setArguments(args);
      return instance;
    }

    @Override
    protected final void setupListView() {
        this.refinementKeyName = getArguments().getString("EXTRA_KEY_REFINEMENT_KEY_NAME");
        if (getActivity() instanceof RefinementListener) {
          RefinementListener listener = (RefinementListener) getActivity();
          // Without a RefinementListener host, options stays null and the adapter receives null.
          this.options = listener.getOptions(this.refinementKeyName);
        }
        this.adapter = new RefineChecklistAdapter(getActivity(), adapterListener);
        // The adapter gets the list exactly as the host returned it; this code makes no copy.
        this.adapter.refinementOptions = this.options;
        setListAdapter(this.adapter);
        getListView().setOnItemClickListener(new ChecklistItemClickListener(this));
    }

    @Override
    protected final void loadInitialData() {
    }

    @Override
    protected final void prepareData() {
    }

    @Override
    protected final String getTypeName() {
        return "refine_checklist";
    }

    @Override
    public final void onRefresh() {
        adapter.notifyDataSetChanged();
    }
}
