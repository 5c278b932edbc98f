/*
 * Binds an order row in a user profile list: the product image, author and product name, placement
 * date and status. createHolder looks up the views once into an ImageTextsHolder, and bind fills
 * them for each order pod. openDetail starts OrderDetailsFragment inside ActivityShell, passing
 * the order id. getPodClass and getLayoutId tell the surrounding list which pod type and layout
 * this binder serves.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.OrderDetailsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodUserProfileOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PodUserProfileOrderBinder extends PodItemBinder
{

    @Override
    public RowHolder createHolder( PodItemContext context, Pod pod, View itemView, View.OnClickListener listener )
    {
        ImageTextsHolder holder = new ImageTextsHolder();

        holder.image = (ImageView)itemView.findViewById( R.id.photo );
        holder.text1 = (TextView)itemView.findViewById( R.id.tv_author_name );
        holder.text2 = (TextView)itemView.findViewById( R.id.tv_product_name );
        holder.text3 = (TextView)itemView.findViewById( R.id.placed );
        holder.text4 = (TextView)itemView.findViewById( R.id.status );

        return holder;
    }

    @Override
    public void bind(PodItemContext context, Pod pod, RowHolder holder, View view) {
        // The pod must be a PodUserProfileOrder and the holder the ImageTextsHolder made by
        // createHolder, or the casts throw ClassCastException.
        PodUserProfileOrder pod_order = (PodUserProfileOrder)pod;

        ImageTextsHolder tHolder =( ImageTextsHolder )holder;
        tHolder.text1.setText(pod_order.getProduct().getAuthor().getName());
        tHolder.text2.setText( pod_order.getProduct().getName());

        // createdAt is in seconds
        SimpleDateFormat sdf = new SimpleDateFormat( "MMM dd, yyyy", Locale.US );
        // Multiplying by 1000L keeps the product in long arithmetic, so 3,000,000 seconds becomes
        // 3,000,000,000 milliseconds, past the int limit. The US locale fixes English month
        // abbreviations whatever the device language.
        String timestamp = sdf.format( new Date( pod_order.getCreatedAt() * 1000L ) );
        // placed_on is a format string that takes the formatted date as its argument.
        tHolder.text3.setText( view.getResources().getString(R.string.placed_on, timestamp));

        if (!TextUtils.isEmpty(pod_order.getStatus())) {
            String status = pod_order.getStatus();
            // Capitalises only the first letter, so "SHIPPED" or "shipped" shows as "Shipped".
            // When status is empty, text4 is cleared.
            tHolder.text4.setText( TextUtils.isEmpty( status ) ? null
                    : status.substring( 0, 1 ).toUpperCase() + status.substring( 1 ).toLowerCase() );
        } else {
            tHolder.text4.setText( null );
        }
        
        // The product must have at least one imgix path. Only the first is used, sized to the row
        // view's current width and height.
        String url = ImageLoader.buildImgixUrl( view.getContext(), (ImgixPath)pod_order.getProduct().getImgixPaths().get(0), view.getWidth(), view.getHeight() );
        ImageLoader.loadImage( url, tHolder.image, null );

    }

    @Override
    public void handleClick(PodItemContext context, Pod pod, View view) {

    }

    @Override
    public void openDetail( Pod pod, Fragment fragment )
    {
        PodUserProfileOrder orderPod = (PodUserProfileOrder)pod;

        Intent i = ActivityShell.createIntent( fragment.getActivity(), OrderDetailsFragment.class );
        // Only the order id is put into the intent.
        OrderDetailsFragment.putOrderId( i, orderPod.getId() );

        fragment.startActivity( i );
    }

    @Override
    public Class getPodClass()
    {
        return PodUserProfileOrder.class;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.list_item_pod_user_profile_order;
    }


}
