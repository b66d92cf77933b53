/*
 * Holds the common fields of a parsed server reply: status code, count, messages, the typed
 * payload, extra keys kept as strings, and any failure raised while parsing. Subclasses fix the
 * payload type.
 */
package com.dalnoza.rxhttp.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据返回基类.
 */
public class BaseResult<T> {


    /**
     * Only this code counts as success. Because code starts at -1, a reply without "code" is never
     * a success.
     */
    public static final int CODE_SUCCESS = 0;
    //标识返回数据内其他的信息
    final public Map<String, String> customInfos = new HashMap<>();
    // 返回状态码
    public int code = -1;
    // 总记录数
    public int count;
    // 返回成功/失败的消息信息
    public String msg;
    // 返回错误的总结信息
    public String error;
    // 返回的具体数据
    public T data;
    // 记录本次解析出现的错误异常
    public Throwable failure;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public String getCustomInfo(String key) {
        return customInfos.get(key);
    }

    /**
     * Builds from oldResult and ignores this instance. The copy gets no data and no custom infos.
     */
    public BaseResult<T> copy(BaseResult<T> oldResult) {
        BaseResult<T> newResult = new BaseResult<>();
        newResult.code = oldResult.code;
        newResult.count = oldResult.count;
        newResult.msg = oldResult.msg;
        newResult.error = oldResult.error;
        newResult.failure = oldResult.failure;
        return newResult;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "customInfos=" + customInfos +
                ", code=" + code +
                ", count=" + count +
                ", msg='" + msg + '\'' +
                ", error='" + error + '\'' +
                ", data=" + data +
                ", failure=" + failure +
                '}';
    }
}
