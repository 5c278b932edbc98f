/*
 * Binds three side-by-side shortcut buttons, left, middle and right, each with an image, an
 * attributed label and its own link from the pod. createHolder finds the views, sizes the three
 * images and the two dividers to one fixed square, tags the buttons with the pod and wires the
 * click listener. bindHolder loads each image and label through two small helpers. onItemClick
 * routes a tap to the link for that position, chosen by the tapped button's id.
 */
package com.rendalio.spring.android.pods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.AttributedString;
import com.spring.model.ImgixPath;
import com.spring.model.Pod;
import com.spring.model.PodShopHomeBrowseShortcuts;

public final class ShopHomeBrowseShortcutsBinder extends PodItemBinder {
  @Override
  public Class getPodClass() {
    return PodShopHomeBrowseShortcuts.class;
  }

  @Override
  public int getLayoutId() {
    return R.layout.list_item_pod_shop_home_browse_shortcuts;
  }

  @Override
  public RowHolder createHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    // The pod is read here, at holder creation, because the buttons are tagged with it below and
    // not in bindHolder. A later bind with a different pod leaves these tags on this first pod.
    PodShopHomeBrowseShortcuts data = (PodShopHomeBrowseShortcuts) pod;
    RowsHolder holder = new RowsHolder();

    holder.view1 = row.findViewById(R.id.left_btn);
    holder.image1 = (ImageView) row.findViewById(R.id.left_image);
    holder.text1 = (TextView) row.findViewById(R.id.left_label);

    holder.view2 = row.findViewById(R.id.middle_btn);
    holder.image2 = (ImageView) row.findViewById(R.id.middle_image);
    holder.text2 = (TextView) row.findViewById(R.id.middle_label);

    holder.view3 = row.findViewById(R.id.right_btn);
    holder.image3 = (ImageView) row.findViewById(R.id.right_image);
    holder.text3 = (TextView) row.findViewById(R.id.right_label);

    holder.view4 = row.findViewById(R.id.left_divider);
    holder.view5 = row.findViewById(R.id.right_divider);

    // 58dp is converted to pixels for the screen density, and the dividers take the same height so
    // they match the images.
    int imageSize = ScreenHelper.getInstance().dpToPx(58);
    holder.image1.getLayoutParams().width = imageSize;
    holder.image1.getLayoutParams().height = imageSize;
    holder.image2.getLayoutParams().width = imageSize;
    holder.image2.getLayoutParams().height = imageSize;
    holder.image3.getLayoutParams().width = imageSize;
    holder.image3.getLayoutParams().height = imageSize;

    holder.view4.getLayoutParams().height = imageSize;
    holder.view5.getLayoutParams().height = imageSize;

    holder.view1.setTag(data);
    holder.view2.setTag(data);
    holder.view3.setTag(data);

    holder.view1.setOnClickListener(listener);
    holder.view2.setOnClickListener(listener);
    holder.view3.setOnClickListener(listener);

    return holder;
  }

  @Override
  public void onItemClick(PodItemContext context, Pod pod, View view) {
    final PodShopHomeBrowseShortcuts data = (PodShopHomeBrowseShortcuts) pod;

    // Ids other than the three buttons fall through with no action. A position's link goes to
    // LinkRouter without a null check.
    if (view.getId() == R.id.left_btn) {
      LinkRouter.handleLink(context, data.getLeft_link());

    } else if (view.getId() == R.id.middle_btn) {
      LinkRouter.handleLink(context, data.getMiddle_link());

    } else if (view.getId() == R.id.right_btn) {
      LinkRouter.handleLink(context, data.getRight_link());
    }
  }

  @Override
  public void bindHolder(PodItemContext context, Pod pod, RowHolder holder, View view) {
    final PodShopHomeBrowseShortcuts data = (PodShopHomeBrowseShortcuts) pod;
    final RowsHolder h3 = (RowsHolder) holder;

    bindImage(h3.image1, data.getLeft_image_imgix_data());
    bindLabel(h3.text1, data.getLeft_attributed_label());

    bindImage(h3.image2, data.getMiddle_image_imgix_data());
    bindLabel(h3.text2, data.getMiddle_attributed_label());

    bindImage(h3.image3, data.getRight_image_imgix_data());
    bindLabel(h3.text3, data.getRight_attributed_label());
  }

  private static void bindImage(ImageView image, ImgixPath imgixPath) {
    final ImageView mImage = image;
    final Context context = image.getContext();
    // Width and height of 0 go into buildImgixUrl here, while the banner binder passes the target
    // view size.
    final String imgixUrl = ImageLoader.buildImgixUrl(context, imgixPath, 0, 0);
    ImageLoader.loadImage(imgixUrl, mImage, null);
  }

  private static void bindLabel(TextView label, AttributedString data) {
    final TextView mText = label;
    // The label text is replaced on every bind. Attributes restyle it only when the list exists
    // and is non-empty.
    mText.setText(data.getString());
    if (data.getAttributes() != null && data.getAttributes().size() > 0) {
      AttributedLabelStyler.applyAttributedText(mText, data);
    }
  }
}
