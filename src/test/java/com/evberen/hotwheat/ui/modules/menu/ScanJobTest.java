/*
 * Drives the scan flow end to end: a logged-in user opens the messages tab's popup menu, starts
 * the scanner from its first item and feeds it picked pictures of QR codes. A code that is not a
 * user's card must leave the scanner open with a toast. A code holding a user's JSON card must
 * finish the scanner, and its result, handed back to the main page, opens that user's profile.
 * qrPicture renders text as a PNG file and pick delivers such a file through the picker the
 * scanner starts. Native graphics mode makes Bitmap write and read real pixels.
 */
package com.evberen.hotwheat.ui.modules.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Accounts;
import backend.Logins;
import backend.User;

/** Q1 from the start: the messages tab's menu, scan, a picked picture of a user's QR code, that user's profile. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobTest extends JobTest {

    @Test
    public void pictureOfAUsersQrCodeOpensTheirProfile() throws Exception {
        // Two backend accounts: me is the one logged in, and bob only supplies the user code the
        // second picture carries.
        User me = Accounts.user("13900001701", "pass123");
        User bob = Accounts.user("13900001702", "pass123");
        Activity main = Host.start(Logins.token(me));
        // Camera and storage permissions are granted up front, so any runtime check in the scanner
        // or the picker finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        main.findViewById(R.id.rv_show).performClick();
        // Tapping rv_show shows a PopupWindow; the shadow application hands back the latest one,
        // whose list holds the menu items.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.conversation_pop_list);
        // performItemClick needs an item view, so the adapter builds the one for position 0.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent scan = Host.nextActivity(main);
        // Host.nextActivity reads the intent main started and Host.open launches it; the cast also
        // checks that the first item leads to MyCaptureActivity.
        MyCaptureActivity capture = (MyCaptureActivity) Host.open(scan);

        // a code that is no user's card: the scanner stays open
        pick(capture, qrPicture("https://example.invalid/"));
        assertFalse(capture.isFinishing());
        assertEquals(main.getString(R.string.msg_unsupported_qr_code), ShadowToast.getTextOfLatestToast());

        // The card JSON has leixing 1 and bob's usercode, the same shape
        // ProfileTest.myQrCodeNamesMe decodes from a user's own card.
        pick(capture, qrPicture("{\"leixing\":1,\"usercode\":\"" + Logins.userCode(bob) + "\"}"));
        // The user is looked up after the picture is read, so the test idles until the scanner
        // finishes.
        Host.idleUntil("the user found", capture::isFinishing);
        // The scanner's result code and intent are delivered to main as the result for the scan
        // intent; main then starts the profile page.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Activity profile = Host.open(Host.nextActivity(main));
        // The profile fills its views after loading, so the name view is awaited before it is
        // read.
        Host.idleUntil("the profile", () -> profile.findViewById(R.id.friend_profile_name) != null);
        assertEquals("u1702", ((TextView) profile.findViewById(R.id.friend_profile_name)).getText().toString());
    }

    /**
     * Taps capture_bg_green, which starts an activity for a result, and answers that intent with
     * RESULT_OK and the file's Uri, as a gallery app would.
     */
    private static void pick(MyCaptureActivity capture, File picture) {
        capture.findViewById(R.id.capture_bg_green).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** A photo-sized picture of the text as a QR code, as a camera app saves it. */
    private static File qrPicture(String text) throws Exception {
        // Asks for a 1200 by 1200 matrix, so the picture is large like a photo; the loops below
        // use the matrix's own width and height.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 1200, 1200);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            // Set modules become black pixels and the rest white, giving the dark-on-light code a
            // decoder expects.
            for (int y = 0; y < matrix.getHeight(); y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not alter the pixels written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
