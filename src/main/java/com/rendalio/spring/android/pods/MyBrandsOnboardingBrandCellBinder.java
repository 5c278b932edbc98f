/*
 * Lays out one grid row of onboarding brand cells and toggles a brand's follow state on tap.
 * createHolder sizes and inflates one cell per column and gives each the list's click listener.
 * bindHolder fills the cells from the row's pods and stores each brand under the cell's click tag.
 * handleClick flips the follow state in SessionManager at once and sends a FollowBrandRequest,
 * whose FollowResult sets the session back on error.
 */
package com.rendalio.spring.android.pods;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.share.ImageLoader;
import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.spring.model.Pod;
import com.spring.model.PodHolder;
import com.spring.model.PodMyBrandsOnboardingBrandCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a row of onboarding brand cells (a PodHolder of my_brands_onboarding_brand_cell pods, as
 * PodFetchCallback groups them): the brand's background, its logo and a check while followed. A tap
 * on a cell follows or unfollows that brand.
 */
public final class MyBrandsOnboardingBrandCellBinder extends PodItemBinder {

  /** The cells of one row, one per column. */
  static final class CellsHolder extends RowHolder {
    /**
     * One inflated cell view per column, in column order; bindHolder matches them by index to the
     * row's pods.
     */
    final List<View> cells = new ArrayList<View>();
    /**
     * Both sizes are fixed when the holder is made and reused to request the background and logo
     * images at matching sizes.
     */
    int cellWidth;
    int cellHeight;
  }

  @Override
  public final Class getPodClass() {
    return PodMyBrandsOnboardingBrandCell.class;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.list_item_pod_my_brands_onboarding_brand_cell;
  }

