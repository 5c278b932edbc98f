/*
 * Lists adjustments, each with a title, a description and an optional details row whose tag holds
 * the link URL. One AdjustmentLinkClickListener is shared by every row and opens that tagged URL
 * on click.
 */
package com.rendalio.spring.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.SpringAdjustments;

import java.util.List;

/**
 * Adapter listing spring adjustments, each with an optional details link.
 */
public final class SpringAdjustmentsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private View.OnClickListener clickListener = new AdjustmentLinkClickListener(this);
    /**
     * Callers assign this list; a null list gives zero rows.
     */
    public List<SpringAdjustments.Adjustment> adjustments;
    
    public SpringAdjustmentsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdjustmentViewHolder holder;

        if (convertView == null) {
            holder = new AdjustmentViewHolder();
            convertView = inflater.inflate(R.layout.list_item_spring_adjustments, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.detailsParent = convertView.findViewById(R.id.detailsParent);
            holder.details = (TextView) convertView.findViewById(R.id.details);
            convertView.setTag(holder);
            // The listener is attached once, when the row is created; the URL it opens changes on
            // each bind through the tag.
            holder.detailsParent.setOnClickListener(clickListener);
        } else {
            holder = (AdjustmentViewHolder) convertView.getTag();
        }

        final SpringAdjustments.Adjustment type = (SpringAdjustments.Adjustment) getItem(position);
        holder.title.setText(type.getTitle());
        holder.description.setText(type.getDescription());
        
        // The details row shows only when both the text and the link are non-empty; for example,
        // text with an empty link hides it. Setting GONE also keeps a recycled row from showing a
        // stale link.
        if (TextUtils.isEmpty(type.getDetailsText()) || TextUtils.isEmpty(type.getDetailsLink())) {
            holder.detailsParent.setVisibility(View.GONE);
        } else {
            holder.detailsParent.setVisibility(View.VISIBLE);
            // The click listener reads this tag as the URL to open.
            holder.detailsParent.setTag(type.getDetailsLink());
            holder.details.setText(type.getDetailsText());
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return (adjustments != null ? adjustments.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return adjustments.get(position);
    }
}
