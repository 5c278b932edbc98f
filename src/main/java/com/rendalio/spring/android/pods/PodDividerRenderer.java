package com.rendalio.spring.android.pods;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.spring.model.Pod;
import com.spring.model.PodDivider;

/**
 * Renders a divider that has no child views, so its holder is empty and clicks are ignored.
 */
public final class PodDividerRenderer extends PodItemBinder {

	/**
	 * Gets the layout ID used to inflate this pod's UI
	 *
	 * @return A layout ID defined in resources
	 */
	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_divider;
	}

	@Override
	public void onItemClick(PodItemContext context, Pod pod, View view) {
		// donothing
	}

	/**
	 * Creates a {@link com.rendalio.spring.android.pods.RowHolder} that holds pointers to this pod's views
	 *
	 * @param ctx         The context maintained for this pod view
	 * @param pod         The pod that this data will represent
	 * @param view        The view returned by {@link android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)}
	 * @param clickListener The event listener to respond to clicks
	 * @return A view holder instance with pointers to the various views
	 */
	@Override
	public final RowHolder createViewHolder(PodItemContext ctx, Pod pod, View view, View.OnClickListener clickListener) {
		// There are no child views to cache.
		return new EmptyHolder();
	}

	/**
	 * Populates this pod with the data specified, using the holder made by
	 * {@link com.rendalio.spring.android.pods.PodItemBinder#createViewHolder(PodItemContext, Pod, View, android.view.View.OnClickListener)}.
	 *
	 * @param ctx  The context maintained for this pod view
	 * @param pod  The pod that this data will represent
	 * @param base The view holder created for this view
	 * @param view The view returned by {@link android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)}
	 */
	@Override
	public void bindViewHolder(PodItemContext ctx, Pod pod, RowHolder base, View view) {
		// The cast assumes the pod matches getPodClass.
		PodDivider divider = (PodDivider)pod;
		if (divider.getBackgroundColor() != null) {
			// Uses the pod's color when one is given, otherwise the resource default.
			int color = AttributedLabelStyler.toColorInt(divider.getBackgroundColor());
			view.setBackgroundColor(color);
		}
		else {
			view.setBackgroundColor(view.getResources().getColor(R.color.divider));
		}
		// A positive height is scaled to the screen before it is used as pixels. A height of 0 or
		// less uses the default dimension. The view must already have layout params.
		if (divider.getHeight() > 0) {
			int h = ScreenHelper.getInstance().scaleToScreen(divider.getHeight());
			view.getLayoutParams().height = h;
		}
		else {
			view.getLayoutParams().height = view.getResources().getDimensionPixelSize(R.dimen.divider_height);
		}
	}

	/**
	 * @return The class of the pod that this renderer handles (used to cast and determine renderers)
	 */
	@Override
	public final Class getPodClass() {
		return PodDivider.class;
	}
}
