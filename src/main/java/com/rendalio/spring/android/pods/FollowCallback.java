/*
 * Handles the result of a follow or unfollow request sent from VendorHeaderBinder. The session's
 * follow flag for the vendor is flipped before the request goes out. On success the only action is
 * turning on a global AppFlags switch. On error the flag is set to the opposite of what the
 * request asked for, and the button text and selection are redrawn from the session.
 */
package com.rendalio.spring.android.pods;

import android.content.res.Resources;
import android.widget.TextView;

import com.rendalio.spring.android.DataFragment;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.ResultHandler;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.AppFlags;
import com.rendalio.spring.android.cache.SessionManager;
import com.requests.core.ApiResponse;
import com.spring.model.Vendor;

final class FollowCallback extends ResultHandler
{
    final VendorHeaderBinder owner;
    final Vendor vendor;
    final TextView view;
    final Resources resources;

    FollowCallback( VendorHeaderBinder owner, Vendor vendor, TextView view, Resources resources )
    {
        this.owner = owner;
        this.vendor = vendor;
        this.view = view;
        this.resources = resources;
    }

    @Override
    public void onSuccess( final ApiResponse response, final DataFragment dataFragment )
    {
        AppFlags.getInstance().enabled = true;
    }

    @Override
    public void onError( final ApiResponse response, final DataFragment dataFragment )
    {
        // Reverts the state set before sending. The response is the request object itself, cast
        // back to read its follow field.
        FollowBrandRequest sresponse = (FollowBrandRequest)response;
        // A request with follow true writes false here, so the button goes back to "+ Follow", and
        // the other way round.
        SessionManager.getInstance().updateFollow( vendor.getId(), sresponse.follow == false );

        if (SessionManager.getInstance().isFollowing( vendor.getId() )) {
            view.setText( "\u2713 " + resources.getString( R.string.following ) );
            view.setSelected( true );
        } else {
            view.setText( "+ " + resources.getString( R.string.follow ) );
            view.setSelected( false );
        }

    }
}
