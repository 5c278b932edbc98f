/*
 * Styles TextViews from server-supplied formatting data. applyAttributedText lays spans and view
 * settings over the text already shown in the view, driven by a list of typed ranges.
 * applyAttributes first resets a label and its parent container to defaults, then applies font,
 * color, size, alignment, padding, height and background. Both paths share parseGravity for
 * alignment strings, resolveTypeface for font weight names and toColorInt for RGBA colors.
 * applyAttributedText reads the view's current text, so the caller must set that text first;
 * applyAttributes overwrites letter spacing, padding, gravity and compound drawables, so settings
 * made before it are lost. Further helpers build product status tags and struck-through price
 * strings, and set a fixed letter spacing.
 */
package com.rendalio.spring.android.pods;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.rendalio.spring.android.cache.ScreenHelper;
import com.rendalio.spring.android.share.ImageLoader;
import com.rendalio.spring.android.share.TypefaceUtils;
import com.rendalio.spring.android.share.UiUtils;
import com.spring.model.AttributedString;
import com.spring.model.Attributes;
import com.spring.model.ColorRGBA;
import com.spring.model.Product;

import java.util.LinkedHashMap;

public class AttributedLabelStyler {

    private static final String tag = AttributedLabelStyler.class.getSimpleName();

    /**
     * Copies the view's text into a Spannable and applies each attribute by its type string,
     * skipping unknown types. Size, typeface, color and link attributes become spans on their
     * range. Kerning, line spacing, alignment and inline images change the whole view instead, so
     * when several of those appear, the last one wins.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyAttributedText(TextView textView, AttributedString attrStr){

        // A null view or empty text returns before anything changes.
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return;
        }

        // Spans go on a copy of the displayed text, not on attrStr's string, so attribute offsets
        // must match what the view shows.
        Spannable spannable = new SpannableString(textView.getText());

        if (attrStr.getAttributes() != null && attrStr.getAttributes().size() > 0) {

            for (AttributedString.Attribute attr : attrStr.getAttributes()) {
                int start = attr.getStart();
                // Negative starts are clamped to 0 and end is measured from the clamped start; for
                // example, start -3 with len 5 gives the range 0 to 5.
                start = Math.max(0, start);
                // The end is capped at the text length. For example, with 11
                // characters, start 6 and len 5 give end 11.
                int end = Math.min(textView.getText().toString().length(), start + attr.getLen());

                // This branch sets an absolute size as well as a typeface. font_size must be a
                // Double or the cast throws; it is truncated to whole dp before conversion, so
                // 14.7 becomes 14 dp.
                if ("font_weight".equals(attr.getAttributeType())) {

                    double fontSizeValue = (double)attr.getAttributeData().get("font_size");

                    int fontSize = (int)fontSizeValue;
                    int px = ScreenHelper.getInstance().dpToPx(fontSize);

                    spannable.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    Typeface tf = resolveTypeface(textView, (String) attr.getAttributeData().get("font_weight"));
                    spannable.setSpan(new b.a.a.a.j(tf), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                else if ("bold".equals(attr.getAttributeType())){

                    // Bold always uses a fixed medium font asset rather than the font_weight
                    // mapping.
                    Typeface tf = TypefaceUtils.loadTypeface(textView.getContext(), "GothamTitle-Medium.otf");
                    spannable.setSpan(new b.a.a.a.j(tf), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                else if ("font_jlcolor".equals(attr.getAttributeType())) {

                    // Only the named colors below are mapped; any other or missing jlcolor leaves
                    // the range uncolored.
                    String color = (String) attr.getAttributeData().get("jlcolor");
                    if ("white".equals(color)) {
                        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    else if ("springBlue".equals(color)) {
                        int c = textView.getResources().getColor(R.color.spring_blue);
                        spannable.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    else if ("colorD".equals(color)) {
                        int c = textView.getResources().getColor(R.color.color_d);
                        spannable.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    else if ("gold".equals(color)) {
                        int c = textView.getResources().getColor(R.color.gold);
                        spannable.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    else if ("discountColor".equals(color)) {
                        int c = textView.getResources().getColor(R.color.red);
                        spannable.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    else if ("colorF".equals(color)) {
                        int c = textView.getResources().getColor(R.color.color_f);
                        spannable.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                else if ("font_color".equals(attr.getAttributeType())){

                    try {

                        LinkedHashMap colorMap = (LinkedHashMap) attr.getAttributeData().get("color");
                        // Channels are expected as doubles, red, green and blue in 0 to 255 and
                        // alpha as a fraction; for example, red 255.0 becomes 255 and alpha 0.5
                        // becomes 127 in toColorInt.
                        int red = (int) (double) colorMap.get("red");
                        int green= (int) (double) colorMap.get("green");
                        int blue = (int) (double) colorMap.get("blue");
                        float alpha = (float) (double) colorMap.get("alpha");
                        int c = toColorInt(new ColorRGBA(red,green,blue,alpha));
                        spannable.setSpan(new ForegroundColorSpan(c), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    }catch (Exception ex){
                        // malformed color data is ignored
                    }
                }

                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && "font_kerning".equals(attr.getAttributeType())){

                    // Kerning sets letter spacing for the whole view, not the range, in ems after
                    // division by 20; for example, a value of 2.5 gives 0.125 em.
                    double val = (double) attr.getAttributeData().get("font_kerning");
                    textView.setLetterSpacing((float) val /20);

                }

                else if ("paragraph_style".equals(attr.getAttributeType())) {

                    // The instanceof check skips non-Double values rather than failing the cast.
                    if (attr.getAttributeData().containsKey("line_spacing") && attr.getAttributeData().get("line_spacing") instanceof Double) {

                        Double lineSpacing = (Double) attr.getAttributeData().get("line_spacing");

                        ScreenHelper scrn = ScreenHelper.getInstance();

                        // The value is treated as dp: it is multiplied by screen density and added
                        // to the normal line height with multiplier 1, so 4 at density 2 adds 8 px
                        // per line.
                        textView.setLineSpacing(scrn.density * lineSpacing.floatValue(), 1);

                    }

                    // Alignment sets gravity for the whole view; unrecognised strings fall back to
                    // center through parseGravity.
                    if (attr.getAttributeData().containsKey("alignment")) {
                        int gravity = parseGravity((String) attr.getAttributeData().get("alignment"));
                        textView.setGravity(gravity);
                    }
                }
                else if ("link".equals(attr.getAttributeType())) {

                    if (attr.getAttributeData().containsKey("link") && attr.getAttributeData().get("link") instanceof String) {

                        String theLink = (String) attr.getAttributeData().get("link");

                        // The link title is cut from attrStr's own string, while start and end
                        // were capped against the view's text, so the two strings must line up.
                        String text = attrStr.getString().substring(start, end);

                        spannable.setSpan(new LinkSpan(textView, theLink, text),
                                start,
                                end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // Without LinkMovementMethod the view does not route taps to the span's
                        // onClick.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
                else if ("inline_image".equals(attr.getAttributeType())) {

                    // The image is attached as the view's right compound drawable, not placed
                    // inside the text range.
                    if (attr.getAttributeData().containsKey("image_name") && attr.getAttributeData().get("image_name") instanceof String) {

                        String imageName = (String) attr.getAttributeData().get("image_name");
                        // Only a positive resource id is used; otherwise nothing is attached.
                        int resId = ImageLoader.getDrawableResId(textView.getContext(), imageName);

                        if (resId > 0) {

                            Drawable img = ContextCompat.getDrawable(textView.getContext(), resId);
                            // mutate() keeps the color filter below from changing other users of
                            // the same drawable resource.
                            Drawable d = img.mutate();

                            if (d != null) {

                                if (attr.getAttributeData().containsKey("color") && attr.getAttributeData().get("color") instanceof LinkedHashMap) {

                                    LinkedHashMap colorMap = (LinkedHashMap) attr.getAttributeData().get("color");
                                    int red = (int) (double) colorMap.get("red");
                                    int green= (int) (double) colorMap.get("green");
                                    int blue = (int) (double) colorMap.get("blue");
                                    float alpha = (float) (double) colorMap.get("alpha");
                                    int c = toColorInt(new ColorRGBA(red,green,blue,alpha));
                                    // SRC_ATOP tints the drawable's opaque pixels with the color
                                    // and keeps its shape.
                                    d.setColorFilter(c, PorterDuff.Mode.SRC_ATOP);
                                }

                                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,d,null);

                                if (attr.getAttributeData().containsKey("padding") && attr.getAttributeData().get("padding") instanceof Double) {

                                    Double padding = (Double) attr.getAttributeData().get("padding");
                                    // The padding value is truncated to int before scaleToScreen
                                    // converts it for this screen.
                                    int scaledPadding = ScreenHelper.getInstance().scaleToScreen(padding.intValue());
                                    textView.setCompoundDrawablePadding(scaledPadding);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Replaces the view's text with the spanned copy; without this step none of the range
        // spans would show.
        textView.setText(spannable);
    }

    /**
     * Resets the label and its parent to fixed defaults first, so state left by an earlier call on
     * the same view is cleared. It then applies only the attributes that are set. A null
     * attributes object keeps the defaults, and a font size, padding or height of zero or less
     * counts as not set.
     */
    public static void applyAttributes(TextView textView, Attributes attributes){

        // set defaults
        if (textView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(0f);
        }

        if (textView.getParent() != null && textView.getParent() instanceof View) {
            // The default leaves 10 dp of horizontal padding on the parent and no vertical
            // padding; vertical padding is added later only when a top or bottom padding is given.
            int p = ScreenHelper.getInstance().dpToPx(10);
            ((View)textView.getParent()).setPadding(p,0,p,0);
        }

        textView.setTextColor(textView.getResources().getColor(R.color.lighter_black));
        textView.setTypeface(TypefaceUtils.loadTypeface(textView.getContext(), "Gotham-Book.otf"));
        // The default size is read as a pixel dimension, so COMPLEX_UNIT_PX stops it from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.text_size_title));
        textView.setGravity(Gravity.LEFT);
        setParentGravity(textView, Gravity.CENTER_VERTICAL);
        // Clears any compound drawable that was set earlier on this view, such as an inline image.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (attributes == null){ return; }

        if (attributes.getForegroundColor() != null) {
            textView.setTextColor(toColorInt(attributes.getForegroundColor()));
        }

        if (!TextUtils.isEmpty(attributes.getFontWeight())) {
            textView.setTypeface(resolveTypeface(textView, attributes.getFontWeight()));
        }

        if (attributes.getFontSize() > 0) {
            // setTextSize without a unit treats the value as scaled pixels (sp).
            textView.setTextSize(attributes.getFontSize());
        }

        // Whenever attributes are present, this replaces the left default; a null or empty
        // alignment becomes center.
        int gravity = parseGravity(attributes.getAlignment());
        textView.setGravity(gravity);
        setParentGravity(textView, gravity);

        if (textView.getParent() != null && textView.getParent() instanceof View) {

            View parent = (View) textView.getParent();

            int paddingDefault = ScreenHelper.getInstance().dpToPx(10);
            int top;
            int bottom;
            int l = parent.getPaddingLeft();
            int r = parent.getPaddingRight();
            // shouldSplit records whether either vertical padding was given; it then decides
            // between padding and a fixed height.
            boolean shouldSplit = false;

            if (attributes.getTopPadding() > 0){
                top = ScreenHelper.getInstance().dpToPx(attributes.getTopPadding());
                shouldSplit = true;
            }
            else {
                top = paddingDefault;
            }

            if (attributes.getBottomPadding() > 0){
                bottom = ScreenHelper.getInstance().dpToPx(attributes.getBottomPadding());
                shouldSplit = true;
            }
            else {
                bottom = paddingDefault;
            }

            // Padding is applied only when at least one side was set. For example, top 8 with
            // bottom 0 gives 8 dp above and the 10 dp default below, and the current left and
            // right padding stay.
            if (shouldSplit) {
                parent.setPadding(l, top, r, bottom);
            }

            // A fixed height applies only when no custom padding was given; otherwise, or when
            // height is 0, the parent wraps its content. The parent's layout params must already
            // exist.
            if (attributes.getHeight() > 0 && !shouldSplit) {
                ScreenHelper.getInstance().setViewHeight(parent, attributes.getHeight());
            }
            else {
                parent.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }

            // An explicit background color takes precedence over the named background.
            if (attributes.getBackgroundColor() != null){
                parent.setBackgroundColor(toColorInt(attributes.getBackgroundColor()));
            }
            else if ("black".equals(attributes.getBackground())) {
                parent.setBackgroundColor(parent.getResources().getColor(R.color.lighter_black));
            }
            else if ("gray".equals(attributes.getBackground())) {
                parent.setBackgroundColor(parent.getResources().getColor(R.color.medium_grey));
            }

            else {
                // "white" and any other value fall back to white
                parent.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Maps alignment strings to Gravity flags. Null, empty or unrecognised values give CENTER, and
     * left and right are also centered vertically.
     */
    private static int parseGravity(String alignment){

        int gravity = Gravity.CENTER;

        if (!TextUtils.isEmpty(alignment)) {

            if ("left".equals(alignment)) {
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            }
            else if ("right".equals(alignment)) {
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
            else if ("center".equals(alignment)) {
                gravity = Gravity.CENTER;
            }
            else if ("bottom|center".equals(alignment)) {
                gravity = Gravity.BOTTOM | Gravity.CENTER;
            }
            else if ("top|center".equals(alignment)) {
                gravity = Gravity.TOP | Gravity.CENTER;
            }
        }

        return gravity;

    }


    /**
     * Alpha arrives as a fraction and is scaled to 0 to 255 by truncation, so 1.0 gives 255 and
     * 0.5 gives 127; red, green and blue pass through unchanged.
     */
    public static int toColorInt(ColorRGBA color) {
        int alpha = (int)(color.getAlpha() * 255F);
        return Color.argb(alpha, color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * Maps a font weight name to a bundled font asset; unknown or null names get the same regular
     * asset that applyAttributes uses as its default.
     */
    private static Typeface resolveTypeface(TextView tv, String fontWeight) {

        Typeface typeface;

        if ("BebasBold".equals(fontWeight)) {
            typeface = TypefaceUtils.loadTypeface(tv.getContext(), "BebasNeue Bold.otf");
        }
        else if ("BebasRegular".equals(fontWeight)) {
            typeface = TypefaceUtils.loadTypeface(tv.getContext(), "BebasNeue Regular.otf");
        }
        else if ("heavy".equals(fontWeight)) {
            typeface = TypefaceUtils.loadTypeface(tv.getContext(), "Gotham-Medium.otf");
        }
        else if ("medium-italics".equals(fontWeight)) {
            typeface = TypefaceUtils.loadTypeface(tv.getContext(), "Gotham-BookItalic.otf");
        }
        else {
            typeface = TypefaceUtils.loadTypeface(tv.getContext(), "Gotham-Book.otf");
        }
        return typeface;
    }

    // NOTE: for framelayouts, the child textview should have layout_gravity
    private static void setParentGravity(TextView tv, int gravity) {

        // Linear and relative layouts apply gravity to all of their children. A FrameLayout has no
        // such setting, so the child's own layout gravity is set instead, and other parent types
        // are left unchanged.
        View parent = (View) tv.getParent();

        if (parent instanceof LinearLayout) {
            LinearLayout parentLayout = (LinearLayout) parent;
            parentLayout.setGravity(gravity);
        }
        else if (parent instanceof RelativeLayout) {
            RelativeLayout parentLayout = (RelativeLayout) parent;
            parentLayout.setGravity(gravity);
        }
        else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
            lp.gravity = gravity;
        }
    }

    /*
 Set the text for a product status tag: sold out, exclusive or limited, followed by the
 number left in stock when inventory is low. The tag is hidden when there is nothing to show.
  */
    public static void applyProductStatus(Product product, TextView tag) {

        Resources res = tag.getResources();
        Typeface statusTypeFace = TypefaceUtils.loadTypeface(tag.getContext(), "Gotham-Medium.otf");
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        int inventoryCount = product.getInventoryCount();
        // shouldShow stays true only while nothing has been appended; each branch that adds text
        // clears it, and the tag becomes GONE only when it is still true.
        boolean shouldShow = true;

        // Only the first of sold out, exclusive and limited that matches is shown.
        if (product.isSoldOut()) {
            spanBuilder.append(res.getString(R.string.sold_out).toUpperCase());
            shouldShow = false;
        }

        else if (product.isExclusive()) {
            spanBuilder.append(res.getString(R.string.exclusive_abbrev).toUpperCase());
            shouldShow = false;
        }

        else if (product.isLimited()) {
            spanBuilder.append(res.getString(R.string.limited_abbrev).toUpperCase());
            shouldShow = false;
        }

        boolean hasStatusLabel = !TextUtils.isEmpty(spanBuilder);

        if (hasStatusLabel) {
            // The status typeface covers only the status words; text appended later falls outside
            // the span, because the span excludes its end.
            spanBuilder.setSpan(new b.a.a.a.j(statusTypeFace), 0, spanBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (product.isHasLowInventory()) {
            if (hasStatusLabel) {
                // For example, an exclusive product with low stock shows the exclusive label, a
                // dash, then the uppercased count string.
                spanBuilder.append(" - ");
            }
            spanBuilder.append(res.getString(R.string.x_left, inventoryCount).toUpperCase());
            shouldShow = false;
        }

        tag.setText(spanBuilder);
        tag.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the original price struck through at 10 dip, then a space, then the current price in
     * red; it returns null when context or product is null.
     */
    public static SpannableStringBuilder formatPriceRange(Product product, Context context) {

        SpannableStringBuilder strBuilder = null;

        if (context != null && product != null) {
            String originalPriceString = UiUtils.formatCurrency(Float.valueOf(product.getOriginalPrice()), "$", true);
            String priceString = UiUtils.formatCurrency(Float.valueOf(product.getPrice()), "$", true);
            strBuilder = new SpannableStringBuilder(originalPriceString);
            strBuilder.setSpan(new StrikethroughSpan(), 0, strBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, strBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            strBuilder.append(" ");
            // startIndex marks where the current price begins, so the red span covers only that
            // price; the earlier spans stop before the space.
            int startIndex = strBuilder.length();
            strBuilder.append(priceString);
            strBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), startIndex, strBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return strBuilder;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyDefaultLetterSpacing(TextView textView) {
        if (textView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0.125 em matches a kerning value of 2.5 as applyAttributedText maps it; devices
            // older than Lollipop are skipped because letter spacing is not available there.
            float defaultSpacing = 0.125f;
            textView.setLetterSpacing(defaultSpacing);
        }
    }
}
