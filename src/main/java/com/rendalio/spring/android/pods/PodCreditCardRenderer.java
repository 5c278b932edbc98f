/*
 * Renders a saved credit card pod and, when the screen's options are editable, lets the user
 * delete it. The delete request is tagged with the card id, and both binding and clicking ask
 * EventBus whether a request with that tag is pending. While one is pending, the row shows a
 * progress view instead of the delete button and further taps send nothing. The request runs
 * through the controller DataFragment, with a CreditCardRemover handling its result.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.network.ApiRequest;
import com.requests.core.EventBus;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.DeleteCreditCardRequest;
import com.spring.model.Pod;
import com.spring.model.PodCreditCard;

public class PodCreditCardRenderer extends PodItemBinder {

    private static final String TAG = PodCreditCardRenderer.class.getSimpleName();

    @Override
    public final RowHolder createViewHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
        // The holder's divider fields hold the delete container, the delete button and the
        // progress view rather than lines.
        TextWithDividersHolder holder = new TextWithDividersHolder();

        // Text View
        holder.label = (TextView) convertView.findViewById(R.id.title);
        holder.topLine = convertView.findViewById(R.id.containerDelete);
        holder.middleLine = convertView.findViewById(R.id.btnDelete);
        holder.bottomLine = convertView.findViewById(R.id.progress);

        holder.middleLine.setOnClickListener(clickListener);

        return holder;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View v) {
        PodCreditCard data = (PodCreditCard) pod;

        int id = v.getId();

        if (id == R.id.btnDelete) {
            if (!EventBus.getInstance().isPending(getDeleteTag(data))) {
                DataFragment fragment = context.getController();
                // The hosting fragment must implement DataCallbackHolder, or this cast throws. Its
                // data id is passed on to CreditCardRemover.
                DataCallbackHolder holder = (DataCallbackHolder) context.getFragment();
                String tagController = holder.getDataId();
                deleteCreditCard(fragment, holder, data, tagController);
            }
        }
    }

    @Override
    public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder holder, View convertView) {
        PodCreditCard data = (PodCreditCard) pod;

        TextWithDividersHolder h = (TextWithDividersHolder) holder;

        h.label.setText(data.getSnippet());

        if (context.getOptions().editable) {
            h.topLine.setVisibility(View.VISIBLE);

            h.middleLine.setTag(data);

            // A pending delete swaps the button for the progress view, so a rebind during the
            // request keeps showing progress.
            if (EventBus.getInstance().isPending(getDeleteTag(data))) {
                h.middleLine.setVisibility(View.GONE);
                h.bottomLine.setVisibility(View.VISIBLE);
            } else {
                h.middleLine.setVisibility(View.VISIBLE);
                h.bottomLine.setVisibility(View.GONE);
            }
        } else {
            h.topLine.setVisibility(View.GONE);
        }
    }

    @Override
    public final Class getPodClass() {
        return PodCreditCard.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_credit_card;
    }

    private static String getDeleteTag(PodCreditCard data) {
        // For example, a card with id 42 gives delete-cc_42.
        return "delete-cc" + "_" + data.getId();
    }

    private void deleteCreditCard(DataFragment controller, DataCallbackHolder callbackHolder,
                                  PodCreditCard data, String tagController) {
        ApiRequest request = new DeleteCreditCardRequest(data.getId());
        // The request tag equals getDeleteTag, which is what the isPending checks compare against.
        request.tag = getDeleteTag(data);
        controller.executeRequest(callbackHolder, request,
                new CreditCardRemover(this, tagController));
    }
}
