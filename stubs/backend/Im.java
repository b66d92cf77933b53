// Part of the backend replacement; stands in for the IM service behind the IM SDK (com.tencent.imsdk.v2 stand-in):
// sessions checked against the user signatures the backend issues, profiles (read from the users themselves, so
// profile edits reach IM at once), friends and the black list, groups with members and roles, conversations with
// unread counts, pin and receive options, messages, the offline push config. JSON endpoints under /im/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Clients learn of new messages and changed conversations only by calling /im/poll with the last
 * `now` they were given, unlike the IM service, whose SDK has them pushed over a persistent
 * connection.
 */
final class Im {
    static final String AT_ALL = "__kImSDK_MesssageAtALL__";

    final Store s;
    final Map<String, Map<String, String>> friends = new HashMap<>(); // owner -> friend -> remark
    final Map<String, List<String>> black = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Map<String, Conv>> convs = new HashMap<>(); // owner -> conversation id -> conversation
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>(); // user -> "<businessID>:<token>"
    /** Grows with every message and conversation change; a message's seq is its value. */
    long ver;

    static class Group {
        String groupID, groupType = "Work", groupName, notification = "", introduction = "", faceUrl = "", owner;
        int groupAddOpt = 2;
        long createTime = System.currentTimeMillis() / 1000;
        Map<String, String> customInfo = new LinkedHashMap<>();
        Map<String, Member> members = new LinkedHashMap<>();
    }

    static class Member {
        String nameCard = "";
        int role = 200; // 400 owner, 300 admin, 200 member
        long joinTime = System.currentTimeMillis() / 1000;
        String jinyan = "2", inviter; // jinyan "1": muted; inviter: who brought the member in
        int hongbaostate = 2; // 1: on the whitelist that may take red packets while the group disallows them
    }

    /** A message; the element fields of its type are set, the others stay empty. */
    static class Msg {
        String msgID, sender, userID, groupID; // userID: the receiver of a one-to-one message
        long seq, timestamp;
        int elemType; // 1 text, 2 custom, 3 image, 4 sound, 5 video, 6 file, 7 merged
        String text, data, description, extension, url, uuid, fileName, snapshotUrl;
        long size;
        int width, height, duration, snapshotWidth, snapshotHeight;
        List<String> groupAtUserList;
        String title; // a merged (forwarded) message: its title, the lines it shows, the messages it holds
        List<String> abstractList;
        List<JsonObject> messages;
        JsonObject offlinePushInfo;
        boolean onlineUserOnly; // reaches running clients only, kept in no history
        transient boolean synced; // sent by the server in the sender's name: reaches the sender's clients too
        transient Set<String> deletedFor = new HashSet<>(); // users who deleted their copy
    }

    static class Conv {
        String userID, groupID;
        long readSeq, clearSeq, ver;
        boolean visible, pinned;
        int recvOpt;
    }

    static class Session {
        String userID;
        long sigExpiry;
        boolean kicked;
    }

    Im(Store s) {
        this.s = s;
    }

    // Profiles: a user's own record, or a seeded service account.

    JsonObject profile(String id) {
        JsonObject p = new JsonObject();
        p.addProperty("userID", id);
        for (User u : s.users.values()) {
            if (!id.equals(u.tengxuncode)) continue;
            p.addProperty("nickName", u.nicheng);
            p.addProperty("faceUrl", u.touxiang);
            p.addProperty("selfSignature", u.gexingqianming);
            JsonObject custom = new JsonObject();
            custom.addProperty("userid", String.valueOf(u.id));
            custom.addProperty("usercode", u.usercode);
            custom.addProperty("phone", u.userphone);
            p.add("customInfo", custom);
            return p;
        }
        JsonObject account = s.seed.getAsJsonObject("imAccounts").getAsJsonObject(id);
        if (account == null) return null;
        p.addProperty("nickName", account.get("nickName").getAsString());
        p.addProperty("faceUrl", "");
        return p;
    }

