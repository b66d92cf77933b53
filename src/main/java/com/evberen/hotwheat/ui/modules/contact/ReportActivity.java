/*
 * Collects a report, made of text and up to nine pictures, about the user whose id came in the
 * launch intent, and sends it to the server. Pictures come from the Matisse picker, are resolved
 * into LocalMedia and kept in mMediaList, which AddPictureAdapter shows in a three-column grid. On
 * submit, any pictures are uploaded first and the returned URLs are passed to submitReport, which
 * posts them along with the text, report id and user id. On success the activity finishes with
 * RESULT_OK.
 */
package com.evberen.hotwheat.ui.modules.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.discovery.AddPictureAdapter;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.media.LocalMedia;
import com.tencent.tim.component.media.LocalMediaUtil;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.network.api.ConfigAPI;
import com.tencent.tim.component.network.api.UploadFileAPI;
import com.tencent.tim.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity implements OnItemActionsListener<LocalMedia> {
    /**
     * Caps how many pictures the picker offers, counting those already chosen.
     */
    public final static int MAX_IMAGE_COUNT = 9;

    EditText mEtContent;
    TextView mTvLength;
    RecyclerView mRecyclerView;

    private String mUserId;
    /**
     * Read from "extra_id", defaulting to 0, and sent as the leixingid parameter.
     */
    private int mReportId;

    /**
     * Shared with the adapter by reference, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<LocalMedia> mMediaList;
    private AddPictureAdapter mAdapter;

    /**
     * The caller receives the result under request code 0x301.
     */
    public static void startForResult(Activity activity, String userId, int reportId) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_id", reportId);
        activity.startActivityForResult(intent, 0x301);
    }

    public ReportActivity() {
        super(R.layout.activity_report);
    }

    @Override
    protected void bindViews() {
        mEtContent = findViewById(R.id.report_et_content);
        mTvLength = findViewById(R.id.report_tv_length);
        mRecyclerView = findViewById(R.id.report_recycler_view);
        findViewById(R.id.report_btn_submit).setOnClickListener(this::onClick);
    }

    @Override
    protected void customInitialize() {
        mUserId = getIntent().getStringExtra("extra_user_id");
        mReportId = getIntent().getIntExtra("extra_id", 0);

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }

                int length = s.length();
                mTvLength.setText(length + "/200");
                if (length > 0 && length == 200) {
                    ToastUtil.toastLongMessage("最多输入200字");
                }
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mMediaList = new ArrayList<>();
        mAdapter = new AddPictureAdapter(this, mMediaList);
        mAdapter.setOnItemActionsListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, LocalMedia media, int position) {
        // The remove icon drops its picture; the rows are bound again, so each keeps its position.
        if (view.getId() == R.id.picture_iv_remove) {
            mMediaList.remove(position);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Any other click on an item opens the picker, closing the keyboard first.
        ActivityExtKt.closeSoftKeyboard(this);

        // Offers only the slots still free, with a floor of 1: with 4 pictures it offers 5, and
        // with 9 or more it still offers 1.
        int maxImageSelectable = Math.max(1, MAX_IMAGE_COUNT - mMediaList.size());
        MatisseHelper.selectImage(this, maxImageSelectable, 0x250);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return null data, so nothing is read then.
        if (data == null) {
            return;
        }

        if (requestCode == 0x250 && resultCode == RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            if (selected == null || selected.isEmpty()) {
                return;
            }

            ContentResolver resolver = getContentResolver();
            for (Uri uri : selected) {
                LocalMedia media = LocalMediaUtil.fromUri(resolver, uri);
                // Uris that cannot be resolved into media are skipped; the rest are added in their
                // picked order.
                if (media == null) {
                    continue;
                }

                mMediaList.add(media);
                Log.d(TAG, "onActivityResult, path = " + media.getPath());
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.report_btn_submit) {
            // A report needs text or at least one picture; with pictures it takes the upload path,
            // otherwise it submits directly.
            if (!TextUtils.isEmpty(mEtContent.getText()) || !mMediaList.isEmpty()) {
                if (mMediaList.size() > 0) {
                    uploadImages();
                } else {
                    showLoading();
                    submitReport(null);
                }
            } else {
                ToastUtil.toastShortMessage(R.string.input_hint_report);
            }
        }
    }

    /**
     * Joins the URLs with commas, so ["a", "b"] becomes "a,b". The imgurl and message keys are
     * left out when empty, while leixingid and userid are always sent.
     */
    private void submitReport(List<String> imageUrls) {
        Map<String, String> params = new HashMap<>();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String url : imageUrls) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(url);
            }

            params.put("imgurl", sb.toString());
        }

        Editable editable = mEtContent.getText();
        if (!TextUtils.isEmpty(editable)) {
            params.put("message", editable.toString());
        }
        params.put("leixingid", String.valueOf(mReportId));
        params.put("userid", mUserId);

        ConfigAPI.report(params, new SimpleCallBack<StringResult>() {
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
                ToastUtil.toastLongMessage(result.msg);
                // Only on success are the form and picture list cleared and the activity closed
                // with RESULT_OK; on failure the user keeps what they entered.
                if (result.isSuccess()) {
                    mEtContent.setText("");
                    mMediaList.clear();
                    mAdapter.notifyDataSetChanged();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Media with an empty path are left out of the upload. The loading view stays up after a
     * successful upload until submitReport's callback hides it.
     */
    private void uploadImages() {
        showLoading();

        List<String> localPathList = new ArrayList<>();
        for (LocalMedia media : mMediaList) {
            if (!TextUtils.isEmpty(media.getPath())) {
                localPathList.add(media.getPath());
            }
        }

        UploadFileAPI.uploadReportImage(localPathList, new SimpleCallBack<ListResult<String>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                hideLoading();
                ToastUtil.toastLongMessage(R.string.upload_failed);
            }

            @Override
            public void onSuccess(ListResult<String> result) {
                super.onSuccess(result);

                if (result.isSuccess()) {
                    submitReport(result.data);
                } else {
                    hideLoading();
                    ToastUtil.toastLongMessage(result.msg);
                }
            }
        });
    }

}
