/*
 * Shows a vendor's Facebook, Twitter and Instagram links as three tappable containers and opens
 * the tapped one through an ACTION_VIEW intent. createHolder gives all three containers the same
 * click listener. bind hides each container whose URL is empty. handleClick tells the containers
 * apart by view id.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodVendorSocial;

public final class SocialBinder extends PodItemBinder {

    @Override
    public RowHolder createHolder( PodItemContext context, Pod pod, View itemView, View.OnClickListener listener )
    {
        ThreeViewsHolder holder = new ThreeViewsHolder();

        holder.view1 = (View)itemView.findViewById( R.id.facebook_container );
        holder.view2 = (View)itemView.findViewById( R.id.twitter_container );
        holder.view3 = (View)itemView.findViewById( R.id.instagram_container );

        // One listener serves all three containers, so handleClick has to branch on the clicked
        // view's id.
        holder.view1.setOnClickListener( listener );
        holder.view2.setOnClickListener( listener );
        holder.view3.setOnClickListener( listener );

        return holder;
    }

    @Override
    public void bind(PodItemContext context, Pod pod, RowHolder holder, View view) {
        PodVendorSocial pod_social = (PodVendorSocial)pod;
        ThreeViewsHolder sHolder =( ThreeViewsHolder )holder;

        // A container is visible only when its URL is non-empty, and a GONE view gets no taps, so
        // handleClick only parses URLs that passed this check. The pod is stored as the view's tag
        // only while the container is shown.
        if (!TextUtils.isEmpty( pod_social.getFacebookUrl() )) {
            sHolder.view1.setVisibility(View.VISIBLE);
            sHolder.view1.setTag( pod_social );
        } else {
            sHolder.view1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty( pod_social.getTwitterUrl() )) {
            sHolder.view2.setVisibility(View.VISIBLE);
            sHolder.view2.setTag( pod_social );
        } else {
            sHolder.view2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty( pod_social.getInstagramUrl() )) {
            sHolder.view3.setVisibility(View.VISIBLE);
            sHolder.view3.setTag( pod_social );
        } else {
            sHolder.view3.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleClick(PodItemContext context, Pod pod, View view) {
        PodVendorSocial socialPod = (PodVendorSocial)pod;

        // Ids other than the three containers fall through and nothing happens. Each branch starts
        // the intent from the clicked view's own context.
        if (view.getId() == R.id.facebook_container) {
            Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( socialPod.getFacebookUrl() ) );
            view.getContext().startActivity( i );

        } else if (view.getId() == R.id.twitter_container) {
            Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( socialPod.getTwitterUrl() ) );
            view.getContext().startActivity( i );

        } else if (view.getId() == R.id.instagram_container) {
            Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( socialPod.getInstagramUrl() ) );
            view.getContext().startActivity( i );
        }
    }

    @Override
    public Class getPodClass()
    {
        return PodVendorSocial.class;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.list_item_pod_vendor_social;
    }

}
