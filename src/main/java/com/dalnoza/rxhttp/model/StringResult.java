/*
 * A result type whose payload is kept as a string.
 */
package com.dalnoza.rxhttp.model;

public class StringResult extends BaseResult<String> {
}
