/*
 * Shows a brand filter screen with a search box in the action bar. When a response tagged with the
 * data store's fetch tag arrives, a category header on its first entry becomes pages in a
 * ViewPager, with a tab strip only for two or more sections; otherwise the swipe-refresh list
 * stays. Focusing the search box swaps the pages for a results list fed by suggestion requests,
 * and typing reaches those requests through searchHandler; Cancel or the keyboard's Done swap
 * back. The package-private fields are the state shared with the listener classes, and
 * setupListView must run before any of those listeners fire.
 */
package com.rendalio.spring.android.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ToolbarActivity;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.callbacks.DismissListener;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.pods.AttributedLabelStyler;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.views.SlidingTabLayout;
import com.rendalio.spring.android.views.TabColorizer;
import com.requests.core.ApiResponse;
import com.spring.model.PodCategoryBar;
import com.spring.model.Section;
import com.spring.model.responses.ResponsePods;

import java.util.ArrayList;
import java.util.List;

public class BrandFilterFragment extends AlertsFragment implements DismissListener {

    static final String TAG = BrandFilterFragment.class.getSimpleName();
    EditText searchBox;
    TextView cancelButton;
    TextView doneButton;
    /**
     * Read once from the fragment arguments in setupListView; Cancel and Done restore the Done
     * button and its footer space only when this is true.
     */
    boolean showDoneButton;
    ListView resultsList;
    PodAdapter resultsAdapter;
    /**
     * Pixel height of the Done button, reused as the footer spacer's height so the last list row
     * can scroll clear of the bottom-aligned button.
     */
    int doneButtonHeight;
    Space footerSpace;
    /**
     * Starts with no sections and is replaced on every response matching the fetch tag.
     */
    SectionPagerAdapter pagerAdapter;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Reset and recomputed on each response matching the fetch tag; Cancel and Done read it to
     * choose between the pager and the swipe-refresh layout.
     */
    boolean hasCategories;
    /**
     * True only with more than one section, so a single section shows its page without the tab
     * strip.
     */
    boolean hasTabs;
    /**
     * Receives message 0 from the text watcher, with at most one such message queued at a time.
     */
    Handler searchHandler;

    /**
     * Also invoked directly by updatePagesAfterSort with hasFocus true, to rerun the search for
     * new text.
     */
    private View.OnFocusChangeListener focusListener = new SearchFocusListener3(this);

    private TextWatcher searchTextWatcher = new SearchTextWatcher3(this);

    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener3(this);

    private View.OnClickListener cancelListener = new SearchCancelClickListener2(this);

    /**
     * Set on the tab strip in setupListView; its callback rebuilds the search hint for the page
     * now shown.
     */
    private android.support.v4.view.cw pageChangeListener = new TabPageChangeListener(this);

    private TabColorizer tabColorizer = new FragmentTabColorizer(this);

    /**
     * Passes the vendor list path to AlertsFragment.addArguments for this instance, before any
     * lifecycle callback runs.
     */
    public BrandFilterFragment() {
        AlertsFragment.addArguments(this, "/api/1/vendor/vendors", null, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists; setupListView needs getView(), so the text watcher
        // it installs can only fire after this.
        searchHandler = new WeakFragmentHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view.
        View rootView = inflater.inflate(R.layout.fragment_brand_filter, container, false);
        return rootView;
    }

    @Override
    public final void setupListView() {
        // Parent setup runs first; everything below looks views up in the inflated layout, so
        // getView() must be non-null here.
        super.setupListView();

        viewPager = (ViewPager)getView().findViewById(R.id.view_pager);
        // Starts with no sections; onRequestFinished swaps in an adapter built from the category
        // header.
        pagerAdapter = new SectionPagerAdapter(getChildFragmentManager(), null);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) getView().findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabColorizer(tabColorizer);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(pageChangeListener);

        // False when there are no arguments or the flag is absent.
        showDoneButton = getArguments() != null && getArguments().getBoolean("r37XKegL", false);

        RelativeLayout extraContainer = (RelativeLayout)getView().findViewById(R.id.containerExtras);
        // The host must be a BaseDataActivity; its dataFragment backs the results adapter and
        // every request this screen sends.
        BaseDataActivity activity = (BaseDataActivity) getActivity();
        DataFragment dataFragment = activity.dataFragment;

        resultsList = new ListView(activity);
        resultsAdapter = new PodAdapter(this, dataFragment);
        resultsList.setAdapter(resultsAdapter);
        resultsList.setDividerHeight(0);
        resultsList.setBackgroundColor(Color.WHITE);
        extraContainer.addView(resultsList);
        // Hidden until the search box gains focus.
        resultsList.setVisibility(View.GONE);

        doneButtonHeight = getResources().getDimensionPixelSize(R.dimen.my_brands_done_button_height);
        doneButton = new TextView(getActivity());
        // Full width and bottom-aligned, with the height read from the dimension above.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, doneButtonHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        doneButton.setLayoutParams(params);
        doneButton.setText(getString(R.string.done).toUpperCase());
        doneButton.setTextColor(Color.WHITE);
        doneButton.setBackgroundResource(R.drawable.btn_blue_selector_rect);
        doneButton.setGravity(Gravity.CENTER);
        doneButton.setTypeface(TypefaceUtils.loadTypeface(getActivity(), "Gotham-Medium.otf"));
        doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        AttributedLabelStyler.applyDefaultLetterSpacing(doneButton);
        extraContainer.addView(doneButton);
        if(showDoneButton) {
            doneButton.setVisibility(View.VISIBLE);
        }
        else {
            doneButton.setVisibility(View.GONE);
        }

        // Example: with the button shown, the spacer is doneButtonHeight pixels tall, so the last
        // row scrolls above the button; without it the spacer is 0 tall.
        int footerHeight = showDoneButton ? doneButtonHeight : 0;
        footerSpace = new Space(getActivity());
        footerSpace.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
        getListView().addFooterView(footerSpace);

        doneButton.setOnClickListener(new BulkFollowClickListener(this));

        // Installs the search action bar now; because this method is also the DismissListener
        // callback, later calls rebuild the bar and keep the typed text.
        onDismiss();
    }

