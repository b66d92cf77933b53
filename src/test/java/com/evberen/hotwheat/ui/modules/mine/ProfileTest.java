/*
 * Tests profile editing from a returning user's mine tab, checking each edit through other
 * readers: the mine page after a reshow, the IM SDK's profile of the logged-in user, and a freshly
 * opened data page. input edits text rows on their input page. choose drives picker dialogs, which
 * picker finds among the shown dialogs, and content reads a LineControllerView row's text. choose
 * snapshots a row before tapping, so a null expected value means any change will do. Waits go
 * through Host.idleUntil because pages fill and pages close only after the looper has run.
 */
package com.evberen.hotwheat.ui.modules.mine;

import static com.evberen.hotwheat.ui.modules.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.account.Screens;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.Logins;

/** The profile jobs from the start (P2-P5): each edit is read back by the mine page, the data page and IM. */
public class ProfileTest extends JobTest {

    /** P2: nickname, signature, sex, birthday, region and job are saved; the mine page, IM and a new data page show them. */
    @Test
    public void personalDataIsReadBack() {
        // Each test here uses its own phone number, so each works on its own account.
        Activity main = MinePage.start("13900001331", "pass123");
        Activity data = tap(main, R.id.et_info);
        // The nickname is typed on the single-line field and the signature, below, on the
        // multi-line one.
        input(data, R.id.personal_data_nick_view, R.id.input_et_single, "Nina");
        input(data, R.id.personal_data_sign_view, R.id.input_et_multi, "Hello there");
        choose(data, R.id.personal_data_sex_view, R.id.sex_select_female, data.getString(R.string.female));
        choose(data, R.id.personal_data_location_view, R.id.location_select_submit, "北京");
        choose(data, R.id.personal_data_job_view, R.id.dialog_select_submit, "学生");
        // The date picker submits whatever date it starts at, so null waits only for the row to
        // change, and the shown date is read back after.
        choose(data, R.id.personal_data_birthday_view, R.id.date_picker_submit, null);
        String birthday = content(data, R.id.personal_data_birthday_view);

        // reshow leaves the mine tab and comes back so the page reloads the user; it waits until
        // the name reads Nina.
        MinePage.reshow(main, R.id.mine_tv_self_name, "Nina");
        // The mine page shows the signature through the self_signature_format string, not as bare
        // text.
        assertEquals(main.getString(R.string.self_signature_format, "Hello there"), MinePage.text(main, R.id.mine_tv_self_sign));
        // Screens.imProfile fetches the IM SDK's profile of the logged-in user, which must carry
        // the same nickname and signature.
        V2TIMUserFullInfo im = Screens.imProfile(V2TIMManager.getInstance().getLoginUser());
        assertEquals("Nina", im.getNickName());
        assertEquals("Hello there", im.getSelfSignature());
        Activity again = tap(main, R.id.et_info);
        // The new data page fills its rows after loading, so the nickname row is awaited before
        // the others are compared.
        Host.idleUntil("the data page", () -> "Nina".equals(content(again, R.id.personal_data_nick_view)));
        assertEquals(data.getString(R.string.female), content(again, R.id.personal_data_sex_view));
        assertEquals("北京", content(again, R.id.personal_data_location_view));
        assertEquals("学生", content(again, R.id.personal_data_job_view));
        assertEquals(birthday, content(again, R.id.personal_data_birthday_view));
    }

