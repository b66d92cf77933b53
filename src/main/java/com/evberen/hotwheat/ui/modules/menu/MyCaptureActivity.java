/*
 * QR scanner screen built on CaptureActivity, fed either by the camera through
 * onScanResultCallback or by a picked image (request 259) decoded with CodeUtils. The decoded text
 * must be JSON that maps to QRCodeContent. Type 1 is looked up by userCode and type 2 by qunCode
 * through SearchDataSource. The first Parcelable hit is returned with RESULT_OK as
 * "extra_coded_result" to the caller, which started this screen with request 257. Image analysis
 * is paused while a code is handled and resumed on every failure path, and isRequesting allows
 * only one lookup at a time.
 */
package com.evberen.hotwheat.ui.modules.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.utils.GsonUtil;
import com.google.zxing.Result;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.QRCodeContent;
import com.evberen.hotwheat.components.zxing.CaptureActivity;
import com.evberen.hotwheat.components.zxing.utils.CodeUtils;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.network.source.DataLoadCallback;
import com.tencent.tim.component.network.source.SearchDataSource;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;

public class MyCaptureActivity extends CaptureActivity {
    private static final String TAG = "MyCaptureActivity";

    /**
     * Set when a lookup starts and cleared in both callbacks; volatile so the value written in a
     * callback is visible to the next scan result.
     */
    private volatile boolean isRequesting = false;

    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, MyCaptureActivity.class);
        // 257 must match the request code that LookupActivity.onScanResult checks.
        activity.startActivityForResult(intent, 257);
    }

    @Override
    public void initUI() {
        // Keeps the display on while the camera is scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViewById(R.id.capture_imageview_back).setOnClickListener(v -> finish());
        findViewById(R.id.capture_bg_green).setOnClickListener(v -> selectImage());
        super.initUI();
    }

    private void selectImage() {
        // Requests one image with request code 259, which onActivityResult matches.
        MatisseHelper.selectImage(this, 1, 259, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult, " + data + "==");
        if (data == null) {
            return;
        }
        //选取照片(扫描)返回
        if (resultCode == RESULT_OK && requestCode == 259) {
            String path = MatisseHelper.obtainSelectedPath(data);
            if (!TextUtils.isEmpty(path)) {
                parsePhoto(path);
            }
        }
    }

    private void parsePhoto(String path) {
        Result result = CodeUtils.parseQRCodeResult(path);
        onScanResultCallback(result);
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // A null Result, such as from an image with no readable code, gives null text; content
        // stays null unless the text passes the JSON check and parses.
        String text = result == null ? null : result.getText();
        KLog.i(text);
        QRCodeContent content = null;
        try {
            if (StringUtil.isJSONObject(text)) {
                // Analysis pauses before parsing, so no further frames are decoded while this code
                // is handled. If the parse throws, content stays null and the else branch below
                // resumes analysis.
                getCameraScan().setAnalyzeImage(false);
                content = GsonUtil.jsonToBean(text, QRCodeContent.class);
            }
        } catch (Exception e) {
            KLog.w(TAG, "decode: failed..." + text, e);
        }
        if (content != null) {
            requestResult(content);
        } else {
            getCameraScan().setAnalyzeImage(true);
            ToastUtil.toastShortMessage(R.string.msg_unsupported_qr_code);
        }
        return true;
    }

    private void requestResult(final QRCodeContent content) {
        // 防抖
        if (isRequesting) {
            return;
        }
        String provider;
        // Type 1 searches by userCode and type 2 by qunCode; any other type quietly resumes
        // scanning without a toast.
        switch (content.type) {
            case 1:
                isRequesting = true;
                provider = content.userCode;
                break;
            case 2:
                isRequesting = true;
                provider = content.qunCode;
                break;
            default:
                getCameraScan().setAnalyzeImage(true);
                return;
        }

        // The QR type is passed as the search type, so a friend code searches users and a group
        // code searches groups.
        SearchDataSource source = new SearchDataSource(0, content.type);
        source.setKeyword(provider)
                .subscribe(new DataLoadCallback<ListResult<?>>() {
                    @Override
                    public void onDataLoaded(ListResult<?> wrapper) {
                        isRequesting = false;
                        // Only a successful, non-empty result whose first element is Parcelable
                        // ends the scan. Otherwise the server message is toasted, or a generic
                        // no-result message if it is empty, and scanning resumes.
                        if (wrapper.isSuccess() && wrapper.data.size() > 0) {
                            Object obj = wrapper.data.get(0);
                            if (obj instanceof Parcelable) {
                                handleResult((Parcelable) obj, content.type);
                                return;
                            }
                        }

                        if (TextUtils.isEmpty(wrapper.msg)) {
                            ToastUtil.toastLongMessage(R.string.msg_no_result);
                        } else {
                            ToastUtil.toastLongMessage(wrapper.msg);
                        }
                        getCameraScan().setAnalyzeImage(true);
                    }

                    @Override
                    public void onLoadFailed(int code, String msg, Exception ex) {
                        // The flag is cleared before the toast, so the next scanned code can start
                        // a new lookup.
                        isRequesting = false;
                        ToastUtil.toastLongMessage(R.string.msg_network_error);
                        getCameraScan().setAnalyzeImage(true);
                    }
                });
    }

    private void handleResult(Parcelable result, int type) {
        // The launching intent is reused to carry the result back; the caller reads
        // "extra_coded_result", and "extra_coded_type" holds 1 or 2.
        Intent intent = getIntent();
        intent.putExtra("extra_coded_type", type);
        intent.putExtra("extra_coded_result", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
