/*
 * Describes paging state: whether more results exist, a page path, its PaginationParams and a
 * total count. has_more defaults to false and total_count to 0 when unset, so an unfilled instance
 * reports no further pages.
 */
package com.spring.model;

public class Pagination extends ModelType {
    private boolean has_more;
    private String page_path;
    private PaginationParams params;
    private int total_count;

    public boolean getHasMore() {
        return this.has_more;
    }

    public void setHasMore(boolean hasMore) {
        this.has_more = hasMore;
    }

    public String getPagePath() {
        return this.page_path;
    }

    public void setPagePath(String pagePath) {
        this.page_path = pagePath;
    }

    public PaginationParams getParams() {
        return this.params;
    }

    public void setParams(PaginationParams paginationParams) {
        this.params = paginationParams;
    }

    public int getTotalCount() {
        return this.total_count;
    }

    public void setTotalCount(int totalCount) {
        this.total_count = totalCount;
    }
}
