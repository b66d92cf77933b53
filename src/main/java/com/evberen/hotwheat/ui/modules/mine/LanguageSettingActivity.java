/*
 * Lets the user switch the app language between Chinese and English. The radio group first shows
 * the current app locale. Picking a different language shows a confirm action in the title bar.
 * Confirming first reports the choice to the server, and only if the server accepts does the app
 * change its locale, pass the new configuration to the Application and restart MainActivity.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.MainActivity;
import com.tencent.tim.component.language.Language;
import com.tencent.tim.component.language.MultiLanguageManager;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.Locale;

public class LanguageSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    TitleBarLayout mTitleBar;

    RadioGroup mLanguageGroup;
    RadioButton mRbChinese;
    RadioButton mRbEnglish;
    /**
     * App locale read once when the screen opens; each radio change is compared against it.
     */
    private Locale mCurrentLocale;

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        context.startActivity(intent);
    }

    public LanguageSettingActivity() {
        super(R.layout.activity_language_setting);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.language_titlebar);
        mLanguageGroup = findViewById(R.id.language_group);
        mRbChinese = findViewById(R.id.rb_language_zh);
        mRbEnglish = findViewById(R.id.rb_language_en);
    }

    @Override
    protected void customInitialize() {
        mCurrentLocale = MultiLanguageManager.getAppLocale(this);
        // Runs before the listener is set, so checking the initial button does not trigger
        // onCheckedChanged.
        updateCheckStatus();
        mLanguageGroup.setOnCheckedChangeListener(this);
    }

    private void updateCheckStatus() {
        String language = mCurrentLocale.getLanguage();
        // Matches on the language code only, so zh_TW also checks the Chinese button; any other
        // language leaves both buttons unchecked.
        switch (language) {
            case "zh": {
                mRbChinese.setChecked(true);
                break;
            }
            case "en": {
                mRbEnglish.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Locale language;
        if (checkedId == R.id.rb_language_zh) {
            language = Language.CHINESE_S;
        } else if (checkedId == R.id.rb_language_en) {
            language = Language.ENGLISH;
        } else if (checkedId == R.id.rb_language_other) {
            throw new RuntimeException("UNSUPPORTED Language Type!");
        } else {
            // Any other id, such as -1 when the group is cleared, is ignored.
            return;
        }
        // This compares with equals, so an equal Locale held in a different instance counts as
        // no change.
        if (!language.equals(mCurrentLocale)) {
            mTitleBar.setTitle(R.string.confirm, TitleBarLayout.POSITION.RIGHT);
            // The listener is replaced on every change, so confirming always uses the latest
            // choice.
            mTitleBar.setOnRightClickListener(v -> onLanguageSelected(language));
        } else {
            // Going back to the current language hides the confirm action.
            mTitleBar.getRightTitle().setVisibility(View.GONE);
        }
    }

    private void onLanguageSelected(Locale language) {
        showLoading();
        MultiLanguageManager.changeServerLanguage(language, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                // A server rejection changes nothing locally; its message has already been shown.
                if (!result.isSuccess()) {
                    return;
                }
                onLanguageChanged(language);
            }
        });
    }

    private void onLanguageChanged(Locale language) {
        // The configuration from the returned context is passed to the Application so that
        // resources loaded through it use the new locale too; MainActivity is then restarted.
        Context context = MultiLanguageManager.changeAppLanguage(this, language, true);
        getApplication().onConfigurationChanged(context.getResources().getConfiguration());
        MainActivity.restart(this);
    }
}
