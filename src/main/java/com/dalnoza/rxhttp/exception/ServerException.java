/*
 * Carries an error code next to the message; getErrCode returns the code given at construction.
 */
package com.dalnoza.rxhttp.exception;

/**
 * 服务器返回的错误码和信息。
 */
public class ServerException extends RuntimeException {
    private final int errCode;

    public ServerException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
