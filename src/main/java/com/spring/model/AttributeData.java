/*
 * Holds only string constants, with no state or methods: the ATTR_ names are attribute keys, and
 * the VAL_ names are values those keys can carry, such as alignments, colors, font weights and
 * inline-image settings. Changing a value here changes every match made against that constant,
 * because the constants are plain compile-time strings.
 */
package com.spring.model;

public class AttributeData {

    public static final String ATTR_ALIGNMENT = "alignment";
    public static final String ATTR_FONT_BOLD = "bold";
    public static final String ATTR_FONT_COLOR = "font_color";
    public static final String ATTR_FONT_JLCOLOR = "font_jlcolor";
    public static final String ATTR_FONT_KERNING = "font_kerning";
    /**
     * ATTR_FONT_MEDIUM has the same text as VAL_FONT_WEIGHT_MEDIUM, so a bare string equal to
     * "medium" cannot by itself tell a key from a value.
     */
    public static final String ATTR_FONT_MEDIUM = "medium";
    public static final String ATTR_FONT_SIZE = "font_size";
    public static final String ATTR_FONT_WEIGHT = "font_weight";
    public static final String ATTR_FOREGROUND_COLOR = "foreground_color";
    public static final String ATTR_INLINE_IMAGE = "inline_image";
    public static final String ATTR_LINE_SPACING = "line_spacing";
    public static final String ATTR_LINK = "link";
    public static final String ATTR_PARAGRAPH_STYLE = "paragraph_style";
    /**
     * The two combined alignments join two words with a '|' character, so each is one whole string
     * rather than two separate values.
     */
    public static final String VAL_ALIGNMENT_BOTTOM_CENTER = "bottom|center";
    public static final String VAL_ALIGNMENT_CENTER = "center";
    public static final String VAL_ALIGNMENT_LEFT = "left";
    public static final String VAL_ALIGNMENT_RIGHT = "right";
    public static final String VAL_ALIGNMENT_TOP_CENTER = "top|center";
    public static final String VAL_BLACK = "black";
    public static final String VAL_CLEAR = "clear";
    public static final String VAL_COLOR = "color";
    public static final String VAL_COLOR_D = "colorD";
    public static final String VAL_COLOR_F = "colorF";
    public static final String VAL_DISCOUNT_COLOR = "discountColor";
    public static final String VAL_FONT_WEIGHT_BEBAS_BOLD = "BebasBold";
    public static final String VAL_FONT_WEIGHT_BEBAS_REG = "BebasRegular";
    public static final String VAL_FONT_WEIGHT_HEAVY = "heavy";
    public static final String VAL_FONT_WEIGHT_MEDIUM = "medium";
    public static final String VAL_FONT_WEIGHT_MEDIUM_ITALICS = "medium-italics";
    public static final String VAL_FONT_WEIGHT_TITLE = "title";
    public static final String VAL_GOLD = "gold";
    /**
     * The constant name says GREY but its value is spelled "gray", so matching should go through
     * the constant rather than a hand-typed string.
     */
    public static final String VAL_GREY = "gray";
    public static final String VAL_IMAGE_NAME = "image_name";
    public static final String VAL_IMAGE_PADDING = "padding";
    public static final String VAL_INLINE_IMAGE_RIGHT_ARROW = "right_arrow";
    public static final String VAL_JLCOLOR = "jlcolor";
    public static final String VAL_SPRING_BLUE = "springBlue";
    public static final String VAL_WHITE = "white";
}
