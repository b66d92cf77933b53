/*
 * Hosts a search page fragment chosen from the launch extras and hands the search box to it. start
 * packs the origin and type into the intent. customInitialize reads them back, builds the page
 * with createPage, and closes at once when there is none. Otherwise it wires the input so every
 * text change goes to onInputChanged, and the keyboard search key or the submit button go to
 * onActionSearch with the whole current text.
 */
package com.evberen.hotwheat.ui.modules.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.component.router.RouteConstants;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 搜索 (route /app/search): a search box over the search of the place it was opened from
 * (RouteConstants.SEARCH_FROM_*); the page gets each keyword as it is typed and when it is searched.
 */
public class SearchActivity extends BaseActivity {
    private TitleBarLayout mTitleBar;
    private EditText mInput;
    private TextView mSubmit;
    /**
     * The shown fragment, cast to the listener type; all three input callbacks write through it,
     * so it is set before any of them is attached.
     */
    private ISearchEventListener mSearchListener;

    public SearchActivity() {
        super(R.layout.activity_search);
    }

    /**
     * Only from and type are put; the "extra_data" string read in customInitialize stays null for
     * pages opened this way.
     */
    public static void start(Context context, @RouteConstants.SearchFrom int from, @RouteConstants.Type int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(RouteConstants.EXTRA_FROM, from);
        intent.putExtra(RouteConstants.EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.search_title_bar);
        mInput = findViewById(R.id.search_input);
        mSubmit = findViewById(R.id.search_btn_submit);
    }

    @Override
    protected void customInitialize() {
        Intent intent = getIntent();
        // Missing extras fall back to SEARCH_FROM_LOOKUP and TYPE_NONE, so a bare intent opens the
        // lookup page.
        Fragment page = createPage(intent.getIntExtra(RouteConstants.EXTRA_FROM, RouteConstants.SEARCH_FROM_LOOKUP),
                intent.getIntExtra(RouteConstants.EXTRA_TYPE, RouteConstants.TYPE_NONE), intent.getStringExtra("extra_data"));
        // An origin that createPage has no case for ends the activity before any view is wired.
        if (page == null) {
            finish();
            return;
        }
        mSearchListener = (ISearchEventListener) page;
        getSupportFragmentManager().beginTransaction().replace(R.id.search_container, page).commit();

        mTitleBar.setOnLeftClickListener(v -> finish());
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchListener.onInputChanged(s.toString());
            }
        });
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so the keyboard keeps its default handling of
            // them.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            mSearchListener.onActionSearch(mInput.getText().toString());
            return true;
        });
        // The button sends the same text as the keyboard search key, so both paths reach the page
        // the same way.
        mSubmit.setOnClickListener(v -> mSearchListener.onActionSearch(mInput.getText().toString()));
    }

    /**
     * The search page of the place the search was opened from; null for one it has none for.
     */
    private Fragment createPage(int from, int type, String data) {
        switch (from) {
            case RouteConstants.SEARCH_FROM_CONVERSATIONS:
                return ConversationSearchFragment.newInstance();
            // users or groups by account, my friends, a group's members (data: its id), a friend's card to send
            case RouteConstants.SEARCH_FROM_LOOKUP:
            case RouteConstants.SEARCH_FROM_CONTACTS:
            case RouteConstants.SEARCH_FROM_MEMBERS:
            case RouteConstants.SEARCH_CARD_FROM_CONTACTS:
                return SearchFragment.newInstance(from, type, data);
            // Returning null here makes customInitialize finish the activity.
            default:
                return null;
        }
    }
}
