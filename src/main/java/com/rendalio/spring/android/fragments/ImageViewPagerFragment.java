/*
 * Full-screen image viewer screen. A caller puts the image list, as JSON, and a start index on an
 * Intent with putImageArgs. onCreate reads them back from the arguments under the same keys.
 * initViews builds an ImagePagerAdapter over the list, jumps to the start index and binds the page
 * indicator to the pager. Its three listeners close the screen on a click on the parent view, a
 * tap outside the image square, or a vertical close gesture.
 */
package com.rendalio.spring.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendalio.spring.android.ActivityShellTransparent;
import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.GsonHolder;
import com.rendalio.spring.android.views.ViewPagerIndicator;
import com.spring.model.ImgixPath;

import java.util.List;

import photo.zoom.image.view.OnVerticalScrollListener;
import photo.zoom.image.view.OnViewTapListener;

public class ImageViewPagerFragment extends BaseFragment {
    private static final String TAG = ImageViewPagerFragment.class.getSimpleName();
    private ViewPager pager;
    private List<ImgixPath> images;
    private int startPosition;

    private View.OnClickListener parentClickListener = new ImageViewerClickListener(this);
    private OnVerticalScrollListener verticalScrollListener = new ImageViewerVerticalScrollListener(this);
    private OnViewTapListener tapListener = new ImageViewerTapListener(this);

    /**
     * The keys here must match the ones read in onCreate. The list is written with the
     * ImgixPathListType token so Gson keeps the List<ImgixPath> element type.
     */
    public static final void putImageArgs(final Intent i, final List<ImgixPath> images, final int currentImage) {
        ActivityShellTransparent.setNoToolbar(i);
        i.putExtra("jyqAf6y8", GsonHolder.gson.toJson(images, new ImgixPathListType().getType()));
        i.putExtra("oDLt3Tj8", currentImage);
    }

    @Override
    protected final String getScreenName() {
        return "image_view_pager";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle b = getArguments();
        // Missing arguments leave images null, which ImagePagerAdapter turns into an empty list,
        // and leave startPosition at 0.
        if (b != null) {
            if (b.containsKey("jyqAf6y8")) {
                final String json = b.getString("jyqAf6y8");
                // ImgixPathListTypeArgs carries the same List<ImgixPath> type that putImageArgs
                // wrote with.
                images = GsonHolder.gson.fromJson(json, new ImgixPathListTypeArgs(this).getType());
            }
            startPosition = b.getInt("oDLt3Tj8", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_view_pager, container, false);
    }

    @Override
    protected final void initViews() {
        getView().findViewById(R.id.parent).setOnClickListener(parentClickListener);

        pager = (ViewPager) getView().findViewById(R.id.view_pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter(images, verticalScrollListener, tapListener);
        pager.setAdapter(adapter);

        // Item 0 is already the pager's starting item, so only a positive index needs applying.
        if (startPosition > 0) {
            pager.setCurrentItem(startPosition);
        }

        // The indicator is bound after the adapter and start item are set.
        ViewPagerIndicator indicator = (ViewPagerIndicator) getView().findViewById(R.id.page_indicator);
        indicator.setViewPager(pager);

        android.support.v4.view.bm.a(pager, "uE4yddX2");
    }

    @Override
    protected final void loadContent() {
    }

    @Override
    protected final void refresh() {
    }
}
