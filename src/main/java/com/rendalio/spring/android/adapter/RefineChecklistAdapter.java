/*
 * Renders refinement options as checklist rows and asks the supplied SelectionChecker, row by row,
 * whether each option is selected. Selected rows get the medium typeface with a blue title and
 * checkmark. Unselected rows get the light typeface and a grey checkmark. An option shows the
 * string of its attributed name when it has one, and its plain name otherwise. Callers assign
 * refinementOptions directly, and the adapter reads it without copying.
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
import com.rendalio.spring.android.pods.AttributedLabelStyler;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.spring.model.RefinementOption;

import java.util.List;

/**
 * Adapter showing refinement options as a checklist; options reported as
 * selected by the {@link SelectionChecker} are highlighted.
 */
public final class RefineChecklistAdapter extends BaseAdapter {
    private SelectionChecker selectionChecker;

    private LayoutInflater inflater;
    /**
     * Must be set before rows are requested; a null list counts as zero rows.
     */
    public List<RefinementOption> refinementOptions;

    public RefineChecklistAdapter(Context context, SelectionChecker selectionChecker) {
        this.inflater = LayoutInflater.from(context);
        this.selectionChecker = selectionChecker;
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
        ChecklistViewHolder holder;

        // A new row is inflated and its subviews are cached in a ChecklistViewHolder stored as the
        // tag; a recycled row reuses that holder.
        if (convertView == null) {
            holder = new ChecklistViewHolder();
            convertView = inflater.inflate(R.layout.list_item_browse_refine_checklist, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.checkmark = (ImageView) convertView.findViewById(R.id.checkmark);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ChecklistViewHolder) convertView.getTag();
        }

        RefinementOption type = (RefinementOption) getItem(position);

        // Typefaces and colors are looked up again on every bind.
        final Typeface light = TypefaceUtils.loadTypeface(convertView.getContext(), "Gotham-Light.otf");
        final Typeface medium = TypefaceUtils.loadTypeface(convertView.getContext(), "Gotham-Medium.otf");
        final int grey = convertView.getResources().getColor(R.color.light_grey);
        final int blue = convertView.getResources().getColor(R.color.spring_blue);
        
        // Clears text left over from a recycled row before either branch sets new text.
        holder.title.setText(null);
        if (type.getAttributedName() != null) {
            holder.title.setText(type.getAttributedName().getString());
            // Both branches set the typeface and checkmark tint, so a recycled row does not keep
            // the previous row's selected look.
            if (selectionChecker.isSelected(type)) {
                holder.title.setTypeface(medium);
                holder.title.setTextColor(blue);
                holder.checkmark.setColorFilter(blue);
            } else {
                holder.checkmark.setColorFilter(grey);                    
                holder.title.setTypeface(light);
                // Unselected attributed rows take their styling from AttributedLabelStyler rather
                // than a fixed text color.
                AttributedLabelStyler.applyAttributedText(holder.title, type.getAttributedName());
            }
        } else {
            holder.title.setText(type.getName());
            if (selectionChecker.isSelected(type)) {
                holder.title.setTypeface(medium);
                holder.title.setTextColor(blue);
                holder.checkmark.setColorFilter(blue);
            } else {
                // An unselected plain row resets its text color to darkest grey, which undoes the
                // blue from a selected row that used this view before.
                final int darkest = convertView.getResources().getColor(R.color.darkest_grey);
                holder.checkmark.setColorFilter(grey);                    
                holder.title.setTypeface(light);
                holder.title.setTextColor(darkest);                
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return (refinementOptions != null ? refinementOptions.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return refinementOptions.get(position);
    }
}
