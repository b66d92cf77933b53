/*
 * Lets the user look up a friend or a group, either by keyword search or by scanning a QR code. A
 * radio group in the title bar switches mType between 1 (friend) and 2 (group) and shows the QR
 * code row only in friend mode. The search entry hands mType to SearchActivity. The scan entry
 * opens MyCaptureActivity with request code 257, and its result returns through onActivityResult
 * into onScanResult, which opens ProfileActivity for the scanned user or group.
 */
package com.evberen.hotwheat.ui.modules.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity;
import com.evberen.hotwheat.ui.modules.search.SearchActivity;
import com.tencent.tim.bean.LocalGroupInfo;
import com.tencent.tim.bean.LocalUserInfo;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public class LookupActivity extends BaseActivity {
    /**
     * 1 means friend lookup and 2 means group lookup; it is seeded from the "isGroup" extra,
     * changed by the radio listener and read when the search entry is clicked.
     */
    private int mType;
    TitleBarLayout mTitleBar;
    LineControllerView mQrCodeView;

    public static void start(Context context, boolean isGroup) {
        Intent activity = new Intent(context, LookupActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as an application
        // context.
        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.putExtra("isGroup", isGroup);
        context.startActivity(activity);
    }

    public LookupActivity() {
        super(R.layout.activity_look_up);
    }

    protected void bindViews() {
        mTitleBar = findViewById(R.id.lookup_title_bar);
        mQrCodeView = findViewById(R.id.lookup_qr_code_view);
        // All three clickable rows are routed to onViewClicked, which dispatches on the view id.
        ActivityExtKt.bindClick(this, this::onViewClicked, R.id.search_content, R.id.lookup_scan_view, R.id.lookup_qr_code_view);
    }

    @Override
    protected void customInitialize() {
        // Uses mQrCodeView and mTitleBar, so bindViews must already have assigned them, or the
        // calls below throw NullPointerException.
        boolean isGroup = getIntent().getBooleanExtra("isGroup", false);
        mType = isGroup ? 2 : 1;
        mQrCodeView.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        ViewGroup middleView = mTitleBar.getMiddleLayout();
        middleView.setVisibility(View.VISIBLE);
        RadioGroup radioGroup = (RadioGroup) ViewGroupExtKt.inflate(middleView, R.layout.layout_look_up_type);
        middleView.addView(radioGroup);
        radioGroup.check(isGroup ? R.id.rb_find_group : R.id.rb_find_friend);
        // Keeps mType and the QR row's visibility in step with the selected tab; any other id
        // leaves both unchanged.
        radioGroup.setOnCheckedChangeListener((group, id) -> {
            if (id == R.id.rb_find_friend) {
                mType = 1;
                mQrCodeView.setVisibility(View.VISIBLE);
            } else if (id == R.id.rb_find_group) {
                mType = 2;
                mQrCodeView.setVisibility(View.GONE);
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search_content) {
            // Passes the current mType, so the search targets friends or groups depending on the
            // selected tab.
            SearchActivity.start(this, 0, mType);
        } else if (id == R.id.lookup_scan_view) {
            MyCaptureActivity.startForResult(this);
        } else if (id == R.id.lookup_qr_code_view) {
            RouteDistributor.navigateToQRCode(this, 1, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; filtering by request code happens inside onScanResult.
        onScanResult(this, requestCode, data);
    }

    /** Also serves the main page, which hosts the mine tab's and the menu's scan. */
    public static void onScanResult(Activity activity, int requestCode, Intent data) {
        // 257 is the request code MyCaptureActivity.startForResult uses. The result code is not
        // checked, so a cancelled scan is skipped only because it carries no data or extras.
        if (requestCode == 257 && data != null && data.getExtras() != null) {
            ContactItemBean temp;
            Parcelable r = data.getExtras().getParcelable("extra_coded_result");
            if (r instanceof LocalUserInfo) {
                temp = LocalizeHelper.convertFriendInfo((LocalUserInfo) r);
            } else if (r instanceof LocalGroupInfo) {
                temp = LocalizeHelper.convertGroupInfo((LocalGroupInfo) r);
            } else {
                // A parcelable that is neither a LocalUserInfo nor a LocalGroupInfo, or a missing
                // one, opens nothing.
                return;
            }
            ProfileActivity.start(activity, temp, 4);
        }
    }
}
