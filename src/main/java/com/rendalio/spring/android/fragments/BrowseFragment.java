/*
 * Shows the browse page, a pod list for one taxonomy category under the new_browse path, and
 * passes its category picker on to the activity's toolbar. The constructor picks the starting
 * category from the user's interested-in property. addBrowseExtras builds the same kind of
 * arguments into an Intent. populateCategorySpinner runs after every response and whenever
 * onDismiss is called.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.requests.core.ApiResponse;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ToolbarActivity;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.callbacks.DismissListener;
import com.spring.model.PodCategoryPicker;
import com.spring.model.UserProperty;
import com.spring.model.responses.ResponsePods;

import java.util.ArrayList;
import java.util.List;

public class BrowseFragment extends BaseListFragment2 implements DismissListener {
    private static final String TAG = BrowseFragment.class.getSimpleName();

    public BrowseFragment() {
        // Assumes that a session with a buyer user already exists when the fragment is
        // constructed.
        UserProperty interestedIn = SessionManager.getInstance().session.buyerUser.getUserProperty("interested-in");
        String activeCategory;
        // An empty value, or both in any case, falls back to women; a value of men selects the men
        // taxonomy.
        if (interestedIn != null && !TextUtils.isEmpty(interestedIn.getValue()) && !"both".equalsIgnoreCase(interestedIn.getValue())) {
            activeCategory = interestedIn.getValue();
        } else {
            activeCategory = "women";
        }
        // Params are flat key and value pairs, here [taxonomy, category].
        ArrayList params = new ArrayList();
        params.add("taxonomy");
        params.add(activeCategory);
        AlertsFragment.addArguments(this, "/api/1/new_browse", "", params, true);
    }

    public static void addBrowseExtras(Intent intent, String activeCategory, boolean onSale, boolean orderByNewDropDate) {
        // With an empty category, nothing is added to the intent.
        if (!TextUtils.isEmpty(activeCategory)) {
            ArrayList params = new ArrayList();
            params.add("taxonomy");
            params.add(activeCategory);
            // Example: (men, true, false) gives [taxonomy, men, refine_flags, on_sale,
            // priceDefaults, on_sale]. Ordering by drop date appends sortByDefault and sortBy set
            // to active_dates, and sortOrder set to DESC.
            if (onSale) {
                params.add("refine_flags");
                params.add("on_sale");
                params.add("priceDefaults");
                params.add("on_sale");
            }
            if (orderByNewDropDate) {
                params.add("sortByDefault");
                params.add("active_dates");
                params.add("sortBy");
                params.add("active_dates");
                params.add("sortOrder");
                params.add("DESC");
            }
            intent.putExtra("na9mHq3a", true);
            AlertsFragment.putExtras(intent, "/api/1/new_browse", "", params);
        }
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        getActivity().setTitle(R.string.browse);
    }

    @Override
    public final void onDismiss() {
        this.populateCategorySpinner();
    }

    @Override
    protected final String getTypeName() {
        return "browse";
    }

    @Override
    public final String getUniqueName() {
        return BrowseFragment.class.getSimpleName();
    }

    @Override
    public final void onResponse(ApiResponse response) {
        super.onResponse(response);
        this.populateCategorySpinner();
    }

    private void populateCategorySpinner() {
        ResponsePods response = dataStore.getResponseData(this.getActivity());
        // Each step is guarded, so a response without data, without rows, without a leading
        // PodCategoryPicker or without categories leaves the toolbar unchanged.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            List rows = ((ResponsePods.Data)response.getData().get(0)).getRows();
            if (rows != null && !rows.isEmpty() && PodCategoryPicker.class.isInstance(rows.get(0))) {
                PodCategoryPicker categoryData = (PodCategoryPicker)rows.get(0);
                List categories = categoryData.getCategories();
                if (categories != null && !categories.isEmpty()) {
                    ArrayAdapter categoryAdapter = new ArrayAdapter(this.getActivity(), 17367048);
                    categoryAdapter.setDropDownViewResource(R.layout.all_caps_spinner_dropdown_item);
                    categoryAdapter.addAll(categories);
                    String activeCategory = categoryData.getSelectedCategory();
                    // Falls back to the first entry when the selected category is absent: with
                    // [women, men, kids], men gives 1 and an unknown value gives 0.
                    int activeValue = categories.contains(activeCategory) ? categories.indexOf(activeCategory) : 0;
                    android.support.v7.a.ac activity = (ToolbarActivity)this.getActivity();
                    activity.d().a().b(1);
                    // A new CategoryPickerListener is made on each call, bound to the picker from
                    // the current response.
                    activity.d().a().a(categoryAdapter, new CategoryPickerListener(this, categoryData));
                    activity.d().a().a(activeValue);
                    activity.d().a().b(false);
                }
            }
        }

    }
}
