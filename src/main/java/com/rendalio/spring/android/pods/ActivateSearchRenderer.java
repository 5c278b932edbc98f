/*
 * Shows a pod as a single button whose label, styling and minimum size come from the
 * PodActivateSearch. createHolder finds the button and attaches the click listener it is given.
 * bindHolder fills the button from the pod. onPodClick answers a tap on that button only when the
 * row sits in a SearchFragment: it focuses the fragment's search box, moves the cursor to the end
 * of its text and asks for the soft keyboard.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.fragments.SearchFragment;
import com.spring.model.Pod;
import com.spring.model.PodActivateSearch;

public class ActivateSearchRenderer extends PodItemBinder {

	private static final String TAG = ActivateSearchRenderer.class.getSimpleName();

	@Override
	public Class getPodClass() {
		return PodActivateSearch.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_activate_search;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		ActionButtonHolder holder = new ActionButtonHolder();
		holder.actionButton = (Button) convertView.findViewById(R.id.btn);
		holder.actionButton.setOnClickListener(clickListener);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View convertView) {
		PodActivateSearch podActivateSearch = (PodActivateSearch) pod;
		ActionButtonHolder myholder = (ActionButtonHolder) holder;
        // With no attributed label the button keeps whatever text its layout or an earlier binding
        // gave it.
        if(podActivateSearch.getAttributedLabel() != null){
            myholder.actionButton.setText(podActivateSearch.getAttributedLabel().getString());
            AttributedLabelStyler.applyAttributedText(myholder.actionButton, podActivateSearch.getAttributedLabel());
        }

        // A width of 0 or less means no minimum width. A positive value is scaled with
        // ScreenHelper and applied only if it stays below the screen width in pixels, so a card
        // wider than the screen keeps its natural width.
        int width = podActivateSearch.getWidth();
        if (width > 0) {
            width = ScreenHelper.getInstance().scaleToScreen(width);
            if (width < ScreenHelper.getInstance().widthPixels) {
                myholder.actionButton.setMinWidth(width);
            }
        }

        // Unlike the width, the scaled height has no screen cap.
        int height = podActivateSearch.getHeight();
        if (height > 0) {
            height = ScreenHelper.getInstance().scaleToScreen(height);
            myholder.actionButton.setMinHeight(height);
        }

		// The button carries its pod as a tag so click handling can find the pod from the view.
		myholder.actionButton.setTag(podActivateSearch);
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
		// The isInstance check guards the cast below; in any other fragment a tap does nothing.
		if (podView.getId() == R.id.btn && SearchFragment.class.isInstance(context.getFragment())) {
			SearchFragment fragment = (SearchFragment) context.getFragment();
			fragment.searchBox.requestFocusFromTouch();
			// Selecting at the text length puts the cursor after the last character, so typing
			// appends to the current query.
			fragment.searchBox.setSelection(fragment.searchBox.getText().length());
			showSoftInput(fragment.searchBox);
		}
	}

	/**
	 * Does nothing when there is no view to focus; otherwise it gets the input method service from
	 * that view's context.
	 */
	private static void showSoftInput(View curFocus) {
		if(curFocus!=null) {
			InputMethodManager imm = (InputMethodManager) curFocus.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// showSoftInput only raises the keyboard and leaves it open if it is already shown.
			imm.showSoftInput(curFocus, InputMethodManager.SHOW_IMPLICIT);
		}
	}

}
