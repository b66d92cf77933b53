/*
 * Shows a paged, refreshable list of bill records that can be filtered by type. customInitialize
 * builds a CommonListPresenter whose loadData calls PaymentAPI.getBillList with the current mType,
 * and then calls loadTypes to fetch the type map. Only when that request succeeds does layoutTypes
 * fill mTypeList and the presenter get started, so no page is requested before the types exist.
 * The selection dialog reads mTypeList and mType; on confirmation it writes the chosen id back
 * into mType and starts the presenter again, so mType is the state shared between the dialog and
 * every page request.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.utils.GsonUtil;
import com.dalnoza.system.SystemBarConfig;
import com.google.gson.reflect.TypeToken;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.PaymentAPI;
import com.evberen.hotwheat.ui.dialog.BillTypeDialog;
import com.tencent.tim.bean.BillData;
import com.tencent.tim.bean.MapData;
import com.tencent.tim.component.list.CommonListPresenter;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillListActivity extends BaseActivity {

    ViewGroup mRoot;
    TitleBarLayout mTitleBarLayout;
    TextView mTypeTitle;

    /**
     * Choices for the dialog. layoutTypes fills it once with the server's entries plus an "all"
     * entry with id 0 at the front.
     */
    private final List<MapData> mTypeList = new ArrayList<>();
    private BillTypeDialog mDialog;
    private CommonListPresenter<BillViewHolder, BillData> mPresenter;
    /**
     * Type id sent with every page request. It is 0 by default, and layoutTypes resets it to the
     * "all" entry's 0.
     */
    private int mType;
    LinearLayout ll_hongbao_type;

    public BillListActivity() {
        super(R.layout.activity_bill_list);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BillListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setColor(ContextsKt.resColor(R.color.common_bg));
    }

    @Override
    protected void bindViews() {
        mRoot = findViewById(R.id.bill_list_root);
        mTitleBarLayout = findViewById(R.id.bill_list_titlebar);
        mTypeTitle = findViewById(R.id.bill_list_type_title);
        ll_hongbao_type = findViewById(R.id.ll_hongbao_type);

        // The red packet type row is hidden for one specific login account
        SharedPreferences sp = getSharedPreferences("Loginphone", MODE_PRIVATE);
        // The empty default means equals never sees null, so the row stays visible when nothing
        // was stored.
        String loginphone = sp.getString("loginphone", "");
        if(loginphone.equals("13000000000"))
        {
            ll_hongbao_type.setVisibility(View.GONE);
        }
        else {
            ll_hongbao_type.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.bill_list_type_select).setOnClickListener(v -> showTypeSelectDialog());
    }

    @Override
    protected void customInitialize() {
        // loadData reads mType when each page is requested rather than capturing it, so a change
        // to mType affects all later requests.
        mPresenter = new CommonListPresenter<BillViewHolder, BillData>(this, mRoot) {
            @Override
            public void loadData(int nextPageNo, CallBack<ListResult<BillData>> callBack) {
                PaymentAPI.getBillList(mType, nextPageNo, callBack);
            }
        };
        mPresenter.setEnableRefresh(true);
        mPresenter.setEnableLoadMore(true);

       RecyclerView recyclerView = mPresenter.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        // The presenter is deliberately not started here. If loadTypes fails, the list stays empty
        // and only a toast is shown.
        loadTypes();
    }

    private void loadTypes() {
        showLoading();

        PaymentAPI.getBillTypeList(new SimpleCallBack<StringResult>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                if (result.isSuccess()) {
                    // result.data is parsed as a JSON object whose keys and values are both
                    // strings.
                    Map<String, String> map = GsonUtil.jsonToMap(result.data, new TypeToken<Map<String, String>>() {
                    }.getType());
                    layoutTypes(map);
                    mPresenter.start();
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }
            }
        });
    }


    /**
     * Each key is parsed as an integer. For example, key "3" becomes MapData(3, value), while a
     * non-numeric key is dropped by the catch. A null map returns early, so the "all" entry is
     * never added.
     */
    private void layoutTypes(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String mapKey = entry.getKey();
            String mapValue = entry.getValue();
            try {
                mTypeList.add(new MapData(Integer.parseInt(mapKey), mapValue));
            } catch (NumberFormatException nfEx) {
                // ignore
            }
        }
        MapData defData = new MapData(0, getString(R.string.all));
        // The "all" entry is inserted at index 0 after the loop, so it heads the list whatever
        // order the map iterates in.
        mTypeList.add(0, defData);
        mType = defData.id;
    }

    private void showTypeSelectDialog() {
        // The presenter exists only after customInitialize, so a click before that opens nothing.
        if (mPresenter == null) {
            return;
        }

        if (mDialog != null) {
            // Any dialog still open is cancelled, so at most one exists at a time.
            mDialog.cancel();
        }

        mDialog = new BillTypeDialog(this, mTypeList, mType);
        mDialog.setOnCloseListener((result, cancel) -> {
            // A cancelled close or a null result leaves both the title and the filter unchanged.
            if (!cancel && result != null) {
                mTypeTitle.setText(result.name);
                mType = result.id;
                // start() is invoked again so that the next loadData calls use the newly chosen
                // mType.
                mPresenter.start();
            }
        });
        mDialog.show();
    }
}
