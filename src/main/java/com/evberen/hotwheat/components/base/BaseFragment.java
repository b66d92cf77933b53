/*
 * Base fragment that inflates the layout id given to its constructor, passes the view to bindViews
 * and then initView, and defers loadData until the view exists and the fragment is visible to the
 * user. FragmentUserVisibleController tracks visibility: this class forwards resume, pause,
 * activityCreated and setUserVisibleHint to it, and it reports changes back through
 * onVisibleToUserChanged. mIsPrepare is set when a view is created and cleared when loading runs,
 * so loadData runs at most once per created view.
 */
package com.evberen.hotwheat.components.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tim.base.TXBaseFragment;

import kotlin.text.StringsKt;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends TXBaseFragment implements FragmentUserVisibleController.UserVisibleCallback,
        DialogInterface.OnKeyListener {
    /**
     * Keeps the first 22 characters of the class's simple name; for example, a 25-character name
     * is cut to 22, and shorter names are unchanged.
     */
    protected final String TAG = StringsKt.take(getClass().getSimpleName(), 22);

    private final FragmentUserVisibleController mController;
    private final int mLayoutId;
    protected boolean mIsPrepare;

    /**
     * The fragment is both the controlled fragment and the callback that receives visibility
     * changes.
     */
    public BaseFragment(int layoutId) {
        mLayoutId = layoutId;
        mController = new FragmentUserVisibleController(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View contentView = inflater.inflate(mLayoutId, container, false);
        bindViews(contentView);
        initView(contentView);

        return contentView;
    }

    /**
     * View 绑定
     */
    protected void bindViews(View view) {
    }

    /**
     * View 初始化
     */
    protected abstract void initView(View contentView);

    /**
     * 数据加载
     */
    protected void loadData() {
    }

    /**
     * 将数据加载逻辑放到lazyLoad()方法中
     *<p>
     * 调用时机为 Fragment对用户可见，并且View创建完成
     */
    protected void lazyLoad(boolean invokeInResumeOrPause) {
        // The flag is cleared before loadData runs, so a visibility change that arrives during or
        // after loading does not trigger it again.
        if (isVisibleToUser() && mIsPrepare) {
            mIsPrepare = false;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mController.pause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each newly created view re-arms the flag, so recreating the view loads its data again.
        mIsPrepare = true;
        lazyLoad(false);   // 当view创建完成后需要进行数据加载
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mController.activityCreated();
    }

    @Override
    public void setWaitingShowToUser(boolean waitingShowToUser) {
        mController.setWaitingShownToUser(waitingShowToUser);
    }

    @Override
    public boolean isWaitingShowToUser() {
        return mController.isWaitingShownToUser();
    }

    @Override
    public boolean isVisibleToUser() {
        return mController.isVisibleToUser();
    }

    @Override
    public void callSuperSetUserVisibleHint(boolean visibleToUser) {
        // Lets the controller set the base fragment's hint directly, without going back through
        // this class's setUserVisibleHint, which would call the controller again.
        super.setUserVisibleHint(visibleToUser);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        // A change to hidden does nothing; data that is already loaded is kept.
        if (isVisibleToUser) {
            lazyLoad(invokeInResumeOrPause);
        }
    }

    /**
     * Returns false by default; subclasses override it to consume key presses.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base hint is set first, then the controller recomputes visibility and may call
        // lazyLoad through onVisibleToUserChanged.
        super.setUserVisibleHint(isVisibleToUser);
        mController.setUserVisibleHint(isVisibleToUser);
    }
}
