/*
 * Renders secondary drawer rows as an optional icon plus a title, with each row's height fixed to
 * the secondary drawer item dimension. Binding resets recycled state, sets the secondary title
 * color, shows the icon only for a positive resource id, and recolors the title from its first
 * parenthesis to the end. Clicks act only inside ActivityMain: they close the drawer if it is
 * open, then start the screen for the item type through ActivityShell and record a navigation
 * event.
 */
package com.rendalio.spring.android.pods;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityMain;
import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.AnalyticsTracker;
import com.rendalio.spring.android.fragments.BrandsFragment2;
import com.rendalio.spring.android.fragments.CreditsFragment;
import com.rendalio.spring.android.fragments.LovesFragment;
import com.rendalio.spring.android.fragments.OrdersFragment;
import com.rendalio.spring.android.fragments.SettingsFragment;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.Pod;
import com.spring.model.PodDrawerItemSecondary;

public class PodDrawerItemRenderer extends PodItemBinder {
    private static final String TAG = PodDrawerItemRenderer.class.getSimpleName();

    @Override
    public RowHolder createViewHolder(PodItemContext ctx, Pod pod, View view, View.OnClickListener clickListener) {
        ImageTextRowHolder holder = new ImageTextRowHolder();
        holder.container = view.findViewById(R.id.parent);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.title = (TextView) view.findViewById(R.id.title);

        // The fixed height is applied once per inflated view, when its holder is created.
        view.findViewById(R.id.parent).getLayoutParams().height = view.getResources().getDimensionPixelSize(R.dimen.drawer_item_height_secondary);
        // Only the row container responds to clicks.
        holder.container.setOnClickListener(clickListener);

        return holder;
    }

    @Override
    public void onItemClick(PodItemContext context, Pod pod, View view) {

        // Cast before the id check, so any pod routed here must be a PodDrawerItemSecondary.
        PodDrawerItemSecondary item = (PodDrawerItemSecondary) pod;

        if (view.getId() == R.id.parent) {
            // Outside ActivityMain the click does nothing.
            if (context.getFragment().getActivity() instanceof ActivityMain) {
                ActivityMain parent = (ActivityMain) context.getFragment().getActivity();
                // The close event is tracked only when the drawer was actually open.
                if (parent.drawerController.isDrawerOpen()) {
                    parent.drawerController.closeDrawer();
                    AnalyticsTracker.getInstance().trackEvent("drawer", "close", null);
                }

                switch (item.getItemType()) {
                    case SETTINGS:
                        Intent intentSettings = ActivityShell.createIntent(parent, SettingsFragment.class);
                        // Each destination calls its fragment's updatePullToRefresh before the
                        // activity starts.
                        SettingsFragment.updatePullToRefresh();
                        context.getFragment().startActivity(intentSettings);
                        AnalyticsTracker.getInstance().trackNavClick("settings");
                        break;
                    case ORDERS:
                        Intent intentOrders = ActivityShell.createIntent(parent, OrdersFragment.class);
                        OrdersFragment.updatePullToRefresh();
                        context.getFragment().startActivity(intentOrders);
                        AnalyticsTracker.getInstance().trackNavClick("orders");
                        break;
                    case MY_BRANDS:
                        Intent intentBrands = ActivityShell.createIntent(parent, BrandsFragment2.class);
                        BrandsFragment2.updatePullToRefresh();
                        context.getFragment().startActivity(intentBrands);
                        AnalyticsTracker.getInstance().trackNavClick("my_brands");
                        break;
                    case MY_LOVES:
                        Intent intentLoves = ActivityShell.createIntent(parent, LovesFragment.class);
                        LovesFragment.updatePullToRefresh();
                        context.getFragment().startActivity(intentLoves);
                        AnalyticsTracker.getInstance().trackNavClick("my_loves");
                        break;
                    case CREDITS:
                        // With zero or negative credits a toast replaces navigation, but the
                        // credits click is tracked either way.
                        if (item.getCount() <= 0) {
                            UiUtils.showToast(parent, view.getResources().getString(R.string.no_credits_to_review));
                        } else {
                            Intent intentCredits = ActivityShell.createIntent(parent, CreditsFragment.class);
                            CreditsFragment.updatePullToRefresh();
                            context.getFragment().startActivity(intentCredits);
                        }
                        AnalyticsTracker.getInstance().trackNavClick("credits");
                        break;
                    // Item types not listed are ignored after the drawer closes.
                    default:
                        break;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void bindViewHolder(PodItemContext ctx, Pod pod, RowHolder baseHolder, View view) {
        PodDrawerItemSecondary item = (PodDrawerItemSecondary) pod;
        ImageTextRowHolder holder = (ImageTextRowHolder) baseHolder;

        // Resets selection and hides the icon so a recycled view keeps none of the previous item's
        // state.
        holder.title.setSelected(false);
        holder.image.setSelected(false);

        holder.image.setVisibility(View.GONE);

        holder.title.setText(item.getTitle());
        holder.title.setTextColor(view.getResources().getColor(R.color.drawer_item_color_secondary));

        if (item.getIconResId() > 0) {
            holder.image.setImageResource(item.getIconResId());
            holder.image.setVisibility(View.VISIBLE);
        }

        // Color the parenthesized part of the title
        if (item.getTitle() != null && item.getTitle().contains("(") && item.getTitle().contains(")")) {
            int idx = item.getTitle().indexOf("(");
            Spannable span = new SpannableString(item.getTitle());
            span.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.menu_item_color)), idx, item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Replaces the plain text set above with the spanned version.
            holder.title.setText(span, TextView.BufferType.SPANNABLE);
        }

        // if the api that is being targeted has been set to Lollipop then mod spacing accordingly...
        if (Build.VERSION.SDK_INT >= 21) {
            holder.title.setLetterSpacing(0.00f);
        }

        // Stored under the tag_click_extra key, leaving the view's default tag unused.
        holder.container.setTag(R.id.tag_click_extra, item);
    }

    /**
     * @return The class of the pod that this renderer handles (used to cast and determine renderers)
     */
    @Override
    public final Class getPodClass() {
        return PodDrawerItemSecondary.class;
    }

    /**
     * Gets the layout ID used to inflate this pod's UI
     *
     * @return A layout ID defined in resources
     */
    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_drawer_item;
    }
}