  @Override
  public final RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    // A plain pod, or a holder reporting zero or fewer columns, gets one column.
    final int numColumns = pod instanceof PodHolder ? Math.max(1, ((PodHolder) pod).getNumColumns()) : 1;
    final CellsHolder holder = new CellsHolder();
    final ViewGroup parent = (ViewGroup) row.findViewById(R.id.parent);
    // Cells are 4:3, sharing the screen width less one margin around each cell.
    final int margin = row.getResources().getDimensionPixelSize(R.dimen.common_padding_0_5x);
    // Example: a 1080 px screen, an 8 px margin and 3 columns give (1080 - 8*2*4) / 3 = 1016 / 3 =
    // 338 px per cell. The height is then 338*3/4 = 253 px with integer division.
    holder.cellWidth = (ScreenHelper.getInstance().widthPixels - margin * 2 * (numColumns + 1)) / numColumns;
    holder.cellHeight = holder.cellWidth * 3 / 4;
    final LayoutInflater inflater = LayoutInflater.from(row.getContext());
    for (int i = 0; i < numColumns; i++) {
      final View cell = inflater.inflate(R.layout.view_onboarding_brand_cell, parent, false);
      // Only the height is forced here; the width comes from the cell layout and its parent.
      cell.getLayoutParams().height = holder.cellHeight;
      // Each cell carries the listener itself, so a tap reports the cell view, whose click tag
      // tells which brand it holds.
      cell.setOnClickListener(listener);
      parent.addView(cell);
      holder.cells.add(cell);
    }
    return holder;
  }

  @Override
  public final void bindHolder(PodItemContext context, Pod pod, RowHolder rowHolder, View row) {
    final CellsHolder holder = (CellsHolder) rowHolder;
    // A row holder contributes its pods, or none when its list is null. Any other pod is treated
    // as a one-cell row.
    final List<Pod> cells = new ArrayList<Pod>();
    if (pod instanceof PodHolder) {
      if (((PodHolder) pod).getPods() != null) {
        cells.addAll(((PodHolder) pod).getPods());
      }
    } else {
      cells.add(pod);
    }
    for (int i = 0; i < holder.cells.size(); i++) {
      final View cell = holder.cells.get(i);
      // A short last row leaves its extra cells empty.
      if (i >= cells.size()) {
        // INVISIBLE rather than GONE keeps the empty column's space, so the filled cells keep
        // their width. Clearing the tag means a tap there carries no brand.
        cell.setVisibility(View.INVISIBLE);
        cell.setTag(R.id.tag_click_extra, null);
        continue;
      }
      // The cast expects every pod in the row to be an onboarding brand cell.
      final PodMyBrandsOnboardingBrandCell brand = (PodMyBrandsOnboardingBrandCell) cells.get(i);
      cell.setVisibility(View.VISIBLE);
      final ImageView image = (ImageView) cell.findViewById(R.id.image);
      final ImageView logo = (ImageView) cell.findViewById(R.id.logo);
      final ImageView check = (ImageView) cell.findViewById(R.id.check);
      final ColorDrawable placeholder = new ColorDrawable(row.getResources().getColor(R.color.image_placeholder));
      // The background is requested at the full cell size with a placeholder colour. The logo is
      // requested at half size in each direction, e.g. 169 by 126 for a 338 by 253 cell, with no
      // placeholder.
      ImageLoader.loadImage(ImageLoader.buildImgixUrl(row.getContext(), brand.getBackgroundImgixData(),
          holder.cellWidth, holder.cellHeight), image, placeholder);
      ImageLoader.loadImage(ImageLoader.buildImgixUrl(row.getContext(), brand.getAlphaLogoImgixData(),
          holder.cellWidth / 2, holder.cellHeight / 2), logo, null);

      // The state is read from the session, so a follow toggled by handleClick shows on the next
      // bind even before the server answers.
      final boolean following = SessionManager.getInstance().isFollowing(brand.getVendorId());
      cell.setSelected(following);
      check.setImageResource(following ? R.drawable.follow_header_check_black : R.drawable.feed_plus_white);
      cell.setTag(R.id.tag_click_extra, brand);
    }
  }

  @Override
  public final void handleClick(PodItemContext context, Pod pod, View sender) {
    // Only filled cells carry a brand in their click tag; anything else, such as the null from an
    // empty cell, is ignored.
    if (!(pod instanceof PodMyBrandsOnboardingBrandCell)) {
      return;
    }
    final PodMyBrandsOnboardingBrandCell brand = (PodMyBrandsOnboardingBrandCell) pod;
    // There is one key per vendor, so taps on different brands can run side by side while repeats
    // on the same brand are held off.
    final String key = "onboarding_follow_" + brand.getVendorId();
    // Taps while this brand's request runs are ignored.
    if (EventBus.getInstance().isPending(key)) {
      return;
    }
    // The session changes first, so the rebind after the request shows the new state; a failure
    // reverts it.
    final boolean follow = !SessionManager.getInstance().isFollowing(brand.getVendorId());
    SessionManager.getInstance().updateFollow(brand.getVendorId(), follow);
    // The tapped view is updated directly, so the check changes without waiting for a rebind.
    sender.setSelected(follow);
    ((ImageView) sender.findViewById(R.id.check)).setImageResource(
        follow ? R.drawable.follow_header_check_black : R.drawable.feed_plus_white);

    final FollowBrandRequest request = new FollowBrandRequest(brand.getVendorId(), follow);
    // The request carries the same key that the pending check above looks up.
    request.key = request.h_3 = key;
    // The fragment is cast to DataCallbackHolder, so this binder needs a fragment that implements
    // it.
    context.getController().executeRequest((DataCallbackHolder) context.getFragment(), request,
        new FollowResult(brand.getVendorId()));
  }

  /** Reverts the session's follow state when the request fails. */
  static final class FollowResult extends ResultHandler {
    /**
     * The vendor whose follow state is set back on error.
     */
    final int vendorId;

    FollowResult(int vendorId) {
      this.vendorId = vendorId;
    }

    @Override
    public final void onSuccess(ApiResponse response, DataFragment dataFragment) {
    }

    @Override
    public final void onError(ApiResponse response, DataFragment dataFragment) {
      // The request's follow flag holds the value that was sent, so its negation restores the
      // state from before the tap.
      SessionManager.getInstance().updateFollow(vendorId, !((FollowBrandRequest) response).follow);
    }
  }
}
