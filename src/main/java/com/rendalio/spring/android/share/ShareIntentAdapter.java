/*
 * Binds each ResolveInfo in the list to a row inflated from the share-intent item layout, showing
 * the owning application's icon and label, both loaded through the activity's PackageManager. Rows
 * are recycled through convertView, with a ShareIntentViewHolder kept in the view's tag so the
 * child lookups happen once per inflated row.
 */
package com.rendalio.spring.android.share;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;

import java.util.List;

/** Adapter to show share options in share intent dialog list. */
final class ShareIntentAdapter extends ArrayAdapter<ResolveInfo> {

    private Activity activity;
    private int layoutResource;
    private LayoutInflater inflater;

    public ShareIntentAdapter(Activity context, List<ResolveInfo> objects) {
        super(context, R.layout.list_item_share_intent, objects);
        activity = context;
        layoutResource = R.layout.list_item_share_intent;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ShareIntentViewHolder holder;

        // A null convertView means there is no row to reuse, so one is inflated with a null parent
        // and its holder is stored as the tag; a reused row must carry the holder set here, or the
        // cast below fails.
        if (view == null) {
            view = inflater.inflate(layoutResource, null);
            holder = new ShareIntentViewHolder();
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ShareIntentViewHolder) view.getTag();
        }

        final ResolveInfo resolveInfo = getItem(position);
        holder.icon.setImageDrawable(resolveInfo.activityInfo.applicationInfo.loadIcon(activity.getPackageManager()));
        holder.title.setText(resolveInfo.activityInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString());

        return view;
    }

}
