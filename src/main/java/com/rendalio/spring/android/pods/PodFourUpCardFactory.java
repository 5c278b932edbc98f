/*
 * Builds and binds a list row for a four-up card pod: optional kicker, title and call-to-action
 * texts above up to four product image slots. createViewHolder looks up the views once and routes
 * clicks on the card body and all four frames to one listener. bindViewHolder fills the texts,
 * hides and untags every slot, then fills one slot for each of the first four products that have
 * images, storing that product on the frame under tag_click_extra. handleClick reads that tag
 * back: a card-body click opens the pod's link path, and a frame click opens the stored product's
 * detail screen.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.ProductDetailFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.views.ProgressSquareImageView;
import com.spring.model.Pod;
import com.spring.model.PodFourUpCard;
import com.spring.model.PodProduct;
import com.spring.model.Product;

public final class PodFourUpCardFactory extends PodItemBinder
{
	@Override
	public final Class getPodClass() {
		return PodFourUpCard.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_four_up_card;
	}

	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod wrapper, View rawView, View.OnClickListener clickListener)
	{
		// The holder is created once per inflated row and reused across binds, so bindViewHolder
		// must reset every field it might have changed before.
		final FourUpViewHolder holder = new FourUpViewHolder();
		holder.parent = rawView.findViewById(R.id.parent);
		holder.kicker = (TextView) rawView.findViewById(R.id.tvKicker);
		holder.title = (TextView) rawView.findViewById(R.id.tvTitle);
		holder.cta = (TextView) rawView.findViewById(R.id.tvCTA);
		holder.frame1 = rawView.findViewById(R.id.frame1);
		holder.frame2 = rawView.findViewById(R.id.frame2);
		holder.frame3 = rawView.findViewById(R.id.frame3);
		holder.frame4 = rawView.findViewById(R.id.frame4);
		holder.image1 = (ProgressSquareImageView) rawView.findViewById(R.id.iv1);
		holder.image2 = (ProgressSquareImageView) rawView.findViewById(R.id.iv2);
		holder.image3 = (ProgressSquareImageView) rawView.findViewById(R.id.iv3);
		holder.image4 = (ProgressSquareImageView) rawView.findViewById(R.id.iv4);
		
        // The parent and all four frames share the one listener, so handleClick tells them apart
        // by view id.
        holder.parent.setOnClickListener(clickListener);
        holder.frame1.setOnClickListener(clickListener);
        holder.frame2.setOnClickListener(clickListener);
        holder.frame3.setOnClickListener(clickListener);
        holder.frame4.setOnClickListener(clickListener);
		return holder;
	}
	
	@Override
	public final void handleClick(PodItemContext context, Pod wrapper, View v)
	{
		final PodFourUpCard pod = (PodFourUpCard) wrapper;
		// A body click passes the author's name with the link, or an empty string when the pod has
		// no author.
		if (v.getId() == R.id.parent)
		{
			String name = pod.getAuthor() != null ? pod.getAuthor().getName() : "";
			LinkRouter.openPath(context, pod.getLink(), name);
		}
		else if (v.getId() == R.id.frame1 || v.getId() == R.id.frame2 || v.getId() == R.id.frame3 || v.getId() == R.id.frame4)
		{
			// The tag is cleared during every bind and set again only for slots that received a
			// product, so an empty slot has no tag and the click is ignored here.
			Object tag = v.getTag(R.id.tag_click_extra);
			if (tag == null) {
				return;
			}
			PodProduct product = (PodProduct) tag;
			Product p = product.getProduct();
			// For example, a product whose id is 42 produces the path "/products/42", which is
			// passed to the detail fragment with the author's name and id.
			String arg = "/products/" + p.getId();
			Intent i = ActivityShell.createIntent(v.getContext(), ProductDetailFragment.class );
			ProductDetailFragment.putProductArgs(i, arg, p.getAuthor().getName(), p.getAuthor().getId());
			context.getFragment().startActivity(i);
		}
	}

	@Override
	public final void bindViewHolder(PodItemContext context, Pod wrapper, RowHolder reusedHolder, View rowView)
	{
		final PodFourUpCard pod = (PodFourUpCard) wrapper;
		final FourUpViewHolder holder = (FourUpViewHolder) reusedHolder;
		// The holder cast above comes first, but the null check still returns before any view is
		// touched.
		if (pod == null) {
			return;
		}
		
		// The whole pod goes on the body view under the same tag key that the frames use for
		// products.
		holder.parent.setTag(R.id.tag_click_extra, pod);
		if(pod.getKicker() != null)
		{
			holder.kicker.setVisibility(View.VISIBLE);
			holder.kicker.setText(pod.getKicker().getString());
			AttributedLabelStyler.applyAttributedText(holder.kicker, pod.getKicker());
		}
		else
		{
			holder.kicker.setVisibility(View.GONE);
		}
		// Each text view is shown only when its attributed label exists and is hidden otherwise,
		// so a reused row never keeps text from an earlier pod.
		if(pod.getTitle() != null)
		{
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(pod.getTitle().getString());
			AttributedLabelStyler.applyAttributedText(holder.title, pod.getTitle());
		}
		else
		{
			holder.title.setVisibility(View.GONE);
		}
		
		if(pod.getCTA() != null)
		{
			holder.cta.setVisibility(View.VISIBLE);
			holder.cta.setText(pod.getCTA().getString());
			AttributedLabelStyler.applyAttributedText(holder.cta, pod.getCTA());
		}
		else
		{
			holder.cta.setVisibility(View.GONE);
		}
		
		// Every slot is hidden and untagged before filling, so a pod with fewer products leaves
		// the extra slots blank. For example, with two products, slots 1 and 2 are filled and
		// slots 3 and 4 stay hidden and unclickable.
		holder.image1.setVisibility(View.GONE);
		holder.image2.setVisibility(View.GONE);
		holder.image3.setVisibility(View.GONE);
		holder.image4.setVisibility(View.GONE);
		holder.frame1.setTag(R.id.tag_click_extra, null);
		holder.frame2.setTag(R.id.tag_click_extra, null);
		holder.frame3.setTag(R.id.tag_click_extra, null);
		holder.frame4.setTag(R.id.tag_click_extra, null);
		
		// Slots map by position to the first four entries; entries after the fourth are ignored,
		// and an entry without a product or images leaves its slot hidden.
		if(pod.getProductsInfo() != null && !pod.getProductsInfo().isEmpty()) {
			PodProduct product = pod.getProductsInfo().get(0);
			if (product.getProduct() != null && product.getProduct().getImages() != null && !product.getProduct().getImages().isEmpty()) {
				holder.image1.setVisibility(View.VISIBLE);
				// The untagged tag holds the pod; only the tag_click_extra tag, which holds the
				// product, is read by handleClick.
				holder.frame1.setTag(pod);
				holder.frame1.setTag(R.id.tag_click_extra, product);
				// The image URL is sized to the frame's current width and height and is built from
				// the first imgix path of the product.
				final String url = ImageLoader.buildImgixUrl(rowView.getContext(), product.getProduct().getImgixPaths().get(0), holder.frame1.getWidth(), holder.frame1.getHeight());
				ImageLoader.loadImage(url, holder.image1, null);
			}
			// Each later slot first checks the list size, so a short list never reads past its
			// end.
			if (pod.getProductsInfo().size() > 1) {
				product = pod.getProductsInfo().get(1);
				if (product.getProduct() != null && product.getProduct().getImages() != null && !product.getProduct().getImages().isEmpty()) {
					holder.image2.setVisibility(View.VISIBLE);
					holder.frame2.setTag(pod);
					holder.frame2.setTag(R.id.tag_click_extra, product);
					final String url = ImageLoader.buildImgixUrl(rowView.getContext(), product.getProduct().getImgixPaths().get(0), holder.frame2.getWidth(), holder.frame2.getHeight());
					ImageLoader.loadImage(url, holder.image2, null);
				}
			}
			if (pod.getProductsInfo().size() > 2) {
				product = pod.getProductsInfo().get(2);
				if (product.getProduct() != null && product.getProduct().getImages() != null && !product.getProduct().getImages().isEmpty()) {
					holder.image3.setVisibility(View.VISIBLE);
					holder.frame3.setTag(pod);
					holder.frame3.setTag(R.id.tag_click_extra, product);
					final String url = ImageLoader.buildImgixUrl(rowView.getContext(), product.getProduct().getImgixPaths().get(0), holder.frame3.getWidth(), holder.frame3.getHeight());
					ImageLoader.loadImage(url, holder.image3, null);
				}
			}
			if (pod.getProductsInfo().size() > 3) {
				product = pod.getProductsInfo().get(3);
				if (product.getProduct() != null && product.getProduct().getImages() != null && !product.getProduct().getImages().isEmpty()) {
					holder.image4.setVisibility(View.VISIBLE);
					holder.frame4.setTag(pod);
					holder.frame4.setTag(R.id.tag_click_extra, product);
					final String url = ImageLoader.buildImgixUrl(rowView.getContext(), product.getProduct().getImgixPaths().get(0), holder.frame4.getWidth(), holder.frame4.getHeight());
					ImageLoader.loadImage(url, holder.image4, null);
				}
			}
		}
	}
}
