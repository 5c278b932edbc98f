package com.spring.model.responses;

import com.spring.model.Config;
import com.spring.model.ModelType;
import com.spring.model.Pagination;
import com.spring.model.Pod;

import java.util.List;

/**
 * The pods envelope: sections of rows, the screen config and extra info.
 */
public class ResponsePods extends ModelType {
    private List<Data> data;
    private Config config;
    private ExtraInfo extra_info;

    public List<Data> getData() {
        return data;
    }

    public Config getConfig() {
        return config;
    }

    public ExtraInfo getExtraInfo() {
        return extra_info;
    }

    /**
     * One section: an optional header pod, its rows and its paging.
     */
    public static class Data {
        private Pod header;
        private List<Pod> rows;
        private Pagination pagination;

        public Pod getHeader() {
            return header;
        }

        public List<Pod> getRows() {
            return rows;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }

    /**
     * following_brands holds the ids of the brands the user follows.
     */
    public static class ExtraInfo {
        private List<Integer> following_brands;

        public List<Integer> getFollowingBrands() {
            return following_brands;
        }
    }
}
