/*
 * Binds and handles taps on navigation drawer tabs. Each row shows the tab's icon, title and an
 * optional badge, and is drawn selected when the main activity's current fragment has the tab's
 * class. A tap clears the tab's badge, closes the drawer, opens the tab's fragment class unless it
 * is already showing, and logs the lowercased title. Selection and all of the tap's work happen
 * only when the hosting activity is ActivityMain.
 */
package com.rendalio.spring.android.pods;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.OpenActivityRunnable;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.fragments.FragmentDrawer;
import com.rendalio.spring.android.fragments.MyBrandsFragment;
import com.rendalio.spring.android.views.BadgeView;
import com.spring.model.Pod;
import com.spring.model.PodDrawerTab;

public class PodDrawerTabBinder extends PodItemBinder {
	private static final String TAG = PodDrawerTabBinder.class.getSimpleName();

	@Override
	public final Class getPodClass() {
		return PodDrawerTab.class;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.list_item_pod_drawer_item;
	}

	@Override
	public final RowHolder createViewHolder(PodItemContext context, Pod pod, View row,
			View.OnClickListener clickListener) {
		BadgeImageHolder holder = new BadgeImageHolder();
		holder.container = row.findViewById(R.id.parent);
		holder.image = (ImageView) row.findViewById(R.id.image);
		holder.title = (TextView) row.findViewById(R.id.title);
		holder.badge = (BadgeView) row.findViewById(R.id.badge);

		AttributedLabelStyler.applyDefaultLetterSpacing(holder.title);

		// Only the container gets the click listener, which is why handleClick checks for
		// R.id.parent.
		holder.container.setOnClickListener(clickListener);

		return holder;
	}

	@Override
	public final void handleClick(PodItemContext context, Pod pod, View row) {
		PodDrawerTab tab = (PodDrawerTab) pod;
		if (row.getId() == R.id.parent) {
			if (context.getFragment().getActivity() instanceof ActivityMain) {
				Class clz = tab.getFragmentClass();
				// The badge is cleared on the model and the drawer refreshed only when the tab had
				// a badge and the hosting fragment is a FragmentDrawer. The fragment's own
				// badgeCount is reset only for the MyBrandsFragment tab.
				if (tab.getBadgeCount() > 0) {
					if (FragmentDrawer.class.isInstance(context.getFragment())) {
						FragmentDrawer frag = (FragmentDrawer) context.getFragment();

						tab.setBadgeCount(0); // update model
						if (MyBrandsFragment.class.equals(clz)) {
							frag.badgeCount = 0; // update fragment
						}
						frag.refresh(); // and refresh
					}
				}

				ActivityMain activity = (ActivityMain) context.getFragment().getActivity();
				if (activity.drawerLayout.isOpen()) {
					activity.drawerLayout.close();
				}
				// Tapping the tab for the fragment already showing only closes the drawer.
				// Otherwise the open runs 250 ms later on the activity's handler, after the close
				// has been requested.
				if (activity.currentFragment == null || !activity.currentFragment.getClass().equals(clz)) {
					Runnable openTask = new OpenActivityRunnable(activity, clz);
					activity.handler.postDelayed(openTask, 250L);
				}

				if (tab.getTitle() != null) {
					AnalyticsTracker.getInstance().trackNavClick(tab.getTitle().toLowerCase());
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View row) {
		PodDrawerTab tab = (PodDrawerTab) pod;
		BadgeImageHolder h = (BadgeImageHolder) holder;
		// Selection and badge state are reset first because a holder can be rebound to another
		// tab. The badge shows only for a positive count.
		h.title.setSelected(false);
		h.image.setSelected(false);
		h.title.setText(tab.getTitle());
		h.title.setTextColor(row.getResources().getColorStateList(R.color.blue_when_selected));
		h.image.setVisibility(View.VISIBLE);
		h.image.setImageResource(tab.getIconResId());
		h.badge.setVisibility(View.GONE);

		if (tab.getBadgeCount() > 0) {
			h.badge.setBadgeCount(tab.getBadgeCount());
			h.badge.setVisibility(View.VISIBLE);
			h.badge.setEnabled(false);
		}

		if (context.getFragment().getActivity() instanceof ActivityMain) {
			Class current;
			current = ((ActivityMain) context.getFragment().getActivity()).currentFragment == null
					? null
					: ((ActivityMain) context.getFragment().getActivity()).currentFragment.getClass();

			// A tab with no fragment class is never marked selected, even when no fragment is
			// current.
			boolean currentItem = tab.getFragmentClass() != null && tab.getFragmentClass().equals(current);
			if (currentItem) {
				h.title.setSelected(true);
				h.image.setSelected(true);
			}
		}
		h.container.setTag(R.id.tag_click_extra, tab);
	}
}
