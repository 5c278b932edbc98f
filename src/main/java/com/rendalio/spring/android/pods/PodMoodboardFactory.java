/*
 * Builds and binds a moodboard row: eight product image squares, nine square buttons and a text
 * frame, all sized from the screen width. Buttons 0 through 7 open the product in the matching
 * position, and button 8 follows the pod's link. bindViewHolder loads one image for each available
 * product, up to eight, clears the rest, and sets the frame's top and bottom texts from the pod's
 * show-all entry.
 */
package com.rendalio.spring.android.pods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.fragments.ProductDetailFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pod;
import com.spring.model.PodMoodboard;
import com.spring.model.PodProduct;
import com.spring.model.Product;

public final class PodMoodboardFactory extends PodItemBinder
{
	@Override
	public final Class getPodClass() {
		return PodMoodboard.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_moodboard;
	}
	
	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod wrapper, View rawView, View.OnClickListener clickListener)
	{
		// The pod given at creation time is stored as each button's plain tag; handleClick uses
		// the pod passed to it instead.
		final PodMoodboard podWrapper = ((PodMoodboard) wrapper);
		
		ImageGridHolder holder = new ImageGridHolder();
		
		holder.images = new ImageView[] {
			(ImageView) rawView.findViewById(R.id.img0),
			(ImageView) rawView.findViewById(R.id.img1),
			(ImageView) rawView.findViewById(R.id.img2),
			(ImageView) rawView.findViewById(R.id.img3),
			(ImageView) rawView.findViewById(R.id.img4),
			(ImageView) rawView.findViewById(R.id.img5),
			(ImageView) rawView.findViewById(R.id.img6),
			(ImageView) rawView.findViewById(R.id.img7)
		};
		
		holder.rows = new View[] {
			rawView.findViewById(R.id.btn0),
			rawView.findViewById(R.id.btn1),
			rawView.findViewById(R.id.btn2),
			rawView.findViewById(R.id.btn3),
			rawView.findViewById(R.id.btn4),
			rawView.findViewById(R.id.btn5),
			rawView.findViewById(R.id.btn6),
			rawView.findViewById(R.id.btn7),
			rawView.findViewById(R.id.btn8)
		};
		
		holder.container = rawView.findViewById(R.id.frame);
		holder.titleText = (TextView)rawView.findViewById(R.id.topText);
		holder.subtitleText = (TextView)rawView.findViewById(R.id.bottomText);
		
		((LinearLayout.LayoutParams)holder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
		
		// The integer division happens before scaling: for a width of 1080, 1080/3 is 360, and 360
		// times 0.90 is 324 pixels per square.
		final int squareSize =(int) (((ScreenHelper.getInstance().widthPixels / 3) * 0.90f));
		
		for (int i = 0; i < holder.images.length; i++)
			setSquareSize(holder.images[i], squareSize);
		
		for (int i = 0; i < holder.rows.length; i++)
		{
			holder.rows[i].setTag(podWrapper);
			holder.rows[i].setOnClickListener(clickListener);
			setSquareSize(holder.rows[i], squareSize);
		}
		// The frame is 4 pixels smaller than the other squares, 320 in the example above.
		setSquareSize(holder.container, squareSize - 4);
		return holder;
	}
	
	@Override
	public final void handleClick(PodItemContext context, Pod wrapper, View v)
	{
		final PodMoodboard pod = (PodMoodboard) wrapper;
		
		// index stays -1 for button 8 and for unknown ids, so the product step below is skipped in
		// those cases.
		int index = -1;

		if (v.getId() == R.id.btn0) { index = 0; }
		else if (v.getId() == R.id.btn1) { index = 1; }
		else if (v.getId() == R.id.btn2) { index = 2; }
		else if (v.getId() == R.id.btn3) { index = 3; }
		else if (v.getId() == R.id.btn4) { index = 4; }
		else if (v.getId() == R.id.btn5) { index = 5; }
		else if (v.getId() == R.id.btn6) { index = 6; }
		else if (v.getId() == R.id.btn7) { index = 7; }
		else if (v.getId() == R.id.btn8)
		{
			LinkRouter.handleLink(context, pod.getLink());
		}
		
		// Buttons past the end of the product list do nothing, so a moodboard with 3 products
		// ignores taps on buttons 3 through 7.
		if (index != -1 && index < pod.getProducts().size())
		{
			PodProduct product = pod.getProducts().get(index);
			Activity activity = context.getFragment().getActivity();
			// A fragment that is not attached to an activity returns null here, and the click is
			// dropped.
			if (activity != null) {
				Product p = product.getProduct();
				String arg = "/products/" + p.getId();
				Intent i = ActivityShell.createIntent(activity, ProductDetailFragment.class );
				ProductDetailFragment.putProductArgs(i, arg, p.getAuthor().getName(), p.getAuthor().getId());
				activity.startActivity(i);
			}
		}

	}

	@Override
	public final void bindViewHolder(PodItemContext context, Pod wrapper, RowHolder reusedHolder, View rowView)
	{
		final PodMoodboard pod = (PodMoodboard) wrapper;
		ImageGridHolder holder = (ImageGridHolder) reusedHolder;

		// For example, 5 products load into images 0 to 4, and images 5 to 7 are cleared so a
		// reused row shows no old pictures.
		final int imgs = Math.min(holder.images.length, pod.getProducts().size());
        for (int i = 0; i < imgs; i++) {
        	// The URL is sized to the square that createViewHolder set in the layout params, not
        	// to a measured size.
        	int width = holder.images[i].getLayoutParams().width;
			int height = holder.images[i].getLayoutParams().height;
			final String url = ImageLoader.buildImgixUrl(holder.images[i].getContext(), pod.getProducts().get(i).getImage(), width, height);
			ImageLoader.loadImage(url, holder.images[i], null);
        }
        for (int i = imgs; i < holder.images.length; i++)
        	holder.images[i].setImageDrawable(null);
        // The show-all entry and both of its texts are read without null checks.
        holder.titleText.setText(pod.getShow_all().getTop_text().getString());
        holder.subtitleText.setText(pod.getShow_all().getBottom_text().getString());
	}

	/**
	 * Sets the width and height in place on the view's existing layout params.
	 */
	private static void setSquareSize(View view, int size)
	{
		view.getLayoutParams().width = size;
		view.getLayoutParams().height = size;
	}

}
