/*
 * Drives the paged onboarding review. The first page is requested at a fixed or link-supplied
 * path, with the user's interest and tag choices. Later pages go to the path the server put in the
 * pagination, and review_additional pages also send the server's parameters. After parsing, label
 * text decides label alignment, and review_additional tiles are kept open for more pages.
 * saveFollowingBrands copies the followed-brand list from the result into SessionManager.
 */
package com.rendalio.spring.android.api.requests;

import android.text.TextUtils;

import com.rendalio.spring.android.cache.ApiConfig;
import com.rendalio.spring.android.cache.SessionManager;
import com.spring.model.Pagination;
import com.spring.model.PaginationParams;
import com.spring.model.Pod;
import com.spring.model.PodLabel;
import com.spring.model.responses.ResponsePods;

import java.util.List;
import java.util.ListIterator;

public final class OnboardingReviewRequest extends ApiResponse {

  /**
   * Compared by value against pagination and tile page paths to pick the special handling.
   */
  public static String reviewAdditionalPath = "/api/1/onboarding/review_additional";

  /**
   * The first page's path: the fixed review path, or the one a link named.
   */
  private String path = "/api/1/onboarding/review";

  /**
   * The list of a "self" link, such as all brands on /api/1/onboarding/review_additional.
   */
  public OnboardingReviewRequest(String path) {
    super(null);
    this.path = path;
  }

  public OnboardingReviewRequest(String interestedIn, List<Integer> seenIds,
                                 List<Integer> selectedIds, Pagination pagination) {
    super(pagination);
    // Choices are sent only for the first page; later pages carry their state through pagination
    // instead.
    if (pagination == null) {
      String seenTags = joinIds(seenIds);
      String selectedTags = joinIds(selectedIds);
      if (!TextUtils.isEmpty(seenTags)) {
        addParam("seen_tags", seenTags);
      }
      if (!TextUtils.isEmpty(selectedTags)) {
        addParam("selected_tags", selectedTags);
      }
      addParam("interested_in", interestedIn);
    }
  }

  private static String joinIds(List<Integer> ids) {
    // A null list gives null and an empty list gives "". TextUtils.isEmpty is true for both, so
    // the parameter is skipped. For [3, 7, 9] the result is "3,7,9".
    String seenTags = null;
    if (ids != null) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < ids.size(); i++) {
        sb.append(ids.get(i).intValue());
        if (i != ids.size() - 1) {
          sb.append(",");
        }
      }
      seenTags = sb.toString();
    }
    return seenTags;
  }

  @Override
  public String getUrl() {
    // Later pages use the path the server supplied. The first page's path is used only when there
    // is none.
    if (pagination != null && !TextUtils.isEmpty(pagination.getPagePath())) {
      return ApiConfig.getInstance().mainHost + pagination.getPagePath();
    }
    return ApiConfig.getInstance().mainHost + path;
  }

  @Override
  protected void addPaginationParams() {
    // Only review_additional pages send the server's count, start, exclude_brands and
    // selected_tags. Every other page uses the base class's parameters.
    if (pagination != null && pagination.getParams() != null && reviewAdditionalPath.equals(pagination.getPagePath())) {
      PaginationParams params = pagination.getParams();
      addParam("count", String.valueOf(params.getCount()));
      addParam("start", String.valueOf(params.getStart()));
      addParam("exclude_brands", params.getExcludeBrands());
      addParam("selected_tags", params.getSelectedTags());
    } else {
      super.addPaginationParams();
    }
  }

  @Override
  public void saveFollowingBrands() {
    // If any link in this chain is null, the session list is left unchanged.
    if (result == null || result.getExtraInfo() == null
        || result.getExtraInfo().getFollowingBrands() == null) {
      return;
    }
    SessionManager.getInstance().setFollowList(result.getExtraInfo().getFollowingBrands());
  }

  @Override
  protected void applyResponse(Object response) {
    ResponsePods pods = (ResponsePods) response;
    //align the onboarding review labels
    if (pods != null && pods.getData() != null) {
      for (ResponsePods.Data tile : pods.getData()) {
        for (ListIterator<Pod> iter = tile.getRows().listIterator(); iter.hasNext(); ) {
          Pod pod = iter.next();
          if ("label".equals(pod.getType())) {
            // The cast assumes that any pod typed "label" is a PodLabel.
            PodLabel label = (PodLabel) pod;
            if (label.getAttributedLabel() != null) {
              // Matching is on exact text, so if the server changes its wording, the alignment
              // stays as sent.
              if (label.getAttributedLabel().getString().startsWith("Perfect! We've")) {
                label.getAttributes().setAlignment("bottom|center");
              } else if (label.getAttributedLabel().getString().endsWith("Spring Feed started.")) {
                label.getAttributes().setAlignment("top|center");
              }
            }
          }
        }

        //the review_additional page is always marked as having more data
        if (tile.getPagination() != null && reviewAdditionalPath.equals(tile.getPagination().getPagePath())) {
          tile.getPagination().setHasMore(true);
        }

      }
    }

  }


}
