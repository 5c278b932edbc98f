/*
 * Binds a Product pod to a fixed-width product card and opens its detail screen. createHolder
 * looks up the card views once and sizes the card, the image and the text columns to the item
 * width from the list options. bindHolder then fills in the brand, name, price, status label and
 * first image each time the row is bound. handleClick does nothing. openDetail builds a product
 * path from the id and starts ProductDetailFragment inside an ActivityShell from the given
 * fragment.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.h_2;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.ProductDetailFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.ProgressImageView;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.Product;

/**
 * ProductPodBinder
 */
public final class ProductPodBinder extends PodItemBinder {


    public ProductPodBinder() {
        super();
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View view, View.OnClickListener listener) {
        ProgressCardHolder holder = new ProgressCardHolder();
        holder.progressImage = (ProgressImageView) view.findViewById(R.id.image);
        holder.text1 = (TextView) view.findViewById(R.id.brandName);
        holder.text2 = (TextView) view.findViewById(R.id.tv_product_name);
        holder.text3 = (TextView) view.findViewById(R.id.price);
        holder.text4 = (TextView) view.findViewById(R.id.bannerOverlay);
        holder.layout = (RelativeLayout) view.findViewById(R.id.frame);

        // One item width from the options drives every sized element, so the card, image and text
        // columns share the same width.
        int w = context.getOptions().itemWidth;

        holder.layout.getLayoutParams().width = w;
        holder.progressImage.setSize(w);
        holder.text1.getLayoutParams().width = w;
        holder.text2.getLayoutParams().width = w;
        holder.text3.getLayoutParams().width = w;

        // The card gets a left margin of one common padding unit and no other margins. The cast
        // requires the card's layout params to be FrameLayout params, otherwise it throws
        // ClassCastException.
        int left = context.getFragment().getResources().getDimensionPixelSize(R.dimen.common_padding_1x);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.layout.getLayoutParams();
        layoutParams.setMargins(left, 0, 0, 0);

        return holder;
    }


    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        // none
    }


    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder holderParam, View v) {
        Product product = (Product) pod;
        ProgressCardHolder holder = (ProgressCardHolder) holderParam;

        // Visibility is set on both branches because rows are reused. If only one branch set it, a
        // hidden brand could come back showing stale text.
        if (context.getOptions().showBrandName) {
            holder.text1.setVisibility(View.VISIBLE);
            holder.text1.setText(product.getAuthor().getName());
        } else {
            holder.text1.setVisibility(View.GONE);
        }

        holder.text2.setText(product.getName());

        // Discounted products show a formatted price range. Other products have their price string
        // parsed and formatted with a "$" symbol. Any failure blanks the price, so the row does
        // not keep the text it showed before.
        try {
            // The price string may not parse as a float
            if (product.isDiscounted()) {
                holder.text3.setText(AttributedLabelStyler.formatPriceRange(product, v.getContext()));
            } else {
                float price = Float.valueOf(product.getPrice());
                holder.text3.setText(UiUtils.formatCurrency(price, "$", true));
            }
        } catch (Exception e) {
            holder.text3.setText("");
        }
        AttributedLabelStyler.applyProductStatus(product, holder.text4);

        // Only the first image is loaded, sized to the item width set for the image. With
        // no images the view is cleared of what a recycled row showed before.
        if (product.getImgixPaths() != null && product.getImgixPaths().size() > 0) {
            ColorDrawable placeholder = new ColorDrawable(v.getResources().getColor(R.color.image_placeholder));
            ImgixPath imgixPath = (ImgixPath) product.getImgixPaths().get(0);

            int w = context.getOptions().itemWidth;
            // The image is requested square at the item width, for example 300 by 300 for an item
            // width of 300. This matches the size set on the image view in createHolder.
            String imageUrl = ImageLoader.buildImgixUrl(v.getContext(), imgixPath, w, w);
            ImageLoader.loadImage(imageUrl, holder.progressImage, placeholder);
        } else {
            h_2.a(holder.progressImage);
        }
    }


    @Override
    public final void openDetail(Pod pod, Fragment fragment) {
        Product product = (Product) pod;
        // A product with id 42 is opened at the path /products/42, and the author's name and id
        // are passed along with it.
        String url = "/products/" + product.getId();
        Intent intent = ActivityShell.createIntent(fragment.getActivity(), ProductDetailFragment.class);
        ProductDetailFragment.putArgs(intent, url, product.getAuthor().getName(), product.getAuthor().getId());
        fragment.startActivity(intent);

    }


    @Override
    public final Class getPodClass() {
        return Product.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_product_object;
    }

}
