/*
 * Row holder holding two TextView references for a pod row.
 */
package com.rendalio.spring.android.pods;

import android.widget.TextView;

public final class LabelPairHolder extends RowHolder {
    public TextView text1;
    public TextView text2;
}
