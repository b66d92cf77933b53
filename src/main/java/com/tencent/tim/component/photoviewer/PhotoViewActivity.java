package com.tencent.tim.component.photoviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.tencent.tim.databinding.ActivityPhotoViewBinding;

/**
 * A chat picture full screen, to zoom and pan; a tap on the back bar closes it.
 */
public class PhotoViewActivity extends AppCompatActivity {
    private static final String EXTRA_PATH = "extra_path";

    /**
     * @param path the picture's file or URL
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PhotoViewActivity.class).putExtra(EXTRA_PATH, path);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPhotoViewBinding binding = ActivityPhotoViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pictures are kept in one size, so the original is what shows.
        binding.viewOriginalBtn.setVisibility(View.GONE);
        binding.photoViewBack.setOnClickListener(v -> finish());
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_PATH)).into(binding.photoView);
    }
}
