/*
 * Shows a dialog that lets the user subscribe to one brand's newsletter. show() attaches the brand
 * and a target fragment, and onCreateView binds the description and the join button to
 * JoinClickListener. That listener sends a NewsletterRequest whose outcome SubscribeCallback
 * handles, and on failure SubscribeCallback puts the button back. Both listener objects reach the
 * brand, button and callback through package fields of this fragment.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.NewsletterRequest;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.network.ErrorHandler;
import com.spring.model.PodBrandHeader;

@Deprecated
public class BrandUpdatesFragment extends ScreenTrackingFragment {
    private static final String TAG = BrandUpdatesFragment.class.getSimpleName();
    /**
     * Set in onCreateView; JoinClickListener and SubscribeCallback change its text and its enabled
     * state.
     */
    Button joinButton;
    PodBrandHeader brand;
    private View.OnClickListener joinClickListener = new JoinClickListener(this);
    /**
     * Shared with JoinClickListener, which asks the EventBus whether this callback is pending so
     * that it can block a second request.
     */
    ErrorHandler<NewsletterRequest> subscribeCallback = new SubscribeCallback(this);

    /**
     * The brand also travels in the arguments, which onCreate reads back for the join click
     * listener.
     */
    public static void show(Fragment targetFragment, PodBrandHeader brand) {
        FragmentManager childFm = targetFragment.getFragmentManager();
        BrandUpdatesFragment fragment = new BrandUpdatesFragment();
        fragment.a();
        fragment.setTargetFragment(targetFragment, -1);
        fragment.brand = brand;
        Bundle args = new Bundle();
        args.putString("KEY_DATA", GsonHolder.gson.toJson(brand));
        fragment.setArguments(args);
        fragment.show(childFm, BrandInfoFragment.class.getSimpleName());
    }

    @Override
    protected final String getScreenName() {
        return "brand_updates";
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // A fragment made anew (after a rotation) has only its arguments.
        brand = GsonHolder.gson.fromJson(getArguments().getString("KEY_DATA"), PodBrandHeader.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vw = inflater.inflate(R.layout.fragment_brand_updates, container, false);
        TextView bodyText = (TextView)vw.findViewById(R.id.tvDescription);
        bodyText.setText(R.string.brand_updates_description);
        // Every new view starts with an enabled join_now button, even if an earlier view had shown
        // the subscribed text.
        this.joinButton = (Button)vw.findViewById(R.id.btnJoinNow);
        this.joinButton.setOnClickListener(this.joinClickListener);
        this.joinButton.setText(R.string.join_now);
        this.joinButton.setEnabled(true);
        return vw;
    }
}
