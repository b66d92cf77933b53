// Stands in for Aliyun real-person verification's ZIMResponse (com.aliyun.aliyunface, not served):
// code 1000 = passed, which this stand-in never answers.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;
}
