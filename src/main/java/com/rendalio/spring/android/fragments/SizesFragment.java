/*
 * Builds a grid of equal-sized size buttons from the product's inventory list. The labels are
 * measured first so every button gets the widest label's width, and then the screen width decides
 * how many buttons fit in a row. In-stock buttons share one SizeClickListener, which reads the
 * Inventory stored as each button's tag, and out-of-stock sizes are shown disabled.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.callbacks.ViewProvider;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.share.UiUtils;
import com.rendalio.spring.android.views.IntPair;
import com.spring.model.Inventory;
import com.spring.model.PodProduct;

import java.util.List;

public class SizesFragment extends BaseFragment implements ViewProvider {
    private static final String TAG = SizesFragment.class.getSimpleName();
    public IntPair sizing;
    private PodProduct product;
    /**
     * One listener instance serves every enabled size button.
     */
    private View.OnClickListener sizeClickListener = new SizeClickListener(this);

    public SizesFragment() {
    }

    /**
     * The product travels as JSON under KEY_DATA and is decoded in onCreateView.
     */
    public static SizesFragment newInstance(PodProduct product) {
        Bundle args = new Bundle();
        args.putString("KEY_DATA", GsonHolder.gson.toJson(product));
        SizesFragment fragment = new SizesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final String getScreenName() {
        return "buy_flow_sizes";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_buy_sizes, container, false);
        // A decode failure is swallowed, and product keeps its earlier value.
        try {
            product = GsonHolder.gson.fromJson(getArguments().getString("KEY_DATA"), PodProduct.class);
        } catch (Exception ignored) {
        }
        ViewGroup containerSizes = (ViewGroup) rootView.findViewById(R.id.containerSizes);
        List<Inventory> sizes = product.getProduct().getInventory();

        // Measure the widest size label with a background-less button
        Button btnBlank = createSizeButton();
        btnBlank.setBackground(null);
        // Both bounds start at the button-height dimension, so labels narrower than that still get
        // buttons of at least that width.
        int maxWidth = (int) getResources().getDimension(R.dimen.buy_sizes_btn_height);
        int maxHeight = (int) getResources().getDimension(R.dimen.buy_sizes_btn_height);
        for (Inventory size : sizes) {
            btnBlank.setText(size.getSize());
            int m[] = UiUtils.measureUnspecified(btnBlank);
            maxWidth = m[0] > maxWidth ? m[0] : maxWidth;
        }
        // 6dp converted to pixels by screen density, which gives 18 px at density 3.0.
        int dp_margin = (int) (6 * getResources().getDisplayMetrics().density);
        // Buttons per row equal the screen width divided by the button width plus both margins,
        // truncated; for example, 1080 / (120 + 36) = 6.9 gives 6.
        int availableWidth = (int) (getResources().getDisplayMetrics().widthPixels / (maxWidth + (dp_margin * 2f)));
        // Rows needed, rounded up, so 14 sizes at 6 per row need 3 rows.
        int l = (int) Math.ceil((float) sizes.size() / availableWidth);
        for (int i = 0; i < l; i++) {
            ViewGroup rowSizes = (ViewGroup) inflater.inflate(R.layout.view_buy_sizes_row, containerSizes, false);
            containerSizes.addView(rowSizes);
            // Each row gets availableWidth slots so the columns line up, and slots past the last
            // size become placeholders.
            for (int x = 0; x < availableWidth; x++) {
                // Row-major index into sizes for this slot.
                int sizex = (i * availableWidth) + x;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxWidth, maxHeight);
                lp.setMargins(dp_margin, 0, dp_margin, 0);
                Button btnSize = createSizeButton();
                btnSize.setLayoutParams(lp);
                if (sizex < sizes.size()) {
                    Inventory inventory = sizes.get(sizex);
                    btnSize.setText(inventory.getSize());
                    btnSize.setTag(inventory);
                    btnSize.setVisibility(View.VISIBLE);
                    // A count of zero or less keeps the button visible but disabled and recolored,
                    // with no listener.
                    if (inventory.getCount() > 0) {
                        btnSize.setOnClickListener(sizeClickListener);
                    } else {
                        btnSize.setEnabled(false);
                        btnSize.setClickable(false);
                        btnSize.setTextColor(getResources().getColor(R.color.light_blue));
                    }
                } else if (i == 0) {
                    btnSize.setVisibility(View.GONE);
                } else {
                    btnSize.setVisibility(View.INVISIBLE);
                }

                rowSizes.addView(btnSize);
            }
        }
        return rootView;
    }

    @Override
    protected final void initViews() {
        // A sizing.first of 0 sets the root height to sizing.second, and other values leave it
        // unchanged.
        if (sizing != null) switch (sizing.first) {
            case 0:
                getView().getLayoutParams().height = sizing.second;
                break;
            default:
                break;
        }
    }

    @Override
    protected final void loadContent() {

    }

    @Override
    protected final void refresh() {

    }

    @Override
    public final IntPair getCurrentView() {
        return sizing;
    }

    /**
     * Used both for the measuring pass and for every real button, so the measurements use the same
     * typeface and single-line settings as the real buttons.
     */
    private Button createSizeButton() {
        Button size = new Button(getActivity());
        size.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        size.setBackground(getResources().getDrawable(R.drawable.btn_size_circle_selector));
        size.setTextColor(getResources().getColorStateList(R.color.white_when_selected));
        size.setTypeface(TypefaceUtils.loadTypeface(getActivity(), "Gotham-Medium.otf"));
        size.setMaxLines(1);
        size.setLines(1);
        return size;
    }
}
