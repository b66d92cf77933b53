package com.evberen.hotwheat.ui.modules.shop.order;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.utils.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * My orders: one MyOrderFragment per tab (all, undelivered, unreceived, received). The tab index is
 * ShopAPI's ORDER_ type; each tab asks the server for the order state it shows (0 = all).
 */
public class MyOrderActivity extends BaseActivity {
    private static final String[] TITLES = {"全部", "待发货", "待收货", "已收货"};
    /**
     * Order state listed by each tab, in ShopAPI.ORDER_ALL .. ORDER_RECEIVED order.
     */
    private static final int[] STATES = {0, 2, 3, 4};

    TabLayout tabLayout;
    NoScrollViewPager viewPager;

    public MyOrderActivity() {
        super(R.layout.activity_my_order);
    }

    /**
     * type: ShopAPI.ORDER_ALL .. ORDER_RECEIVED, the tab shown first.
     */
    public static void start(Context context, @ShopAPI.OrderType int type) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void customInitialize() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return MyOrderFragment.newInstance(STATES[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("type", ShopAPI.ORDER_ALL), false);
    }
}
