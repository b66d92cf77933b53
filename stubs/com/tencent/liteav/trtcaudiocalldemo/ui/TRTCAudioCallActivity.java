// Stands in for the TRTC calling module's audio call screen (com.tencent.liteav, in no artifact): shows the
// parties of an incoming call; answering only hides the invitation, hanging up closes it. No audio flows.
package com.tencent.liteav.trtcaudiocalldemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.tencent.liteav.login.UserModel;
import com.tencent.tim.databinding.AudiocallActivityCallMainBinding;
import com.tencent.tim.databinding.AudiocallItemUserLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class TRTCAudioCallActivity extends AppCompatActivity {
    private static final String EXTRA_SPONSOR = "sponsor_user";
    private static final String EXTRA_OTHERS = "other_users";

    public static void startBeingCall(Context context, UserModel sponsor, List<UserModel> others) {
        Intent intent = new Intent(context, TRTCAudioCallActivity.class)
                .putExtra(EXTRA_SPONSOR, sponsor)
                .putExtra(EXTRA_OTHERS, others == null ? new ArrayList<UserModel>() : new ArrayList<>(others))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudiocallActivityCallMainBinding binding = AudiocallActivityCallMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addUser(binding, (UserModel) getIntent().getSerializableExtra(EXTRA_SPONSOR));
        @SuppressWarnings("unchecked")
        List<UserModel> others = (List<UserModel>) getIntent().getSerializableExtra(EXTRA_OTHERS);
        for (UserModel other : others) {
            addUser(binding, other);
        }
        binding.llDialing.setOnClickListener(v -> {
            binding.groupInviting.setVisibility(View.GONE);
            binding.llDialing.setVisibility(View.GONE);
        });
        binding.llHangup.setOnClickListener(v -> finish());
    }

    private void addUser(AudiocallActivityCallMainBinding binding, UserModel user) {
        FrameLayout item = new FrameLayout(this);
        binding.trtcLayoutManager.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        AudiocallItemUserLayoutBinding itemBinding = AudiocallItemUserLayoutBinding.inflate(getLayoutInflater(), item);
        itemBinding.tvName.setText(user.userName);
        if (!TextUtils.isEmpty(user.userAvatar)) {
            Glide.with(this).load(user.userAvatar).into(itemBinding.imgHead);
        }
    }
}
