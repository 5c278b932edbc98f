/*
 * Shows the brands landing page as a pod list built in code. It holds a spotlight with two image
 * cells for new and coming-soon brands, then five underline labels for women, men, kids, beauty
 * and lifestyle brands, each placed after a divider. onBeforeSetUp adds these pods to the data
 * store only while its pod list is empty. The label heights are chosen so that the spotlight, the
 * five dividers and the five labels fill the screen below the bars. A search item in the options
 * menu opens BrandSearchFragment in an ActivityShell.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.AttributedString;
import com.spring.model.Attributes;
import com.spring.model.ColorRGBA;
import com.spring.model.Link;
import com.spring.model.Pagination;
import com.spring.model.Pod;
import com.spring.model.PodDivider;
import com.spring.model.PodSpotlight;
import com.spring.model.PodUnderlineLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandsFragment extends PodListFragment {
    private static final String TAG = BrandsFragment.class.getSimpleName();

    public static final void reload() {
    }

    @Override
    protected final String getTypeName() {
        return "brands";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below are not made for this fragment.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_brands, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the search item is handled; any other id returns false, so the activity or other
        // fragments may handle it.
        switch(item.getItemId()) {
            case R.id.action_search:
                Intent intent = ActivityShell.createIntent(this.getActivity(), BrandSearchFragment.class);
                this.getActivity().startActivity(intent);
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    @Override
    public final ApiRequest<?> createPageRequest() {
        return null;
    }

    @Override
    public final ApiRequest<?> createPagedRequest(Pagination pagination) {
        return null;
    }

    @Override
    protected final void loadInitialData() {
    }

    @Override
    protected final void onBeforeSetUp() {
        // The empty check keeps a second setup from adding the same pods twice; the pods are added
        // to the list that getPods returns.
        if (dataStore.getPods(this.getActivity()).size() == 0) {
            List list = dataStore.getPods(this.getActivity());
            // Every label shares this text color; only the underline color differs from one
            // category to the next.
            ColorRGBA foregroundColor = new ColorRGBA(69, 69, 69, 1.0F);
            int screenHeight = ScreenHelper.getInstance().heightPixels;
            int dividerHeight = this.getResources().getDimensionPixelSize(R.dimen.divider_height);
            // Five dividers lie between the spotlight and the five labels, matching the five
            // createDivider calls below.
            int totalDividerHeight = dividerHeight * 5;
            int actionBarHeight = UiUtils.getActionBarSize(this.getActivity());
            int statusBarHeight = UiUtils.getStatusBarHeight(this.getActivity());
            // The spotlight cells are declared 100 units high, so their height on screen is taken
            // from scaleToScreen(100).
            int scaledSpotlightHeight = ScreenHelper.getInstance().scaleToScreen(100);
            // Remaining screen height shared by the five category rows, in unscaled units
            int cellHeight = (screenHeight - actionBarHeight - statusBarHeight - totalDividerHeight - scaledSpotlightHeight) / 5;
            // Worked example: a 1920 screen, a 168 action bar, a 72 status bar, a divider of 3 (15
            // in all) and a 300-pixel spotlight leave 1365 pixels, or 273 per row. With scale 3,
            // each label is declared 91 units high.
            int originalCellHeight = (int) Math.floor(cellHeight / ScreenHelper.getInstance().scale);
            ArrayList pods = new ArrayList();
            PodSpotlight spotlight = new PodSpotlight();
            spotlight.setType("spotlight");
            spotlight.setOverlapPageControl(true);
            spotlight.setSpotlightType("image");
            PodSpotlight.Cell nowOpenCell = new PodSpotlight.Cell();
            nowOpenCell.setImageName("new-brands");
            nowOpenCell.setWidth(-1);
            nowOpenCell.setHeight(100);
            // Each cell links to the vendors API, filtered by tag or by coming_soon, and is titled
            // with its label in upper case.
            nowOpenCell.setLink(new Link("/api/1/vendor/vendors?tag=new", this.getString(R.string.now_open).toUpperCase(), (String)null));
            spotlight.addCell(nowOpenCell);
            PodSpotlight.Cell openingSoonCell = new PodSpotlight.Cell();
            openingSoonCell.setImageName("coming-soon-brands");
            openingSoonCell.setWidth(-1);
            openingSoonCell.setHeight(100);
            openingSoonCell.setLink(new Link("/api/1/vendor/vendors?coming_soon=1", this.getString(R.string.opening_soon).toUpperCase(), (String)null));
            spotlight.addCell(openingSoonCell);
            pods.add(spotlight);
            pods.add(createDivider());
            ColorRGBA womenColor = new ColorRGBA(239, 136, 115, 1.0F);
            pods.add(makeBrandLabel(this.getString(R.string.womens_brands), foregroundColor, womenColor, originalCellHeight, "/api/1/vendor/vendors?tag=women"));
            pods.add(createDivider());
            ColorRGBA menColor = new ColorRGBA(33, 210, 180, 1.0F);
            pods.add(makeBrandLabel(this.getString(R.string.mens_brands), foregroundColor, menColor, originalCellHeight, "/api/1/vendor/vendors?tag=men"));
            pods.add(createDivider());
            ColorRGBA kidsColor = new ColorRGBA(128, 203, 248, 1.0F);
            pods.add(makeBrandLabel(this.getString(R.string.kids_brands), foregroundColor, kidsColor, originalCellHeight, "/api/1/vendor/vendors?tag=kids"));
            pods.add(createDivider());
            ColorRGBA beautyColor = new ColorRGBA(115, 83, 154, 1.0F);
            pods.add(makeBrandLabel(this.getString(R.string.beauty_brands), foregroundColor, beautyColor, originalCellHeight, "/api/1/vendor/vendors?tag=beauty"));
            pods.add(createDivider());
            ColorRGBA lifestyleColor = new ColorRGBA(182, 170, 113, 1.0F);
            pods.add(makeBrandLabel(this.getString(R.string.lifestyle_brands), foregroundColor, lifestyleColor, originalCellHeight, "/api/1/vendor/vendors?tag=lifestyle"));
            // Pods are added in order: the spotlight, then divider and label pairs, so the list
            // holds eleven pods.
            list.addAll(pods);
        }
    }

    /**
     * Builds one category label: an underline in the category color, a height of itemHeight, and
     * an attributed title whose last six characters are set medium and the rest heavy. The title
     * must have at least six characters, or the first range gets a negative length. Example: a
     * 14-character title gets heavy on characters 0 to 7 and medium on 8 to 13.
     */
    private static Pod makeBrandLabel(String title, ColorRGBA foregroundColor, ColorRGBA underlineColor, int itemHeight, String link) {
        PodUnderlineLabel underlineLabel = new PodUnderlineLabel();
        underlineLabel.setType("underline_label");
        underlineLabel.setLabel(title);
        underlineLabel.setLink(new Link(link, title.toUpperCase(), "header_top"));
        AttributedString attrString = new AttributedString();
        ArrayList list = new ArrayList();
        Attributes attrs = new Attributes();
        attrs.setBackground("clear");
        attrs.setAlignment("center");
        attrs.setFontWeight("title");
        // Font size 12 appears here as an int and as a 12.0 double in each range's attribute map;
        // both ranges use the same foreground color and differ only in weight.
        attrs.setFontSize(12);
        attrs.setForegroundColor(foregroundColor);
        attrs.setUnderlineColor(underlineColor);
        attrs.setHeight(itemHeight);
        underlineLabel.setAttributes(attrs);
        AttributedString.Attribute firstAttr = new AttributedString.Attribute();
        HashMap firstAttrData = new HashMap();
        firstAttrData.put("font_size", 12.0D);
        firstAttrData.put("font_weight", "heavy");
        firstAttrData.put("foreground_color", foregroundColor);
        firstAttr.setAttributeData(firstAttrData);
        firstAttr.setStart(0);
        firstAttr.setLen(title.length() - 6);
        firstAttr.setAttributeType("font_weight");
        list.add(firstAttr);
        AttributedString.Attribute secondAttr = new AttributedString.Attribute();
        HashMap secondAttrData = new HashMap();
        secondAttrData.put("font_size", 12.0D);
        secondAttrData.put("font_weight", "medium");
        secondAttrData.put("foreground_color", foregroundColor);
        secondAttr.setAttributeData(secondAttrData);
        secondAttr.setStart(title.length() - 6);
        secondAttr.setLen(6);
        secondAttr.setAttributeType("font_weight");
        list.add(secondAttr);
        attrString.setAttributes(list);
        attrString.setString(title);
        underlineLabel.setAttributedLabel(attrString);
        return underlineLabel;
    }

    private static Pod createDivider() {
        PodDivider pod = new PodDivider();
        pod.setType("divider");
        return pod;
    }

    @Override
    protected final void prepareData() {
    }

    @Override
    public final boolean shouldReloadOnResume() {
        return false;
    }

    @Override
    public final String getUniqueName() {
        return BrandsFragment.class.getSimpleName();
    }
}
