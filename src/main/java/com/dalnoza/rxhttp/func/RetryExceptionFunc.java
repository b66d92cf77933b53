/*
 * Used with retryWhen: each upstream error arrives in errors, and the returned source decides what
 * follows. A timer emission resubscribes, and an error ends the stream. For example, count 3,
 * delay 1000 and increaseDelay 500 wait 1000, 1500 and 2000 ms; a fourth connect failure goes to
 * onError.
 */
package com.dalnoza.rxhttp.func;

import com.dalnoza.rxhttp.utils.HttpLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * 连接失败或超时时重试：最多 count 次，第 n 次等待 delay + (n-1) * increaseDelay 毫秒；其他错误直接交给 onError。
 */
public class RetryExceptionFunc implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int count;
    private final long delay;
    private final long increaseDelay;

    public RetryExceptionFunc(int count, long delay, long increaseDelay) {
        this.count = count;
        this.delay = delay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        // An array gives the lambda a counter it can change.
        final int[] retried = {0};   // apply runs once per subscription, so each request counts its own retries
        return errors.flatMap(e -> {
            // With count 0, no error is retried.
            if ((e instanceof ConnectException || e instanceof SocketTimeoutException) && retried[0] < count) {
                long wait = delay + retried[0] * increaseDelay;
                retried[0]++;
                HttpLog.w("retry " + retried[0] + " of " + count + " in " + wait + "ms: " + e);
                return Observable.timer(wait, TimeUnit.MILLISECONDS);
            }
            // Passing the error on ends retrying for this request.
            return Observable.error(e);
        });
    }
}
