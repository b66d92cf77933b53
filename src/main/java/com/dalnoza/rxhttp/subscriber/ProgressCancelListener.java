/*
 * A one-method callback interface that is notified through onCancelProgress.
 */
package com.dalnoza.rxhttp.subscriber;

public interface ProgressCancelListener {
    void onCancelProgress();
}
