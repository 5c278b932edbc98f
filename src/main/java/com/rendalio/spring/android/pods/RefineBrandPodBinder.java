/*
 * Binds one brand row in a brand refinement list: avatar, name and a checkmark. Whether the brand
 * is selected is asked of the hosting activity as a RefinementListener, using the fragment's
 * refinement key and the brand id. Selected rows are drawn in blue with a medium typeface. Rows
 * without a brand hide both icons. handleClick and openDetail do nothing.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.callbacks.RefinementListener;
import com.rendalio.spring.android.fragments.BrowseRefineBrandsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.spring.model.Pod;
import com.spring.model.PodProductRefineBrand;

/**
 * RefineBrandPodBinder
 */
public final class RefineBrandPodBinder extends PodItemBinder {

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View view, View.OnClickListener listener) {
        ImageTextImageHolder holder = new ImageTextImageHolder();
        holder.image1 = (ImageView) view.findViewById(R.id.icon);
        holder.text = (TextView) view.findViewById(R.id.title);
        holder.image2 = (ImageView) view.findViewById(R.id.checkmark);
        return holder;
    }


    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
    }


    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder holderParam, View v) {
        PodProductRefineBrand brandPod = (PodProductRefineBrand) pod;
        ImageTextImageHolder holder = (ImageTextImageHolder) holderParam;

        // Both icons are made visible again because a reused row may have been hidden by the
        // no-brand branch below.
        if (brandPod.getBrand() != null) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.image2.setVisibility(View.VISIBLE);

            // The avatar loads with no placeholder.
            ImageLoader.loadImage(brandPod.getBrand().getAvatarUrl(), holder.image1, null);
            holder.text.setText(brandPod.getBrand().getName());

            // Determine if this brand is selected
            boolean selected = false;
            // Selection stays false unless the fragment is a BrowseRefineBrandsFragment and its
            // activity implements RefinementListener. The brand id is passed as a string, so id 17
            // is looked up as "17".
            if (context.getFragment() instanceof BrowseRefineBrandsFragment) {
                BrowseRefineBrandsFragment brbf = (BrowseRefineBrandsFragment) context.getFragment();
                String refinementKey = brbf.refinementKeyName;

                if ((context.getFragment().getActivity() instanceof RefinementListener)) {
                    RefinementListener refinementListener = (RefinementListener) context.getFragment().getActivity();
                    selected = refinementListener.hasRefinement(refinementKey,
                            String.valueOf(brandPod.getBrand().getId()));
                }
            }

            // Both branches set the typeface, text colour and checkmark tint, so a reused row
            // never keeps the other state's styling.
            if (selected) {
                int linkColor = v.getResources().getColor(R.color.spring_blue);
                final Typeface typeface = TypefaceUtils.loadTypeface(v.getContext(), "Gotham-Medium.otf");
                holder.text.setTypeface(typeface);
                holder.text.setTextColor(linkColor);
                holder.image2.setColorFilter(linkColor);
            } else {
                final Typeface typeface = TypefaceUtils.loadTypeface(v.getContext(), "Gotham-Light.otf");
                holder.text.setTypeface(typeface);
                holder.text.setTextColor(v.getResources().getColor(R.color.darkest_grey));
                holder.image2.setColorFilter(v.getResources().getColor(R.color.light_grey));
            }
        } else {
            // INVISIBLE keeps the avatar's space in the layout, while GONE removes the checkmark
            // from it. Clearing the bitmap stops a reused row from keeping the previous brand's
            // avatar.
            holder.image1.setVisibility(View.INVISIBLE);
            holder.image1.setImageBitmap(null);
            holder.image2.setVisibility(View.GONE);
        }

    }


    @Override
    public final void openDetail(Pod pod, Fragment fragment) {

    }


    @Override
    public final Class getPodClass() {
        return PodProductRefineBrand.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_product_refine_brand;
    }
}
