/*
 * Shows the details of one red packet: the sender, title, amount summary and the list of people
 * who received it. start packs the packet id, type and group id into the intent, and
 * customInitialize reads them back, sets up the title bar and list, then calls loadDetail.
 * loadDetail asks the server for the packet's records and, on a usable result, hands them to
 * updatePackInfo. updatePackInfo fills the header and refills mDataList, the list the adapter was
 * built on, then tells the adapter to redraw. A type value of 2 turns on the amount row, the
 * wallet link, the fuller info line and the tv_shouqizuijia marker on rows.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnoza.kommon.extensions.SystemUIExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.system.SystemBarConfig;
import com.dalnoza.widgets.BottomSpaceDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.components.base.BaseRVAdapter;
import com.evberen.hotwheat.components.base.BaseViewHolder;
import com.evberen.hotwheat.data.remote.CustomAPI;
import com.evberen.hotwheat.ui.modules.payment.MyWalletActivity;
import com.evberen.hotwheat.ui.modules.payment.PacketRecordsActivity;
import com.evberen.hotwheat.ui.widget.RoundImageView;
import com.evberen.hotwheat.utils.TimeUtils;
import com.tencent.tim.bean.RedPackData;
import com.tencent.tim.bean.RedPackRecords;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDetailActivity extends BaseActivity {
    TitleBarLayout mTitleBar;
    RecyclerView mRecyclerView;

    SimpleDraweeView mSenderAvatar;
    TextView mSenderName;
    TextView mPacketTitle;
    LinearLayout mLlAmount;
    TextView mTvMoney;
    TextView mTvWallet;
    TextView mPacketInfo;

    /**
     * Handed to the adapter when it is created and only refilled in place by updatePackInfo; the
     * field is final, so the adapter and the activity always share this one list.
     */
    private final List<RedPackData> mDataList = new ArrayList<>();

    private int mPackId;
    /**
     * Read from the intent with a default of 1; the value 2 selects the fuller header in
     * updatePackInfo and allows the row marker in onBind.
     */
    private int mType;
    private String mGroupId;
    private BaseRVAdapter<?> baseRVAdapter;

    public RedPacketDetailActivity() {
        super(R.layout.activity_red_packet_detail);
    }

    /**
     * The extra keys must match those read in customInitialize; groupId may be null and is passed
     * to the server request unchanged.
     */
    public static void start(Context context, int packId, int type, String groupId) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.putExtra("extra_id", packId);
        intent.putExtra("extra_type_int", type);
        intent.putExtra("extra_group_id", groupId);

        context.startActivity(intent);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.packet_detail_titlebar);
        mRecyclerView = findViewById(R.id.packet_detail_list);

        mSenderAvatar = findViewById(R.id.packet_detail_sender_avatar);
        mSenderName = findViewById(R.id.packet_detail_sender_name);
        mPacketTitle = findViewById(R.id.packet_detail_tv_title);

        mTvMoney = findViewById(R.id.packet_detail_tv_amount);
        mPacketInfo = findViewById(R.id.packet_detail_tv_info);
        mLlAmount = findViewById(R.id.packet_detail_ll_amount);
        mTvWallet = findViewById(R.id.redpack_records_wallet);
        // The wallet view is routed through onClick, which dispatches on the view id.
        findViewById(R.id.redpack_records_wallet).setOnClickListener(this::onClick);
    }

    @Override
    protected void customInitialize() {
        // Missing extras fall back to id 0 and type 1, while the group id becomes null.
        mPackId = getIntent().getIntExtra("extra_id", 0);
        mType = getIntent().getIntExtra("extra_type_int", 1);
        mGroupId = getIntent().getStringExtra("extra_group_id");

        mTitleBar.setLeftIcon(R.drawable.vd_ic_back_white);
        mTitleBar.getMiddleTitle().setTextColor(ContextsKt.resColor(R.color.white));

        mTitleBar.getRightTitle().setTextColor(ContextsKt.resColor(R.color.white));
        mTitleBar.setTitle("红包详情", TitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle("红包记录", TitleBarLayout.POSITION.RIGHT);
        // The right-hand title opens the packet records screen.
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PacketRecordsActivity.start(RedPacketDetailActivity.this);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        int navHeight = SystemUIExtKt.getNavigationBarHeight(this);
        // Gives the list bottom spacing equal to the navigation bar height, measured once here.
        ViewGroupExtKt.setItemDecoration(mRecyclerView, new BottomSpaceDecoration(navHeight));
        baseRVAdapter = new BaseRVAdapter<RedPackData>(this, mDataList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_red_packet_detail;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {

                RoundImageView iv_headView = (RoundImageView) holder.getView(R.id.iv_headView);
                TextView tv_NameLQ = holder.getTextView(R.id.tv_NameLQ);
                TextView tv_shouqizuijia = holder.getTextView(R.id.tv_shouqizuijia);
                TextView tv_yearmouth = holder.getTextView(R.id.tv_yearmouth);
                RedPackData item = getData(position);
                Glide.with(iv_headView).load(item.getReceiverAvatar()).error(R.drawable.pic_placeholder_avatar).into(iv_headView);
                tv_NameLQ.setText(item.getReceiverName());
                // Both branches set the visibility because row views are reused by the
                // RecyclerView; the marker shows only when the row is flagged isMost == 1 and the
                // screen type is 2.
                if (item.isMost() == 1 && mType == 2) {
                    tv_shouqizuijia.setVisibility(View.VISIBLE);
                } else {
                    tv_shouqizuijia.setVisibility(View.GONE);
                }
                tv_yearmouth.setText(TimeUtils.getYMDhms(item.getReceiveDate()));
                TextView tv_lingquMaonty = holder.getTextView(R.id.tv_lingquMaonty);
                // The amount text is the formatted money followed by the currency unit string.
                String lqm = StringUtil.transformAmount(item.getMoney()) + RedPacketDetailActivity.this.getString(R.string.currency_unit);
                tv_lingquMaonty.setText(lqm);


            }
        };
        mRecyclerView.setAdapter(baseRVAdapter);
        // Runs after the adapter is attached, so the notifyDataSetChanged call in updatePackInfo
        // always has an adapter to refresh.
        loadDetail();
    }

    private void loadDetail() {
        showLoading();
        // Either callback hides the loading view first. A transport error shows a generic network
        // message, and a reply that is not successful or carries no data shows the server's own
        // message and leaves the screen unfilled.
        CustomAPI.getPacketDetails(mPackId, mGroupId, new SimpleCallBack<BaseResult<RedPackRecords>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(BaseResult<RedPackRecords> wrapper) {
                super.onSuccess(wrapper);

                hideLoading();
                RedPackRecords detail = wrapper.data;
                if (!wrapper.isSuccess() || detail == null) {
                    ToastUtil.toastLongMessage(wrapper.msg);
                    return;
                }
                updatePackInfo(detail);
            }
        });
    }

    private void updatePackInfo(RedPackRecords data) {
        mSenderAvatar.setImageURI(data.getAvatar());
        mSenderName.setText(getString(R.string.red_pack_sender, data.getNickname()));
        mPacketTitle.setText(data.getTitle()); // 红包标题
        // For type 2, the amount row is shown only when the money value is above 0, while the
        // wallet link is shown either way. The info line is filled with the received count, total
        // count, received money and total money; with 3 of 5 claimed, the first two values are 3
        // and 5.
        if (mType == 2) {
            if (data.getMoney() > 0) {
                mLlAmount.setVisibility(View.VISIBLE);
                mTvWallet.setVisibility(View.VISIBLE);
                mTvMoney.setText(StringUtil.transformAmount(data.getMoney()));
            } else {
                mLlAmount.setVisibility(View.GONE);
                mTvWallet.setVisibility(View.VISIBLE);
            }
            String info = getString(R.string.redpack_records_info,
                    data.getReceivedNum(),
                    data.getNum(),
                    StringUtil.transformAmount(data.getReceivedMoney()),
                    StringUtil.transformAmount(data.getTotalMoney()));
            mPacketInfo.setText(info);
        } else {
            // Any other type hides the amount row and the wallet link and shows only the total
            // amount; when nobody has claimed yet (received count 0), the unreceived text is
            // appended.
            mLlAmount.setVisibility(View.GONE);
            mTvWallet.setVisibility(View.GONE);
            String info = getString(R.string.redpack_records_amount, StringUtil.transformAmount(data.getTotalMoney()));
            if (data.getReceivedNum() < 1) { // 没人领取
                info += getString(R.string.redpack_records_unreceived);
            }
            mPacketInfo.setText(info);
        }
        // Clears and refills the shared list, so a repeat load replaces the rows rather than
        // appending to them.
        mDataList.clear();
        mDataList.addAll(data.getList());
        baseRVAdapter.notifyDataSetChanged();
    }

    /**
     * Reacts only to the wallet view; any other id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.redpack_records_wallet) {// 钱包
            MyWalletActivity.start(this);
        }
    }
}
