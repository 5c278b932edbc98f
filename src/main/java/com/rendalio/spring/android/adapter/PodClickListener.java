/*
 * Sends a click on a pod view to the binder registered for that pod's type. The pod is taken from
 * the view's plain tag or, failing that, from the tag stored under tag_click_extra. A click with
 * neither tag, or with a type that has no binder, does nothing.
 */
package com.rendalio.spring.android.adapter;

import android.view.View;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.PodRegistry;
import com.rendalio.spring.android.pods.PodItemBinder;
import com.spring.model.Pod;

final class PodClickListener implements View.OnClickListener {
    final PodAdapter adapter;
    
    PodClickListener(PodAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View v) {
        Pod pod = null;
        if (v.getTag() != null && v.getTag() instanceof Pod) {
            pod = (Pod)v.getTag();
        } else {
            Object extra = v.getTag(R.id.tag_click_extra);
            if (extra != null && extra instanceof Pod) {
                pod = (Pod) extra;
            } 
        }

        if (pod != null) {
            PodItemBinder binder = PodRegistry.getInstance().getPod(pod.getType());
            if (binder != null) {
                binder.handleClick(adapter.host, pod, v);
            }
        }
    }
}
