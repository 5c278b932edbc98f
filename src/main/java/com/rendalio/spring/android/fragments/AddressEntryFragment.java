/*
 * Shows an address form with six text fields, validates them and sends them as one AddressRequest
 * through the EventBus, with addressListener as the callback. initViews binds the fields and the
 * done button and, when layoutSpec is set, sizes the root view from it; getCurrentView hands the
 * same layoutSpec back through ViewProvider. Whether addressListener is running on the EventBus is
 * the shared state: submitAddress starts nothing while it runs, and refresh fades the progress
 * overlay in during that time and hides it otherwise. initViews must run before submitAddress or
 * refresh, since both read views it assigns.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.AddressRequest;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.AddressValidation;
import com.rendalio.spring.android.share.AddressValidator;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.IntPair;
import com.requests.core.EventBus;

public class AddressEntryFragment extends BaseFragment implements ViewProvider {

    private static final String TAG3 = AddressEntryFragment.class.getSimpleName();
    /**
     * The six fields stay null until initViews finds them in the inflated layout.
     */
    EditText nameField;
    EditText streetField;
    EditText cityField;
    EditText stateField;
    EditText zipField;
    EditText phoneField;
    private Button doneButton;
    private View progressContainer;
    private View.OnClickListener doneClickListener = new ClearClickListener(this);
    /**
     * Read in initViews: first picks the sizing mode, and second is the height used only by mode
     * 0. Any other mode leaves the height alone, and null skips sizing entirely.
     */
    public IntPair layoutSpec;

    /**
     * Whether this listener is running on the EventBus marks a save in flight; submitAddress and
     * refresh both test it.
     */
    ErrorHandler<AddressRequest> addressListener = new AddressSaveCallback(this);

    // Validates the fields and sends the address unless a save is already running.
    static void submitAddress(AddressEntryFragment fragment) {
        // Testing first means a second tap while the request runs sends nothing.
        if (!EventBus.getInstance().isListenerRunning(fragment.addressListener)) {
            AddressValidation validation = AddressValidator.validate(fragment.nameField, fragment.streetField,
                    fragment.cityField, fragment.stateField, fragment.zipField, fragment.phoneField);
            // When validation fails nothing is sent and the keyboard stays open.
            if (validation.valid) {
                UiUtils.hideKeyboard(fragment.nameField);
                // The request takes the values from the validation result, not the raw fields, in
                // the order street, city, name, phone, state, zip.
                AddressRequest request = new AddressRequest(validation.street, validation.city, validation.fullName,
                        validation.phone, validation.state, validation.zip);
                EventBus.getInstance().execute(request, fragment.addressListener);
            }
        }
    }

    public static AddressEntryFragment newInstance() {
        AddressEntryFragment frag = new AddressEntryFragment();
        return frag;
    }

    @Override
    protected final String getScreenName() {
        return "address_entry";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so layoutSpec and addressListener stay the
        // same objects the EventBus may still be running.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_entry, container, false);
        return view;
    }

    @Override
    protected final void initViews() {
        getView().findViewById(R.id.firstFocus).requestFocus();
        nameField = (EditText) getView().findViewById(R.id.etFullName);
        streetField = (EditText) getView().findViewById(R.id.etStreetAddress);
        cityField = (EditText) getView().findViewById(R.id.etCity);
        stateField = (EditText) getView().findViewById(R.id.etState);
        zipField = (EditText) getView().findViewById(R.id.etZip);
        phoneField = (EditText) getView().findViewById(R.id.etPhoneNumber);
        doneButton = (Button) getView().findViewById(R.id.btnDone);
        progressContainer = getView().findViewById(R.id.containerProgress);

        doneButton.setOnClickListener(doneClickListener);

        if (layoutSpec != null) {
            // Mode 0 uses the given height, mode 2 measures the scroll content.
            switch (layoutSpec.first) {
                case 0:
                    getView().getLayoutParams().height = layoutSpec.second;
                    break;
                case 2:
                    final View containerScrollContent = getView().findViewById(R.id.containerScrollContent);
                    // The second entry of the measured pair is taken as the height; content
                    // measuring 640 high sets the root height to 640.
                    getView().getLayoutParams().height = UiUtils.measureWithExactWidth(containerScrollContent)[1];
                    break;
                default:
                    break;
            }
            // Needed so the changed height in the layout params takes effect.
            getView().requestLayout();
        }

    }

    @Override
    protected final void loadContent() {
    }

    @Override
    protected final void refresh() {
        if (EventBus.getInstance().isListenerRunning(addressListener)) {
            // The fade starts only when the overlay is hidden or partly faded, so repeated refresh
            // calls during one save don't restart it from 0.
            if (progressContainer.getAlpha() < 1 || progressContainer.getVisibility() == View.GONE) {
                progressContainer.setAlpha(0f);
                progressContainer.setVisibility(View.VISIBLE);
                progressContainer.animate().alpha(1f).setDuration(200);
            }
        } else {
            // Once the listener stops running the overlay goes away at once, without fading.
            progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final IntPair getCurrentView() {
        return layoutSpec;
    }
}
