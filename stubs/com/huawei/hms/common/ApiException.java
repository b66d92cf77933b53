// Stands in for Huawei HMS's ApiException (com.huawei.hms, not served): a failed HMS call.
package com.huawei.hms.common;

public class ApiException extends Exception {
}
