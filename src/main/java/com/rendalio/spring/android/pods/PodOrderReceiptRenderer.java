/*
 * Renders one product line of an order receipt: image, author name, product name, price and an
 * optional size. createViewHolder caches the views in a FiveFieldHolder and bindViewHolder fills
 * them from the pod's product. No click listener is attached, and onClick does nothing.
 */
package com.rendalio.spring.android.pods;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodOrderReceipt;

public final class PodOrderReceiptRenderer extends PodItemBinder {

    @Override
    public final RowHolder createViewHolder(PodItemContext host, Pod pod, View root, View.OnClickListener itemClickListener) {
    	FiveFieldHolder holder = new FiveFieldHolder();
        holder.image = (ImageView)root.findViewById( R.id.photo );
        holder.label1 = (TextView) root.findViewById(R.id.tv_author_name);
        holder.label2 = (TextView) root.findViewById(R.id.tv_product_name);
        holder.label3 = (TextView) root.findViewById(R.id.price);
        holder.label4 = (TextView) root.findViewById(R.id.tv_size);
        return holder;
    }

    @Override
    public final void onClick(PodItemContext host, Pod pod, View view) {
    }

    @Override
    public final void bindViewHolder(PodItemContext host, Pod pod, RowHolder rowHolder, View container) {
    	PodOrderReceipt receipt = (PodOrderReceipt) pod;
    	FiveFieldHolder holder = (FiveFieldHolder)rowHolder;
    	 // The image loads only when the image list is non-null and non-empty, from the first
    	 // imgix path at the container's current pixel size.
    	 if (receipt.getProduct().getImages() != null && receipt.getProduct().getImages().size() > 0) {
             ImageLoader.loadImage(ImageLoader.buildImgixUrl(container.getContext(),
            		 (ImgixPath) receipt.getProduct().getImgixPaths().get(0), container.getWidth(), container.getHeight()), holder.image, null);
         }
    	 holder.label1.setText(receipt.getProduct().getAuthor().getName());
         holder.label2.setText(receipt.getProduct().getName());
         // The price value is appended to "$" in its default string form, with no currency
         // formatting.
         holder.label3.setText("$"+receipt.getProduct().getPrice());
         // Both branches set visibility because rows are recycled; a null or empty size hides the
         // field entirely, and any other size shows it.
         if(TextUtils.isEmpty(receipt.getSize())){
        	 holder.label4.setVisibility(View.GONE);
         } else {
        	 holder.label4.setVisibility(View.VISIBLE);
        	 holder.label4.setText(receipt.getSize()); 
         }
    }

    @Override
    public final Class getPodClass() {
        return PodOrderReceipt.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_order_details_receipt;
    }
}
