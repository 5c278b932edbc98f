/*
 * Loads the current user's settings pods. In applyResponse it rewrites the first label naming an
 * iPhone or iOS build to an Android version string.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;
import com.spring.model.Pod;
import com.spring.model.PodLabel;
import com.spring.model.responses.ResponsePods;

public final class SettingsRequest extends ApiResponse {

  public SettingsRequest(Pagination pagination) {
    super(pagination);
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/settings";
  }

  @Override
  protected void applyResponse(Object response) {
    ResponsePods pods = (ResponsePods) response;
    //replace the iOS version label with the Android one
    if (pods != null && pods.getData() != null) {
      for (ResponsePods.Data tile : pods.getData()) {
        for (Pod pod : tile.getRows()) {
          if ("label".equals(pod.getType())) {
            PodLabel label = (PodLabel) pod;
            // Lowercasing makes the prefix test case-insensitive; for example, "Spring for iPhone
            // 4.2" matches.
            String value = label.getLabel().toLowerCase();
            if (value.startsWith("spring for iphone") || value.startsWith("spring for ios")) {
              label.setLabel("Spring for Android 2016061412");
              // Returning ends both loops, so only the first matching label is replaced.
              return;
            }
          }
        }
      }
    }
  }
}
