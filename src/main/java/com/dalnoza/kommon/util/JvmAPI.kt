package com.dalnoza.kommon.util

/**
 * 此注解标记的API用于将Kotlin的API可直接调用，不需要伴生对象注解
 *
 * 如下示例：
 * 可直接使用{#FileUtil.getSize()}调用，不需要使用 {#FileUtil.companion.getSize()}
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class JvmAPI
