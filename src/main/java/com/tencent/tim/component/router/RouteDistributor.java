/*
 * Static helpers that open app pages through ARouter: each builds a request for a Routes path,
 * adds intent flags and extras keyed by RouteConstants, and then navigates. The main and login
 * routes clear the task stack, so the target becomes the only activity. The chat, forward, QR code
 * and Context search routes only add FLAG_ACTIVITY_NEW_TASK, which a non-Activity Context needs.
 * The Activity search overload starts for a result with REQUEST_CODE_SEARCH. Fragment routes
 * return the instance instead of starting anything.
 */
package com.tencent.tim.component.router;

import static com.tencent.tim.component.router.RouteConstants.EXTRA_FROM;
import static com.tencent.tim.component.router.RouteConstants.EXTRA_RESTART;
import static com.tencent.tim.component.router.RouteConstants.EXTRA_TYPE;
import static com.tencent.tim.component.router.RouteConstants.REQUEST_CODE_SEARCH;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tim.component.router.RouteConstants.SearchFrom;
import com.tencent.tim.component.router.RouteConstants.Type;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.message.MessageInfo;

import java.io.Serializable;

public class RouteDistributor {

    public static void navigateToMain(Context context, NavigationCallback callback) {
        // NEW_TASK combined with CLEAR_TASK discards the existing activities, and EXTRA_RESTART is
        // set to true for the main page.
        ARouter.getInstance().build(Routes.MAIN.path).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                withBoolean(EXTRA_RESTART, true).
                navigation(context, callback);
    }

    public static void navigateToLogin(Context context, NavigationCallback callback) {
        ARouter.getInstance().build(Routes.LOGIN.path).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                navigation(context, callback);
    }

    public static void navigateToLogin(Context context) {
        // Unlike the callback overload, this one sets a literal "logout" extra to true and reports
        // no navigation outcome.
        ARouter.getInstance().build(Routes.LOGIN.path).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).
                withBoolean("logout", true).
                navigation(context);
    }

    public static void navigateToChat(Context context, ChatInfo chat) {
        // The ChatInfo travels under the literal key "extra_chat_info", and the receiving page
        // must read the same key.
        ARouter.getInstance().build(Routes.CHAT.path).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                withSerializable("extra_chat_info", chat).
                navigation(context);
    }

    public static void navigateToForwardChat(Context context, MessageInfo info) {
        ARouter.getInstance().build(Routes.CHAT_FORWARD.path).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                withSerializable("extra_data", info).
                navigation(context);
    }

    public static void navigateToQRCode(Context context, @Type int type, Serializable uid) {
        // The uid is stored under "extra_data", the same literal key the forward route and the
        // Activity search route use.
        ARouter.getInstance().build(Routes.QR_CODE.path).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                withInt(EXTRA_TYPE, type).
                withSerializable("extra_data", uid).
                navigation(context);
    }

    public static void navigateToSearch(Context context, @SearchFrom int from, @Type int type) {
        ARouter.getInstance().build(Routes.SEARCH.path).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                withInt(EXTRA_FROM, from).
                withInt(EXTRA_TYPE, type).
                navigation(context);
    }

    public static void navigateToSearch(Activity activity, @SearchFrom int from, @Type int type, String data) {
        // There is no NEW_TASK flag here, because Android cancels a result at once when an
        // activity started for a result is placed in a new task.
        ARouter.getInstance().build(Routes.SEARCH.path).
                withInt(EXTRA_FROM, from).
                withInt(EXTRA_TYPE, type).
                withString("extra_data", data).
                navigation(activity, REQUEST_CODE_SEARCH);

    }

    /**
     * navigate to Fragment by path provider by {@link Routes}
     *
     * @param path   route path
     * @param bundle extra data
     * @return fragment navigated to
     */
    public static Fragment navigateToFragment(String path, Bundle bundle) {
        // The cast only succeeds when path is registered to a Fragment, such as the type-1 entries
        // in Routes.
        return (Fragment) ARouter.getInstance().build(path).with(bundle).navigation();
    }
}
