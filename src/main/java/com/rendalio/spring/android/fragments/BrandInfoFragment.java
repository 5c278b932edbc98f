/*
 * Shows a brand's description and up to four link buttons taken from a PodBrandHeader. show
 * creates the fragment, sets the header on it directly and as JSON in its arguments, and hands it
 * to the caller's FragmentManager. onCreate then reparses brandHeader from those arguments every
 * time, and onCreateView builds the views from it. Clicks on the link buttons go to a
 * BrandInfoClickListener, which reads brandHeader back from this fragment.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.GsonHolder;
import com.spring.model.PodBrandHeader;

@Deprecated
public class BrandInfoFragment extends ScreenTrackingFragment {

    private static final String TAG = BrandInfoFragment.class.getSimpleName();
    /**
     * Package-private so BrandInfoClickListener can read the URLs; set by show and replaced in
     * onCreate.
     */
    PodBrandHeader brandHeader;
    /**
     * One listener serves all four buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new BrandInfoClickListener(this);

    /**
     * The header travels in the arguments, which onCreate reads back. The target request code is -1.
     */
    public static void show(Fragment caller, PodBrandHeader header) {
        FragmentManager fm = caller.getFragmentManager();
        BrandInfoFragment brandInfoFragment = new BrandInfoFragment();
        brandInfoFragment.a();
        brandInfoFragment.setTargetFragment(caller, -1);
        brandInfoFragment.brandHeader = header;
        Bundle args = new Bundle();
        // Serialised with the shared Gson instance under KEY_DATA; onCreate reads the same key
        // back with the same Gson.
        args.putString("KEY_DATA", GsonHolder.gson.toJson(header));
        brandInfoFragment.setArguments(args);
        brandInfoFragment.a(fm, BrandInfoFragment.class.getSimpleName());
    }

    @Override
    protected final String getScreenName() {
        return "brand_info";
    }

    /*
     * Lifecycle methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made anew (after a rotation) has only its arguments.
        brandHeader = GsonHolder.gson.fromJson(getArguments().getString("KEY_DATA"), PodBrandHeader.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_info, container, false);
        TextView textBrandInfo = (TextView) view.findViewById(R.id.tvDescription);
        // brandHeader must be non-null here; it comes from the arguments parsed in onCreate.
        textBrandInfo.setText(brandHeader.getDescription());

        // Show only the links the brand has
        final View websiteBtn = view.findViewById(R.id.btnWebsite);
        final View facebookBtn = view.findViewById(R.id.facebook_container);
        final View twitterBtn = view.findViewById(R.id.twitter_container);
        final View instagramBtn = view.findViewById(R.id.instagram_container);

        // TextUtils.isEmpty treats null and an empty string alike, so a missing URL and an empty
        // one both hide the button.
        boolean showWebsiteBtn = !TextUtils.isEmpty(brandHeader.getWebsite());
        boolean showFacebookBtn = !TextUtils.isEmpty(brandHeader.getFacebookUrl());
        boolean showTwitterBtn = !TextUtils.isEmpty(brandHeader.getTwitterUrl());
        boolean showInstagramBtn = !TextUtils.isEmpty(brandHeader.getInstagramUrl());

        websiteBtn.setVisibility(showWebsiteBtn ? View.VISIBLE : View.GONE);
        facebookBtn.setVisibility(showFacebookBtn ? View.VISIBLE : View.GONE);
        twitterBtn.setVisibility(showTwitterBtn ? View.VISIBLE : View.GONE);
        instagramBtn.setVisibility(showInstagramBtn ? View.VISIBLE : View.GONE);

        // Listeners are set on hidden buttons too; a GONE view receives no taps.
        websiteBtn.setOnClickListener(clickListener);
        facebookBtn.setOnClickListener(clickListener);
        twitterBtn.setOnClickListener(clickListener);
        instagramBtn.setOnClickListener(clickListener);
        return view;
    }
}
