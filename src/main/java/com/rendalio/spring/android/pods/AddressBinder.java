/*
 * Binds PodAddress pods to an address row that shows a full name and a one-line address, and lets
 * an expanded row delete the address. createHolder keeps the row's views in a DualTextHolder and
 * wires the delete button to the shared click listener. bindHolder fills the texts and chooses
 * between the delete button and the progress view. handleClick sends an AddressDeleteRequest. Both
 * methods derive the same key from the address id, and the request carries that key, so
 * EventBus.isPending(key) shows progress on a rebind and blocks a second delete.
 */
package com.rendalio.spring.android.pods;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.requests.core.ApiResponse;
import com.requests.core.EventBus;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.AddressDeleteRequest;
import com.spring.model.Pod;
import com.spring.model.PodAddress;

public class AddressBinder extends PodItemBinder {
    private static final String TAG = AddressBinder.class.getSimpleName();

    @Override
    public final Class getPodClass() {
        return PodAddress.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.list_item_pod_address;
    }

    @Override
    public final RowHolder createHolder(PodItemContext context, Pod pod, View rowView, View.OnClickListener clickListener) {
        final DualTextHolder holder = new DualTextHolder();

        holder.primaryText = (TextView) rowView.findViewById(R.id.name);
        holder.secondaryText = (TextView) rowView.findViewById(R.id.address);
        holder.topDivider = rowView.findViewById(R.id.containerDelete);
        holder.bottomDivider = rowView.findViewById(R.id.btnDelete);
        holder.accessory = rowView.findViewById(R.id.progress);

        // Only the delete button gets the listener, yet handleClick still checks the sender id
        // before acting.
        holder.bottomDivider.setOnClickListener(clickListener);

        return holder;
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View sender) {
        final PodAddress item = (PodAddress) pod;

        if (sender.getId() == R.id.btnDelete) {
            final String key = deleteKey(item);

            // ignore the click while a delete request for this address is still running
            if (!EventBus.getInstance().isPending(key)) {
                final DataFragment controller = context.getController();
                final DataCallbackHolder fragment = (DataCallbackHolder) context.getFragment();
                // The fragment's data id goes to DeleteAddressCallback, which uses it to find the
                // pod list to remove the address from.
                final String guid = fragment.getDataId();

                final ApiResponse request = new AddressDeleteRequest(item.getId());
                // Giving the request the same key links it to the isPending checks here and in
                // bindHolder.
                request.key = key;

                controller.executeRequest(
                        fragment,
                        request,
                        new DeleteAddressCallback(this, guid)
                );
            }
        }
    }

    @Override
    public final void bindHolder(PodItemContext context, Pod pod, RowHolder viewHolder, View rowView) {
        final PodAddress item = (PodAddress) pod;
        final DualTextHolder holder = (DualTextHolder) viewHolder;

        holder.primaryText.setText(item.getFullName());

        // Example: line1 "1 Main St", empty line2, city "Springfield", state "IL" and zip "62701"
        // give "1 Main St, Springfield, IL 62701". Line1 is appended without a check, and the zip
        // follows a space rather than a comma.
        final StringBuilder builder = new StringBuilder();
        builder.append(item.getAddressLine1());

        if (!TextUtils.isEmpty(item.getAddressLine2())) {
            builder.append(", ").append(item.getAddressLine2());
        }

        if (!TextUtils.isEmpty(item.getCity())) {
            builder.append(", ").append(item.getCity());
        }

        if (!TextUtils.isEmpty(item.getState())) {
            builder.append(", ").append(item.getState());
        }

        if (!TextUtils.isEmpty(item.getZip())) {
            builder.append(" ").append(item.getZip());
        }

        holder.secondaryText.setText(builder.toString());


        final PodViewState options = context.getOptions();

        // When the row is collapsed, only the delete container is hidden; the visibility of the
        // button and the progress view is left as it was.
        if (options.expanded) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setTag(item);

            final String key = deleteKey(item);

            // A pending delete swaps the button for the progress view, so a row rebound
            // mid-request still shows that it is busy.
            if (!EventBus.getInstance().isPending(key)) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
                holder.accessory.setVisibility(View.GONE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
                holder.accessory.setVisibility(View.VISIBLE);
            }
        } else {
            holder.topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * For address id 42 this gives "delete-address_42".
     */
    private static String deleteKey(PodAddress item) {
        return "delete-address_"+item.getId();
    }
}
