/*
 * Binds an order-details pod to two text views, the order id and the date the order was placed. As
 * a side effect it copies the id into the hosting OrderDetailsFragment when that is the host's
 * fragment. Clicks on the id are wired, but onClick does nothing.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.OrderDetailsFragment;
import com.spring.model.Pod;
import com.spring.model.PodOrderDetailsProduct;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  Renders a list order details product item pod.
 */
public class PodOrderDetailsProductRenderer extends PodItemBinder {

    private static final String TAG = PodOrderDetailsProductRenderer.class.getSimpleName();

    @Override
    public final RowHolder createViewHolder(PodItemContext host, Pod pod, View root, View.OnClickListener itemClickListener) {
    	DualTextHolder2 holder = new DualTextHolder2();
    	holder.title = (TextView) root.findViewById(R.id.tv_order_id);
    	holder.subtitle = (TextView) root.findViewById(R.id.tv_order_placed_date);
    	holder.title.setOnClickListener(itemClickListener);
        return holder;
    }

    @Override
    public final void onClick(PodItemContext host, Pod pod, View view) {
    	
    }

    @Override
    public final void bindViewHolder(PodItemContext host, Pod pod, RowHolder rowHolder, View container) {
            PodOrderDetailsProduct orderPod = (PodOrderDetailsProduct) pod;
            DualTextHolder2 holder = (DualTextHolder2) rowHolder;

            // A fixed US locale keeps the month abbreviation in English, giving an abbreviated
            // month, two-digit day and four-digit year. A new formatter is made on each bind.
            SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
            // createdAt is in seconds; multiplying by 1000L yields the long milliseconds Date
            // expects without int overflow.
            String date = format.format(new Date(orderPod.getCreatedAt() * 1000L));
            holder.subtitle.setText(date);
            holder.title.setText(orderPod.getId());
            
            // Binding is what sets the fragment's orderId, so the id is only available there once
            // this row has been bound.
            if(host.getFragment() instanceof OrderDetailsFragment){
            	((OrderDetailsFragment)host.getFragment()).orderId = orderPod.getId();
            }
    }

    @Override
    public final Class getPodClass() {
        return PodOrderDetailsProduct.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_order_details_product;
    }

    
}
