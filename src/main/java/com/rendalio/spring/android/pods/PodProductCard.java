/*
 * Binds a PodProduct feed row. createViewHolder looks up the row's views once, routes their clicks
 * to one shared listener, and attaches gesture and press-feedback listeners. bindViewHolder fills
 * the vendor, inventory label, image gallery, texts, shipping, buy button and like state, then
 * tags the views with the PodProduct so listeners can read it back. onClick dispatches on view id
 * to vendor alerts, the buy flow, the like toggle, share or product details. Like changes update
 * the model first and then send a request keyed by getLikeKey; while a request with that key is
 * pending, further toggles are ignored.
 */
package com.rendalio.spring.android.pods;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityBuy;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.ProductFavoriteRequest;
import com.rendalio.spring.android.api.requests.ProductUnfavoriteRequest;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.fragments.ProductDetailsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.ShareHelper;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.GalleryPageIndicator;
import com.rendalio.spring.android.views.Typewriter;
import com.rendalio.spring.android.views.ViewPodProductTopBanner;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodProduct;
import com.spring.model.Product;
import com.spring.model.UserProperty;
import com.spring.model.Vendor;

import java.util.List;

/**
 * Feed row binder for a product card
 */
public class PodProductCard extends PodItemBinder {
    private static final String TAG = PodProductCard.class.getSimpleName();

    /**
     * bindViewHolder and onClick both cast the incoming Pod to this class, so the feed must route
     * only PodProduct items here.
     */
    @Override
    public final Class getPodClass() {
        return PodProduct.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_product;
    }

