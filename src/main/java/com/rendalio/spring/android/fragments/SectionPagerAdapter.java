/*
 * Turns a list of Section entries into pager pages, one AlertsFragment per section whose link has
 * a path, with each page's title taken from the section's primary text. A null list is stored as
 * an empty list, so the count is then 0.
 */
package com.rendalio.spring.android.fragments;

import android.support.v4.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.ac;
import android.text.TextUtils;

import com.rendalio.spring.android.share.LinkRouter;
import com.spring.model.Section;

import java.util.ArrayList;
import java.util.List;

final class SectionPagerAdapter extends ac {
    private List<Section> sections;

    /**
     * The byte argument is ignored; both constructors end in the same set-up.
     */
    SectionPagerAdapter(FragmentManager fm, List sections, byte ignored) {
        this(fm, sections);
    }

    SectionPagerAdapter(FragmentManager fm, List<Section> sections) {
        super(fm);
        // A non-null list is kept by reference, so later changes to it change the pages.
        if (sections != null) {
            this.sections = sections;
        } else {
            this.sections = new ArrayList<>();
        }
    }

    @Override
    public final Fragment a(int i) {
        // Stays null when the section, its link or its path is missing, so that position gets no
        // fragment.
        AlertsFragment alertsFragment = null;
        final Section section = sections.get(i);
        if (section != null && section.getLink() != null && !TextUtils.isEmpty(section.getLink().getPath())) {
            String path = section.getLink().getPath();
            ArrayList<String> params = LinkRouter.toParamList(section.getLink().getParams());
            alertsFragment = new AlertsFragment();
            // The link's params are turned into a list before being passed with the path.
            AlertsFragment.addArguments(alertsFragment, path, "", params, false);
        }
        return alertsFragment;
    }

    @Override
    public final int c() {
        return sections != null ? sections.size() : 0;
    }

    @Override
    public final CharSequence b(int position) {
        return sections.get(position).getPrimaryText();
    }

}
