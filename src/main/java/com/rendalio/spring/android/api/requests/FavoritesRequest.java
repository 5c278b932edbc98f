/*
 * Loads the current user's favorites page. When asked, it strips the tile that carries the user
 * header from the parsed response.
 */
package com.rendalio.spring.android.api.requests;

import com.rendalio.spring.android.cache.ApiConfig;
import com.spring.model.Pagination;
import com.spring.model.Pod;
import com.spring.model.responses.ResponsePods;

import java.util.Iterator;

public final class FavoritesRequest extends ApiResponse {
  /**
   * Set once at construction and read only in applyResponse.
   */
  private boolean removeUserHeader;

  public FavoritesRequest(Pagination pagination, boolean removeUserHeader) {
    super(pagination);
    this.removeUserHeader = removeUserHeader;
  }

  @Override
  public String getUrl() {
    return ApiConfig.getInstance().mainHost + "/api/1/users/me/favorites";
  }

  @Override
  protected void applyResponse(Object response) {
    ResponsePods pods = (ResponsePods) response;
    //drop the first tile that holds a user header
    if (removeUserHeader) {
      Iterator<ResponsePods.Data> iterator = pods.getData().iterator();
      // The labeled break exits both loops at the first match, so at most one tile is removed. For
      // example, with user_header pods in tiles 2 and 4, only tile 2 goes.
      userHeaderloop:
      while (iterator.hasNext()) {
        ResponsePods.Data tile = iterator.next();
        for (Pod pod : tile.getRows()) {
          if (pod.getType().equals("user_header")) {
            //remove this tile
            iterator.remove();
            break userHeaderloop;
          }
        }

      }
    }

  }
}
