/*
 * Shows the child options of one RefinementOption. newInstance serializes the option to JSON with
 * the shared Gson and stores it in the arguments, onCreate parses it back, and onActivityCreated
 * asks ActivityCategoryPicker.createOptionViews for one view per option and adds them to
 * view_container. Taps on those views go to a RefinementOptionClickListener bound to this
 * fragment.
 */
package com.rendalio.spring.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendalio.spring.android.cache.GsonHolder;
import com.spring.model.RefinementOption;

import java.util.List;

public class CategoryPickerChildFragment extends Fragment {
    private static final String TAG = CategoryPickerChildFragment.class.getSimpleName();

    /**
     * A fresh object parsed from JSON in onCreate, not the instance given to newInstance, so
     * changes to one do not reach the other.
     */
    RefinementOption refinementOption;

    private static final String EXTRA_OPTION = "Ac27vPLG";

    public static CategoryPickerChildFragment newInstance(final RefinementOption option) {
        final CategoryPickerChildFragment fragment = new CategoryPickerChildFragment();

        final Bundle args = new Bundle();
        // The option travels as a JSON string in the arguments, which the framework keeps across
        // recreation. onCreate expects this key, so the fragment should be created through
        // newInstance.
        args.putString(EXTRA_OPTION, GsonHolder.gson.toJson(option, RefinementOption.class));
        fragment.setArguments(args);
        return fragment;
    }

    private View.OnClickListener clickListener = new RefinementOptionClickListener(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String optionJson = getArguments().getString(EXTRA_OPTION);
        refinementOption = GsonHolder.gson.fromJson(optionJson, RefinementOption.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_picker_child, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final LinearLayout container = (LinearLayout) getView().findViewById(R.id.view_container);

        // The views come back unattached in a list, and this loop adds them to the container in
        // list order.
        final List<View> optionViews = ActivityCategoryPicker.createOptionViews(refinementOption, container, clickListener, inflater);
        for (final View view : optionViews) {
            container.addView(view);
        }
    }
}
