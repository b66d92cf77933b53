/*
 * Screen for editing or only showing one text value, set up from a Bundle that InputExtras builds.
 * The layout is single-line or multi-line, with an optional length filter, and the Save action
 * appears only when the text differs from the initial content. Saving shows a loading indicator
 * and passes the text to the static listener set by start(). The screen stays open until a
 * CODE_EDIT_FINISHED event with TRUE arrives, then returns RESULT_OK. onDestroy clears the
 * listener.
 */
package com.tencent.tim.modules.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.tencent.tim.R;
import com.tencent.tim.base.SubscriberActivity;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class InputActivity extends SubscriberActivity<Boolean> implements TextWatcher {
    private static final int                                      MAX_INPUT_LENGTH = 300;
    /**
     * Static, so start() can hand the listener to the new instance without putting it in the
     * Intent. Only one listener is held at a time.
     */
    private static       OnSaveResultListener                     sListener;
    EditText                                                      mSingleInput;
    EditText                                                      mMultiInput;
    ViewGroup                                                     mMultiLayout;
    TextView                                                      mTvNumber;
    TitleBarLayout                                                mTitleBar;
    private               int                                     mLines;
    private               String                                  mHint;
    private               String                                  mContent;
    private               int                                     mLimit;
    /**
     * Makes the first focus of the multi-line box clear its preset text only once.
     */
    private               boolean                                 mFirstGainFocus  = true;

    public InputActivity() {
        super(R.layout.activity_input);
    }

    public static void start(Activity activity, InputExtras extras, OnSaveResultListener listener) {
        Intent intent = new Intent(activity, InputActivity.class);
        intent.putExtra(InputExtras.DATA, extras.mBundle);
        activity.startActivityForResult(intent, 513);
        sListener = listener;
    }

    public interface OnSaveResultListener {
        void onSaveResult(String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar = findViewById(R.id.input_title_bar);
        mSingleInput = findViewById(R.id.input_et_single);
        mMultiLayout = findViewById(R.id.input_multi_layout);
        mMultiInput = findViewById(R.id.input_et_multi);
        mTvNumber = findViewById(R.id.input_text_number);

        extractData();
    }

    private void extractData() {
        Bundle data = getIntent().getBundleExtra(InputExtras.DATA);
        // Without the extras Bundle there is nothing to set up, so the screen closes at once.
        if (data == null) {
            finish();
            return;
        }
        String title = data.getString(InputExtras.TITLE);
        mTitleBar.setTitle(title, TitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle(R.string.save, TitleBarLayout.POSITION.RIGHT);
        // Stays hidden until afterTextChanged sees text that differs from mContent.
        mTitleBar.getRightTitle().setVisibility(View.GONE);
        mTitleBar.setOnRightClickListener(v -> saveResult());

        // Missing keys fall back to editable mode, a single line, the default hint and a
        // 300-character limit.
        int type = data.getInt(InputExtras.TYPE, InputExtras.TYPE_INPUT);
        mLines = data.getInt(InputExtras.LINES, InputExtras.LINES_SINGLE);
        mHint = data.getString(InputExtras.HINT, getString(R.string.input_hint_content));
        mContent = data.getString(InputExtras.INIT_CONTENT, "");
        mLimit = data.getInt(InputExtras.LIMIT, MAX_INPUT_LENGTH);
        if (mLines == InputExtras.LINES_SINGLE) {
            mSingleInput.setText(mContent);
            mSingleInput.setHint(mHint);
            // A limit of 0 or less adds no filter. With a limit of 300, a paste of 350 characters
            // is cut to 300.
            if (mLimit > 0) {
                mSingleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLimit)});
            }
            // Present mode disables the field and adds no watcher, so Save can never appear.
            if (type == InputExtras.TYPE_PRESENT) {
                mSingleInput.setEnabled(false);
            } else {
                mSingleInput.addTextChangedListener(this);
            }
        } else {
            mSingleInput.setVisibility(View.GONE);
            mMultiLayout.setVisibility(View.VISIBLE);
            mMultiInput.setText(mContent);
            mMultiInput.setHint(mHint);
            if (mLimit > 0) {
                mMultiInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLimit)});
            }
            if (type == InputExtras.TYPE_PRESENT) {
                mMultiInput.setEnabled(false);
            } else {
                mMultiInput.addTextChangedListener(this);
                // Clear the initial content the first time the input box gets focus.
                mMultiInput.setOnFocusChangeListener((v, hasFocus) -> {
                    // setText("") fires afterTextChanged. If the initial content was non-empty, ""
                    // no longer equals it, so Save becomes visible.
                    if (hasFocus && mFirstGainFocus) {
                        mMultiInput.setText("");
                        mFirstGainFocus = false;
                    }
                });
            }
        }
    }

    private void saveResult() {
        final Editable editable;
        if (mLines == InputExtras.LINES_MULTI) {
            editable = mMultiInput.getText();
        } else {
            editable = mSingleInput.getText();
        }
        // Blank or whitespace-only text is rejected, and the hint is shown as the reason.
        if (editable == null || TextUtils.isEmpty(editable.toString().trim())) {
            ToastUtil.toastShortMessage(mHint);
            return;
        }
        // With no listener, nothing happens and no loading indicator is shown.
        if (sListener != null) {
            showLoading();
            // The untrimmed text is passed on. The result arrives later through handleEvent.
            sListener.onSaveResult(editable.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Compares by characters, so typing back the original text hides Save again.
        ViewKt.setGone(mTitleBar.getRightTitle(), TextUtils.equals(mContent, s));

        // The counter is only set here, after an edit. Typing 12 characters with the default limit
        // formats the string with 12 and 300.
        if (s.length() != 0) {
            String number = getString(R.string.input_number_limit, s.length(), mLimit);
            mTvNumber.setText(number);
        } else {
            mTvNumber.setText(getString(R.string.input_number_limit, 0, mLimit));
        }
    }


    @Override
    protected void handleEvent(MessageEvent<Boolean> event) {
        switch (event.getWhat()) {
            case EventConstants.CODE_EDIT_FINISHED:
                hideLoading();
                // On false or null the loading indicator is still hidden and the screen stays
                // open, so the user can save again.
                if (Boolean.TRUE == event.getData()) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the static reference so the listener is not held after this screen is gone.
        sListener = null;
        super.onDestroy();
    }
}
