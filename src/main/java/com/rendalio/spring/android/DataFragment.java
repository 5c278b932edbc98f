/*
 * Retained fragment that stores arbitrary values by string key and runs API requests for fragments
 * in its activity. executeRequest records a DataRequestCallback under the request's h_3 value and
 * passes the request to EventBus. The callback keeps only the caller's listener key. On completion
 * it finds the matching DataCallbackHolder again by walking the activity's fragment tree through
 * findActivityListener and findListener, rather than holding a reference to the caller.
 */
package com.rendalio.spring.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.requests.core.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataFragment extends Fragment {
    static final String TAG = DataFragment.class.getSimpleName();

    /**
     * Plain HashMap shared by getValue, putValue and removeValue. getValue returns null both for a
     * missing key and for a stored null.
     */
    private Map<String, Object> data = new HashMap<>();
    /**
     * Callbacks of requests still in flight, keyed by request.h_3. DataRequestCallback removes an
     * entry after handling its response while an activity is attached. A second request with the
     * same h_3 replaces the earlier entry.
     */
    Map<String, ResponseCallback<?>> pendingRequests = new HashMap<>();

    // Finds the listener with the given key among the activity's fragments and their children.
    static DataCallbackHolder findActivityListener(DataFragment dataFragment, String key) {
        DataCallbackHolder listener = null;

        if (dataFragment.getActivity() != null) {
            List<Fragment> fragments = ((android.support.v4.app.FragmentActivity) dataFragment.getActivity()).b.c();
            if (fragments != null) {
                for (Fragment child : fragments) {
                    if (child instanceof DataCallbackHolder) {
                        listener = (DataCallbackHolder) child;
                        if (listener.getListenerKey().equals(key)) {
                            break;
                        }
                    }

                    // The search continues into this child's own children. The loop stops on a
                    // direct key match or on any non-null result from that deeper search.
                    listener = dataFragment.findListener(key, child);

                    if (listener != null) {
                        break;
                    }
                }
            }
        }

        return listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance and both maps across activity recreation, which lets
        // BaseDataActivity find it again by tag.
        setRetainInstance(true);
    }

    public final void executeRequest(DataCallbackHolder fragment,
            ApiResponse request, ResultHandler resultHandler) {
        String key = fragment.getListenerKey();
        DataRequestCallback callback = new DataRequestCallback(this, key, resultHandler);

        pendingRequests.put(request.h_3, callback);
        EventBus.getInstance().execute(request, callback);
    }

    private DataCallbackHolder findListener(String key, Fragment f) {
        DataCallbackHolder listener = null;

        if (f != null) {
            List<Fragment> fragments = new android.support.v4.app.FragmentManager(f.getChildFragmentManager()).c();
            if (fragments != null && !fragments.isEmpty()) {
                for (Fragment child : fragments) {
                    if (child instanceof DataCallbackHolder) {
                        listener = (DataCallbackHolder) child;
                        if (listener.getListenerKey().equals(key)) {
                            break;
                        }
                    }

                    listener = findListener(key, child);

                    if (listener != null) {
                        break;
                    }
                }
            }
        }

        return listener;
    }

    public final Object getValue(String key) {
        return data.get(key);
    }

    public final void putValue(String key, Object object) {
        data.put(key, object);
    }

    public final void removeValue(String key) {
        data.remove(key);
    }
}
