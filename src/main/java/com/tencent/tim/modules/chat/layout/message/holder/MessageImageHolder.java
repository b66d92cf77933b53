/*
 * Shows a picture message, or a video message's snapshot with its length. For a picture, the data
 * path is loaded with Glide and opened full screen on a tap. For a video, local picks the sender's
 * own file when it exists, or a cache-directory file named by the element's UUID; the snapshot and
 * the video are each downloaded into that place when missing. Downloaded is the callback both this
 * holder and MessageFileHolder use: it runs the next step only after a download succeeds.
 * mSnapshot lets a late snapshot download tell whether the holder still shows the same video.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.tim.R;
import com.tencent.tim.component.photoviewer.PhotoViewActivity;
import com.tencent.tim.component.video.VideoViewActivity;
import com.tencent.tim.modules.message.MessageInfo;

import java.io.File;

/**
 * A picture, or a video's snapshot with its length. A tap shows the picture full screen or plays
 * the video, fetching the files first when they are not on the device.
 */
public class MessageImageHolder extends MessageContentHolder {
    private ImageView contentImage;
    private ImageView videoPlayBtn;
    private TextView videoDurationText;
    /**
     * Snapshot path of the video currently bound; a late download loads its picture only if this
     * still matches.
     */
    private String mSnapshot;

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void initVariableViews() {
        contentImage = itemView.findViewById(R.id.content_image_iv);
        videoPlayBtn = itemView.findViewById(R.id.video_play_btn);
        videoDurationText = itemView.findViewById(R.id.video_duration_tv);
    }

    @Override
    protected void applyChatBubble(MessageInfo msg) {
        // The picture is the bubble.
        msgContentFrame.setBackground(null);
        // The frame has no background or padding, so the picture fills it edge to edge.
        msgContentFrame.setPadding(0, 0, 0, 0);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        boolean video = msg.getMsgType() == MessageInfo.MSG_TYPE_VIDEO;
        // Reset so a pending snapshot download from an earlier video no longer matches.
        mSnapshot = null;
        videoPlayBtn.setVisibility(video ? View.VISIBLE : View.GONE);
        videoDurationText.setVisibility(video ? View.VISIBLE : View.GONE);
        if (!video) {
            // A picture is loaded straight from the data path; nothing is downloaded here.
            Glide.with(contentImage).load(msg.getDataPath()).into(contentImage);
            contentImage.setOnClickListener(v -> PhotoViewActivity.start(v.getContext(), msg.getDataPath()));
            return;
        }
        V2TIMVideoElem elem = msg.getTimMessage() == null ? null : msg.getTimMessage().getVideoElem();
        if (elem != null) {
            int seconds = elem.getDuration();
            // Minutes, then seconds padded to two digits: 125 seconds gives "2:05", 9 seconds
            // gives "0:09".
            videoDurationText.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
        }
        // Without an element there is no UUID, so local falls back to the snapshot path itself.
        String snapshot = local(msg.getSnapshotPath(), elem == null ? null : elem.getSnapshotUUID());
        mSnapshot = snapshot;
        // Loads directly when the snapshot is on disk, or when there is no element to download it
        // with.
        if (new File(snapshot).exists() || elem == null) {
            Glide.with(contentImage).load(snapshot).into(contentImage);
        } else {
            elem.downloadSnapshot(snapshot, new Downloaded(() -> {
                // The holder may have been rebound while downloading; only the snapshot it still
                // shows is loaded.
                if (snapshot.equals(mSnapshot)) {
                    Glide.with(contentImage).load(snapshot).into(contentImage);
                }
            }));
        }
        contentImage.setOnClickListener(v -> {
            // Resolved at tap time, so a video downloaded since the bind is played from disk.
            String path = local(msg.getDataPath(), elem == null ? null : elem.getVideoUUID());
            if (new File(path).exists() || elem == null) {
                VideoViewActivity.start(v.getContext(), path);
            } else {
                // Playback starts only after the download succeeds; on error nothing starts.
                elem.downloadVideo(path, new Downloaded(() -> VideoViewActivity.start(v.getContext(), path)));
            }
        });
    }

    /** The sender's own file, else where a received one is kept. */
    private String local(String path, String uuid) {
        // Reads as (path non-empty and the file exists) or uuid is null. With both path and uuid
        // null, the result is the text "null".
        if (!TextUtils.isEmpty(path) && new File(path).exists() || uuid == null) {
            return String.valueOf(path);
        }
        // Received files are kept in the cache directory under the bare UUID, without a file name.
        return new File(itemView.getContext().getCacheDir(), uuid).getPath();
    }

    /** Runs the next step once a file is downloaded. */
    static class Downloaded implements V2TIMDownloadCallback {
        private final Runnable mNext;

        Downloaded(Runnable next) {
            mNext = next;
        }

        @Override
        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
        }

        @Override
        public void onSuccess() {
            mNext.run();
        }

        @Override
        public void onError(int code, String desc) {
        }
    }
}
