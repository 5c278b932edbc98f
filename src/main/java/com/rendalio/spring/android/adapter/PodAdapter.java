/*
 * Feeds a list of pods to a list view and hands each row's creation and binding to the binder that
 * the PodRegistry singleton returns for the pod's type. Row view types come from the registry's
 * index for each type, so the list only hands recycled views back to rows of the same type.
 * Binders get a PodAdapterHost, which gives them the fragment, the controller and the shared
 * selection state, plus one click listener that every row shares. setPods must be called before
 * rows are requested, because getItem reads the list directly.
 */
package com.rendalio.spring.android.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.PodRegistry;
import com.rendalio.spring.android.pods.PodItemBinder;
import com.rendalio.spring.android.pods.PodItemContext;
import com.rendalio.spring.android.pods.PodViewState;
import com.rendalio.spring.android.pods.RowHolder;
import com.spring.model.Pod;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows a list of pods. Each pod is rendered by the
 * {@link PodItemBinder} registered for its type in the {@link PodRegistry}.
 */
public class PodAdapter extends BaseAdapter {
    final static String TAG = PodAdapter.class.getSimpleName();
    
    Fragment fragment;
    DataFragment controller;
    
    private float density;
    private int padding;
    private List<Pod> pods;
    
    private LayoutInflater inflater;
    private View.OnClickListener clickListener = new PodClickListener(this);
    /**
     * Shared view state that binders reach through host.getOptions(); it is created once per
     * adapter.
     */
    public PodViewState selection;
    public PodItemContext host = new PodAdapterHost(this);
    
    public PodAdapter(Fragment fragment, DataFragment controller) {
        this.fragment = fragment;
        this.controller = controller;
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.padding = fragment.getResources().getDimensionPixelSize(R.dimen.common_padding_1x);
        this.density = fragment.getResources().getDisplayMetrics().density;
        this.selection = new PodViewState();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        // The number of view types is the number of registered pods, so every index stored in
        // podIndices must be below this count.
        final PodRegistry registry = PodRegistry.getInstance();
        
        return registry.pods.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        final Pod pod = (Pod) getItem(position);
        final PodRegistry registry = PodRegistry.getInstance();
        
        // Each pod's type needs an entry in podIndices; with no entry, the null Integer makes
        // intValue() throw.
        return registry.podIndices.get(pod.getType()).intValue();
    }
    
    /**
     * A null list becomes an empty list, so getCount reports zero rows. A non-null list is kept by
     * reference, so later changes to it show up on the next refresh.
     */
    public final void setPods(List<Pod> pods) {
        if (pods == null) {
            this.pods = new ArrayList<Pod>();
        } else {
            this.pods = pods;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Pod pod = (Pod) getItem(position);
        final PodItemBinder podInfo = PodRegistry.getInstance().getPod(pod.getType()); 
        
        // A holder is created only for a new view; a recycled view keeps the holder built for the
        // same view type.
        if (convertView == null) {
            // Binders without a layout id get an empty view.
            if (podInfo.getLayoutId() > 0) {
                convertView = inflater.inflate(podInfo.getLayoutId(), parent, false);
            } else {
                convertView = new View(parent.getContext());
            }
            convertView.setTag(podInfo.createHolder(host, pod, convertView, clickListener));
        } 

        RowHolder holder = (RowHolder)convertView.getTag();
        // Stores the type on the holder so rebindVisibleViews can find this row's binder later.
        holder.key = pod.getType();
        
        // Binding is skipped while the fragment is missing or not added, so the row keeps whatever
        // content it last showed.
        if (fragment != null && fragment.isAdded()) {
            podInfo.bindHolder(host, pod, holder, convertView);
        } 
        
        return convertView;
    }

    @Override
    public int getCount() {
        return (pods != null ? this.pods.size() : 0);
    }
    
    @Override
    public Object getItem(int position) {
        return pods.get(position);
    }

    public static void rebindVisibleViews(AbsListView listView) {
        // Walks the rows now on screen and maps each adapter position to a child index by
        // subtracting the first visible position; for example, positions 5 to 8 map to children 0
        // to 3. Each row tagged with a RowHolder is passed to recycleHolder on the binder for its
        // stored key.
        for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
            View view = listView.getChildAt(i - listView.getFirstVisiblePosition());
            if (view.getTag() instanceof RowHolder) {
                RowHolder holder = (RowHolder)view.getTag();
                PodItemBinder podInfo = PodRegistry.getInstance().getPod(holder.key);
                podInfo.recycleHolder(view, holder);
            }
        }
    }
}