    /** P3: the picked picture becomes the avatar, on the service, in IM and for the mine page. */
    @Test
    public void avatarIsReadBack() throws Exception {
        Activity main = MinePage.start("13900001332", "pass123");
        Activity data = tap(main, R.id.et_info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the avatar starts a picker for a result, which is answered below with a 48 by 48
        // PNG in the cache directory.
        data.findViewById(R.id.personal_data_avatar).performClick();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Toasts are cleared first, so the wait below sees only the upload's success toast.
        ShadowToast.reset();
        shadowOf(data).receiveResult(Host.nextActivity(data), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Host.idleUntil("the upload", () -> ShadowToast.showedToast("操作成功"));

        String face = Screens.imProfile(V2TIMManager.getInstance().getLoginUser()).getFaceUrl();
        // Downloading the IM face URL and comparing its byte count with the file's checks that the
        // picked file is what the service stores.
        assertEquals(picture.length(), new URL(face).openStream().readAllBytes().length);
        // The name is unchanged; reshow is used only to reload the mine page before the stored
        // avatar URL is compared with IM's.
        MinePage.reshow(main, R.id.mine_tv_self_name, "u1332");
        assertEquals(face, AccountManager.instance().getAvatarUrl());
    }

    /** P4: labels are picked from all (none picked, nothing to save) and saved; the data page lists them. */
    @Test
    public void interestsAreSaved() {
        Activity main = MinePage.start("13900001333", "pass123");
        // The interests page is reached through the data page's interests row.
        Activity interests = tap(tap(main, R.id.et_info), R.id.personal_data_interests_view);
        RecyclerView all = interests.findViewById(R.id.interests_all_labels);
        // Waits until position 4 has a bound holder, so at least five labels are shown before any
        // is tapped.
        Host.idleUntil("the labels", () -> all.findViewHolderForAdapterPosition(4) != null);
        TextView save = ((TitleBarLayout) interests.findViewById(R.id.interests_title_bar)).getRightTitle();
        // The save action stays hidden while no label is picked.
        assertEquals(View.GONE, save.getVisibility());
        // Picks positions 1 and 4; the data page is then expected to list them as 摄影 and 电影, in
        // that order.
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.interest_text).performClick();
        all.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.interest_text).performClick();
        save.performClick();
        // Saving finishes the interests page, which is the signal that the labels were stored.
        Host.idleUntil("the labels saved", interests::isFinishing);

        Activity again = tap(main, R.id.et_info);
        // The interests row's custom layout holds the RecyclerView of the user's labels as its
        // first child.
        RecyclerView mine = (RecyclerView) ((LineControllerView) again.findViewById(R.id.personal_data_interests_view)).getCustomLayout().getChildAt(0);
        // Waits for the adapter and exactly two items, so the label texts are read only after both
        // are bound.
        Host.idleUntil("the data page's labels", () -> mine.getAdapter() != null && mine.getChildCount() == 2);
        assertEquals("摄影", ((TextView) mine.getChildAt(0).findViewById(R.id.interest_text)).getText().toString());
        assertEquals("电影", ((TextView) mine.getChildAt(1).findViewById(R.id.interest_text)).getText().toString());
    }

    /** P5: my QR code card shows my name and account, and its code names my account for a scanner. */
    @Test
    public void myQrCodeNamesMe() throws Exception {
        Activity main = MinePage.start("13900001334", "pass123");
        Activity card = tap(main, R.id.mine_ll_share);
        // The backend's usercode for this account is what the card must show and encode.
        String code = Logins.userCode(Accounts.user("13900001334", "pass123"));
        // The card loads the user after it opens, so the nickname is awaited first.
        Host.idleUntil("the card", () -> MinePage.text(card, R.id.qr_code_nickname).equals("u1334"));
        assertEquals(card.getString(R.string.id_code_format, code), MinePage.text(card, R.id.qr_code_id_view));

        // The code image is read back from the ImageView's bitmap, then its ARGB pixels are
        // decoded with ZXing, as a scanner would see them.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_code_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        JsonObject content = JsonParser.parseString(text).getAsJsonObject();
        // The payload must be JSON with leixing 1 and this account's usercode, the shape
        // ScanJobTest feeds the scanner.
        assertEquals(1, content.get("leixing").getAsInt());
        assertEquals(code, content.get("usercode").getAsString());
    }

    private static String content(Activity data, int row) {
        // Returns the row's content text, which is the value the row shows beside its label.
        return ((LineControllerView) data.findViewById(row)).getContentText();
    }

    /** Edits the row's text on the input page and saves it. */
    private static void input(Activity data, int row, int field, String text) {
        // Opens the row's input page, types the text, then taps the title bar's right title to
        // save.
        Activity input = tap(data, row);
        Screens.type(input, field, text);
        ((TitleBarLayout) input.findViewById(R.id.input_title_bar)).getRightTitle().performClick();
        // The input page closes once the edit is saved, so the wait marks the save as done.
        Host.idleUntil("the input page to close", input::isFinishing);
    }

    /** Opens the row's picker, taps the button in it and waits for the row to show the choice (any, when null). */
    private static void choose(Activity data, int row, int button, String shown) {
        // The row's text before the tap, used when shown is null to wait for any change.
        String before = content(data, row);
        data.findViewById(row).performClick();
        // The picker appears as a dialog after the tap, so the search is repeated until one
        // holding the button shows.
        Host.idleUntil("the picker", () -> picker(button) != null);
        picker(button).findViewById(button).performClick();
        // With shown null any new text passes; otherwise the row must show exactly shown.
        Host.idleUntil("the choice", () -> shown == null ? !content(data, row).equals(before) : shown.equals(content(data, row)));
    }

    /**
     * Searches every dialog shown so far for the first one still showing that holds the button;
     * closed pickers from earlier choose calls are skipped, and null comes back when none matches.
     */
    private static Dialog picker(int button) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(button) != null) return d;
        }
        return null;
    }
}
