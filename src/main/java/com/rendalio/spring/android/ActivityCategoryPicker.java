package com.rendalio.spring.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.views.FragmentProvider;
import com.spring.model.RefinementOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that picks a category below one root option, such as "Women". Its rows are the
 * root's shortcuts (new arrivals, sale) and sub-options; a sub-option with children opens them in
 * a CategoryPickerChildFragment, any other row opens the browse screen for it.
 */
public class ActivityCategoryPicker extends BaseDataActivity {
    private static final String TAG = ActivityCategoryPicker.class.getSimpleName();

    private static final String EXTRA_ROOT_OPTION = TAG + ".EXTRA_ROOT_OPTION";

    RefinementOption rootOption;

    RefinementOptionView optionPager;

    private FragmentProvider fragmentProvider = new PickerFragmentProvider(this);
    private View.OnClickListener optionClickListener = new PickerOptionClickListener(this);
    private View.OnClickListener resetClickListener = new PickerResetClickListener(this);

    /**
     * Opens the picker for one option of the category refinement.
     */
    public static void open(Fragment fragment, RefinementOption option) {
        Intent intent = new Intent(fragment.getActivity(), ActivityCategoryPicker.class);
        intent.putExtra(EXTRA_ROOT_OPTION, GsonHolder.gson.toJson(option));
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    public static boolean hasChildOptions(RefinementOption option) {
        return option != null && option.hasChildren();
    }

    public static boolean hasChildren(RefinementOption option) {
        return hasChildOptions(option);
    }

    /**
     * The id of the option's "new arrivals" shortcut row, which browses the option itself newest
     * first.
     */
    public static String getNewArrivalsId(RefinementOption option) {
        return option.getId() + ":new_arrivals";
    }

    /**
     * The id of the option's "sale" shortcut row, which browses the option's discounted products.
     */
    public static String getSaleId(RefinementOption option) {
        return option.getId() + ":sale";
    }

    /**
     * The root's shortcut that browses on sale, the first flag of BrowseFragment.addBrowseExtras.
     */
    public static String primaryShortcutId(RefinementOption root) {
        return getSaleId(root);
    }

    /**
     * The root's shortcut that browses newest first, the second flag of
     * BrowseFragment.addBrowseExtras.
     */
    public static String secondaryShortcutId(RefinementOption root) {
        return getNewArrivalsId(root);
    }

    /**
     * One row per choice under the option: its new arrivals and sale shortcuts, then its
     * sub-options. Each row is tagged with its RefinementOption and is not yet added to parent.
     */
    public static List<View> createOptionViews(RefinementOption option, ViewGroup parent,
            View.OnClickListener clickListener, LayoutInflater inflater) {
        List<RefinementOption> rows = new ArrayList<>();
        RefinementOption newArrivals = new RefinementOption();
        newArrivals.setId(getNewArrivalsId(option));
        newArrivals.setName(inflater.getContext().getString(R.string.new_arrivals));
        rows.add(newArrivals);
        RefinementOption sale = new RefinementOption();
        sale.setId(getSaleId(option));
        sale.setName(inflater.getContext().getString(R.string.sale));
        rows.add(sale);
        if (option.getSubOptions() != null) {
            rows.addAll(option.getSubOptions());
        }

        List<View> views = new ArrayList<>();
        for (RefinementOption row : rows) {
            TextView view = (TextView) inflater.inflate(R.layout.view_category_picker_item, parent, false);
            view.setText(row.getName());
            view.setTag(row);
            view.setOnClickListener(clickListener);
            views.add(view);
        }
        return views;
    }

    /**
     * Closes the open sub-category list, so the picker shows the root's rows again.
     */
    static void resetSelection(ActivityCategoryPicker picker) {
        picker.optionPager.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_or_card);
        try {
            rootOption = GsonHolder.gson.fromJson(getIntent().getStringExtra(EXTRA_ROOT_OPTION), RefinementOption.class);
        } catch (Exception e) {
            rootOption = null;
        }
        // Without a root option there is nothing to pick.
        if (rootOption == null) {
            finish();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        optionPager = new RefinementOptionView(this);
        List<View> headers = new ArrayList<>();
        // The title row carries no option, so it never expands; a tap on it closes an open list.
        View titleView = inflater.inflate(R.layout.view_accordion_generic_title, optionPager, false);
        ((TextView) titleView.findViewById(R.id.title)).setText(rootOption.getName());
        titleView.setOnClickListener(resetClickListener);
        headers.add(titleView);
        headers.addAll(createOptionViews(rootOption, optionPager, optionClickListener, inflater));
        optionPager.addHeaders(headers);
        optionPager.setAccordionListener(fragmentProvider);

        ViewGroup container = (ViewGroup) findViewById(R.id.containerAccordion);
        container.addView(optionPager);
    }
}
