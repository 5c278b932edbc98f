/*
 * Shows one product's name, delivery estimate, first image and a details/returns tab pair.
 * addProductExtras writes the product into an Intent as Gson JSON under KEY_PRODUCT, and onCreate
 * parses the same key from the arguments; addReturnsExtras also sets a flag that opens the returns
 * tab first. initViews fills the views and wires ProductDetailTabListener and CloseClickListener,
 * which read the package-visible product field and finish the activity.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.views.ProgressImageView;
import com.spring.model.Image;
import com.spring.model.Product;

public class ProductDetailsFragment extends BaseFragment {

    /**
     * Same JSON extra as addProductExtras plus the returns flag, so initViews checks the returns
     * tab.
     */
    public static void addReturnsExtras(Intent intent, Product product) {
        addProductExtras(intent, product);
        intent.putExtra(KEY_TOGGLE_RETURNS, true);
    }

    public static void addProductExtras(Intent intent, Product product) {
        intent.putExtra(KEY_PRODUCT, GsonHolder.gson.toJson(product));
    }

    private static final String KEY_PRODUCT = "L8dGCJi8";

    private static final String KEY_TOGGLE_RETURNS = "toggle_returns";

    /**
     * Parsed in onCreate; stays null when the key is absent, and then initViews fills nothing but
     * the screen title.
     */
    Product product;

    private boolean showReturns;

    private RadioGroup.OnCheckedChangeListener checkedChangeListener =
            new ProductDetailTabListener(this);

    private View.OnClickListener closeClickListener = new CloseClickListener(this);

    @Override
    protected final String getScreenName() {
        return "product_details";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_PRODUCT)) {
                final String value = bundle.getString(KEY_PRODUCT);
                product = GsonHolder.gson.fromJson(value, Product.class);
            }
            // Only set when the key is present, so showReturns defaults to false and the details
            // tab opens.
            if (bundle.containsKey(KEY_TOGGLE_RETURNS)) {
                showReturns = bundle.getBoolean(KEY_TOGGLE_RETURNS);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail, container, false);
    }

    @Override
    protected final void refresh() {
        // nothing to do
    }

    @Override
    protected final void loadContent() {
        // nothing to do
    }

    @Override
    protected final void initViews() {
        getActivity().setTitle(R.string.product_details);
        if (product != null) {
            // populate views
            ((TextView) getView().findViewById(R.id.title)).setText(product.getName());
            ((TextView) getView().findViewById(R.id.delivery)).setText(product.getDeliveryEstimate());
            ProgressImageView image = (ProgressImageView) getView().findViewById(R.id.image);
            // Only the first image is loaded; with no images the image view is left as it is,
            // without even the placeholder.
            if (product.getImages() != null && product.getImages().size() > 0) {
                final Image img = (Image) product.getImages().get(0);
                final ColorDrawable placeholder =
                        new ColorDrawable(getResources().getColor(R.color.image_placeholder));
                ImageLoader.loadImage(img.getUrl(), image, placeholder);
            }

            RadioGroup tabGroup = (RadioGroup) getView().findViewById(R.id.radio_group);
            // The listener is attached before check() so that checking the initial tab fills the
            // detail text right away.
            tabGroup.setOnCheckedChangeListener(checkedChangeListener);
            if (showReturns) {
                tabGroup.check(R.id.btnReturns);
            } else {
                tabGroup.check(R.id.btnDetails);
            }

            getView().findViewById(R.id.header_container).setOnClickListener(closeClickListener);
        }
    }

}
