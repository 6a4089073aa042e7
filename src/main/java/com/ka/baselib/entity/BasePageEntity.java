/*
 * Holds paging request fields: page counts from 1 and pageLimit defaults to PAGE_SIZE, which is 10
 * items.
 */
package com.ka.baselib.entity;

public class BasePageEntity {

    public static final int PAGE_SIZE = 10;
    public int page = 1;
    public int pageLimit = PAGE_SIZE;

    public BasePageEntity() {
    }

    public BasePageEntity(int page) {
        this.page = page;
    }
}
