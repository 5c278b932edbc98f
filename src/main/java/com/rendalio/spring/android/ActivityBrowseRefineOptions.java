/*
 * A two-column refine screen: column1 lists every product refinement from a Config, and column2
 * shows an editor fragment for the active refinement. The editor is a category, checklist or
 * brands fragment. The picked option ids live in a RefinementSelection stored in dataFragment
 * under MEMCACHE_KEY_INDEXED_REFINEMENTS, so they outlast activity recreation. The editor
 * fragments read and change that state through the RefinementListener methods, and each change
 * redraws the matching column1 item. applyPickedRefinements turns the selection into
 * PickedRefinements JSON as the result for request code 705. On the caller's side,
 * handleRefineResult parses that JSON and applies it to a BaseListFragment2.
 */
package com.rendalio.spring.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.cache.StringStore;
import com.rendalio.spring.android.callbacks.RefinementListener;
import com.rendalio.spring.android.callbacks.RefreshListener;
import com.rendalio.spring.android.fragments.BaseListFragment2;
import com.rendalio.spring.android.fragments.BrowseRefineBrandsFragment;
import com.rendalio.spring.android.fragments.CategoryRefineFragment;
import com.rendalio.spring.android.fragments.ChecklistRefineFragment;
import com.rendalio.spring.android.fragments.SectionFragment;
import com.rendalio.spring.android.share.CrashReporter;
import com.rendalio.spring.android.views.RefineOptionItemView;
import com.spring.model.Config;
import com.spring.model.ProductRefinement;
import com.spring.model.RefinementOption;
import com.spring.model.extra.PickedRefinements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ActivityBrowseRefineOptions extends ToolbarActivity implements RefinementListener {
    protected static final String TAG = ActivityBrowseRefineOptions.class.getSimpleName();

    /**
     * Filled from the config in onCreate. Its order also sets the order of the column1 children,
     * and setRefinement depends on that to find an item by index.
     */
    List<ProductRefinement> refinements;

    private ViewGroup column1Container;
    private ViewGroup column2Container;
    private Button searchButton;
    private Config config;
    /**
     * Also serves as the currently active refinement. showRefinementFragment updates it, and
     * onSaveInstanceState saves it.
     */
    private String startupRefinementName;
    /**
     * Saved in state so that the startup refinement is opened only on the first creation and not
     * again after a restore.
     */
    private boolean startupApplied;
    private View.OnClickListener searchClickListener = new ClearRefineOptionsListener(this);
    private View.OnClickListener refinementClickListener = new RefinementOptionSelectListener(this);

    /**
     * Only refinements with a selection contribute. Categories and checklist refinements copy
     * every param of each selected option, while brands refinements add one vendor_id param per
     * selected id. The result intent is set here, but the activity is not finished.
     */
    static void applyPickedRefinements(ActivityBrowseRefineOptions activity) {
        RefinementSelection selection = activity.getIndexedRefinements();
        PickedRefinementsBuilder builder = new PickedRefinementsBuilder(activity.refinements);
        for (ProductRefinement refinement : activity.refinements) {
            if (selection.isSelected(refinement.getName())) {
                HashSet<String> optionIds = selection.getSelectedOptionIds(refinement.getName());
                if ("categories".equals(refinement.getSelectionType())
                        || "checklist".equals(refinement.getSelectionType())) {
                    for (String optionId : optionIds) {
                        RefinementOption option = selection.getOptionById(optionId);
                        if (option.getParamDictionary() != null) {
                            for (Map.Entry<?, ?> param : option.getParamDictionary().entrySet()) {
                                // For example, a selected option with params {"color": "red"} adds
                                // color=red under that refinement. Values are turned into strings
                                // with toString.
                                builder.addParam(refinement, (String) param.getKey(), param.getValue().toString());
                            }
                        }
                    }
                } else if ("brands".equals(refinement.getSelectionType())) {
                    for (String vendorId : optionIds) {
                        builder.addParam(refinement, "vendor_id", vendorId);
                    }
                    // drop cached brands that are no longer picked
                    StringStore brandCache = StringStore.getInstance();
                    // Keys are collected first and removed in a second loop, so the map is not
                    // changed while its entry set is being iterated.
                    List<String> unpicked = new ArrayList<>();
                    for (Map.Entry<?, ?> entry : brandCache.values.entrySet()) {
                        if (!optionIds.contains(entry.getKey())) {
                            unpicked.add((String) entry.getKey());
                        }
                    }
                    for (String vendorId : unpicked) {
                        brandCache.values.remove(vendorId);
                    }
                }
            }
        }
        PickedRefinements pickedRefinements = builder.toPickedRefinements();
        Intent intent = new Intent();
        intent.putExtra("EXTRA_KEY_RETURN_PICKED_REFINEMENTS", GsonHolder.gson.toJson(pickedRefinements));
        // Passes back the child index the activity was started with, or -1, so the caller can
        // route the result to a nested fragment.
        intent.putExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX",
                activity.getIntent().getIntExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX", -1));
        activity.setResult(RESULT_OK, intent);
    }

    static void showRefinement(ActivityBrowseRefineOptions activity, ProductRefinement refinement) {
        activity.showRefinementFragment(refinement);
    }

    static void closeWithAnimation(ActivityBrowseRefineOptions activity) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.from_bottom_out);
    }

    /**
     * Only a BaseListFragment2 parent can open this screen. A null or different parent is reported
     * through CrashReporter, and a null config silently opens nothing.
     */
    public static void startForRefinement(Fragment parent, Config config, ProductRefinement refinement) {
        if (!BaseListFragment2.class.isInstance(parent)) {
            String errorMessage = parent != null ? "Unsupported refine fragment: " + parent.getClass().getSimpleName() : "Parent fragment is null";
            CrashReporter.reportCrash(new IllegalArgumentException(errorMessage), errorMessage);
        } else if (config == null) { //no config, nothing to open

        } else {
            Intent intent = new Intent(parent.getActivity(), ActivityBrowseRefineOptions.class);

            intent.putExtra("EXTRA_KEY_CONFIG", GsonHolder.gson.toJson(config));
            // onCreate reads this key with the same spelling, so the two must change together.
            intent.putExtra("EXTRA_KEY_STARTUP_REFINTEMENT", refinement.getName());

            if (parent instanceof SectionFragment) {
                // For a SectionFragment the parent fragment starts the activity, so the result
                // arrives there. The stored position then identifies which child to hand it to.
                intent.putExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX", ((SectionFragment) parent).position);
                parent.getParentFragment().startActivityForResult(intent, 705);
            } else {
                parent.startActivityForResult(intent, 705);
            }
            parent.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_refine_options);
        a((Toolbar) findViewById(R.id.toolbar));

        d().a().a(true);
        setTitle(getString(R.string.refine));

        String configString = getIntent().getStringExtra("EXTRA_KEY_CONFIG");
        // A null or malformed config string, or a config without a refinement config, fails inside
        // this try. Gson returns null for a null string, so the next call throws as well. Either
        // way the activity finishes before any view is built.
        try {
            config = GsonHolder.gson.fromJson(configString, Config.class);
            refinements = config.getProductRefinementConfig().getProductFilters();
        } catch (Exception e) {
            finish();                                                   //invalid config
            return;
        }

        startupRefinementName = getIntent().getStringExtra("EXTRA_KEY_STARTUP_REFINTEMENT");
        // After a restore, the saved active refinement takes precedence, and the intent's value is
        // used only as the fallback.
        if (bundle != null) {
            startupApplied = bundle.getBoolean("STATE_STARTUP_APPLIED", false);
            startupRefinementName = bundle.getString("STATE_ACTIVE_REFINEMENT", startupRefinementName);
        }

        // The selection is created only when dataFragment has none, so picks made before a
        // rotation are kept.
        if (getIndexedRefinements() == null) {
            RefinementSelection selection = new RefinementSelection(refinements);
            dataFragment.putValue("MEMCACHE_KEY_INDEXED_REFINEMENTS", selection);
        }

        column1Container = (ViewGroup) findViewById(R.id.column1);
        column2Container = (ViewGroup) findViewById(R.id.column2);

        // Items are added in list order and each is tagged with its refinement. As a result, a
        // refinement's index equals its item's child index.
        for (ProductRefinement refinement: refinements) {
            RefineOptionItemView item = new RefineOptionItemView(this);
            item.setTitle(refinement.getName());
            item.setOnClickListener(refinementClickListener);
            item.setTag(refinement);
            item.setRefinementName(refinement.getName());
            column1Container.addView(item);
        }

        updateAllRefinementViews();

        searchButton = (Button) findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(searchClickListener);

        // Opens the requested refinement's editor once. If no name matches, column2 stays empty.
        if (!startupApplied) {
            startupApplied = true;
            for (int i = 0; i < refinements.size(); i++) {
                ProductRefinement refinement = refinements.get(i);
                if (refinement.getName().equals(startupRefinementName)) {
                    showRefinementFragment(refinement);
                    break;
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_STARTUP_APPLIED", startupApplied);
        outState.putString("STATE_ACTIVE_REFINEMENT", startupRefinementName);
    }

    final void updateAllRefinementViews() {
        for (int i = 0; i < column1Container.getChildCount(); i++) {
            updateRefinementView((RefineOptionItemView) column1Container.getChildAt(i));
        }
    }

    /**
     * An item is marked active when it is the current refinement. It is marked as having filters
     * when its selection is non-empty, except in the categories case handled below.
     */
    private void updateRefinementView(RefineOptionItemView itemView) {
        RefinementSelection indexedRefinements = getIndexedRefinements();

        if (startupRefinementName.equals(itemView.getRefinementName())) {
            itemView.setIsActive(true);
        } else {
            itemView.setIsActive(false);
        }

        if (indexedRefinements.isSelected(itemView.getRefinementName())) { //has filters picked
            itemView.setHasFiltersPicked(true);

            //a category refinement with only a default option picked does not count as picked
            String refinementName = itemView.getRefinementName();
            ProductRefinement refinement = indexedRefinements.refinementsByName.get(refinementName);
            if ("categories".equals(refinement.getSelectionType())) {
                HashSet<String> optionIds = indexedRefinements.getSelectedOptionIds(itemView.getRefinementName());
                if (optionIds.size() == 1) { //a single option picked
                    String optionId = optionIds.iterator().next();
                    // For example, a categories refinement whose default ids include "all", with
                    // only "all" picked, is shown as having no filters picked.
                    if (refinement.getDefaultOptionIds() != null && refinement.getDefaultOptionIds().contains(optionId)) {
                        itemView.setHasFiltersPicked(false);
                    }
                }
            }
        } else {
            itemView.setHasFiltersPicked(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_refine, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Reset empties every selection set and then re-selects each refinement's default
            // options. It redraws column1 and asks the fragment found for column2 to refresh, if
            // that fragment implements RefreshListener.
            case R.id.action_reset: {
                RefinementSelection refinementSelection = getIndexedRefinements();
                for (Map.Entry<String, HashSet<String>> entry : refinementSelection.selectedOptionIdsByName.entrySet()) {
                    entry.getValue().clear();
                }
                for (Map.Entry<String, ProductRefinement> refinementEntry : refinementSelection.refinementsByName.entrySet()) {
                    if (refinementEntry.getValue().getDefaultOptionIds() != null && !refinementEntry.getValue().getDefaultOptionIds().isEmpty()) {
                        String refinementName = refinementEntry.getValue().getName();
                        for (String o: refinementEntry.getValue().getDefaultOptionIds()) {
                            refinementSelection.setSelected(refinementName, o, true);
                        }
                    }
                }
                updateAllRefinementViews();
                Fragment refineFragment = b.a(R.id.column2);
                if (refineFragment instanceof RefreshListener) {
                    ((RefreshListener) refineFragment).onRefresh();
                }
                break;
            }
        }
        // The reset case breaks out of the switch and also returns whatever the superclass
        // decides.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null until onCreate has stored a selection, and onCreate uses that null to decide
     * whether to create one.
     */
    final RefinementSelection getIndexedRefinements() {
        return (RefinementSelection) dataFragment.getValue("MEMCACHE_KEY_INDEXED_REFINEMENTS");
    }

    private void showRefinementFragment(ProductRefinement refinement) {
        Fragment toShow = null;

        // An unknown selection type shows no fragment, but its name still becomes the active
        // refinement below.
        if ("categories".equals(refinement.getSelectionType())) {
            toShow = CategoryRefineFragment.newInstance(refinement.getName());
            b.a().b(R.id.column2, toShow).b();
        } else if ("checklist".equals(refinement.getSelectionType())) {
            toShow = ChecklistRefineFragment.newInstance(refinement.getName());
            b.a().b(R.id.column2, toShow).b();
        } else if ("brands".equals(refinement.getSelectionType())) {
            toShow = BrowseRefineBrandsFragment.newInstance(refinement.getName());
            b.a().b(R.id.column2, toShow).b();
        }

        startupRefinementName = refinement.getName();
    }

    @Override
    public final List<RefinementOption> getOptions(String refinementName) {
        List<RefinementOption> options = null;
        for (ProductRefinement productRefinement: refinements) {
            if (productRefinement.getName().equals(refinementName)) {
                options = productRefinement.getRefinementOptions();
                break;
            }
        }
        return options;
    }

    @Override
    public final void setRefinement(String refinementName, String optionId, boolean isChecked) {
        getIndexedRefinements().setSelected(refinementName, optionId, isChecked);

        RefineOptionItemView itemView = null;
        // The loop finds the item by the shared index order set up in onCreate, so only that one
        // item is redrawn.
        for (int i = 0; i < refinements.size(); i++) {
            if (refinements.get(i).getName().equals(refinementName)) {
                itemView =(RefineOptionItemView) column1Container.getChildAt(i);
                break;
            }
        }

        updateRefinementView(itemView);
    }

    @Override
    public final boolean hasRefinement(String refinementName, String optionId) {
        // A refinement with no selection set counts as not containing the option.
        boolean hasRefinement = false;
        HashSet<String> picked = getIndexedRefinements().selectedOptionIdsByName.get(refinementName);
        if (picked != null) {
            hasRefinement = picked.contains(optionId);
        }
        return hasRefinement;
    }

    @Override
    public final void clearRefinement(String refinementName) {
        HashSet<String> picked = getIndexedRefinements().selectedOptionIdsByName.get(refinementName);
        if (picked != null) {
            // Unlike setRefinement, this does not redraw the column1 item.
            picked.clear();
        }
    }

    @Override
    public final HashSet<String> getSelectedValues(String refinementName) {
        return getIndexedRefinements().getSelectedOptionIds(refinementName);
    }

    @Override
    public final RefinementOption getOption(String optionId) {
        return getIndexedRefinements().getOptionById(optionId);
    }

    public static int getNestedChildIndex(int requestCode, Intent intent) {
        // For example, a result for request code 705 from a SectionFragment at position 2 yields
        // 2. Any other request code, or a null intent, yields -1.
        return requestCode == 705 && intent != null ? intent.getIntExtra("EXTRA_KEY_NESTED_FRAGMENT_CHILD_INDEX", -1) : -1;
    }

    /**
     * Any 705 result counts as handled, even with no intent, empty JSON or unparsable JSON. Only a
     * BaseListFragment2 parent gets the refinements applied. Other request codes return false so
     * the caller can handle them itself.
     */
    public static boolean handleRefineResult(Fragment parent, int requestCode, Intent intent) {
        boolean handled = false;
        if (requestCode == 705) {
            handled = true;

            if (intent != null) {
                String json = intent.getStringExtra("EXTRA_KEY_RETURN_PICKED_REFINEMENTS");
                if (!TextUtils.isEmpty(json)) {
                    PickedRefinements pickedRefinements;
                    try {
                        pickedRefinements = GsonHolder.gson.fromJson(json, PickedRefinements.class);
                    } catch (Exception e) {
                        return handled;
                    }
                    if (parent instanceof BaseListFragment2) {
                        ((BaseListFragment2) parent).applyRefinements(pickedRefinements);
                    }
                }
            }
        }
        return handled;
    }
}
