/*
 * Holds one page of results: all counters default to 0 and entries to null.
 */
package com.ka.baselib.entity;

import java.util.List;

public class PageEntity<T> {

    public int totalCount = 0;
    public int page = 0;
    public int pageLimit = 0;
    public int totalPage = 0;
    public List<T> entries;
}
