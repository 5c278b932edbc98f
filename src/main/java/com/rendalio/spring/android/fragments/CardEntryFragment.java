/*
 * Hosts the card entry form: a card widget plus either a preselected saved address or a six-field
 * address form. initViews finds the views, measures the content height in both address modes and
 * picks the mode from the session's shipping addresses; AddressToggleListener later switches modes
 * using those heights. SubmitClickListener validates the card and sends it to Stripe,
 * CardTokenCallback forwards the token to the server, and CardSaveCallback handles the reply.
 * Along that chain, the shared submitting flag blocks double submits and drives the progress
 * overlay through refresh.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.CreditCardResponse;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.EditTextDelete;
import com.rendalio.spring.android.views.FieldFilledListener;
import com.rendalio.spring.android.views.IntPair;
import com.rendalio.spring.android.views.ViewCreditCardEntryWidget;
import com.spring.model.PodAddress;

public class CardEntryFragment extends BaseFragment implements ViewProvider {

	final static String TAG11 = CardEntryFragment.class.getSimpleName();

	public static final CardEntryFragment newInstance() {
		Bundle args = new Bundle();
		CardEntryFragment fragment = new CardEntryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected final String getScreenName() {
		return "card_entry";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The instance, with its submitting flag and listeners, survives configuration changes
		// instead of being recreated.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_credit_card_entry, container, false);
	}

	// ui
	ViewGroup scrollContainer;
	ViewCreditCardEntryWidget cardWidget;
	EditTextDelete fullNameField;
	EditTextDelete streetField;
	EditTextDelete cityField;
	EditTextDelete stateField;
	EditTextDelete zipField;
	EditTextDelete phoneField;
	private Button doneButton;
	private ViewGroup progressContainer;
	ViewGroup preselectedContainer;
	ViewGroup addressFormContainer;
	Button cancelButton;
	// state
	boolean submitting;
	/**
	 * True while the address form is shown; SubmitClickListener reads it to choose between the
	 * form fields and the first saved address.
	 */
	boolean addingNewAddress;

	/**
	 * Content heights measured in initViews with the form shown (expanded) and with the
	 * preselected address shown (collapsed).
	 */
	int expandedHeight;
	int collapsedHeight;

	/**
	 * Not assigned in this class; getCurrentView returns whatever a caller stored, possibly null.
	 */
	public IntPair layoutState;

	@Override
	protected final void initViews() {
		scrollContainer = (ViewGroup) getView().findViewById(R.id.containerScrollContent);
		cardWidget = (ViewCreditCardEntryWidget) getView().findViewById(R.id.cardEntryWidget);
		fullNameField = (EditTextDelete) getView().findViewById(R.id.etFullName);
		streetField = (EditTextDelete) getView().findViewById(R.id.etStreetAddress);
		cityField = (EditTextDelete) getView().findViewById(R.id.etCity);
		stateField = (EditTextDelete) getView().findViewById(R.id.etState);
		zipField = (EditTextDelete) getView().findViewById(R.id.etZip);
		phoneField = (EditTextDelete) getView().findViewById(R.id.etPhoneNumber);
		doneButton = (Button) getView().findViewById(R.id.btnDone);
		progressContainer = (ViewGroup) getView().findViewById(R.id.containerProgress);
		preselectedContainer = (ViewGroup) getView().findViewById(R.id.containerPreselectedAddress);
		addressFormContainer = (ViewGroup) getView().findViewById(R.id.containerAddressForm);
		cancelButton = (Button) getView().findViewById(R.id.btnCancel);
		// Transitions stay off during setup so the visibility flips used for measuring and for the
		// initial mode are not animated.
		scrollContainer.setLayoutTransition(null);
		// Each address field reports the delete key to DeleteKeyListener, which steps focus back
		// to the previous field.
		EditTextDelete[] delFields = { fullNameField, streetField, cityField, stateField, zipField, phoneField };
		for (EditTextDelete del : delFields) {
			del.setDeleteKeyListener(deleteKeyListener);
		}
		// measure the content height with the address form and with the preselected address
		preselectedContainer.setVisibility(View.GONE);
		addressFormContainer.setVisibility(View.VISIBLE);
		// Each measurement needs the matching container visible, so visibility is set before each
		// call and the final mode is applied afterwards.
		expandedHeight = UiUtils.measureWithExactWidth(scrollContainer)[1];
		preselectedContainer.setVisibility(View.VISIBLE);
		addressFormContainer.setVisibility(View.GONE);
		collapsedHeight = UiUtils.measureWithExactWidth(scrollContainer)[1];
		// With at least one saved address, the first one is shown collapsed. Otherwise the form is
		// shown expanded and the toggle button is hidden, so the user cannot switch to a
		// preselected address that does not exist.
		if (SessionManager.getInstance().session.buyerUser.getShippingAddresses().size() > 0) {
			preselectedContainer.setVisibility(View.VISIBLE);
			addressFormContainer.setVisibility(View.GONE);
			PodAddress address = (PodAddress) SessionManager.getInstance().session.buyerUser.getShippingAddresses().get(0);
			TextView name = (TextView) getView().findViewById(R.id.preselectedAddressName);
			TextView streetAddress = (TextView) getView().findViewById(R.id.preselectedAddressAddress);
			TextView cityStateZip = (TextView) getView().findViewById(R.id.preselectedAddressCityStateZip);
			name.setText(address.getFullName());
			streetAddress.setText(address.getAddressLine1());
			cancelButton.setText(R.string.change);
			cityStateZip.setText(address.getCity() + ", " + address.getState() + " " + address.getZip());
			getView().getLayoutParams().height = collapsedHeight;
			addingNewAddress = false;
		} else {
			preselectedContainer.setVisibility(View.GONE);
			addressFormContainer.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.INVISIBLE);
			getView().getLayoutParams().height = expandedHeight;
			addingNewAddress = true;
			cancelButton.setText(R.string.cancel);
			cancelButton.setEnabled(true);
		}
		cancelButton.setOnClickListener(toggleListener);
		// buttons
		doneButton.setOnClickListener(submitListener);
	}

	@Override
	protected final void loadContent() {
	}

	@Override
	protected final void refresh() {
		// The overlay fades in over 200 ms only when it is not already fully shown, so repeated
		// refreshes while submitting do not restart the fade.
		if (submitting) {
			// show progress
			if (progressContainer.getAlpha() < 1 || progressContainer.getVisibility() == View.GONE) {
				progressContainer.setAlpha(0);
				progressContainer.setVisibility(View.VISIBLE);
				progressContainer.animate().alpha(1).setDuration(200);
			}
		} else {
			progressContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * These listeners are created along with the fragment instance, before initViews attaches them
	 * to the views.
	 */
	final private View.OnClickListener toggleListener = new AddressToggleListener(this);

	final private View.OnClickListener submitListener = new SubmitClickListener(this);

	private FieldFilledListener deleteKeyListener = new DeleteKeyListener(this);

	/**
	 * Used by CardTokenCallback, which passes it to the EventBus together with the server save
	 * request.
	 */
	ErrorHandler<CreditCardResponse> saveCallback = new CardSaveCallback(this);

	@Override
	public final IntPair getCurrentView() {
		return layoutState;
	}
}
