/*
 * Shows the customer-service text from the app configuration, rendered as HTML. If a configuration
 * is already cached it is rendered straight away. Otherwise it is loaded from the server behind a
 * loading dialog, and a network error shows a toast instead.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;
import com.zzhoujay.richtext.RichText;

public class CustomerServiceActivity extends BaseActivity {
    TitleBarLayout mTitleBarLayout;
    TextView tvService;

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        context.startActivity(intent);
    }

    public CustomerServiceActivity() {
        super(R.layout.activity_customer_service);
    }

    @Override
    protected void bindViews() {
        mTitleBarLayout = findViewById(R.id.customer_service_titlebar);
        tvService = findViewById(R.id.tv_service);
    }

    @Override
    protected void customInitialize() {
        mTitleBarLayout.setTitle(R.string.official_service);
        // Is null until the configuration has been loaded at least once.
        ConfigInfo configInfo = AppConfigManager.getInstance().getConfigInfo();
        if (configInfo != null) {
            renderViews(configInfo);
        } else {
            serviceRequest();
        }
    }

    private void serviceRequest() {
        showLoading();
        AppConfigManager.getInstance().loadServerConfigs(new IUIKitCallBack<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo data) {
                hideLoading();
                renderViews(data);
            }

            @Override
            public void onError(String module, int code, String desc) {
                // On failure the text view stays empty; there is no retry.
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }
        });
    }

    private void renderViews(ConfigInfo config) {
        // A null configuration, even from a successful load, shows a short failure toast instead
        // of text.
        if (config != null) {
            // The service field is parsed as HTML and rendered into tvService.
            RichText.fromHtml(config.service).into(tvService);
        } else {
            ToastUtil.toastShortMessage(R.string.loading_failed);
        }
    }
}
