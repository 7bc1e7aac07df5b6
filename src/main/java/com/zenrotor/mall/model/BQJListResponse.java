package com.zenrotor.mall.model;

import java.util.List;

/**
 * One page of a list reply, used as BQJResponse&lt;BQJListResponse&lt;T&gt;&gt;.
 */
public class BQJListResponse<T> {
    private List<T> rows;
    private boolean hasNextPage;

    public List<T> getRows() {
        return rows;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
