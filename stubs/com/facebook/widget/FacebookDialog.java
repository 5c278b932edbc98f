// Stands in for the Facebook SDK share dialog: presented shares are recorded in memory (presented).
package com.facebook.widget;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacebookDialog {

    /** Every share presented, in order. */
    public static final List<FacebookDialog> presented = Collections.synchronizedList(new ArrayList<FacebookDialog>());

    public final String name;
    public final String caption;
    public final String link;
    public final String picture;

    private FacebookDialog(ShareDialogBuilder builder) {
        this.name = builder.name;
        this.caption = builder.caption;
        this.link = builder.link;
        this.picture = builder.picture;
    }

    /**
     * This stub only records the share, while the SDK's present opens the share dialog.
     */
    public void present() {
        presented.add(this);
    }

    public static class ShareDialogBuilder {

        private String name;
        private String caption;
        private String link;
        private String picture;

        /**
         * The activity is ignored here, while the SDK's builder keeps it to launch the dialog
         * from.
         */
        public ShareDialogBuilder(Activity activity) {
        }

        public ShareDialogBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ShareDialogBuilder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(this);
        }
    }
}
