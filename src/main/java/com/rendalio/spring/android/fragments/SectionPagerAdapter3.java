/*
 * Pager adapter that turns each Section of the shop category bar into a SectionFragment2 page. The
 * section's link path and params become the fragment's arguments, and its primary text becomes the
 * tab title.
 */
package com.rendalio.spring.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.text.TextUtils;

import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Section;

import java.util.ArrayList;
import java.util.List;

final class SectionPagerAdapter3 extends android.support.v4.app.ac {
	private List<Section> sections;
	
	SectionPagerAdapter3(final FragmentManager fm, final List<Section> sections) {
		super(fm);
		
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (sections != null) {
			this.sections = sections;
		} else {
			this.sections = new ArrayList<Section>();
		}
	}
	
	@Override
	public final Fragment getItem(final int position) {
		Section section = sections.get(position);
		SectionFragment2 sectionFragment = null;
		do {
			// A section without a link or path yields no fragment, and getItem returns null for
			// that page.
			if (section == null || section.getLink() == null || TextUtils.isEmpty(section.getLink().getPath())) {
				break;
			}
			
			String path = section.getLink().getPath();
			ArrayList<String> params = LinkRouter.toParamList(section.getLink().getParams());
			sectionFragment = new SectionFragment2();
			Bundle bundle = new Bundle();
			// The position goes in the bundle so SectionFragment2.getInstanceTag can build a
			// per-page tag.
			bundle.putInt(SectionFragment2.positionKey, position);
			sectionFragment.setArguments(bundle);
			SectionFragment2.addArguments(sectionFragment, path, "", params, false);
			break;
		} while (true);
		
		return sectionFragment;
	}
	
	@Override
	public final int getCount() {
		return sections != null ? sections.size() : 0;
	}
	
	@Override
	public final CharSequence getPageTitle(final int position) {
		// The tab strip shows this text; position must be within getCount.
		return sections.get(position).getPrimaryText();
	}
}
