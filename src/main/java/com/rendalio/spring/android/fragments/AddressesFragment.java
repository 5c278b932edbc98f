/*
 * Feeds a pod list of shipping addresses. The first page comes from AddressesRequest with no
 * pagination, and later pages come from AddressesRequest with the given Pagination. Before setup,
 * the addresses already held in the session seed the data store, guarded by a marker so this
 * happens once per data id in the activity's data fragment. Setup applies the style, and the
 * optional styleConfig pair can force the view height. An address returned under request code 500
 * is inserted at the top, and the list is redrawn through onDataChanged.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityAddAddressOrCard;
import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.data.requests.AddressesRequest;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.spring.model.Pagination;
import com.spring.model.Pod;
import com.spring.model.PodAddress;
import com.b.a.a.a_2;

/**
 * Address list in two styles chosen by KEY_STYLE. Style 0 (from newInstance) shows an add-new row.
 * Style 1, also used when the key or arguments are missing, sets the title, shows the rows' delete
 * controls and reloads on resume.
 */
public class AddressesFragment extends PodListFragment
		implements ViewProvider {
    static final String TAG13 = AddressesFragment.class.getSimpleName();

    /**
     * Optional sizing pair read in setupListView, where first equal to 0 sets the view's layout
     * height to second, in pixels. getCurrentView also hands it out. Null leaves the inflated
     * layout as it is.
     */
    public com.rendalio.spring.android.views.IntPair styleConfig;

	/**
	 * Inflated anew on each style-0 response, so it always holds the newest add-new row.
	 */
	private View addNewView;
	View extrasContainer;

	private AdapterView.OnItemClickListener itemClickListener3 = new AddressSelectListener(this);
	private View.OnClickListener addClickListener = new AddAddressClickListener(this);

	/**
	 * The arguments are set before the fragment is returned, because Android requires setArguments
	 * before the fragment is attached.
	 */
	public static AddressesFragment newInstance() {
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_STYLE", 0);
		AddressesFragment fragment = new AddressesFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Puts style 1 on an Intent's extras, while getStyle reads only the fragment arguments.
	 */
	public static final void setStyleArgs(Intent intent) {
		intent.putExtra("KEY_STYLE", 1);
	}

    @Override
    protected final String getTypeName() {
        return "addresses";
    }

    @Override
    public final ApiRequest<?> createInitialLoader() {
        return new AddressesRequest(null);
    }

    @Override
    public final ApiRequest<?> createPageLoader(Pagination p) {
		return new AddressesRequest(p);
    }

	@Override
	protected final void onBeforeSetUp() {
		BaseDataActivity activity = (BaseDataActivity) getActivity();
		// The marker object under "<dataId>-startData" makes the seeding below run once. Without
		// it, each later call would append the same session addresses again as duplicates.
		if (activity.dataFragment.getValue(getDataId() + "-startData") == null) {
			activity.dataFragment.putValue(getDataId() + "-startData", new Object());

                if (SessionManager.getInstance().session.buyerUser != null &&
                        SessionManager.getInstance().session.buyerUser.getShippingAddresses() != null) {
                    for (Pod pod : SessionManager.getInstance().session.buyerUser.getShippingAddresses()) {
                        if (pod instanceof PodAddress) {
                            PodAddress address = (PodAddress) pod;
                            // Only PodAddress entries with a non-zero id are copied; other pod
                            // types in the shipping list are ignored.
                            if (address.getId() != 0) {
                                dataStore.getPods(getActivity()).add(address);
                            }
                        }
                    }
                }

		}
    }

    @Override
	protected final void setupListView() {
		super.setupListView();
		switch (getStyle()) {
		    case 1: {
			getActivity().setTitle(R.string.addresses);
			listAdapter.selection.expanded = true;
			break;
		    }
		    default: {
			break;
		    }
		}

		this.extrasContainer = getView().findViewById(R.id.containerExtras);
		if (styleConfig != null) {
			switch (styleConfig.first) {
				case 0: {
					getView().getLayoutParams().height = styleConfig.second;
					break;
				}
				default: {
					break;
				}
			}
		}
        // Row taps go to AddressSelectListener. The divider is 1 dp converted to pixels by
        // ScreenHelper, e.g. 3 px on a 3x screen.
        i_().setOnItemClickListener(itemClickListener3);
        i_().setDivider(getResources().getDrawable(R.drawable.divider));
        i_().setDividerHeight(ScreenHelper.getInstance().dpToPx(1));
	}

	@Override
	protected final void onResponse(a_2 adapter) {
		switch (getStyle()) {
		    case 0: {
                // Inflated with a null parent on every style-0 response and passed to adapter.a.
                // Taps on it go to AddAddressClickListener.
                addNewView = LayoutInflater.from(getActivity()).inflate(R.layout.view_add_a_new_element, null);
                ((TextView) addNewView.findViewById(R.id.title)).setText(R.string.add_a_new_address);
                addNewView.setOnClickListener(addClickListener);
			adapter.a(addNewView);
			return;
		    }
		    default: {
			return;
		    }
		}
	}

	/**
	 * Any stored value other than 0 or 1, e.g. 2, falls to the default branches everywhere: no
	 * title, no add-new row and no reload on resume.
	 */
	private int getStyle() {
		if (getArguments() != null) {
			return getArguments().getInt("KEY_STYLE", 1);
		} else {
			return 1;
		}
	}

    @Override
    public final boolean shouldReloadOnResume() {
		return getStyle() == 1;
    }

    @Override
    public final com.rendalio.spring.android.views.IntPair getCurrentView() {
		return styleConfig;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 500 is handled; other codes and a null picked address leave the list
        // unchanged.
        if (requestCode == 500) {
            PodAddress createdAddress = ActivityAddAddressOrCard.getPickedAddress(data);
            if (createdAddress != null) {
                // Index 0 puts the new address ahead of both seeded and loaded rows.
                dataStore.getPods(getActivity()).add(0, createdAddress);
                onDataChanged();
            }
        }
    }
}
