/*
 * Holds an unseen item count for the feed, which is 0 until set. The class does not extend
 * ModelType.
 */
package com.spring.model.responses;

public class ResponseFeedUnseenItemCount {

    private int unseen_item_count;

    public int getUnseenItemCount() {
        return unseen_item_count;
    }

    public void setUnseenItemCount(int unseen_item_count) {
        this.unseen_item_count = unseen_item_count;
    }
}
