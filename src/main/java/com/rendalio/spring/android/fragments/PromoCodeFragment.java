/*
 * Promo code entry screen: DoneClickListener sends the typed code through the EventBus with
 * errorHandler as the callback, and PromoCodeErrorHandler closes the screen on success or shows
 * the error. refresh shows a fading progress overlay while that handler has a pending request and
 * hides it otherwise. The instance is retained across configuration changes, and heightSpec sizes
 * the root view in initViews.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.requests.core.EventBus;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.PromoCodeRequest;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.network.ErrorHandler;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.IntPair;

public class PromoCodeFragment extends BaseFragment implements ViewProvider {

    private static final String TAG = PromoCodeFragment.class.getSimpleName();

    public static PromoCodeFragment newInstance() {
        return new PromoCodeFragment();
    }

    EditText codeInput;

    public IntPair heightSpec;

    private Button doneButton;

    private View progressContainer;

    /**
     * One handler instance is both the request callback and the key for pending checks, so send
     * and isPending must be given this same object.
     */
    ErrorHandler<PromoCodeRequest> errorHandler = new PromoCodeErrorHandler(this);

    private View.OnClickListener doneClickListener = new DoneClickListener(this);

    @Override
    protected final String getScreenName() {
        return "promo_code";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promo_code_entry, container, false);
    }

    @Override
    protected final void initViews() {
        getView().findViewById(R.id.firstFocus).requestFocus();
        codeInput = (EditText) getView().findViewById(R.id.etPromoCode);
        doneButton = (Button) getView().findViewById(R.id.btnDone);
        progressContainer = getView().findViewById(R.id.containerProgress);
        doneButton.setOnClickListener(doneClickListener);
        if (heightSpec != null) {
            // first selects the sizing mode: 0 sets the height to second in pixels, 2 measures the
            // scroll content at the exact width and uses its measured height; any other mode keeps
            // the current height but still requests layout.
            switch (heightSpec.first) {
                case 0:
                    getView().getLayoutParams().height = heightSpec.second;
                    break;
                case 2:
                    View scrollContent = getView().findViewById(R.id.containerScrollContent);
                    getView().getLayoutParams().height =
                        UiUtils.measureWithExactWidth(scrollContent)[1];
                    break;
            }
            getView().requestLayout();
        }
    }

    @Override
    protected final void loadContent() {
        // nothing to do
    }

    @Override
    protected final void refresh() {
        if (EventBus.getInstance().isPending(errorHandler)) {
            // The fade-in only starts when the overlay is hidden or not yet fully opaque, so
            // repeated refresh calls during one request do not restart it; it fades from 0 to 1
            // over 200 ms.
            if (progressContainer.getAlpha() < 1F || progressContainer.getVisibility() == View.GONE) {
                progressContainer.setAlpha(0F);
                progressContainer.setVisibility(View.VISIBLE);
                progressContainer.animate().alpha(1F).setDuration(200);
            }
        } else {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same sizing pair that initViews applied.
     */
    @Override
    public final IntPair getCurrentView() {
        return heightSpec;
    }

}
