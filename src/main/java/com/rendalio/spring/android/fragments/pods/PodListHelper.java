/*
 * Keeps one pod list's state in the activity's DataFragment under keys built from a single prefix:
 * the pod buffer, pagination, config, raw response and a ran-once marker. fetchPods tags a request
 * with a prefix-derived tag and executes it with a PodFetchCallback, which writes its results back
 * through these same keys. The Activity overloads assume the activity is a BaseDataActivity and
 * read its dataFragment. hasPendingFetch asks the EventBus whether a request with that tag is
 * still in flight.
 */
package com.rendalio.spring.android.fragments.pods;

import android.app.Activity;

import com.requests.core.EventBus;
import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.network.ApiRequest;
import com.spring.model.Config;
import com.spring.model.Pagination;
import com.spring.model.Pod;
import com.spring.model.responses.ResponsePods;

import java.util.List;

public class PodListHelper {
    /**
     * Also used as the log tag by PodFetchCallback.
     */
    static final String TAG = PodListHelper.class.getSimpleName();

    private String keyPrefix;
    /**
     * Read by PodFetchCallback; the public constructor sets it to false.
     */
    boolean multiplePodsPerRowDisabled;

    public PodListHelper(String keyPrefix) {
        this(keyPrefix, false);
    }

    private PodListHelper(String keyPrefix, boolean multiplePodsPerRowDisabled) {
        this.keyPrefix = keyPrefix;
        this.multiplePodsPerRowDisabled = multiplePodsPerRowDisabled;
    }

    public final String getPodsKey() {
        return this.keyPrefix + "_pods";
    }

    public final List<Pod> getPods(Activity activity) {
        return getPods(((BaseDataActivity)activity).dataFragment);
    }

    public final List<Pod> getPods(DataFragment dataFragment) {
        // Lazily creates the buffer, so the returned list is never null and callers mutate the
        // stored list directly.
        if (dataFragment.getValue(getPodsKey()) == null) {
            dataFragment.putValue(getPodsKey(), new PodBuffer());
        }
        // Throws ClassCastException if something other than a PodBuffer was stored under this key.
        return ((PodBuffer)dataFragment.getValue(getPodsKey())).pods;
    }

    public final String getPaginationKey() {
        return this.keyPrefix + "_pagination";
    }

    public final Pagination getPagination(Activity activity) {
        // Null until a successful fetch has stored pagination, or when the response had none.
        return (Pagination) ((BaseDataActivity)activity).dataFragment.getValue(getPaginationKey());
    }

    public final String getConfigKey() {
        return this.keyPrefix + "_config";
    }

    public final Config getConfig(Activity activity) {
        return getConfig(((BaseDataActivity)activity).dataFragment);
    }

    public final Config getConfig(DataFragment dataFragment) {
        return (Config) dataFragment.getValue(getConfigKey());
    }

    public final String getRanOnceFetchKey() {
        return this.keyPrefix + "_ran-once-fetch";
    }

    public final String getResponseDataKey(){
        return this.keyPrefix + "_response-data";
    }

    public final ResponsePods getResponseData(Activity activity) {
        DataFragment dataFragment = ((BaseDataActivity)activity).dataFragment;
        Class<ResponsePods> clz = ResponsePods.class;
        Object data = dataFragment.getValue(getResponseDataKey());
        // Returns null both when nothing is stored and when the stored value is not a
        // ResponsePods.
        if (clz.isInstance(data))
            return clz.cast(data);
        return null;
    }

    public final void markRanOnce(DataFragment dataFragment){
        // Stores a fresh marker object; the stored content itself carries no data.
        dataFragment.putValue(getRanOnceFetchKey(), new Object());
    }

    /*
     * The five stored entries under the names ClearSearchClickListener drops them by, and the
     * fetch tag under the name the list fragments compare response tags with.
     */
    public final String podsKey() {
        return getPodsKey();
    }

    public final String paginationKey() {
        return getPaginationKey();
    }

    /**
     * Returns the raw response key, not a separate request key.
     */
    public final String requestKey() {
        return getResponseDataKey();
    }

    /**
     * Returns the ran-once marker key.
     */
    public final String loadingKey() {
        return getRanOnceFetchKey();
    }

    /**
     * Returns the config key.
     */
    public final String errorKey() {
        return getConfigKey();
    }

    public final String getKey() {
        return getFetchTag();
    }

    public final String getFetchTag() {
        return this.keyPrefix + "-fetch-pods";
    }

    public final void fetchPods(Activity activity, DataCallbackHolder dataCallbacks, ApiRequest<?> pendingRequest) {
        // A null request is ignored: nothing is executed or marked.
        if (pendingRequest != null) {
            // The tag is set before execution so hasPendingFetch and response tag checks match
            // this helper's prefix.
            pendingRequest.tag = getFetchTag();
            final DataFragment dataFragment = ((BaseDataActivity)activity).dataFragment;
            dataFragment.executeRequest(dataCallbacks, pendingRequest, new PodFetchCallback(this, activity));
        }
    }

    public final boolean hasPendingFetch() {
        return EventBus.getInstance().isPending(getFetchTag());
    }
}
