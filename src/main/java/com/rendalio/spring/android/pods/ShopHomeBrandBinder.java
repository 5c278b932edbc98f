/*
 * Binds a full-width brand banner: a background image under a dark overlay, an optional logo and
 * an optional editorial label. A tap on the row follows the pod's link. createHolder wires the
 * click listener on the parent view only. bindHolder sizes and loads the images from the screen
 * width and stores the pod under the tag_click_extra key on that parent.
 */
package com.rendalio.spring.android.pods;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Pod;
import com.spring.model.PodShopHomeBrand;

public final class ShopHomeBrandBinder extends PodItemBinder {
  @Override
  public Class getPodClass() {
    return PodShopHomeBrand.class;
  }

  @Override
  public int getLayoutId() {
    return R.layout.list_item_pod_shop_home_brand;
  }

  @Override
  public RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    ViewImageTextHolder holder = new ViewImageTextHolder();

    holder.view = row.findViewById(R.id.parent);
    holder.image1 = (ImageView) row.findViewById(R.id.image);
    holder.image2 = (ImageView) row.findViewById(R.id.logo);
    holder.text = (TextView) row.findViewById(R.id.editorial_text);

    holder.view.setOnClickListener(listener);

    return holder;
  }

  @Override
  public void onItemClick(PodItemContext context, Pod pod, View view) {
    PodShopHomeBrand data = (PodShopHomeBrand) pod;
    // Only the parent view is a click target, and a tap on a pod without a link does nothing.
    if (view.getId() == R.id.parent && data.getLink() != null) {
      LinkRouter.handleLink(context, data.getLink());
    }
  }

  @Override
  public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View view) {
    final PodShopHomeBrand data = (PodShopHomeBrand) pod;
    final ViewImageTextHolder h3 = (ViewImageTextHolder) holder;
    int bounds = ScreenHelper.getInstance().widthPixels;

    if (data.getBackground_imgix() != null) {
      int width = bounds;
      ScreenHelper screen = ScreenHelper.getInstance();
      // The banner spans the whole screen width, and ScreenHelper gives a height that keeps the
      // image's aspect. The same width and height go into the imgix URL, so the requested image
      // matches the view size.
      int height = screen.aspectAdjustedHeight(bounds, data.getBackground_imgix());
      h3.image1.getLayoutParams().width = width;
      h3.image1.getLayoutParams().height = height;

      String imgixUrl = ImageLoader.buildImgixUrl(view.getContext(), data.getBackground_imgix(), width, height);
      ColorDrawable placeHolder = new ColorDrawable(view.getResources().getColor(R.color.image_placeholder));
      ImageLoader.loadImage(imgixUrl, h3.image1, placeHolder);
    }

    // A positive opacity is scaled by 255 to give the alpha of a black filter, so 0.5 gives (int)
    // 127.5 = 127. Zero or a negative value falls back to the fixed alpha 0x56.
    if (data.getDarken_opacity() > 0f) {
      h3.image1.setColorFilter(Color.argb((int) (255f * data.getDarken_opacity()), 0, 0, 0));
    } else {
      h3.image1.setColorFilter(Color.argb(0x56, 0, 0, 0));
    }

    if (data.getLogo_imgix() != null) {
      final float MAX_WIDTH = 0.75f;
      final float RATIO = 1f / 4f;
      // The logo is 75% of the screen width and a quarter of that tall. On a 1080px screen that is
      // width 810 and height round(202.5) = 203.
      int width = Math.round(bounds * MAX_WIDTH);
      int height = Math.round(width * RATIO);
      h3.image2.getLayoutParams().width = width;
      h3.image2.getLayoutParams().height = height;

      String imgixUrl = ImageLoader.buildImgixUrl(view.getContext(), data.getLogo_imgix(), width, height);
      ImageLoader.loadImage(imgixUrl, h3.image2, null);
      h3.image2.setVisibility(View.VISIBLE);
    } else {
      h3.image2.setVisibility(View.GONE);
    }

    if (data.getEditorial_text() != null) {
      h3.text.setText(data.getEditorial_text().getString());
      // The plain string is set first, and attributes restyle it only when they are present.
      if (data.getEditorial_text().getAttributes() != null) {
        AttributedLabelStyler.applyAttributedText(h3.text, data.getEditorial_text());
      }
      h3.text.setVisibility(View.VISIBLE);
    } else {
      h3.text.setVisibility(View.GONE);
    }

    h3.view.setTag(R.id.tag_click_extra, data);
  }
}