    Map<String, String> friendsOf(String owner) {
        return friends.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    JsonObject friendInfo(String owner, String id) {
        JsonObject f = new JsonObject();
        f.addProperty("userID", id);
        f.addProperty("friendRemark", friendsOf(owner).getOrDefault(id, ""));
        f.add("userProfile", profile(id));
        return f;
    }

    // Conversations and messages

    Conv conv(String owner, String id) {
        return convs.computeIfAbsent(owner, k -> new LinkedHashMap<>()).computeIfAbsent(id, k -> {
            Conv c = new Conv();
            if (id.startsWith("c2c_")) c.userID = id.substring(4);
            else c.groupID = id.substring(6);
            return c;
        });
    }

    static String convId(Msg m, String viewer) {
        return m.groupID != null ? "group_" + m.groupID : "c2c_" + (m.sender.equals(viewer) ? m.userID : m.sender);
    }

    /** Stores a message and shows its conversation to each party; a message ID already taken is replaced. */
    Msg deliver(Msg m) {
        m.seq = ++ver;
        m.timestamp = System.currentTimeMillis() / 1000;
        if (m.msgID == null || msgs.stream().anyMatch(x -> x.msgID.equals(m.msgID))) m.msgID = UUID.randomUUID().toString();
        msgs.add(m);
        if (m.onlineUserOnly) return m;
        List<String> parties = m.groupID != null ? new ArrayList<>(groups.get(m.groupID).members.keySet()) : List.of(m.sender, m.userID);
        for (String p : parties) {
            Conv c = conv(p, convId(m, p));
            c.visible = true;
            c.ver = ver;
        }
        return m;
    }

    boolean in(Msg m, String owner, Conv c) {
        if (c.groupID != null) return c.groupID.equals(m.groupID);
        return m.groupID == null && (m.sender.equals(owner) && m.userID.equals(c.userID) || m.sender.equals(c.userID) && m.userID.equals(owner));
    }

    /** The conversation's messages the owner still has, oldest first. */
    List<Msg> history(String owner, Conv c) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : msgs) if (m.seq > c.clearSeq && !m.onlineUserOnly && !m.deletedFor.contains(owner) && in(m, owner, c)) list.add(m);
        return list;
    }

    JsonObject view(Msg m, String viewer) {
        JsonObject j = Backend.GSON.toJsonTree(m).getAsJsonObject();
        boolean self = m.sender.equals(viewer);
        JsonObject sender = profile(m.sender);
        if (sender != null) {
            j.add("nickName", sender.get("nickName"));
            j.add("faceURL", sender.get("faceUrl"));
        }
        j.addProperty("friendRemark", friendsOf(viewer).getOrDefault(m.sender, ""));
        if (m.groupID != null) {
            Member member = groups.get(m.groupID).members.get(m.sender);
            j.addProperty("nameCard", member == null ? "" : member.nameCard);
        } else {
            j.addProperty("userID", self ? m.userID : m.sender);
            j.addProperty("isPeerRead", self && conv(m.userID, "c2c_" + m.sender).readSeq >= m.seq);
        }
        j.addProperty("isSelf", self);
        j.addProperty("isRead", self || conv(viewer, convId(m, viewer)).readSeq >= m.seq);
        j.addProperty("status", 2);
        return j;
    }

    JsonObject view(String owner, String id, Conv c) {
        JsonObject j = new JsonObject();
        j.addProperty("conversationID", id);
        j.addProperty("type", c.groupID != null ? 2 : 1);
        j.addProperty("recvOpt", c.recvOpt);
        j.addProperty("isPinned", c.pinned);
        int unread = 0, at = 0;
        List<Msg> list = history(owner, c);
        for (Msg m : list) {
            if (m.seq <= c.readSeq || m.sender.equals(owner)) continue;
            unread++;
            if (m.groupAtUserList != null) {
                at |= (m.groupAtUserList.contains(owner) ? 1 : 0) | (m.groupAtUserList.contains(AT_ALL) ? 2 : 0);
            }
        }
        j.addProperty("unreadCount", unread);
        if (!list.isEmpty()) j.add("lastMessage", view(list.get(list.size() - 1), owner));
        if (c.groupID != null) {
            Group g = groups.get(c.groupID);
            j.addProperty("groupID", c.groupID);
            j.addProperty("groupType", g.groupType);
            j.addProperty("showName", g.groupName);
            j.addProperty("faceUrl", g.faceUrl);
            JsonArray atInfo = new JsonArray();
            if (at != 0) {
                JsonObject a = new JsonObject();
                a.addProperty("atType", at);
                atInfo.add(a);
            }
            j.add("groupAtInfoList", atInfo);
        } else {
            JsonObject p = profile(c.userID);
            String remark = friendsOf(owner).getOrDefault(c.userID, "");
            j.addProperty("userID", c.userID);
            j.addProperty("showName", !remark.isEmpty() ? remark : p != null ? p.get("nickName").getAsString() : c.userID);
            j.addProperty("faceUrl", p != null ? p.get("faceUrl").getAsString() : "");
        }
        return j;
    }

    // Groups

    JsonObject groupInfo(Group g, String viewer) {
        JsonObject j = Backend.GSON.toJsonTree(g).getAsJsonObject();
        j.remove("members");
        j.addProperty("memberCount", g.members.size());
        Member me = g.members.get(viewer);
        j.addProperty("role", me == null ? 0 : me.role);
        j.addProperty("recvOpt", conv(viewer, "group_" + g.groupID).recvOpt);
        return j;
    }

    JsonObject member(Group g, String id, String viewer) {
        Member m = g.members.get(id);
        JsonObject p = profile(id);
        JsonObject j = new JsonObject();
        j.addProperty("userID", id);
        if (p != null) {
            j.add("nickName", p.get("nickName"));
            j.add("faceUrl", p.get("faceUrl"));
            if (p.has("customInfo")) j.add("customInfo", p.get("customInfo"));
        }
        j.addProperty("friendRemark", friendsOf(viewer).getOrDefault(id, ""));
        j.addProperty("nameCard", m.nameCard);
        j.addProperty("role", m.role);
        j.addProperty("joinTime", m.joinTime);
        return j;
    }

    Group group(String id) throws Backend.Fail {
        Group g = groups.get(id);
        if (g == null) throw new Backend.Fail(10010, "group not found");
        return g;
    }

    // Endpoints

    private Session session(Backend.Req r) throws Backend.Fail {
        Session x = sessions.get(r.header("ImSession"));
        if (x == null || x.kicked) throw new Backend.Fail(6014, "not logged in");
        return x;
    }

    private String me(Backend.Req r) throws Backend.Fail {
        return session(r).userID;
    }

    private static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> strings(JsonObject j, String key) {
        List<String> list = new ArrayList<>();
        if (j.has(key)) j.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        return list;
    }

    void install(Backend b) {
        b.onIm("/im/login", r -> {
            String id = str(r.json, "userID");
            long expiry = s.sigExpiry(id, str(r.json, "userSig"));
            // One client per user: the earlier one is forced offline.
            sessions.values().forEach(x -> x.kicked |= x.userID.equals(id));
            Session x = new Session();
            x.userID = id;
            x.sigExpiry = expiry;
            String key = UUID.randomUUID().toString();
            sessions.put(key, x);
            return Map.of("session", key, "now", ver);
        });
        b.onIm("/im/logout", r -> {
            sessions.remove(r.header("ImSession"));
            return null;
        });
        // New messages and changed conversations since `since`, or the end of the session.
        b.onIm("/im/poll", r -> {
            Session x = sessions.get(r.header("ImSession"));
            if (x == null) throw new Backend.Fail(6014, "not logged in");
            Map<String, Object> out = new LinkedHashMap<>();
            if (x.kicked || x.sigExpiry < System.currentTimeMillis()) {
                sessions.remove(r.header("ImSession"));
                out.put(x.kicked ? "kicked" : "expired", true);
                return out;
            }
            long since = r.json.get("since").getAsLong();
            List<Object> news = new ArrayList<>(), changed = new ArrayList<>();
            for (Msg m : msgs) {
                if (m.seq <= since || m.sender.equals(x.userID) && !m.synced || conv(x.userID, convId(m, x.userID)).recvOpt == 1) continue;
                if (m.groupID != null ? groups.get(m.groupID).members.containsKey(x.userID) : m.userID.equals(x.userID) || m.sender.equals(x.userID)) {
                    news.add(view(m, x.userID));
                }
            }
            convs.getOrDefault(x.userID, Map.of()).forEach((id, c) -> {
                if (c.visible && c.ver > since) changed.add(view(x.userID, id, c));
            });
            out.put("now", ver);
            out.put("messages", news);
            out.put("conversations", changed);
            return out;
        });
        b.onIm("/im/users", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : strings(r.json, "userIDs")) {
                JsonObject p = profile(id);
                if (p != null) list.add(p);
            }
            return list;
        });

        // Friends

        b.onIm("/im/friends", r -> {
            String me = me(r);
            List<Object> list = new ArrayList<>();
            for (String id : friendsOf(me).keySet()) list.add(friendInfo(me, id));
            return list;
        });
        b.onIm("/im/friendsInfo", r -> {
            String me = me(r);
            List<Object> list = new ArrayList<>();
            for (String id : strings(r.json, "userIDs")) {
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("resultCode", profile(id) == null ? 30006 : 0);
                res.put("relation", relation(me, id, 2));
                res.put("friendInfo", friendInfo(me, id));
                list.add(res);
            }
            return list;
        });
        b.onIm("/im/checkFriend", r -> {
            String me = me(r);
            int type = r.json.get("checkType").getAsInt();
            List<Object> list = new ArrayList<>();
            for (String id : strings(r.json, "userIDs")) list.add(Map.of("userID", id, "resultCode", 0, "resultType", relation(me, id, type)));
            return list;
        });
        b.onIm("/im/setFriendInfo", r -> {
            String me = me(r), id = str(r.json, "userID");
            if (!friendsOf(me).containsKey(id)) throw new Backend.Fail(30001, "not a friend");
            friendsOf(me).put(id, str(r.json, "friendRemark") == null ? "" : str(r.json, "friendRemark"));
            return null;
        });
        b.onIm("/im/blackList", r -> {
            String me = me(r);
            List<Object> list = new ArrayList<>();
            for (String id : black.getOrDefault(me, List.of())) list.add(friendInfo(me, id));
            return list;
        });

        // Groups

        b.onIm("/im/joinedGroups", r -> {
            String me = me(r);
            List<Object> list = new ArrayList<>();
            for (Group g : groups.values()) if (g.members.containsKey(me)) list.add(groupInfo(g, me));
            return list;
        });
        b.onIm("/im/groupsInfo", r -> {
            String me = me(r);
            List<Object> list = new ArrayList<>();
            for (String id : strings(r.json, "groupIDs")) {
                Group g = groups.get(id);
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("resultCode", g == null ? 10010 : 0);
                res.put("resultMessage", g == null ? "group not found" : "");
                res.put("groupInfo", g == null ? Map.of("groupID", id) : groupInfo(g, me));
                list.add(res);
            }
            return list;
        });
        // Pages of 100; filter 0 all, 1 owner, 2 admins, 4 members.
        b.onIm("/im/groupMembers", r -> {
            String me = me(r);
            Group g = group(str(r.json, "groupID"));
            int filter = r.json.get("filter").getAsInt(), from = r.json.get("nextSeq").getAsInt();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Member> e : g.members.entrySet()) {
                int role = e.getValue().role;
                if (filter == 0 || filter == 1 && role == 400 || filter == 2 && role == 300 || filter == 4 && role == 200) {
                    list.add(member(g, e.getKey(), me));
                }
            }
            int to = Math.min(list.size(), from + 100);
            return Map.of("nextSeq", to < list.size() ? to : 0, "memberInfoList", from < to ? list.subList(from, to) : List.of());
        });
        b.onIm("/im/quitGroup", r -> {
            String me = me(r);
            // The caller is removed even when they are the group owner, with no owner handover,
            // whereas the IM service does not let the owner of a Work group quit.
            group(str(r.json, "groupID")).members.remove(me);
            return null;
        });

        // Messages

        b.onIm("/im/upload", r -> {
            if (r.body == null) throw new Backend.Fail(6017, "no file");
            return Map.of("url", s.save(new Backend.Part(r.header("File-Name"), r.body)));
        });
        b.onIm("/im/send", r -> {
            String me = me(r), to = str(r.json, "receiver"), groupID = str(r.json, "groupID");
            Msg m = Backend.GSON.fromJson(r.json.get("message"), Msg.class);
            m.sender = me;
            m.onlineUserOnly = r.json.has("onlineUserOnly") && r.json.get("onlineUserOnly").getAsBoolean();
            if (m.url != null) m.uuid = m.url.substring(m.url.lastIndexOf('/') + 1);
            m.offlinePushInfo = r.json.has("offlinePushInfo") ? r.json.getAsJsonObject("offlinePushInfo") : null;
            if (groupID != null && !groupID.isEmpty()) {
                if (!group(groupID).members.containsKey(me)) throw new Backend.Fail(10007, "not a group member");
                Member sender = groups.get(groupID).members.get(me);
                boolean allMuted = "1".equals(GroupApi.flags(groups.get(groupID)).get("jinyan"));
                if ("1".equals(sender.jinyan) || allMuted && sender.role == 200) throw new Backend.Fail(10017, "muted in this group");
                m.groupID = groupID;
                m.userID = null;
            } else {
                if (to == null || profile(to) == null) throw new Backend.Fail(20003, "invalid receiver");
                if (black.getOrDefault(to, List.of()).contains(me)) throw new Backend.Fail(20007, "blocked by the receiver");
                m.userID = to;
            }
            return view(deliver(m), me);
        });
        // Newest first, older than lastSeq when given.
        b.onIm("/im/history", r -> {
            String me = me(r), id = str(r.json, "conversationID");
            long before = r.json.has("lastSeq") ? r.json.get("lastSeq").getAsLong() : Long.MAX_VALUE;
            int count = r.json.get("count").getAsInt();
            List<Msg> all = history(me, conv(me, id));
            Collections.reverse(all);
            List<Object> list = new ArrayList<>();
            for (Msg m : all) if (m.seq < before && list.size() < count) list.add(view(m, me));
            return list;
        });
        // The messages of these IDs the user has.
        b.onIm("/im/findMessages", r -> {
            String me = me(r);
            List<String> ids = strings(r.json, "msgIDs");
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Conv> e : convs.getOrDefault(me, Map.of()).entrySet()) {
                for (Msg m : history(me, e.getValue())) if (ids.contains(m.msgID)) list.add(view(m, me));
            }
            return list;
        });
        // Deletes the user's copy of the messages.
        b.onIm("/im/deleteMessages", r -> {
            String me = me(r);
            List<String> ids = strings(r.json, "msgIDs");
            for (Msg m : msgs) if (ids.contains(m.msgID)) m.deletedFor.add(me);
            ++ver;
            return null;
        });
        b.onIm("/im/markRead", r -> {
            String me = me(r);
            Conv c = conv(me, str(r.json, "conversationID"));
            c.readSeq = ver;
            c.ver = ++ver;
            return null;
        });
        b.onIm("/im/recvOpt", r -> {
            String me = me(r);
            for (String id : strings(r.json, "conversationIDs")) {
                Conv c = conv(me, id);
                c.recvOpt = r.json.get("opt").getAsInt();
                c.ver = ++ver;
            }
            return null;
        });

        // Conversations: pinned first, then by the last message.

        b.onIm("/im/conversations", r -> {
            String me = me(r);
            List<Map.Entry<String, Conv>> list = new ArrayList<>();
            convs.getOrDefault(me, Map.of()).entrySet().forEach(e -> {
                if (e.getValue().visible) list.add(e);
            });
            list.sort((a, c) -> a.getValue().pinned != c.getValue().pinned ? (a.getValue().pinned ? -1 : 1)
                    : Long.compare(last(me, c.getValue()), last(me, a.getValue())));
            int from = r.json.get("nextSeq").getAsInt(), to = Math.min(list.size(), from + r.json.get("count").getAsInt());
            List<Object> page = new ArrayList<>();
            for (int i = from; i < to; i++) page.add(view(me, list.get(i).getKey(), list.get(i).getValue()));
            return Map.of("nextSeq", to, "isFinished", to >= list.size(), "conversationList", page);
        });
        // Removes the conversation and the owner's copy of its messages.
        b.onIm("/im/deleteConversation", r -> {
            Conv c = conv(me(r), str(r.json, "conversationID"));
            c.clearSeq = ver;
            c.visible = c.pinned = false;
            c.ver = ++ver;
            return null;
        });
        b.onIm("/im/pin", r -> {
            Conv c = conv(me(r), str(r.json, "conversationID"));
            c.pinned = r.json.get("isPinned").getAsBoolean();
            c.visible |= c.pinned;
            c.ver = ++ver;
            return null;
        });
        b.onIm("/im/pushConfig", r -> {
            pushTokens.put(me(r), r.json.get("businessID").getAsLong() + ":" + str(r.json, "token"));
            return null;
        });
    }

    /** 1 in my list, 2 in theirs, 3 both ways (checkType 2); checkType 1 looks at mine only. */
    private int relation(String me, String id, int checkType) {
        int r = friendsOf(me).containsKey(id) ? 1 : 0;
        if (checkType == 2 && friendsOf(id).containsKey(me)) r |= 2;
        return r;
    }

    private long last(String owner, Conv c) {
        List<Msg> list = history(owner, c);
        return list.isEmpty() ? 0 : list.get(list.size() - 1).seq;
    }
}
