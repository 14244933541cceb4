/*
 * One page of results: the item list plus the total page count. The count arrives as text and has
 * to be parsed before any numeric use.
 */
package com.solvano.common.res.http.result;

import java.util.List;

/**
 * 分页数据
 */
public class PageEntity<T> {

    private List<T> list;
    private String totalPage;

    public List<T> getList() {
        return list;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
