/*
 * Renders the header of an order's details: a product image, author and product names, shipping
 * method, delivery estimate and a return-policy line. Binding fills these from the pod's product
 * and tags the two clickable views with the pod. onClick opens a product details screen whose
 * content depends on which of the two views was tapped.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.ProductDetailsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodOrderDetailsHeader;

public final class PodOrderDetailsHeaderRenderer extends PodItemBinder {

	@Override
	public final RowHolder createViewHolder(PodItemContext host, Pod pod, View root, View.OnClickListener itemClickListener) {
        ProfileHolder holder = new ProfileHolder();
        holder.image = (ImageView) root.findViewById(R.id.iv_product_image);
        holder.line1 = (TextView) root.findViewById(R.id.tv_author_name);
        holder.line2 = (TextView) root.findViewById(R.id.tv_product_name);
        holder.line3 = (TextView) root.findViewById(R.id.tv_shipping_method);
        holder.line4 = (TextView) root.findViewById(R.id.tv_delivery_estimate);
        holder.line5 = (TextView) root.findViewById(R.id.tv_return_policy);
        // Only the image and the return-policy line get the click listener; the other four lines
        // are plain text.
        holder.image.setOnClickListener(itemClickListener);
        holder.line5.setOnClickListener(itemClickListener);		
		return holder;
	}

	/**
	 * Both branches open ProductDetailsFragment with no activity animation. The return-policy line
	 * opens it on the returns tab (addReturnsExtras), while the image opens the details
	 * (addProductExtras).
	 */
	@Override
	public final void onClick(PodItemContext host, Pod pod, View view) {
		// The pod is cast without a check, so this renderer must only receive
		// PodOrderDetailsHeader pods or the cast throws.
		PodOrderDetailsHeader Header = (PodOrderDetailsHeader) pod;
		// Views are told apart by id; a click from any other view does nothing.
		if(view.getId() == R.id.tv_return_policy ) {
			Intent intent = ActivityShell.createIntent( host.getFragment().getActivity(), ProductDetailsFragment.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	        ProductDetailsFragment.addReturnsExtras( intent ,Header.getProduct() );
	        host.getFragment().startActivity(intent);
		}
		else if(view.getId() == R.id.iv_product_image ) {
			Intent intent = ActivityShell.createIntent( host.getFragment().getActivity(), ProductDetailsFragment.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			ProductDetailsFragment.addProductExtras( intent ,Header.getProduct() );
	        host.getFragment().startActivity(intent);
		}
	}

	@Override
	public final void bindViewHolder(PodItemContext host, Pod pod, RowHolder rowHolder, View container) {
		PodOrderDetailsHeader Header = (PodOrderDetailsHeader) pod;
        ProfileHolder holder = (ProfileHolder) rowHolder;
        // The image load runs only when the image list is non-null and non-empty. The URL uses the
        // first imgix path and the container's current pixel size.
        if (Header.getProduct().getImages() != null && Header.getProduct().getImages().size() > 0) {
            ImageLoader.loadImage(ImageLoader.buildImgixUrl(container.getContext(),
                    (ImgixPath) Header.getProduct().getImgixPaths().get(0), container.getWidth(), container.getHeight()), holder.image, null);
        }
        holder.line1.setText(Header.getProduct().getAuthor().getName());
        holder.line2.setText(Header.getProduct().getName());
        holder.line3.setText(Header.getShipping());
        holder.line4.setText(Header.getDeliveryEstimate());
        // OR-ing keeps any paint flags already set and adds the underline, so repeated binds leave
        // the flags unchanged.
        holder.line5.setPaintFlags(holder.line5.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The image uses the keyed tag slot R.id.tag_click_extra while the return-policy line uses
        // the plain tag; both hold the same pod.
        holder.image.setTag(R.id.tag_click_extra, Header);
        holder.line5.setTag(Header);
	}

	@Override
	public final Class getPodClass() {
		return PodOrderDetailsHeader.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_order_details_header;
	}

}
