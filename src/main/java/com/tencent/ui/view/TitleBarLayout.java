/*
 * A vertical title bar that inflates its child views into itself, reads the TitleBarLayout styled
 * attributes to fill in titles, icons, background, divider and status-bar handling, then offers
 * setters and getters for those views. The constructor must run setupViews before reading
 * attributes, because initTitle, initIcon and the visibility steps all use the view fields it
 * assigns. In immersive mode a placeholder status view is shown and no inset listener is set;
 * otherwise the view strips the status bar part of incoming insets itself. Left-side clicks
 * trigger the hosting activity's back press until a caller replaces the handler.
 */
package com.tencent.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.widgets.FakeStatusBar;
import com.tencent.tim.R;
import com.tencent.tim.develop.DebugTools;

/**
 * 页面头部布局，包含图标、标题、右侧图标、右侧标题、调试图标的样式
 */
public class TitleBarLayout extends LinearLayout implements View.OnApplyWindowInsetsListener {

    /**
     * Child views are looked up once in setupViews and stay null until then.
     */
    private TextView mCenterTitle, mLeftTitle, mRightTitle;
    private ViewGroup mMiddleLayout, mRightLayout;
    private ImageView mLeftIcon, mRightIcon, mDebugIcon;
    private View mDivider;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(VERTICAL);

        setupViews();

        // defStyle is passed as the default style attribute, and every read below must happen
        // before recycle hands the array back.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TitleBarLayout, defStyle, 0);
        initTitle(a);
        initIcon(a);
        // The super constructor has already applied any android:background from XML, so that
        // background wins and white is only a fallback.
        int bgColor = a.getColor(R.styleable.TitleBarLayout_bgColor, Color.WHITE);
        boolean hasDivider = a.getBoolean(R.styleable.TitleBarLayout_hasDivider, false);
        boolean immersive = a.getBoolean(R.styleable.TitleBarLayout_immersive, false);
        a.recycle();

        // 是否已经设置了背景色，没有就用指定色值
        if (null == getBackground()) {
            setBackgroundColor(bgColor);
        }

        // Clearing the listener leaves insets to the default handling while the placeholder fills
        // the status bar area; the other branch hides the placeholder and consumes status bar
        // insets in onApplyWindowInsets.
        if (immersive) {
            setOnApplyWindowInsetsListener(null);
            mStatusView.setVisibility(VISIBLE);
        } else {
            setOnApplyWindowInsetsListener(this);
            mStatusView.setVisibility(GONE);
        }

