/*
 * Supplies a pager with one SectionFragment per Section, built from that section's link and tagged
 * with its page position. Each fragment made is also kept in fragments by position, and a later
 * one replaces an earlier one at the same position.
 */
package com.rendalio.spring.android.fragments;

import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.ac;
import android.text.TextUtils;
import android.util.SparseArray;

import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Section;

import java.util.ArrayList;
import java.util.List;

final class SectionPagerAdapter2 extends ac {
    SparseArray<SectionFragment> fragments = new SparseArray();
    private List<Section> sections;

    SectionPagerAdapter2(FragmentManager fm, List sections, byte unused) {
        this(fm, sections);
    }

    private SectionPagerAdapter2(FragmentManager fm, List<Section> sections) {
        super(fm);
        // A null list is replaced by an empty one, so getCount then returns 0.
        if (sections != null) {
            this.sections = sections;
        } else {
            this.sections = new ArrayList();
        }

    }

    @Override
    public final Fragment getItem(int position) {
        Section section = this.sections.get(position);
        SectionFragment fragment;
        // A missing section or link, or an empty link path, gives no fragment, and null is
        // returned for that position.
        if (section != null && section.getLink() != null && !TextUtils.isEmpty(section.getLink().getPath())) {
            String path = section.getLink().getPath();
            String title = section.getLink().getTitle();
            ArrayList<String> params = LinkRouter.toParamList(section.getLink().getParams());
            fragment = new SectionFragment();
            SectionFragment.addArguments(fragment, path, title, params, false);
            // The nested flag and the position go into the arguments; SectionFragment reads
            // KEY_POSITION to know its page and to build its unique name.
            fragment.getArguments().putBoolean(AlertsFragment.KEY_NESTED, true);
            fragment.getArguments().putInt(SectionFragment.KEY_POSITION, position);
            this.fragments.put(position, fragment);
        } else {
            fragment = null;
        }

        return fragment;
    }

    @Override
    public final int getCount() {
        return this.sections != null ? this.sections.size() : 0;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.sections.get(position).getPrimaryText();
    }
}
