/*
 * A callback pair that reports a general error and an audio permission error.
 */
package com.tencent.tim.component.video.listener;

public interface ErrorListener {
    void onError();
    void AudioPermissionError();
}
