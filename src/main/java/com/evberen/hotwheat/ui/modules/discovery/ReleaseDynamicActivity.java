/*
 * Screen for composing and publishing a post with text of up to 200 characters, local pictures and
 * an optional location. onItemClick opens the Matisse picker or removes a picture;
 * onActivityResult appends the picked media to mMediaList and refreshes AddPictureAdapter. The
 * location listener is registered in customInitialize and started by the switch. It caches city
 * and coordinates in fields and is removed in onDestroy. Submitting uploads the pictures first
 * when no uploaded URLs are cached, then publishes. On success it posts a sticky EventBus event
 * and finishes.
 */
package com.evberen.hotwheat.ui.modules.discovery;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.permission.PermissionUtilKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.components.thirdparty.AMapHelper;
import com.evberen.hotwheat.data.remote.DiscoveryAPI;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.media.LocalMedia;
import com.tencent.tim.component.media.LocalMediaUtil;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.network.api.UploadFileAPI;
import com.tencent.tim.develop.DebugTools;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseDynamicActivity extends BaseActivity implements OnItemActionsListener<LocalMedia> {
    /**
     * Limits how many pictures the picker offers, counted against those already chosen.
     */
    public static final int MAX_IMAGE_COUNT = 9;
    private static final int MAX_INPUT_LENGTH = 200;
    /**
     * Empty until a successful location fix. The values are kept when the switch is turned off and
     * back on.
     */
    private String mCity = "";
    private String mLongitude = "";
    private String mLatitude = "";

    TitleBarLayout mTitleBar;
    EditText mEtContent;
    TextView mTextLength;
    RecyclerView mRecyclerView;
    TextView mTvLocation;
    SwitchCompat mSwitchLocate;

    private final List<LocalMedia> mMediaList = new ArrayList<>();
    private AddPictureAdapter mAdapter;
    /**
     * Holds the result of a successful upload. Null or empty means the pictures must be uploaded
     * before publishing, so a publish retry reuses an earlier upload.
     */
    private String mImageUrls;

    public ReleaseDynamicActivity() {
        super(R.layout.activity_release_dynamic);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ReleaseDynamicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig mSystemConfig) {
        mSystemConfig.setMode(0);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig mSystemConfig) {
        mSystemConfig.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.release_dynamic_titlebar);
        mEtContent = findViewById(R.id.release_et_content);
        mTextLength = findViewById(R.id.release_input_length);
        mRecyclerView = findViewById(R.id.release_rv_add_picture);

        mTvLocation = findViewById(R.id.release_tv_location);
        mSwitchLocate = findViewById(R.id.release_switch_locate);

        findViewById(R.id.release_btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void customInitialize() {
        mTitleBar.setTitle(R.string.release_dynamic);
        // The character counter is shown only in develop mode.
        if (DebugTools.isDevelopMode()) {
            mTextLength.setVisibility(View.VISIBLE);
        }

        initLocation();

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mSwitchLocate.setOnCheckedChangeListener(this::toggleLocation);

        mAdapter = new AddPictureAdapter(this, mMediaList);
        mAdapter.setOnItemActionsListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The filter stops input at 200 characters, so afterTextChanged sees 200 at most and the
        // equality check below can fire.
        mEtContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_INPUT_LENGTH)});
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final int length = s.length();
                final String formatString = getString(R.string.input_number_limit, length, ReleaseDynamicActivity.MAX_INPUT_LENGTH);
                mTextLength.setText(formatString);
                // The toast appears whenever the text is exactly at the limit, including after
                // edits that keep it there.
                if (length == MAX_INPUT_LENGTH) {
                    ToastUtil.toastLongMessage("最多输入200字");
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, LocalMedia data, int position) {
        final int id = view.getId();
        if (id == R.id.picture_image_view) { // add picture
            ActivityExtKt.closeSoftKeyboard(this);

            int size = mMediaList.size();
            int maxSelectable = MAX_IMAGE_COUNT - size;
            // The picker offers the free slots but at least one. With 4 chosen it offers 5; with 9
            // chosen it still offers 1.
            maxSelectable = Math.max(1, maxSelectable);
            // This request code must match the check in onActivityResult, or the picked pictures
            // are ignored.
            int requestCode = 592;
            MatisseHelper.selectImage(ReleaseDynamicActivity.this, maxSelectable, requestCode);
        } else if (id == R.id.picture_iv_remove) { // remove picture

            // Skips positions that no longer fall inside the list.
            if (position < 0 || position >= mMediaList.size()) return;

            mMediaList.remove(position);
            // Removing a picture makes any uploaded URLs stale, so the next submit uploads again.
            mImageUrls = null;
            if (mAdapter != null) {
                mAdapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, and nothing changes.
        if (data == null) return;

        if (requestCode == 592 && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList == null || uriList.isEmpty()) return;

            ContentResolver cr = getContentResolver();
            for (Uri uri : uriList) {
                LocalMedia media = LocalMediaUtil.fromUri(cr, uri);
                // URIs that cannot be turned into LocalMedia are skipped; the others are still
                // added.
                if (media == null) continue;

                mMediaList.add(media);

                Log.d(TAG, "onActivityResult, path = " + media.getPath());
            }

            // New pictures make earlier uploaded URLs stale, as they do on removal.
            mImageUrls = null;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    public void toggleLocation(CompoundButton buttonView, boolean isChecked) {
        // Only user toggles are handled. Changes made in code return here at once.
        if (!buttonView.isPressed()) return;

        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        boolean granted = PermissionUtilKt.checkPermissions(this, null, permissions);
        // Without the location permissions, the switch is turned back off and no location is
        // requested.
        if (!granted) {
            buttonView.setChecked(false);
            return;
        }

        if (isChecked) {
            // A city cached from an earlier fix is shown at once. Otherwise a fix is requested,
            // and its result arrives in locationListener.
            if (!TextUtils.isEmpty(mCity)) {
                mTvLocation.setText(mCity);
            } else {
                startLocation();
            }
        } else {
            // Turning off only resets the label. The cached values stay, but releaseDynamic sends
            // them only while the switch is on.
            mTvLocation.setText(getString(R.string.current_location));
        }
    }

    private final AMapLocationListener locationListener = location -> {
        if (location == null) {
            return;
        }

        AMapHelper.printLocationInfo(location);

        // Only a fix with error code 0 updates the fields. Any other fix leaves the earlier values
        // unchanged.
        if (location.getErrorCode() == 0) {
            mLongitude = String.valueOf(location.getLongitude());
            mLatitude = String.valueOf(location.getLatitude());

            mCity = location.getCity();
            mTvLocation.setText(mCity);
        }
    };

    private void initLocation() {
        // Registered once here and removed in onDestroy, so fixes are delivered for as long as the
        // activity lives.
        AMapHelper.getInstance().setLocationListener(locationListener);
    }

    private void startLocation() {
        AMapHelper.getInstance().startLocation();
    }

    private void submit() {
        // check text
        if (TextUtils.isEmpty(mEtContent.getText())) {
            // Empty text blocks publishing before any upload begins.
            ToastUtil.toastShortMessage(R.string.input_hint_content);
            return;
        }

        // upload image and publish topic
        if (!mMediaList.isEmpty() && TextUtils.isEmpty(mImageUrls)) {
            // Runs when pictures exist but no URLs are cached. After a successful upload, a
            // retried submit goes straight to releaseDynamic.
            uploadImages();
        } else {
            // publish topic
            releaseDynamic();
        }
    }

    private void uploadImages() {
        HttpParams params = new HttpParams();

        File file;
        String fileName;
        for (LocalMedia media : mMediaList) {
            // Media without a path are left out of the upload.
            if (media.getPath() == null) continue;

            file = new File(media.getPath());
            fileName = UploadFileAPI.encodeFileName(file);
            // Every file is added under the same "image" key.
            params.put("image", file, fileName, UploadFileAPI.progressCallBack);
        }

        // This loading dialog stays up through releaseDynamic, which checks isLoading so it does
        // not show a second one.
        showLoading(R.string.msg_upload_pic_waiting);
        UploadFileAPI.uploadMultipleImage(params, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.upload_failed);
            }

            @Override
            public void onSuccess(StringResult r) {
                super.onSuccess(r);
                // A response that is not a success ends the flow here and leaves mImageUrls unset.
                if (!r.isSuccess()) {
                    hideLoading();
                    ToastUtil.toastLongMessage(R.string.upload_failed);
                    return;
                }
                // The returned data is cached, so a failed publish can be retried without
                // uploading again.
                mImageUrls = r.data;

                releaseDynamic();
            }
        });
    }

    private void releaseDynamic() {
        HttpParams params = new HttpParams();

        boolean isLocationOn = mSwitchLocate.isChecked();
        // Coordinates and city are sent only while the switch is on. A missing city shows a toast,
        // but the post is still published.
        if (isLocationOn) {
            if (!TextUtils.isEmpty(mLongitude)) {
                params.put("lon", mLongitude);
            }
            if (!TextUtils.isEmpty(mLatitude)) {
                params.put("lat", mLatitude);
            }
            if (!TextUtils.isEmpty(mCity)) {
                params.put("city", mCity);
            } else {
                ToastUtil.toastShortMessage("定位失败，请重新定位!");
            }
        }

        // The flag is 1 when the location switch is on and 2 when it is off.
        params.put("isdingwei", isLocationOn ? 1 : 2);
        params.put("message", mEtContent.getText());
        // The image field is sent only when an upload has produced URLs.
        if (!TextUtils.isEmpty(mImageUrls)) {
            params.put("image", mImageUrls);
        }

        // Coming from uploadImages, the loading dialog is already showing.
        if (!isLoading()) {
            showLoading(R.string.msg_releasing_wait);
        }

        DiscoveryAPI.releaseDynamic(params, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult r) {
                super.onSuccess(r);
                hideLoading();
                // The server message is shown whether or not the call succeeded.
                ToastUtil.toastLongMessage(r.msg);

                if (r.isSuccess()) {
                    // refresh discovery
                    MessageEvent<?> evt = MessageEvent.obtain(1028);
                    // The event is posted sticky, so a subscriber that registers later still
                    // receives it.
                    EventBus.getDefault().postSticky(evt);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping location and removing the listener keeps fixes from reaching the destroyed
        // activity.
        AMapHelper.getInstance().stopLocation();
        AMapHelper.getInstance().removeLocationListener(locationListener);

        super.onDestroy();
    }
}
