/*
 * Settings-style row built from XML attributes. It has a title with optional subtitle and content,
 * left and right icons, one trailing action (navigation arrow, edit arrow or switch) and top and
 * bottom divider lines. The constructor caches the attributes in fields and inflates the children;
 * renderViews then applies the fields once from onFinishInflate, so the initial state appears only
 * when the row itself is inflated from XML. Afterwards the public setters update both the cached
 * field and the child view, and the accessors hand out the children for further customisation.
 */
package com.tencent.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.SwitchCompat;

import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.tencent.tim.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 行控制器
 */
public class LineControllerView extends LinearLayout {

    /**
     * Bit values combined in the text_bold attribute; for example, 5 (1 | 4) makes the title and
     * content bold.
     */
    public static final int FLAG_TITLE = 1; // 标题
    public static final int FLAG_SUBTITLE = 1 << 1; // 副标题
    public static final int FLAG_CONTENT = 1 << 2; // 内容
    public static final int FLAG_NAVIGATION = 1 << 3; // 跳转符号

    /**
     * Divider positions for divider_type. The attribute defaults to 0, so rows show only a bottom
     * line unless told otherwise.
     */
    public final static int BOTTOM = 0; // 底部
    public final static int TOP = 1; // 顶部
    public final static int BOTH = 2; // 两侧
    public final static int NONE = 3; // 无
    // 标题
    private final TextView mTvTitle;
    // 副标题(可选)
    private final TextView mTvSubtitle;
    // 行内容
    private final TextView mTvContent;
    // 左图标
    private final ImageView mIvLeftImage;
    // 右图标
    private final ImageView mIvRightImage;
    // 跳转
    private final TextView mNavArrowView;

    /**
     * Shown only when isSwitch wins the action priority in updateActionUI.
     */
    private final SwitchCompat mSwitchView;
    private final FrameLayout mCustomLayout;
    private boolean mIsJump; // 可以跳转
    private int mTitleColor; // 标题字体颜色
    /**
     * Bit mask from text_bold, tested against the FLAG_ constants.
     */
    private int mBoldFlag;
    private int mDividerType; // 线位置
    private int mDividerMargin; // 线的边距
    private String mTitleText; // 标题内容
    private String mSubtitleText; // 副标题内容(可选)
    private String mContentText; // 行内容
    private int mLeftResource; // 左图标
    private int mRightResource; // 右图标
    private boolean mIsEdit; // 可以编辑,针对最后一级的编辑,和可以跳转一样只能有一个
    private boolean mIsSwitch; // 是否有开关
    private boolean mIsContentSelectable; // 内容是否能够被选中

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attributes are cached in fields first; they reach the child views only later, in
        // renderViews.
        initAttrs(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.line_controller_view, this);
        mTvTitle = findViewById(R.id.element_title);
        mTvSubtitle = findViewById(R.id.element_subtitle);
        mTvContent = findViewById(R.id.element_tv_content);
        mIvLeftImage = findViewById(R.id.element_iv_left_image);
        mIvRightImage = findViewById(R.id.element_iv_right_image);
        mNavArrowView = findViewById(R.id.element_arrow_view);
        mSwitchView = findViewById(R.id.element_btn_switch);
        mCustomLayout = findViewById(R.id.element_custom_layout);

