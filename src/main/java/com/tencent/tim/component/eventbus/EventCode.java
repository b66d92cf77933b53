/*
 * Marks int parameters and methods that carry an event code; with SOURCE retention and no value
 * list, it enforces nothing.
 */
package com.tencent.tim.component.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.METHOD})
public @interface EventCode {
}
