/*
 * Shows a list of SpringAdjustments passed in as JSON through the arguments. newInstance
 * serializes them with the shared Gson, onCreateView parses them back, and setupListView hands
 * their adjustment list to a SpringAdjustmentsAdapter. layoutState, set from outside, can fix the
 * fragment's height before the list is built.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.SpringAdjustmentsAdapter;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.views.IntPair;
import com.spring.model.SpringAdjustments;

public class BuyCreditsFragment extends BaseListFragment implements ViewProvider {
    private static final String TAG;
    private SpringAdjustments adjustments;
    public IntPair layoutState;
    
    static {
      TAG = BuyCreditsFragment.class.getSimpleName();
    }

    public static BuyCreditsFragment newInstance(SpringAdjustments adjustmentsInstance) {
      Bundle args = new Bundle();
      // Stored as a JSON string, so the arguments bundle holds only a string.
      args.putString("KEY_DATA", GsonHolder.gson.toJson(adjustmentsInstance));
      BuyCreditsFragment instance = new BuyCreditsFragment(); 
      instance.setArguments(args);
      return instance;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
      View v = inflator.inflate(R.layout.fragment_buy_credits, container, false);
      // A parse failure is caught and leaves adjustments as it was.
      try {
        this.adjustments = GsonHolder.gson.fromJson(getArguments().getString("KEY_DATA"), SpringAdjustments.class);
      } catch (Exception e) {
      }
      return v;
    }

    @Override
    protected final String getTypeName() {
        return "buy_flow_credits";
    }

    @Override
    protected final void setupListView() {
        // When layoutState.first is 0, layoutState.second becomes the view's height in pixels; for
        // example, (0, 600) sets 600. Any other first value leaves the layout alone.
        if (this.layoutState != null) {
          switch (this.layoutState.first) {
            case 0:
              getView().getLayoutParams().height = this.layoutState.second;
              break;
            default:
              break;
          }
        }
        SpringAdjustmentsAdapter adapter = new SpringAdjustmentsAdapter(getActivity());
        adapter.adjustments = this.adjustments.getAdjustments();
        getListView().setAdapter(adapter);
    }

    @Override
    public final IntPair getCurrentView() {
        // Returns layoutState as given, or null if it was never set.
        return this.layoutState;
    }

    @Override
    protected final void loadInitialData() {
    }

    @Override
    protected final void prepareData() {
    }
}
