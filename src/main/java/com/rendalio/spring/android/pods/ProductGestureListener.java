/*
 * Handles taps on a product row's image gallery. A confirmed single tap opens the full-screen
 * image viewer at the image currently selected. A double tap plays the like fade and favorites the
 * product unless it already is a favorite. Both read the PodProduct from the gallery's tag, so
 * bindViewHolder must have tagged the gallery before any tap.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.rendalio.spring.android.ActivityShellTransparent;
import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.ImageViewPagerFragment;
import com.spring.model.PodProduct;

final class ProductGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PodProductCard owner;
    final PodItemContext host;
    final ProductBannerHolder holder;

    ProductGestureListener(PodProductCard owner, PodItemContext host, ProductBannerHolder holder) {
        this.owner = owner;
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // image click to full-screen viewer
        Intent intent = ActivityShellTransparent.createIntent(host.getFragment().getActivity(),
                ImageViewPagerFragment.class);
        PodProduct podProduct = (PodProduct) holder.gallery.getTag();
        // The Gallery's selected position is a large virtual index, since bindViewHolder selects
        // near Integer.MAX_VALUE / 2, so it is passed through the adapter's wrapIndex before going
        // to the viewer.
        int mappedIndex = ((ImageGalleryAdapter) holder.gallery.getAdapter()).wrapIndex(holder.gallery.getSelectedItemPosition());
        ImageViewPagerFragment.putImageArgs(intent, podProduct.getProduct().getImgixPaths(), mappedIndex);

        // animations
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the gallery becomes the shared element of a scene transition
            // under the given transition name, which the viewer must use for its matching view.
            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(host.getFragment().getActivity(),
                    holder.gallery, "uE4yddX2").toBundle();
            FragmentActivity activity = (FragmentActivity) host.getFragment().getActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(intent, options);
            } else {
                activity.startActivity(intent);
            }
        } else {
            // pre-lollipop we fade full screen overlays
            host.getFragment().setAllowEnterTransitionOverlap(true);
            // Older versions start the viewer from the fragment and replace the enter animation
            // with a fade-in and no exit animation.
            host.getFragment().startActivity(intent);
            host.getFragment().getActivity().overridePendingTransition(R.anim.abc_fade_in, 0);
        }

        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // autolike on image double-tap
        owner.fadeView(holder.likeIndicator);

        PodProduct podProduct = (PodProduct) holder.gallery.getTag();

        // lock out multiple-clicks
        if (!com.requests.core.EventBus.getInstance().isPending(PodProductCard.getLikeKey(podProduct))) {
            BaseDataActivity baseActivity = (BaseDataActivity) host.getFragment().getActivity();
            DataCallbackHolder callback = (DataCallbackHolder) host.getFragment();
            // A double tap never unlikes: an already favorited product stays as it is, though the
            // heart fade above still plays, even when a like request is pending.
            if (!podProduct.getProduct().isFavorite()) {
                podProduct.getProduct().setFavorite(true);
                podProduct.getProduct().setFavoritesCount(podProduct.getProduct().getFavoritesCount() + 1);
                owner.addLike(baseActivity, callback, podProduct);
            }
        }

        return true;
    }
}
