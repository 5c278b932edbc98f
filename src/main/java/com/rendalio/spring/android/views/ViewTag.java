/*
 * Pairs a view with either an int or a String tag. type records which constructor ran, TYPE_INT or
 * TYPE_STRING, so readers know which tag field holds the value.
 */
package com.rendalio.spring.android.views;

import android.view.View;

/**
 * A view tag.
 */
public final class ViewTag {
    public static int TYPE_INT = 0;
    public static int TYPE_STRING = 1;

    View view;

    int intTag;
    String stringTag;
    int type;

    public ViewTag(View view, int tag) {
        this.view = view;
        this.intTag = tag;
        this.type = TYPE_INT;
    }

    public ViewTag(View view, String tag) {
        this.view = view;
        this.stringTag = tag;
        this.type = TYPE_STRING;
    }
}
