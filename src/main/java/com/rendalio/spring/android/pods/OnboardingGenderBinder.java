package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.Button;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodOnboardingGender;

/**
 * Maps "onboarding_gender" pods to PodOnboardingGender, which OnboardingGenderFragment shows as
 * GenderButtonViews; in a pod list the pod is the same button with the gender's label.
 */
public final class OnboardingGenderBinder extends PodItemBinder {

  @Override
  public final Class getPodClass() {
    return PodOnboardingGender.class;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.view_onboarding_gender_button;
  }

  @Override
  public final RowHolder createViewHolder(PodItemContext context, Pod pod, View row, View.OnClickListener listener) {
    final SingleButtonHolder holder = new SingleButtonHolder();
    holder.button = (Button) row.findViewById(R.id.btn_gender);
    return holder;
  }

  @Override
  public final void bindViewHolder(PodItemContext context, Pod pod, RowHolder rowHolder, View row) {
    ((SingleButtonHolder) rowHolder).button.setText(((PodOnboardingGender) pod).getText());
  }
}
