package backend;

import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tests' own reading of the groups in the replacement's state (the IM service's groups). */
public final class Groups {
    private Groups() {
    }

    /** The IM id of the last group the user owns, or null. */
    public static String ownedBy(User owner) {
        String id = null;
        synchronized (Backend.current()) {
            for (Im.Group g : Backend.current().store.im.groups.values()) if (owner.tengxuncode.equals(g.owner)) id = g.groupID;
        }
        return id;
    }

    /** The members of the group by IM id, with their roles (400 owner, 300 admin, 200 member). */
    public static Map<String, Integer> roles(String groupID) {
        Map<String, Integer> roles = new LinkedHashMap<>();
        synchronized (Backend.current()) {
            Im.Group g = Backend.current().store.im.groups.get(groupID);
            if (g != null) g.members.forEach((id, m) -> roles.put(id, m.role));
        }
        return roles;
    }

    public static String name(String groupID) {
        synchronized (Backend.current()) {
            return Backend.current().store.im.groups.get(groupID).groupName;
        }
    }

    /** The group's code, as users look it up. */
    public static String code(String groupID) {
        synchronized (Backend.current()) {
            return Backend.current().store.im.groups.get(groupID).customInfo.get("quncode");
        }
    }

    public static String nameCard(String groupID, User member) {
        synchronized (Backend.current()) {
            return Backend.current().store.im.groups.get(groupID).members.get(member.tengxuncode).nameCard;
        }
    }

    /** A management flag of the group ("1" on, "2" off): jinyan, yaoqingstate, tianjiahaoyou, jinqiang. */
    public static String flag(String groupID, String name) {
        synchronized (Backend.current()) {
            String flags = Backend.current().store.im.groups.get(groupID).customInfo.get("guanlistate");
            return JsonParser.parseString(flags).getAsJsonObject().get(name).getAsString();
        }
    }

    /** The member's own flags: muted ("1") and on the red-packet whitelist (1). */
    public static boolean muted(String groupID, User member) {
        synchronized (Backend.current()) {
            return "1".equals(Backend.current().store.im.groups.get(groupID).members.get(member.tengxuncode).jinyan);
        }
    }

    public static boolean whitelisted(String groupID, User member) {
        synchronized (Backend.current()) {
            return Backend.current().store.im.groups.get(groupID).members.get(member.tengxuncode).hongbaostate == 1;
        }
    }
}
