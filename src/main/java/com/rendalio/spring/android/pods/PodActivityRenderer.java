/*
 * Binds activity feed pods to their list row layout. createHolder looks up the photo and text
 * views once, and bindHolder casts the pod to an activity item and fills those views. openItem
 * starts the alerts screen at the item's link. initView does nothing, and getPodClass and
 * getLayoutId report the pod type and the layout this renderer handles.
 */
package com.rendalio.spring.android.pods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.spring.model.Pod;
import com.spring.model.PodActivityItem;

public class PodActivityRenderer extends PodItemBinder {

  private static final String tag = PodActivityRenderer.class.getSimpleName();

  @Override public final void initView(PodItemContext podItemContext, Pod pod, View view) {}

  @Override
  public final RowHolder createHolder(PodItemContext podItemContext, Pod pod, View view, View.OnClickListener clickListener) {
    PodActivityHolder holder = new PodActivityHolder();
    holder.photo = (ImageView) view.findViewById(R.id.image);
    holder.title = (TextView) view.findViewById(R.id.title);
    holder.description = (TextView) view.findViewById(R.id.description);
    holder.date = (TextView) view.findViewById(R.id.date);
    return holder;
  }

  @Override
  public final void bindHolder( PodItemContext theContext, Pod dataSource,
                                RowHolder theViewHolder, View convertView) {

    // Both casts require a PodActivityItem pod and the holder built by createHolder; any other
    // type throws ClassCastException.
    PodActivityItem data = (PodActivityItem) dataSource;
    PodActivityHolder holder = (PodActivityHolder) theViewHolder;

    ImageLoader.loadImage(data.getPhotoUrl(), holder.photo, null);
    holder.title.setText(data.getTitle());
    holder.description.setText(data.getText());

    // Elapsed time is shown in the largest whole unit, using integer division, and anything under
    // 60 s reads 1m; for example, 150 s gives 2m, 7200 s gives 2h and 90000 s gives 1d.
    int timeAgoSec = data.getTimeAgoSec();
    String timeAgoStr;
    if (timeAgoSec < 60) {
      timeAgoStr = "1m";
    } else if (timeAgoSec < 60 * 60) {
      timeAgoStr = (timeAgoSec / 60) + "m";
    } else if (timeAgoSec < 24 * 60 * 60) {
      timeAgoStr = (timeAgoSec / 60 / 60) + "h";
    } else {
      timeAgoStr = (timeAgoSec / 60 / 60 / 24) + "d";
    }

    holder.date.setText(timeAgoStr);
  }

  @Override public final Class getPodClass() {
    return PodActivityItem.class;
  }

  @Override public final int getLayoutId() {
    return R.layout.list_item_pod_activity_item;
  }


  @Override public final void openItem(Pod theData, Fragment theFrag) {

    PodActivityItem data = (PodActivityItem) theData;
    String url = data.getLink();

    // The alerts screen receives the item's link and the localized alerts title.
    Intent intent = ActivityShell.createIntent(theFrag.getActivity(), AlertsFragment.class);
    AlertsFragment.addExtras(intent, url, theFrag.getResources().getString(R.string.alerts));
    theFrag.startActivity(intent);
  }
}
