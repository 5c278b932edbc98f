package com.rendalio.spring.android.pods;

import android.support.v4.app.Fragment;
import android.view.View;

import com.spring.model.Pod;

/**
 * One subclass per Pod type. getPodClass and getLayoutId pick the pod and the layout. bindFragment
 * and recycleHolder are optional hooks that do nothing by default.
 */
public abstract class PodItemBinder<T extends Pod, Y extends RowHolder> {
    public abstract Class getPodClass();

    public abstract int getLayoutId();

    public abstract Y createHolder(
            PodItemContext context,
            T pod,
            View rowView,
            View.OnClickListener clickListener
    );

    public void bindFragment(
            T pod,
            Fragment fragment
    ) {
    }

    public abstract void bindHolder(
            PodItemContext context,
            T pod,
            Y holder,
            View rowView
    );

    public void recycleHolder(
            View rowView,
            Y holder) {
    }

    public abstract void handleClick(
            PodItemContext context,
            T pod,
            View sender
    );
}
