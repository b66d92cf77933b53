/*
 * Annotation marker kept only in source, dropped by the compiler.
 */
package com.dalnoza.kommon.extensions

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class Field
