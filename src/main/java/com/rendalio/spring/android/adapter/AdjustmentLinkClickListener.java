/*
 * Opens the URL stored as the clicked view's tag in that view's context; SpringAdjustmentsAdapter
 * puts each row's details link there.
 */
package com.rendalio.spring.android.adapter;

import android.view.View;

import com.rendalio.spring.android.share.UiUtils;

final class AdjustmentLinkClickListener implements View.OnClickListener {
    final SpringAdjustmentsAdapter adapter;
    
    AdjustmentLinkClickListener(SpringAdjustmentsAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void onClick(View v) {
        String url = (String) v.getTag();
        UiUtils.openUrl(v.getContext(), url);       
    }
}
