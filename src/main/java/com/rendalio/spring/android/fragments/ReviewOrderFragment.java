/*
 * Builds the order review panel: a quantity row with plus and minus buttons, then shipping,
 * estimated tax, optional credits and total rows, each found later by its string tag. newInstance
 * serializes the product, inventory, address, cart and adjustments into JSON arguments, and
 * initViews decodes them, creates the rows and calls updatePrices. updatePrices rewrites the row
 * texts from the cart when an address exists, or otherwise from a local estimate built on the
 * product price. The plus and minus listeners change quantity, set inProgress and call
 * updatePrices directly.
 */
package com.rendalio.spring.android.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.IntPair;
import com.spring.model.Cart;
import com.spring.model.Inventory;
import com.spring.model.PodAddress;
import com.spring.model.PodProduct;
import com.spring.model.ShippingMethod;
import com.spring.model.SpringAdjustments;

public class ReviewOrderFragment extends BaseFragment implements ViewProvider {
    static final String TAG = ReviewOrderFragment.class.getSimpleName();
    /**
     * The plus and minus listeners set this after a change and ignore taps while it is true;
     * nothing in this class resets it.
     */
    public boolean inProgress;
    public Cart cart;
    public SpringAdjustments adjustments;
    /**
     * Optional height override applied in initViews and returned by getCurrentView; null means no
     * override.
     */
    public IntPair sizing;
    /**
     * Package-visible so PlusClickListener can use its count as the quantity ceiling. It stays
     * null if the argument is absent or fails to decode.
     */
    Inventory inventory;
    /**
     * The plus and minus listeners read and change this directly.
     */
    int quantity;
    private PodProduct product;
    private PodAddress address;
    private ViewGroup container;
    /**
     * Created once per fragment. The listeners keep this instance and work on its fields.
     */
    private View.OnClickListener minusListener = new MinusClickListener(this);
    private View.OnClickListener plusListener = new PlusClickListener(this);

    public ReviewOrderFragment() {
    }

