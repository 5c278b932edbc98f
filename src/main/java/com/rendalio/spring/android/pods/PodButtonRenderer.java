/*
 * Renders a button pod and carries out its action when tapped. bindViewHolder sets the title,
 * width, optional left icon, row background colour and a look chosen by the pod's style string.
 * handleClick first applies one-tap behaviour for the brandOneTap style, then dispatches on the
 * action string to open an add-card, add-address or promo screen, log out, or follow the pod's
 * link. The button's tag_click_extra tag carries the one-tap state across clicks and rebinds, and
 * its plain tag holds the last bound pod, which decides when that state is reset.
 */
package com.rendalio.spring.android.pods;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rendalio.spring.android.ActivityAddAddressOrCard;
import com.rendalio.spring.android.ActivityAddPromoCode;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.rendalio.spring.android.share.LogoutHelper;
import com.spring.model.Pod;
import com.spring.model.PodButton;

public class PodButtonRenderer extends PodItemBinder {

    private static final String TAG = PodButtonRenderer.class.getSimpleName();

    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
        SingleButtonHolder vh = new SingleButtonHolder();

        vh.button = (Button) convertView.findViewById(R.id.btn);

        AttributedLabelStyler.applyDefaultLetterSpacing(vh.button);

        vh.button.setOnClickListener(clickListener);

        return vh;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        PodButton data = (PodButton) pod;

        // findViewById also matches the view itself, so this works whether v is the button or a
        // parent of it. A view without the button does nothing.
        Button b = (Button) v.findViewById(R.id.btn);

        if (b != null) {
            if (data.getLink() != null) {
            }

            // For brandOneTap, the first tap marks the button clicked_once, disables it and shows
            // the tapped title if there is one, then falls through to the dispatch below. A later
            // tap that finds the clicked_once marker returns before dispatching, so the action
            // runs once per bound pod.
            if ("brandOneTap".equals(data.getStyle())) {
                if (b.getTag(R.id.tag_click_extra) == null) {
                    b.setTag(R.id.tag_click_extra, "clicked_once");
                    b.setEnabled(false);

                    String tappedTitle = data.getTappedTitle();
                    if (!TextUtils.isEmpty(tappedTitle)) {
                        b.setText(tappedTitle);
                    }
                } else {
                    // already tapped once.
                    if ("clicked_once".equals(b.getTag(R.id.tag_click_extra))) {
                        return;
                    }
                }
            }

            // Actions are checked in this order, and a link is followed only when the action
            // matches none of the four names. So a pod with both an action and a link runs the
            // action.
            if ("add_credit_card".equals(data.getAction())) {
                ActivityAddAddressOrCard.startAddCreditCard(context.getFragment());
            } else if ("add_address".equals(data.getAction())) {
                ActivityAddAddressOrCard.startAddAddress(context.getFragment());
            } else if ("add_promo".equals(data.getAction())) {
                ActivityAddPromoCode.start(context.getFragment());
            } else if ("logout".equals(data.getAction())) {
                Fragment fragment = context.getFragment();
                // Any exception thrown while logging out is caught and ignored.
                try {
                    LogoutHelper.logout(fragment.getActivity());
                } catch (Exception e) {
                    // no op
                }
            } else if (data.getLink() != null) {
                LinkRouter.handleLink(context, data.getLink());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View convertView) {
        PodButton data = (PodButton) pod;

        SingleButtonHolder vh = (SingleButtonHolder) holder;

        // Width is reset to match_parent on every bind, so a wrap_content width set for an earlier
        // pod on this reused button does not carry over.
        vh.button.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        vh.button.setText(data.getTitle());

        // The one-tap marker is cleared only when the button is now bound to a different pod
        // object, compared by identity. Rebinding the same pod keeps the marker, so a tapped
        // brandOneTap button stays disabled with its tapped title after scrolling away and back.
        if (vh.button.getTag() != data) {
            vh.button.setTag(R.id.tag_click_extra, null);
        }
        vh.button.setTag(data);
        // Enabled is reset before styling, and only the brandOneTap branch below can disable the
        // button again.
        vh.button.setEnabled(true);

        // The colour is applied to the whole row view, not to the button.
        if (data.getBackgroundColor() != null) {
            int backgroundColor = AttributedLabelStyler.toColorInt(data.getBackgroundColor());
            convertView.setBackgroundColor(backgroundColor);
        }

        // Compound drawables are cleared first, so a reused button loses an earlier pod's left
        // image unless this pod names one.
        vh.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (!TextUtils.isEmpty(data.getLeftImageName())) {
            // try to show image
            int imageId = ImageLoader.getDrawableResId(convertView.getContext(), data.getLeftImageName());
            // Only a positive resource id is applied. A name that resolves to 0 leaves the
            // button without a left image.
            if (imageId > 0) {
                vh.button.setCompoundDrawablesWithIntrinsicBounds(imageId, 0, 0, 0);
            }
        }

        // A positive width is scaled to screen pixels. If the result is narrower than the screen,
        // the button wraps its content with that value as its minimum width; otherwise it stays
        // full width. For example, 300px on a 1080px screen gives a wrap_content button at least
        // 300px wide.
        if (data.getWidth() > 0) {
            int width = ScreenHelper.getInstance().scaleToScreen(data.getWidth());

            if (width < ScreenHelper.getInstance().widthPixels) {
                vh.button.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                vh.button.setMinWidth(width);
            }
        }

        // Style names are matched exactly. border and smallborder share one look, and brandOneTap
        // and brand share the brand selectors. Any other style, or a null style, gets the default
        // selectors.
        if ("white".equals(data.getStyle())) {
            vh.button.setBackgroundResource(R.drawable.btn_white_selector);
            vh.button.setTextColor(convertView.getResources().getColor(R.color.color_c));
        } else if ("lightblack".equals(data.getStyle())) {
            vh.button.setBackgroundResource(R.drawable.btn_lightblack_selector);
            vh.button.setTextColor(Color.WHITE);
        } else if ("border".equals(data.getStyle()) || "smallborder".equals(data.getStyle())) {
            vh.button.setBackgroundResource(R.drawable.btn_lightwhite_selector);
            vh.button.setTextColor(convertView.getResources().getColorStateList(R.color.btn_default_text_selector));
        } else if ("brandOneTap".equals(data.getStyle())) {
            vh.button.setBackgroundResource(R.drawable.btn_brand_selector);
            vh.button.setTextColor(convertView.getResources().getColorStateList(R.color.btn_brand_text_selector));

            // Restores the tapped state for a button whose marker survived the pod identity check
            // above.
            if ("clicked_once".equals(vh.button.getTag(R.id.tag_click_extra))) {
                vh.button.setText(data.getTappedTitle());
                vh.button.setEnabled(false);
            }
        } else if ("brand".equals(data.getStyle())) {
            vh.button.setBackgroundResource(R.drawable.btn_brand_selector);
            vh.button.setTextColor(convertView.getResources().getColorStateList(R.color.btn_brand_text_selector));
        } else {
            // Default style
            vh.button.setBackgroundResource(R.drawable.btn_default_selector);
            vh.button.setTextColor(convertView.getResources().getColorStateList(R.color.btn_default_text_selector));
        }
    }

    @Override
    public final Class getPodClass() {
        return PodButton.class;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_button;
    }

}
