/*
 * A result whose payload is a list, plus a next-page marker that ListResultParser fills from the
 * reply.
 */
package com.dalnoza.rxhttp.model;

import java.util.List;

/**
 * 数据实体类.
 */
public class ListResult<T> extends BaseResult<List<T>> {
    // 分页中和下一页的相关数据信息
    public int next = -1;

    /**
     * next stays -1 when the reply has no "next" key or it is not an integer.
     */
    public boolean isLast() {
        return next == -1;
    }

    @Override
    public BaseResult<List<T>> copy(BaseResult<List<T>> oldResult) {
        ListResult<T> newResult = new ListResult<>();
        newResult.code = oldResult.code;
        newResult.count = oldResult.count;
        newResult.msg = oldResult.msg;
        newResult.error = oldResult.error;
        newResult.failure = oldResult.failure;
        // Only a ListResult source has a next value; any other source leaves the copy at -1.
        if (oldResult instanceof ListResult) {
            newResult.next = ((ListResult) oldResult).next;
        }
        return newResult;
    }
}