    /**
     * Runs once per new row view; banner, buy, like, share and footer all share one listener, and
     * onClick tells them apart by view id.
     */
    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View view, View.OnClickListener listener) {
        ProductBannerHolder holder = new ProductBannerHolder();
        holder.banner = (ViewPodProductTopBanner) view.findViewById(R.id.top_banner);
        holder.title = (TextView) view.findViewById(R.id.brandName);
        holder.subtitle = (TextView) view.findViewById(R.id.timestamp);
        holder.brandIcon = (ImageView) view.findViewById(R.id.brandIcon);
        holder.overlay = view.findViewById(R.id.galleryContainer);
        holder.gallery = (Gallery) view.findViewById(R.id.image_gallery);
        holder.pageIndicator = (GalleryPageIndicator) view.findViewById(R.id.page_indicator);
        holder.productName = (TextView) view.findViewById(R.id.title);
        holder.description = (TextView) view.findViewById(R.id.description);
        holder.footer = (View) view.findViewById(R.id.container_details);
        holder.shippingIcon = (ImageView) view.findViewById(R.id.ivShipping);
        holder.freeShippingText = (TextView) view.findViewById(R.id.tvFreeShipping);
        holder.shippingText = (TextView) view.findViewById(R.id.tvShipping);
        holder.divider = view.findViewById(R.id.freeShippingDivider);
        holder.typewriter = (Typewriter) view.findViewById(R.id.countLeft);
        holder.buyButton = (TextView) view.findViewById(R.id.btnBuy);
        holder.optionsLayout = (LinearLayout) view.findViewById(R.id.btnShare);
        holder.actionsLayout = (LinearLayout) view.findViewById(R.id.btnLike);
        holder.likeCount = (TextView) view.findViewById(R.id.tvLike);
        holder.likeIcon = (ImageView) view.findViewById(R.id.ivLike);
        holder.shareIcon = (ImageView) view.findViewById(R.id.ivShare);
        holder.likeIndicator = (ImageView) view.findViewById(R.id.ivLikeIndicator);
        AttributedLabelStyler.applyDefaultLetterSpacing(holder.typewriter);
        holder.banner.setOnClickListener(listener);
        holder.buyButton.setOnClickListener(listener);
        holder.actionsLayout.setOnClickListener(listener);
        holder.optionsLayout.setOnClickListener(listener);
        holder.footer.setOnClickListener(listener);

        // Below Lollipop the description gets an extra top and bottom margin of
        // line_spacing_margin; newer versions keep the layout's own margins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int dp = view.getResources().getDimensionPixelSize(R.dimen.line_spacing_margin);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.description.getLayoutParams();
            params.setMargins(0, dp, 0, dp);
        }

        // Gallery touches go through a GestureDetector driven by ProductGestureListener, which
        // handles confirmed single taps and double taps on the images.
        ProductGestureListener gestureListener = new ProductGestureListener(this, context, holder);
        final GestureDetector gestureDetector = new GestureDetector(context.getFragment().getActivity(), gestureListener);
        holder.gallery.setOnTouchListener(new GestureTouchListener(this, gestureDetector));

        // button animations
        final int color = context.getFragment().getResources().getColor(R.color.lighter_black);
        // The lighter_black color is the resting text color the like listener restores on release.
        holder.actionsLayout.setOnTouchListener(new LikeTouchListener(this, holder, color));
        holder.optionsLayout.setOnTouchListener(new ColorFilterTouchListener(this, holder, color));

        return holder;
    }

    /**
     * Runs on every bind, including recycled rows, so each view a previous product may have
     * changed is reset or set explicitly here.
     */
    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder rowHolder, View view) {
        PodProduct podProduct = (PodProduct) pod;
        ProductBannerHolder holder = (ProductBannerHolder) rowHolder;

        final Product product = podProduct.getProduct();
        final Vendor vendor = product.getAuthor();
        final Resources res = view.getResources();
        final Typeface gothamMedium = TypefaceUtils.loadTypeface(view.getContext(), "Gotham-Medium.otf");
        final Typeface gothamBook = TypefaceUtils.loadTypeface(view.getContext(), "Gotham-Book.otf");

        holder.title.setText(vendor.getName());
        ImageLoader.loadImage(vendor.getAvatarUrl(), holder.brandIcon, null);
        holder.subtitle.setText(podProduct.getHumanReadableTime());

        SpannableStringBuilder typewriterText = new SpannableStringBuilder();
        boolean showTypewriter = false;
        int inventoryCount = product.getInventoryCount();

        // Only one of sold out, exclusive or limited is shown, in that priority; e.g. a sold-out
        // exclusive product gets only the sold_out string.
        if (product.isSoldOut()) {
            showTypewriter = true;
            typewriterText.append(res.getString(R.string.sold_out).toUpperCase());

        } else if (product.isExclusive()) {
            showTypewriter = true;
            typewriterText.append(res.getString(R.string.exclusive_abbrev).toUpperCase());

        } else if (product.isLimited()) {
            showTypewriter = true;
            typewriterText.append(res.getString(R.string.limited_abbrev).toUpperCase());
        }

        // Records whether a status word was added, so the medium typeface span covers only that
        // word and the low-inventory part gets a separator.
        boolean hasPartialLabel = !TextUtils.isEmpty(typewriterText);

        if (hasPartialLabel) {
            // With SPAN_INCLUSIVE_EXCLUSIVE, text appended later at the end falls outside this
            // span, so the separator and the inventory count are not covered.
            typewriterText.setSpan(new b.a.a.a.j(gothamMedium), 0, typewriterText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Low inventory adds to the label instead of replacing it, e.g. a limited product with 3
        // left reads limited_abbrev, then " - ", then x_left formatted with 3, each part
        // upper-cased.
        if (product.isHasLowInventory()) {
            showTypewriter = true;
            if (hasPartialLabel) {
                typewriterText.append(" - ");
            }
            typewriterText.append(res.getString(R.string.x_left, inventoryCount).toUpperCase());
        }

        // With no status and no low inventory the typewriter is hidden, so a recycled row never
        // keeps the previous product's label.
        if (showTypewriter) {
            holder.typewriter.setTextAnimated(typewriterText);
            holder.typewriter.setVisibility(View.VISIBLE);
        } else {
            holder.typewriter.setVisibility(View.GONE);
        }

        List<ImgixPath> imgix = product.getImgixPaths();
        // A new adapter is built on every bind; a null image list gives the page indicator a count
        // of 0.
        ImageGalleryAdapter adapterGallery = new ImageGalleryAdapter(view.getContext(), imgix);
        holder.gallery.setAdapter(adapterGallery);

        int imageCount = (imgix == null) ? 0 : imgix.size();
        holder.pageIndicator.setGallery(holder.gallery, imageCount);

        // With two or more images the selection starts near Integer.MAX_VALUE / 2, at a position
        // whose remainder by the image count is 0, leaving a large range of positions on both
        // sides; e.g. 4 images give 1073741823 - 3 = 1073741820. With one image or none the
        // selection is not changed.
        if (imageCount > 1) {
            final int middle = Integer.MAX_VALUE / 2;
            final int realIndex = middle - (middle % imageCount);
            holder.gallery.setSelection(realIndex);
        }

        // All optional detail views start hidden and are shown only when their data is present,
        // which clears state left from a previous bind.
        holder.productName.setVisibility(View.GONE);
        holder.description.setVisibility(View.GONE);
        holder.shippingIcon.setVisibility(View.GONE);
        holder.freeShippingText.setVisibility(View.GONE);
        holder.shippingText.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(product.getName())) {
            holder.productName.setVisibility(View.VISIBLE);
            holder.productName.setText(product.getName());
        }
        if (!TextUtils.isEmpty(product.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(product.getDescription());
        }

        if (!TextUtils.isEmpty(product.getDisplayShipping())) {
            holder.shippingText.setVisibility(View.VISIBLE);
            holder.shippingIcon.setVisibility(View.VISIBLE);

            String text = product.getDisplayShipping();
            // The free-shipping style applies only when the buyer's "show-free-shipping" user
            // property exists and equals "yes"; a missing property or any other value uses the
            // standard style.
            UserProperty freeShippingProp = SessionManager.getInstance().session.buyerUser.getUserProperty("show-free-shipping");
            boolean hasFreeShipping = (freeShippingProp != null && "yes".equals(freeShippingProp.getValue()));

            if (hasFreeShipping) {
                holder.freeShippingText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.shippingIcon.setBackgroundResource(R.drawable.feed_free_shipping_icon);
                holder.shippingText.setTextColor(view.getResources().getColor(R.color.gold));
                holder.shippingText.setTypeface(gothamMedium);
                // Every occurrence of ": Free" is removed from the shipping text, because the
                // separate free-shipping label and divider are shown in this style.
                holder.shippingText.setText(text.replaceAll(": Free", ""));
            } else {
                holder.shippingIcon.setBackgroundResource(R.drawable.feed_shipping_icon);
                holder.shippingText.setTextColor(view.getResources().getColor(R.color.lighter_black));
                holder.shippingText.setTypeface(gothamBook);
                holder.shippingText.setText(text);
            }
        }

        SpannableStringBuilder ssb;
        // Sold-out products disable the buy button; the three branches below differ in the small
        // leading text, its spans and the button colors.
        boolean enabled = !product.isSoldOut();
        holder.buyButton.setEnabled(enabled);

        if (product.isSoldOut()) {
            ssb = null;
            if (res != null && product != null) {
                ssb = new SpannableStringBuilder();
                String soldOutText = res.getString(R.string.sold_out);
                String currency = UiUtils.formatCurrency(Float.valueOf(product.getPrice()).floatValue(), "$", true);
                ssb.append(soldOutText);
                int size = res.getDimensionPixelSize(R.dimen.text_size_small);
                // The small size span is set before the space and price are appended, so only the
                // leading word is small and the price keeps the button's text size.
                ssb.setSpan(new AbsoluteSizeSpan(size, false), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(" ");
                ssb.append(currency);
            }
            holder.buyButton.setText(ssb);
            holder.buyButton.setTextColor(res.getColorStateList(R.color.btn_feed_text_selector));
            holder.buyButton.setBackgroundResource(R.drawable.btn_feed_selector);

        } else if (product.isDiscounted()) {
            ssb = null;
            if (res != null && product != null) {
                // Discounted products show the original price struck through and small, followed
                // by the current price at full size, e.g. a struck-out small original price and
                // then the lower price.
                String originalPrice = UiUtils.formatCurrency(Float.valueOf(product.getOriginalPrice()).floatValue(), "$", true);
                String price = UiUtils.formatCurrency(Float.valueOf(product.getPrice()).floatValue(), "$", true);
                ssb = new SpannableStringBuilder(originalPrice);
                ssb.setSpan(new StrikethroughSpan(), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int size = res.getDimensionPixelSize(R.dimen.text_size_small);
                ssb.setSpan(new AbsoluteSizeSpan(size, false), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(" ");
                ssb.append(price);
            }

            holder.buyButton.setText(ssb);
            holder.buyButton.setTextColor(res.getColorStateList(R.color.btn_feed_text_discount_selector));
            holder.buyButton.setBackgroundResource(R.drawable.btn_feed_discount);

        } else {
            ssb = null;
            if (res != null && product != null) {
                ssb = new SpannableStringBuilder();
                String buy = res.getString(R.string.buy);
                String currency = UiUtils.formatCurrency(Float.valueOf(product.getPrice()).floatValue(), "$", true);
                ssb.append(buy);
                // Only the normal buy state colors its leading word, with color_e, before the
                // small size span is added over the same range.
                ssb.setSpan(new ForegroundColorSpan(res.getColor(R.color.color_e)),
                        0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int size = res.getDimensionPixelSize(R.dimen.text_size_small);
                ssb.setSpan(new AbsoluteSizeSpan(size, false), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssb.append(" ");
                ssb.append(currency);
            }
            holder.buyButton.setText(ssb);
            holder.buyButton.setTextColor(res.getColorStateList(R.color.btn_feed_text_selector));
            holder.buyButton.setBackgroundResource(R.drawable.btn_feed_selector);
        }

        // The count is always written, and the heart matches the model's favorite flag, so
        // recycled rows do not keep another product's like state.
        holder.likeCount.setText(String.valueOf(product.getFavoritesCount()));

        if (podProduct.getProduct().isFavorite()) {
            holder.likeIcon.setBackgroundResource(R.drawable.heart_filled);
        } else {
            holder.likeIcon.setBackgroundResource(R.drawable.heart_outline);
        }

        // Each clickable view carries the PodProduct as its tag so the listeners can read the
        // row's current product; the like layout also carries the like indicator under
        // tag_click_extra for the fade in onClick.
        holder.gallery.setTag(podProduct);
        holder.banner.setTag(podProduct);
        holder.buyButton.setTag(podProduct);
        holder.actionsLayout.setTag(podProduct);
        holder.actionsLayout.setTag(R.id.tag_click_extra, holder.likeIndicator);
        holder.optionsLayout.setTag(podProduct);
        holder.footer.setTag(podProduct);
    }

    /**
     * When the row's top has scrolled above the list (negative y), the banner is pushed down by
     * the same amount to stay visible. It is capped at the bottom of the gallery container minus
     * the banner's height. E.g. with y -300, a container bottom of 500 and a banner height of 80,
     * the cap is 420 and the banner sits at 300; with y -450 it stops at 420.
     */
    @Override
    public final void updateBannerPosition(View rowView, RowHolder rowHolder) {
        ProductBannerHolder holder = (ProductBannerHolder) rowHolder;
        int yPosition = (int) rowView.getY();
        if (yPosition >= 0) {
            holder.banner.setY(0);
        } else {
            yPosition = -yPosition;
            int maxPosition = (int) (holder.overlay.getY() + holder.overlay.getHeight()) - holder.banner.getHeight();
            if (yPosition > maxPosition) {
                yPosition = maxPosition;
            }
            holder.banner.setY(yPosition);
        }
    }

    @Override
    public final void onClick(PodItemContext context, Pod pod, View view) {
        final PodProduct product = (PodProduct) pod;

        if (view.getId() == R.id.top_banner) {
            // The vendor alerts screen receives an API path built from the author id, plus the
            // author name.
            String path = "/api/1/vendor/" + product.getProduct().getAuthor().getId();
            Intent intent = ActivityShell.createIntent(
                    context.getFragment().getActivity(), AlertsFragment.class);
            AlertsFragment.addExtras(intent, path, product.getProduct().getAuthor().getName());
            context.getFragment().startActivity(intent);

        } else if (view.getId() == R.id.btnBuy) {
            // A buy tap is logged with the analytics tracker before the buy activity starts.
            AnalyticsTracker.getInstance().trackEvent("buy", "btn_buy", null);
            ActivityBuy.start(context.getFragment(), product);

        } else if (view.getId() == R.id.btnLike) {
            // lock out multiple-clicks
            if (!com.requests.core.EventBus.getInstance().isPending(getLikeKey(product))) {
                BaseDataActivity baseActivity = (BaseDataActivity) context.getFragment().getActivity();
                DataCallbackHolder callback = (DataCallbackHolder) context.getFragment();
                // The model is flipped before the request so the row shows the new state at once;
                // unfavoriting lowers the count, e.g. 12 becomes 11. The request's h_3 is set to
                // the same like key that isPending checks.
                if (product.getProduct().isFavorite()) {
                    product.getProduct().setFavorite(false);
                    product.getProduct().setFavoritesCount(product.getProduct().getFavoritesCount() - 1);

                    com.requests.core.ApiResponse request = new ProductUnfavoriteRequest(product.getProduct().getId());
                    request.h_3 = getLikeKey(product);
                    baseActivity.dataFragment.executeRequest(callback, request, new UnfavoriteCallback(this, product));

                } else {
                    // fade in the heart
                    View heart = (View) view.getTag(R.id.tag_click_extra);
                    // The indicator comes from the tag_click_extra tag set in bindViewHolder; it
                    // fades only when liking, never when unliking.
                    if (heart != null) {
                        fadeView(heart);
                    }
                    product.getProduct().setFavorite(true);
                    product.getProduct().setFavoritesCount(product.getProduct().getFavoritesCount() + 1);
                    addLike(baseActivity, callback, product);
                }
            }

        } else if (view.getId() == R.id.btnShare) {
            ShareHelper.shareProduct(context.getFragment().getActivity(), product.getProduct());

        } else if (view.getId() == R.id.container_details) {
            // The details screen opens only while the fragment still has an activity, and the flag
            // suppresses the activity transition animation.
            Activity activity = context.getFragment().getActivity();
            if (activity != null) {
                Intent intent = ActivityShell.createIntent(activity, ProductDetailsFragment.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ProductDetailsFragment.addProductExtras(intent, product.getProduct());
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Shared by the like button and the gallery double tap, so both play the same fade_in_out
     * animation on the heart indicator.
     */
    final void fadeView(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_out);
        animation.setAnimationListener(new VisibilityAnimationListener(this, view));
        view.startAnimation(animation);
    }

    /**
     * Sends only the favorite request under the product's like key; callers must already have set
     * the model to favorite and raised the count, as onClick and ProductGestureListener both do.
     */
    void addLike(BaseDataActivity baseActivity, DataCallbackHolder callback, PodProduct podProduct) {
        com.requests.core.ApiResponse request = new ProductFavoriteRequest(podProduct.getProduct().getId());
        request.h_3 = getLikeKey(podProduct);
        baseActivity.dataFragment.executeRequest(callback, request, new FavoriteCallback(this, podProduct));
    }

    /**
     * The key depends on the product id alone, e.g. id 42 gives "like-product_42", so the pending
     * check locks likes per product.
     */
    static String getLikeKey(PodProduct podProduct) {
        return "like-product_" + podProduct.getProduct().getId();
    }
}
