/*
 * Binds the audio message content layout, a RelativeLayout holding two ImageViews and a TextView,
 * to typed fields. The one-argument inflate delegates to the three-argument form with no parent.
 * That form inflates, optionally attaches, and passes the root to bind, which fetches each child
 * by ID and throws a NullPointerException naming the first absent one.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class MessageAdapterContentAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioPlayIv;

  @NonNull
  public final ImageView audioPlayIvSelf;

  @NonNull
  public final TextView audioTimeTv;

  private MessageAdapterContentAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioPlayIv, @NonNull ImageView audioPlayIvSelf,
      @NonNull TextView audioTimeTv) {
    this.rootView = rootView;
    this.audioPlayIv = audioPlayIv;
    this.audioPlayIvSelf = audioPlayIvSelf;
    this.audioTimeTv = audioTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_adapter_content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentAudioBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // The order of lookups decides which ID is reported: audio_play_iv, then audio_play_iv_self,
    // then audio_time_tv.
    missingId: {
      id = R.id.audio_play_iv;
      ImageView audioPlayIv = rootView.findViewById(id);
      if (audioPlayIv == null) {
        break missingId;
      }

      id = R.id.audio_play_iv_self;
      ImageView audioPlayIvSelf = rootView.findViewById(id);
      if (audioPlayIvSelf == null) {
        break missingId;
      }

      id = R.id.audio_time_tv;
      TextView audioTimeTv = rootView.findViewById(id);
      if (audioTimeTv == null) {
        break missingId;
      }

      // All three children were found; the root must be a RelativeLayout for this cast to succeed.
      return new MessageAdapterContentAudioBinding((RelativeLayout) rootView, audioPlayIv,
          audioPlayIvSelf, audioTimeTv);
    }
    // Reached only through a break, after which id is the ID that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
