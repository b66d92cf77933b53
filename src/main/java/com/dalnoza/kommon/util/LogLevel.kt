/*
 * Source-only marker annotation for KLog's integer level parameter; it enforces nothing.
 */
package com.dalnoza.kommon.util

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class LogLevel
