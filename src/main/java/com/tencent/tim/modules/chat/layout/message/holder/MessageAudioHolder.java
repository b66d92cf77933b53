/*
 * Shows a voice message's length and the play icon on the sender's side. On a tap it plays the
 * clip from its local path, or from a copy cached under the sound's UUID, or downloads it to that
 * cache file first and then plays it. A tap while any clip plays stops playback instead.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.tim.R;
import com.tencent.tim.component.media.AudioPlayer;
import com.tencent.tim.modules.message.MessageInfo;

import java.io.File;

/**
 * A voice clip with its length; a tap plays it (fetching it first when it is not on the device),
 * another tap stops it.
 */
public class MessageAudioHolder extends MessageContentHolder {
    private ImageView audioPlayImage;
    private ImageView audioPlayImageSelf;
    private TextView audioTimeText;

    public MessageAudioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_audio;
    }

    @Override
    public void initVariableViews() {
        audioPlayImage = itemView.findViewById(R.id.audio_play_iv);
        audioPlayImageSelf = itemView.findViewById(R.id.audio_play_iv_self);
        audioTimeText = itemView.findViewById(R.id.audio_time_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        audioPlayImage.setVisibility(msg.isSelf() ? View.GONE : View.VISIBLE);
        audioPlayImageSelf.setVisibility(msg.isSelf() ? View.VISIBLE : View.GONE);
        V2TIMSoundElem elem = msg.getTimMessage() == null ? null : msg.getTimMessage().getSoundElem();
        // Duration then two apostrophes, so 5 shows as 5''; empty when the message has no sound
        // element.
        audioTimeText.setText(elem == null ? "" : elem.getDuration() + "''");
        msgContentFrame.setOnClickListener(v -> {
            // Any playing clip, this one or another, is stopped, and the tap starts nothing.
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay();
                return;
            }
            String path = msg.getDataPath();
            // && binds tighter than ||, so the path is played as it is when the file exists or
            // when there is no sound element to fetch.
            if (!TextUtils.isEmpty(path) && new File(path).exists() || elem == null) {
                play(path);
                return;
            }
            // Named by the sound's UUID in the app cache, so a clip fetched once plays from there
            // on later taps.
            String received = new File(itemView.getContext().getCacheDir(), elem.getUUID()).getPath();
            if (new File(received).exists()) {
                play(received);
            } else {
                elem.downloadSound(received, new MessageImageHolder.Downloaded(() -> play(received)));
            }
        });
    }

    private void play(String path) {
        // The visible icon is the one on the sender's side; it stays activated until the player
        // reports the end, whatever the outcome.
        ImageView icon = audioPlayImageSelf.getVisibility() == View.VISIBLE ? audioPlayImageSelf : audioPlayImage;
        icon.setActivated(true);
        AudioPlayer.getInstance().startPlay(path, success -> icon.setActivated(false));
    }
}
