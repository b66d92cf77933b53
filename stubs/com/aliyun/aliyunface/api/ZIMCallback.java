// Stands in for Aliyun real-person verification's ZIMCallback (com.aliyun.aliyunface, not served).
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
