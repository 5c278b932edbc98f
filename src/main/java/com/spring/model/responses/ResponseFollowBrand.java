/*
 * Reply to a follow action, holding an integer status and a list of integers in follow_list.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;

import java.util.List;

public class ResponseFollowBrand extends ModelType {

    /**
     * Null until set; the list is stored and returned by reference, not copied.
     */
    private List<Integer> follow_list;
    /**
     * Defaults to 0 when never set.
     */
    private int status;

    public List<Integer> getFollow_list() {
        return follow_list;
    }

    public void setFollow_list(List<Integer> follow_list) {
        this.follow_list = follow_list;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
