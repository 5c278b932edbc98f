/*
 * Binds small product cells for two uses. As a standalone pod, its binder methods hand off to the
 * static createCellHolder and bindCell, and ProductGridAdapter calls the same statics for its grid
 * cells. openProduct builds the detail-screen intent and serves both openDetail and
 * ProductItemClickListener.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.fragments.ProductDetailFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.ProgressImageView;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodSmallProduct;
import com.spring.model.Product;

/**
 * A small product cell: square image, brand, name and price. In lists the server's small_product
 * pods are grouped into rows (pod_holder_small_product, SmallProductGridBinder), whose grid cells
 * are bound by bindCell here; a tap opens the product's detail screen.
 */
public final class SmallProductBinder extends PodItemBinder {

    @Override
    public final Class getPodClass() {
        return PodSmallProduct.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_product_object;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
        return createCellHolder(row);
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View row) {
        // A standalone cell is half the screen wide, e.g. 540 px on a 1080 px screen.
        bindCell((ProgressCardHolder) holder, (PodSmallProduct) pod, ScreenHelper.getInstance().widthPixels / 2);
    }

    @Override
    public final void openDetail(Pod pod, Fragment fragment) {
        openProduct(fragment, (PodSmallProduct) pod);
    }

    /**
     * Finds the cell's image, four texts and frame once; text4 is the banner overlay used for the
     * product status.
     */
    static ProgressCardHolder createCellHolder(View cell) {
        ProgressCardHolder holder = new ProgressCardHolder();
        holder.progressImage = (ProgressImageView) cell.findViewById(R.id.image);
        holder.text1 = (TextView) cell.findViewById(R.id.brandName);
        holder.text2 = (TextView) cell.findViewById(R.id.tv_product_name);
        holder.text3 = (TextView) cell.findViewById(R.id.price);
        holder.text4 = (TextView) cell.findViewById(R.id.bannerOverlay);
        holder.layout = (RelativeLayout) cell.findViewById(R.id.frame);
        return holder;
    }

    /** Fills a cell of the given width with the pod's product. */
    static void bindCell(ProgressCardHolder holder, PodSmallProduct pod, int width) {
        // The frame is forced to the requested width, and the image is sized to that same side.
        ViewGroup.LayoutParams frameParams = holder.layout.getLayoutParams();
        frameParams.width = width;
        holder.layout.setLayoutParams(frameParams);
        holder.progressImage.setSize(width);

        Product product = pod.getProduct();
        // A pod without a product blanks every field, so a recycled cell shows no old text. The
        // image is INVISIBLE rather than GONE, so the cell keeps its size.
        if (product == null) {
            holder.text1.setVisibility(View.GONE);
            holder.text2.setText("");
            holder.text3.setText("");
            holder.text4.setVisibility(View.GONE);
            holder.progressImage.setVisibility(View.INVISIBLE);
            return;
        }
        // The brand line shows only when the pod asks for it and the product has an author.
        if (pod.isShowBrandName() && product.getAuthor() != null) {
            holder.text1.setText(product.getAuthor().getName());
            holder.text1.setVisibility(View.VISIBLE);
        } else {
            holder.text1.setVisibility(View.GONE);
        }
        holder.text2.setText(product.getName());
        // A price that is no plain number is shown as the server wrote it.
        try {
            // Example: a price of "49.5" parses to a float and is formatted with a dollar sign. A
            // price such as "Sold out", or a null one, makes the parse throw, and the raw value is
            // set instead.
            holder.text3.setText(UiUtils.formatCurrency(Float.valueOf(product.getPrice()), "$", true));
        } catch (Exception e) {
            holder.text3.setText(product.getPrice());
        }
        // Sets or hides the overlay from the product's status.
        AttributedLabelStyler.applyProductStatus(product, holder.text4);

        if (product.getImgixPaths() != null && !product.getImgixPaths().isEmpty()) {
            holder.progressImage.setVisibility(View.VISIBLE);
            // Only the first imgix path is used, requested as a square with sides of the cell
            // width.
            ImgixPath path = (ImgixPath) product.getImgixPaths().get(0);
            ColorDrawable placeholder = new ColorDrawable(holder.progressImage.getResources().getColor(R.color.image_placeholder));
            ImageLoader.loadImage(ImageLoader.buildImgixUrl(holder.progressImage.getContext(), path, width, width),
                    holder.progressImage, placeholder);
        } else {
            holder.progressImage.setVisibility(View.INVISIBLE);
        }
    }

    /** The product's detail screen, by its path "/products/<id>". */
    static void openProduct(Fragment fragment, PodSmallProduct pod) {
        Product product = pod.getProduct();
        // Returns without action when there is no product or the fragment has no activity.
        if (product == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = ActivityShell.createIntent(fragment.getActivity(), ProductDetailFragment.class);
        String authorName = product.getAuthor() != null ? product.getAuthor().getName() : "";
        // A product without an author passes an empty name and id 0.
        int authorId = product.getAuthor() != null ? product.getAuthor().getId() : 0;
        ProductDetailFragment.putArgs(intent, "/products/" + product.getId(), authorName, authorId);
        fragment.startActivity(intent);
    }
}
