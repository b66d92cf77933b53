/*
 * Provides two shared executors. One runs tasks on the main thread through a Handler bound to the
 * main Looper, optionally after a delay, and the other runs disk work on a fixed pool of three
 * threads.
 */
package com.dalnoza.kommon.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */
object AppExecutors {

    @JvmField
    val mainThread = MainThreadExecutor()

    @JvmField
    val diskIO = DiskIOThreadExecutor()

    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }

        fun executeDelayed(command: Runnable, delayMillis: Long) {
            mainThreadHandler.postDelayed(command, delayMillis)
        }
    }

    class DiskIOThreadExecutor : Executor {
        /**
         * When all three threads are busy, further tasks wait in the pool's unbounded queue.
         */
        private val diskIO = Executors.newFixedThreadPool(3)
        override fun execute(command: Runnable) = diskIO.execute(command)
    }
}
