/*
 * Shows one system message. start puts the title and HTML into the intent, and customInitialize
 * reads them back, showing the title in the middle of the title bar and rendering the HTML into
 * the TextView with RichText. The back button finishes the page.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.ui.view.TitleBarLayout;
import com.zzhoujay.richtext.RichText;

/**
 * One system message: its HTML under the title it is opened with.
 */
public class SystemMessageActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";

    private TitleBarLayout mTitleBar;
    private TextView mContent;

    public SystemMessageActivity() {
        super(R.layout.activity_system_message);
    }

    public static void start(Context context, String title, String html) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, html);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.sys_message_detail_title_bar);
        mContent = findViewById(R.id.sys_message_detail_content);
    }

    @Override
    protected void customInitialize() {
        mTitleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE), TitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setOnLeftClickListener(v -> finish());
        String html = getIntent().getStringExtra(EXTRA_CONTENT);
        // A missing content extra renders as an empty text.
        RichText.fromHtml(html == null ? "" : html).into(mContent);
    }
}
