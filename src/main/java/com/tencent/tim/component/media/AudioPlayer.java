/*
 * A process-wide singleton that records voice clips with MediaRecorder and plays files with
 * MediaPlayer, holding one recorder and one player at a time. Each start takes a Callback that
 * fires at most once. The callback field is cleared before the callback is called, so stopping,
 * replacing or failing cannot deliver it twice. Starting a recording stops any playback first. A
 * recording stops by itself after a minute through a task posted on the main looper, and getPath
 * and getDuration then describe that last recording.
 */
package com.tencent.tim.component.media;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.tim.utils.TUIKitConstants;
import com.tencent.tim.utils.TUIKitLog;

/**
 * 语音录制与播放: records a voice clip (AAC in an .m4a file under TUIKitConstants.RECORD_DIR, at
 * most a minute) and plays one, one at a time; each callback tells whether it ended well.
 */
public class AudioPlayer {
    private static final String TAG = AudioPlayer.class.getSimpleName();
    private static final int MAX_RECORD_DURATION = 60 * 1000;
    private static final AudioPlayer sInstance = new AudioPlayer();

    /**
     * Bound to the main looper, so the timed stop runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStopRecordTask = this::stopRecord;
    private Callback mRecordCallback;
    private Callback mPlayCallback;
    private String mAudioRecordPath;
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private long mStartRecordTime;
    private int mDuration;

    public interface Callback {
        void onCompletion(Boolean success);
    }

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    public void startRecord(Callback callback) {
        // Ends any playback and any earlier recording first. The earlier recording's callback gets
        // false before the new callback is stored, so it never receives this recording's outcome.
        stopPlay();
        stopInternalRecord();
        onRecordCompleted(false);
        mRecordCallback = callback;
        try {
            // Named by the current time in milliseconds, so each recording gets a new file under
            // RECORD_DIR.
            mAudioRecordPath = TUIKitConstants.RECORD_DIR + System.currentTimeMillis() + ".m4a";
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setOutputFile(mAudioRecordPath);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.prepare();
            mRecorder.start();
            mStartRecordTime = SystemClock.elapsedRealtime();
            // Unless the recording is stopped earlier, which removes this task, stopRecord runs
            // after 60000 ms and reports success.
            mHandler.postDelayed(mStopRecordTask, MAX_RECORD_DURATION);
        } catch (Exception e) {
            TUIKitLog.w(TAG, "startRecord failed: " + e.getMessage());
            // A setup failure releases the recorder and reports false. If stopping also threw in
            // the line above, that already reported false, and the second report finds no
            // callback.
            stopInternalRecord();
            onRecordCompleted(false);
        }
    }

    public void stopRecord() {
        stopInternalRecord();
        // Reports true only if stopInternalRecord did not already report false and clear the
        // callback because stop threw.
        onRecordCompleted(true);
    }

    private void stopInternalRecord() {
        // Cancels the timed stop first, so a manual stop is not followed by a second one when the
        // minute is up.
        mHandler.removeCallbacks(mStopRecordTask);
        if (mRecorder == null) return;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when nothing usable was recorded, for
            // instance when it is stopped right after starting. The recorder is released either
            // way.
            mRecorder.stop();
        } catch (RuntimeException e) {
            TUIKitLog.w(TAG, "stopRecord: " + e.getMessage());
            stopped = false;
        }
        mRecorder.release();
        mRecorder = null;
        // Milliseconds from start to stop. A start at 10000 and a stop at 13500 on the elapsed
        // clock give 3500.
        mDuration = (int) (SystemClock.elapsedRealtime() - mStartRecordTime);
        if (!stopped) onRecordCompleted(false);
    }

    private void onRecordCompleted(boolean success) {
        Callback callback = mRecordCallback;
        mRecordCallback = null;
        if (callback != null) callback.onCompletion(success);
    }

    /** the file of the last recording */
    public String getPath() {
        return mAudioRecordPath;
    }

    /** milliseconds of the last recording */
    public int getDuration() {
        return mDuration;
    }

    public void startPlay(String filePath, Callback callback) {
        // A new playback replaces any playback in progress, whose callback gets false.
        stopPlay();
        mPlayCallback = callback;
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(filePath);
            // At the natural end of the file, the player is released and the callback gets true.
            mPlayer.setOnCompletionListener(mp -> {
                stopInternalPlay();
                onPlayCompleted(true);
            });
            // prepare is synchronous, so a bad path or format throws here and is reported as
            // false.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            TUIKitLog.w(TAG, "startPlay failed: " + e.getMessage());
            stopInternalPlay();
            onPlayCompleted(false);
        }
    }

    public void stopPlay() {
        stopInternalPlay();
        onPlayCompleted(false);
    }

    private void stopInternalPlay() {
        if (mPlayer == null) return;
        mPlayer.release();
        mPlayer = null;
    }

    private void onPlayCompleted(boolean success) {
        Callback callback = mPlayCallback;
        mPlayCallback = null;
        if (callback != null) callback.onCompletion(success);
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }
}