        // A white default is set only when the XML gave no background.
        if (getBackground() == null) {
            this.setBackgroundColor(Color.WHITE);
        }
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.LineControllerView, 0, 0);
        try {
            mTitleText = typedArray.getString(R.styleable.LineControllerView_item_title);
            mSubtitleText = typedArray.getString(R.styleable.LineControllerView_item_subtitle);
            mContentText = typedArray.getString(R.styleable.LineControllerView_item_content);
            mLeftResource = typedArray.getResourceId(R.styleable.LineControllerView_left_image, 0);
            mRightResource = typedArray.getResourceId(R.styleable.LineControllerView_right_image, 0);
            // 0 means no colour was given, leaving the layout's own title colour.
            mTitleColor = typedArray.getColor(R.styleable.LineControllerView_title_color, 0);
            mBoldFlag = typedArray.getInt(R.styleable.LineControllerView_text_bold, 0);
            mDividerType = typedArray.getInt(R.styleable.LineControllerView_divider_type, 0);
            // Pixel margin applied at the start of both divider lines when it is positive.
            mDividerMargin = typedArray.getDimensionPixelSize(R.styleable.LineControllerView_divider_margin, 0);
            mIsJump = typedArray.getBoolean(R.styleable.LineControllerView_canNav, false);
            mIsEdit = typedArray.getBoolean(R.styleable.LineControllerView_canEdit, false);
            mIsSwitch = typedArray.getBoolean(R.styleable.LineControllerView_isSwitch, false);
            mIsContentSelectable = typedArray.getBoolean(R.styleable.LineControllerView_isContentSelectable, false);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        renderViews();
    }

    private void renderViews() {
        // 标题文字恒定存在，不用判断是否为空
        mTvTitle.setText(mTitleText);
        if (mTitleColor != 0) {
            mTvTitle.setTextColor(mTitleColor);
        }

        // 副标题
        WidgetsExtKt.textOrHide(mTvSubtitle, mSubtitleText);

        // 内容
        WidgetsExtKt.textOrHide(mTvContent, mContentText);

        if (checkTextBold(FLAG_TITLE)) {
            mTvTitle.getPaint().setFakeBoldText(true);
        }
        if (checkTextBold(FLAG_SUBTITLE)) {
            mTvSubtitle.getPaint().setFakeBoldText(true);
        }
        if (checkTextBold(FLAG_CONTENT)) {
            mTvContent.getPaint().setFakeBoldText(true);
        }
        if (checkTextBold(FLAG_NAVIGATION)) {
            mNavArrowView.getPaint().setFakeBoldText(true);
        }

        // 是否能复制
        mTvContent.setTextIsSelectable(mIsContentSelectable);

        // Icons keep their XML state when no resource id was given.
        if (mLeftResource != 0) {
            mIvLeftImage.setVisibility(VISIBLE);
            mIvLeftImage.setImageResource(mLeftResource);
        }
        if (mRightResource != 0) {
            mIvRightImage.setVisibility(VISIBLE);
            mIvRightImage.setImageResource(mRightResource);
        }

        updateActionUI();

        // 设置分割线位置
        updatePosition();
    }

    /**
     * True only when every bit of flag is set in mBoldFlag; with mBoldFlag 6, FLAG_SUBTITLE (2)
     * and FLAG_CONTENT (4) match but FLAG_TITLE (1) does not.
     */
    private boolean checkTextBold(int flag) {
        return (mBoldFlag & flag) == flag;
    }

    private void updateActionUI() {
        // Only one trailing action is applied, in priority order navigation, edit, switch; with
        // canNav and isSwitch both true, only the arrow is shown.
        if (mIsJump) {
            mNavArrowView.setVisibility(VISIBLE);
        } else if (mIsEdit) {
            // Edit mode attaches the arrow drawable to the title through setDrawableEnd rather
            // than showing the navigation view.
            WidgetsExtKt.setDrawableEnd(mTvTitle, R.drawable.vd_ic_arrow_right);
        } else if (mIsSwitch) {
            mSwitchView.setVisibility(VISIBLE);
        }
    }

    // 设置分割线位置
    private void updatePosition() {
        // 设置分割线
        View topLine = this.findViewById(R.id.element_top_line);
        View bottomLine = this.findViewById(R.id.element_bottom_line);
        // With a margin, the top line's LinearLayout params are copied, or a full-width line of
        // divider_height is made. The same params object is then given to both lines, so both get
        // the top line's size plus the start margin.
        if (mDividerMargin > 0) {
            int dp1 = getResources().getDimensionPixelSize(R.dimen.divider_height);
            LayoutParams margin;
            ViewGroup.LayoutParams lp = topLine.getLayoutParams();
            if (lp instanceof LayoutParams) {
                margin = new LayoutParams((LayoutParams) lp);
            } else {
                margin = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp1);
            }
            margin.setMarginStart(mDividerMargin);
            topLine.setLayoutParams(margin);
            bottomLine.setLayoutParams(margin);
        }

        // Values outside the four constants leave both lines with their XML visibility.
        switch (mDividerType) {
            case TOP:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(GONE);
                break;
            case BOTTOM:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(VISIBLE);
                break;
            case BOTH:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(VISIBLE);
                break;
            case NONE:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(GONE);
                break;
        }
    }

    public void setTitleText(String s) {
        mTitleText = s;
        mTvTitle.setText(s);
    }

    public void setTitleText(int resId) {
        // Stores the resolved string so mTitleText matches what the view shows.
        mTitleText = getResources().getString(resId);
        mTvTitle.setText(resId);
    }

    public void setSubtitleText(String s) {
        mSubtitleText = s;
        mTvSubtitle.setText(s);
        // The subtitle is made visible whatever the text, including null or empty.
        if (mTvSubtitle.getVisibility() != VISIBLE) {
            mTvSubtitle.setVisibility(VISIBLE);
        }
    }

    public void setContentText(String s) {
        mContentText = s;
        mTvContent.setText(s);
        if (mTvContent.getVisibility() != VISIBLE) {
            mTvContent.setVisibility(VISIBLE);
        }
    }

    public void setNavigationText(String s) {
        // Sets text on the navigation view and shows it without changing mIsJump.
        mNavArrowView.setText(s);
        if (mNavArrowView.getVisibility() != VISIBLE) {
            mNavArrowView.setVisibility(VISIBLE);
        }
    }

    public void setLeftResource(int resId) {
        mLeftResource = resId;
        mIvLeftImage.setImageResource(resId);
        // A zero id does not hide an icon that is already visible.
        if ((mIvLeftImage.getVisibility() != VISIBLE) && (resId != 0)) {
            mIvLeftImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Drawable setters do not update mLeftResource or mRightResource, so those fields can disagree
     * with the shown image.
     */
    public void setLeftDrawable(Drawable drawable) {
        mIvLeftImage.setImageDrawable(drawable);
        if ((mIvLeftImage.getVisibility() != VISIBLE) && (drawable != null)) {
            mIvLeftImage.setVisibility(VISIBLE);
        }
    }

    public void setRightResource(int resId) {
        mRightResource = resId;
        mIvRightImage.setImageResource(resId);
        if ((mIvRightImage.getVisibility() != VISIBLE) && (resId != 0)) {
            mIvRightImage.setVisibility(VISIBLE);
        }
    }

    public void setRightDrawable(Drawable drawable) {
        mIvRightImage.setImageDrawable(drawable);
        if ((mIvRightImage.getVisibility() != VISIBLE) && (drawable != null)) {
            mIvRightImage.setVisibility(VISIBLE);
        }
    }

    /**
     * @param dividerType {@link DividerType}
     */
    public void setDividerType(@DividerType int dividerType) {
        // Re-applies divider margin and visibility immediately for the new type.
        mDividerType = dividerType;
        updatePosition();
    }

    public TextView getTitle() {
        return mTvTitle;
    }

    public TextView getSubtitle() {
        return mTvSubtitle;
    }

    public TextView getContent() {
        return mTvContent;
    }

    public TextView getNavigation() {
        return mNavArrowView;
    }

    public FrameLayout getCustomLayout() {
        return mCustomLayout;
    }

    public String getContentText() {
        // Reads the TextView rather than mContentText, so text set through getContent() is
        // returned too.
        return mTvContent.getText().toString();
    }

    public void setCanNav(boolean canNav) {
        mIsJump = canNav;
        mNavArrowView.setVisibility(canNav ? VISIBLE : GONE);
        // Content becomes selectable exactly when the row is not navigable, overriding the
        // isContentSelectable attribute.
        mTvContent.setTextIsSelectable(!canNav);
    }

    public boolean isChecked() {
        return mSwitchView.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // renderViews shows the switch only when isSwitch is set and neither canNav nor canEdit
        // is.
        mSwitchView.setOnCheckedChangeListener(listener);
    }

    /**
     * Source-retained, so these constraints exist only for lint checks on callers such as
     * setDividerType.
     */
    @IntDef({BOTTOM, TOP, BOTH, NONE})
    @Retention(RetentionPolicy.SOURCE)
    @interface DividerType {
    }

    @IntDef({FLAG_TITLE, FLAG_SUBTITLE, FLAG_CONTENT, FLAG_NAVIGATION})
    @Retention(RetentionPolicy.SOURCE)
    @interface BoldFlags {
    }

}
