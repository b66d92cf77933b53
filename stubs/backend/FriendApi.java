// Part of the backend replacement (stands in for the app's own backend): friends (kept in the IM service's friend
// lists, both ways), friend applications with the IM counter event, and user search.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendApi {
    /** A friend application: from asks to; state 1 pending, 2 agreed, 3 refused. */
    static class Apply {
        int id, state = 1;
        User from, to;
        String message, shenqingdate = Store.now();
    }

    private FriendApi() {
    }

    static void install(Backend b) {
        Store s = b.store;
        Im im = s.im;
        List<Apply> applies = s.friendApplies;

        b.on("/apphaoyou/get", r -> {
            User me = r.user(), u = user(s, r.need("haoyouid"));
            boolean friend = im.friendsOf(me.tengxuncode).containsKey(u.tengxuncode);
            return Map.of("haoyou", info(im, me, u), "shifouhaoyou", friend ? "1" : "2");
        });
        // Both sides lose the friendship.
        b.on("/apphaoyou/del", r -> {
            User me = r.user(), u = user(s, r.need("haoyouid"));
            im.friendsOf(me.tengxuncode).remove(u.tengxuncode);
            im.friendsOf(u.tengxuncode).remove(me.tengxuncode);
            return null;
        });
        // My friends whose account, phone, nickname or remark holds the keyword.
        b.on("/apphaoyou/haoyoulist", r -> {
            User me = r.user();
            String key = r.p("zhanghaoornicheng");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> f : im.friendsOf(me.tengxuncode).entrySet()) {
                User u = s.find(f.getKey());
                if (u == null) continue;
                if (key.isEmpty() || u.usercode.contains(key) || u.userphone.contains(key) || u.nicheng.contains(key) || f.getValue().contains(key)) {
                    list.add(info(im, me, u));
                }
            }
            return Backend.page(list, r.num("pageNo", 1));
        });
        // Any user by account or phone.
        b.on("/apphaoyou/list", r -> {
            User me = r.user();
            String key = r.need("zhanghao");
            List<Object> list = new ArrayList<>();
            for (User u : s.users.values()) {
                if (!u.zhuxiao && (key.equals(u.usercode) || key.equals(u.userphone))) list.add(info(im, me, u));
            }
            if (list.isEmpty()) r.msg = "未找到该用户";
            return Backend.page(list, r.num("pageNo", 1));
        });
        // Applications

        b.on("/apphaoyoushengqing/list", r -> {
            User me = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply a = applies.get(i);
                if (a.to != me) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(a.id));
                m.put("message", a.message);
                m.put("state", a.state);
                m.put("shenqingdate", a.shenqingdate);
                m.put("haoyouid", String.valueOf(a.from.id));
                m.put("haoyoucode", a.from.usercode);
                m.put("haoyounicheng", a.from.nicheng);
                m.put("haoyoutouxiang", a.from.touxiang);
                m.put("haoyouphone", a.from.userphone);
                list.add(m);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });
        // A new application replaces my pending one to the same user.
        b.on("/apphaoyoushengqing/tianjia", r -> {
            User me = r.user(), u = user(s, r.need("haoyouid"));
            if (u == me) throw new Backend.Fail("不能添加自己为好友");
            if (im.friendsOf(me.tengxuncode).containsKey(u.tengxuncode)) throw new Backend.Fail("对方已是你的好友");
            if (im.black.getOrDefault(u.tengxuncode, List.of()).contains(me.tengxuncode)) throw new Backend.Fail("对方拒绝添加好友");
            applies.removeIf(a -> a.from == me && a.to == u && a.state == 1);
            Apply a = new Apply();
            a.id = applies.isEmpty() ? 1 : applies.get(applies.size() - 1).id + 1;
            a.from = me;
            a.to = u;
            a.message = r.p("message");
            applies.add(a);
            counters(b, u);
            r.msg = "申请已发送";
            return null;
        });
        // Agreeing makes both friends of each other in IM.
        b.on("/apphaoyoushengqing/chuli", r -> {
            User me = r.user();
            int state = r.num("state", 0);
            Apply a = applies.stream().filter(x -> String.valueOf(x.id).equals(r.p("shenqingid"))).findFirst().orElse(null);
            if (a == null || a.to != me) throw new Backend.Fail("申请不存在");
            if (a.state != 1) throw new Backend.Fail("该申请已处理");
            if (state != 2 && state != 3) throw new Backend.Fail("参数错误");
            a.state = state;
            if (state == 2) {
                im.friendsOf(me.tengxuncode).putIfAbsent(a.from.tengxuncode, "");
                im.friendsOf(a.from.tengxuncode).putIfAbsent(me.tengxuncode, "");
            }
            counters(b, me);
            return null;
        });
    }

    static User user(Store s, String ref) throws Backend.Fail {
        User u = s.find(ref);
        if (u == null || u.zhuxiao) throw new Backend.Fail("用户不存在");
        return u;
    }

    /** The keys of LocalUserInfo the app reads, with my remark for the user. */
    static Map<String, Object> info(Im im, User me, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("usercode", u.usercode);
        m.put("tengxuncode", u.tengxuncode);
        m.put("nicheng", u.nicheng);
        m.put("touxiang", u.touxiang);
        m.put("gexingqianming", u.gexingqianming);
        m.put("beizhu", im.friendsOf(me.tengxuncode).getOrDefault(u.tengxuncode, ""));
        m.put("sex", u.sex);
        m.put("city", u.city);
        m.put("createdate", u.createdate);
        return m;
    }

    static void custom(Im.Msg m, Map<String, Object> data) {
        m.elemType = 2;
        m.data = Backend.GSON.toJson(data);
    }

    /** The IM system event with the user's pending friend and group applications, from the system account. */
    static void counters(Backend b, User u) {
        Store s = b.store;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("xiaoxileixing", "1");
        data.put("geren", s.friendApplies.stream().filter(a -> a.to == u && a.state == 1).count());
        data.put("qunnum", s.groupApplies.stream().filter(a -> a.state == 1 && GroupApi.manages(s.im, a.group, u)).count());
        Im.Msg m = new Im.Msg();
        m.sender = "xinadmin";
        m.userID = u.tengxuncode;
        custom(m, data);
        s.im.deliver(m);
    }
}
