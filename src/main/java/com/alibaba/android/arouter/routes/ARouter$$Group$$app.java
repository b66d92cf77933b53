/*
 * Registers the eight routes of the "app" group by filling a caller-supplied map from path string
 * to RouteMeta. Each entry pairs a route type (activity or fragment) with its target class, the
 * same path again, the group name, an optional map from extra name to an integer code, and two
 * fixed trailing values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evberen.hotwheat.ui.modules.MainActivity;
import com.evberen.hotwheat.ui.modules.account.AgreementsFragment;
import com.evberen.hotwheat.ui.modules.account.LoginActivity;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.evberen.hotwheat.ui.modules.chat.ForwardChatActivity;
import com.evberen.hotwheat.ui.modules.contact.ContactsFragment;
import com.evberen.hotwheat.ui.modules.mine.QrCodeActivity;
import com.evberen.hotwheat.ui.modules.search.SearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Puts exactly eight entries into atlas and returns nothing; since Map.put replaces, any entry
   * already stored under one of these paths is overwritten.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/chat", "app", null, -1, -2147483648));
    // Double-brace initialization builds an anonymous HashMap subclass holding one extra name and
    // its integer code; routes with no extras pass null instead.
    atlas.put("/app/chat/forward", RouteMeta.build(RouteType.ACTIVITY, ForwardChatActivity.class, "/app/chat/forward", "app", new HashMap<String, Integer>() {{put("extra_data", 9); }}, -1, -2147483648));
    atlas.put("/app/fragment/agreements", RouteMeta.build(RouteType.FRAGMENT, AgreementsFragment.class, "/app/fragment/agreements", "app", null, -1, -2147483648));
    atlas.put("/app/fragment/contacts", RouteMeta.build(RouteType.FRAGMENT, ContactsFragment.class, "/app/fragment/contacts", "app", new HashMap<String, Integer>() {{put("extra_data", 10); }}, -1, -2147483648));
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login", "app", null, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
    // Several extras per route go into the same map, here two names each with its own code.
    atlas.put("/app/qrcode", RouteMeta.build(RouteType.ACTIVITY, QrCodeActivity.class, "/app/qrcode", "app", new HashMap<String, Integer>() {{put("extra_data", 9); put("extra_type", 3); }}, -1, -2147483648));
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", new HashMap<String, Integer>() {{put("extra_from", 3); put("extra_type", 3); }}, -1, -2147483648));
  }
}
