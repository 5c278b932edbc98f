/*
 * Binds the vendor header row, which has a background image with a gradient, a brand logo, a
 * tagline and a follow button, and handles taps on the button and on the row. The work lives in
 * the public static createVendorHolder and bindVendorHeader and in handleVendorClick. The final
 * overrides only cast and delegate to them. Following is optimistic: the session flag flips and
 * the button redraws at once, then a FollowBrandRequest tagged per vendor goes out, and
 * FollowCallback undoes the flip if it fails. While that tagged request is pending, further taps
 * are ignored.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.ActivityShell;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.api.requests.FollowBrandRequest;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.cache.SessionManager;
import com.rendalio.spring.android.fragments.AlertsFragment;
import com.rendalio.spring.android.share.ImageLoader;
import com.requests.core.EventBus;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodVendorHeader;
import com.spring.model.Vendor;

public class VendorHeaderBinder extends PodItemBinder
{
    private static final String TAG = VendorHeaderBinder.class.getSimpleName();

    @Override
    public final RowHolder createHolder( PodItemContext context, Pod pod, View itemView, View.OnClickListener listener )
    {
        return createVendorHolder( itemView, listener );
    }

    @Override
    public final void bind( PodItemContext context, Pod pod, RowHolder holder, View view )
    {
        // The holder must be the ButtonRowHolder from createVendorHolder and the pod a
        // PodVendorHeader, or the casts throw.
        ButtonRowHolder vHolder = (ButtonRowHolder)holder;
        PodVendorHeader pod_vendorHeader = (PodVendorHeader)pod;

        bindVendorHeader( context, pod_vendorHeader, vHolder, view );
    }

    @Override
    public final void handleClick(PodItemContext context, Pod pod, View view)
    {
        handleVendorClick( context, (PodVendorHeader)pod, view );
    }

    @Override
    public final Class getPodClass()
    {
        return PodVendorHeader.class;
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.list_item_pod_vendor_header;
    }

    public static ButtonRowHolder createVendorHolder( View itemView, View.OnClickListener listener )
    {
        ButtonRowHolder holder = new ButtonRowHolder();

        holder.image1 = (ImageView)itemView.findViewById( R.id.ivBackground );
        holder.view = (View)itemView.findViewById( R.id.gradient );
        holder.image2 = (ImageView)itemView.findViewById( R.id.ivBrand );
        holder.text1 = (TextView)itemView.findViewById( R.id.tvBrand );
        holder.text2 = (TextView)itemView.findViewById( R.id.tvTagline );
        holder.button = (Button)itemView.findViewById( R.id.btnFollow );

        AttributedLabelStyler.applyDefaultLetterSpacing( holder.button );

        // The same listener goes on the whole row and on the follow button, and handleVendorClick
        // separates them by view id.
        itemView.setOnClickListener( listener );
        holder.button.setOnClickListener( listener );

        return holder;
    }

    public static void bindVendorHeader( PodItemContext context, PodVendorHeader pod, ButtonRowHolder holder, View view )
    {
        // A null pod or vendor returns before any view is touched, so the holder keeps whatever it
        // showed before.
        if ((pod == null) || pod.getCurrentVendor() == null) return;

        Vendor vendor = pod.getCurrentVendor();

        if (vendor.getAlphaLogo() != null) {
            ImgixPath path = vendor.getAlphaLogo();

            // The logo takes three quarters of the screen width, rounded, so on a 1080-pixel
            // screen wLogo is 810. Its height comes from the image's aspect through ScreenHelper.
            int wLogo = Math.round( ScreenHelper.getInstance().widthPixels * .75f );
            int hLogo = ScreenHelper.getInstance().aspectAdjustedHeight( wLogo, path );

            holder.image2.getLayoutParams().width = wLogo;
            holder.image2.getLayoutParams().height = hLogo;

            String brandLogoUrl = ImageLoader.buildImgixUrl( view.getContext(), path, wLogo, hLogo );
            ImageLoader.loadImage( brandLogoUrl, holder.image2, null );

        }

        // Only the first background path is used. With no paths, the background, row and gradient
        // keep their previous image and size.
        if ((vendor.getHeaderBackgroundPaths() != null) && !vendor.getHeaderBackgroundPaths().isEmpty()) {
            ImgixPath path = (ImgixPath)vendor.getHeaderBackgroundPaths().get( 0 );

            int screenW = ScreenHelper.getInstance().widthPixels;
            int screenH = ScreenHelper.getInstance().aspectAdjustedHeight( screenW, path );

            // A positive maxImageHeight caps the height: a computed 900 with a cap of 600 gives
            // 600, while a cap of 0 or less leaves 900. The same width and height then go to the
            // image request, the image view, the whole row and the gradient, so all four match.
            int maxH = context.getOptions().maxImageHeight;
            if (maxH > 0)
            {
                screenH = Math.min( maxH, screenH );
            }

            String brandBackgroundUrl = ImageLoader.buildImgixUrl( view.getContext(), path, screenW, screenH );
            ImageLoader.loadImage( brandBackgroundUrl, holder.image1, null );

            holder.image1.getLayoutParams().width = screenW;
            holder.image1.getLayoutParams().height = screenH;

            view.getLayoutParams().width = screenW;
            view.getLayoutParams().height = screenH;

            holder.view.getLayoutParams().width = screenW;
            holder.view.getLayoutParams().height = screenH;

        }

        if (!TextUtils.isEmpty( vendor.getTagline() )) {
            holder.text2.setText( vendor.getTagline() );
            holder.text2.setVisibility( View.VISIBLE );
        } else {
            holder.text2.setVisibility( View.GONE );
        }

        if (SessionManager.getInstance().isFollowing( vendor.getId() )) {
            holder.button.setText( "\u2713 " + view.getResources().getString( R.string.following ) );
            holder.button.setSelected( true );
        } else {
            holder.button.setText( "+ " + view.getResources().getString( R.string.follow ) );
            holder.button.setSelected( false );
        }

        // The row keeps the pod under the tag_click_extra key, and the button keeps it as its
        // plain tag.
        view.setTag( R.id.tag_click_extra, pod );
        holder.button.setTag( pod );
    }

    public final void handleVendorClick( PodItemContext context, PodVendorHeader pod, View view )
    {
        if (view.getId() == R.id.btnFollow) {

            if ((pod == null) || (pod.getCurrentVendor() == null)) return;

            Vendor vendor = pod.getCurrentVendor();

            // skip while a follow request for this vendor is still running
            String followTag = buildFollowTag( vendor );
            // The check uses the same tag that setFollowState gives the request, for example
            // "follow-brand_42" for vendor 42.
            if (!EventBus.getInstance().isRequestPending( followTag )) {

                TextView button = (TextView)view;

                // The session flag is flipped before the request is sent, so the text set below
                // shows the new state at once.
                if (SessionManager.getInstance().isFollowing( vendor.getId() )) {
                    SessionManager.getInstance().updateFollow( vendor.getId(), false );
                    setFollowState( context, button, vendor, false );
                } else {
                    SessionManager.getInstance().updateFollow( vendor.getId(), true );
                    setFollowState( context, button, vendor, true );
                }

                Resources res = button.getResources();

                if (SessionManager.getInstance().isFollowing( vendor.getId() )) {
                    button.setText( "\u2713 " + res.getString( R.string.following ) );
                    button.setSelected( true );
                } else {
                    button.setText( "+ " + res.getString( R.string.follow ) );
                    button.setSelected( false );
                }

            }

        } else if (view.getId() == R.id.parent) {

            if ((pod == null) || (pod.getCurrentVendor() == null)) return;

            // A tap on the row opens AlertsFragment on the vendor's info path, for example
            // "/vendor/42/info", titled with the vendor name and started from the fragment's
            // activity.
            Context ctx = context.getFragment().getActivity();
            Vendor vendor = pod.getCurrentVendor();

            String path = "/vendor/" + vendor.getId() + "/info";
            Intent i = ActivityShell.createIntent( ctx, AlertsFragment.class );
            AlertsFragment.addExtras( i, path, vendor.getName() );
            ctx.startActivity( i );
        }
    }

    public static String buildFollowTag( Vendor vendor )
    {
        // Vendor id 42 gives "follow-brand_42", and a null vendor gives a null tag.
        return (vendor != null ? "follow-brand_" + vendor.getId() : null);
    }

    private void setFollowState( PodItemContext context, TextView view, Vendor vendor, boolean trackStatus )
    {
        // trackStatus is the follow state just written to the session.
        FollowBrandRequest request = new FollowBrandRequest( vendor.getId(), trackStatus );
        request.tag = buildFollowTag( vendor );

        Resources res = view.getResources();

        // The fragment must implement DataCallbackHolder or the cast throws. The callback gets the
        // button and its resources so it can redraw the button after an error.
        DataCallbackHolder callbackHolder = (DataCallbackHolder)context.getFragment();
        context.getController().executeRequest( callbackHolder, request, new FollowCallback( this, vendor, view, res ) );
    }

}
