/*
 * Gives typed access to the views of the camera capture layout under its FrameLayout root.
 * Inflation and lookup are separate steps: inflate builds the tree and optionally attaches it, and
 * bind resolves each child by id. bind can also wrap a tree that other code inflated. Lookups run
 * in a fixed order, and the first absent view aborts the whole binding.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.tim.component.video.CaptureLayout;
import com.tencent.tim.component.video.FoucsView;

public final class ChatInputCameraViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CaptureLayout captureLayout;

    @NonNull
    public final FoucsView fouceView;

    @NonNull
    public final ImageView imagePhoto;

    @NonNull
    public final ImageView imageSwitch;

    @NonNull
    public final VideoView videoPreview;

    private ChatInputCameraViewBinding(@NonNull FrameLayout rootView,
            @NonNull CaptureLayout captureLayout, @NonNull FoucsView fouceView,
            @NonNull ImageView imagePhoto, @NonNull ImageView imageSwitch,
            @NonNull VideoView videoPreview) {
        this.rootView = rootView;
        this.captureLayout = captureLayout;
        this.fouceView = fouceView;
        this.imagePhoto = imagePhoto;
        this.imageSwitch = imageSwitch;
        this.videoPreview = videoPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for a detached view; the caller is responsible for adding getRoot() to
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here, parent only supplies layout params. Attaching is done below, so the
        // root passed to bind is always the inflated FrameLayout, not the parent.
        View root = inflater.inflate(R.layout.chat_input_camera_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputCameraViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. Reaching the
        // block's end without a return means some id was not found.
        missingId: {
            id = R.id.capture_layout;
            CaptureLayout captureLayout = rootView.findViewById(id);
            if (captureLayout == null) {
                break missingId;
            }

            id = R.id.fouce_view;
            FoucsView fouceView = rootView.findViewById(id);
            if (fouceView == null) {
                break missingId;
            }

            id = R.id.image_photo;
            ImageView imagePhoto = rootView.findViewById(id);
            if (imagePhoto == null) {
                break missingId;
            }

            id = R.id.image_switch;
            ImageView imageSwitch = rootView.findViewById(id);
            if (imageSwitch == null) {
                break missingId;
            }

            id = R.id.video_preview;
            VideoView videoPreview = rootView.findViewById(id);
            if (videoPreview == null) {
                break missingId;
            }

            // Casting requires the layout's top element to be a FrameLayout. Binding a view of
            // another type throws ClassCastException rather than the missing-view error.
            return new ChatInputCameraViewBinding((FrameLayout) rootView, captureLayout, fouceView, imagePhoto, imageSwitch,
                    videoPreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
