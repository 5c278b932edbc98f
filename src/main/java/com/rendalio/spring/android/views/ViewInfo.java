/*
 * Plain holder pairing a view with its position and a long id.
 */
package com.rendalio.spring.android.views;

import android.view.View;

final class ViewInfo
{
    public long id;
    public int position;
    public View view;
}
