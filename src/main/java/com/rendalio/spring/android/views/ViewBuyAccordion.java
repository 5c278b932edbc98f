package com.rendalio.spring.android.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.bm;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.Product;
import com.spring.model.UserProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Buy page accordion.
 */
public class ViewBuyAccordion extends Accordion {

    static final String TAG23 = ViewBuyAccordion.class.getSimpleName();

    private SlideToPayView buyButton;
    /**
     * Tags of headers that isExpandable lets open. The set is built in populate, so populate must
     * run before isExpandable is called.
     */
    private Set<String> allowedTags;

    public View.OnClickListener headerClickListener = new AccordionToggleClickListener(this);
    private View.OnClickListener bannerClickListener = new AccordionNoOpClickListener(this);
    private SwipeListener swipeListener = new AccordionSwipeListener(this);

    public ViewBuyAccordion(Context context) {
        super(context);
    }

    public ViewBuyAccordion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewBuyAccordion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Add header views to this container and set listeners on them.
     *
     * @param product the current product (null if unknown) so we can decide if we show Final Sale banner
     */
    public final void populate(Product product) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The set is rebuilt on every populate call. Views tagged ATTR_FINAL_SALE, and views with
        // no String tag, are never in it, so they never expand.
        allowedTags = new HashSet<String>();
        allowedTags.add("ATTR_SIZE");
        allowedTags.add("ATTR_SHIP_TO");
        allowedTags.add("ATTR_PAYMENT");
        allowedTags.add("ATTR_SHIPPING");
        allowedTags.add("ATTR_EST_TOTAL");
        allowedTags.add("ATTR_CREDITS");

        // buy button
        buyButton = new SlideToPayView(getContext());

        // create header list.
        List<View> headers = new ArrayList<View>();

        // add banner header
        UserProperty showFreeShippingProp = SessionManager.getInstance().session.buyerUser.getUserProperty("show-free-shipping");
        // The banner shows only when the property exists and its value is exactly "yes". A missing
        // property or any other value hides it.
        boolean showFreeShipping = showFreeShippingProp != null && "yes".equals(showFreeShippingProp.getValue());
        if (showFreeShipping) {
            View banner = inflater.inflate(R.layout.view_buy_free_shipping_banner, null);
            banner.setOnClickListener(bannerClickListener);
            String fullText = banner.getContext().getString(R.string.free_shipping_period) + " " + banner.getContext().getString(R.string.on_everything_period);
            TextView bannerText = (TextView) banner.findViewById(R.id.bannerText);
            SpannableString sbt = new SpannableString(fullText);
            // Bold covers only the characters of the first string. The joining space and the
            // second string stay regular. For example, if the first string is 14 characters, the
            // span is [0, 14).
            sbt.setSpan(new StyleSpan(Typeface.BOLD), 0, banner.getContext().getString(R.string.free_shipping_period).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            bannerText.setText(sbt);
            headers.add(banner);
            banner.setOnClickListener(bannerClickListener);
        }

        // add default headers
        headers.add(createDefaultHeader(inflater, "ATTR_SIZE", R.string.size));
        headers.add(createDefaultHeader(inflater, "ATTR_SHIP_TO", R.string.ship_to));
        headers.add(createDefaultHeader(inflater, "ATTR_PAYMENT", R.string.payment));
        headers.add(createDefaultHeader(inflater, "ATTR_SHIPPING", R.string.shipping));
        headers.add(createDefaultHeader(inflater, "ATTR_EST_TOTAL", R.string.review_order));

        // add Final Sale banner header ONLY if this is a final sale product
        if (product != null && product.isFinalSale()) {
            View finalSaleBanner = inflater.inflate(R.layout.view_accordion_final_sale, null);
            // This tag is not in allowedTags, so the Final Sale banner can never expand.
            finalSaleBanner.setTag("ATTR_FINAL_SALE");
            headers.add(finalSaleBanner);
        }

        headers.add(buyButton);

        // let parent class do the rest
        addHeaders(headers);

        // set click listener on header views.
        for (int i = 0; i < getHeaderViewCount(); i++)
            getHeader(i).setOnClickListener(headerClickListener);

        // The swipe listener is attached after addHeaders has taken the buy button as the last
        // header.
        buyButton.setOnSwipeListener(swipeListener);
    }

    /**
     * Default headers are built collapsed ("+"). createHeader builds the same view already showing
     * "-".
     */
    private View createDefaultHeader(LayoutInflater inflater, String headerTag, int titleRId) {
        return createHeaderView(inflater, headerTag, inflater.getContext().getResources().getString(titleRId), false);
    }

    /**
     * @return new header view object.
     */
    public final View createHeader(LayoutInflater inflater, String headerTag, int titleRId) {
        return createHeaderView(inflater, headerTag, inflater.getContext().getResources().getString(titleRId), true);
    }

    /**
     * @return new header view object.
     */
    public final View createHeaderView(LayoutInflater inflater, String headerTag, String title, boolean expand) {
        // get header rootView object
        View rootView = inflater.inflate(R.layout.view_buy_header, this, false);
        // The String tag is the key that indexOfChildTag, getHeaderTag and isExpandable match on.
        rootView.setTag(headerTag);

        // replace title on rootView
        TextView titleTv = (TextView) rootView.findViewById(R.id.title);
        titleTv.setText(title);

        // init expand symbol visibility
        TextView expandTv = (TextView) rootView.findViewById(R.id.expand);
        expandTv.setText(expand ? "-" : "+");
        expandTv.setVisibility(View.VISIBLE);

        return rootView;
    }

