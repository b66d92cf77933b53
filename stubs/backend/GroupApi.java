// Part of the backend replacement (stands in for the app's own backend): groups, kept as the IM service's groups
// (members, roles, name cards; the local id, code, QR text and management flags in the group's custom info) with
// the member flags, invitations and applications, and the members who quit.
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GroupApi {
    /** Management flags of guanlistate: "1" on, "2" off; allowuser*: "2" lets members edit. */
    private static final String[] FLAGS = {"jinyan", "yaoqingstate", "tianjiahaoyou", "jinqiang",
            "allowuserquntouxiang", "allowuserqunming", "allowuserqunjianjie", "allowuserqungonggao"};

    /** An application to join, or an invitation that waits for a manager; state 1 pending, 2 agreed, 3 refused. */
    static class Apply {
        int id, state = 1;
        Im.Group group;
        User user, inviter;
        String message, shenqingdate = Store.now();
    }

    private GroupApi() {
    }

    static void install(Backend b) {
        Store s = b.store;
        Im im = s.im;
        List<Apply> applies = s.groupApplies;
        Map<Im.Group, List<Map<String, Object>>> quits = new LinkedHashMap<>();
        int[] lastId = {0};

        // The caller and the haoyouid friends make a new group with the caller as owner.
        b.on("/appqun/chuangjian", r -> {
            User me = r.user();
            List<User> members = new ArrayList<>();
            for (String ref : r.need("haoyouid").split(",")) {
                User u = FriendApi.user(s, ref.trim());
                if (!im.friendsOf(me.tengxuncode).containsKey(u.tengxuncode)) throw new Backend.Fail("只能邀请好友入群");
                if (u != me && !members.contains(u)) members.add(u);
            }
            if (members.isEmpty()) throw new Backend.Fail("请选择群成员");
            int id = ++lastId[0];
            Im.Group g = new Im.Group();
            g.groupID = "hwg" + (200000 + id);
            g.owner = me.tengxuncode;
            StringBuilder name = new StringBuilder(me.nicheng);
            for (int i = 0; i < members.size() && i < 2; i++) name.append("、").append(members.get(i).nicheng);
            g.groupName = name.toString();
            g.customInfo.put("qunid", String.valueOf(id));
            g.customInfo.put("quncode", String.valueOf(200000 + id));
            g.customInfo.put("qunerweima", Backend.GSON.toJson(Map.of("leixing", 2, "qunid", id, "quncode", String.valueOf(200000 + id))));
            Map<String, String> flags = new LinkedHashMap<>();
            for (String f : FLAGS) flags.put(f, f.startsWith("allowuser") ? "1" : "2");
            g.customInfo.put("guanlistate", Backend.GSON.toJson(flags));
            g.customInfo.put("createdate", Store.now());
            im.groups.put(g.groupID, g);
            join(g, me, me).role = 400;
            for (User u : members) join(g, u, me);
            notice(im, g, me, me.nicheng + "创建了群聊");
            r.msg = "创建成功";
            return info(g);
        });
        b.on("/appqun/jianCe", r -> Map.of("state", group(s, r).members.containsKey(r.user().tengxuncode) ? "1" : "2"));
        b.on("/appqun/qunlist", r -> {
            r.user();
            String code = r.need("quncode");
            List<Object> list = new ArrayList<>();
            for (Im.Group g : im.groups.values()) if (code.equals(g.customInfo.get("quncode"))) list.add(info(g));
            if (list.isEmpty()) r.msg = "未找到该群";
            return Backend.page(list, r.num("pageNo", 1));
        });
        // One of name, introduction, notice: managers, or members where the group allows it.
        b.on("/appqun/updateMessage", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            String[][] fields = {{"qunming", "allowuserqunming"}, {"jianjie", "allowuserqunjianjie"}, {"gonggao", "allowuserqungonggao"}};
            for (String[] f : fields) {
                if (!r.params.containsKey(f[0])) continue;
                if (!manages(im, g, me) && !(isMember(g, me) && "2".equals(flags(g).get(f[1])))) throw new Backend.Fail("没有权限");
                String v = r.p(f[0]);
                if (f[0].equals("qunming")) {
                    if (v.isEmpty()) throw new Backend.Fail("群名称不能为空");
                    g.groupName = v;
                } else if (f[0].equals("jianjie")) {
                    g.introduction = v;
                } else {
                    g.notification = v;
                }
                return null;
            }
            throw new Backend.Fail("缺少参数");
        });
        b.on("/appqun/updatePic", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            if (!manages(im, g, me) && !(isMember(g, me) && "2".equals(flags(g).get("allowuserquntouxiang")))) throw new Backend.Fail("没有权限");
            g.faceUrl = r.need("qunpic");
            return Map.of("url", g.faceUrl);
        });
        b.on("/appqunchengyuan/updateQunMingPian", r -> {
            member(group(s, r), r.user()).nameCard = r.p("qunmingpian");
            return null;
        });
        // Owner, admins, members, each by joining time; shenfen filters by role, the keyword by name or account.
        b.on("/appqunchengyuan/list", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            Im.Member mine = member(g, me);
            String key = r.p("nichengorcode"), roles = r.p("shenfen");
            List<Object> list = new ArrayList<>();
            for (int role : new int[]{400, 300, 200}) {
                if (!roles.isEmpty() && !roles.contains(String.valueOf(shenfen(role)))) continue;
                for (Map.Entry<String, Im.Member> e : g.members.entrySet()) {
                    User u = s.find(e.getKey());
                    if (e.getValue().role != role || u == null) continue;
                    String card = card(e.getValue(), u);
                    if (key.isEmpty() || card.contains(key) || u.nicheng.contains(key) || u.usercode.contains(key)) list.add(memberInfo(g, u));
                }
            }
            Map<String, Object> page = Backend.page(list, r.num("pageNo", 1));
            page.put("qunmingpian", card(mine, me));
            return page;
        });
        b.on("/appqunchengyuan/haoyounotqun", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            String key = r.p("zhanghaoornicheng");
            List<Object> list = new ArrayList<>();
            for (String id : im.friendsOf(me.tengxuncode).keySet()) {
                User u = s.find(id);
                if (u == null || g.members.containsKey(id)) continue;
                if (!key.isEmpty() && !u.nicheng.contains(key) && !u.usercode.contains(key) && !u.userphone.contains(key)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("haoyouid", u.id);
                m.put("tengxuncode", u.tengxuncode);
                m.put("haoyoutouxiang", u.touxiang);
                m.put("haoyounicheng", u.nicheng);
                m.put("haoyoucode", u.usercode);
                m.put("haoyouphone", u.userphone);
                list.add(m);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });
        // Managers add at once; a member's invitation waits for a manager when the group asks for confirmation.
        b.on("/appqunchengyuan/tianjia", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            member(g, me);
            boolean confirm = !manages(im, g, me) && "1".equals(flags(g).get("yaoqingstate"));
            List<String> joined = new ArrayList<>();
            for (String ref : r.need("userid").split(",")) {
                User u = FriendApi.user(s, ref.trim());
                if (isMember(g, u)) continue;
                if (confirm) {
                    apply(applies, g, u, me, me.nicheng + "邀请" + u.nicheng + "入群");
                } else {
                    join(g, u, me);
                    joined.add(u.nicheng);
                }
            }
            if (confirm) {
                managersCounters(b, g);
                r.msg = "邀请已发送，等待群主或管理员确认";
            } else if (!joined.isEmpty()) {
                notice(im, g, me, me.nicheng + "邀请" + String.join("、", joined) + "加入了群聊");
            }
            return null;
        });
        b.on("/appqunchengyuan/qunYaoQingInFo", r -> {
            r.user();
            Im.Member m = im.group(r.need("quntxcode")).members.get(r.need("tengxuncode"));
            User inviter = m == null || m.inviter == null ? null : s.find(m.inviter);
            if (inviter == null) return null;
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("userid", String.valueOf(inviter.id));
            u.put("usercode", inviter.usercode);
            u.put("tengxuncode", inviter.tengxuncode);
            u.put("nicheng", inviter.nicheng);
            u.put("touxiang", inviter.touxiang);
            return Map.of("user", u);
        });
        // Owners remove anyone else, admins remove plain members.
        b.on("/appqun/quntiren", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            int myRole = member(g, me).role;
            List<User> out = new ArrayList<>();
            for (String ref : r.need("userid").split(",")) {
                User u = FriendApi.user(s, ref.trim());
                Im.Member m = member(g, u);
                if (myRole < 300 || m.role >= myRole) throw new Backend.Fail("没有权限移除" + u.nicheng);
                out.add(u);
            }
            List<String> names = new ArrayList<>();
            for (User u : out) {
                g.members.remove(u.tengxuncode);
                names.add(u.nicheng);
            }
            notice(im, g, me, String.join("、", names) + "被移出了群聊");
            return null;
        });
        b.on("/appqun/tuiqun", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            if (member(g, me).role == 400) throw new Backend.Fail("群主不能退群，请先转让群主或解散群");
            g.members.remove(me.tengxuncode);
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("userid", String.valueOf(me.id));
            q.put("usercode", me.usercode);
            q.put("tengxuncode", me.tengxuncode);
            q.put("nicheng", me.nicheng);
            q.put("touxiang", me.touxiang);
            q.put("userphone", me.userphone);
            q.put("createdate", Store.now());
            quits.computeIfAbsent(g, k -> new ArrayList<>()).add(0, q);
            notice(im, g, me, me.nicheng + "退出了群聊");
            return null;
        });
        // The group stays known to IM without members (its conversations remain), but no longer by its local id.
        b.on("/appqun/jieSanQun", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            if (member(g, me).role != 400) throw new Backend.Fail("只有群主可以解散群");
            notice(im, g, me, "群主解散了该群");
            g.members.clear();
            g.customInfo.remove("qunid");
            applies.removeIf(a -> a.group == g);
            return null;
        });
        b.on("/appqun/zhuanrang", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            Im.Member mine = member(g, me);
            User u = FriendApi.user(s, r.need("haoyouid"));
            if (mine.role != 400) throw new Backend.Fail("只有群主可以转让群");
            if (u == me) throw new Backend.Fail("不能转让给自己");
            member(g, u).role = 400;
            mine.role = 200;
            g.owner = u.tengxuncode;
            notice(im, g, me, u.nicheng + "成为了新群主");
            return null;
        });
        b.on("/appqun/updateshenfen", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            Im.Member m = member(g, FriendApi.user(s, r.need("userid")));
            if (member(g, me).role != 400) throw new Backend.Fail("只有群主可以设置管理员");
            if (m.role == 400) throw new Backend.Fail("不能修改群主身份");
            int shenfen = r.num("shenfen", 0);
            if (shenfen != 2 && shenfen != 3) throw new Backend.Fail("参数错误");
            m.role = shenfen == 2 ? 300 : 200;
            return null;
        });
        b.on("/appqun/onlyjinyan", r -> {
            Im.Member m = managed(s, r, group(s, r), r.need("userid"));
            m.jinyan = "1".equals(r.p("jinyan")) ? "1" : "2";
            return null;
        });
        b.on("/appqunchengyuan/updateHongBaoState", r -> {
            Im.Member m = managed(s, r, group(s, r), r.need("userid"));
            m.hongbaostate = "1".equals(r.p("state")) ? 1 : 2;
            return null;
        });
        b.on("/appqun/jinyan", r -> flag(s, r, "jinyan", r.p("jinyan")));
        b.on("/appqun/updateYaoQingState", r -> flag(s, r, "yaoqingstate", r.p("yaoqingstate")));
        b.on("/appqun/updateTianJiaState", r -> flag(s, r, "tianjiahaoyou", r.p("state")));
        b.on("/appqun/jinqiang", r -> flag(s, r, "jinqiang", r.p("jinqiang")));
        b.on("/appqunchengyuan/dellist", r -> {
            Im.Group g = group(s, r);
            member(g, r.user());
            return Backend.page(quits.getOrDefault(g, List.of()), r.num("pageNo", 1));
        });

        // Applications to join

        b.on("/appqunshenqing/tijiao", r -> {
            User me = r.user();
            Im.Group g = group(s, r);
            if (isMember(g, me)) throw new Backend.Fail("你已是群成员");
            apply(applies, g, me, null, r.p("message"));
            managersCounters(b, g);
            r.msg = "申请已发送";
            return null;
        });
        b.on("/appqunshenqing/shengqinglist", r -> {
            User me = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0; i--) {
                Apply a = applies.get(i);
                if (!manages(im, a.group, me)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(a.id));
                m.put("message", a.message);
                m.put("state", a.state);
                m.put("shenqingdate", a.shenqingdate);
                m.put("userid", String.valueOf(a.user.id));
                m.put("usercode", a.user.usercode);
                m.put("nicheng", a.user.nicheng);
                m.put("userpic", a.user.touxiang);
                m.put("userphone", a.user.userphone);
                m.put("qunid", a.group.customInfo.get("qunid"));
                m.put("quncode", a.group.customInfo.get("quncode"));
                m.put("quntxcode", a.group.groupID);
                m.put("qunming", a.group.groupName);
                m.put("qunpic", a.group.faceUrl);
                list.add(m);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });
        b.on("/appqunshenqing/chuli", r -> {
            User me = r.user();
            int state = r.num("state", 0);
            Apply a = applies.stream().filter(x -> String.valueOf(x.id).equals(r.p("shenqingid"))).findFirst().orElse(null);
            if (a == null || !manages(im, a.group, me)) throw new Backend.Fail("申请不存在");
            if (a.state != 1) throw new Backend.Fail("该申请已处理");
            if (state != 2 && state != 3) throw new Backend.Fail("参数错误");
            a.state = state;
            if (state == 2 && !isMember(a.group, a.user)) {
                join(a.group, a.user, a.inviter == null ? a.user : a.inviter);
                notice(im, a.group, me, a.user.nicheng + "加入了群聊");
            }
            managersCounters(b, a.group);
            return null;
        });
    }

    /** Is u the owner or an admin of g. */
    static boolean manages(Im im, Im.Group g, User u) {
        Im.Member m = g.members.get(u.tengxuncode);
        return m != null && m.role >= 300;
    }

    private static boolean isMember(Im.Group g, User u) {
        return g.members.containsKey(u.tengxuncode);
    }

    /** The group of the qunid field. */
    private static Im.Group group(Store s, Backend.Req r) throws Backend.Fail {
        String id = r.need("qunid");
        for (Im.Group g : s.im.groups.values()) if (id.equals(g.customInfo.get("qunid"))) return g;
        throw new Backend.Fail("群不存在或已解散");
    }

    private static Im.Member member(Im.Group g, User u) throws Backend.Fail {
        Im.Member m = g.members.get(u.tengxuncode);
        if (m == null) throw new Backend.Fail(u.nicheng + "不是群成员");
        return m;
    }

    /** A member the caller may manage: owners any other, admins plain members. */
    private static Im.Member managed(Store s, Backend.Req r, Im.Group g, String ref) throws Backend.Fail {
        int myRole = member(g, r.user()).role;
        Im.Member m = member(g, FriendApi.user(s, ref));
        if (myRole < 300 || m.role >= myRole) throw new Backend.Fail("没有权限");
        return m;
    }

    private static Im.Member join(Im.Group g, User u, User inviter) {
        Im.Member m = new Im.Member();
        m.inviter = inviter.tengxuncode;
        g.members.put(u.tengxuncode, m);
        return m;
    }

    private static void apply(List<Apply> applies, Im.Group g, User u, User inviter, String message) {
        applies.removeIf(a -> a.group == g && a.user == u && a.state == 1);
        Apply a = new Apply();
        a.id = applies.isEmpty() ? 1 : applies.get(applies.size() - 1).id + 1;
        a.group = g;
        a.user = u;
        a.inviter = inviter;
        a.message = message;
        applies.add(a);
    }

    private static void managersCounters(Backend b, Im.Group g) {
        for (String id : new ArrayList<>(g.members.keySet())) {
            User u = b.store.find(id);
            if (u != null && manages(b.store.im, g, u)) FriendApi.counters(b, u);
        }
    }

    static Map<String, String> flags(Im.Group g) {
        Map<String, String> flags = Backend.GSON.fromJson(g.customInfo.get("guanlistate"), new TypeToken<Map<String, String>>() {}.getType());
        return flags == null ? new LinkedHashMap<>() : flags;
    }

    /** Sets a management flag ("1" or "2"): managers only. */
    private static Object flag(Store s, Backend.Req r, String key, String value) throws Backend.Fail {
        Im.Group g = group(s, r);
        if (!manages(s.im, g, r.user())) throw new Backend.Fail("没有权限");
        if (!value.equals("1") && !value.equals("2")) throw new Backend.Fail("参数错误");
        Map<String, String> flags = flags(g);
        flags.put(key, value);
        g.customInfo.put("guanlistate", Backend.GSON.toJson(flags));
        return null;
    }

    /** 1 owner, 2 admin, 3 member. */
    private static int shenfen(int role) {
        return role == 400 ? 1 : role == 300 ? 2 : 3;
    }

    /** The name shown in the group: the name card, else the nickname. */
    private static String card(Im.Member m, User u) {
        return m.nameCard.isEmpty() ? u.nicheng : m.nameCard;
    }

    /** The keys of LocalGroupInfo. */
    private static Map<String, Object> info(Im.Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.customInfo.get("qunid"));
        m.put("quncode", g.customInfo.get("quncode"));
        m.put("txquncode", g.groupID);
        m.put("qunming", g.groupName);
        m.put("qunpic", g.faceUrl);
        m.put("gonggao", g.notification);
        m.put("jinyan", "1".equals(flags(g).get("jinyan")) ? 1 : 2);
        m.put("qunerweima", g.customInfo.get("qunerweima"));
        m.put("createdate", g.customInfo.get("createdate"));
        return m;
    }

    /** The keys of LocalMemberInfo. */
    private static Map<String, Object> memberInfo(Im.Group g, User u) {
        Im.Member mb = g.members.get(u.tengxuncode);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("userid", String.valueOf(u.id));
        m.put("usercode", u.usercode);
        m.put("tengxuncode", u.tengxuncode);
        m.put("touxiang", u.touxiang);
        m.put("qunmingpian", card(mb, u));
        m.put("shenfen", shenfen(mb.role));
        m.put("jinyan", mb.jinyan);
        m.put("hongbaostate", mb.hongbaostate);
        m.put("qunid", g.customInfo.get("qunid"));
        m.put("quncode", g.customInfo.get("quncode"));
        m.put("qunming", g.groupName);
        m.put("txquncode", g.groupID);
        m.put("qunpic", g.faceUrl);
        return m;
    }

    /** A group notification (custom message type 4) from the user who acted. */
    private static void notice(Im im, Im.Group g, User actor, String text) {
        Im.Msg m = new Im.Msg();
        m.sender = actor.tengxuncode;
        m.groupID = g.groupID;
        FriendApi.custom(m, Map.of("xiaoxileixing", "4", "content", text, "tengxuncode", actor.tengxuncode));
        im.deliver(m);
    }
}
