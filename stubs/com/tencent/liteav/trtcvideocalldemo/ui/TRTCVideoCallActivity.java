// Stands in for the TRTC calling module's video call screen (com.tencent.liteav, in no artifact): shows who is
// calling; answering only hides the invitation, hanging up closes it. No video flows.
package com.tencent.liteav.trtcvideocalldemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.tencent.liteav.login.UserModel;
import com.tencent.tim.databinding.VideocallActivityOnlineCallBinding;

import java.util.List;

public class TRTCVideoCallActivity extends AppCompatActivity {
    private static final String EXTRA_SPONSOR = "sponsor_user";

    /** The other invited users only share the call's audio and video, which don't flow here. */
    public static void startBeingCall(Context context, UserModel sponsor, List<UserModel> others) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class)
                .putExtra(EXTRA_SPONSOR, sponsor)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideocallActivityOnlineCallBinding binding = VideocallActivityOnlineCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UserModel sponsor = (UserModel) getIntent().getSerializableExtra(EXTRA_SPONSOR);
        binding.tvSponsorUserName.setText(sponsor.userName);
        if (!TextUtils.isEmpty(sponsor.userAvatar)) {
            Glide.with(this).load(sponsor.userAvatar).into(binding.imgSponsorAvatar);
        }
        binding.llDialing.setOnClickListener(v -> {
            binding.groupSponsor.setVisibility(View.GONE);
            binding.groupInviting.setVisibility(View.GONE);
            binding.llDialing.setVisibility(View.GONE);
        });
        binding.llHangup.setOnClickListener(v -> finish());
    }
}
