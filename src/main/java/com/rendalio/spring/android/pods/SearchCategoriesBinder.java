/*
 * Binds a row of five fixed category buttons on the search screen and turns a tap on one into
 * opening the category picker. createHolder finds the buttons and their icons, wires the shared
 * click listener, and sizes every cell from the screen width. bindHolder only tags the buttons
 * with the current pod. onItemClick maps the tapped button to a category name and looks in the
 * search fragment's config for a category option with that name, so a button does nothing unless
 * the config holds a matching option.
 */
package com.rendalio.spring.android.pods;

import android.text.TextUtils;
import android.view.View;

import com.rendalio.spring.android.ActivityCategoryPicker;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.fragments.BaseListFragment2;
import com.rendalio.spring.android.fragments.SearchFragment;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.spring.model.Pod;
import com.spring.model.PodSearchTopCategories;
import com.spring.model.ProductRefinement;
import com.spring.model.RefinementOption;

public class SearchCategoriesBinder extends PodItemBinder {
  private static final String LOG_TAG = SearchCategoriesBinder.class.getSimpleName();

  @Override
  public final Class getPodClass() {
    return PodSearchTopCategories.class;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.list_item_pod_search_top_categories;
  }

  @Override
  public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    FiveViewHolder holder = new FiveViewHolder();

    holder.view1 = row.findViewById(R.id.btn_women);
    holder.view2 = row.findViewById(R.id.btn_men);
    holder.view3 = row.findViewById(R.id.btn_kids);
    holder.view4 = row.findViewById(R.id.btn_beauty);
    holder.view5 = row.findViewById(R.id.btn_lifestyle);

    holder.view1.setOnClickListener(listener);
    holder.view2.setOnClickListener(listener);
    holder.view3.setOnClickListener(listener);
    holder.view4.setOnClickListener(listener);
    holder.view5.setOnClickListener(listener);

    // Sizing uses the full screen width from ScreenHelper rather than a measured row width, so it
    // is fixed once, when the holder is created.
    int bounds = ScreenHelper.getInstance().widthPixels;
    int iconSize =
        row.getResources().getDimensionPixelSize(R.dimen.search_category_btn_size);
    int padding = row.getResources().getDimensionPixelSize(R.dimen.common_padding_2x);
    int cellSize = iconSize + padding;
    // shrink the five cells to fit the screen width
    if (bounds < cellSize * 5) {
      // Integer division drops any remainder. Example with assumed sizes of a 60px icon and 16px
      // padding: cellSize is 76 and five cells need 380px, so on a 360px screen cellSize becomes
      // 72 and iconSize 56.
      cellSize = bounds / 5;
      iconSize = cellSize - padding;
    }

    View iv_women = row.findViewById(R.id.iv_women);
    View iv_men = row.findViewById(R.id.iv_men);
    View iv_kids = row.findViewById(R.id.iv_kids);
    View iv_beauty = row.findViewById(R.id.iv_beauty);
    View iv_lifestyle = row.findViewById(R.id.iv_lifestyle);

    // Icons are made square at iconSize, while the buttons below only get their width set to
    // cellSize and keep the height from the layout.
    iv_women.getLayoutParams().width = iconSize;
    iv_women.getLayoutParams().height = iconSize;
    iv_men.getLayoutParams().width = iconSize;
    iv_men.getLayoutParams().height = iconSize;
    iv_kids.getLayoutParams().width = iconSize;
    iv_kids.getLayoutParams().height = iconSize;
    iv_beauty.getLayoutParams().width = iconSize;
    iv_beauty.getLayoutParams().height = iconSize;
    iv_lifestyle.getLayoutParams().width = iconSize;
    iv_lifestyle.getLayoutParams().height = iconSize;

    holder.view1.getLayoutParams().width = cellSize;
    holder.view2.getLayoutParams().width = cellSize;
    holder.view3.getLayoutParams().width = cellSize;
    holder.view4.getLayoutParams().width = cellSize;
    holder.view5.getLayoutParams().width = cellSize;

    return holder;
  }

  @Override
  public final void onItemClick(PodItemContext context, Pod pod, View view) {
    // Taps act only when the row is hosted by a SearchFragment; in any other fragment the click is
    // ignored.
    if (!SearchFragment.class.isInstance(context.getFragment())) {
    } else {
      String cat = null;
      // An id outside the five buttons leaves cat null, which the isEmpty check below turns into a
      // no-op.
      switch (view.getId()) {
        case R.id.btn_women:
          cat = "women";
          break;
        case R.id.btn_men:
          cat = "men";
          break;
        case R.id.btn_kids:
          cat = "kids";
          break;
        case R.id.btn_beauty:
          cat = "beauty";
          break;
        case R.id.btn_lifestyle:
          cat = "lifestyle";
          break;
      }

      final BaseListFragment2 fragment = (SearchFragment) context.getFragment();
      // A null refinement or a null cat skips the search entirely.
      final ProductRefinement category =
          LinkRouter.findCategoryRefinement(fragment.dataStore.getConfig(context.getController()));
      if (category != null && !TextUtils.isEmpty(cat)) {
        for (RefinementOption item : category.getRefinementOptions()) {
          // Names match case-insensitively, so an option named "Women" matches "women". Only the
          // first match opens the picker, and then the loop stops.
          if (cat.equalsIgnoreCase(item.getName())) {
            ActivityCategoryPicker.open(fragment, item);
            break;
          }
        }
      }
    }
  }

  @Override
  public final void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View view) {
    // Both casts assume the pod is of the class from getPodClass and the holder came from
    // createHolder. Any other type throws ClassCastException.
    final PodSearchTopCategories searchPod = (PodSearchTopCategories) pod;
    final FiveViewHolder h5 = (FiveViewHolder) holder;
    // Every button gets the current pod as its plain tag. The tag is replaced on each bind, so the
    // buttons point at the pod bound most recently.
    h5.view1.setTag(searchPod);
    h5.view2.setTag(searchPod);
    h5.view3.setTag(searchPod);
    h5.view4.setTag(searchPod);
    h5.view5.setTag(searchPod);
  }
}
