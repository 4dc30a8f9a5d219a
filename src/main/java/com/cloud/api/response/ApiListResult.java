package com.cloud.api.response;

import java.util.List;

/**
 * A page of rows: {"list": [...], "hasMore": 1 when more pages follow, else 0}.
 */
public class ApiListResult<T> {

    private List<T> list;
    private Integer hasMore;

    public List<T> getList() {
        return list;
    }

    public Integer getHasMore() {
        return hasMore;
    }
}
