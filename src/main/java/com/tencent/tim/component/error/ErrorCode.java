/*
 * Package-private SDK error codes that ErrorHandler switches on.
 */
package com.tencent.tim.component.error;

public class ErrorCode {

    static final int ERROR_SDK_UNINIT = 6013;
    static final int ERROR_NOT_LOGIN  = 6014;
}
