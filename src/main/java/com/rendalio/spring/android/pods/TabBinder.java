/*
 * Serves PodVendorTab pods with the list_item_pod_vendor_tab layout. createHolder only finds the
 * radio group and stores it in a ChoiceHolder. bind and handleClick leave the row unchanged, so
 * the radio group keeps the state the layout gives it.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.RadioGroup;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodVendorTab;

public final class TabBinder extends PodItemBinder
{
    @Override
    public RowHolder createHolder( PodItemContext context, Pod pod, View itemView, View.OnClickListener listener )
    {
        ChoiceHolder holder = new ChoiceHolder();

        holder.radioGroup = (RadioGroup)itemView.findViewById( R.id.radio_group );

        return holder;
    }

    @Override
    public void bind(PodItemContext context, Pod pod, RowHolder holder, View view) {

    }

    @Override
    public void handleClick(PodItemContext context, Pod pod, View view) {

    }

    @Override
    public Class getPodClass()
    {
        return PodVendorTab.class;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.list_item_pod_vendor_tab;
    }

}