    @Override
    public final void onRequestFinished(ApiResponse apiResponse) {
        super.onRequestFinished(apiResponse);
        // A null response yields an empty id and is ignored here; responses with other tags are
        // handled only by super.
        String requestId = apiResponse == null ? "" : apiResponse.tag;
        if ((!TextUtils.isEmpty(requestId) && requestId.equals(dataStore.getFetchTag()))) {
            // Cleared before parsing, so a response without a category header falls back to the
            // plain list below.
            hasCategories = false;
            hasTabs = false;
            ResponsePods responsePods = dataStore.getResponseData(this.getActivity());
            if (responsePods != null && responsePods.getData() != null && !responsePods.getData().isEmpty()) {
                //find the category, if there is one.
                ResponsePods.Data rowData = responsePods.getData().get(0);
                // Only the first data entry's header is checked, and it must be a PodCategoryBar.
                if(rowData != null && PodCategoryBar.class.isInstance(rowData.getHeader())) {
                    PodCategoryBar header = (PodCategoryBar) rowData.getHeader();
                    List<Section> tabs = header.getSections();
                    pagerAdapter = new SectionPagerAdapter(getChildFragmentManager(), tabs);
                    viewPager.setAdapter(pagerAdapter);
                    // The tab strip is bound again so it follows the new adapter.
                    tabLayout.setViewPager(viewPager);
                    hasCategories = true;
                    hasTabs = tabs != null && tabs.size() > 1;
                    // Selects the first section whose link path equals the active path, skipping
                    // sections without a link. Example: sections with paths A and B and active
                    // path B select page 1; with no match no page is selected here.
                    if (!TextUtils.isEmpty(header.getActivePath()) && header.getSections() != null && !header.getSections().isEmpty()) {
                        String activePath = header.getActivePath();
                        for (int i = 0; i < header.getSections().size(); i++) {
                            Section s = header.getSections().get(i);
                            if (s.getLink() != null && activePath.equals(s.getLink().getPath())) {
                                if (pagerAdapter.c() > i) {
                                    viewPager.setCurrentItem(i);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Example: a single section gives hasCategories true and hasTabs false, so the pager
            // shows without tabs and the swipe-refresh view hides.
            if(hasCategories) {
                viewPager.setVisibility(View.VISIBLE);
                getSwipeRefreshView().setVisibility(View.GONE);
                tabLayout.setVisibility(hasTabs ? View.VISIBLE : View.GONE);
            }
            else {
                viewPager.setVisibility(View.GONE);
                getSwipeRefreshView().setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDismiss() {
        final android.support.v7.a.ac activity = (android.support.v7.a.e) getActivity();
        // Inflated without a parent; it is added with explicit layout params below.
        View customActionBarView = LayoutInflater.from(activity).inflate(R.layout.actionbar_search, null);
        searchBox = (EditText) customActionBarView.findViewById(R.id.search_box);
        // Must run before the new view replaces the installed one, since getSearchText reads the
        // old box. It also runs before the text watcher is attached, so restoring the text queues
        // no search.
        searchBox.setText(getSearchText());
        // The hint names the category of the current page; TabPageChangeListener refreshes it when
        // the page changes.
        searchBox.setHint(updatePullToRefresh());
        // The same listener instances are attached on every rebuild, so their state lives in this
        // fragment's fields.
        searchBox.setOnFocusChangeListener(focusListener);
        searchBox.addTextChangedListener(searchTextWatcher);
        searchBox.setOnEditorActionListener(editorActionListener);
        // Makes the keyboard offer the Done action that SearchEditorActionListener3 handles.
        searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The layout view must be a Button for this cast; the field itself only needs a TextView.
        cancelButton = (Button) customActionBarView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(cancelListener);

        if(ToolbarActivity.class.isInstance(getActivity())) {
            Toolbar toolbar = ((ToolbarActivity)getActivity()).toolbar;
            // Padding is cleared so the custom view is not inset within the toolbar.
            if(toolbar != null) toolbar.setPadding(0, 0, 0, 0);
        }

        //finally add the new view
        if(activity.d().a() != null) {
            android.support.v7.a.b_2 layoutParams = new android.support.v7.a.b_2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            activity.d().a().a(customActionBarView, layoutParams);
            activity.d().a().c(true);
            activity.d().a().b(false);
        }
    }

    @Override
    protected final String getTypeName() {
        return "brand-filter";
    }

    /**
     * Builds the search hint from the value after "tag" in the API params (key, value, ...). It uses
     * the current page fragment's params when a page exists, and this fragment's own otherwise. For
     * example, [..., "tag", "men"] gives "Men's". An unknown value, or "tag" as the last entry,
     * gives "All".
     */
    final String updatePullToRefresh() {
        String sub = "All";
        ArrayList<String> baseDecoratedUrlSegments = getApiParams();
        // viewPager and pagerAdapter are dereferenced without null checks, so this can only run
        // after setupListView has assigned them.
        if(viewPager.getCurrentItem() >= 0 && pagerAdapter.c() > viewPager.getCurrentItem()) {
            AlertsFragment f = (AlertsFragment)pagerAdapter.a(viewPager.getCurrentItem());
            baseDecoratedUrlSegments = f.getApiParams();
        }
        // The hint resource is the format string, with the chosen label as its only argument.
        String format = getString(R.string.filter_brands_hint);
        if(baseDecoratedUrlSegments != null && baseDecoratedUrlSegments.contains("tag")) {
            // Only the first "tag" entry counts.
            int index = baseDecoratedUrlSegments.indexOf("tag");
            if((index + 1) < baseDecoratedUrlSegments.size()) {
                sub = baseDecoratedUrlSegments.get(index + 1);
                if("women".equalsIgnoreCase(sub)) sub = "Women's";
                else if("men".equalsIgnoreCase(sub)) sub = "Men's";
                else if("kids".equalsIgnoreCase(sub)) sub = "Kids'";
                else if("lifestyle".equalsIgnoreCase(sub)) sub = "Lifestyle";
                else if("beauty".equalsIgnoreCase(sub)) sub = "Beauty";
                else sub = "All";
            }
        }
        return String.format(format, sub);
    }

    @Override
    public final void onDataChanged() {
        // The results list is refreshed before super, so search results follow the same data
        // change as the main list.
        resultsAdapter.notifyDataSetChanged();
        super.onDataChanged();
    }

    /**
     * Exposes the parent's createAdapter to SearchFocusListener3, which uses it when there is no
     * current page.
     */
    final ApiRequest superGetRequest() {
        return super.createAdapter();
    }

    /**
     * The text of the search box that the action bar shows now, which onDismiss replaces; "" before
     * the first one.
     */
    final String getSearchText() {
        final android.support.v7.a.ac activity = (android.support.v7.a.e) getActivity();
        // Each step is null-guarded, so a missing bar view, or a bar view with no search_box,
        // gives "".
        View current = activity.d().a() != null ? activity.d().a().b() : null;
        TextView box = current != null ? (TextView) current.findViewById(R.id.search_box) : null;
        return box != null ? box.getText().toString() : "";
    }

    /**
     * Runs when typing pauses: while the search results show, asks for the suggestions of the new
     * text as gaining focus does. A box cleared by Cancel or Done asks for nothing.
     */
    static void updatePagesAfterSort(BrandFilterFragment fragment) {
        // Calling the focus listener with hasFocus true skips its show-results step, since the
        // list already shows, and goes straight to the request for the current text.
        if (fragment.resultsList.getVisibility() == View.VISIBLE) {
            fragment.focusListener.onFocusChange(fragment.searchBox, true);
        }
    }
}
