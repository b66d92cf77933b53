/*
 * Shows a QR card, either for the signed-in user or, when asked with type 2 and a GroupInfo, for
 * that group. showUser and showGroup each fill a QRCodeContent and pass it to show. show sets the
 * avatar, name and code text, encodes the content's Gson JSON into a bitmap, and keeps that bitmap
 * for share. share saves the bitmap to the gallery and offers the saved image to a share chooser.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.QRCodeContent;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 二维码名片: type 1 the user's own code, type 2 the group of "extra_data". The code holds the
 * QRCodeContent JSON that the scanner reads back (MyCaptureActivity).
 */
public class QrCodeActivity extends BaseActivity {
    /**
     * This is the side length in pixels of the square code bitmap, used both for the encoder and
     * for the pixel buffer.
     */
    private static final int QR_SIZE = 512;

    TitleBarLayout mTitleBar;
    SimpleDraweeView mIcon;
    TextView mNickname;
    TextView mIdView;
    ImageView mQrImage;
    private Bitmap mQrBitmap;

    public QrCodeActivity() {
        super(R.layout.activity_qr_code);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.qr_code_title_bar);
        mIcon = findViewById(R.id.qr_code_icon);
        mNickname = findViewById(R.id.qr_code_nickname);
        mIdView = findViewById(R.id.qr_code_id_view);
        mQrImage = findViewById(R.id.qr_code_img);
        // Share works only after show has stored a bitmap, and share checks for that.
        findViewById(R.id.qr_code_share_button).setOnClickListener(v -> share());
    }

    @Override
    protected void customInitialize() {
        mTitleBar.setOnLeftClickListener(v -> finish());
        // Type 2 without a GroupInfo extra falls back to the user's own code, and so does any type
        // other than 2.
        if (getIntent().getIntExtra("extra_type", 1) == 2 && getIntent().getSerializableExtra("extra_data") instanceof GroupInfo) {
            mTitleBar.setTitle(R.string.qr_code_group);
            showGroup((GroupInfo) getIntent().getSerializableExtra("extra_data"));
        } else {
            mTitleBar.setTitle(R.string.qr_code_mine);
            // A cached user shows at once. Otherwise the info is fetched with the loading
            // indicator shown.
            UserInfo info = AccountManager.instance().getUserInfo();
            if (info != null) {
                showUser(info);
                return;
            }
            showLoading();
            AccountManager.instance().loadUserInfo(new IUIKitCallBack<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    hideLoading();
                    showUser(data);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    hideLoading();
                    ToastUtil.toastShortMessage(R.string.msg_network_error);
                }
            });
        }
    }

    private void showUser(UserInfo info) {
        QRCodeContent content = new QRCodeContent();
        // A friend code carries user code, phone, id and txCode, while a group code carries only
        // group code and id.
        content.type = QRCodeContent.TYPE_FRIEND;
        content.userCode = info.userCode;
        content.userPhone = info.userPhone;
        content.userId = info.id;
        content.txCode = info.txCode;
        show(info.avatarUrl, info.nickname, info.userCode, content);
    }

    private void showGroup(GroupInfo group) {
        QRCodeContent content = new QRCodeContent();
        content.type = QRCodeContent.TYPE_GROUP;
        content.qunCode = group.getGroupCode();
        try {
            // The group id arrives as a string but the content field is an int, so an id with
            // non-digits leaves the field unset.
            content.qunId = Integer.parseInt(group.getGroupId());
        } catch (NumberFormatException e) {
            // qunid stays 0; the scanner looks groups up by their code
        }
        show(group.getFaceUrl(), group.getGroupName(), group.getGroupCode(), content);
    }

    private void show(String avatar, String name, String code, QRCodeContent content) {
        mIcon.setImageURI(avatar);
        mNickname.setText(name);
        mIdView.setText(getString(R.string.id_code_format, code));
        // The code and the stored bitmap are replaced together, so share always sends the code now
        // on screen.
        mQrBitmap = encode(new Gson().toJson(content));
        mQrImage.setImageBitmap(mQrBitmap);
    }

    /**
     * The text as a black-on-white QR code of QR_SIZE pixels, or null when it can't be encoded.
     */
    private static Bitmap encode(String text) {
        try {
            // The encoder returns a matrix of exactly QR_SIZE by QR_SIZE modules, with true for
            // dark.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            // The pixel buffer is row-major: pixel (x, y) sits at y * QR_SIZE + x, so (3, 2) is
            // index 1027 in the 262,144-entry buffer.
            int[] pixels = new int[QR_SIZE * QR_SIZE];
            for (int y = 0; y < QR_SIZE; y++) {
                for (int x = 0; x < QR_SIZE; x++) {
                    pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // A null result leaves the image view empty and makes share a no-op.
            return null;
        }
    }

    /**
     * Shares the code as a picture saved to the gallery.
     */
    private void share() {
        if (mQrBitmap == null) {
            return;
        }
        // The image is titled with the nickname shown. The call returns the new entry's URI as a
        // string, or null when saving fails.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), mQrBitmap, mNickname.getText().toString(), null);
        if (uri == null) {
            ToastUtil.toastShortMessage(R.string.action_failed);
            return;
        }
        // The gallery URI goes out as the stream of a send intent, and the chooser lets the user
        // pick the target app.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
