/*
 * Groups child pods under a column count fixed at construction; addPods appends to a list created
 * on first use.
 */
package com.spring.model;

import java.util.ArrayList;
import java.util.List;

public class PodHolder extends Pod {

    private List<Pod> mPods;
    private int mNumColumns;

    public PodHolder(int numColumns) {
        mNumColumns = numColumns;
    }

    @Override
    public String getType() {
        // Reports the first child's type, so pods [a, b] give a.getType(). Before any pods are
        // added, or after only empty lists were added, it returns null.
        return mPods != null && mPods.isEmpty() == false ? mPods.get(0).getType() : null;
    }

    public void addPods(List<Pod> pods) {
        if(mPods == null) {
            mPods = new ArrayList<Pod>();
        }
        // Appends in order and keeps duplicates; a null argument makes addAll throw
        // NullPointerException.
        mPods.addAll(pods);
    }

    public List<Pod> getPods() {
        // Returns the live list, or null until addPods has run.
        return mPods;
    }

    public int getNumColumns() {
        return mNumColumns;
    }
}
