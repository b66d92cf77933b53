/*
 * A single job test built on the JobTest frame. The device is made to report a vendor maker. The
 * app starts logged in, and the test waits until the backend holds a push configuration for the
 * user. It then checks the vendor id and the app's chosen platform. Next it sends the scheme page
 * an intent with a push "ext" payload and follows the started activity into the chat, waiting for
 * the sender's name.
 */
package com.evberen.hotwheat.components.scheme;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.dalnoza.push.Platform;
import com.dalnoza.push.Platforms;
import com.dalnoza.push.PushConstants;
import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.tencent.ui.view.TitleBarLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import backend.Accounts;
import backend.ImPush;
import backend.Logins;
import backend.User;

/** N2 from the start: the vendor push token reaches the IM service; an offline notification opens the chat it names. */
public class OfflinePushJobTest extends JobTest {

    @Test
    public void vendorTokenReachesImAndTheNotificationOpensItsChat() {
        // The maker is set before Host.start, so it is already in place when the app starts.
        ShadowBuild.setManufacturer("OPPO");
        User ann = Accounts.user("13900001721", "pass123");
        User bob = Accounts.user("13900001722", "pass123");
        Host.start(Logins.token(ann));
        // config stays null until a push token has been reported for ann; each check lets the main
        // looper run.
        Host.idleUntil("the push token", () -> ImPush.config(ann) != null);
        // Only the part before the first colon is compared, against the vendor's push id constant.
        assertEquals(String.valueOf(PushConstants.TPNS_OPPO_PUSH_ID), ImPush.config(ann).split(":")[0]);
        assertEquals(Platforms.OPPO, Platform.getValue());

        // the vendor opens the app's scheme page with the push's "ext"
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SchemeActivity.class)
                .putExtra("ext", "{\"sender\":\"" + Accounts.imId(bob) + "\",\"chatType\":1}");
        // The scheme page reads "ext" and names bob's IM id as the sender, with a chatType of 1.
        Activity scheme = Host.open(tap);
        Intent next = Host.nextActivity(scheme);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = Host.open(next);
        TitleBarLayout title = chat.findViewById(R.id.chat_title_bar);
        // The title is waited for rather than asserted at once, and the wait fails after 15 s.
        Host.idleUntil("the sender's name", () -> "u1722".equals(title.getMiddleTitle().getText().toString()));
    }
}
