package com.evberen.hotwheat.ui.modules.mine;

import static com.evberen.hotwheat.ui.modules.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.account.Screens;
import com.evberen.hotwheat.ui.modules.web.X5WebActivity;
import com.tencent.tim.component.dialog.CommonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The information pages from the start (A16 developer tools, P6 service information, P8 about). */
public class InfoPagesTest extends JobTest {

    /** A16: the developer request asks the data type to read the user's info as, and wants one chosen. */
    @Test
    public void developerRequestWantsADataType() {
        Activity main = MinePage.start("13900001341", "pass123");
        main.findViewById(R.id.mine_info_view).performClick();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        dialog.getPositiveButton().performClick();
        assertTrue(ShadowToast.showedToast("请选择数据类型"));

        ((RadioButton) dialog.findViewById(R.id.data_type_rb_string)).setChecked(true);
        dialog.getPositiveButton().performClick();
        assertFalse(dialog.isShowing());
    }

    /** P6: the contacts page's service entry shows the service information the server configures. */
    @Test
    public void serviceInformation() {
        Activity main = MinePage.start("13900001342", "pass123");
        main.findViewById(R.id.main_rb_tab_contacts).performClick();
        Host.settle();
        Activity service = tap(main, R.id.addressBook_icon4);
        Host.idleUntil("the service text", () -> MinePage.text(service, R.id.tv_service).contains("工作时间 9:00-18:00"));
    }

    /** P8: about shows the version, opens the user agreement the server configures, and the official site. */
    @Test
    public void about() {
        Activity main = MinePage.start("13900001343", "pass123");
        Activity about = tap(main, R.id.mine_ll_about_us);
        assertEquals(about.getString(R.string.version_name) + " 1.1.3", MinePage.text(about, R.id.about_version_name));
        Activity agreement = tap(about, R.id.about_agreements);
        Host.idleUntil("the agreement", () -> agreement.findViewById(R.id.agreements_tv_content) != null
                && MinePage.text(agreement, R.id.agreements_tv_content).contains("使用本应用即表示同意遵守本协议"));

        about.findViewById(R.id.about_official_web).performClick();
        Intent site = Host.nextActivity(about);
        assertEquals(X5WebActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(AboutActivity.OFFICIAL_WEB_URL, site.getStringExtra("extra_data"));
    }
}