    /**
     * Set header value.
     *
     * @param tag        header tag.
     * @param value      string value to show on header value.
     * @param valueColor text color of the header. -1 means not change.
     */
    public final void setHeaderValue(String tag, String value, int valueColor) {
        // The tag must not be null, because indexOfChildTag calls tag.equals. An unknown tag is
        // ignored.
        View header = indexOfChildTag(tag);
        if (header != null) {
            TextView titleTv = (TextView) header.findViewById(R.id.title);
            TextView valueTv = (TextView) header.findViewById(R.id.value);
            TextView expandTv = (TextView) header.findViewById(R.id.expand);
            valueTv.setText(value);

            // -1 keeps the current colors. Because -1 is also the int for opaque white
            // (0xFFFFFFFF), white cannot be applied through this method.
            if (valueColor != -1) {
                titleTv.setTextColor(valueColor);
                valueTv.setTextColor(valueColor);
                expandTv.setTextColor(valueColor);
            }
        }
    }

    /**
     * Set header title
     *
     * @param tag   header tag.
     * @param title title to set.
     */
    public final void setHeaderTitle(String tag, String title) {
        View header = indexOfChildTag(tag);
        if (header != null) {
            TextView titleTv = (TextView) header.findViewById(R.id.title);
            titleTv.setText(title);
        }
    }

    /**
     * Show/Hide progress bar
     *
     * @param tag       header tag.
     * @param isVisible true:Show, false:Hide
     */
    public final void setHeaderProgress(String tag, boolean isVisible) {
        View header = indexOfChildTag(tag);
        if (header != null) {
            View progress = header.findViewById(R.id.progress);
            progress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lets the header with this tag open (true) or keeps it shut (false), by its place in
     * allowedTags; a shut header is dimmed.
     */
    public final void setSectionEnabled(String tag, boolean isEnabled) {
        if (isEnabled) {
            allowedTags.add(tag);
        } else {
            allowedTags.remove(tag);
        }
        View header = indexOfChildTag(tag);
        if (header != null) {
            header.setAlpha(isEnabled ? 1f : 0.5f);
        }
    }

    /**
     * change buy button's enabling state.
     */
    public void setBuyBtnEnabled(boolean isEnabled) {
        buyButton.setEnabled(isEnabled);
    }

    /**
     * check if the given header is expandable.
     * only if returns true, you can expand it.
     *
     *  @param index index of the header to check.
     * @return boolean value.
     */
    @Override
    protected boolean isExpandable(int index) {
        // Only headers with a String tag listed in allowedTags may expand. Untagged views such as
        // the free-shipping banner return false.
        View header = getHeader(index);

        boolean result = false;
        if (header.getTag() instanceof String) {
            String tag = (String) header.getTag();
            result = (tag != null) && allowedTags.contains(tag);
        }

        return result;
    }

    /**
     * when header is expanding, change expand "+" symbol to "-" symbol and fade out the value.
     * when header is collapsing, change expand "-" symbol to "+" symbol and fade in the value.
     *
     * @param header clicked/selected header view object.
     */
    @Override
    protected final void onHeaderExpanding(View header) {
        // Expanding shows "-" and fades the value out. Collapsing does the reverse.
        setExpandSymbol(header, true);
        fadeValue(header, false);
    }

    @Override
    protected final void onHeaderCollapsing(View header) {
        setExpandSymbol(header, false);
        fadeValue(header, true);
    }

    @Override
    protected final void onExpandFinished() {
        if ((getAccordionListener() instanceof AccordionListener))
            getAccordionListener();
    }

    @Override
    protected final void onCollapseFinished() {
        // The listener is told to close only when it is an AccordionListener. A null listener
        // fails instanceof, so nothing is called.
        if ((getAccordionListener() instanceof AccordionListener)) {
            ((AccordionListener) getAccordionListener()).onCloseRequested();
        }
    }

    /**
     * @param enable true: fadein value view, false: fadeout value view
     */
    private static void fadeValue(View header, boolean enable) {
        View valueTV = header.findViewById(R.id.value);
        if (valueTV != null) {
            // Only alpha is animated, so the value view keeps its space in the layout while
            // hidden.
            valueTV.animate().alpha(enable ? 1f : 0f).start();
        }
    }

    /**
     * change "+"/"-" on expand symbol.
     *
     * @param oppenning true:"+" to "-", false:"-" to "+"
     */
    private static void setExpandSymbol(View header, boolean oppenning) {
        TextView expandTV = (TextView) header.findViewById(R.id.expand);
        if (expandTV != null)
            expandTV.setText(oppenning ? "-" : "+");
    }

    /**
     * if there is no header with given tag, will return null.
     *
     * @param tag header tag.
     */
    public final View indexOfChildTag(String tag) {
        for (int i = 0; i < getHeaderViewCount(); i++) {
            // The first header with a matching tag wins, so duplicate tags hide later headers.
            // Headers with non-String tags compare as null and never match.
            if (tag.equals(getHeaderTag(i)))
                return getHeader(i);
        }

        return null;
    }

    public final String getHeaderTag(int position) {
        // Non-String tags, including a null tag, are reported as null.
        return getHeader(position).getTag() instanceof String ? (String) getHeader(position).getTag() : null;
    }

    /**
     * Slide the buy button back to its start, animated when collapsed is true.
     */
    public final void animateBuyButton(boolean collapsed) {
        // This scrolls from scrollOffset by -scrollOffset, always ending at 0. For example, an
        // offset of 300 px moves back 300 px over 500 ms.
        SlideToPayView button = buyButton;
        if (collapsed) {
            button.scroller.startScroll(button.scrollOffset, 0, -button.scrollOffset, 0, 500);
            bm.d(button);
        } else {
            // Without animation, the left edge jumps straight to 0.
            button.setFakeLeftEdge(0);
        }
    }
}
