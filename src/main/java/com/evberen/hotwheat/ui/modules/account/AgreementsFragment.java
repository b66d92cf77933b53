/*
 * Shows the text of a user agreement or a privacy policy under a title taken from the arguments.
 * When the "extra_extra" argument holds content, it is rendered as rich text straight away.
 * Otherwise server configs are fetched, and the result's protocol or privacy field is chosen by
 * comparing the title with the two title string resources.
 */
package com.evberen.hotwheat.ui.modules.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.tencent.tim.component.error.UIKitCallBackImpl;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.ui.view.TitleBarLayout;
import com.zzhoujay.richtext.RichText;

public class AgreementsFragment extends BaseFragment {
    private String mTitle;
    private Bundle mArgs;
    TitleBarLayout mTitleBar;
    TextView mTvContent;

    public AgreementsFragment() {
        super(R.layout.fragment_agreements);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so initView can use them; if there are no arguments, initView returns and the
        // views stay empty.
        mArgs = getArguments();
    }

    @Override
    protected void bindViews(View root) {
        mTitleBar = root.findViewById(R.id.agreements_title_bar);
        mTvContent = root.findViewById(R.id.agreements_tv_content);
    }

    @Override
    protected void initView(View root) {
        if (mArgs == null) return;
        // 需要根据title动态调用网络接口获取内容
        mTitle = mArgs.getString("extra_title", "");
        String content = mArgs.getString("extra_extra", "");
        mTitleBar.setTitle(mTitle, TitleBarLayout.POSITION.RIGHT);
        if (!TextUtils.isEmpty(content))
            RichText.from(content).into(mTvContent);
        else loadConfigs();
    }

    private void loadConfigs() {
        AppConfigManager.getInstance().loadServerConfigs(new UIKitCallBackImpl<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo data) {
                // A page left before the answer came has nothing to show it in.
                if (!isAdded()) return;
                // A title that matches neither resource, including the "" default, leaves the
                // content empty.
                if (TextUtils.equals(mTitle, getString(R.string.title_user_agreement))) {
                    RichText.from(data.protocol).into(mTvContent);
                } else if (TextUtils.equals(mTitle, getString(R.string.title_privacy_policy))) {
                    RichText.from(data.privacy).into(mTvContent);
                }
            }
        });
    }
}
