/*
 * Renders a flat list of refinement options as a tree picker. Each row is styled by whether its id
 * is in selectedIds, whether it has sub-options and whether it has a parent. Options without a
 * parent show their names in upper case. Row subviews are cached in a TreePickerViewHolder, and
 * callers assign both options and selectedIds directly.
 */
package com.rendalio.spring.android.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.spring.model.RefinementOption;

import java.util.HashSet;
import java.util.List;

/**
 * Adapter showing refinement options as a tree; options whose id is in
 * the selected set are highlighted.
 */
public final class TreePickerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int indentPadding;
    
    public List<RefinementOption> options;
    /**
     * Must be non-null whenever rows are bound, because getView calls contains on it.
     */
    public HashSet<String> selectedIds;

    public TreePickerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        // The left indent given to the divider of leaf rows and unselected rows.
        this.indentPadding = context.getResources().getDimensionPixelSize(R.dimen.common_padding_1_5x);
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
        TreePickerViewHolder holder;

        if (convertView == null) {
            holder = new TreePickerViewHolder();
            convertView = inflater.inflate(R.layout.list_item_tree_picker, parent, false);
            holder.parent = convertView.findViewById(R.id.parent);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.checkmark = (ImageView) convertView.findViewById(R.id.checkmark);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (TreePickerViewHolder) convertView.getTag();
        }

        final RefinementOption type = (RefinementOption) getItem(position);
        
        if (type.getParent() == null) {
        	holder.title.setText(type.getName().toUpperCase());
        } else {
        	holder.title.setText(type.getName());
        }
        
        // The leftMargin is changed on the divider's existing layout params object, not on a new
        // one.
        final ViewGroup.MarginLayoutParams dividerParam = (ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams();

        // A selected row always gets the medium typeface and a blue title; the checkmark,
        // background and divider then depend on sub-options and parent.
        if (selectedIds.contains(type.getId())) {
        	final Typeface medium = TypefaceUtils.loadTypeface(convertView.getContext(), "Gotham-Medium.otf");
            final int blue = convertView.getResources().getColor(R.color.spring_blue);
            
        	holder.title.setTypeface(medium);
        	holder.title.setTextColor(blue);
            holder.checkmark.setVisibility(View.VISIBLE);
        	
        	// A selected option with sub-options gets an opaque white background and a full-width
        	// divider. Its checkmark shows only when it has a parent, so a selected top-level
        	// group shows no check.
        	if (type.getSubOptions() != null && type.getSubOptions().size() > 0) {
	        	if (type.getParent() != null) {
	        		holder.parent.setBackgroundColor(0xFFFFFFFF);
	        		holder.checkmark.setVisibility(View.VISIBLE);
	            	dividerParam.leftMargin = 0;
	        	}else {
	        		holder.parent.setBackgroundColor(0xFFFFFFFF);
	        		holder.checkmark.setVisibility(View.INVISIBLE);
	            	dividerParam.leftMargin = 0;
	        	}
        	} else{
        		// A selected leaf gets a transparent background, a hidden checkmark and an
        		// indented divider.
        		holder.parent.setBackgroundColor(0x00000000);
        		holder.checkmark.setVisibility(View.INVISIBLE);
            	dividerParam.leftMargin = indentPadding;
        	}
        } else {
        	// An unselected row sets every styled property, including typeface, color, checkmark,
        	// background and divider indent, so nothing carries over from a recycled selected row.
        	final Typeface light = TypefaceUtils.loadTypeface(convertView.getContext(), "Gotham-Light.otf");            
        	final int darkest = convertView.getResources().getColor(R.color.darkest_grey);
        	
        	holder.title.setTypeface(light);
        	holder.title.setTextColor(darkest);
        	holder.checkmark.setVisibility(View.INVISIBLE);
    		holder.parent.setBackgroundColor(0x00000000);
        	dividerParam.leftMargin = indentPadding;
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return (options != null ? options.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }
}
