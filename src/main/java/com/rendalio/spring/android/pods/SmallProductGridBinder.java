/*
 * Binds a pod that holds child pods as a grid of products. createHolder sets the column count from
 * the pod and computes a column width that fits the screen. It then attaches a ProductGridAdapter
 * built for that width and a ProductItemClickListener. bindHolder replaces the adapter's items
 * with the pod's child pods. Clicks go through the grid's item listener, so onItemClick does
 * nothing.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.spring.model.Pod;
import com.spring.model.PodHolder;
import com.spring.model.PodSmallProduct;

import java.util.List;

public class SmallProductGridBinder extends PodItemBinder {
  static final String LOG_TAG = SmallProductGridBinder.class.getSimpleName();

  @Override
  public final Class getPodClass() {
    return PodSmallProduct.class;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.list_item_pod_small_product;
  }

  @Override
  public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    PodHolder data = (PodHolder) pod;
    GridListHolder holder = new GridListHolder();

    Context rowContext = row.getContext();
    final int numColumns = data.getNumColumns();

    holder.grid = (GridView) row.findViewById(R.id.grid);
    holder.grid.setNumColumns(numColumns);

    // column width leaves one padding between and around the columns
    int padding = row.getResources().getDimensionPixelSize(R.dimen.common_padding_1x);
    int bounds = ScreenHelper.getInstance().widthPixels;
    // Example: a 1080px screen, 8px padding and 2 columns give (1080 - 8*3) / 2 = 528. numColumns
    // must be positive, because zero throws ArithmeticException in this integer division.
    int CELL_WIDTH = (bounds - (padding * (numColumns + 1))) / numColumns;
    holder.grid.setColumnWidth(CELL_WIDTH);

    // the adapter sizes its cells to the column width
    ProductGridAdapter gridAdapter = new ProductGridAdapter(rowContext, CELL_WIDTH);
    holder.grid.setAdapter(gridAdapter);

    holder.grid.setOnItemClickListener(new ProductItemClickListener(this, rowContext, context));

    return holder;
  }

  @Override
  public final void onItemClick(PodItemContext context, Pod pod, View view) {
    // intentionally empty, clicks are handled by the grid's item click listener
  }

  @Override
  public final void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View view) {
    PodHolder data = (PodHolder) pod;
    GridListHolder h = (GridListHolder) holder;

    // only update the adapter while the fragment is attached
    if (data != null && data.getPods() != null && context.getFragment().isAdded()) {
      // The cast relies on the adapter set in createHolder being a ProductGridAdapter.
      ProductGridAdapter adapter = (ProductGridAdapter) h.grid.getAdapter();
      List<Pod> src = data.getPods();
      // Items are cleared and refilled in the same list, then notifyDataSetChanged redraws the
      // grid from it.
      adapter.items.clear();
      if (src != null) {
        adapter.items.addAll(src);
      }
      adapter.notifyDataSetChanged();
    }
  }

}
