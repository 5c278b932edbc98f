/*
 * Shows a category tree for one refinement key as a flat list: the path down to the selected
 * category, followed by the choices below it. setupListView links each option to its parent.
 * refreshOptions then rebuilds options and selectedIds, which the TreePickerAdapter holds by
 * reference, from the host RefinementListener's selection. CategoryItemClickListener changes the
 * selection and calls refreshOptions again, as does onRefresh.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.TreePickerAdapter;
import com.rendalio.spring.android.callbacks.RefinementListener;
import com.rendalio.spring.android.callbacks.RefreshListener;
import com.spring.model.RefinementOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CategoryRefineFragment extends BaseListFragment implements RefreshListener {
    private static final String TAG;
    String refinementKeyName;
  
    /**
     * These are the same objects as the adapter's fields; refreshOptions clears and refills them
     * in place so the adapter sees the changes.
     */
    private HashSet<String> selectedIds;
    private List<RefinementOption> options;
    private TreePickerAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener;

    static {
      TAG = CategoryRefineFragment.class.getSimpleName();
    }

    public CategoryRefineFragment() {
      this.itemClickListener = new CategoryItemClickListener(this);
    }

    public static CategoryRefineFragment newInstance(String refinementKey) {
      Bundle args = new Bundle();
      args.putString("EXTRA_KEY_REFINEMENT_KEY_NAME", refinementKey);
      CategoryRefineFragment instance = new CategoryRefineFragment();
      instance.setArguments(args);
      return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_browse_refine_categories, container, false);
    }

    @Override
    protected final void setupListView() {
        this.refinementKeyName = getArguments().getString("EXTRA_KEY_REFINEMENT_KEY_NAME");
        this.selectedIds = new HashSet<String>();
        this.options = new ArrayList<RefinementOption>();
        if (getActivity() instanceof RefinementListener) {
          RefinementListener listener = (RefinementListener) getActivity();
          // Parents are set on the whole tree before the first refresh, because refreshOptions
          // climbs getParent to build the path.
          List<RefinementOption> optionsCopy = listener.getOptions(this.refinementKeyName);
          for (int i = 0; i < optionsCopy.size(); i++) {
            assignParents(optionsCopy.get(i));
          }
          this.adapter = new TreePickerAdapter(getActivity());
          this.adapter.options = this.options;
          this.adapter.selectedIds = this.selectedIds;
          refreshOptions();
        }
        // If the host is not a RefinementListener, adapter stays null and is set as the list
        // adapter as is.
        setListAdapter(this.adapter);
        getListView().setOnItemClickListener(this.itemClickListener);
        getListView().setBackgroundColor(getResources().getColor(R.color.almost_white));
        getListView().setDividerHeight(0);
    }

    // Rebuilds the shown options: the path to the single selected option, then its sub-options
    // (or its siblings when it has none).
    final void refreshOptions() {
      RefinementListener listener = (RefinementListener) getActivity(); 
      this.selectedIds.clear();
      this.options.clear();

      HashSet<String> selectedValues = listener.getSelectedValues(this.refinementKeyName);
      if (selectedValues != null) {
        this.selectedIds.addAll(selectedValues);
      }

      // A path is built only for exactly one selected value. Walking up through parents and
      // inserting each at the front gives root-first order; selecting Shoes under Women yields
      // [Women, Shoes].
      if (selectedIds != null && selectedIds.size() == 1) {
        RefinementOption currentOption = listener.getOption(selectedIds.iterator().next());
        if (currentOption != null) {
          do {
            this.options.add(0, currentOption);
            currentOption = currentOption.getParent();
          } while (currentOption != null);
        }
      }

      // Every option on the path is put into selectedIds, ancestors included.
      for (int i = 0; i < this.options.size(); i++) {
        RefinementOption opt = this.options.get(i);
        this.selectedIds.add(opt.getId());
      }

      if (!this.options.isEmpty()) {
        RefinementOption refinementOption = this.options.get(this.options.size() - 1);
        // A selected option with sub-options is followed by them, for example [Women, Shoes,
        // Boots, Heels]. A leaf is dropped from the path, and its parent's sub-options, which
        // include the leaf, are shown instead. A top-level leaf brings back the root options.
        if (refinementOption.getSubOptions() != null && refinementOption.getSubOptions().size() > 0) {
          this.options.addAll(refinementOption.getSubOptions());
        } else {
          this.options.remove(this.options.size() - 1);
          if (this.options.isEmpty()) {
            this.options.addAll(listener.getOptions(this.refinementKeyName));
          } else {
            this.options.addAll(this.options.get(this.options.size() - 1).getSubOptions());
          }
        }
      }
      adapter.notifyDataSetChanged();
    }

    @Override
    protected final void loadInitialData() {
    }

    /**
     * Recursive and depth first; each child gets its parent before its own children are visited.
     */
    private void assignParents(RefinementOption option) {
      if (option.hasChildren()) {
        for (int i = 0; i < option.getSubOptions().size(); i++) {
          RefinementOption child = (RefinementOption)option.getSubOptions().get(i);
          child.setParent(option);
          assignParents(child);
        }
      }
    }

    @Override
    protected final void prepareData() {
    }

    @Override
    protected final String getTypeName() {
        return "refine_categories";
    }

    @Override
    public final void onRefresh() {
        refreshOptions();
    }
}
