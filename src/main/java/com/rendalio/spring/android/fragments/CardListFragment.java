/*
 * Lists the user's credit cards in one of two styles stored under KEY_STYLE. The internal style
 * adds an add-card footer that opens an inline CardEntryFragment. The external style sets the
 * title, makes the selection editable and reloads on resume. The list is first seeded from the
 * session's cards once per activity and then loaded through CardsRequest with pagination. A card
 * returned from ActivityAddAddressOrCard is inserted at the top.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityAddAddressOrCard;
import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.CardsRequest;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.network.ApiRequest;
import com.rendalio.spring.android.views.IntPair;
import com.spring.model.Pagination;
import com.spring.model.Pod;
import com.spring.model.PodCreditCard;

public class CardListFragment extends PodListFragment implements ViewProvider {

	private static final String TAG12 = CardListFragment.class.getSimpleName();

	public static CardListFragment newInstance() {
		Bundle args = new Bundle();
		args.putInt(KEY_STYLE, STYLE_CREDIT_CARDS_INTERNAL);
		CardListFragment fragment = new CardListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Intent counterpart of newInstance; it writes the external style under the same key that
	 * getStyle reads from the arguments.
	 */
	public static void applyCardsStyle(Intent i) {
		i.putExtra(KEY_STYLE, STYLE_CREDIT_CARDS_EXTERNAL);
	}

	@Override
	protected final String getTypeName() {
		return "cards";
	}

	@Override
	public final ApiRequest<?> createDefaultLoader() {
		return new CardsRequest(null);
	}

	@Override
	public final ApiRequest<?> createLoader(Pagination pagination) {
		return new CardsRequest(pagination);
	}

	@Override
	protected final void onBeforeSetUp() {
		// seed the list with the session's cards once per activity
		BaseDataActivity activity = (BaseDataActivity) getActivity();
		// The marker object stored under the data id plus -startData records that seeding already
		// ran for this activity, so a recreated view does not add the session cards a second time.
		if (activity.dataFragment.getValue(getDataId() + "-startData") == null) {
			activity.dataFragment.putValue(getDataId() + "-startData", new Object());
			if (SessionManager.getInstance().session.buyerUser != null && SessionManager.getInstance().session.buyerUser.getCreditCards() != null) {
				for (Pod pod : SessionManager.getInstance().session.buyerUser.getCreditCards()) {
					if (pod instanceof PodCreditCard) {
						PodCreditCard card = (PodCreditCard) pod;
						// Cards with id 0 are skipped, as are entries that are not PodCreditCard.
						if (card.getId() != 0) {
							this.dataStore.getPods(getActivity()).add(card);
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
			case STYLE_CREDIT_CARDS_EXTERNAL:
				getActivity().setTitle(getString(R.string.cards));
				this.listAdapter.selection.editable = true;
				break;
			default:
				break;
		}
		// The handler is created here because the add-card click and the form runnables all post
		// to it.
		handler3 = new Handler();
		// A stored layout state whose first value is 0 pins both the fragment view and the
		// swipe-refresh view to the height held in second.
		if (layoutState != null) {
			switch (layoutState.first) {
				case 0:
					getView().getLayoutParams().height = layoutState.second;
					getSwipeRefreshView().getLayoutParams().height = layoutState.second;
					break;
				default:
					break;
			}
		}
		getListView().setOnItemClickListener(itemClickListener2);
		getListView().setDivider(getResources().getDrawable(R.drawable.divider));
		getListView().setDividerHeight(ScreenHelper.getInstance().dpToPx(1));
	}

	@Override
	protected final void addFooter(com.b.a.a.a_2 fa) {
		switch (getStyle()) {
			case STYLE_CREDIT_CARDS_INTERNAL:
				// Only the internal style gets the add-a-new-card footer.
				addCardView = LayoutInflater.from(getActivity()).inflate(R.layout.view_add_a_new_element, null);
				((TextView) addCardView.findViewById(R.id.title)).setText(R.string.add_a_new_card);
				addCardView.setOnClickListener(addClickListener);
				fa.a(addCardView);
				break;
			default:
				break;
		}
	}

	private View addCardView;
	Handler handler3;

	private AdapterView.OnItemClickListener itemClickListener2 = new CardItemClickListener(this);

	final static String KEY_STYLE = "KEY_STYLE";
	final static int STYLE_CREDIT_CARDS_INTERNAL = 0;
	final static int STYLE_CREDIT_CARDS_EXTERNAL = 1;

	/**
	 * Missing arguments and a missing key both fall back to the external style.
	 */
	private int getStyle() {
		return getArguments() != null ? getArguments().getInt(KEY_STYLE, STYLE_CREDIT_CARDS_EXTERNAL) : STYLE_CREDIT_CARDS_EXTERNAL;
	}

	@Override
	public final boolean shouldReloadOnResume() {
		return getStyle() == STYLE_CREDIT_CARDS_EXTERNAL;
	}

	@Override
	public final IntPair getCurrentView() {
		return layoutState;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request code 501 carries a card picked in ActivityAddAddressOrCard; a null card
			// leaves the list unchanged.
			case 501:
				PodCreditCard card = ActivityAddAddressOrCard.getPickedCard(data);
				if (card != null) {
					this.dataStore.getPods(getActivity()).add(0, card);
					this.onDataChanged();
				}
				break;
		}
	}

	public IntPair layoutState;
	private View.OnClickListener addClickListener = new AddCardClickListener(this);
}
