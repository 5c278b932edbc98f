/*
 * Base for pod list screens. A PodListHelper, keyed by a data id that survives recreation, holds
 * the pods, pagination and config, and runs one fetch at a time. setupListView binds the adapter,
 * footer spinner, pull-to-refresh and background. loadPage, onPullToRefresh, reloadFirstPage and
 * onScrolled start fetches built by overridable request chains, and onDataChanged plus prepareData
 * keep the spinners in step with the store's pending state. Subclasses supply requests by
 * overriding any link of createAdapter or createNextPageRequest; both chains end in null by
 * default.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.adapter.PodAdapter;
import com.rendalio.spring.android.fragments.pods.PodListHelper;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.pods.AttributedLabelStyler;
import com.spring.model.Config;
import com.spring.model.Pagination;

import java.util.UUID;

/**
 * A common list fragment for {@link com.spring.model.Pod} lists. This fragment
 * can indicate loading via a spinner and provides pull-to-refresh.
 * Pull-to-refresh functionality is provided if the {@link Config} instance
 * contains pull_to_refresh set to true, or if
 * {@link #shouldUsePullToRefresh()} returns true.
 */
public abstract class PodListFragment extends BaseListFragment implements
		DataCallbackHolder {
	static final String TAG = PodListFragment.class.getSimpleName();

	/**
	 * Saved in onSaveInstanceState and read in onCreate, so a recreated fragment reopens the same
	 * PodListHelper data.
	 */
	private static final String KEY_DATA_ID = TAG + ".KEY_FRAGMENT_DATA_ID";

	PodAdapter listAdapter;

	private com.b.a.a.a_2 adapterWrapper;

	/**
	 * Created in onCreate, so it must exist before setupListView, onResume or any fetch uses it.
	 */
	public PodListHelper dataStore;

	private String dataId;

	/**
	 * Set by onPullToRefresh; while a fetch is pending it keeps the pull indicator shown instead
	 * of the footer spinner.
	 */
	private boolean refreshing;

	/**
	 * Set by reloadFirstPage; while a fetch is pending it selects the full-screen spinner.
	 * prepareData clears it once nothing is pending.
	 */
	private boolean reloadingFirstPage;

	private ProgressBar footerProgress;

	/**
	 * Set in onPause so onResume refreshes the list once, covering data that changed while the
	 * fragment was paused.
	 */
	private boolean paused;

	private AdapterView.OnItemClickListener itemClickListener = new PodItemClickListener(
			PodListFragment.this);

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored id wins; otherwise getDataId() takes a subclass's fixed id or creates one from
		// the simple class name, a '-' and a random UUID.
		if (savedInstanceState != null) {
			dataId = savedInstanceState.getString(KEY_DATA_ID);
		} else {
			dataId = getDataId();
		}
		// The helper is keyed by dataId, so fragments with the same id share stored pods and fetch
		// state.
		dataStore = new PodListHelper(dataId);
	}

	@Override
	protected void setupListView() {
		onBeforeSetUp();
		final BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
		listAdapter = new PodAdapter(this, dataActivity.dataFragment);
		// Pods already in the store are shown at once, before any new fetch finishes.
		listAdapter.setPods(dataStore.getPods(getActivity()));

		adapterWrapper = new com.b.a.a.a_2();
		adapterWrapper.a(listAdapter);
		// attachAdapter calls onResponse(wrapper), which calls addFooter; that hook is empty here,
		// so subclasses can add footers before the adapter is set.
		attachAdapter(adapterWrapper);

		final ListView listView = getListView();

		final View footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.list_view_footer, listView, false);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.progress);
		footerProgress.setVisibility(View.GONE);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);

		updatePullToRefresh();
		updateBackground();

		// Set the adapter
		listView.setAdapter(adapterWrapper);
		listView.setSmoothScrollbarEnabled(false);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setSelector(android.R.color.transparent);
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		// A reload happens on each resume unless the data fragment holds a value under the
		// helper's ran-once key; loadPage still skips it if a fetch is pending.
		if (shouldReloadOnResume()) {
			final BaseDataActivity dataActivity = (BaseDataActivity) getActivity();
			final Object pendingToken = dataActivity.dataFragment
					.getValue(dataStore.getRanOnceFetchKey());
			if (pendingToken == null) {
				loadPage();
			}
		}
		if (paused) {
			paused = false;
			onDataChanged();
		}
	}

	@Override
	public final void onPullToRefresh() {
		// Only one fetch at a time.
		if (!dataStore.hasPendingFetch()) {
			refreshing = true;
			loadPage();
		}
	}

	public final void reloadFirstPage() {
		if (!dataStore.hasPendingFetch()) {
			// prepareData shows the full-screen spinner while reloadingFirstPage is set and a fetch is
			// pending.
			reloadingFirstPage = true;
			loadPage();
		}
	}

	public final void loadPage() {
		// Only one fetch at a time.
		if (!dataStore.hasPendingFetch()) {
			final ApiRequest<?> request = createAdapter();
			if (request != null) {
				dataStore.fetchPods(getActivity(), this, request);
			}
		}
	}

	protected boolean shouldReloadOnResume() {
		return true;
	}

	protected void onBeforeSetUp() {
	}

	@Override
	protected void loadInitialData() {
	}

	private void updatePullToRefresh() {
		final Config config = dataStore.getConfig(getActivity());
		// Swipe is enabled when the stored config asks for it or the subclass opts in; before any
		// config is stored, only the subclass choice counts.
		setSwipeEnabled((config != null && config.getPullToRefresh())
				|| shouldUsePullToRefresh());
	}

	private void updateBackground() {
		final Config config = dataStore.getConfig(getActivity());
		if (config != null && config.getBackgroundColor() != null) {
			getListView().setBackgroundColor(
					AttributedLabelStyler
							.toColorInt(config.getBackgroundColor()));
		}
	}

	@Override
	protected void prepareData() {
		// With no fetch pending, both flags are cleared, so the next fetch starts with the plain
		// footer spinner unless a flag is set again.
		final boolean fetchPending = dataStore.hasPendingFetch();
		if (!fetchPending) {
			refreshing = false;
			reloadingFirstPage = false;
		}

		if (fetchPending) {
			// reloadingFirstPage shows the full-screen spinner and hides the other indicators; otherwise
			// the pull indicator follows refreshing and the footer spinner shows only for a
			// non-pull fetch with more pages.
			if (reloadingFirstPage) {
				showFullScreenSpinner(true);
				setRefreshing(false);
				footerProgress.setVisibility(View.GONE);
			} else {
				showFullScreenSpinner(false);
				setRefreshing(refreshing);
				// Example: a scroll-triggered fetch with pagination params shows the footer
				// spinner; a pull-to-refresh fetch shows the pull indicator instead.
				final boolean show = !refreshing && hasMorePages();
				footerProgress.setVisibility((show) ? View.VISIBLE : View.GONE);
			}
		} else {
			showFullScreenSpinner(false);
			setRefreshing(false);
			footerProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_DATA_ID, dataId);
	}

	@Override
	protected void onScrolled(final AbsListView view,
			final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		final Pagination pagination = dataStore.getPagination(getActivity());
		if (listAdapter != null) {
			PodAdapter.rebindVisibleViews(view);
		}
		// hasMorePages has already checked that pagination is not null, so getHasMore is safe
		// here.
		if (hasMorePages() && pagination.getHasMore()) {
			final int numItems = dataStore.getPods(getActivity()).size();
			// Example: with 20 pods, reaching position 19 or beyond starts the next page; the
			// footer row counts as a position too, so reaching the footer also triggers it.
			if (getListView().getLastVisiblePosition() >= numItems - 1) {
				// Only fetch if not already fetching
				if (!dataStore.hasPendingFetch()) {
					final ApiRequest<?> nextPageRequest = createNextPageRequest(pagination);
					if (nextPageRequest != null) {
						dataStore.fetchPods(getActivity(), this, nextPageRequest);
					}
				}
			}
		}
	}

	private boolean hasMorePages() {
		// A stored pagination without params means the server gave nothing to request the next
		// page with.
		final Pagination pagination = dataStore.getPagination(getActivity());
		return pagination != null && pagination.getParams() != null;
	}

	@Override
	public boolean hasListHeader() {
		return false;
	}

	protected boolean shouldUsePullToRefresh() {
		return false;
	}

	/**
	 * Create a request for the next page.
	 */
	public ApiRequest<?> createNextPageRequest(Pagination pagination) {
		return createPageLoader(pagination);
	}

	public ApiRequest<?> createPageLoader(Pagination pagination) {
		return createPageRequest(pagination);
	}

	public ApiRequest<?> createPageRequest(Pagination pagination) {
		return createPagedRequest(pagination);
	}

	public ApiRequest<?> createPagedRequest(Pagination pagination) {
		return createLoader(pagination);
	}

	public ApiRequest<?> createLoader(Pagination pagination) {
		return null;
	}

	/**
	 * Create the initial request.
	 */
	public ApiRequest<?> createAdapter() {
		return createInitialLoader();
	}

	public ApiRequest<?> createInitialLoader() {
		return createRequest();
	}

	public ApiRequest<?> createRequest() {
		return createInitialRequest();
	}

	public ApiRequest<?> createInitialRequest() {
		return createPageRequest();
	}

	public ApiRequest<?> createPageRequest() {
		return createDefaultLoader();
	}

	public ApiRequest<?> createDefaultLoader() {
		return null;
	}

	protected void attachAdapter(final com.b.a.a.a_2 wrapper) {
		onResponse(wrapper);
	}

	protected void onResponse(final com.b.a.a.a_2 wrapper) {
		addFooter(wrapper);
	}

	protected void addFooter(final com.b.a.a.a_2 wrapper) {
	}

	protected final View getSwipeRefreshView() {
		return getView().findViewById(R.id.swipe_refresh);
	}

	@Override
	public String getDataId() {
		// The id is made once and cached; an empty id calls down through getUniqueName,
		// getFragmentTag and getDataKey to getInstanceTag, which yields a name such as
		// ListFragment-<random UUID>.
		if (TextUtils.isEmpty(dataId)) {
			dataId = getUniqueName();
		}
		return dataId;
	}

	public String getUniqueName() {
		return getFragmentTag();
	}

	public String getFragmentTag() {
		return getDataKey();
	}

	public String getDataKey() {
		return getInstanceTag();
	}

	public String getInstanceTag() {
		return getClass().getSimpleName() + '-'
				+ UUID.randomUUID().toString();
	}

	@Override
	public void onDataChanged() {
		// The wrapper is notified first so rows reflect the store, then prepareData updates the
		// spinners from the pending state.
		adapterWrapper.notifyDataSetChanged();
		prepareData();
	}

	@Override
	public void onResponse(final com.requests.core.ApiResponse response) {
		// Only responses whose tag matches this store's fetch tag reapply pull-to-refresh and
		// background, which both come from the stored config.
		if (dataStore.getFetchTag().equals(response.tag)) {
			updatePullToRefresh();
			updateBackground();
		}
		onRequestFinished(response);
	}

	public void onRequestFinished(final com.requests.core.ApiResponse response) {
	}

}
