/*
 * Shows a brand page: a vendor header and sliding tabs in headerContainer above a ViewPager of
 * sections, or the inherited swipe-refresh list when the response has no category bar.
 * setupListView builds the pager, tabs and header views once. onResponse fills them when the data
 * store's fetch response arrives, taking item 0 as the vendor header and item 1 as the category
 * bar, and rebinds the header when the follow request for the current vendor answers. While
 * paging, BrandPageChangeListener calls syncSectionScroll so each section list lines up with how
 * far the header has moved. Activity results carrying a child index go to that section's fragment.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalio.spring.android.ActivityBrowseRefineOptions;
import com.rendalio.spring.android.ActivityBrowseSortBy;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.pods.ButtonRowHolder;
import com.rendalio.spring.android.pods.PodItemContext;
import com.rendalio.spring.android.pods.VendorHeaderBinder;
import com.rendalio.spring.android.views.SlidingTabLayout;
import com.rendalio.spring.android.views.TabColorizer;
import com.requests.core.ApiResponse;
import com.spring.model.PodCategoryBar;
import com.spring.model.PodVendorHeader;
import com.spring.model.Section;
import com.spring.model.responses.ResponsePods;

import java.util.List;

public class BrandPageFragment extends BaseListFragment2 {

    private static final String TAG4 = BrandPageFragment.class.getSimpleName();
    /**
     * Package-private because BrandPageChangeListener reads the current item from it.
     */
    ViewPager viewPager;
    LinearLayout headerContainer;
    /**
     * Kept from the last fetch response so onResume and follow responses can rebind the header.
     */
    PodVendorHeader vendorHeader;
    private View vendorHeaderView;
    private ButtonRowHolder vendorHeaderHolder;
    VendorHeaderBinder vendorHeaderHelper;

    private SlidingTabLayout slidingTabs;
    /**
     * Replaced by a new adapter on each fetch response; its fragments array is keyed by page
     * position.
     */
    SectionPagerAdapter2 pagerAdapter;
    private TabColorizer tabColorizer = new BrandPageTabColorizer(this);

    PodItemContext vendorHeaderListener = new PagerFragmentHost(this);

    // Handles clicks in the vendor header
    private View.OnClickListener headerClickListener = new FragmentTapListener(this);
    /**
     * The height that syncSectionScroll measures the header's translation against; it starts at 0.
     */
    int headerBaseHeight;

    // Aligns a section's list with the header's current offset.
    static void syncSectionScroll(BrandPageFragment fragment, SectionFragment frag) {
        if (frag != null) {
            // offset is how far the list must shift: with headerBaseHeight 0 and the header
            // translated by -120, offset is 0 - (-120) = 120, so row 1 is placed at topOffset -
            // 120.
            int offset = fragment.headerBaseHeight - Math.round(fragment.headerContainer.getTranslationY());
            // With an unmoved header (offset 0) the list is repositioned only when it sits at or
            // above its first row, so a list already scrolled down keeps its place.
            if (offset != 0 || frag.getListView().getFirstVisiblePosition() <= 0) {
                frag.getListView().setSelectionFromTop(1, frag.topOffset - offset);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainLayout = inflater.inflate(R.layout.fragment_brand_page, container, false);

        return mainLayout;
    }

    @Override
    protected final void setupListView() {
        super.setupListView();
        viewPager = (ViewPager) getView().findViewById(R.id.view_pager);
        // Starts with no section list; onResponse swaps in an adapter built from the response.
        pagerAdapter = new SectionPagerAdapter2(getChildFragmentManager(), null, (byte) 0);
        viewPager.setAdapter(pagerAdapter);

        slidingTabs = (SlidingTabLayout) getView().findViewById(R.id.sliding_tabs);
        slidingTabs.setCustomTabColorizer(tabColorizer);
        slidingTabs.setViewPager(viewPager);

        vendorHeaderHelper = new VendorHeaderBinder();
        headerContainer = (LinearLayout) getView().findViewById(R.id.header_container);

        // Vendor header.
        vendorHeaderView = getActivity().getLayoutInflater().inflate(R.layout.list_item_pod_vendor_header, headerContainer, false);
        // Index 0 puts the vendor header above the container's other children.
        headerContainer.addView(vendorHeaderView, 0);
        vendorHeaderHolder = VendorHeaderBinder.createVendorHolder(vendorHeaderView, headerClickListener);

        // Page changes reach BrandPageChangeListener through the tab layout.
        slidingTabs.setOnPageChangeListener(new BrandPageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a fetch response has set vendorHeader.
        if (vendorHeader != null) {
            VendorHeaderBinder.bindVendorHeader(vendorHeaderListener, vendorHeader, vendorHeaderHolder, vendorHeaderView);
        }
    }

    @Override
    protected final String getTypeName() {
        return "brand_page";
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // Cleared only when the response has fewer than two items or item 1 is not a category bar.
        boolean hasCategoryBar = true;
        super.onResponse(response);
        // A null response gets an empty tag, so it falls through both branches and changes nothing
        // here.
        String tag = response == null ? "" : response.tag;
        if (!TextUtils.isEmpty(tag)) {
            // A response to the follow request for the current vendor only rebinds the header; the
            // pager is left as it is.
            if (vendorHeader != null && tag.equals(VendorHeaderBinder.buildFollowTag(vendorHeader.getCurrentVendor()))) {
                VendorHeaderBinder.bindVendorHeader(vendorHeaderListener, vendorHeader, vendorHeaderHolder, vendorHeaderView);
            } else if (tag.equals(dataStore.getFetchTag())) {
                boolean showSections = false;
                boolean showVendorHeader = false;
                ResponsePods pods = dataStore.getResponseData(getActivity());
                // At least two items are needed, since index 0 may hold the vendor header and
                // index 1 the category bar; an empty or single-item response shows the plain list.
                if (pods != null && pods.getData() != null && pods.getData().size() > 1) {
                    ResponsePods.Data dataHeader = pods.getData().get(0);
                    if (dataHeader != null && PodVendorHeader.class.isInstance(dataHeader.getHeader())) {
                        vendorHeader = (PodVendorHeader) dataHeader.getHeader();
                        VendorHeaderBinder.bindVendorHeader(vendorHeaderListener, vendorHeader, vendorHeaderHolder, vendorHeaderView);
                        showVendorHeader = true;
                    }
                    ResponsePods.Data dataTabs = pods.getData().get(1);
                    if (dataTabs != null && PodCategoryBar.class.isInstance(dataTabs.getHeader())) {
                        PodCategoryBar podSectionBar = (PodCategoryBar) dataTabs.getHeader();
                        final List<Section> sections = podSectionBar.getSections();
                        // A fresh adapter per response so the pages match the new sections, and
                        // the tabs are attached again to pick up its titles.
                        pagerAdapter = new SectionPagerAdapter2(getChildFragmentManager(), sections, (byte) 0);
                        viewPager.setAdapter(pagerAdapter);
                        slidingTabs.setViewPager(viewPager);
                        // A single section shows no tab strip: one section makes this false, two
                        // make it true.
                        showSections = (sections != null && sections.size() > 1);

                        // Opens the page whose link path equals the bar's active path; if the
                        // third section matches, item 2 is selected.
                        if (!TextUtils.isEmpty(podSectionBar.getActivePath()) &&
                                podSectionBar.getSections() != null &&
                                !podSectionBar.getSections().isEmpty()) {
                            String activePage = podSectionBar.getActivePath();
                            for (int i = 0; i < podSectionBar.getSections().size(); i++) {
                                Section page = podSectionBar.getSections().get(i);
                                if (page.getLink() != null && activePage.equals(page.getLink().getPath())) {
                                    if (pagerAdapter.c() > i) {
                                        viewPager.setCurrentItem(i);
                                    }
                                    // The search stops at the first matching path even when that
                                    // page is not selected.
                                    break;
                                }
                            }
                        }
                    } else {
                        showSections = false;
                        hasCategoryBar = false;
                    }
                } else {
                    showSections = false;
                    hasCategoryBar = false;
                }
                // A category bar shows the pager in place of the swipe-refresh list; without one
                // the list is shown and the pager and tabs are hidden.
                if (hasCategoryBar) {
                    viewPager.setVisibility(View.VISIBLE);
                    getSwipeRefreshView().setVisibility(View.GONE);
                    slidingTabs.setVisibility(showSections ? View.VISIBLE : View.GONE);
                } else {
                    viewPager.setVisibility(View.GONE);
                    getSwipeRefreshView().setVisibility(View.VISIBLE);
                    slidingTabs.setVisibility(View.GONE);
                }
                if (showVendorHeader) {
                    vendorHeaderView.setVisibility(View.VISIBLE);
                } else {
                    vendorHeaderView.setVisibility(View.GONE);
                }
                // The container is hidden only when neither the vendor header nor the tabs are
                // shown.
                if (!showVendorHeader && !showSections) {
                    headerContainer.setVisibility(View.GONE);
                } else {
                    headerContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final int getHeaderHeight() {
        // 0 before setupListView has inflated the header; otherwise the declared layout height,
        // which may be a negative constant such as MATCH_PARENT or WRAP_CONTENT rather than
        // pixels.
        return (vendorHeaderView != null) ? vendorHeaderView.getLayoutParams().height : 0;
    }

    public final int getBottomTabsHeight() {
        return getResources().getDimensionPixelSize(R.dimen.bottom_tabs_height);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The refine-options decoding is tried first, and sort-by only when it returns -1; a
        // negative result leaves the request to the base class.
        int i = ActivityBrowseRefineOptions.getNestedChildIndex(requestCode, data);
        if (i == -1)
            i = ActivityBrowseSortBy.getChildIndex(requestCode, data);
        if (i >= 0) {
            // The index is read as a page position in the adapter's fragments array.
            SectionFragment frag = pagerAdapter.fragments.get(i);
            frag.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
