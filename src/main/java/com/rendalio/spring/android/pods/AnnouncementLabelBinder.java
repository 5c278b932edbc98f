/*
 * Binds PodAnnouncementLabel pods to a single-label row whose height, background colour and text
 * come from the pod. createHolder keeps only the label view and wires no click listener.
 * bindHolder sets every property on each bind, with a fallback for each unset value.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.spring.model.Pod;
import com.spring.model.PodAnnouncementLabel;

public class AnnouncementLabelBinder extends PodItemBinder {
    private static final String TAG = AnnouncementLabelBinder.class.getSimpleName();

    @Override
    public final Class getPodClass() {
        return PodAnnouncementLabel.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_announcement_label;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View rowView, View.OnClickListener clickListener) {
        final SingleTextHolder holder = new SingleTextHolder();

        holder.text = (TextView) rowView.findViewById(R.id.label);

        return holder;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View sender) {
        final StringBuilder buffer = new StringBuilder();

        buffer.append(TAG).append(" handleClick:");
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder viewHolder, View rowView) {
        final PodAnnouncementLabel item = (PodAnnouncementLabel) pod;
        final SingleTextHolder holder = (SingleTextHolder) viewHolder;

        int height = item.getHeight();

        // A non-zero height is applied to both the row and the label through ScreenHelper. Zero
        // means no fixed height, so both sets of layout params fall back to WRAP_CONTENT.
        if (item.getHeight() != 0)
        {
            ScreenHelper.getInstance().setViewHeight(rowView, height);
            ScreenHelper.getInstance().setViewHeight(holder.text, height);
        }
        else
        {
            rowView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.text.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // AttributedLabelStyler.toColorInt converts the colour string. A null colour gives a
        // transparent background instead of leaving the previous one in place.
        if (item.getColor() != null)
        {
            int color = AttributedLabelStyler.toColorInt(item.getColor());

            holder.text.setBackgroundColor(color);
        }
        else
        {
            holder.text.setBackgroundColor(Color.TRANSPARENT);
        }

        // Clearing first means a null or empty label leaves the view blank instead of showing
        // earlier text.
        holder.text.setText("");

        if (!TextUtils.isEmpty(item.getText()))
        {
            holder.text.setText(item.getText());
        }

    }
}
