/*
 * Handles the result of a pod fetch started by PodListHelper.fetchPods. On success it stores the
 * raw response, then clears the cached pod list when the request was unpaged or began at offset 0.
 * It walks the response's data sections, appending headers and rows; when the first row supports
 * multiple pods per row, it groups rows into PodHolder rows of one column count. It fills in
 * missing pagination count and start values and stops after the section whose pagination reports
 * more pages. Pagination and config are written back under the helper's keys, and both success and
 * error mark the fetch as having run.
 */
package com.rendalio.spring.android.fragments.pods;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.ApiResponse;
import com.spring.model.Config;
import com.spring.model.Pagination;
import com.spring.model.PaginationParams;
import com.spring.model.Pod;
import com.spring.model.PodHolder;
import com.spring.model.interfaces.MultiplePodsPerRow;
import com.spring.model.responses.ResponsePods;

import java.util.ArrayList;
import java.util.List;

final class PodFetchCallback extends ResultHandler {
	final PodListHelper helper;
	final Activity activity;

	PodFetchCallback(PodListHelper outer, Activity activity){
		this.helper = outer;
		this.activity = activity;
	}

	@Override
	public final void onSuccess(com.requests.core.ApiResponse response, final DataFragment dataFragment) {
        // Assumes the response delivered here is the app's ApiResponse subtype; any other type
        // throws ClassCastException.
        ApiResponse holder = (ApiResponse) response;
		// Marked before any null check, so a response without pods still counts as a completed
		// fetch.
		helper.markRanOnce(dataFragment);
		ResponsePods pods = holder.responsePods;
		// Written even when null, replacing any earlier response under the same key.
		dataFragment.putValue(helper.getResponseDataKey(), pods);
		// A null pod response leaves the cached list, pagination and config unchanged.
		if(pods != null) {
			// Clear out the list, if appropriate
			if (holder.request == null ||
					(holder.request.getParams() != null && holder.request.getParams().getStart() == 0)) {
				// Clear the former list of pods
                helper.getPods(dataFragment).clear();
			}

			// Pagination is taken from the first section that carries one; pagination on later
			// sections is ignored.
			Pagination pagination = null;
			Config config = pods.getConfig();
			for (ResponsePods.Data data : pods.getData()) {
				if (pagination == null && data.getPagination() != null) {
					pagination = data.getPagination();
					if (pagination.getParams() == null) {
						pagination.setParams(new PaginationParams());
					}

					PaginationParams params = pagination.getParams();
					boolean hasParams = holder.request != null && holder.request.getParams() != null;
					// A missing count falls back to the request's count, else to the rows
					// received, e.g. request count 20 gives 20, no request count with 12 rows
					// gives 12.
					if (params.getCount() == 0) {
						if (hasParams && holder.request.getParams().getCount() > 0) {
							params.setCount(holder.request.getParams().getCount());
						} else {
							params.setCount(data.getRows().size());
						}
					}
					int paramsStart = hasParams ? holder.request.getParams().getStart() : 0;
					// Start is only rewritten when the server left it at 0 or echoed the request's
					// start, e.g. request start 20 and count 20 give next start 40; with no
					// request params, a count of 20 gives start 20.
					if (params.getStart() == 0 || params.getStart() == paramsStart) {
						if (hasParams && paramsStart > 0) {
							params.setStart(params.getCount() + paramsStart);
						} else {
							// set to the size we got back this time around
							params.setStart(params.getCount());
						}
					}
					// This can only switch hasMore on, e.g. total 50 and next start 40 gives
					// hasMore true; total 40 and start 40 leaves it false.
					if (pagination.getTotalCount() > 0 && !pagination.getHasMore()) {
						// check whether the total count should force a hasMore
						int paramsStart1 = params.getStart();
						pagination.setHasMore(pagination.getTotalCount() > paramsStart1);
					}
				}
				// Section headers are added only when there is no request object, so paged loads
				// with a request don't add headers.
				if (holder.request == null && data.getHeader() != null) {
					helper.getPods(dataFragment).add(data.getHeader());
				}

				if (data.getRows() != null && data.getRows().size() > 0) {
					// Only the first row's type decides the layout of the whole section.
					if (helper.multiplePodsPerRowDisabled || !(data.getRows().get(0) instanceof MultiplePodsPerRow)) {
						Log.d(PodListHelper.TAG, "Adding " + data.getRows().size() + " pods.");
						helper.getPods(dataFragment).addAll(data.getRows());
					} else {
						MultiplePodsPerRow mpr = (MultiplePodsPerRow) data.getRows().get(0);
						// Column count depends on the device's screen layout size bucket, mapped
						// through getScreenSize.
						int numColumns = mpr.getNumColumnsForScreenLayoutSize(getScreenSize(
								activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK));
						List<Pod> podHolders = new ArrayList<>();
						List<Pod> pods1 = data.getRows();
						if (pods1 != null && !pods1.isEmpty()) {
							// Mutates the response's pod objects in place by prefixing their type.
							for (Pod p : pods1) {
								String t = p.getType();
								p.setType("pod_holder_" + t);
							}
							// Chunks rows into holders of numColumns, the last one possibly
							// shorter, e.g. 7 pods in 3 columns gives holders of 3, 3 and 1.
							for (int i = 0; i < pods1.size(); i += numColumns) {
								PodHolder podHolder = new PodHolder(numColumns);
								if (pods1.size() >= i + numColumns) {
									podHolder.addPods(pods1.subList(i, i + numColumns));
								} else {
									podHolder.addPods(pods1.subList(i, pods1.size()));
								}
								podHolders.add(podHolder);
							}
						}
						Log.d(PodListHelper.TAG, "Adding " + podHolders.size() + " podholders.");
						helper.getPods(dataFragment).addAll(podHolders);
					}
				}
				Log.d(PodListHelper.TAG, "Total pod count: " + helper.getPods(dataFragment).size());
				// Once a pagination with more pages has been found, the loop ends after the
				// current section and remaining sections are not added.
				if (pagination != null && pagination.getHasMore()) {
					break;
				}
			}
			// Stores null when no section carried pagination.
			dataFragment.putValue(helper.getPaginationKey(), pagination);
			dataFragment.putValue(helper.getConfigKey(), config);
		}
	}

	@Override
	public final void onError(com.requests.core.ApiResponse response, final DataFragment dataFragment) {
		// On error only the ran-once marker is set; the previous list, pagination and config stay
		// as they were.
		helper.markRanOnce(dataFragment);
	}

	/**
	 * Maps Android's masked screen layout size to the pod enum; undefined or unrecognized sizes
	 * fall through default to Normal.
	 */
	private static MultiplePodsPerRow.ScreenLayoutSize getScreenSize(int screenSize) {
		MultiplePodsPerRow.ScreenLayoutSize s;
		switch (screenSize) {
			default:
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				s = MultiplePodsPerRow.ScreenLayoutSize.Normal;// android.content.res.Configuration.SCREENLAYOUT_SIZE_NORMAL
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				s = MultiplePodsPerRow.ScreenLayoutSize.Small;// android.content.res.Configuration.SCREENLAYOUT_SIZE_SMALL
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				s = MultiplePodsPerRow.ScreenLayoutSize.Large;// android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				s = MultiplePodsPerRow.ScreenLayoutSize.XLarge;// android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE
				break;
		}
		return s;
	}
}