        // 分割线
        mDivider.setVisibility(hasDivider ? VISIBLE : GONE);
    }

    /**
     * 初始化布局控件
     */
    private void setupViews() {
        // Inflating with this as root attaches the layout's views under this bar, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.title_bar_layout, this);
        mCenterTitle = (TextView) findViewById(R.id.page_title);
        mMiddleLayout = (ViewGroup) findViewById(R.id.page_title_middle_layout);
        mLeftTitle = (TextView) findViewById(R.id.page_title_left_text);
        mRightTitle = (TextView) findViewById(R.id.page_title_right_text);
        mLeftIcon = (ImageView) findViewById(R.id.page_title_left_icon);
        mRightIcon = (ImageView) findViewById(R.id.page_title_right_icon);
        mRightLayout = (ViewGroup) findViewById(R.id.page_title_right_layout);
        mDebugIcon = (ImageView) findViewById(R.id.page_title_debug_icon);
        mStatusView = (FakeStatusBar) findViewById(R.id.status_bar_view);
        mDivider = findViewById(R.id.page_title_divider);

        // Bold is forced on the paint of the middle and left titles only; the right title keeps
        // its normal weight.
        TextPaint tp = mCenterTitle.getPaint();
        tp.setFakeBoldText(true);
        TextPaint tp1 = mLeftTitle.getPaint();
        tp1.setFakeBoldText(true);
    }

    /**
     * 初始化标题
     */
    private void initTitle(TypedArray a) {
        // Absent or empty strings are skipped, so the left and right text views keep the
        // visibility the layout gave them; only a non-empty value makes them visible through
        // setTitle.
        String text;
        text = a.getString(R.styleable.TitleBarLayout_title);
        if (!TextUtils.isEmpty(text)) {
            setTitle(text, POSITION.MIDDLE);
        }

        text = a.getString(R.styleable.TitleBarLayout_left_title);
        if (!TextUtils.isEmpty(text)) {
            setTitle(text, POSITION.LEFT);
        }

        text = a.getString(R.styleable.TitleBarLayout_right_title);
        if (!TextUtils.isEmpty(text)) {
            setTitle(text, POSITION.RIGHT);
        }
    }

    private void initIcon(TypedArray a) {
        // An absent left_icon attribute falls back to the back drawable, so the icon is shown by
        // default and hidden only when the attribute resolves to id 0.
        int resId = a.getResourceId(R.styleable.TitleBarLayout_left_icon, R.drawable.vd_ic_back);
        if (resId != 0) {
            setLeftIcon(resId);
            // Walks the context up to its Activity and calls onBackPressed unless it is already
            // finishing.
            mLeftIcon.setOnClickListener(v -> {
                Activity activity = ContextExtKt.findActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            });
        } else {
            mLeftIcon.setVisibility(GONE);
        }

        resId = a.getResourceId(R.styleable.TitleBarLayout_right_icon, 0);
        if (resId != 0) {
            setRightIcon(resId);
        }

        resId = a.getResourceId(R.styleable.TitleBarLayout_debug_icon, 0);
        if (resId != 0) {
            setDebugIcon(resId);
        }
    }

    public enum POSITION {
        LEFT, MIDDLE, RIGHT
    }

    /**
     * Status bar placeholder, assigned in setupViews and visible only in immersive mode.
     */
    private FakeStatusBar mStatusView;

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        WindowInsetsCompat systemInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, v);
        // Status bar insets are read ignoring visibility, so their full size is removed even while
        // the bar is hidden; e.g. a 24px top and 48px bottom inset come back as 0 top and 48
        // bottom. No padding is applied here.
        Insets systemInsets = systemInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars());
        systemInsetsCompat = systemInsetsCompat.inset(systemInsets);
        return systemInsetsCompat.toWindowInsets();
    }


    /**
     * Replaces the back-press handler installed by initIcon and gives the left text the same
     * listener.
     */
    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftIcon.setOnClickListener(listener);
        mLeftTitle.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
        mRightTitle.setOnClickListener(listener);
    }

    /**
     * 设置调试菜单图标
     *
     * @param resId 图标资源ID
     */
    public void setDebugIcon(int resId) {
        // Outside develop mode this does nothing; it only sets the image, while setOnDebugListener
        // is what makes the icon visible.
        if (DebugTools.isDevelopMode()) {
            mDebugIcon.setImageResource(resId);
        }
    }

    public void setOnDebugListener(OnClickListener listener) {
        if (DebugTools.isDevelopMode()) {
            mDebugIcon.setVisibility(VISIBLE);
            mDebugIcon.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题
     *
     * @param text     标题文字
     * @param position 标题位置
     */
    public void setTitle(String text, POSITION position) {
        // LEFT and RIGHT also make their text view visible; MIDDLE only sets the text.
        switch (position) {
            case LEFT:
                mLeftTitle.setVisibility(VISIBLE);
                mLeftTitle.setText(text);
                break;
            case RIGHT:
                mRightTitle.setVisibility(VISIBLE);
                mRightTitle.setText(text);
                break;
            case MIDDLE:
                mCenterTitle.setText(text);
                break;
            default:
                break;
        }
    }

    /**
     * Always targets the middle title.
     */
    public void setTitle(int resId) {
        mCenterTitle.setText(resId);
    }

    public void setTitle(int resId, POSITION position) {
        switch (position) {
            case LEFT:
                mLeftTitle.setVisibility(VISIBLE);
                mLeftTitle.setText(resId);
                break;
            case RIGHT:
                mRightTitle.setVisibility(VISIBLE);
                mRightTitle.setText(resId);
                break;
            case MIDDLE:
                mCenterTitle.setText(resId);
                break;
            default:
                break;
        }
    }

    /**
     * 设置左侧返回图标
     *
     * @param resId 图标资源ID
     */
    public void setLeftIcon(int resId) {
        // Id 0 hides the icon instead of clearing its image; any other id shows it again, even if
        // it was hidden before.
        if (0 != resId) {
            mLeftIcon.setVisibility(VISIBLE);
            mLeftIcon.setImageResource(resId);
        } else {
            mLeftIcon.setVisibility(GONE);
        }
    }

    /**
     * Null hides the icon, like id 0 in the resource variant.
     */
    public void setLeftIcon(Drawable d) {
        if (null != d) {
            mLeftIcon.setVisibility(VISIBLE);
            mLeftIcon.setImageDrawable(d);
        } else {
            mLeftIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧操作图标
     *
     * @param resId 图标资源ID
     */
    public void setRightIcon(int resId) {
        if (0 != resId) {
            mRightIcon.setVisibility(VISIBLE);
            mRightIcon.setImageResource(resId);
        } else {
            mRightIcon.setVisibility(GONE);
        }
    }

    public void setRightIcon(Drawable d) {
        if (null != d) {
            mRightIcon.setVisibility(VISIBLE);
            mRightIcon.setImageDrawable(d);
        } else {
            mRightIcon.setVisibility(GONE);
        }
    }

    /**
     * Hands out the middle and right containers so callers can change their views directly.
     */
    public ViewGroup getMiddleLayout() {
        return mMiddleLayout;
    }

    public ViewGroup getRightLayout() {
        return mRightLayout;
    }

    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public TextView getLeftTitle() {
        return mLeftTitle;
    }

    public TextView getMiddleTitle() {
        return mCenterTitle;
    }

    public TextView getRightTitle() {
        return mRightTitle;
    }
}
