/*
 * Activity base that passes its layout resource to TXBaseActivity. In onCreate it runs bindViews
 * and then customInitialize, both after super.onCreate. It also offers helpers that open the login
 * or main screen and finish the current activity.
 */
package com.evberen.hotwheat.components.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tim.base.TXBaseActivity;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.component.router.Routes;

/**
 * Activity基类: the layout given to the constructor, then bindViews and customInitialize.
 */
public abstract class BaseActivity extends TXBaseActivity {

    public BaseActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        customInitialize();
    }

    /**
     * View 绑定
     */
    protected void bindViews() {
    }

    /**
     * 初始化
     */
    protected abstract void customInitialize();

    protected void startLogin() {
        startLogin(null);
    }

    protected void startLogin(Bundle extras) {
        // extras may be null, as from startLogin(). The route opens with this activity as context
        // before finish closes it.
        ARouter.getInstance().build(Routes.LOGIN.path).with(extras).navigation(this);
        finish();
    }

    protected void startMainPage() {
        // The current activity finishes right after navigating, so it leaves the back stack.
        RouteDistributor.navigateToMain(this, null);
        finish();
    }
}
