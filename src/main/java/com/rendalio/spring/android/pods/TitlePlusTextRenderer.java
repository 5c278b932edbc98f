/*
 * Shows a title and a body text from a PodTitlePlusText; the row has no click behaviour. The
 * holder maps text2 to the title view and text1 to the body view. When attributes are present,
 * bindHolder applies them to both views before setting the text.
 */
package com.rendalio.spring.android.pods;

import android.view.View;
import android.widget.TextView;

import com.rendalio.spring.android.R;
import com.spring.model.Pod;
import com.spring.model.PodTitlePlusText;

public final class TitlePlusTextRenderer extends PodItemBinder {

	@Override
	public Class getPodClass() {
		return PodTitlePlusText.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.list_item_pod_title_plus_text;
	}

	@Override
	public RowHolder createHolder(PodItemContext context, Pod pod, View convertView, View.OnClickListener clickListener) {
		LabelPairHolder holder = new LabelPairHolder();
		holder.text2 = (TextView) convertView.findViewById(R.id.tv_title);
		holder.text1 = (TextView) convertView.findViewById(R.id.tv_text);
		return holder;
	}

	@Override
	public void bindHolder(PodItemContext delegate, Pod pod, RowHolder holder, View convertView) {
		PodTitlePlusText podTitlePlusText = (PodTitlePlusText) pod;
		LabelPairHolder myholder = (LabelPairHolder) holder;
		if (podTitlePlusText.getAttributes() != null) {
			// The same attribute set styles both the title and the body; there is no separate
			// styling per view.
			AttributedLabelStyler.applyAttributes(myholder.text2, podTitlePlusText.getAttributes());
			AttributedLabelStyler.applyAttributes(myholder.text1, podTitlePlusText.getAttributes());
		}
		// The text is set whether or not attributes exist, so a null title or text shows empty.
		myholder.text1.setText(podTitlePlusText.getText());
		myholder.text2.setText(podTitlePlusText.getTitle());
	}

	@Override
	public void onPodClick(PodItemContext context, Pod pod, View podView) {
	}

}
