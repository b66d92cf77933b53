/*
 * Full-screen player, started with a file path in an extra. onCreate binds the views, points the
 * UIKitVideoView at that file and calls start() right away; the view holds off the actual play
 * until its surface exists and the player is prepared. A tap toggles play based on isPlaying, and
 * onDestroy stops the view so its player is released.
 */
package com.tencent.tim.component.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.tim.databinding.ActivityVideoViewBinding;

import java.io.File;

/**
 * Plays a chat video full screen; a tap pauses or resumes, the back bar closes it.
 */
public class VideoViewActivity extends AppCompatActivity {
    private static final String EXTRA_PATH = "extra_path";

    private ActivityVideoViewBinding mBinding;

    /**
     * @param path the video's file
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, VideoViewActivity.class).putExtra(EXTRA_PATH, path);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityVideoViewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.videoViewBack.setOnClickListener(v -> finish());
        // The path extra is required, because new File throws on a null path.
        mBinding.videoPlayView.setVideoURI(Uri.fromFile(new File(getIntent().getStringExtra(EXTRA_PATH))));
        mBinding.videoPlayView.setOnClickListener(v -> {
            // While the video is still preparing isPlaying is false, so a tap then calls start(),
            // which only sets the play flag again.
            if (mBinding.videoPlayView.isPlaying()) mBinding.videoPlayView.pause();
            else mBinding.videoPlayView.start();
        });
        mBinding.videoPlayView.start();
    }

    @Override
    protected void onDestroy() {
        mBinding.videoPlayView.stop();
        super.onDestroy();
    }
}
