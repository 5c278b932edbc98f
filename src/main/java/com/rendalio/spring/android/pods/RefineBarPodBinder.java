/*
 * Builds the product refine bar: a sort button followed by one item for each product filter in the
 * config. createHolder inflates a divider and an item per filter into the second container once.
 * bindHolder walks the same filter list again and reaches each item by its child index, so the
 * filter count and order must match what createHolder saw. getConfig is shared with
 * RefineBarClickListener. A tap on the sort button opens the sort screen, and a tap on an item
 * opens that filter's options.
 */
package com.rendalio.spring.android.pods;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityBrowseSortBy;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.BaseListFragment2;
import com.rendalio.spring.android.fragments.PodListFragment;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Config;
import com.spring.model.Pod;
import com.spring.model.PodProductRefineBar;
import com.spring.model.ProductRefinement;
import com.spring.model.RefinementOption;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * RefineBarPodBinder
 */
public class RefineBarPodBinder extends PodItemBinder {

    private static final String TAG = RefineBarPodBinder.class.getSimpleName();

    public RefineBarPodBinder() {
        super();
    }


    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View view, View.OnClickListener listener) {
        PodProductRefineBar item = (PodProductRefineBar) pod;
        DualContainerHolder holder = new DualContainerHolder();

        holder.container1 = (ViewGroup) view.findViewById(R.id.sort_button);
        holder.image = (ImageView) view.findViewById(R.id.sort_button_icon);
        holder.container2 = (ViewGroup) view.findViewById(R.id.sort_buttons_container);

        // Add the product filtering views
        Config config = getConfig(context);
        // With no config, no items are added and the sort button gets no listener, which leaves
        // the bar empty.
        if (config != null) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            // Each filter adds two children, the divider first and then the item, so filter i's
            // item sits at child 2i+1. With 3 filters the children are divider, item, divider,
            // item, divider, item.
            for (int i = 0; i < config.getProductRefinementConfig().getProductFilters().size(); i++) {
                // Add the item
                View refineItem = inflater.inflate(R.layout.view_product_refine_bar_item, holder.container2, false);
                // A width of zero with weight 1 splits the bar's width evenly among the items.
                refineItem.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                // Add a divider
                View divider = inflater.inflate(R.layout.view_divider_vertical, holder.container2, false);
                holder.container2.addView(divider);
                holder.container2.addView(refineItem);
            }

            // The pod is stored as the sort button's tag. handleClick recognizes the button by its
            // id, sort_button.
            holder.container1.setTag(item);

            // Set the click listener
            holder.container1.setOnClickListener(listener);
        } else {
        }
        return holder;
    }

    /**
     * Returns the config from the PodListFragment's data store for the context's controller. With
     * any other fragment type it returns null.
     */
    static Config getConfig(PodItemContext context) {
        Config config = null;

        if (context.getFragment() instanceof PodListFragment) {
            final PodListFragment podListFragment = (PodListFragment) context.getFragment();
            config = podListFragment.dataStore.getConfig(context.getController());
        }

        return config;
    }


    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        // Only the sort button is handled here, and a null config turns the tap into a no-op.
        if (v.getId() == R.id.sort_button) {
            Config config = getConfig(context);
            if (config != null) {
                ActivityBrowseSortBy.launch(context.getFragment(), config);
            }
        }

    }


    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder holderParam, View v) {
        DualContainerHolder holder = (DualContainerHolder) holderParam;

        // Binding needs a non-null config whose filter list has the same length as when the holder
        // was built, because items are fetched by child index.
        Config config = getConfig(context);
        boolean hasCustomRefinements = !LinkRouter.isDefaultSelection(config
                .getProductRefinementConfig()
                .getSortRefinement());
        // The sort icon is blue when the sort refinement differs from its default, and dark grey
        // otherwise.
        holder.image.setColorFilter(hasCustomRefinements ? v.getResources().getColor(R.color.spring_blue) : v
                .getResources().getColor(R.color.darkest_grey));

        //  Bind the customized refinement items.
        for (int i = 0; i < config.getProductRefinementConfig().getProductFilters().size(); i++) {
            final ProductRefinement refinement = (ProductRefinement) config.getProductRefinementConfig()
                    .getProductFilters().get(i);
            // Get the child view; note that we'll be jumping by 2's because the even-indexed view(s) will be
            // dividers
            View view = holder.container2.getChildAt((i * 2) + 1);

            TextView name = (TextView) view.findViewById(R.id.name);
            AttributedLabelStyler.applyDefaultLetterSpacing(name);
            name.setText(refinement.getName());

            TextView selectedName = (TextView) view.findViewById(R.id.selectedName);
            ImageView arrow = (ImageView) view.findViewById(R.id.dropdown_arrow);

            // Coloring
            boolean isDefaultSelection = LinkRouter.isDefaultSelection(refinement);
            if (isDefaultSelection) {
                selectedName.setTextColor(v.getResources().getColor(R.color.darkest_grey));
                arrow.setColorFilter(v.getResources().getColor(R.color.darkest_grey));
            } else {
                selectedName.setTextColor(v.getResources().getColor(R.color.spring_blue));
                arrow.setColorFilter(v.getResources().getColor(R.color.spring_blue));
            }

            // Figure out the text to display
            Set<String> selectedOptionIds;
            // A default selection counts the default option ids, and any other selection counts
            // the selected ones. A null list counts as empty, and the HashSet drops duplicates, so
            // ["a", "a"] counts as one id.
            if (LinkRouter.isDefaultSelection(refinement)) {
                List<String> optionIds = refinement.getDefaultOptionIds() != null ? refinement.getDefaultOptionIds()
                        : new ArrayList<String>();
                selectedOptionIds = new HashSet<>(optionIds);
            } else {
                List<String> optionIds = refinement.getSelectedOptionIds() != null ? refinement.getSelectedOptionIds()
                        : new ArrayList<String>();
                selectedOptionIds = new HashSet<>(optionIds);
            }

            // Zero ids show the "all" string. One id shows the option's refine-bar name, falling
            // back to its plain name when that is empty, or "(1)" if no option matches the id.
            // More ids show a count, so three ids show "(3)".
            if (selectedOptionIds.size() == 0) {
                selectedName.setText(R.string.all);
            } else if (selectedOptionIds.size() == 1) {
                // If there is exactly one selected value, display the option name instead of "(1)"
                RefinementOption option = BaseListFragment2.findRefinementOption(refinement,
                        selectedOptionIds.iterator().next());
                if (option != null) {
                    if (!TextUtils.isEmpty(option.getRefineBarDisplayName())) {
                        selectedName.setText(option.getRefineBarDisplayName());
                    } else {
                        selectedName.setText(option.getName());
                    }
                } else {
                    selectedName.setText("(" + String.valueOf(selectedOptionIds.size()) + ")");
                }
            } else {
                selectedName.setText("(" + String.valueOf(selectedOptionIds.size()) + ")");
            }

            // Set a click listener that launches the refinement options
            view.setOnClickListener(new RefineBarClickListener(this, context, refinement));
        }
    }


    @Override
    public final Class getPodClass() {
        return PodProductRefineBar.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_product_refine_bar;
    }
}
