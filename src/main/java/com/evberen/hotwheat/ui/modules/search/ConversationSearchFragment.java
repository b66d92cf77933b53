/*
 * Lists the user's local conversations and narrows them as the search text changes. loadData wraps
 * each conversation from the conversation provider in a ConversationFuzzyItem and hands the list
 * to a fuzzy filter. The filter's publishResults pushes each result list into the adapter and
 * refreshes it. The search screen drives this through ISearchEventListener, and input that arrives
 * before the filter exists is ignored.
 */
package com.evberen.hotwheat.ui.modules.search;

import android.os.Bundle;
import android.view.View;
import android.widget.Filter;

import com.dalnoza.system.SystemBarUtilKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.ConversationFuzzyItem;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.tencent.tim.component.search.FuzzySearchFilter;
import com.tencent.tim.modules.conversation.ConversationListLayout;
import com.tencent.tim.modules.conversation.ConversationManagerKit;
import com.tencent.tim.modules.conversation.ConversationProvider;
import com.tencent.tim.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationSearchFragment extends BaseFragment implements ISearchEventListener {

    public static ConversationSearchFragment newInstance(){

        Bundle args = new Bundle();

        ConversationSearchFragment fragment = new ConversationSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    ConversationListLayout mConversationList;

    private ConversationSearchAdapter mAdapter;

    private FuzzySearchFilter<ConversationFuzzyItem> mSearchFilter;

    public ConversationSearchFragment() {
        super(R.layout.fragment_conversation_search);
    }

    @Override
    protected void bindViews(View view) {
        mConversationList = view.findViewById(R.id.conversation_search_list);
    }

    @Override
    protected void initView(View view) {
        // Starts with no list; rows appear once the first filter pass publishes.
        mAdapter = new ConversationSearchAdapter(null);
        mConversationList.setAdapter(mAdapter);

        SystemBarUtilKt.immerseNavigation(mConversationList);
    }

    @Override
    protected void loadData() {
        final ConversationProvider provider = ConversationManagerKit.getInstance().getProvider();
        // With no provider the filter is never built, so search input has no effect.
        if (provider != null) {
            setDataSource(provider);
        }
    }

    private void setDataSource(ConversationProvider provider) {
        List<ConversationInfo> dataSource = provider.getDataSource();
        List<ConversationFuzzyItem> items = new ArrayList<>();
        for (ConversationInfo conversationInfo : dataSource) {
            items.add(new ConversationFuzzyItem(conversationInfo));
        }

        // Built on the first call only; later calls re-run the existing filter.
        if (mSearchFilter == null) {
            mSearchFilter = new FuzzySearchFilter<ConversationFuzzyItem>(items) {
                @Override
                protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                    // The unchecked cast relies on the filter putting a List of
                    // ConversationFuzzyItem in results.values.
                    mAdapter.setDataList((List<ConversationFuzzyItem>) results.values);
                    mAdapter.notifyDataSetChanged();
                }
            };

        }
        // Runs a pass with an empty constraint so the adapter gets its first result list before
        // any typing.
        mSearchFilter.filter("");
    }

    @Override
    public void onInputChanged(String content) {
        // Both callbacks filter the same way, so typing and pressing search give the same result.
        if (mSearchFilter != null) {
            mSearchFilter.filter(content);
        }
    }

    @Override
    public void onActionSearch(String content) {
        if (mSearchFilter != null) {
            mSearchFilter.filter(content);
        }
    }
}
