/*
 * Sends a friend request or a group join request with an optional message. start() puts the target
 * id and a type string in the intent, and customInitialize reads them back, sets the title and
 * attaches a live character counter. Pressing send checks the length limit, then calls the friend
 * or group endpoint of ApplyAPI depending on whether the type is "1". A loading indicator stays up
 * until the callback, the server message is toasted, and the screen closes only on success.
 */
package com.evberen.hotwheat.ui.modules.menu;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.component.network.api.ApplyAPI;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class SendApplyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same limit drives the counter and the send check; input is never truncated, so the text
     * can exceed it, and sending is then refused.
     */
    private static final int MAX_INPUT_LENGTH = 300;
    private String mSendType;
    private String mIdCode;
    TitleBarLayout mTitleBar;
    EditText mInputContent;
    TextView mTvNumber;

    public SendApplyActivity() {
        super(R.layout.activity_send_apply);
    }

    /**
     * The type is passed as a String even though the key says int; "1" means friend, and any other
     * value means group.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, SendApplyActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_type_int", type);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.send_apply_title_bar);
        mInputContent = findViewById(R.id.send_apply_et_content);
        mTvNumber = findViewById(R.id.send_apply_tv_number);
        findViewById(R.id.send_apply_btn_send).setOnClickListener(this);
    }

    @Override
    protected void customInitialize() {
        // A missing type extra is null, so "1".equals fails and the screen behaves as a group
        // request.
        mSendType = getIntent().getStringExtra("extra_type_int");
        mIdCode = getIntent().getStringExtra("extra_id");
        initTitle();
        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is formatted from the current length and the 300 limit; at 301 or
                // more characters it turns red and a toast appears on every further edit.
                int editNum = s.length();
                mTvNumber.setText(getString(R.string.input_number_limit, editNum, MAX_INPUT_LENGTH));
                if (editNum > MAX_INPUT_LENGTH) {
                    mTvNumber.setTextColor(getResources().getColor(R.color.common_negative));
                    ToastUtil.toastShortMessage("当前字数过多，最多只能输入300字");
                } else {
                    mTvNumber.setTextColor(getResources().getColor(R.color.text_secondary));
                }
            }
        });
    }

    private void initTitle() {
        if ("1".equals(mSendType)) {
            mTitleBar.setTitle(R.string.profile_apply_to_be_friends);
        } else {
            mTitleBar.setTitle(R.string.group_apply_joint);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_apply_btn_send) {
            // The check uses the untrimmed length, so 295 characters plus 6 trailing spaces (301)
            // are refused even though only 295 would be sent.
            if (mInputContent.getText().length() > MAX_INPUT_LENGTH) {
                ToastUtil.toastShortMessage("当前字数过多，最多只能输入300字");
                return;
            }
            if ("1".equals(mSendType)) {
                apply();
            } else {
                applyGroup();
            }
        }
    }

    private void apply() {
        showLoading();
        // Leading and trailing whitespace is removed before submitting.
        String content = mInputContent.getText().toString().trim();
        ApplyAPI.submitFriendApply(mIdCode, content, new SimpleCallBack<StringResult>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Only the loading indicator is cleared here; the screen stays open so the user
                // can retry.
                hideLoading();
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                // The server message is toasted whether or not the request succeeded; only a
                // success closes the screen.
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    onBackward();
                }
            }
        });
    }

    private void applyGroup() {
        showLoading();
        String content = mInputContent.getText().toString().trim();
        // Same flow as apply(), using the group endpoint.
        ApplyAPI.submitGroupApply(mIdCode, content, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    onBackward();
                }
            }
        });
    }
}
