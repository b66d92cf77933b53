/*
 * Shared constants: log levels from LOG_OFF 0 up to LOG_WTF 6, indexes 0 to 5, a segment size of
 * 3072, and a tag length cap of 22.
 */
package com.dalnoza.kommon.util

const val LOG_OFF = 0
const val LOG_VERBOSE = 1
const val LOG_DEBUG = 2
const val LOG_INFO = 3
const val LOG_WARN = 4
const val LOG_ERROR = 5
const val LOG_WTF = 6

const val INDEX_VM_STACK = 0
const val INDEX_THREAD = 1
const val INDEX_STACK_TAG = 2
const val INDEX_CURRENT_STACK = 3
const val INDEX_CALLER_STACK = 4
const val INDEX_UPPER_CALLER = 5

/**
 * 日志分片大小
 */
const val SEGMENT_SIZE = 3 * 1024

/**
 * TAG 的最大长度
 */
const val MAX_TAG_LENGTH = 22