    /**
     * Null objects are left out of the bundle, so initViews finds those keys missing and falls
     * back; the quantity is always stored.
     */
    public static ReviewOrderFragment newInstance(PodProduct product, Inventory inventory, PodAddress address, Cart cart, int quantity,
                                                  SpringAdjustments adjustments) {
        Bundle args = new Bundle();
        args.putString("KEY_STYLE", "x");
        if (product != null) args.putString("KEY_PRODUCT", GsonHolder.gson.toJson(product));
        if (inventory != null) args.putString("KEY_INVENTORY", GsonHolder.gson.toJson(inventory));
        if (address != null) args.putString("KEY_ADDRESS", GsonHolder.gson.toJson(address));
        if (cart != null) args.putString("KEY_CART", GsonHolder.gson.toJson(cart));
        if (adjustments != null) args.putString("KEY_ADJUSTMENTS", GsonHolder.gson.toJson(adjustments));
        args.putInt("KEY_QUANTITY", quantity);
        ReviewOrderFragment fragment = new ReviewOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final String getScreenName() {
        return "buy_flow_review_order";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_shipping, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its decoded fields and current quantity, across activity
        // recreation.
        setRetainInstance(true);
    }

    /**
     * Needs the fragment view to exist, since it looks up containerShippingOptions through
     * getView(). Rows are appended in the order quantity, shipping, tax, credits, total.
     */
    @Override
    protected final void initViews() {
        LayoutInflater rowInflater = LayoutInflater.from(getActivity());
        container = (ViewGroup) getView().findViewById(R.id.containerShippingOptions);
        try {
            // The product falls back to an empty PodProduct on a decode error, because
            // updatePrices reads its product price.
            product = GsonHolder.gson.fromJson(getArguments().getString("KEY_PRODUCT"), PodProduct.class);
        } catch (Exception ignored) {
            product = new PodProduct();
        }
        // Gson returns null for a null string, so a missing key is caught here.
        if (product == null) product = new PodProduct();
        try {
            // Inventory, address and cart stay null on failure. A null address later switches
            // updatePrices to its local estimate.
            inventory = GsonHolder.gson.fromJson(getArguments().getString("KEY_INVENTORY"), Inventory.class);
        } catch (Exception ignored) {

        }
        try {
            address = GsonHolder.gson.fromJson(getArguments().getString("KEY_ADDRESS"), PodAddress.class);
        } catch (Exception ignored) {

        }
        try {
            cart = GsonHolder.gson.fromJson(getArguments().getString("KEY_CART"), Cart.class);
        } catch (Exception ignored) {

        }
        // Adjustments are decoded only when present; otherwise the field stays null and no credits
        // row is added.
        if (getArguments().containsKey("KEY_ADJUSTMENTS")) try {
            adjustments = GsonHolder.gson.fromJson(getArguments().getString("KEY_ADJUSTMENTS"), SpringAdjustments.class);
        } catch (Exception ignored) {
        }
        // Defaults to 0 if the key is absent, though newInstance always stores it.
        quantity = getArguments().getInt("KEY_QUANTITY");

        // An empty cart with an empty shipping method lets the getShippingMethod() calls below run
        // without a saved cart.
        if (cart == null) {
            cart = new Cart();
            cart.setShippingMethod(new ShippingMethod());
        }

        // Row- quantity
        View child = rowInflater.inflate(R.layout.view_buy_header, container, false);
        // findRow locates rows by these tags. updatePrices expects the quantity, shipping, tax and
        // total tags to exist.
        child.setTag("TAG_ROW_QUANTITY");
        ((TextView) child.findViewById(R.id.title)).setText(getString(R.string.quantity));
        // The quantity row shows the stepper views and hides the plain value text that the other
        // rows use.
        child.findViewById(R.id.quantitySpacer).setVisibility(View.VISIBLE);
        ((TextView) child.findViewById(R.id.quantityMultiplier)).setVisibility(View.VISIBLE);
        ((TextView) child.findViewById(R.id.value)).setVisibility(View.GONE);
        TextView tvQuantity = (TextView) child.findViewById(R.id.valueQuantity);
        tvQuantity.setText(String.valueOf(quantity));
        tvQuantity.setVisibility(View.VISIBLE);
        View subtract = child.findViewById(R.id.quantitySubtract);
        View add = child.findViewById(R.id.quantityAdd);
        subtract.setVisibility(View.VISIBLE);
        add.setVisibility(View.VISIBLE);
        subtract.setOnClickListener(minusListener);
        add.setOnClickListener(plusListener);
        child.findViewById(R.id.expand).setVisibility(View.GONE);
        container.addView(child);

        // Row- shipping
        if (!TextUtils.isEmpty(cart.getShippingMethod().getName())) {
            // A named shipping method shows its cost, and any other method shows the
            // address-required text; updatePrices overwrites this row either way.
            addRow(rowInflater, getString(R.string.shipping), cart.getShippingMethod().getCost(), "TAG_ROW_SHIPPING");
        } else {
            addRow(rowInflater, getString(R.string.shipping), getString(R.string.address_required), "TAG_ROW_SHIPPING");
        }

        // Row- est tax
        addRow(rowInflater, getString(R.string.est_tax), cart.getTaxPrice(), "TAG_ROW_EST_TAX");

        // Row- credits
        if (adjustments != null) {
            // The credits title and value are drawn in gold. updatePrices never touches this row,
            // so its amount stays as set here.
            addColoredRow(rowInflater, adjustments.getTitle(), adjustments.getTotalAmount(), "TAG_ROW_CREDITS", getResources().getColor(R.color.gold));
        }

        // Row- total
        addRow(rowInflater, getString(R.string.total), cart.getTotalPrice(), "TAG_ROW_TOTAL");

        // When sizing.first is 0, the root height becomes sizing.second; any other value keeps the
        // layout height.
        if (sizing != null) switch (sizing.first) {
            case 0:
                getView().getLayoutParams().height = sizing.second;
                break;
            default:
                break;
        }

        // Replaces the starting shipping, tax and total text with computed values right away.
        updatePrices();
    }

    @Override
    protected final void loadContent() {
    }

    @Override
    protected final void refresh() {

    }

    /**
     * Works out the per-item price, tax and total, then writes them into the tagged rows. The rows
     * must already exist from initViews, because findRow is used on each.
     */
    public final void updatePrices() {
        String tax;
        String total, beforeAdjustments;
        // The cart's per-item price is kept only when an address exists; otherwise it is replaced
        // below.
        String price = cart.getPerItemPrice();
        // Without an address, values come from the product. A price of 10.00, an original price of
        // 12.50, quantity 2 and no credits give tax 2 × 10 × 0.08 = 1.60, total 10 × 1.08 × 2 =
        // 21.60 and a before-adjustments figure of 2 × 12.50 × 1.08 = 27.00.
        if (address == null) {
            price = UiUtils.formatCurrency(Float.parseFloat(product.getProduct().getPrice()), "$", true);
            float expectedPrice = Float.parseFloat(product.getProduct().getPrice());
            float originalPrice = Float.parseFloat(product.getProduct().getOriginalPrice());
            float creditsAmount = 0;
            if (adjustments != null) {
                try {
                    // The cents string becomes dollars, so 500 gives 5.0, and that amount is added
                    // to the total. A parse failure leaves it at 0.
                    creditsAmount = Float.parseFloat(adjustments.getTotalAmountCents()) / 100;
                } catch (Exception ignored) {
                }
            }
            tax = UiUtils.formatCurrency(quantity * expectedPrice * 0.08f, "$", true);
            total = UiUtils.formatCurrency(creditsAmount + expectedPrice * 1.08f * quantity, "$", true);
            beforeAdjustments = UiUtils.formatCurrency(quantity * (originalPrice * 1.08f), "$", true);
            setRowValue("TAG_ROW_SHIPPING", getString(R.string.address_required));
        } else {
            // With an address, the cart's own formatted strings are shown unchanged.
            tax = cart.getTaxPrice();
            total = cart.getTotalPrice();
            beforeAdjustments = cart.getTotalBeforeAdjustments();
            setRowValue("TAG_ROW_SHIPPING", cart.getShippingMethod().getCost());
        }
        TextView tvTotal = (TextView) findRow("TAG_ROW_TOTAL").findViewById(R.id.value);
        setRowValue("TAG_ROW_EST_TAX", tax);

        // An empty total clears the text. The Context is needed to load the typeface.
        if (!TextUtils.isEmpty(total) && tvTotal.getContext() != null) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            Typeface typeface = TypefaceUtils.loadTypeface(tvTotal.getContext(), "Gotham-Medium.otf");
            // span2 is built from the loaded typeface and covers only the total part of the text.
            b.a.a.a.j span2 = new b.a.a.a.j(typeface);

            // When the before-adjustments figure differs, it is struck through, followed by two
            // spaces and the total. For $27.00  $21.60, chars 0 to 6 are struck and span2 covers
            // the last 6 chars.
            if (!TextUtils.isEmpty(beforeAdjustments) && !total.equals(beforeAdjustments)) {
                StrikethroughSpan span1 = new StrikethroughSpan();
                spannable.append(beforeAdjustments).append("  ");
                spannable.append(total);

                spannable.setSpan(span1, 0, beforeAdjustments.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.setSpan(span2, spannable.length() - total.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTotal.setText(spannable);
            } else {
                spannable.append(total);
                spannable.setSpan(span2, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTotal.setText(spannable);
            }
        } else {
            tvTotal.setText("");
        }

        // The quantity row shows the per-item price through the quantity_multiplier string, beside
        // the current count.
        String pricex;
        String qtyx = String.valueOf(quantity);
        if (!TextUtils.isEmpty(price)) {
            pricex = getString(R.string.quantity_multiplier, price);
        } else {
            pricex = "";
        }

        View row = findRow("TAG_ROW_QUANTITY");
        ((TextView) row.findViewById(R.id.quantityMultiplier)).setText(pricex);
        ((TextView) row.findViewById(R.id.valueQuantity)).setText(qtyx);
    }

    /**
     * A color of -1 means no override, so the row keeps the layout's text colors.
     */
    private void addRow(LayoutInflater inflater, String title, String text, String tag) {
        addColoredRow(inflater, title, text, tag, -1);
    }

    private void addColoredRow(LayoutInflater inflater, String title, String text, String tag, int color) {
        View child = inflater.inflate(R.layout.view_buy_header, container, false);
        child.setTag(tag);
        TextView tvTitle = (TextView) child.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvText = (TextView) child.findViewById(R.id.value);
        tvText.setText(text);

        if (color != -1) {
            tvTitle.setTextColor(color);
            tvText.setTextColor(color);
        }

        child.findViewById(R.id.expand).setVisibility(View.GONE);
        container.addView(child);
    }

    /**
     * Scans the container's children in order, comparing string tags. It returns the first match,
     * or null if no row has the tag.
     */
    private View findRow(String tag) {
        View row = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getTag() instanceof String) {
                if (((String) container.getChildAt(i).getTag()).equals(tag)) {
                    row = container.getChildAt(i);
                    break;
                }
            }
        }
        return row;
    }

    /**
     * Writes to the matched row's value TextView. The tag must belong to a row built in initViews.
     */
    public final void setRowValue(String rowIdentifier, String value) {
        TextView tvText = (TextView) findRow(rowIdentifier).findViewById(R.id.value);
        tvText.setText(value);
    }

    /**
     * Returns the same sizing pair used for the height override, possibly null.
     */
    @Override
    public final IntPair getCurrentView() {
        return sizing;
    }
}
